// Stand-in for the director framework's float data value (com.syrerio.twg.libs.TWGFloat).
package com.syrerio.twg.libs;

public class TWGFloat implements DataValue {

    private float value;

    public TWGFloat() {
        this(0f);
    }

    public TWGFloat(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int writeDataValueLength() {
        return 4;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        return DataValueCodec.at(buffer, offset).putFloat(value).position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        value = b.getFloat();
        return b.position();
    }

    public String toString() {
        return String.valueOf(value);
    }
}
