package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.Relationship;

import java.util.Arrays;

/**
 * A FlashCopy relationship between two ESS volumes, with the copy modes the device reports
 * for it and, for the FlashCopy of a Global Mirror session, its sequence number.
 */
public class ESSPITRelationship extends Relationship {

    private static final long serialVersionUID = 1L;

    private int[] copyModes = new int[0];
    private long asyncSequenceNumber;

    public ESSPITRelationship(ESSVolumeIdentification source, ESSVolumeIdentification target, String name) {
        super(source, target, name);
    }

    public boolean hasCopyMode(int mode) {
        for (int i = 0; i < copyModes.length; i++) {
            if (copyModes[i] == mode) {
                return true;
            }
        }
        return false;
    }

    public void setCopyModes(int[] copyModes) {
        this.copyModes = copyModes == null ? new int[0] : copyModes.clone();
    }

    public long getAsyncSequenceNumber() {
        return asyncSequenceNumber;
    }

    public void setAsyncSequenceNumber(long asyncSequenceNumber) {
        this.asyncSequenceNumber = asyncSequenceNumber;
    }

    public String toString() {
        return super.toString() + " modes " + Arrays.toString(copyModes);
    }
}
