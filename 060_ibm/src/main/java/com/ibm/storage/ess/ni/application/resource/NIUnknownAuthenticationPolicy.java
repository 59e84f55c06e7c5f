package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * A policy known only by its ID and an active flag. Its ordering uses the ID alone.
 */
public interface NIUnknownAuthenticationPolicy extends NIAuthenticationPolicy
{
    public void setID(NIResourceID newID);

    public boolean isActive();

    /**
     * @param isActive -
     *              is the policy set to active?
     */
    public void setActive(boolean isActive);

    /**
     * Compares this object with the specified object for order.  Returns a
     * negative integer, zero, or a positive integer as this object is less
     * than, equal to, or greater than the specified object.
     *
     * Note: The natural ordering for NIUnknownAuthenticationPolicy is determined by the
     * IDs of the objects that are compared.
     *
     * @param   other The Object to be compared.
     * @return  a negative integer, zero, or a positive integer as this object
     * 	is less than, equal to, or greater than the specified object.
     */
    public int compareTo(Object other);
}
