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
}
