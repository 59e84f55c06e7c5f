package com.ibm.storage.ess.ni.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.ess.ni.event.extensions.NIEventExtractor;

import org.junit.Test;

/**
 * The byte view the agents read event records and build command blocks with: it must read a
 * record as the event extractor does, and a sequence number written into a command block must
 * parse back.
 */
public class NIByteArrayTest
{
    @Test
    public void readsAnEventRecordAsTheExtractorDoes()
    {
        // byte 0 non-zero: little-endian record; two sizes, then a name and a flag
        byte[] record = new byte[32];
        record[0] = 1;
        record[4] = 0x29;                    // 41, little-endian
        record[8] = 0x02; record[9] = 0x01;  // 258, little-endian
        System.arraycopy("node7".getBytes(), 0, record, 12, 5);
        record[24] = 0; record[27] = 5;
        NIByteArray bytes = new NIByteArray(record);
        boolean bigEndian = bytes.extractBooleanZeroTrue(0);
        bytes.setBigEndian(bigEndian);

        assertFalse(bigEndian);
        assertEquals(NIEventExtractor.extractInt(record, 4, bigEndian), bytes.extractInt(4));
        assertEquals(258, bytes.extractInt(8));
        assertEquals(NIEventExtractor.extractString(record, 12, 10), bytes.extractString(12, 10));
        assertEquals(NIEventExtractor.extractBooleanZeroFalse(record, 24), bytes.extractBooleanZeroFalse(24));
        // an explicit byte order wins over the one set
        assertEquals(NIEventExtractor.extractInt(record, 8, true), bytes.extractInt(8, true));
    }

    @Test
    public void commandBlockFieldsRoundTrip()
    {
        byte[] ccw = new byte[24];
        NIByteArray block = new NIByteArray(ccw);
        block.storeNumber(0, 2, 0x1234);
        block.setBit(2, 0);
        String sequence = NISequenceNumberParser.createSequenceNumber("12345", "2107", "75");
        block.storeSequenceNumber(4, sequence);

        assertArrayEquals(new byte[] { 0x12, 0x34, (byte) 0x80 }, block.getBytes(0, 2));
        assertTrue(block.bitIsSet(2, 0));
        assertFalse(block.bitIsSet(2, 7));
        String back = block.getSerialFromEbcidBytes(4, 4 + sequence.length() - 1);
        assertEquals(sequence, back);
        assertEquals("2107", NISequenceNumberParser.extractCUTypeFromSequence(back));
        assertEquals("12345", NISequenceNumberParser.extractSerialFromSequence(back, true));
        assertEquals("1234", NIByteArray.toHexString(block.getBytes(0, 1)));
        assertArrayEquals(block.getBytes(0, 1), NIByteArray.hexToByteArray("1234"));
    }
}
