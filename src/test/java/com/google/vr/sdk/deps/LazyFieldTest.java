/*
 * Checks that LazyField writes its entries in the order they were added, that equality and hash
 * depend on that order, and that a clone's entry list is separate from the original's.
 */
package com.google.vr.sdk.deps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class LazyFieldTest {
    private static final LazyEntry WIDE_TAG = new LazyEntry(200, new byte[] {1, 2});
    private static final LazyEntry NARROW_TAG = new LazyEntry(8, new byte[] {3});

    private static LazyField field(LazyEntry... entries) throws Exception {
        LazyField field = new LazyField();
        for (LazyEntry entry : entries) {
            field.addEntry(entry);
        }
        return field;
    }

    @Test
    public void writesEachTagAsVarintThenItsBytesInOrder() throws Exception {
        LazyField field = field(WIDE_TAG, NARROW_TAG);
        byte[] out = new byte[field.computeSize()];
        field.writeTo(hm.a(out));
        // Tag 200 is 11001000 in binary: its low seven bits plus the continuation bit give 0xC8,
        // and the remaining 1 gives 0x01; tag 8 fits in one byte, so computeSize must be exactly
        // these 6 bytes.
        assertArrayEquals(new byte[] {(byte) 0xC8, 0x01, 1, 2, 8, 3}, out);
    }

    @Test
    public void equalsAndHashFollowEntriesInOrder() throws Exception {
        assertEquals(field(WIDE_TAG, NARROW_TAG), field(WIDE_TAG, NARROW_TAG));
        assertEquals(field(WIDE_TAG, NARROW_TAG).hashCode(), field(WIDE_TAG, NARROW_TAG).hashCode());
        assertNotEquals(field(WIDE_TAG, NARROW_TAG), field(NARROW_TAG, WIDE_TAG));
    }

    @Test
    public void copyIsEqualWithItsOwnEntryList() throws Exception {
        LazyField original = field(WIDE_TAG);
        LazyField copy = (LazyField) original.clone();
        assertEquals(original, copy);
        copy.addEntry(NARROW_TAG);
        // Adding to the copy leaves the original with only WIDE_TAG.
        assertEquals(field(WIDE_TAG), original);
    }
}
