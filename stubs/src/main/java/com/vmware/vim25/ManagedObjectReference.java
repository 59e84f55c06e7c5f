// Stand-in for the virtualisation SDK's managed object reference (the SDK is not served): the type
// and id of one inventory object; two references with the same type and id are equal.
package com.vmware.vim25;

import java.util.Objects;

public class ManagedObjectReference {

    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ManagedObjectReference)) {
            return false;
        }
        ManagedObjectReference other = (ManagedObjectReference) o;
        return Objects.equals(type, other.type) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public String toString() {
        return type + ":" + value;
    }
}
