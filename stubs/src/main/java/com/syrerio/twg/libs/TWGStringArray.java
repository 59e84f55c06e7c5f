// Stand-in for the director framework's string-array data value (com.syrerio.twg.libs.TWGStringArray).
package com.syrerio.twg.libs;

public class TWGStringArray implements DataValue {

    private String[] values;

    public TWGStringArray() {
        this(new String[0]);
    }

    public TWGStringArray(String[] values) {
        this.values = values == null ? new String[0] : values.clone();
    }

    public String[] GetValues() {
        return values.clone();
    }

    public String toString() {
        return java.util.Arrays.toString(values);
    }

    public String getValueAt(int index) {
        return values[index];
    }

    public int getLength() {
        return values.length;
    }

    public int writeDataValueLength() {
        int n = 4;
        for (int i = 0; i < values.length; i++)
            n += DataValueCodec.stringLength(values[i]);
        return n;
    }

    public int writeDataValue(byte[] buffer, int offset) {
        offset = DataValueCodec.at(buffer, offset).putInt(values.length).position();
        for (int i = 0; i < values.length; i++)
            offset = DataValueCodec.putString(buffer, offset, values[i]);
        return offset;
    }

    public int readDataValue(byte[] buffer, int offset) {
        java.nio.ByteBuffer b = DataValueCodec.at(buffer, offset);
        values = new String[b.getInt()];
        for (int i = 0; i < values.length; i++)
            values[i] = DataValueCodec.getString(b);
        return b.position();
    }

    public String[] getValue() {
        return values.clone();
    }

    public void setValueAt(int index, String value) {
        values[index] = value;
    }

    public void appendValue(String value) {
        String[] grown = new String[values.length + 1];
        System.arraycopy(values, 0, grown, 0, values.length);
        grown[values.length] = value;
        values = grown;
    }
}
