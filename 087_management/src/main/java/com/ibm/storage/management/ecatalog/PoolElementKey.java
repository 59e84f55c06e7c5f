package com.ibm.storage.management.ecatalog;

import java.io.Serializable;

/**
 * Serializable primary key of the PoolElement. Equality and hash code are
 * based on both the pool ID and the element ID.
 *
 */
public class PoolElementKey implements java.io.Serializable {
    /**
     * Fixed so serialized keys stay compatible; changing it makes keys serialized with the old
     * value fail to deserialize.
     */
    static final long serialVersionUID = 3206093459760846163L;
    /**
     * Public fields whose names match the bean's poolID and elementID fields, as container-managed
     * key classes need.
     */
    public String poolID;
    public String elementID;

    /**
     * The public no-argument constructor lets the container build the key before filling its
     * fields.
     */
    public PoolElementKey() {
        super();
    }

    public PoolElementKey(String poolID, String elementID) {
        super();
        this.poolID = poolID;
        this.elementID = elementID;
    }

    public boolean equals(Object otherKey) {
        if (otherKey instanceof PoolElementKey) {
            PoolElementKey temp = (PoolElementKey) otherKey;

            return poolID.equals(temp.poolID) &&
                elementID.equals(temp.elementID);
        }
        else
            return false;
    }

    /**
     * Sum of both hashes, so equal keys always hash alike. For example, IDs "a" and "b" give 97 +
     * 98 = 195. Swapping the IDs gives the same hash, and equals still tells the two keys apart.
     */
    public int hashCode() {
        return poolID.hashCode() + elementID.hashCode();
    }

    /**
     * @return Returns the poolID.
     */
    public String getPoolID() {
        return poolID;
    }

    /**
     * @param newPoolID The poolID to set.
     */
    public void setPoolID(String newPoolID) {
        this.poolID = newPoolID;
    }

    /**
     * @return Returns the elementID.
     */
    public String getElementID() {
        return elementID;
    }

    /**
     * @param newElementID The elementID to set.
     */
    public void setElementID(String newElementID) {
        this.elementID = newElementID;
    }
}
