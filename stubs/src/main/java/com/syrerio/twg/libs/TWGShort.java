// Stand-in for the director framework's short data value (com.syrerio.twg.libs.TWGShort).
package com.syrerio.twg.libs;

public class TWGShort implements DataValue {

    private short value;

    public TWGShort() {
        this((short) 0);
    }

    public TWGShort(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    public int writeDataValueLength() {
        return 2;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        return DataValueCodec.at(buffer, offset).putShort(value).position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        value = b.getShort();
        return b.position();
    }

    public String toString() {
        return String.valueOf(value);
    }
}
