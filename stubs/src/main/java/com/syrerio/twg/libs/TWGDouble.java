// Stand-in for the director framework's double data value (com.syrerio.twg.libs.TWGDouble).
package com.syrerio.twg.libs;

public class TWGDouble implements DataValue {

    private double value;

    public TWGDouble() {
        this(0d);
    }

    public TWGDouble(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int writeDataValueLength() {
        return 8;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        return DataValueCodec.at(buffer, offset).putDouble(value).position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        value = b.getDouble();
        return b.position();
    }

    public String toString() {
        return String.valueOf(value);
    }
}
