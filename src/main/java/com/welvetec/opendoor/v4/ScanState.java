package com.welvetec.opendoor.v4;

/**
 * What one scan session saw: any door at all (seen), one of the user's doors (found), and
 * whether an OK result was delivered (finished).
 */
final class ScanState {
    private boolean seen;
    private boolean found;
    private boolean finished;

    void setSeen(boolean seen) {
        this.seen = seen;
    }

    void onDeviceFound() {
        found = true;
    }

    void setFinished(boolean finished) {
        this.finished = finished;
    }

    boolean isFinished() {
        return finished;
    }

    /**
     * One of the user's doors was found, but the session never got to open it: its signal stayed
     * at or below the door's minimum.
     */
    boolean isTooFar() {
        return found && !finished;
    }

    /**
     * Doors were around, but none the user may open.
     */
    boolean isUnauthorized() {
        return seen && !found;
    }
}
