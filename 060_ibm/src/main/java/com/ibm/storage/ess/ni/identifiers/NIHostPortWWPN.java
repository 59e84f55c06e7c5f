package com.ibm.storage.ess.ni.identifiers;

/**
 * A WWPN is a unique identifier for a HostPort . This class is used to pair WWPN with {@link com.ibm.storage.ess.ni.identifiers.NIHostPortID}
 */
public abstract class NIHostPortWWPN extends NIResourceID {

    /**
     * Keep this value fixed, or instances serialized with the old value will fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @return the WWPN of this host port. Note this may not mean anything at a particular moment in time if the port does not exist on the ESS.
     */
    protected abstract long getWWPN();
}
