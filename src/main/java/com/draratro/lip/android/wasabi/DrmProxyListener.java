package com.draratro.lip.android.wasabi;

/**
 * Receives the DRM proxy's error notifications: a code and its message.
 */
public interface DrmProxyListener {
    void onErrorNotification(int code, String message);
}
