/*
 * Serves performance-sample queries for a storage image by passing them to the shared performance
 * database manager, after a guard against overly large requests. For host-based volume queries it
 * first fetches each host's volume map by sending a command over the internal message router, then
 * queries the database with those volumes. It also exports every stored sample to one CSV file: it
 * writes title files, has the database manager write the sample files, and runs a shell script
 * that merges them. Live-performance, link-diagnostic and report queries are not available on this
 * node and always throw an unsupported exception.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumePerfQueryInterval;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIExportSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIExtentPoolPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIHostPortInfoResult;
import com.ibm.storage.ess.ni.application.results.performance.NIHostVolPerfAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIHostVolPerfSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NILSSAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NILSSSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NILinkDiagnosticParameterSetResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerClassReportResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResourceReportResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceForSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSamplesResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.constants.NIPerformanceConstants;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIInternalMessageRouterSender;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIExportSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIHostVolPerfAverageSampleResultImpl;
import com.ibm.storage.ess.ni.results.NIHostVolPerfSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIPoolLongTermSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIPoolSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIPortSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIRankSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIVolumeSamplesResultImpl;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.util.NISamplesMemoryManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class NIPerformanceServiceAgent extends NIConfigServiceAgent implements NIPerformanceService
{
    /**
     * The logger is registered under the database manager's class, so messages from this agent
     * appear under that class's name.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);

    /**
     * Both managers are process-wide singletons fetched once when the single agent instance is
     * built, so all callers share them.
     */
    private NIPerformanceDatabaseManager dbManager = NIPerformanceDatabaseManager.getInstance();
    private NISamplesMemoryManager memManager =  NISamplesMemoryManager.getInstance();

    /**
     * Volume sample queries that name more volumes than this get failed results and never reach
     * the database; nothing in this class changes the value.
     */
    private int MAX_NUMBER_OF_VOLUMES_PER_QUERY = 256;

    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static NIPerformanceServiceAgent pfServiceAgent;

    private NIPerformanceServiceAgent()
    {
    }

    /**
     * Synchronized so that two threads calling this at the same time cannot each build an agent.
     */
    public static synchronized NIPerformanceServiceAgent getInstance()
    {
        if (pfServiceAgent == null)
        {
            pfServiceAgent = new NIPerformanceServiceAgent();
        }
        return pfServiceAgent;
    }

    @Override
    public NIVolumeSamplesResult[] getVolumePerformanceSamples(NIESSID id, Calendar from, Calendar to, NIVolumeID[] volumes, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
    	NIVolumeSamplesResult[] result = null;
    	// volumes must not be null, because its length is read directly. With 300 volumes, 300
    	// failed results are returned, one for each requested volume. With exactly 256, the query
    	// goes to the database.
    	if (volumes.length > this.MAX_NUMBER_OF_VOLUMES_PER_QUERY){
    		result = new NIVolumeSamplesResult[volumes.length];
    		for(int i=0; i<volumes.length; i++)
    			result[i] = new NIVolumeSamplesResultImpl(null, null, false, -1099681772L);
    		return result;
    	}
        return dbManager.queryVolumePerformanceSamples(id, from, to, volumes, interval);
    }

    @Override
    public NIVolumeAverageSampleResult getVolumePerformanceAverageSamples(NIESSID id, Calendar from, Calendar to, NIVolumeID[] volumes, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        return dbManager.queryVolumePerformanceAverageSamples(id, from, to, volumes, interval);
    }

    @Override
    public NILSSSamplesResult[] getVolumePerformanceSamplesByLSS(NIESSID id, Calendar from, Calendar to, NILSSID[] niLSSIDs, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        return dbManager.queryVolumePerformanceSamplesByLSS(id, from, to, niLSSIDs, interval);
    }

    @Override
    public NILSSAverageSampleResult getVolumePerformanceAverageSamplesByLSS(NIESSID id, Calendar from, Calendar to, NILSSID[] niLSSIDs, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        return dbManager.queryVolumePerformanceAverageSamplesByLSS(id, from, to, niLSSIDs, interval);
    }


    @Override
    public NIHostVolPerfSamplesResult[] getVolumePerformanceSamplesByHost(NIESSID id, Calendar from, Calendar to, NIHostName[] hostNames, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        List<NIHostVolPerfSamplesResult> resultList = new ArrayList<NIHostVolPerfSamplesResult>();

        // hostNames must not be null. An empty array skips the loop and gives back an empty result
        // array.
        if (hostNames.length > 0)
        {
            for (int i=0; i < hostNames.length; i++)
            {
                NIHostVolumeMap volMap = null;
                NIHostName hostName = hostNames[i];
                // Each host costs one message-router round trip; any failure there is thrown out
                // of this method, and the results gathered so far are discarded.
                volMap = getVolumesForHost(id, hostName);

                if (volMap != null && volMap.getVolumes().size()>0)
                {
                    // getVolumes returns a raw list, so the typed array passed to toArray is what
                    // gives the cast its element type.
                    NIVolumeID[] volumes = (NIVolumeID[]) volMap.getVolumes().toArray(new NIVolumeID[0]);
                    logger.debug_general("Query the DB with next volumes " + Arrays.toString(volumes) );

                    // For each host this uses the summed query, not the average query used by the
                    // host-average method below.
                    NIVolumeAverageSampleResult volumeSampes = dbManager.queryVolumePerformanceSumSamples(id, from, to, volumes, interval);
                    // Each host result takes its success and code from the summed query.
                    resultList.add(new NIHostVolPerfSamplesResultImpl(hostName, volumeSampes.getSampleList(), volumeSampes.isSuccessful(), volumeSampes.getCode()));

                }

                // hosts without volumes still get a result with empty samples
                else
                {
                	// The dummy samples come only from the image id and interval, with no time
                	// range. The result is marked successful with code 0, so an empty host does
                	// not count as an error.
                	NIVolumeAverageSampleResult volumeSampes = dbManager.dummyVolumePerformanceSamples(id, interval);
                	resultList.add(new NIHostVolPerfSamplesResultImpl(hostName, volumeSampes.getSampleList(), true, 0));
                }
            }

        }

        // The results keep the order of hostNames, one per host, because every iteration adds
        // exactly one entry.
        return resultList.toArray(new NIHostVolPerfSamplesResult[(resultList.size())]);

    }


    @Override
    public NIHostVolPerfAverageSampleResult getVolumePerformanceAverageSamplesByHost(NIESSID id, Calendar from, Calendar to, NIHostName[] hostNames, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        NIVolumeAverageSampleResult volumeSampes = null;
        // Collects the volumes of all requested hosts into one list, so a volume shared by several
        // hosts is averaged only once.
        List<NIVolumeID> volumes = new ArrayList<NIVolumeID>();

        if (hostNames.length > 0){
            for (int i=0; i < hostNames.length; i++){
                NIHostVolumeMap volMap = null;
                NIHostName hostName = hostNames[i];
                volMap = getVolumesForHost(id, hostName);

                if (volMap != null && volMap.getVolumes().size()>0){
                    List volumeList = volMap.getVolumes();
                    for(int j=0; j < volumeList.size(); j++){
                        NIVolumeID volumeID = (NIVolumeID) volumeList.get(j);
                        // contains compares by equals with a linear scan, so merging many volumes
                        // costs time that grows with the square of their count.
                        if(!volumes.contains(volumeID)){
                            logger.debug_general("Adding volume: " + volumeID.toString() + " from host: " + hostName);
                            volumes.add(volumeID);
                        }

                    }

                }


            }

            // If no host has any volumes, an empty array still goes to the average query. No
            // volume-count limit is applied on this path.
            NIVolumeID[] hostVolumes = volumes.toArray(new NIVolumeID[0]);
            logger.debug_general("Query the DB with number of volumes: " + hostVolumes.length);
            volumeSampes = dbManager.queryVolumePerformanceAverageSamples(id, from, to, hostVolumes, interval);

            // Success and code come from the database result, as in the per-host samples method.
            return new NIHostVolPerfAverageSampleResultImpl(id, volumeSampes.getSampleList(),volumeSampes.isSuccessful(), volumeSampes.getCode() );

        }

        // Only reached when hostNames is empty. The result reports success with code 0 but a null
        // sample list, so callers must allow for null.
        return new NIHostVolPerfAverageSampleResultImpl(id, null, true, 0);

    }

    @Override
    public NISystemSamplesResult getSystemPerformanceSamples(NIESSID id, Calendar from, Calendar to) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        return dbManager.querySystemPerformanceSamples(id, from, to);
    }

    /**
     * Returns the long term performance samples for a storage image.
     */
    @Override
    public NISystemLongTermSamplesResult getSystemLongTermPerformanceSamples(NIESSID id, Calendar from, Calendar to) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        return dbManager.querySystemLongTermPerformanceSamples(id, from, to);
    }

    @Override
    public NIPoolSamplesResult[] getPoolPerformanceSamples(NIExtentPoolID[] ids, Calendar from, Calendar to) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {

    	NIPoolSamplesResult[] result = null;
    	int countOfSamplesResult = 0;
    	long maxCountOfSamples = 0;

    	if(ids != null)
    	{
    		countOfSamplesResult = ids.length;
    		// The estimate is the number of pools times the most samples one resource can have
    		// between from and to. For example, 3 pools with a per-resource maximum of 100 passes
    		// 300 to the limit check. With null ids the check receives zero.
    		maxCountOfSamples = countOfSamplesResult*memManager.getMaxCountOfSamplesForEachResource(from, to);
    	}
    	// When the estimate is over the memory manager's limit, no database query runs. If ids is
    	// null and the check still reports the limit exceeded, an empty array is returned;
    	// otherwise null ids go on to the database manager.
    	if(memManager.currentQueryExceedsLimitation(maxCountOfSamples)){
    		result = new NIPoolSamplesResult[countOfSamplesResult];
    		for(int i=0; i<countOfSamplesResult; i++)
            {
                // Each failed result keeps its pool id and an empty sample list, so the output
                // still lines up with the input one to one.
                result[i] = new NIPoolSamplesResultImpl(ids[i], new ArrayList<>(), false, -1099681774L);
            }
    	}
    	else{

    		result = dbManager.queryPoolPerformanceSamples(ids, from, to);
    	}

        return result;
    }

    /**
     * Returns the long term performance samples for a list of storage pools.
     */
    @Override
    public NIPoolLongTermSamplesResult[] getPoolLongTermPerformanceSamples(NIExtentPoolID[] ids, Calendar from, Calendar to, int poolType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
    	NIPoolLongTermSamplesResult[] result = null;
    	int countOfSamplesResult = 0;
    	long maxCountOfSamples = 0;

    	if(ids != null)
    	{
    		countOfSamplesResult = ids.length;
    		// Same estimate and limit check as the short-term pool query. poolType is used only
    		// when the query reaches the database.
    		maxCountOfSamples = countOfSamplesResult*memManager.getMaxCountOfSamplesForEachResource(from, to);
    	}
    	if(memManager.currentQueryExceedsLimitation(maxCountOfSamples)){
    		result = new NIPoolLongTermSamplesResult[countOfSamplesResult];
    		for(int i=0; i<countOfSamplesResult; i++)
            {
                result[i] = new NIPoolLongTermSamplesResultImpl(ids[i], new ArrayList<>(), false, -1099681774L);
            }
    	}
    	else{

    		result = dbManager.queryPoolLongTermPerformanceSamples(ids, from, to, poolType);
    	}

        return result;
    }

    @Override
    public NIRankSamplesResult[] getRankPerformanceSamples(NIResourceID[] ids, Calendar from, Calendar to) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {

    	NIRankSamplesResult[] result = null;
    	int countOfSamplesResult = 0;
    	long maxCountOfSamples = 0;

    	if(ids != null)
    	{
    		countOfSamplesResult = ids.length;
    		// Rank ids use the same per-resource estimate as pools and ports.
    		maxCountOfSamples = countOfSamplesResult*memManager.getMaxCountOfSamplesForEachResource(from, to);
    	}
    	if(memManager.currentQueryExceedsLimitation(maxCountOfSamples)){
    		result = new NIRankSamplesResult[countOfSamplesResult];
    		for(int i=0; i<countOfSamplesResult; i++)
            {
                // A resource id can be a rank or an array id, and the result has one slot for
                // each. An id of any other type leaves both slots null in the failed result.
                NIRankID rankID = null;
                NIMArrayID marrayID = null;
                if (ids[i] instanceof NIRankID)
                    rankID = (NIRankID) ids[i];
                else if (ids[i] instanceof NIMArrayID)
                    marrayID = (NIMArrayID) ids[i];
                result[i] = new NIRankSamplesResultImpl(rankID, marrayID, new ArrayList<>(), false, -1099681774L);
            }
    	}
    	else{

    		result = dbManager.queryRankPerformanceSamples(ids, from, to);
    	}

        return result;

    }

    @Override
    public NIPortSamplesResult[] getIOPortPerformanceSamples(NIIOPortID[] ids, Calendar from, Calendar to) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
    	NIPortSamplesResult[] result = null;
    	int countOfSamplesResult = 0;
    	long maxCountOfSamples = 0;

    	if(ids != null)
    	{
    		countOfSamplesResult = ids.length;
    		// Ports use the same estimate and limit check as pools and ranks, and return one
    		// failed result per requested port when the limit is exceeded.
    		maxCountOfSamples = countOfSamplesResult*memManager.getMaxCountOfSamplesForEachResource(from, to);
    	}

    	if(memManager.currentQueryExceedsLimitation(maxCountOfSamples)){
    		result = new NIPortSamplesResult[countOfSamplesResult];
    		for(int i=0; i<countOfSamplesResult; i++){
    			result[i] = new NIPortSamplesResultImpl(ids[i], new ArrayList<>(), false, -1099681774L);
    		}
    	}
    	else{
    		result = dbManager.queryPortPerformanceSamples(ids, from, to);
    	}

        return result;
    }

	/**
	 * The serial number is the manufacture plant followed by the sequence, joined with no
	 * separator. It is the suffix of every title, sample and CSV file name used by the export.
	 */
	public static String getSerialNumber(NIESSID essID)
	{
		return essID.getManufacturePlant() + essID.getSequence();
	}

	/**
	 * Each row of the title table gives a file-name prefix in column 0 and the title text in
	 * column 1. The loop stops at the first file that fails and returns its code, so later title
	 * files are not created.
	 */
	private synchronized int createTitleFiles(NIESSID essID)
	{
		int result = 0;
		for(int i=0; i<NIPerformanceConstants.TITLE_FILE_NAME_PERF.length; i++)
		{
			// The title file name is the directory, the row's prefix, and then the serial number.
			result = createTitleFile("/extra/var/essni/" + NIPerformanceConstants.TITLE_FILE_NAME_PERF[i][0] + getSerialNumber(essID), NIPerformanceConstants.TITLE_FILE_NAME_PERF[i][1]);
			if(result != 0)
			{
				break;
			}
		}

		return result;
	}

	private synchronized int createTitleFile(String fileName, String title)
	{
		File file = new File(fileName);
		// A title file that already exists is left as it is and counts as success, so its content
		// is never rewritten.
		if (!file.exists())
		{
			BufferedWriter bw = null;

			try
			{
				// createNewFile returns false when the file appears between the exists check and
				// this call; that case is reported as a failure with code 2.
				boolean isCreated = file.createNewFile();

				if (isCreated)
				{
					bw = new BufferedWriter(new FileWriter(file));
					bw.write(title);
					bw.newLine();
					bw.flush();
				}
				else
				{
					// Code 2 is the only failure code this method returns, and the export passes
					// it on unchanged.
					logger.error("Fail to create " + fileName);
					return 2;
				}
			}
			catch (IOException e)
			{
				logger.error("Fail to create " + fileName);
				logger.throwable(e);
				return 2;
			}
			finally
			{
				if (bw != null)
				{
					try
					{
						bw.close();
					}
					catch (IOException e)
					{
						// A failure while closing is ignored; the title has already been flushed
						// by then, so the method still returns 0.
						bw = null;
					}
				}
			}
		}

		return 0;
	}

	public NIExportSamplesResult exportPerformanceSamples(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Title files come first, because the merge script run below reads them next to the sample
		// files.
		int result = createTitleFiles(essID);
		if(result != 0)
		{
			return new NIExportSamplesResultImpl(null, false, result);
		}

		// The CSV from any earlier export is deleted and created again empty before the database
		// export, so old data is never merged into the new file.
		File file = new File("/extra/var/essni/PERF_SAMPLES_" + getSerialNumber(essID) + ".csv");
		if (file.exists())
		{
			boolean isDeleted = file.delete();
			if(!isDeleted)
			{
				logger.error("Fail to delete" + file.getName());
				return new NIExportSamplesResultImpl(null, false, 2L);
			}
		}

		try
		{
			boolean isCreated = file.createNewFile();
			if(!isCreated)
			{
				logger.error("Fail to create " + file.getName());
				return new NIExportSamplesResultImpl(null, false, 2L);
			}
		}
		catch (IOException e)
		{
			logger.error("Fail to create " + file.getName());
			logger.throwable(e);
			return new NIExportSamplesResultImpl(null, false, 2L);
		}

		// The database manager writes the sample files. A nonzero code from it skips the merge and
		// is returned as the result code.
		result = dbManager.exportPerformanceSamples(essID);

		// The script gets nine pairs of title file and sample file, then the CSV as its last
		// argument, all named with the same serial number.
		if(result == 0)
		{
			// Merge each title file with its exported sample file into the final CSV
			String cmd = "/opt/essni/bin/niMergeExportPerfSamples.sh" + " "
					+ "/extra/var/essni/TF_SYSTEM_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/F_SYSTEM_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/TF_SYSTEM_LONG_TERM_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/F_SYSTEM_LONG_TERM_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/TF_PORT_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/F_PORT_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/TF_POOL_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/F_POOL_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/TF_POOL_LONG_TERM_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/F_POOL_LONG_TERM_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/TF_RANK_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/F_RANK_PERF_SAMPLES_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/TF_VOLUME_PERF_PER_HOUR_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/F_VOLUME_PERF_PER_HOUR_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/TF_VOLUME_PERF_PER_DAY_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/F_VOLUME_PERF_PER_DAY_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/TF_VOLUME_PERF_PER_WEEK_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/F_VOLUME_PERF_PER_WEEK_" + getSerialNumber(essID) + " "
					+ "/extra/var/essni/PERF_SAMPLES_" + getSerialNumber(essID) + ".csv";

			logger.debug_general(cmd);
			Process proc = null;

			try
			{
				// The single-string form of exec splits the command on whitespace, so these paths
				// must not contain spaces.
				proc = Runtime.getRuntime().exec(cmd);

				// waitFor blocks until the script ends and has no timeout. Any nonzero exit status
				// becomes code 2.
				int execResult = proc.waitFor();
				if(execResult != 0)
				{
					logger.error("Fail to run script with error code: " + execResult);
					return new NIExportSamplesResultImpl(null, false, 2L);
				}
			}
			catch (IOException e)
			{
				logger.error("Fail to merge performance samples.");
				logger.throwable(e);
				return new NIExportSamplesResultImpl(null, false, 2L);
			}
			catch (InterruptedException e)
			{
				logger.error("Fail to merge performance samples.");
				logger.throwable(e);
				return new NIExportSamplesResultImpl(null, false, 2L);
			}
			finally
			{
				if(proc != null)
				{
					// The process is destroyed on every path, after normal completion and after a
					// failure alike.
					proc.destroy();
				}
			}
		}

		// When the database export failed, the CSV path is still returned, but with success false
		// and the database manager's code.
		return new NIExportSamplesResultImpl("/extra/var/essni/PERF_SAMPLES_" + getSerialNumber(essID) + ".csv", (result == 0), result);
	}

	@Override
	public NIVolumePerformanceResult[] queryLogicalVolumePerformance(NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        // Each live-performance, link-diagnostic and report query in this class throws straight
        // away on this node, without touching the database or the message router.
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NIVolumePerformanceResult[] queryLogicalVolumePerformance(NILSSID lss) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NIVolumePerformanceForSampleResult[] queryLogicalVolumePerformanceForSamples(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NIPortPerformanceResult[] queryIOPortPerformance(NIIOPortID[] ioPorts) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NIPortPerformanceResult[] queryIOPortPerformance(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NIHostPortInfoResult[] queryHostPortInfo(NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NILinkDiagnosticParameterSetResult[] queryLinkDiagnosticParameters(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NILinkDiagnosticParameterSetResult[] queryLinkDiagnosticParameters(NIIOPortID[] ioPorts) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NIRankPerformanceResult[] queryRankPerformance(NIRankID[] ranks) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NIRankPerformanceResult[] queryRankPerformance(NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(NIExtentPoolID[] extentPools) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NISledRunnerClassReportResult[] getSledRunnerClassReports(NIResourceID id, NIPerformanceGroupID perfGroupID, int maxNumReports, int startTime, int stopTime, int intervals) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    @Override
    public NISledRunnerResourceReportResult[] getSledRunnerResourceReports(NIResourceID id, NIPerformanceGroupID perfGroupID, int maxNumReports, int startTime, int stopTime, int intervals) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }
    
    @Override
    public NIConfigQueryResult getPoolWorkLoadCategorySamples ( NIExtentPoolID id, 
			Calendar from, 
			Calendar to)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Work-load category samples go straight to the database, with no memory estimate or
		// limit.
		NIConfigQueryResult result = dbManager.queryPoolWorkLoadCategorizationSamples(id, from, to);
		return result;
    	
	}
    
    @Override
    public NIConfigQueryResult getPoolMigrationSamples ( NIExtentPoolID id, 
			Calendar from, 
			Calendar to)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
    	long maxCountOfSamples = 0;
    	NIConfigQueryResult result = null;
    	
    	// Pool migration uses its own sample-count estimate for the range; the pool id plays no
    	// part in it.
    	maxCountOfSamples = memManager.getMaxCountOfSamplesForPoolMigration(from, to);
    	// Over this count, a failed result with an empty list is returned and the database is not
    	// queried.
    	if(maxCountOfSamples > 22176L){
    		result = new NIConfigQueryResultImpl(new ArrayList<>(), false, -1099681774L);
    	}
    	else{
    		result = dbManager.queryPoolMigrationSamples(id, from, to);
    	}
    	
    	return result;
		
	}

    
    @Override
    public NIConfigQueryResult getVolumeTierCapacitySamples ( NIVolumeID[] ids, 
			Calendar from, 
			Calendar to)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
    	
		// Volume tier capacity samples have no volume-count or memory limit, unlike the volume
		// sample query above.
		NIConfigQueryResult result = dbManager.queryVolumeTierCapacitySamples(ids, from, to);		
		return result;
	}
    
    @Override
    public NIConfigQueryResult getPoolMigrationTime ( NIExtentPoolID id) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Returns the database manager's result unchanged.
		NIConfigQueryResult result = dbManager.queryPoolMigrationTime(id);    	
    	
    	return result;
	}
    
    /**
     * Returns the host's volume map from the first successful, non-empty response, or null when
     * neither destination returns one; callers treat null the same as a host with no volumes.
     */
    private NIHostVolumeMap getVolumesForHost(NIESSID id, NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    	
    	NIHostVolumeMap volMap = null;
    	
    	try{
    	
	        // Send the host volume map query to each of the two destinations of the storage image
	        NICommand[] commands = new NICommand[2];
	        NICommand[] responses = null;
	
	        Method method = null;
	
	        // Looked up by reflection because an NICommand carries the method to invoke and its
	        // arguments, not a direct call.
	        method = NIHostConfigurationService.class.getMethod("queryHostVolumeMap", new Class[]{NIHostName.class});
	
	        for (int j=0; j < commands.length; j++)
	        {
	            commands[j] = new NICommand(method, new Object[]{hostName});
	            // The destination name is the image id's text with the index appended, so an id
	            // whose text is "X" is sent to "X0" and "X1", both with address type 1.
	            commands[j].getAddress().setDestinationAddress(new NIMessageRouterAddress(1, id.toString() + j));
	            // Each command gets its own new ID.
	            NICommandID commandID = new NICommandID();
	            commands[j].setID(commandID);
	        }
	
	        // Both commands are sent together with one timeout of 10 * 60 * 1000 = 600000 ms,
	        // which is ten minutes.
	        responses = NIInternalMessageRouterSender.getInstance().send(commands, 10 * 60 * 1000L);
	
	        for (int j=0; j < responses.length; j++)
	        {
	            // A null entry means no response from that destination; it is skipped rather than
	            // treated as an error.
	            if (responses[j] != null)
	            {
	                try
	                {
	                    // checkException throws the error carried by the response, if any. A
	                    // server exception is rethrown as it is; anything else is wrapped as a
	                    // server exception with code 2.
	                    responses[j].checkException();
	                }
	                catch (Exception e)
	                {
	                    logger.throwable(e);
	                    if (e instanceof NIServerException)
	                        throw (NIServerException) e;
	                    throw new NIServerException(2, e.getMessage());
	                }
	                // The response data is assumed to be a config query result; any other type
	                // fails the cast and is handled by the outer catch.
	                Object response = responses[j].retrieveResponseData();
	
	                if (response != null)
	                {
	                    NIConfigQueryResult result = (NIConfigQueryResult) response;
	
	                    // Only the first resource in the list is used. If both destinations return
	                    // a map, the one from the second destination replaces the first.
	                    if (result.isSuccessful() && !result.getResourceList().isEmpty())
	                    {
	                        volMap = (NIHostVolumeMap) result.getResourceList().get(0);
	                        logger.debug_general("Got the volume map!!!!:" + volMap.getVolumes().toString());
	                    }
	                }

	            }
	        }
    	}
        catch(Exception e){
        	// Every exception in the lookup ends here, including those rethrown above, and is
        	// passed on to the caller; any other exception is wrapped with code 2. A null map
        	// still means a host with no volumes.
        	logger.throwable(e);
        	if (e instanceof NIServerException)
        		throw (NIServerException) e;
        	if (e instanceof NIUnavailableServerException)
        		throw (NIUnavailableServerException) e;
        	if (e instanceof NIUnsupportedException)
        		throw (NIUnsupportedException) e;
        	if (e instanceof NIUnauthorizedServerException)
        		throw (NIUnauthorizedServerException) e;
        	throw new NIServerException(2, e.getMessage());
        }

        // null when every response was missing, unsuccessful or empty.
        return volMap;
    	
    }

}
