/*
 * Decodes a fixed-layout SCSI host port record into a host port resource: identifiers, names, host
 * type, topology, block size, port profile, volume group, port mask, owning host and WWPN. The
 * port mask is turned into bytes and mapped onto the fibre channel port list, which is fetched by
 * loading an agent class by name at runtime. If that lookup fails, or the host field is not
 * numeric, the error is logged and the related value is left null. Listener types are cached per
 * class, with this class's listener first.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortEventListener;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.List;

/**
 * This is the parent class for all the HostPort Events
 */
public class NISCSIHostPortEventImpl extends NIEventImpl implements
		NISCSIHostPortEvent, NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory
			.getLogger(NISCSIHostPortEventImpl.class);

	private static Class[] listenerTypes = null;

	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}

	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISCSIHostPortEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

	
	/**
	 * offset tracks the bytes consumed from base, and each field's width is added after it is
	 * read, so the widths must match the record layout exactly.
	 */
	protected NISCSIHostPort extractNISCSIHostPort(NIByteArray byteArray, int base, boolean reef) {

		NISCSIHostPort resource = null;
		int offset = 0;

		String storageFacilityImageMTMS = byteArray.extractString(base
				+ offset, 18);
		NIESSID essID = new NIESSID(storageFacilityImageMTMS);
		offset = offset + 18;

		// The port number is the 4-byte int that follows the 18-byte image field, at base + 18.
		NISCSIHostPortID scsiHostPort = new NISCSIHostPortID(essID,
				byteArray.extractInt(base + offset));
		offset = offset + 4;

		// only the first 16 characters are valid which represent the WWPN
		String aWWPN = byteArray.extractString(base + offset, 17);
		offset = offset + 17;
		
		String userHostName = byteArray.extractString(base + offset,
				33, "utf-8");
		offset += 33;

		String userHostDescription = byteArray.extractString(base + offset,
				257);
		offset += 257;
		
		
		String hostType = byteArray.extractString(base + offset, 17);
		
		offset += 17;
		
		// The raw topology integer is mapped to a fabric topology option by NIOptionConverter.
		NIFabricTopology attachingPortTopology = NIOptionConverter
				.toNIFabricTopology(byteArray
						.extractInt(base + offset));
		offset += 4;// sizeof(int)
		
		int logicalBlockSize = byteArray.extractInt(base + offset);
		offset += 4;

		int addressDiscovery = byteArray.extractInt(base + offset);
		offset += 4;

		String portProfile = byteArray.extractString(base + offset,
				43);
		offset += 43;

		int portGroup = byteArray.extractInt(base + offset);
		offset += 4;

		NIVolumeGroupID scsiVolumeGroup = new NIVolumeGroupID(essID,
				byteArray.extractInt(base + offset));
		offset += 4;

		String portMask = byteArray.extractString(base + offset,
				97);
		// Skips the 97-byte mask and then 4 + 4 + 4 + 9 unused bytes, which is 118 bytes in all,
		// to reach the host field.
		offset += 97 + 4 + 4 + 4 + 9;

		// The owning host id is kept as decimal text in 33 bytes; for example, "12" becomes host
		// id 12. Empty text leaves hostid null, and non-numeric text logs a warning and also
		// leaves it null.
		String host = byteArray.extractString(base + offset, 33);
		NISCSIHostID hostid = null;
		if (host != null && host.length() > 0) {
			try {
				int identifier = Integer.parseInt(host);
				hostid = new NISCSIHostID(essID, identifier);
			} catch (NumberFormatException e) {
				logger.warning("Incorrect host id on scsi host port: " + host);
				logger.throwable(e);
			}

		}
		// The host field is skipped whether or not its text parsed.
		offset += 33;

		offset += 33;

		offset += 4;// sizeof(int)

		// convert the port mask from a hex string to an array of bytes
		byte[] portMaskBytes = NIByteArray.hexToByteArray(portMask);

		// Stays null if any step of the reflective lookup throws; in that case the bit-index
		// conversion below receives null.
		List ioPortsInTotal = null;
		try {
			// The agent class is loaded by name and a new instance is created on every extraction;
			// getFibreChannelPorts is then invoked with a null image id.
			final Class sfiAgentClass = Class
					.forName("com.ibm.storage.ess.ni.agent.sfiserver.NISFIPhysicalConfigurationServiceAgent");
			Object sfiAgentObj = sfiAgentClass.newInstance();
			Method getFibreChannelPorts = sfiAgentClass.getMethod(
					"getFibreChannelPorts", new Class[] { NIESSID.class });
			ioPortsInTotal = ((NIConfigQueryResult) getFibreChannelPorts
					.invoke(sfiAgentObj, new Object[] { null }))
					.getResourceList();
		} catch (Exception e) {
			logger.throwable(e);
		}

		// The mask is typed by the storage image type, and it is flagged all-enabled only when
		// every bit of the decoded mask bytes is set.
		NIPortMask niPortMask = new NIPortMask(essID.getType());
		niPortMask.setAllEnabled(new NIByteArray(portMaskBytes).allBitsSet());
		// Set bits in the mask are mapped to entries of the fibre channel port list.
		niPortMask.setIOPortList(NIPortMaskBitIndexConverter.getIOPortList(
				portMaskBytes, ioPortsInTotal));

		// WWPN is a 16 hexadecimal digit number and it is here interpreted as a long.
		// Some WWPNs exceed the positive long range, so the value is parsed through
		// BigInteger and its highest bit ends up as the sign bit of the long.
		BigInteger bigintWWPN = new BigInteger(aWWPN, 16);
		// longValue keeps the low 64 bits; for example, "8000000000000000" becomes Long.MIN_VALUE.
		// Empty or non-hex text makes the BigInteger constructor throw NumberFormatException,
		// which is not caught here.
		long wwpnLong = bigintWWPN.longValue();
		
		resource = new NISCSIHostPortImpl(scsiHostPort, wwpnLong,
				scsiVolumeGroup, portProfile, userHostName, userHostDescription, hostType, logicalBlockSize, 
				addressDiscovery,attachingPortTopology, portGroup, niPortMask, null,
				hostid);
		return resource;
	}

}
