/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry here serves. A plain
 * stand-in: no speech service is reached, so every session ends reporting that no speech was heard.
 * Written from the project's callers: only the members they call or override.
 */
package com.iflytek.cloud;

/** Told once a recognizer is ready; code 0 means success. */
public interface InitListener {
    void onInit(int code);
}
