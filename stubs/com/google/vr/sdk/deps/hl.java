package com.google.vr.sdk.deps;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

/**
 * Stand-in for the GVR SDK's obfuscated protobuf-nano input buffer; hands on to javanano.
 */
final class hl {
    final CodedInputByteBufferNano input;

    private hl(CodedInputByteBufferNano input) {
        this.input = input;
    }

    static hl a(byte[] data, int offset, int length) {
        return new hl(CodedInputByteBufferNano.newInstance(data, offset, length));
    }

    int e() throws IOException {
        return input.readRawVarint32();
    }
}
