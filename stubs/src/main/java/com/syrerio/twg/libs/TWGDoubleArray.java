// Stand-in for the director framework's double-array data value (com.syrerio.twg.libs.TWGDoubleArray).
package com.syrerio.twg.libs;

public class TWGDoubleArray implements DataValue {

    private double[] values;

    public TWGDoubleArray() {
        this(new double[0]);
    }

    public TWGDoubleArray(double[] values) {
        this.values = values == null ? new double[0] : values.clone();
    }

    public double[] getValues() {
        return values.clone();
    }

    public double getValueAt(int index) {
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
            double value = values[i];
            b.putDouble(value);
        }
        return b.position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        values = new double[b.getInt()];
        for (int i = 0; i < values.length; i++)
            values[i] = b.getDouble();
        return b.position();
    }

    public String toString() {
        return java.util.Arrays.toString(values);
    }
}
