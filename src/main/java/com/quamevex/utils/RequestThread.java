package com.quamevex.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestThread extends Thread {
    /**
     * In a HashMap a repeated key keeps only its last value, and parameters are added in hash
     * order.
     */
    private Map<String, String> m_params = new HashMap<String, String>();

    private RespCallBack m_callback;
    private String m_url;

    public RequestThread(String url, RespCallBack callback) {
        m_url = url;
        m_callback = callback;
    }

    public void SetParam(String key, String value) {
        m_params.put(key, value);
    }

    @Override
    public void run() {
        HttpPostUtils postutil = new HttpPostUtils(m_url);
        for (String key : m_params.keySet()) {
            postutil.addTextParameter(key, m_params.get(key));
        }

        final byte[] output = postutil.send();
        if (output == null) {
            Log.e("FitfunSDK", "post 请求出错 " + m_url);
            if (m_callback != null) {
                // Code 0 is used for a transport failure, for a reply that can't be read, and for
                // a reply whose "code" is missing or null.
                m_callback.onCallBack(0, "post 请求出错 ");
            }
        }else{
            // Decoded with the platform default charset.
            String result = new String(output);
            if (m_callback!=null){
                try{
                    Log.e("FitfunSDK",result);
                    // Malformed JSON ends in the catch below, which reports it as a failed request.
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.isNull("code") ? 0 : jsonObject.getInt("code");
                    if(code == 1) {
                        // On code 1 the message is "data" when present, otherwise "msg". If both
                        // are absent, getString throws into the catch below.
                        String msg = jsonObject.isNull("data") ? jsonObject.getString("msg") : jsonObject.getString("data");
                        m_callback.onCallBack(code, msg);
                    }else{
                        String msg = jsonObject.isNull("msg") ? "" : jsonObject.getString("msg");
                        m_callback.onCallBack(code, msg);
                    }
                }catch (JSONException e)
                {
                    e.printStackTrace();
                    m_callback.onCallBack(0, "post 请求出错 ");
                }

            }
        }
    }

    public interface RespCallBack {
        void onCallBack(int code, String msg);
    }
}
