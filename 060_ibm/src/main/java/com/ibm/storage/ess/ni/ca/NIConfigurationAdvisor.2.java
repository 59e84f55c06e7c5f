package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.List;
import java.util.Vector;

/**
 * NIConfigurationAdvisor is the service provider class for the ESS NI
 * Configuration Advisor component.
 */
public class NIConfigurationAdvisor {

	/**
	 * The domain service that this configuration advisor will use to interact
	 * with an ESS.
	 */
	private NIDomainService domainService = null;
 
	/**
	 * Returns the host attachments that the volume-groups provider considers available for a
	 * volume group of the given type. Both arguments must be non-null. Each call builds a new
	 * provider bound to this advisor, so no advisement state carries over between calls.
	 */
	public List getAvailableHostAttachments(
			NIImageHostAttachment[] allImageHostAttachments,
			NIVolumeGroupType volumeGroupType) throws NIParameterInvalidCAException
	{
		logger.enter( "NIConfigurationAdvisor", "getAvailableHostAttachments(NIImageHostAttachment[], NIVolumeGroupType" );
		
		//test for NULL parameters
		if ( allImageHostAttachments == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIImageHostAttachment is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			// The exception carries the offending value, which is null here, along with a fixed
			// "Null Parameter" reason. Every null check in this class follows that pattern.
			throw new NIParameterInvalidCAException(allImageHostAttachments,
					"Null Parameter");
		}
		if ( volumeGroupType == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIVolumeGroupType is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(volumeGroupType,
					"Null Parameter");
		}
		
		// create the volume groups service provider.  The volume groups service provider
		// will conduct the advisements.
		NIConfigurationAdvisorVolumeGroups cavg = 
			new NIConfigurationAdvisorVolumeGroups(this);
		List retList = cavg.getAvailableHostAttachments(allImageHostAttachments,
				volumeGroupType);
		
		StringBuffer buffer = new StringBuffer();
		// The provider must return a non-null list, because its size is read here before the list
		// is returned.
		int numAvailableHostAttachments = retList.size();
		buffer.append( "getAvailableHostAttachments() return value: " + numAvailableHostAttachments + " attachments" );
		logger.debug_general(buffer.toString());
		logger.exit("NIConfigurationAdvisor", "getAvailableHostAttachments(NIImageHostAttachment[], NIVolumeGroupType");
		return retList;

	}
	
	/**
	 * Returns the number of host attachments that access a given volume group.
	 * 
	 * @param allImageHostAttachments  List of all host attachments on the image.
	 * @param allVolumeGroups  List of all volume groups.
	 */
	public int getNumberOfHostAttachments(
			NIImageHostAttachment[] allImageHostAttachments,
			NIVolumeGroup[] allVolumeGroups) throws NIParameterInvalidCAException {
		//test for NULL parameters
		if ( allImageHostAttachments == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIImageHostAttachment[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allImageHostAttachments,
					"Null Parameter");
		}
		if ( allVolumeGroups == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIVolumeGroup[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allVolumeGroups,
					"Null Parameter");
		}
		
		// create the volume groups service provider.  The volume groups service provider
		// will conduct the advisements.
		NIConfigurationAdvisorVolumeGroups cavg =
			new NIConfigurationAdvisorVolumeGroups(this);
		// Delegates counting to a new provider. Unlike the port overload, this overload does the
		// counting in the provider.
		int retVal = cavg.getNumberOfHostAttachments(allImageHostAttachments,
				allVolumeGroups);	
		
		return retVal;
	}
	
	/**
	 * Returns the number of host attachments that use a given host port.
	 * 
	 * @param allImageHostAttachments
	 *            List of all host attachments on the image.
	 * @param port
	 *            A port.
	 */
	public int getNumberOfHostAttachments(
			NIImageHostAttachment allImageHostAttachments[],
			NIFibreChannelPort port)
			throws NIParameterInvalidCAException {
		logger.enter("NIConfigurationAdvisor", "getNumberOfHostAttachments(NIImageHostAttachment[], NIFibreChannelPort)");
		// test for NULL parameters
		if (allImageHostAttachments == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIImageHostAttachment[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allImageHostAttachments,
					"Null Parameter");
		}
		if (port == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIFibreChannelPort is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			// Checked after the array, so when both arguments are null the array is the one
			// reported.
			throw new NIParameterInvalidCAException(port, "Null Parameter");
		}

		// Stays 0 when the attachment array is empty, so an empty array is a valid input rather
		// than an error.
		int retVal = 0;
		// Each attachment is counted at most once, and only its first SCSI host port's mask is
		// tested against the port. An attachment with an empty port list is skipped. For example,
		// with three attachments whose first-port masks contain the port in two cases, the result
		// is 2.
		for (int attachmentNum = 0; attachmentNum < allImageHostAttachments.length; attachmentNum++) {
			// Every array element must be non-null, with a non-null port list, or this loop
			// throws.
			Vector scsiPortList = allImageHostAttachments[attachmentNum]
					.getSCSIHostPorts();
			// Check only the port mask of the first port in the list.
			if ((scsiPortList.size() > 0)
					&& ((NISCSIHostPort) (scsiPortList.get(0)))
							.getPortMask().contains(port)) {
				// Counted once per attachment regardless of how many ports the mask holds.
				retVal++;
			}
		}

		StringBuffer buffer = new StringBuffer();
		buffer.append("getNumberOfHostAttachments(NIImageHostAttachment[], NIFibreChannelPort) return value: "
				+ retVal);
		logger.debug_general(buffer.toString());
		logger.exit("NIConfigurationAdvisor", "getNumberOfHostAttachments(NIImageHostAttachment[], NIFibreChannelPort)");
		return retVal;
	}
	
	/**
	 * Returns a list of all the host attachments.
	 * 
	 * @param allImageHostAttachments
	 *            List of all host attachments on the image.
	 * @param allVolumeGroup
	 *            A volume group ID.
	 * @return list of attached host attachments
	 */
	public List getHostAttachments(
			NIImageHostAttachment[] allImageHostAttachments,
			NIVolumeGroupID allVolumeGroup) throws NIParameterInvalidCAException
	{
		logger.enter("NIConfigurationAdvisor", "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID)");
		//test for NULL parameters
		if ( allImageHostAttachments == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIImageHostAttachment[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allImageHostAttachments,
					"Null Parameter");
		}
		if ( allVolumeGroup == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIVolumeGroupID is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allVolumeGroup,
					"Null Parameter");
		}
			
		// create the volume groups service provider.  The volume groups service provider
		// will conduct the advisements.
		NIConfigurationAdvisorVolumeGroups cavg = 
			new NIConfigurationAdvisorVolumeGroups(this);
		// The single-ID and multi-ID forms both delegate to the same provider type, and the result
		// must be non-null for the size log below.
		List retList = cavg.getHostAttachments(allImageHostAttachments,
				allVolumeGroup);
		
		StringBuffer buffer = new StringBuffer();
		int numHostAttachments = retList.size();
		buffer.append( "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID) return value: " + numHostAttachments + " attachments" );
		logger.debug_general(buffer.toString());	
		logger.exit("NIConfigurationAdvisor", "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID)");
		return retList;
	}
	
	/**
	 * Returns a list of all the host attachments.
	 * 
	 * @param allImageHostAttachments
	 *            List of all host attachments on the image.
	 * @param allVolumeGroups
	 *            A list of volume group IDs.
	 * @return list of attached host attachments
	 */
	public List getHostAttachments(
			NIImageHostAttachment[] allImageHostAttachments,
			NIVolumeGroupID[] allVolumeGroups) throws NIParameterInvalidCAException
	{
		logger.enter("NIConfigurationAdvisor", "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID[])");
		//test for NULL parameters
		if ( allImageHostAttachments == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIImageHostAttachment[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allImageHostAttachments,
					"Null Parameter");
		}
		if ( allVolumeGroups == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIVolumeGroupID[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allVolumeGroups,
					"Null Parameter");
		}
		
		// create the volume groups service provider.  The volume groups service provider
		// will conduct the advisements.
		NIConfigurationAdvisorVolumeGroups cavg = 
			new NIConfigurationAdvisorVolumeGroups(this);
		// The provider must return a non-null list for the size log below.
		List retList = cavg.getHostAttachments(allImageHostAttachments,
				allVolumeGroups);
		
		StringBuffer buffer = new StringBuffer();
		int numHostAttachments = retList.size();
		buffer.append( "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID[]) return value: " + numHostAttachments + " attachments" );
		logger.debug_general(buffer.toString());	
		logger.exit("NIConfigurationAdvisor", "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID[])");		
		return retList;
	}
		
	/**
	 * Returns a list of available LCU ids that can be specified on subsystem
	 * creation.
	 * <p>
	 * If an LCU number is not in the returned list then that ID can not be used
	 * in subsystem creation.
	 * 
	 * @param essID
	 *            The ID of the server on the image to query.
	 */
	public int[] getAvailableLCUIDs(NIESSID essID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger.enter( "NIConfigurationAdvisor", "getAvailableLCUIDs(NIESSID)" );
		// test for NULL parameters
		if (essID == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		// create the zSeries LCU service provider that will conduct the
		// advisements.
		NIConfigurationAdvisorZSeriesLCUs zsVolume = new NIConfigurationAdvisorZSeriesLCUs(
				this);

		StringBuffer buffer = new StringBuffer();
		// The ID is logged before the query so that it appears even if the query throws.
		buffer.append(" ESSID: " + essID.toString());
		logger.debug_general(buffer.toString());

		// Get the available LCUs on a zSeries system.
		int[] retVal = zsVolume.getAvailableLCUIDs(essID);

		StringBuffer buffer1 = new StringBuffer();
		int numAvailable = retVal.length;
		buffer1.append("getAvailableLCUIDs() return values:");
		// Logs each ID separated by a space. For example, IDs 3 and 7 give "getAvailableLCUIDs()
		// return values: 3 7". An empty array logs only the prefix.
		for (int count = 0; count < numAvailable; count++)
			buffer1.append(" " + retVal[count]);
		logger.debug_general(buffer1.toString());
		logger.exit( "NIConfigurationAdvisor", "getAvailableLCUIDs(NIESSID)" );
		return retVal;
	}
		
	/**
	 * Returns a list of available LCU ids for a given extent pool.
	 * 
	 * The available LCU is an LSS number that can be used to create a zSeries
	 * volume in this extent pool.
	 * <p>
	 * If an LCU number is not in the returned list then that ID can not be used
	 * in creating volumes in this extent pool.
	 * @param extentPool
	 *            The extent pool to query.
	 * @return List of available LCUs.
	 */
	public List getAvailableLcusForVolumes(NILSS[] lssList, NIExtentPool extentPool) throws NIParameterInvalidCAException,
			NIUnknownCAException {
		// Only extentPool is validated; lssList is handed to the volume provider as given.
		logger.enter( "NIConfigurationAdvisor", "getAvailableLcusForVolumes(NILSS[], NIExtentPool)" );
		//test for Null parameters.
		if ( extentPool == null ){
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
		}
		
		//test for possible invalid parameters.
		if ( extentPool.getExtentType() instanceof NIExtentTypeFB )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIExtentPool is instance of NIExtentTypeFB.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
		}
		
		// create the zSeries volumes service provider.  The volume service provider
		// will conduct the advisements.
		NIConfigurationAdvisorZSeriesVolumes cavv =
			new NIConfigurationAdvisorZSeriesVolumes(this);
	
		StringBuffer buffer = new StringBuffer();
		// The pool's ID must be an NIExtentPoolID, or this cast throws before any advisement is
		// made.
		buffer.append( " ExtentPoolID: " + ((NIExtentPoolID) extentPool.getID()).toString() );
		logger.debug_general(buffer.toString());
		
		// Get the list of available LCUs.
		List retList = 
			cavv.getAvailableLcusForVolumes(lssList, extentPool);
		
		StringBuffer buffer1 = new StringBuffer();
		int numLSSs = retList.size();
		buffer1.append( "getAvailableLcusForVolumes() return values:" );
		for ( int count = 0; count < numLSSs; count++ )
			buffer1.append( " " + ((NILSSID)((NILSS)(retList.get(count))).getID()).getLSSNumber() );
		logger.debug_general(buffer1.toString());
		logger.exit( "NIConfigurationAdvisor", "getAvailableLcusForVolumes(NILSS[], NIExtentPool)" );
		return retList;
	}
	
	
	/**
	 * Returns a list of available LSS ids for a given extent pool.
	 * 
	 * The available LSS is an LSS number that can be used to create an
	 * open-systems volume in this extent pool.
	 * 
	 * @param extentPool
	 *            The extent pool to query.
	 */
	public List getAvailableLSSs(NILSS[] lssList, NIExtentPool extentPool) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException {
		
		logger.enter( "NIConfigurationAdvisor", "getAvailableLSSs(NILSS[], NIExtentPool)" );
		//test for Null parameters.
		if ( extentPool == null ){
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
		}
		
		//test for possible invalid parameters.
		if ( !( extentPool.getExtentType() instanceof NIExtentTypeFB ) )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIExtentPool is not of type NIExtentTypeFB.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
		}
		
		// create the open-systems volumes service provider.  The volume service provider
		// will conduct the advisements.
		NIConfigurationAdvisorOpenSystemVolumes cavv =
			new NIConfigurationAdvisorOpenSystemVolumes(this);
	
		StringBuffer buffer = new StringBuffer();
		buffer.append( " ExtentPoolID: " + ((NIExtentPoolID) extentPool.getID()).toString() );
		logger.debug_general(buffer.toString());
		
		// Get the list of available LSSs.
		List retList = 
			cavv.getAvailableLSSs(lssList, extentPool);
		
		StringBuffer buffer1 = new StringBuffer();
		int numAvailableLSSs = retList.size();
		buffer1.append( "getAvailableLSSs() return values:" );
		for ( int count = 0; count < numAvailableLSSs; count++ )
			buffer1.append( " " + ((NIAvailableLSS)(retList.get(count))).getLssAddress() );
		logger.debug_general(buffer1.toString());
		logger.exit( "NIConfigurationAdvisor", "getAvailableLSSs(NILSS[], NIExtentPool)" );		
		return retList;
	}
	
	
	
	/**
	 * Returns a list of available primary ArraySites.
	 * 
	 * @param management
	 *            The ID of the ESS to discover the available storage.
	 * @param arraySites
	 *            An array of ArraySites to work from.
	 * @param raidType
	 *            The raidType to be constructed.
	 */

	public List getAvailablePrimaryArraySites(
			NIESSID management,
			NIArraySite[] arraySites, NIRaidType raidType )
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger.enter( "NIConfigurationAdvisor", "getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIRaidType)" );
		//test for NULL parameters.
		if ( management == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIESSID is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(management,
					"Null Parameter");
		}
		if ( raidType == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIRaidType is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		
		//get Disk List for the ESS Management
		NIStorageDeviceFRU[] diskList = getImageDDMs ( management );

		// create the array service provider.  The array service provider
		// will conduct the advisements.
		NIConfigurationAdvisorArray cava = 
			new NIConfigurationAdvisorArray(this);

		// Parameters are logged only after the disk list has been fetched, so a failure in that
		// fetch leaves no ESS/RAID trace from this method.
		StringBuffer buffer = new StringBuffer();
		buffer.append( " ESSID: " + management.toString());
		buffer.append( " RaidType: " + raidType.toString());
		logger.debug_general(buffer.toString());
		
		// Look up the NIESS for the given ID
		NIESS niess = null;
		try {
			// Any failure during the lookup is reported as an invalid-parameter exception with the
			// "Null Parameter" message. This covers an ID that matches no ESS, where get(0) on an
			// empty resource list throws, and it also covers server errors. Callers therefore
			// cannot tell a bad ID from a failed query.
			niess = (NIESS)(domainService.getESSs(new NIESSID[]{management}).getResourceList().get(0));
		}
		catch ( Exception e ){
			StringBuffer buffer3 = new StringBuffer();
			buffer3.append( "NIESSID is invalid.  Throwing invalid parameter exception." );
			logger.debug_general(buffer3.toString());
			throw new NIParameterInvalidCAException(management,
					"Null Parameter");
		}
		// Passes on the resolved NIESS and the disk list. The disk list was fetched from the ID
		// before the ESS lookup, so a query failure there surfaces as that call's own exception,
		// not as an invalid parameter.
		return getAvailablePrimaryArraySites(niess, arraySites, diskList, raidType);
	}
	
	/**
	 * Returns a list of available primary ArraySites.
	 * 
	 * @param niess
	 *            The NIESS to discover the available storage.
	 * @param arraySites
	 *            An array of ArraySites to work from.
	 * @param raidType
	 *            The raidType to be constructed.
	 */

	public List getAvailablePrimaryArraySites(
			NIESS niess,
			NIArraySite[] arraySites, NIRaidType raidType )
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger.enter( "NIConfigurationAdvisor", "getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIRaidType)" );
		//test for NULL parameters.
		if ( niess == null )
		{
			// Only the ESS and RAID type are required here. arraySites is passed through
			// unchecked.
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIESS is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(niess,
					"Null Parameter");
		}
		if ( raidType == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIRaidType is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		
		//get Disk List for the ESS Management
		NIStorageDeviceFRU[] diskList = getImageDDMs ( (NIESSID) niess.getID() );

		// create the array service provider.  The array service provider
		// will conduct the advisements.
		NIConfigurationAdvisorArray cava = 
			new NIConfigurationAdvisorArray(this);

		StringBuffer buffer = new StringBuffer();
		buffer.append( " ESS: " + niess.toString());
		buffer.append( " RaidType: " + raidType.toString());
		logger.debug_general(buffer.toString());
		
		// The returned list must be non-null, because its size is logged before it is returned.
		List retList = cava.getAvailablePrimaryArraySites(niess, arraySites, diskList, raidType);
		
		StringBuffer buffer2 = new StringBuffer();
		int numSites = retList.size();
		buffer2.append( "getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIRaidType) return value: " + numSites + " sites" );
		logger.debug_general(buffer2.toString());
		logger.exit( "NIConfigurationAdvisor", "getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIRaidType)" );
		return retList;
	}
	
	/**
	 * Returns a list of available primary ArraySites.
	 * 
	 * @param management
	 *            The ID of the ESS to discover the available storage.
	 * @param arraySites
	 *            An array of ArraySites to work from.
	 * @param diskList
	 *            The disks of the ESS.
	 * @param raidType
	 *            The raidType to be constructed.
	 */

	public List getAvailablePrimaryArraySites(
			NIESSID management,
			NIArraySite[] arraySites,
			NIStorageDeviceFRU[] diskList, NIRaidType raidType )
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger.enter( "NIConfigurationAdvisor", "getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType)" );
		//test for NULL parameters.
		if ( management == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIESSID is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(management,
					"Null Parameter");
		}
		// Only this form rejects a null site array or disk list. The three-argument forms pass
		// arraySites on as given.
		if ( arraySites == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIArraySite[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(arraySites,
					"Null Parameter");
		}
		if ( diskList == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(diskList,
					"Null Parameter");
		}
		if ( raidType == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIRaidType is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		
		// create the array service provider.  The array service provider
		// will conduct the advisements.
		NIConfigurationAdvisorArray cava = 
			new NIConfigurationAdvisorArray(this);

		StringBuffer buffer = new StringBuffer();
		buffer.append( " ESSID: " + management.toString());
		buffer.append( " RaidType: " + raidType.toString());
		logger.debug_general(buffer.toString());
		
		// Look up the NIESS for the given ID
		NIESS niess = null;
		try {
			// Same lookup as the three-argument form. Any exception, including an empty result
			// list, becomes an invalid-parameter exception for the given ID.
			niess = (NIESS)(domainService.getESSs(new NIESSID[]{management}).getResourceList().get(0));
		}
		catch ( Exception e ){
			StringBuffer buffer3 = new StringBuffer();
			buffer3.append( "NIESSID is invalid.  Throwing invalid parameter exception." );
			logger.debug_general(buffer3.toString());
			throw new NIParameterInvalidCAException(management,
					"Null Parameter");
		}
		// Passes the caller's disk list on unchanged; this form does not query the image's disks
		// itself.
		return getAvailablePrimaryArraySites(niess, arraySites, diskList, raidType);
	}
}
