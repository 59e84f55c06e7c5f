package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.perfcollectcli.ArrayVector;
import com.ibm.storage.perfcollectcli.Comparators;
import com.ibm.storage.perfcollectcli.Log;
import com.ibm.storage.perfcollectcli.OutputModule;
import com.ibm.storage.perfcollectcli.Utils;
import com.ibm.storage.perfcollectcli.handlers.columns.ArrayConfigPerfStatsColumns;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The ArrayConfigPerfStats class is responsible for retrieving, formatting and outputting the array
 * vs. rank configuration.
 * 
 */
public class ArrayConfigPerfStatsHandler extends PerfStatsHandler {

	// Log id
	private static final String LOG_ID = "ArrayConfigPerfStatsHandler: ";

	/*---------------------------------------------------------------------------
	 * Members
	 *---------------------------------------------------------------------------*/

	// Headers
	private Vector myHeaders;

	// Columns
	private ArrayConfigPerfStatsColumns myColumns = ArrayConfigPerfStatsColumns.getInstance();

	// Ranks
	private List myRanks = null;

	// Arrays keyed by array ID
	private Hashtable myArrays = null;

	// Rank comparator
	private Comparator rank_comparator = Comparators.getNIRankComparator();

	/*---------------------------------------------------------------------------
	 * Constants
	 *---------------------------------------------------------------------------*/

	private static final String UNKNOWN = "Unknown";

	/**
	 * Constructor.
	 * 
	 */
	public ArrayConfigPerfStatsHandler() {
		myHeaders = new Vector(myColumns.getColumns());
	}

	/**
	 * The method to collect performance statistics from the ESS. Since the output for this handler
	 * cannot be outputted at this point in the execution, the contents of the output must be read
	 * and stored. No statistics can be added though. All statistics are added in the
	 * outputStatistics method.
	 * 
	 * @param conn
	 *            The connection to the NI.
	 * 
	 * @param ESS
	 *            The user provided IP address or DNS name of the ESS.
	 * 
	 * @param cliDate
	 *            The time the command is ran.
	 * 
	 * @exception HandlerException
	 * 
	 */
	public void getStatistics(NIServices conn, String ESS, Date cliDate) throws HandlerException {

		// Retrieve the configuration
		Log.info("Config.retrievingConfiguration");

		// Determine the ESS
		Log.info("Config.creatingESSID");
		// The service must be set before the two queries, since both read myLogicalConfigService.
		// If getRanks throws, myArrays keeps its previous value.
		NIESSID ess = getESSID(ESS);

		// Set the service
		setLogicalConfigService(conn);
		if (myLogicalConfigService == null) {
			throw new HandlerException("Config.NIUnavailableServerException", null, null);
		}

		// Collect the ranks
		myRanks = getRanks(ess);

		// Collect the arrays
		myArrays = getArrays(ess);

	}

	/**
	 * The method to output and retrieve performance statistics from the ESS.
	 * 
	 * @param service
	 *            The connection to the NI.
	 * 
	 * @param ESS
	 *            The user provided IP address or DNS name of the ESS.
	 * 
	 * @param collectionTime
	 *            The time the command is ran.
	 * 
	 * @exception HandlerException
	 * 
	 */
	public Vector outputStatistics(NIServices service, String ESS, Date collectionTime) throws HandlerException {

		// Check
		if (myRanks == null || myArrays == null) {
			// Null means getStatistics did not run, a previous call already cleared the members,
			// or the rank query returned a null list. getRanks does not reject a null list.
			Log.info("Config.noRankInfo");
			return null;
		}

		// Check
		if (myArrays.size() == 0 || myRanks.size() == 0) {
			// With either list empty, nothing is printed, not even the header, and null is
			// returned rather than an empty Vector.
			Log.info("Config.noRankInfo");
			return null;
		}

		// Output the header
		Log.info("Config.outputtingRankHeaders");
		// The header is printed only after both checks pass.
		OutputModule.outputHeader(myHeaders, "Rank Level Configuration");

		// Determine the ESS
		NIESSID ess = getESSID(ESS);

		// Output the logical array configuration
		Vector rankConfig = outputLogicalArrayConf(ess);

		// Clear
		myRanks = null;
		// Both members are cleared, so calling this again without a new getStatistics takes the
		// null branch above.
		myArrays = null;
		return rankConfig;
	}

	/**
	 * Not used by this handler; always returns null.
	 */
	protected Vector convertResultInfo(NIResult stats) throws HandlerException {

		// Nothing
		return null;
	}

	/**
	 * This methods determines the logical array configuration and outputs the results.
	 * 
	 * @param ess
	 *            The ESS ID.
	 * 
	 * @exception HandlerException
	 * 
	 */
	private Vector outputLogicalArrayConf(NIESSID ess) throws HandlerException {

		// Retrieve the logical configuration for each array
		Log.info("Config.determiningRankConfig");
		// Ranks are sorted in a separate array, so the order of myRanks is left as it is.
		NIRank[] sorted_ranks = new NIRank[myRanks.size()];
		sorted_ranks = (NIRank[]) myRanks.toArray(sorted_ranks);
		Arrays.sort(sorted_ranks, rank_comparator);

		// Output the lines
		Vector rankConfig = new Vector(sorted_ranks.length);
		// This one row buffer is reused and cleared for every rank, so each row is copied before
		// it is recorded.
		Vector data = new ArrayVector(myColumns.getNumberColumns());
		try {

			// Output each rank
			for (int i = 0; i < sorted_ranks.length; i++) {

				// Retrieve the individual information
				NIRank rank = sorted_ranks[i];
				NIRankID rankID = (NIRankID) rank.getID();
				NIExtentType extent = rank.getExtentType();
				NIRaidType raid = rank.getRAIDType();
				NIArrayID[] arrays = rank.getArrayIDs();
				NIExtentPoolID pool_id = rank.getExtentPoolID();

				// Break into int for numerical ranking
				int rank_number = rankID.getRankNumber();

				// Retrieve sizes
				long track_size = rank.getTrackSize();
				long extent_size = rank.getExtentSize();
				long num_extents = rank.getNumExtents();
				
				// Log.
				Log.debug(LOG_ID + "Rank " + rankID + ": " + "[pool_id = " + pool_id + "]" + "[extent_type = " + extent
						+ "]" + "[track_size = " + track_size + "]" + "[extent_size = " + extent_size + "]"
						+ "[num_extents = " + num_extents + "]" + "[raid = " + raid + "]" + "[num_arrays = "
						+ arrays.length + "]");
				
				// Rank Group
				int rankGroup = rank.getRankGroup();

				// Determine the extent type
				String extentType = UNKNOWN;
				// A null extent type is logged as an error and an unrecognised one as a warning.
				// Either way it stays "Unknown", bytes stays 0 below, and the capacity reads 0.0.
				if (extent instanceof NIExtentTypeCKD)
					extentType = "CKD";
				else if (extent instanceof NIExtentTypeFB)
					extentType = "FB";
				else if (extent == null)
					Log.error("Config.ExtentTypeReturnedNull", null, false);
				else
					Log.warn("Config.ExtentTypeUnknown", new Object[] { extent });

				// Determine the RAID type
				String raidType = UNKNOWN;
				if (raid instanceof NIRaidType10)
					raidType = "RAID-10";
				else if (raid instanceof NIRaidType5)
					raidType = "RAID-5";
				else if (raid == null)
					Log.error("Config.RaidTypeReturnedNull", null, false);
				else
					Log.warn("Config.RaidTypeUnknown", new Object[] { raid });

				// Determine the total capacity of the rank
				long bytes = 0;
				// FB example: 512 × 1 × 2048 × 1000 = 1,048,576,000 bytes, which is 1.048576 after
				// the decimal GB division below.
				if (extent instanceof NIExtentTypeFB) {

					// Bytes as specified by the Fixed Block Extent Types
					// There are 512 bytes in a block (track).
					bytes = 512L * track_size * extent_size * num_extents;
				} else if (extent instanceof NIExtentTypeCKD) {

					// Bytes as specified by the Count Key Data Extent Types
					bytes = 957358080L * track_size * extent_size * num_extents;
				}

				// Convert into GB
				double capacity = (double) bytes / (double) 1000000000;

				// Start with the largest values and find the minimum over the arrays
				int minRPM = Integer.MAX_VALUE;
				// Minimums start at the type maxima. A rank with no arrays keeps them and outputs
				// Integer.MAX_VALUE and the formatted Double.MAX_VALUE. An array ID missing from
				// myArrays throws, which aborts the remaining ranks, though earlier rows are
				// already printed.
				double minSize = Double.MAX_VALUE;

				// Check each array for differences
				for (int pos = 0; pos < arrays.length; pos++) {

					// Retrieve the array
					NIArrayID id = arrays[pos];

					// Look up the array
					if (!myArrays.containsKey(id))
						throw new HandlerException("Config.NonExistantArrayException", new Object[] {
								rank.toString(), id.toString() });
					// Present, since containsKey was checked just above. Disk capacity is divided
					// by 1000.0, e.g. 146000 gives 146.0.
					NIArray array = (NIArray) myArrays.get(id);

					// Check the RPM
					if (minRPM > array.getDiskRPM())
						minRPM = array.getDiskRPM();
										
					// Check capacity
					if (minSize > array.getDiskCapacity()/1000.0)
						minSize = array.getDiskCapacity()/1000.0;
				}

				// Determine indexes
				data.clear();

				// Add each element
				data.set(myColumns.RANK_ID.getIndex(), "0x" + Integer.toHexString(rank_number));

				// Set
				data.set(myColumns.POOL_ID.getIndex(), pool_id);
				// Values go to the index of each column, not in insertion order, so reordering
				// these calls changes nothing.
				data.set(myColumns.EXTENT_TYPE.getIndex(), extentType);
				data.set(myColumns.CAPACITY.getIndex(), new Double(capacity));
				data.set(myColumns.RAID.getIndex(), raidType);
				data.set(myColumns.NUM_ARRAYS.getIndex(), new Integer(arrays.length));
				data.set(myColumns.DISK_RPM.getIndex(), new Integer(minRPM));
				// Disk size is stored as a string with three decimals, while capacity is stored as
				// a Double.
				data.set(myColumns.DISK_SIZE.getIndex(), Utils.format3Decimals(minSize));
				data.set(myColumns.RANK_GROUP.getIndex(), new Integer(rankGroup));
				
				// Create new vector from old
				Vector oneRow = new Vector(data.size());
				// This copy is what goes into rankConfig, because data is cleared and overwritten
				// on the next rank.
				for (int j = 0; j < data.size(); j++) {
					oneRow.addElement(data.elementAt(j));
				}
				
				// Output the record
				OutputModule.outputStats(data);
				
				// Record it
				rankConfig.addElement(oneRow);

			}
		} catch (NumberFormatException e) {
			// Wrapped so callers only see HandlerException.
			throw new HandlerException("Config.NumberFormatException", (Exception) e, null);
		}
		// Rows are in the comparator's rank order and hold the same values that were printed.
		return rankConfig;
	}

	/**
	 * Retrieves the ranks from the ESS.
	 * 
	 * @param ess
	 *            The ESS ID.
	 * 
	 * @exception HandlerException
	 * 
	 */
	private List getRanks(NIESSID ess) throws HandlerException {

		// Collect the query results from the ESS
		NIConfigQueryResult result = null;
		// A null or unsuccessful result becomes a HandlerException, and each NI exception maps to
		// its own message key. The list returned may be null or empty; outputStatistics handles
		// both.
		try {

			// Try to retrieve the ranks
			result = myLogicalConfigService.getRanks(ess);

			// Check for empty result
			if (result == null)
				throw new HandlerException("Config.QueryResultEmptyException", null, new Object[] { "NILogicalConfigurationService.getRanks()"});

			// Check for success
			if (!result.isSuccessful())
				throw new HandlerException("Config.QueryFailureException", null, new Object[] {new Integer(result.getCode()), "NILogicalConfigurationService.getRanks()"});

			// Return the result
			return result.getResourceList();
		} catch (NIUnavailableServerException e) {
			throw new HandlerException("Config.NIUnavailableServerException", (Exception) e, null);
		} catch (NIUnsupportedException e) {
			throw new HandlerException("Config.NIUnsupportedException", (Exception) e, new Object[] { "NILogicalConfigurationService.getRanks()"});
		} catch (NIUnauthorizedServerException e) {
			throw new HandlerException("Config.NIUnauthorizedServerException", (Exception) e, null);
		} catch (NIServerException e) {
			// NIServerException is caught last; Java rejects a catch placed after one for its
			// supertype.
			throw new HandlerException("Config.NIServerException", (Exception) e, new Object[] { "NILogicalConfigurationService.getRanks()"});
		}
	}

	/**
	 * Retrieves the arrays from the ESS.
	 * 
	 * @param ess
	 *            The ESS ID.
	 * 
	 * @exception HandlerException
	 * 
	 */
	private Hashtable getArrays(NIESSID ess) throws HandlerException {

		// Collect the query results from the ESS
		NIConfigQueryResult result = null;
		try {

			// Try to retrieve the arrays
			result = myLogicalConfigService.getArrays(ess);

			// Check for empty result
			if (result == null)
				throw new HandlerException("Config.QueryResultEmptyException", null, new Object[] { "NILogicalConfigurationService.getArrays()"});

			// Check for success
			if (!result.isSuccessful())
				throw new HandlerException("Config.QueryFailureException", null, new Object[] {new Integer(result.getCode()), "NILogicalConfigurationService.getArrays()"});

			// Check for no info
			List resourceList = result.getResourceList();
			// Unlike getRanks, a null list is an error here. An empty list yields an empty table,
			// which outputStatistics reports as no rank info.
			if (resourceList == null)
				throw new HandlerException("Config.QueryResultEmptyException", null, new Object[] { "NILogicalConfigurationService.getArrays()"});

			// Copy result into a table keyed by array ID
			Hashtable arrays = new Hashtable();
			Iterator iterator = resourceList.iterator();
			while (iterator.hasNext()) {
				NIArray array = (NIArray) iterator.next();
				// Keyed by getID so rank array IDs can be looked up. A duplicate ID replaces the
				// earlier entry, and a null ID or array makes Hashtable throw
				// NullPointerException.
				arrays.put(array.getID(), array);
			}
			return arrays;
		} catch (NIUnavailableServerException e) {
			throw new HandlerException("Config.NIUnavailableServerException", (Exception) e, null);
		} catch (NIUnsupportedException e) {
			throw new HandlerException("Config.NIUnsupportedException", (Exception) e, new Object[] { "NILogicalConfigurationService.getArrays()"});
		} catch (NIUnauthorizedServerException e) {
			throw new HandlerException("Config.NIUnauthorizedServerException", (Exception) e, null);
		} catch (NIServerException e) {
			throw new HandlerException("Config.NIServerException", (Exception) e, new Object[] { "NILogicalConfigurationService.getArrays()"});
		}
	}
}
