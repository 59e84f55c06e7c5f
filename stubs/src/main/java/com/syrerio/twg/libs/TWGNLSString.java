// Stand-in for the director framework's translatable string (com.syrerio.twg.libs.TWGNLSString):
// a text and the name of the bundle it came from.
package com.syrerio.twg.libs;

public class TWGNLSString implements DataValue {

    private String text;
    private String bundleName;

    public TWGNLSString(String text, String bundleName) {
        this.text = text;
        this.bundleName = bundleName;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String toString() {
        return text;
    }
}
