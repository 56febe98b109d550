package com.google.vr.cardboard;

/**
 * Stand-in for the GVR SDK's EglReadyListener: only the listener interface that the glue implements.
 */
public class EglReadyListener {
    public interface EventListener {
        void onEglReady();
    }
}
