package com.ibm.storage.ess.ni.agent.sfiserver;
import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIArrayConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIArraySiteConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIRankConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeConverter;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankVolumesResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeleteRankOption;
import com.ibm.storage.ess.ni.option.config.NIDeleteRankWithoutExtents;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIReserveNormalRank;
import com.ibm.storage.ess.ni.option.config.NIReserveRankOption;
import com.ibm.storage.ess.ni.option.config.NIUnassignRankOption;
import com.ibm.storage.ess.ni.option.config.NIUnassignReservedRank;
import com.ibm.storage.ess.ni.resource.NIRankImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryRankVolumesResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class NILogicalConfigurationServiceAgent extends NIConfigServiceAgent
				implements NILogicalConfigurationService {

	private static final SmartLogger logger = 
		new SmartLogger(NILogicalConfigurationServiceAgent.class,false);
	private static final int VOLUME_QUERY_CHUNK = 500;

	private NICpssddInterface ci;
	private NIOutstandingRequestTable ort;
	private NISystemEventAgent systemEventAgent;

	private NIHostConfigurationServiceAgent hostAgent;
	

	/**
	 * Half of DEFAULT_TIMEOUT (60000 vs 120000).
	 */
	private static final long VOL_HARD_TIMEOUT = 60000L;

	//OPCODE: X'81' - Release Space Command
	private static final byte OPCODE_RELEASE_ALLOC_SPACE = (byte)0x81;
	
	//Read Performance Statistics Counters Command
	private static final byte OPCODE_PRSD_QUERY = (byte)0x18;
	
	//Set Fence Command
	private static final byte OPCODE_RESET_SOFT_FENCE = (byte)0x29;
	/**
	 * Same opcode as OPCODE_RESET_SOFT_FENCE. The two resets differ only in the flag bytes defined
	 * below.
	 */
	private static final byte OPCODE_RESET_SPID_FENCE = (byte)0x29;

	
	/* Type of Statistics Counters requested */
	private static final byte PRSD_VOLUME_HOST_ACCESS_QUERY 	= (byte)0x1C; // Volume Host Access Statistics Counters Query
	private static final byte PRSD_SPACE_EFFICIENT_VOLUME_QUERY 	= (byte)0x52; // Space-Efficient Volume Statistics Counters Query
	private static final byte PRSD_REPOSITORY_ALLOCATION_QUERY 	= (byte)0x53; // Repository Allocation Statistics Counters Query
	private static final byte PRSD_FLASHCOPY_QUERY 			= (byte)0x46; // Flashcopy Statistics Counters Query
	private static final byte PRSD_STORAGE_CONTROLLER_QUERY		= (byte)0x55; // Storage Controller Statistics Counters Query 
	
	private static final int MAX_CCW_SIZE_OF_RELEASE_ALLOC_SPACE = 32;
	private static final int MAX_CCW_SIZE_OF_PRSD_QUERY = 12;

	private static final int SUB_ORDER_FC_RELATIONSHIP_TABLE_CCW_LEN = 32;
	private static final int MAX_CCW_SIZE_OF_RESET_SOFT_FENCE = 50;


	private static final byte BITFLAG_RELASE_ALLOC_SPACE_B1_FB =		(byte)0x10;	// bit 3 of the 1st byte Flag for release a space efficient (0x10)
	private static final byte BITFLAG_RELASE_ALLOC_SPACE_B2_RELEASE_SE_VOL =	(byte)0x80;	// bit 0 of the 2nd byte Flag for release a space efficient (0x80)	  

	private static final byte BITFLAG_PRSD_QUERY_B2_FB =			(byte)0x01;	// bit 7 of the 2nd byte Flag; Volume Limited 

	private static final byte BITFLAG_EXTENT_POOL_ID_VALID =		(byte)0x80;	// bit 0 Flag: extent pool id valid

	private static final byte BITFLAG_DETAILED_INFO_V2 = 			(byte)0x40;	// bit 1 of the 1st byte Flag for detailed info extension
	private static final byte BITFLAG_DETAILED_INFO_V3 = 			(byte)0x20;	// bit 2 of the 1st byte Flag for detailed info extension

	private static final byte BITFLAG_RESET_SOFT_FENCE_B1_FB = 		(byte)0x04;	// bit 5 of the 1st byte Flag Reset Soft Fence (x'04')
	private static final byte BITFLAG_RESET_SOFT_FENCE_B2_RESET =		(byte)0x02;	// bit 6 of the 2nd byte Flag Reset Control Block (x'02')
	private static final byte BITFLAG_RESET_SOFT_FENCE_B4_LSS =		(byte)0x80;	// bit 0 of the 4th byte parameter 00 for LSS (x'80')

	private static final byte BITFLAG_RESET_SPID_FENCE_B1_FB = 		(byte)0x04;	// bit 5 of the 1st byte Flag Reset SPID Fence (x'04')
	private static final byte BITFLAG_RESET_SPID_FENCE_B2_RESET =		(byte)0x04;	// bit 5 of the 2nd byte Flag Reset Control Block (x'04')
	private static final byte BITFLAG_RESET_SPID_FENCE_B4_FORCE =		(byte)0x80;	// bit 0 of the 4th byte Flag Force (x'80')


	//General Static Values
	private static final long DEFAULT_TIMEOUT = 120000L;
	/**
	 * Seven times DEFAULT_TIMEOUT (840000 = 7 × 120000).
	 */
	private static final long DEFAULT_LONG_TIMEOUT = 840000L;
    /**
     * Held as an int, so it compares as 247. Cast to a byte it would be -9.
     */
    private static final int CCW_TYPE_PSF = 0xF7;

	//Max CCWs to bundle in one CPSSDD call.
	//Smaller number => more CPSSDD calls
	//Larger number => more CPSSDDs discarded when error found
	private static final int COMMANDS_TO_BUNDLE = 32;

	//values for mapping volume to ckd/fb (NOTE: These must be byte values)
	private static final byte CKD = 0;
	private static final byte FIXED_BLOCK = 1;
	/**
	 * Must stay distinct from CKD (0) and FIXED_BLOCK (1).
	 */
	private static final byte UNKNOWN_TYPE = -1;

	//values for batch volumes

	private static final String BATCH_VOL_CONFIG_FILE = "/essni/etc/noBatchVolumeConfig";
	private static final int BATCH_MAX_VOLUMES_FOR_CREATE = 64;
	private static final int BATCH_MAX_VOLUMES_FOR_DELETE = 32;

	/**
	 * Fence selector values. SOFT_FENCE and SPID_FENCE must stay distinct.
	 */
	private static final int SOFT_FENCE = 0;
	private static final int SPID_FENCE = 1;

	private static NILogicalConfigurationServiceAgent agent = null;

	/**
	 * Picks up the shared CPSSDD interface and outstanding request table once. The system event
	 * agent is not set here and stays null until setSystemEventAgent is called.
	 */
	private NILogicalConfigurationServiceAgent()
	{
		//since this is a singleton class use a private constructor.
		ci = NICpssddInterface.getInstance();
		ort = NIOutstandingRequestTable.getInstance();
	}

	//Singleton pattern so we don't multithread getting of the instance.
	public static synchronized NILogicalConfigurationServiceAgent getInstance()
	{
		// getInstance is synchronized, so two threads cannot both see null and build two agents.
		if (agent == null)
			agent = new NILogicalConfigurationServiceAgent();
		return agent;
	}

	public void setSystemEventAgent(NISystemEventAgent systemEventAgent) {
		this.systemEventAgent = systemEventAgent;
	}

	@Override
	public NIConfigQueryResult getArraySites(NIESSID essImage) throws NIServerException {
		NIConfigQueryResult rs = executeQuery("IBM.EssArraySite",null,new NIArraySiteConverter());
		// setDualLoop is applied to both getArraySites forms so their results match.
		setDualLoop(rs);
		return rs;
	}
	
	
	@Override
	public NIConfigQueryResult getArraySites(NIArraySiteID[] arraySiteIDs)
				throws NIServerException {
		String selectString = createIdQueryString(arraySiteIDs,
						new NIArraySiteConverter());
		NIConfigQueryResult rs = executeQuery("IBM.EssArraySite",selectString,
						new NIArraySiteConverter());
		setDualLoop(rs);
		return rs;
	}

	@Override
	public NIConfigQueryResult getArrays(NIESSID essImage) throws NIServerException {
		return executeQuery("IBM.EssArray",null,new NIArrayConverter());
	}

	@Override
	public NIConfigQueryResult getArrays(NIArrayID[] arrayIDs) throws NIServerException {
		String selectString = createIdQueryString(arrayIDs, new NIArrayConverter());
		return executeQuery("IBM.EssArray",selectString,new NIArrayConverter());
	}

	@Override
	public NIConfigCreatedResult createArray(NIArray array) throws NIServerException {
		return executeCreate("IBM.EssArray",array,new NIArrayConverter());
	}

	@Override
	public NIConfigResult deleteArray(NIArrayID array) throws NIServerException {
		return executeDelete("IBM.EssArray", array,new NIArrayConverter());
	}

	@Override
	public NIConfigQueryResult getRanks(NIESSID essImage) throws NIServerException {
		NIConfigQueryResult queryResult = executeQuery("IBM.EssRank",null,new NIRankConverter());
		
		// Array IDs are filled in with one getMArrayIDs call per rank. This happens only when the
		// query succeeded and returned a list.
		if(queryResult.isSuccessful() && queryResult.getResourceList()!=null){
			for(int i=0;i<queryResult.getResourceList().size();i++){
				NIRankImpl rank = ((NIRankImpl)queryResult.getResourceList().get(i));
				NIMArrayID[] marrayIDs = getMArrayIDs(rank);
				rank.setMarrayIDs(marrayIDs);
			}
		}
		return queryResult;
	}

	@Override
	public NIConfigQueryResult getRanks(NIRankID[] rankIDs) throws NIServerException {
		String selectString = createIdQueryString(rankIDs,new NIRankConverter());
		NIConfigQueryResult queryResult = executeQuery("IBM.EssRank",selectString,new NIRankConverter());
		// Same per-rank array ID fill-in as getRanks(NIESSID), so both query forms return ranks in
		// the same shape.
		if(queryResult.isSuccessful() && queryResult.getResourceList()!=null){
			for(int i=0;i<queryResult.getResourceList().size();i++){
				NIRankImpl rank = ((NIRankImpl)queryResult.getResourceList().get(i));
				NIMArrayID[] marrayIDs = getMArrayIDs(rank);
				rank.setMarrayIDs(marrayIDs);
			}
		}
		return queryResult;
	}

	@Override
	public NIConfigCreatedResult createRank(NIRank rank) throws NIServerException {
		return executeCreate("IBM.EssRank",rank, new NIRankConverter());
	}

	@Override
	public NIConfigCreatedResult createRank(NIRank rank, NIExtentPool extPool) throws NIServerException {
		return executeCreate("IBM.EssRank",rank, new NIRankConverter(extPool));
	}

	@Override
	public NIConfigResult[] deleteRank(NIRankID[] ranks)
				throws NIServerException {
		return deleteRank(ranks,NIDeleteRankWithoutExtents.option);
	}

	/**
	* @return array of configuration results.
	*/
	@Override
	public NIConfigResult[] deleteRank(NIRankID[] ranks, NIDeleteRankOption option)
				throws NIServerException {
		// This array is replaced by the grouped results before the normal return. Only the early
		// failure path returns it as sized here, one entry per input ID in input order.
		NIConfigResult[] finalResult = new NIConfigResult[ranks.length];
		Vector result = new Vector();
		NIConfigQueryResult rankList = getRanks(ranks);
		// If the rank query fails, no rank is touched. Every requested ID gets the query's failure
		// code.
		if (!rankList.isSuccessful()) {
			for (int i = 0; i < ranks.length; i++) {
				finalResult[i] = new NIConfigResultImpl(ranks[i],
						rankList.isSuccessful(),rankList.getCode());
			}
			return finalResult;
		}
		// Every requested ID starts here. It is removed once the rank query returns it, so what is
		// left at the end was not found. Vector.remove drops only the first equal element, so an
		// ID passed twice but returned once stays here once.
		Vector nonExistentRankID = new Vector();
		for (int i = 0; i < ranks.length; i++) {
			nonExistentRankID.add(ranks[i]);
		}
		Vector deleteList = new Vector();
		Vector unassignList = new Vector();
		Vector reserveList = new Vector();
		Vector releaseList = new Vector();
		for (int i = 0; i < rankList.getResourceList().size(); i++) {
			int rankState = ((NIRankImpl)rankList.getResourceList().get(i))
							.getConfigurationState();
			// Any state other than 3, 12, 0 or 7 goes straight to deletion without a reserve,
			// unassign or release step.
			if (rankState == 3) {
				unassignList.add(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
				nonExistentRankID.remove(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
			}
			else if ((rankState == 12) || (rankState == 0)) {
				reserveList.add(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
				nonExistentRankID.remove(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
			}
			else if (rankState == 7) {
				releaseList.add(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
				nonExistentRankID.remove(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
			}
			else {
				deleteList.add(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
				nonExistentRankID.remove(((NIRankImpl)rankList.getResourceList()
							.get(i)).getID());
			}
		}
		// Ranks in state 12 or 0 are reserved first, then unassigned, then deleted. Each step
		// feeds only its successes into the next one. Failures are recorded in result and go no
		// further.
		Vector unassignOrReleaseList = new Vector();
		if (reserveList.size() > 0) {
			NIConfigResult[] reserveResult = reserveRank((NIRankID[])reserveList
						.toArray(new NIRankID[reserveList.size()]),NIReserveNormalRank.option);
			for (int i = 0; i < reserveResult.length; i++) {
				if (reserveResult[i].isSuccessful()) {
					unassignOrReleaseList.add(reserveResult[i].getResourceID());
				}
				else {
					result.add(reserveResult[i]);
				}
			}
		}
		if (unassignOrReleaseList.size() > 0) {
			NIConfigResult[] unassignResult = unassignRanks((NIRankID[])unassignOrReleaseList.toArray(
								new NIRankID[unassignOrReleaseList.size()]), NIUnassignReservedRank.option);
			for (int i = 0; i < unassignResult.length; i++) {
				if (unassignResult[i].isSuccessful()) {
					deleteList.add(unassignResult[i].getResourceID());
				}
				else {
					// When the unassign fails, the reserved rank is released again. If that
					// release succeeds, the rank is reported failed with the unassign code. If the
					// release itself fails, its result is reported instead.
					NIConfigResult releaseResult = releaseRank((NIRankID)unassignResult[i].getResourceID());
					if (releaseResult.isSuccessful()) {
						result.add(new NIConfigResultImpl(unassignResult[i].getResourceID(),false,unassignResult[i].getCode()));
					}
					else {
						result.add(releaseResult);
					}
				}
			}
		}
		// State 7 ranks are released one call at a time before deletion. A failed release keeps
		// that rank out of deleteList.
		if (releaseList.size() > 0) {
			for (int i = 0; i < releaseList.size(); i++) {
				NIConfigResult releaseResult = releaseRank((NIRankID)releaseList.get(i));
				if (releaseResult.isSuccessful()) {
					deleteList.add(releaseResult.getResourceID());
				}
				else {
					result.add(releaseResult);
				}
			}
		}
		// State 3 ranks skip the reserve step and go straight to unassign.
		if (unassignList.size() > 0) {
			NIConfigResult[] unassignResult = unassignRanks((NIRankID[])unassignList.toArray(
								new NIRankID[unassignList.size()]), NIUnassignReservedRank.option);
			for (int i = 0; i < unassignResult.length; i++) {
				if (unassignResult[i].isSuccessful()) {
					deleteList.add(unassignResult[i].getResourceID());
				}
				else {
					result.add(unassignResult[i]);
				}
			}
		}
		// Each delete is a separate call, and every delete result is reported, successful or not.
		if (deleteList.size() > 0) {
			NIConfigResult deleteResult = null;
			for (int i = 0; i < deleteList.size(); i++) {
				deleteResult = executeDelete("IBM.EssRank",(NIRankID)deleteList.get(i),new NIRankConverter());
				result.add(deleteResult);
			}
		}
		// ranks that were not found are reported as successfully deleted
		for (int i = 0; i < nonExistentRankID.size(); i++) {
			result.add(new NIConfigResultImpl((NIRankID)nonExistentRankID.get(i),true,0L));
		}
		// Results are grouped by processing step, not by the order of the ranks argument. Callers
		// must match results by resource ID, not by index.
		finalResult = (NIConfigResult[])result.toArray(new NIConfigResult[result.size()]);
		return finalResult;
	}
	
	@Override
	public NIConfigResult reserveRank(NIRankID rank)
				throws NIServerException {
		// Wraps the single ID in a one-element array and always uses the normal reserve option.
		return reserveRank(new NIRankID[]{rank},NIReserveNormalRank.option)[0];
		
	}

	/**
	* @return array of configuration results.
	*/
	@Override
	public NIConfigResult[] reserveRank(NIRankID[] ranks, NIReserveRankOption option)
				throws NIServerException {
		NIConfigResult[] results = new NIConfigResult[ranks.length];
		NIRankConverter rc = new NIRankConverter();
		// One reserve action per rank, in input order. A failure on one rank does not stop the
		// others.
		for (int i = 0; i < ranks.length; i++) {
			results[i] = executeAction("IBM.EssRank",ranks[i],rc,"reserve",
							rc.toReserveAction(option));
		}
		return results;
	}

	@Override
	public NIConfigResult releaseRank(NIRankID rank) throws NIServerException {
		NIRankConverter rc = new NIRankConverter();
		return executeAction("IBM.EssRank",rank,rc,"release", rc.toReleaseAction());
	}

	@Override
	public NIConfigResult[] assignRanks(NIExtentPool extPool, NIRankID[] ranks)
				throws NIServerException {
		NIRankConverter rc = new NIRankConverter();
		NIConfigResult[] result = new NIConfigResult[ranks.length];
		// One assign action per rank, all to the same extent pool. results[i] matches ranks[i].
		for (int i = 0; i < ranks.length; i++) {
			result[i] = executeAction("IBM.EssRank",ranks[i],rc,"assign",
							rc.toAssignAction(extPool));
		}
		return result;
	}

	@Override
	public NIConfigResult[] unassignRanks(NIRankID[] ranks)
				throws NIServerException {
		// Defaults to NIUnassignReservedRank, the same option deleteRank uses.
		return unassignRanks(ranks, NIUnassignReservedRank.option);
	}

	@Override
	public NIConfigResult[] unassignRanks(NIRankID[] ranks,
				NIUnassignRankOption option)
				throws NIServerException {
		NIRankConverter rc = new NIRankConverter();
		NIConfigResult[] result = new NIConfigResult[ranks.length];
		// One unassign action per rank. results[i] matches ranks[i].
		for (int i = 0; i < ranks.length; i++) {
			result[i] = executeAction("IBM.EssRank",ranks[i],rc,"unassign",
							rc.toUnassignAction(option));
		}
		return result;
	}

	/**
	* Get a list of volumes that are allocated on the specified rank
	*/
	@Override
	public NIConfigQueryResult queryVolumes(NIRankID rank)
				throws NIServerException {
		NIRankConverter rc = new NIRankConverter();
		return (NIConfigQueryResult)executeQueryAction("IBM.EssRank",rank,rc,"queryLogicalVolumes",
				rc.toQueryVolumesAction(), NIConfigQueryResultImpl.class);
	}

	/**
	* Generic method to query volumes on one or more ranks.  If one rank returns an error query is terminated.
	* @param ranks Array of rank ids (0 or more).
	* @return Combined query result.
	* @throws NIUnavailableServerException
	* @throws NIServerException
	* @throws NIUnsupportedException
	* @throws NIUnauthorizedServerException
	*/
	@Override
	public NIConfigQueryResult queryVolumes(NIRankID[] ranks)
				throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		List volumes = new ArrayList();
		for (int i = 0; i < ranks.length; i++) {
			NIConfigQueryResult rankResult = queryVolumes(ranks[i]);
			// Stops at the first failing rank and returns that rank's result. Volumes already
			// gathered from earlier ranks are discarded. An empty array yields a successful empty
			// list.
			if (!rankResult.isSuccessful()) {
				return rankResult;
			}
			volumes.addAll(rankResult.getResourceList());
		}
		return new NIConfigQueryResultImpl(volumes,true,0L);
	}

	/**
	* Query each rank and return a list of volumes for each rank.
	* @param ranks Array of rank ids (0 or more).
	* @return Array of query results.
	* @throws NIUnavailableServerException
	* @throws NIServerException
	* @throws NIUnsupportedException
	* @throws NIUnauthorizedServerException
	*/
	@Override
	public NIQueryRankVolumesResult[] queryRankVolumes(
                NIRankID[] ranks) throws NIUnavailableServerException,
                NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	    // Unlike queryVolumes(NIRankID[]), a failure on one rank does not stop the loop.
	    // results[i] always belongs to ranks[i], and a failed rank carries a null volume list with
	    // its code.
	    NIQueryRankVolumesResult[] results = new NIQueryRankVolumesResult[ranks.length];
        for (int i = 0; i < ranks.length; i++) {
            List volumes = new ArrayList();
            NIRankConverter rc = new NIRankConverter();
            NIConfigQueryResult rankResult = (NIConfigQueryResult)executeQueryAction("IBM.EssRank",ranks[i],rc,"queryLogicalVolumes",
                    rc.toQueryVolumesAction(), NIConfigQueryResultImpl.class);
            if(rankResult.isSuccessful()) {
                volumes.addAll(rankResult.getResourceList());
                results[i] = new NIQueryRankVolumesResultImpl(ranks[i],volumes,true,0L);
            }
            else {
                results[i] = new NIQueryRankVolumesResultImpl(ranks[i],null,false,rankResult.getCode());
            }
        }
		return results;
	}

	@Override
	public NIConfigQueryResult getVolumes(NIESSID essImage) throws NIServerException {
		NIConfigQueryResult lssQuery = getLogicalSubsystems(essImage);
        NIConfigQueryResult finalResult;
        // A failed LSS query is returned as is and the volume query is never run. Success here
        // means code 0, not isSuccessful().
        if (lssQuery.getCode() != 0)
        	finalResult = lssQuery;
        else
        {
        	finalResult = executeQuery("IBM.EssLogicalVolume",null,
        			new NIVolumeConverter());
        	if (finalResult.getCode() == 0) 
        	{
        		// replace each volume's LSS id with the matching instance from the LSS query
        		for (Iterator it = finalResult.getResourceList().iterator(); it.hasNext();)
        		{
        			NIVolumeImpl tempVol = (NIVolumeImpl)it.next();
        			NIVolumeID tempVolId = (NIVolumeID)tempVol.getID();
        			NILSSID replacementLssId = tempVolId.getLSS();
        			// Linear scan of all LSSs for every volume. The cost grows as volumes times
        			// LSSs.
        			for (Iterator it2 = lssQuery.getResourceList().iterator(); it2.hasNext();)
        			{
        				NILSSID tempLssId = (NILSSID)((NILSS)it2.next()).getID();
        				if (tempLssId.equals(replacementLssId)) 
        				{
        					replacementLssId = tempLssId;
        					break;
        				}
        			}
        			tempVolId = new NIVolumeID(replacementLssId, tempVolId.getVolNumber(), tempVolId.getBaseVolumeNum());
        			tempVol.setID(tempVolId);
        		}
        	}
        }
		
        return finalResult;
	}

	@Override
	public NIConfigQueryResult getVolumes(NIESSID essImage, NIDeviceType type) 
		throws NIServerException 
	{
		NIConfigQueryResult lssQuery = getLogicalSubsystems(essImage, type);
        NIConfigQueryResult finalResult;
        if (lssQuery.getCode() != 0)
        	finalResult = lssQuery;
        else
        {
        	String selectString = (new NIVolumeConverter()).toSelectStringWithDeviceType(type);
        	finalResult = executeQuery("IBM.EssLogicalVolume",selectString,
        			new NIVolumeConverter());
        	// Same LSS id substitution as the unfiltered getVolumes. The LSS list here is limited
        	// to the same device type as the volumes.
        	if (finalResult.getCode() == 0) 
        	{
        		// replace each volume's LSS id with the matching instance from the LSS query
        		for (Iterator it = finalResult.getResourceList().iterator(); it.hasNext();)
        		{
        			NIVolumeImpl tempVol = (NIVolumeImpl)it.next();
        			NIVolumeID tempVolId = (NIVolumeID)tempVol.getID();
        			NILSSID replacementLssId = tempVolId.getLSS();
        			for (Iterator it2 = lssQuery.getResourceList().iterator(); it2.hasNext();)
        			{
        				NILSSID tempLssId = (NILSSID)((NILSS)it2.next()).getID();
        				if (tempLssId.equals(replacementLssId)) 
        				{
        					replacementLssId = tempLssId;
        					break;
        				}
        			}
        			tempVolId = new NIVolumeID(replacementLssId, tempVolId.getVolNumber(), tempVolId.getBaseVolumeNum());
        			tempVol.setID(tempVolId);
        		}
        	}
        }
		
        return finalResult;
	}
	
}
