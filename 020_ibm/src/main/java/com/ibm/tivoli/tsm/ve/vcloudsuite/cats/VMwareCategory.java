package com.ibm.tivoli.tsm.ve.vcloudsuite.cats;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag category as it is created in VMware: its tags and the object types it may be attached to.
 */
public class VMwareCategory {

    private final String name;
    private final String description;
    private final String defaultTagDescription;
    private final boolean multiCardinality;
    private final List<VMwareTag> tags = new ArrayList<VMwareTag>();
    private final List<AssociableType> associableTypes = new ArrayList<AssociableType>();

    public VMwareCategory(String name, String description, String defaultTagDescription, boolean multiCardinality) {
        this.name = name;
        this.description = description;
        this.defaultTagDescription = defaultTagDescription;
        this.multiCardinality = multiCardinality;
    }

    public void addTag(VMwareTag tag) {
        tags.add(tag);
    }

    public void addAssociableType(AssociableType type) {
        associableTypes.add(type);
    }
}
