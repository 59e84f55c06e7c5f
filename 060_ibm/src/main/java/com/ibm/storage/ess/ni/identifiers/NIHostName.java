package com.ibm.storage.ess.ni.identifiers;

/**
 * This abstract class forms the base of all host name that are generally derived from an FQDN of a host.
 * <br>
 * A NIHostName is a name of a host. It does not matter where the host is (which ESS for example) or what resource paths it is on.
 * The NIHostName will always signal that host.
 */
public abstract class NIHostName extends NIResourceID {

    /**
     * Protected, so only subclasses and this package can read the name.
     */
    protected abstract String getName();
}
