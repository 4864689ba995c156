/*
 * Bridges game-side static calls to one concrete subclass that getInstance loads by reflection,
 * and relays the subclass's results back through PluginUnityMsg messages addressed by a stored
 * object tag and function name. Most static wrappers check for the instance, forward to an
 * abstract method and catch exceptions, so a missing subclass makes calls do nothing or return a
 * default. Login, account switch, charge and settings requests are wrapped in FitfunSDKHandle
 * runnables and posted to the game activity's UI thread, where their parameters are checked and
 * their callback pair is stored before the subclass is called. Callback names, session values and
 * both activity references are static fields shared by the static wrappers and the instance.
 * initial must run first: without it events are dropped and the toast, unzip and web helpers have
 * no activity. A separate path unzips an asset archive on a worker thread and publishes progress
 * as a number read by getProgress.
 */
package com.plugin.fitfun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.cundong.utils.ResourceUtil;
import com.miriria.utils.StorageUtil;
import com.miriria.utils.UnzipFromAssets;
import com.quamevex.utils.TextUtils;
import com.plugin.config.PluginConfig;
import com.plugin.fitfun.activity.MallWebActivity;
import com.plugin.systemtool.SystemTool;
import com.plugin.unitymsg.PluginUnityMsg;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract; a concrete subclass supplies every platform action, while this class owns callback
 * routing, session fields and user info. The fields are static, so the instance methods and the
 * static wrappers read and write the same values.
 */
public abstract class FitfunSDK {
	private static final String TAG = "Fitfun";

	/**
	 * Written only by getInstance; stays null while loading fails.
	 */
	private static FitfunSDK s_instance = null;

	/**
	 * Used only as the default passed to PluginConfig.getConfig in getAppKey; the secret constant
	 * below plays the same role in getAppSecrect.
	 */
	public static final String FITFUN_APP_KEY = "YOUR_APP_KEY";
	public static final String FITFUN_APP_SECRECT = "YOUR_APP_SECRET";
	/**
	 * Raw value from SetSDKURL, used as the default for the "sdk_url" config key in both SetSDKURL
	 * and getSDKURL.
	 */
	private static String s_sdkUrl;
	/**
	 * getServerID returns this raw value, not the config-resolved one; login is refused while it
	 * is empty, and charge-with-price sends it as the server code.
	 */
	private static String s_ServerID;

	// login callback
	protected static String m_login_callback_object_tag;
	/**
	 * Filled from params[0] and params[1] of showLogin or switchAccount on the UI thread; read by
	 * Login and LoginCode.
	 */
	protected static String m_login_callback_function_name;
	// charge callback
	protected static String m_charge_callback_object_tag;
	/**
	 * Filled from showCharge and showChangeWithPrice params; chargeCallbackHandle always replies
	 * to this pair.
	 */
	protected static String m_charge_callback_function_name;
	// logout callback
	protected static String m_logout_callback_object_tag;
	/**
	 * Set once by the constructor to a fixed pair; setLogoutCallback has no other caller, and
	 * ReLoginGame and logoutGame reply here.
	 */
	protected static String m_logout_callback_function_name;
	
	
	// exit callback
	public static String m_exit_callback_object_tag;
	/**
	 * Public and set by exit() just before callExit, so the subclass can read where to send the
	 * exit reply.
	 */
	public static String m_exit_callback_function_name;

	/**
	 * Together with the next three fields, filled by loginCallbackHandle; Login sends nothing
	 * unless all four are non-empty.
	 */
	private static String m_open_id;
	private static String m_game_id;
	private static String m_session_id;
	private static String m_opr_id;
	/**
	 * Chooses the guest callback function name in Login.
	 */
	private static boolean m_bGuest;

	// game activty
	private static Activity m_game_activity;
	/**
	 * m_game_activity is set only through setGameActivity when an instance exists, and drives
	 * handleSdkEvent and getMobileMetrics; s_gameActivity is set by initial even without an
	 * instance and serves toasts, unzip dialogs and web pages.
	 */
	private static Activity s_gameActivity;
	// save user info, read back by getUserInfo(key)
	private static Map<String, String> m_user_info;
	/** user ID */
	public static final String USER_INFO_ID = "USER_INFO_ID";
	/** user name */
	public static final String USER_INFO_NAME = "USER_INFO_NAME";
	/** user LEVEL */
	public static final String USER_INFO_LEVEL = "USER_INFO_LEVEL";
	/** user guild name */
	public static final String USER_INFO_GUILD_NAME = "USER_INFO_GUILD_NAME";
	/** user vip level */
	public static final String USER_INFO_VIP_LEVEL = "USER_INFO_VIP_LEVEL";
	/** user balance */
	public static final String USER_INFO_BALANCE = "USER_INFO_BALANCE";
	/** user create role time **/
	public static final String USER_INFO_CREATE_ROLE_TIME = "USER_INFO_CREATE_ROLE_TIME";
	/** user create role time **/
	public static final String USER_INFO_CREATE_ROLE_TIME_CHUO = "USER_INFO_CREATE_ROLE_TIME_CHUO";
	/** server id **/
	public static final String USER_INFO_SERVER_ID = "USER_INFO_SERVER_ID";
	/** server name **/
	public static final String USER_INFO_SERVER_NAME = "USER_INFO_SERVER_NAME";

	/**
	 * Values of progress: 0 at start, the handler's reported value while running, 100 at the end,
	 * 101 on any error, 102 when storage is too small.
	 */
	public static String getProgress(){
		return String.valueOf(progress);
	}

	
	
	/**
	 * 设置fitfun sdk 获取更新的url地址
	 * @param url 地址
	 */
	public static void SetSDKURL(String url){
		// The raw value is stored first because the config lookup just after uses it as its
		// default.
		s_sdkUrl =url;
		if(getInstance()!=null){
			getInstance().setUrl(PluginConfig.getConfig("sdk_url", s_sdkUrl));		
		}
		Log.i("FitfunSDK","SDKUrl = "+PluginConfig.getConfig("sdk_url", s_sdkUrl));
	}
	
	/**
	 * 此特定与网页地址编码读取
	 * @param url 地址+%s 其中%s为要填充的参数
	 * @return 返回最后地址
	 */
	public static String getSDKURL(String url){
		// Fills the %s slot with the resolved SDK URL, e.g. url "%s/mall" and a resolved value
		// "base" give "base/mall". Returns null for a null or empty url or a null resolved value.
		String sdk= PluginConfig.getConfig("sdk_url", s_sdkUrl);
		Log.i("FitfunSDK","第一个url= "+url+"第二个url"+sdk);
		if(url!=null && !url.equals("") &&  sdk!=null){
			return String.format(url,sdk);
		}else{
			return null;
		}
	}
	/**
	 * 设置serverid
	 */
	public static void SetServerID(String id){
		// Stores the raw id, then hands the subclass the value resolved under the "serverid"
		// config key.
		s_ServerID =id;
		if(getInstance()!=null){
			getInstance().setGameid(PluginConfig.getConfig("serverid", s_ServerID));			
		}
		Log.i("FitfunSDK","ServerID = "+PluginConfig.getConfig("serverid", s_ServerID));
		
	}
	/**
	 * 获取serverid
	 */
	public static String getServerID(){
		return (s_ServerID);
	}
	
	
//	解压进度
	static int  progress;
	/**
	 * Receives UnzipFromAssets messages and turns each one into a progress value; other message
	 * codes leave progress unchanged.
	 */
	static private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UnzipFromAssets.UNZIP_START:
				progress=0;
				Log.d("aaa","`````````````````start``````````````````");
				break;
			case UnzipFromAssets.UNZIP_PROGRESS:
				Log.d("aaa","`````````````````send  % ``````````````````");
				// Reads the "Progress" key from the message bundle; Bundle.getInt gives 0 when the
				// key is absent.
				progress=msg.getData().getInt("Progress");
				Log.d("aaa","`````````````````send  % ```````"+progress+"```````````");
				break;
			case UnzipFromAssets.UNZIP_END:
				progress=100;
				Log.d("aaa","`````````````````end ````````"+progress+"``````````");
				break;
			case UnzipFromAssets.UNZIP_ERROR:
				progress=101;
				Log.d("aaa","`````````````````error ``````````````````");
				break;
			}
		}
	};
	/**
	 * 解压方法
	 * @param json
	 */
	public static void unZip(final String json)
	{
		Log.d("Fitfun","`````````````````开始解压````````````````````参数 ： "+json);
		try {
			// The JSON must hold "zipSize", "zipName" and "unzipPath"; a parse failure here skips
			// the thread and sets progress to 101.
			final JSONObject jsonObject = new JSONObject(json);
			// Demands free space of at least 1.3 times zipSize in the same units, e.g. zipSize 100
			// needs at least 130; with 120 the dialog below is shown.
			double body = StorageUtil.getMemoryInfoByFile(s_gameActivity);
			double zipSize = jsonObject.getInt("zipSize");
			if(body<1.3*zipSize){
				// 102 tells the game the archive was not unzipped for lack of room; the dialog's
				// confirm button finishes the game activity.
				progress=102;
				AlertDialog.Builder builder = new AlertDialog.Builder(s_gameActivity);
				builder.setTitle("注意").setMessage("手机内存容量不足，无法继续进行解压");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
			        	  if(s_gameActivity!=null)
								s_gameActivity.finish();
			          }
			        });
				builder.create();
				builder.show();
				// Returns before the worker thread starts, so the handler never receives START for
				// this request.
				return;

			}
			// The unzip runs off the calling thread. An unzip failure goes through the handler, after
			// the START that unZip has already queued, so progress ends at 101.
			new Thread(new Runnable() { 
				public void run() { 
					try {
						Log.d("Fitfun","```````````````````try``````````````````");
						// zipSize is read again as an int and the handler is handed to the unzip
						// helper, which reports START, PROGRESS, END or ERROR through it.
						UnzipFromAssets.unZip(s_gameActivity, jsonObject.getString("zipName"), jsonObject.getString("unzipPath"), true, handler,jsonObject.getInt("zipSize"));
					} catch (JSONException e) {
							e.printStackTrace();
							// Set directly here because this failure happens before any handler
							// message reports it.
							progress=101;
							Log.d("aaaa", "解压完成 JSONException"+e.getMessage());
					}
					catch (IOException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(UnzipFromAssets.UNZIP_ERROR);
						Log.d("aaaa", "解压完成 IOException"+e.getMessage());
					}
					Log.d("aaaa", "解压完成");
				} 
			}).start();
			
			
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d("fitfun","json 字符串转换失败   字符串： "+json);
			progress=101;
		}
		
		
	}
	
	/**
	 * Digits with at most one dot, each side optional: "12.5", "12." and ".5" match, "1.2.3" and
	 * "-1" do not. A lone "." also matches, and the later Float.parseFloat rejects it.
	 */
	protected static boolean isDecimal(String str) {
	    if(str == null || "".equals(str)) {
	        return false;
	    }
	    Pattern pattern = Pattern.compile("[0-9]*(\\.?)[0-9]*");
	    return pattern.matcher(str).matches();
	}
	
	/**
	 * One or more digits only, so "" and signed values such as "-5" fail; digit strings above the
	 * int range still pass.
	 */
	protected static boolean isInteger(String str) {
        if (null == str) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

	/**
	 * Null until initial runs with a loaded instance, which makes handleSdkEvent drop every event.
	 */
	public static Activity getGameActivity() {
		return m_game_activity;
	}

	/**
	 * Runs when getInstance creates the subclass by reflection and resets the shared static state;
	 * m_opr_id and the exit pair are not reset here.
	 */
	public FitfunSDK() {
		m_login_callback_object_tag = "";
		m_login_callback_function_name = "";
		m_charge_callback_object_tag = "";
		m_charge_callback_function_name = "";
		m_logout_callback_object_tag = "";
		m_logout_callback_function_name = "";
		m_open_id = "";
		m_game_id = "";
		m_session_id = "";
		m_bGuest = false;
		m_game_activity = null;
		m_user_info = new HashMap<String, String>();
		// set logout callback
		setLogoutCallback("ledouApi", "OnLogoutGame");
	}

	/**
	 * initialize the fitfun sdk
	 * 
	 * @param game_a
	 *            游戏中activity
	 * @param saveInstanceState
	 *            游戏中
	 */
	public static void initial(Activity game_a,Bundle saveInstanceState){
		// The activity is handed to the instance before initialize so the subclass can use it
		// there. s_gameActivity is assigned last, so an exception from any earlier step leaves it
		// unset.
		try {
			if(getInstance() != null){
				getInstance().setGameActivity(game_a);
				getInstance().initialize(saveInstanceState);
			}
			Log.i("FitfunSDK","初始化获取mac="+SystemTool.getLocalMac());
			s_gameActivity =game_a;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * get the instance of FitfunSDK
	 * 
	 * @return null:error
	 */
	public static FitfunSDK getInstance() {
		// The do/while(false) lets each catch break straight to the single null check below. A
		// failed load leaves s_instance null, so every later call tries the load again.
		do {
			if (null == s_instance) {
				try {
					/**
					 * sdk dynamic loading
					 */
					Class<?> sdk_class = Class.forName("com.sdk.fitfun.FitfunLove");
					// newInstance needs an accessible no-argument constructor and runs the
					// FitfunSDK constructor, which resets the static callback and session fields.
					s_instance = (FitfunSDK) sdk_class.newInstance();
					Log.e("FitfunSDK", "init_yes");
				} catch (InstantiationException e) {
					e.printStackTrace();
					break;
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					break;
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					break;
				}
			}
		} while (false);
		if(null==s_instance){
			Log.e("FitfunSDK", "init_error");
		}
		return s_instance;
	}

	/**
	 * get a any different action key value
	 * @param key 需要返回的键值
	 * @param default_value 默认值
	 * @return  返回值
	 */
	public static String FitfunGetAny(String key, String default_value) {
		// Returns default_value both when no instance exists and when the subclass throws.
		try {
			if (null != getInstance()) {
				return getInstance().fitfunGetAny(key, default_value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return default_value;
	}

	/**
	 * set any information 
	 * @param key 需要传入的键值
	 * @param value 传入的值
	 */
	public static void FitfunSetAny(String key, String value) {
		try {
			if (getInstance() != null) {
				getInstance().fitfunSetAny(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * get the value of channel id
	 * 
	 * @return
	 */
	public static String getCurChannelId() {
		try {
			if (getInstance() != null) {
				return getInstance().getChannelId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without an instance, or when the subclass throws, the channel comes from the "ChannelID"
		// config key with a fixed default.
		return PluginConfig.getConfig("ChannelID", "AND_00000001");
	}

	/**
	 * get the value of app key
	 * 
	 * @return
	 */
	public static String getAppKey() {
		return PluginConfig.getConfig("AppKey", FITFUN_APP_KEY);
	}

	/**
	 * get the value of app secrect
	 * 
	 * @return
	 */
	public static String getAppSecrect() {
		return PluginConfig.getConfig("AppSecrect", FITFUN_APP_SECRECT);
	}

	/**
	 * fitfun sdk activity result function
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// This and the following lifecycle wrappers share one form: forward to the matching
		// abstract hook only when an instance exists, and swallow any exception.
		try {
			if (FitfunSDK.getInstance() != null) {
				FitfunSDK.getInstance()
						.activityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * back pressed
	 */
	public static void onBackPressed() {
		try {
			if (FitfunSDK.getInstance() != null) {
				FitfunSDK.getInstance().backPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * configuration changed
	 * 
	 * @param newConfig
	 */
	public static void onConfigurationChanged(Configuration newConfig) {
		try {
			if (FitfunSDK.getInstance() != null) {
				FitfunSDK.getInstance().configurationChanged(newConfig);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * destroy
	 */
	public static void onDestroy() {
		try {
			if (FitfunSDK.getInstance() != null) {
				FitfunSDK.getInstance().destroy();

				// Ends the process right after the subclass's destroy; if destroy throws, the
				// catch skips the exit, and without an instance neither runs.
				System.exit(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * new intent
	 * 
	 * @param intent
	 */
	public static void onNewIntent(Intent intent) {
		try {
			if (getInstance() != null) {
				getInstance().newIntent(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * pause
	 */
	public static void onPause() {
		Log.e("FitfunSDK", "onPause");
		try {
			if (FitfunSDK.getInstance() != null) {
				FitfunSDK.getInstance().pause();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 当用户点击授权申请对话框中的按钮时，调用
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	public static void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults){
		try {
			if(FitfunSDK.getInstance() != null){
				FitfunSDK.getInstance().requestPermissionsResult(requestCode, permissions, grantResults);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * restart
	 */
	public static void onRestart() {
		try {
			if (getInstance() != null) {
				getInstance().restart();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * on resume
	 */
	public static void onResume() {
		Log.e("FitfunSDK", "onResume");
		try {
			if (FitfunSDK.getInstance() != null) {
				FitfunSDK.getInstance().resume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * save instance state
	 * 
	 * @param outState
	 */
	public static void onSaveInstanceState(Bundle outState) {
		try {
			if (getInstance() != null) {
				getInstance().saveInstanceState(outState);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * start
	 */
	public static void onStart() {
		try {
			if (getInstance() != null) {
				getInstance().start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * stop
	 */
	public static void onStop() {
		try {
			if (getInstance() != null) {
				getInstance().stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 充值接口
	 * @param orderId 订单号
	 * @param productCode 商品编码
	 * @param gameObjectValue 游戏对象
	 * @param functionName 方法名称
	 */
	public static void showCharge(String orderId, String productCode,
			String gameObjectValue, String functionName) {
		// Packs five entries because the handler demands length 5; the last is null and reaches
		// the subclass as the extra argument.
		FitfunSDK instance = FitfunSDK.getInstance();
		if (instance == null) {
			return;
		}

		instance.handleSdkEvent(FitfunSDK.FitfunSDKHandle.MSG_SHOW_CHARGE, new String[] {
				gameObjectValue, functionName, orderId, productCode, null });
	}

	/**
	 * fitfun change message
	 * 
	 * @param orderId
	 * @param productId
	 * @param price
	 * @param gameObjectValue
	 *            游戏对象
	 * @param functionName
	 *            调用函数
	 * @param productName
	 */
	public static void showChangeWithPrice(String orderId,
			String productId, String price, String gameObjectValue,
			String functionName, String productName) {
		FitfunSDK instance = FitfunSDK.getInstance();
		if (instance == null) {
			return;
		}

		// Order the handler relies on: 0 tag, 1 function, 2 order id, 3 product id, 4 price text,
		// 5 product name.
		instance.handleSdkEvent(FitfunSDK.FitfunSDKHandle.MSG_SHOW_CHARGE_WITH_PRICE,
				new String[] { gameObjectValue, functionName, orderId, productId,
						price, productName });
	}

	/**
	 * fitfun change account
	 * 
	 * @param zonestr
	 *            游戏静态服id
	 * @param gameObjectValue
	 *            游戏对象
	 * @param functionName
	 *            调用函数
	 */
	public static void switchAccount(String zonestr, String gameObjectValue,
			String functionName) {
		FitfunSDK instance = FitfunSDK.getInstance();
		if (instance == null) {
			return;
		}

		// Three entries: tag, function, then the zone passed on to the subclass.
		instance.handleSdkEvent(FitfunSDK.FitfunSDKHandle.MSG_SWITCH_ACCOUNT, new String[] {
				gameObjectValue, functionName, zonestr });
	}

	/**
	 * fitfun show logi message
	 * 
	 * @param gameObjectValue
	 *            游戏对象
	 * @param functionName
	 *            调用函数
	 * @param zonestr
	 *            游戏静态服id
	 */
	public static void showLogin(String zonestr, String gameObjectValue,
			String functionName) {
		FitfunSDK instance = FitfunSDK.getInstance();
		if (instance == null) {
			return;
		}

		instance.handleSdkEvent(FitfunSDK.FitfunSDKHandle.MSG_SHOW_LOGIN, new String[] {
				gameObjectValue, functionName, zonestr });
	}

	/**
	 * show fitfun setting
	 */
	public static void showSDKSetting() {
		FitfunSDK instance = FitfunSDK.getInstance();
		if (instance == null) {
			return;
		}

		// Null params are fine here because the game-center case never reads them.
		instance.handleSdkEvent(FitfunSDK.FitfunSDKHandle.MSG_SHOW_GAME_CENTER, null);
	}

	/**
	 * show a short toast on the ui thread
	 * @param text
	 */
	public static void showToastVew(final String text) {
		// Runs through s_gameActivity, so it depends on initial having set it.
		s_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(s_gameActivity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * update user info
	 * 
	 * @param key
	 *            USER_INFO_ID
	 * @param value
	 */
	public static boolean updateUserInfo(String key, String value) {
		try {
			if (getInstance() != null) {
				// False when no instance exists or the subclass's storing throws.
				return getInstance().setUserInfo(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * send message begin update,
	 */
	public static void freshUserInfo() {
		try {
			if (getInstance() != null) {
				// The string is only logged. Missing entries print as "null", e.g. id "7" with no
				// name gives "USER_INFO_ID:7,USER_INFO_NAME:null,...".
				String strUserInfo = "USER_INFO_ID:"
						+ getInstance().getUserInfo(USER_INFO_ID)
						+ ",USER_INFO_NAME:"
						+ getInstance().getUserInfo(USER_INFO_NAME)
						+ ",USER_INFO_LEVEL:"
						+ getInstance().getUserInfo(USER_INFO_LEVEL)
						+ ",USER_INFO_GUILD_NAME:"
						+ getInstance().getUserInfo(USER_INFO_GUILD_NAME)
						+ ",USER_INFO_SERVER_ID:"
						+ getInstance().getUserInfo(USER_INFO_SERVER_ID)
						+ ",USER_INFO_SERVER_NAME:"
						+ getInstance().getUserInfo(USER_INFO_SERVER_NAME);

				Log.e(getInstance().getSDKTag(), "[onUserInfoUpdate]"
						+ strUserInfo);

				// Hands off to the subclass once the current values have been logged.
				getInstance().onUserInfoUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * show google game service
	 */
	public static void ShowGoogleGameService() {
		try {
			if (getInstance() != null) {
				getInstance().showGoogleGameDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * submit google game leaderboard
	 * 
	 * @param score
	 *            score
	 * @param leaderboardID
	 *            ledaderboard ID
	 */
	public static void SubmitLeaderBoardlevel(String score, String leaderboardID) {
		// Non-digit scores such as "12a" or "-5" are dropped silently; an all-digit score beyond
		// the int range makes parseInt throw, which the catch absorbs.
		if (!isInteger(score)) {
			return;
		}
		try {
			if (getInstance() != null) {
				getInstance().submitGoogleGameLeaderBoardlevel(
						Integer.parseInt(score), leaderboardID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * unlock google game achievement
	 * 
	 * @param achievementID
	 */
	public static void UnlockAchievement(String achievementID) {
		try {
			if (getInstance() != null) {
				getInstance().unlockGoogleGameAchievements(achievementID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * exit app
	 * 
	 * @param gameObjectValue
	 *            游戏对象
	 * @param functionName
	 *            调用函数
	 * 
	 */

	public static void exit(String gameObjectValue, String functionName) {

		Log.i("Exit", "tag:"+gameObjectValue+"  fun:"+functionName);
		
		try {
			if (getInstance() != null) {
				// The pair is stored before callExit so the subclass knows where to reply. Without
				// an instance, or on an exception, the game gets an empty reply straight away.
				getInstance().SetExitCallback(gameObjectValue,functionName);				
				getInstance().callExit();
				

			} else {
				PluginUnityMsg.SendUnityMessage(gameObjectValue, functionName, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			PluginUnityMsg.SendUnityMessage(gameObjectValue, functionName, "");
		}

	}

	
	public static void exitApp() {
		
		if(getInstance()!=null){
			// Without an instance, the activity from initial is finished instead, if there is one.
			getInstance().ExitApp();
		}
		else if(s_gameActivity!=null){
			s_gameActivity.finish();
		}
	}
	
	
	/**
	 * show user home of google game
	 */
	public static void ShowUserHome() {
		try {
			if (getInstance() != null) {
				getInstance().showUserHome();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void ShowShare(String shareText) {
		try {
			if (getInstance() != null) {
				getInstance().showShare(shareText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * jump to web url
	 * @param url
	 */
	public static void JumpWebURL(final String url) {
		// Opens MallWebActivity with the page in the "URL" extra, then applies enter and exit
		// animations looked up by resource name.
		s_gameActivity.runOnUiThread(new Runnable() {
			

			@Override
			public void run() {
				Intent intent = new Intent(s_gameActivity, MallWebActivity.class);
				intent.putExtra("URL", url);
				s_gameActivity.startActivity(intent);
				//overridePendingTransition(到来的动画，滚蛋的动画)
				s_gameActivity.overridePendingTransition(ResourceUtil.getAnimId(s_gameActivity, "zoomin"), ResourceUtil.getAnimId(s_gameActivity, "zoomout"));
			}
		});
		
	}

	/**
	 * Logout
	 */
	public static void Logout() {
		try {
			if (getInstance() != null) {
				getInstance().logout();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the event to the game activity's UI thread; with no activity the event is dropped and
	 * the caller is not told.
	 */
	private void handleSdkEvent(int event, String[] params) {
		if (FitfunSDK.getGameActivity() != null) {
			FitfunSDK.getGameActivity().runOnUiThread(
					new FitfunSDKHandle(event, params));
		}
	}

	/**
	 * the fitfun sdk message handle
	 *
	 */
	public class FitfunSDKHandle implements Runnable {
		/**
		 * message login
		 */
		public static final int MSG_SHOW_LOGIN = 1;
		
		/**
		 * message switch account
		 */
		public static final int MSG_SWITCH_ACCOUNT = 2;
		/**
		 * message charge
		 */
		public static final int MSG_SHOW_CHARGE = 3;

		/**
		 * message with charge and price
		 */
		public static final int MSG_SHOW_CHARGE_WITH_PRICE = 4;

		/**
		 * message to show game setting center
		 */
		public static final int MSG_SHOW_GAME_CENTER = 5;

		/**
		 * One request per runnable: the event code and the params array passed by the static
		 * wrappers.
		 */
		private int message_id;
		private String[] message_params;

		public FitfunSDKHandle(int message_id, String[] message_params) {
			super();
			this.message_id = message_id;
			this.message_params = message_params;
		}

		/**
		 * Each case runs a do/while(false): a failed params check assigns error and breaks to the
		 * shared log line at the end, while valid paths return before it.
		 */
		private void handleMessage(int nMsg, String[] params) {
			FitfunSDK fitfungameSDK = FitfunSDK.getInstance();
			String error;

			if (null == fitfungameSDK) {
				Log.e("FitfunSDK", "can't get the instance of class FitfunSDK");
				return;
			}

			switch (nMsg) {
			case MSG_SHOW_LOGIN:
				do {
					if (null == params || params.length != 3) {
						error = "invalid params in showLogin";
						break;
					}
					// The callback pair is stored before the network and server checks, so it
					// stays in place even when login is aborted.
					fitfungameSDK.setLoginCallback(params[0], params[1]);
					// The network is checked first; offline, the toast shows the
					// "NetworkConnected" string resource, and with an empty server id it shows a
					// prompt instead; either way showLogin is skipped.
					if (SystemTool.isNetworkConnected() == true) {
						if (TextUtils.isEmpty(FitfunSDK.getServerID())) {
							FitfunSDK.showToastVew("Choose a server");
							return;
						}
						fitfungameSDK.showLogin(params[2]);
					} else {
						FitfunSDK.showToastVew(ResourceUtil.getString(s_gameActivity, "NetworkConnected"));
					}
					return;
				} while (false);
				break;
			case MSG_SWITCH_ACCOUNT:
				do {
					if (null == params || params.length != 3) {
						error = "invalid params in switchAccount";
						break;
					}
					fitfungameSDK.setLoginCallback(params[0], params[1]);
					fitfungameSDK.switchAccount(params[2]);
					return;
				} while (false);
				break;
			case MSG_SHOW_CHARGE:
				do {
					if (null == params || params.length != 5) {
						error = "invalid params in showCharge";
						break;
					}
					fitfungameSDK.setChargeCallback(params[0], params[1]);
					fitfungameSDK.showCharge(params[2], params[3],
							params[4]);
					return;
				} while (false);
				break;
			case MSG_SHOW_CHARGE_WITH_PRICE:
				do {
					if (null == params || params.length != 6) {
						error = "invalid params in showChargeWithPrice";
						break;
					}
					String price = params[4];
					// A price failing both checks, such as "abc", returns without any log; "9.99"
					// passes and is parsed below.
					if (!isDecimal(price) && !isInteger(price)) {
						return;
					}
					float nPrice = 0.0f;
					try {
						// Catches inputs the filter lets through, such as ".", which
						// Float.parseFloat rejects.
						nPrice = Float.parseFloat(price);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return;
					}
					fitfungameSDK.setChargeCallback(params[0], params[1]);
					// The server code comes from getServerID rather than the params, and the
					// subclass receives product id before product name, unlike the params order.
					fitfungameSDK.showChangeWithPrice(params[2],
							getServerID(), params[3],
							params[5], nPrice);
					return;
				} while (false);
				break;
			case MSG_SHOW_GAME_CENTER:
				fitfungameSDK.showSetting();
				return;
			default:
				return;
			}

			// Reached only through a break from a failed params check, so error is always assigned
			// here.
			Log.e("FitfunSDK", error);
		}

		public void run() {
			try {
				// Any exception from the subclass is printed and swallowed so the UI thread keeps
				// running.
				handleMessage(message_id, message_params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lifecycle hooks, each reached only through its matching static on* wrapper.
	 */
	protected abstract void initialize(Bundle save_instance_state);

	protected abstract void activityResult(int requestCode, int resultCode,
			Intent data);

	protected abstract void backPressed();

	protected abstract void newIntent(Intent new_intent);

	protected abstract void saveInstanceState(Bundle save_instance_state);

	protected abstract void configurationChanged(Configuration newConfig);

	protected abstract void setUrl(String url);

	protected abstract void pause();
	protected abstract void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	protected abstract void start();

	protected abstract void resume();

	protected abstract void restart();

	protected abstract void stop();

	protected abstract void destroy();

	/**
	 * Receives the zone string the game passed to showLogin.
	 */
	protected abstract void showLogin(String extension);

	protected abstract void switchAccount(String extension);

	protected abstract void showCharge(String orderId, String productCode,
			String extra);

	/**
	 * Receives the price already parsed to a float and the server id from getServerID.
	 */
	protected abstract void showChangeWithPrice(String orderId,
			String serverCode, String productId, String productName, float currencyAmount
		);

	protected abstract void showSetting();

	protected abstract void showFloatView();

	protected abstract void hideFloatView();

	protected abstract void logout();

	private void setLoginCallback(String callbackTag, String callbackFun) {
		m_login_callback_object_tag = callbackTag;
		m_login_callback_function_name = callbackFun;
	}

	private void setLogoutCallback(String callbackTag, String callbackFun) {
		m_logout_callback_object_tag = callbackTag;
		m_logout_callback_function_name = callbackFun;
	}

	private void setChargeCallback(String callbackTag, String callbackFun) {
		m_charge_callback_object_tag = callbackTag;
		m_charge_callback_function_name = callbackFun;
	}
	
	// exit callback for game 
	private void SetExitCallback(String callbackTag, String callbackFun){
		m_exit_callback_object_tag = callbackTag;
		m_exit_callback_function_name = callbackFun;
	}
	

	/**
	 * Expected to reply through the exit pair that exit() stored just before this call.
	 */
	protected abstract void callExit();
	
	private void setGameActivity(Activity game_activity) {
		m_game_activity = game_activity;
	}

	protected abstract void ExitApp();

	protected abstract String fitfunGetAny(String key, String default_value);

	protected abstract void fitfunSetAny(String key, String value);

	protected abstract String getChannelId();

	/**
	 * get and open ID
	 * @return
	 */
	public String getOpenID() {
		return m_open_id;
	}

	/**
	 * get mobile metrix as "width * heigth"
	 * @return
	 */
	public String getMobileMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		m_game_activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.widthPixels + " * " + dm.heightPixels;
	}

	public boolean getGuest() {
		return m_bGuest;
	}

	/**
	 * Sends "game,open,session,opr" to the login tag, e.g. "g1,o2,s3,p4". Guests get the fixed
	 * function "OnLoginFinished_Guest" on the same tag; if any field is empty nothing is sent and
	 * false is returned.
	 */
	protected boolean Login() {
		String loginCallbackFun;
		String loginCallbackTag;
		loginCallbackTag = m_login_callback_object_tag;
		if (!TextUtils.isEmpty(m_game_id) && !TextUtils.isEmpty(m_open_id)
				&& !TextUtils.isEmpty(m_session_id)
				&& !TextUtils.isEmpty(m_opr_id)) {

			String msg = m_game_id + "," + m_open_id + ","
					+ m_session_id + "," + m_opr_id;

			if (m_bGuest) {
				loginCallbackFun = "OnLoginFinished_Guest";
				
				Log.e(getSDKTag(), "loginCallbackTag=" + m_login_callback_object_tag
						+ ",loginCallbackFun=" + loginCallbackFun + ",msg="
						+ msg);
			} else {
				loginCallbackFun = m_login_callback_function_name;

				Log.e(getSDKTag(), "loginCallbackTag=" + m_login_callback_object_tag
						+ ",loginCallbackFun=" + loginCallbackFun + ",msg="
						+ msg);
			}

			sendMessage(loginCallbackTag, loginCallbackFun, msg);

			return true;
		}

		return false;
	}

	/**
	 * The subclass's path for reporting a login; the values stay stored even when Login finds one
	 * empty and sends nothing.
	 */
	protected void loginCallbackHandle(String game_id, String open_id,
			String session_id, String opr_id, boolean bGuest) {
		m_open_id = open_id;
		m_game_id = game_id;
		m_session_id = session_id;
		m_opr_id = opr_id;
		m_bGuest = bGuest;

		Login();
	}

	/**
	 * Sends a bare result code to the login pair without session data, e.g. for a failed or
	 * cancelled login.
	 */
	protected void LoginCode(String strCode) {

		String loginCallbackFun;
		String loginCallbackTag;
		loginCallbackFun = m_login_callback_function_name;
		loginCallbackTag = m_login_callback_object_tag;

		Log.e(getSDKTag(), "loginCallbackTag=" + m_login_callback_object_tag
				+ ",loginCallbackFun=" + loginCallbackFun + ",returnCode="
				+ strCode);
		sendMessage(loginCallbackTag, loginCallbackFun, strCode);
	}

	/**
	 * The message is built from the passed tag, function and code, e.g. "Shop,OnPay,0", but is
	 * always sent to the stored charge pair.
	 */
	protected void chargeCallbackHandle(String chargeCallbackTag,
			String chargeCallbackFun, String returnCode) {
		String msg = "";

		try {
			msg += chargeCallbackTag;
			msg += ",";
			msg += chargeCallbackFun;
			msg += ",";
			msg += returnCode;

			Log.e(getSDKTag(), "chargeCallbackTag=" + m_charge_callback_object_tag
					+ ",chargeCallbackFun=" + m_charge_callback_function_name
					+ ",msg=" + msg);
			sendMessage(m_charge_callback_object_tag,
					m_charge_callback_function_name, msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the open id and sends "1" to the logout pair; logoutGame below sends an empty message
	 * instead, which lets the game tell them apart.
	 */
	public void ReLoginGame() {
		m_open_id = "";
		sendMessage(m_logout_callback_object_tag, m_logout_callback_function_name, "1");
	}

	public void logoutGame() {
		m_open_id = "";
		sendMessage(m_logout_callback_object_tag, m_logout_callback_function_name, "");
	}

	protected abstract String getSDKTag();

	/**
	 * The one outlet for every callback here; being protected and non-final, a subclass may
	 * override it.
	 */
	protected void sendMessage(String objectTag, String fun, String msg) {
		PluginUnityMsg.SendUnityMessage(objectTag, fun, msg);
	}

	protected abstract void showGoogleGameDialog();

	protected abstract void unlockGoogleGameAchievements(
			String googleGameAchievementsID);

	protected abstract void submitGoogleGameLeaderBoardlevel(
			int score, String leaderboardID);

	protected abstract void onUserInfoUpdate();

	protected abstract void setGameid(String gameid);

	protected abstract void showUserHome();

	/**
	 * Null for a null or empty key and for a key never stored.
	 */
	public String getUserInfo(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		return m_user_info.get(key);
	}

	/**
	 * HashMap accepts any key and value, including nulls, so this returns true in practice.
	 */
	protected boolean setUserInfo(String key, String value) {
		try {
			m_user_info.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * show share
	 * @param image the share content
	 */
	protected abstract void showShare(String image);
}
