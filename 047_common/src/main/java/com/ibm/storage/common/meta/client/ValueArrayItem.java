package com.ibm.storage.common.meta.client;

/**
 * One allowed value of an element: the name used on the command line and the text shown.
 */
public class ValueArrayItem extends MetaElement {

    public ValueArrayItem(String name, String displayName) {
        super(name, null);
        setDisplayName(displayName == null ? name : displayName);
    }
}
