package com.google.vr.sdk.deps;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/**
 * Stand-in for the GVR SDK's obfuscated protobuf-nano output buffer; hands on to javanano.
 */
final class hm {
    private final CodedOutputByteBufferNano output;

    private hm(CodedOutputByteBufferNano output) {
        this.output = output;
    }

    static hm a(byte[] buffer) {
        return new hm(CodedOutputByteBufferNano.newInstance(buffer));
    }

    /** Size of value as a varint. */
    static int a(int value) {
        return CodedOutputByteBufferNano.computeRawVarint32Size(value);
    }

    /** Size of a tag as a varint. */
    static int d(int tag) {
        return CodedOutputByteBufferNano.computeRawVarint32Size(tag);
    }

    void c(int value) throws IOException {
        output.writeRawVarint32(value);
    }

    void b(byte[] bytes) throws IOException {
        output.writeRawBytes(bytes);
    }
}
