// Stand-in for the virtualisation SDK's InvalidLogin fault (the SDK is not served).
package com.vmware.vim25;

public class InvalidLoginFaultMsg extends Exception {

    private final Object faultInfo;

    public InvalidLoginFaultMsg(String message, Object faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public Object getFaultInfo() {
        return faultInfo;
    }
}
