// Stand-in for the virtualisation SDK's option value (the SDK is not served): one key and value of
// the center's advanced settings.
package com.vmware.vim25;

public class OptionValue {

    private String key;
    private Object value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
