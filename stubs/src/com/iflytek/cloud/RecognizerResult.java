/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry here serves. A plain
 * stand-in: no speech service is reached, so every session ends reporting that no speech was heard.
 * Written from the project's callers: only the members they call or override.
 */
package com.iflytek.cloud;

/** One block of recognised text, as the JSON string that the service returns. */
public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
