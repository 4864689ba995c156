/*
 * Checks on a background thread whether the installed app version is behind a target version and
 * reports the outcome to the Unity object "CAutoUpdate" through PluginUnityMsg. run() compares the
 * two dotted version names, splits them into exactly three parts and compares the parts as
 * numbers. When the target is newer, it asks HttpUtils for the size of a full apk on the download
 * server and sends the kind, size and remote path as a "CheckResult". Every other outcome ends as
 * one "UpdateFinish" or "UpdateError" message carrying a numeric code.
 */
package com.plugin.autoupdate;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.miriria.utils.MiscUtils;
import com.quamevex.utils.HttpUtils;
import com.plugin.systemtool.SystemTool;
import com.plugin.unitymsg.PluginUnityMsg;
import com.unity3d.player.UnityPlayer;

public class CheckThread extends Thread {
        
        private String  m_httpUrl;
        /**
         * Server root that the apk/ or update/ subfolder and the file name are joined onto to form
         * remote paths.
         */
        private String  m_downloadUrl;
        /**
         * Target version, expected as three dot-separated numbers such as "1.2.3"; when empty,
         * run() reports UpdateError "1".
         */
        private String  m_versionName;
        
        public CheckThread(String url, String downloadUrl, String versionName) {
            super();
            m_httpUrl = url;
            m_downloadUrl = downloadUrl;
            m_versionName = versionName;
        }
        
        /**
         * Returns the versionName that the current Unity activity's PackageManager holds for the
         * package, or null for an empty name, a missing PackageInfo or an unknown package.
         */
        private String getCurVersionName(String packageName) {
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }
            
            try {
                PackageInfo packageInfo = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo == null) {
                    return null;
                }
                return packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } 
            return null;
        }
        
        /**
         * Sends a GET with an empty body and returns whatever HttpUtils.request returns; an empty
         * address returns null without any request.
         */
        private String getLatestVersionName(String httpUrl) {
            if (TextUtils.isEmpty(httpUrl)) {
                return null;
            }
            
            HttpUtils httpUtils = new HttpUtils();
            return httpUtils.request(HttpUtils.enumHttpRequestMethod.enumHttpRequest_Get, httpUrl, "");
        }

        /**
         * Splits on literal dots, so "1.2.3" gives ["1","2","3"] and "1.2" gives only two parts,
         * which run() rejects. The dot is escaped because split takes a regex, and a bare dot
         * would match every character.
         */
        private String[] getVersionCodes(String versionName) {
            if (TextUtils.isEmpty(versionName)) {
                return null;
            }
            
            try {
                return versionName.split("\\.");
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return null;
        }
        
        /**
         * Builds the full-package location from the target's first three parts, so 1.2.3 gives
         * file "1_2_3.apk" in subfolder "apk/1.2", joined onto m_downloadUrl. A negative size is
         * reported as UpdateError "5"; otherwise the CheckResult content is "full&<size>&<path>".
         * The array must hold at least three parts.
         */
        private void gotoDownloadCompleteFile(String[] latestVersionCodes) {
            String filename = String.format("%s_%s_%s.apk", latestVersionCodes[0], latestVersionCodes[1], latestVersionCodes[2]);
            String subDirname = String.format("apk/%s.%s", latestVersionCodes[0], latestVersionCodes[1]);
            String remotePath = MiscUtils.praseFileFullPath(MiscUtils.praseFileFullPath(m_downloadUrl, subDirname), filename);
            HttpUtils httpUtils = new HttpUtils();
            int fileSize = httpUtils.getDownloadFileSize(remotePath);
            String msg_type = "CheckResult";
            String msg_content;
            if (fileSize < 0) {
                msg_type = "UpdateError";
                msg_content = "5";
            }
            else {
    			msg_content = new StringBuilder()
    					.append("full")
    					.append("&").append(fileSize)
    					.append("&").append(remotePath)
    					.toString();
    		}
            PluginUnityMsg.SendUnityMessage("CAutoUpdate", msg_type, msg_content);
        }
        
        /**
         * Same flow for a patch between two versions: going from 1.0.0 to 1.2.3 gives
         * "1_0_0-1_2_3.patch" in "update/1.2", named from the target, and the success content
         * starts with "update".
         */
        private void gotoDownloadUpdatePatch(String[] curVersionCodes, String[] latestVersionCodes) {
            String filename = String.format("%s_%s_%s-%s_%s_%s.patch", curVersionCodes[0], curVersionCodes[1], curVersionCodes[2],
                    latestVersionCodes[0], latestVersionCodes[1], latestVersionCodes[2]);
            String subDirname = String.format("update/%s.%s", latestVersionCodes[0], latestVersionCodes[1]);
            String remotePath = MiscUtils.praseFileFullPath(MiscUtils.praseFileFullPath(m_downloadUrl, subDirname), filename);
            Log.e("AutoUpdate", "DownloadPath:" + remotePath);
            HttpUtils httpUtils = new HttpUtils();
            int fileSize = httpUtils.getDownloadFileSize(remotePath);
            String msg_type = "CheckResult";
            String msg_content;
            if (fileSize < 0) {
            	msg_type = "UpdateError";
                msg_content = "5";
            }
            else {
    			msg_content = new StringBuilder()
    					.append("update")
    					.append("&").append(fileSize)
    					.append("&").append(remotePath)
    					.toString();
    		}
            PluginUnityMsg.SendUnityMessage("CAutoUpdate", msg_type, msg_content);
        }
        
        /**
         * Compares major, minor and patch as numbers in that order, and the first part that
         * differs decides. For 1.10.0 against 1.9.5 it stops at 10 > 9 and returns false, where a
         * text comparison would order them the other way. Equal versions return false. A
         * non-numeric part sends UpdateError "4" from here and also returns false.
         */
        private boolean isNeedUpdate(String[] curVersionCodes, String[]latestVersionCodes) {
            try {
                for (Integer i = 0; i < 3; i++) {
                    Integer iCurCode = Integer.valueOf(curVersionCodes[i]);
                    Integer iLastCode = Integer.valueOf(latestVersionCodes[i]);
                    if (iCurCode < iLastCode) {
                        return true;
                    }
                    else if (iCurCode > iLastCode) {
                        return false;
                    }
                }
            } catch(NumberFormatException nfe) {
                PluginUnityMsg.SendUnityMessage("CAutoUpdate", "UpdateError", "4");
                return false;
            }

            return false;
        }
        
        public void run() {
        	String msg_type = "CheckResult";
            String msg_content;
            
            // The do/while(false) block lets each outcome set msg_type and msg_content and break
            // to the single send at the end. Only the newer-version path returns early, because
            // gotoDownloadCompleteFile sends its own message.
            do {
            	if (!TextUtils.isEmpty(m_versionName)) {
            		//local app version
            		String packageName = UnityPlayer.currentActivity.getApplicationInfo().packageName;
                	String curVersionName = SystemTool.getAppVersion();
                	if (TextUtils.isEmpty(curVersionName)) {
                		msg_type = "UpdateError";
                		msg_content = "2";
                		break;
                	}
                	
                	// An exact text match ends as UpdateFinish "0". Names that differ in text but
                	// hold equal numbers, such as "1.02.3" and "1.2.3", fall through to the
                	// numeric comparison.
                	if (curVersionName.equals(m_versionName)) {
                		msg_type = "UpdateFinish";
                		msg_content = "0";
                		break;
                	}
                	
                	Log.i("com.game.player.GamePlayerVersionUpdate", "curVersion :" + curVersionName  + ", latestVersion : " + m_versionName);

                    String[] curVersionCodes = null, latestVersionCodes = null;
                    try {
                    	curVersionCodes = getVersionCodes(curVersionName);
                    	latestVersionCodes = getVersionCodes(m_versionName);
                    	Log.i("com.game.player.GamePlayerVersionUpdate", "CurVersion:" + curVersionCodes);
                    	Log.i("com.game.player.GamePlayerVersionUpdate", "LastVersion:" + latestVersionCodes);
                    } catch (Exception e) {
                    	e.printStackTrace();
                    	msg_type = "UpdateError";
                		msg_content = "3";
                		break;
                    }
                    if (null != curVersionCodes && null != latestVersionCodes) {
                        if (curVersionCodes.length != 3 || latestVersionCodes.length != 3) {
                            Log.e("AutoUpdate", "CurVersionCodes len : " + curVersionCodes.length);
                            msg_type = "UpdateError";
                    		msg_content = "4";
                            break;
                        }
                        
                        // A current version that is not older, for example 1.3.0 against target
                        // 1.2.9, ends as UpdateFinish "1".
                        if (isNeedUpdate(curVersionCodes, latestVersionCodes) == true) {
                            gotoDownloadCompleteFile(latestVersionCodes);
                            return;
                        }
                        else {
                        	msg_type = "UpdateFinish";
                    		msg_content = "1";
                            break;
                        }
                    }
                    else {
                    	msg_type = "UpdateError";
                		msg_content = "4";
                        break;
                    } 
                }
                else {
                	msg_type = "UpdateError";
                	msg_content = "1";
                    break;
                }
            } while(false);
            
            PluginUnityMsg.SendUnityMessage("CAutoUpdate", msg_type, msg_content);
        }
    }
