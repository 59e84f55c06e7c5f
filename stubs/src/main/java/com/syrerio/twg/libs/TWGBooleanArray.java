// Stand-in for the director framework's boolean-array data value (com.syrerio.twg.libs.TWGBooleanArray).
package com.syrerio.twg.libs;

public class TWGBooleanArray implements DataValue {

    private boolean[] values;

    public TWGBooleanArray() {
        this(new boolean[0]);
    }

    public TWGBooleanArray(boolean[] values) {
        this.values = values == null ? new boolean[0] : values.clone();
    }

    public boolean[] getValues() {
        return values.clone();
    }

    public boolean getValueAt(int index) {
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
            boolean value = values[i];
            b.put((byte) (value ? 1 : 0));
        }
        return b.position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        values = new boolean[b.getInt()];
        for (int i = 0; i < values.length; i++)
            values[i] = b.get() != 0;
        return b.position();
    }

    public String toString() {
        return java.util.Arrays.toString(values);
    }
}
