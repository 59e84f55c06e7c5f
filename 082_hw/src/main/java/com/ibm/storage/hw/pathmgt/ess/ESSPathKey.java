/*
 * Primary key for a path, made of type, ID and server location, with equals and hashCode both
 * using all three fields.
 */
package com.ibm.storage.hw.pathmgt.ess;

public class ESSPathKey
implements java.io.Serializable
{
    static final long      serialVersionUID = 3206093459760846163L;
    public Integer     pathType;
    public String  pathID;
    public String  serverLocation;

    /**
     * Required public constructor
     */
    public ESSPathKey()
    {}

    /**
     * Constructor
     */
    public ESSPathKey(String pathID, Integer pathType, String serverLocation)
    {
        this.pathType = pathType;
        this.pathID = pathID;
        this.serverLocation = serverLocation;
    }

    /**
     * Equals method
     */
    @Override
    public boolean equals(Object otherKey)
    {
        if (otherKey instanceof ESSPathKey)
        {
            ESSPathKey other = (ESSPathKey) otherKey;
            // All three fields of this key must be non-null, or a NullPointerException is raised;
            // null fields on other simply yield false.
            return pathType.equals(other.pathType) &&
                   pathID.equals(other.pathID) &&
                   serverLocation.equals(other.serverLocation);
        }
        return false;
    }

    /**
     * hashCode method
     */
    @Override
    public int hashCode()
    {
        // A plain int sum that can overflow and wrap. For example, type 2 with ID "A" and location
        // "B" gives 2 + 65 + 66 = 133. Swapping ID and location gives the same hash, even though
        // equals is false.
        return pathType.hashCode() + pathID.hashCode() + serverLocation.hashCode();
    }
}
