package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Session event relating to the members of a session; the bitmap marks
 * the volumes concerned.
 */
public interface NISessionMemberEvent extends NISessionEvent
{
    /**
     * Returns the bitmap in internal form; leading bit signifies the first device, etc.
     */
    public byte[] getBitmap();
}
