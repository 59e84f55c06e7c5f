package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpread;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpreadWithLimit;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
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

import java.util.Arrays;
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

	/**
	 * The CKD volume types that can be configured, fixed sizes first.
	 */
	private static final NICKDVolumeType[] ckdVolumeTypeList = {
		NICKDVolumeType3380Mod2.Option,
		NICKDVolumeType3380Mod3.Option,
		NICKDVolumeType3390Mod3.Option,
		NICKDVolumeType3390Mod9.Option,
		NICKDVolumeType3390Custom.Option,
		NICKDVolumeType3390ModA.Option
	};

	/**
	 * Returns the CKD volume types that can be configured. A new list is returned on each call.
	 */
	protected List getCkdVolumeTypeList() {
		return new Vector(Arrays.asList(ckdVolumeTypeList));
	}

	/**
	 * Returns the size in cylinders of a volume of the given type, 0 for the types without a fixed
	 * size (custom and Mod A).
	 */
	protected static int getVolSize(NICKDVolumeType volumeType) {
		return (int) volumeType.getStorageCylinder();
	}

	/**
	 * Returns the volume types the given CKD volume can be changed to without changing its size:
	 * its own type and every fixed-size type of the same number of cylinders.
	 */
	protected List getCompatibleCKDVolumeType(NIVolume volume) throws NIParameterInvalidCAException {
		Vector compatible = new Vector();
		NICKDVolumeType current = getCKDVolumeType(volume);
		if (!(current instanceof NICKDVolumeTypeUnknown)) {
			compatible.add(current);
		}
		for (int i = 0; i < ckdVolumeTypeList.length; i++) {
			NICKDVolumeType type = ckdVolumeTypeList[i];
			if (type.getStorageCylinder() == volume.getCapacity() && !compatible.contains(type)) {
				compatible.add(type);
			}
		}
		return compatible;
	}

	/**
	 * Changes the given volume to the given CKD volume type: its type/model value and data type
	 * follow the type. The type must be one of getCompatibleCKDVolumeType.
	 */
	protected NIVolume setCKDVolumeType(NIVolume volume, NICKDVolumeType ckdVolumeType) throws NIParameterInvalidCAException {
		if (!getCompatibleCKDVolumeType(volume).contains(ckdVolumeType)) {
			logger.debug_general("Incompatible CKD volume type " + ckdVolumeType);
			throw new NIParameterInvalidCAException(ckdVolumeType, "Incompatible Volume Type");
		}
		((NIVolumeImpl) volume).setMTM(ckdVolumeType.getMTMValue());
		volume.setDataType(getDataType(ckdVolumeType));
		return volume;
	}

	/**
	 * The data type of the volumes of a CKD volume type.
	 */
	private static NIDataType getDataType(NICKDVolumeType type) {
		if (type instanceof NICKDVolumeType3380Mod2 || type instanceof NICKDVolumeType3380Mod3) {
			return NIDataType3380.Option;
		}
		if (type instanceof NICKDVolumeType3390ModA) {
			return NIDataType3390Extended.Option;
		}
		return NIDataType3390.Option;
	}

	/**
	 * Returns the number of free volume addresses in the LSSs that can hold volumes of the extent
	 * pool (see getAvailableLcusForVolumes).
	 */
	protected int getAvailableAddresses(NILSS[] lssList, NIExtentPool pool)
	throws NIParameterInvalidCAException, NIUnknownCAException {
		List lcus = getAvailableLcusForVolumes(lssList, pool);
		int free = 0;
		for (int i = 0; i < lcus.size(); i++) {
			free += NIConfigurationConstants.MAX_DEVICES_PER_LSS - ((NILSS) lcus.get(i)).getConfiguredDevices();
		}
		return free;
	}

	/**
	 * Returns the free volume addresses (LSS number * 256 + volume number), in ascending order, of
	 * the LSSs that can hold volumes of the extent pool.
	 */
	protected int[] getVolumeAddresses(NILSS[] lssList, NIExtentPool pool)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException,
		NIParameterInvalidCAException {
		List lcus = getAvailableLcusForVolumes(lssList, pool);
		Vector addresses = new Vector();
		for (int i = 0; i < lcus.size(); i++) {
			NILSSID lssId = (NILSSID) ((NILSS) lcus.get(i)).getID();
			int[] used = ca.getVolAddrTable(lssId);
			for (int vol = 0; vol < used.length; vol++) {
				if (used[vol] == -1) {
					addresses.add(new Integer(lssId.getLSSNumber() * 256 + vol));
				}
			}
		}
		int[] result = new int[addresses.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((Integer) addresses.get(i)).intValue();
		}
		Arrays.sort(result);
		return result;
	}

	/**
	 * Returns how many volumes of the given type fit into the free extents of the pool, limited by
	 * the free addresses of the given LSSs (no address limit when lss is null).
	 */
	protected int getMaxCkdVolumeQuantity(NIExtentPool extentPool, NILSS[] lss, NICKDVolumeType type)
	throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {
		return getMaxCkdCustomVolumeQuantity(extentPool, lss, getVolSize(type));
	}

	/**
	 * Returns how many volumes of volCylinder cylinders fit into the free extents of the pool,
	 * limited by the free addresses of the given LSSs (no address limit when lss is null).
	 */
	protected int getMaxCkdCustomVolumeQuantity(NIExtentPool extentPool, NILSS[] lss, int volCylinder)
	throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {
		int iCylsPerExtent = getCkdExtentSize(extentPool);
		if (iCylsPerExtent == -1 || (lss != null && !verifyCkdExtentType(lss))) {
			logger.debug_general("Invalid Extent Type");
			throw new NIParameterInvalidCAException(extentPool, "Invalid Extent Type");
		}
		// A volume takes whole extents; a size of 0 or less still takes one.
		int extentsPerVolume = Math.max(1, (volCylinder + iCylsPerExtent - 1) / iCylsPerExtent);
		int quantity = new NIConfigurationAdvisorExtentPool(ca).getAvailableExtents(extentPool, false) / extentsPerVolume;
		if (lss != null) {
			quantity = Math.min(quantity, getAvailableAddresses(lss, extentPool));
		}
		return Math.max(0, quantity);
	}

	/**
	 * Same as the four-argument form for volumes that are not thin-provisioned.
	 */
	protected int getMaxCkdCustomVolSize(NIExtentPool niExtentPool, NILSS[] aniLsss, int iVolQuantity)
	throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {
		return getMaxCkdCustomVolSize(niExtentPool, aniLsss, iVolQuantity, false);
	}

	/**
	 * Returns the future base volumes of a CKD volume request, not yet created on the server.
	 * The volumes go to the free addresses of the LSSs that can hold volumes of the extent pool
	 * (at most lcuCount of them when lcuCount is above 0), from startAddr upwards or downwards.
	 * The sequential policy fills one LSS before the next; the spread policies place one volume
	 * on each LSS in turn, and spread with limit puts at most maxPerLcu volumes on an LSS.
	 * Custom and Mod A volumes take volSizeCyl cylinders, the other types their own size.
	 * With sequence set, the nicknames are the prefix followed by the numeric suffix counted up
	 * (decimal when decimal is set, else hexadecimal), keeping the suffix's width.
	 */
	protected List getFutureCkdBaseVolumes(NIESSID ess, NICKDVolumeType type, NIExtentPool pool,
			NILSS[] lss, int quantity, int volSizeCyl, int startAddr, boolean ascending,
			NICKDAddressPolicy policy, int lcuCount, int maxPerLcu, boolean sequence,
			String prefix, String suffix, boolean decimal)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
		NIUnknownCAException {
		List lcus = getAvailableLcusForVolumes(lss, pool);
		if (lcuCount > 0 && lcus.size() > lcuCount) {
			lcus = lcus.subList(0, lcuCount);
		}
		long cylinders = type.getStorageCylinder();
		if (cylinders == 0) {
			cylinders = volSizeCyl;
		}
		boolean spread = policy instanceof NICKDAddressPolicySpread
			|| policy instanceof NICKDAddressPolicySpreadWithLimit;
		int limit = (policy instanceof NICKDAddressPolicySpreadWithLimit && maxPerLcu > 0)
			? maxPerLcu : NIConfigurationConstants.MAX_DEVICES_PER_LSS;

		// free volume numbers of each LSS, in the requested order
		int numLcus = lcus.size();
		List[] freeAddresses = new List[numLcus];
		NILSSID[] lssIds = new NILSSID[numLcus];
		for (int i = 0; i < numLcus; i++) {
			lssIds[i] = new NILSSID(ess, ((NILSSID) ((NILSS) lcus.get(i)).getID()).getLSSNumber());
			freeAddresses[i] = getFreeAddresses(ca.getVolAddrTable((NILSSID) ((NILSS) lcus.get(i)).getID()),
				null, startAddr, ascending);
		}

		int counter = 0;
		int width = 0;
		if (sequence && suffix != null && !suffix.equals("")) {
			counter = Integer.parseInt(suffix, decimal ? 10 : 16);
			width = suffix.length();
		}
		String fixedName = (prefix == null ? "" : prefix) + (suffix == null ? "" : suffix);

		NIExtentPoolID poolId = (NIExtentPoolID) pool.getID();
		List result = new Vector();
		int[] used = new int[numLcus];
		int lcuIndex = 0;
		int idle = 0;
		while (result.size() < quantity && numLcus > 0 && idle < numLcus) {
			if (used[lcuIndex] < limit && !freeAddresses[lcuIndex].isEmpty()) {
				int volNumber = ((Integer) freeAddresses[lcuIndex].remove(0)).intValue();
				used[lcuIndex]++;
				idle = 0;
				String name = sequence ? (prefix == null ? "" : prefix) + ca.padding(counter++, width, decimal) : fixedName;
				result.add(new NIVolumeImpl(new NIVolumeID(lssIds[lcuIndex], volNumber), name, null, null, null,
					poolId, false, NIVolumeTypeCKDBase.Option, getDataType(type), cylinders,
					type.getMTMValue(), 0, 0, 0));
				if (!spread) {
					continue;
				}
			}
			else {
				idle++;
			}
			lcuIndex = (lcuIndex + 1) % numLcus;
		}
		return result;
	}

	/**
	 * Returns the future alias volumes for base volumes given by number in the LSS.
	 */
	protected List getFutureCkdAliasVolumes(NIESSID ess, NILSS lss, int[] baseNumbers,
			NIVolume[] plannedAliases, int startAddr, boolean ascending, int aliases, int bases)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
		NIUnknownCAException {
		NILSSID lssId = new NILSSID(ess, ((NILSSID) lss.getID()).getLSSNumber());
		int numBases = baseNumbers == null ? 0 : baseNumbers.length;
		NIVolumeID[] baseIds = new NIVolumeID[numBases];
		for (int i = 0; i < numBases; i++) {
			baseIds[i] = new NIVolumeID(lssId, baseNumbers[i]);
		}
		return getFutureCkdAliasVolumes(lss, baseIds, plannedAliases, startAddr, ascending, aliases, bases);
	}

	/**
	 * Returns the future alias volumes for the given base volumes of the LSS.
	 */
	protected List getFutureCkdAliasVolumes(NIESSID ess, NILSS lss, NIVolume[] baseVolumes,
			NIVolume[] plannedAliases, int startAddr, boolean ascending, int aliases, int bases)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
		NIUnknownCAException {
		int numBases = baseVolumes == null ? 0 : baseVolumes.length;
		NIVolumeID[] baseIds = new NIVolumeID[numBases];
		for (int i = 0; i < numBases; i++) {
			baseIds[i] = (NIVolumeID) baseVolumes[i].getID();
		}
		return getFutureCkdAliasVolumes(lss, baseIds, plannedAliases, startAddr, ascending, aliases, bases);
	}

	/**
	 * Gives aliases alias volumes to every bases base volumes, taken from the free addresses of the
	 * LSS from startAddr upwards or downwards. Addresses of the base volumes and of aliases already
	 * planned are not free. Alias j belongs to base j * bases / aliases, so for example 4 aliases per
	 * base give each base 4 aliases, and 1 alias per 2 bases gives every second base one.
	 */
	private List getFutureCkdAliasVolumes(NILSS lss, NIVolumeID[] baseIds, NIVolume[] plannedAliases,
			int startAddr, boolean ascending, int aliases, int bases)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
		NIUnknownCAException {
		NILSSID lssId = (NILSSID) lss.getID();
		int[] table = ca.getVolAddrTable(lssId);
		Vector taken = new Vector();
		for (int i = 0; i < baseIds.length; i++) {
			if (baseIds[i].getLSS().getLSSNumber() == lssId.getLSSNumber()) {
				taken.add(new Integer(baseIds[i].getVolNumber()));
			}
		}
		if (plannedAliases != null) {
			for (int i = 0; i < plannedAliases.length; i++) {
				NIVolumeID id = (NIVolumeID) plannedAliases[i].getID();
				if (id.getLSS().getLSSNumber() == lssId.getLSSNumber()) {
					taken.add(new Integer(id.getVolNumber()));
				}
			}
		}
		List free = getFreeAddresses(table, taken, startAddr, ascending);

		int numAliases = aliases <= 0 ? 0 : (baseIds.length * aliases) / bases;
		List result = new Vector();
		for (int j = 0; j < numAliases && !free.isEmpty(); j++) {
			NIVolumeID baseId = baseIds[(int) ((long) j * bases / aliases)];
			int volNumber = ((Integer) free.remove(0)).intValue();
			result.add(NIResourceFactory.newVolume(lssId, volNumber, baseId,
				NIVolumeTypeCKDSingleCuAlias.Option, null));
		}
		return result;
	}

	/**
	 * Lists the volume numbers of an LSS that are free in the address table (-1 entries) and not in
	 * taken, from start upwards (ascending) or downwards.
	 */
	private List getFreeAddresses(int[] table, List taken, int start, boolean ascending) {
		List free = new Vector();
		int step = ascending ? 1 : -1;
		for (int vol = start; vol >= 0 && vol < table.length; vol += step) {
			if (table[vol] == -1 && (taken == null || !taken.contains(new Integer(vol)))) {
				free.add(new Integer(vol));
			}
		}
		return free;
	}
}
