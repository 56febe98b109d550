/*
 * Compares a tag number and a raw byte payload by value, which LazyField relies on when it
 * compares unparsed entry lists.
 */
package com.google.vr.sdk.deps;

import java.util.Arrays;

/**
 * Holds an unparsed tag number and its raw bytes.
 */
final class LazyEntry {
    final int tag;
    final byte[] data;

    /**
     * Keeps the caller's array rather than a copy, so later writes to it change equality and the
     * hash.
     */
    LazyEntry(int tag, byte[] data) {
        this.tag = tag;
        this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LazyEntry)) {
            return false;
        }
        LazyEntry other = (LazyEntry) o;
        return tag == other.tag && Arrays.equals(data, other.data);
    }

    @Override
    public final int hashCode() {
        // For tag 8 with an empty array: (527 + 8) * 31 + 1 = 16586.
        return ((527 + tag) * 31) + Arrays.hashCode(data);
    }
}
