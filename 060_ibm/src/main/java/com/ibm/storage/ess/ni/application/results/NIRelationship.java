/*
 * Pairs two resource IDs with the attributes describing the relationship between them.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

public interface NIRelationship
{
    public NIResourceIDPair getResourcePair();

    public NIAttribute getAttributes();
}
