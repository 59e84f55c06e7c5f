/*
 * Builds a table that maps slot, loop and group keys to disk array names, using one query to a
 * storage server over the Torrivo interface when the object is constructed. getRankIDs gets a
 * result tree from issueRequest. issueRequest tries the primary address and then the alternate
 * one, each through performQuery, which sends the request and retries it. getRankIDs then walks
 * adapters, SSA loops and disk groups, and getRankID only reads the finished table.
 */
package com.ibm.provider.ess;

import com.ibm.cimom.util.GlobalParms;
import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.storage.mdm.torrivo.TorrivoComm;
import com.ibm.storage.mdm.torrivo.TorrivoServerResponseException;

import java.io.IOException;
import java.util.Hashtable;

import torrivo.info.rsAdapterCard;
import torrivo.info.rsDiskArray;
import torrivo.info.rsDiskGroup;
import torrivo.info.rsTorrivo;
import torrivo.info.rsSsaAdapter;
import torrivo.info.rsSsaLoop;
import torrivo.server.rsRequest;
import torrivo.server.rsResponse;

/**
 *
 * This class stores the ranks IDs returned by Torrivo communications.
 *
 *
 **/
	
public class ArrayRankID {

	// Torrivo interface timers
	private static int connectionTimeOut = 60000;
	private static int responseTimeOut = 60000;
	
	/**
	 * Keys have the form A<slot>P<loop indicator>G<group number> and values are array names; the
	 * table is filled only during construction.
	 */
	private Hashtable rankIDs = new Hashtable();
	
	public ArrayRankID(DeviceConfiguration configuration) {
		getRankIDs(configuration);
	}
	
	/**
	 * Returns null for a key that was never stored, which includes every key when the query
	 * failed.
	 */
	public String getRankID(String id) {
		return (String)rankIDs.get(id);
	}
	
	private void getRankIDs(DeviceConfiguration configuration) {
		// Execute the query
		rsTorrivo rs = null;
		// A failed query is only logged: rs stays null, the walk is skipped and construction
		// succeeds with an empty table.
		try {
			rs = issueRequest(configuration);
		} catch (Exception e) { TransactionThread.log.exception(e); }

		String id = configuration.id;
		short        lga = 0;
		int          numberOfLoops = 0;
		int          numberOfDiskGroups = 0;
		rsAdapterCard       lrsAdapterCard;
		rsDiskGroup  lrsDiskGroup;
		rsSsaLoop    lrsSsaLoop;
		rsSsaAdapter lrsSsaAdapter;
		char         loopIndicator = (char) 0;
		
		// For each rsAdapterCard returned
		if(rs!=null){
			int size = rs.numberOfDeviceAdapters();
			for (int i=0;i< size ;i++) {
				try {
					lrsAdapterCard = rs.deviceAdapter(i);
				} catch (ArrayIndexOutOfBoundsException e) {
					TransactionThread.log.exception(e);
					// An index error at adapter level ends the whole walk but keeps the entries
					// already stored; at loop or group level a break abandons only that adapter's
					// loops or that loop's groups.
					return;
				}	
				
				// If the adapter card is of type SSA
				if ((lrsAdapterCard != null) && (lrsAdapterCard instanceof rsSsaAdapter)) {
					lrsSsaAdapter = (rsSsaAdapter)lrsAdapterCard;
					
					lga       = lrsSsaAdapter.slot();
					numberOfLoops = lrsSsaAdapter.numberOfSsaLoops();

			        // For each SSA Loop
					for (int j=0;j<numberOfLoops;j++) {
						try {
							lrsSsaLoop = lrsSsaAdapter.ssaLoop(j);
						} catch (ArrayIndexOutOfBoundsException e) {
							TransactionThread.log.exception(e);
							break;
						}	
						if (lrsSsaLoop != null) {
	        		        loopIndicator = lrsSsaLoop.loopIndicator();

		        	        numberOfDiskGroups = lrsSsaLoop.numberOfDiskGroups();

        	        		// For each disk group
							for (int k=0;k<numberOfDiskGroups;k++) {
								try {
									lrsDiskGroup = lrsSsaLoop.diskGroup(k);
								} catch (ArrayIndexOutOfBoundsException e) { 
									TransactionThread.log.exception(e);
									break;
								}

								// If the disk group is of type DiskArray
	        	    		    if ((lrsDiskGroup != null) && ( lrsDiskGroup instanceof rsDiskArray)) {

	        	    		        short  dag = lrsDiskGroup.groupNumber();
								
									// Merge the new logical arrays into the existing logical array
									// hashtable.
									String array;
									array = ((rsDiskArray)lrsDiskGroup).strArrayName;

									// Slot 3, loop indicator 'B' and group 2 give A3PBG2; the char
									// is appended as a character, not as its numeric code.
									String uniqueID = "A" + lga + "P" + loopIndicator + "G" + dag;
									// A repeated key replaces the earlier name, so the last array
									// seen for that key wins.
									rankIDs.put(uniqueID, array);
								}
							}
						}
					}
				}
			}
		}
	}

	// Helper function for getRankIDs
	private rsTorrivo issueRequest(DeviceConfiguration configuration) throws IOException {			

    	TorrivoComm sc = null;
    	rsTorrivo rs 	= null;
    	Throwable e = null;

		try {
			// Set up communications to access this server
    		sc = new TorrivoComm(configuration.ipAddress, 0, configuration.userName,
    							  configuration.password, false, connectionTimeOut, responseTimeOut);
    								  
			// Retrieve a security token from the server.
    		String sToken = sc.getSecurityToken();
			rs = performQuery(sc, configuration.userName, sToken);
		} catch (IOException ex) {
			TransactionThread.log.exception(ex);
			// The first IOException is kept so that, when both addresses fail, the primary
			// address's error is the one rethrown.
			e = ex;
		}
		
		// The alternate address is tried only when the primary gave no result and an alternate is
		// configured.
		if ((rs == null) && configuration.ipAddressA != null) {

			try {
				sc = new TorrivoComm(configuration.ipAddressA, 0, configuration.userNameA,
								  	  configuration.passwordA, false, connectionTimeOut, responseTimeOut);
								
				// Retrieve a security token from the server.
				String sToken = sc.getSecurityToken();
				rs = performQuery(sc, configuration.userNameA, sToken);
			} catch (IOException ex) {
				TransactionThread.log.exception(ex);
				if (e == null) {
					e = ex;
				}
			}
		}
		
		if (rs == null) {
			throw (IOException)e;
		}

		return rs;
	}
	
	private rsTorrivo performQuery(TorrivoComm sc, String userName, String sToken) throws IOException {
		// Build the request
		rsRequest request = null;
		rsResponse response = null;
	
		if (sc != null) {
			request = new rsRequest(67, userName, sToken);
			
			request.setAuthLevel(0);
		}

		// Execute the request, retry on response codes 97 and 999
		for (int retry=0; retry < GlobalParms.maxRetry; retry++) {
			
			// At most GlobalParms.maxRetry passes send the same request. Only codes 97 and 999
			// lead to another pass, after a pause of GlobalParms.retryInterval seconds. Success, a
			// null response or any other code ends the loop.
			response = (rsResponse) sc.getResponse( sc.sendRequest( request ) );
			
			if ( (response != null) 
				 && (response.info() != null) 
				 && (response.responseCode() == 0)) {
	
				// Success. Break.
				break;
				 
			} else if ( (response != null) 
				        && ((response.responseCode() == 97) 
				        || (response.responseCode() == 999)) ) {
				        
				// Sleep
				try {
					Thread.sleep( GlobalParms.retryInterval * 1000 );
				} catch (Exception e) {
					TransactionThread.log.exception(e);
				}
			
			} else {
			
				// Something bad happened.  Break.
				break;
			}
		}

		// The last response decides the outcome: without code 0 and non-null info an exception is
		// thrown that names the code, or null when no response was kept, as when maxRetry is zero.
		if ( (response != null) 
			 && (response.info() != null) 
			 && (response.responseCode() == 0)) {
		} else {
			throw new TorrivoServerResponseException(6, "Bad response received from server.  (ResponseCode=" 
															+ (response==null?"null":""+response.responseCode()) + ")");		
		}
		
		return response.info();
	}
}
