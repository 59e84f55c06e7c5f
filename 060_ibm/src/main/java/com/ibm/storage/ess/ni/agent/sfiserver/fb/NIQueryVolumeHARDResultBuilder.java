package com.ibm.storage.ess.ni.agent.sfiserver.fb;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NIVolumeHARDDataImpl;
import com.ibm.storage.ess.ni.results.NIQueryVolumeHARDResultImpl;

import java.util.Vector;

public class NIQueryVolumeHARDResultBuilder implements NIResultsBuilder 
{
	private int count = 0; //keep track of how many of the expected vols are there results are complete
	private NIQueryVolumeHARDResultImpl[] results;
	private NIVolumeID vols[];
	
	/**
	 * Constructs the query that is hooked with the FB Read IOCTL to 
	 * Query the volumes for information.
	 * 
	 * @param vols			The list of volumes that are to be queries
	 */
	public NIQueryVolumeHARDResultBuilder(NIVolumeID[] vols)
	{
		this.vols = vols;
		this.results = new NIQueryVolumeHARDResultImpl[vols.length];
		this.count = 0;
	} 
	
	/**
	 * Takes the data and puts it into an NIResult.
	 * 
	 * @param responseData		response data to convert
	 */
	public void buildResults(NIResponseData responseData) 
	{		
		// Responses are paired with vols purely by arrival order: the count-th response is
		// recorded against vols[count]. A call after all vols are filled indexes past the array
		// and throws.
		NIFbResponseData fbResponse = (NIFbResponseData)responseData;
		NIFbIoctlLunHard fbilh = fbResponse.getFBILH();
		
		boolean success = true;
		if( fbilh.errorData.subErrorType != NIFbHardError.SUCCESS )
			success = false;

		NIVolumeHARDData hardData = new NIVolumeHARDDataImpl( vols[count] );
		
		Vector data = new Vector( fbilh.numExtents );
		// numExtents must not exceed NUM_HARD_EXTENTS (32), or reading hardExtents throws. A zero
		// or negative count gives an empty list.
		for (int i=0; i<fbilh.numExtents; i++){
			data.add( fbilh.hardExtents[i] );
		}
		
		hardData.setHARDList( data );
		
		results[count] = new NIQueryVolumeHARDResultImpl( hardData, success, fbilh.errorData.subErrorType);

		count++;
	}
	
	/**
	 * Returns the results as a list of NIQueryVolumeHARDResults
	 */
	public Object getResults() 
	{
		if( results == null ) //then there were no vols passed to be found
			results = new NIQueryVolumeHARDResultImpl[0];

		return results;
	}

	public boolean resultsComplete() 
	{
		// With an empty vols array this is already true before any response arrives.
		if( count >= vols.length )
			return true;
		else
			return false;
	}
}
