package com.dratetor.event.task;

/**
 * The thread a task runs on.
 */
public enum ThreadToken {
    /**
     * The main (UI) thread.
     */
    UI
}
