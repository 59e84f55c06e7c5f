// Stand-in for the virtualisation SDK's property filter (the SDK is not served): which properties
// of which objects a retrieveProperties call asks for.
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class PropertyFilterSpec {

    private final List<PropertySpec> propSet = new ArrayList<PropertySpec>();
    private final List<ObjectSpec> objectSet = new ArrayList<ObjectSpec>();

    public List<PropertySpec> getPropSet() {
        return propSet;
    }

    public List<ObjectSpec> getObjectSet() {
        return objectSet;
    }
}
