// Stand-in for the director framework's long data value (com.syrerio.twg.libs.TWGLong).
package com.syrerio.twg.libs;

public class TWGLong implements DataValue {

    private long value;

    public TWGLong() {
        this(0L);
    }

    public TWGLong(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public int writeDataValueLength() {
        return 8;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        return DataValueCodec.at(buffer, offset).putLong(value).position();
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        value = b.getLong();
        return b.position();
    }

    public String toString() {
        return String.valueOf(value);
    }
}
