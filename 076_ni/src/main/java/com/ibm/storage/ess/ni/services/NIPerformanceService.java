package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NIVolumePerfQueryInterval;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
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
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

import java.util.Calendar;

public interface NIPerformanceService {

    /**
     * Pool type selector values. Interface fields are implicitly public static final, so these are
     * compile-time constants and get inlined into callers. Changing a value means recompiling
     * every class that uses it, not just this one.
     */
    public static final int QUERY_POOL_TYPE_FB = 0;

    /**
     * Must stay distinct from QUERY_POOL_TYPE_FB and from QUERY_POOL_TYPE_ALL. Callers compare
     * against these values directly.
     */
    public static final int QUERY_POOL_TYPE_CKD = 1;

    /**
     * Negative so it cannot collide with the non-negative per-type values 0 and 1. It selects
     * every pool type rather than one.
     */
    public static final int QUERY_POOL_TYPE_ALL = -1;

    /**
     * Request for performance info for volumes using the NIVolumeIDs
     * 
     * @param volumeIDs
     *            The volume IDs for which to query the performance info
     * @return An array of the performance info for the specified volumes
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIVolumePerformanceResult[] queryLogicalVolumePerformance(final NIVolumeID[] volumeIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Request for performance info for volumes using the NILSSID
     * 
     * @param lssID
     *            The logical subsystem ID of the performance info volumes
     * @return An array of the performance info for volumes with the specified
     *         logical subsystem ID
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIVolumePerformanceResult[] queryLogicalVolumePerformance(final NILSSID lssID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Request for performance info for volumes using the NIESSID and also
     * return the associated samples
     * 
     * @param ioESSID
     *            The ESS for which to query the sample volume performance info
     * @return An array of the performance info for volumes with associated
     *         samples
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             NexTera API does not support this use case on this particular
     *             servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIVolumePerformanceForSampleResult[] queryLogicalVolumePerformanceForSamples(
            final NIESSID ioESSID) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Request for performance info for IO ports using the NIIOPortIDs
     * 
     * @param ioPortIDs
     *            The IO ports ID(s)
     * @return An array of the performance info for the specified IO ports
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIPortPerformanceResult[] queryIOPortPerformance(final NIIOPortID[] ioPortIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Request for performance info for IO ports using the NIESSID
     * 
     * @param essID
     *            The ESSID Of the IO port identifier
     * @return An array of the performance info for the specified IO ports
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIPortPerformanceResult[] queryIOPortPerformance(final NIESSID essID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Request for a list of HostPortInfos, which includes a list
     * HostPortWWPNParts
     * 
     * @param essID
     *            The ESSID for those to retrieve the HostPortWWPNParts
     * @return An array of HostPortInfos,
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIHostPortInfoResult[] queryHostPortInfo(final NIESSID essID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Request Link Diagnostic Parameters using the NIESSID
     * 
     * @param essID
     *            The ESSID of the Link Diagnostic identifier
     * @return An array of link diagnostic parameters results for the HostPorts
     *         from the specified essID
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NILinkDiagnosticParameterSetResult[] queryLinkDiagnosticParameters(final NIESSID essID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Request Link Diagnostic Parameters using a list of NIIOPortIDs
     * 
     * @param ioPortIDs
     *            An array of IODIs to retrieve the link diagnostic parameters
     *            for
     * @return An array of link diagnostic parameters results for the HostPorts
     *         from the specified NIIOPortIDs
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NILinkDiagnosticParameterSetResult[] queryLinkDiagnosticParameters(
            final NIIOPortID[] ioPortIDs) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Request for performance info for Ranks using the NIRankIDs
     * 
     * @param rankIDs
     *            The Rank IDs for which to query the performance info
     * @return An array of the performance info for the specified Ranks
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIRankPerformanceResult[] queryRankPerformance(final NIRankID[] rankIDs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Request for performance info for Ranks using the NIESSID
     * 
     * @param essID
     *            The ESS id of the Ranks
     * @return An array of the performance info for the specified Ranks
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIRankPerformanceResult[] queryRankPerformance(final NIESSID essID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Request for performance info for Extent Pools using the NIExtentPoolIDs
     * 
     * @param extentPoolIDs
     *            The Extent Pool ID(s) for which to query the performance info
     * @return An array of the performance info for the specified Extent Pool
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(
            final NIExtentPoolID[] extentPoolIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Request for performance info for Extent Pools using the NIESSID
     * 
     * @param essID
     *            The ESS id to get performance info for
     * @return An array of the performance info for the specified Extent Pools
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(final NIESSID essID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Request for performance info for all sled classes supported by an array
     * ESS Node or Volume using the NIResourceID of the ESS Node or Volume
     * 
     * @param resourceID
     *            The resource ID of the ESS Node or Volume for which to get
     *            supported sled report(s)
     * @param lastReportTime
     *            The last report time of the 60 min high granularity report
     *            object from database; times will be converted into UTC
     * @param lastReportMins
     *            Specifies the time interval of the 60 min high granularity
     *            report to fetched into memory; if =0 is specified the entire
     *            60 min. high granularity report will be fetched into memory,
     *            if >0 is specified the associated high granularity report from
     *            database acquired within the last "X" minutes will be fetched
     *            into memory
     * @param lastReportTime24
     *            The last report time of the 24 Hr low granularity report
     *            object from database; times will be converted into UTC
     * @param lastReport24MaxHrs
     *            Specifies the time interval within "X" Hours for the low
     *            granularity report to fetched into memory; The 24 Hr low
     *            granularity report is generated from a table that maintains
     *            data for the last seven days
     * @return An array of the performance info for sled report(s) for the
     *         specified resource of type supported
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NISledRunnerClassReportResult[] getSledRunnerClassReports(final NIResourceID resourceID,
            final NIPerformanceGroupID performanceGroupID, final int lastReportTime,
            final int lastReportMins, final int lastReportTime24, final int lastReport24MaxHrs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Request for performance info for a specified sled class report for Device
     * Array Configurations and Volumes using the NIResourceID of the Device
     * Array or Volume
     * 
     * @param resourceID
     *            The resource ID of the Device Array or Volume for which to get
     *            supported sled report(s)
     * @param lastReportTime
     *            The last report time of the 60 min high granularity report
     *            object from database; times will be converted into UTC
     * @param lastReportMins
     *            Specifies the time interval of the 60 min high granularity
     *            report to be fetched from memory; if =0 is specified the
     *            entire 60 min. high granularity report will be fetched into
     *            memory, if >0 is specified the associated high granularity
     *            volume resource report from DB persisted for 7 days will be
     *            fetched into memory and used thereafter to generate the
     *            configuration level report during the most recent "X" minutes.
     * @param reportInterval24
     *            The 24 Hr report interval. The 24 Hr low granularity report is
     *            generated from a table that maintains data for the last seven
     *            days, the parameters are End Time and the no. of hours going
     *            back from end
     * @param lastReport24MaxHrs
     *            Specifies the time interval within "X" Hours for the low
     *            granularity report to generated; The 24 Hr low granularity
     *            report is generated from a table that maintains data for the
     *            last seven days
     * @return An array of the performance info for sled report(s) for the
     *         specified resource of type supported
     * @throws NIUnavailableServerException
     *             The server is temporarily unavailable
     * @throws NIServerException
     *             An unexpected server exception has occurred.
     * @throws NIUnsupportedException
     *             ESS REST API does not support this use case on this
     *             particular servers version.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NISledRunnerResourceReportResult[] getSledRunnerResourceReports(
            final NIResourceID resourceID, final NIPerformanceGroupID performanceGroupID,
            final int lastReportTime, final int lastReportMins, final int reportInterval24,
            final int lastReport24MaxHrs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * This api calls the performanceSummary APIs and returns all the data.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIVolumeSamplesResult[] getVolumePerformanceSamples(final NIESSID essID,
            final Calendar startDate, final Calendar endDate, final NIVolumeID[] volumeIDs,
            NIVolumePerfQueryInterval interval)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Takes the same parameters as getVolumePerformanceSamples but returns a single result rather
     * than an array. The samples for the given volumes over startDate to endDate, at the given
     * interval, come back as one average result instead of one entry per volume.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIVolumeAverageSampleResult getVolumePerformanceAverageSamples(final NIESSID essID,
            final Calendar startDate, final Calendar endDate, final NIVolumeID[] volumeIDs,
            NIVolumePerfQueryInterval interval)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Grouped by logical subsystem instead of by volume and returns an array of
     * NILSSSamplesResult. essID, the date range and the interval are passed the same way as in the
     * per-volume query. Only the selector changes, from NIVolumeID[] to NILSSID[].
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NILSSSamplesResult[] getVolumePerformanceSamplesByLSS(final NIESSID essID,
            final Calendar startDate, final Calendar endDate, final NILSSID[] lssIDs,
            NIVolumePerfQueryInterval interval)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Host-based counterpart of getVolumePerformanceAverageSamples. Volumes are selected through
     * NIHostName[] rather than volume IDs. Like the other average queries, it returns one result
     * object, not an array.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIHostVolPerfAverageSampleResult getVolumePerformanceAverageSamplesByHost(
            final NIESSID essID, final Calendar startDate, final Calendar endDate,
            final NIHostName[] hostNames, NIVolumePerfQueryInterval interval)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * LSS-based average query that returns a single NILSSAverageSampleResult. Its array-returning
     * sibling is getVolumePerformanceSamplesByLSS, which takes identical parameters.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NILSSAverageSampleResult getVolumePerformanceAverageSamplesByLSS(final NIESSID essID,
            final Calendar startDate, final Calendar endDate, final NILSSID[] lssIDs,
            NIVolumePerfQueryInterval interval)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Array-returning sibling of getVolumePerformanceAverageSamplesByHost, with identical
     * parameters. Use this one when per-entry samples are needed rather than one averaged result.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIHostVolPerfSamplesResult[] getVolumePerformanceSamplesByHost(final NIESSID essID,
            final Calendar startDate, final Calendar endDate, final NIHostName[] hostNames,
            NIVolumePerfQueryInterval interval)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * This api calls the performanceSummary APIs and returns all the data.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NISystemSamplesResult getSystemPerformanceSamples(final NIESSID essID,
            final Calendar startDate, final Calendar endDate)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * This api calls the performanceSummary APIs and returns all the data.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NISystemLongTermSamplesResult getSystemLongTermPerformanceSamples(final NIESSID essID,
            final Calendar startDate, final Calendar endDate)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Unlike the volume sample queries, this takes no NIVolumePerfQueryInterval and no NIESSID.
     * Pools are addressed only by NIExtentPoolID[] and a start and end Calendar.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIPoolSamplesResult[] getPoolPerformanceSamples(final NIExtentPoolID[] poolIDs,
            final Calendar startDate, final Calendar endDate)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Long-term variant of getPoolPerformanceSamples with an extra int poolLocation. This
     * interface defines no constants for poolLocation, so its accepted values come from the
     * implementation. It returns NIPoolLongTermSamplesResult[] rather than NIPoolSamplesResult[].
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIPoolLongTermSamplesResult[] getPoolLongTermPerformanceSamples(
            final NIExtentPoolID[] poolIDs, final Calendar startDate, final Calendar endDate,
            final int poolLocation) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Takes only port IDs and a date range, with no NIESSID and no interval, which matches the
     * pool and rank sample queries. Each element of the returned array is an NIPortSamplesResult.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIPortSamplesResult[] getIOPortPerformanceSamples(final NIIOPortID[] ioportIDs,
            final Calendar startDate, final Calendar endDate)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Ranks are selected here by NIResourceID[], not NIRankID[], even though queryRankPerformance
     * uses NIRankID. The parameter type differs between the point-in-time rank query and this
     * sampled one.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIRankSamplesResult[] getRankPerformanceSamples(final NIResourceID[] resourceIDs,
            final Calendar startDate, final Calendar endDate)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Takes a single NIExtentPoolID, not an array, and returns the general NIConfigQueryResult
     * instead of a typed performance result. Callers have to read the generic result type rather
     * than a dedicated sample class.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getPoolWorkLoadCategorySamples(final NIExtentPoolID poolId,
            final Calendar startDate, final Calendar endDate)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Same signature shape as getPoolWorkLoadCategorySamples: one pool, a start and end Calendar,
     * and an NIConfigQueryResult return. Only the kind of sample requested differs.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getPoolMigrationSamples(final NIExtentPoolID poolId,
            final Calendar startDate, final Calendar endDate)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Takes an array of volume IDs but, like the pool workload and migration queries, returns the
     * general NIConfigQueryResult rather than a per-volume array.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getVolumeTierCapacitySamples(final NIVolumeID[] volumeIDs,
            final Calendar startDate, final Calendar endDate)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * The only pool query here without a date range. It takes just the pool ID and returns
     * NIConfigQueryResult.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getPoolMigrationTime(final NIExtentPoolID poolId)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

}
