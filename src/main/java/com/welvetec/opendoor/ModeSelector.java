package com.welvetec.opendoor;

/**
 * Decides after a failed attempt whether the open-door call tries again (for example over
 * another channel) instead of reporting the failure.
 */
public interface ModeSelector {
    boolean retry();
}
