/*
 * Result carrying a single storage plex user name as a String.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIStoragePlexUserNameResult extends NIResult
{
    public String getStoragePlexUserName();
}
