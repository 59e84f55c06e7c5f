// Stand-in for the virtualisation SDK's storage summary of a virtual machine (the SDK is not
// served): the bytes its disks take on the datastores.
package com.vmware.vim25;

public class VirtualMachineStorageSummary {

    private long committed;

    public long getCommitted() {
        return committed;
    }

    public void setCommitted(long committed) {
        this.committed = committed;
    }
}
