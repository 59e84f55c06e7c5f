package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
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
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize141GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize17GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize282GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize35GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize72GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize8GB;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeAS400Protected;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeAS400Unprotected;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeStandard2107;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class NIConfigurationAdvisorExpressOpenSystemVolumes {
	
	private NILogicalConfigurationService logicalService = null;
	private NIConfigurationAdvisor ca = null;
	static Class nIConfigurationAdvisorClass;
	/**
	 * The logger is named after NIConfigurationAdvisor, so these messages go to the advisor's
	 * logger.
	 */
	private static final Logger logger = 
		NILoggerFactory.getLogger(
				((nIConfigurationAdvisorClass == null) ? 
						(nIConfigurationAdvisorClass = loadClass("com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor")) :
							nIConfigurationAdvisorClass
				));

	/**
	 * This protected constructor ensures only the configuration advisor can
	 * create these objects
	 * 
	 * @param ca
	 *            the configuration advisor classes instance.
	 * @see NIConfigurationAdvisor
	 */
	protected NIConfigurationAdvisorExpressOpenSystemVolumes(NIConfigurationAdvisor ca) {
		// ca must not be null. The logical service is fetched once here and reused for every
		// query.
		this.ca = ca;
		this.logicalService = this.ca.getLogicalService();
	}

	
	
	/**
	 * This method takes an array of extent pools of the same server and rank type and calculates the maximum number of volumes of a given block size that can be created.
	 * @param extentPoolList
	 * @param maxStorageGB
	 * @param  volumeBlockSize
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIQueryFailureCAException
	 * @throws NIParameterInvalidCAException
	 * @throws NIUnknownCAException
	 */
	protected int getExpressMaxVolumeQuantity(NIExtentPoolData[] extentPoolList, double maxStorageGB, long volumeBlockSize)  throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException
	{
		int totalVolumeQuantity = 0;
		
		//rounds up volumes to multiple of 128 blocks
		long roundedVolumeBlockSize = roundUp(volumeBlockSize);
        
		long extentsPerVolume = 	ca.convertBlocksToExtents(roundedVolumeBlockSize);
                
		// The cast truncates, so a partial volume's worth of storage is not counted.
		int maxQuantityAllVolumesDueToStorage = (int)(ca.convertBinaryGBToExtents(maxStorageGB,NIExtentTypeFB.Option)/extentsPerVolume);

		//all extent pools are assumed to belong to the ESS of the first one
		NIAvailableLSS[] listFutureFBLSSs = getFutureFBLSS(((NIExtentPoolID)extentPoolList[0].getExtentPool().getID()).getESS());

		//available volume addresses per rank group
		int[] maxPerLSS =  new int[2];
		// Free addresses are counted per rank group: index 0 counts even LSS addresses and index 1
		// counts odd ones.
		maxPerLSS[0] = getMaxAvailableFBVolume(listFutureFBLSSs, 0);
		maxPerLSS[1] = getMaxAvailableFBVolume(listFutureFBLSSs, 1);
		
		//calc for one extent pool at a time
		for (NIExtentPoolData epData:extentPoolList)
		{
			int rankGroup = epData.getRankGroup();
			long extentsInThisExtentPool = epData.getNumExtents();
			long maxForThis = extentsInThisExtentPool/extentsPerVolume;
			if (maxForThis > maxPerLSS[rankGroup])
				maxForThis = maxPerLSS[rankGroup];
			// Subtracting what this pool took leaves only the remaining addresses for later pools
			// of the same rank group. For example, with 300 free addresses in group 0 and two
			// group-0 pools that could each hold 200 volumes, the first gets 200 and the second
			// 100.
			maxPerLSS[rankGroup] = (int)(maxPerLSS[rankGroup] - maxForThis);
			totalVolumeQuantity += maxForThis;
		}
		
	    // A limit of zero or less means no storage limit applies, and the count from the pools
	    // stands.
	    if ((totalVolumeQuantity > maxQuantityAllVolumesDueToStorage) && (maxQuantityAllVolumesDueToStorage > 0))
        	totalVolumeQuantity = maxQuantityAllVolumesDueToStorage;

        return totalVolumeQuantity;
	}

	private NIAvailableLSS[] getFutureFBLSS(NIESSID id) 
				throws NIUnavailableServerException, NIServerException,
						NIUnsupportedException, NIUnauthorizedServerException,
						NIQueryFailureCAException, NIParameterInvalidCAException,
						NIUnknownCAException {
		List logicalSubsystemsList = null;
		NIConfigQueryResult qr = null;
		
		try {
			// A NullPointerException from the query is reported as NIUnknownCAException.
			qr = logicalService.getLogicalSubsystems(id, NIDeviceTypeFB.Option);
		} catch (NullPointerException exception) {
		StringBuffer errBuffer = new StringBuffer();
		errBuffer.append(exception.toString());

		logger.debug_general(errBuffer.toString());

		throw new NIUnknownCAException(exception.toString());
		}

		if (qr.getCode() == 0 && qr.getResourceList() != null)
			logicalSubsystemsList = qr.getResourceList();
		else if (qr.getCode() != 0) {
			StringBuffer errBuffer = new StringBuffer();
			errBuffer.append("Query Failure");

			logger.debug_general(errBuffer.toString());

			throw new NIQueryFailureCAException("Query Failure");
		}
		
		NILSS[] listAllLSSs = (logicalSubsystemsList == null) ? new NILSS[0] : (NILSS[])logicalSubsystemsList.toArray(new NILSS[0]);
		boolean[] lssFilled= new boolean[32];
		for(int i = 0; i < 16; i++)
		{
			lssFilled[i] = true;//the first 16 LSSs are never offered
		}
		for(int i = 0; i < listAllLSSs.length; i++)
		{
			NILSS lss = listAllLSSs[i];
			// LSS numbers must be below 32, the size of lssFilled, or indexing throws.
			int lssNumber=((NILSSID)lss.getID()).getLSSNumber();
			if(lssNumber>=16)
			{
				//mark the existing LSS as filled
				if(!lssFilled[lssNumber])
				{
					if(lss.getDeviceType() instanceof NIDeviceTypeCKD)
					{
						for(int j=(lssNumber/16)*16;j<(lssNumber/16)*16+16;j++)
							lssFilled[j]=true;
					}
					else
						lssFilled[lssNumber]=true;
				}
			}
		}

		// Only LSS numbers 16 to 31 that no existing LSS occupies become available LSSs.
		Vector<NIAvailableLSS> vecFutureFBLSSs = new Vector<NIAvailableLSS>();
		for(int i = 0; i < lssFilled.length; i++)
			if(!lssFilled[i])
			vecFutureFBLSSs.add(new NIAvailableLSS(i));

		//sort by lss number, placing LSSs below 16 last
		if (vecFutureFBLSSs.size() > 0) {
			// Adding 256 pushes LSS numbers below 16 past every other number, which stays below
			// 32. The differences stay small, so the subtraction cannot overflow.
			Collections.sort(vecFutureFBLSSs, new Comparator()
			{
			        public int compare(Object o1, Object o2)
			        {
			                int d = 0;

			                NIAvailableLSS l1 = (NIAvailableLSS)o1;
			                NIAvailableLSS l2 = (NIAvailableLSS)o2;
			                int lss1 = l1.getLssAddress();
			                int lss2 = l2.getLssAddress();
			                int sortL1 = lss1;
			                int sortL2 = lss2;

			                if (lss1 < 16)
			                        sortL1+=256;

			                if (lss2 < 16)
			                        sortL2+=256;

			                d = sortL1-sortL2;
			                return(d);
			        }
			});


		}
		
		return vecFutureFBLSSs.toArray(new NIAvailableLSS[0]);
	}

	
	/**
	 * This method takes an array of extent pools of the same server and rank type and calculates the maximum number of volumes of a given AS400 volume size that can be created.
	 * Sizes below the 8GB size are treated as 8GB.
	 * @param epDataList
	 * @param maxStorageGB
	 * @param as400VolumeSize
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIQueryFailureCAException
	 * @throws NIParameterInvalidCAException
	 * @throws NIUnknownCAException
	 */
	protected int getExpressMaxAs400VolumeQuantity(
			NIExtentPoolData[] epDataList, double maxStorageGB,
			NIAs400VolumeSize as400VolumeSize) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException
	{
			long as400VolumeSizeBlock = as400VolumeSize.getStorageBlock();

			// Sizes smaller than 8GB are raised to the 8GB block count.
			if(as400VolumeSizeBlock < NIAs400VolumeSize8GB.Option.getStorageBlock())
			{
				as400VolumeSizeBlock = NIAs400VolumeSize8GB.Option.getStorageBlock();
			}

			return getExpressMaxVolumeQuantity(epDataList,maxStorageGB,as400VolumeSizeBlock);
	}
	
	/**
	 * This method takes an array of extent pools and calculates the largest capacity per volume
	 * that allows the given quantity of volumes within the extent pools and the storage limit.
	 * @param extentPoolList
	 * @param maxStorageGB
	 * @param  quantity
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIParameterInvalidCAException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 */
	protected long getExpressMaxVolumeCapacity(NIExtentPoolData[] extentPoolList, double maxStorageGB, int quantity)  throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
	{
		int roundedDownMaxStorageGB = 0;
		if(quantity < 1)
			quantity = 1;//avoids dividing by zero when calculating the per volume storage quantity
		
		List listOfExtentPoolData = Arrays.asList(extentPoolList);
		Vector<NIExtentPoolData> vecOfExtentPoolData = new Vector<NIExtentPoolData>(listOfExtentPoolData);

		// Fractional GB are dropped, so 99.9 becomes 99.
		roundedDownMaxStorageGB = (int)maxStorageGB;   

		// sort the list of NIExtentPoolData values in vecExtentPoolData in increasing order by 
		//number of extents in each NIExtentPoolData entry.
		
		Collections.sort(vecOfExtentPoolData, new Comparator()
		{
		        public int compare(Object o1, Object o2)
		        {
		                int extentQuantityDifference = 0;

		                NIExtentPoolData epData1 = (NIExtentPoolData)o1;
		                NIExtentPoolData epData2 = (NIExtentPoolData)o2;
		                long extents1 = epData1.getNumExtents();
		                long extents2 = epData2.getNumExtents();

		                // The pools are sorted ascending by extent count.
		                extentQuantityDifference = (int) (extents1-extents2);
		                return(extentQuantityDifference);
		        }                                        
		});

		long extentsPerVolume = 0;
		long currentTotalExtents = 0;

		// The pools are visited from smallest to largest. The per-volume size is the running total
		// divided by quantity, capped by the current pool's extents. For example, pools of 100 and
		// 300 extents with a quantity of 4 and no storage limit give 25, then 100, so the result
		// is 100.
		for(int i=0; i< vecOfExtentPoolData.size(); i++)
		{
			NIExtentPoolData currentEpData = vecOfExtentPoolData.get(i);
			long currentEpDataExtents = currentEpData.getNumExtents();

			currentTotalExtents += currentEpDataExtents;
			if((currentTotalExtents > roundedDownMaxStorageGB) && (roundedDownMaxStorageGB > 0))
				currentTotalExtents = roundedDownMaxStorageGB;

			long volumesPerExtentPool = currentTotalExtents / quantity;
			if(volumesPerExtentPool > currentEpDataExtents)	
				volumesPerExtentPool = currentEpDataExtents;

			//stop once the per volume value would shrink
			if(volumesPerExtentPool < extentsPerVolume)
				break;
			else
			{
				extentsPerVolume = volumesPerExtentPool;
				if((currentTotalExtents >= roundedDownMaxStorageGB) && (roundedDownMaxStorageGB > 0))// can break early and bypass processing the larger pools
					break;
			}
		}

		// Each extent counts as 16384 * 128 = 2,097,152 in the returned value.
		return extentsPerVolume * 16384L * 128L;
	}
	
	/**
	 * This method multiplies the number of volumes by the volume capacity.
	 * @param extentPoolList a  array of NIExtentPoolData objects fully populated 
	 * @param quantity a int value representing the total number of volumes expected to be created.
	 * @param volumeCapacityDecimalGB a int value representing the total the volume capacity in decimal GBytes.
	 * @return returns a int value of the decimal GB used after volumes are created.
	 * @throws NIParameterInvalidCAException
	 */
	protected int getExpressTotalStorageGB(NIExtentPoolData[] extentPoolList, int quantity, 
			int volumeCapacityDecimalGB)  throws NIParameterInvalidCAException
	{
		return (quantity * volumeCapacityDecimalGB);
	}

	/**
	 * This method multiplies the number of volumes by the extents of one AS400 volume and converts the result to binary GB.
	 * @param extentPoolList a  array of NIExtentPoolData objects fully populated 
	 * @param quantity a int value representing the total number of volumes expected to be created.
	 * @param as400VolumeSize the AS400 volume size of each volume
	 * @return returns a int value of the binary GB used by volumes.
	 * @throws NIParameterInvalidCAException
	 */
	protected int getExpressTotalStorageGB(NIExtentPoolData[] extentPoolList, int quantity, 
			NIAs400VolumeSize as400VolumeSize)  throws NIParameterInvalidCAException
	{
        long as400VolumeSizeBlock=as400VolumeSize.getStorageBlock();

		// Both factors are widened to long before multiplying, so the extent total cannot overflow
		// int.
		long totalExtentsUsed = (long)quantity *
								ca.convertBlocksToExtents(as400VolumeSizeBlock);

		return ca.convertExtentsToIntBinaryGB(totalExtentsUsed, NIExtentTypeFB.Option);

	}

	/**
	 * This method takes an array of extent pools and calculates the future volumes 
	 * and associates them with their respective extent pool.
	 * @param ess
	 * @param volumeType
	 * @param extentPoolList
	 * @param quantity
	 * @param volumeCapacity
	 * @param as400VolumeSize
	 * @param nickNamePadding
	 * @param nickNamePrefix
	 * @param nickNameSuffix
	 * @param checkVolumeNicknames
	 * @param decimalFormat whether the nickname suffix counts in decimal (true) or hexadecimal
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIParameterInvalidCAException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 */
	protected List getExpressFutureVolumes(NIESSID ess,
		     NIFBVolumeType volumeType,
		     NIExtentPoolData[] extentPoolList,
		     int quantity,
		     long volumeCapacity,
		     NIAs400VolumeSize as400VolumeSize,
		     boolean nickNamePadding,
		     String nickNamePrefix,
		     String nickNameSuffix,
		     boolean checkVolumeNicknames,
		     boolean decimalFormat) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
	{
		
		StringBuffer errBuffer = new StringBuffer();
		
		if(checkVolumeNicknames) {
			
			// Without padding every volume gets the same prefix plus suffix, so more than one
			// volume can never be unique.
			if(!nickNamePadding && quantity > 1) {
				errBuffer.append("Volume Nickname is not unique");

				logger.debug_general(errBuffer.toString());

				throw new NIUnknownCAException("Volume Nickname is not unique");
			}
			
			// Every name this request would generate is checked against the nicknames of existing
			// volumes on the ESS.
			if(!areNicknamesUnique(ess, nickNamePrefix, nickNameSuffix, quantity, decimalFormat, nickNamePadding)){
				errBuffer.append("Volume Nickname is not unique");

				logger.debug_general(errBuffer.toString());

				throw new NIUnknownCAException("Volume Nickname is not unique");
			}
			
		}


		// The available LSSs are read once and shared by all pools in this request.
		NIAvailableLSS[] listFutureFBLSs = getFutureFBLSS(ess);

		int previousNumberOfVolumes = 0;
		Vector<NIVolume> listAllVolumes = new Vector<NIVolume>();
		int numberOfVolumesRemaining = quantity;
		long roundedVolumeCapacity = roundUp(volumeCapacity);
		int padCounter = 0;

		//the suffix is only used as a number when padding is requested
		if(nickNamePadding) {

			// With padding the suffix must parse as an int. Otherwise NumberFormatException leaves
			// this method.
			padCounter = Integer.parseInt(nickNameSuffix, decimalFormat ? 10 : 16);

		}


		// The loop ends once enough volumes exist, even if pools remain.
		for(int i = 0; i < extentPoolList.length && listAllVolumes.size() < quantity; i++)
		{
			NIExtentPoolData epd = extentPoolList[i];
			List listTempVolumes = null;
			// Each pool is asked only for what the pools before it did not produce. For example,
			// with a quantity of 10 and 6 volumes from the first pool, the second pool is asked
			// for 4.
			numberOfVolumesRemaining -= previousNumberOfVolumes;
			if (nickNamePadding) {
				//continue numbering after the volumes of the earlier extent pools
				listTempVolumes = getFutureVolumes(ess, volumeType, epd, listFutureFBLSs, numberOfVolumesRemaining, roundedVolumeCapacity, 
						as400VolumeSize, nickNamePadding, nickNamePrefix, ca.padding(padCounter + listAllVolumes.size(), nickNameSuffix.length(), decimalFormat), decimalFormat);
			    listAllVolumes.addAll(listTempVolumes);
				epd.setFutureVolumesForExtentPoolData(listTempVolumes);
			} else {
				listTempVolumes = getFutureVolumes(ess, volumeType, epd, listFutureFBLSs, numberOfVolumesRemaining, roundedVolumeCapacity, 
						as400VolumeSize, nickNamePadding, nickNamePrefix, nickNameSuffix, decimalFormat);
			    listAllVolumes.addAll(listTempVolumes);
				epd.setFutureVolumesForExtentPoolData(listTempVolumes);	
			}
			previousNumberOfVolumes = listTempVolumes.size();
		}


		errBuffer = new StringBuffer();
		errBuffer.append(" Number of future volumes: " + listAllVolumes.size());

		logger.debug_general(errBuffer.toString());

		for(int i=0; i < listAllVolumes.size(); i++)
		{
			errBuffer = new StringBuffer();

			NIVolume volume = listAllVolumes.get(i);
			errBuffer.append("Future Volume: " + volume.getID().toString());

			//check the extent pool id
			NIExtentPoolID epid = volume.getExtentPool();
			if (epid != null)
				errBuffer.append(">>>ExtentPool ID: " + epid.toString());
			else
				errBuffer.append(">>>ExtentPool ID: NULL");

			//check the ess id
			NIESSID volESSID = epid.getESS();
			if (volESSID != null)
				errBuffer.append(">>>ESS ID: " + volESSID.toString());
			else
				errBuffer.append(">>>ESS ID: NULL");

			logger.debug_general(errBuffer.toString());

		}

		return listAllVolumes;
	}

	/**
	 * This returns false as soon as one existing volume's user name equals a generated nickname.
	 */
	private boolean areNicknamesUnique(NIESSID ess, String nickNamePrefix, String nickNamePadding, int quantity, boolean decimal, boolean padding)
		throws NIUnavailableServerException, NIServerException,
		NIUnsupportedException, NIUnauthorizedServerException,
		NIParameterInvalidCAException, NIQueryFailureCAException,
		NIUnknownCAException {

		Vector<String> nicknameVector = generateVolumeNicknames(nickNamePrefix, nickNamePadding, quantity, decimal, padding);

		List volumeList = null;
		NIConfigQueryResult qr = null;
		StringBuffer errBuffer = new StringBuffer();

		try {
			qr = logicalService.getVolumes(ess);
		} catch (NullPointerException exception) {
			errBuffer = new StringBuffer();
			errBuffer.append(exception.toString());

			logger.debug_general(errBuffer.toString());

			throw new NIUnknownCAException(exception.toString());
		}

		if (qr.getCode() == 0 && qr.getResourceList() != null)
			volumeList = qr.getResourceList();
		else if (qr.getCode() != 0) {
			errBuffer = new StringBuffer();
			errBuffer.append("Query Failure");

			logger.debug_general(errBuffer.toString());

			throw new NIQueryFailureCAException("Query Failure");
		}

		
		boolean result = true;
		// A successful query with no resource list counts as no existing volumes, so every name is
		// unique.
		if(null != volumeList) {
			int size = volumeList.size();
			for (int i = 0; i < size; i++) {
				String nickname = ((NIVolume) volumeList.get(i)).getUserName();
				if (nicknameVector.contains(nickname)) {
					result = false;
					break;
				}
			}
		}
		return result;
		
	}

	/*
	 * Generates the nicknames the given quantity of volumes would get:
	 * the prefix followed by the numeric suffix, padded to the suffix length
	 * and counted up for each volume.
	 */
	private Vector<String> generateVolumeNicknames (
			String nickNamePrefix,
			String nickNamePadding,
			int quantity,
			boolean decimal,
			boolean padding) {

		String temp="";
		int paddingInt=0;
		
		try{
			
			paddingInt = Integer.parseInt(nickNamePadding, decimal ? 10 : 16);
			
		}catch(NumberFormatException exception){
			
			//a non-numeric suffix starts counting at 0
			
		}
		
		// A negative quantity makes the Vector constructor throw IllegalArgumentException.
		Vector<String> generatedNickNames = new Vector<String>(quantity);

		for (int i = 0; i < quantity; i++) {
			// The padded width stays the suffix's length for every name, and the number increases
			// by one per volume.
			temp = nickNamePrefix + (padding ? ca.padding(paddingInt, nickNamePadding.length(), decimal ) : (nickNamePadding == null ? "" : nickNamePadding));
			paddingInt++;
			generatedNickNames.add(i,temp);
		}

		return generatedNickNames;
	}

	/**
	 * This method returns the shortest AS400 volume size list of all given extent pools.
	 * @param extentPoolList
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIParameterInvalidCAException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 */
	protected List getExpressAs400VolumeSizeList(NIExtentPoolData[] extentPoolList)
			throws NIUnavailableServerException, NIServerException,
				NIUnsupportedException, NIUnauthorizedServerException,
				NIParameterInvalidCAException, NIQueryFailureCAException,
				NIUnknownCAException {

		List smallestSizeList = null;

		for(int i = 0; i < extentPoolList.length; i++)
		{
			NIExtentPoolData epData = extentPoolList[i];
			if (i == 0)
				smallestSizeList = getAs400VolumeSizeList(epData);
			else
			{
				List sizeList = getAs400VolumeSizeList(epData);
				// Each list is a prefix of the same ascending sizes. The shortest list therefore
				// holds the sizes that fit into every pool. On a tie the earlier pool's list is
				// kept, and an empty array returns null.
				if (sizeList.size() < smallestSizeList.size())
					smallestSizeList = sizeList;
			}
		}

		return smallestSizeList;
	}

	/**
	 * This method returns the predefined AS400 volume sizes, from the smallest upwards,
	 * that fit into the given extent pool.
	 * @param extentPool
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIQueryFailureCAException
	 * @throws NIParameterInvalidCAException
	 * @throws NIUnknownCAException
	 */
	private List getAs400VolumeSizeList(
			NIExtentPoolData extentPool) 
			throws NIUnavailableServerException, NIServerException, 
				NIUnsupportedException, NIUnauthorizedServerException, 
				NIParameterInvalidCAException, NIQueryFailureCAException, 
				NIUnknownCAException {

		double extentPoolStorageSizeBinaryGB = 0;
		NIAs400VolumeSize[] predefinedvolumeSizes = {
				NIAs400VolumeSize8GB.Option,
				NIAs400VolumeSize17GB.Option,
				NIAs400VolumeSize35GB.Option,
				NIAs400VolumeSize72GB.Option,
				NIAs400VolumeSize141GB.Option,
				NIAs400VolumeSize282GB.Option
		};

		Vector<NIAs400VolumeSize> vecvolumeSizes = new Vector<NIAs400VolumeSize>();

		extentPoolStorageSizeBinaryGB = ca.convertExtentsToBinaryGB(extentPool.getNumExtents(),NIExtentTypeFB.Option);

		// The loop stops at the first size that does not fit. Because the sizes are ascending,
		// larger sizes cannot fit either.
		for (int i = 0; (i < predefinedvolumeSizes.length) && (extentPoolStorageSizeBinaryGB >= predefinedvolumeSizes[i].getStorageBinaryGB()); i++ ) {
			vecvolumeSizes.add(predefinedvolumeSizes[i]);
		}
		
		if (vecvolumeSizes.size() == 0)
		{
			
			vecvolumeSizes.clear();
		
		}
		
		return vecvolumeSizes;
	}

	protected NIVolumeGroup getExpressFutureVolumeGroup(NIESSID ess, String volumeGroupName,
			NIHostType volumGroupHostType, NIVolume[] futureVolume) throws NIParameterInvalidCAException  {

		NIHostType[] futureHostList = new NIHostType[1];
		futureHostList[0] = volumGroupHostType;
		NIVolumeGroup futureVolumeGroup = ca.getFutureVolumeGroup(ess, volumeGroupName, futureHostList, null, futureVolume);
		
		return futureVolumeGroup;
	}

	protected List getExpressUpdatedExtentPools(NIExtentPoolData[] extentPools, NIVolume[] futureVolumes) throws NIParameterInvalidCAException {
		
		Vector<NIExtentPoolData> updatedExtentPools = new Vector<NIExtentPoolData>();
		
		for(int i = 0; i < extentPools.length; i++) {
			// Only pools that received volumes in getFutureVolumes have volume extents above zero.
			if (extentPools[i].getNumVolumeExtents() > 0)
				updatedExtentPools.add(extentPools[i]);
		}
		
		return updatedExtentPools;
		
	}

	/**
	 * This method creates the future volumes of one extent pool on the available LSSs of its rank group.
	 * @param ess
	 * @param volumeType
	 * @param extentPool
	 * @param futureLSSsForExtentPool
	 * @param quantity
	 * @param volumeCapacity
	 * @param as400VolumeSize
	 * @param nickNamePadding
	 * @param nickNamePrefix
	 * @param nickNameSuffix
	 * @param decimal whether the nickname suffix counts in decimal (true) or hexadecimal
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIParameterInvalidCAException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 */
	private List getFutureVolumes(NIESSID ess,
			NIFBVolumeType volumeType,
			NIExtentPoolData extentPool,
			NIAvailableLSS[] futureLSSsForExtentPool,
			int quantity,
			long volumeCapacity,
			NIAs400VolumeSize as400VolumeSize,
			boolean nickNamePadding,
			String nickNamePrefix,
			String nickNameSuffix,
			boolean decimal) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
	{

		int volumeCount = 0;
		Vector<NIVolume> futureVolume = new Vector<NIVolume>();
		Vector<NIVolume> moreFutureVolume = new Vector<NIVolume>();
		int numericPadding = 0;
		NIDataType dataType = null;
		int mtmValue = 1;
		int rankType = extentPool.getRankGroup();
		NIVolumeTypeFixedBlockBase volumeTypeBase = NIVolumeTypeFixedBlockBase.Option;

		long volumeBlockSize = roundUp(volumeCapacity);

		if( volumeType instanceof NIFBVolumeTypeAS400Protected ||
				volumeType instanceof NIFBVolumeTypeAS400Unprotected )
		{	
			// AS400 volumes take their block count from the predefined size, and volumeCapacity is
			// ignored.
			volumeBlockSize = as400VolumeSize.getStorageBlock();
			mtmValue = getMTMValue(volumeType, as400VolumeSize);
		}

		int maxVolumesPerExtentPool = getMaxFBVolumeQuantity(ess, extentPool, futureLSSsForExtentPool, volumeBlockSize);
		// A pool that can take no volume records zero volume extents. getExpressUpdatedExtentPools
		// then leaves it out.
		if (maxVolumesPerExtentPool == 0)
		{
			extentPool.setNumVolumeExtents((long)0);
			return moreFutureVolume;
		}
		// The request is cut to what the pool and its rank group's addresses can hold.
		if (maxVolumesPerExtentPool < quantity)
			quantity = maxVolumesPerExtentPool;

		long precalcExtents = ca.convertBlocksToExtents(volumeBlockSize);

		if(nickNamePadding)
		{
			try {
				numericPadding = Integer.parseInt(nickNameSuffix, decimal ? 10 : 16);
			} catch (NumberFormatException exception) {
				numericPadding = 0;
			}
		}

		// A volume type other than these three leaves dataType null.
		if( volumeType instanceof NIFBVolumeTypeStandard2107 )
			dataType = NIDataTypeBlock512.Option;
		else if (volumeType instanceof NIFBVolumeTypeAS400Protected )
			dataType = NIDataTypeBlock520Protected.Option;
		else if( volumeType instanceof NIFBVolumeTypeAS400Unprotected )
			dataType = NIDataTypeBlock520Unprotected.Option;

		for(int j = 0; j < futureLSSsForExtentPool.length && volumeCount < quantity; j++)
		{
			NIAvailableLSS lss = futureLSSsForExtentPool[j];
			int lssAddress = lss.getLssAddress();
			//only use LSSs of the extent pool's rank group: even for 0, odd for 1
			if (((lssAddress % 2) != 0 || rankType != 1) && ((lssAddress % 2) != 1 || rankType != 0))
			{
				int lssCapacity = lss.getNumberOfAvailableDevices();

				NILSSID lssId = new NILSSID(ess,lssAddress,-1);

				// volumeCount is shared across LSSs, so the total over all LSSs stops at quantity.
				for(int k = 0; k < lssCapacity && volumeCount < quantity; volumeCount++, k++)
				{
					int volumeAddressCounter = k;

					String volumeName;
					if (nickNamePadding)
					{
						volumeName = nickNamePrefix + ca.padding(numericPadding, nickNameSuffix.length(), decimal);
						numericPadding++;
					}
					else
					{
						if (nickNameSuffix == null)
							nickNameSuffix = new String("");
						volumeName = nickNamePrefix + nickNameSuffix;
					}

					futureVolume.add(new NIVolumeImpl(new NIVolumeID(lssId,volumeAddressCounter),volumeName,null,null,null,
							extentPool.getExtentPoolID(),false,volumeTypeBase,dataType,volumeBlockSize,mtmValue,0,0,0));
				}
			}
		}

		// The extents recorded are what the created volumes use, not the pool's size.
		extentPool.setNumVolumeExtents(futureVolume.size() * precalcExtents);
		return futureVolume;
	}

	private int getMTMValue(NIFBVolumeType volumeType, NIAs400VolumeSize as400VolumeSize) {
		int mtmValue = 1;
		if (volumeType instanceof NIFBVolumeTypeAS400Protected)
			mtmValue = as400VolumeSize.getMTMProtectedValue();
		else if (volumeType instanceof NIFBVolumeTypeAS400Unprotected)
			mtmValue = as400VolumeSize.getMTMUnprotectedValue();
		return mtmValue;
	}
	
	/**
	 * This method calculates how many volumes of the given block size can be created in the extent pool,
	 * limited by the available volume addresses of its rank group and the maximum volumes per ESS.
	 * @param ess
	 * @param extentPool
	 * @param futureLSSsForExtentPool
	 * @param volumeBlockSize
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIQueryFailureCAException
	 * @throws NIParameterInvalidCAException
	 * @throws NIUnknownCAException
	 */
	private int getMaxFBVolumeQuantity(NIESSID ess,
			NIExtentPoolData extentPool, 
			NIAvailableLSS[] futureLSSsForExtentPool,
			long volumeBlockSize
	)  throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException
	{
		int maxVolumesPerLSS = 0;

		long roundedVolumeBlockSize = roundUp(volumeBlockSize);

		long precalcExtents = ca.convertBlocksToExtents(roundedVolumeBlockSize);
	
		int maxVolumesPerEss = 0;
		ess.getType();
		maxVolumesPerEss= NIConfigurationConstants.MAX_VOLUMES_PER_ESS_1750;

		// The count is the smallest of three limits: free addresses in the pool's rank group,
		// whole volumes that fit in its extents, and the ESS-wide maximum.
		maxVolumesPerLSS += getMaxAvailableFBVolume(futureLSSsForExtentPool, extentPool.getRankGroup());
		if ( maxVolumesPerLSS > (int)(extentPool.getNumExtents()/precalcExtents))
			maxVolumesPerLSS = (int)(extentPool.getNumExtents()/precalcExtents);
		// The ESS-wide limit only ever lowers a positive count.
		if (maxVolumesPerLSS > 0)
			maxVolumesPerLSS = (int)Math.min((long)maxVolumesPerLSS, (long)maxVolumesPerEss);

		return maxVolumesPerLSS;
	}
	
	/**
	 * This method counts the available devices of the LSSs belonging to the given rank group
	 * (even LSS addresses for rank group 0, odd ones for rank group 1).
	 * @param listLSS
	 * @param rankType
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIQueryFailureCAException
	 * @throws NIParameterInvalidCAException
	 * @throws NIUnknownCAException
	 */
	private int getMaxAvailableFBVolume(NIAvailableLSS[] listLSS, int rankType)  
			throws NIUnavailableServerException, NIServerException, 
				NIUnsupportedException, NIUnauthorizedServerException, 
				NIQueryFailureCAException, NIParameterInvalidCAException, 
				NIUnknownCAException
	{
		int totalNumOfFBDevices = 0;

		for(int i=0; i < listLSS.length; i++)
		{
			NIAvailableLSS lss = listLSS[i];

			int logicalSubsystemId = lss.getLssAddress();
			// A rank group other than 0 or 1 matches no LSS and yields 0.
			if ( (((logicalSubsystemId % 2) == 0)  && (rankType == 0)) || 
				 (((logicalSubsystemId % 2) == 1) && (rankType == 1)) ) {
				totalNumOfFBDevices += lss.getNumberOfAvailableDevices();
			}

		}
		return totalNumOfFBDevices;
	}	

	/**
	 * Rounds a number of blocks up to a multiple of 128.
	 * 
	 * @param n
	 *            is the number of blocks
	 * @return the number of blocks rounded up to the nearest 128 block.
	 */
	private long roundUp(long n) {
		int i = 128;

		// For example, 1000 blocks become 1024, while 1024 stays 1024.
		if ((n % i) != 0)
			return ((n + i - 1) / i) * i;
		else
			return n;
	}
	
    static Class loadClass(String s){
        try{
          return Class.forName(s);
        }catch(ClassNotFoundException e){
          // This turns the checked exception into an Error, so the static logger initializer can
          // call loadClass.
          throw new NoClassDefFoundError(e.getMessage());
        }
      }

}
