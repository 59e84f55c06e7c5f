/*
 * Decodes ESS events from raw event data and registers the ESS listener type ahead of those
 * inherited from the base event. getListenerTypes builds the shared static listener array on first
 * use. extractNIESS walks a fixed-layout record, advancing a running offset past each field's
 * width and skipping unused fields by width alone. It then converts the kept values through the
 * converter classes into one NIESSImpl.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIESSEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.resource.NIESSImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

/**
 * The impl of the event related to ESS.
 */
public class NIESSEventImpl extends NIEventImpl implements NIESSEvent, NIEventExtractionConstants
{

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    //______________________________________________________________________________________
    //private class members


    /**
     * The reference to the list of Listeners
     */
    private static volatile Class[] listenerTypes =  null;


    /**
     * Get the listener Types.
     * @return the Types.
     */
    public Class[] getListenerTypes()
    {
        // The array is built lazily on first call and shared by every instance of this class.
        if (NIESSEventImpl.listenerTypes ==  null)
        {
            this.buildListenerTypes();
        }

        return NIESSEventImpl.listenerTypes;
    }


    /**
     * Builds the Listener Types.
     */
    private void buildListenerTypes()
    {
        // Assembles the array in a local variable and assigns the volatile field only at the end,
        // so another thread sees either null or a fully filled array.
        Class[] parentListeners = super.getListenerTypes(  );
        Class[] types =  new Class[parentListeners.length + 1];
        // The ESS listener goes first and the parent's types follow; if the parent returns 2
        // types, the result holds 3.
        types[ 0 ] = NIESSEventListener.class;
        System.arraycopy(parentListeners,
                         0,
                         types,
                         1,
                         parentListeners.length);
        NIESSEventImpl.listenerTypes = types;
    }


	/**
	 * Extracts an NIESS from the byte array.
	 * @param byteArray the byte array to read from
	 * @param base the starting offset of the data
	 * @param reef unused
	 * @return NIESS
	 */
	protected NIESS extractNIESS(NIByteArray byteArray, int base, boolean reef)
	{
		NIESS resource = null;
		// Every read is at base plus this running offset, so each field's width must be added
		// exactly once, in the order the fields occur in the record.
		int offset = 0;
				
        offset += 18; // Skip sf_image_mtms
        String StorageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
        offset += 18;

        // The model comes only from parsing the MTMS string; the 18 bytes skipped just before it
        // are never read.
        String model = (new NIMtmsParser(StorageFacilityImageMTMS)).getModel();
        
        offset += 4;	//Skip Attached LPAR
        String userName = byteArray.extractString(base + offset, 33, "utf-8");
        offset += 33;
        
        String wwnnStr = byteArray.extractString(base + offset, 17);
        offset += 17;
        NIESSID essID;
        // An empty string gives an ID from the MTMS alone; otherwise the text is read as
        // hexadecimal ("1A" gives 26), and non-hex text makes Long.parseLong throw
        // NumberFormatException.
        if (wwnnStr.length() > 0){
			essID = new NIESSID(StorageFacilityImageMTMS, Long.parseLong(wwnnStr, 16));
		} else {
			essID = new NIESSID(StorageFacilityImageMTMS);
		}
        
        String userDescription = byteArray.extractString(base + offset, 257);
        offset += 257;
        
        // After the four strings and this 1024-byte skip, offset is 1371 relative to base.
        offset += 1024; //Skip VolumeGroups
        
        offset += 4;
        // Each of the next three reads comes after its own 4-byte advance, so the two flags and
        // the volume group number are read at 1375, 1379 and 1383.
        boolean limitEssNetCS = byteArray.extractBooleanZeroFalse(base + offset);
        
        offset += 4;
        boolean essNetCSEnabled = byteArray.extractBooleanZeroFalse(base + offset);
        
        offset += 4;
        NIVolumeGroupID essNetCSVolumeGroup = new NIVolumeGroupID(essID, byteArray.extractInt(base + offset));
        
        // skip the fields up to the requested state
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;
        
        // The seven skips above move the offset from 1383 to 1411, where the requested state is
        // read.
        NIESSState requestedState = NIOptionConverter.toNIESSState(byteArray.extractInt(base + offset));
        offset += 4;
        offset += 13; // reserved
        // The requested state at 1411, a 4-byte advance and the 13-byte gap put this read at 1428.
        NIESSState state = NIOptionConverter.toNIESSState(byteArray.extractInt(base + offset));	//createState
        offset += 4;
        
        // skip the fields up to the auto data relocation mode
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;
        
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;
        
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;
        offset += 4;

		int smartTierMode=0;
        // The seventeen 4-byte skips move the offset from 1432 to 1500, where the int-coded modes
        // begin.
        int rsAutoDataRelocation = byteArray.extractInt(base + offset);
        smartTierMode = NIMiscConverter.toNISmartTierMode(rsAutoDataRelocation);
        offset += 4;
        
        
        int smartTierMonitorMode=0;
        int rsAutoDataRelocationMonitorMode = byteArray.extractInt(base + offset);
        smartTierMonitorMode = NIMiscConverter.toNISmartTierMonitoringMode(rsAutoDataRelocationMonitorMode);
        offset += 4;
        
        // Kept as a raw int; it becomes true at the constructor only when it equals exactly 1.
        int rsAllowHostPreCheck = byteArray.extractInt(base + offset);
        // int to boolean
        offset += 4;
        
        int ioPriorityManagerMode=0;
        int rsIOPriorityManagerMode = byteArray.extractInt(base + offset);
        ioPriorityManagerMode = NIMiscConverter.toNiIoPriorityManagementMode(rsIOPriorityManagerMode);
        offset += 4;
        
        int tritonMode=0; //RS_ET_COOPERATIVE_CACHING_MODE
        int rsETCooperativeCaching = byteArray.extractInt(base + offset); 
        tritonMode = NIMiscConverter.toNiTritonMode(rsETCooperativeCaching);
        offset += 4;
        
        int mirrorCoordinationMode=0;
        int rsMirrorCoordinationMode = byteArray.extractInt(base + offset);
        mirrorCoordinationMode = NIMiscConverter.toNiMirrorCoordinationMode(rsMirrorCoordinationMode);
        offset += 4;
        
        // The 17-byte string at 1524 ends at 1541, so the three RAID switch ints that follow are
        // read at 1541, 1545 and 1549.
        String rsCDACommittedBundleVrmf = byteArray.extractString(base + offset, 17);
		offset += 17;
		
		int ssdRaid10Array=0;
        int rsSsdRaid10Array = byteArray.extractInt(base + offset);
        ssdRaid10Array = NIMiscConverter.toNiSSDRaid10SwitchStatus(rsSsdRaid10Array);
        offset += 4;
		
		int nearlineRaid10Array=0;
        int rsNearlineRaid10Array = byteArray.extractInt(base + offset);
        nearlineRaid10Array = NIMiscConverter.toNiNLRaid10SwitchStatus(rsNearlineRaid10Array);
        offset += 4;
        
        int ssdRaid6Array=0;
        int rsSsdRaid6Array = byteArray.extractInt(base + offset);
        ssdRaid6Array = NIMiscConverter.toNiSSDRaid6SwitchStatus(rsSsdRaid6Array);
        offset += 4;

        // Zeros and null fill the constructor slots this record does not supply.
        resource=new NIESSImpl(essID, userName, userDescription, limitEssNetCS, essNetCSEnabled, essNetCSVolumeGroup, requestedState, state, model, 0, 0, 0, 0, null,
				rsAllowHostPreCheck==1, smartTierMode, smartTierMonitorMode, ioPriorityManagerMode, tritonMode,mirrorCoordinationMode, rsCDACommittedBundleVrmf, ssdRaid10Array, nearlineRaid10Array, ssdRaid6Array);
        
        return resource;
	}
}
