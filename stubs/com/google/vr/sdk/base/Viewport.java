package com.google.vr.sdk.base;

/**
 * Stand-in for the GVR SDK's Viewport, which the glue only passes on.
 */
public class Viewport {
}
