package com.google.vr.sdk.base;

/**
 * Stand-in for the GVR SDK's Eye, which the glue only passes on.
 */
public class Eye {
}
