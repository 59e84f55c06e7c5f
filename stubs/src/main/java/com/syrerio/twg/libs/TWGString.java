// Stand-in for the director framework's string data value (com.syrerio.twg.libs.TWGString).
package com.syrerio.twg.libs;

public class TWGString implements DataValue {

    private String value;

    public TWGString(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }

    public TWGString() {
        this("");
    }

    /** The string; a plain string is the same in every locale. */
    public String toNLSString(java.util.Locale locale) {
        return value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int writeDataValueLength() {
        return DataValueCodec.stringLength(value);
    }

    public int writeDataValue(byte[] buffer, int offset) {
        return DataValueCodec.putString(buffer, offset, value);
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        value = DataValueCodec.getString(b);
        return b.position();
    }
}
