/*
 * Connects the game to the YCSDK channel SDK and to the game's own web service. initialize hands
 * the activity to YCSDK, then fetches a remote client configuration on a background thread and
 * retries it on failure. It copies that configuration's keys, plus URLs built from them, into
 * PluginConfig for other plugins to read. A doLogin event from the game carries the channel token,
 * which is signed and posted to the login endpoint, and the reply fills the static account fields
 * that fitfunGetAny returns. Payment posts a signed order and forwards the new order to Unity;
 * both login and payment rely on sdkurl and sid, which the configuration fetch and setGameid set.
 */
package com.sdk.fitfun;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.cundong.utils.ResourceUtil;
import com.quamevex.utils.MD5Utils;
import com.quamevex.utils.RequestThread;
import com.quamevex.utils.RequestThread.RespCallBack;
import com.quamevex.utils.TextUtils;
import com.plugin.config.PluginConfig;
import com.plugin.fitfun.FitfunSDK;
import com.plugin.systemtool.SystemTool;
import com.plugin.unitymsg.PluginUnityMsg;
import com.sdk.utils.versionCompare;
import com.zndroid.ycsdk.YCSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FitfunLove extends FitfunSDK {
	
	private static FitfunLove instance;
	private static YCSDK api;
	private static String data;
	
    /**
     * The clientConf template gets the channel code in initialize; the login and order templates
     * go through getSDKURL after SetSDKURL has stored sdk_rootserver, and the order callback path
     * is appended straight to sdkurl.
     */
    private static String YC_clientConf_Url = "http://static.gamehost.example/version/dg_cn_cn/client/%s/1/clientConf.json", YC_Login_Url = "%s/webservice/gamehost-login.fhtml",
    		      YC_Create_Order_Url = "%s/webservice/create-order.fhtml", YC_Order_callBack_Url = "/webservice/gamehost-order.fhtml";

    /**
     * These path suffixes are joined to sdkurl in getInitData; server_list_url is only the default
     * prefix of the server list URL, and bulletin_url is formatted with the channel code and then
     * placed between domain_dyn_conf and version_bulletin.
     */
    private static String server_list_url = "http://static.gamehost.example/version/dg_cn_cn/client/", bulletin_url = "/GameConfig/dg_cn_cn/bulletin/%s.xml?v=", serverStateURL = "/s/server/serverstate.html",
    		QuestionAdd="/webservice/feedback-add.fhtml",QuestionReply="/webservice/feedback-reply.fhtml",QuestionDelete="/webservice/feedback-delete.fhtml",QuestionDetailList="/webservice/reply-list.fhtml",
    		QuestionList="/webservice/feedback-list.fhtml",wonderful_action_url = "http://cdn.gamehost.example/GameConfig/dg_cn_cn/ploy/",webServerPost = "/photo-upload.fhtml",webServerGet = "/s/photo/";
    /**
     * Account and order state is set by fitfunSetAny, loginCallback and showChangeWithPrice, and
     * read by fitfunGetAny, the sign strings and orderCallback; each field stays null until its
     * writer has run.
     */
    private static String token, userId, amount, m_productid, productname, sdkurl, channelCode,	orderid, openid, sessionid, sid, gameid, oprid, porUid,Message,localChannelCode,realName;
    private static String app_version,pre_status,review_status,server_list_urlSuffix = "/1/server_list.json";
    private static float m_price;
    private static String[] cdn_lists;
    private static String data_cdn_list,data_res;
    /**
     * resServerAndroids and value are scratch space for getResUrl and are cleared on every call,
     * so they hold only the most recent result.
     */
    private static List<String> resServerAndroids = new ArrayList<String>();
    private static StringBuffer value;
    /**
     * failCount counts every configuration fetch error; requestCount takes its value and decides
     * when to give up.
     */
    private static int requestCount,failCount;
	private static String timestamp;

	@Override
	protected void initialize(Bundle savedInstanceState) {
        api = YCSDK.getInstance();
        Log.i("FitfunSDK", "YCapi=" + api);
        api.doSetDebug(true);
        api.onCreate(getGameActivity());
        localChannelCode = api.getChannelCode();
    	Log.i("FitfunSDK", "localChannelCode=" + localChannelCode);
    	
    	// With an empty channel code, both URLs keep their %s placeholder unchanged.
    	if(!TextUtils.isEmpty(localChannelCode)){
	        YC_clientConf_Url= String.format(YC_clientConf_Url,localChannelCode);
			bulletin_url=String.format(bulletin_url, localChannelCode);
    	}
		Log.i("FitfunSDK", "YC_clientConf_Url=" + YC_clientConf_Url+"\n" + "bulletin_url="+ bulletin_url);
		
        // The splash is started before the configuration fetch, which runs on its own thread so
        // initialize returns at once.
        api.doSplash(getGameActivity(),null);
        
		new Thread(new Runnable() {
			@Override
			public void run() {
				getInitData();
			}
		}).start();

	}

	@Override
	protected void start() {
		api.onStart();
	}

	@Override
	protected void pause() {
		api.onPause();
	}

	@Override
	protected void resume() {
		api.onResume();
	}

	@Override
	protected void stop() {
		api.onStop();
	}

	@Override
	protected void destroy() {
		api.onDestroy();
	}

	@Override
	protected void restart() {
		api.onRestart();
	}

	@Override
	protected void backPressed() {
		api.onBackPressed();
	}

	@Override
	protected void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		api.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void activityResult(int requestCode, int resultCode, Intent data) {
		api.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void saveInstanceState(Bundle outState) {

	}

	@Override
	protected void showLogin(String extension) {
	}

	@Override
	protected void showShare(String Shared_Link_webpage) {

	}

	@Override
	protected void logout() {

	}

	@Override
	protected void callExit() {
	}

	@Override
	protected void ExitApp() {
		// Finishes the activity first, then ends the whole process.
		getGameActivity().finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	@Override
	protected String getSDKTag() {
		return null;
	}

	@Override
	protected String getChannelId() {
		// This fixed id is sent as channelid and is part of both the login sign and the order
		// sign.
		return "AND_20000001";
	}

	@Override
	protected void showSetting() {

	}

	@Override
	protected void showCharge(String orderId, String productCode, String extra) {

	}
	
	@Override
	protected void configurationChanged(Configuration newConfig){
		api.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void newIntent(Intent intent){
		api.onNewIntent(intent);
	}
	
	/**
	 * Returns values filled in by loginCallback and fitfunSetAny, and default_value for any other
	 * key. GetProviderName prefixes "35": oprid "7" gives "357", and before login it gives
	 * "35null".
	 */
	@Override
	protected String fitfunGetAny(String key, String default_value) {
		switch (key) {
		case "GetProviderName":
			Log.i("FitfunSDK", "得到渠道商id=" + oprid);
			return "35"+oprid;
		case "uid":
			Log.i("FitfunSDK", "平台UID=" + userId);
			return userId;
		case "rzType":
			Log.i("FitfunSDK", "实名认证的状态码："+realName);
			return realName;
		case "channelCode":
			Log.i("FitfunSDK", "得到渠道的channelCode="+channelCode);
			return channelCode;
		case "porUid":
			Log.i("FitfunSDK", "第三方渠道账号唯一标识id="+porUid);
			return porUid;
		default:
			break;
		}
		return default_value;
	}

	/**
	 * Only the doLogin key is handled; every other key is ignored.
	 */
	@Override
	protected void fitfunSetAny(String key, String value) {
		// 登录
		if (key.equals("doLogin")) {
			try {
				Log.i("FitfunSDK", "doLogin");
				// Expects {"eventData":{"obj":{"channelCode":..,"userId":..,"token":..}}}; if any
				// key is missing, getString throws, the error is printed and no login request is
				// sent.
				JSONObject obj = new JSONObject(value);
				JSONObject temp = obj.getJSONObject("eventData").getJSONObject("obj");
				channelCode = temp.getString("channelCode");
				userId = temp.getString("userId");
				token = temp.getString("token");
				fitfunlogin();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void showFloatView() {

	}

	@Override
	protected void hideFloatView() {

	}

	@Override
	protected void showChangeWithPrice(String orderId, String serverCode,
			String productName, String productid, float price) {
		m_price = price;
		m_productid = productid;
		productname = productName;
		// The price is converted to whole cents by truncation: 6.0 gives "600", and 1.234 gives
		// "123".
		amount = String.valueOf((int) (m_price * 100));
		// The sign is the lowercase MD5 of openid, gameid, amount, channelid and productid joined
		// with '#' in this order, with the app secret last; the request must carry the same values
		// as the signed string.
		String md5 = "openid=" + getOpenID() + "#gameid=" + sid + "#amount=" + amount + "#channelid="
				+ getChannelId() + "#productid=" + productid + "#secret=" + getAppSecrect();
		md5 = MD5Utils.getMD5OfString(md5).toLowerCase();
		Log.i("FitfunSDK", "价格：" + amount);
		// The reply arrives in orderCallback, which needs sdkurl, amount and m_productid from this
		// call.
		RequestThread thread = new RequestThread(getSDKURL(YC_Create_Order_Url), orderCallback);
		thread.SetParam("openid", getOpenID());
		thread.SetParam("gameid", sid);
		thread.SetParam("amount", amount);
		thread.SetParam("productid", m_productid);
		thread.SetParam("channelid", getChannelId());
		thread.SetParam("sign", md5);
		thread.start();
	}

	@Override
	protected void showUserHome() {

	}

	@Override
	protected void switchAccount(String extension) {
		Log.i("FitfunSDK", "切换账户");
		// Switching account only asks the base SDK to log in to the game again.
		FitfunSDK.getInstance().ReLoginGame();
	}

	@Override
	protected void onUserInfoUpdate() {

	}

	@Override
	protected void submitGoogleGameLeaderBoardlevel(int score,
			String leaderboardID) {

	}

	@Override
	protected void unlockGoogleGameAchievements(String achievementID) {

	}

	@Override
	protected void showGoogleGameDialog() {

	}

	@Override
	protected void setUrl(String url) {
	}

	@Override
	protected void setGameid(String sid) {
		FitfunLove.sid = sid;
		Log.i("FitfunSDK", "选服后的服务器id=" + FitfunLove.sid);
		PluginConfig.putConfig("webServerPost", "http://s" + FitfunLove.sid + ".gamehost.example:80" + webServerPost);
		PluginConfig.putConfig("webServerGet", "http://s" + FitfunLove.sid + ".gamehost.example:80" + webServerGet);
	}

	/**
	 * Needs token and userId from fitfunSetAny, and sid from the configuration or setGameid; a
	 * null value is signed and sent as the text "null".
	 */
	private void fitfunlogin() {
		// Fields are signed in the fixed order channelid, gameid, imei, token, uid, then the
		// secret; brand, model, network and platform are sent but not signed.
		String md5 = "channelid=" + getChannelId() + "#gameid=" + sid + "#imei=" + SystemTool.GetDeviceID()
				+ "#token=" + token + "#uid=" + userId + "#secret=" + getAppSecrect();
		md5 = MD5Utils.getMD5OfString(md5).toLowerCase();
		RequestThread thread = new RequestThread(getSDKURL(YC_Login_Url), loginCallback);
		thread.SetParam("imei", SystemTool.GetDeviceID());
		thread.SetParam("gameid", sid);
		thread.SetParam("channelid", getChannelId());
		thread.SetParam("token", token);
		thread.SetParam("uid", userId);
		thread.SetParam("platform", "Android");
		thread.SetParam("brand", SystemTool.getMobileBrand());
		thread.SetParam("model", SystemTool.getMobileModel());
		thread.SetParam("network", SystemTool.getNetType());
		thread.SetParam("sign", md5);
		thread.start();
	}

	private void getInitData() {
		RequestParams params = new RequestParams(YC_clientConf_Url);
		// Gives the connection 20 seconds before onError fires.
		params.setConnectTimeout(20000);
		x.http().get(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
				Log.d("FitfunSDK", "request get onCancelled");
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				Log.d("FitfunSDK", "request get onError,异常:"+throwable);
				// After the first error the count is 1 and after the second it is 2, and each of
				// these schedules a retry; the third error instead shows a dialog that cannot be
				// cancelled, and its button ends the process.
				requestCount=++failCount;
				Log.d("FitfunSDK", "连接失败，正在进行第"+requestCount+"次连接");
				if (requestCount == 3) {
					Log.d("FitfunSDK", "请确认网络正常,再重启游戏!");
					requestCount=0;
					Message = "请确认网络正常,再重启游戏!";
					AlertDialog.Builder requestAlert = new AlertDialog.Builder(getGameActivity(),
							ResourceUtil.getStyleId(getGameActivity(), "requestAlertDialog"));
					requestAlert.setMessage(Message);
					requestAlert.setCancelable(false);
					requestAlert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);
						}
					});
					requestAlert.show();
				}else {
					// Message 1 makes mhandler wait 5 seconds and then fetch again.
					mhandler.sendEmptyMessage(1);
				}
			}

			@Override
			public void onFinished() {
				Log.d("FitfunSDK", "request get onFinished");
			}

			@Override
			public void onSuccess(String result) {
				data = result;
				Log.i("FitfunSDK", "request get onSuccess,数据:" + data);
				String dynamic_res_version;
				JSONObject obj;
				try {
					obj = new JSONObject(data);
					// sdk_rootserver is required; if it or any later getString key is missing, the
					// rest of the configuration is skipped.
					sdkurl = obj.getString("sdk_rootserver");
					SetSDKURL(sdkurl);
					JSONArray names = obj.names();
					System.out.println("长度"+names.length());
					String name,value;
					// Every top-level key is copied as a string, so later getConfig calls such as
					// pre_status and review_status read values from this response.
					for (int i = 0; i < names.length(); i++) {
						name = names.getString(i);
						value = obj.optString(name);
						System.out.println(name+"---"+value);
						PluginConfig.putConfig(name, value);
					}
					// Only the first id of the comma-separated server_list_sid is used: "5,6"
					// gives "5".
					sid = obj.getString("server_list_sid").split(",")[0];
					
					// A server_list_url key in the response overrides the default prefix, and the
					// full URL is then stored back under the same key.
					String server_list = PluginConfig.getConfig("server_list_url", server_list_url)
							+ obj.getString("serverlist_group") + server_list_urlSuffix;
					String bulletin_urls = obj.getString("domain_dyn_conf")+bulletin_url + obj.getString("version_bulletin");
					PluginConfig.putConfig("server_list_url", server_list);
					PluginConfig.putConfig("serverStateURL", sdkurl+serverStateURL);
					//客服中心
					PluginConfig.putConfig("QuestionAdd", sdkurl+QuestionAdd);
					PluginConfig.putConfig("QuestionReply", sdkurl+QuestionReply);
					PluginConfig.putConfig("QuestionDelete", sdkurl+QuestionDelete);
					PluginConfig.putConfig("QuestionDetailList", sdkurl+QuestionDetailList);
					PluginConfig.putConfig("QuestionList", sdkurl+QuestionList);
					
					// getResUrl appends to this buffer, so it must exist before the first of the
					// two getResUrl calls below.
					FitfunLove.value = new StringBuffer();
					dynamic_res_version = obj.getString("dynamic_res_version");	
					PluginConfig.putConfig("resServerAndroid", getResUrl(obj,"/android/"));//拼写CDN_URL
					PluginConfig.putConfig("resServerVersionCfg", dynamic_res_version);
					// The patch resource URL uses the app's installed version as its path: version
					// "1.2.0" gives paths ending "1.2.0/".
					PluginConfig.putConfig("res_url", getResUrl(obj,SystemTool.getAppVersion()+"/"));
					PluginConfig.putConfig("wonderfulAction", wonderful_action_url);
					app_version = obj.getString("app_version");
					Log.i("FitfunSDK", "外网读取的游戏版本" + app_version+",res_url="
							+ PluginConfig.getConfig("res_url", "")+",resServerAndroid="+PluginConfig.getConfig("resServerAndroid", "")
							+",resServerVersionCfg=" + dynamic_res_version+",wonderfulAction=" + wonderful_action_url
							+",server_list_url=" + server_list+",bulletin_urls=" + bulletin_urls);
					pre_status = PluginConfig.getConfig("pre_status", "");
					review_status = PluginConfig.getConfig("review_status", "");
					int compare = versionCompare.compareVersion(SystemTool.getAppVersion(), app_version);
					// pre_status "1" always wins and gives "2"; otherwise review_status "1"
					// together with compareVersion returning 1 gives "0"; every other case gives
					// "1".
					String serverStatus = pre_status.equals("1") ? "2" : ( review_status.equals("1") && (compare == 1) ? "0": "1");//0待审核  1正常  2即将上线
					PluginConfig.putConfig("ServerStatus", serverStatus);
					Log.i("FitfunSDK", "compare=" + compare+",ServerStatus=" + PluginConfig.getConfig("ServerStatus", ""));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Runs the delayed retry on a new thread so the 5-second sleep does not block the handler's
	 * looper.
	 */
	public Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(5000);
							getInitData();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		};
	};

	protected String getResUrl(JSONObject object, String path) {	
		try {
			resServerAndroids.clear();
			if (path.equals("/android/")) {
				data_cdn_list = object.getString("cdn_list");
				// split takes a regex, so '.' here matches any character before "com", and the
				// text after the first match is kept.
				data_res = object.getString("dynamic_res_url").split(".com")[1];
			}else {
				data_cdn_list = object.getString("patchcdn_list");
				data_res = object.getString("res_url").split(".com")[1];
			}
			if (data_cdn_list.contains(",")) {
				cdn_lists = data_cdn_list.split(",");
				for (int i = 0; i < cdn_lists.length; i++) {
					// Each entry keeps only the part after its first '$'.
					resServerAndroids.add("http://"+cdn_lists[i].split("\\$")[1]+data_res+path);
				}
			}else {
					resServerAndroids.add("http://"+data_cdn_list.split("\\$")[1]+data_res+path);
			}
			if (value != null) {
				value.setLength(0);
			}

			for (CharSequence resServerAndroid : resServerAndroids) {
				value.append(resServerAndroid+";");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Drops the final ';'; this needs at least one entry, which the code always adds when it
		// gets this far.
		return value.substring(0, value.length()-1);
	}
	
	/**
	 * Result code 1 means success; the reply fields fill the state that fitfunGetAny returns and
	 * that loginCallbackHandle passes on to the game.
	 */
	private RespCallBack loginCallback = new RespCallBack() {

		@Override
		public void onCallBack(int resultCode, String value) {
			if (resultCode == 1) {
				Log.i("FitfunSDK", "登录成功");
				try {
					JSONObject obj = new JSONObject(value);
					openid = obj.getString("openid");
					sessionid = obj.getString("sessionid");
					gameid = obj.getString("gameid");
					oprid = obj.getString("oprid");
					porUid = obj.getString("oprUid");
					realName = obj.getString("rzType");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.e("FitfunSDK", "登录成功     openid=" + openid + " gameid="
						+ gameid + " oprid=" + oprid+" porUid=" + porUid);
				loginCallbackHandle(gameid, openid, sessionid, oprid, false);
				// These are written to PluginConfig only after the game has been notified.
				PluginConfig.putConfig("porUid", porUid);
				PluginConfig.putConfig("uid",userId);
				PluginConfig.putConfig("channelCode",channelCode);
			}else if (resultCode == 200001) {
				Log.i("FitfunSDK", "token(200001)失效,需重新登录");
				// Code 200001 is reported to the game through LoginCode; other codes besides 1 are
				// ignored.
				LoginCode("200001");
			}
		}
	};

	private void loginSuccess() {

	}
	
	/**
	 * On success, sends Unity a comma-separated string: amount, order callback URL, "1", orderid,
	 * productid, such as "600,<sdkurl>/webservice/gamehost-order.fhtml,1,O1,p1". Any other result
	 * code shows the reply text as a toast.
	 */
	private RespCallBack orderCallback = new RespCallBack() {

		@Override
		public void onCallBack(int resultCode, String value) {
			if (resultCode == 1) {
				Log.i("FitfunSDK", "订单请求成功");
				if (value != null) {
					try {
						JSONObject obj = new JSONObject(value);
						orderid = obj.getString("orderid");
						StringBuffer sb = new StringBuffer();
						
						sb.append(amount);
						sb.append(",");
						sb.append(sdkurl);
						sb.append(YC_Order_callBack_Url);
						sb.append(",");
						sb.append("1");
						sb.append(",");
						sb.append(orderid);
						sb.append(",");
						sb.append(m_productid);
						String str = sb.toString();
						Log.i("FitfunSDK", "value:" + str);
						PluginUnityMsg.SendUnityMessage("ledouApi", "OnOrderCallback", str);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}else {
				showToastVew(value);
			}
		}
	};

}
