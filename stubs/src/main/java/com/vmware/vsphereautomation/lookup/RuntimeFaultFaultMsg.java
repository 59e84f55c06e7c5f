// Stand-in for the virtualisation SDK's lookup service runtime fault (the SDK is not served).
package com.vmware.vsphereautomation.lookup;

public class RuntimeFaultFaultMsg extends Exception {

    private final Object faultInfo;

    public RuntimeFaultFaultMsg(String message, Object faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public Object getFaultInfo() {
        return faultInfo;
    }
}
