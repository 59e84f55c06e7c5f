// Stand-in for the director framework's int data value (com.syrerio.twg.libs.TWGInteger).
package com.syrerio.twg.libs;

public class TWGInteger implements DataValue {

    private int value;

    public TWGInteger() {
        this(0);
    }

    public TWGInteger(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int writeDataValueLength() {
        return 4;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        return DataValueCodec.at(buffer, offset).putInt(value).position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        value = b.getInt();
        return b.position();
    }

    public String toString() {
        return String.valueOf(value);
    }
}
