package com.ibm.gem.logic.performance;

import com.ibm.evo.events.PollingManager;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.msg.Bundles;
import com.ibm.evo.rpc.RPCResponse;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.HardwareResourceManager;
import com.ibm.gem.cache.PerformanceSampleManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants.StorageType;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.cache.resource.performance.PoolMigrationSample;
import com.ibm.gem.cache.resource.performance.PortSample;
import com.ibm.gem.cache.resource.performance.RankSample;
import com.ibm.gem.cache.resource.performance.Sample;
import com.ibm.gem.cache.resource.performance.Sample.MetricIntervalType;
import com.ibm.gem.cache.resource.performance.Sample.MetricType;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.essni.ESSNIAdapter;
import com.ibm.gem.essni.ESSNIAdapter_Performance;
import com.ibm.gem.essni.ESSNIAdapter_StorageComplex;
import com.ibm.gem.events.EasyTierDataUpdateEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.export.CSV;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.performance.beans.DataRequestBean;
import com.ibm.gem.logic.performance.beans.DataResponseBean;
import com.ibm.gem.logic.performance.beans.IOPortErrorsBean;
import com.ibm.gem.logic.performance.beans.RefreshDataRequestBean;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.PerformanceUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Logic for the performance chart
 */
public class PerformanceRPC extends BaseLogic {

	private static final GemLogger	log				= GemLogUtilities.getGemLogger();
	private static final String		CLASSNAME		= PerformanceRPC.class.toString();
	public static final int			MAX_OBJECTS_IN_ALERTING_POINT	= 6;
	/**
	 * Suffix of the per-user persistent data key that holds chart favorites.
	 */
	public static final String		PERF_FAVORITES	= "PerformanceFavorites";

	/**
	 * Retrieves the performance data points from the lastX time of each request up to the current time.
	 *
	 * @param dataIn             The refresh requests. The lastX value of each request is used as its start time.
	 * @param metricIntervalType The metric interval type of the collected data.
	 * 
	 * @return             A Json HashMap where each key is the lineName and
	 *                     the value is another HashMap with 2 fields:
	 *                     data - An array of sample values. A sample value contains a HashMap with 2 fields:
	 *                             x - The absolute time of the sample value, measured as milliseconds since 1970-01-01T00:00:00Z.
	 *                             y - The metric value of the sample at this point.
	 *                     lastX - The x value of the last data point in this data set. 
	 *                     If no data point is returned then lastX is the start time of the first request.
	 */
	@SuppressWarnings( { "unchecked", "rawtypes" })
	@AuthRPCMethod
	public static HashMap<String, HashMap<String, Object>> refreshData( RefreshDataRequestBean[] dataIn,
						MetricIntervalType metricIntervalType ) {
		// Each refresh request becomes a one-element domain, so getData uses lastX as the start
		// and now as the end.
		DataRequestBean[] reqBeans = new DataRequestBean[dataIn.length];
		int i = 0;
		for (RefreshDataRequestBean reqObj : dataIn) {
			DataRequestBean b = new DataRequestBean();
			//convert lastX to domain, lastX already includes the start time
			b.setDomain(new long[] {reqObj.getLastX()});
			b.setGranularity(reqObj.getGranularity());
			b.setLineName(reqObj.getLineName());
			b.setMetricId(reqObj.getMetricId());
			b.setObjectId(reqObj.getObjectId());
			b.setObjectIds(reqObj.getObjectIds());
			b.setObjectType(reqObj.getObjectType());
			reqBeans[i++] = b;
		}
		HashMap<String, HashMap<String, Object>> result = new HashMap<String, HashMap<String, Object>>();
		// An empty request array returns an empty map without querying anything.
		if (reqBeans.length > 0) {	
			// The first request's lastX is the fallback for every line that returns no points.
			Date startTime = new Date(reqBeans[0].getDomain()[0]);	
			// excludeStartTime is true so the point at lastX, which the client already holds, is
			// not returned again.
			List<DataResponseBean> dataOut = getData(reqBeans, metricIntervalType, true);
			for( DataResponseBean b : dataOut ) {
				HashMap<String, Object> respObj = new HashMap<String, Object>();
				ArrayList<Map> points = (ArrayList<Map>)b.getData();
				respObj.put("data", points);
				//get set lastX = last data point
				long lastX = 0;
				if (points.isEmpty()) {
					//get set lastX = min startTime
					lastX = startTime.getTime();
				} else {
					Map<String,Object> lastPoint = (Map<String,Object>)points.get(points.size() - 1);	
					lastX = (Long)lastPoint.get("x");
				}
				respObj.put("lastX", lastX);
				// Responses are keyed by line name; a later response with the same name replaces
				// the earlier one.
				result.put(b.getLineName(), respObj);
			}
		}
		return result;
	}

	/**
	 * Retrieves the one-minute-per-week data points.
	 * 
	 * @param   dataIn 			input requests
	 *  
	 * @return 					A Json object array of responses.
	 *     					    Each response is a Json hash with key-value pairs.
	 * 							Mandatory key-values for all metrics.
	 * 								data          - An array of sample values
	 * 								lineName      - The requested line name
	 * 								firstX        - The first absolute time of this data set. 
	 *                                  In milliseconds since 1970-01-01T00:00:00Z
	 * 								lastX         - The last absolute time of this data set. 
	 * 									In milliseconds since 1970-01-01T00:00:00Z
	 * 								granularity   - The requested data interval granularity.
	 * 								                        
	 */
	@AuthRPCMethod
	public static Object[] getData( DataRequestBean[] dataIn ) {	
		// Uses the one-minute-per-week interval and keeps points that fall exactly at the start
		// time.
		List<DataResponseBean> dataOut = getData( dataIn, MetricIntervalType.oneMinutePerWeek, false );		
		return dataOut.toArray();
	}

	/**
	 * Retrieves the data points for the metric of the specified interval type.
	 *
	 * @param   dataIn 			      		input requests
	 * @param   metricIntervalType 			The metric interval type of the requested data
	 *                                      
	 * @return 					A Json object array of responses.
	 *     					    Each response is a Json hash with key-value pairs.
	 * 							Mandatory key-values for all metrics.
	 * 								data          - An array of sample values
	 * 								lineName      - The requested line name
	 * 								firstX        - The first absolute time of this data set. 
	 *                                  In milliseconds since 1970-01-01T00:00:00Z
	 * 								lastX         - The last absolute time of this data set. 
	 * 									In milliseconds since 1970-01-01T00:00:00Z
	 * 								granularity   - The requested data interval granularity.
	 *                          								                        
	 */
	@AuthRPCMethod
	public static Object[] getData( DataRequestBean[] dataIn, MetricIntervalType metricIntervalType ) {	

		List<DataResponseBean> dataOut = getData( dataIn, metricIntervalType, false );		
		return dataOut.toArray();
	}

	/*
	 * Retrieves performance sample data based on the request provided for the supplied
	 * metricIntervalType. 
	 */
	private static List<DataResponseBean> getData( DataRequestBean[] dataIn, MetricIntervalType metricIntervalType, boolean excludeStartTime ) {	
		String method = "getData";
		log.logPerformance( CLASSNAME, method, "ENTER DataRequestBean[]. DataIn:'" + dataIn.toString() + 
						"', metricIntervalType:'" + metricIntervalType  + "',excludeStartTime:'" + excludeStartTime + "'.");
		ArrayList<DataResponseBean> dataOut = new ArrayList<DataResponseBean>();
		// Retrieve the storage image, this is used to find the volume
		StorageImage image = getDefaultStorageImage(null);
		if (image == null) {
			return dataOut;
		}

		StorageImageContainer container = image.getStorageImageContainer();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
		ESSNIAdapter_Performance adapter = BaseLogic.getAdapter(container).getPerformance();
		// Maintain a map that keeps the collection of samples retrieved so only have to make one 
		// query per resource per metric.
		Map<String, List<Sample>> samplesByKey = new HashMap<String, List<Sample>>();
		String sampleKey = null;
		List<Sample> samples = null;
		List<Sample> samplesCapacity = null;

		HashMap<MetricType,Boolean> yearValidMetric = new HashMap<MetricType,Boolean>();
 		yearValidMetric.put(MetricType.capacity_allocated, true);
 		yearValidMetric.put(MetricType.capacity_total, true);

 		// The type of the first request decides for the whole array: volume, lss and host requests
 		// all go through the batched NI query. The array must hold at least one request.
 		if(dataIn[0].getObjectType().equals("volume") || dataIn[0].getObjectType().equals("lss") || dataIn[0].getObjectType().equals("host"))
		{
			return querySampleData(dataIn, sampleManager, metricIntervalType);
		}

		for( DataRequestBean d : dataIn ) {
			log.logPerformance( CLASSNAME, method, "Data sample: {" + d.toString() + "}");

			// Determine the metric type
			MetricType metricType = MetricType.valueOf( d.getMetricId() );

			Date sTime;
			// Get the time domain for the metric
			// If not defined we query the samples from a fixed period before the current time
			switch(metricIntervalType) {
			case oneHourPerYear:
				// Without a domain, the start defaults to 525600000 ms (146 hours) before now for
				// hourly-per-year data and to 7980000 ms (133 minutes) before now otherwise. A
				// one-element domain sets only the start.
				sTime = (d.getDomain().length != 0) ? new Date( d.getDomain()[0]) : new Date(System.currentTimeMillis() - 525600000L);
				break;
			default:
				sTime = (d.getDomain().length != 0) ? new Date( d.getDomain()[0]) : new Date(System.currentTimeMillis() - 7980000L);
				break;
			}

			// Only a two-element domain sets the end; otherwise the end is now.
			Date eTime = (d.getDomain().length == 2) ? new Date( d.getDomain()[1] ) : new Date();
			log.logPerformance( CLASSNAME, method, "Time period to ve retrieved: startTime:'" + sTime.getTime() + "', endTime:'" + 
					eTime.getTime() + "'.");

			DataResponseBean response = null;
			if (d.getObjectId() == null) {
				// Case where the request is for a list of object ids.
				String[] ids = d.getObjectIds();
				// Empty or null ids are only logged. Processing continues and produces a response
				// with no points and zeroed time fields.
				if (ids != null && ids.length == 0) {
					log.logPerformance( CLASSNAME, method, "No objects provided in the request, front-end requested all objects, not supported for 8K" );
				} else if (ids == null) {
					//could be an error condition
					log.logPerformance( CLASSNAME, method, "ERROR. No objects provided in the request; both objectID and objectIds are null" );
				}

				//response from each objectID is stored here				
				DataResponseBean bean = new DataResponseBean();
				DataResponseBean responseTotal = new DataResponseBean();
				ArrayList<DataResponseBean> objResponses = new ArrayList<DataResponseBean>();
				ArrayList<Map<String, Object>> arrayTotals = new ArrayList<Map<String, Object>>();

				/* objData has the data aggregated across all the object Ids
				 */
				ArrayList<HashMap<String, Object>> objData = new ArrayList<HashMap<String,Object>>();
				/* 1. Get the samples for each id
				 * 2. Get the datapoints for each samples list													
				 * 3. Get the avg value using original samples from step 2	*/								
				if (ids != null) {
					for (String id : ids) {
						// See if we have already retrieved the samples from the cache for this resource and metric.
						sampleKey = d.getObjectType() + id + metricType;
						if( samplesByKey.containsKey(sampleKey) ) {
							samples = samplesByKey.get(sampleKey);
						} else {
							// Retrieve the samples from the cache.
							samples = PerformanceUtils.getSamples(sampleManager, d.getObjectType(), id,
									metricType, metricIntervalType, sTime, eTime, container, adapter, null, null);
							samplesByKey.put(sampleKey, samples);
						}
						// Data points at the start time are dropped when excludeStartTime is set
						bean = getSampleDataPoints(samples, sTime, eTime,
								d.getGranularity(), metricType, metricIntervalType, excludeStartTime, true, false);

						//bean.data has the datapoints for the current objectID
						HashMap<String, Object> m = new HashMap<String, Object>();
						// Each entry pairs an object id with its points. The points were built
						// with keepSamples set because computeAverageValues reads each point's
						// sampleList; it also sorts and consumes these lists.
						m.put("id", id);
						m.put("data", bean.getData());
						objData.add(m);
						objResponses.add(bean);
					}	
				}

				//set last,first,granularity etc on response									
				response = setResponseValues(objResponses, response);	
				//now using objData, compute the set of average datapoints
				List averageData =  new ArrayList<Object>(computeAverageValues( objData, d.getGranularity(), metricType, d.getThresholds() ) );
				response.setData(averageData);
				// The requested granularity overrides the value copied from the first object
				// response.
				response.setGranularity( d.getGranularity() );
			}
			else{
				// See if we have already retrieved the samples from the cache for this resource and metric.
				sampleKey = d.getObjectType() + d.getObjectId() + metricType;
				if( samplesByKey.containsKey(sampleKey) ) {
					samples = samplesByKey.get(sampleKey);
				} else {
					// Retrieve the samples from the cache.
					samples = PerformanceUtils.getSamples(sampleManager, d.getObjectType(), d.getObjectId(),
							metricType, metricIntervalType, sTime, eTime, container, adapter, null, null);
					samplesByKey.put(sampleKey, samples);
				}
					response = getSampleDataPoints(samples, sTime, eTime,
							d.getGranularity(), metricType, metricIntervalType, excludeStartTime, false, false);
			}


			// Every response, single or averaged, takes the request's line name; the client
			// matches responses to lines by it.
			response.setLineName( d.getLineName() );

			dataOut.add(response);
			log.logPerformanceDebug( CLASSNAME, method, d.getLineName() + " {" + response.toString() + "}");
		}

		log.logPerformance( CLASSNAME, method, "EXIT DataRequestBean[]");
		return dataOut;
	}

	/**
	 * Batched path for volume, lss and host requests. Samples for all requested ids come back from
	 * one NI call, keyed by resource ID, and each request line then picks its matching entry.
	 */
	private static List<DataResponseBean> querySampleData(DataRequestBean[] dataIn, PerformanceSampleManager sampleManager, MetricIntervalType metricIntervalType) {

		StorageImage image = getDefaultStorageImage(null);
		StorageImageContainer container = image.getStorageImageContainer();
		ESSNIAdapter_Performance adapter = BaseLogic.getAdapter(container).getPerformance();
		ArrayList<DataResponseBean> dataOut = new ArrayList<DataResponseBean>();
		MetricType metricType2 = MetricType.valueOf( dataIn[0].getMetricId() );
		NIVolumeID lastniVolume = null;

		//map of host names to host ids for object type "host"
		Map<String, String> hostNames = null;
		hostNames = new HashMap<String, String>();
		HostSystem host = null;
		int hostCount = 0;

		//to remove duplicate
		Map<String, Boolean> inserts = new HashMap<String, Boolean>();	

		//prepare for metrics
		Sample.MetricType[] metrics = new Sample.MetricType[dataIn.length];
		int count = 0;
		String[] ids;

		// When the first request carries objectIds, those ids are used, and the per-request loop
		// that fills metrics and the host map does not run.
		if(dataIn[0].getObjectId() == null)
		{
			ids = dataIn[0].getObjectIds();
		}else{
			ids = new String[dataIn.length];			
			for( DataRequestBean d : dataIn ) {				
				ids[count] = d.getObjectId();			
				metrics[count] = Sample.MetricType.valueOf( d.getMetricId() );
				//populate host map
				if(d.getObjectType().equals("host"))
				{							
					// Host ids must parse as int and the host must exist in the container. The map
					// goes from name to id because the NI result key carries the host name, not
					// the id.
					host = container.getHost(Integer.parseInt(ids[count]));
					hostNames.put( host.getName(), ids[count]);
				}
				count++;
			}		
		}

		Map<NIResourceID, List<Sample>> samples = PerformanceUtils.getSamplesfromNI(sampleManager, dataIn[0].getObjectType(), null, metricType2, metricIntervalType,
				new Date(System.currentTimeMillis() - 7980000L), new Date(System.currentTimeMillis() - 7980000L), container, adapter, ids, metrics);

		DataResponseBean response = new DataResponseBean();
		for( DataRequestBean d : dataIn ) {
			// Every entry is converted with fromNI set, so the dates passed here do not filter
			// anything; all returned samples become points.
			for (Map.Entry<NIResourceID, List<Sample>> entry : samples.entrySet()) {				
				// Request the data granularity the client requested
				response = getSampleDataPoints(entry.getValue(), new Date(System.currentTimeMillis() - 7980000L), new Date(), d.getGranularity(), 
						Sample.MetricType.valueOf( d.getMetricId() ), MetricIntervalType.oneMinutePerWeek, false, false, true);

				//Some time NI does not get results, allow entry.getKey() to be null;
				String objID = null;
				String host_name = null;
				switch (d.getObjectType()) {
				case "volume":
					// A null key is let through and yields a null objID.
					objID = (entry.getKey() != null) ? Volume.getVolumeAddressText((NIVolumeID)entry.getKey()) : null;					
				break;
				case "lss":
					objID = (entry.getKey() != null) ? LSS.getSerialLSSAddressText((NILSSID)entry.getKey() ): null;
					// Only the part after the first ':' of the serial LSS address is compared with
					// the requested id.
					objID = (objID != null) ? objID.split(":")[1]: null;
				break;
				case "host":
					// The host name is the text after the first '/' of the key's string form. It
					// is turned back into the requested id through the host map built above.
					host_name = (entry.getKey() != null) ? entry.getKey().toString().split("/")[1]: null;
					objID = (host_name != null) ? hostNames.get(host_name) : null;
				break;
				}

				// A request without an objectId accepts any entry. A request with one accepts only
				// an entry that maps to the same id, or an entry with no id at all.
				if(d.getObjectId() == null)
					response.setLineName( d.getLineName() );
				else if (d.getObjectId().equals(objID) || objID == null)
						response.setLineName( d.getLineName() );
				// At most one response is kept per line name: the first entry that got a line name
				// is added and later ones are dropped. A response whose line name was never set
				// never enters the output.
				if (inserts.get(d.getLineName()) == null && response.getLineName() != null){
					inserts.put(response.getLineName(), true);
					dataOut.add(response);			
				}												
			}
			hostCount++;
		}
		return dataOut;
	}

	/**
	 * Provides for getting the names for the specified object type and their object Ids in the current user's locale.
	 *
	 * @param    objectIds        - An Array of object Ids.
	 * @param    objectCategory   - The category of the provided object Ids. Valid types are system, pool, volume, host, lss, rank.
	 *
	 * @return                    - A Collection of Maps where each Map has the following:
	 *                              id       - The provided object Id.
	 *                              name     - The name for the object in the user's current locale. If the name cannot be found the 
	 *                                         the id is returned.
	 */
	@SuppressWarnings("unchecked")
	@AuthRPCMethod
	@Deprecated
	public static Collection<HashMap<String, String>> getObjectNames( String[] objectIds, String objectCategory ) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// Unknown categories and objects that cannot be resolved fall back to the id as name. Pool
		// and host ids must parse as integers, or Integer.valueOf throws NumberFormatException.
		for (int i = 0; i < objectIds.length; i++) {
			HashMap<String, String> m = new HashMap<String, String>();
			m.put("id", objectIds[i]);

			String name = null;
			if ("system".equals(objectCategory)) {
				name = getSystemObjectName();
			}
			else if ("pool".equals(objectCategory)) {
				name = getPoolObjectName( objectIds[i] );
			}
			else if ("volume".equals(objectCategory)) {
				name = getVolumeObjectName( objectIds[i] );
			}
			else if ("host".equals(objectCategory)) {
				name = getHostObjectName( objectIds[i] );
			}
			else if ("lss".equals(objectCategory)) {
				name = getLSSObjectName( objectIds[i] );
			}
			else if ("rank".equals(objectCategory)) {
				// A rank name is the id with an "MA" prefix; no lookup is done.
				name = "MA" + objectIds[i];
			}
			if (name == null) {
				name = objectIds[i];
			}
			m.put("name", name);
			list.add(m);
		}
		return list;
	}

	/**
	 * Provides for getting the names of and the storage type for the specified object type and their object Ids in the current user's locale.
	 *
	 * @param    objectIds        - An Array of object Ids.
	 * @param    objectCategory   - The category of the provided object Ids. Valid types are system, pool, volume, host, lss, rank.
	 *
	 * @return                    - A Collection of Maps where each Map has the following:
	 *                              id       - The provided object Id.
	 *                              name     - The name for the object in the user's current locale. If the name cannot be found the 
	 *                                         the id is returned.
	 *                              storageType - The storage type of the object.
	 */
	@SuppressWarnings("unchecked")
	@AuthRPCMethod
	public static Collection<HashMap<String, Object>> getObjectDetails( String[] objectIds, String objectCategory ) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < objectIds.length; i++) {
			HashMap<String, Object> m = new HashMap<String, Object>();
			m.put("id", objectIds[i]);

			String name = null;
			// storageType stays none for system, host, lss and unknown categories. Pool, volume
			// and rank lookups report unknown when the object is not found.
			StorageType storageType = StorageType.none;
			if ("system".equals(objectCategory)) {
				name = getSystemObjectName();
			}
			else if ("pool".equals(objectCategory)) {
				name = getPoolObjectName( objectIds[i] );
				storageType = getPoolObjectStorageType( objectIds[i] );
			}
			else if ("volume".equals(objectCategory)) {
				name = getVolumeObjectName( objectIds[i] );
				// Retrieve the storage type for this volume.
				storageType = getVolumeObjectStorageType( objectIds[i] );
			}
			else if ("host".equals(objectCategory)) {
				name = getHostObjectName( objectIds[i] );
			}
			else if ("lss".equals(objectCategory)) {
				name = getLSSObjectName( objectIds[i] );
			}
			else if ("rank".equals(objectCategory)) {
				name = "MA" + objectIds[i];
				// Retrieve the storage type for this rank.
				storageType = getRankObjectStorageType( objectIds[i] );
			}
			if (name == null) {
				name = objectIds[i];
			}
			m.put("name", name);
			m.put("storageType", storageType);
			list.add(m);
		}
		return list;
	}

	private static String getSystemObjectName() {
		StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
		StorageImage image = imageContainer.getStorageImage();
		return image.getNickname();
	}

	private static String getPoolObjectName( String objectId ) {
		String name = null;
		int poolNumber = Integer.valueOf( objectId );
		StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
		ExtentPool pool = imageContainer.getExtentPool( poolNumber );
		if( pool != null ) {
			name = pool.getNickname();
		}
		return name;
	}

	private static StorageType getPoolObjectStorageType( String objectId ) {
		StorageType storageType = StorageType.unknown;
		int poolNumber = Integer.valueOf( objectId );
		StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
		ExtentPool pool = imageContainer.getExtentPool( poolNumber );
		if( pool != null ) {
			storageType = pool.getStorageType();
		}
		return storageType;
	}

	private static StorageType getRankObjectStorageType( String objectId ) {
		StorageType storageType = StorageType.unknown;
		int arrayID = Integer.valueOf( objectId );
		StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
		ManagedArray array = imageContainer.getManagedArray( arrayID );
		if( array != null ) {
			storageType = array.getStorageType();
		}
		return storageType;
	}

	private static String getVolumeObjectName( String objectId ) {
		// The id is the fallback name when the volume is not in the container.
		String name = objectId;
		String volumeNumber = objectId;
		StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
		Volume volume = imageContainer.getVolume( volumeNumber );
		if( volume != null ) {
			name = volume.getName();
		}
		return name;
	}

	private static StorageType getVolumeObjectStorageType( String objectId ) {
		StorageType storageType = StorageType.unknown;
		String volumeNumber = objectId;
		StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
		Volume volume = imageContainer.getVolume( volumeNumber );
		if( volume != null ) {
			storageType = volume.getStorageType();
		}
		return storageType;
	}

	private static String getHostObjectName( String objectId ) {
		String name = objectId;
		int hostID = Integer.valueOf(objectId);
		StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
		HostSystem host = imageContainer.getHost( hostID );
		if( host != null ) {
			name = host.getName();
		}
		return name;
	}

	private static String getLSSObjectName( String objectId ) {
		String name = objectId;
		String LSSNumber = objectId;
		StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
		LSS LSS1 = imageContainer.getLSS( LSSNumber );
		if( LSS1 != null ) {
			name = LSS1.getName();
		}
		return name;
	}

	@AuthRPCMethod
	public static long nextLong(long n) {
		// Returns a value in [0, n). An n below 1 is treated as 1, which always yields 0.
		Random rng = new Random();
		if( n < 1){ n = 1; } // n must be positive for the modulo below
		long bits, val;
		do {
			// The shift pair clears the sign bit, leaving a non-negative 63-bit value.
			bits = (rng.nextLong() << 1) >>> 1;
			// Values from the last incomplete block of n are rejected so every remainder is
			// equally likely. In that block bits - val + (n - 1) exceeds Long.MAX_VALUE and wraps
			// negative, which sends the loop round again. For n = 10, a bits value whose block of
			// ten would run past Long.MAX_VALUE is drawn again.
			val = bits % n;
		} while (bits-val+(n-1) < 0L);
		return val;
	}

	/**
	 * Retrieves the data points from samples between startTime and endTime for metricType. If the average
	 * sample interval is smaller than requestedInterval the samples are aggregated per requested interval.
	 */
	private static <T> DataResponseBean getSampleDataPoints( List<Sample> samples, Date startTime, Date endTime, 
					long requestedInterval, MetricType metricType, MetricIntervalType metricIntervalType, boolean excludeStartTime, boolean keepSamples, boolean fromNI) {

		String method = "getSampleDataPoints";
		log.logPerformance( CLASSNAME, method, "ENTRY" );
		log.logPerformance( CLASSNAME, method, "startTime=" + startTime +
				", endTime=" + endTime + ", requestedInteval=" + requestedInterval +
				", metricType=" + metricType);

		// Make sure the start/end time values are valid 
		if( startTime.after(endTime) ) {
			// Reversed start and end are swapped rather than rejected, so the range check below
			// always sees start <= end.
			Date newStartTime = new Date(endTime.getTime());
			endTime = startTime;
			startTime = newStartTime;
		}

		// Ensure that only samples that fall in the appropriate data range are used
		List<Sample> activeSamples = new ArrayList<Sample>();
		long firstTime = new Date().getTime();
		long lastTime = firstTime;
		long averageInterval = 0;
		int activeSampleCount = 0;
		// firstTime and lastTime come from the first and last samples of the list as given,
		// including samples outside the range. With no samples both stay at the current time.
		if( samples.size() > 0 ) {
			Sample firstSample = samples.get(0);
			Sample lastSample = samples.get(samples.size() - 1 );
			firstTime = firstSample.getTime();
			lastTime = lastSample.getTime();

			for( Sample sample : samples ) {
				long sampleTime = sample.getTime();
				// fromNI bypasses the time range: all samples from NI are kept, and further down
				// they are never aggregated.
				if( isWithinRange( startTime, endTime, sampleTime ) || fromNI) {
					activeSamples.add(sample);
					averageInterval += sample.getSampleInterval();
				}
			}

			if( activeSamples.size() > 0 ) {
				// averageInterval is the integer mean of getSampleInterval over the active
				// samples. A mean below requestedInterval merges samples per window; otherwise
				// each active sample becomes one point.
				averageInterval = averageInterval / activeSamples.size();
			}
		}

		List<HashMap<String, Object>> dataPoints = new ArrayList<HashMap<String, Object>>();

		activeSampleCount = activeSamples.size();
		log.logPerformance( CLASSNAME, method, "Number of active samples: " + activeSampleCount + 
				", averageInterval: " + averageInterval + ", requestedInterval: " + requestedInterval);


		// No active samples gives an empty data list, but the response still carries granularity
		// and the firstX/lastX span.
		if( activeSampleCount == 0 ) {
			// If no active samples are available then return no data points
			log.logPerformance( CLASSNAME, method, "No active samples available, returning no data points");
		} else if ((averageInterval < requestedInterval) && !fromNI){
			// Aggregate the active samples based on requested interval
			Sample firstActiveSample = activeSamples.get(0);
			Sample lastActiveSample = activeSamples.get(activeSampleCount - 1);
			long firstDataPointX = firstActiveSample.getTime();
			long lastDataPointX = lastActiveSample.getTime();
			long newX = 0;
			double newY = 0.0;

			List<List<Sample>> aggregatedSampleLists = new ArrayList<List<Sample>>();
			List<Sample> aggregatedSampleList = null;

			List<Sample> intervalSamples = new ArrayList<Sample>();
			// The first boundary is the end of the requestedInterval-aligned window that holds the
			// first sample. For firstDataPointX 125000 and requestedInterval 60000 it is 125000 -
			// 5000 + 60000 = 180000. Windows are aligned to multiples of the interval since the
			// epoch, not to the first sample. requestedInterval must not be zero, since % by zero
			// throws ArithmeticException.
			long boundary = firstDataPointX - firstDataPointX
							% requestedInterval + requestedInterval;
			log.logPerformance( CLASSNAME, method, "First data point x = " + new Date(firstDataPointX) );
			log.logPerformance( CLASSNAME, method, "First data boundary = " + new Date(boundary) );
			long finalBoundary = 0;
			for (Sample sample : activeSamples) {
				long x = sample.getTime();
				// A sample before the boundary stays in the current window. A sample at or past it
				// closes the window, and the boundary then advances by whole intervals until it
				// passes the sample, so a gap spanning several intervals produces no empty
				// windows. The -1 check keeps this loop from running forever, because with an
				// interval of -1 the boundary would move backwards on every step.
				while (x >= boundary && requestedInterval != -1) {           
					if (intervalSamples.size() > 0) {
						//  Add the samples in this window
						aggregatedSampleList = new ArrayList<Sample>( intervalSamples );
						aggregatedSampleLists.add( aggregatedSampleList );
						intervalSamples.clear();
						finalBoundary = boundary;
					}                
					boundary = boundary + requestedInterval;
				}
				intervalSamples.add( sample );        
			}
			// intervalSamples still holds the samples after the last boundary that was crossed;
			// they are not added to aggregatedSampleLists and give no data point.
			log.logPerformance( CLASSNAME, method, "Final boundary = " + new Date(finalBoundary) );
			log.logPerformance( CLASSNAME, method, "Number of aggregated sample lists: " + aggregatedSampleLists.size() );

			if( aggregatedSampleLists.size() == 0 ) {
				// If no samples are available for requested interval then return no data points
				log.logPerformance( CLASSNAME, method, "No samples available for requested interval, " +
						"returning no data points");
			} else { 

				for( List<Sample> aggSampleList : aggregatedSampleLists ) {

					newX = Sample.getSampleTime(aggSampleList);
					// With excludeStartTime set, a window whose sample time equals the start time
					// is skipped. refreshData passes the client's lastX as the start time, so this
					// keeps the last point the client already holds from being sent again.
					if (excludeStartTime && (newX == startTime.getTime())) {
						continue;
					}

					// Calculate the aggregated y-axis value for the metric of the samples in this window
					newY = Sample.getAggregatedMetricValue(aggSampleList, metricType);                 
					HashMap<String, Object> newDataPoint = new HashMap<String, Object>();
					newDataPoint.put("x", newX);
					newDataPoint.put("y", newY);
					// computeAverageValues reads "sampleList" from every point, so callers that
					// average across objects must pass keepSamples.
					if( keepSamples ) newDataPoint.put("sampleList", aggSampleList);
					dataPoints.add(newDataPoint);
				}

				if( dataPoints.size() == 0 ) {
					// If no samples are available for requested interval then return no data points
					log.logPerformance( CLASSNAME, method, "No aggregated samples available for requested interval," +
							" returning no data points");
				} else {
					log.logPerformance( CLASSNAME, method, "Incoming samples = " + activeSampleCount
									+ ", startTime: " + new Date(firstDataPointX) + ", endTime: " + new Date(lastDataPointX));
					ArrayList<Map<String,Object>> a = new ArrayList<Map<String,Object>>(dataPoints);
					Map<String,Object> m1 = a.get(0);
					Map<String,Object> m2 = a.get(a.size()-1);
					long mStartTime = (Long)m1.get("x");
					long mEndTime = (Long)m2.get("x");
					log.logPerformance( CLASSNAME, method, "Aggregated array data points = " +
									dataPoints.size() + "startTime: " + new Date(mStartTime) +
									" endTime: " + new Date(mEndTime) );
				}
			} 



		} else {
			// Return all active samples
			log.logPerformance( CLASSNAME, method, "Returning all active samples");
			long newX = 0;
			double newY = 0.0;
			for( Sample sample : activeSamples ) {
				newX = sample.getTime();

				// Same start-time exclusion as in the aggregated branch.
				if(excludeStartTime && (newX == startTime.getTime())){
					continue;
				}

				newY = sample.getMetricValue(metricType);
				HashMap<String, Object> newDataPoint = new HashMap<String, Object>();

				newDataPoint.put("x", newX);
				newDataPoint.put("y", newY);
				// NI points always carry a one-sample list, whatever keepSamples is.
				if( keepSamples || fromNI) {
					List<Sample> sampleList = new ArrayList<Sample>();
					sampleList.add( sample );
					newDataPoint.put("sampleList", sampleList);
				}
				dataPoints.add(newDataPoint);
			}
			log.logPerformance( CLASSNAME, method, "Number of active samples returned: " + dataPoints.size() );
		}

		DataResponseBean response = new DataResponseBean();

		response.setData( dataPoints );

		long finestGranularity = metricIntervalType.getFinestGranularity();

		if (Sample.isPoolMigrationMetricType(metricType))
		{
			/* For pool migration samples, the sampling frequency is 5 minues. */
			finestGranularity = 300000;
		}
		response.setFinestGranularity( finestGranularity );
		response.setGranularity( requestedInterval );
		// firstX and lastX report the span of all samples passed in, not only the active ones.
		response.setFirstX( firstTime );
		response.setLastX( lastTime );
		log.logPerformance( CLASSNAME, method, "EXIT" );
		return response;
	}

	/*
	 * calculates average line values for a set of objects
	 * returns one point per requested interval with the aggregated "y" value
	 * and the "min" and "max" values of the samples in that interval
	 */
	@SuppressWarnings("unchecked")
	private static <T>  Collection<Map<String,T>> computeAverageValues( ArrayList<HashMap<String, Object>> allData,
			long reqInterval, MetricType metricType, HashMap<String, Object> thresholds ) {
				String method = "computeAverageValues";
				log.logEntry( CLASSNAME, method);

				Collection<Map<String,T>> newData = new ArrayList<Map<String,T>>();
				long firstDataPointX = 0L;
				long lastDataPointX = 0L;
				int largestDataArraySize = 0;
				List<Map<String,T>> data = null;
				String id = null;
				int numberOfData = allData.size();
				List<Integer> indices = null;
				double y;
				long x = 0;
				Map<String,Object> sortedDataMap = new HashMap<String,Object>();

				/* Sort all datapoints before running the algorithm below */
				for (int i = 0; i < numberOfData; i++) {
					// Each entry of allData holds "id" and "data". Empty data lists are skipped
					// and never enter sortedDataMap.
					data = (List<Map<String,T>>)allData.get(i).get("data");
					if (data.size() == 0){
						continue;
					}

					//sort such that the x is in ascending order
					Collections.sort(data, new Comparator<Map<String, T>>() {
						@Override
						public int compare(Map<String, T> o1, Map<String, T> o2) {
							Long x1 = (Long)o1.get("x");
							Long x2 = (Long)o2.get("x");
							return x1.compareTo(x2);           
						}
					});
					id = (String)allData.get(i).get("id");

					//update variables for greatest range of data
					if (largestDataArraySize == 0) {
						firstDataPointX = (Long)data.get(0).get("x");
						lastDataPointX = (Long)data.get(data.size()-1).get("x");
						largestDataArraySize = data.size();
					} else {
						firstDataPointX = firstDataPointX < (Long)data.get(0).get("x") ? firstDataPointX : (Long)data.get(0).get("x");
						lastDataPointX = lastDataPointX > (Long)data.get(data.size()-1).get("x") ? lastDataPointX : (Long)data.get(data.size()-1).get("x");
						largestDataArraySize = largestDataArraySize > data.size() ? largestDataArraySize : data.size();
					}

					sortedDataMap.put(id, data);
				}

				// Same window alignment as getSampleDataPoints: a first x of 125000 with
				// reqInterval 60000 gives a first boundary of 180000. With no data at all both
				// ends are 0, the boundary equals reqInterval, and the loop below makes a single
				// pass that yields no point for a positive interval.
				long boundary = firstDataPointX - firstDataPointX	% reqInterval + reqInterval;
				Map<String,Object> dataPointIndexMapToBeRemoved = new HashMap<String,Object>();

				log.log( CLASSNAME, method, "firstDataPointX: " + firstDataPointX + "; requested granularity: " + reqInterval);

				// Each pass builds one averaged point from every object's points with x at or
				// below the current boundary, then drops those points so the next window starts
				// with what is left.
				while (boundary - reqInterval <= lastDataPointX) {
					boolean isAverageArraySample = false;
					int rankNumber = -1;
					// -1 marks minY as not yet set. maxY starts at -1, so the first value above -1
					// becomes the maximum.
					double minY = -1, maxY = -1;
					int minYRank = -1, maxYRank = -1;

					long sumOfX = 0L;
					int numberOfDataPoints = 0;
					int numberOfSamples = 0;
					List<Sample> sampleList = new ArrayList<Sample>();
					List<Sample> samplesInDataPoint = null;

					for (Map.Entry<String, Object> e : sortedDataMap.entrySet()) {                        
						id = e.getKey();
						data = (List)e.getValue();
						indices = new ArrayList<Integer>();
						dataPointIndexMapToBeRemoved.put(id, indices);
						// Each list is sorted and consumed from the front, so scanning can stop at
						// the first point past the boundary, and the points taken are always a
						// prefix of the list.
						for (Map<String,T> dataPoint : data) {
							x = (Long)dataPoint.get("x");
							y = (Double)dataPoint.get("y");
							/* Check if this data point needs to be added to the current sum */
							if (x <= boundary) {
								// A point carrying samples contributes each sample's time and
								// metric value; a point with an empty sampleList contributes its
								// own x and y instead. Either way numberOfSamples grows for every
								// point taken, so the mean time below is never a division by zero
								// when numberOfDataPoints > 0.
								samplesInDataPoint = (List<Sample>) dataPoint.get("sampleList");
								if (samplesInDataPoint.size() > 0) {
									for (Sample sample: samplesInDataPoint) {
										// Only rank samples for total utilization record rank
										// numbers, so only such windows report which arrays held
										// the minimum and maximum. Once set, isAverageArraySample
										// stays true for the rest of the window.
										if (sample.getClass() == RankSample.class &&
														metricType == MetricType.utilization_total) {
											isAverageArraySample = true;
											RankSample rankSample = (RankSample) sample;
											rankNumber = rankSample.getRankNumber();
										}
										numberOfSamples++;
										sumOfX += sample.getTime();
										y = sample.getMetricValue(metricType);

										if (maxY < y) {
											maxY = y;
											if (isAverageArraySample) {
												maxYRank = rankNumber;
											}
										}

										if (minY == -1) {
											minY = y;
											if (isAverageArraySample) {
												minYRank = rankNumber;
											}
										} else {
											if (minY > y) {
												minY = y;
												if (isAverageArraySample) {
													minYRank = rankNumber;
												}
											}
										}
									}
								} else {
									sumOfX += x;
									numberOfSamples++;

									if (maxY < y) {
										maxY = y;
									}

									if (minY == -1) {
										minY = y;
									} else {if (minY > y) {
										minY = y;
									}
									}
								}
								sampleList.addAll((List<Sample>) dataPoint.get("sampleList"));
								numberOfDataPoints++;
								int index = data.indexOf(dataPoint);
								if (index != -1) {
									// Indices are collected and removed only after all objects are
									// scanned, so no list changes while it is being iterated.
									indices.add(index);
								}
							} else {
								break;
							}
						}

					}
					/* If the number of datapoints used to calculate average is greater than 0, update the average value */
					StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();

					if (numberOfDataPoints > 0) {                    
						// x is the mean sample time of the window, not the boundary: samples at
						// 130000 and 170000 give x = 150000. y is aggregated over all samples of
						// the window, while min and max are the per-sample extremes.
						x = sumOfX / numberOfSamples;                    
						y = Sample.getAggregatedMetricValue(sampleList, metricType);
						Map newSample = new HashMap();
						newSample.put("x", x);
						newSample.put("y", y);
						newSample.put("min", minY);
						newSample.put("max", maxY);

						// isArray is set for every rank utilization window. The array names are
						// added only when both ranks resolve to a managed array.
						if (isAverageArraySample) {
							ManagedArray maxArray = imageContainer.getManagedArrayByRank(maxYRank);
							ManagedArray minArray = imageContainer.getManagedArrayByRank(minYRank);

							newSample.put("isArray", true);
							if (maxArray != null && minArray != null) {
								newSample.put("maxArray", ManagedArray.getDisplayName(maxArray.getNiMArrayID()));
								newSample.put("minArray", ManagedArray.getDisplayName(minArray.getNiMArrayID()));
							}
						}

						newData.add(newSample);
					}

					/* Remove the list of data point indices already included for this average value
					 */
					for (String key: sortedDataMap.keySet()) {
						data = (List) sortedDataMap.get(key);
						indices = new ArrayList<Integer>();

						if (dataPointIndexMapToBeRemoved.containsKey(key)) {
							indices = (List) dataPointIndexMapToBeRemoved.get(key);
						}

						if (indices != null && indices.size() > 0) {
							// Remove from the highest index down so earlier removals don't shift later ones
							for (int k = indices.size() - 1; k >= 0; k--) {
								int idx = indices.get(k);
								if (idx >= 0 && idx < data.size()) {
									data.remove(idx);
								}
							}
						}
					}	

					boundary += reqInterval;

				}

				return newData;
			}

	private static ArrayList updateMinData(ArrayList<Map<String, Object>> minArray, Map<String,Object> newMin) {
		double min = (Double)newMin.get("value");
		double maxValue = 0;
		int maxIndex = 0;

		for (int i = 0; i < minArray.size(); i++) {
			Map<String,Object> m = minArray.get(i);
			double currValue = (Double)m.get("value");
			if (i == 0) {
				maxIndex = i;
				maxValue = currValue;
			} else {
				if (currValue > maxValue) {
					maxIndex = i;
					maxValue = currValue;
				}
			}           
		}

		if (maxValue > min) {
			minArray.remove(maxIndex);
			minArray.add(newMin);
		}

		return minArray;
	}

	private static ArrayList updateMaxData(ArrayList<Map<String,Object>> maxArray, Map<String,Object> newMax) {
		double max = (Double)newMax.get("value");
		double minValue = 0;
		int minIndex = 0;

		for (int i = 0; i < maxArray.size(); i++) {
			Map<String,Object> m = maxArray.get(i);
			double currValue = (Double)m.get("value");
			if (i == 0) {
				minIndex = i;
				minValue = currValue;
			} else {
				if (currValue < minValue) {
					minIndex = i;
					minValue = currValue;
				}
			}           
		}

		if (minValue < max) {
			maxArray.remove(minIndex);
			maxArray.add(newMax);
		}

		return maxArray;
	}

	//helper function to get firstX,lastX, granularity, etc. for responses
	private static DataResponseBean setResponseValues( List<DataResponseBean> allResponses, DataResponseBean response) {
		// Merges the per-object responses. Line name and granularity come from the first one,
		// finestGranularity is the coarsest of all, and the time span is the overlap of all spans
		// (latest firstX, earliest lastX). Spans 100–500 and 200–400 give 200–400. An empty list
		// leaves every value zero and the line name null. The response argument is not read.
		DataResponseBean result = new DataResponseBean();
		long firstX = 0;
		long lastX  = 0;
		long finestGranularity = 0;
		DataResponseBean b = null;
		for (int i = 0; i < allResponses.size(); i++ ) {
			b = allResponses.get(i);
			if (i == 0) {
				result.setLineName(b.getLineName());
				result.setGranularity(b.getGranularity());
				finestGranularity = b.getFinestGranularity();
				firstX = b.getFirstX();
				lastX = b.getLastX();
			} else {
				finestGranularity = finestGranularity < b.getFinestGranularity() ? b.getFinestGranularity() : finestGranularity;
				firstX = firstX < b.getFirstX() ? b.getFirstX() : firstX;
				lastX = lastX > b.getLastX() ? b.getLastX() : lastX;

			}
		}
		result.setFinestGranularity(finestGranularity);
		result.setFirstX(firstX);
		result.setLastX(lastX);

		return result;
	}

	/**
	 * Determines if testDate falls in the range defined by startDate and endDate
	 * @param startDate First date of the range to test
	 * @param endDate Last date of the range to test
	 * @param testDate date to test
	 * @return true if testDate falls in range defined by startDate and endDate, false if not
	 */
	private static boolean isWithinRange(Date startDate, Date endDate, 
					long testDate) {
		return testDate >= startDate.getTime() && testDate <= endDate.getTime();
	}

	/**
	 * Retrieves the error counts of the selected IO ports over the last 24 hours.
	 * 
	 * @param   selectedPortIds                The IO Port IDs to return errors for
	 * 
	 * @return                                 Map with the following keys:

	                                          <errorsStartTime> First port sample time with a timestamp
	                                          <errorsEndTime>   Last port sample time with a timestamp
	                                          <data>            List of IOPortErrorsBean 
	 */
	@AuthRPCMethod
	public static Map<String,Object> getIOPortErrors( String[] selectedPortIds ) {
		String method = "getIOPortErrors";
		log.logEntry( CLASSNAME, method, Arrays.toString( selectedPortIds ) );
		// Acquire resources needed to get sample stats
		StorageImageContainer container = getCurrentStorageImageContainer();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();

		// Set up response List of IOPortErrorsBean

		List<IOPortErrorsBean> IOPortErrorsBeanList = new ArrayList<IOPortErrorsBean>();

		// Process each selected port ID
		long oldestRequestedSampleTime = System.currentTimeMillis() - 1000L*60*60*24;
		// One time window is kept across all selected ports; 0 means no sample has been seen yet.
		long oldestActualSampleTime = 0L, newestActualSampleTime = 0L;

		for( String selectedPortId : selectedPortIds ) {

			int interfaceId = IOPort.getInterfaceIdFromText(selectedPortId);
			log.log(CLASSNAME, method, "Processing port " + selectedPortId);

			// Get the port sample data for this port ID back until yesterday
			List<PortSample> portSamples = sampleManager.getPortSamples(interfaceId, oldestRequestedSampleTime);

			// A null sample list counts as no samples, and the port still gets a bean.
			if ( portSamples == null ) {
				portSamples = new ArrayList<PortSample>();
			}

			IOPortErrorsBean errorBean = new IOPortErrorsBean( selectedPortId );

			for ( PortSample portSample : portSamples ) {
				
				errorBean.updateErrorCountsFromSample(portSample);
				
				//update timestamp window
				if ( portSample.getTime() < oldestActualSampleTime || oldestActualSampleTime == 0 ) {
					oldestActualSampleTime = portSample.getTime();
				}
				if ( portSample.getTime() > newestActualSampleTime ) {
					newestActualSampleTime = portSample.getTime();
				}
			}
			// Totals are computed only after all samples of the port have been applied.
			errorBean.updateTotalErrors();
			IOPortErrorsBeanList.add(errorBean);
		}

		// With no samples at all, the window falls back to the requested 24 hours ending now.
		if (oldestActualSampleTime == 0) {
			oldestActualSampleTime = oldestRequestedSampleTime;
		}
		if (newestActualSampleTime == 0) {
			newestActualSampleTime = System.currentTimeMillis();
		}

		log.logExit(CLASSNAME, "getIOPortErrors", "Returning " + IOPortErrorsBeanList.size() + " beans");
		Map<String,Object> result = new HashMap<String,Object>();
		result.put("data",IOPortErrorsBeanList);
		result.put("errorsStartTime",oldestActualSampleTime);
		result.put("errorsEndTime",newestActualSampleTime);
		return result;
	}

	@AuthRPCMethod 
	public static void saveFavorites(String favoritesStr) throws MultipleInternalExceptions {
		log.logEntry(CLASSNAME, "saveFavorites");
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());
		try {
			// Favorites are stored per user under "<username>_PerformanceFavorites", the key
			// getFavorites reads. getBytes here and new String there both use the platform default
			// charset, so the round trip relies on both running with the same default.
			adapter.getPersistentData().savePersistentData(
							new StringBuilder().append(BaseLogic.getUserInfo().getUsername()).append("_").append
							(PERF_FAVORITES).toString(),
							favoritesStr.getBytes(), true);			
		} catch (MultipleInternalExceptions exceptions) {
			throw exceptions;
		}
		log.logExit(CLASSNAME, "saveFavorites");
	}

	@JSONSerializable
	@AuthRPCMethod 
	public static String getFavorites() {
		log.logEntry(CLASSNAME, "getFavorites");
		String perfFavoritesStr = "";
		ESSNIAdapter adapter = BaseLogic.getAdapter(CacheManager.getDomainManager().getDefaultDomain());
		try {
			byte[] perfFavorites = adapter.getPersistentData().retrievePersistentData(
					new StringBuilder().append(BaseLogic.getUserInfo().getUsername()).append("_").append
					(PERF_FAVORITES).toString());
			// When nothing is stored, the empty string is returned.
			if(null != perfFavorites){
				perfFavoritesStr = new String(perfFavorites);
			}	
		} catch (MultipleInternalExceptions exceptions) {
			// Ignored; an empty string is returned
		}
		log.logExit(CLASSNAME, "getFavorites");
		return perfFavoritesStr;
	}
	
	private static String getParentMetricTypeLabelKey(MetricType metricType) {
		// Metric types not listed below fall back to "perf_iops", a different key from the
		// "perf_metrics_iops" used by the IOPS cases.
		String parentMetricTypeLabelKey = "perf_iops";
		switch (metricType) {			
			case iops_sequential_read:
			case iops_sequential_write:
			case iops_sequential_total:
			case iops_nonsequential_read:
			case iops_nonsequential_write:
			case iops_nonsequential_total:
			case iops_combined_read:
			case iops_combined_write:
			case iops_combined_total:
				parentMetricTypeLabelKey = "perf_metrics_iops";
				break;

			case response_time_read:
			case response_time_write:
			case response_time_average:
				parentMetricTypeLabelKey = "perf_metrics_response_time";
				break;
				
			case transfer_size_read:
			case transfer_size_write:
			case transfer_size_average:
				parentMetricTypeLabelKey = "perf_metrics_transfer_size";
				break;

			case bandwidth_read:
			case bandwidth_write:
			case bandwidth_total:
				parentMetricTypeLabelKey = "perf_metrics_bandwidth_mbps";
				break;

			case cache_hits_read:
			case cache_delays_write:
				parentMetricTypeLabelKey = "perf_metrics_caching_percent";
				break;

			// All capacity metrics, FB and CKD variants included, share the GiB capacity label.
			case used_usable_ckd_capacity1:
			case used_used_ckd_capacity3:
			case used_used_average_ckd_capacity4:
			case used_provisioned_ckd_capacity5:
			case used_by_vol_type_provisioned_sfg_ckd_capacity4:
			case used_by_vol_type_provisioned_ese_ckd_capacity3:
			case used_by_vol_type_provisioned_standard_ckd_capacity6:
			case used_by_vol_type_overhead_ckd_capacity7:

			case used_by_vol_type_sfg_fb_capacity4:           
			case used_by_vol_type_ese_fb_capacity3:           
			case used_by_vol_type_standard_fb_capacity6:      
			case used_by_vol_type_overhead_fb_capacity7:      
			case used_usable_fb_capacity1:                    
			case used_used_fb_capacity3:                      
			case used_used_average_fb_capacity4:              
			case used_provisioned_fb_capacity5:               
			case capacity_allocated:                          
			case defined_volume_capacity:                     
			case used_usable_capacity1:                       
			case used_threshold_capacity2:                    
			case used_used_capacity3:                          
			case used_used_average_capacity4:                  
			case used_provisioned_capacity5:                  
			case used_by_vol_type_sfg_capacity6:               
			case used_by_vol_type_ese_capacity7:              
			case used_by_vol_type_standard_capacity3:         
			case used_by_vol_type_overhead_capacity4:         
			case used_by_vol_type_provisioned_sfg_capacity3:  
			case used_by_vol_type_provisioned_ese_capacity4:  
			case used_by_vol_type_provisioned_standard_capacity5:                        
			case provisioned_provisioned_capacity3:                    
			case provisioned_maximum_provisioned_capacity2:                
			case provisioned_maximum_provisioned_fb_capacity2:                
			case used_by_vol_type_provisioned_sfg_fb_capacity3:  
			case used_by_vol_type_provisioned_ese_fb_capacity4:  
			case used_by_vol_type_provisioned_standard_fb_capacity5:  
			                                                         
			case provisioned_maximum_provisioned_ckd_capacity2:                
			case used_by_vol_type_provisioned_sfg_ckd_capacity3:  
			case used_by_vol_type_provisioned_ese_ckd_capacity4:  
			case used_by_vol_type_provisioned_standard_ckd_capacity5:  

			case capacity_total:
				parentMetricTypeLabelKey = "perf_metrics_capacity_gib";
				break;
			
			case over_provisioning_total:
				parentMetricTypeLabelKey = "perf_metrics_over_provisioning";
				break;

			case power_total:
				parentMetricTypeLabelKey = "perf_metrics_power";
				break;

			case temperature_total:
				parentMetricTypeLabelKey = "perf_metrics_temperature";
				break;

			case data_movement_promote:
			case data_movement_swap:
			case data_movement_demote:
			case data_movement_move:
			case data_movement_rb_swap:
			case data_movement_warm_demote:
			case data_movement_expand_cold_demote:
			case data_movement_beacon:
			case data_movement_space_reservation_demote:
			case data_movement_space_reservation_promote:
			case data_movement_warm_promote:
			case data_movement_total:
				parentMetricTypeLabelKey = "perf_metrics_data_movement";
				break;


			case utilization_total:
				parentMetricTypeLabelKey = "perf_metrics_utilization_total";
				break;
				
			default:
				break;
		}
			
		return parentMetricTypeLabelKey;
	}

	private static String getMetricTypeLabelKey(MetricType metricType) {
		// Metric types not listed below get the read label.
		String metricTypeLabelKey = "perf_metrics_read";
		switch (metricType) {			
			case iops_sequential_read:
			case iops_nonsequential_read:
			case iops_combined_read:
			case response_time_read:
			case transfer_size_read:
			case bandwidth_read:
				metricTypeLabelKey = "perf_metrics_read";
				break;

			case iops_sequential_write:
			case iops_nonsequential_write:
			case iops_combined_write:
			case response_time_write:
			case transfer_size_write:
			case bandwidth_write:
				metricTypeLabelKey = "perf_metrics_write";
				break;

			case capacity_total:
			case bandwidth_total:
			case iops_sequential_total:
			case iops_nonsequential_total:
			case iops_combined_total:
			case data_movement_total:
			case temperature_total:
			case power_total:
			case over_provisioning_total:
			case utilization_total:
				metricTypeLabelKey = "perf_metrics_total";
				break;

			case response_time_average:
			case transfer_size_average:
				metricTypeLabelKey = "perf_metrics_average";
				break;

			case cache_hits_read:
				metricTypeLabelKey = "perf_metrics_readHits";
				break;

			case cache_delays_write:
				metricTypeLabelKey = "perf_metrics_writeDelays";
				break;

			case capacity_allocated:
				metricTypeLabelKey = "perf_metrics_allocated";
				break;

			case used_usable_ckd_capacity1:
			case used_usable_fb_capacity1:
			case used_usable_capacity1:
				metricTypeLabelKey = "perf_metrics_usable";
				break;

			case used_used_ckd_capacity3:
			case used_used_fb_capacity3:
			case used_used_capacity3:
				metricTypeLabelKey = "perf_metrics_used";
				break;

			case used_used_average_ckd_capacity4:
			case used_used_average_fb_capacity4:
			case used_used_average_capacity4:
				metricTypeLabelKey = "perf_metrics_used_average";
				break;

			case used_provisioned_ckd_capacity5:
			case used_provisioned_fb_capacity5:
			case used_provisioned_capacity5:
			case provisioned_provisioned_capacity3:
				metricTypeLabelKey = "perf_metrics_provisioned";
				break;

			case used_by_vol_type_provisioned_sfg_ckd_capacity4:
			case used_by_vol_type_sfg_fb_capacity4:
			case used_by_vol_type_sfg_capacity6:
				metricTypeLabelKey = "perf_metrics_used_sfg";
				break;

			case used_by_vol_type_provisioned_ese_ckd_capacity3:
			case used_by_vol_type_ese_fb_capacity3:
			case used_by_vol_type_ese_capacity7:
				metricTypeLabelKey = "perf_metrics_used_ese";
				break;

			case used_by_vol_type_provisioned_standard_ckd_capacity6:
			case used_by_vol_type_standard_fb_capacity6:
			case used_by_vol_type_standard_capacity3:
				metricTypeLabelKey = "perf_metrics_used_standard";
				break;

			case used_by_vol_type_overhead_ckd_capacity7:
			case used_by_vol_type_overhead_fb_capacity7:
			case used_by_vol_type_overhead_capacity4:
				metricTypeLabelKey = "perf_metrics_overhead";
				break;

			case defined_volume_capacity:
				metricTypeLabelKey = "perf_metrics_definedVolumeCapacity";
				break;
			
			case used_by_vol_type_provisioned_sfg_capacity3:
			case used_by_vol_type_provisioned_sfg_fb_capacity3:
			case used_by_vol_type_provisioned_sfg_ckd_capacity3:
				metricTypeLabelKey = "perf_metrics_provisioned_sfg";
				break;

			case used_by_vol_type_provisioned_ese_capacity4:
			case used_by_vol_type_provisioned_ese_fb_capacity4:
			case used_by_vol_type_provisioned_ese_ckd_capacity4:
				metricTypeLabelKey = "perf_metrics_provisioned_ese";
				break;

			case used_by_vol_type_provisioned_standard_capacity5:
			case used_by_vol_type_provisioned_standard_fb_capacity5:
				metricTypeLabelKey = "perf_metrics_provisioned_standard";
			break;
			
			case data_movement_promote:
				metricTypeLabelKey = "perf_metrics_promote";
				break;
			case data_movement_swap:
				metricTypeLabelKey = "perf_metrics_swap";
				break;
			case data_movement_demote:
				metricTypeLabelKey = "perf_metrics_demote";
				break;
			case data_movement_move:
				metricTypeLabelKey = "perf_metrics_move";
				break;
			case data_movement_rb_swap:
				metricTypeLabelKey = "perf_metrics_rb_swap";
				break;
			case data_movement_warm_demote:
				metricTypeLabelKey = "perf_metrics_warm_demote";
				break;
			case data_movement_expand_cold_demote:
				metricTypeLabelKey = "perf_metrics_expand_cold_demote";
				break;
			case data_movement_beacon:
				metricTypeLabelKey = "perf_metrics_beacon";
				break;
			case data_movement_space_reservation_demote:
				metricTypeLabelKey = "perf_metrics_space_reservation_demote";
				break;
			case data_movement_space_reservation_promote:
				metricTypeLabelKey = "perf_metrics_space_reservation_promote";
				break;
			case data_movement_warm_promote:
				metricTypeLabelKey = "perf_metrics_warm_promote";
				break;

			default:
				break;
		}
			
		return metricTypeLabelKey;
	}
	/**
	 * Provides for exporting the specified performance chart data as a CSV file containing the
	 * time and y-value for each line in the chart. The first column in the CSV file will contain 
	 * the time value and all following columns will contain the y-values for the line specified 
	 * in each column header. The y-value for a time slice with no data point is written as "-".
	 * If any request is for a pool migration metric, the Easy Tier data movement file is exported instead.
	 * 
	 * @param   dataIn             Array of line data requests. Each entry contains the following information:
	 *                             granularity   - The desired time interval between each data point used in
	 *                                             the chart. Time is measured in milliseconds.
	 *                             lineName      - Name to distinguish this data set.
	 *                             metricId      - The metric identifier. MetricType enum.                                             
	 *                             objectId      - The object identifier.
	 *                             objectIds     - An array of object identifiers. If the object Id field is
	 *                                             defined then this field should be set to null.
	 *                             objectType    - The type of object, e.g. "ioport", "rank", "pool", "volume", "host".
	 *                             domain        - The minimum and maximum time of the collected data, 
	 *                                             measured in milliseconds since 1970-01-01T00:00:00Z.
	 *
	 * @return                     The absolute path of the written file, or an empty string if the export
	 *                             location is not available.
	 *                             The CSV data is formatted as follows:
	 *                             
	 *                             [resource type label],[resource type]
	 *                             [resources label],[names of the objects]
	 *                             [release label],[release]
	 *                             [metric type label],[metric type name]
	 *                             [time label],[column headers of all lines]
	 *                             [time of row],[y-values of the lines at this time]  
	 */
	@AuthRPCMethod
	public static String exportPerformanceChart( DataRequestBean[] dataIn ) {
		String method = "exportPerformanceChart";
		log.logEntry( CLASSNAME, method );

		String fileName = "";
		StringBuilder csv = new StringBuilder();
		boolean singleResource = true;
		boolean singleMetric = true;
		String resourceTypeLabel = null;
		String resourceType = null;
		String resources = null;

		String release = null;
		String[] resourceIDs = null;
		String resource = null;
		String parentMetricTypeLabel = null;
		String metricType = null;
		String metrics = null;
		String metric = null;

		boolean exportEasyTierDataFileRequired = false;
		String downloadType = "";

		StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
		release = Bundles.getString( GemBundles.Export, 
				"perf_release_bundle",
				HardwareResource.extractReleaseFromBundleString( su.getBundleVersion() ),
				su.getBundleVersion() );

		/*
		 * If any of the data requests are pool migration data set the flag to export the easy tier data file
		 * instead of regular performance data
		 */
		MetricType mType;
		// A single pool migration request switches the whole export to the Easy Tier data movement
		// file, and the other requests are then ignored.
		for( DataRequestBean d : dataIn ) {
			// Get the metric type for this line
			mType = MetricType.valueOf( d.getMetricId() );
			if(Sample.isPoolMigrationMetricType(mType)) {
				exportEasyTierDataFileRequired = true;
				downloadType = "data_movement";
				break;
			}
		}

		if(exportEasyTierDataFileRequired)
		{
			ESSNIAdapter_Performance adapter = BaseLogic.getAdapter(suc).getPerformance();
			fileName = adapter.exportEasyTierDataFile(suc, downloadType);
			return fileName;
		}

		for( DataRequestBean d : dataIn ) {
			// Header values come from the first request only; later requests only add metric
			// columns and resource names.
			if (resourceType == null) {

				// Set object type, resources, release, metrics, etc values
				// from first request object.
				resourceType = d.getObjectType();
				resourceTypeLabel = Bundles.getString( GemBundles.Export, "perf_resources_" + resourceType);

				resourceIDs = d.getObjectIds();
				resource = d.getObjectId();
				metricType = d.getMetricId();
				parentMetricTypeLabel = Bundles.getString( GemBundles.Export, getParentMetricTypeLabelKey(MetricType.valueOf(metricType)) );
				metric = Bundles.getString( GemBundles.Export, getMetricTypeLabelKey(MetricType.valueOf(metricType)) );
				metrics = CSV.escape( metric );

				// See if we have multiple metric types or resources
				if( dataIn.length > 1 ) {
					if( !metricType.equals(dataIn[1].getMetricId()) ) {
						singleMetric = false;
					} else if( (resource == null || !resource.equals(dataIn[1].getObjectId())) ) {
						singleResource = false;
					}
				}

				// Each type below builds the resource list from names looked up in the container
				// and falls back to the raw id when the object is missing.
				if (resourceType.trim().equals("ioport")) {
					if (resourceIDs != null) {
						//List type of data->targeting multiple
						for( int i=0; i<resourceIDs.length; i++ ) {
							if (resources == null) {
								resources = resourceIDs[i];
							} else {
								resources = resources + "," + resourceIDs[i];
							}
						}

					} else {
						//targeting single object
						resources = resource;
						// With several single-object lines, each metric column header also names
						// its resource.
						if( !singleResource ) {
                            metrics = CSV.escape(Bundles.getString( GemBundles.Export, 
                                    "perf_metrics_resourceWithMetric",
                                    resources,
                                    metric ));
                        }
					}
				} else if (resourceType.trim().equals("rank")) {
                    if (resourceIDs != null) {
                        //List type of data->targeting multiple
                        String mArrayId="";                        
                        for( int i=0; i<resourceIDs.length; i++ ) {
                            mArrayId = "MA" + resourceIDs[i];    
                            if (resources == null) {
                                resources = mArrayId;
                            } else {
                                resources = resources + ",MA" + resourceIDs[i];
                            }
                        }
                    } else {
                        //targeting single object
						resources = "MA" + resource;
						if( !singleResource ) {
                            metrics = CSV.escape(Bundles.getString( GemBundles.Export, 
                                    "perf_metrics_resourceWithMetric",
                                    resources,
                                    metric ));
                        }
                    }
                } else if (resourceType.trim().equals("pool")) {
                    if (resourceIDs != null) {
                        //List type of data->targeting multiple
                        for( int i=0; i<resourceIDs.length; i++ ) {
                            ExtentPool ep = suc.getExtentPool(Integer.valueOf(resourceIDs[i]).intValue());
                            if (resources == null) {
                                resources = ep == null ? resourceIDs[i] : ep.getNickname();
                            } else {
                                resources = resources + "," + ( ep == null ? resourceIDs[i] : ep.getNickname() );
                            }
                        }
                    } else {
                        //targeting single object
                        ExtentPool ep = suc.getExtentPool(Integer.valueOf(resource).intValue());
                        resources = ep == null ? resource : ep.getNickname();
						if( !singleResource ) {
                            metrics = CSV.escape(Bundles.getString( GemBundles.Export, 
                                    "perf_metrics_resourceWithMetric",
                                    resources,
                                    metric ));
                        }
                    }
                } else if (resourceType.trim().equals("volume")) {
                    if (resourceIDs != null) {
                        //List type of data->targeting multiple
                        for( int i=0; i<resourceIDs.length; i++ ) {
                            Volume vol = suc.getVolume(resourceIDs[i]);
                            if (resources == null) {
                                resources = vol == null ? resourceIDs[i] : vol.getName();
                            } else {
                                resources = resources + ","  + ( vol == null ? resourceIDs[i] : vol.getName() );
                            }
                        }
                    } else {
                        //targeting single object
                        Volume vol = suc.getVolume(resource);
                        resources = vol == null ? resource : vol.getName();
						if( !singleResource ) {
                            metrics = CSV.escape(Bundles.getString( GemBundles.Export, 
                                    "perf_metrics_resourceWithMetric",
                                    resources,
                                    metric ));
                        }
                    }
                } else if (resourceType.trim().equals("host")) {
                    if (resourceIDs != null) {
                        //List type of data->targeting multiple
                        for( int i=0; i<resourceIDs.length; i++ ) {
                            int hostID = Integer.valueOf(resourceIDs[i]);
                            HostSystem host = suc.getHost(hostID);                                
                            if (resources == null) {
                                resources = host == null ? resourceIDs[i] : host.getName();
                            } else {
                                resources = resources + "," + ( host == null ? resourceIDs[i] : host.getName() );
                            }
                        }
                    } else {
                        //targeting single object
                        int hostID = Integer.valueOf(resource);
                        HostSystem host = suc.getHost(hostID);
                        resources = host == null ? resource : host.getName();
						if( !singleResource ) {
                            metrics = CSV.escape(Bundles.getString( GemBundles.Export, 
                                    "perf_metrics_resourceWithMetric",
                                    resources,
                                    metric ));
                        }
                    }
                } else if (resourceType.trim().equalsIgnoreCase("lss")) {
                    if (resourceIDs != null) {
                        //List type of data->targeting multiple
                        for( int i=0; i<resourceIDs.length; i++ ) {
                            LSS LSS1 = suc.getLSS(resourceIDs[i]);                                
                            if (resources == null) {
                                resources = LSS1 == null ? resourceIDs[i] : LSS1.getName();
                            } else {
                                resources = resources + "," + ( LSS1 == null ? resourceIDs[i] : LSS1.getName() );
                            }
                        }
                    } else {
                        //targeting single object
                        LSS LSS1 = suc.getLSS(resource);
                        resources = LSS1 == null ? resource : LSS1.getName();
						if( !singleResource ) {
                            metrics = CSV.escape(Bundles.getString( GemBundles.Export, 
                                    "perf_metrics_resourceWithMetric",
                                    resources,
                                    metric ));
                        }
                    }
                } else {

					// Any other type is labelled with the first StorageSystem's name. It is read
					// under the hardware resource lock and only once hardware resources are
					// loaded; otherwise resources stays null.
					List<Class<?>> HARDWARE_RESOURCE_TYPES = Arrays
										.asList(new Class<?>[] { HardwareResource.class });
					boolean isHardwarePopulated = suc.isPopulated(HARDWARE_RESOURCE_TYPES);
                            if (isHardwarePopulated) {
								synchronized (suc.getHardwareResourceLock()) {
									HardwareResourceManager hrm = suc
														.getHardwareResourceManager();
									List<StorageSystem> hrs = hrm
														.getHardwareResourceByType(StorageSystem.class);
									if (hrs.size() > 0) {
										StorageSystem ss = hrs
															.get(0);
										resources = ss.getName();
                    } else {
										log.log(CLASSNAME, method,
															"There is no StorageSystem in cache.");
                                                }
                                            }
                            }
                        }
				// If we have an array of resource IDs then for each selected metric
				// we need minimum, average, maximum columns.
                if (resourceIDs != null) {                                    
					// Every id-list line gives three columns: minimum, average and maximum.
					metrics = CSV.escape( Bundles.getString( GemBundles.Export, "perf_metrics_minimum", metric ) ) +
							"," + CSV.escape( Bundles.getString( GemBundles.Export, "perf_metrics_averageWithArgs", metric ) ) +
							"," + CSV.escape( Bundles.getString( GemBundles.Export, "perf_metrics_maximum", metric ) );
                }
			} else {
                if (!singleMetric) {
					metrics += "," + CSV.escape( Bundles.getString( GemBundles.Export, getMetricTypeLabelKey(MetricType.valueOf(d.getMetricId())) ) );
				}

				if (resourceIDs == null) {
					// Targeting single object, separate resource and metric labels
					if( !singleResource ) {
                        if (resourceType.trim().equals("ioport")) {
                            resources = resources + "," + d.getObjectId();
                            metrics = metrics + "," + CSV.escape(Bundles.getString(GemBundles.Export, "perf_metrics_resourceWithMetric", d.getObjectId(), metric ));
                        } else if (resourceType.trim().equals("rank")) {
                            String mArrayId="";
                            mArrayId = "MA" + d.getObjectId();
                            resources = resources + "," + mArrayId;
                            metrics = metrics + "," + CSV.escape(Bundles.getString(GemBundles.Export, "perf_metrics_resourceWithMetric", mArrayId, metric ));
                        } else if (resourceType.trim().equals("pool")) {
                            ExtentPool ep = suc.getExtentPool(Integer.valueOf(d.getObjectId()).intValue());
                            String poolName = ( ep == null ? d.getObjectId() : ep.getNickname() );
                            resources = resources + "," + poolName;
                            metrics = metrics + "," + CSV.escape(Bundles.getString(GemBundles.Export, "perf_metrics_resourceWithMetric", poolName, metric ));
                        } else if (resourceType.trim().equals("volume")) {
                            Volume vol = suc.getVolume(d.getObjectId());
                            String volName = ( vol == null ? d.getObjectId() : vol.getName() );
                            resources = resources + "," + volName;
                            metrics = metrics + "," + CSV.escape(Bundles.getString(GemBundles.Export, "perf_metrics_resourceWithMetric", volName, metric ));
                        } else if (resourceType.trim().equals("host")) {
                            int hostID = Integer.valueOf(d.getObjectId());
                            HostSystem host = suc.getHost(hostID);
                            String hostName = ( host == null ? d.getObjectId() : host.getName() );
                            resources = resources + "," + hostName;
                            metrics = metrics + "," + CSV.escape(Bundles.getString(GemBundles.Export, "perf_metrics_resourceWithMetric", hostName, metric ));
                        } else if (resourceType.trim().equalsIgnoreCase("lss")) {
                            LSS LSS1 = suc.getLSS(d.getObjectId());
                            String LSSName = ( LSS1 == null ? d.getObjectId() : LSS1.getName() );
                            resources = resources + "," + LSSName;
                            metrics = metrics + "," + CSV.escape(Bundles.getString(GemBundles.Export, "perf_metrics_resourceWithMetric", LSSName, metric ));
                        }
                    }
                }
            }
		}

		// Write the header information
		csv.append( CSV.escape(Bundles.getString( GemBundles.Export, "perf_resourceType")) );
		csv.append(",");
		csv.append( CSV.escape(resourceTypeLabel) );
		csv.append("\r\n");
		csv.append( CSV.escape(Bundles.getString( GemBundles.Export, "perf_resources")) );
		csv.append(",");
		csv.append( CSV.escape(resources) );
		csv.append("\r\n");
		csv.append( CSV.escape(Bundles.getString( GemBundles.Export, "perf_release")) );
		csv.append(",");
		csv.append( CSV.escape(release) );
		csv.append("\r\n");
		csv.append( CSV.escape(Bundles.getString( GemBundles.Export, "perf_metricType")) );
		csv.append(",");
		csv.append( CSV.escape(parentMetricTypeLabel) );
		csv.append("\r\n");
		csv.append( CSV.escape( Bundles.getString( GemBundles.Export, "perf_time")) );
		csv.append(",");
		csv.append( metrics );
		csv.append("\r\n");

		// Write the data values
		Object[] responseData = getData( dataIn );
		int responseDataCount = responseData.length;

		if( responseDataCount > 0 ) {
			// Create an iterator for each response data set and keep
			// track of whether at least one iterator has data
			boolean hasData = false;
			// Rows are a merge of all lines by time; csvData holds at most one pending point per
			// line.
			Iterator[] lineData = new Iterator[responseDataCount];
			for( int i=0; i<responseDataCount; i++ ) {
				lineData[i] = ((DataResponseBean)responseData[i]).getData().iterator();
				if( !hasData ) {
					hasData = lineData[i].hasNext();
				}
			}

			// As long as at least one iterator has data at this time
			// slice we need to write out the values.
			Map dataPoint = null;
            Object time = null, x = null;
			Object[] csvData = new Object[responseDataCount];
			while( hasData ) {
			    //we need to find smallest x
			    for( int i=0; i<responseDataCount; i++ ) {
					 Iterator dataPoints = lineData[i];
					 // Retrieve the data point
			    if( (csvData[i] == null) && dataPoints.hasNext() ) {
			        csvData[i] = dataPoints.next();
			    }
			    if (csvData[i] != null){
			        x = ((Map)csvData[i]).get("x");
			        if (time == null)
			            time = x;
					else if (Long.valueOf( x.toString() ) < Long.valueOf( time.toString() )) {
			            //finds smallest x
			            time = x;
			        }
			      }
			    }

					// time stays null only when no line has a pending point; -1 is then written as
					// the row time and an error is logged.
					if (time == null) {
						log.logError(null, "exportPerformanceChart", new InternalException(
										"time is null, set to -1"));
						time = String.valueOf(-1);
					}
					csv.append(SystemEvent.toDojoDate(Long.valueOf(time.toString()).longValue(),
									"short"));

					for( int i=0; i<responseDataCount; i++ ) {
						dataPoint = (Map)csvData[i];

						csv.append(",");
						// For id-list lines the pending point is written as min, y and max and
						// consumed whatever its x, since averaged points carry those three values.
						if (resourceIDs != null) {
							if (dataPoint != null) {
                            csv.append(dataPoint.get("min"));
							csv.append(",");
							csv.append(dataPoint.get("y"));
							csv.append(",");
							csv.append(dataPoint.get("max"));
							} else {
								csv.append("-,-,-");
							}
                            csvData[i] = null;
                        }
                        else if (dataPoint != null) {
                            // A point at the row time is written and consumed. A later point stays
                            // pending for a later row, and this row gets "-".
                            if( time.equals(dataPoint.get("x")) ){
                                csv.append(dataPoint.get("y"));
                                csvData[i] = null;
                            }
                            else{
                                //we will use dataPoint later, don't null it now
                                csv.append( "-" );
                            }
                        } else {
							csv.append( "-" );
						}
					}
				csv.append("\r\n");
					dataPoint = null;
					time = null;
				hasData = false;
				for( int i=0; (i<responseDataCount) && !hasData;  i++ ) {
					hasData = lineData[i].hasNext() || csvData[i] != null;
				}
			}
		}

		// Compute the directory and create file from string
		File directory = null;
		// The CSV goes to a temporary file named from the session ID in the export directory. If
		// that directory is missing, nothing is written and the empty string is returned.
		String location = ESSNIAdapter_StorageComplex.getExportFilesLocation();
		if (location != null && (directory = new File(location)).isDirectory()) {
			fileName = FileUtils.exportTmpFile(directory, UserSession.getInstance().getSessionID(), 
					".csv", csv.toString()).getAbsolutePath();
			return fileName;
		}
		return fileName;
	}

	/**
	 * Provides for getting pool STAT DAta data which is static data.
	 *
	 * @param poolIDs   The pool ids; the storage type of the first pool is used.
	 * @return    The pool STAT DAta.
	 */
	@AuthRPCMethod
	public static RPCResponse getPoolSTATDAData(int[] poolIDs) throws Exception {
		String method = "getPoolSTATDAData";
		log.logEntry(CLASSNAME, method);
		RPCResponse response = new RPCResponse();

		int timezoneOffset = UserSession.getInstance().getTimezoneOffset().intValue();
		log.log( CLASSNAME, method, "Browser timezone offset is: " + timezoneOffset );

		try {
			StorageImageContainer sic = getCurrentStorageImageContainer();
			ESSNIAdapter_Performance mPerfAdapter = getAdapter(sic).getPerformance();
			// Only the first pool decides the storage type for all ids. An empty array throws
			// ArrayIndexOutOfBoundsException.
			ExtentPool extentPool = sic.getExtentPool(poolIDs[0]);

			if (extentPool == null){
				//Pool poolIDs[0] is not in the cache anymore
				InternalException ie = new InternalException(
								GemMessageConstants.GLB + "global.resource_gone");
				log.logError(CLASSNAME, method, ie);
				// The catch below takes this exception, so the caller gets its message in the
				// response with no result. Other exceptions propagate to the caller.
				throw ie;      
			}
			StorageType stgType = extentPool.getStorageType();
			response.setResult(mPerfAdapter.getPoolSTATDAData(sic, stgType, poolIDs, timezoneOffset));
		} catch (InternalException ie) {
			log.logException(CLASSNAME, method, ie);
			response.addMessage(ie.getExceptionMessage());
		}
		log.logExit(CLASSNAME, "getPoolSTATDAData");
		return response;
	}

	/**
	 * Provides for getting volume STAT DAta data which is static data.
	 *
	 * @param volumeIDs   The volume ids; the storage type of the first volume is used.
	 * @return    The volume STAT DAta.
	 * @throws Exception
	 */
	@AuthRPCMethod
	public static RPCResponse getVolumeSTATDAData(int[] volumeIDs) throws Exception {
		String method = "getVolumeSTATDAData";
		log.logEntry(CLASSNAME, "getVolumeSTATDAData");
		RPCResponse response = new RPCResponse();

		int timezoneOffset = UserSession.getInstance().getTimezoneOffset().intValue();
		log.log( CLASSNAME, method, "Browser timezone offset is: " + timezoneOffset );

		try {
			StorageImageContainer sic = getCurrentStorageImageContainer();
			ESSNIAdapter_Performance mPerfAdapter = getAdapter(sic).getPerformance();
			// Only the first volume decides the storage type for all ids; a missing volume ends up
			// as a message in the response.
			Volume volume = sic.getVolume(volumeIDs[0]);
			if (volume == null) {
				//Volume volumeIDs[0] is not in the cache anymore
				InternalException ie = new InternalException(
								GemMessageConstants.GLB + "global.resource_gone");
				log.logError(CLASSNAME, method, ie);
				throw ie;
			}
			response.setResult( mPerfAdapter.getVolumeSTATDAData(sic, volume.getStorageType(), volumeIDs, timezoneOffset) );
		} catch (InternalException ie) {
			log.logException(CLASSNAME, method, ie);
			response.addMessage(ie.getExceptionMessage());
		}
		log.logExit(CLASSNAME, "getVolumeSTATDAData");
		return response;
	}

	/**
	 * Provides for getting pool STAT beacon data which is static data.
	 *
	 * @param poolIDs   The pool ids; the storage type of the first pool is used.
	 * @return    The pool STAT beacon activity.
	 */
	@AuthRPCMethod
	public static RPCResponse getPoolSTATBeaconDataActivityData(int[] poolIDs) throws Exception {
		String method = "getPoolSTATBeaconDataActivityData";
		log.logEntry(CLASSNAME, method, poolIDs.toString());

		RPCResponse response = new RPCResponse();
		log.log( CLASSNAME, method, "Browser timezone offset is: " + UserSession.getInstance().getTimezoneOffset() );

		try {
			StorageImageContainer sic = getCurrentStorageImageContainer();
			ESSNIAdapter_Performance mPerfAdapter = getAdapter(sic).getPerformance();
			// Only the first pool decides the storage type passed on for all ids.
			ExtentPool extentPool = sic.getExtentPool(poolIDs[0]);

			if (extentPool == null) {
				//Pool poolIDs[0] is not in the cache anymore
				InternalException ie = new InternalException(
								GemMessageConstants.GLB + "global.resource_gone");
				log.logError(CLASSNAME, method, ie);
				throw ie;
							}
			response.setResult(mPerfAdapter.getPoolSTATBeaconDataActivityData(sic,
							extentPool.getStorageType(), poolIDs));
		} catch (InternalException ie) {
			log.logException(CLASSNAME, method, ie);
			response.addMessage(ie.getExceptionMessage());
		}
		log.logExit(CLASSNAME, "getPoolSTATBeaconDataActivityData");
		return response;
	}

	/**
	 * Provides for getting volume STAT Beacon data which is static data.
	 *
	 * @param volumeIDs   The volume ids; the storage type of the first volume is used.
	 * @return    The volume STAT beacon activity.
	 * @throws Exception
	 */
	@AuthRPCMethod
	public static RPCResponse getVolumeSTATBeaconDataActivityData(int[] volumeIDs) throws Exception {
		String method = "getVolumeSTATBeaconDataActivityData";
		log.logEntry(CLASSNAME, method, volumeIDs.toString());

		RPCResponse response = new RPCResponse();
		log.log( CLASSNAME, method, "Browser timezone offset is: " + UserSession.getInstance().getTimezoneOffset() );

		try {
			StorageImageContainer sic = getCurrentStorageImageContainer();
			ESSNIAdapter_Performance mPerfAdapter = getAdapter(sic).getPerformance();
			// Only the first volume decides the storage type passed on for all ids.
			Volume volume = sic.getVolume(volumeIDs[0]);
			if (volume == null) {
			//Volume volumeIDs[0] is not in the cache anymore
			InternalException ie = new InternalException(
							GemMessageConstants.GLB + "global.resource_gone");
			log.logError(CLASSNAME, method, ie);
			throw ie;
		}
			response.setResult(mPerfAdapter.getVolumeSTATBeaconDataActivityData(sic,
							volume.getStorageType(), volumeIDs));
		} catch (InternalException ie) {
			log.logException(CLASSNAME, method, ie);
			response.addMessage(ie.getExceptionMessage());
		}
		log.logExit(CLASSNAME, "getVolumeSTATBeaconDataActivityData");
		return response;
	}

	@SuppressWarnings("unchecked")
	@AuthRPCMethod
	public static Object[] getPoolMigrationData(int poolId, int migrationType) {
		final String METHOD ="getPoolMigrationData(int poolId, int[] types)";
		log.logEntry(CLASSNAME, METHOD);
		// Retrieve the storage image, this is used to find the PoolMigrationSamples.
		List<PoolMigrationSample> samples = new ArrayList<PoolMigrationSample>();
		StorageImage image = getDefaultStorageImage(null);

		if (image == null) {
			return samples.toArray();
		}

		//Acquire resources needed to get migration samples
		StorageImageContainer container = image.getStorageImageContainer();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();

		samples = sampleManager.getPoolMigrationSamples(poolId, migrationType);
		// A null result from the manager becomes an empty array.
		if (samples == null)
			samples = new ArrayList<PoolMigrationSample>();
		log.logExit(CLASSNAME, METHOD);
		return samples.toArray();
	}

	@AuthRPCMethod
	public static String getPoolMigrationTime(int poolId) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		String s = "P" + poolId + ", ";

		StorageImage image = getDefaultStorageImage(null);
		if (image == null ) {
			return s;
		}
		//Acquire resources needed to get migration samples
		StorageImageContainer container = image.getStorageImageContainer();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();

		// Type 0 asks for the initial migration time and type 1 for the last.
		// SimpleDateFormat.format accepts a Long as epoch milliseconds; a null time throws
		// IllegalArgumentException.
		Long initialTime = sampleManager.getPoolMigrationTime(poolId, 0);
		Long lastTime = sampleManager.getPoolMigrationTime(poolId, 1);
		s += "initialTime: " + initialTime + " " + sdf.format(initialTime) + ", ";
		s += "lastTime: " + lastTime + " " + sdf.format(lastTime);
		return s;
	}

	@AuthRPCMethod
	public static void produceRandomPoolMigrationSamples(int[] ids, int fromHour, int toHour, int migrationType) {
		String method = "produceRandomPoolMigrationSamples";
		log.logEntry(CLASSNAME, method, "{ids=" + ids.toString() + ",from=" + fromHour + ",to=" + toHour + ",migrationType=" + migrationType + "},");
		StorageImage image = getDefaultStorageImage(null);
		StorageImageContainer container = image.getStorageImageContainer();
		NIESSID essID = (NIESSID)container.getNIResourceID();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();

		List<Integer> poolIDs = new ArrayList<Integer>();
		NIExtentPoolID[] niPoolIDs = new NIExtentPoolID[ids.length];
		String poolIDsText = "";
		int index = 0;
		for (int id : ids) {
			poolIDs.add(id);
			poolIDsText += "P" + id + " ";
			// Pool IDs are built against this image's ESS ID.
			NIExtentPoolID niPoolID = new NIExtentPoolID(essID, id);
			niPoolIDs[index] = niPoolID;
			index++;
		}
		Long current = System.currentTimeMillis();

		Calendar from = Calendar.getInstance();
		// from is fromHour hours ago and to is toHour hours ago, so fromHour should be the larger.
		// The product is int arithmetic, so hour values above 596 overflow before the subtraction.
		from.setTimeInMillis(current - fromHour*60*60*1000);
		Calendar to = Calendar.getInstance();
		to.setTimeInMillis(current - toHour*60*60*1000);
		List<PoolMigrationSample> samples = new ArrayList<PoolMigrationSample>();
		samples.addAll(sampleManager.generateRandomPoolMigrationSample(poolIDs, from, to, migrationType));
		for (PoolMigrationSample sample : samples) {
			sampleManager.addPoolMigrationSample(sample);
		}
		// All samples are added first; the sample sets of all pools are then processed once.
		sampleManager.processPoolMigrationSampleSets(niPoolIDs);

		log.log(CLASSNAME, method, samples.size() + " pool migration samples were added to cache for " + poolIDsText );
	}


	@AuthRPCMethod
	public static void producePoolMigrateTime(int poolId, int type, long migrationTime) {
		StorageImage image = getDefaultStorageImage(null);
		StorageImageContainer container = image.getStorageImageContainer();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
		sampleManager.addPoolMigrationTime(poolId, type, migrationTime);
	}

	@AuthRPCMethod
	public static void removeAllPoolMigrationSamples() {
		StorageImage image = getDefaultStorageImage(null);
		StorageImageContainer container = image.getStorageImageContainer();
		PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();
		sampleManager.removeAllPoolMigrationSamples();
	}

	@AuthRPCMethod
	public static void produceEasyTierEvent(String dataType) {
		String _METHOD = "produceEasyTierEvent";
		StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
		EasyTierDataUpdateEvent.DataType type = null;
		log.logEntry(null, _METHOD, "dataType = " + dataType);
		if (dataType.equals("pool_migration"))
		{
			type = EasyTierDataUpdateEvent.DataType.POOL_DATA_MIGRATION;
		}
		else if (dataType.equals("pool_io_distribution"))
		{
			type = EasyTierDataUpdateEvent.DataType.POOL_IO_DISTRIBUTION;
		}
		else if (dataType.equals("pool_workload_category"))
		{
			type = EasyTierDataUpdateEvent.DataType.POOL_WORKLOAD;
		}
		else if (dataType.equals("volume_tier_capacity"))
		{
			type = EasyTierDataUpdateEvent.DataType.VOLUME_TIER_CAP;
		}
		// An unrecognised data type posts no event.
		if (type != null) {
			log.logExit(CLASSNAME, _METHOD, "Event type: " + type);
			PollingManager.addEvent(new EasyTierDataUpdateEvent(sic.getStorageImage().getStorageImageKey(), type));
		}
	}

	@AuthRPCMethod
    public static Map<String, Map<String, Boolean>> getEasyTierSettings() {
        Map<String, Map<String, Boolean>> result = new HashMap<String, Map<String, Boolean>>();
        final String SYSTEM = "system", SYSTEMID = "cursystem", POOL="pool", VOLUME="volume";
        StorageImageContainer sic = getCurrentStorageImageContainer();
        StorageImage si = sic.getStorageImage();
        // Without a storage image the result map is empty.
        if (si != null) {
            if (!result.containsKey(SYSTEM)) {
                result.put(SYSTEM, new HashMap<String,Boolean>());
            }
            result.get(SYSTEM).put(SYSTEMID, SettingsLogic.isEasyTierLICInstalled(sic));
            Collection<ExtentPool> pools = sic.getExtentPools();
            if (!result.containsKey(POOL)) {
                result.put(POOL, new HashMap<String,Boolean>());
            }
            for (ExtentPool pool : pools) {
                if (pool != null) {
                    // A pool reads true only when its Easy Tier state is Managed. Keys are pool
                    // numbers as strings.
                    result.get(POOL).put(pool.getExtentPoolNumber()+"", pool.getEasyTierManagementState()==ExtentPool.EasyTierManagementState.Managed);
                }
            }
            // A volume takes the Easy Tier setting of its pool
            Collection<Volume> volumes = sic.getVolumes();
            if (!result.containsKey(VOLUME)) {
                result.put(VOLUME, new HashMap<String,Boolean>());
            }
            for (Volume volume : volumes) {
                if (volume != null) {
                    String poolNumber = volume.getPoolNumber()+"";
                    // Volumes whose pool is not in the pool map are left out.
                    if (result.get(POOL).containsKey(poolNumber)) {
                        result.get(VOLUME).put(volume.getId(), result.get(POOL).get(poolNumber));
                    }
                }
            }
        }
        return result;
    }
	
	/*
     * Exports the Easy Tier data of the given type to a file and returns its name.
     */
	@AuthRPCMethod
	public static String exportEasyTierDataFile(String type)  {
		StorageImageContainer sic = getCurrentStorageImageContainer();
		ESSNIAdapter_Performance mPerfAdapter = getAdapter(sic).getPerformance();
		String fileName = mPerfAdapter.exportEasyTierDataFile(sic, type);
		return fileName;
	}

	/* export all stgMgr Summary records to .csv format */
	@AuthRPCMethod
	public static synchronized File exportStgSysETSummary() {
		// The method is synchronized on the class, so concurrent exports of all Easy Tier data run
		// one at a time.
		File file = null;
		String fileName = exportEasyTierDataFile("all");
		if (fileName != "")
			 file = new File(fileName);
		return file;
	}

	@AuthRPCMethod
	public static String exportSTATDataAcvitityCSV() {
		return exportEasyTierDataFile("workload_ctg");
	}

	@AuthRPCMethod
	public static String exportSTATBeaconDataAcvitityCSV() {
		return exportEasyTierDataFile("workload_ctg");
	}
}
