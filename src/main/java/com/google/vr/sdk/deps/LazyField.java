/*
 * Keeps one extension field in one of two states: a list of raw tagged entries as they were read,
 * or a parsed value with no list. In the unparsed state, computeSize and writeTo serialize the
 * entries, and toByteArray chains them to produce bytes for hashing and for mixed-state
 * comparison; both reject a parsed value. addEntry appends to the list, or in the parsed state
 * merges a message entry into the value. copy duplicates whichever state is present, and clone
 * delegates to it.
 */
package com.google.vr.sdk.deps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds an extension field either as raw entries read from the stream or as a parsed value.
 */
final class LazyField implements Cloneable {
    /** Value as it was delivered from the stream. */
    private List<LazyEntry> entries = new ArrayList<LazyEntry>();

    /** Fully parsed representation of 'entries'. */
    private Object value;

    /** Extension field backing this message field. */
    private hp<?, ?> extension;

    /**
     * Appends while the raw list exists; otherwise only a parsed message value accepts more input,
     * and any other parsed value makes this throw.
     */
    void addEntry(LazyEntry entry) throws IOException {
        if (entries != null) {
            entries.add(entry);
        } else if (value instanceof hu) {
                // The entry must hold exactly one length-prefixed message.
                byte[] data = entry.data;
                hl input = hl.a(data, 0, data.length);
                int length = input.e();
                // length must equal data.length minus hm.a(length); if they differ, ht.a() is
                // thrown and value is left unchanged.
                if (length != data.length - hm.a(length)) {
                    throw ht.a();
                }
                // value is replaced by whatever mergeFrom returns.
                value = ((hu) value).mergeFrom(input);
        } else {
            throw new NoSuchMethodError();
        }
    }


    /**
     * Adds hm.d(tag) plus the raw byte count for each entry, so an empty list gives 0. Valid only
     * in the unparsed state.
     */
    int computeSize() {
        if (value != null) {
            throw new NoSuchMethodError();
        } else {
            int size = 0;
            for (LazyEntry entry : entries) {
                size += hm.d(entry.tag) + entry.data.length;
            }
            return size;
        }
    }


    /**
     * Writes each entry's tag and then its bytes, in list order. toByteArray allocates
     * computeSize() bytes before calling this, so the two methods must account for each entry the
     * same way.
     */
    void writeTo(hm output) throws IOException {
        if (value != null) {
            throw new NoSuchMethodError();
        }

        for (LazyEntry entry : entries) {
            output.c(entry.tag);
            output.b(entry.data);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LazyField)) {
            return false;
        }
        LazyField other = (LazyField) o;
        // When both sides are parsed, the extensions must be the same instance. Non-array values
        // then use equals, primitive arrays use the matching Arrays overload, and object arrays
        // use deepEquals.
        if (value != null && other.value != null) {
            if (extension != other.extension) {
                return false;
            }
            if (!extension.a.isArray())
                return value.equals(other.value);
            if (value instanceof byte[])
                return Arrays.equals((byte[]) value, (byte[]) other.value);
            if (value instanceof int[])
                return Arrays.equals((int[]) value, (int[]) other.value);
            if (value instanceof long[])
                return Arrays.equals((long[]) value, (long[]) other.value);
            if (value instanceof float[])
                return Arrays.equals((float[]) value, (float[]) other.value);
            if (value instanceof double[])
                return Arrays.equals((double[]) value, (double[]) other.value);
            if (value instanceof boolean[])
                return Arrays.equals((boolean[]) value, (boolean[]) other.value);
            else
                return Arrays.deepEquals((Object[]) value, (Object[]) other.value);
        }
        // When both sides are unparsed, list equality applies, so the same entries in a different
        // order compare unequal.
        if (entries != null && other.entries != null) {
            return entries.equals(other.entries);
        }
        // When one side is parsed and the other is not, the serialized bytes are compared, and an
        // IOException is rethrown unchecked.
        try {
            return Arrays.equals(toByteArray(), other.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Hashes the serialized bytes, so fields with equal entry lists serialize alike and
            // get the same hash, as equals requires.
            return 527 + Arrays.hashCode(toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] toByteArray() throws IOException {
        byte[] result = new byte[computeSize()];
        hm output = hm.a(result);
        writeTo(output);
        return result;
    }

    /**
     * The clone gets a new entry list but shares the LazyEntry objects, their arrays and
     * extension. Parsed messages and arrays are cloned, including each inner element of byte[][]
     * and hu[] values.
     */
    public LazyField copy() {
        try {
            LazyField clone = new LazyField();
            clone.extension = extension;
            if (entries == null) {
                // Keeps the clone in the parsed state; otherwise it would keep the empty list from
                // the field initializer.
                clone.entries = null;
            } else {
                clone.entries.addAll(entries);
            }

            if (value != null) {
                if (value instanceof hu) {
                    clone.value = ((hu) value).clone();
                } else if (value instanceof byte[]) {
                    clone.value = ((byte[]) value).clone();
                } else if (value instanceof byte[][]) {
                    byte[][] bytes = (byte[][]) value;
                    byte[][] cloneBytes = new byte[bytes.length][];
                    clone.value = cloneBytes;
                    for (int i = 0; i < bytes.length; i++) {
                        cloneBytes[i] = bytes[i].clone();
                    }
                } else if (value instanceof boolean[]) {
                    clone.value = ((boolean[]) value).clone();
                } else if (value instanceof int[]) {
                    clone.value = ((int[]) value).clone();
                } else if (value instanceof long[]) {
                    clone.value = ((long[]) value).clone();
                } else if (value instanceof float[]) {
                    clone.value = ((float[]) value).clone();
                } else if (value instanceof double[]) {
                    clone.value = ((double[]) value).clone();
                } else if (value instanceof hu[]) {
                    hu[] messages = (hu[]) value;
                    hu[] cloneMessages = new hu[messages.length];
                    clone.value = cloneMessages;
                    for (int i = 0; i < messages.length; i++) {
                        cloneMessages[i] = messages[i].clone();
                    }
                }
            }

            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Returns copy() so that clone yields the copy built above rather than Object's
        // field-by-field copy.
        return copy();
    }
}
