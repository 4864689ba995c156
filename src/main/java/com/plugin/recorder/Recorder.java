package com.plugin.recorder;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import com.plugin.unitymsg.PluginUnityMsg;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.Date;

/**
 * Static state shared by all callers: one MediaPlayer, one MediaRecorder, and the music volume
 * saved by PlayRecAudio so StopRecAudio can restore it.
 */
public class Recorder {

	private static int s_volume = 7;
	private static MediaRecorder s_recorder = null;
	private static MediaPlayer s_mediaPlayer;
	
	private static long s_curTime;
	
	private static String s_filePath = "";
	private static String s_listenerName = "";
	private static String s_completedCallback = "";
	
	public static boolean PlayRecAudio(String filePath, String listenerName, String completedCallback) {
		// 设置变量
		s_filePath = filePath;
		s_listenerName = listenerName;
		s_completedCallback = completedCallback;

		// 检查参数，播放音频
		if (s_filePath != null) {
			// The player is created once and then reused, so the completion listener is attached
			// only at creation. reset() below is what makes a reused player accept a new source.
			if (s_mediaPlayer == null) {
				s_mediaPlayer = new MediaPlayer();
				s_mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						if(s_mediaPlayer != null) {
							// StopRecAudio releases and nulls the player before Unity is told, so
							// the next PlayRecAudio builds a new player. The callback receives the
							// file path.
							StopRecAudio();

							try {
								PluginUnityMsg.SendUnityMessage(s_listenerName, s_completedCallback, s_filePath);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			}

			try {
				// 修改播放模式，打开扬声器
				AudioManager audioManager = (AudioManager) UnityPlayer.currentActivity.getSystemService(Context.AUDIO_SERVICE);
				audioManager.setSpeakerphoneOn(true);
				/**
				 * 1.AudioManager.MODE_NORMAL : 这个就是普通状态
	             * 2.AudioManager.MODE_RINGTONE : 这个是响铃状态
	             * 3.AudioManager.MODE_IN_CALL : 这个通话状态
				 */
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				// 保存当前音量方便使用后恢复
				if (!s_mediaPlayer.isPlaying())
					s_volume = audioManager.getStreamVolume (AudioManager.STREAM_MUSIC);
				// The current music volume is read into s_volume before it is forced to the
				// maximum, so StopRecAudio can write it back. While a clip still plays the volume
				// is already forced, and the saved one is kept.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
				Log.e("Recorder", "AudioMode : MODE_IN_CALL");

				// reset() returns the player to the idle state, which setDataSource requires.
				s_mediaPlayer.reset();
				s_mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				s_mediaPlayer.setDataSource(s_filePath);
				s_mediaPlayer.prepare();
				s_mediaPlayer.start();
	
				Log.e("Recorder", "PlayRecAudio");
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Recorder", "PlayRecAudio failed :" + e.getMessage());
				// Releases the player and restores the audio settings changed above.
				StopRecAudio();
			}
		} else {
			Log.e("Recorder", "PlayRecAudio failed ! invalid root path");
		}

		return false;
	}

	public static boolean StartRecord(String rootPath) {
		// 停止
		StopRecord();
		
		// 检查参数，开始录音
		if (rootPath == null) {
			Log.e("Recorder", "StartRecord invalid rootPath");
			return false;
		}
		else {
			File file = new File(rootPath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			
			try {
				// 设置参数
				s_recorder = new MediaRecorder();
				s_recorder.setAudioSource(MediaRecorder.AudioSource.MIC);						// 麦克风录音
				s_recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);				// 设置输出格式
				s_recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);					// 音频格式
				// 4750 bps is the lowest AMR-NB mode. Source, format and encoder are set in that
				// order, before prepare().
				s_recorder.setAudioEncodingBitRate(4750);	// 音频编码比特率
				s_recorder.setAudioChannels(1);
				s_recorder.setOutputFile(rootPath);		// 保存路径

				// 准备开始录音
				s_recorder.prepare();
				s_recorder.start();
				// The start time is taken only after start() succeeds, so a failed start leaves no
				// timing.
				s_curTime = new Date().getTime();
			} catch (Exception e) {
				Log.e("Recorder", "start false   " + e.getMessage());
				e.printStackTrace();
				if (s_recorder != null) {
					s_recorder.release();
					s_recorder = null;
				}
				return false;
			}
			
			Log.e("Recorder", "start file:" + rootPath);
		}
		
		return true;
	}

	/**
	 * 停止播放
	 */
	public static void StopRecAudio() {
		if (s_mediaPlayer != null) {
			// stop() is refused by a player that never started, e.g. after a failed play.
			if (s_mediaPlayer.isPlaying())
				s_mediaPlayer.stop();
			s_mediaPlayer.release();
			s_mediaPlayer = null;

			// 恢复音量设置
			AudioManager audioManager = (AudioManager) UnityPlayer.currentActivity.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, s_volume, 0);
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(false);

			Log.e("Recorder", "Stop");
		}
	}

	/**
	 * 停止录音
	 * @return 录音的时长，单位为秒
	 */
	public static float StopRecord() {
		Log.e("Recorder", "StopRecord");
		float fRet = 0.0f;

		if (s_recorder != null) {
			try {
				s_recorder.stop();
			} catch (RuntimeException e) {
				// Thrown when nothing was captured yet; the recorder is released all the same.
				e.printStackTrace();
			}
			s_recorder.release();
			s_recorder = null;

			// s_curTime now holds the elapsed milliseconds. For example, 2500 ms returns 2.5f.
			// When nothing is recording, the result is 0.
			s_curTime = (new Date().getTime() - s_curTime);
			fRet = s_curTime / 1000.0f;
		}

		return fRet;
	}
}
