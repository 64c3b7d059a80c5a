package com.welvetec.opendoor.v4;

/**
 * Where the scan flow of a session stands: started (a user's door was found), armed (the open
 * command went out, later results carry the door's reply), paused (a connection is being made),
 * done (the door answered).
 */
final class ScanControl {
    private boolean started;
    private boolean armed;
    private boolean paused;
    private boolean done;

    void reset() {
        started = false;
        armed = false;
        paused = false;
        done = false;
    }

    void start() {
        started = true;
    }

    boolean isStarted() {
        return started;
    }

    void arm() {
        armed = true;
    }

    boolean isConnecting() {
        return armed;
    }

    void pause() {
        paused = true;
    }

    void resume() {
        paused = false;
    }

    void complete() {
        done = true;
    }

    boolean isDone() {
        return done;
    }

    /**
     * The outcome is already on its way: the door answered, or a connection handles it.
     */
    boolean isHandled() {
        return done || paused;
    }
}
