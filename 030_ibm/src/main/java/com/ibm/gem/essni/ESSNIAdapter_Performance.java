/*
 * Pulls performance samples, pool migration data, tier capacity distributions and exported files
 * from the NI performance and file-management services for one storage image container. It then
 * stores samples in the container's PerformanceSampleManager or returns them as beans, maps or
 * files. The incremental refresh methods work in two layers. A container-level entry point reads
 * the last stored sample time for each resource, groups resources by that time, and calls a main
 * query overload with a start time just after it; that overload converts each NI sample into a
 * cache sample. Errors in those refreshes are turned into InternalException, logged and added to a
 * MultipleInternalExceptions instead of thrown, while the STAT activity methods throw them. The
 * two static export helpers rename a server-exported CSV and copy it to a session-specific file.
 */
package com.ibm.gem.essni;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.PerformanceSampleManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.performance.LSSSample;
import com.ibm.gem.cache.resource.performance.PoolMigrationSample;
import com.ibm.gem.cache.resource.performance.PoolSample;
import com.ibm.gem.cache.resource.performance.PortSample;
import com.ibm.gem.cache.resource.performance.RankSample;
import com.ibm.gem.cache.resource.performance.Sample;
import com.ibm.gem.cache.resource.performance.SystemSample;
import com.ibm.gem.cache.resource.performance.VolumeSample;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.export.csv.CSVScheme;
import com.ibm.gem.logic.objects.LoginCountsBean;
import com.ibm.gem.logic.performance.beans.ActivityByPolicyData;
import com.ibm.gem.logic.performance.beans.ActivityData;
import com.ibm.gem.logic.performance.beans.STATBeaconActivityDataBean;
import com.ibm.gem.logic.performance.beans.STATDataActivityDataBean;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.systemhealth.beans.StorageSystemBean;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIBeaconExtentDistResource;
import com.ibm.storage.ess.ni.application.resource.NIPoolMigrationResource;
import com.ibm.storage.ess.ni.application.resource.NIPoolMigrationTime;
import com.ibm.storage.ess.ni.application.resource.NIPoolWorkloadCategoryResource;
import com.ibm.storage.ess.ni.application.resource.NIVolumePerfQueryInterval;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExportFileResult;
import com.ibm.storage.ess.ni.application.results.performance.NIBeaconExtentDistSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIHostVolPerfAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIHostVolPerfSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NILSSAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NILSSPerformanceSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NILSSSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolMigrationSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolWorkloadCategorySampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NITierCapacityDistSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSamplesResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostName;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIFileManagementService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Component of the shared ESSNIAdapter that declares no instance fields of its own: every method
 * receives the container, IDs or services it works on as arguments, and the two export methods are
 * static and synchronized on the class.
 */
public class ESSNIAdapter_Performance extends ESSNIAdapter_Component {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() yields "class " followed by the fully qualified name, so every log entry
	 * from here is tagged with that prefixed form.
	 */
	private static final String CLASSNAME = ESSNIAdapter_Performance.class.toString();
	/**
	 * Volume IDs sent to the tier capacity queries are split into chunks of this many. The same
	 * constant is also the divisor that turns a flat volume number into an LSS number and a volume
	 * within it, e.g. 600 becomes LSS 2, volume 88.
	 */
	private static final int STAT_VOLUME_QUERY_BATCH_SIZE = 256;
	/**
	 * The per-sample debug string is built only when a result holds fewer than this many samples;
	 * with 50 or more the debug line shows empty brackets, while the count line still reports
	 * every sample.
	 */
	private static final int MAX_SAMPLES_TO_LOG = 50;
	
	/**
	 * Hands the owning adapter to the base component; nothing else is set up here.
	 */
	public ESSNIAdapter_Performance(ESSNIAdapter adapter) {
		super(adapter);
	}

	//------------System Samples------------------------------
	
	/*
	 * Query the system samples.
	 */
	public void querySystemSamples(StorageImageContainer container) {
		// Incremental refresh of system-level samples: resumes just after the newest stored sample
		// and asks for the short-interval series and then the hourly series, with no upper bound
		// and without the initial-population averaging.
		NIESSID essID = (NIESSID)container.getNIResourceID();
		MultipleInternalExceptions mie = new MultipleInternalExceptions();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
		long lastSystemSampleTime = sampleManager.getLastSystemSampleTime();
		if (lastSystemSampleTime==-1){
			//Nothing stored - get the oldest allowed date we can query for, since we don't have 
			//the original creation date of the container
			lastSystemSampleTime = PerformanceSampleManager.getOldestAllowedSystemSampleTime();
		}
		// The start is one millisecond after the last stored time so the newest stored sample is
		// not fetched again; e.g. a last time of 1,700,000 ms gives a start of 1,700,001 ms.
		Calendar from = Calendar.getInstance();
		from.setTimeInMillis(lastSystemSampleTime+1);
		
		// Both series share the same start Calendar; the short-interval query runs first, then the
		// hourly one, and isInitialPopulate is false for both so neither regenerates its average
		// capacity metric.
		querySystemSamples(essID, container, from, null, container.getNIServices(), mie,false);
		querySystemSamplesByHour(essID, container, from, null, container.getNIServices(), mie,false);

	}
    /**
    * Queries the system performance samples.  Add the system performance 
    * samples to the current samples list in the GEM synchronized cache.
    * 
    * It is assumed that the system performance samples specified by the from 
    * and to arguments are not already in the GEM cache. 
    * 
    * @param essID NIESSID
    * @param from Calendar (inclusive)
    * @param to Calendar (inclusive)
    * @param niServices NIServices
    * @param mce MultipleInternalExceptions
    */
	public void querySystemSamples(NIESSID essID, StorageImageContainer container, Calendar from, Calendar to, NIServices niServices, MultipleInternalExceptions mce, boolean isInititalPopulate){
		final String method = "querySystemSamples()";
		// The entry and exit logs include whichever bounds are present; a null from or to is left
		// out of the text.
		log.logCache(CLASSNAME, method, "ENTRY" + (from==null?"":". From " + from.getTime()) + (to==null?"":". To " + to.getTime()));
		try{	
			NIPerformanceService niService = niServices.getPerformanceService();
			NISystemSamplesResult queryResult = null;
			// Time is read before the remote call, so the stored query timestamp marks when the
			// request started rather than when the reply arrived.
			long queryTimeStamp = System.currentTimeMillis();
			queryResult = niService.getSystemPerformanceSamples(essID, from, to);
			ESSNIUtils.checkForNull(queryResult);
			// An unsuccessful result is not thrown. It is converted to an InternalException,
			// logged against the ESS ID and appended to the caller's collector, and the method
			// goes on to its exit log without touching the query timestamp.
			if (!queryResult.isSuccessful()){
				log.logPerformance(CLASSNAME, method, "Failed to query system performance samples.");
				InternalException cex = ESSNIUtils.createInternalException(queryResult);
				log.logError(CLASSNAME, method, essID.toString(), cex);
				ESSNIUtils.addException(mce, cex);
			}
			else{
				List<NISystemSampleData> samples = queryResult.getSampleList();
				// A null sample list is treated as empty, so a successful reply with no data still
				// logs a count of zero and still stamps the query time.
				if (samples ==null){
					samples =  new ArrayList<NISystemSampleData>();
				}
				PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
				int sampleCount=0;
				StringBuffer sb = new StringBuffer(" ");
				int sampleSize =  samples.size();
				for (NISystemSampleData sample:samples){
					SystemSample systemSample = new SystemSample(queryResult.getESSID(), sample);
					// isInititalPopulate is handed to the manager unchanged; the counter below is
					// incremented for every sample passed in, including any the manager turns away
					// as duplicates.
					sampleManager.addSystemSample(systemSample,isInititalPopulate);//this method checks for duplicates
					sampleCount++;
					if ( sampleSize<MAX_SAMPLES_TO_LOG){
						sb.append(systemSample.toSimpleString()).append(",");
					}
				}
				// Recorded only on the success path, after all samples of the reply have been
				// added.
				sampleManager.setSystemSampleQuery_timeStamp(queryTimeStamp);
				// The average capacity metric is regenerated once per call, and only when
				// populating initially, after the whole batch is in the manager.
				if (isInititalPopulate) {
					sampleManager.generateSystemAverageCapacityMetric();
				}
				// The buffer starts with one space, so this never goes below zero. With logged
				// samples it drops the trailing comma; with none, or with 50 or more samples, it
				// drops the space and leaves an empty string.
				sb.setLength(sb.length()-1);//remove the extra comma
				log.logPerformance(CLASSNAME, method, "Added " + sampleCount + " system performance samples ");
				log.logPerformanceDebug(CLASSNAME, method, "systemSample: [" + sb.toString() + "]");
			}
		}
		catch(NIUnsupportedException niue){
			log.logUnexpectedError(CLASSNAME, method, niue);
		}
		catch(NIServerException exc){
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, method, essID.toString(), cex);
			mce.addException(cex);
		}
		log.logCache(CLASSNAME, method, "EXIT" + (from==null?"":". From " + from.getTime()) + (to==null?"":". To " + to.getTime()));
	}

	/*
	 * Query the system samples per hour and day.
	 */
	public void querySystemSamplesByHour(NIESSID essID, StorageImageContainer container, Calendar from, Calendar to, NIServices niServices, MultipleInternalExceptions mce, boolean isInitialPopulate){
		// Hourly counterpart of querySystemSamples with the same error handling and logging.
		// Samples go to the by-hour store, the by-hour query timestamp is stamped, and initial
		// population regenerates the by-year average instead.
		final String method = "querySystemSamplesByHour()";
		log.logCache(CLASSNAME, method, "ENTRY" + (from==null?"":". From " + from.getTime()) + (to==null?"":". To " + to.getTime()));
		try{	
			NIPerformanceService niService = niServices.getPerformanceService();
			NISystemLongTermSamplesResult queryResult = null;
			long queryTimeStamp = System.currentTimeMillis();

			// The manager is fetched once before the request and used both for adding samples and
			// for stamping the time.
			PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();

			queryResult = niService.getSystemLongTermPerformanceSamples(essID, from, null);
			ESSNIUtils.checkForNull(queryResult);
			if (!queryResult.isSuccessful()){
				log.logPerformance(CLASSNAME, method, "Failed to query system performance samples.");
				InternalException cex = ESSNIUtils.createInternalException(queryResult);
				log.logError(CLASSNAME, method, essID.toString(), cex);
				ESSNIUtils.addException(mce, cex);
			}
			else{
				List<NISystemLongTermSampleData> samples = queryResult.getSampleList();
				if (samples ==null){
					samples =  new ArrayList<NISystemLongTermSampleData>();
				}
				int sampleCount=0;
				StringBuffer sb = new StringBuffer(" ");
				int sampleSize =  samples.size();
				for (NISystemLongTermSampleData sample:samples){
					SystemSample systemSample = new SystemSample(queryResult.getESSID(), sample);

					// Long-term samples are wrapped in the same SystemSample type as the
					// short-interval ones; only the manager method chosen keeps the two series
					// apart.
					sampleManager.addSystemSampleByHour(systemSample, isInitialPopulate);//this method checks for duplicates
					sampleCount++;
					if ( sampleSize<MAX_SAMPLES_TO_LOG){
						sb.append(systemSample.toSimpleString()).append(",");
					}
				}
				// Stamped only when the reply is successful, using the time read before the
				// request.
				sampleManager.setSystemSampleQueryByHour_timeStamp(queryTimeStamp);
				if (isInitialPopulate) {
					sampleManager.generateSystemAveragebyYearCapacityMetric();
				}
				
				sb.setLength(sb.length()-1);//remove the extra comma
				log.logPerformance(CLASSNAME, method, "Added " + sampleCount + " system performance samples ");
				log.logPerformanceDebug(CLASSNAME, method, "systemSample: [" + sb.toString() + "]");
			}
		}
		catch(NIUnsupportedException niue){
			log.logUnexpectedError(CLASSNAME, method, niue);
		}
		catch(NIServerException exc){
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, method, essID.toString(), cex);
			mce.addException(cex);
		}
		log.logCache(CLASSNAME, method, "EXIT" + (from==null?"":". From " + from.getTime()) + (to==null?"":". To " + to.getTime()));
	}
	//------------End System Samples------------------------------
	
	//------------Port Samples------------------------------
	/*
	 * Query the port samples
	 */
	public void queryPortSamples(StorageImageContainer container, int[] interfaceIds) {
		// Refreshes I/O port samples for the given interface IDs. Ports whose newest stored sample
		// has the same timestamp are grouped so they can share one request: groups updated within
		// the last ten minutes are fetched in one batched call, and older groups are fetched port
		// by port.
		NIESSID essID = (NIESSID)container.getNIResourceID();
		MultipleInternalExceptions mie = new MultipleInternalExceptions();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
		// Keyed by the last stored sample time, or by the oldest allowed time when none is stored;
		// each value lists the interface IDs sharing that time.
		Map<Long, List<Integer>> portsLastQueryTimesMap = new HashMap<Long, List<Integer>>();
		// Read once before the loop, so every port without stored samples lands in the same group.
		long oldestAllowedSampleTime = PerformanceSampleManager.getOldestAllowedPortSampleTime();
		for (int interfaceId:interfaceIds){
		//Need to group all the ports that have the same last query time together
		//so we query for all of these ports together
			long lastPortSampleTime = sampleManager.getLastPortSampleTime(interfaceId);
			// -1 means no port sample is stored for this interface yet.
			if (lastPortSampleTime==-1){
				lastPortSampleTime = oldestAllowedSampleTime;
			}
			// Looks up the group for this time, creating and registering a new list the first time
			// the time is seen.
			List<Integer> portsForCurrentLastQueryTime=portsLastQueryTimesMap.get(lastPortSampleTime);
			if (portsForCurrentLastQueryTime==null){
				portsForCurrentLastQueryTime =  new ArrayList<Integer>();
				portsLastQueryTimesMap.put(lastPortSampleTime,portsForCurrentLastQueryTime);
			}
			// A duplicate interface ID in the input always maps to the same key, so it enters the
			// list once and its port is queried at most once.
			if (!portsForCurrentLastQueryTime.contains(interfaceId)){//just to be safe
				portsForCurrentLastQueryTime.add(interfaceId);
			}
		}
		// One Calendar is reused: it is reset to each group's start before that group's requests
		// are made.
		Calendar from = Calendar.getInstance();
		// Captured once, so every group is judged against the same instant.
		long currentTime = System.currentTimeMillis();
		// HashMap key order is unspecified, so groups are processed in no particular time order.
		for (long lastQueryTime:portsLastQueryTimesMap.keySet()){
			from.setTimeInMillis(lastQueryTime+1);
			 List<Integer> interfaceIdentifiers = portsLastQueryTimesMap.get(lastQueryTime);
			 //Now query for these
			 if (currentTime - lastQueryTime <= (600000)){ //10*60*1000=600000
				 // The array is sized to the group, so every slot is filled by the loop below.
				 NIIOPortID[] portIDs = new NIIOPortID[interfaceIdentifiers.size()];
				 		int index=0;
						for (int interfaceId:interfaceIdentifiers){
							portIDs[index]=new NIIOPortID(essID, interfaceId);
							index++;
						}
						// Now query the samples from the entered date
						queryPortSamples(portIDs, container, from, null, container.getNIServices(), mie);
			 }
			else{
				//The ports have not been updated for more than 10 minutes,
				//so query each of the ports individually
				NIIOPortID[] portIDs = new NIIOPortID[1];
				// The single-slot array is reused; its element is replaced before each call, so
				// every call carries exactly one port.
				for (int interfaceId:interfaceIdentifiers){
					portIDs[0]=new NIIOPortID(essID, interfaceId);
				// Now query the samples from the entered date
					queryPortSamples(portIDs, container, from, null, container.getNIServices(), mie);
				}
			}
		}

	}
	
	/*
	 * This is the main port sample query itself.
	 */
	public void queryPortSamples(NIIOPortID[] portIDs, StorageImageContainer container, Calendar from, Calendar to, NIServices niServices, MultipleInternalExceptions mce){
		final String method = "queryPortSamples()";
		// Builds a space-separated list of interface IDs for the entry log, using IOPort's text
		// form of each ID.
		String interfaceIDsText="";
		for (NIIOPortID portID:portIDs){
			interfaceIDsText+=IOPort.getInterfaceIdAsString(portID.getInterfaceIdentifier())+" ";
		}
		// The start time appears in the entry log only when one is given.
		if (from==null){
			log.logPerformance(CLASSNAME, method, "ENTRY. " + interfaceIDsText );
		}
		else{
			log.logPerformance(CLASSNAME, method, "ENTRY. " + interfaceIDsText + " from " + from.getTime() );
		}
		try{	
			NIPerformanceService niService = niServices.getPerformanceService();
			// One request covers every port in the array; each result carries its own port ID and
			// success flag.
			NIPortSamplesResult[] results = niService.getIOPortPerformanceSamples(portIDs, from, to);						
			ESSNIUtils.checkForNullResults(results);		
			// Results are handled one by one, so a failure on one port is recorded and the loop
			// moves on to the others.
			for (NIPortSamplesResult result:results){
				if (!result.isSuccessful()){
					log.logPerformance(CLASSNAME, method, "Failed to query port performance samples for " + result.getIOPortID());
					InternalException cex = ESSNIUtils.createInternalException(result);
					log.logError(CLASSNAME, method, cex);
					ESSNIUtils.addException(mce, cex);
				}
				else{
					List<NIPortSampleData> samples = result.getSampleList();
					if (samples ==null){
						samples =  new ArrayList<NIPortSampleData>();
					}
					PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
					int sampleCount=0;
					StringBuffer sb = new StringBuffer(" ");
					int sampleSize =  samples.size();
					for (NIPortSampleData sample:samples){
						PortSample portSample = new PortSample(sample);
						// Port samples take no initial-population flag, unlike system and pool
						// samples.
						sampleManager.addPortSample(portSample);//this method checks for duplicates
						sampleCount++;
						if (sampleSize<MAX_SAMPLES_TO_LOG){
							sb.append(portSample.toSimpleString()).append(",");
						}
					}
					sb.setLength(sb.length()-1);//remove the extra comma
					log.logPerformance(CLASSNAME, method, "Added " + sampleCount + " port performance samples for  " + result.getIOPortID());
					log.logPerformanceDebug(CLASSNAME, method, "portSamples: [" + sb.toString() + "]");
				}
			}
		}
		catch(NIUnsupportedException niue){
			log.logUnexpectedError(CLASSNAME, method, niue);			
		}
		catch(NIServerException exc){
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			// A server exception ends the whole batch; the log names only how many ports were in
			// it.
			log.logError(CLASSNAME, method, portIDs.length + " ports", cex);
			mce.addException(cex);
		}
		log.logPerformance(CLASSNAME, method, "EXIT");
	}
	//------------End Port Samples------------------------------

	//------------Pool Samples------------------------------
	
	/*
	 * Query the pool samples.
	 */
	public void queryPoolSamples(StorageImageContainer container, int[] poolNumbers) {
		// Refreshes pool samples with the same grouping by last sample time as the port refresh.
		// Groups updated within ten minutes share one short-interval request, older groups are
		// queried pool by pool, and only that per-pool branch also fetches the hourly pool
		// samples.
		NIESSID essID = (NIESSID)container.getNIResourceID();
		MultipleInternalExceptions mie = new MultipleInternalExceptions();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
		Map<Long, List<Integer>> poolsLastQueryTimesMap = new HashMap<Long, List<Integer>>();
		//instead of querying for each pool individually (which could be slow for many pools,
		//group them by last query time and query them together - the performance service 
		//lets us do this.
		long oldestAllowedSampleTime = PerformanceSampleManager.getOldestAllowedPoolSampleTime();
		for (int poolNumber:poolNumbers){
		//Need to group all the pools that have the same last query time together
		//so we query for all of these pools together
			long lastPoolSampleTime = sampleManager.getLastPoolSampleTime(poolNumber);
			if (lastPoolSampleTime==-1){
				lastPoolSampleTime = oldestAllowedSampleTime;
			}
			List<Integer> poolsForCurrentLastQueryTime=poolsLastQueryTimesMap.get(lastPoolSampleTime);
			if (poolsForCurrentLastQueryTime==null){
				poolsForCurrentLastQueryTime =  new ArrayList<Integer>();
				poolsLastQueryTimesMap.put(lastPoolSampleTime,poolsForCurrentLastQueryTime);
			}
			if (!poolsForCurrentLastQueryTime.contains(poolNumber)){//just to be safe
				poolsForCurrentLastQueryTime.add(poolNumber);
			}
		}
		Calendar from = Calendar.getInstance();
		long currentTime = System.currentTimeMillis();
		for (long lastQueryTime:poolsLastQueryTimesMap.keySet()){
			List<Integer> groupedPoolNumbers = poolsLastQueryTimesMap.get(lastQueryTime);
			from.setTimeInMillis(lastQueryTime+1);//don't get anything that was recorded at exactly the last queried time
			// Inclusive ten-minute test against the single currentTime; e.g. with currentTime
			// 10,000,000 ms, a group last sampled at 9,400,000 ms is batched, while one at
			// 9,399,999 ms is queried pool by pool.
			if (currentTime - lastQueryTime <= (600000)){ //10*60*1000=600000
				 NIExtentPoolID[] poolIDs = new NIExtentPoolID[groupedPoolNumbers.size()];
				 int index=0;
				 for (int poolNumber:groupedPoolNumbers){
					 poolIDs[index]=new NIExtentPoolID(essID, poolNumber);
					index++;
				 }
				 queryPoolSamples(poolIDs, container, from, null, container.getNIServices(), mie,false);
			}
			else{
				//The pools have not been updated for more than 10 minutes,
				//so query each of the pools individually
				NIExtentPoolID[] poolIDs = new NIExtentPoolID[1];
				// For each pool the short-interval query and then the hourly query run with the
				// same one-slot array and start time, both with isInitialPopulate false.
				for (int poolNumber:groupedPoolNumbers){
					poolIDs[0]=new NIExtentPoolID(essID, poolNumber);
					queryPoolSamples(poolIDs, container, from, null, container.getNIServices(), mie,false);
					queryPoolSamplesByHour(poolIDs, container, from,null, container.getNIServices(),mie,false);
				}
			}
		}
	}
	
    /**
    * Queries the pool performance samples which are found after the date specified by the from argument.  Add the pool performance 
    * samples to the current samples list in the GEM synchronized cache.
    * 
    * It is assumed that the pool performance samples specified by the from 
    * arguments are not already in the GEM cache. 
    * 
    * @param poolIDs NIExtentPoolID[]
    * @param container StorageImageContainer
    * @param from Calendar (exclusive)
    * @param to Calendar (inclusive)
    * @param niServices NIServices
    * @param mce MultipleInternalExceptions
    */
	public void queryPoolSamples(NIExtentPoolID[] poolIDs, StorageImageContainer container, Calendar from, Calendar to, NIServices niServices, MultipleInternalExceptions mce, boolean isInitialPopulate){
		final String method = "queryPoolSamples()";
		// Pool numbers are listed with a P prefix for the entry log, e.g. pools 0 and 3 give "P0
		// P3 ".
		String poolIDsText="";
		for (NIExtentPoolID poolID:poolIDs){
			poolIDsText+="P" + poolID.getExtentPoolNumber() + " ";
		}
		if (from==null){
			log.logPerformance(CLASSNAME, method, "ENTRY. " + poolIDsText);
		}
		else{
			log.logPerformance(CLASSNAME, method, "ENTRY. " + poolIDsText + " from " + from.getTime());
		}
		try{	
			NIPerformanceService niService = niServices.getPerformanceService();
			// One request for all pools in the array; each result is handled on its own, so a
			// failed pool does not block the rest.
			NIPoolSamplesResult[] results = niService.getPoolPerformanceSamples(poolIDs, from, to);			
			ESSNIUtils.checkForNullResults(results);	
			for (NIPoolSamplesResult result:results){
				if (!result.isSuccessful()){
					log.logPerformance(CLASSNAME, method, "Failed to query pool performance samples for " + result.getPoolID());
					InternalException cex = ESSNIUtils.createInternalException(result);
					log.logError(CLASSNAME, method, cex);
					ESSNIUtils.addException(mce, cex);
				}
				else{
					List<NIPoolSampleData> samples = result.getSampleList();
					if (samples ==null){
						samples =  new ArrayList<NIPoolSampleData>();
					}
					PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
					int sampleCount=0;
					StringBuffer sb = new StringBuffer(" ");
					int sampleSize =  samples.size();
					for (NIPoolSampleData sample:samples){
						PoolSample poolSample = new PoolSample(sample);
						// The initial-population flag is passed to the manager with each sample.
						sampleManager.addPoolSample(poolSample, isInitialPopulate);//this method checks for duplicates
						sampleCount++;
						if ( sampleSize<MAX_SAMPLES_TO_LOG){
							sb.append(poolSample.toSimpleString()).append(",");
						}
					}
					// With isInitialPopulate the pool average capacity metric is regenerated after
					// each successful result, so once per pool in the reply rather than once per
					// call.
					if (isInitialPopulate) {
						sampleManager.generatePoolsAverageCapacityMetric();
					}
					sb.setLength(sb.length()-1);//remove the extra comma
					log.logPerformance(CLASSNAME, method, "Added " + sampleCount + " pool performance samples for " + result.getPoolID());
					log.logPerformanceDebug(CLASSNAME, method, "poolSamples: [" + sb.toString() + "]");
				}
			}
		}
		catch(NIUnsupportedException niue){
			log.logUnexpectedError(CLASSNAME, method, niue);			
		}
		catch(NIServerException exc){
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, method, poolIDs.length + " pools", cex);
			mce.addException(cex);
		}
		log.logExit(CLASSNAME, method);
	}
	/**
    * Queries the long term (hourly) pool performance samples which are found after the date specified by the from argument.  Add the pool performance 
    * samples to the current samples list in the GEM synchronized cache.
    * 
    * It is assumed that the pool performance samples specified by the from 
    * arguments are not already in the GEM cache. 
    * 
    * @param poolIDs NIExtentPoolID[]
    * @param from Calendar (exclusive)
    * @param to Calendar (inclusive)
    * @param niServices NIServices
    * @param mce MultipleInternalExceptions
    */
	public void queryPoolSamplesByHour(NIExtentPoolID[] poolIDs, StorageImageContainer container, Calendar from, Calendar to, NIServices niServices, MultipleInternalExceptions mce, boolean isInitialPopulate){
		// Same flow as queryPoolSamples, but against the long-term pool samples, which are stored
		// through the by-hour method. The sample manager is fetched once up front and reused for
		// every result.
		final String method = "queryPoolSamplesByHour()";
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
		String poolIDsText="";
		for (NIExtentPoolID poolID:poolIDs){
			poolIDsText+="P" + poolID.getExtentPoolNumber() + " ";
		}
		if (from==null){
			log.logPerformance(CLASSNAME, method, "ENTRY. " + poolIDsText);
		}
		else{
			log.logPerformance(CLASSNAME, method, "ENTRY. " + poolIDsText + " from " + from.getTime());
		}
		try{	
			NIPerformanceService niService = niServices.getPerformanceService();
			NIPoolLongTermSamplesResult[] results = niService.getPoolLongTermPerformanceSamples(poolIDs, from,to,-1);			
			ESSNIUtils.checkForNullResults(results);	
			for (NIPoolLongTermSamplesResult result:results){
				if (!result.isSuccessful()){
					log.logPerformance(CLASSNAME, method, "Failed to query pool performance samples for " + result.getPoolID());
					InternalException cex = ESSNIUtils.createInternalException(result);
					log.logError(CLASSNAME, method, cex);
					ESSNIUtils.addException(mce, cex);
				}
				else{
					List<NIPoolLongTermSampleData> samples = result.getSampleList();
					if (samples ==null){
						samples =  new ArrayList<NIPoolLongTermSampleData>();
					}
					int sampleCount=0;
					StringBuffer sb = new StringBuffer(" ");
					int sampleSize =  samples.size();
					for (NIPoolLongTermSampleData sample:samples){
						PoolSample poolSample = new PoolSample(sample);
						// Each long-term sample is wrapped as a PoolSample and stored through the
						// by-hour method.
						sampleManager.addPoolSampleByHour(poolSample, isInitialPopulate);
						sampleCount++;
						if ( sampleSize<MAX_SAMPLES_TO_LOG){
							sb.append(poolSample.toSimpleString()).append(",");
						}
					}
					sb.setLength(sb.length()-1);//remove the extra comma
					log.logPerformance(CLASSNAME, method, "Added " + sampleCount + " pool performance samples for " + result.getPoolID());
					log.logPerformanceDebug(CLASSNAME, method, "poolSamples: [" + sb.toString() + "]");
				}
			}
			// The by-year pool average is regenerated once after every result has been processed,
			// even if some results failed, but not when a server exception ended the query early.
			if (isInitialPopulate) {
				sampleManager.generatePoolsAveragebyYearCapacityMetric();
			}
			
		}
		catch(NIUnsupportedException niue){
			log.logUnexpectedError(CLASSNAME, method, niue);			
		}
		catch(NIServerException exc){
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, method, poolIDs.length + " pools", cex);
			mce.addException(cex);
		}
		log.logExit(CLASSNAME, method);
	}
	//------------End Pool Samples------------------------------

	//------------Pool Migration Samples------------------------------

	/*
	 * Query the pool migration samples.
	 */
	public void queryPoolMigrationSamples(StorageImageContainer container, int[] poolNumbers) {
		// Refreshes pool migration samples. Pools are grouped by their adjusted last sample time,
		// but each pool is still queried on its own; this refresh has no ten-minute branch.
		String method = "queryPoolMigrationSamples(StorageImageContainer container, int[] poolNumbers)";
		// Used only to render timestamps in the log; the single S prints milliseconds without zero
		// padding.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

		NIESSID essID = (NIESSID)container.getNIResourceID();
		MultipleInternalExceptions mie = new MultipleInternalExceptions();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
		NIServices niServices = container.getNIServices();
		Map<Long, List<Integer>> poolsLastQueryTimesMap = new HashMap<Long, List<Integer>>();
		// Migration samples have their own oldest allowed time, separate from the pool sample
		// limit.
		long oldestAllowedSampleTime = PerformanceSampleManager.getOldestAllowedPoolMigrationSampleTime();

		log.logPerformance(CLASSNAME, method, "oldestAllowedSampleTime: " + oldestAllowedSampleTime + ": " + sdf.format(oldestAllowedSampleTime));
		for (int poolNumber:poolNumbers){
			//Group the pools by their last query time
			long lastPoolSampleTime = sampleManager.getLastPoolMigrationSampleTime(poolNumber);
			if (lastPoolSampleTime==-1){
				lastPoolSampleTime = oldestAllowedSampleTime;
			}
			// The start is pulled back five minutes (300,000 ms), so the window overlaps recent
			// data. E.g. a last sample at 9,000,000 ms gives a key of 8,700,000 ms and, after the
			// +1 below, a start of 8,700,001 ms. The pullback also applies to the oldest-allowed
			// fallback.
			lastPoolSampleTime = lastPoolSampleTime - (5 * 60 * 1000);
			log.logPerformance(CLASSNAME, method, "lastPoolSampleTime for pool " + poolNumber + ": " + lastPoolSampleTime + ": " + sdf.format(lastPoolSampleTime));
			List<Integer> poolsForCurrentLastQueryTime=poolsLastQueryTimesMap.get(lastPoolSampleTime);
			if (poolsForCurrentLastQueryTime==null){
				poolsForCurrentLastQueryTime =  new ArrayList<Integer>();
				poolsLastQueryTimesMap.put(lastPoolSampleTime,poolsForCurrentLastQueryTime);
			}
			if (!poolsForCurrentLastQueryTime.contains(poolNumber)){//just to be safe
				poolsForCurrentLastQueryTime.add(poolNumber);
			}
		}
		// from is reset for each group before its pools are queried.
		Calendar from = Calendar.getInstance();
		for (long lastQueryTime:poolsLastQueryTimesMap.keySet()){
			List<Integer> groupedPoolNumbers = poolsLastQueryTimesMap.get(lastQueryTime);
			from.setTimeInMillis(lastQueryTime+1);//don't get anything that was recorded at exactly the last queried time
			 // Grouping here only shares the start Calendar; every pool gets its own request.
			 for (int poolNumber:groupedPoolNumbers){
				 NIExtentPoolID poolID = new NIExtentPoolID(essID, poolNumber);
				 queryPoolMigrationSamples(poolID, container, from,null, niServices,mie);
			 }
		}

	}

	/*
	 * This is the main pool migration sample query itself.
	 */
	public void queryPoolMigrationSamples(NIExtentPoolID poolID, StorageImageContainer container, Calendar from, 
			Calendar to, NIServices niServices, MultipleInternalExceptions mce){
		final String method = "queryPoolMigrationSamples()";
		// Only one pool is queried per call; the P-prefixed number is reused in every log line.
		String poolIDText="P" + poolID.getExtentPoolNumber() ;

		if (from==null){
			log.logPerformance(CLASSNAME, method, "ENTRY. " + poolIDText);
		}
		else{
			log.logPerformance(CLASSNAME, method, "ENTRY. " + poolIDText + " from " + from.getTime() );
		}
		try{	
			NIPerformanceService niService = niServices.getPerformanceService();
			log.logPerformance(CLASSNAME, method, "niService.getPoolMigrationSamples(poolID, from, to)");
			// The reply is a generic config query result whose resources are
			// NIPoolMigrationResource items, each holding sample lists by migration type.
			NIConfigQueryResult result = niService.getPoolMigrationSamples(poolID, from, to);			
			ESSNIUtils.checkForNull(result);		
			if (!result.isSuccessful()){
				log.logPerformance(CLASSNAME, method, "Failed to query pool migration performance samples for " + poolIDText);
				InternalException cex = ESSNIUtils.createInternalException(result);
				log.logError(CLASSNAME, method, cex);
				ESSNIUtils.addException(mce, cex);
			}
			else{
				// A null resource list is treated as empty, so a successful reply with no
				// resources adds nothing and skips post-processing.
				List<NIPoolMigrationResource> resources = result.getResourceList();
				if (resources ==null){
					resources =  new ArrayList<NIPoolMigrationResource>();
				}
				PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
				int sampleCount=0;
				for (NIPoolMigrationResource resource:resources){
					NIExtentPoolID niExtentPoolID = (NIExtentPoolID) resource.getID();
					// A resource without a pool ID, or whose pool is no longer in the container,
					// is logged and skipped; neither case is added to the caller's collector.
					if (niExtentPoolID == null){
						//internal error to report
						InternalException ie = new InternalException("niExtentPoolID is null");
						log.logError(CLASSNAME, method, ie);
						continue;

					}
					ExtentPool extentPool = container.getExtentPool(niExtentPoolID.getExtentPoolNumber());
					if (extentPool == null){
						//internal error to report
						InternalException ie = new InternalException(GemMessageConstants.GLB + "global.resource_gone");
						log.logError(CLASSNAME, method, ie);
						continue;
					}
					// The pool's storage type decides how the raw capacity is converted, so the
					// same raw value can yield different figures for pools of different storage
					// types.
					Constants.StorageType stgType = extentPool.getStorageType();
					// Each resource lists the migration types it carries, and samples are read
					// type by type.
					final int migrationTypeNumbers [] = resource.getMigrationTypeNumbers();
					StringBuffer sb = new StringBuffer(" ");
					for (int migrationTypeNumber: migrationTypeNumbers){
						List<NIPoolMigrationSampleData> samples =  resource.getPoolMigrationSampleDataByType(migrationTypeNumber);
						if (samples ==null){
							samples =  new ArrayList<NIPoolMigrationSampleData>();
						}
						// The logging threshold is checked for each migration-type list, not for
						// the resource as a whole, while the buffer collects entries across all
						// types of the resource.
						int sampleSize =  samples.size();
						for (NIPoolMigrationSampleData sample:samples){
							int poolNumber = sample.getPoolNumber();
							long timestamp = sample.getTime();
							int interval = sample.getSampleInterval();
							double capacity = convertSTATGBToGiBOrMod1(sample.getCapacity(), stgType);
							int migrationType = sample.getMigrationType();
							PoolMigrationSample poolSample = new PoolMigrationSample(poolNumber, timestamp, interval, capacity, migrationType);
							// Every sample is added. sampleCount keeps growing across resources
							// and types, so the count in each log line is cumulative for the reply
							// up to that resource.
							sampleManager.addPoolMigrationSample(poolSample);
							sampleCount++;
							if ( sampleSize<MAX_SAMPLES_TO_LOG){
								sb.append(poolSample.toString()).append(",");
							}
						}
					}
					sb.setLength(sb.length()-1);//remove the extra comma
					log.logPerformance(CLASSNAME, method, "Added " + sampleCount + " pool migration performance samples for " + poolIDText);
					log.logPerformanceDebug(CLASSNAME, method, "poolMigrationSamples: [" + sb.toString() + "]");
				}
				// Post-processing runs once per call and only when at least one sample was added;
				// it is given the queried pool ID, not the IDs read from the resources.
				if (sampleCount > 0){
					NIExtentPoolID[] poolIDs = new NIExtentPoolID[1];
					poolIDs[0] = poolID;
					sampleManager.processPoolMigrationSampleSets(poolIDs);
				}

			}
		}
		catch(NIUnsupportedException niue){
			log.logUnexpectedError(CLASSNAME, method, niue);			
		}
		catch(NIServerException exc){
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, method, cex);
			mce.addException(cex);
		}
		log.logExit(CLASSNAME, method);
	}
	//------------End Pool Migration Samples------------------------------

	//------------Pool Migration Times------------------------------
	/*
	 * Query the pool migration times.
	 */
	public void queryPoolMigrationTimes(StorageImageContainer container, int[] poolNumbers) {
		// Fetches the initial and last migration time for each pool, one request per pool, with
		// one error collector shared by all of them.
		final String METHOD = "queryPoolMigrationTimes(StorageImageContainer container, int[] poolNumbers)" ;
		log.logPerformance(CLASSNAME, METHOD, "ENTRY");

		NIESSID essID = (NIESSID)container.getNIResourceID();
		MultipleInternalExceptions mie = new MultipleInternalExceptions();

		NIServices niServices = container.getNIServices();

		// Pools are handled in input order; a failure for one pool is recorded and the loop
		// continues with the next.
		for (int poolNumber:poolNumbers){
			NIExtentPoolID niExtentPoolID = new NIExtentPoolID(essID, poolNumber);
			queryPoolMigrationTimes(niExtentPoolID, container, niServices, mie);
		}
		log.logPerformance(CLASSNAME, METHOD, "EXIT");
	}

	/*
	 * This is the main pool migration time query itself.
	 */
	public void queryPoolMigrationTimes(NIExtentPoolID poolID, StorageImageContainer container, NIServices niServices, MultipleInternalExceptions mce){
		final String method = "queryPoolMigrationTimes()";
		int poolId = poolID.getExtentPoolNumber();
		log.logPerformance(CLASSNAME, method, "ENTRY. " + "P" + poolId);

		try{	
			NIPerformanceService niService = niServices.getPerformanceService();
			// Only the reply's first resource is read; it carries both times for the pool.
			NIConfigQueryResult result = niService.getPoolMigrationTime(poolID);			
			ESSNIUtils.checkForNull(result);		
			if (!result.isSuccessful()){
				log.logPerformance(CLASSNAME, method, "Failed to query pool migration time");
				InternalException cex = ESSNIUtils.createInternalException(result);
				log.logError(CLASSNAME, method, cex);
				ESSNIUtils.addException(mce, cex);
			}
			else{
				PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
				List<NIPoolMigrationTime> resources = result.getResourceList();
				// A null or empty resource list stores nothing and reports no error.
				if (resources != null && resources.size() > 0){
					NIPoolMigrationTime MigrationTime = resources.get(0);
					long initialMigrationTime = MigrationTime.getInitialPoolMigratinTime();
					long lastMigrationTime = MigrationTime.getLastPoolMigrationTime();
					// Slot 0 receives the initial migration time and slot 1 the last one.
					sampleManager.addPoolMigrationTime(poolId, 0, initialMigrationTime);
					sampleManager.addPoolMigrationTime(poolId, 1, lastMigrationTime);

					log.logPerformance(CLASSNAME, method, "initialMigrationTime=" + initialMigrationTime + ", lastMigrationTime=" + lastMigrationTime);
				}
			}
		}
		catch(NIUnsupportedException niue){
			log.logUnexpectedError(CLASSNAME, method, niue);			
		}
		catch(NIServerException exc){
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, method, cex);
			mce.addException(cex);
		}
		log.logPerformance(CLASSNAME, method, "EXIT. " + "P" + poolId);
	}

	//------------End Pool Migration Times------------------------------

	/*
	 * Exports the easy tier data file into the export files location
	 * and returns its full path, or an empty string on failure.
	 */
	public String exportEasyTierDataFile(StorageImageContainer container, String type){
		// Returns the absolute path of the exported file, or an empty string when nothing was
		// exported; failures are logged but neither thrown nor collected.
		String method = "exportEasyTierDataFile";
		String fileName = "";
		NIESSID essID = (NIESSID)container.getNIResourceID();		
		log.logPerformance(CLASSNAME, "exportEasyTierDataFile", "ENTRY");
		// A null type means "all". "all" in any letter case uses the plain file export; any other
		// value is passed to the CSV export as the requested type.
		if (type == null){
			type = "all";
		}
		log.logPerformance(CLASSNAME, "exportEasyTierDataFile", "Download type: " + type);
		try{
			NIServices niServices = container.getNIServices();
			NIFileManagementService niFileManagementService = niServices.getFileManagementService();
			String fileSetDescriptor = "Easy_Tier_Data_Export_HMC_To_Client";
			// Both export variants write into the shared export-files location.
			File targetDirectory = new File(ESSNIAdapter_StorageComplex.getExportFilesLocation());
			NIExportFileResult[] results = null;
			if(type.equalsIgnoreCase("all")){
				results = niFileManagementService.exportFile(essID, fileSetDescriptor, targetDirectory, true);
			} 
			else{
				results = niFileManagementService.exportEasyTierCSVFile(essID, fileSetDescriptor, targetDirectory, true, type);
			}
			ESSNIUtils.checkForNullResults(results);
			// Only the first result is examined; an empty array leaves the empty-string return
			// value.
			if (results.length > 0){
				NIExportFileResult result = results[0]; 
				ESSNIUtils.checkForNull(result);				
				if (result.isSuccessful()){
					// The path joins the result's target directory and its relative file name with
					// the platform separator.
					fileName = result.getTargetDirectory().getAbsolutePath() + File.separator + result.getRelativeFileName();
				}
				else{
					// A failed export is logged as an InternalException and the empty string is
					// kept.
					log.logPerformance(CLASSNAME, "exportEasyTierDataFile", "Failed to export easy tier data file");
					InternalException cex = ESSNIUtils.createInternalException(result);
					log.logError(CLASSNAME, "exportEasyTierDataFile", cex);
				}
			}			
		}
		catch(NIUnsupportedException niue){
			log.logUnexpectedError(CLASSNAME, "exportEasyTierDataFile", niue);			
		}
		catch(NIServerException exc){
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, "exportEasyTierDataFile", cex);
		}		
		log.logPerformance(CLASSNAME, "exportEasyTierDataFile", "EXIT. fileName = " + fileName);
		return fileName;
	}
	
	//-------------- Rank Samples -------------------------
	
	/*
	 * Query the rank samples.
	 */
	public void queryRankSamples(StorageImageContainer container, int[] rankNumbers) {
		// Refreshes rank samples with the same grouping and inclusive ten-minute rule as the pool
		// refresh, but without any hourly query.
		final String method = "queryRankSamples()";
		log.logEntry(CLASSNAME, method);
		
		NIESSID essID = (NIESSID)container.getNIResourceID();
		MultipleInternalExceptions mie = new MultipleInternalExceptions();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
		Map<Long, List<Integer>> ranksLastQueryTimesMap = new HashMap<Long, List<Integer>>();
		//instead of querying for each rank individually (which could be slow for many ranks,
		//group them by last query time and query them together - the performance service 
		//lets us do this.
		long oldestAllowedSampleTime = PerformanceSampleManager.getOldestAllowedRankSampleTime();
		for (int rankNumber:rankNumbers){
			//Need to group all the ranks that have the same last query time together
			//so we query for all of these ranks together
			long lastRankSampleTime = sampleManager.getLastRankSampleTime(rankNumber);
			if (lastRankSampleTime==-1){
				lastRankSampleTime = oldestAllowedSampleTime;
			}
			List<Integer> ranksForCurrentLastQueryTime=ranksLastQueryTimesMap.get(lastRankSampleTime);
			if (ranksForCurrentLastQueryTime==null){
				ranksForCurrentLastQueryTime =  new ArrayList<Integer>();
				ranksLastQueryTimesMap.put(lastRankSampleTime, ranksForCurrentLastQueryTime);
			}
			if (!ranksForCurrentLastQueryTime.contains(rankNumber)){//just to be safe
				ranksForCurrentLastQueryTime.add(rankNumber);
			}
		}
		Calendar from = Calendar.getInstance();
		long currentTime = System.currentTimeMillis();
		for (long lastQueryTime:ranksLastQueryTimesMap.keySet()){
			List<Integer> groupedRankNumbers = ranksLastQueryTimesMap.get(lastQueryTime);
			from.setTimeInMillis(lastQueryTime+1);//don't get anything that was recorded at exactly the last queried time
			if (currentTime - lastQueryTime <= (600000)){ //10*60*1000=600000
				 NIRankID[] niRankIds = new NIRankID[groupedRankNumbers.size()];
				 int index=0;
				 for (int rankNumber:groupedRankNumbers){
					 niRankIds[index]=new NIRankID(essID, rankNumber);
					index++;
				 }
				 queryRankSamples(niRankIds, container, from, null, container.getNIServices(), mie);
			}
			else{
				// The one-slot array is reused for each stale rank, so each call carries exactly
				// one rank.
				NIRankID[] niRankIds = new NIRankID[1];
				for (int rankNumber:groupedRankNumbers){
					niRankIds[0]=new NIRankID(essID, rankNumber);
					queryRankSamples(niRankIds, container, from, null, container.getNIServices(), mie);
				}
			}
		}
		log.logExit(CLASSNAME, method);
	}
	
    /**
    * Queries the rank performance samples which are found after the date specified by the from argument.  Add the rank performance 
    * samples to the current samples list in the GEM synchronized cache.
    * 
    * It is assumed that the rank performance samples specified by the from 
    * arguments are not already in the GEM cache. 
    * 
    * @param niRankIds NIRankID[]
    * @param container StorageImageContainer
    * @param from Calendar (exclusive)
    * @param to Calendar (inclusive)
    * @param niServices NIServices
    * @param mce MultipleInternalExceptions
    */
	public void queryRankSamples(NIRankID[] niRankIds, StorageImageContainer container, Calendar from, 
			Calendar to, NIServices niServices, MultipleInternalExceptions mce){
		final String method = "queryRankSamples()";
		// Rank numbers are shown with an R prefix in the entry log.
		String niRankIdsText="";
		for (NIRankID niRankId:niRankIds){
			niRankIdsText+="R" + niRankId.getRankNumber() + " ";
		}
		if (from==null){
			log.logPerformance(CLASSNAME, method, "ENTRY." + niRankIdsText );
		}
		else{
			log.logPerformance(CLASSNAME, method, "ENTRY." + niRankIdsText + " from " + from.getTime() );
		}
		try{	
			NIPerformanceService niService = niServices.getPerformanceService();
			// Single request for every rank in the array; each result is handled separately, so
			// one failed rank does not stop the others.
			NIRankSamplesResult[] results = niService.getRankPerformanceSamples(niRankIds, from, to);			
			ESSNIUtils.checkForNullResults(results);	
			for (NIRankSamplesResult result:results){
				if (!result.isSuccessful()){
					log.logPerformance(CLASSNAME, method, "Failed to query rank performance samples for " + result.getRankID());
					InternalException cex = ESSNIUtils.createInternalException(result);
					log.logError(CLASSNAME, method, cex);
					ESSNIUtils.addException(mce, cex);
				}
				else{
					List<NIRankSampleData> samples = result.getSampleList();
					if (samples ==null){
						samples =  new ArrayList<NIRankSampleData>();
					}
					PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
					
					StringBuffer sb = new StringBuffer(" ");
					int sampleCount = 0;
					int sampleSize =  samples.size();					
					for (NIRankSampleData sample:samples){
						RankSample rankSample = new RankSample(sample);
						sampleManager.addRankSample(rankSample);//this method checks for duplicates
						sampleCount++;
						if ( sampleSize<MAX_SAMPLES_TO_LOG){
							sb.append(rankSample.toSimpleString()).append(",");							
						}
					}
					sb.setLength(sb.length()-1);//remove the extra comma
					log.logPerformance(CLASSNAME, method, "Added " + sampleCount + " rank performance samples for " + result.getRankID());
					log.logPerformanceDebug(CLASSNAME, method, "rankSamples: [" + sb.toString() + "]");
				}
			}
		}
		catch(NIUnsupportedException niue){
			log.logUnexpectedError(CLASSNAME, method, niue);			
		}
		catch(NIServerException exc){
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			// A server exception drops the whole batch, and the log records only the number of
			// ranks.
			log.logError(CLASSNAME, method, niRankIds.length + " ranks", cex);
			mce.addException(cex);
		}
		log.logExit(CLASSNAME, method);
	}
	//-------------- End Rank Samples -------------------------
	
	/**
	 * Exports the FC connectivity summary of the current storage image to a CSV file. 
	 * 
	 * @throws InternalException 
	 */
	public static synchronized File exportStgFibreConnectSummary() throws InternalException{

		// Runs under the class lock, so only one caller at a time can run it. Returns null when
		// the export location is missing or not a directory, when the server export fails, or when
		// no exported file could be renamed; otherwise it returns a session-specific copy of the
		// renamed CSV.
		final String method = "exportStgFibreConnectSummary";
		log.logEntry(CLASSNAME, method);
		String location = null; 
		File directory = null;
		File exportFile = null;
		
		// Both location checks come before any server call, so a missing or non-directory location
		// returns null without exporting anything.
		location = ESSNIAdapter_StorageComplex.getExportFilesLocation();
		if (location == null){
			return null;
		}				
		directory = new File(location);
		if (!directory.isDirectory()){
			return null;
		}
		File tmpFile = null;
		File exportedCSVFile = null;

		StorageSystemBean storageSystem = SystemHealthRPC.getStorageSystemProperties();
		
		// The target name is the storage system's name, then _fcconnectivity_, then today's date
		// as yyyyMMdd in the default time zone, then .csv.
		String fileName = storageSystem.getName() +  "_fcconnectivity_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".csv";		
		
		tmpFile = new File(location, fileName);
		
		// The complex container supplies the session's file-management service and the ESS ID
		// comes from the current storage image container; both are read from CacheManager's
		// current selection, not passed in.
		StorageComplexContainer cscc = CacheManager.getCurrentStorageComplexContainer();
		NIFileManagementService fileManagementService = cscc.getNIServicesForSession().getFileManagementService();
		NIESSID essID = CacheManager.getCurrentStorageImageContainer().getNIResourceID().getESS();  
		
		try{
			
			NIExportFileResult[] result = fileManagementService.
						exportFile(essID, "FC_CONNECTIVITY_Data_Export_HMC_To_Client", directory, true);
			
			// Each successful result is renamed onto the dated name after any file already there
			// is deleted, so when several results succeed the last one renamed is kept; a failed
			// rename clears exportedCSVFile.
			for (NIExportFileResult niExportFileResult: result){
				if (niExportFileResult.isSuccessful()){
					exportedCSVFile = new File(location, niExportFileResult.getRelativeFileName());
					tmpFile.delete();
					if (!exportedCSVFile.renameTo(tmpFile)){
						exportedCSVFile = null;
					}
				}
			}	
			
		} catch (NIServerException nise) {
			InternalException ie;
			ie=ESSNIUtils.createInternalExceptionfromNIServerException(nise);
			log.logError(CLASSNAME,"exportStgFibreConnectSummary","Error while exporting connectivity summary", ie);
		} finally {
			// The outcome is decided in finally. With no renamed file the method returns null;
			// otherwise the dated file is copied under a name reserved for this user session and
			// the dated file is then deleted.
			if (exportedCSVFile == null){
				return null;
			} else {
				//Reserve unique name for the downloaded file
				exportFile = FileUtils.exportTmpFileFromFile(directory, UserSession.getInstance().getSessionID(), ".csv", tmpFile);				
				tmpFile.delete();
			}
		}		
				
		log.logExit(CLASSNAME, "exportStgFibreConnectSummary");
		
		return exportFile;		
	}		
	
	/**
	 * Exports the performance summary of the current storage image to a CSV file. 
	 * 
	 * @throws InternalException 
	 */
	public static synchronized File exportStgSysPerfSummary() throws InternalException{

		final String method = "exportStgSysPerfSummary";
		log.logEntry(CLASSNAME, method);
		String location = null; 
		File directory = null;
		File exportFile = null;
		
		// Same export, rename and copy sequence as the connectivity export, but for the formatted
		// performance data under a fixed StgSysPerfSummary_<yyyyMMdd>.csv name.
		location = ESSNIAdapter_StorageComplex.getExportFilesLocation();
		if (location == null){
			return null;
		}				
		directory = new File(location);
		if (!directory.isDirectory()){
			return null;
		}
		File tmpFile = null;
		File tmpZipFile = null;
		File exportedCSVFile = null;
		
		String fileName = "StgSysPerfSummary_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".csv";		
		
		tmpFile = new File(location, fileName);
				
		try {		
			 	
			// The services are looked up inside the outer try, so the outer finally still runs if
			// any of these lookups fails.
			StorageComplexContainer cscc = CacheManager.getCurrentStorageComplexContainer();
			NIFileManagementService fileManagementService = cscc.getNIServicesForSession().getFileManagementService();
			NIESSID essID = CacheManager.getCurrentStorageImageContainer().getNIResourceID().getESS();  
			
			try{
				
				NIExportFileResult[] result = fileManagementService.
							exportFile(essID, "Performance_GUI_Formatted_Data_Export_HMC_To_Client", directory, true);
				
				// As in the connectivity export, each successful result replaces the dated file,
				// and a failed rename clears the marker.
				for (NIExportFileResult niExportFileResult: result){
					if (niExportFileResult.isSuccessful()){
						exportedCSVFile = new File(location, niExportFileResult.getRelativeFileName());
						tmpFile.delete();
						if (!exportedCSVFile.renameTo(tmpFile)){
							exportedCSVFile = null;
						}
					}
				}				
			} catch (NIServerException nise) {
				InternalException ie;
				ie=ESSNIUtils.createInternalExceptionfromNIServerException(nise);
				log.logError(CLASSNAME,"exportStgSysPerfSummary","Error while exporting performance summary", ie);
			} finally {
				if (exportedCSVFile == null){
					return null;
				}				
			}
			
		} finally {
			// tmpFile is assigned before the try, so this branch runs whenever the outer try is
			// left; any exception from the copy or delete is logged and not rethrown.
			if (tmpFile != null){
				try {
					//Reserve unique name for the downloaded file
					exportFile = FileUtils.exportTmpFileFromFile(directory, UserSession.getInstance().getSessionID(), ".csv", tmpFile);
					tmpFile.delete();
				} catch (Exception e){
					log.logException(CLASSNAME, method, e);
				}				
			}
		}
		
		log.logExit(CLASSNAME, "exportStgSysPerfSummary");
		
		return exportFile;		
	}	
	
	
	/*
	 * Helper function to convert rawPerfData to display data for export
	 * 
	 * @param String[] rawCells
	 * @param SchemeType schemeType
	 * @return String[] convertedCells
	 */
	private static String[] convertRawPerfDataByRT(String[] rawCells, CSVScheme.SchemeType schemeType){
		// The output has one cell per column of the scheme. Cells a case does not fill stay null,
		// and a null or empty input returns that all-null array.
		String[] convertedCells = new String[CSVScheme.getScheme(schemeType).size()];
		
		if(rawCells != null && rawCells.length > 0){
			// rawCells[1] is the sample interval in milliseconds. It is shown in seconds with one
			// decimal, e.g. "300000" becomes "300.0", and also kept as an int for the rate
			// calculations. A non-numeric value throws NumberFormatException.
			String interval = rawCells[1];
			//Convert from ms to sec with 1 decimal
			String interval2Sec = new DecimalFormat("0.0").format((Integer.valueOf(interval).intValue()/1000.0));
			int interval2Int = Integer.valueOf(interval);
			
			long combinedReadRequests = -1;
			long combinedWriteRequests = -1;
			long accumulatedReadTime = -1;
			long accumulatedWriteTime = -1;
			long bytesRead = -1;
			long bytesWritten = -1;
			long readOperations = -1;
			long writeOperations = -1;
			long readResponseTime = -1;
			long writeResponseTime = -1;
			
			switch (schemeType) {
			// System rows: read requests are the sum of raw cells 5, 2 and 8, write requests of 6,
			// 3 and 9, and read hits of 4, 7 and 10. Cells 12 and 13 hold accumulated read and
			// write time, and cells 14 and 15 hold bytes read and written.
			case perf_system : 
				//Seq	
				convertedCells[0] = rawCells[0];
				//Interval	
				convertedCells[1] = interval2Sec;
				//System Name		
				convertedCells[2] = CacheManager.getCurrentStorageImage().getActualNickname();					
				//Read IOPS
				combinedReadRequests = Long.valueOf(rawCells[5]) + Long.valueOf(rawCells[2]) + Long.valueOf(rawCells[8]);										
				// The rate helpers receive the interval as the parsed millisecond int, not the
				// seconds string.
				convertedCells[3] = String.valueOf(Sample.calculateKIOPS(combinedReadRequests, interval2Int));
				//Write IOPS
				combinedWriteRequests = Long.valueOf(rawCells[6]) + Long.valueOf(rawCells[3]) + Long.valueOf(rawCells[9]);
				convertedCells[4] = String.valueOf(Sample.calculateKIOPS(combinedWriteRequests, interval2Int));				
				
				//Total IOPS
				convertedCells[5] = String.valueOf(Sample.calculateKIOPS(
						combinedReadRequests + combinedWriteRequests, interval2Int));

				//Read %
				float readIOPS = Float.valueOf(convertedCells[3]);
				// Read % is derived from the already formatted IOPS strings, so it carries their
				// rounding; e.g. 1.5 read over 6.0 total gives "25.00". It is left blank unless
				// both values are positive.
				float totalIOPS = Float.valueOf(convertedCells[5]);
				convertedCells[6] = (readIOPS > 0 && totalIOPS > 0) ? 
						new DecimalFormat("0.00").format((readIOPS/totalIOPS)*100) : "";
				//Read
				accumulatedReadTime = Long.valueOf(rawCells[12]);
				convertedCells[7] = String.valueOf(Sample.calculateResponseTime(combinedReadRequests, accumulatedReadTime));
				//Write
				accumulatedWriteTime = Long.valueOf(rawCells[13]);
				convertedCells[8] = String.valueOf(Sample.calculateResponseTime(combinedWriteRequests, accumulatedWriteTime));
				//Total RT
				convertedCells[9] = String.valueOf(Sample.calculateResponseTime(
						combinedReadRequests + combinedWriteRequests, 
						accumulatedReadTime + accumulatedWriteTime));
				//AVG xfer size - Read
				bytesRead = Long.valueOf(rawCells[14]);
				convertedCells[10] = String.valueOf(Sample.calculateTransferSize(
						bytesRead, combinedReadRequests));
				//AVG xfer size - Write
				bytesWritten = Long.valueOf(rawCells[15]);
				convertedCells[11] = String.valueOf(Sample.calculateTransferSize(
						bytesWritten, combinedWriteRequests));
				//AVG xfer size - Total
				convertedCells[12] = String.valueOf(Sample.calculateTransferSize(
						bytesRead + bytesWritten, combinedReadRequests + combinedWriteRequests));
				//Bandwidth MBps - Read
				convertedCells[13] = String.valueOf(Sample.calculateBandwidth(bytesRead, interval2Int));
				//Bandwidth MBps - Write
				convertedCells[14] = String.valueOf(Sample.calculateBandwidth(bytesWritten, interval2Int));
				//Bandwidth MBps - Total
				convertedCells[15] = String.valueOf(Sample.calculateBandwidth(bytesRead + bytesWritten, interval2Int));
				//Cache Read Hits %
				long readHits = Long.valueOf(rawCells[4]) + Long.valueOf(rawCells[7]) + Long.valueOf(rawCells[10]);
				long readRequests = combinedReadRequests;
				long cacheReadHits = 0;
				// Hit % is rounded to a whole number and is 0 unless both counts are positive;
				// e.g. 45 hits out of 60 read requests gives round(75.0) = 75.
				if ((readHits > 0 && readRequests > 0)){
					cacheReadHits = Math.round((readHits*100.0)/(readRequests));
				}				
				convertedCells[16] = String.valueOf(cacheReadHits);
				//Cache Write Delays %
				long delays = Long.valueOf(rawCells[11]);
				// Write delays (raw cell 11) are taken as a percentage of all requests, read plus
				// write; e.g. 3 delays over 120 requests gives round(2.5) = 3.
				long requests = combinedReadRequests + combinedWriteRequests;
				long cacheWriteDelays = 0;
				if (delays > 0 && requests > 0){
					cacheWriteDelays = Math.round((delays*100.0)/(requests));
				}
				convertedCells[17] = String.valueOf(cacheWriteDelays);					
				//Record Mode Read
				convertedCells[18] = rawCells[16];		
				//Sequential Read
				convertedCells[19] = rawCells[17];					
				//Record Mode Write
				convertedCells[20] = rawCells[18];		
				//Sequential Write
				convertedCells[21] = rawCells[19];										
				
				break;
			// Rank rows: the rank label is "MA" followed by raw cell 3. Cells 6 and 7 are read and
			// write operations, cells 8 and 9 their response times, and cells 4 and 5 the bytes
			// read and written.
			case perf_rank:
				//Seq	
				convertedCells[0] = rawCells[0];
				//Interval	
				convertedCells[1] = interval2Sec;
				//Rank
				convertedCells[2] = "MA" + rawCells[3];
				//RIOPS
				readOperations = Long.valueOf(rawCells[6]);
				convertedCells[3] = String.valueOf(Sample.calculateKIOPS(readOperations, interval2Int));
				//WIOPS
				writeOperations = Long.valueOf(rawCells[7]);
				convertedCells[4] = String.valueOf(Sample.calculateKIOPS(writeOperations, interval2Int));		
				//Total IOPS
				convertedCells[5] = String.valueOf(Sample.calculateKIOPS(
						readOperations + writeOperations, interval2Int));
				//Read
				readResponseTime = Long.valueOf(rawCells[8]);
				convertedCells[6] = String.valueOf(Sample.calculateResponseTime(readOperations, readResponseTime));
				//Write
				writeResponseTime = Long.valueOf(rawCells[9]);
				convertedCells[7] = String.valueOf(Sample.calculateResponseTime(writeOperations, writeResponseTime));
				//Total RT
				convertedCells[8] = String.valueOf(Sample.calculateResponseTime(
						readOperations + writeOperations, readResponseTime + writeResponseTime));
				//AVG xfer size - Read
				bytesRead = Long.valueOf(rawCells[4]);
				convertedCells[9] = String.valueOf(Sample.calculateTransferSize(
						bytesRead, readOperations));
				//AVG xfer size - Write
				bytesWritten = Long.valueOf(rawCells[5]);
				convertedCells[10] = String.valueOf(Sample.calculateTransferSize(
						bytesWritten, writeOperations));
				//AVG xfer size - Total
				convertedCells[11] = String.valueOf(Sample.calculateTransferSize(
						bytesRead + bytesWritten, readOperations + writeOperations));
				//Bandwidth MBps - Read
				convertedCells[12] = String.valueOf(Sample.calculateBandwidth(bytesRead, interval2Int));
				//Bandwidth MBps - Write
				convertedCells[13] = String.valueOf(Sample.calculateBandwidth(bytesWritten, interval2Int));
				//Bandwidth MBps - Total
				convertedCells[14] = String.valueOf(Sample.calculateBandwidth(bytesRead + bytesWritten, interval2Int));				
				
				break;
			// Pool rows: cells 5 and 6 are operations, 7 and 8 response times, and 3 and 4 bytes.
			// The last four columns copy raw cells 9, 11, 10 and 12 in that order.
			case perf_pool: 
				//Seq	
				convertedCells[0] = rawCells[0];
				//Interval	
				convertedCells[1] = interval2Sec;
				//Pool
				String poolName = rawCells[2];
				// Raw cell 2 must parse as an integer pool number. It is replaced by the pool's
				// nickname when the current storage image holds that pool; otherwise the number
				// stays as the label.
				ExtentPool extPool = CacheManager.getCurrentStorageImageContainer().getExtentPool(Integer.valueOf(poolName));
				if(extPool != null){
					poolName = extPool.getNickname();
				}
				convertedCells[2] = poolName;
				//RIOPS
				readOperations = Long.valueOf(rawCells[5]);
				convertedCells[3] = String.valueOf(Sample.calculateKIOPS(readOperations, interval2Int));
				//WIOPS
				writeOperations = Long.valueOf(rawCells[6]);
				convertedCells[4] = String.valueOf(Sample.calculateKIOPS(writeOperations, interval2Int));		
				//Total IOPS
				convertedCells[5] = String.valueOf(Sample.calculateKIOPS(
						readOperations + writeOperations, interval2Int));
				//Read
				readResponseTime = Long.valueOf(rawCells[7]);
				convertedCells[6] = String.valueOf(Sample.calculateResponseTime(readOperations, readResponseTime));
				//Write
				writeResponseTime = Long.valueOf(rawCells[8]);
				convertedCells[7] = String.valueOf(Sample.calculateResponseTime(writeOperations, writeResponseTime));
				//Total RT
				convertedCells[8] = String.valueOf(Sample.calculateResponseTime(
						readOperations + writeOperations, readResponseTime + writeResponseTime));
				//AVG xfer size - Read
				bytesRead = Long.valueOf(rawCells[3]);
				convertedCells[9] = String.valueOf(Sample.calculateTransferSize(
						bytesRead, readOperations));
				//AVG xfer size - Write
				bytesWritten = Long.valueOf(rawCells[4]);
				convertedCells[10] = String.valueOf(Sample.calculateTransferSize(
						bytesWritten, writeOperations));
				//AVG xfer size - Total
				convertedCells[11] = String.valueOf(Sample.calculateTransferSize(
						bytesRead + bytesWritten, readOperations + writeOperations));
				//Bandwidth MBps - Read
				convertedCells[12] = String.valueOf(Sample.calculateBandwidth(bytesRead, interval2Int));
				//Bandwidth MBps - Write
				convertedCells[13] = String.valueOf(Sample.calculateBandwidth(bytesWritten, interval2Int));
				//Bandwidth MBps - Total
				convertedCells[14] = String.valueOf(Sample.calculateBandwidth(bytesRead + bytesWritten, interval2Int));																
				
				//Throttling (users)
				convertedCells[15] = rawCells[9];
				//Permanent Failed Logical Drives
				convertedCells[16] = rawCells[11];
				//Serviced Logical Drives
				convertedCells[17] = rawCells[10];
				//Quiescent Logical Drives
				convertedCells[18] = rawCells[12];
				
				break;
			// Port rows merge host and PPRC traffic. Reads are host reads (cell 7) plus PPRC sends
			// (13), and writes are host writes (8) plus PPRC receives (14). Response times pair
			// cells 5 with 11 and 6 with 12, and bytes pair 3 with 9 and 4 with 10.
			case perf_ioport:
				//Seq	
				convertedCells[0] = rawCells[0];
				//Interval	
				convertedCells[1] = interval2Sec;
				
				//I/O Port ID
				convertedCells[2] = IOPort.getInterfaceIDText(Integer.valueOf(rawCells[2]));
				
				// Each direction's operations, times and bytes combine the host and PPRC counts
				// before being handed to the Sample helpers, so a port's figures include both
				// kinds of traffic.
				long hostReadOperations = Long.valueOf(rawCells[7]);
				long pprcSendOperations = Long.valueOf(rawCells[13]);
				//RIOPS				
				convertedCells[3] = String.valueOf(Sample.calculateKIOPS(
						hostReadOperations + pprcSendOperations, interval2Int));
				long hostWriteOperations = Long.valueOf(rawCells[8]);
				long pprcReceiveOperations = Long.valueOf(rawCells[14]);
				//WIOPS
				convertedCells[4] = String.valueOf(Sample.calculateKIOPS(hostWriteOperations + pprcReceiveOperations, interval2Int));
				//Total IOPS																		
				convertedCells[5] = String.valueOf(Sample.calculateKIOPS(
						hostReadOperations + hostWriteOperations + pprcSendOperations + pprcReceiveOperations,
						interval2Int));				
				
				//Read
				long hostAccumulatedReadTime = Long.valueOf(rawCells[5]);
				// The read response time divides the combined accumulated time of both traffic
				// kinds by their combined operation count through the helper.
				long pprcAccumulatedSendTime = Long.valueOf(rawCells[11]);				
				convertedCells[6] = String.valueOf(Sample.calculateResponseTime(
						hostReadOperations + pprcSendOperations, 
						hostAccumulatedReadTime + pprcAccumulatedSendTime));
				//Write															
				long hostAccumulatedWriteTime = Long.valueOf(rawCells[6]);
				long pprcAccumulatedReceiveTime = Long.valueOf(rawCells[12]);				
				convertedCells[7] = String.valueOf(Sample.calculateResponseTime(
						hostWriteOperations + pprcReceiveOperations, 
						hostAccumulatedWriteTime + pprcAccumulatedReceiveTime));
				//Total RT
				convertedCells[8] = String.valueOf(Sample.calculateResponseTime(
						hostReadOperations + pprcSendOperations + hostWriteOperations + pprcReceiveOperations, 
						hostAccumulatedReadTime + pprcAccumulatedSendTime + 
						hostAccumulatedWriteTime + pprcAccumulatedReceiveTime));
												
				//AVG xfer size - Read				
				long hostBytesRead = Long.valueOf(rawCells[3]);
				// The transfer size and bandwidth figures below reuse these combined byte counts.
				long pprcBytesSent = Long.valueOf(rawCells[9]);				
				convertedCells[9] = String.valueOf(Sample.calculateTransferSize(
						hostBytesRead + pprcBytesSent, 
						hostReadOperations + pprcSendOperations));
				
				//AVG xfer size - Write
				long hostBytesWritten = Long.valueOf(rawCells[4]);
				long pprcBytesReceived = Long.valueOf(rawCells[10]);				
				convertedCells[10] = String.valueOf(Sample.calculateTransferSize(
						hostBytesWritten + pprcBytesReceived, 
						hostWriteOperations + pprcReceiveOperations));
				
				//AVG xfer size - Total
				convertedCells[11] = String.valueOf(Sample.calculateTransferSize(
						hostBytesRead + pprcBytesSent + hostBytesWritten + pprcBytesReceived, 
						hostReadOperations + pprcSendOperations + 
						hostWriteOperations + pprcReceiveOperations));
				
				//Bandwidth MBps - Read
				convertedCells[12] = String.valueOf(Sample.calculateBandwidth(
						hostBytesRead + pprcBytesSent, interval2Int));
				
				//Bandwidth MBps - Write
				convertedCells[13] = String.valueOf(Sample.calculateBandwidth(
						hostBytesWritten + pprcBytesReceived, interval2Int));
				
				//Bandwidth MBps - Total
				convertedCells[14] = String.valueOf(Sample.calculateBandwidth(
						hostBytesRead + pprcBytesSent + hostBytesWritten + pprcBytesReceived, interval2Int));
				//Total Errors (sum of the errors)
				convertedCells[15] = String.valueOf(
						Integer.valueOf(rawCells[15]).intValue() + //Exchange Overrun
						Integer.valueOf(rawCells[16]).intValue()+ //Port Lev Seq Err							
						Integer.valueOf(rawCells[17]).intValue()+ //Credit Loss										
						Integer.valueOf(rawCells[18]).intValue()+ //Bad eot Frame					  	 
						Integer.valueOf(rawCells[19]).intValue()+ //Pstl Xmt Cnt					  	 
						Integer.valueOf(rawCells[20]).intValue()+ //Pstl Xmt Valu					  	 
						Integer.valueOf(rawCells[21]).intValue()+ //FC Invalid Type Count					  	 
						Integer.valueOf(rawCells[22]).intValue()+ //Link Failure			  	 
						Integer.valueOf(rawCells[23]).intValue()+ //Loss of Synch	  	 
						Integer.valueOf(rawCells[24]).intValue()+ //Loss of Signal					  	 
						Integer.valueOf(rawCells[25]).intValue()+ //Prim Seq Proto Err					  	 
						Integer.valueOf(rawCells[26]).intValue()+ //Invalid TX Wd Cnt					  	 
						Integer.valueOf(rawCells[27]).intValue()+ //Invalid Cntrl Code				  	 
						Integer.valueOf(rawCells[28]).intValue()+ //Invalid Rel Off					  	 
						Integer.valueOf(rawCells[29]).intValue()+ //ISC LinkFail				  	 
						Integer.valueOf(rawCells[30]).intValue()+ //ISC LossSynch				  	 
						Integer.valueOf(rawCells[31]).intValue());//ISC Pstl SeqPrim				  	 
						
				//Login State
				convertedCells[16] = rawCells[23];
				//Exchange Overrun
				convertedCells[17] = rawCells[15];
				//Port Lev Seq Err
				convertedCells[18] = rawCells[16];
				//Credit Loss
				convertedCells[19] = rawCells[17];
				//Pstl Xmt Cnt
				convertedCells[20] = rawCells[20];
				//Bad eot Frame
				convertedCells[21] = rawCells[18];	
				//Pstl Xmt Valu
				convertedCells[22] = rawCells[19];		
				//FC Invalid Type Count
				convertedCells[23] = rawCells[21];			
				//Link Failure
				convertedCells[24] = rawCells[22];		
				//Loss of Synch
				convertedCells[25] = rawCells[24];		
				//Loss of Signal
				convertedCells[26] = rawCells[25];			
				//Prim Seq Proto Err
				convertedCells[27] = rawCells[26];		
				//Invalid TX Wd Cnt
				convertedCells[28] = rawCells[27];
				//Invalid Cntrl Code				
				convertedCells[29] = rawCells[28];
				//Invalid Rel Off
				convertedCells[30] = rawCells[29];
				//ISC LinkFail				
				convertedCells[31] = rawCells[30];
				//ISC LossSynch
				convertedCells[32] = rawCells[31];
				
				break;
			// Any other scheme type leaves every cell null.
			default:
				break;
			}
		}


		return convertedCells;
	}
	
	
	/**
	 * Builds per-day, per-tier activity totals over the given pools. For each pool it fetches all
	 * workload category samples with no time bounds and keeps the latest sample of each day per
	 * tier. Each kept sample becomes activity plus available capacity and is added into the entry
	 * for its day and tier, so pools that share a day and tier are summed. Any service failure is
	 * thrown as InternalException and ends the whole call.
	 */
	public STATDataActivityDataBean getPoolSTATDAData(StorageImageContainer sic, Constants.StorageType stgType, int poolIDs[], int timezoneOffset) throws InternalException {
		String method = "getPoolSTATDAData";
		log.logEntry(CLASSNAME, method);

		NIServices niServices = sic.getNIServices();
		NIESSID essId = (NIESSID) sic.getNIResourceID();
		// Day start in the caller's offset, mapped to tier, mapped to accumulated activity.
		Map<Long,Map<Constants.EasyTier,ActivityData>> resultMap = new HashMap<Long,Map<Constants.EasyTier,ActivityData>>();
		
		// Pools are queried one at a time; the first failing pool ends the call and no bean is
		// built.
		for (int poolID : poolIDs) {
			NIExtentPoolID niExtentPoolID = new NIExtentPoolID(essId, poolID);
			NIConfigQueryResult poolWorkLoadCategorization;
			try {
				poolWorkLoadCategorization = niServices.getPerformanceService().getPoolWorkLoadCategorySamples(niExtentPoolID, null, null);
			} catch (NIUnsupportedException e) {
				InternalException ie = ESSNIUtils.createInternalExceptionfromNIUnsupportedException(e);
				log.logError(CLASSNAME, method, ie);
				throw ie;
			} catch (NIServerException e) {
				InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
				log.logError(CLASSNAME, method, ie);
				throw ie;
			}
			if (!poolWorkLoadCategorization.isSuccessful()) {
				throw ESSNIUtils.createInternalException(poolWorkLoadCategorization);
			}
			// Only the first resource of the reply is used; it holds the sample lists for every
			// physical tier of the pool.
			NIPoolWorkloadCategoryResource niPoolSTATData= (NIPoolWorkloadCategoryResource) poolWorkLoadCategorization.getResourceList().get(0);
			
			log.logDebug(CLASSNAME, method, "getPhysicalTierNumbers:" + Arrays.toString(niPoolSTATData.getPhysicalTierNumbers()));
			for (int t : niPoolSTATData.getPhysicalTierNumbers()) {
				Constants.EasyTier tier =  Constants.EasyTier.convertNIEasyTierValueToEnum(t);
				// Tier numbers that do not map to a known tier are skipped.
				if (tier == Constants.EasyTier.unknown) {
					continue;
				}
				
				List<NIPoolWorkloadCategorySampleData> poolWorkloadCategorySampleDataByTier =  niPoolSTATData.getPoolWorkloadCategorySampleDataByTier(t);
				log.logDebug(CLASSNAME, method, "Tier:"+t+", # of samples:"+poolWorkloadCategorySampleDataByTier.size());
				// Raw samples are logged before deduplication, so the debug log shows every sample
				// the server returned.
				for (NIPoolWorkloadCategorySampleData sample : poolWorkloadCategorySampleDataByTier) {
					logTierCapacityDistSampleData(sample, sample.getUnallocatedCapacity());
				}
				
				// dedup
				poolWorkloadCategorySampleDataByTier = (List<NIPoolWorkloadCategorySampleData>) dedupSTATDADataByDate(poolWorkloadCategorySampleDataByTier, timezoneOffset);
				
				for (NIPoolWorkloadCategorySampleData sample : poolWorkloadCategorySampleDataByTier) {
					ActivityData currentActivityData = generateActivityData(stgType, sample);
					// Available capacity is the sample's unallocated capacity after the same unit
					// conversion as the activity figures.
					currentActivityData.setAvailableCapacity(convertSTATGBToGiBOrMod1(sample.getUnallocatedCapacity(), stgType));
					
					// Samples are keyed by the start of their day in the caller's offset, matching
					// the keys used during deduplication.
					long midnight = getDayStartOfTimestamp(sample.getTime(), timezoneOffset);

					Map<Constants.EasyTier,ActivityData> map = resultMap.get(midnight);
					if (map ==null) {
						map = new HashMap<Constants.EasyTier,ActivityData>();
					}
					
					// The first ActivityData stored for a day and tier becomes the accumulator;
					// later samples for that day and tier, from this or other pools, are folded
					// into that same object.
					ActivityData tierActivityData = map.get(tier);
					if (tierActivityData == null) {
						tierActivityData = currentActivityData;
					} else {
						tierActivityData.accumulate(currentActivityData);
					}
					
					map.put(tier, tierActivityData);
					resultMap.put(midnight, map);
				}
			}
		}
		
		// The bean is built from the finished map once every pool has been processed.
		STATDataActivityDataBean result = STATDataActivityDataBean.newSTATDataActivityDataBean(stgType, resultMap);
		
		log.logExit(CLASSNAME, method);
		
		return result;
	}
	
	/**
	 * Volume counterpart of getPoolSTATDAData. Volumes are queried in chunks of 256, and each
	 * tier's samples are reduced to one per day and summed per day and tier. In the end only days
	 * for which every returned volume had data are kept. Service failures are thrown as
	 * InternalException.
	 */
	public STATDataActivityDataBean getVolumeSTATDAData(StorageImageContainer sic, Constants.StorageType stgType, int volumeIDs[], int timezoneOffset) throws InternalException {
		String method = "getVolumeSTATDAData";
		log.logEntry(CLASSNAME, method);

		NIServices niServices = sic.getNIServices();
		NIESSID essId = (NIESSID) sic.getNIResourceID();
		Map<Long,Map<Constants.EasyTier,ActivityData>> resultMap = new HashMap<Long,Map<Constants.EasyTier,ActivityData>>();
		// Intersection of the days seen for each resource; it stays null until the first resource
		// is processed.
		Set<Long> validDates = null;
		
		// query the volumes in batches
		for (int from = 0; from < volumeIDs.length; from+=STAT_VOLUME_QUERY_BATCH_SIZE) {
			// The end of each chunk is capped at the array length; e.g. 600 volumes give chunks
			// [0,256), [256,512) and [512,600).
			int to = from+STAT_VOLUME_QUERY_BATCH_SIZE;
			if (to > volumeIDs.length) {
				to = volumeIDs.length;
			}
			
			int[] queryVolumeIDs =  Arrays.copyOfRange(volumeIDs, from, to);

			NIVolumeID[] niVolumeIDs = new NIVolumeID[queryVolumeIDs.length];
			for (int i = 0; i <queryVolumeIDs.length; i++) {
				int volumeID = queryVolumeIDs[i];
				// Each flat volume number is split into an LSS and a volume within it by division
				// and remainder; e.g. 513 becomes LSS 2, volume 1.
				niVolumeIDs[i] = new NIVolumeID(new NILSSID(essId, volumeID/STAT_VOLUME_QUERY_BATCH_SIZE), volumeID%STAT_VOLUME_QUERY_BATCH_SIZE);
			}	
			NIConfigQueryResult volumeWorkLoadCategorization;
			try {
				// One request per chunk, with no time bounds; a failure in any chunk ends the
				// whole call.
				volumeWorkLoadCategorization = niServices.getPerformanceService().getVolumeTierCapacitySamples(niVolumeIDs, null, null);
			} catch (NIUnsupportedException e) {
				InternalException ie = ESSNIUtils.createInternalExceptionfromNIUnsupportedException(e);
				log.logError(CLASSNAME, method, ie);
				throw ie;
			} catch (NIServerException e) {
				InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
				log.logError(CLASSNAME, method, ie);
				throw ie;
			}
			if (!volumeWorkLoadCategorization.isSuccessful()) {
				throw ESSNIUtils.createInternalException(volumeWorkLoadCategorization);
			}
	
			// Every resource in the reply is processed and narrows the set of valid days.
			List<NIBeaconExtentDistResource> niVolumeSTATDatas=  volumeWorkLoadCategorization.getResourceList();
			for (NIBeaconExtentDistResource niVolumeSTATData : niVolumeSTATDatas) {
				log.logDebug(CLASSNAME, method, niVolumeSTATData.getID() + "getPhysicalTierNumbers:" + Arrays.toString(niVolumeSTATData.getPhysicalTierNumbers()));
				
				// dates for which the current resource has samples in any tier
				Set<Long> validDatesOfCurrentResource = new HashSet<Long>();
				// Days are collected across all tiers of the resource, so a day counts as present
				// if any tier has a sample for it.
				for (int t : niVolumeSTATData.getPhysicalTierNumbers()) {
					Constants.EasyTier tier =  Constants.EasyTier.convertNIEasyTierValueToEnum(t);
					List<NIBeaconExtentDistSampleData> volumeWorkloadCategorySampleDataByTier =  niVolumeSTATData.getBeaconExtentDistSampleDataByTier(t);
					log.logDebug(CLASSNAME, method, "Tier:"+t+", # of samples:"+volumeWorkloadCategorySampleDataByTier.size());
					for (NIBeaconExtentDistSampleData sample : volumeWorkloadCategorySampleDataByTier) {
						logTierCapacityDistSampleData(sample, 0 /*volume has no unallocated capacity*/);
					}
					
					// dedup
					volumeWorkloadCategorySampleDataByTier = (List<NIBeaconExtentDistSampleData>) dedupSTATDADataByDate(volumeWorkloadCategorySampleDataByTier, timezoneOffset);
					
					for (NIBeaconExtentDistSampleData sample : volumeWorkloadCategorySampleDataByTier) {
						ActivityData currentActivityData = generateActivityData(stgType, sample);
						
						long midnight =getDayStartOfTimestamp(sample.getTime(), timezoneOffset);
						
						validDatesOfCurrentResource.add(midnight);
						Map<Constants.EasyTier,ActivityData> map = resultMap.get(midnight);
						if (map ==null) {
							map = new HashMap<Constants.EasyTier,ActivityData>();
						}
						
						ActivityData tierActivityData = map.get(tier);
						if (tierActivityData == null) {
							tierActivityData = currentActivityData;
						} else {
							tierActivityData.accumulate(currentActivityData);
						}
						
						map.put(tier, tierActivityData);
						resultMap.put(midnight, map);
					}
					
				}
				
				// The first resource sets the day set and each later one narrows it; e.g. days
				// {D1,D2} and then {D2,D3} leave {D2}.
				if (validDates == null) {
					validDates = validDatesOfCurrentResource;
				} else {
					validDates.retainAll(validDatesOfCurrentResource);
				}
			}
		}
		
		// make sure every results has data for all the resources
		Iterator<Long> itr = resultMap.keySet().iterator();
		// Days missing for any resource are dropped from the result together with their partial
		// totals. If no day was collected at all, the map is empty and validDates is never
		// consulted.
		while (itr.hasNext()) {
			Long date = itr.next();
			if (!validDates.contains(date)) {
				log.log(CLASSNAME, "getVolumeSTATDAData", "data of "+date+" is not available for all resources.");
				itr.remove();				
			}
		}
		
		STATDataActivityDataBean result = STATDataActivityDataBean.newSTATDataActivityDataBean(stgType, resultMap);
		
		log.logExit(CLASSNAME, method);
		
		return result;
	}
	
	/**
	 * Returns the UTC instant at which the timestamp's day starts, where days are shifted by
	 * timezoneOffset minutes. The offset is subtracted, the time is floored to UTC midnight, and
	 * the offset is added back. E.g. with an offset of 180, a sample at 02:00 UTC becomes 23:00 of
	 * the previous UTC day, floors to 00:00 of that day, and returns 03:00 UTC of that previous
	 * day.
	 */
	private static long  getDayStartOfTimestamp(long timestamp, int timezoneOffset){
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// The offset is in minutes and converted with int arithmetic, e.g. 180 gives 10,800,000
		// ms.
		calendar.setTimeInMillis(timestamp - timezoneOffset*60*1000);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis() + timezoneOffset*60*1000;
	}
	
	/**
	 * Keeps one sample per day, the latest by timestamp. The input list is sorted in place, so the
	 * caller's list is reordered; the returned list is a new one in ascending time order. E.g.
	 * samples at 09:00 and 21:00 of one day and at 08:00 of the next yield the 21:00 and 08:00
	 * samples.
	 */
	private static List<? extends NISampleData> dedupSTATDADataByDate(List<? extends NISampleData> workloadCategorySampleDataByTier, int timezoneOffset){
		// Map from day start to the sample kept for that day.
		Map<Long, NISampleData> dedupMap = new HashMap<Long, NISampleData>();
		
		Comparator<NISampleData> comparator = new Comparator<NISampleData>(){
			@Override
			public int compare(NISampleData s1, NISampleData s2) {
				long x = s1.getTime();
				long y = s2.getTime();
				return (x < y) ? -1 : ((x == y) ? 0 : 1);
			}
		};
		
		// keep only the latest sample of each day
		Collections.sort(workloadCategorySampleDataByTier, comparator);
		// Because the list is ascending, a later sample of the same day overwrites an earlier one
		// in the map; for equal timestamps the one later in the original list wins, since the sort
		// is stable.
		for (NISampleData sample : workloadCategorySampleDataByTier) {
			dedupMap.put(getDayStartOfTimestamp(sample.getTime(), timezoneOffset), sample);
		}
		
		// Map values come out in no defined order, hence the second sort.
		List<NISampleData> result = new ArrayList<NISampleData>(dedupMap.values());
		Collections.sort(result, comparator);
		return result;
	}
	
	/**
	 * Builds per-tier activity split by policy from each pool's newest sample only, with no day
	 * grouping. For each pool and tier the newest sample is converted, an unalloc entry carrying
	 * the unallocated capacity is added, and the result is summed into a per-tier total across
	 * pools. Service failures are thrown as InternalException.
	 */
	public STATBeaconActivityDataBean getPoolSTATBeaconDataActivityData(StorageImageContainer sic, Constants.StorageType stgType, int poolIDs[]) throws InternalException {
		String method = "getPoolSTATBeaconDataActivityData";
		log.logEntry(CLASSNAME, method);

		NIServices niServices = sic.getNIServices();
		// Tier mapped to activity by policy, accumulated over all pools.
		Map<Constants.EasyTier,ActivityByPolicyData> policyActivityDataByTierMap = new HashMap<Constants.EasyTier,ActivityByPolicyData>();

		for (int poolID : poolIDs) {
			NIExtentPoolID niExtentPoolID = new NIExtentPoolID(((NIESSID)sic.getNIResourceID()), poolID);
			NIConfigQueryResult poolWorkLoadCategorization;
			try {
				poolWorkLoadCategorization = niServices.getPerformanceService().getPoolWorkLoadCategorySamples(niExtentPoolID, null, null);
			} catch (NIUnsupportedException e) {
				InternalException ie = ESSNIUtils.createInternalExceptionfromNIUnsupportedException(e);
				log.logError(CLASSNAME, method, ie);
				throw ie;
			} catch (NIServerException e) {
				InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
				log.logError(CLASSNAME, method, ie);
				throw ie;
			}
			if (!poolWorkLoadCategorization.isSuccessful()) {
				throw ESSNIUtils.createInternalException(poolWorkLoadCategorization);
			}
			
			NIPoolWorkloadCategoryResource niPoolSTATData= (NIPoolWorkloadCategoryResource) poolWorkLoadCategorization.getResourceList().get(0);
			
			log.logDebug(CLASSNAME, method, "getPhysicalTierNumbers:" + Arrays.toString(niPoolSTATData.getPhysicalTierNumbers()));
			for (int t : niPoolSTATData.getPhysicalTierNumbers()) {
				Constants.EasyTier tier =  Constants.EasyTier.convertNIEasyTierValueToEnum(t);
				List<NIPoolWorkloadCategorySampleData> poolWorkloadCategorySampleDataByTier =  niPoolSTATData.getPoolWorkloadCategorySampleDataByTier(t);
				log.logDebug(CLASSNAME, method, "Tier:"+t+", # of samples:"+poolWorkloadCategorySampleDataByTier.size());
				// use only the sample with the latest timestamp
				NIPoolWorkloadCategorySampleData lastSample  = null;
				for (NIPoolWorkloadCategorySampleData sample : poolWorkloadCategorySampleDataByTier) {
					logTierCapacityDistSampleData(sample, sample.getUnallocatedCapacity());
					
					// With <=, among samples that share the newest time, the one later in the list
					// is used.
					if (lastSample == null || lastSample.getTime() <= sample.getTime()) {
						lastSample = sample;
					}
				}
	
				// A tier with no samples contributes nothing and gets no entry unless another pool
				// supplies one.
				if (lastSample != null) {
					ActivityByPolicyData policyActivityData = policyActivityDataByTierMap.get(tier);
					if (policyActivityData == null) {
						// A fresh empty accumulator is created the first time a tier is seen and
						// is stored back below.
						policyActivityData = ActivityByPolicyData.newActivityByPolicyData();
					}
					ActivityByPolicyData currentpolicyActivityData = generateActivityByPolicyData(stgType, lastSample);
					// For the unalloc entry only the capacity argument is set; the four activity
					// figures are zero.
					currentpolicyActivityData.addBeaconActivity(Constants.Beacon.unalloc,0,0,0,0, convertSTATGBToGiBOrMod1(lastSample.getUnallocatedCapacity(),stgType));
					// The pool's figures are added into the tier total before it is put back in
					// the map.
					policyActivityData.accumulate(currentpolicyActivityData);
					policyActivityDataByTierMap.put(tier, policyActivityData);
				}
			}
		}
		
		STATBeaconActivityDataBean result = STATBeaconActivityDataBean.newSTATDataActivityDataBean(stgType, policyActivityDataByTierMap);
		
		log.logExit(CLASSNAME, method);
		
		return result;
	}
	
	/**
	 * Volume version of the policy activity: volumes are queried in chunks of 256 with the same
	 * LSS split. Each volume's newest sample per tier is converted and summed into a per-tier
	 * total, with no unalloc entry.
	 */
	public STATBeaconActivityDataBean getVolumeSTATBeaconDataActivityData(StorageImageContainer sic, Constants.StorageType stgType, int volumeIDs[]) throws InternalException {
		String method = "getVolumeSTATBeaconDataActivityData";
		log.logEntry(CLASSNAME, method);

		NIServices niServices = sic.getNIServices();
		NIESSID essId = (NIESSID) sic.getNIResourceID();
		Map<Constants.EasyTier,ActivityByPolicyData> policyActivityDataByTierMap = new HashMap<Constants.EasyTier,ActivityByPolicyData>();
		
		// query the volumes in batches
		for (int from = 0; from < volumeIDs.length; from+=STAT_VOLUME_QUERY_BATCH_SIZE) {
			// The chunk end is capped at the array length, as in getVolumeSTATDAData.
			int to = from+STAT_VOLUME_QUERY_BATCH_SIZE;
			if (to > volumeIDs.length) {
				to = volumeIDs.length;
			}
			
			int[] queryVolumeIDs =  Arrays.copyOfRange(volumeIDs, from, to);

			NIVolumeID[] niVolumeIDs = new NIVolumeID[queryVolumeIDs.length];
			for (int i = 0; i <queryVolumeIDs.length; i++) {
				int volumeID = queryVolumeIDs[i];
				// Same division and remainder split as the per-day query, e.g. 256 becomes LSS 1,
				// volume 0.
				niVolumeIDs[i] = new NIVolumeID(new NILSSID(essId, volumeID/STAT_VOLUME_QUERY_BATCH_SIZE), volumeID%STAT_VOLUME_QUERY_BATCH_SIZE);
			}
			
			NIConfigQueryResult volumeWorkLoadCategorization;
			try {
				volumeWorkLoadCategorization = niServices.getPerformanceService().getVolumeTierCapacitySamples(niVolumeIDs, null, null);
			} catch (NIUnsupportedException e) {
				InternalException ie = ESSNIUtils.createInternalExceptionfromNIUnsupportedException(e);
				log.logError(CLASSNAME, method, ie);
				throw ie;
			} catch (NIServerException e) {
				InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
				log.logError(CLASSNAME, method, ie);
				throw ie;
			}
			if (!volumeWorkLoadCategorization.isSuccessful()) {
				throw ESSNIUtils.createInternalException(volumeWorkLoadCategorization);
			}
	
			List<NIBeaconExtentDistResource> niVolumeSTATDatas=  volumeWorkLoadCategorization.getResourceList();
			for (NIBeaconExtentDistResource niVolumeSTATData : niVolumeSTATDatas) {
			
				log.logDebug(CLASSNAME, method, "getPhysicalTierNumbers:" + Arrays.toString(niVolumeSTATData.getPhysicalTierNumbers()));
				for (int t : niVolumeSTATData.getPhysicalTierNumbers()) {
					Constants.EasyTier tier =  Constants.EasyTier.convertNIEasyTierValueToEnum(t);
					List<NIBeaconExtentDistSampleData> volumeWorkloadCategorySampleDataByTier =  niVolumeSTATData.getBeaconExtentDistSampleDataByTier(t);
					log.logDebug(CLASSNAME, method, "Tier:"+t+", # of samples:"+volumeWorkloadCategorySampleDataByTier.size());
					
					// use only the sample with the latest timestamp
					NIBeaconExtentDistSampleData lastSample  = null;
					for (NIBeaconExtentDistSampleData sample : volumeWorkloadCategorySampleDataByTier) {
						logTierCapacityDistSampleData(sample, 0 /*volume has no unallocated capacity*/);
						
						// Ties on the newest time resolve to the sample later in the list.
						if (lastSample == null || lastSample.getTime() <= sample.getTime()) {
							lastSample = sample;
						}
					}
		
					// A tier whose list is empty leaves the per-tier map untouched.
					if (lastSample != null) {
						ActivityByPolicyData policyActivityData = policyActivityDataByTierMap.get(tier);
						if (policyActivityData == null) {
							policyActivityData = ActivityByPolicyData.newActivityByPolicyData();
						}
						
						ActivityByPolicyData currentTierActivityData = generateActivityByPolicyData(stgType, lastSample);
						policyActivityData.accumulate(currentTierActivityData);
						policyActivityDataByTierMap.put(tier, policyActivityData);
					}
					
				}
			}
		}
		
		STATBeaconActivityDataBean result = STATBeaconActivityDataBean.newSTATDataActivityDataBean(stgType, policyActivityDataByTierMap);
		
		log.logExit(CLASSNAME, method);
		
		return result;
	}
	
	/**
	 * Writes one debug line per sample. It holds the time, then four capacities (active, active
	 * large, low active, inactive) for each of seven policy groups in a fixed order, then the
	 * unallocated capacity passed in: 30 comma-separated raw values in brackets.
	 */
	private void logTierCapacityDistSampleData(NITierCapacityDistSampleData sample, long unallocCap) {
		String method = "logTierCapacityDistSampleData";
		StringBuilder sb = new StringBuilder();
		sb.append("["+sample.getTime());
		sb.append("," + sample.getNoPolicyActiveCapacity());
		sb.append("," + sample.getNoPolicyActiveLargeCapacity());
		sb.append("," + sample.getNoPolicyLowActiveCapacity());
		sb.append("," + sample.getNoPolicyInactiveCapacity());
		
		sb.append("," + sample.getPinnedActiveCapacity());
		sb.append("," + sample.getPinnedActiveLargeCapacity());
		sb.append("," + sample.getPinnedLowActiveCapacity());
		sb.append("," + sample.getPinnedInactiveCapacity());

		sb.append("," + sample.getPinningActiveCapacity());
		sb.append("," + sample.getPinningActiveLargeCapacity());
		sb.append("," + sample.getPinningLowActiveCapacity());
		sb.append("," + sample.getPinningInactiveCapacity());

		sb.append("," + sample.getExcludingNearlineActiveCapacity());
		sb.append("," + sample.getExcludingNearlineActiveLargeCapacity());
		sb.append("," + sample.getExcludingNearlineLowActiveCapacity());
		sb.append("," + sample.getExcludingNearlineInactiveCapacity());

		sb.append("," + sample.getExcludeNearlineActiveCapacity());
		sb.append("," + sample.getExcludeNearlineActiveLargeCapacity());
		sb.append("," + sample.getExcludeNearlineLowActiveCapacity());
		sb.append("," + sample.getExcludeNearlineInactiveCapacity());
		
		sb.append("," + sample.getExcludingHDDActiveCapacity());
		sb.append("," + sample.getExcludingHDDActiveLargeCapacity());
		sb.append("," + sample.getExcludingHDDLowActiveCapacity());
		sb.append("," + sample.getExcludingHDDInactiveCapacity());
		
		sb.append("," + sample.getExcludeHDDActiveCapacity());
		sb.append("," + sample.getExcludeHDDActiveLargeCapacity());
		sb.append("," + sample.getExcludeHDDLowActiveCapacity());
		sb.append("," + sample.getExcludeHDDInactiveCapacity());		
		
		// Pool callers pass the sample's unallocated capacity and volume callers pass 0.
		sb.append("," + unallocCap);
		sb.append("]");
		log.logDebug(CLASSNAME, method, sb.toString());
	}
	
	/**
	 * Splits one sample into five policy entries (none, pinned, pinning, exNearLine, exHDD). Each
	 * entry gets high, sequential, low and inactive capacity converted to GiB or Mod1, plus a zero
	 * fifth value.
	 */
	private ActivityByPolicyData  generateActivityByPolicyData(Constants.StorageType stgType, NITierCapacityDistSampleData sample) {
		// The four locals are reused for each policy group in turn and overwritten before each
		// addBeaconActivity call.
		long highActivityCapacity = 0;
		long sequentialActivityCapacity = 0;
		long lowActivityCapacity = 0;
		long inActivityCapacity = 0;
				
		ActivityByPolicyData newTierActivityData = ActivityByPolicyData.newActivityByPolicyData();
		
		// create activity for none policy
		highActivityCapacity = sample.getNoPolicyActiveCapacity();
		sequentialActivityCapacity = sample.getNoPolicyActiveLargeCapacity();
		lowActivityCapacity = sample.getNoPolicyLowActiveCapacity();
		inActivityCapacity = sample.getNoPolicyInactiveCapacity();
		newTierActivityData.addBeaconActivity(Constants.Beacon.none, 
				convertSTATGBToGiBOrMod1(highActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(sequentialActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(lowActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(inActivityCapacity, stgType),
				0);
		
		// create activity for pinned policy
		highActivityCapacity = sample.getPinnedActiveCapacity();
		sequentialActivityCapacity = sample.getPinnedActiveLargeCapacity();
		lowActivityCapacity = sample.getPinnedLowActiveCapacity();
		inActivityCapacity = sample.getPinnedInactiveCapacity();
		newTierActivityData.addBeaconActivity(Constants.Beacon.pinned, 
				convertSTATGBToGiBOrMod1(highActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(sequentialActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(lowActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(inActivityCapacity, stgType),
				0);
		
		// create activity for pinning policy (pinning, excluding nearline and excluding HDD)
		highActivityCapacity = sample.getPinningActiveCapacity() + sample.getExcludingNearlineActiveCapacity() +sample.getExcludingHDDActiveCapacity();
		// The pinning entry merges three raw groups, summed in raw units before conversion; e.g.
		// raw active values 10, 5 and 1 give 16, which is converted once.
		sequentialActivityCapacity = sample.getPinningActiveLargeCapacity() + sample.getExcludingNearlineActiveLargeCapacity() + sample.getExcludingHDDActiveLargeCapacity();
		lowActivityCapacity = sample.getPinningLowActiveCapacity() + sample.getExcludingNearlineLowActiveCapacity() + sample.getExcludingHDDLowActiveCapacity();
		inActivityCapacity = sample.getPinningInactiveCapacity() +  sample.getExcludingNearlineInactiveCapacity() + sample.getExcludingHDDInactiveCapacity();
		newTierActivityData.addBeaconActivity(Constants.Beacon.pinning, 
				convertSTATGBToGiBOrMod1(highActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(sequentialActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(lowActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(inActivityCapacity, stgType),
				0);
		
		// create activity for exclude nearline policy
		highActivityCapacity = sample.getExcludeNearlineActiveCapacity();
		sequentialActivityCapacity = sample.getExcludeNearlineActiveLargeCapacity();
		lowActivityCapacity = sample.getExcludeNearlineLowActiveCapacity();
		inActivityCapacity = sample.getExcludeNearlineInactiveCapacity();
		newTierActivityData.addBeaconActivity(Constants.Beacon.exNearLine, 
				convertSTATGBToGiBOrMod1(highActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(sequentialActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(lowActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(inActivityCapacity, stgType),
				0);
		
		// create activity for exclude HDD policy
		highActivityCapacity = sample.getExcludeHDDActiveCapacity();
		sequentialActivityCapacity = sample.getExcludeHDDActiveLargeCapacity();
		lowActivityCapacity = sample.getExcludeHDDLowActiveCapacity();
		inActivityCapacity = sample.getExcludeHDDInactiveCapacity();
		newTierActivityData.addBeaconActivity(Constants.Beacon.exHDD, 
				convertSTATGBToGiBOrMod1(highActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(sequentialActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(lowActivityCapacity, stgType), 
				convertSTATGBToGiBOrMod1(inActivityCapacity, stgType),
				0);
		
		return newTierActivityData;
	}
	
	/**
	 * Collapses the five policy entries into one ActivityData by accumulating them onto an
	 * all-zero starting value, so the result holds the sample's totals across policies.
	 */
	private ActivityData  generateActivityData(Constants.StorageType stgType, NITierCapacityDistSampleData sample) {
		ActivityByPolicyData  activityByPolicyData = generateActivityByPolicyData(stgType, sample);
		ActivityData newActivities = ActivityData.newActivities(0, 0, 0, 0, 0);
		
		// Iteration order over the beacon map does not matter, since every entry is summed into
		// the same accumulator.
		for (ActivityData activityData : activityByPolicyData.getBeaconActivities().values()) {
			newActivities.accumulate(activityData);
		}
		
		return newActivities;
	}
	
	/**
	 * Helper method to convert a STAT capacity value to GiB (or Mod1) according to the storage type.
	 */
	private double convertSTATGBToGiBOrMod1(long statCapacity, Constants.StorageType stgType) {
		// Two steps: the raw capacity is first converted to blocks or cylinders, then to GiB or
		// Mod1, with the storage type passed to both steps.
		return CapacityUtils.getGiBMod1Capacity(CapacityUtils.convertX53CapToBlocksOrCylinders(statCapacity, stgType, true), stgType);
	}
	

	/**
	 * Returns converted volume samples keyed by volume ID for the successful results; nothing is
	 * stored in the container. Failed results and service exceptions are logged only, and the map
	 * built so far is returned.
	 */
	public Map<NIVolumeID, List<VolumeSample>> queryVolumeSamples(NIVolumeID[] niVolumeIDs,	StorageImageContainer container, Calendar from, Calendar to, NIVolumePerfQueryInterval interval) {
		String method = "queryVolumeSamples";
		log.logEntry(CLASSNAME, "queryVolumeSamples");
		Map<NIVolumeID, List<VolumeSample>> map = new HashMap<NIVolumeID, List<VolumeSample>>();
		NIServices niServices = container.getNIServices();
		NIPerformanceService niPerformanceService = niServices.getPerformanceService();
		NIESSID essID = (NIESSID)container.getNIResourceID();
		 try {
			 NIVolumeSamplesResult[] volumeSamplesResult = niPerformanceService.getVolumePerformanceSamples(essID,null,null,niVolumeIDs,interval);
			 ESSNIUtils.checkForNullResults(volumeSamplesResult);
			 for (NIVolumeSamplesResult result: volumeSamplesResult){
				 ESSNIUtils.checkForNull(result);
				 // Each result is checked on its own, so one volume's failure leaves the others in
				 // the map.
				 if (result.isSuccessful()){
					 	NIVolumeID niVolumeID = result.getVolumeID();
						List<NIVolumePerformanceSampleData> niSamples = result.getSampleList();				
						if(niSamples==null) return map;
						int size = (niSamples!=null) ?  niSamples.size():0  ;
						log.log(CLASSNAME, "queryVolumeSamples", "Got "+size+" samples for volume "+niVolumeID);
						List<VolumeSample> samples = new ArrayList<VolumeSample>();
						for(NIVolumePerformanceSampleData niSample: niSamples) {
							VolumeSample	sample = new VolumeSample(niSample);
							samples.add(sample);
						}
						map.put(niVolumeID, samples);
					 }
					 else{
						 // The failure code is logged in hexadecimal before being turned into an
						 // InternalException, which is logged and not thrown.
						 log.log(CLASSNAME, "queryVolumeSamples", "Failed to query volume sample, return code = " + Integer.toHexString(result.getCode()));
						 InternalException cex = ESSNIUtils.createInternalException(result);
						 log.logError(CLASSNAME, "queryVolumeSamples", cex);
					 }
			 }
		 }  catch(NIUnsupportedException exc) {
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, "queryVolumeSamples", cex);
		 } catch (NIServerException exc) {
			 InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			 log.logError(CLASSNAME, "queryVolumeSamples", cex);
		 }	 
		log.logExit(CLASSNAME, "queryVolumeSamples");
		return map;
	}
	
	/**
	 * Volume performance samples grouped by host, keyed by host name. Failed results and service
	 * exceptions are logged only.
	 */
	public Map<NIHostName, List<VolumeSample>> queryHostSamples(NISCSIHostName[] niHostNames,	StorageImageContainer container, Calendar from, Calendar to, NIVolumePerfQueryInterval interval) {
		String method = "queryHostSamples";
		log.logEntry(CLASSNAME, "queryHostSamples");
		Map<NIHostName, List<VolumeSample>> map = new HashMap<NIHostName, List<VolumeSample>>();
		NIServices niServices = container.getNIServices();
		NIPerformanceService niPerformanceService = niServices.getPerformanceService();
		NIESSID essID = (NIESSID)container.getNIResourceID();
		 try {
			 // The SCSI host name array is passed as an array of its supertype; the same array
			 // object is handed over.
			 NIHostVolPerfSamplesResult[] hostSamplesResult = niPerformanceService.getVolumePerformanceSamplesByHost(essID,null,null,(NIHostName[])niHostNames,interval);
			 ESSNIUtils.checkForNullResults(hostSamplesResult);
			 for (NIHostVolPerfSamplesResult result: hostSamplesResult){
				 ESSNIUtils.checkForNull(result);
				 if (result.isSuccessful()){
					 	NIHostName niHostNameID = result.getHostName();
					 	List<NIVolumePerformanceSampleData> niSamples;
					 	// A successful result with a null sample list is stored as an empty list,
					 	// so every successful host has an entry.
					 	if(result.getSampleList() == null){
					 		niSamples = new ArrayList<NIVolumePerformanceSampleData>();
					 	} else{
							niSamples = result.getSampleList();				
						}
						List<VolumeSample> samples = new ArrayList<VolumeSample>();
						for(NIVolumePerformanceSampleData niSample: niSamples) {
							VolumeSample	sample = new VolumeSample(niSample);
							samples.add(sample);
						}
						map.put(niHostNameID, samples);
					 }
					 else{
						 log.log(CLASSNAME, "queryHostSamples", "Failed to query Host sample, return code = " + Integer.toHexString(result.getCode()));
						 InternalException cex = ESSNIUtils.createInternalException(result);
						 log.logError(CLASSNAME, "queryHostSamples", cex);
					 }
			 }
		 }  catch(NIUnsupportedException exc) {
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, "queryHostSamples", cex);
		 } catch (NIServerException exc) {
			 InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			 log.logError(CLASSNAME, "queryHostSamples", cex);
		 }	 
		log.logExit(CLASSNAME, "queryHostSamples");
		return map;
	}
	
	/**
	 * Per-LSS performance samples converted to LSSSample and keyed by LSS ID; failed results and
	 * service exceptions are logged and the map gathered so far is returned.
	 */
	public Map<NILSSID, List<LSSSample>> queryLSSSamples(NILSSID[] niLSSIDs,	StorageImageContainer container, Calendar from, Calendar to, NIVolumePerfQueryInterval interval) {
		String method = "queryLSSSamples";
		log.logEntry(CLASSNAME, "queryLSSSamples");
		Map<NILSSID, List<LSSSample>> map = new HashMap<NILSSID, List<LSSSample>>();
		NIServices niServices = container.getNIServices();
		NIPerformanceService niPerformanceService = niServices.getPerformanceService();
		NIESSID essID = (NIESSID)container.getNIResourceID();
		 try {
			 // One request covers every LSS in the array; each result is handled on its own.
			 NILSSSamplesResult[] lssSamplesResult = niPerformanceService.getVolumePerformanceSamplesByLSS(essID,null,null,niLSSIDs,interval);
			 ESSNIUtils.checkForNullResults(lssSamplesResult);
			 for (NILSSSamplesResult result: lssSamplesResult){
				 ESSNIUtils.checkForNull(result);
				 if (result.isSuccessful()){
					 	NILSSID niLssID = result.getLSSID();
						List<NILSSPerformanceSampleData> niSamples = result.getSampleList();				
						if(niSamples==null) return map;
						int size = (niSamples!=null) ?  niSamples.size():0  ;
						log.log(CLASSNAME, "queryLSSSamples", "Got "+size+" samples for lss "+niLssID);
						List<LSSSample> samples = new ArrayList<LSSSample>();
						for(NILSSPerformanceSampleData niSample: niSamples) {
							LSSSample sample = new LSSSample(niSample);
							samples.add(sample);
						}
						map.put(niLssID, samples);
					 }
					 else{
						 log.log(CLASSNAME, "queryLSSSamples", "Failed to query LSS sample, return code = " + Integer.toHexString(result.getCode()));
						 InternalException cex = ESSNIUtils.createInternalException(result);
						 log.logError(CLASSNAME, "queryLSSSamples", cex);
					 }
			 }
		 }  catch(NIUnsupportedException exc) {
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, "queryLSSSamples", cex);
		 } catch (NIServerException exc) {
			 InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			 log.logError(CLASSNAME, "queryLSSSamples", cex);
		 }	 
		log.logExit(CLASSNAME, "queryLSSSamples");
		return map;
	}
	
	/**
	 * Fetches one averaged sample list across the given hosts as a single result. The list is
	 * stored under a null key, so the map has at most one entry, and a failure leaves it empty.
	 */
	public Map<NIHostName, List<VolumeSample>> queryHostAverageSamples(NISCSIHostName[] niHostNames,StorageImageContainer container, Calendar from, Calendar to, NIVolumePerfQueryInterval interval) {
		String method = "queryHostAverageSamples";
		log.logEntry(CLASSNAME, "queryHostAverageSamples");
		Map<NIHostName, List<VolumeSample>> map = new HashMap<NIHostName, List<VolumeSample>>();
		NIServices niServices = container.getNIServices();
		NIPerformanceService niPerformanceService = niServices.getPerformanceService();
		NIESSID essID = (NIESSID)container.getNIResourceID();
		 try {
			 NIHostVolPerfAverageSampleResult hostSamplesResult = niPerformanceService.getVolumePerformanceAverageSamplesByHost(essID,null,null,(NIHostName[])niHostNames,interval);
			 ESSNIUtils.checkForNull(hostSamplesResult);
			 ESSNIUtils.checkForNull(hostSamplesResult);
				 if (hostSamplesResult.isSuccessful()){
					 		NIHostName niHostName =null;
							List<NIVolumePerformanceSampleData> niSamples = hostSamplesResult.getSampleList();				
							if(niSamples==null) return map;
							int size = (niSamples!=null) ?  niSamples.size():0  ;
							log.log(CLASSNAME, "queryHostAverageSamples", "Got "+size+" samples for averagehost "+niHostName);
							List<VolumeSample> samples = new ArrayList<VolumeSample>();
							for(NIVolumePerformanceSampleData niSample: niSamples) {
								VolumeSample	sample = new VolumeSample(niSample);
								samples.add(sample);
							}
							map.put(niHostName, samples);
					 }
					 else{
						 log.log(CLASSNAME, "queryHostAverageSamples", "Failed to query LSSAverage sample, return code = " + Integer.toHexString(hostSamplesResult.getCode()));
						 InternalException cex = ESSNIUtils.createInternalException(hostSamplesResult);
						 log.logError(CLASSNAME, "queryHostAverageSamples", cex);
					 }
			 }
		 catch(NIUnsupportedException exc) {
					InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
					log.logError(CLASSNAME, "queryHostAverageSamples", cex);
				 } catch (NIServerException exc) {
					 InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
					 log.logError(CLASSNAME, "queryHostAverageSamples", cex);
				 }
		 
			log.logExit(CLASSNAME, "queryHostAverageSamples");
			return map;

	}
	
	/**
	 * LSS counterpart of the host average query: one averaged result, stored under a null key,
	 * giving at most one entry.
	 */
	public Map<NILSSID, List<LSSSample>> queryLSSAverageSamples(NILSSID[] niLSSIDs,	StorageImageContainer container, Calendar from, Calendar to, NIVolumePerfQueryInterval interval) {
		String method = "queryLSSAverageSamples";
		log.logEntry(CLASSNAME, "queryLSSAverageSamples");
		Map<NILSSID, List<LSSSample>> map = new HashMap<NILSSID, List<LSSSample>>();
		NIServices niServices = container.getNIServices();
		NIPerformanceService niPerformanceService = niServices.getPerformanceService();
		NIESSID essID = (NIESSID)container.getNIResourceID();
		 try {
			 NILSSAverageSampleResult lssSamplesResult = niPerformanceService.getVolumePerformanceAverageSamplesByLSS(essID,null,null,niLSSIDs,interval);
			 ESSNIUtils.checkForNull(lssSamplesResult);
			 ESSNIUtils.checkForNull(lssSamplesResult);
				 if (lssSamplesResult.isSuccessful()){
					 	NILSSID niLssID = null;
							List<NILSSPerformanceSampleData> niSamples = lssSamplesResult.getSampleList();				
							if(niSamples==null) return map;
							int size = (niSamples!=null) ?  niSamples.size():0  ;
							log.log(CLASSNAME, "queryLSSAverageSamples", "Got "+size+" samples for averagelss "+niLssID);
							List<LSSSample> samples = new ArrayList<LSSSample>();
							for(NILSSPerformanceSampleData niSample: niSamples) {
								LSSSample sample = new LSSSample(niSample);
								samples.add(sample);
							}
							map.put(niLssID, samples);
					 }
					 else{
						 log.log(CLASSNAME, "queryLSSAverageSamples", "Failed to query LSSAverage sample, return code = " + Integer.toHexString(lssSamplesResult.getCode()));
						 InternalException cex = ESSNIUtils.createInternalException(lssSamplesResult);
						 log.logError(CLASSNAME, "queryLSSAverageSamples", cex);
					 }
			 }
		 catch(NIUnsupportedException exc) {
					InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
					log.logError(CLASSNAME, "queryLSSAverageSamples", cex);
				 } catch (NIServerException exc) {
					 InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
					 log.logError(CLASSNAME, "queryLSSAverageSamples", cex);
				 }
		 
			log.logExit(CLASSNAME, "queryLSSAverageSamples");
			return map;

	}
	
	/**
	 * Volume counterpart of the average queries: one averaged result stored under a null key,
	 * giving at most one entry.
	 */
	public Map<NIVolumeID, List<VolumeSample>> queryVolumeAverageSamples(NIVolumeID[] niVolumeIDs,	StorageImageContainer container, Calendar from, Calendar to, NIVolumePerfQueryInterval interval) {
		String method = "queryVolumeAverageSamples";
		log.logEntry(CLASSNAME, "queryVolumeAverageSamples");
		Map<NIVolumeID, List<VolumeSample>> map = new HashMap<NIVolumeID, List<VolumeSample>>();
		NIServices niServices = container.getNIServices();
		NIPerformanceService niPerformanceService = niServices.getPerformanceService();
		NIESSID essID = (NIESSID)container.getNIResourceID();
		 try {
			 NIVolumeAverageSampleResult volumeSamplesResult = niPerformanceService.getVolumePerformanceAverageSamples(essID,null ,null ,niVolumeIDs,interval);
			 ESSNIUtils.checkForNull(volumeSamplesResult);
			 ESSNIUtils.checkForNull(volumeSamplesResult);
				 if (volumeSamplesResult.isSuccessful()){
					 	NIVolumeID niVolumeID = null;
							List<NIVolumePerformanceSampleData> niSamples = volumeSamplesResult.getSampleList();				
							if(niSamples==null) return map;
							int size = (niSamples!=null) ?  niSamples.size():0  ;
							log.log(CLASSNAME, "queryVolumeAverageSamples", "Got on queryVolumeAverageSamples"+size );
							List<VolumeSample> samples = new ArrayList<VolumeSample>();
							for(NIVolumePerformanceSampleData niSample: niSamples) {
								VolumeSample sample = new VolumeSample(niSample);
								samples.add(sample);
							}
							map.put(niVolumeID, samples);
					 }
					 else{
						 log.log(CLASSNAME, "queryVolumeAverageSamples", "Failed to query VolumeAverage sample, return code = " + Integer.toHexString(volumeSamplesResult.getCode()));
						 InternalException cex = ESSNIUtils.createInternalException(volumeSamplesResult);
						 log.logError(CLASSNAME, "queryVolumeAverageSamples", cex);
					 }
			 }
		 catch(NIUnsupportedException exc) {
					InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
					log.logError(CLASSNAME, "queryVolumeAverageSamples", cex);
				 } catch (NIServerException exc) {
					 InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
					 log.logError(CLASSNAME, "queryVolumeAverageSamples", cex);
				 }
		 
			log.logExit(CLASSNAME, "queryVolumeAverageSamples");
			return map;

	}
	
	/**
	 * Counts FC security logins over the given I/O ports: one query covers all ports, then the
	 * four per-port counts are summed into the bean. A service exception is logged, and the bean
	 * is returned without these setters having been called.
	 */
	public LoginCountsBean getEncryptionLogins(StorageImageContainer container, int[] ids) {
		LoginCountsBean ret = new LoginCountsBean();
		String method = "getEncryptionLogins";
		log.logEntry(CLASSNAME, "getEncryptionLogins", "Number of IOPorts: "+ids.length);

		 try {
			 int securityRemote = 0;
			 int securityCapable = 0;
			 int securityLink = 0;
			 int securityEncryption = 0;
			
			 NIServices niServices = container.getNIServices();
			 NIPerformanceService niPerformanceService = niServices.getPerformanceService();
			 NIESSID essID = (NIESSID)container.getNIResourceID();
			 
			 // Port IDs are built in input order; an empty ID array produces an empty query.
			 NIIOPortID[] niPorts = new NIIOPortID[ids.length];
			 for(int i=0; i < ids.length; i++){
				 NIIOPortID niportid = new NIIOPortID(essID, ids[i]);
				 niPorts[i] = niportid;
			 }
					 	
			 NIPortPerformanceResult[] results = niPerformanceService.queryIOPortPerformance(niPorts);
			 log.log(CLASSNAME, "getEncryptionLogins", "Got " + results.length + " ports on getEncryptionLogins");

			  // Counts are summed as ints across all results; e.g. two ports with 3 and 4 remote
			  // logins give 7.
			  for (NIPortPerformanceResult result : results) {
				  securityRemote += result.getFCSecurityRemoteLogins();
				  securityCapable += result.getFCSecurityRemoteLoginsSecurityCapable();
				  securityLink += result.getFCSecurityRemoteLoginsLinkAuthenticated();
				  securityEncryption += result.getFCSecurityRemoteLoginsEncryptionEndpoint();
				  log.log(CLASSNAME, "getEncryptionLogins", "Get NIIOPORT " 
						  + result.getIOPort()+ " with counts: " +
						  result.getFCSecurityRemoteLogins() + ", " +
						  result.getFCSecurityRemoteLoginsSecurityCapable() + ", " +
						  result.getFCSecurityRemoteLoginsLinkAuthenticated() + ", " +
						  result.getFCSecurityRemoteLoginsEncryptionEndpoint());
			}
			 
				 // The totals are written only after every result has been summed, so the bean
				 // never holds a partial sum.
				 ret.setCurrentLogins(securityRemote);
				 ret.setSecurityCapableLogins(securityCapable);
				 ret.setAuthenticatedLogins(securityLink);
				 ret.setEncryptionsLogins(securityEncryption);
		 }  catch(NIUnsupportedException exc) {
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, "getEncryptionLogins", cex);
		 } catch (NIServerException exc) {
			 InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			 log.logError(CLASSNAME, "getEncryptionLogins", cex);
		 }	 
		log.logExit(CLASSNAME, "getEncryptionLogins");
		return ret;
	}
}
