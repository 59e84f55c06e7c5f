// Stand-in for the virtualisation SDK's web services port (the SDK is not served): the calls the
// library makes on a virtualisation center. standin.vcenter.VCenterStandIn answers them from an
// in-memory inventory.
package com.vmware.vim25;

import java.util.List;

public interface VimPortType {

    /** The service content of the center; _this is the ServiceInstance reference. */
    ServiceContent retrieveServiceContent(ManagedObjectReference _this) throws RuntimeFaultFaultMsg;

    /** The requested properties of the requested objects; one ObjectContent per object. */
    List<ObjectContent> retrieveProperties(ManagedObjectReference _this, List<PropertyFilterSpec> specSet)
            throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg;

    /**
     * The virtual machine (vmSearch) or host with the given UUID, instance UUID when instanceUuid
     * is set, below datacenter or anywhere when it is null; null when there is none.
     */
    ManagedObjectReference findByUuid(ManagedObjectReference _this, ManagedObjectReference datacenter, String uuid,
            Boolean vmSearch, Boolean instanceUuid) throws RuntimeFaultFaultMsg;

    /**
     * Opens a session for the SAML token that VimService.SAML_TOKEN_PROPERTY of the request context
     * holds; the session cookie comes back in the response headers.
     */
    UserSession loginByToken(ManagedObjectReference _this, String locale)
            throws InvalidLocaleFaultMsg, InvalidLoginFaultMsg, RuntimeFaultFaultMsg;

    /** Ends the session of the request's cookie. */
    void logout(ManagedObjectReference _this) throws RuntimeFaultFaultMsg;
}
