/*
 * Session result type that adds no members to NIResult.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NISessionResult extends NIResult
{
}
