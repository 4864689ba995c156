/*
 * Connects the proxy to the SDK returned by GPApiFactory.getGPApi(), covering init, login,
 * payment, role reports, exit and activity lifecycle calls. Each SDK callback is turned into an
 * EventManage call (initFinish, login, zhifuFinish), so the proxy learns outcomes asynchronously.
 * A successful init is remembered in a static flag, so later init calls answer at once. Role
 * reports for create, enter, level-up and exit all go through getRoleInfo and differ only in the
 * type code passed. Lifecycle methods forward to the SDK with the current activity.
 */
package sdk.proxy.component;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.dratetor.router.component.ExtendChannelComponent;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.internal.EventManage;
import com.dratetor.router.model.ChannelInfo;
import com.dratetor.router.model.PurchaseInfo;
import com.dratetor.router.model.ZhifuInfo;
import com.dratetor.router.utils.Params;

/**
 * xx网游的功能组件
 */
public class XxzsComponent extends ExtendChannelComponent {
    public static final String TAG = "XxzsComponent";
    /**
     * Static, so the flag is shared by every instance. It is set only when the init result code is
     * 0, so a failed init is attempted again on the next init call.
     */
    private static boolean isInit = false;
    /**
     * Overwritten by each getRoleInfo call and holds the level from the most recent report.
     */
    private String statistic_level = "";
    /**
     * exitGame receives no arguments, so its exit report reuses the params stored here by init.
     */
    private Params params;

    @Override
    public String[] landscapeSplash() {
        return new String[]{"guopan_splash_l",};
    }

    @Override
    public String[] portraitSplash() {
        return new String[]{"guopan_splash_o"};
    }

    @Override
    public void init(final Params params) {
        // Params are stored before the early return, so exitGame has them even when the SDK was
        // already initialised.
        this.params = params;
        if (isInit) {
            EventManage.getInstance().initFinish(params, true);
            return;
        }
        GPApiFactory.getGPApi().initSdk(getActivity(),
                params.getString("p1"),
                params.getString("p3"),
                new IGPSDKInitObsv() {
                    @Override
                    public void onInitFinish(GPSDKInitResult gpsdkInitResult) {

                        // Result codes 1, 2 and 3 each log their own text and report failure. Code
                        // 0 marks the SDK initialised and reports success. Any other code leaves
                        // initFinish uncalled.
                        if (gpsdkInitResult.mInitErrCode == 2) {
                            Debugger.info(TAG, "初始化回调:初始化配置错误");
                            EventManage.getInstance().initFinish(params, false);
                        } else if (gpsdkInitResult.mInitErrCode == 3) {
                            Debugger.info(TAG, "初始化回调:游戏需要更新");
                            EventManage.getInstance().initFinish(params, false);
                        } else if (gpsdkInitResult.mInitErrCode == 1) {
                            Debugger.info(TAG, "初始化回调:初始化网络错误");
                            EventManage.getInstance().initFinish(params, false);
                        } else if (gpsdkInitResult.mInitErrCode == 0) {
                            Debugger.info(TAG, "初始化回调:初始化成功");
                            isInit = true;
                            EventManage.getInstance().initFinish(params, true);
                        }
                    }

                });
    }

    @Override
    public void login() {
        GPApiFactory.getGPApi().login(getActivity().getApplication(), new IGPUserObsv() {
            @Override
            public void onFinish(final GPUserResult loginResult) {
                ChannelInfo info = new ChannelInfo();
                // On code 0, passport and password come from the SDK's getLoginUin and
                // getLoginToken rather than from the result. Otherwise the error code and mExt are
                // set. Both paths call login, so the receiver must check the error code.
                if (loginResult.mErrCode == 0) {
                    Debugger.info(TAG, "xxzs 登陆成功");
                    info.setPassport(GPApiFactory.getGPApi().getLoginUin());
                    info.setPassword(GPApiFactory.getGPApi().getLoginToken());
                    EventManage.getInstance().login(info);
                } else {
                    Debugger.info(TAG, "xxzs 登陆失败" + loginResult);
                    info.setErrorCode(loginResult.mErrCode + "");
                    info.setMsg(loginResult.mExt);

                    EventManage.getInstance().login(info);

                }
            }
        });
    }

    @Override
    public void zhifu(ZhifuInfo info) {

        GPSDKGamePayment payInfo = new GPSDKGamePayment();

        payInfo.mCurrentActivity = getActivity();

        payInfo.mItemName = info.getGameProductName();
        payInfo.mPaymentDes = info.getGameProductName();

        // In the isYc case the cash is divided by 100, so "600" gives 6.0; otherwise "600" gives
        // 600.0. A non-numeric cash string makes Float.parseFloat throw before buy is called.
        if (!projectInfo().isYc()) {
            payInfo.mItemPrice = Float.parseFloat(info.getGameCash());
            payInfo.mItemOrigPrice = Float.parseFloat(info.getGameCash());
        } else {
            payInfo.mItemPrice = Float.parseFloat(info.getGameCash()) / 100;
            payInfo.mItemOrigPrice = Float.parseFloat(info.getGameCash()) / 100;
        }


        payInfo.mItemId = info.getGameProductId();
        payInfo.mSerialNumber = info.getGameOrderNo();
        // The game order number goes into mReserved only in the non-isYc case; isYc orders send an
        // empty string.
        if (!projectInfo().isYc()) {
            payInfo.mReserved = info.getGameOrderNo();
        } else {
            payInfo.mReserved = "";
        }

        payInfo.mPlayerId = roleInfo().getId();
        payInfo.mPlayerNickName = roleInfo().getName();
        payInfo.mServerId = roleInfo().getServerId();
        payInfo.mServerName = roleInfo().getServerName();
        payInfo.mRate = 10;

        GPApiFactory.getGPApi().buy(payInfo, new IGPPayObsv() {
            @Override
            public void onPayFinish(GPPayResult payResult) {
                if (payResult.mErrCode == 0) {
                    Debugger.info(TAG, "xxzs 支付成功");
                    // PurchaseInfo is sent empty, so the boolean flag is the only outcome passed
                    // on.
                    EventManage.getInstance().zhifuFinish(new PurchaseInfo(), true);
                } else {
                    Debugger.info(TAG, "支付失败，错误码：" + payResult.mErrCode);
                    EventManage.getInstance().zhifuFinish(new PurchaseInfo(), false);
                }


            }
        });


    }

    @Override
    public void logout() {
        Debugger.info(TAG, "xxzs 调用登出");
        GPApiFactory.getGPApi().logout();
        // The logout event is raised right after the SDK call, without waiting for any SDK result.
        EventManage.getInstance().logout();
    }

    @Override
    public void createRole(Params params) {

        // createRole, enterGame and levelChange send type codes 102, 100 and 101 respectively;
        // their callbacks only log.
        GPApiFactory.getGPApi().uploadPlayerInfo(getRoleInfo(params, 102), new IGPUploadPlayerInfoObsv() {
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult uploadPlayerInfoResult) {
                Debugger.info(TAG, "创建角色上报");
            }

        });
    }

    @Override
    public void enterGame(Params params) {
        GPApiFactory.getGPApi().uploadPlayerInfo(getRoleInfo(params, 100), new IGPUploadPlayerInfoObsv() {
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult uploadPlayerInfoResult) {
                Debugger.info(TAG, "进入游戏上报");
            }

        });
    }

    @Override
    public void levelChange(Params params) {
        GPApiFactory.getGPApi().uploadPlayerInfo(getRoleInfo(params, 101), new IGPUploadPlayerInfoObsv() {
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult uploadPlayerInfoResult) {
                Debugger.info(TAG, "角色升级上报");
            }
        });
    }

    @Override
    public void exitGame() {
        GPApiFactory.getGPApi().exit(new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult exitResult) {
                // Only exit result code 1 continues. The exit report (type 103) is started, and
                // the game exits without waiting for the upload callback. Any other code does
                // nothing.
                if (exitResult.mResultCode == 1) {
                    GPApiFactory.getGPApi().uploadPlayerInfo(getRoleInfo(params, 103), new IGPUploadPlayerInfoObsv() {
                        @Override
                        public void onUploadFinish(GPUploadPlayerInfoResult uploadPlayerInfoResult) {
                            Debugger.info(TAG, "xx 上报角色信息 suc");
                        }
                    });

                    ToolHelper.projectTool().exitGame();
                }
            }
        });
    }

    @Override
    public void onCreate(Activity activity, Params params) {
        // The only lifecycle hook that passes the activity argument rather than getActivity().
        GPApiFactory.getGPApi().onCreate(activity);
    }

    @Override
    public void onStart() {
        GPApiFactory.getGPApi().onStart(getActivity());
    }

    @Override
    public void onResume() {
        GPApiFactory.getGPApi().onResume(getActivity());
    }

    @Override
    public void onRestart() {
        GPApiFactory.getGPApi().onRestart(getActivity());
    }

    @Override
    public void onPause() {
        GPApiFactory.getGPApi().onPause(getActivity());
    }

    @Override
    public void onStop() {
        GPApiFactory.getGPApi().onStop(getActivity());
    }

    @Override
    public void onDestroy() {
        GPApiFactory.getGPApi().onDestroy(getActivity());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The SDK receives the current activity, not the new intent.
        GPApiFactory.getGPApi().onNewIntent(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GPApiFactory.getGPApi().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    private GPSDKPlayerInfo getRoleInfo(Params params, int type) {

        // If "statistic_level" is blank after trimming, the role's own level is used. For example,
        // "" falls back to roleInfo level "12", while "30" is used as given. The chosen value is
        // also kept in statistic_level.
        statistic_level = TextUtils.isEmpty(params.getString("statistic_level").trim()) ? roleInfo()
                .getLevel() : params.getString("statistic_level");

        Debugger.info(TAG, "statistic_level =" + statistic_level);

        GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
        String balance = roleInfo().getBalance();
        // An empty balance is reported as 0; otherwise it is parsed, so "12.5" becomes 12.5f.
        if (balance.isEmpty()) {
            playerInfo.mBalance = Float.parseFloat("0");
        } else {
            playerInfo.mBalance = Float.parseFloat(balance);
        }
        playerInfo.mGameLevel = statistic_level;
        playerInfo.mGameVipLevel = roleInfo().getVip();
        playerInfo.mPartyName = roleInfo().getParty();
        playerInfo.mPlayerId = roleInfo().getId();
        playerInfo.mPlayerNickName = roleInfo().getName();
        playerInfo.mServerId = roleInfo().getServerId();
        playerInfo.mServerName = roleInfo().getServerName();
        playerInfo.mType = type;

        return playerInfo;
    }
}
