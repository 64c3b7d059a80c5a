/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves. Written from the
 * project's callers: only the members they override.
 */
package me.jessyan.autosize.internal;

/**
 * Implemented by a screen that wants its own design size: sizes scale so that getSizeInDp() dp
 * fills the screen's width (isBaseOnWidth) or height. Nothing in this build applies the scaling;
 * the screens keep the system density.
 */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
