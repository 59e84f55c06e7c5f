// Stand-in for the virtualisation SDK's object spec (the SDK is not served): the object a
// property filter starts from.
package com.vmware.vim25;

public class ObjectSpec {

    private ManagedObjectReference obj;

    public ManagedObjectReference getObj() {
        return obj;
    }

    public void setObj(ManagedObjectReference obj) {
        this.obj = obj;
    }
}
