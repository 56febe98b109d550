package com.google.vr.sdk.controller;

/**
 * Stand-in for the GVR SDK's ControllerManager: only the listener interface that the glue
 * implements.
 */
public class ControllerManager {
    public interface EventListener {
        void onApiStatusChanged(int status);

        void onRecentered();
    }
}
