/*
 * Decodes one storage facility image record from a fixed-layout byte buffer into an NIESS
 * resource, and puts NIESSEventListener first among this event's listener types. extractNIESS
 * moves a running offset forward from a caller-given base. It reads fixed-width strings and 4-byte
 * integers, steps over fields it does not use, and converts raw codes through NIOptionConverter
 * and NIMiscConverter before passing everything to the NIESSImpl constructor. getListenerTypes
 * builds its array lazily and keeps it in a static field that all instances share.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.resource.NIESSImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

public class NIESSEventImpl extends NIEventImpl implements NIESSEvent, NIEventExtractionConstants {
    private static final long serialVersionUID = 1L;

    public static final Logger logger =
                                        NILoggerFactory.getLogger(NIESSEvent.class);

 
    /**
     * Filled on the first getListenerTypes call. It is volatile so that a thread which sees a
     * non-null value also sees the array elements written before the array was published.
     */
    private static volatile Class[] listenerTypes = null;

    /**
     * Get an array of listener types that will be notified for this event.
     *
     * @return array of listener types
     */
    @Override
    public Class[] getListenerTypes() {
        // Two threads may both see null and both build the array; each builds the same content, so
        // whichever write lands last leaves the same result.
        if (listenerTypes == null) buildListenerTypes();
        return listenerTypes;
    }

    /**
     * Build individual listener type.
     */
    private void buildListenerTypes() {
        // The array is filled in a local variable and assigned to the static field only once
        // complete. With two parent types the result has three entries, with NIESSEventListener at
        // index 0.
        Class[] parentListeners = super.getListenerTypes();
        Class[] types = new Class[parentListeners.length+1];
        types[0] = NIESSEventListener.class;
        System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
        listenerTypes = types;
    }

    /**
     * Fields are read at base plus a running offset; widths are in bytes, integers take 4. For
     * example, userName starts at base+40 (18 skipped, 18 for the MTMS, 4 skipped), and the last
     * field read, the enterprise RAID5 RPQ value, sits at base+2013.
     */
    protected NIESS extractNIESS(NIByteArray byteArray, int base, boolean reef) {
        NIESS resource = null;

        int offset = 0;
	// The first 18 bytes are stepped over, so the MTMS string is read from base+18.
	offset += 18;
        String StorageFacilityImageMTMS = byteArray.extractString(base+offset, 18);
        offset += 18;
	// The model is parsed out of the MTMS string rather than read from its own field.
	String model = new NIMtmsParser(StorageFacilityImageMTMS).getModel();
        offset += 4; 
        // userName is decoded as UTF-8, while the other strings here are read without an explicit
        // encoding.
        String userName = byteArray.extractString(base+offset, 33, "utf-8");
        offset += 33;
	String wwnnStr = byteArray.extractString(base + offset, 17);
	offset += 17;
        NIESSID essID;
	// An empty WWNN field gives an ID built from the MTMS alone. Otherwise the field is parsed as
	// hexadecimal, and a non-hex value makes Long.parseLong throw NumberFormatException out of
	// this method.
	if(wwnnStr.length() > 0) {
	    essID = new NIESSID(StorageFacilityImageMTMS, Long.parseLong(wwnnStr, 16));
	} else {
	    essID = new NIESSID(StorageFacilityImageMTMS);
	}
        String userDescription = byteArray.extractString(base+offset, 257);
        offset += 257;
        // Skips 1024 bytes and then a 4-byte field that are not read, which puts limitEssNetCS at
        // base+1375.
        offset += 1024;
        offset += 4;
	boolean limitEssNetCS = byteArray.extractBooleanZeroFalse(base+offset);
	offset += 4; 
	boolean essNetCSEnabled = byteArray.extractBooleanZeroFalse(base+offset);        
	offset += 4; 
	// The volume group ID is scoped to essID, so it can only be built after the WWNN branch above.
	NIVolumeGroupID essNetCSVolumeGroup = new NIVolumeGroupID(essID, byteArray.extractInt(base+offset));
        offset += 4; 
        // Seven 4-byte fields are skipped, so requestedState is read at base+1411.
        offset += 4;
        offset += 4;		
        offset += 4;
	offset += 4;
	offset += 4;		
        offset += 4;
	NIESSState requestedState = NIOptionConverter.toNIESSState(byteArray.extractInt(base+offset));
        offset += 4; 
	// A 13-byte field is skipped, which puts the current state at base+1428. The state's own 4
	// bytes plus seventeen skipped 4-byte fields then lead to the Easy Tier mode at base+1500.
	offset += 13;
	NIESSState state = NIOptionConverter.toNIESSState(byteArray.extractInt(base+offset));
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
	offset += 4;		
	int smartTierMode = 0;
        int rsAutoDataRelocation = byteArray.extractInt(base+offset);
        smartTierMode = NIMiscConverter.toNISmartTierMode(rsAutoDataRelocation);
	offset += 4;

	int smartTierMonitorMode = 0;
        int rsAutoDataRelocationMonitorMode = byteArray.extractInt(base+offset);
        smartTierMonitorMode = NIMiscConverter.toNISmartTierMonitoringMode(rsAutoDataRelocationMonitorMode);
	offset += 4;

	// Only a raw value of exactly 1 becomes true in the constructor call; 0 or any other value
	// means false.
	int rsAllowHostPreCheck = byteArray.extractInt(base+offset);
	offset += 4;

	int rsIOPriorityManagerMode = byteArray.extractInt(base+ offset);
	int ioPriorityManagerMode = NIMiscConverter.toNiIoPriorityManagementMode(rsIOPriorityManagerMode);
	offset += 4;
	// A 4-byte field after the I/O priority mode is skipped.
	offset += 4;
	
	int rsMirrorCoordinationMode = byteArray.extractInt(base + offset);
	int mirrorCoordinationMode = NIMiscConverter.toNiMirrorCoordinationMode(rsMirrorCoordinationMode);
	offset += 4;

	String rsCDACommittedBundleVrmf = byteArray.extractString(base + offset, 17);
	offset += 17;
	
	int rsSsdRaid10Array = byteArray.extractInt(base+ offset);
	int ssdRaid10Array = NIMiscConverter.toNiSSDRaid10SwitchStatus(rsSsdRaid10Array);
	offset += 4;
	
	int rsNearlineRaid10Array = byteArray.extractInt(base+ offset);
	int nearlineRaid10Array = NIMiscConverter.toNiNLRaid10SwitchStatus(rsNearlineRaid10Array);
	offset += 4;
	
	int rsSsdRaid6Array = byteArray.extractInt(base+ offset);
	int ssdRaid6Array = NIMiscConverter.toNiSSDRaid6SwitchStatus(rsSsdRaid6Array);
	offset += 4;
	
	int rsEtSpaceReservation = byteArray.extractInt(base+ offset);
	int etSpaceReservation = NIMiscConverter.toNiSpaceReservation(rsEtSpaceReservation);
	offset += 4;
	
	int rsEtAllocationOrder = byteArray.extractInt(base+ offset);
	int etAllocationOrder = NIMiscConverter.toNIETAllocationOrder(rsEtAllocationOrder);	
	offset += 4;

	// Each of these four arrays is 6 strings of 18 bytes, so the offset advances 108 bytes per
	// array, from base+1561 to base+1993.
	String[] pidMch = byteArray.extractStringArray(base+offset, 18, 6);

	offset += 18 * 6;
	String[] pidMczs = byteArray.extractStringArray(base+offset, 18, 6);

	offset += 18 * 6;
	String[] pidMcbc = byteArray.extractStringArray(base+offset, 18, 6);


	offset += 18 * 6;
	String[] pidMcbca = byteArray.extractStringArray(base+offset, 18, 6);


	offset += 18 * 6;
	int rsRaid5ArrayLargeCapacity = byteArray.extractInt(base+ offset);
	int raid5ArrayLargeCapacity = NIMiscConverter.toNIRaid5ArrayLargeCapacity(rsRaid5ArrayLargeCapacity);	
	offset += 4;

	int zHyperLinkReadStatus = byteArray.extractInt(base+ offset);
	offset += 4;

	// A 4-byte field between the zHyperLink read and write statuses is skipped; both statuses are
	// passed on as raw values, without conversion.
	offset += 4;

	int zHyperLinkWriteStatus = byteArray.extractInt(base+ offset);
	offset += 4;
		
	int rsEnterpriseRaid5Manufacturing = byteArray.extractInt(base+	offset);
	int enterpriseRaid5Manufacturing = NIMiscConverter.toNIEnterpriseRaid5Manufacturing(rsEnterpriseRaid5Manufacturing);
	offset += 4;


	// The offset is not advanced after this last field, so the method does not report how many
	// bytes the record used.
	int rsEnterpriseRaid5Rpq = byteArray.extractInt(base + offset);
	int enterpriseRaid5Rpq = NIMiscConverter.toNIEnterpriseRaid5Rpq(rsEnterpriseRaid5Rpq);

        // Arguments are positional, so any change to the layout read above must keep this order
        // matching NIESSImpl's constructor.
        resource = new NIESSImpl(essID, userName, userDescription,
                limitEssNetCS, essNetCSEnabled, essNetCSVolumeGroup,
                requestedState, state,
		model,
		0,
		0,
		0,
		0,
		null,
		rsAllowHostPreCheck == 1,
		smartTierMode,
		smartTierMonitorMode,
		ioPriorityManagerMode,
		0,
		mirrorCoordinationMode,
		rsCDACommittedBundleVrmf,
		ssdRaid10Array,
		nearlineRaid10Array,
		ssdRaid6Array,
		etSpaceReservation,
		etAllocationOrder,
		pidMch,
		pidMczs,
		pidMcbc,
		pidMcbca,
		raid5ArrayLargeCapacity,		
		zHyperLinkReadStatus,
		zHyperLinkWriteStatus,
		enterpriseRaid5Manufacturing,
		enterpriseRaid5Rpq);
        return resource;
	
    }

}
