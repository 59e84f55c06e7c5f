/*
 * Query result that returns the queried configuration resources as an untyped List.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.List;

/**
 * Implements the NIConfigQueryResult interface.
 */
public interface NIConfigQueryResult extends NIResult
{
    public List getResourceList();
}
