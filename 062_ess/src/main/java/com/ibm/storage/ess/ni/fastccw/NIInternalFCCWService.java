/*
 * Declares the operations of this service as an interface, each able to throw the same set of NI
 * server and IO exceptions.
 */
package com.ibm.storage.ess.ni.fastccw;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.exception.NIIOException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

public interface NIInternalFCCWService
{
    /**
     * connect, send, read, close and ack each take the caller's NIClientConnectionToken, return
     * NIFastCCWData, and carry the same required-permission annotation naming
     * MANAGE_MIRRORING_PATHS.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    public NIFastCCWData connect(NIClientConnectionToken clientToken) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException;
    
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    public NIFastCCWData send(NIClientConnectionToken clientToken,NIFastCCWData data) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException;
    
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    public NIFastCCWData read(NIClientConnectionToken clientToken) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException;
    
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    public NIFastCCWData close(NIClientConnectionToken clientToken) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException;
    
    /**
     * The sequence number is a Long, the same type that NIFastCCWIOStreamServer collects in its
     * ack set.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    public NIFastCCWData ack(NIClientConnectionToken clientToken,Long sequenceNumber) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException;
    
    /**
     * Unlike the other token operations, it returns nothing.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    public void setServerTimeout(NIClientConnectionToken clientToken, long timeout) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException;
    
    /**
     * The only method without a token parameter and the only one whose annotation sets isMandatory
     * instead of naming a permission; it returns the token as a String.
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public String getClientToken() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException;
}
