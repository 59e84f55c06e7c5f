package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.dirbase.DMproperty;

import java.util.StringTokenizer;
import java.util.Vector;

public class SVCMapPlugin extends GenSMISMapPlugin implements DiscoveryConstants {

	static final String VPD_1 = "2145"; // VPD stuff.

	static final String VPD_2 = "/Name"; // VPD stuff.

	static final String SVC = "SVC";

	static final String STATUS = "Status";

	public SVCMapPlugin() {
		super();
	}

	protected void initPropertyMapping() {
		DMRASLogger.entry("SVCMapPlugin initPropertyMapping()");
		super.initPropertyMapping();
		//for remoteCluster
		cPropertyMapping.add("remoteCluster/PartnershipStatus");
		cPropertyMapping.add("remoteCluster/PartnershipBandwidth");
		// These keys have the form built from paired array properties: "/" + array name + ":" +
		// element name. Matching ignores case because stored keys are lowercased.
		cPropertyMapping.add("/OtherIdentifyingInfo:Subnet Mask");
		cPropertyMapping.add("/OtherIdentifyingInfo:Default Gateway");
		cPropertyMapping.add("/OtherIdentifyingInfo:Service IP Address");
		cPropertyMapping.add("/RequiredMemory");
		cPropertyMapping.add("/SNMPSetting");
		cPropertyMapping.add("/SNMPCommunity");
		cPropertyMapping.add("/SNMPServerIP");
		cPropertyMapping.add("/TimeZone");
		cPropertyMapping.add("/CodeLevel");

		cPropertyMapping.add("/BackendstorageCapacity");
		cPropertyMapping.add("/PoolCapacity");
		cPropertyMapping.add("/AllocatedCapacity");
		cPropertyMapping.add("/AvailableCapacity");
		
		cPropertyMapping.add("/EmailSetting");
		cPropertyMapping.add("/FcPortSpeed");

		cPropertyMapping.add("accessPoint/AccessInfo");

		DMRASLogger.exit("SVCMapPlugin initPropertyMapping()");
	}

	/**
	 * This function is used to deal with some special elements
	 * 
	 * @param data: storage device data
	 * @param clist: collection list,used to store elements which are transformed from data
	 */
	protected void addSpecialElements(StorageDeviceData data, Vector clist) {
		//eg. Name->String "IP:IBM_2145:ibm2145"

		DMproperty property = data.getData(VPD_2);
		// A stored "/Name" value is required; if it is absent, getValue is called on null and
		// throws.
		String devName = (String) property.getValue();

		// Empty tokens are skipped, so "a::b" yields "a" then "b". Fewer than two tokens makes
		// nextToken throw. For "IP:IBM_2145:ibm2145", Name:IP gets "IP", Name:ID gets "IBM_2145",
		// and the third token is dropped.
		StringTokenizer st = new StringTokenizer(devName, ":", false);

		DMproperty dmproperty = new DMproperty(property.getClassName(), "Name:IP", st.nextToken(), property.getValueType(), property.isKey());
		clist.add(dmproperty);

		dmproperty = new DMproperty(property.getClassName(), "Name:ID", st.nextToken(), property.getValueType(), property.isKey());
		clist.add(dmproperty);
	}

	/**
	 * This function is called to check whether an entry shall be created or not
	 * 
	 * @param data: storage device data
	 * @return True if an entry shall be created,otherwise false
	 */
	protected boolean checkEntryCreate(StorageDeviceData data) {
		DMproperty property = data.getData("/" + STATUS);

		if (property != null && property.getValue() != null) {
			String status = (String) property.getValue();
			// Any status containing "OK" as a case-sensitive substring creates an entry. A missing
			// or null status never does.
			if (status.indexOf("OK") >= 0)
				return true;
		}
		return false;
	}

	/**
	 * This function is called to retrieve the DMType name
	 * 
	 * @param data: storage device from which the DMType name will be computed from
	 * @return DM-Type value
	 */
	protected String getDMType(StorageDeviceData data) {
		return VPD_1;
	}

	/**
	 * This function is called to retrieve the DM Type String
	 * 
	 * @param data: storage device from which the DMTypeString will be computed from
	 * @return the dm type string
	 */
	protected String getDMTypeString(StorageDeviceData data) {
		return SVC;
	}

	/**
	 * This function is called tot get the VPD (Vital Product Data). i.e. prefix, serial and suffix
	 * 
	 * @param data: The storage device for which the VPD should be computed for
	 * @return String[] The prefix, the serial and the suffix, in that order
	 */
	protected String[] getVPDStuff(StorageDeviceData data) {
		DMRASLogger.entry("SVCMapPlugin getVPDStuff()");

		String[] tmp = null;
		tmp = new String[3];
		String devName = (String) data.getData(VPD_2).getValue();
		//the device name is : IP:Serialno:altname
		tmp[0] = VPD_1;
		// This keeps everything after the first colon, so "IP:IBM_2145:ibm2145" gives the serial
		// "IBM_2145:ibm2145". A name without a colon is used whole, since indexOf returns -1 and
		// -1 + 1 is 0.
		tmp[1] = devName.substring(devName.indexOf(":") + 1, devName.length());
		tmp[2] = "IBM";

		DMRASLogger.exit("SVCMapPlugin getVPDStuff()");
		return tmp;
	}

	protected String getName() {
		return "DMSVC";
	}

	protected String getIP(StorageDeviceData data) {
		return (String) data.getData("/OtherIdentifyingInfo:Cluster IP Address").getValue();
	}

	protected String getModel(StorageDeviceData data) {
		return VPD_1;
	}
}

/**
 * this class will handle the DM object generation for IBM SVC (SMIS)
 * 
 */
