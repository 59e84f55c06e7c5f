package com.ibm.storage.csm.gui.hw;

import com.ibm.csm.common.hw.base.ess.ESSInformation;
import com.ibm.csm.common.hw.base.ess.ESSPathIdentification;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.csm.common.hw.ec.ess.ESSECConstants;
import com.ibm.csm.common.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.csm.system.CacheManager;

import java.util.List;

/**
 * This class represents an ESS storage device, aka a storage image.
 */
public class ESSStorageDevice extends StorageDevice implements Runnable
{
	/**
	 * The number of clusters contained by an ESS device.
	 */
	public final static int NUMBER_OF_CLUSTERS = 2;

	/*
	 * The ESSInformation object for this device
	 */
	private ESSInformation essinfo = null;

	/**
	 * Built on the first call to getClusters and reused after that.
	 */
	private Cluster[] clusters = null;

	/**
	 * The number of milliseconds of path info lifetime.
	 */
	private static final long PATH_INFO_LIFETIME = 1000*60*3;

	/**
	 * Time object of when the pathing info was created. 
	 */
	private long pathCreationTime = 0;

	/**
	 * Flag that mark if there is one of us running currently.
	 */
	private volatile boolean alreadyRunning = false;

	/**
	 * The first run skips expiring cached path data.
	 */
	private boolean isnew = true;

	/**
	 * Starts true but is cleared only by a run that expires the cache. The first run leaves it
	 * set, so the second run always expires the cache.
	 */
	private boolean forceRefreshPathingInfo = true;


	/**
	 * Constructs an ESSStorageDevice with the given ESSServerConfig.
	 * Also queries for all the paths on this device.
	 */
	public ESSStorageDevice(ESSServerConfig serverConfig)
	{
		// The thread starts after super() and the field initializers have run, so run() sees the
		// initial flag values.
		super(serverConfig);
		// Start query...
		new Thread(this).start();
	}


	/**
	 * Sets the ESSInformation object for this device
	 */
	public void setESSInformation(ESSInformation essinfo)
	{
		this.essinfo = essinfo;
	}


	/**
	 * Returns the ESSInformation object for this device
	 */
	public ESSInformation getESSInformation()
	{
		return this.essinfo;
	}


	/**
	 * Renders the storage device as a string for diagnostics.
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer("ESS_StorageDevice { ");
		if (serverConfig != null)
		{
			ESSServerConfig config = (ESSServerConfig) serverConfig;
			result.append("device name = ").append(getName()).append(", ");
			result.append("config name = ").append(config.getServerConfigName());
			result.append(", ");
			result.append("state = ").append(getState()).append(", ");
			result.append("status = ").append(getStatus()).append(", ");
			result.append("cluster0( ip = ").append(config.getCluster0_IpAddress());
			result.append(":").append(config.getCluster0_portNumber()).append(", ");
			result.append("state = ").append(getStateString(config.getCluster0_state()));
			result.append(", ");
			result.append("status = ").append(getStatusString(config.getCluster0_state()));
			result.append(", ");
			result.append("user = ").append(config.getCluster0_username()).append(" ");
			result.append(" ), ");
			result.append("cluster1( ip = ").append(config.getCluster1_IpAddress());
			result.append(":").append(config.getCluster1_portNumber()).append(", ");
			result.append("state = ").append(getStateString(config.getCluster1_state()));
			result.append(", ");
			result.append("status = ").append(getStatusString(config.getCluster1_state()));
			result.append(", ");
			result.append("user = ").append(config.getCluster1_username()).append(" ");
			result.append(" ) ");
		}
		else
		{
			result.append("No device information found. ");
		}
		result.append("}");
		return result.toString();
	}


	/**
	 * Returns the type of this device.
	 */
	public String getType()
	{
		return ESSECConstants.deviceTypeConstant();
	}


	/**
	 * Returns the subsystem type of this device.
	 */
	public String getSubsystemType()
	{
		return ESSECConstants.lssConstant();
	}


	/**
	 * Returns all the clusters for this device.
	 */
	public Cluster[] getClusters()
	{
		// The clusters are built once from the config as it is at the first call, so later config
		// changes are not reflected. serverConfig must be an ESSServerConfig.
		if (this.clusters == null)
		{
			// First then create the clusters...
			this.clusters = new Cluster[NUMBER_OF_CLUSTERS];
			ESSServerConfig config = (ESSServerConfig) serverConfig;
			// Create a new cluster object for each cluster
			clusters[0] = new Cluster("cluster0", config.getCluster0_IpAddress(),
			  config.getCluster0_portNumber(), config.getCluster0_username(),
			  getStateString(config.getCluster0_state()),
			  getStatusString(config.getCluster0_state()));
			clusters[1] = new Cluster("cluster1", config.getCluster1_IpAddress(),
			  config.getCluster1_portNumber(), config.getCluster1_username(),
			  getStateString(config.getCluster1_state()),
			  getStatusString(config.getCluster1_state()));
		}
		return this.clusters;
	}


	/**
	 * Returns a list of all the paths for this device.
	 * Once the paths have been fetched, they are cached.
	 */
	public Path[] getPaths()
	{
		log.entry("getPaths - devid = " + getElementID());
		
		// Age in ms since the last successful query. pathCreationTime stays 0 until a query
		// succeeds, so every call before then requests a refresh. The limit is 1000*60*3 = 180000
		// ms.
		long now = System.currentTimeMillis() - pathCreationTime;

		log.debug("getPaths", "age is " + now);
		if (now > PATH_INFO_LIFETIME)
		{
			log.debug("getPaths - devid = " + getElementID(), 
				"Staring path requery due to old age.");
			// The refresh runs on another thread, so this call still returns whatever the cache
			// holds now.
			this.refreshPathInfo();
		}
		
		/*
		 * This regular expression matches to a particular set of paths
		 * for this particular ESS. The paths get saved in the cache
		 * after they have been created/queried. To access the paths,
		 * we must tell the cache manager that we want all the paths
		 * that match this storage device.
		 */
		List result = CacheManager.queryForAll(".*(" + getDeviceName() + ").*->.*",
		  ESSPath.class);

		// The cast holds only while every entry stored under this pattern is an ESSPath.
		ESSPath[] arrPaths = (ESSPath[]) result.toArray(new ESSPath[result.size()]);
		long expiration = System.currentTimeMillis();
		for(int i = 0; i < arrPaths.length; i++)
		{
			// Stores each found path again with the current time as its expiration. run() stores
			// paths without a time.
			CacheManager.store(arrPaths[i].getCacheKey(),arrPaths[i],expiration);
		}
		
		log.exit("getPaths - devid = " + getElementID() + " - found " + result.size()
		  + " paths...");
		return arrPaths;
	}


	/**
	 * If a run is already marked as running, no thread starts. The flag set here is acted on by a
	 * later run.
	 */
	public void refreshPathInfo()
	{
		forceRefreshPathingInfo = true;
		if (!alreadyRunning)
		{
			new Thread(this).start();
		}
	}

	public void run()
	{
		log.entry("run - Starting discovery of path information on device " + getElementID());
		log.debug("run", "alreadyRunning = " + alreadyRunning);

		// Don't bother querying this device, it is unknown!
		if (getElementID().indexOf("UNKNOWN") >= 0)
		{
			log.exit("run - storage device information is UNKNOWN"
				+ " therefore not discovering.");
			return;
		}
		
		synchronized (this)
		{
			if (alreadyRunning)
			{
				log.exit("run - this storage device is already discovering its paths.");
				return;
			}
			alreadyRunning = true;
		}
		// Path query status: 1 = querying, 2 = error, 0 = queried.
		setPathQueryStatus(1);

		// After the first run, a forced refresh expires this element's cached data before the new
		// query.
		if (!isnew && forceRefreshPathingInfo)
		{
			PathHandler.expireCacheData(getElementID());
			forceRefreshPathingInfo = false;
		}
		isnew = false; // Let it run once...

		ESSPathStateResult pathResult =
		  PathHandler.queryForPathsOnDevice(getElementID());
		// Every early return must clear alreadyRunning, or refreshPathInfo will never start
		// another thread.
		if (pathResult == null)
		{
			log.error("run", "Error querying for paths: path result is null");
			setPathQueryStatus(2);
			alreadyRunning = false;
			return;
		}
		// A nonzero result type still counts as success when paths are present. A zero result type
		// is taken to carry a non-null path array.
		if (pathResult.getResultType() != 0
		  && pathResult.getThePaths() == null)
		{
			log.error("run", "Error querying for paths: " + pathResult.toString());
			setPathQueryStatus(2);
			alreadyRunning = false;
			return;
		}
		setPathQueryStatus(0);

		ESSPathIdentification[] rawPaths = null;
		ESSPath[] arrPaths = null;
		
		// Secure exclusive access to the cache manager, this
		// way when we call removeAll, nothing will be in there.
		
		synchronized(CacheManager.requestLockObject())
		{
			// Update the cache of all paths 
			rawPaths = pathResult.getThePaths();
			arrPaths = new ESSPath[rawPaths.length];
		
			// Remove previous paths.			
			String deviceName = getDeviceName();
			String removeKey = ".*(" + deviceName + ").*->.*";
			log.debug("run", "Removing all paths with key: " + removeKey);
			// This pattern must match the one getPaths queries with, or stale paths stay next to
			// new ones.
			CacheManager.removeAll(removeKey, ESSPath.class);
				
			// Store the paths without times.
			for(int i = 0; i < arrPaths.length; i++)
			{
				arrPaths[i] = new ESSPath(rawPaths[i]);
				CacheManager.store(arrPaths[i].getCacheKey(),arrPaths[i]);
			}
		}
		
		// Set only on success. After an error the age stays past the lifetime, so the next
		// getPaths requeries.
		pathCreationTime = System.currentTimeMillis();
		alreadyRunning = false;
		
		StringBuffer buffer = new StringBuffer("Found ").append(arrPaths.length);
		buffer.append(" paths: ").append(System.getProperty("line.separator"));
		
		for (int i = 0; i < arrPaths.length; i++)
		{
			if (i != 0)
			{
				buffer.append(", ").append(System.getProperty("line.separator"));
			}
			buffer.append(arrPaths[i].toString());			
		}
		log.exit("run - " + buffer.toString());
	}


}//End of class
