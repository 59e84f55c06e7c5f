package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.constants.NIMachineTypeModel;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * This class is responsible for providing APIs which provide support related to
 * NIStorageFacility
 * 
 */
public class NIConfigurationAdvisorStorageFacility
{
	private NIConfigurationAdvisor advisor = null;

	// Configuration Service
	private NIDomainService domainService = null;

	// Configuration Service
	private NIPhysicalConfigurationService physicalService = null;

	/**
	 * Logs under the NIConfigurationAdvisor category rather than this class, so entries from here
	 * appear together with the main advisor's.
	 */
	private static final Logger logger = NILoggerFactory
			.getLogger(NIConfigurationAdvisor.class);

	// Machine Type Constants
	private static final String[] machineType = { "2107", "1750" };

	// Machine Model Constants for 2107
	private static final String[] modelNumber_2107 = { "921", "922", "9A2" };

	// Machine Model Constants for 1750
	private static final String[] modelNumber_1750 = { "511", "522" };

	/**
	 * This constructor just colaborates with the main NIConfigurationAdvisor
	 * 
	 */
	protected NIConfigurationAdvisorStorageFacility(
			NIConfigurationAdvisor advisor)

	{
		// Make the reference to NIConfigurationAdvisor
		this.advisor = advisor;

		// Reference to Domain Service
		this.domainService = this.advisor.getDomainService();

		// Reference to Physical Configuration Service
		this.physicalService = this.advisor.getPhysicalService();

	}

	/**
	 * Make the list with Machine Types.
	 */
	protected List getMachineTypes()
	{

		// Copies into a new Vector on each call, so a caller can change the list without touching
		// the shared static array.
		Vector machineTypeCollection = new Vector(Arrays.asList(machineType));

		return machineTypeCollection;
	}

	/**
	 * Make the list with Model Types.
	 */
	protected List getModelType(String machineType)
			throws NIParameterInvalidCAException
	{
		// Any machine type other than "2107" or "1750" returns this empty list rather than
		// throwing. A null type throws NullPointerException.
		Vector modelNumberCollection = new Vector();

		if (machineType.equals("2107"))
			modelNumberCollection = new Vector(Arrays
					.asList(modelNumber_2107));
		else if (machineType.equals("1750"))
			modelNumberCollection = new Vector(Arrays
					.asList(modelNumber_1750));

		return modelNumberCollection;
	}

	/**
	 * Returns the maximum number of images supported by the given Machine Type
	 * Model Tuple.
	 */
	protected int getMaximumNumberOfImages(String machineType, String modelNumber)
			throws NIParameterInvalidCAException
	{
		int maxNumImages = 0;

		NIMachineTypeModel mtm = new NIMachineTypeModel(machineType,
				modelNumber);

		maxNumImages = mtm.getMaxNumImages();

		return maxNumImages;
	}

	/**
	 * Returns the total configurable Storage in a storage facility
	 * 
	 * @param id
	 *            the StorageFacilityID
	 * @return double; the total configurable Storage in GigaBytes
	 * 
	 */
	protected double getTotalStorageGB(NIStorageFacilityID id)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{

		int numESSs = 0;

		String machineType = id.getType();
		if (machineType.equals("2107"))
			numESSs = 8;
		else if (machineType.equals("1750"))
			numESSs = 4;

		double totalStorageGB = 0;

		NIConfigQueryResult result = null;

		try
		{
			// A NullPointerException from the query is logged and rethrown as
			// NIUnknownCAException, so callers see only the declared exception types.
			result = domainService.getESSs(id);
		} catch (NullPointerException e)
		{
			StringBuffer excSB = new StringBuffer();
			excSB.append(e.toString());
			logger.debug_general(excSB.toString());
			throw new NIUnknownCAException(e.toString());
		}

		// Sums the advisor's per-ESS storage. A successful query with a null list returns 0, while
		// a non-zero code throws NIQueryFailureCAException.
		if ((result.getCode() == 0) && (result.getResourceList() != null))
		{
			List esss = result.getResourceList();

			// Do for all the ESSs in the Storage Facility.
			int numESS = esss.size();
			for (int idx = 0; idx < numESS; idx++)
			{
				NIESS ess = (NIESS) esss.get(idx);
				NIESSID esID = (NIESSID) ess.getID();

				totalStorageGB += advisor.getTotalStorageGB(esID);
			}
		} else if (result.getCode() != 0)
		{
			StringBuffer excSB = new StringBuffer();
			excSB.append("Query Failure");
			logger.debug_general(excSB.toString());
			throw new NIQueryFailureCAException("Query Failure");
		}

		return totalStorageGB;
	}

	/**
	 * Returns the total number of DDMPacks that can be installed in a Physical
	 * configuration (StorageFacility)
	 */
	protected int getMaxDDMPacks(NIStorageFacility stFacility)
			throws NIParameterInvalidCAException
	{

		// The facility ID must be an NIStorageFacilityID, or this cast throws ClassCastException.
		String machineType = ((NIStorageFacilityID) stFacility.getID())
				.getType();
		String modelNum = stFacility.getModel();

		int maxDDMPacks = getMaxDDMPacks(machineType, modelNum);

		return maxDDMPacks;
	}

	protected int getMaxDDMPacks(String machineType, String modelNum)
			throws NIParameterInvalidCAException
	{

		NIMachineTypeModel mtm = new NIMachineTypeModel(machineType, modelNum);

		int maxDDMPacks = mtm.getMaxNumDDMPack();

		return maxDDMPacks;
	}

	/**
	 * Returns the total number of IO Adapters that can be installed in a
	 * Physical configuration (StorageFacility)
	 */
	protected int getMaxAdapters(NIStorageFacility stFacility)
			throws NIParameterInvalidCAException
	{

		int numAdapters = 0;
		String machineType = ((NIStorageFacilityID) stFacility.getID())
				.getType();
		String modelNum = stFacility.getModel();

		numAdapters = getMaxAdapters(machineType, modelNum);

		return numAdapters;
	}

	protected int getMaxAdapters(String machineType, String modelNum)
			throws NIParameterInvalidCAException
	{

		int numAdapters = 0;
		NIMachineTypeModel mtm = new NIMachineTypeModel(machineType, modelNum);

		numAdapters = mtm.getMaxNumAdapters();

		return numAdapters;
	}

	/**
	 * Construct a NIStorageFacility that can be reconfigured in the GUI, using
	 * this API
	 * 
	 */
	protected NIOfflineStorageFacility getFutureOfflineStorageFacility(
			NIStoragePlexID plexID, String type, String model, String serialNo,
			String plexName, NIOfflineESS[] offESS)
			throws NIParameterInvalidCAException
	{

		NIOfflineStorageFacility offFacility = null;

		offFacility = NIResourceFactory.newOfflineStorageFacility(plexID,
				serialNo, type, model, plexName, offESS);

		return offFacility;
	}

	/**
	 * Returns the total future storage in GigaBytes.
	 * 
	 * @param ddmPacks
	 *            The future DDM pack configuration (format -> capacity -- rpm
	 *            -- qty)
	 * @return double; the total configurable Storage in GigaBytes of the
	 *         supplied pack
	 * 
	 */
	protected double getTotalFutureStorageGB(NIDDMPack[] ddmPacks)
			throws NIParameterInvalidCAException
	{

		double storageGB = 0;
		int capacityMB = 0;
		long totalCapacityGB = 0;

		for (int i = 0; i < ddmPacks.length; i++)
		{
			capacityMB = (int) ddmPacks[i].getCapacity();
			// Capacity is in MB and is multiplied by quantity before the GB conversion. For
			// example, 146000 MB × 2 packs gives 292000 MB.
			totalCapacityGB = (long) (capacityMB * ddmPacks[i].getQuantity());
			storageGB += totalCapacityGB;
		}

		// The MB-to-GB division is done once on the sum, not per pack.
		storageGB = storageGB / NIConfigurationConstants.MB_IN_ONE_GB_DEC;

		return storageGB;
	}

	/**
	 * Returns the total future storage in GigaBytes.
	 * 
	 * @param ddmPacks
	 *            The future DDM pack configuration (format -> capacity -- rpm
	 *            -- qty)
	 * @param machineType
	 *            ("2107", "1750")
	 * @return double; the total configurable Storage in GigaBytes of the
	 *         supplied pack
	 * 
	 */
	protected double getTotalFutureStorageGB(NIDDMPack[] ddmPacks,
			String machineType) throws NIParameterInvalidCAException
	{

		double storageGB = 0;
		int capacityMB = 0;
		long totalCapacityGB = 0;
		int multiplier = 0;

		// Each pack quantity is scaled by 16 for "2107" and by 4 for "1750". Any other type leaves
		// the multiplier at 0, so the result is 0. For example, 73000 MB × 2 × 16 = 2336000 MB
		// before the division.
		if (machineType.equals("2107"))
			multiplier = 16;
		else if (machineType.equals("1750"))
			multiplier = 4;

		for (int i = 0; i < ddmPacks.length; i++)
		{
			capacityMB = (int) ddmPacks[i].getCapacity();
			totalCapacityGB = capacityMB * ddmPacks[i].getQuantity()
					* multiplier;
			storageGB += totalCapacityGB;
		}

		storageGB = storageGB / NIConfigurationConstants.MB_IN_ONE_GB_DEC;

		return storageGB;
	}

	/**
	 * Returns the supported and pre-defined types of DDMPacks that can be
	 * installed in a Physical configuration (StorageFacility)
	 * 
	 */
	protected List getSupportedDDMPack(String machineType, String modelNumber)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{

		int option = -1;

		NIDDMPack ddmPack = null;
		Vector ddmPackCollection = new Vector();

		NIMachineTypeModel machineTypeModel = new NIMachineTypeModel(
				machineType, modelNumber);

		int[] capacities = null;

		capacities = machineTypeModel.getSupportedDDMCapacities();

		int rpmChoices[] = null;

		// Capacities are matched exactly in MB. A capacity not listed below produces no pack.
		// Otherwise one pack of quantity 1 is added for each RPM choice.
		for (int i = 0; i < capacities.length; i++)
		{
			// The reset stops an unmatched capacity from reusing the previous capacity's RPM list.
			rpmChoices = null;
			if (capacities[i] == 73000)
			{
				// For 73000 and 146000 the RPM list depends on the machine type. Any other type
				// leaves it null, so no packs are added for that capacity.
				if (machineType.equals("2107"))
					rpmChoices = NIConfigurationConstants.RPM_FOR_73GB_2107;
				else if (machineType.equals("1750"))
					rpmChoices = NIConfigurationConstants.RPM_FOR_73GB_1750;

				option = 1;
			} else if (capacities[i] == 146000)
			{
				if (machineType.equals("2107"))
					rpmChoices = NIConfigurationConstants.RPM_FOR_146GB_2107;
				else if (machineType.equals("1750"))
					rpmChoices = NIConfigurationConstants.RPM_FOR_146GB_1750;

				option = 1;
			} else if (capacities[i] == 300000)
			{
				rpmChoices = NIConfigurationConstants.RPM_FOR_300GB;
				option = 1;
			} else if (capacities[i] == 500000)
			{
				rpmChoices = NIConfigurationConstants.RPM_FOR_500GB;
				// 500000 MB packs get option 2. All other supported capacities get option 1.
				option = 2;
			}

			if (rpmChoices != null)
			{
				for (int j = 0; j < rpmChoices.length; j++)
				{
					ddmPack = NIResourceFactory.newDDMPack(capacities[i],
							rpmChoices[j],
							1,
							option);

					ddmPackCollection.add(ddmPack);
				}
			}
		}

		return ddmPackCollection;
	}

	/**
	 * Returns the IO Adapters (Fibre Channel and ESCON) that are installed in
	 * a Physical configuration (StorageFacility)
	 * 
	 */
	protected NIIOAdapter[] getInstalledIOAdapters(NIStorageFacility facility)
			throws NIUnavailableServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIServerException
	{

		NIIOAdapter[] qadapters = null;
		ArrayList qadapterList = new ArrayList();

		// Get the ESSs first
		NIConfigQueryResult qrESS = domainService
				.getESSs((NIStorageFacilityID) facility.getID());

		// A non-zero code returns null rather than an empty array, so callers must check for null.
		if (qrESS.getCode() == 0)
		{

			List ess_list = qrESS.getResourceList();
			for (int i = 0; i < ess_list.size(); i++)
			{

				qadapterList.addAll(getESSIOAdapters((NIESS) ess_list.get(i)));

			}

			qadapters = (NIIOAdapter[]) qadapterList
					.toArray(new NIIOAdapter[0]);
		}

		return qadapters;
	}

	private List getESSIOAdapters(NIESS ess)
			throws NIUnavailableServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIServerException
	{

		ArrayList nioaList = new ArrayList();
		List nioList = null;
		NIESSID eSSID = (NIESSID) ess.getID();
		// Ports are grouped into adapters by image, rack, enclosure and adapter number. The map
		// keeps one NIIOAdapter per key.
		HashMap adaptersList = new HashMap();

		// Fibre Channel ports
		NIConfigQueryResult qr = physicalService.getFibreChannelPorts(eSSID);
		// A failed query for one port kind is skipped without error, and the other kind is still
		// collected.
		if (qr.getCode() == 0)
		{
			nioList = qr.getResourceList();
			nioaList.addAll(nioList);

		}

		// ESCON ports
		qr = physicalService.getESCONPorts(eSSID);
		if (qr.getCode() == 0)
		{
			nioList = qr.getResourceList();
			nioaList.addAll(nioList);

		}

		for (int z = 0; z < nioaList.size(); z++)
		{
			NIIOPort port = (NIIOPort) nioaList.get(z);

			// Prepare NIIOAdapter data-structure
			int img = 0;
			int rack = 0;
			int encl = 0;

			int id = port.getInterfaceId();

			// Update the image number
			img = eSSID.getImageNumber();

			// Adapter and enclosure bits of the interface id
			int adapter = (id & 0xf0) >> NIConfigurationConstants.ADAPTER_SHIFT_INDEX;
			// Bits 4–7 of the interface id hold the adapter and bits 8–11 the enclosure slot. For
			// example, id 0x231 masks to 0x30 and 0x200 before shifting.
			int encl_number = (id & 0xf00) >> NIConfigurationConstants.ENCLOSURE_SHIFT_INDEX;

			// slotID is same as enclosure
			int slotID = encl_number;
			int rack_number = 0;

			if (eSSID.getType().equals("2107"))
			{
				// For "2107", slot / 4 picks the rack and slot % 4 the enclosure within it. For
				// example, slot 5 gives rack index 1 and enclosure index 1.
				rack_number = NIConfigurationConstants.RACK_NUMBERS_2107[slotID / 4];
				encl = NIConfigurationConstants.ENCLOSURE_NUMBERS_2107[slotID % 4];
			} else
			{
				// Every other type always uses rack index 0. Slot 0 maps to the first enclosure
				// and any other slot to the second.
				if (slotID == 0)
				{
					rack_number = NIConfigurationConstants.RACK_NUMBERS_1750[0];
					encl = NIConfigurationConstants.ENCLOSURE_NUMBERS_1750[0];
				} else
				{
					rack_number = NIConfigurationConstants.RACK_NUMBERS_1750[0];
					encl = NIConfigurationConstants.ENCLOSURE_NUMBERS_1750[1];
				}
			}

			rack = rack_number;

			// Hash Map Key
			StringBuffer sb = new StringBuffer();
			sb.append("image");
			sb.append(img);
			sb.append("rack");
			sb.append(rack);
			sb.append("enclosure");
			sb.append(encl);
			sb.append("adapter");
			sb.append(adapter);

			String key = sb.toString();

			// The first port seen for a key decides the adapter's port type. Later ports on the
			// same adapter are ignored.
			if (!(adaptersList.containsKey(key)))
			{
				NIIOAdapter nioa = new NIIOAdapter(img, rack, encl, adapter,
						port.getPortType());
				adaptersList.put(key, nioa);

			}
		}

		// HashMap.values() gives no defined order, so the adapter order can differ between calls.
		ArrayList iOAdapterList = new ArrayList(adaptersList.values());

		return iOAdapterList;

	}

}
