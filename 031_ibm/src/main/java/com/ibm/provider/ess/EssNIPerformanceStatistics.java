/*
 * Collects performance counters from a storage system over a pooled connection and turns the
 * latest collection into CIM instances of four statistics classes: FC port, storage extent (rank),
 * volume and volume space (extent pool). run() loops until isFinished(). Each cycle sends deletion
 * indications for the previous snapshot, calls getNIData() to replace the snapshot fields, sends
 * creation indications for the new instances and reports status through the service instance.
 * addStatsInstances() answers requests from the same snapshot, either by InstanceID key or for a
 * whole class. It returns nothing until the first collection has set dataOK. Readers copy a
 * snapshot field into a local before walking it.
 */
package com.ibm.provider.ess;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMDateTime;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt64;
import com.ibm.cimom.CIMOMHandleLocal;
import com.ibm.http.TransactionThread;
import com.ibm.indication.IndicationProcessor;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.ess.cache.NCache;
import com.ibm.provider.ess.connection.NIConnection;
import com.ibm.provider.ess.connection.NIConnectionManager;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIExtentPoolPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Performance statistics collector that reads the statistics from the storage
 * system over an ESSNI connection
 */
public class EssNIPerformanceStatistics extends PerformanceStatistics
{

	/**
	 * Set once in the constructor and written as StartStatisticTime on every instance, so all
	 * samples of this collector report the same start time.
	 */
	private long startDate; // date when indication get started

	/**
	 * Extent pool results together with per-pool totals built from the rank data. Readers copy
	 * this reference into a local so that pool.result and the parallel arrays they index both come
	 * from one VolumeSpaceStats object.
	 */
	private volatile VolumeSpaceStats mapPoolResult;

	/**
	 * Set whenever the extent pool query returns a non-empty array, including when its first entry
	 * reports failure.
	 */
	private long volSpaceDate; // date of volspace collection

	/**
	 * Port results of the last collection, filtered down to FC ports. Null when the query failed,
	 * reported failure or returned nothing; an empty array when the FC port list could not be
	 * read.
	 */
	private NIPortPerformanceResult[] portResult;

	/**
	 * Updated only when the port query succeeds, so it can lag behind the other collection dates.
	 */
	private long portDate; // date of port collection

	/**
	 * Rank results of the last collection. Null when the query threw, reported failure in its
	 * first entry or returned nothing.
	 */
	private NIRankPerformanceResult[] rankResult;

	private long rankDate; // date of rank collection

	/**
	 * Holds lssToVolumeStats entries, one for each LSS that has configured devices and returned
	 * successful volume results. Null when the volume step threw.
	 */
	private Vector mapVolumeResult;

	/**
	 * Taken before the per-LSS volume queries run, so it marks the start of volume collection
	 * rather than its end.
	 */
	private long volDate; // date of volume collection

	/**
	 * False until the first getNIData() call reaches the end of its main path or its outer catch.
	 * After that, addStatsInstances() serves whatever the snapshot fields hold, even when they are
	 * null.
	 */
	private boolean dataOK = false;

	/**
	 * Constructor
	 * 
	 * @param provider
	 *            The owning EssProvider
	 * @param ess
	 *            The DeviceConfiguration of the storage system
	 * @param indId
	 *            Passed on to PerformanceStatistics
	 * @param frequency
	 *            Number of minutes between two performance data collections
	 * @param maxReports
	 *            Passed on to PerformanceStatistics
	 */
	public EssNIPerformanceStatistics(EssProvider provider, DeviceConfiguration ess, String indId, Integer frequency, Long maxReports)
	{
		// The superclass keeps frequency, which getFrequency() later returns and which is used as
		// a number of minutes both for SampleInterval and for the wait between cycles.
		super(provider, ess, indId, frequency, maxReports);
		// The time is taken at construction, not at the first collection, so StartStatisticTime
		// can come before the first sample by up to one connection attempt.
		startDate = System.currentTimeMillis();
	}

	/**
	 * Create the corresponding CIMInstance of the key and add it to the vector
	 * 
	 * @param className
	 *            The classname to work on
	 * @param key
	 *            The InstanceID of the instance to add (null adds all)
	 * @param asPaths
	 *            True if object paths are needed
	 * @param instances
	 *            Vector that receives the collected instances of this class
	 */
	public void addStatsInstances(String className, String key, boolean asPaths, Vector instances)
	{
		try
		{
			CIMInstance found = null;
			// A request that arrives before the first collection has finished waits 500 ms once
			// for the collector thread and then returns with nothing added.
			if (!dataOK)
			{
				sleep(500);
				if (!dataOK)
					return;
			}
			// With a key, at most one instance is added. An unknown class name leaves found null,
			// so nothing is added.
			if (key != null)
			{
				if (className.equals("IBMTSESS_VolumeStatistics"))
					found = getVolumeInstance(key);
				else if (className.equals("IBMTSESS_VolumeSpaceStatistics"))
					found = getVSInstance(key);
				else if (className.equals("IBMTSESS_StorageExtentStatistics"))
					found = getRankInstance(key);
				else if (className.equals("IBMTSESS_FCPortStatistics"))
					found = getFCPortInstance(key);

				if (found != null)
				{
					// In path mode the fully mapped instance is still built and then wrapped in an
					// object path.
					if (asPaths)
						instances.add(new CIMObjectPath(found));
					else
						instances.add(found);
				}
				return;
			}

			// Without a key, every instance of the class in the current snapshot is appended.
			// Unrecognised class names add nothing.
			if (className.equals("IBMTSESS_VolumeStatistics"))
				getAllVolumeInstances(instances, asPaths);
			else if (className.equals("IBMTSESS_VolumeSpaceStatistics"))
				getAllVSInstances(instances, asPaths);
			else if (className.equals("IBMTSESS_StorageExtentStatistics"))
				getAllRankInstances(instances, asPaths);
			else if (className.equals("IBMTSESS_FCPortStatistics"))
				getAllFCPortInstances(instances, asPaths);
		}
		catch (Exception e)
		{
			// Exceptions are logged and not passed to the caller, who may get an empty or partly
			// filled vector.
			TransactionThread.log.exception(e);
		}
	}

	/**
	 * Appends one FCPortStatistics instance for each filtered port result, keyed "<ess.id>-<port
	 * id>" with the port id taken from NCache. In path mode only InstanceID is set before the path
	 * is built. If the class lookup fails or there is no port data, nothing is added.
	 */
	private void getAllFCPortInstances(Vector instances, boolean asPaths)
	{
		// create a CIMClass to make the desired Instances

		CIMClass cimClass = null;
		CIMObjectPath fcPath = new CIMObjectPath("IBMTSESS_FCPortStatistics");

		try
		{
			// The class definition is fetched from the CIMOM handle on each call and serves as the
			// template for newInstance().
			cimClass = ((CIMOMHandleLocal) provider.getCIMOMHandle()).getClass(fcPath, false);
		}
		catch (Exception e)
		{
			return;
		}

		CIMInstance cimInstance = null;

		if (this.portResult == null)
			return;

		// The loop works on a local reference, so a new snapshot assigned by the collector during
		// the loop does not change the array being walked.
		NIPortPerformanceResult[] portR = this.portResult;
		for (int i = 0; i < portR.length; i++)
		{
			try
			{
				cimInstance = cimClass.newInstance();

				cimInstance.setProperty("InstanceID", new CIMValue(ess.id + "-" + NCache.getFCPortID(portR[i].getIOPort()),
						EssProviderConstants.DT_STRING));

				if (asPaths)
				{
					instances.add(new CIMObjectPath(cimInstance));
				}
				else
				{
					mapNIPortToInstance(portR[i], cimInstance);
					instances.add(cimInstance);
				}
			}
			// if there is an exception, then break the process
			catch (Exception e)
			{
				// One failing entry empties the whole vector, including anything the caller put in
				// it before this call, and stops the loop.
				instances.removeAllElements();
				return;
			}
		}
	}

	/**
	 * Appends one StorageExtentStatistics instance for each rank result, keyed "<ess.id>-<rank
	 * number>". For example, rank 3 on a system with id "S1" gives "S1-3". If any entry fails, the
	 * whole vector is cleared.
	 */
	private void getAllRankInstances(Vector instances, boolean asPaths)
	{
		// create a CIMClass to make the desired Instances
		CIMClass cimClass = null;
		CIMObjectPath fcPath = new CIMObjectPath("IBMTSESS_StorageExtentStatistics");

		try
		{
			cimClass = ((CIMOMHandleLocal) provider.getCIMOMHandle()).getClass(fcPath, false);
		}
		catch (Exception e)
		{
			return;
		}

		CIMInstance cimInstance = null;

		if (this.rankResult == null)
			return;

		// Local copy of the snapshot reference, for the same reason as in the port method.
		NIRankPerformanceResult[] rankR = this.rankResult;
		for (int i = 0; i < rankR.length; i++)
		{
			try
			{
				cimInstance = cimClass.newInstance();

				cimInstance.setProperty("InstanceID", new CIMValue(ess.id + "-" + rankR[i].getRank().getRankNumber(), CIMDataType
						.getPredefinedType(9)));

				if (asPaths)
				{
					instances.add(new CIMObjectPath(cimInstance));
				}
				else
				{
					mapNIRankToInstance(rankR[i], cimInstance);
					instances.add(cimInstance);
				}
			}
			// if there is an exception, then break the process
			catch (Exception e)
			{
				// Clears every element of the caller's vector, not only the rank entries added
				// here.
				instances.removeAllElements();
				return;
			}
		}
	}

	/**
	 * Resolves one FCPortStatistics key of the form "<ess.id>-<port id>". The prefix is removed by
	 * length alone, without checking that it matches this system's id. The remainder is compared
	 * case-insensitively against each port's NCache id, and the first match is returned. The
	 * method returns null on no match, on a missing class, or when there is no port data.
	 */
	private CIMInstance getFCPortInstance(String key)
	{
		// create a CIMClass to make the desired Instances
		CIMClass cimClass = null;
		CIMObjectPath fcPath = new CIMObjectPath("IBMTSESS_FCPortStatistics");

		try
		{
			cimClass = ((CIMOMHandleLocal) provider.getCIMOMHandle()).getClass(fcPath, false);
		}
		catch (Exception e)
		{
			return null;
		}

		// The instance is created before the key is checked and is only filled in and returned
		// when a port matches.
		CIMInstance cimInstance = cimClass.newInstance();

		String lss = null;
		// For example, with ess.id "S1" the key "S1-P7" yields "P7". A key shorter than the prefix
		// makes substring throw, which returns null.
		try
		{
			// strip the storage system id prefix from the key
			lss = key.substring(ess.id.length() + 1, key.length());
		}
		catch (Exception e)
		{
			return null;
		}

		if (this.portResult == null)
			return null;

		NIPortPerformanceResult[] portR = this.portResult;
		for (int i = 0; i < portR.length; i++)
		{
			try
			{
				// A port whose id cannot be read throws into the catch below, which skips only
				// that entry.
				if (!lss.equalsIgnoreCase(NCache.getFCPortID(portR[i].getIOPort())))
					continue;

				cimInstance.setProperty("InstanceID", new CIMValue(ess.id + "-" + lss, EssProviderConstants.DT_STRING));
				mapNIPortToInstance(portR[i], cimInstance);
				return cimInstance;
			}
			// skip this entry on error
			catch (Exception e)
			{}
		}

		return null;
	}

	/**
	 * Fills a port instance. The aggregate read count adds SCSI reads, ECKD reads and PPRC sends;
	 * the aggregate write count adds SCSI writes, ECKD writes and PPRC receives. For example,
	 * 10+5+2 reads and 3+4+1 writes give ReadOperations 17, WriteOperations 8 and Operations 25.
	 * Counters go in as decimal strings wrapped in UnsignedInt64.
	 */
	private void mapNIPortToInstance(NIPortPerformanceResult nr, CIMInstance cimInstance)
	{

		// SampleInterval is built from the collection frequency in minutes through
		// getCIMTimeString.
		cimInstance.setProperty("SampleInterval", new CIMValue(this.getCIMTimeString(this.getFrequency()), CIMDataType
				.getPredefinedType(13)));

		cimInstance.setProperty("StartStatisticTime", new CIMValue(new CIMDateTime(new Date(startDate)), CIMDataType
				.getPredefinedType(13)));

		// StatisticTime uses the time of the last successful port query.
		cimInstance.setProperty("StatisticTime", new CIMValue(new CIMDateTime(new Date(portDate)), CIMDataType
				.getPredefinedType(13)));

		// The sums are done in long arithmetic before they are turned into strings.
		long read;
		long write;
		read = nr.getSCSIReadOperations() + nr.getECKDReadOperations() + nr.getPPRCSendOperations();
		write = nr.getSCSIWriteOperations() + nr.getECKDWriteOperations() + nr.getPPRCReceivedOperations();
		cimInstance.setProperty("ReadOperations", new CIMValue(new UnsignedInt64(read + ""), EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("WriteOperations", new CIMValue(new UnsignedInt64(write + ""), EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("Operations", new CIMValue(new UnsignedInt64(new String((read + write) + "")), EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("SCSIReadOperations", new CIMValue(new UnsignedInt64(new String("" + nr.getSCSIReadOperations())),
				EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("SCSIWriteOperations", new CIMValue(new UnsignedInt64(new String("" + nr.getSCSIWriteOperations())),
				EssProviderConstants.DT_UINT64));

		// The per-protocol PPRC operation properties take the raw send and receive counters
		// unchanged.
		cimInstance.setProperty("PPRCReadOperations", new CIMValue(new UnsignedInt64(new String("" + nr.getPPRCSendOperations())),
				EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("PPRCWriteOperations", new CIMValue(new UnsignedInt64(new String("" + nr.getPPRCReceivedOperations())),
				EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("ECKDReadOperations", new CIMValue(new UnsignedInt64(new String("" + nr.getECKDReadOperations())),
				EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("ECKDWriteOperations", new CIMValue(new UnsignedInt64(new String("" + nr.getECKDWriteOperations())),
				EssProviderConstants.DT_UINT64));

		// Byte totals follow the same pattern: read bytes add SCSI read, PPRC sent and ECKD read
		// bytes; written bytes add SCSI write, PPRC received and ECKD write bytes. BytesTransfered
		// is the sum of the two.
		long bytesRead = 0;
		long bytesWritten = 0;
		bytesRead = nr.getSCSIBytesRead() + nr.getPPRCBytesSend() + nr.getECKDBytesRead();
		bytesWritten = nr.getSCSIBytesWrite() + nr.getPPRCBytesReceived() + nr.getECKDBytesWrite();

		cimInstance.setProperty("BytesTransfered", new CIMValue(new UnsignedInt64(new String((bytesRead + bytesWritten) + "")),
				EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("BytesRead", new CIMValue(new UnsignedInt64(new String(bytesRead + "")), EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("BytesWritten", new CIMValue(new UnsignedInt64(new String(bytesWritten + "")),
				EssProviderConstants.DT_UINT64));

		// From here on, each per-protocol byte and time property copies a single counter from the
		// result.
		cimInstance.setProperty("SCSIBytesRead", new CIMValue(new UnsignedInt64(new String("" + nr.getSCSIBytesRead())),
				EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("SCSIBytesWritten", new CIMValue(new UnsignedInt64(new String("" + nr.getSCSIBytesWrite())),
				EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("PPRCBytesRead", new CIMValue(new UnsignedInt64(new String("" + nr.getPPRCBytesReceived())),
				EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("PPRCBytesWritten", new CIMValue(new UnsignedInt64(new String("" + nr.getPPRCBytesSend())),
				EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("ECKDBytesRead", new CIMValue(new UnsignedInt64(new String("" + nr.getECKDBytesRead())),
				EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("ECKDBytesWritten", new CIMValue(new UnsignedInt64(new String("" + nr.getECKDBytesWrite())),
				EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("ECKDAccumulatedReadTime", new CIMValue(new UnsignedInt64(new String("" + nr
				.getECKDAccumulatedReadTime())), EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("ECKDAccumulatedWriteTime", new CIMValue(new UnsignedInt64(new String("" + nr
				.getECKDAccumulatedWriteTime())), EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("PPRCAccumulatedReadTime", new CIMValue(new UnsignedInt64(new String("" + nr
				.getPPRCReceivedTimeAccumulted())), EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("PPRCAccumulatedWriteTime", new CIMValue(new UnsignedInt64(new String("" + nr
				.getPPRCSendTimeAccumulated())), EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("SCSIReadTimeOnChannel", new CIMValue(new UnsignedInt64(new String("" + nr
				.getSCSIReadTimeAccumlated())), EssProviderConstants.DT_UINT64));

		cimInstance.setProperty("SCSIWriteTimeOnChannel", new CIMValue(new UnsignedInt64(new String("" + nr
				.getSCSIWriteTimeAccumlated())), EssProviderConstants.DT_UINT64));

		// SCSITimeOnChannel is the sum of the accumulated SCSI read and write times; for example,
		// 120 and 80 give 200.
		cimInstance.setProperty("SCSITimeOnChannel", new CIMValue(new UnsignedInt64(new String(""
				+ (nr.getSCSIReadTimeAccumlated() + nr.getSCSIWriteTimeAccumlated()))), EssProviderConstants.DT_UINT64));

	}

	/**
	 * Resolves one StorageExtentStatistics key "<ess.id>-<rank number>". The suffix is compared
	 * case-insensitively with the decimal rank number, and the first matching rank is mapped and
	 * returned. It returns null on a bad key, a missing class, no rank data or no match.
	 */
	private CIMInstance getRankInstance(String key)
	{
		// create a CIMClass to make the desired Instances
		CIMClass cimClass = null;
		CIMObjectPath fcPath = new CIMObjectPath("IBMTSESS_StorageExtentStatistics");

		try
		{
			cimClass = ((CIMOMHandleLocal) provider.getCIMOMHandle()).getClass(fcPath, false);
		}
		catch (Exception e)
		{
			return null;
		}

		CIMInstance cimInstance = cimClass.newInstance();

		String lss = null;
		// The prefix is cut by its length only. A key shorter than ess.id plus one character
		// throws here and yields null.
		try
		{
			// strip the storage system id prefix from the key
			lss = key.substring(ess.id.length() + 1, key.length());
		}
		catch (Exception e)
		{
			return null;
		}

		if (this.rankResult == null)
			return null;

		NIRankPerformanceResult[] rankR = this.rankResult;
		for (int i = 0; i < rankR.length; i++)
		{
			try
			{
				// The rank number is turned into a decimal string so that, for example, key suffix
				// "12" matches rank 12.
				if (!lss.equalsIgnoreCase(rankR[i].getRank().getRankNumber() + ""))
					continue;

				cimInstance.setProperty("InstanceID", new CIMValue(ess.id + "-" + lss, CIMDataType.getPredefinedType(9)));
				mapNIRankToInstance(rankR[i], cimInstance);
				return cimInstance;
			}
			// skip this entry on error
			catch (Exception e)
			{}
		}

		return null;
	}

	/**
	 * Copies rank counters into the instance as decimal strings and adds two totals. IOOperations
	 * is read plus write operations, for example 100+50=150. BytesTransfered is bytes read plus
	 * bytes written. ReadTime and WriteTime take the rank response times unchanged.
	 */
	private void mapNIRankToInstance(NIRankPerformanceResult nr, CIMInstance cimInstance)
	{
		cimInstance.setProperty("SampleInterval", new CIMValue(this.getCIMTimeString(this.getFrequency()), CIMDataType
				.getPredefinedType(13)));

		cimInstance.setProperty("StartStatisticTime", new CIMValue(new CIMDateTime(new Date(startDate)), CIMDataType
				.getPredefinedType(13)));

		// StatisticTime uses the time of the last successful rank query.
		cimInstance.setProperty("StatisticTime", new CIMValue(new CIMDateTime(new Date(rankDate)), CIMDataType
				.getPredefinedType(13)));

		cimInstance.setProperty("BytesRead", new CIMValue("" + nr.getBytesRead(), CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("BytesWritten", new CIMValue("" + nr.getBytesWritten(), CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("ReadIOOperations", new CIMValue("" + nr.getReadOperations(), CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("WriteIOOperations", new CIMValue("" + nr.getWriteOperations(), CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("ReadTime", new CIMValue("" + nr.getRankReadResponseTime(), CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("WriteTime", new CIMValue("" + nr.getRankWriteResponseTime(), CIMDataType.getPredefinedType(7)));

		long tmp = 0;
		tmp = nr.getReadOperations() + nr.getWriteOperations();
		cimInstance.setProperty("IOOperations", new CIMValue("" + tmp, CIMDataType.getPredefinedType(7)));

		long ops = 0;
		ops = nr.getBytesRead() + nr.getBytesWritten();
		cimInstance.setProperty("BytesTransfered", new CIMValue("" + ops, CIMDataType.getPredefinedType(7)));

	}

	/**
	 * Appends one VolumeSpaceStatistics instance for each extent pool, keyed "<ess.id>-vs<pool
	 * number>". The per-pool totals come from the VolumeSpaceStats arrays at the same index i as
	 * the pool result. If any entry fails, the whole vector is cleared.
	 */
	private void getAllVSInstances(Vector instances, boolean asPaths)
	{
		// create a CIMClass to make the desired Instances
		CIMClass cimClass = null;
		CIMObjectPath vsPath = new CIMObjectPath("IBMTSESS_VolumeSpaceStatistics");

		try
		{
			cimClass = ((CIMOMHandleLocal) provider.getCIMOMHandle()).getClass(vsPath, false);
		}
		catch (Exception e)
		{
			return;
		}

		CIMInstance cimInstance = null;

		// The volatile field is read once, so the pool results and their aggregate arrays come
		// from the same snapshot.
		VolumeSpaceStats pool = mapPoolResult;
		if (pool == null)
			return;

		// The collector only builds a VolumeSpaceStats from a non-empty array, so this check
		// guards against an unset result.
		NIExtentPoolPerformanceResult[] vs = pool.result;
		if (vs == null)
			return;

		for (int i = 0; i < vs.length; i++)
		{
			try
			{
				cimInstance = cimClass.newInstance();

				cimInstance.setProperty("InstanceID", new CIMValue(ess.id + "-vs" + vs[i].getExtentPool().getExtentPoolNumber(), CIMDataType
						.getPredefinedType(9)));

				if (asPaths)
				{
					instances.add(new CIMObjectPath(cimInstance));
				}
				else
				{
					// map all values from the extent pool result to the cimInstance
					mapNIPoolToInstance(vs[i], cimInstance, pool.bytesRead[i], pool.bytesWritten[i], pool.ddms[i],
							pool.sectorSize[i], pool.rankType[i], pool.ioRead[i], pool.ioWritten[i],
							pool.timeRead[i], pool.timeWritten[i], pool.rankIDs[i], pool.rankNames[i]);
					instances.add(cimInstance);
				}
			}
			// if there is an exception, then break the process
			catch (Exception e)
			{
				// Any failure drops every element of the caller's vector and stops the loop.
				instances.removeAllElements();
				return;
			}
		}

	}

	/**
	 * Walks each LSS entry and each of its volume results, keying volumes
	 * "<ess.id>-<lss><volume>". The LSS is two lowercase hex digits and the volume is lowercase
	 * hex padded to at least two digits. For example, LSS 0x1a with volume 5 gives "1a05", and
	 * volume 0x123 gives "1a123". Unlike the other bulk methods, a failing volume is skipped and
	 * the rest are kept.
	 */
	private void getAllVolumeInstances(Vector instances, boolean asPaths)
	{
		// create a CIMClass to make the desired Instances
		CIMClass cimClass = null;
		CIMObjectPath volPath = new CIMObjectPath("IBMTSESS_VolumeStatistics");

		try
		{
			cimClass = ((CIMOMHandleLocal) provider.getCIMOMHandle()).getClass(volPath, false);
		}
		catch (Exception e)
		{
			return;
		}

		CIMInstance cimInstance = null;

		if (mapVolumeResult == null)
			return;
		for (int i = 0; i < mapVolumeResult.size(); i++)
		{

			// Each element is an lssToVolumeStats built by getNIData.
			NIVolumePerformanceResult[] vol = ((lssToVolumeStats) mapVolumeResult.elementAt(i)).result;
			String lssID = ((lssToVolumeStats) mapVolumeResult.elementAt(i)).lss;

			if (vol == null)
				continue;

			for (int j = 0; j < vol.length; j++)
			{
				try
				{
					cimInstance = cimClass.newInstance();

					// Padding to two digits keeps the key in the form that getVolumeInstance
					// rebuilds when it compares keys.
					String volNumber = Long.toHexString(vol[j].getVolume().getVolNumber()).toLowerCase();
					if (volNumber.length() < 2)
						volNumber = "0" + volNumber;
					String newLssID = lssID + volNumber;

					cimInstance.setProperty("InstanceID", new CIMValue(ess.id + "-" + newLssID, CIMDataType.getPredefinedType(9)));

					if (asPaths)
					{
						instances.add(new CIMObjectPath(cimInstance));
					}
					else
					{
						// map all values from the volume result to the cimInstance
						mapNIVolumeToInstance(vol[j], cimInstance);
						instances.add(cimInstance);
					}
				}
				// skip this volume on error
				catch (Exception e)
				{
					// Only the failing volume is skipped. Entries already added stay in the
					// vector.
					continue;
				}
			}

		}

	}

	/**
	 * Copies volume counters into the instance as decimal strings and derives totals from them.
	 * ReadIOOperations adds sequential and normal read requests, and WriteIOOperations does the
	 * same for writes; for example, 4+6 reads and 2+3 writes give 10, 5 and an IOOperations of 15.
	 * Cache hit totals add normal and sequential read hits, DFW and sequential DFW hits, and all
	 * four together.
	 */
	private void mapNIVolumeToInstance(NIVolumePerformanceResult nv, CIMInstance cimInstance)
	{
		cimInstance.setProperty("SampleInterval", new CIMValue(this.getCIMTimeString(this.getFrequency()), CIMDataType
				.getPredefinedType(13)));

		cimInstance.setProperty("StartStatisticTime", new CIMValue(new CIMDateTime(new Date(startDate)), CIMDataType
				.getPredefinedType(13)));

		// StatisticTime is the time taken just before the per-LSS volume queries started.
		cimInstance.setProperty("StatisticTime", new CIMValue(new CIMDateTime(new Date(volDate)), CIMDataType
				.getPredefinedType(13)));

		cimInstance.setProperty("VolumeNumber", new CIMValue("" + nv.getVolume().getVolNumber(), CIMDataType
				.getPredefinedType(7)));

		// VSName is "vs" followed by the pool number, the same suffix used in
		// VolumeSpaceStatistics InstanceIDs, so a volume can be matched to its pool instance.
		cimInstance.setProperty("VSID", new CIMValue("" + nv.getExtendPoolNumber(), CIMDataType.getPredefinedType(9)));

		cimInstance.setProperty("VSName", new CIMValue("vs" + nv.getExtendPoolNumber(), CIMDataType.getPredefinedType(9)));

		cimInstance.setProperty("BypassCacheIOOperations", new CIMValue("" + nv.getBypassCacheRequests(), CIMDataType
				.getPredefinedType(7)));

		// BytesRead and DirectBytesRead both come from the DASD-to-cache transfer count, and
		// BytesWritten comes from the cache-to-DASD count.
		cimInstance.setProperty("BytesRead", new CIMValue("" + nv.getDASDCacheTransfers(), CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("BytesWritten", new CIMValue("" + nv.getCacheDASDTransfer(), CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("CacheFastWriteIOReadCount", new CIMValue("" + nv.getCacheFastWriteReadHits(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("CacheFastWriteIOReadOperations", new CIMValue("" + nv.getCacheFastWriteReadRequests(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("CacheFastWriteIOWriteCount", new CIMValue("" + nv.getCacheFastWriteHits(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("CacheFastWriteIOWriteOperations", new CIMValue("" + nv.getCacheFastWriteRequests(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("CCXRCReadOps", new CIMValue("" + nv.getSideFileTracksReads(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("CCXRCWriteOps", new CIMValue("" + nv.getContaminatingWrites(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("CSCDelayedOpes", new CIMValue("" + nv.getCacheSpaceDelay(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("DasdFastWriteDel", new CIMValue("" + nv.getNVSSpaceDelayingDFW(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("DasdFastWriteIOs", new CIMValue("" + nv.getNormalDFWOperations(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("DasdFastWriteSeq", new CIMValue("" + nv.getSequentialAccessDFWOperations(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("DirectBytesRead", new CIMValue("" + nv.getDASDCacheTransfers(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("DirectReadIOOperations", new CIMValue("" + nv.getNormalReadRequests(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("DirectWriteIOOperations", new CIMValue("" + nv.getNormalWriteRequests(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("InhibityCacheLoadingIOOperations", new CIMValue("" + nv.getInhibityCacheLoadingRequests(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("IrregularTrackAccess", new CIMValue("" + nv.getIrregularTrackAccesses(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("IrregularTrackAccessHits", new CIMValue("" + nv.getIrregularTrackHits(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("LowerInterfaceIOActivity", new CIMValue("" + nv.getLowerInterfaceActivity(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("NumberOfCacheIOsforReadDirect", new CIMValue("" + nv.getNormalReadHits(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("NumberOfCacheIOsforReadSeq", new CIMValue("" + nv.getSequentalReadHits(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("NumberOfCacheIOsforWriteDirect", new CIMValue("" + nv.getDFWHits(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("NumberOfCacheIOsforWriteSeq", new CIMValue("" + nv.getDFWSequentialHits(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("NVSAllocations", new CIMValue("" + nv.getNVSSpaceAllociations(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("PhysicalStorageBytesRead", new CIMValue("" + nv.getPhysicalStorageBytesRead(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("PhysicalStorageBytesWritten", new CIMValue("" + nv.getPhysicalStorageBytesWritten(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("PhysicalStorageReadOperations", new CIMValue("" + nv.getPhysicalStorageReadOperations(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("PhysicalStorageReadTime", new CIMValue("" + nv.getPhysicalStorageReadTime(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("PhysicalStorageWriteOperations", new CIMValue("" + nv.getPhysicalStorageWriteOperations(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("PhysicalStorageWriteTime", new CIMValue("" + nv.getPhysicalStorageWriteTime(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("PPRCTransfers", new CIMValue("" + nv.getPPRCTracks(), CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("QuickWritePromotes", new CIMValue("" + nv.getQuickWritePromotes(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("RecCacheReadMisses", new CIMValue("" + nv.getRecordCacheMisses(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("RecModeReads", new CIMValue("" + nv.getRecordModeReads(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("SeqBytesRead", new CIMValue("" + nv.getSequentialDASDCacheTransfers(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("SeqReadIOOperations", new CIMValue("" + nv.getSequentialReadRequests(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("SeqWriteIOOperations", new CIMValue("" + nv.getSequentialWriteRequests(), CIMDataType
				.getPredefinedType(7)));

		// One local is reused for each derived total. Each sum is worked out again from the
		// getters rather than from earlier totals.
		long t = 0;
		t = nv.getSequentialReadRequests() + nv.getNormalReadRequests();
		cimInstance.setProperty("ReadIOOperations", new CIMValue("" + t, CIMDataType.getPredefinedType(7)));

		t = nv.getSequentialWriteRequests() + nv.getNormalWriteRequests();
		cimInstance.setProperty("WriteIOOperations", new CIMValue("" + t, CIMDataType.getPredefinedType(7)));

		t = (nv.getSequentialReadRequests() + nv.getNormalReadRequests() + nv.getSequentialWriteRequests() + nv.getNormalWriteRequests());
		cimInstance.setProperty("IOOperations", new CIMValue("" + t, CIMDataType.getPredefinedType(7)));

		t = (nv.getNormalReadHits() + nv.getSequentalReadHits());
		cimInstance.setProperty("NumberOfCacheHitsforReads", new CIMValue("" + t, CIMDataType.getPredefinedType(7)));

		t = nv.getDFWHits() + nv.getDFWSequentialHits();
		cimInstance.setProperty("NumberOfCacheHitsforWrites", new CIMValue("" + t, CIMDataType.getPredefinedType(7)));

		// For example, 3 normal read hits, 2 sequential read hits, 4 DFW hits and 1 sequential DFW
		// hit give 10 I/Os serviced from cache.
		t = nv.getNormalReadHits() + nv.getSequentalReadHits() + nv.getDFWHits() + nv.getDFWSequentialHits();
		cimInstance.setProperty("NumberOfIOsServicedFromCache", new CIMValue("" + t, CIMDataType.getPredefinedType(7)));

	}

	/**
	 * Resolves one VolumeSpaceStatistics key "<ess.id>-vs<pool number>". The pool number after the
	 * prefix is compared case-insensitively with each pool's decimal number, and the first match
	 * is filled with its aggregate arrays at the same index. It returns null on a bad key, a
	 * missing class, no pool data or no match.
	 */
	private CIMInstance getVSInstance(String key)
	{
		// create a CIMClass to make the desired Instances
		CIMClass cimClass = null;
		CIMObjectPath vsPath = new CIMObjectPath("IBMTSESS_VolumeSpaceStatistics");

		try
		{
			cimClass = ((CIMOMHandleLocal) provider.getCIMOMHandle()).getClass(vsPath, false);
		}
		catch (Exception e)
		{
			return null;
		}

		CIMInstance cimInstance = cimClass.newInstance();

		String vs = null;
		try
		{
			// Skips ess.id, the dash and the two characters "vs" without checking what they are.
			// For example, with ess.id "S1" the key "S1-vs4" yields "4". A key that is too short
			// throws here and returns null.
			vs = key.substring(ess.id.length() + 3, key.length());
		}
		catch (Exception e)
		{
			return null;
		}

		// The snapshot is read once so the aggregate arrays indexed below belong to the same pool
		// results.
		VolumeSpaceStats pool = mapPoolResult;
		if (pool == null)
			return null;
		NIExtentPoolPerformanceResult[] vsArray = pool.result;
		if (vsArray == null)
			return null;

		for (int i = 0; i < vsArray.length; i++)
		{
			try
			{
				NIExtentPoolPerformanceResult testVS = vsArray[i];

				if (!vs.equalsIgnoreCase("" + testVS.getExtentPool().getExtentPoolNumber()))
					continue;

				// set the key value to the cimInstance
				cimInstance.setProperty("InstanceID", new CIMValue(ess.id + "-vs" + vs, CIMDataType.getPredefinedType(9)));

				// map all values from the extent pool result to the cimInstance
				mapNIPoolToInstance(vsArray[i], cimInstance, pool.bytesRead[i], pool.bytesWritten[i], pool.ddms[i],
						pool.sectorSize[i], pool.rankType[i], pool.ioRead[i], pool.ioWritten[i],
						pool.timeRead[i], pool.timeWritten[i], pool.rankIDs[i], pool.rankNames[i]);
				return cimInstance;
			}
			// skip this entry on error
			catch (Exception e)
			{
				continue;
			}
		}
		return null;
	}

	/**
	 * Fills a pool instance in two parts. Extent and capacity counters come straight from the pool
	 * result. Throughput, I/O counts, response times, rank type, DDM count, sector size and rank
	 * lists come from the aggregates passed in. BytesTransfered and IOOPerations are the read plus
	 * write sums, for example 1000+500 bytes giving 1500.
	 */
	private void mapNIPoolToInstance(NIExtentPoolPerformanceResult vs, CIMInstance cimInstance, long bytesRead, long bytesWritten, long ddms,
			long sectorSize, long rankType, long ioRead, long ioWritten, long timeRead, long timeWritten, Vector rankIDs, Vector rankNames)
	{
		cimInstance.setProperty("SampleInterval", new CIMValue(this.getCIMTimeString(this.getFrequency()), CIMDataType
				.getPredefinedType(13)));

		cimInstance.setProperty("StartStatisticTime", new CIMValue(new CIMDateTime(new Date(startDate)), CIMDataType
				.getPredefinedType(13)));

		// StatisticTime uses the time the extent pool query returned data.
		cimInstance.setProperty("StatisticTime", new CIMValue(new CIMDateTime(new Date(volSpaceDate)), CIMDataType
				.getPredefinedType(13)));

		cimInstance.setProperty("DynamicRelocationSourceCount", new CIMValue("" + vs.getDynamicRelocationSourceCount(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("DynamicRelocationTargetCount", new CIMValue("" + vs.getDynamicRelocationTargetCount(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("RealAllocatedExtentCount", new CIMValue("" + vs.getRealAllocatedExtentCount(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("RealExtentConversionCount", new CIMValue("" + vs.getRealExtentCoversionCount(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("RealExtentCount", new CIMValue("" + vs.getRealExtentCount(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("RealExtentPoolCapacity", new CIMValue("" + vs.getRealExtentPoolCapacity(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("VirtualExtentCapacity", new CIMValue("" + vs.getVirtualExtentCapacity(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("VirtualExtentConversionCount", new CIMValue("" + vs.getVirtualExtentConversionCount(), CIMDataType
				.getPredefinedType(7)));

		cimInstance.setProperty("VS", new CIMValue("" + vs.getExtentPool().getExtentPoolNumber(), CIMDataType
				.getPredefinedType(9)));

		cimInstance.setProperty("BytesRead", new CIMValue("" + bytesRead, CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("BytesWritten", new CIMValue("" + bytesWritten, CIMDataType.getPredefinedType(7)));

		long ops = 0;
		ops = bytesRead + bytesWritten;
		cimInstance.setProperty("BytesTransfered", new CIMValue("" + ops, CIMDataType.getPredefinedType(7)));

		// These times are averages over the pool's matched ranks when it has more than one, and
		// raw sums otherwise.
		cimInstance.setProperty("ReadTime", new CIMValue("" + timeRead, CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("WriteTime", new CIMValue("" + timeWritten, CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("ReadIOOperations", new CIMValue("" + ioRead, CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("WriteIOOperations", new CIMValue("" + ioWritten, CIMDataType.getPredefinedType(7)));

		ops = ioRead + ioWritten;
		cimInstance.setProperty("IOOPerations", new CIMValue("" + ops, CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("NumberOfDDMs", new CIMValue("" + ddms, CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("RankType", new CIMValue("" + rankType, CIMDataType.getPredefinedType(7)));

		cimInstance.setProperty("SectorSize", new CIMValue("" + sectorSize, CIMDataType.getPredefinedType(7)));

		// The rank id and name vectors are passed as they are, so their order follows the rank
		// configuration list.
		cimInstance.setProperty("RankIDs", new CIMValue(rankIDs, CIMDataType.getPredefinedType(29)));

		cimInstance
				.setProperty("RankNames", new CIMValue(rankNames, CIMDataType.getPredefinedType(29)));
	}

	/**
	 * Resolves one VolumeStatistics key "<ess.id>-<lss><volume>". After the prefix, the first two
	 * characters are the LSS and the rest are the volume in hex. For example, "S1-1a05" gives lss
	 * "1a" and lun "05". Volumes are compared in their two-digit padded form, so the suffix "5"
	 * would not match volume 5. It returns null on a bad key, no data or no match.
	 */
	private CIMInstance getVolumeInstance(String key)
	{
		// create a CIMClass to make the desired Instances
		CIMClass cimClass = null;
		CIMObjectPath volPath = new CIMObjectPath("IBMTSESS_VolumeStatistics");

		try
		{
			cimClass = ((CIMOMHandleLocal) provider.getCIMOMHandle()).getClass(volPath, false);
		}
		catch (Exception e)
		{
			return null;
		}

		CIMInstance cimInstance = cimClass.newInstance();

		String lss = null;
		String lun = null;
		try
		{
			// A key with fewer than two characters after the prefix throws here and yields null.
			String id = key.substring(ess.id.length() + 1, key.length());
			lss = id.substring(0, 2);
			lun = id.substring(2, id.length());
		}
		catch (Exception e)
		{

			return null;

		}

		if (mapVolumeResult == null)
			return null;

		for (int i = 0; i < mapVolumeResult.size(); i++)
		{
			// The stored LSS ids are lowercase, so an uppercase key still matches through the
			// case-insensitive compare.
			if (!lss.equalsIgnoreCase(((lssToVolumeStats) mapVolumeResult.elementAt(i)).lss))
				continue;

			NIVolumePerformanceResult[] volArray = ((lssToVolumeStats) mapVolumeResult.elementAt(i)).result;
			if (volArray == null)
				continue;

			for (int j = 0; j < volArray.length; j++)
			{
				try
				{
					NIVolumePerformanceResult testVol = volArray[j];

					String volNumber = Long.toHexString(testVol.getVolume().getVolNumber()).toLowerCase();
					if (volNumber.length() < 2)
						volNumber = "0" + volNumber;

					if (!lun.equalsIgnoreCase(volNumber))
						continue;

					// set the key value to the cimInstance
					cimInstance.setProperty("InstanceID", new CIMValue(ess.id + "-" + lss + lun, CIMDataType
							.getPredefinedType(9)));

					// map all values from the volume result to the cimInstance
					mapNIVolumeToInstance(volArray[j], cimInstance);
					return cimInstance;
				}
				// skip this volume on error
				catch (Exception e)
				{
					// A volume whose number cannot be read is skipped, and the search goes on with
					// the next one.
					continue;
				}
			}
		}
		return null;
	}

	/**
	 * Get all statistics data from the devices
	 */
	private void getNIData()
	{
		NIConnection c = null;
		NIPerformanceService perfService = null;
		NILogicalConfigurationService lcService = null;
		NIPhysicalConfigurationService pcService = null;
		NIRankPerformanceResult[] tmpRank = null;
		List rankRank = null;
		VolumeSpaceStats tmpPool = null;
		List fPorts = null;
		NIPortPerformanceResult[] portResult = null;
		Vector vResult = null;

		// Error state is reset at the start of each collection. Each failed step sets error and
		// adds a message, but most failures let the later steps run, so run() sees error if any
		// step failed.
		error = false;
		error_msg.removeAllElements();

		try
		{
			TransactionThread.log.debug("getNIData of" + ess.id + " was called");

			// The device configuration holds the system identifier that every query below is
			// scoped to.
			NIESSID essId = (NIESSID) ess.apiRelatedObj;

			try
			{
				// Connections come from the shared manager by the system's API address. Once
				// obtained, the connection is released on each failure exit below and after the
				// last query.
				c = NIConnectionManager.getInstance().getConnection(ess.apiIpAddress);

				if (c == null)
				{
					error = true;
					error_msg.addElement(new String("Can't connect to StorageSystem"));
					TransactionThread.log.debug("Can't connect to StorageSystem to " + ess.id);
					return;
				}

				// A connection that fails its liveness check is handed back before giving up.
				if (!c.checkNiConnection())
				{
					c.release();
					error = true;
					error_msg.addElement(new String("Can't connect to StorageSystem"));
					TransactionThread.log.debug("Can't connect to StorageSystem to " + ess.id);
					return;
				}
			}
			catch (Exception e)
			{
				// These early returns, like the service check below, leave the previous snapshot
				// fields and dataOK unchanged.
				if (c != null)
					c.release();
				error = true;
				error_msg.addElement(new String("Can't connect to StorageSystem"));
				TransactionThread.log.debug("Can't connect to StorageSystem to " + ess.id);
				return;
			}

			try
			{
				// service ids: 10 = performance, 8 = logical configuration, 11 = physical configuration
				perfService = (NIPerformanceService) c.getNIService((byte) 10);
				lcService = (NILogicalConfigurationService) c.getNIService((byte) 8);
				pcService = (NIPhysicalConfigurationService) c.getNIService((byte) 11);

				// All three services are required. If any is missing, the collection stops before
				// any query, so the earlier snapshot stays in place.
				if (perfService == null || lcService == null || pcService == null)
				{
					if (c != null)
						c.release();
					error = true;
					error_msg.addElement(new String("Problem during get Services of StorageSystem"));
					TransactionThread.log.debug("Problem during get Services of " + ess.id);
					return;
				}
			}
			catch (Exception e)
			{
				if (c != null)
					c.release();
				error = true;
				error_msg.addElement(new String("Problem during get Services of StorageSystem"));
				TransactionThread.log.debug("Problem during get Services of " + ess.id);
				return;
			}

			try
			{
				// Only the first element's isSuccessful() decides whether the whole rank array is
				// kept.
				tmpRank = perfService.queryRankPerformance(essId);
				if (tmpRank != null && tmpRank.length > 0)
				{
					if (!tmpRank[0].isSuccessful())
					{
						// remove results and set error messages
						tmpRank = null;
						error = true;
						error_msg.addElement(new String("Problem during get RankStatistics"));
						TransactionThread.log.debug("Problem during get RankStatistics of " + ess.id);
					}
					else
					{
						// rankDate moves only when rank data is accepted.
						rankDate = System.currentTimeMillis();
					}
				}
				else
					tmpRank = null;
			}
			catch (Exception e)
			{
				// set error message, set results to null
				tmpRank = null;
				error = true;
				error_msg.addElement(new String("Problem during get RankStatistics"));
				TransactionThread.log.debug("Problem during get RankStatistics of " + ess.id);
			}

			// get the rank information used to group ranks by extent pool
			try
			{
				// This rank configuration list is used only to group ranks into extent pools in
				// VolumeSpaceStats. When it is null, every pool gets empty rank lists and zero
				// totals.
				NIConfigQueryResult q = lcService.getRanks(essId);
				if (q == null || !q.isSuccessful())
				{
					rankRank = null;
					error = true;
					error_msg.add("Problem during get Volume Space statistics for extents");
					TransactionThread.log.debug("Problem during get Volume Space statistics for extents" + ess.id);
				}
				else
					rankRank = q.getResourceList();
			}
			catch (Exception e)
			{
				rankRank = null;
				// set error message, set results to null
				error = true;
				error_msg.add("Problem during get Volume Space statistics for extents");
				TransactionThread.log.debug("Problem during get Volume Space statistics for extents" + ess.id);
			}

			try
			{

				// This query must follow the two rank steps, because VolumeSpaceStats is built
				// from tmpRank and rankRank.
				NIExtentPoolPerformanceResult[] extPool = perfService.queryExtentPoolPerformance(essId);
				if (extPool != null && extPool.length > 0)
				{
					if (!extPool[0].isSuccessful())
					{
						// remove results and set error messages

						tmpPool = null;
						error = true;
						error_msg.addElement(new String("Problem during get ExtentPoolStatistics"));
						TransactionThread.log.debug("Problem during get ExtentPoolStatistics of " + ess.id);
					}
					else
					{
						// The aggregates are computed here, once per collection, not when
						// instances are requested.
						tmpPool = new VolumeSpaceStats(extPool, tmpRank, rankRank);
					}
					volSpaceDate = System.currentTimeMillis();
				}
				else
					tmpPool = null;
			}
			catch (Exception e)
			{
				// set error message, set results to null
				tmpPool = null;
				error = true;
				error_msg.addElement(new String("Problem during get ExtentPoolStatistics"));
				TransactionThread.log.debug("Problem during get ExtentPoolStatistics of " + ess.id);
			}
			
			// get the fc port id's
			try
			{
				// The FC port list feeds filterFCPorts. When it is null, the filter returns an
				// empty array, so no port instances are produced.
				NIConfigQueryResult q = pcService.getFibreChannelPorts(essId);
				if (q == null || !q.isSuccessful())
				{
					fPorts = null;
					error = true;
					error_msg.addElement("Problem during get FC port information");
					TransactionThread.log.debug("Problem during get FC port information of " + ess.id);
				}
				else
					fPorts = q.getResourceList();
			}
			catch (Exception e)
			{
				fPorts = null;
				// set error message, set results to null
				error = true;
				error_msg.addElement("Problem during get FC port information");
				TransactionThread.log.debug("Problem during get FC port information of " + ess.id);
			}

			try
			{
				// The query returns every I/O port, and the results are then reduced to those in
				// the FC port list.
				portResult = perfService.queryIOPortPerformance(essId);
				if (portResult != null && portResult.length > 0)
				{
					if (!portResult[0].isSuccessful())
					{
						// remove results and set error messages

						portResult = null;
						error = true;
						error_msg.addElement(new String("Problem during get PortStatistics"));
						TransactionThread.log.debug("Problem during get PortStatistics of " + ess.id);
					}
					else
					{
						portDate = System.currentTimeMillis();
						portResult = filterFCPorts(portResult, fPorts);
					}
				}
				else
					portResult = null;
			}
			catch (Exception e)
			{
				// set error message, set results to null
				portResult = null;
				error = true;
				error_msg.addElement(new String("Problem during get PortStatistics"));
				TransactionThread.log.debug("Problem during get PortStatistics of " + ess.id);
			}

			try
			{
				// A null query result makes the next line throw, and the catch below then drops
				// all volume results for this collection.
				NIConfigQueryResult ssQ = lcService.getLogicalSubsystems(essId);
				Vector ss = (Vector) ssQ.getResourceList();

				vResult = new Vector();
				volDate = System.currentTimeMillis();

				for (int i = 0; i < ss.size(); i++)
				{
					NILSS tmp = (NILSS) ss.elementAt(i);

					// LSSs with no configured devices are not queried.
					if (tmp.getConfiguredDevices() == 0)
						continue;

					NILSSID lssID = (NILSSID) tmp.getID();

					// The LSS number becomes two lowercase hex digits to match the two-character
					// LSS part of volume keys. For example, 0x5 becomes "05", 0x1a stays "1a", and
					// 0x100 is skipped.
					String testID = Long.toHexString(lssID.getLSSNumber()).toLowerCase();
					if (testID.length() > 2)
						continue;

					if (testID.length() < 2)
						testID = "0" + testID;

					// An empty or null answer for one LSS is skipped without setting error.
					NIVolumePerformanceResult[] result = perfService.queryLogicalVolumePerformance(lssID);
					if (result == null || result.length <= 0)
						continue;

					// A failed LSS sets error but does not stop the loop, so the other LSSs are
					// still collected.
					if (!result[0].isSuccessful())
					{
						// remove results and set error messages

						error = true;
						error_msg.addElement(new String("Problem during get VolumeStatistics"));
						TransactionThread.log.debug("Problem during get VolumeStatistics of " + ess.id);
					}
					else
						vResult.addElement(new lssToVolumeStats(testID, result));
				}
			}
			catch (Exception e)
			{

				// Any exception in this step discards the volume results already gathered for
				// other LSSs.
				vResult = null;
				error = true;
				error_msg.addElement(new String("Problem during get VolumeStatistics"));
				TransactionThread.log.debug("Problem during get VolumeStatistics of " + ess.id);
			}

			c.release();

			// The new snapshot is published field by field between the two dataOK writes. Each
			// field is replaced, so a failed step clears its data rather than keeping the older
			// values.
			dataOK = false;
			mapPoolResult = tmpPool;
			this.portResult = portResult;
			this.rankResult = tmpRank;
			mapVolumeResult = vResult;
			dataOK = true;
			return;

		}
		catch (Exception e)
		{
			// An unexpected exception clears all snapshot fields and still sets dataOK, so
			// requests then return empty results instead of waiting.
			if (c != null)
				c.release();
			mapPoolResult = null;
			this.portResult = null;
			rankResult = null;
			mapVolumeResult = null;
			dataOK = true;
			error = true;
			error_msg.addElement(new String("Exception during process"));
			TransactionThread.log.debug(("Exception during process"));
			return;
		}
	}

	/**
	 * Keeps, in their original order, the port results whose interface identifier matches some
	 * port in the FC list, checking each result against the whole list. It returns an empty array,
	 * not null, when either input is null or empty.
	 */
	private NIPortPerformanceResult[] filterFCPorts(NIPortPerformanceResult[] all, List fc)
	{
		Vector<NIPortPerformanceResult> result = new Vector<NIPortPerformanceResult>();

		if (all == null || all.length <= 0 || fc == null || fc.size() <= 0)
			return result.toArray(new NIPortPerformanceResult[0]);

		for (int i = 0; i < all.length; i++)
		{
			boolean found = false;
			NIIOPortID allID = all[i].getIOPort();
			for (int j = 0; j < fc.size(); j++)
			{
				NIIOPort fcPort = (NIIOPort) fc.get(j);
				NIIOPortID fcID = (NIIOPortID) fcPort.getID();
				if (fcID.getInterfaceIdentifier() == allID.getInterfaceIdentifier())
				{
					found = true;
					break;
				}
			}
			if (found)
				result.add(all[i]);
		}
		return result.toArray(new NIPortPerformanceResult[0]);
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{

		TransactionThread.log.debug("EssNIPerformanceStatistics.Run called.");

		// Order matters. Deletion paths are built from the previous snapshot before getNIData()
		// replaces it, and creation indications are built from the new one right after.
		while (!isFinished())
		{
			adjustPerformanceCollection();

			processIndDeletions();

			getNIData();

			processIndCreations();

			// After a collection error, the status report also carries StatusDescriptions, and the
			// loop retries after one minute instead of the configured frequency.
			if (error)
			{
				Vector vI = new Vector();
				addServiceInstance(false, vI);
				if (vI.size() > 0)
				{
					// The same service instance is passed as both old and new. The change is
					// expressed through the IndicationIdentifier property, whose value is the MOF
					// text of the status properties with newlines turned into spaces.
					CIMInstance oldCI = (CIMInstance) vI.elementAt(0);
					CIMInstance newCI = (CIMInstance) vI.elementAt(0);
					CIMProperty cp = new CIMProperty("IndicationIdentifier");

					String value = oldCI.getProperty("OperationalStatus").toStaticMOF().replace('\n', ' ').trim();
					value += oldCI.getProperty("StatusDescriptions").toStaticMOF().replace('\n', ' ').trim();
					cp.setValue(new CIMValue(value, CIMDataType.getPredefinedType(9)));
					IndicationProcessor.irh.processPseudoModification(oldCI, newCI, cp);
				}
				TransactionThread.log.debug("Error occured. Sleep a minute and retry.");
				try
				{
					// If the one-minute wait is interrupted, the collection settings are adjusted
					// and the loop continues at once.
					sleep(60 * 1000);
				}
				catch (Exception e)
				{
					adjustPerformanceCollection();
				}
				continue;
			}

			Vector vI = new Vector();
			addServiceInstance(false, vI);
			if (vI.size() > 0)
			{
				CIMInstance oldCI = (CIMInstance) vI.elementAt(0);
				CIMInstance newCI = (CIMInstance) vI.elementAt(0);
				CIMProperty cp = new CIMProperty("IndicationIdentifier");
				// On success, the identifier is built from OperationalStatus alone.
				String value = oldCI.getProperty("OperationalStatus").toStaticMOF().replace('\n', ' ').trim();
				cp.setValue(new CIMValue(value, CIMDataType.getPredefinedType(9)));
				IndicationProcessor.irh.processPseudoModification(oldCI, newCI, cp);
			}

			// adjust performance collection and wait for the next interval
			try
			{
				adjustPerformanceCollection();
				// Frequency is in minutes, so 5 becomes 5 × 60 × 1000 = 300000 ms.
				sleep(getFrequency() * 60 * 1000);
			}
			catch (Exception e)
			{
				// If the wait is interrupted, the settings are adjusted and the next cycle starts
				// immediately.
				adjustPerformanceCollection();
			}
		}
		// After the loop ends, one last deletion pass covers the instances of the final snapshot.
		processIndDeletions();
	}

	/**
	 * Sends a creation indication for every fully mapped instance of the current snapshot, class
	 * by class: FC ports, ranks, volumes, then volume spaces. A CIMException on one instance is
	 * printed and the rest still go out.
	 */
	private void processIndCreations()
	{
		// FC port statistics
		Vector vV = new Vector();
		getAllFCPortInstances(vV, false);

		for (int i = 0; i < vV.size(); i++)
		{
			try
			{
				IndicationProcessor.irh.processPseudoCreation((CIMInstance) vV.elementAt(i));
			}
			catch (CIMException e)
			{
				e.printStackTrace();
			}
		}

		// The vector is emptied between classes because each bulk method appends to it.
		vV.removeAllElements();
		getAllRankInstances(vV, false);
		for (int i = 0; i < vV.size(); i++)
		{
			try
			{
				IndicationProcessor.irh.processPseudoCreation((CIMInstance) vV.elementAt(i));
			}
			catch (CIMException e)
			{
				e.printStackTrace();
			}
		}

		vV.removeAllElements();
		getAllVolumeInstances(vV, false);
		for (int i = 0; i < vV.size(); i++)
		{
			try
			{
				IndicationProcessor.irh.processPseudoCreation((CIMInstance) vV.elementAt(i));
			}
			catch (CIMException e)
			{
				e.printStackTrace();
			}
		}

		vV.removeAllElements();
		getAllVSInstances(vV, false);
		for (int i = 0; i < vV.size(); i++)
		{
			try
			{
				IndicationProcessor.irh.processPseudoCreation((CIMInstance) vV.elementAt(i));
			}
			catch (CIMException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Send deletion indications for all current statistics instances
	 */
	private void processIndDeletions()
	{
		// FC port statistics
		Vector vV = new Vector();
		// Only object paths are needed for deletions, so the counters are not mapped.
		getAllFCPortInstances(vV, true);

		for (int i = 0; i < vV.size(); i++)
		{
			try
			{
				IndicationProcessor.irh.processPseudoDeletion((CIMObjectPath) vV.elementAt(i));
			}
			catch (CIMException e)
			{
				e.printStackTrace();
			}
		}

		vV.removeAllElements();
		getAllRankInstances(vV, true);
		for (int i = 0; i < vV.size(); i++)
		{
			try
			{
				IndicationProcessor.irh.processPseudoDeletion((CIMObjectPath) vV.elementAt(i));
			}
			catch (CIMException e)
			{
				e.printStackTrace();
			}
		}

		// Volume statistics
		vV.removeAllElements();
		getAllVolumeInstances(vV, true);
		for (int i = 0; i < vV.size(); i++)
		{
			try
			{
				IndicationProcessor.irh.processPseudoDeletion((CIMObjectPath) vV.elementAt(i));
			}
			catch (CIMException e)
			{
				e.printStackTrace();
			}
		}

		vV.removeAllElements();
		getAllVSInstances(vV, true);
		for (int i = 0; i < vV.size(); i++)
		{
			try
			{
				IndicationProcessor.irh.processPseudoDeletion((CIMObjectPath) vV.elementAt(i));
			}
			catch (CIMException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Holds extent pool results with per-pool aggregates built from rank performance and rank
	 * configuration. Every array runs parallel to result, so index i describes pool result[i].
	 * Bytes and operation counts are sums over the pool's ranks, while read and write times are
	 * averaged when more than one rank matched.
	 */
	class VolumeSpaceStats
	{

		NIExtentPoolPerformanceResult[] result;

		Vector rankIDs[];

		Vector rankNames[];

		long[] rankType;

		long[] ddms;

		long[] sectorSize;

		long[] bytesRead;

		long[] bytesWritten;

		long[] ioRead;

		long[] ioWritten;

		long[] timeRead;

		long[] timeWritten;

		/**
		 * result must be assigned before createRanks(), because every aggregate array is sized
		 * from it.
		 */
		public VolumeSpaceStats(NIExtentPoolPerformanceResult[] vsArray, NIRankPerformanceResult[] r, List q)
		{
			this.result = vsArray;
			createRanks(r, q);
		}

		private void createRanks(NIRankPerformanceResult[] r, List q)
		{
			// New long arrays start at zero, which the += accumulation below relies on.
			this.rankIDs = new Vector[this.result.length];
			this.rankNames = new Vector[this.result.length];

			this.bytesRead = new long[this.result.length];
			this.bytesWritten = new long[this.result.length];
			this.ddms = new long[this.result.length];
			this.sectorSize = new long[this.result.length];
			this.rankType = new long[this.result.length];
			this.ioRead = new long[this.result.length];
			this.ioWritten = new long[this.result.length];
			this.timeRead = new long[this.result.length];
			this.timeWritten = new long[this.result.length];

			for (int i = 0; i < this.result.length; i++)
			{
				this.rankIDs[i] = new Vector();
				this.rankNames[i] = new Vector();
				// Without rank configuration, each pool keeps empty rank lists and zero totals.
				if (q == null || q.isEmpty())
					continue;

				for (int j = 0; j < q.size(); j++)
				{
					NIRank tmp = (NIRank) q.get(j);
					// Ranks that have no extent pool or belong to a different pool are skipped.
					if (tmp.getExtentPoolID() == null
							|| tmp.getExtentPoolID().getExtentPoolNumber() != this.result[i].getExtentPool().getExtentPoolNumber())
						continue;
					// A configured rank with no performance entry adds nothing and does not count
					// toward the average.
					NIRankPerformanceResult temp = findRankPeformance((NIRankID) tmp.getID(), r);
					if (temp == null)
						continue;
					this.bytesRead[i] += temp.getBytesRead();
					this.bytesWritten[i] += temp.getBytesWritten();
					this.ioRead[i] += temp.getReadOperations();
					this.ioWritten[i] += temp.getWriteOperations();
					this.timeRead[i] += temp.getRankReadResponseTime();
					this.timeWritten[i] += temp.getRankWriteResponseTime();

					// The storage extent id comes from NCache, and the rank name is that id
					// prefixed with "Rank ".
					String sExt = NCache.getStorageExtentID((NIRankID) tmp.getID());
					this.rankIDs[i].addElement(sExt);
					this.rankNames[i].addElement("Rank " + sExt);
				}

				// average the response times over the ranks of the pool
				if (this.rankIDs[i].size() > 1)
				{

					// Integer division over the number of matched ranks; for example, read times
					// 30, 45 and 50 sum to 125 and average to 41.
					this.timeRead[i] /= this.rankIDs[i].size();
					this.timeWritten[i] /= this.rankIDs[i].size();
				}
			}

		}

		/**
		 * Linear search by rank number that returns the first match. It returns null when the id
		 * or the result array is null, or when no rank matches.
		 */
		private NIRankPerformanceResult findRankPeformance(NIRankID id, NIRankPerformanceResult[] r)
		{
			if (id == null || r == null)
				return null;

			for (int i = 0; i < r.length; i++)
			{
				NIRankPerformanceResult temp = r[i];
				if (temp.getRank().getRankNumber() == id.getRankNumber())
					return temp;
			}
			return null;
		}
	}

	/**
	 * Pairs a two-digit lowercase hex LSS id with the volume results queried for that LSS. The id
	 * becomes the leading part of each volume's InstanceID suffix.
	 */
	class lssToVolumeStats
	{

		String lss;

		NIVolumePerformanceResult[] result;

		public lssToVolumeStats(String lss, NIVolumePerformanceResult[] result)
		{
			this.lss = lss;
			this.result = result;
		}
	}

}
