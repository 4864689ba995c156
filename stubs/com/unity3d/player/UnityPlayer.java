/*
 * Stand-in for the Unity engine's UnityPlayer (the host of the game activity).
 * Holds the current activity and records every message the plug-in sends to the game instead of
 * delivering it to a scene object; each message is also printed, so a run shows what the game
 * receives.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    /**
     * The game activity. Unity sets it when the activity is created; tests and the example set it
     * themselves.
     */
    public static Activity currentActivity;

    /**
     * Every message sent so far, in order, as {obj, method, msg}. Thread-safe; tests read and
     * clear it.
     */
    public static final List<String[]> messages = new CopyOnWriteArrayList<String[]>();

    /**
     * Records the message and prints one line "UnitySendMessage obj.method(msg)".
     */
    public static void UnitySendMessage(String obj, String method, String msg) {
        // Unity's own UnityPlayer has no such list of sent messages; only this stub keeps them to
        // be read back.
        messages.add(new String[]{obj, method, msg});
        System.out.println("UnitySendMessage " + obj + "." + method + "(" + msg + ")");
    }
}
