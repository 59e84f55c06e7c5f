package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIExtentPoolPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NILinkDiagnosticParameterSetResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerClassReportResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResourceReportResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceForSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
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
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

import java.util.Calendar;

/**
 * Performance Management Computational Binding Interface.
 */
public interface NIPerformanceService {

    /**
     * Queries volume performance for an array of volume identifiers.
     * @param volumeIDs   the volume IDs
     * @return volumes performance data
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
     NIVolumePerformanceResult[] queryLogicalVolumePerformance( NIVolumeID[] volumeIDs )
             throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries volume performance for all volumes in an LSS.
     * @param lssID       the LSS ID
     * @return volumes performance data
      * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    NIVolumePerformanceResult[] queryLogicalVolumePerformance( NILSSID lssID )
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;


    /**
     * Query the most recent volume performance samples for all volumes in all LSSs in an ESS.
     * @param essID       the ESS
     * @return volume performance samples
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    NIVolumePerformanceForSampleResult[] queryLogicalVolumePerformanceForSamples( NIESSID essID )
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;


    /**
     * Queries IO port performance for an array of port identifiers.
     * @param portIDs     the port IDs
     * @return result IO port performance data
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    NIPortPerformanceResult[] queryIOPortPerformance( NIIOPortID[] portIDs )
                 throws  NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries IO port performance for all ports on ess box.
     * @param essID        the ESS ID
     * @return result IO port performance data
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    NIPortPerformanceResult[] queryIOPortPerformance( NIESSID essID )
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;


    /**
     * Queries the parameters used to configure the Seeprom lining diagnostic.
     * @param essID        the ESS ID
     * @return the link diagnostic parameters
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    NILinkDiagnosticParameterSetResult[] queryLinkDiagnosticParameters( NIESSID essID )
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the parameters used to configure the Seeprom lining diagnostic.
     * @param portIDs        the port IDs to query
     * @return the link diagnostic parameters
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    NILinkDiagnosticParameterSetResult[] queryLinkDiagnosticParameters ( NIIOPortID[] portIDs )
              throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries rank performance for a rankIDs array.
     * @param rankIDs        array of rank IDs
     * @return result        rank performance data
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    NIRankPerformanceResult[] queryRankPerformance(NIRankID[] rankIDs)
       throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries rank performance for all ranks on the ESS box.
     * @param essID      the ESS ID
     * @return result        rank performance data
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    NIRankPerformanceResult[] queryRankPerformance(NIESSID essID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries extent pool performance for an array of extent pool IDs.
     * @param extentPoolIDs   the extent pool IDs
     * @return the extent pool performance data
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    NIExtentPoolPerformanceResult[] queryExtentPoolPerformance( NIExtentPoolID[] extentPoolIDs )
              throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;


    /**
     * Queries extent pool performance for all pools on the specified ESS.
     * @param essID           the ESS ID
     * @return the extent pool performance data
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    NIExtentPoolPerformanceResult[] queryExtentPoolPerformance( NIESSID essID )
           throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Get an array of Sled reports, aggregated per resource and class.
     * @param resourceID                  the type of resource to get the reports for
     * @param performanceGroupID          the performance group ID
     * @param startIndex                  the start time for the reports
     * @param endIndex                    the end time for the reports
     * @param pageIndex                   the page index
     * @param pageSize                    the page size
     * @return array of sled runner class reports per resource and class
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
      @NICustomRolesRequiredPermissions(isMandatory = true)
     NISledRunnerClassReportResult[] getSledRunnerClassReports(NIResourceID resourceID,
                                                               NIPerformanceGroupID performanceGroupID,
                                                               int startIndex, int endIndex,
                                                                int pageIndex, int pageSize)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;


    /**
     * Get an array of Sled reports, aggregated per resource (rank / extent pool / server).
     * @param resourceID          the type of resource to get the reports for
     * @param performanceGroupID  the performance group ID
     * @param startIndex          the start time for the reports
     * @param endIndex            the end time for the reports
     * @param pageIndex           the page index
     * @param pageSize            the page size
     * @return array of sled runner resource reports per resource
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NISledRunnerResourceReportResult[] getSledRunnerResourceReports(NIResourceID resourceID,
                                                                    NIPerformanceGroupID performanceGroupID,
                                                                    int startIndex, int endIndex,
                                                                    int pageIndex, int pageSize)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;


    /**
     * Get the most recent system samples results.
     * @param startTime          — the start time
     * @param endTime            — the end time
     * @param essID              — the essID to fetch the samples for
     * @return the systems samples
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NISystemSamplesResult getSystemPerformanceSamples(NIESSID essID, Calendar startTime, Calendar endTime)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Get the most recent pool samples results.
     * @param extentPoolIDs      — extent pool IDs to fetch the samples for
     * @param startTime          — the start time
     * @param endTime            — the end time
     * @return the pools samples
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIPoolSamplesResult[] getPoolPerformanceSamples(NIExtentPoolID[] extentPoolIDs,  Calendar startTime, Calendar endTime)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Get the most recent port samples results.
     * @param portIDs            — port IDs
     * @param startTime          — the start time
     * @param endTime            — the end time
     * @return the port samples
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIPortSamplesResult[] getIOPortPerformanceSamples(NIIOPortID[] portIDs,  Calendar startTime, Calendar endTime)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Get the most recent ranks samples results.
     * @param resourceIDs        — resource IDs to fetch the sample for
     * @param startTime          — the start time
     * @param endTime            — the end time
     * @return the ranks samples
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIRankSamplesResult[] getRankPerformanceSamples(NIResourceID[] resourceIDs,  Calendar startTime, Calendar endTime)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Get the most recent extent pool work load category samples results.
     * @param extentPoolID       — extent pool ID to fetch the samples for
     * @param startTime          — the start time
     * @param endTime            — the end time
     * @return the pool work load category samples
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIConfigQueryResult getPoolWorkLoadCategorySamples(NIExtentPoolID extentPoolID, Calendar startTime, Calendar endTime)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Get the most recent extent pool migration samples results.
     * @param extentPoolID       — extent pool ID to fetch the samples for
     * @param startTime          — the start time
     * @param endTime            — the end time
     * @return the pool migration samples
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIConfigQueryResult getPoolMigrationSamples(NIExtentPoolID extentPoolID,  Calendar startTime, Calendar endTime)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Get the most recent volume tier capacity samples results.
     * @param volumeIDs          — volume IDs to fetch the samples for
     * @param startTime          — the start time
     * @param endTime            — the end time
     * @return the volume samples
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIConfigQueryResult getVolumeTierCapacitySamples(NIVolumeID[] volumeIDs, Calendar startTime, Calendar endTime)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Get the current extent pool migration time.
     * @param extentPoolID       — extent pool ID to fetch data for
      * @return the migration time
      * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
     NIConfigQueryResult getPoolMigrationTime(NIExtentPoolID extentPoolID) throws NIUnavailableServerException, NIServerException,
             NIUnsupportedException, NIUnauthorizedServerException;

}
