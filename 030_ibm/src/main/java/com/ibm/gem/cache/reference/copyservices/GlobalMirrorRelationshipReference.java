package com.ibm.gem.cache.reference.copyservices;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.copyservices.GlobalMirrorRelationship;

/**
 * This class describes a data structure linking to a Global Mirror Relationship.
 */
public class GlobalMirrorRelationshipReference extends DSReference {

    /**
     * The identifier for the GlobalMirror Relationship to which this reference refers
     */
    @JSONSerializable
    private String id;

    /**
     * Default constructor.
     * 
     */
    public GlobalMirrorRelationshipReference() {
        // Leaves id null. compareTo needs it set first.
        super();
    }

    /**
     * Parameterized constructor creates an instance of this class with the given id
     * and {@link StorageImage} container.
     * 
     * @param id -- the StorageSystem id of the GlobalMirror Relationship
     * @param storageImage -- the {@link StorageImage} container
     * 
     */
    public GlobalMirrorRelationshipReference(String id, StorageImage storageImage) {
        // The container is passed on to the superclass, but this class never reads it, since
        // getResource does no lookup.
        super(storageImage);
        this.id = id;
    }

    /**
     * Returns the value of the {@link id} field.
     * 
     * @return the value of the field id
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Compares this reference to the specified object. The result is -1 if the argument is
     * null or is a different class than this reference; otherwise the references are compared
     * by the superclass first and then by the {@link id} field.
     * 
     * @param o the object to which this reference is to be compared
     * @return a negative integer, zero, or a positive integer as this reference is less than,
     *         equal to, or greater than the specified object.
     * 
     * @see java.lang.Comparable#compareTo()
     * 
     */
    public int compareTo(Object o) {
        // Stays -1 unless the argument has exactly this class, so a subclass instance also gets
        // -1.
        int result = -1;
        if (o != null &&
            getClass() == o.getClass()) {
            result = super.compareTo(o);
            if (result != 0) {
                return result;
            }

            GlobalMirrorRelationshipReference ref = (GlobalMirrorRelationshipReference) o;
            // Ties from the superclass are broken by id in String natural order. Both ids must be
            // non-null or String.compareTo throws NullPointerException.
            return getId().compareTo(ref.getId());
        }
        return result;
    }

    /**
     * Returns a string representation of this link.
     * 
     * @return a string representation of this link.
     * 
     * @see java.lang.Object#toString()
     * 
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");
        // With id "7" the result is "{id=7, su=" followed by the superclass string and "}".
        buffer.append("id=" + getId() + ", ");
        buffer.append("su=" + super.toString());
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * The Global Mirror Relationship is not looked up.
     * 
     * @return always null
     * 
     */
    private GlobalMirrorRelationship getGlobalMirrorRelationship() {
        return null;
    }

    /**
     * @see com.ibm.gem.cache.DSReference#getResource()
     */
    @Override
    public DSResource getResource() {
        // The id and container play no part here, so the result does not depend on how this
        // reference was built.
        return getGlobalMirrorRelationship();
    }
}
