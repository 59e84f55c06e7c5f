package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3380Mod2;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3380Mod3;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Custom;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod3;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod9;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390ModA;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;

import java.util.List;
import java.util.Vector;

/**
 * Helper of the configuration advisor that classifies CKD volumes and sizes new ones. It keeps the
 * advisor it was built with and uses it to check that LSS objects belong to one ESS.
 */
public class NIConfigurationAdvisorZSeriesVolumes {

	// Variables
	private NIConfigurationAdvisor ca = null;
	/**
	 * The logger is obtained under the advisor's class, so this helper's debug output appears
	 * under that logger's name.
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NIConfigurationAdvisor.class);

	/**
	 * Protected constructor.  Outsiders should not be able to create this object.
	 */
	protected NIConfigurationAdvisorZSeriesVolumes(NIConfigurationAdvisor inAdvisor) {
		ca = inAdvisor;
	}

	/**
	 * Returns the NICKDVolumeType object representing the type of the supplied
	 * volume: 3380 Mod 2 or Mod 3, 3390 Mod 3, Mod 9, Mod A or custom, or
	 * Unknown if the type cannot be determined.
	 * 
	 * @param ckdVolume The NIVolume of CKDType about which of the type is
	 * 		requested.
	 * @return The NICKDVolumeType object representing the type of the supplied
	 * 		volume, or Unknown if the type cannot be determined.
	 */
	protected NICKDVolumeType getCKDVolumeType(NIVolume ckdVolume) throws NIParameterInvalidCAException {

		// Declarations
		NICKDVolumeType typeToReturn = NICKDVolumeTypeUnknown.Option;
		// The type depends on the data type and the MTM, and for 3390 also on the capacity, so all
		// three are read up front.
		NIDataType dataType = ckdVolume.getDataType();
		int MTM = ckdVolume.getMTM();

		// Without a data type the volume stays Unknown
		if (dataType != null) {
			// For 3380 only MTM 40 or 41 maps to a model. Any other MTM leaves the volume Unknown.
			if (dataType instanceof NIDataType3380) {
				if (MTM == 40) {
					typeToReturn = NICKDVolumeType3380Mod2.Option;
				}
				else if (MTM == 41) {
					typeToReturn = NICKDVolumeType3380Mod3.Option;
				}
			}
			else if (dataType instanceof NIDataType3390) {
				// A standard 3390 model needs both the MTM and an exact capacity match with that
				// model's cylinder count. A matching MTM with any other capacity falls through to
				// Custom.
				if (MTM == 42 && ckdVolume.getCapacity() == NICKDVolumeType3390Mod3.Option.getStorageCylinder()) {
					typeToReturn = NICKDVolumeType3390Mod3.Option;
				}
				else if (MTM == 43 && ckdVolume.getCapacity() == NICKDVolumeType3390Mod9.Option.getStorageCylinder()) {
					typeToReturn = NICKDVolumeType3390Mod9.Option;
				}
				else {
					// Every 3390 volume that is not an exact Mod 3 or Mod 9 is reported as Custom,
					// never as Unknown.
					typeToReturn = NICKDVolumeType3390Custom.Option;
				}				
			}
			else if (dataType instanceof NIDataType3390Extended) {
				typeToReturn = NICKDVolumeType3390ModA.Option;
			}
		}

		return typeToReturn;
	}

	/**
	 * Obtains a Vector of the CKD NILSS objects that have fewer than 256
	 * configured devices and whose LSS group matches the rank group of the
	 * supplied extent pool.
	 * @param aniLsss NILSS[] The LSS objects to check for available devices.
	 * @param extentPool NIExtentPool The extent pool which is used to
	 * 		determine which LSS objects are applicable.
	 * @return List The NILSS objects from aniLsss that meet the requirements
	 * 		or an empty Vector if none do.
	 * @exception NIParameterInvalidCAException Thrown if the NILSS objects
	 * 		do not all belong to the ESS of the specified NIExtentPool object.
	 * @exception NIUnknownCAException Thrown if the ESS of the extent pool
	 * 		cannot be obtained.
	 */
	protected List getAvailableLcusForVolumes(
		NILSS[] aniLsss, 
		NIExtentPool extentPool)
	throws NIParameterInvalidCAException, NIUnknownCAException {

		// Declarations
		NIESSID ess = null;
		Vector vecAvailLsss = null;
		
		
		// Obtain the NIESSID
		try {
			// A missing pool or pool ID shows up as a NullPointerException here. It is logged and
			// rethrown as NIUnknownCAException.
			ess = ((NIExtentPoolID)extentPool.getID()).getESS();
		}
		catch(NullPointerException e) {
			StringBuffer debug = new StringBuffer();
			debug.append(e.toString());
			logger.debug_general(debug.toString());
			
			throw new NIUnknownCAException(e.toString());
		}
		
		// Declare the Vector of available LSS'
		vecAvailLsss = new Vector();
		
		// Check the parameter
		if( aniLsss != null ) {
			// Make sure the LSS IDs match the ess ID
			boolean bSameESS = ca.checkAllLSS(ess, aniLsss);
			
			// If the LSS objects are not all on the same ESS
			if( bSameESS == false ) {
				
				StringBuffer debug = new StringBuffer();
							
				debug.append( "EssIDs don't match");
				logger.debug_general(debug.toString());
				
				// One LSS on another ESS rejects the whole array before any LSS is examined.
				throw new NIParameterInvalidCAException(ess, "EssIDs don't match");
			}
			
			int numLSSs = aniLsss.length;
			vecAvailLsss = new Vector(numLSSs);
			
			// Iterate through all of the supplied lss'
			for(int i = 0; i < numLSSs; i++) {
				// Null entries are skipped, as are non-CKD LSS objects and those with 256 or more
				// configured devices.
				NILSS curLSS = aniLsss[i];
				
				// If the LSS supports the correct device type
				if ( curLSS != null && curLSS.getDeviceType() instanceof NIDeviceTypeCKD &&
					// and it has configured devices remaining
					curLSS.getConfiguredDevices() < 256) {
					
					// compare the LSS group with the rank group of the pool
					int iLssGroup = ((NILSSID)curLSS.getID()).getLSSGroupID();
					int iRankGroup = extentPool.getRankGroup();
					
					// Only LSS objects whose group equals the pool's rank group are kept, in the
					// order they appear in aniLsss.
					if (iLssGroup == iRankGroup) {
						// then include the LSS in the list
						vecAvailLsss.add(curLSS); 
					}
				}
			}
		}

		// A null aniLsss returns the empty Vector created before the check, never null.
		return vecAvailLsss;
	}

	/**
	 * Return the maximum custom volume size in number of cylinders given a
	 * certain ExtentPool, and LSS. The available space is simply divided by
	 * the given volume quantity.  The resultant volume size is then
	 * compared against the largest custom volume size. The smaller of the two
	 * numbers is then returned.
	 *
	 * @param niExtentPool The ExtentPool that will host the volumes.
	 * @param aniLsss        The LSS objects that will host the volumes.
	 * @param iVolQuantity   The quantity of volumes to be allocated
	 * @param spaceEfficient Set to true if the volume will be thin-provisioned.
	 *
	 * @return The max size for the custom CKD volume.
	 *
	 * @exception NIServerException
	 * @exception NIQueryFailureCAException
	 */
	protected int getMaxCkdCustomVolSize(
		NIExtentPool niExtentPool,
		NILSS[] aniLsss,
		int iVolQuantity,
		boolean spaceEfficient )
	throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {

		// Declare return variable
		int maxVolCyls = 0;

		// Get the max volume size with no mode limit imposed
		maxVolCyls = getMaxCkdNoModeLimitVolSize(
				niExtentPool, aniLsss, iVolQuantity, spaceEfficient);

		// Return the smaller of the max volume size for the custom CKD volume
		// type and the maximum volume size with no mode limit imposed.
		return Math.min(65520, maxVolCyls);
	}

	/**
	 * Return the maximum extended volume size in number of cylinders given a
	 * certain ExtentPool, and LSS. The available space is simply divided by
	 * the given volume quantity.  The resultant volume size is then
	 * compared against the largest 3390 Mod A size. The smaller of the two
	 * numbers is then returned.
	 *
	 * @param niExtentPool   The ExtentPool that will host the volumes.
	 * @param aniLsss        The LSS objects that will host the volumes.
	 * @param iVolQuantity   The quantity of volumes to be allocated
	 * @param spaceEfficient Set to true if the volume will be thin-provisioned.
	 *
	 * @return The max size for the extended CKD volume.
	 *
	 * @exception NIServerException
	 * @exception NIQueryFailureCAException
	 */
	protected int getMaxCkdExtendedVolSize(
		NIExtentPool niExtentPool,
		NILSS[] aniLsss,
		int iVolQuantity,
		boolean spaceEfficient )
	throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {
		
		// Declare return variable
		int maxVolCyls = 0;

		// Get the max volume size with no mode limit imposed
		maxVolCyls = getMaxCkdNoModeLimitVolSize(
				niExtentPool, aniLsss, iVolQuantity, spaceEfficient);

		// Return the smaller of the max 3390 mode size and the max volume
		// size with no mode limit imposed.
		return Math.min(1182006, maxVolCyls);
	}

	/**
	 * Return the available space of the extent pool divided by the volume
	 * quantity, in cylinders, without any volume type limit.
	 */
	private int getMaxCkdNoModeLimitVolSize(
		NIExtentPool niExtentPool,
		NILSS[] aniLsss,
		int iVolQuantity,
		boolean spaceEfficient )
	throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {

		// Declarations
		int maxVolExtents = 0;
		NIExtentPoolID extPoolId = null;
		NIESSID essId = null;

		// Obtain the NIESSID
		try {
			// A missing pool or ID is converted to NIUnknownCAException in the same way as in
			// getAvailableLcusForVolumes.
			extPoolId = (NIExtentPoolID) niExtentPool.getID();
			essId = extPoolId.getESS();
		}
		catch( NullPointerException e ) {
			StringBuffer debug = new StringBuffer();

			debug.append( e.toString() );
			logger.debug_general(debug.toString());

			throw new NIUnknownCAException(e.toString());
		}
		
		// A null aniLsss skips both the same-ESS check and the CKD check below, so the size then
		// depends on the pool alone.
		if( aniLsss != null ) {

			// Make sure the LSS objects are on the same ESS
			boolean bSameESS = ca.checkAllLSS(essId, aniLsss);

			// If the LSS objects are not all on the same ESS
			if( bSameESS ==false ) {
				StringBuffer debug = new StringBuffer();

				debug.append( "EssIDs don't match");
				logger.debug_general(debug.toString());

				throw new NIParameterInvalidCAException( essId, "EssIDs don't match" );
			}
		}

		// See how many cylinders per extent
		int iCylsPerExtent = getCkdExtentSize(niExtentPool);
		// This stays 0 unless the pool is CKD and every supplied LSS is CKD.
		int availableExtents = 0;

		// If the pool and all LSS objects are CKD
		if (iCylsPerExtent != -1 &&
			(aniLsss == null || verifyCkdExtentType(aniLsss))) {

			// Create an Extent Pool advisor to query free space
			NIConfigurationAdvisorExtentPool caep =
				new NIConfigurationAdvisorExtentPool(this.ca);

			// Get the number of available extents in the Extent Pool.
			availableExtents = caep.getAvailableExtents(niExtentPool, spaceEfficient);

			// With no free extents the result is 0 cylinders.
			if (availableExtents > 0) {
				// Integer division rounds down. For example, 10 free extents shared by 3 volumes
				// gives 3 extents each, and 3 * 1113 = 3339 cylinders before the caller's cap.
				maxVolExtents = availableExtents / iVolQuantity;
			}
			
			// convert from extents to cylinders
			int maxVolCyls = maxVolExtents * iCylsPerExtent;

			return maxVolCyls;

		}
		else {
			StringBuffer debug = new StringBuffer();
					
			debug.append( "Invalid Extent Type");
			logger.debug_general(debug.toString());
			// A non-CKD pool, or any non-CKD LSS, is reported as an invalid parameter naming the
			// pool.
			throw new NIParameterInvalidCAException(niExtentPool, "Invalid Extent Type");
		}
	}

	/**
	 * Get the number of cylinders in each Extent, or -1 if the pool is not CKD
	 */
	private int getCkdExtentSize( NIExtentPool niExtentPool ) {

		int iCylsPerExtent = -1;

		if( niExtentPool.getExtentType() instanceof NIExtentTypeCKD) {
			// Every CKD pool is given 1113 cylinders per extent. The value -1 is the marker the
			// caller tests for a non-CKD pool.
			iCylsPerExtent = 1113;
		}

		return iCylsPerExtent;
	}

	/**
	 * Are all of these LSS objects CKD?
	 */
	private boolean verifyCkdExtentType( NILSS[] aniLsss ) {
		// An empty array counts as all CKD. The loop does not stop at the first non-CKD entry, but
		// the result is the same.
		boolean bCkdExtentType = true;
		int size = aniLsss.length;

		// Make sure each LSS is CKD
		for (int i=0; i<size; i++) {
			//check for CKD
			if (aniLsss[i].getDeviceType() instanceof NIDeviceTypeCKD==false) {
				bCkdExtentType = false;
			}
		}
		return bCkdExtentType;
	}
}
