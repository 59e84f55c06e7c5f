/*
 * Turns text resource identifiers into typed storage resource ID objects and hangs each one on a
 * storage-image ESSID. That ESSID is either written in the text itself or taken from the default
 * device text and WWNN given to the constructor. createResourceIDs is the hub: ResourceIDInfo
 * splits each input text, through InputResourceIDInfo, into an optional ESSID part and a number or
 * range, and ESSIDInfo breaks ESSID text into manufacturer, type and sequence for the createESSID
 * overloads. Each creation call overwrites shared state (essID, fullyQualified, essIDText,
 * resourceIDs, resourceIDTextCount), and the getters and setTextDevParameter read that state
 * afterwards, so call them only after the creation they depend on.
 */
package com.ibm.storage.ess.api.helper;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.exception.NIWAExceptionMessage;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolumeMap;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NICECNetworkPortID;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIProblemID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NISwitchID;
import com.ibm.storage.ess.ni.identifiers.NISwitchPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class NIWAResourceID {
	/**
	 * Public and per instance; the inner classes log through it too.
	 */
	public final Logger logger = NIWALoggerFactory.getLogger(NIWAResourceID.class);

	/**
	 * Upper bound on how many numbers one call may expand to, checked both for a single range and
	 * for the running total across all input texts.
	 */
	private final static int MAX_RESOURCE_IDS_ALLOWED = 65536;

	// input
	private String textDevParameter = null;
	/**
	 * Default WWNN paired with textDevParameter; 0 means none was given, which lets createESSID
	 * accept any WWNN the caller passes.
	 */
	private long wwnn = 0;
	/**
	 * Known ESSIDs that createESSID searches for inputs with the fixed short prefix; may be null,
	 * and then the search is skipped.
	 */
	private NIESSID[] allESSIDs;
	/**
	 * When true, ESSIDs and storage facility IDs are built in OLC form, with a host ID taken from
	 * the last sequence character and a plex from getOLCPlexID.
	 */
	private boolean flagIDFormatOLC;

	// context
	private boolean fullyQualified = false;
	/**
	 * ESSID text of the first input in the last call that reached ResourceIDInfo; empty until
	 * then.
	 */
	private String essIDText = "";
	/**
	 * ESSID behind the last built IDs; null for storage server IDs and before any call resolves
	 * one.
	 */
	private NIESSID essID = null;

	/**
	 * Result of the last completed call; it starts empty rather than null so the getters can test
	 * its length.
	 */
	private NIResourceID[] resourceIDs = null;

	private Class resourceIDClass;
	/**
	 * Number of texts in the current call; it is set before ResourceIDInfo is built because that
	 * class loops over this field rather than the array length.
	 */
	private int resourceIDTextCount;

	/**
	 * Constructs an NIWAResourceID object initializing the list of possible essids to work with
	 */
	public NIWAResourceID(String textDevParameter, long wwnn, boolean flagIDFormatOLC, NIESSID[] allESSIDs) {
		this.flagIDFormatOLC = flagIDFormatOLC;
		this.allESSIDs = allESSIDs;
		this.textDevParameter = textDevParameter;
		this.wwnn = wwnn;
		this.resourceIDs = new NIResourceID[0];
	}

	/**
	 * Wraps the single text in an array. If the text is a range, only the first ID is returned;
	 * null comes back when nothing was built, for example for a blank text of a numbered class or
	 * for a problem ID.
	 */
	public Object createResourceID(String text, Class resourceIDClass, boolean isRangeAllowed) throws NIWAException {
		NIResourceID[] resoucesIDs = createResourceIDs(new String[] { text }, resourceIDClass, isRangeAllowed);
		if (resoucesIDs.length == 0) {
			return null;
		} else {
			return resoucesIDs[0];
		}
	}

	/**
	 * Same as the four-argument form, with one shared ESSID for all texts.
	 */
	public NIResourceID[] createResourceIDs(String[] textResourceIDs, Class resourceIDClass, boolean isRangeAllowed) throws NIWAException {
		return createResourceIDs(textResourceIDs, resourceIDClass, isRangeAllowed, false);
	}

	/**
	 * ESSID, storage facility, authentication policy and EKM server IDs are built straight from
	 * each text; other classes go through ResourceIDInfo, which expands ranges into numbers that
	 * are then wrapped with essID. Throws NIWAException on a null class and on any text the
	 * parsers reject. The early empty returns leave the resourceIDs field from the previous call
	 * untouched.
	 */
	public NIResourceID[] createResourceIDs(String[] textResourceIDs, Class resourceIDClass, boolean isRangeAllowed,
			boolean isPerResourceESSID) throws NIWAException {
		ResourceIDInfo resourceIDInfo;
		NILSSID lss;
		Constructor constructor = null;
		Class[] paramTypes = { NIESSID.class, int.class };
		Object[] params;
		NIResourceID[] resourceIDs;
		int resourceNumber;
		int sessionGroup;

		NIWAExceptionMessage message = null;
		if (resourceIDClass == null) {
			message = new NIWAExceptionMessage("NIWAResourceID", "createResourceIDs", "class is null");
			logger.error(message.toString());
			throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
		}
		// A null array is treated like an empty one.
		if (textResourceIDs == null) {
			this.resourceIDTextCount = 0;
		} else {
			this.resourceIDTextCount = textResourceIDs.length;
		}

		ArrayList resourceIDList = new ArrayList();
		if (resourceIDClass == NIESSID.class) {
			for (int i = 0; i < resourceIDTextCount; i++) {
				// Each text is resolved alone with no WWNN; the essID field is not updated on this
				// path.
				resourceIDList.add(createESSID(textResourceIDs[i]));
			}
		} else if (resourceIDClass == NIStorageFacilityID.class) {
			for (int i = 0; i < resourceIDTextCount; i++) {
				NIStorageFacilityID storageFacilityID = createStorageFacilityID(textResourceIDs[i]);
				resourceIDList.add(storageFacilityID);
			}

		} else if (resourceIDClass == NIAuthenticationPolicyID.class) {
			for (int i = 0; i < resourceIDTextCount; i++) {
				// The text goes to the constructor as is, without splitting or range handling.
				NIAuthenticationPolicyID AuthenticationPolicyID = new NIAuthenticationPolicyID(textResourceIDs[i]);
				resourceIDList.add(AuthenticationPolicyID);
			}

		} else if (resourceIDClass == NIEKMServerID.class) {
			for (int i = 0; i < resourceIDTextCount; i++) {
				// Decimal parse; a non-numeric text raises NumberFormatException rather than
				// NIWAException.
				int serverID = Integer.parseInt(textResourceIDs[i]);
				NIEKMServerID id = new NIEKMServerID(serverID);
				checkID(id);
				resourceIDList.add(id);
			}
		} else if (resourceIDTextCount == 0) {
			if (resourceIDClass == NIStorageServerID.class) {
				// The server id does not belong to ESS
				essID = null;
			} else {
				// In case of no resource IDs: use present ESSID
				essID = createESSID(textDevParameter, wwnn);
			}
		} else {
			if (resourceIDClass == NIProblemID.class) {
				// Problem IDs only fix essID from the default device; the texts are not parsed,
				// and the result is empty.
				essID = createESSID(textDevParameter, wwnn);
			} else {
				resourceIDInfo = new ResourceIDInfo(textResourceIDs, resourceIDClass, isRangeAllowed, isPerResourceESSID);
				// False when the first text is null or empty.
				if (!resourceIDInfo.idAvailable)
					return new NIResourceID[0];

				// This happens when the texts carry no ESSID and no default device text was given,
				// since ESSIDInfo leaves inputText null for null input.
				if (resourceIDInfo.getESSIDInfo().getInputText() == null) {
					// ESSID must always be provided
					return new NIResourceID[0];
				}
				// Either the ESSID shared by all fully qualified texts or the default device with
				// its WWNN.
				essID = createESSID(resourceIDInfo.getESSIDInfo());

				int resourceNumberCount = resourceIDInfo.resourceNumberList.size();
				this.fullyQualified = resourceIDInfo.fullyQualified;
				this.essIDText = resourceIDInfo.essIDText;

				if (resourceIDClass == NILSSID.class) {
					for (int i = 0; i < resourceNumberCount; i++) {
						resourceNumber = resourceIDInfo.getResourceNumber(i);
						// When per-resource ESSIDs are requested and the entry at index i carries
						// ESSID text, it replaces essID for this LSS and for every later one in
						// the loop.
						if (isPerResourceESSID && resourceIDInfo.getESSIDInfo(i) != null
								&& resourceIDInfo.getESSIDInfo(i).getInputText() != null)
							essID = createESSID(resourceIDInfo.getESSIDInfo(i));
						lss = new NILSSID(essID, resourceNumber);
						checkID(lss);
						resourceIDList.add(lss);
					}
				} else if (resourceIDClass == NIVolumeID.class) {
					for (int i = 0; i < resourceNumberCount; i++) {
						resourceNumber = resourceIDInfo.getResourceNumber(i);
						// Volume numbers pack the LSS in the high byte and the volume in the low
						// byte: 0x1234 (4660) gives LSS 4660 / 256 = 18 (0x12) and volume 4660 %
						// 256 = 52 (0x34).
						int lssNumber = resourceNumber / 256;
						int volumeNumber = resourceNumber % 256;
						NILSSID lssID = new NILSSID(essID, lssNumber);
						NIVolumeID volumeID = new NIVolumeID(lssID, volumeNumber);
						// Rejects combinations that the ID itself reports as invalid.
						checkID(volumeID);
						resourceIDList.add(volumeID);
					}
				} else if (resourceIDClass == NIFCPPortID.class) {
					for (int i = 0; i < resourceNumberCount; i++) {
						NIFCPPortID fcpPortID = new NIFCPPortID(essID, resourceIDInfo.getResourceNumber(i));
						resourceIDList.add(fcpPortID);
					}
				} else if (resourceIDClass == NIESCONPortID.class) {
					for (int i = 0; i < resourceNumberCount; i++) {
						NIESCONPortID esconPortID = new NIESCONPortID(essID, resourceIDInfo.getResourceNumber(i));
						resourceIDList.add(esconPortID);
					}
				} else if (resourceIDClass == NISwitchPortID.class) {
					for (int i = 0; i < resourceNumberCount; i++) {
						resourceNumber = resourceIDInfo.getResourceNumber(i);
						// byteValue keeps the low 8 bits, so hex text 1F becomes port 31.
						byte portNumber = (new Integer(resourceNumber)).byteValue();
						// The switch is identified from the ESSID's plant, type and uppercased
						// sequence, with an empty third field.
						NISwitchID switchID = new NISwitchID(essID.getManufacturePlant(), essID.getType(), "",
								essID.getSequence().toUpperCase());
						NISwitchPortID niSwitchPortID = new NISwitchPortID(switchID, portNumber);
						resourceIDList.add(niSwitchPortID);
					}
				} else if (resourceIDClass == NISessionID.class) {
					for (int i = 0; i < resourceNumberCount; i++) {
						resourceNumber = resourceIDInfo.getResourceNumber(i);
						try {
							// Undoes the encoding done in InputResourceIDInfo: 64010 splits into
							// group 64 and session 10.
							sessionGroup = resourceNumber / 1000;
							resourceIDList.add(new NISessionID(sessionGroup, resourceNumber % 1000));
						} catch (NIParameterInvalidServerException pie) {
							// A rejected session is reported with the same error code as other
							// invalid IDs, naming the encoded number.
							logger.error(pie.getMessage(), pie);
							throw new NIWAException(NIWAResponse
									.serverError(-1099300859,
											new Object[] { new Integer(resourceNumber).toString() })
									.build(), pie);
						}
					}
				} else {
					try {
						// Any other class must have a public (NIESSID, int) constructor; if it has
						// none, a server error is raised before any number is used.
						constructor = resourceIDClass.getConstructor(paramTypes);
					} catch (Exception e) {
						logger.debug(e.getMessage(), e);
						throw new NIWAException(
								NIWAResponse.serverError(-1099300864, null).build());
					}

					for (int i = 0; i < resourceNumberCount; i++) {
						// newInstance unboxes the Integer to match the int parameter.
						params = new Object[] { essID, new Integer(resourceIDInfo.getResourceNumber(i)) };
						try {
							resourceIDList.add(constructor.newInstance(params));
						} catch (Exception e) {
							logger.debug(e.getMessage(), e);
							throw new NIWAException(
									NIWAResponse.serverError(-1099300864, null).build());
						}
					}
				}
			}
		}
		resourceIDs = new NIResourceID[resourceIDList.size()];
		for (int i = 0; i < resourceIDList.size(); i++) {
			resourceIDs[i] = (NIResourceID) resourceIDList.get(i);
		}
		// Kept for getResourceID, getResourceIDs and later calls.
		this.resourceIDs = resourceIDs;
		return resourceIDs;
	}

	/**
	 * Creates Storage FacilityID
	 */
	private NIStorageFacilityID createStorageFacilityID(String pStorageId) throws NIWAException {
		ESSIDInfo essIDInfo;
		// Trimmed and uppercased before validation, and the error names this normalized form.
		String mts = pStorageId.trim().toUpperCase();
		// check storage facility id
		if (!NIWAUtility.checkMTS(mts)) {
			NIWAException e = new NIWAException(
					NIWAResponse.serverError(-1099300857, new Object[] { mts }).build());
			logger.error(e.getMessage(), e);
			throw e;
		}
		try {
			// The OLC form splits the text through ESSIDInfo and adds the fixed plex; otherwise
			// the constructor parses the text itself.
			if (flagIDFormatOLC) {
				essIDInfo = new ESSIDInfo(mts);
				return new NIStorageFacilityID(essIDInfo.getType(), essIDInfo.getManufacturer(),
						essIDInfo.getSequence(), 0, getOLCPlexID());
			} else {
				return new NIStorageFacilityID(mts);
			}
		} catch (RuntimeException re) {
			// Runtime failures from either constructor are reported the same way as a failed
			// checkMTS.
			logger.error(re.getMessage(), re);
			throw new NIWAException(
					NIWAResponse.serverError(-1099300857, new Object[] { mts }).build(),
					re);
		}

	}

	/**
	 * Typed wrapper: fixed class, shared ESSID, and a cast of each element.
	 */
	public NIVolumeID[] createVolumeIDs(String[] textResourceIDs, boolean isRangeAllowed) throws NIWAException {
		NIResourceID[] ids = createResourceIDs(textResourceIDs, NIVolumeID.class, isRangeAllowed, false);
		NIVolumeID[] resourceIDs = new NIVolumeID[ids.length];
		for (int i = 0; i < ids.length; i++) {
			resourceIDs[i] = ((NIVolumeID) ids[i]);
		}
		return resourceIDs;
	}

	public NIAuthenticationPolicyID[] createAuthPolicyIDs(String[] textResourceIDs, boolean isRangeAllowed)
			throws NIWAException {
		NIResourceID[] ids = createResourceIDs(textResourceIDs, NIAuthenticationPolicyID.class, isRangeAllowed, false);
		NIAuthenticationPolicyID[] resourceIDs = new NIAuthenticationPolicyID[ids.length];
		for (int i = 0; i < ids.length; i++) {
			resourceIDs[i] = (NIAuthenticationPolicyID) ids[i];
		}
		return resourceIDs;
	}

	public NIAuxVolumeID[] createAuxVolumeIDs(String[] textResourceIDs, boolean isRangeAllowed) throws NIWAException {
		NIResourceID[] ids = createResourceIDs(textResourceIDs, NIAuxVolumeID.class, isRangeAllowed, false);
		NIAuxVolumeID[] resourceIDs = new NIAuxVolumeID[ids.length];
		for (int i = 0; i < ids.length; i++) {
			resourceIDs[i] = (NIAuxVolumeID) ids[i];
		}
		return resourceIDs;
	}

	/**
	 * Creates ESSID
	 */
	private NIESSID createESSID(String pStorageId) throws NIWAException {
		// No explicit WWNN, so the default WWNN is used if the text names the default device.
		return createESSID(pStorageId, 0);
	}

	private NIESSID createESSID(String pStorageId, long pWWNN) throws NIWAException {
		// Only the default device text picks up, or is checked against, the default WWNN; other
		// texts keep the caller's value unchanged.
		if (pStorageId != null && pStorageId.equalsIgnoreCase(textDevParameter)) {
			if (pWWNN == 0)
				pWWNN = wwnn;
			else if (wwnn != 0 && pWWNN != wwnn) {
				logger.error("the input wwnn: " + NIWAUtility.toWWNameText(pWWNN)
						+ " is different from the default wwnn: " + NIWAUtility.toWWNameText(wwnn));
				throw new NIWAException(
						NIWAResponse.serverError(-1099300864, new Object[] {}).build());
			}
		}

		return createESSID(new ESSIDInfo(pStorageId, pWWNN));
	}

	/**
	 * Creates NIESSID
	 */
	private NIESSID createESSID(ESSIDInfo essIDInfo) throws NIWAException {
		String inputText = essIDInfo.getInputText();
		// Null when ESSIDInfo got no text; callers read null as no ESSID.
		if (inputText == null) {
			return null;
		}
		try {
			if (flagIDFormatOLC) {
				// In OLC form the last sequence character is the host ID and is replaced by 0 for
				// the facility, so sequence 1234561 gives facility sequence 1234560 and host ID 1.
				String olcID = essIDInfo.getSequence().toUpperCase();
				olcID = olcID.substring(0, olcID.length() - 1) + "0";
				int hostID = Integer.parseInt(essIDInfo.getSequence().substring(essIDInfo.getSequence().length() - 1));
				NIStorageFacilityID storageFacilityID = new NIStorageFacilityID(essIDInfo.getType(),
						essIDInfo.getManufacturer(), olcID, 0, getOLCPlexID());
				return new NIESSID(storageFacilityID, hostID);
			} else {

				if (inputText.startsWith("IBM.2105-")) {
					// Rejects more than five characters after the prefix.
					if (inputText.length() - "IBM.2105-".length() > 5) {
						NIWAException e = new NIWAException(NIWAResponse
								.serverError(-1099300858, new Object[] { inputText })
								.build());
						logger.error(e.getMessage(), e);
						throw e;
					}

					if (this.allESSIDs != null) {
						for (int i = 0; i < this.allESSIDs.length; i++) {
							NIESSID tempESSID = this.allESSIDs[i];
							// Known ESSIDs store manufacturer and sequence joined together as
							// their sequence, so the match compares against that concatenation,
							// ignoring case, and returns the known object with its own WWNN.
							if (tempESSID.getType().compareToIgnoreCase(essIDInfo.getType()) == 0
									&& tempESSID.getSequence().compareToIgnoreCase(
											essIDInfo.getManufacturer() + essIDInfo.getSequence()) == 0) {
								return tempESSID;
							}
						}
					}

					// With no match, a new ESSID is built with plant Unknown, the joined sequence
					// and WWNN 0, ignoring the input WWNN.
					return new NIESSID(essIDInfo.getType(), "Unknown", essIDInfo.getManufacturer()
							+ essIDInfo.getSequence(),
							0);
				} else {
					// Other texts keep the fields apart and carry the resolved WWNN.
					return new NIESSID(essIDInfo.getType(), essIDInfo.getManufacturer(), essIDInfo.getSequence(),
							essIDInfo.getWWNN());
				}
			}
		} catch (RuntimeException re) {
			// Runtime errors, such as a non-digit last character in OLC form, become the ESSID
			// error naming the text.
			logger.error(re.getMessage(), re);
			throw new NIWAException(
					NIWAResponse.serverError(-1099300858, new Object[] { inputText })
							.build(),
					re);
		}
	}

	public NIESSID getESSID() {
		return this.essID;
	}

	/**
	 * Same as getResourceIDs: null instead of an empty array.
	 */
	public NIResourceID[] getResourceID() {
		if (resourceIDs.length == 0)
			return null;
		else
			return resourceIDs;
	}

	public NIResourceID[] getResourceIDs() {
		if (resourceIDs.length == 0)
			return null;
		else
			return resourceIDs;
	}

	public NIVolumeMap createVolumeMap(String textVolumeMap) throws NIWAException {
		// The map text is split on the separator string passed here, and each part may be a range.
		String textVolumeIDs[] = NIWAUtility.parseString(textVolumeMap, ", ");
		NIResourceID[] volumeIDs = createResourceIDs(textVolumeIDs, NIVolumeID.class, true);
		NIVolumeID[] tempVolumeIDs = new NIVolumeID[volumeIDs.length];
		for (int i = 0; i < volumeIDs.length; i++) {
			tempVolumeIDs[i] = (NIVolumeID) volumeIDs[i];
		}
		return new NIVolumeMap(tempVolumeIDs);

	}

	/**
	 * Rebuilds the LSS under a new ESSID with uppercased plant and sequence and the given WWNN,
	 * adds boxID, and validates the result; no state of this object is read or changed.
	 */
	public NILSSID setWWNN(NILSSID lssID, long wwnn, int boxID) throws NIWAException {
		NIESSID essID = lssID.getESS();
		essID = new NIESSID(essID.getType(), essID.getManufacturePlant().toUpperCase(),
				essID.getSequence().toUpperCase(), wwnn);
		NILSSID resLssID = new NILSSID(essID, lssID.getLSSNumber(), boxID);
		checkID(resLssID);
		return resLssID;
	}

	/**
	 * Fills a missing default device from the ESSID text of the last creation, so later
	 * unqualified texts resolve to that device; an existing value is kept.
	 */
	public void setTextDevParameter() {
		if (this.textDevParameter == null)
			this.textDevParameter = essIDText;
	}

	public boolean isFullyQualified() {
		return fullyQualified;
	}

	public String getESSIDText() {
		return essIDText;
	}

	/**
	 * Validates LSS and volume IDs; other resource types are not checked here.
	 */
	static public void checkID(NIResourceID id) throws NIWAException {
		// Null and classes other than LSS and volume pass without checks.
		if (id == null) {
			return;
		}

		if (!(id instanceof NILSSID) && !(id instanceof NIVolumeID)) {
			return;
		}

		if (!id.isValid())
			throw new NIWAException(NIWAResponse
					.serverError(-1099300859,
							new Object[] { NIWAUtility.getResourceIDText(id, false) })
					.build());
	}

	public NIVolumeGroupID[] createGroupVolumeIDs(String[] textResourceIDs, boolean isRangeAllowed)
			throws NIWAException {
		NIResourceID[] ids = createResourceIDs(textResourceIDs, NIVolumeGroupID.class, isRangeAllowed, false);
		NIVolumeGroupID[] resourceIDs = new NIVolumeGroupID[ids.length];
		for (int i = 0; i < ids.length; i++) {
			resourceIDs[i] = (NIVolumeGroupID) ids[i];
		}
		return resourceIDs;
	}

	/******************************************************************************************************************
	 * OLC level
	 ******************************************************************************************************************/
	private NIStoragePlexID getOLCPlexID() {
		// Built fresh on each call from fixed values, so every OLC ID carries the same plex
		// values.
		NIEnterpriseID enterpriseID = new NIEnterpriseID(1, "$TestEnterprise");
		return new NIStoragePlexID(1, enterpriseID);
	}

	/**
	 * Parses the texts of one createResourceIDs call into a flat list of resource numbers plus the
	 * ESSID they belong to, reading the outer resourceIDTextCount, textDevParameter and wwnn.
	 */
	private class ResourceIDInfo {
		private List resourceNumberList;
		private String[] resourceTextESSID = null;
		private String essIDText = null;
		private ESSIDInfo essIDInfo = null;
		private List essIDInfoList;
		private boolean fullyQualified = false;
		private boolean idAvailable = false;

		ResourceIDInfo(String[] textResourceIDs, Class resourceIDClass, boolean isRangeAllowed,
				boolean isPerResourceESSID) throws NIWAException {
			if (textResourceIDs.length == 0) {
				return;
			}
			// A null or empty first text leaves every field unset and idAvailable false.
			if (textResourceIDs[0] != null && textResourceIDs[0].length() != 0) {

				String idText = textResourceIDs[0];
				// The joined texts are used only in the limit error message.
				for (int i = 1; i < resourceIDTextCount; i++)
					idText += " " + textResourceIDs[i];

				this.resourceNumberList = new ArrayList();
				this.essIDInfoList = new ArrayList();
				for (int i = 0; i < resourceIDTextCount; i++) {
					InputResourceIDInfo inputInfo = new InputResourceIDInfo(textResourceIDs[i], resourceIDClass,
							isRangeAllowed);
					// The first text decides whether all texts must be fully qualified and which
					// ESSID they share.
					if (i == 0) {
						fullyQualified = inputInfo.isFullyQualified();
						essIDText = inputInfo.textESSID;
						idAvailable = inputInfo.isNumberAvailable();
						if (fullyQualified) {
							essIDInfo = new ESSIDInfo(essIDText);
						}
					} else {
						// Mixing qualified and unqualified texts is rejected, naming the first
						// offending text.
						if (fullyQualified != inputInfo.isFullyQualified()) {
							NIWAException e = new NIWAException(NIWAResponse
									.serverError(-1099300860,
											new Object[] { textResourceIDs[i] })
									.build());
							logger.error(e.getMessage(), e);
							throw e;
						}
						// Without per-resource ESSIDs, every qualified text must repeat the first
						// ESSID exactly, compared after uppercasing.
						if (fullyQualified && !isPerResourceESSID)
							if (!essIDText.equals(inputInfo.textESSID)) {
								NIWAException e = new NIWAException(NIWAResponse
										.serverError(-1099300860,
												new Object[] { textResourceIDs[i] })
										.build());
								logger.error(e.getMessage(), e);
								throw e;
							}
					}
					if (isPerResourceESSID) {
						// One entry per input text, not per expanded number; an unqualified text
						// adds an entry whose inputText is null.
						essIDInfoList.add(new ESSIDInfo(inputInfo.textESSID));
					}
					resourceNumberList.addAll(inputInfo.resourceNumberList);
					// This counts the total across texts: two ranges of 40000 numbers each pass on
					// their own but fail here at 80000.
					if (resourceNumberList.size() > MAX_RESOURCE_IDS_ALLOWED) {
						NIWAException e = new NIWAException(
								NIWAResponse.serverError(-1099300851,
										new Object[] { "" + idText, "" + MAX_RESOURCE_IDS_ALLOWED }).build());
						logger.error(e.getMessage(), e);
						throw e;
					}
				}
			}
		}

		private int getResourceNumber(int index) throws NIWAException {
			try {
				// Entries are Integer objects added by getResourceNumberList.
				return ((Integer) resourceNumberList.get(index)).intValue();
			} catch (IndexOutOfBoundsException ioobe) {
				logger.error(ioobe.getMessage(), ioobe);
				throw new NIWAException(
						NIWAResponse.serverError(-1099300864, null).build(), ioobe);
			}
		}

		private ESSIDInfo getESSIDInfo() throws NIWAException {
			// For unqualified texts, a new ESSIDInfo for the default device and WWNN is built on
			// each call.
			if (fullyQualified) {
				return essIDInfo;
			} else {
				return new ESSIDInfo(textDevParameter, wwnn);
			}
		}

		private ESSIDInfo getESSIDInfo(int i) {
			return (ESSIDInfo) essIDInfoList.get(i);
		}
	}

	// ---------------------------------------------------------------------------------------------------

	private class ESSIDInfo {
		/**
		 * All parts stay null when built from null text, which createESSID reads as no ESSID.
		 */
		private String manufacturer;
		private String type;
		private String sequence;
		private String inputText;
		private long wwnn;

		ESSIDInfo(String pStorageId) throws NIWAException {
			this(pStorageId, 0);
		}

		ESSIDInfo(String pStorageId, long wwnn) throws NIWAException {
			if (pStorageId == null) {
				return;
			}
			String mts = pStorageId.trim().toUpperCase();
			// parseMTS returns null for text it cannot split, and that is reported as an ESSID
			// format error.
			String[] mtsTokens = NIWAUtility.parseMTS(mts);
			if (mtsTokens == null) {
				NIWAException e = new NIWAException(NIWAResponse
						.serverError(-1099300861, new Object[] { mts }).build());
				logger.error(e.getMessage(), e);
				throw e;
			}
			this.inputText = mts;
			try {
				// Token 2 holds the manufacturer in its first two characters and the sequence
				// after them, so AB12345 gives manufacturer AB and sequence 12345; a shorter token
				// throws and is caught below.
				this.manufacturer = mtsTokens[2].substring(0, 2);
				this.type = mtsTokens[1];
				this.sequence = mtsTokens[2].substring(2);
				this.wwnn = wwnn;
			} catch (RuntimeException re) {
				logger.error(re.getMessage(), re);
				throw new NIWAException(
						NIWAResponse.serverError(-1099300861, new Object[] { mts })
								.build(),
						re);
			}
		}

		/**
		 * Each getter uppercases on every call.
		 */
		String getManufacturer() {
			return manufacturer.toUpperCase();
		}

		String getType() {
			return type.toUpperCase();
		}

		String getSequence() {
			return sequence.toUpperCase();
		}

		String getInputText() {
			return this.inputText;
		}

		long getWWNN() {
			return this.wwnn;
		}
	}

	// -------------------------------------------------------------------------------------------

	private class InputResourceIDInfo {
		/**
		 * Holds one input text split into an optional ESSID part and its resource number list.
		 */
		private List resourceNumberList;
		private String textESSID = null;
		private String textResourceID = null;
		private Class resourceIDClass;

		InputResourceIDInfo(String textResourceID, Class resourceIDClass, boolean isRangeAllowed) throws NIWAException {
			this.resourceIDClass = resourceIDClass;
			// Uppercased so that hex digits and prefixes compare in one case; the ESSID part keeps
			// this case too.
			textResourceID = textResourceID.toUpperCase();
			String[] tokenArray;
			// ESSID and facility texts are taken whole; other texts are split at the underscore
			// delimiter, where two tokens give the ESSID text and the resource text.
			if (this.resourceIDClass == NIESSID.class || this.resourceIDClass == NIStorageFacilityID.class) {
				tokenArray = new String[] { textResourceID };
			} else {
				tokenArray = NIWAUtility.parseString(textResourceID, "_");
			}

			switch (tokenArray.length) {
			case 1:
				this.textResourceID = tokenArray[0];
				break;
			case 2:
				this.textESSID = tokenArray[0];
				this.textResourceID = tokenArray[1];
				break;
			// Any token count other than one or two is rejected.
			default:
				NIWAException e = new NIWAException(NIWAResponse
						.serverError(-1099300859, new Object[] { textResourceID })
						.build());
				logger.error(e.getMessage(), e);
				throw e;
			}
			if (this.resourceIDClass == NISessionID.class) {
				// A session text may have at most two hex digits.
				if (this.textResourceID.length() > 2) {
					NIWAException e = new NIWAException(
							NIWAResponse.serverError(-1099300859,
									new Object[] { textResourceID }).build());
					logger.error(e.getMessage(), e);
					throw e;
				}
				try {
					// Sessions are encoded as group * 1000 + id in a decimal string: hex 0A gives
					// 64 * 1000 + 10 = 64010, which createResourceIDs splits back.
					int sessionGroup = 64;
					int sessionID = Integer.parseInt(this.textResourceID, 16);
					this.resourceNumberList = getResourceNumberList((new Integer((sessionGroup * 1000) + sessionID))
							.toString(), isRangeAllowed);
				} catch (NumberFormatException nfe) {
					NIWAException e = new NIWAException(
							NIWAResponse.serverError(-1099300859,
									new Object[] { textResourceID }).build(),
							nfe);
					logger.error(nfe.getMessage(), nfe);
					throw e;
				}
			} else if (this.resourceIDClass == NIESSID.class || this.resourceIDClass == NIStorageFacilityID.class) {
				// The whole text becomes the ESSID, and no number list is built.
				this.textESSID = textResourceID;
			} else if (NIResourceID.class.isAssignableFrom(this.resourceIDClass)) {
				this.resourceNumberList = getResourceNumberList(this.textResourceID, isRangeAllowed);
			} else {
				NIWAExceptionMessage message = new NIWAExceptionMessage("InputResourceIDInfo",
						"InputResourceIDInfo", "Resource id " + this.resourceIDClass + " is not supported");
				logger.error(message.toString());
				throw new NIWAException(
						NIWAResponse.serverError(-1099300864, null).build());
			}

		}

		/**
		 * Fully qualified means the text had an ESSID part.
		 */
		private boolean isFullyQualified() {
			return textESSID != null;
		}

		private boolean isNumberAvailable() {
			return resourceNumberList.size() >= 0;
		}

		/**
		 * Expands start or start-end into every number in between, inclusive: with hex radix,
		 * parts 0100 and 0103 give 256, 257, 258 and 259.
		 */
		private List getResourceNumberList(String textNumber, boolean isRangeAllowed) throws NIWAException {
			String[] tokenArray = NIWAUtility.parseString(textNumber, "-");
			int startNumber;
			int endNumber;
			switch (tokenArray.length) {
			case 1:
				endNumber = startNumber = getResourceNumber(tokenArray[0]);
				break;
			case 2:
				startNumber = getResourceNumber(tokenArray[0]);
				endNumber = getResourceNumber(tokenArray[1]);
				// Checked before the list is built; 0000-FFFF in hex is 65535 + 1 - 0 = 65536
				// numbers and passes.
				int rangeLength = endNumber + 1 - startNumber;
				if (rangeLength > MAX_RESOURCE_IDS_ALLOWED) {
					NIWAException e = new NIWAException(
							NIWAResponse
									.serverError(-1099300851,
											new Object[] { textNumber, "" + MAX_RESOURCE_IDS_ALLOWED })
									.build());
					logger.error(e.getMessage(), e);
					throw e;
				}
				break;
			default:
				NIWAException e = new NIWAException(NIWAResponse
						.serverError(-1099300859, new Object[] { textNumber }).build());
				logger.error(e.getMessage(), e);
				throw e;
			}
			// The range form is rejected here when ranges are not allowed; both ends are parsed
			// first, so a bad number is reported before this.
			if (!isRangeAllowed && tokenArray.length != 1) {
				NIWAException e = new NIWAException(NIWAResponse
						.serverError(-1099300859, new Object[] { textNumber }).build());
				logger.error(e.getMessage(), e);
				throw e;
			}

			ArrayList resourceNumberList = new ArrayList();
			for (int i = startNumber; i <= endNumber; i++) {
				resourceNumberList.add(new Integer(i));
			}
			// The list is empty when end is below start, as in 0103-0100.
			if (resourceNumberList.size() < 1) {
				NIWAException e = new NIWAException(NIWAResponse
						.serverError(-1099300859, new Object[] { textNumber }).build());
				logger.error(e.getMessage(), e);
				throw e;
			}
			return resourceNumberList;
		}

		private int getResourceNumber(String numberText) throws NIWAException {
			String text = numberText;
			String prefix = NIWAUtility.getPrefix(resourceIDClass);
			// When the class has a prefix, the text must start with it and be longer than one
			// character, and the prefix is stripped before parsing.
			if (prefix != null) {
				if (text.indexOf(prefix) != 0 || text.length() <= 1) {
					NIWAException e = new NIWAException(
							NIWAResponse.serverError(-1099300859,
									new Object[] { numberText }).build());
					logger.error(e.getMessage(), e);
					throw e;
				} else {
					text = text.substring(prefix.length());
				}
			}

			int radix;
			// Hex for the listed classes and any host port subclass; decimal for the rest,
			// including the encoded session number.
			if (resourceIDClass == NIAddressGroupID.class || resourceIDClass == NIIOPortID.class
					|| resourceIDClass == NICECNetworkPortID.class || resourceIDClass == NIVolumeID.class
					|| resourceIDClass == NIAuxVolumeID.class || resourceIDClass == NILSSID.class
					|| NIHostPortID.class.isAssignableFrom(resourceIDClass)
					|| resourceIDClass == NISwitchPortID.class)
				radix = 16;
			else
				radix = 10;

			try {
				return Integer.parseInt(text, radix);
			} catch (NumberFormatException nfe) {
				logger.error(nfe.getMessage(), nfe);
				throw new NIWAException(NIWAResponse
						.serverError(-1099300859, new Object[] { numberText }).build(),
						nfe);
			}
		}
	}
}
