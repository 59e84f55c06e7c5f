/*
 * Result type for code load commands that declares no members beyond NIResult.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NICodeLoadResult extends NIResult
{
}
