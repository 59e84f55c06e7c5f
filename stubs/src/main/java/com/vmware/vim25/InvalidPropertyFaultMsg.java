// Stand-in for the virtualisation SDK's InvalidProperty fault (the SDK is not served).
package com.vmware.vim25;

public class InvalidPropertyFaultMsg extends Exception {

    private final Object faultInfo;

    public InvalidPropertyFaultMsg(String message, Object faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public Object getFaultInfo() {
        return faultInfo;
    }
}
