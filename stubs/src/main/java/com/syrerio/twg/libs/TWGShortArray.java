// Stand-in for the director framework's short-array data value (com.syrerio.twg.libs.TWGShortArray).
package com.syrerio.twg.libs;

public class TWGShortArray implements DataValue {

    private short[] values;

    public TWGShortArray() {
        this(new short[0]);
    }

    public TWGShortArray(short[] values) {
        this.values = values == null ? new short[0] : values.clone();
    }

    public short[] getValues() {
        return values.clone();
    }

    public short getValueAt(int index) {
        return values[index];
    }

    public int getLength() {
        return values.length;
    }

    public int writeDataValueLength() {
        return 4 + values.length * 2;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        b.putInt(values.length);
        for (int i = 0; i < values.length; i++) {
            short value = values[i];
            b.putShort(value);
        }
        return b.position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        values = new short[b.getInt()];
        for (int i = 0; i < values.length; i++)
            values[i] = b.getShort();
        return b.position();
    }

    public String toString() {
        return java.util.Arrays.toString(values);
    }
}
