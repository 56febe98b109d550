package com.google.vr.sdk.deps;

/**
 * Stand-in for the GVR SDK's obfuscated protobuf lite message type, which LazyField only tests for.
 */
interface fn {
}
