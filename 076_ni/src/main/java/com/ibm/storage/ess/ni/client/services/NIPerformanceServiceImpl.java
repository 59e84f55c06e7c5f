/*
 * Answers every performance, sampling and link-diagnostic query of the NIPerformanceService
 * contract by refusing it: each method, whatever its arguments, throws NIUnsupportedException with
 * the message "Unsupported for this ESS Model.". No method reads its parameters, contacts a server
 * or returns a value, so no data flows through the class and no call order is required. The class
 * has no fields, so instances share no state and one call cannot affect another. The message tells
 * callers that the queries are not offered for this ESS model.
 */
package com.ibm.storage.ess.ni.client.services;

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
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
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
import com.ibm.storage.ess.ni.services.NIPerformanceService;

import java.util.Calendar;

/**
 * The signatures also declare unavailable, server and unauthorized exceptions to match the
 * interface, but NIUnsupportedException is the only one any method here throws.
 */
public class NIPerformanceServiceImpl implements NIPerformanceService {

    /**
     * The constructor body is empty and there are no fields, so a null client does not make
     * construction fail and there is nothing to initialize.
     */
    public NIPerformanceServiceImpl(NICommunicationClient commClient) {}
    
    /**
     * The volume array is never read, so null, an empty array or an array with duplicate IDs all
     * end in the same exception, and no partial result is built.
     */
    @Override
    public NIVolumePerformanceResult[] queryLogicalVolumePerformance(NIVolumeID[] volumes)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * This overload takes a single LSS instead of a volume list and refuses in the same way,
     * without looking at the identifier.
     */
    @Override
    public NIVolumePerformanceResult[] queryLogicalVolumePerformance(NILSSID lss)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    

    /**
     * The ESS image is not examined, so even a null image yields NIUnsupportedException rather
     * than a NullPointerException.
     */
    @Override
    public NIVolumePerformanceForSampleResult[] queryLogicalVolumePerformanceForSamples(
            NIESSID essImage)
                    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    

    /**
     * The request fails before any port is considered, so this call reveals nothing about which
     * ports exist.
     */
    @Override
    public NIPortPerformanceResult[] queryIOPortPerformance(NIIOPortID[] ioPorts)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * A caller that falls back from the per-port form to this whole-image form gets the same
     * exception.
     */
    @Override
    public NIPortPerformanceResult[] queryIOPortPerformance(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    

    /**
     * The exception is checked and declared, so callers must catch or propagate it even though it
     * is the only possible outcome.
     */
    @Override
    public NIRankPerformanceResult[] queryRankPerformance(NIRankID[] ranks)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    

    /**
     * The whole-ESS form of the rank query is refused the same way as the per-rank form above.
     */
    @Override
    public NIRankPerformanceResult[] queryRankPerformance(NIESSID ess)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    

    /**
     * The pool array is not inspected, so a request for 0 pools or 1000 pools gets the same
     * immediate refusal.
     */
    @Override
    public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(NIExtentPoolID[] segemntPools)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * Asking for every pool of an ESS gives no more than asking for a list of pools; both throw
     * before any lookup.
     */
    @Override
    public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(NIESSID ess)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * The numeric arguments are not range-checked: for example starttime 100, stopTime 50,
     * interval 0 and argmaxnumReports -1 reach the same throw as sensible values would.
     */
    @Override
    public NISledRunnerClassReportResult[] getSledRunnerClassReports(NIResourceID ess, NIPerformanceGroupID perfGroupID,
            int argmaxnumReports, int starttime, int stopTime, int interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * Like the class-report query, the time window and report limit are not checked before the
     * exception is thrown.
     */
    @Override
    public NISledRunnerResourceReportResult[] getSledRunnerResourceReports(NIResourceID object,
            NIPerformanceGroupID perfGroupID, int argmaxnumReports, int starttime, int stopTime, int interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * The Calendar bounds are neither compared nor copied, so a fromDate later than toDate, or a
     * null bound, still ends in NIUnsupportedException.
     */
    @Override
    public NISystemSamplesResult getSystemPerformanceSamples(NIESSID id, Calendar fromDate, Calendar toDate)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Neither the volume list nor the interval choice changes the outcome; every combination
     * throws the same exception with the same text.
     */
    @Override
    public NIVolumeSamplesResult[] getVolumePerformanceSamples(NIESSID id, Calendar fromDate, Calendar toDate, NIVolumeID[] volumes,NIVolumePerfQueryInterval interval)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Because no samples are gathered, no average is computed and no result object is ever
     * created.
     */
    @Override
    public NIVolumeAverageSampleResult getVolumePerformanceAverageSamples(NIESSID id,Calendar fromDate, Calendar toDate, NIVolumeID[] volumes,NIVolumePerfQueryInterval interval)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    

    /**
     * Grouping the samples by LSS does not matter: the LSS list and custom interval reach no code
     * that reads them.
     */
    @Override
    public NILSSSamplesResult[] getVolumePerformanceSamplesByLSS(NIESSID id, Calendar fromDate, Calendar toDate,
            NILSSID[] niLSSIDs, NIVolumePerfQueryInterval customInterval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The LSS-level average is refused the same way as the LSS-level samples, so a caller cannot
     * get one of them without the other.
     */
    @Override
    public NILSSAverageSampleResult getVolumePerformanceAverageSamplesByLSS(NIESSID id, Calendar fromDate,
            Calendar toDate,NILSSID[] niLSSIDs, NIVolumePerfQueryInterval customInterval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * Host names are not resolved or matched against anything, so an unknown host is treated the
     * same as a known one.
     */
    @Override
    public NIHostVolPerfSamplesResult[] getVolumePerformanceSamplesByHost(NIESSID id, Calendar fromDate,
            Calendar toDate, NIHostName[] hostNames, NIVolumePerfQueryInterval customInterval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * The per-host average throws immediately, with no lookup of the host list and no use of the
     * interval.
     */
    @Override
    public NIHostVolPerfAverageSampleResult getVolumePerformanceAverageSamplesByHost(NIESSID id, Calendar fromDate,
            Calendar toDate, NIHostName[] hostNames, NIVolumePerfQueryInterval customInterval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    

    /**
     * The long-term system query makes no distinction from the short-term one; both fail at once
     * whatever the date span.
     */
    @Override
    public NISystemLongTermSamplesResult getSystemLongTermPerformanceSamples(NIESSID id, Calendar fromDate,
            Calendar toDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The pool IDs and dates are passed straight to a throw, so an empty ID array produces the
     * exception, not an empty result array.
     */
    @Override
    public NIPoolSamplesResult[] getPoolPerformanceSamples(NIExtentPoolID[] ids, Calendar fromDate,Calendar toDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * poolType is a plain int that is never tested, so any value, including a negative one, leads
     * to the same exception.
     */
    @Override
    public NIPoolLongTermSamplesResult[] getPoolLongTermPerformanceSamples(NIExtentPoolID[] ids, Calendar fromDate,Calendar toDate,int poolType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * I/O port samples for any ports and any date range fail the same way as the port-performance
     * queries above.
     */
    @Override
    public NIPortSamplesResult[] getIOPortPerformanceSamples(NIIOPortID[] ids, Calendar fromDate,Calendar toDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    
    

    /**
     * The identifiers are typed as generic resource IDs, but since none are read, passing non-rank
     * resources makes no difference to the result.
     */
    @Override
    public NIRankSamplesResult[] getRankPerformanceSamples(NIResourceID[] ids, Calendar fromDate,Calendar toDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    

    /**
     * The result type is a general config query result, but none is built; the workload-category
     * request throws before one could be.
     */
    @Override
    public NIConfigQueryResult getPoolWorkLoadCategorySamples(NIExtentPoolID id,  Calendar fromDate,Calendar toDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Migration samples for one pool are refused whatever the pool ID or the date bounds.
     */
    @Override
    public NIConfigQueryResult getPoolMigrationSamples(NIExtentPoolID id,  Calendar fromDate,Calendar toDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    

    /**
     * Tier capacity samples for a volume list throw at once, so callers get no per-volume partial
     * answer.
     */
    @Override
    public NIConfigQueryResult getVolumeTierCapacitySamples(NIVolumeID[] ids,  Calendar fromDate,Calendar toDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * Link diagnostics for a whole image are refused without any contact with the image.
     */
    @Override
    public NILinkDiagnosticParameterSetResult[] queryLinkDiagnosticParameters(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * The per-port diagnostic overload behaves exactly like the image-wide one: the port array is
     * not read before the throw.
     */
    @Override
    public NILinkDiagnosticParameterSetResult[] queryLinkDiagnosticParameters(NIIOPortID[] ioPorts)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * No migration time is looked up or estimated for the given pool; the exception is the only
     * result.
     */
    @Override
    public NIConfigQueryResult getPoolMigrationTime(NIExtentPoolID id)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * The host port query closes the set with the same refusal, so every method of this class
     * throws NIUnsupportedException.
     */
    @Override
    public NIHostPortInfoResult[] queryHostPortInfo(NIESSID ess)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
}
