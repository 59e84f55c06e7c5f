// Stand-in for the director framework's byte data value (com.syrerio.twg.libs.TWGByte).
package com.syrerio.twg.libs;

public class TWGByte implements DataValue {

    private byte value;

    public TWGByte() {
        this((byte) 0);
    }

    public TWGByte(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    public void setValue(byte value) {
        this.value = value;
    }

    public int writeDataValueLength() {
        return 1;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        return DataValueCodec.at(buffer, offset).put(value).position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        value = b.get();
        return b.position();
    }

    public String toString() {
        return String.valueOf(value);
    }
}
