package com.google.vr.sdk.deps;

/**
 * Stand-in for the GVR SDK's obfuscated protobuf-nano extension: a is the type of its value.
 */
class hp<M, T> {
    Class<T> a;
}
