/*
 * Registers the device for push through XGPushManager once the game is entered, and manages the
 * push tags tied to that registration. init creates the shared Push object and stores params.
 * enterGame skips registration entirely when the Push permission check returns 1; otherwise it
 * first tries the third-platform registration driven by the "p7" string, and then falls through to
 * getRegisterPushId, which builds an id and passes it to registerXgPush. A successful XG
 * registration sets a language tag and reports the returned token to Push under platform "X",
 * while a failure is reported through registerFailed.
 */
package sdk.proxy.component;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dratetor.proxy.utils.AppUtil;
import com.dratetor.proxy.utils.SpUtil;
import com.dratetor.proxy.utils.StringUtil;
import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.helper.ChannelHelper;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.utils.Params;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.wysd.push.Push;
import com.wysd.push.PushFactory;
import com.wysd.push.platform.ThirdPlatformBase;
import com.wysd.push.result.RegisterResult;
import com.wysd.push.util.PushLog;
import com.wysd.push.util.PushTools;

import java.util.List;

public class XGPushComponent extends ServiceComponent {
    /**
     * Created in init, or lazily in enterGame when init has not run yet; both registration
     * callbacks report through it.
     */
    private Push push;
    /**
     * Holds whichever of initApplication or init ran last; enterGame reads "p7" from this stored
     * copy, not from its own argument.
     */
    private Params params;

    @Override
    public void initApplication(Params params) {
        this.params = params;
    }

    @Override
    public void init(Params params) {
        // 第一步：初始化推送模块
        push = PushFactory.createPushApi(getContext());
        this.params = params;

    }

    @Override
    public void enterGame(Params params) {
        if (this.push == null) {
            this.push = PushFactory.createPushApi(getContext());
        }

        // When the permission check for platform "X" returns 1, the method returns before any
        // token is registered, as the log line records.
        if (this.push.checkNotificationPermission("X") == 1) {
            PushLog.i("Notification switch not on, do not register push token");
            return;
        }

        try {
            String thirdPlatParams = this.params.getString("p7");
            PushLog.i("ThirdPlatParams:" + thirdPlatParams);
            List<ThirdPlatformBase> platformBaseList = this.push.getPlatformList();
            if (platformBaseList != null && platformBaseList.size() > 0) {
                // Callback code 1 goes straight to XG registration. Any other code carries a
                // third-platform token, which is first registered with Push, and XG registration
                // follows only if that returns 1. For example, code 0 with token "abc" calls
                // registerToken("abc", platform); a result of 1 continues to getRegisterPushId,
                // and any other result stops there.
                ThirdPlatformPushRegister.INSTANCE.startRegisterThirdPlatformPush(platformBaseList, thirdPlatParams, new ThirdPlatformPushRegister.PlatformRegisterCallback() {
                    @Override
                    public void result(int code, final ThirdPlatformBase platformBase, String pushToken) {
                        if (code == 1) {
                            getRegisterPushId();
                        } else {
                            XGPushComponent.this.push.registerToken(pushToken, platformBase.getPlatform(), new RegisterResult() {
                                @Override
                                public void result(int registerResultCode) {
                                    if (registerResultCode == 1) {
                                        getRegisterPushId();
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                // No third platforms are configured, so XG registration runs directly.
                getRegisterPushId();
            }
        } catch (Exception e) {
            // Any exception in the third-platform step still falls back to XG registration, so the
            // device is not left unregistered.
            e.printStackTrace();
            getRegisterPushId();
        }
    }

    private void getRegisterPushId() {

        String id;
        // For the old proxy enter type the id is "operator_uid", so operator "abc" and uid "42"
        // give "abc_42". Otherwise the channel IMEI is used, and the device IMEI from AppUtil is
        // read only when that is empty.
        if (projectInfo().getEnterType() == projectInfo().getProxyType().oldProxy()) {
            id = String.format("%s_%s",
                    accountInfo().getOperator(), accountInfo().getUid());
        } else {
            id = ChannelHelper.getInstance().getImei();
            if (StringUtil.isEmpty(id)) {
                id = AppUtil.getDeviceImei(getContext());
            }
        }
        registerXgPush(id);

    }

    private void registerXgPush(String pushId) {
        try {
            PushLog.i("PushRegisterId:".concat(pushId));
            XGPushConfig.enableDebug(this.getActivity(), true);
            // Registration completes asynchronously, so this method returns before success or
            // failure is known.
            XGPushManager.registerPush(this.getActivity(), pushId, new XGIOperateCallback() {
                @Override
                public void onSuccess(final Object data, int flag) {
                    PushLog.i("XinGe Register Success");

                    // Only a non-null token that is non-empty after trimming triggers tagging and
                    // the token report; the result of registerToken is ignored.
                    if (data != null) {
                        String token = data.toString().trim();
                        if (!TextUtils.isEmpty(token)) {
                            addXgPushRegisterTag();
                            XGPushComponent.this.push.registerToken(token, "X", new RegisterResult() {
                                @Override
                                public void result(int code) {

                                }
                            });
                        }
                    }
                }

                @Override
                public void onFail(final Object data, int errCode, String msg) {
                    PushLog.i("XinGe Register Failed");
                    // The numeric error code is forwarded as a string together with the SDK
                    // message.
                    XGPushComponent.this.push.registerFailed(String.valueOf(errCode), msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            PushLog.i("XinGe Register exceptions");
        }
    }


    @Override
    public void onDestroy() {
        try {
            // Exceptions are swallowed so the rest of teardown still runs.
            XGPushManager.unregisterPush(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps at most one language tag per device. The last tag written is stored under "xg_tag". If
     * stored "TAG_en" differs from the current "TAG_fr", "TAG_en" is deleted and "TAG_fr" is
     * stored. setTag runs on every call, even when the tag is unchanged.
     */
    private void addXgPushRegisterTag() {
        String language = projectInfo().getLanguageName();
        String tag = "TAG_" + language;
        String nativeTag = loadNativeData(LoadTypeEnum.READ, "");
        PushLog.i(String.format("xg tag = %s, nativeTag = %s", tag, nativeTag));
        if (!tag.equals(nativeTag)) {
            if (!StringUtil.isEmpty(nativeTag)) {
                XGPushManager.deleteTag(this.getActivity(), nativeTag);
            }
            loadNativeData(LoadTypeEnum.WRITE, tag);
        }
        XGPushManager.setTag(this.getActivity(), tag);
    }

    public void bindPushTag(Params params) {
        xgBindPushTag(params, "bindPushTagValue");
    }

    public void unBindPushTag(Params params) {
        xgUnBindPushTag(params, "unBindPushTagValue");
    }

    public void unBindAllPushTag() {
        xgUnBindAllPushTag();
    }

    /**
     * Same as bindPushTag, but the tag is read from key "extend_param_push_tag".
     */
    public void extendEventBindPushTag(Params params) {
        xgBindPushTag(params, "extend_param_push_tag");
    }

    public void extendEventUnBindPushTag(Params params) {
        xgUnBindPushTag(params, "extend_param_push_tag");
    }

    /**
     * When notifications are enabled, a success event with state "1" is sent; otherwise a fail
     * event with no state field is sent. Both go out through callUnity under the event name
     * "doGetNotificationState".
     */
    public void doGetNotificationState() {
        boolean isEnable = PushTools.notificationEnabled(getContext());

        JSONObject jsonObject = new JSONObject();

        JSONObject sendMessage;
        if (isEnable) {
            jsonObject.put("state", "1");
            sendMessage = ToolHelper.gameProxyTool().createEventWithSuccess("doGetNotificationState", jsonObject, "");
        } else {
            sendMessage = ToolHelper.gameProxyTool().createEventWithFail("doGetNotificationState", "");
        }
        ToolHelper.gameProxyTool().callUnity(sendMessage.toJSONString());
    }

    public void doJumpNotificationSetting() {
        PushTools.openApplicationSetting(getActivity());
    }

    public void extendEventUnBindAllPushTag() {
        xgUnBindAllPushTag();
    }

    /**
     * The tag helpers use the application context, while addXgPushRegisterTag uses the activity.
     */
    private void xgBindPushTag(Params params, String key) {
        String bindPushTagValue = params.getString(key);
        XGPushManager.setTag(getApplication(), bindPushTagValue);
        PushLog.i("xgBindPushTag|" + bindPushTagValue);
    }

    private void xgUnBindPushTag(Params params, String key) {
        String unBindPushTagValue = params.getString(key);
        XGPushManager.deleteTag(getApplication(), unBindPushTagValue);
        PushLog.i("xgUnBindPushTag|" + unBindPushTagValue);
    }

    private void xgUnBindAllPushTag() {
        // The second argument is an operation name made distinct per call by the current
        // millisecond time.
        XGPushManager.cleanTags(getApplication(), "cleanTags:" + System.currentTimeMillis());
        PushLog.i("xgUnBindAllPushTag|");
    }

    /**
     * READ returns the stored tag and ignores value; WRITE stores value and always returns "".
     */
    private String loadNativeData(LoadTypeEnum typeEnum, String value) {
        if (typeEnum == LoadTypeEnum.READ) {
            return SpUtil.getString(getContext(), "xg_tag");
        } else {
            SpUtil.setString(getContext(), "xg_tag", value);
            return "";
        }
    }


    private enum LoadTypeEnum {
        READ, WRITE
    }


}
