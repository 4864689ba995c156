/*
 * Delivers a message to a named Unity GameObject method on Android's main thread: SendUnityMessage
 * wraps the three strings in this Runnable and posts it to a main-looper Handler, and run logs
 * them and forwards them to UnityPlayer.UnitySendMessage.
 */
package com.plugin.unitymsg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class PluginUnityMsg implements Runnable
{	
	private String m_objName;
	private String m_funName;
	private String m_param;
	protected PluginUnityMsg(String name, String fun, String param)
	{
		m_objName = name;
		m_funName = fun;
		m_param = param;
	}
		
	public static void SendUnityMessage(String name, String fun, String param)
	{
		// Returns at once; delivery happens later, in posting order.
		new Handler(Looper.getMainLooper()).post(new PluginUnityMsg(name, fun, param));
	}
	
	@Override
	public void run() 
	{
		Log.e("FitfunSDK", "参数1:" + m_objName + ",参数2:" + m_funName + ",参数3:" + m_param);
		UnityPlayer.UnitySendMessage(m_objName, m_funName, m_param);
	}

}
