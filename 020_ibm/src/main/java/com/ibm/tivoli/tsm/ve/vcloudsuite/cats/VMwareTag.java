package com.ibm.tivoli.tsm.ve.vcloudsuite.cats;

/**
 * A tag as it is created in a VMware tag category.
 */
public class VMwareTag {

    private final String name;
    private final String description;

    public VMwareTag(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
