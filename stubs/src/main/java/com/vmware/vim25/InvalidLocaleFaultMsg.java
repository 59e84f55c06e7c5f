// Stand-in for the virtualisation SDK's InvalidLocale fault (the SDK is not served).
package com.vmware.vim25;

public class InvalidLocaleFaultMsg extends Exception {

    private final Object faultInfo;

    public InvalidLocaleFaultMsg(String message, Object faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public Object getFaultInfo() {
        return faultInfo;
    }
}
