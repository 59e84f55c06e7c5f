package com.ibm.storage.ess.ni.agent.sfiserver.lssinfo;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.commandagent.common.NILssInfo;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.iou.NIIou;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class provides the functionality to perform a lss info query
 */
public class NIPALssInfoQuery
{
    
	private static final Logger logger = 
	             NILoggerFactory.getLogger(NIPALssInfoQuery.class);
	
	/** default timeout for getting lssInfo = 2 Minutes */
	private static final long DEFAULT_TIMEOUT = 120000;
	
	/**
	 * The NIOutstandingRequestTable that all get operations are tracked through
	 */
	private NIOutstandingRequestTable ort = NIOutstandingRequestTable.getInstance();
	
	private NICpssddInterface ci;

	
	/**
	 * Construct LssInfoQuery.
	 */
	public NIPALssInfoQuery()
	{
		ci  = NICpssddInterface.getInstance();
	}
	
	/**
	 * Returns the LssInfo from the associated SF server.
	 * 
	 * Blocks during processing.
	 * 
	 * @return  The LssInfo from the associated SF server, or null on failure.
	 * 
	 */
	public NILssInfo getLssInfo()
	{
		//create local instance
		NIEscrow escrow = NIEscrowFactory.getRealIouEscrow( NIPALssInfoQueryResult.class );
		
		Integer tagID = ort.getNIRequestID().generateRequestID();

		// The same tag ID keys the outstanding request table entry made below.
		NIPabsByteOS pabos = new NIPabsByteOS(0, tagID.intValue(), true);
		// The request is registered and the IOU issued before sending, so a response that arrives
		// at once still finds its table entry and builder.
		pabos.configureForLSSQuery();
		
		//Construct the results builder that is used to build the 
		//results associated with the query.
		NIPALssInfoQueryResultBuilder builder = new NIPALssInfoQueryResultBuilder();
		
		// store data in outstanding request table under tag id
		ort.storeOutstandingRequest(tagID, escrow, builder, DEFAULT_TIMEOUT);
		
		// get an IOU so we can wait for request
		NIIou iou = escrow.issueIou();
		
		// send request
		ci.sendRequest(pabos.toByteArray());
		
		NILssInfo lssInfo = null;
		
		try
		{
			// Blocks until a result is handed over or the request times out after DEFAULT_TIMEOUT
			// (120000 ms, 2 minutes). Any object other than a query result leaves lssInfo null.
			Object o = iou.redeem();
			
			if( o instanceof NIPALssInfoQueryResult )
			{
				lssInfo = ((NIPALssInfoQueryResult)o).getLssInfo();
			}
			else
			{
				// this could happen if the request timed out
				logger.error("received wrong result type from PA query...likely timed out: " + o);
			}
		}
		catch( InterruptedException e )
		{
			// An interrupt also yields null, so callers must treat null as a reason to retry.
			logger.error("Interrupted...returning null, try again");
			logger.throwable(e);
		}
		
		return lssInfo;
	}
	
}
