/*
 * Result that wraps a single NIConsistencyGroupAttribute.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIConsistencyGroupAttributeResult extends NIResult
{
    public NIConsistencyGroupAttribute getConsistencyGroupAttribute();
}
