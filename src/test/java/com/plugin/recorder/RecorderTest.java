/*
 * Records a short clip, then plays it back, checking how playback changes and restores the audio
 * settings and how it reports completion to Unity. Robolectric's media player shadow is given a
 * 1500 ms duration for the recorded path, so the main looper can be advanced past the end. While
 * playing, the mode is in-call, the speakerphone is on and the music stream is at its maximum. On
 * completion, the saved volume, normal mode and speaker-off state come back.
 */
package com.plugin.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.game.player.GameHostTestBase;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class RecorderTest extends GameHostTestBase {

    @Test
    public void recordStopPlayAndComplete() throws Exception {
        startGame();
        String path = new File(activity.getFilesDir(), "voice/rec1.amr").getPath();
        assertTrue(Recorder.StartRecord(path));
        // StartRecord creates the missing voice directory for the path.
        assertTrue(new File(path).getParentFile().isDirectory());
        Thread.sleep(300);
        float seconds = Recorder.StopRecord();
        // StopRecord returns the recorded length in seconds, so after a 300 ms sleep it must be at
        // least 0.3; a second StopRecord with nothing recording returns 0.
        assertTrue(String.valueOf(seconds), seconds >= 0.3f && seconds < 10f);
        assertEquals(0f, Recorder.StopRecord(), 0);

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume 3 is the value that playback must restore afterwards.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // Media info for the path: a duration of 1500 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1500, 0));
        assertTrue(Recorder.PlayRecAudio(path, "Voice", "OnPlayEnd"));
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // At 1000 ms of the 1500 ms clip no completion has been sent; another 600 ms passes the
        // end, and the path arrives as the OnPlayEnd message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(null, unityMessage("OnPlayEnd"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(path, awaitUnityMessage("OnPlayEnd"));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());

        // A second play builds a new player, which still reports its completion; playing again
        // before it ends keeps the volume saved first.
        UnityPlayer.messages.clear();
        assertTrue(Recorder.PlayRecAudio(path, "Voice", "OnPlayEnd"));
        assertTrue(Recorder.PlayRecAudio(path, "Voice", "OnPlayEnd"));
        // 1600 ms covers one full clip from the last start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(path, awaitUnityMessage("OnPlayEnd"));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A clip that can't be played leaves the audio settings as they were.
        assertFalse(Recorder.PlayRecAudio(path + ".gone", "Voice", "OnPlayEnd"));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());

        // A null path also fails.
        assertFalse(Recorder.PlayRecAudio(null, "Voice", "OnPlayEnd"));
    }
}
