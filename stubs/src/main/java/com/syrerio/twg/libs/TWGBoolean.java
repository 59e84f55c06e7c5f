// Stand-in for the director framework's boolean data value (com.syrerio.twg.libs.TWGBoolean).
package com.syrerio.twg.libs;

public class TWGBoolean implements DataValue {

    private boolean value;

    public TWGBoolean() {
        this(false);
    }

    public TWGBoolean(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public int writeDataValueLength() {
        return 1;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        return DataValueCodec.at(buffer, offset).put((byte) (value ? 1 : 0)).position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        value = b.get() != 0;
        return b.position();
    }

    public String toString() {
        return String.valueOf(value);
    }
}
