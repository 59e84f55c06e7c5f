package com.ibm.storage.ess.ni.agent.sfiserver.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.results.NIExtentPoolPerformanceResultImpl;

import java.util.Calendar;

/**
 * This Results Builder is responsible for building the objects that are returned by the NI
 * Extent Pool performance IOCTL.  NIExtentPoolResultBuilder must process both the single Extent 
 * Pool and multiple Extent Pool result types.
 */
public class NIExtentPoolResultBuilder implements NIResultsBuilder
{
	private static final Logger logger = NILoggerFactory
			.getLogger(NIExtentPoolResultBuilder.class);

	/** A boolean to indicate the results are finished */
	private boolean resultsComplete = false;

	/** An extent pool array for calls that were made with lists of extent pools */
	private NIExtentPoolID[] inputExtents;

	/** An ESS to use by the single ESS call */
	private NIESSID essID;

	/** An array used to hold the results as they are being found. */
	private NIExtentPoolPerformanceResultImpl[] results = null;

	// Constants for repackaging the data from microcode in the
	// correct order and indices.
	private static final int CCW_RESPONSE_NUMBER_OF_RESPONSES_INDEX = 0;
	/**
	 * Offsets are from the start of the output data, header included. Record i starts i * 52 bytes
	 * later, so record 2's pool ID is read at output start + 2 * 52 + 28 = +132.
	 */
	private static final int CCW_RESPONSE_EXTENT_POOL_VALID_INDEX = 24;
	private static final int CCW_RESPONSE_EXTENT_POOL_ID_INDEX = 28;
	private static final int CCW_RESPONSE_EXTENT_TYPE_INDEX = 30;
	private static final int CCW_RESPONSE_REAL_EXTENT_POOL_CAPACITY_INDEX =
			32;
	private static final int CCW_RESPONSE_NUMBER_REAL_EXTENTS_IN_POOL_INDEX =
			36;
	private static final int CCW_RESPONSE_NUMBER_REAL_ALLOCATED_EXTENTS_IN_POOL_INDEX =
			40;
	private static final int CCW_RESPONSE_REAL_EXTENT_CONVERSATIONS_INDEX =
			44;
	private static final int CCW_RESPONSE_VIRTUAL_EXTENT_POOL_CAPACITY_INDEX =
			48;
	private static final int CCW_RESPONSE_NUMBER_VIRTUAL_EXTENTS_IN_POOL_INDEX =
			52;
	private static final int CCW_RESPONSE_VIRTUAL_EXTENT_CONVERSATIONS_INDEX =
			56;
	private static final int CCW_RESPONSE_VIRTUAL_EXTENTS_SRC_OF_DYNAMIC_RELOCATION_INDEX =
			60;
	private static final int CCW_RESPONSE_VIRTUAL_EXTENTS_TARGET_OF_DYNAMIC_RELOCATION_INDEX =
			64;

	// Shift by 8 to retrieve a byte of a multi-byte value
	private static final int EXTENT_POOL_PERFORMANCE_SHIFT_A_BYTE = 8;

	// Length of 4, 2 and 1 byte values in raw data from microcode
	private static final int EXTENT_POOL_PERFORMANCE_4_BYTE_LENGTH = 4;
	private static final int EXTENT_POOL_PERFORMANCE_2_BYTE_LENGTH = 2;
	private static final int EXTENT_POOL_PERFORMANCE_1_BYTE_LENGTH = 1;

	// Length of each individual extent pool buffer after the header
	private static final int EXTENT_POOL_PERFORMANCE_RESPONSE_LENGTH = 52;

	// Offset into the response buffer to the first Extent Pool buffer after
	// the header
	private static final int EXTENT_POOL_PERFORMANCE_HEADER_LENGTH = 28;

	// Constant values used in processing the result data
	private static final int GOOD_STATUS = 0x0;
	private static final int EXTENT_TYPE_CKD = 0x84;
	private static final int EXTENT_TYPE_FB = 0x04;

	// NIExtentPoolResultBuilder must process both problem types:
	// one ESS to many/all extent pools, and a list of extent pools.
	public NIExtentPoolResultBuilder(NIESSID theESSID)
	{
		super();
		resultsComplete = false;
		essID = theESSID;
		inputExtents = null;
		logger.debug_general("PERF >>> NIExtentPoolResultBuilder "
				+ "with NIESSID " + theESSID.toString());
	}

	/**
	 * theIDs must have at least one entry, because its first entry supplies the ESS used for every
	 * pool ID built from the response.
	 */
	public NIExtentPoolResultBuilder(NIExtentPoolID[] theIDs)
	{
		super();
		resultsComplete = false;
		essID = theIDs[0].getESS();
		inputExtents = theIDs;
		logger.debug_general("PERF >>> NIExtentPoolResultBuilder "
				+ "by array of length " + theIDs.length);
	}

	/**
	 * The IOCTL response bundles the data associated with one or more extent pools.
	 */
	public void buildResults(NIResponseData theData)
	{
		boolean foundFailure = false;
		int errorCode = 0;

		NIPathingReturnCodes returnCodes =
				new NIPathingReturnCodes(theData
						.getPaIoctlReturnCode());
		if (!theData.wasCommandSuccessful())
		{
			foundFailure = true;
			errorCode = theData.getErrorCode();
		}
		else
		{
			if (!returnCodes.isResponseSuccessful())
			{
				foundFailure = true;
				if (returnCodes.doesErrorHaveSenseData())
				{
					errorCode = theData.getErrorCode();
				}
				else
				{
					errorCode = returnCodes.getErrorCode();
				}
			}
		}

		if (!foundFailure)
		{
			logger.debug_general("PERF >>> NIExtentPoolResultBuilder "
					+ "Successful response for TagID: "
					+ theData.getPaIoctlTagID() + ".");

			// Number of responses will be two bytes at offset zero
			int index = theData.getIndexToOutputData();
			// A count of 0 gives an empty array. For a list call, parseResults then fills every
			// entry with the default failure result.
			int totalResponses =
					theData
							.getIntValueFromByteArray(index
									+ CCW_RESPONSE_NUMBER_OF_RESPONSES_INDEX,
									EXTENT_POOL_PERFORMANCE_2_BYTE_LENGTH);
			results =
					new NIExtentPoolPerformanceResultImpl[totalResponses];
			logger.debug_general("PERF >> NIExtentPoolResultBuilder "
					+ "Received " + totalResponses
					+ " responses from the CI for TagID: "
					+ theData.getPaIoctlTagID());

			// Construct the list of NIExtentPoolPerformanceResultImpls
			for (int i = 0; i < results.length; i++)
			{
				results[i] = convertRawData(theData, i);
			}

			// If input was a list, the results must be parsed to match the
			// input array.
			if (inputExtents != null)
			{
				parseResults();
			}
		}
		else
		{
			// If the IOCTL fails, then use the error code (from the sense data or pa
			// error code) and the input list to create results for all of the
			// extents
			logger.error("PERF >>> NIExtentPoolResultBuilder "
					+ "Failure for TagID: " + theData.getPaIoctlTagID()
					+ "\n Failed Error Code: 0x"
					+ Integer.toHexString(errorCode)
					+ "\n Failed with Sense Data: "
					+ NIByteArrayServices.getHexString(theData
							.getSenseData(32)));

			// Every requested pool gets a result carrying the same error code, so callers can
			// still index the array by the order of their input.
			if (inputExtents != null)
			{
				results =
						new NIExtentPoolPerformanceResultImpl[inputExtents.length];

				for (int i = 0; i < inputExtents.length; i++)
				{
					results[i] =
							new NIExtentPoolPerformanceResultImpl(
									errorCode,
									inputExtents[i]);
				}
			}
			else
			{
				// The single-ESS call has no pool IDs to report against, so failure yields one
				// entry with a null pool ID.
				NIExtentPoolPerformanceResultImpl[] tempResults =
						new NIExtentPoolPerformanceResultImpl[1];
				tempResults[0] = new NIExtentPoolPerformanceResultImpl(errorCode, null);
				results = tempResults;
			}
		}
		resultsComplete = true;
		return;
	}

	/**
	 * convertRawData converts the data from one of the data chunks that corresponds to one
	 * extent pool into an NIExtentPoolPerformanceResultImpl.
	 *
	 * @param theData the data
	 * @param index the index
	 * @return the converted result
	 */
	private NIExtentPoolPerformanceResultImpl convertRawData(
			NIResponseData theData, int index)
	{
		byte[] rawData = theData.getRawData();

		// Start of this pool's 52-byte record. The field constants are then added to it.
		int offset =
				theData.getIndexToOutputData() + index
						* EXTENT_POOL_PERFORMANCE_RESPONSE_LENGTH;
		boolean validity =
				((rawData[offset
						+ CCW_RESPONSE_EXTENT_POOL_VALID_INDEX] & 0x80) == 0x80);
		// The pool ID is built from the ESS given at construction plus the two-byte pool number in
		// the record.
		NIExtentPoolID ID =
				new NIExtentPoolID(
						essID,
						theData
								.getIntValueFromByteArray(
										offset
												+ CCW_RESPONSE_EXTENT_POOL_ID_INDEX,
										EXTENT_POOL_PERFORMANCE_2_BYTE_LENGTH));

		long realExtentPoolCapacity;
		long numberOfRealAllocatedExtentsInPool;
		long numberOfRealExtentsInPool;
		long numberOfRealExtentConversations;
		long virtualExtentPoolCapacity;
		long numberOfVirtualExtentsInPool;
		long numberOfVirtualExtentConversations;
		long numberOfVirtExtentSrcOfDynamicReloc;
		long numberOfVirtExtentTargetOfDynamicReloc;

		int ETCode =
				theData
						.getIntValueFromByteArray(
								offset
										+ CCW_RESPONSE_EXTENT_TYPE_INDEX,
								EXTENT_POOL_PERFORMANCE_1_BYTE_LENGTH);
		NIExtentType extentType = null;

		// Map Extent Types to NIExtentType
		if (ETCode == EXTENT_TYPE_CKD)
		{
			extentType = NIExtentTypeCKD.Option;
		}
		else
		{
			if (ETCode == EXTENT_TYPE_FB)
			{
				extentType = NIExtentTypeFB.Option;
			}
			else
			{
				// The extent type is assumed to be valid by the client,
				// so a null case is bad.
				logger.error("PERF >>> NIExtentPoolResultBuilder: "
						+ "Extent Type not valid!");
			}
		}
		// Each four-byte count is widened to a long as an unsigned value.
		realExtentPoolCapacity =
				NIResponseData
						.unsignedIntToLong(theData
								.getIntValueFromByteArray(
										offset
												+ CCW_RESPONSE_REAL_EXTENT_POOL_CAPACITY_INDEX,
										EXTENT_POOL_PERFORMANCE_4_BYTE_LENGTH));
		numberOfRealAllocatedExtentsInPool =
				NIResponseData
						.unsignedIntToLong(theData
								.getIntValueFromByteArray(
										offset
												+ CCW_RESPONSE_NUMBER_REAL_ALLOCATED_EXTENTS_IN_POOL_INDEX,
										EXTENT_POOL_PERFORMANCE_4_BYTE_LENGTH));
		numberOfRealExtentsInPool =
				NIResponseData
						.unsignedIntToLong(theData
								.getIntValueFromByteArray(
										offset
												+ CCW_RESPONSE_NUMBER_REAL_EXTENTS_IN_POOL_INDEX,
										EXTENT_POOL_PERFORMANCE_4_BYTE_LENGTH));
		numberOfRealExtentConversations =
				NIResponseData
						.unsignedIntToLong(theData
								.getIntValueFromByteArray(
										offset
												+ CCW_RESPONSE_REAL_EXTENT_CONVERSATIONS_INDEX,
										EXTENT_POOL_PERFORMANCE_4_BYTE_LENGTH));
		virtualExtentPoolCapacity =
				NIResponseData
						.unsignedIntToLong(theData
								.getIntValueFromByteArray(
										offset
												+ CCW_RESPONSE_VIRTUAL_EXTENT_POOL_CAPACITY_INDEX,
										EXTENT_POOL_PERFORMANCE_4_BYTE_LENGTH));
		numberOfVirtualExtentsInPool =
				NIResponseData
						.unsignedIntToLong(theData
								.getIntValueFromByteArray(
										offset
												+ CCW_RESPONSE_NUMBER_VIRTUAL_EXTENTS_IN_POOL_INDEX,
										EXTENT_POOL_PERFORMANCE_4_BYTE_LENGTH));
		numberOfVirtualExtentConversations =
				NIResponseData
						.unsignedIntToLong(theData
								.getIntValueFromByteArray(
										offset
												+ CCW_RESPONSE_VIRTUAL_EXTENT_CONVERSATIONS_INDEX,
										EXTENT_POOL_PERFORMANCE_4_BYTE_LENGTH));
		numberOfVirtExtentSrcOfDynamicReloc =
				NIResponseData
						.unsignedIntToLong(theData
								.getIntValueFromByteArray(
										offset
												+ CCW_RESPONSE_VIRTUAL_EXTENTS_SRC_OF_DYNAMIC_RELOCATION_INDEX,
										EXTENT_POOL_PERFORMANCE_4_BYTE_LENGTH));
		numberOfVirtExtentTargetOfDynamicReloc =
				NIResponseData
						.unsignedIntToLong(theData
								.getIntValueFromByteArray(
										offset
												+ CCW_RESPONSE_VIRTUAL_EXTENTS_TARGET_OF_DYNAMIC_RELOCATION_INDEX,
										EXTENT_POOL_PERFORMANCE_4_BYTE_LENGTH));
		// Give the result a timestamp, and set the data.
		Calendar timestamp = Calendar.getInstance();
		NIExtentPoolPerformanceResultImpl temp =
				new NIExtentPoolPerformanceResultImpl(
						validity,
						ID,
						extentType,
						realExtentPoolCapacity,
						numberOfRealAllocatedExtentsInPool,
						numberOfRealExtentsInPool,
						numberOfRealExtentConversations,
						virtualExtentPoolCapacity,
						numberOfVirtualExtentsInPool,
						numberOfVirtualExtentConversations,
						numberOfVirtExtentSrcOfDynamicReloc,
						numberOfVirtExtentTargetOfDynamicReloc,
						timestamp, true, 0L);

		return temp;
	}

	/**
	 * Microcode may respond with results that do not line up with the requested list of extent
	 * pools. This method, which is only relevant if the call was made using a list, matches the
	 * results to the original call.
	 */
	private void parseResults()
	{
		// From the partial results saved in the results field, match them into the
		// new array.
		NIExtentPoolPerformanceResultImpl[] partial = results;
		results =
				new NIExtentPoolPerformanceResultImpl[inputExtents.length];

		for (int i = 0; i < inputExtents.length; i++)
		{
			NIExtentPoolID nextID = inputExtents[i];
			results[i] = null;
			for (int j = 0; (results[i] == null) && (j < partial.length); j++)
			{
				if (partial[j].getExtentPool().equals(nextID))
				{
					results[i] = partial[j];
				}
			}
			// A requested pool missing from the response gets a failure result with a fixed error
			// code.
			if(results[i] == null)
			{
				// if not found create a default failed extent pool query result object
				// to indicate that microcode did not respond with data.
				results[i] = new NIExtentPoolPerformanceResultImpl(-1099890943L, nextID);
			}
		}
	}

	public Object getResults()
	{
		// Null if buildResults has not run.
		return results;
	}

	public boolean resultsComplete()
	{
		return resultsComplete;
	}
}
