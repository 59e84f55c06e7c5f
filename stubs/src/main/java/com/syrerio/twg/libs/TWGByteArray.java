// Stand-in for the director framework's byte-array data value (com.syrerio.twg.libs.TWGByteArray).
package com.syrerio.twg.libs;

public class TWGByteArray implements DataValue {

    private byte[] values;

    public TWGByteArray() {
        this(new byte[0]);
    }

    public TWGByteArray(byte[] values) {
        this.values = values == null ? new byte[0] : values.clone();
    }

    public byte[] getValues() {
        return values.clone();
    }

    public byte getValueAt(int index) {
        return values[index];
    }

    public int getLength() {
        return values.length;
    }

    public int writeDataValueLength() {
        return 4 + values.length * 1;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        b.putInt(values.length);
        for (int i = 0; i < values.length; i++) {
            byte value = values[i];
            b.put(value);
        }
        return b.position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        values = new byte[b.getInt()];
        for (int i = 0; i < values.length; i++)
            values[i] = b.get();
        return b.position();
    }

    public String toString() {
        return java.util.Arrays.toString(values);
    }
}
