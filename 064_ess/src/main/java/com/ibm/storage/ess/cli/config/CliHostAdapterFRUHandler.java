package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIHostAdapterFRU;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Vector;

public class CliHostAdapterFRUHandler extends CliFRUHandler {

    public CliHostAdapterFRUHandler() {
        super("CliHostAdapterFRUHandler");

    }

    /**
     *  This is the method that will construct the resource info by giving it class info about its resource
     *  @return resource info for this resource
     */
    protected Object[] getResourceInfo(){
        return new Object[] {NIHostAdapterFRU.class, NIESSID.class, "fru_id"};// NO_SIMFI_IDS //$NON-NLS-1$
    }

    /**
     * Override the superclass method
     * @return EnumInfo[]
     */
    protected CliEnumInfo[] getEnumInfo(boolean enableLastXMLLabel) {
    	CliEnumInfo[] info = super.getEnumInfo(enableLastXMLLabel);
    	// The listed order is not numeric order. The mapping is 0 online, 1 offline, 2
    	// coming_online, 3 going_offline and 4 failed.
    	Object[][] allValues2 = new Object[][] { { new Integer(0), "online" },//$NON-NLS-1$
    			{ new Integer(1), "offline" },//$NON-NLS-1$
    			{ new Integer(4), "failed" },//$NON-NLS-1$
    			{ new Integer(3), "going_offline" },//$NON-NLS-1$
    			{ new Integer(2), "coming_online" } };//$NON-NLS-1$
    	// The state labels are added to the inherited enumInfoState, while the array returned is
    	// the superclass's own.
    	enumInfoState.addEnumInfo(allValues2, enableLastXMLLabel);
    	return info;
    }    
    
    /**
     * Override the method to construct ServiceClassMethodInfo
     * @return CliHandler.ServiceClassMethodInfo
     */
    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        // This name must match the public getHostAdapterFRUs method below.
        return createMethodInfo(this, "getHostAdapterFRUs");
    }

    /**
     *  @return method info for this resource's get methods for the CLI properties
     */
    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        // Each row holds the CLI property name, the getter name, null and the value type. The
        // encl_id value comes from this handler's getEnclosureID.
        Object[][] result = new Object[][] {
        		getMethodInfoFRUID(),
        		{ "feature_code", "getFeatureCode", null, String.class },//$NON-NLS-1$ //$NON-NLS-2$
        		{ "if_ids", "getInterfaceID", null, int.class },//$NON-NLS-1$ //$NON-NLS-2$
        		{ "location", "getLocation", null, String.class },//$NON-NLS-1$ //$NON-NLS-2$
        		{ "state", "getFRUState", null, CliEnumInfo.class },//$NON-NLS-1$ //$NON-NLS-2$
        		getLocalHandlerGet("encl_id", "getEnclosureID", String.class),//$NON-NLS-1$ //$NON-NLS-2$
        };
        
        return result;
    }

    /**
     * Method to return the host adapter FRUs for the given IDs
     * @param allFRUIDs
     * @return Vector of host adapter FRUs
     * @throws Exception
     */
    public Vector getHostAdapterFRUs(NIESSID[] allFRUIDs) throws Exception {
        return getFRUs("getHostAdapterFRUs", allFRUIDs);
    }

    public String getEnclosureID(NIHostAdapterFRU fru){
        // The frame id and enclosure number are joined with a dash, e.g. frame "R1" and enclosure
        // 2 give "R1-2".
        return getFrameID(fru)+"-"+fru.getFRUEnclosureNumber();
    }
}
