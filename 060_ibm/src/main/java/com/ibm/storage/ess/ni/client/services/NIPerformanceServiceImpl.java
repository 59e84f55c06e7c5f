/*
 * Every method of NIPerformanceServiceImpl throws NIUnsupportedException with the same message,
 * without reading its arguments or contacting a server. The constructor accepts a communication
 * client but keeps no reference to it, so instances hold no state and need no particular call
 * order. Volume, I/O port, rank and extent pool queries, class and resource reports, and
 * time-ranged sample requests all end in the same exception. The other declared exceptions are
 * never raised by this class, so a caller that handles only NIUnsupportedException covers every
 * outcome here.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.performance.NIExtentPoolPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerClassReportResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResourceReportResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceForSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIPerformanceService;

import java.util.Calendar;

public class NIPerformanceServiceImpl implements NIPerformanceService {

    /**
     * The client argument is discarded, so passing null changes nothing, and no method on this
     * instance can reach a server through it.
     */
    public NIPerformanceServiceImpl(NICommunicationClient commClient2105) {

    }

    @Override
    public NIVolumePerformanceResult[] queryLogicalVolumePerformance(
            NIVolumeID[] volids) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        // Thrown before the array is looked at, so a null, empty or populated volids array all get
        // this same exception.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIVolumePerformanceResult[] queryLogicalVolumePerformance(
            NILSSID lss) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        // The LSS is not resolved into its volumes; the outcome matches the array overload above.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");

    }

    @Override
    public NIVolumePerformanceForSampleResult[] queryLogicalVolumePerformanceForSamples(
            NIESSID essImage) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        // No per-sample data is gathered for the given image; the identifier is not checked, even
        // for null.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPortPerformanceResult[] queryIOPortPerformance(NIIOPortID[] ioports)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // Port IDs are not validated, so an empty array gives this exception rather than an empty
        // result.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPortPerformanceResult[] queryIOPortPerformance(NIESSID ess)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // Behaves like the port-array overload; the whole-ESS form gets no separate handling.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIRankPerformanceResult[] queryRankPerformance(NIRankID[] ranks)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // Rank IDs are ignored; a null array does not cause a NullPointerException because nothing
        // dereferences it.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIRankPerformanceResult[] queryRankPerformance(NIESSID ess)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // Same exception as the rank-array overload, whatever ESS is given.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(
            NIExtentPoolID[] segemntPools) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        // The pool ID array is never read, so its length or contents cannot change the result.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(
            NIESSID ess) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // The ESS-wide pool query fails the same way as the per-pool overload.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISledRunnerClassReportResult[] getSledRunnerClassReports(
            NIResourceID resourceID, NIPerformanceGroupID filter,
            int maxNumReports, int fromReport, int toReport, int interval)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // maxNumReports, fromReport, toReport and interval are not range-checked, so a negative
        // count or a fromReport above toReport gets this exception rather than a validation error.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISledRunnerResourceReportResult[] getSledRunnerResourceReports(NIResourceID resourceID,
            NIPerformanceGroupID filter, int maxNumReports, int fromReport,
            int toReport, int interval) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        // The filter and numeric bounds are ignored just as in the class-report method, so both
        // report kinds fail identically.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISystemSamplesResult getSystemPerformanceSamples(
            NIESSID ess, Calendar from, Calendar to)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // The from and to calendars are not compared or read, so a reversed or null range still
        // ends here.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPoolSamplesResult[] getPoolPerformanceSamples(NIExtentPoolID[] ids, Calendar from,
            Calendar to) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        // Pool IDs and the time window are unused; no partial sample array is ever returned.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    @Override
    public NIPortSamplesResult[] getIOPortPerformanceSamples(NIIOPortID[] ids, Calendar from,
            Calendar to) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        // The port sample request fails before any time window handling, matching the pool
        // variant.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

}
