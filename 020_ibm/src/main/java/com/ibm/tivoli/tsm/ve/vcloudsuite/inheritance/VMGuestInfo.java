package com.ibm.tivoli.tsm.ve.vcloudsuite.inheritance;

/**
 * A virtual machine and the storage its disks take, in MB.
 */
public class VMGuestInfo {

    private final String moref;
    private final String name;
    private final int sizeMB;

    public VMGuestInfo(String moref, String name, int sizeMB) {
        this.moref = moref;
        this.name = name;
        this.sizeMB = sizeMB;
    }

    public String getMoref() {
        return moref;
    }

    public String getName() {
        return name;
    }

    public int getSizeMB() {
        return sizeMB;
    }
}
