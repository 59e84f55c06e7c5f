// Stand-in for the virtualisation SDK's vAPI object id (the SDK is not served): the type and id
// of one inventory object; two ids with the same type and id are equal.
package com.vmware.vapi.std;

import java.util.Objects;

public class DynamicID {

    private String type;
    private String id;

    public DynamicID() {
    }

    public DynamicID(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DynamicID)) {
            return false;
        }
        DynamicID other = (DynamicID) o;
        return Objects.equals(type, other.type) && Objects.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, id);
    }

    @Override
    public String toString() {
        return type + ":" + id;
    }
}
