// Part of the director framework stand-in (com.syrerio.twg.libs): the byte layout its data values
// use when a persistent object writes them into a buffer and reads them back. Each value is its
// fixed-size big-endian form; a string is its length followed by its UTF-8 bytes (length -1 for
// null); an array is its element count followed by its elements.
package com.syrerio.twg.libs;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

final class DataValueCodec {

    private DataValueCodec() {
    }

    static ByteBuffer at(byte[] buffer, int offset) {
        ByteBuffer b = ByteBuffer.wrap(buffer);
        b.position(offset);
        return b;
    }

    static int stringLength(String s) {
        return 4 + (s == null ? 0 : s.getBytes(StandardCharsets.UTF_8).length);
    }

    static int putString(byte[] buffer, int offset, String s) {
        ByteBuffer b = at(buffer, offset);
        if (s == null) {
            b.putInt(-1);
        } else {
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            b.putInt(bytes.length);
            b.put(bytes);
        }
        return b.position();
    }

    static String getString(ByteBuffer b) {
        int n = b.getInt();
        if (n < 0)
            return null;
        byte[] bytes = new byte[n];
        b.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
