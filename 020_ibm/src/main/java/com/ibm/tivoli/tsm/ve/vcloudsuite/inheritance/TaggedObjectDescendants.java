/*
 * Holds a tagged container's reference and the target type asked for, plus a list that callers
 * fill with the objects of that type found below the container.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.inheritance;

import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;

/**
 * A tagged container and the objects of one target type below it.
 */
public class TaggedObjectDescendants {

    private final ManagedObjectReference moref;
    private final String targetType;
    /**
     * Starts empty and is handed out by reference, so additions made through the getter change
     * this object.
     */
    private final List<ManagedObjectReference> targetDescendantsList = new ArrayList<ManagedObjectReference>();

    public TaggedObjectDescendants(ManagedObjectReference moref, String targetType) {
        this.moref = moref;
        this.targetType = targetType;
    }

    public ManagedObjectReference getMoref() {
        return moref;
    }

    public String getTargetType() {
        return targetType;
    }

    public List<ManagedObjectReference> getTargetDescendantsList() {
        return targetDescendantsList;
    }
}
