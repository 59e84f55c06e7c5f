// Stand-in for the director framework's long-array data value (com.syrerio.twg.libs.TWGLongArray).
package com.syrerio.twg.libs;

public class TWGLongArray implements DataValue {

    private long[] values;

    public TWGLongArray() {
        this(new long[0]);
    }

    public TWGLongArray(long[] values) {
        this.values = values == null ? new long[0] : values.clone();
    }

    public long[] getValues() {
        return values.clone();
    }

    public long getValueAt(int index) {
        return values[index];
    }

    public int getLength() {
        return values.length;
    }

    public int writeDataValueLength() {
        return 4 + values.length * 8;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        b.putInt(values.length);
        for (int i = 0; i < values.length; i++) {
            long value = values[i];
            b.putLong(value);
        }
        return b.position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        values = new long[b.getInt()];
        for (int i = 0; i < values.length; i++)
            values[i] = b.getLong();
        return b.position();
    }

    public String toString() {
        return java.util.Arrays.toString(values);
    }
}
