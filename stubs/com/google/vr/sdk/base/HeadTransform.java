package com.google.vr.sdk.base;

/**
 * Stand-in for the GVR SDK's HeadTransform, which the glue only passes on.
 */
public class HeadTransform {
}
