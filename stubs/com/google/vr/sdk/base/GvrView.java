package com.google.vr.sdk.base;

/**
 * Stand-in for the GVR SDK's view: only the renderer interface that the glue implements.
 */
public class GvrView {
    public interface StereoRenderer {
        void onNewFrame(HeadTransform headTransform);

        void onDrawEye(Eye eye);

        void onFinishFrame(Viewport viewport);

        void onSurfaceChanged(int width, int height);

        void onSurfaceCreated(javax.microedition.khronos.egl.EGLConfig config);

        void onRendererShutdown();
    }
}
