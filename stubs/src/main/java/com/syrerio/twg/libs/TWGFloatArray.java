// Stand-in for the director framework's float-array data value (com.syrerio.twg.libs.TWGFloatArray).
package com.syrerio.twg.libs;

public class TWGFloatArray implements DataValue {

    private float[] values;

    public TWGFloatArray() {
        this(new float[0]);
    }

    public TWGFloatArray(float[] values) {
        this.values = values == null ? new float[0] : values.clone();
    }

    public float[] getValues() {
        return values.clone();
    }

    public float getValueAt(int index) {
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
            float value = values[i];
            b.putFloat(value);
        }
        return b.position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        values = new float[b.getInt()];
        for (int i = 0; i < values.length; i++)
            values[i] = b.getFloat();
        return b.position();
    }

    public String toString() {
        return java.util.Arrays.toString(values);
    }
}
