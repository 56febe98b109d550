package com.google.vr.sdk.deps;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Stand-in for the GVR SDK's obfuscated protobuf-nano message; hands on to javanano.
 */
abstract class hu extends MessageNano {
    hu mergeFrom(hl input) throws IOException {
        return (hu) mergeFrom(input.input);
    }

    @Override
    public hu clone() throws CloneNotSupportedException {
        return (hu) super.clone();
    }
}
