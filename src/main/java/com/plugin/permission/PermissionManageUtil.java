/*
 * Sends permission checks to an SDK proxy as JSON event messages and handles their replies.
 * startReqPermission sends a "doCheckRequisitePermissions" event and registers the singleton as
 * the global listener; when u3dEventCallback gets that event back with code "100", it follows with
 * a "doCheckPermissions" request for a backtick-separated list of four permissions. ReqPermission
 * sends such a request directly, and its replies are only logged.
 */
package com.plugin.permission;

import android.util.Log;

import com.GF.framework.SDKProxyManager;
import com.dratetor.router.core.Util;
import com.dratetor.router.listener.GlobalListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionManageUtil implements GlobalListener {
    private static PermissionManageUtil sInstance;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from creating two.
     */
    public static PermissionManageUtil getInstance() {
        if (sInstance == null) {
            synchronized (PermissionManageUtil.class) {
                if(sInstance == null) {
                    sInstance = new PermissionManageUtil();
                }
            }
        }
        return sInstance;
    }
    //检查动态权限
    public void ReqPermission(String reqPermisson) {
        try {
            Log.i("FitfunSDK", "权限:" + reqPermisson);
            JSONObject jsonMsg = new JSONObject();
            jsonMsg.put("eventName", "doCheckPermissions");

            JSONObject jsonData = new JSONObject();
            // The value is one string; several permissions go in it separated by backticks, as
            // u3dEventCallback does.
            jsonData.put("permissions",reqPermisson);
            jsonMsg.put("eventData",jsonData);
            SDKProxyManager.SendToSDKProxy(jsonMsg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //初始化请求权限入口方法
    public void startReqPermission() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventName", "doCheckRequisitePermissions");
            JSONObject jsonData = new JSONObject();
            jsonObject.put("eventData",jsonData);
            SDKProxyManager.SendToSDKProxy(jsonObject.toString());
            try {
                // Registration happens after the request is sent; a failure here is only printed
                // and does not undo the request.
                Util.setGlobalListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //获取权限回调
    @Override
    public void u3dEventCallback(String jsonMsg) {
        try {
            Log.i("FitfunSDK", "权限回调:" + jsonMsg);
            JSONObject jsonObject = new JSONObject(jsonMsg);
            String eventName = jsonObject.getString("eventName");
            JSONObject jsonData = jsonObject.getJSONObject("eventData");
            // A missing code or msg makes getString throw, and the whole reply is then only
            // printed.
            String code = jsonData.getString("code");
            String msg = jsonData.getString("msg");
            switch (eventName) {
                case "doCheckRequisitePermissions":
                    // Codes other than "100" and "101" fall through with nothing logged.
                    if(code.equals("100")){
                        Log.i("FitfunSDK", "初始化请求权限入口方法成功！");
                        ReqPermission("android.permission.READ_EXTERNAL_STORAGE`android.permission.WRITE_EXTERNAL_STORAGE`android.permission.RECORD_AUDIO`android.permission.READ_PHONE_STATE");
                    }else if(code.equals("101")){
                        Log.i("FitfunSDK", "初始化请求权限入口方法失败！msg=" + msg);
                    }
                    break;
                case "doCheckPermissions":
                    if(code.equals("100")){
                        Log.i("FitfunSDK", "请求权限方法成功！");
                    }else if(code.equals("101")){
                        Log.i("FitfunSDK", "请求权限方法失败！msg=" + msg);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cocos2dEventCallback(String json) {

    }
}
