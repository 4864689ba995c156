/*
 * Abstract task whose run simply calls execute, so subclasses implement execute and can go
 * wherever a Runnable is accepted.
 */
package com.dratetor.event.task;

/**
 * A task for ThreadExecutors; run() calls execute().
 */
public abstract class ExecRunnable implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
