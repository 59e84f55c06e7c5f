// Stand-in for the virtualisation SDK's object reference array (the SDK is not served): the value
// the web services answer for a property that holds several object references.
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfManagedObjectReference {

    private final List<ManagedObjectReference> managedObjectReference = new ArrayList<ManagedObjectReference>();

    public List<ManagedObjectReference> getManagedObjectReference() {
        return managedObjectReference;
    }
}
