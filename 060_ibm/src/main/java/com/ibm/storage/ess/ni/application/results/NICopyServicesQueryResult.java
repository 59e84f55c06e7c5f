/*
 * Result contract exposing a raw Vector of relationships and a settable Boolean full-ownership
 * flag.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.Vector;

public interface NICopyServicesQueryResult extends NIResult
{
    public Vector getRelationshipList();
    public void setFullyOwner(Boolean isFully);
    public Boolean isFullyOwnerOfRelations();
}
