package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.hw.common.VolumeIdentification;
import com.ibm.storage.hw.ec.svc.SVCECConstants;

import java.io.Serializable;

/**
 * A virtual disk of an SVC cluster, built from its element ID
 * "SVC:VOL:<cluster>:<I/O group>:<virtual disk ID>" (for SVC volumes the element ID is also the
 * key). Its text form is that element ID.
 */
public class SVCVolumeIdentification implements Serializable, VolumeIdentification {

    private static final long serialVersionUID = 1L;

    private String systemName;
    private String ioGroup;
    private int deviceID;

    /** A bean to fill by its setters, as the SOAP services read volumes. */
    public SVCVolumeIdentification() {
    }

    public SVCVolumeIdentification(String elementID) throws VolumeBuildException {
        if (elementID == null) {
            throw new VolumeBuildException("no SVC volume ID");
        }
        String[] t = elementID.split(SVCECConstants.stringSeparator());
        if (t.length != 5 || !t[0].equals(SVCECConstants.deviceTypeConstant())
                || !t[1].equals(SVCECConstants.volumeConstant()) || t[2].length() == 0) {
            throw new VolumeBuildException(elementID + " is not an SVC volume ID");
        }
        try {
            this.deviceID = Integer.parseInt(t[4]);
        } catch (NumberFormatException e) {
            throw new VolumeBuildException(elementID + ": virtual disk ID " + t[4] + " is not a number");
        }
        this.systemName = t[2];
        this.ioGroup = t[3];
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setIOGroup(String ioGroup) {
        this.ioGroup = ioGroup;
    }

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    /** The name of the cluster. */
    public String getSystemName() {
        return systemName;
    }

    public String getIOGroup() {
        return ioGroup;
    }

    /** The virtual disk ID within the cluster. */
    public int getDeviceID() {
        return deviceID;
    }

    /** The element key of an SVC volume is its element ID (its text form). */
    public String getElementKey() {
        return toString();
    }

    public boolean equals(Object o) {
        return o instanceof SVCVolumeIdentification && toString().equals(o.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        String s = SVCECConstants.stringSeparator();
        return SVCECConstants.deviceTypeConstant() + s + SVCECConstants.volumeConstant() + s + systemName + s + ioGroup + s
                + deviceID;
    }
}
