// Stand-in for the virtualisation SDK's about information (the SDK is not served): the identity of
// the center.
package com.vmware.vim25;

public class AboutInfo {

    private String instanceUuid;

    public String getInstanceUuid() {
        return instanceUuid;
    }

    public void setInstanceUuid(String instanceUuid) {
        this.instanceUuid = instanceUuid;
    }
}
