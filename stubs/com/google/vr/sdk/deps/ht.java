package com.google.vr.sdk.deps;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/**
 * Stand-in for the GVR SDK's obfuscated protobuf-nano parse error.
 */
final class ht extends InvalidProtocolBufferNanoException {
    private ht(String message) {
        super(message);
    }

    /** The error for an entry whose declared length does not span its bytes. */
    static ht a() {
        return new ht("Entry length does not match its bytes.");
    }
}
