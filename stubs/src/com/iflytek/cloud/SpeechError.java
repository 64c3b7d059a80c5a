/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry here serves. A plain
 * stand-in: no speech service is reached, so every session ends reporting that no speech was heard.
 * Written from the project's callers: only the members they call or override.
 */
package com.iflytek.cloud;

/** Why a recognition session failed. */
public class SpeechError extends Exception {

    /** The session heard no speech. */
    public static final int ERROR_NO_SPEECH = 10118;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    /** The description, with the error code appended when asked for. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }
}
