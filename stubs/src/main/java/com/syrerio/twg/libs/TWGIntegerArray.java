// Stand-in for the director framework's int-array data value (com.syrerio.twg.libs.TWGIntegerArray).
package com.syrerio.twg.libs;

public class TWGIntegerArray implements DataValue {

    private int[] values;

    public TWGIntegerArray() {
        this(new int[0]);
    }

    public TWGIntegerArray(int[] values) {
        this.values = values == null ? new int[0] : values.clone();
    }

    public int[] getValues() {
        return values.clone();
    }

    public int getValueAt(int index) {
        return values[index];
    }

    public int getLength() {
        return values.length;
    }

    public int writeDataValueLength() {
        return 4 + values.length * 4;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        b.putInt(values.length);
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            b.putInt(value);
        }
        return b.position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        values = new int[b.getInt()];
        for (int i = 0; i < values.length; i++)
            values[i] = b.getInt();
        return b.position();
    }

    public String toString() {
        return java.util.Arrays.toString(values);
    }
}
