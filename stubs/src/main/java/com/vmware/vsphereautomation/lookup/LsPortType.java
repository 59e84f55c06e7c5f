// Stand-in for the virtualisation SDK's lookup service port (the SDK is not served).
package com.vmware.vsphereautomation.lookup;

import java.util.List;

public interface LsPortType {

    /** The registrations of the given service type. */
    List<LookupServiceRegistrationInfo> list(String serviceType) throws RuntimeFaultFaultMsg;
}
