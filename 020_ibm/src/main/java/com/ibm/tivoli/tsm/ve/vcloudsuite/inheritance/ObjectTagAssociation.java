/*
 * Pairs an inventory object's vAPI dynamic id with a tag name and compares by value, so two pairs
 * with equal id and tag name are equal and hash alike, which lets them work as set entries or map
 * keys.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.inheritance;

import com.vmware.vapi.std.DynamicID;

import java.util.Objects;

/**
 * One inventory object and the name of a tag attached to it.
 */
public class ObjectTagAssociation {

    private final DynamicID did;
    private final String tagname;

    public ObjectTagAssociation(DynamicID did, String tagname) {
        this.did = did;
        this.tagname = tagname;
    }

    public DynamicID getDid() {
        return did;
    }

    public String getTagname() {
        return tagname;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectTagAssociation)) {
            return false;
        }
        ObjectTagAssociation other = (ObjectTagAssociation) o;
        // Objects.equals treats two null fields as equal, so pairs holding nulls still compare and
        // hash consistently.
        return Objects.equals(did, other.did) && Objects.equals(tagname, other.tagname);
    }

    @Override
    public int hashCode() {
        return Objects.hash(did, tagname);
    }
}
