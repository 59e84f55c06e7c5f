/*
 * Value type that pairs a domain id with a resource id and carries a user name beside them.
 * Ordering, equality and hashing look only at the two ids. compareTo checks the domain id first
 * and moves on to the resource id only on a tie, and it accepts null at each level. As a result,
 * instances that differ only in user name compare as 0, are equal and share a hash code.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.Serializable;

/**
 * 
 * This class holds a domain id, a resource id and a user name.
 *  
 */
public class StorageComplexID implements Serializable, Comparable
{
    //-------------------------------------------------------------------------
    // This method creates a StorageComplexID.
    //-------------------------------------------------------------------------
    public StorageComplexID( EssDomainID domainID,
        NIResourceID resourceID, String userName )
    {
        // Assignment goes through the public, overridable setters, so a subclass override also
        // runs during construction.
        setDomainID( domainID );
        setResourceID( resourceID );
        setUserName( userName );
    }

    //-------------------------------------------------------------------------
    // Set the domain id
    //-------------------------------------------------------------------------
    public void setDomainID( EssDomainID domainID )
    {
        this.domainID = domainID;
    }

    //-------------------------------------------------------------------------
    // Get the domain id
    //-------------------------------------------------------------------------
    public EssDomainID getDomainID()
    {
        return domainID;
    }

    //-------------------------------------------------------------------------
    // Set the resource id
    //-------------------------------------------------------------------------
    public void setResourceID( NIResourceID resourceID )
    {
        this.resourceID = resourceID;
    }

    //-------------------------------------------------------------------------
    // Get the resource id
    //-------------------------------------------------------------------------
    public NIResourceID getResourceID()
    {
        return resourceID;
    }

    //-------------------------------------------------------------------------
    // Set the username
    //-------------------------------------------------------------------------
    public void setUserName( String name )
    {
        userName = name;
    }

    //-------------------------------------------------------------------------
    // Get the username
    //-------------------------------------------------------------------------
    public String getUserName()
    {
        return userName;
    }

    //-------------------------------------------------------------------------
    // Compare the object.
    //-------------------------------------------------------------------------
    public int compareTo( Object other )
    {
        // Starts at 0, so equal domain ids, or two null ones, leave it unchanged and the resource
        // id check runs.
        int indCompare = 0;

        // Compare domain id
        StorageComplexID spID = (StorageComplexID) other;
        // The cast throws ClassCastException for any other type, and a null argument fails here
        // with NullPointerException.
        EssDomainID newDomainID = spID.getDomainID();
        EssDomainID oldDomain = this.getDomainID();

        // A null id on the argument against a non-null id here gives -1, so in ascending order
        // non-null ids come before null ones.
        if( null == newDomainID && null != oldDomain )
        {

            indCompare = -1;

        }
        else if( null != newDomainID && null == oldDomain )
        {

            indCompare = 1;

        }
        else if( null == newDomainID && null == oldDomain )
        {

            indCompare = 0;

        }
        else if( !newDomainID.equals( oldDomain ) )
        {

            // The argument's id is compared against this one, so the direction is
            // other-versus-this. If the argument's id compares greater, the result is positive and
            // this instance sorts after it, which puts non-null ids in descending order.
            indCompare = newDomainID.compareTo( oldDomain );

        }

        // Compare resource id
        if( indCompare == 0 )
        {
            // Reached only when the domain ids tie. The resource ids follow the same null rule and
            // the same other-versus-this comparison.
            NIResourceID newEssID = spID.getResourceID();
            NIResourceID oldEssID = this.getResourceID();

            if( null == newEssID && null != oldEssID )
            {

                indCompare = -1;
            }
            else if( null != newEssID && null == oldEssID )
            {

                indCompare = 1;
            }
            else if( null == newEssID && null == oldEssID )
            {

                indCompare = 0;
            }
            else if( !newEssID.equals( oldEssID ) )
            {

                indCompare = newEssID.compareTo( oldEssID );
            }
        }

        return indCompare;

    }

    //-------------------------------------------------------------------------
    // Check if two objects are equal
    //-------------------------------------------------------------------------
    public boolean equals( Object obj )
    {
        boolean isEqual = false;
        if( obj instanceof StorageComplexID )
        {

            StorageComplexID spID = (StorageComplexID) obj;
            // Equality comes from compareTo called on the argument, so it holds whenever both id
            // levels are equal or both null, whatever the user names are.
            return ( spID.compareTo( this ) == 0 );

        }
        // Arguments that are not a StorageComplexID, including null, return false.
        return isEqual;
    }

    //-------------------------------------------------------------------------
    // Return a hash code consistent with equals; userName is ignored.
    //-------------------------------------------------------------------------
    public int hashCode()
    {
        // Uses the same two ids that equals looks at and counts a null id as 0. For example, a
        // domain hash of 5 with a null resource id gives 31 * 5 + 0 = 155.
        int hash = ( null == domainID ) ? 0 : domainID.hashCode();
        hash = 31 * hash + ( ( null == resourceID ) ? 0 : resourceID.hashCode() );
        return hash;
    }

    //-------------------------------------------------------------------------
    // This method returns a string representation of the domain and resource
    // ids.
    //-------------------------------------------------------------------------
    public String toString()
    {
        StringBuffer StorageComplexIDString = new StringBuffer();
        // Both ids are appended with no separator, and StringBuffer writes a null id as the text
        // null.
        StorageComplexIDString.append( this.getDomainID() );
        StorageComplexIDString.append( this.getResourceID() );
        return StorageComplexIDString.toString();
    }

    // local variables
    private EssDomainID domainID = null;
    private NIResourceID resourceID = null;
    private String userName = null;

}
