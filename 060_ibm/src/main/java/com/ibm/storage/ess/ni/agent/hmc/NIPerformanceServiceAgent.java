/*
 * Serves HMC performance requests. Pool and I/O port sample queries first pass a size check
 * against the memory manager and then go to the performance database manager. System samples go
 * straight to the database manager, and every other query method throws NIUnsupportedException.
 * For the two checked methods, the upper bound on the sample count is the number of ids times the
 * per-resource maximum that the memory manager gives for the time range. If the memory manager
 * says that bound exceeds its limit, no database query runs and each id gets an empty,
 * unsuccessful result carrying a fixed negative code instead.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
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
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;
import com.ibm.storage.ess.ni.results.NIPoolSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIPortSamplesResultImpl;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.util.NISamplesMemoryManager;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Inherits configuration-agent behaviour from NIConfigServiceAgent and fulfils
 * NIPerformanceService; both managers below are fetched through getInstance when an agent is
 * built.
 */
public class NIPerformanceServiceAgent extends NIConfigServiceAgent implements
		NIPerformanceService {
	private final static Logger logger = NILoggerFactory
			.getLogger(NIPerformanceServiceAgent.class);

	/**
	 * Source of all sample data this class returns; used by the pool, port and system sample
	 * methods.
	 */
	private NIPerformanceDatabaseManager dbManager = NIPerformanceDatabaseManager
			.getInstance();
	/**
	 * Decides whether a sample query is too large; consulted only by the pool and I/O port sample
	 * methods, never by the system sample method.
	 */
	private NISamplesMemoryManager memManager = NISamplesMemoryManager
			.getInstance();

	/**
	 * Field initializers run after super() returns, so both managers are in place before any query
	 * method can be called.
	 */
	public NIPerformanceServiceAgent() {
		super();
	}

	/**
	 * @see NIPerformanceService#getPoolPerformanceSamples(NIExtentPoolID[],
	 *      Calendar, Calendar)
	 */
	public NIPoolSamplesResult[] getPoolPerformanceSamples(NIExtentPoolID[] ids,
			Calendar startTimestamp, Calendar endTimestamp)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		// Size of the fallback result array; stays 0 for a null ids array, so the too-large branch
		// then yields an empty array rather than failing on ids.length.
		int countOfSamplesResult = 0;
		if (ids != null) {
			countOfSamplesResult = ids.length;
		}
		// Left at 0 for null ids, so the limit check still runs, with a bound of zero.
		long maxCountOfSamples = 0;
		NIPoolSamplesResult[] result = null;
		// ids.length is widened to long before multiplying, e.g. 4 pools with a per-resource
		// maximum of 2880 gives a bound of 11520.
		if (ids != null) {
			// Upper bound of samples this query may return
			maxCountOfSamples = ids.length
					* this.memManager
							.getMaxCountOfSamplesForEachResource(startTimestamp,
									endTimestamp);
		}

		// The check runs on every call, including null ids; on a true answer the database manager
		// is never queried.
		if (this.memManager.currentQueryExceedsLimitation(maxCountOfSamples)) {
			// Too large: return an empty, failed result for each id
			result = new NIPoolSamplesResult[countOfSamplesResult];
			for (int i = 0; i < countOfSamplesResult; i++) {
				// result[i] pairs with ids[i] and holds an empty sample list, false for success
				// and the fixed negative code, so callers can still match results to requested ids
				// by position.
				result[i] = new NIPoolSamplesResultImpl(ids[i],
						new ArrayList<>(), false,
						-1099681774L);
			}
		} else {
			// Passes the caller's arguments unchanged and returns whatever array the database
			// manager gives back.
			result = this.dbManager.queryPoolPerformanceSamples(ids,
					startTimestamp, endTimestamp);
		}
		return result;
	}

	/**
	 * @see NIPerformanceService#getIOPortPerformanceSamples(NIIOPortID[],
	 *      Calendar, Calendar)
	 */
	public NIPortSamplesResult[] getIOPortPerformanceSamples(NIIOPortID[] ids,
			Calendar startTimestamp, Calendar endTimestamp)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// Same flow as getPoolPerformanceSamples but with port ids; the limit logic is duplicated,
		// so a change to one method should be mirrored in the other.
		int countOfSamplesResult = 0;
		if (ids != null) {
			countOfSamplesResult = ids.length;
		}
		long maxCountOfSamples = 0;
		NIPortSamplesResult[] result = null;
		if (ids != null) {
			// Upper bound of samples this query may return
			maxCountOfSamples = ids.length
					* this.memManager
							.getMaxCountOfSamplesForEachResource(startTimestamp,
									endTimestamp);
		}

		if (this.memManager.currentQueryExceedsLimitation(maxCountOfSamples)) {
			// Too large: return an empty, failed result for each id
			result = new NIPortSamplesResult[countOfSamplesResult];
			for (int i = 0; i < countOfSamplesResult; i++) {
				// The fallback uses the same fixed negative code as the pool method.
				result[i] = new NIPortSamplesResultImpl(ids[i],
						new ArrayList<>(), false,
						-1099681774L);
			}
		} else {
			// Reached only when the bound is within the memory manager's limit.
			result = this.dbManager.queryPortPerformanceSamples(ids,
					startTimestamp, endTimestamp);
		}
		return result;
	}

	/**
	 * @see NIPerformanceService#getSystemPerformanceSamples(NIESSID, Calendar,
	 *      Calendar)
	 */
	public NISystemSamplesResult getSystemPerformanceSamples(NIESSID id,
			Calendar startTimestamp, Calendar endTimestamp)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// No size check here: the single system id is passed straight to the database manager
		// whatever the time range.
		return this.dbManager.querySystemPerformanceSamples(id,
				startTimestamp, endTimestamp);
	}

	/**
	 * Not supported on HMC
	 */
	public NIVolumePerformanceResult[] queryLogicalVolumePerformance(
			NIVolumeID[] volumes) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		// Always throws without examining the argument, so callers on the HMC must handle
		// NIUnsupportedException.
		throw new NIUnsupportedException("Unsupported for running on HMC.");
	}

	/**
	 * Not supported on HMC
	 */
	public NIVolumePerformanceResult[] queryLogicalVolumePerformance(NILSSID lss)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for running on HMC.");
	}

	/**
	 * Not supported on HMC
	 */
	public NISledRunnerClassReportResult[] getSledRunnerClassReports(
			NIResourceID id, NIPerformanceGroupID perfGroupID, int maxNumReports,
			int startTime, int stopTime, int intervals)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// The report parameters are ignored; the exception is thrown before any lookup.
		throw new NIUnsupportedException("Unsupported for running on HMC.");
	}

	/**
	 * Not supported on HMC
	 */
	public NISledRunnerResourceReportResult[] getSledRunnerResourceReports(
			NIResourceID id, NIPerformanceGroupID perfGroupID, int maxNumReports,
			int startTime, int stopTime, int intervals)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for running on HMC.");
	}

	/**
	 * Not supported on HMC
	 */
	public NIVolumePerformanceForSampleResult[] queryLogicalVolumePerformanceForSamples(
			NIESSID essImage) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for running on HMC.");
	}

	/**
	 * Not supported on HMC
	 */
	public NIPortPerformanceResult[] queryIOPortPerformance(
			NIIOPortID[] ioPorts) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for running on HMC.");
	}

	/**
	 * Not supported on HMC
	 */
	public NIPortPerformanceResult[] queryIOPortPerformance(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for running on HMC.");
	}

	/**
	 * Not supported on HMC
	 */
	public NIRankPerformanceResult[] queryRankPerformance(NIRankID[] ranks)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for running on HMC.");
	}

	/**
	 * Not supported on HMC
	 */
	public NIRankPerformanceResult[] queryRankPerformance(NIESSID ess)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for running on HMC.");
	}

	/**
	 * Not supported on HMC
	 */
	public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(
			NIExtentPoolID[] extentPools) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for running on HMC.");
	}

	/**
	 * Not supported on HMC
	 */
	public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(
			NIESSID ess) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		// Last of the unsupported overloads; each takes either an id array or an NIESSID and
		// throws with the same message.
		throw new NIUnsupportedException("Unsupported for running on HMC.");
	}
}
