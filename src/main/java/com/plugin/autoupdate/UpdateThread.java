/*
 * Downloads either a patch or a full apk on a background thread, builds a new apk from a patch and
 * the installed apk, and then starts the install step. Each stage is reported to the Unity object
 * "CAutoUpdate", and download progress is forwarded as it arrives through an HttpUtils callback.
 * Failures send UpdateError "5" for the download and "6" for the patch. After the install activity
 * has started, any event it reports back sends "8".
 */
package com.plugin.autoupdate;

import android.util.Log;

import com.cundong.utils.ApkUtils;
import com.cundong.utils.PatchUtils;
import com.miriria.utils.ActivityUtils;
import com.quamevex.utils.EventDispather;
import com.quamevex.utils.EventListener;
import com.quamevex.utils.HttpUtils;
import com.plugin.systemtool.SystemTool;
import com.plugin.unitymsg.PluginUnityMsg;
import com.unity3d.player.UnityPlayer;

import java.io.File;

public class UpdateThread extends Thread {
        
        private String  m_httpUrl;
        /**
         * Compared with "update" to choose the patch path; any other value, such as "full",
         * downloads a complete apk. It must be non-null, because equals is called on it.
         */
        private String  m_update_type;
        /**
         * Target of the full download, output of the patch step and file handed to the install
         * step. In patch mode "update.patch" is appended to this string as plain text, with no
         * separator added.
         */
        private String	m_temp_file_path;
        
        public UpdateThread(String url, String update_type, String path) {
            super();
            m_httpUrl = url;
            m_update_type = update_type;
            m_temp_file_path = path;
        }
        
        public void run() {
        	HttpUtils.HttpDownloadProgressMsg httpDownloadMsg = new HttpUtils.HttpDownloadProgressMsg() {
				
				@Override
				public void OnProgress(float progress) {
					// Each progress value is passed on unchanged as text, so 0.5 is sent as "0.5".
					PluginUnityMsg.SendUnityMessage("CAutoUpdate", "DownloadProgress", String.valueOf(progress));
				}
			};
			String packageName = UnityPlayer.currentActivity.getApplicationInfo().packageName;
			// The installed apk is the base the patch is applied to; its size and the available
			// memory are only logged.
			String oldApkPath = ApkUtils.getSourceApkPath(UnityPlayer.currentActivity, packageName);
			long availMem = SystemTool.getAvailMemory();
			File sourceFile = new File(oldApkPath);
			if (sourceFile.exists()) {
				Log.e("AutoUpdate", "File Size : " + sourceFile.length());
			}
			Log.e("AutoUpdate", "availMem : " + availMem);
        	if (m_update_type.equals("update")) {
        		Log.e("AutoUpdate", "DownloadPath:" + m_httpUrl);
        		String updatePatchPath = m_temp_file_path + "update.patch";
        		Log.e("AutoUpdate", "updatePkgPath:" + updatePatchPath);
        		HttpUtils httpUtils = new HttpUtils();
                boolean downloaded = httpUtils.download(m_httpUrl, updatePatchPath, httpDownloadMsg);
                if (!downloaded) {
                	PluginUnityMsg.SendUnityMessage("CAutoUpdate", "UpdateError", "5");
                	Log.e("AutoUpdate", "download failed");
                	return;
                }
                else {
                	//hint wait for install
                	PluginUnityMsg.SendUnityMessage("CAutoUpdate", "WaitforInstall", "");
                	// Writes the patched apk to m_temp_file_path; any non-zero return becomes
                	// UpdateError "6" and install is not attempted.
                	int ret = PatchUtils.patch(oldApkPath, m_temp_file_path, updatePatchPath);
                	if (ret != 0) {
                		//report error
                		PluginUnityMsg.SendUnityMessage("CAutoUpdate", "UpdateError", "6");
                		Log.e("AutoUpdate", "PatchUtils failed");
                		return;
					} 
                	PluginUnityMsg.SendUnityMessage("CAutoUpdate", "WaitforInstall", "");
                }
        	}
        	else {
        		HttpUtils httpUtils = new HttpUtils();
                boolean downloaded = httpUtils.download(m_httpUrl, m_temp_file_path, httpDownloadMsg);
                if (!downloaded) {
                	PluginUnityMsg.SendUnityMessage("CAutoUpdate", "UpdateError", "5");
                	Log.e("AutoUpdate", "download failed");
                	return;
                }
                else {
                	//hint wait for install
                	PluginUnityMsg.SendUnityMessage("CAutoUpdate", "WaitforInstall", "");
                }
        	}
        	// Only when the activity starts are all EventDispather listeners removed and replaced
        	// by one registered under 4. That listener logs the received code and reports any
        	// event as UpdateError "8".
        	if (ActivityUtils.startActivity(UnityPlayer.currentActivity, 5, 4, m_temp_file_path)) {
        		EventDispather.getInstance().clearAllRegisterListener();
        		EventDispather.getInstance().registerListener(new EventListener() {
					
					@Override
					public void onReceiveEvent(int eventid, int msgid, Object obj) {
						Log.e("APK_INSTALL", "resultCode : " + msgid);
						PluginUnityMsg.SendUnityMessage("CAutoUpdate", "UpdateError", "8");
					}
				}, 4);
        	}
        }
    }
