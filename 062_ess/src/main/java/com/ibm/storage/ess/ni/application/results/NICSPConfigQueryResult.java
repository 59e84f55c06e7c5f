/*
 * Adds no members; it only gives NIConfigQueryResult a narrower type.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NICSPConfigQueryResult extends NIConfigQueryResult{

}
