/*
 * Runs a single shared Android countdown, 60 seconds long by default, and passes its ticks and its
 * finish to listeners held by the manager. The listeners are stored first and then copied into a
 * private CountDownTimer subclass when createTimer builds it. start builds one lazily if none
 * exists. Because the copy happens at build time, listeners set after the timer exists reach it
 * only after another createTimer call.
 */
package com.taldabex.guanjia.util;

import android.os.CountDownTimer;

public class CountDownManager {

    private CountDownWrapper timer;
    private TickListener tickListener;
    private FinishListener finishListener;
    private long totalMillis = 60 * 1000;
    /**
     * Stays zero until createTimer runs, which replaces any non-positive value with 1000, giving
     * one tick per second across the 60000 ms total.
     */
    private long tickInterval;

    static CountDownManager instance;

    public static CountDownManager getInstance() {
        if (instance == null) {
            synchronized (CountDownManager.class) {
                instance = new CountDownManager();
            }
        }
        return instance;
    }

    /**
     * Cancels and drops any existing timer first, so only the newest countdown from this manager
     * fires callbacks.
     */
    public void createTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (tickInterval <= 0) {
            tickInterval = 1000;
        }
        timer = new CountDownWrapper(totalMillis, tickInterval);
        timer.setTickListener(tickListener);
        timer.setFinishListener(finishListener);
    }

    public void start() {
        if (timer == null) {
            createTimer();
        }
        timer.start();
    }

    public CountDownManager setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public CountDownManager setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }

    /**
     * Keeps the cancelled timer, so a later start restarts the same CountDownTimer from its full
     * duration.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }


    private static class CountDownWrapper extends CountDownTimer {

        private TickListener tickListener;
        private FinishListener finishListener;

        public CountDownWrapper(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        void setFinishListener(FinishListener finishListener) {
            this.finishListener = finishListener;
        }

        @Override
        public void onFinish() {
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tickListener != null) {
                tickListener.onTick(millisUntilFinished);
            }
        }

        void setTickListener(TickListener tickListener) {
            this.tickListener = tickListener;
        }
    }

    public interface FinishListener {
        void onFinish();
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);
    }

}
