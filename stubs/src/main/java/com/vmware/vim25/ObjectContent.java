// Stand-in for the virtualisation SDK's object content (the SDK is not served): one object and the
// property values retrieved for it.
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ObjectContent {

    private ManagedObjectReference obj;
    private final List<DynamicProperty> propSet = new ArrayList<DynamicProperty>();

    public ManagedObjectReference getObj() {
        return obj;
    }

    public void setObj(ManagedObjectReference obj) {
        this.obj = obj;
    }

    public List<DynamicProperty> getPropSet() {
        return propSet;
    }
}
