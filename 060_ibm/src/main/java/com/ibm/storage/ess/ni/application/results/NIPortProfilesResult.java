/*
 * Result that exposes port profile names as an array of strings.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIPortProfilesResult extends NIResult
{
    public String[] portProfiles();
}
