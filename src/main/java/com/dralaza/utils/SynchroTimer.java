/*
 * Base for periodic jobs: the constructor starts a fixed-delay daemon timer that calls the
 * subclass's execute.
 */
package com.dralaza.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls execute every delay milliseconds on a daemon timer, starting one delay after creation.
 */
public abstract class SynchroTimer {
    /**
     * A daemon thread, so a pending timer does not keep the JVM running.
     */
    private Timer timer = new Timer(true);

    public SynchroTimer(long delay) {
        timer.schedule(new TimerTask() {
            public void run() {
                execute();
            }
        }, delay, delay);
    }

    protected abstract void execute();
}
