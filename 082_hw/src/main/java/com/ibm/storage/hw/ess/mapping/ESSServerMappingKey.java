/*
 * Composite primary key that pairs an ESS name with a server location. equals and hashCode both
 * use both fields, so two keys made from the same pair match.
 */
package com.ibm.storage.hw.ess.mapping;

import java.io.Serializable;

/**
 * The key used to hold unique ESS server mappings.
 */
public class ESSServerMappingKey implements Serializable 
{
    static final long serialVersionUID = 3206093459760846163L;

    /**
     * The server location name.
     */
    public String serverLocation;

    /**
     * The ESS name.
     */
    public String essName;

    /**
     * Leaves both fields null, and equals or hashCode then throw NullPointerException until the
     * fields are set.
     */
    public ESSServerMappingKey()
    {
    }

    public ESSServerMappingKey(String essName, String serverLocation)
    {
        this.essName = essName;
        this.serverLocation = serverLocation;
        
    }

    public boolean equals(Object otherKey)
    {
        if(otherKey instanceof ESSServerMappingKey)
        {
            ESSServerMappingKey other = (ESSServerMappingKey)otherKey;
            // Needs a non-null essName and serverLocation on this key.
            return essName.equals(other.essName) && serverLocation.equals(other.serverLocation);
        }
        return false;
    }
    
    public int hashCode()
    {
        // Adding the two hashes lets swapped pairs collide: ("a","b") and ("b","a") get the same
        // hash but are not equal.
        return essName.hashCode() + serverLocation.hashCode();
    }
}
