/*
 * Queues tasks on the main thread's looper through a new Handler made on each call; no state is
 * kept between calls.
 */
package com.dratetor.event.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the thread of a token.
 */
public class ThreadExecutors {

    /**
     * UI: posts the task to the main looper, also when called on the main thread, so it runs
     * after the current call returns.
     */
    public static void run(Runnable runnable, ThreadToken token) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
