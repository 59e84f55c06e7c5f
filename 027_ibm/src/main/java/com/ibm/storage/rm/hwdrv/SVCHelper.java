package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.ec.svc.SVCECConstants;

import java.util.StringTokenizer;

public class SVCHelper {
    
    static public int parseSVCDeviceID(String arg) throws VolumeBuildException
    {
        SVCVolumeIdentification rlcVolGroup = new SVCVolumeIdentification(arg);
        return rlcVolGroup.getDeviceID();
    }
    
    static public String parseSVCStoragePool(String arg) throws VolumeBuildException
    {
        SVCVolumeIdentification rlcVolGroup = new SVCVolumeIdentification(arg);
        // The value returned is the identification's I/O group.
        return rlcVolGroup.getIOGroup();
    }
    
    /**
     * Compute a device name in the form
     * deviceType:sourceSystemName::deviceType:targetSystemName
     * 
     * @param src The source volume identification
     * @param tgt The target volume identification
     * 
     * @return The computed device name
     */
    static public String computeDriverName( Object src, Object tgt ) {
        // Both arguments must be SVCVolumeIdentification; anything else throws ClassCastException.
        SVCVolumeIdentification source = (SVCVolumeIdentification)src;
        SVCVolumeIdentification target = (SVCVolumeIdentification)tgt;
        // The output is the exact layout parseName expects: four tokens once the "::" separator is
        // collapsed.
        String newName = new String(SVCECConstants.deviceTypeConstant()+":"+source.getSystemName()+"::"+SVCECConstants.deviceTypeConstant()+":"+target.getSystemName());
        return newName;
    }
    
    /*
     * These two static indexes can be used to parse fields of the 
     * Driver String into their specific components.
     */
    static public int SOURCE_SYSTEM_NAME=0;
    static public int TARGET_SYSTEM_NAME=1;
    
    /**
     * Parse the driver name into its various components
     * @param driverName - The driver name string to parse
     * @return An object array containing the various elements 
     * from the name.  The elements have a defined index
     * order. (See static elements above)
     */
    static public Object[] parseName(String driverName) {
        // The array has four slots, but only the two system-name indexes are ever filled.
        Object[] result = new Object[4];

        // StringTokenizer skips empty tokens, so "T:srcA::T:tgtB" yields four tokens: T, srcA, T,
        // tgtB.
        StringTokenizer st = new StringTokenizer(driverName, ":");

        // A system name that is empty or contains ':' changes the count, and the name is then
        // rejected.
        if (st.countTokens() == 4) {
            // The device-type tokens at positions 1 and 3 are discarded.
            st.nextToken();
            result[SOURCE_SYSTEM_NAME] = st.nextToken();
            st.nextToken();
            result[TARGET_SYSTEM_NAME] = st.nextToken();
            
            return result;
        } else {
            // Driver Name is in an unknown format
            return null;
        }

    }


    
}
