/*
 * Marker subtype of NIResult that declares no methods of its own.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIRemoteCodeLoadResult extends NIResult
{
}
