/*
 * Collects the IDs of the volumes that pass a filter across a list of LSSs, optionally limited to
 * the members of one volume group. filterQueryVolumes fetches the volume group first, if one is
 * given. It then fetches the volumes of each LSS through the configuration service, hands each
 * list to getFilteredIDs and merges the surviving IDs. The first failed service call or filter
 * error ends the whole query with that code.
 */
package com.ibm.storage.ess.ni.agent.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFilter;
import com.ibm.storage.ess.ni.application.results.NIFilteredQueryResult;
import com.ibm.storage.ess.ni.exception.NIFilterException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIFilteredQueryResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NIFilteredQueryAgent
{
	private static final Logger logger = NILoggerFactory.getLogger(NIFilteredQueryAgent.class);
	
	/**
	 * Never instantiated; both methods are static.
	 */
	private NIFilteredQueryAgent()
	{		
	}
	
	
	public static  NIFilteredQueryResult filterQueryVolumes(
			NILogicalConfigurationService service,
			NILSSID[] lssList,
			NIFilter filter,
			NIVolumeGroupID volumeGroupID)
	throws NIUnavailableServerException, 
	       NIServerException, 
	       NIUnsupportedException, 
	       NIUnauthorizedServerException
	{
		if (filter == null)
		{
			logger.error("Adding a null filter!");
			// A null filter gives an unsuccessful result with a fixed code and no IDs, before any
			// service call.
			return new NIFilteredQueryResultImpl(false,-1098841344l,null);
		}

		
		ArrayList volumeIDs = new ArrayList();
				
		// With a null or empty LSS list, no service call is made and a successful, empty result is
		// returned.
		if (lssList != null && lssList.length > 0 )
		{
		
			NIConfigQueryResult result=null;
			NIVolumeGroupVolumeList volumeGroupVolumeIDs = null;

			if (volumeGroupID!=null)
			{
				result = service.getVolumeGroups(new NIVolumeGroupID[] {volumeGroupID });
				if (!result.isSuccessful())
				{
					logger.error("Fail to get volume groups against " + volumeGroupID + ", error code = " + result.getCode());
					return new NIFilteredQueryResultImpl(false,result.getCode(),null);
				}
				List resourceList = result.getResourceList();
				// If the group lookup succeeds but returns no group, the query ends early with a
				// successful empty result. Otherwise only the first returned group's volume list
				// is used.
				if (resourceList==null || resourceList.isEmpty())
					return new NIFilteredQueryResultImpl(true,0l,volumeIDs);
				
				volumeGroupVolumeIDs = ((NIVolumeGroup)resourceList.get(0)).getVolumeGroupList();
			}
			
			for( int i = 0; i < lssList.length; i++)
			{
	  			result = service.getVolumes(lssList[i]);
  			
	  			if (!result.isSuccessful())
	  			{
					logger.error("Fail to get volume list against specified lss, lss ID = " + lssList[i] + ", error code = " + result.getCode());
					return new NIFilteredQueryResultImpl(false,result.getCode(),null);
	  			}				
	  			 			
				// Each LSS is filtered on its own, and a filter error stops the loop at once. IDs
				// gathered from earlier LSSs are then dropped, because the filtered result is
				// returned as is.
				NIFilteredQueryResult filteredResult = getFilteredIDs(result.getResourceList(),filter);
				if (filteredResult.isSuccessful())
				{
					// When a group was given, only filtered IDs found in its volume list are kept,
					// giving the intersection of filter and group.
					if (volumeGroupVolumeIDs !=null )
					{	
						Iterator it = filteredResult.getResourceIDs().iterator();
						while( it.hasNext() )
						{
							NIVolumeID volumeID = (NIVolumeID) it.next();												
							if ( volumeGroupVolumeIDs.contains(volumeID)) 
								volumeIDs.add(volumeID);							
						}
					}
					else				
						volumeIDs.addAll(filteredResult.getResourceIDs());
					
					// addAll and add above have already copied the IDs into volumeIDs. The per-LSS
					// ID and resource lists are cleared and garbage collection is requested before
					// the next LSS is queried.
					filteredResult.getResourceIDs().clear();
					result.getResourceList().clear();
									
					System.gc();
				}
				else
				{
					logger.error("Fail to get filtered resource ID list, error code = " + filteredResult.getCode());		  			
		  			return filteredResult;
				}
			}
		}
		
		return new NIFilteredQueryResultImpl(true,0l,volumeIDs);
		
	}
	

	private static NIFilteredQueryResult getFilteredIDs(List resourceList,NIFilter filter)
	{
		// Keeps, in list order, the IDs of the resources the filter matches. The first
		// NIFilterException aborts the scan and returns its code with no IDs.
		ArrayList idList = new ArrayList();

		Iterator it = resourceList.iterator();		
		
		while (it.hasNext())
		{
			try{
				NIResource resource = (NIResource)it.next();
				if (filter.matchesFilter(resource))
					idList.add(resource.getID());
			}
			catch(NIFilterException e)
			{
				logger.error("Error occured while applying filter on specified resource list");
				logger.throwable(e);
				return new NIFilteredQueryResultImpl(false,e.getCode(),null);
			}
		}	
		return new NIFilteredQueryResultImpl(true,0l,idList);
		
	}

}
