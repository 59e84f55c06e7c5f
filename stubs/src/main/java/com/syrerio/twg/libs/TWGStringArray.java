// Stand-in for the director framework's string-array data value (com.syrerio.twg.libs.TWGStringArray).
package com.syrerio.twg.libs;

public class TWGStringArray implements DataValue {

    private String[] values;

    public TWGStringArray() {
        this(new String[0]);
    }

    public TWGStringArray(String[] values) {
        this.values = values == null ? new String[0] : (String[]) values.clone();
    }

    public String[] GetValues() {
        return (String[]) values.clone();
    }

    public String toString() {
        return java.util.Arrays.toString(values);
    }
}
