/*
 * Collects performance samples for one storage image, picking the source by the object-type key
 * that getStatisticTypeByKey turns into a StatisticType. getSamples serves system, rank, pool and
 * I/O port data from the cached series in PerformanceSampleManager and returns one flat list.
 * getSamplesfromNI serves volume, host and LSS data by querying ESSNIAdapter_Performance over a
 * start/end time window, and returns lists keyed by resource identifier. Every path replaces a
 * null sample list with an empty one and keeps only samples whose isSampleValid() is true. Apart
 * from the logger, the methods share no state.
 */
package com.ibm.gem.util;

import com.ibm.gem.cache.PerformanceSampleManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.performance.LSSSample;
import com.ibm.gem.cache.resource.performance.PoolMigrationSample;
import com.ibm.gem.cache.resource.performance.PoolSample;
import com.ibm.gem.cache.resource.performance.PortSample;
import com.ibm.gem.cache.resource.performance.RankSample;
import com.ibm.gem.cache.resource.performance.Sample;
import com.ibm.gem.cache.resource.performance.SystemSample;
import com.ibm.gem.cache.resource.performance.VolumeSample;
import com.ibm.gem.essni.ESSNIAdapter_Performance;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIVolumePerfQueryInterval;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostName;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers and keeps no per-call state, so callers can use the methods from any
 * thread as far as this class is concerned.
 */
public class PerformanceUtils {
	
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() gives "class " plus the qualified name, and every log call in this class
	 * passes this string as its class tag.
	 */
	private static final String CLASSNAME = PerformanceUtils.class.toString();
	
	
	/**
	 * The constants are lowercase so that each one matches, letter for letter, the lowercased key
	 * checked in getStatisticTypeByKey.
	 */
	public enum StatisticType {
		system,
		rank,
		pool,
		ioport,
		volume,
		host,
		lss
	}
	
	/**
	 * Matching ignores case because the key is lowercased first, so "IOPort" gives ioport. A null
	 * key throws NullPointerException at toLowerCase, and any other text returns null.
	 */
	public static StatisticType getStatisticTypeByKey(String key) {
		key = key.toLowerCase();
		if(key.equals("system")) 	{ return StatisticType.system; }
		if(key.equals("rank")) 		{ return StatisticType.rank; }
		if(key.equals("pool")) 		{ return StatisticType.pool; }
		if(key.equals("ioport")) 	{ return StatisticType.ioport; }
		if(key.equals("volume"))	{ return StatisticType.volume; }
		if(key.equals("host")) 	{ return StatisticType.host; }
		if(key.equals("lss")) 	{ return StatisticType.lss; }
		return null;
	}
	
	/**
	 * Builds one list per resource from a single batched adapter call over the given window. Only
	 * volume, host and LSS are handled here; any other recognised type leaves the result null.
	 */
	public static Map<NIResourceID, List<Sample>> getSamplesfromNI(PerformanceSampleManager sampleManager, 
			String objectType, 
			String objectId, 
			Sample.MetricType metricType,
			Sample.MetricIntervalType metricIntervalType, 
			Date startTime, 
			Date endTime, 
			StorageImageContainer sic, ESSNIAdapter_Performance performanceAdapter, String[] objectIds, Sample.MetricType[] metricIds) {
		
		// An unrecognised objectType gives null here, so the switch below throws
		// NullPointerException instead of reaching default.
		StatisticType statisticType = getStatisticTypeByKey(objectType);
		Map<NIResourceID, List<Sample>> test = null;
		
		switch (statisticType) {
		case volume:
			test = getVolumeSamples(objectIds, metricIntervalType, startTime, endTime, sic, performanceAdapter);
			break;
		case host:
			test = getHostSamples(objectIds, metricIntervalType, startTime, endTime, sic, performanceAdapter);
			break;
		case lss:
			test = getLSSSamples(objectIds, metricIntervalType, startTime, endTime, sic, performanceAdapter);
			break;
		default:
			break;
		}
		return test;
	}

	/**
	 * Returns samples for system, rank, pool or ioport. Volume, host and LSS fall to default and
	 * give an empty list, not null.
	 */
	public static List<Sample> getSamples(PerformanceSampleManager sampleManager, 
			String objectType, 
			String objectId, 
			Sample.MetricType metricType,
			Sample.MetricIntervalType metricIntervalType, 
			Date startTime, 
			Date endTime, 
			StorageImageContainer sic, ESSNIAdapter_Performance performanceAdapter, String[] objectIds, Sample.MetricType[] metricIds) {
		String method = "getSamples";
		// The entry log calls startTime.getTime() and endTime.getTime(), so a null date throws
		// here before any sample is read.
		log.logPerformance(CLASSNAME, method, "ENTRY. {objectType=" + objectType + ", objectId=" + objectId + ", metricType=" + metricType + "metricIntervalType=" + metricIntervalType + ", startTime=" + startTime.getTime() + ", endTime=" + endTime.getTime() + "}");
		List<Sample> samples = new ArrayList<Sample>();
		StatisticType statisticType = getStatisticTypeByKey(objectType);
		
		switch(statisticType) {
			case system:
				samples = getSystemSamples(objectId, sampleManager, metricIntervalType);
				break;
			case rank:
				samples = getRankSamples(objectId, sampleManager, sic);
				break;
			case pool:
				// Migration metrics are fetched per pool and per metric type. Other pool metrics
				// go through getPoolSamples, which ignores metricType.
				if(Sample.isPoolMigrationMetricType(metricType)) {
					// objectId must be a decimal integer here; text such as "P1" throws
					// NumberFormatException.
					int poolNumber = Integer.valueOf(objectId).intValue();
					List<PoolMigrationSample> poolMigrationSamples = null;
					log.logPerformance(CLASSNAME, method, "Retrieving pool migration samples for " + poolNumber + ", metricType=" + metricType.toString());
					poolMigrationSamples = sampleManager.getPoolMigrationSamples(poolNumber, metricType);
					if(poolMigrationSamples == null) {
						poolMigrationSamples = new ArrayList<PoolMigrationSample>();
					}
					for(PoolMigrationSample sample : poolMigrationSamples) {
						if(sample.isSampleValid()) {
							samples.add(sample);
						}
					}
				} else {
					samples = getPoolSamples(objectId, sampleManager, metricIntervalType);
				}
				break;
			case ioport:
				samples = getIoPortSamples(objectId, sampleManager);
				break;
			default:
				break;
		}
		
		
		log.logPerformance(CLASSNAME, method, "EXIT");
		return samples;
	}
	
	/**
	 * oneHourPerYear selects the hourly series and any other interval selects the default series.
	 * objectId only appears in the log line.
	 */
	private static List<Sample> getSystemSamples(String objectId, PerformanceSampleManager sampleManager, Sample.MetricIntervalType metricIntervalType) {
		
		log.logPerformance(CLASSNAME, "getSystemSamples", "Retrieving system samples for '" + objectId  + "', metricIntervalType:'" + metricIntervalType + "'");
		List<Sample> samples = new ArrayList<Sample>();
		List<SystemSample> systemSamples = null;
		if(metricIntervalType == Sample.MetricIntervalType.oneHourPerYear) {
			systemSamples =  sampleManager.getSystemSamplesByHour();
		} else {
			systemSamples = sampleManager.getSystemSamples();
		}
		if(systemSamples == null) {
			systemSamples = new ArrayList<SystemSample>();
		}
		for(SystemSample sample : systemSamples) {
			if(sample.isSampleValid()) {
				samples.add(sample);
			}
		}
		
		log.logPerformance(CLASSNAME, "getSystemSamples", "EXIT");
		return samples;
	}
	
	/**
	 * objectId is a managed-array number, which the storage image container maps to that array's
	 * rank number. Rank samples are keyed by the rank number, not the array number.
	 */
	private static List<Sample> getRankSamples(String objectId, PerformanceSampleManager sampleManager, StorageImageContainer sic) {
		
		int mArrayNumber = Integer.valueOf(objectId);
		log.logPerformance(CLASSNAME, "getRankSamples", "Retrieving rank samples for marray " + mArrayNumber  + "'");
		List<Sample> samples = new ArrayList<Sample>();
		ManagedArray mArray = sic.getManagedArray(mArrayNumber);
		List<RankSample> rankSamples = null;
		// If no managed array has that number, rankSamples stays null and the method returns an
		// empty list.
		if(mArray != null) {
			rankSamples =  sampleManager.getRankSamples(mArray.getRankNumber());
		}
		if(rankSamples == null) {
			rankSamples = new ArrayList<RankSample>();
		}
		for(RankSample sample : rankSamples) {
			if(sample.isSampleValid()) {
				samples.add(sample);
			}
		}
		
		log.logPerformance(CLASSNAME, "getRankSamples", "EXIT");
		return samples;
	}
	
	private static List<Sample> getPoolSamples(String objectId, PerformanceSampleManager sampleManager, Sample.MetricIntervalType metricIntervalType) {
		int poolNumber = Integer.valueOf(objectId);
		log.logPerformance(CLASSNAME, "getPoolSamples", "Retrieving pool samples for '" + poolNumber  + "', metricIntervalType:'" + metricIntervalType + "'");
		List<Sample> samples = new ArrayList<Sample>();
		List<PoolSample> poolSamples  = null;
		
		// Both branches make the same getPoolSamples(poolNumber) call, so metricIntervalType
		// changes only the log text.
		if(metricIntervalType == Sample.MetricIntervalType.oneHourPerYear) {
			poolSamples = sampleManager.getPoolSamples(poolNumber);
		} else {
			poolSamples =  sampleManager.getPoolSamples(poolNumber);
		}
		if(poolSamples == null) {
			poolSamples = new ArrayList<PoolSample>();
		}
		for(PoolSample sample : poolSamples) {
			if(sample.isSampleValid()) {
				samples.add(sample);
			}
		}
		
		log.logPerformance(CLASSNAME, "getPoolSamples", "EXIT");
		return samples;
	}
	
	private static List<Sample> getIoPortSamples(String objectId, PerformanceSampleManager sampleManager) {
		// The text form of the port identifier is converted to the numeric interface id that the
		// sample manager uses as its key.
		int interfaceId = IOPort.getInterfaceIdFromText(objectId);
		log.logPerformance(CLASSNAME, "getIoPortSamples", "Retrieving I/O port samples for '" + objectId  + "' (" + interfaceId + ")");
		List<Sample> samples = new ArrayList<Sample>();
		List<PortSample> portSamples =  sampleManager.getPortSamples(interfaceId);
		if(portSamples == null) {
			portSamples = new ArrayList<PortSample>();
		}
		for(PortSample sample : portSamples) {
			if(sample.isSampleValid()) {
				samples.add(sample);
			}
		}
		
		log.logPerformance(CLASSNAME, "getIoPortSamples", "EXIT");
		return samples;
	}
	
	/**
	 * Each id string is paired with the storage image's ESS identifier. The cast needs
	 * sic.getNIResourceID() to be an NIESSID, or it throws ClassCastException.
	 */
	private static Map<NIResourceID, List<Sample>> getVolumeSamples(String volumeIDs[], Sample.MetricIntervalType metricIntervalType, Date startTime, Date endTime, StorageImageContainer sic, ESSNIAdapter_Performance performanceAdapter) {
			log.logPerformance(CLASSNAME, "getVolumeSamples", "Retrieving volume samples for");
			NIESSID essID = (NIESSID) sic.getNIResourceID();
			NIVolumeID[] niVolumeIDs = new NIVolumeID[volumeIDs.length];
			Map<NIResourceID, List<Sample>> dataOut = new HashMap<NIResourceID, List<Sample>>();
			
			for(int i = 0; i < volumeIDs.length ; i++) {
				NIVolumeID niVolumeID = new NIVolumeID(essID, volumeIDs[i]);
				niVolumeIDs[i] = niVolumeID;
			}
			
			// The adapter queries take Calendar bounds, so each Date is copied into a Calendar in
			// the default time zone.
			Calendar from = Calendar.getInstance();
			from.setTime(startTime);
			Calendar to = Calendar.getInstance();
			to.setTime(endTime);
			
			Map<NIVolumeID, List<VolumeSample>>  map = null;
			
			// more than 6 volumes are queried as averages
			if(volumeIDs.length > 6) {
				// With 7 ids the averaged query is used; with 6 or fewer the per-sample query is
				// used.
				map = performanceAdapter.queryVolumeAverageSamples(niVolumeIDs, sic, from, to, toNIIntervalType(metricIntervalType) );
			} else {
				map = performanceAdapter.queryVolumeSamples(niVolumeIDs, sic, from, to, toNIIntervalType(metricIntervalType));
			}
			
			// The output keys come from the adapter's map, not from volumeIDs, so an id the
			// adapter leaves out gets no entry. A null map throws NullPointerException here.
			for(Map.Entry<NIVolumeID, List<VolumeSample>> entry : map.entrySet()) { 
				
				List<Sample> samples = new ArrayList<Sample>();
				List<VolumeSample> volSamples = entry.getValue();
				if(volSamples == null) {
					volSamples = new ArrayList<VolumeSample>();
				}
				for(VolumeSample sample : volSamples) {
					if(sample.isSampleValid()) {
						samples.add(sample);
					}
				}
				dataOut.put(entry.getKey(), samples);
			}
			
			log.logPerformance(CLASSNAME, "getVolumeSamples", "EXIT");
			return dataOut;
	}
	
	/**
	 * oneDayPerWeek maps to day and oneWeekPerWeek maps to week. oneMinutePerWeek and every other
	 * type map to hour, so oneHourPerYear also queries by hour. A null argument throws
	 * NullPointerException at the switch.
	 */
	public static NIVolumePerfQueryInterval toNIIntervalType(Sample.MetricIntervalType metricIntervalType) {
		NIVolumePerfQueryInterval interval;
		
		switch(metricIntervalType) {
		case oneDayPerWeek:
			interval = NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY;
		break;
		case oneWeekPerWeek:
			interval = NIVolumePerfQueryInterval.QUERY_DATA_BY_WEEK;
		break;
		case oneMinutePerWeek:
			interval = NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR;
		break;
		default:
			interval = NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR;
		}
		return interval;
	}
	
	/**
	 * Each entry is a decimal host number that is looked up in the storage image container, and
	 * the host's name builds the query identifier. Results are VolumeSample lists keyed by host
	 * name.
	 */
	private static Map<NIResourceID, List<Sample>> getHostSamples(String[] hostName, Sample.MetricIntervalType metricIntervalType, Date startTime, Date endTime, StorageImageContainer sic, ESSNIAdapter_Performance performanceAdapter) {
		log.logPerformance(CLASSNAME, "getHostSamples", "Retrieving volume samples for");
		NIESSID essID = (NIESSID) sic.getNIResourceID();
		NISCSIHostName[] niHostIDs = new NISCSIHostName[hostName.length];
		Map<NIResourceID, List<Sample>> dataOut = new HashMap<NIResourceID, List<Sample>>();
		int count = 0;
		
		for(int i = 0; i < hostName.length ; i++) {
			// A number that is not an integer throws NumberFormatException. If getHost returns
			// null, the getName call throws NullPointerException.
			HostSystem host = sic.getHost(Integer.parseInt(hostName[i]));
			NISCSIHostName niHostID = new NISCSIHostName(essID, host.getName());
			niHostIDs[i] = niHostID;
		}
		
		Calendar from = Calendar.getInstance();
		from.setTime(startTime);
		Calendar to = Calendar.getInstance();
		to.setTime(endTime);
		
		Map<NIHostName, List<VolumeSample>> map = null;
		
		// niHostIDs has one slot per input entry, so this uses the same more-than-six rule as the
		// volume and LSS queries.
		if(niHostIDs.length > 6) {
			map = performanceAdapter.queryHostAverageSamples(niHostIDs, sic, from, to, toNIIntervalType(metricIntervalType) );
		} else {
			map = performanceAdapter.queryHostSamples(niHostIDs, sic, from, to, toNIIntervalType(metricIntervalType));
		}
		
		for(Map.Entry<NIHostName, List<VolumeSample>> entry : map.entrySet()) { 
			
			List<Sample> samples = new ArrayList<Sample>();
			List<VolumeSample> volSamples = entry.getValue();
			if(volSamples == null) {
				volSamples = new ArrayList<VolumeSample>();
			}
			for(VolumeSample sample : volSamples) {
				if(sample.isSampleValid()) {
					samples.add(sample);
				}
			}
			dataOut.put(entry.getKey(), samples);
		}
		
		log.logPerformance(CLASSNAME, "getHostSamples", "EXIT");
		return dataOut;
	}
	
/**
 * Follows the same flow as getVolumeSamples but uses LSS identifiers and returns LSSSample lists.
 */
private static Map<NIResourceID, List<Sample>> getLSSSamples(String lssIDs[], Sample.MetricIntervalType metricIntervalType, Date startTime, Date endTime, StorageImageContainer sic, ESSNIAdapter_Performance performanceAdapter) {
		log.logPerformance(CLASSNAME, "getLSSSamples", "Retrieving lss samples for");
		NIESSID essID = (NIESSID) sic.getNIResourceID();
		NILSSID[] niLssIDs = new NILSSID[lssIDs.length];
		Map<NIResourceID, List<Sample>> dataOut = new HashMap<NIResourceID, List<Sample>>();
		
		// LSS ids are given in hex
		for(int i = 0; i < lssIDs.length ; i++) {
			// The radix is 16, so "1A" gives 26 and "10" gives 16, not 10. Non-hex text throws
			// NumberFormatException.
			NILSSID niLSSID = new NILSSID(essID, Integer.parseInt(lssIDs[i], 16));
			niLssIDs[i] = niLSSID;
		}
		
		Calendar from = Calendar.getInstance();
		from.setTime(startTime);
		Calendar to = Calendar.getInstance();
		to.setTime(endTime);
		
		Map<NILSSID, List<LSSSample>> map = null;
		
		// Seven or more LSS ids switch to the averaged query, as for volumes.
		if(lssIDs.length > 6) {
			map = performanceAdapter.queryLSSAverageSamples(niLssIDs, sic, from, to, toNIIntervalType(metricIntervalType) );
		} else {
			map = performanceAdapter.queryLSSSamples(niLssIDs, sic, from, to, toNIIntervalType(metricIntervalType));
		}
		
		for(Map.Entry<NILSSID, List<LSSSample>> entry : map.entrySet()) { 
			
			List<Sample> samples = new ArrayList<Sample>();
			List<LSSSample> lssSamples = entry.getValue();
			if(lssSamples == null) {
				lssSamples = new ArrayList<LSSSample>();
			}
			for(LSSSample sample : lssSamples) {
				if(sample.isSampleValid()) {
					samples.add(sample);
				}
			}
			dataOut.put(entry.getKey(), samples);
		}
		
		log.logPerformance(CLASSNAME, "getLSSSamples", "EXIT");
		return dataOut;
	}
}
