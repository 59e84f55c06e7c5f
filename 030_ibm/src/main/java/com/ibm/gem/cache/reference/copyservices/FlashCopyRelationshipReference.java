package com.ibm.gem.cache.reference.copyservices;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;

/**
 * Reference to a FlashCopy Relationship, identified by id within a storage image container. The
 * relationship is looked up afresh on each getResource call.
 */
public class FlashCopyRelationshipReference extends DSReference {

    /**
     * The identifier for the FlashCopy Relationship to which this reference refers
     */
    @JSONSerializable
    private String id;

    /**
     * Default constructor.
     * 
     */
    public FlashCopyRelationshipReference() {
        // Leaves id null. compareTo and getResource need it set first.
        super();
    }

    /**
     * Parameterized constructor creates an instance of this class with the given id
     * and {@link StorageImage} container.
     * 
     * @param id -- the StorageSystem id of the Flashcopy Relationship
     * @param storageImage -- the {@link StorageImage} container
     * 
     */
    public FlashCopyRelationshipReference(String id, StorageImage storageImage) {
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

            FlashCopyRelationshipReference ref = (FlashCopyRelationshipReference) o;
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
     * Returns the object to which the {@link id} references.
     * 
     * @return the object to which the id references
     * 
     */
    private FlashCopyRelationship getFlashCopyRelationship() {
        // getContainer() must return a StorageImageContainer or this cast throws
        // ClassCastException.
        StorageImageContainer sic = (StorageImageContainer) getContainer();
        return sic.getCSResourceManager().getFlashCopyRelationship(getId());
    }

    /**
     * @see com.ibm.gem.cache.DSReference#getResource()
     */
    @Override
    public DSResource getResource() {
        return getFlashCopyRelationship();
    }
}
