// Stand-in for the virtualisation SDK's property spec (the SDK is not served): an object type and
// the property paths asked for on objects of that type.
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class PropertySpec {

    private String type;
    private final List<String> pathSet = new ArrayList<String>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getPathSet() {
        return pathSet;
    }
}
