/*
 * Turns one or more IOCTL responses to a PPRC path query into a single
 * NILogicalPathQueryResultImpl. The constructor sorts the requested LSS array and builds a
 * parallel array of LSS numbers. buildResults then binary-searches that array to map each
 * response's primary LSS number back to its NILSSID. buildResults walks the responses in turn and
 * stops at the first failure, which replaces everything with a failed result. Otherwise it gathers
 * one path entry per primary/secondary LSS pair that has paths. getResults hands back whatever was
 * built, and resultsComplete reports whether buildResults has finished.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.cs.pprc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NILogicalPPRCPathDataImpl;
import com.ibm.storage.ess.ni.results.NILogicalPPRCPathImpl;
import com.ibm.storage.ess.ni.results.NILogicalPPRCPathStatusImpl;
import com.ibm.storage.ess.ni.results.NILogicalPathQueryResultImpl;

import java.util.Arrays;
import java.util.Vector;

/**
 * NIPathQueryResultsBuilder is responsible for coordinating the parsing of the IOCTL response and
 * instantiating the necessary objects for the pathing query command.
 */
public class NIPathQueryResultsBuilder implements NIResultsBuilder
{
	/**
	 * Sorted in place by the constructor, so position i here matches position i in indexes.
	 */
	private NILSSID[] lsss = null;
	/**
	 * LSS numbers in the same order as lsss; Arrays.binarySearch on this array gives correct
	 * answers only if it ends up ascending.
	 */
	private int[] indexes = null;
	private static final Logger logger = NILoggerFactory
			.getLogger(NIPathQueryResultsBuilder.class);
	private NILogicalPathQueryResultImpl results = null;

	private int resultCount = 0;
	/**
	 * Caps how many chained responses buildResults reads: one per requested LSS.
	 */
	private int expectedNumberOfResponses = 0;
	private boolean resultsComplete = false;

	public NIPathQueryResultsBuilder(NILSSID[] theLSSs)
	{
		lsss = theLSSs;
		// Sorts the caller's array too, since lsss refers to the same array object.
		Arrays.sort(lsss);
		indexes = new int[lsss.length];
		expectedNumberOfResponses = theLSSs.length;

		for (int i = 0; i < lsss.length; i++)
		{
			indexes[i] = lsss[i].getLSSNumber();
		}
	}

	/**
	 * The IOCTL response bundles the data associated with one or more LSS paths into a response
	 * buffer. We parse that buffer and present it as NILogicalPPRCPathImpl objects to the client.
	 *
	 */
	public void buildResults(NIResponseData theData)
	{
		// Starts at 1 so the loop reads at most expectedNumberOfResponses responses. For example,
		// with 3 LSSs it reads responses 1, 2 and 3, then the count reaches 4 and the loop stops.
		// Because this is a do-while, the first response is always read, even for an empty LSS
		// array.
		int resultsFound = 1;
		NIPathingReturnCodes returnCodes = null;
		Vector localResults = new Vector();

		do
		{
			returnCodes =
					new NIPathingReturnCodes(theData.getPaIoctlReturnCode());

			// Any failure returns at once with a failed result, dropping paths already gathered
			// from earlier responses.
			if (!theData.wasCommandSuccessful())
			{
				int errorCode = theData.getErrorCode();
				logger.error("CS >>> buildResults: Command failed before "
						+ "microcode, Error Code = "
						+ Integer.toHexString(errorCode));

				results = new NILogicalPathQueryResultImpl(false, errorCode);
				resultsComplete = true;
				return;
			}

			if (!returnCodes.isResponseSuccessful())
			{
				int errorCode = 0;

				// With sense data the error code comes from the response data; without it, it
				// comes from the pa return code.
				if (returnCodes.doesErrorHaveSenseData())
				{
					errorCode = theData.getErrorCode();
					String exc =
							NIByteArrayServices.getHexString(theData
									.getSenseData(32));
					logger.error(" CS >>> error sense: " + exc
							+ "\n Command failed in microcode, with error " + "code: "
							+ Integer.toHexString(errorCode));
				}
				else
				{
					errorCode = returnCodes.getErrorCode();
					logger.error("CS >>> buildResults: Command failed in "
							+ "microcode, pa error code: " + errorCode);
				}

				results = new NILogicalPathQueryResultImpl(false, errorCode);
				resultsComplete = true;
				return;
            }

			byte[] buffer = theData.getOutputDataArray();
			NI50QueryParser parser = new NI50QueryParser(buffer);
			byte primary = parser.getFlagByte1();

			// A set high bit marks a secondary volume
			if ((primary & 0x80) == 0x80)
			{
				logger.debug_general("CS >>> buildResults: Secondary Volume "
						+ "addressed, flagByte1: " + primary);
			}
			else
			{
				logger.debug_general("CS >>> buildResults: Primary Volume "
						+ "addressed, flagByte1: " + primary);

				// A negative result means the primary LSS was not in the request; that ends the
				// build with error code 2.
				int index = Arrays.binarySearch(indexes, parser
						.getPrimaryLssNumber());

				if (index < 0)
				{
					results = new NILogicalPathQueryResultImpl(false, 2);
					resultsComplete = true;
					logger.error("CS >>> buildResults: lss index error, index = "
							+ index);
					return;
				}

				NILSSID primaryLSSID = lsss[index];

				int numValidCUs = parser.getValidControlUnitCount();
				logger.debug_general("CS >>> primary lss: "
						+ parser.getPrimaryLssNumber() + " numValidCUs: "
						+ numValidCUs);

				for (int indexValidCUs = 0; indexValidCUs < numValidCUs; indexValidCUs++)
				{
					int numValidPaths = parser
							.getPathCount(indexValidCUs);

					// Control units that report zero paths add nothing to the results.
					if (numValidPaths > 0)
					{
						NILogicalPPRCPathDataImpl[] paths =
								new NILogicalPPRCPathDataImpl[numValidPaths];
						NIESSID secondaryESS = parser
								.getTargetESS(indexValidCUs);
						NILSSID secondaryLSSID = parser
								.getTargetLSS(indexValidCUs);
						logger.debug_general("CS >>> targetLSSNumber: "
								+ secondaryLSSID.toString() + "\n"
								+ "targetWWNN: "
								+ parser
										.getSecondaryCUWWNN(indexValidCUs)
								+ "\n" + "cu " + indexValidCUs
								+ " valid paths: " + numValidPaths);

						int localIndex = 0;
						int pathsFound = 0;
						// Scans path slots until numValidPaths non-zero statuses are found; slots
						// with status 0 are skipped and take no array entry. For example, statuses
						// 0,5,0,7 with a count of 2 fill paths[0] from slot 1 and paths[1] from
						// slot 3. The loop has no other bound on localIndex.
						do
						{
							byte status = parser.getPathStatus(
									indexValidCUs, localIndex);
							if (status != 0)
							{
								// Status 0x13 is stored as 12; every other non-zero status passes
								// through unchanged.
								if (status == 0x13)
								{
									status = 12;
								}
								logger.debug_general("CS >>> Path "
										+ pathsFound + " exists: "
										+ "Status: " + status);

								// The primary port takes its ESS from the requested LSS, while the
								// secondary port takes its ESS from the target ESS reported in
								// this response.
								NIFCPPortID primaryPortID =
										new NIFCPPortID(primaryLSSID
												.getESS(), parser.getPrimarySAID(
												indexValidCUs, localIndex));
								NIFCPPortID secondaryPortID =
										new NIFCPPortID(secondaryESS
												.getESS(), parser.getSecondarySAID(
												indexValidCUs, localIndex));

								NILogicalPPRCPathStatusImpl logpathStatus =
										new NILogicalPPRCPathStatusImpl(status);
								paths[pathsFound] =
										new NILogicalPPRCPathDataImpl(
												primaryPortID,
												secondaryPortID,
												logpathStatus);

								logger.debug_general("CS >>> Primary Port Number: "
												+ parser.getPrimarySAID(
														indexValidCUs, localIndex) + " Secondary Port Number: "
												+ parser.getSecondarySAID(indexValidCUs, localIndex));

								NIFCPPortID testID =
										(NIFCPPortID) paths[pathsFound]
												.getSecondaryPortID();
								pathsFound++;
							}
							localIndex++;
						} while (pathsFound < numValidPaths);

						NIResourceIDPair pair =
								new NIResourceIDPair(primaryLSSID,
										secondaryLSSID);
						localResults.add(new NILogicalPPRCPathImpl(pair, paths));
					}
				}
			}

			// The loop also ends early when getNextResponse reports no further response.
			resultsFound++;
		} while( (resultsFound <= expectedNumberOfResponses) && theData.getNextResponse());

		resultsComplete = true;
		// Reported as successful with code 0 even when no paths were gathered, for example when
		// every response addressed a secondary volume.
		results =
				new NILogicalPathQueryResultImpl(localResults, true, 0);
	}

	public Object getResults()
	{
		// Before buildResults has set a result, callers get a default-constructed result instead
		// of null.
		if (results == null)
		{
			results = new NILogicalPathQueryResultImpl();
		}
		return results;
	}

	public boolean resultsComplete()
	{
		return resultsComplete;
	}
}
