/*
 * Turns each FB LUN HARD response for a range of volumes into a query result, taking the volume's
 * identity from the LSS and volume numbers in the response rather than from a preset list. Results
 * collect in arrival order, and the builder is complete once the number of responses reaches the
 * count given at construction.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.fb;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHARDResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NIVolumeHARDDataImpl;
import com.ibm.storage.ess.ni.results.NIQueryVolumeHARDResultImpl;

import java.util.Vector;

public class NIQueryVolumeHARDResultRangeBuilder implements NIResultsBuilder
{
	private Vector results;
	
	private NILSSID lssIDs[];

	private NIESSID ess;

	private int expectedCount;

	int count=0;
	
	public NIQueryVolumeHARDResultRangeBuilder(NIVolumeID firstVol, NIVolumeID lastVol, int expectedCount)
	{
		this.results = new Vector();
		
		// Indexed by LSS number 0 to 255, so volumes in the same LSS share one NILSSID; the first
		// and last volumes' LSS objects are seeded here and any others are created on demand.
		this.lssIDs = new NILSSID[256];
		
		this.ess = firstVol.getESS();
		NILSSID firstLSS = firstVol.getLSS();
		NILSSID lastLSS = lastVol.getLSS();
		
		this.lssIDs[firstLSS.getLSSNumber()] = firstLSS;
		this.lssIDs[lastLSS.getLSSNumber()]  = lastLSS;
		
		this.expectedCount = expectedCount;
	}

	public void buildResults(NIResponseData responseData) 
	{
		NIFbResponseData fbResponse = ( NIFbResponseData ) responseData;
		NIFbIoctlLunHard fbilh = fbResponse.getFBILH();
		
		boolean success = true;
		if( fbilh.errorData.subErrorType != NIFbHardError.SUCCESS )
			success = false;
		
		// Masking with 0xff reads the signed byte as unsigned, so a byte of 0xFF maps to LSS 255
		// rather than to index -1.
		if( this.lssIDs[fbilh.lssNum & 0xff] == null )
			this.lssIDs[fbilh.lssNum & 0xff] = new NILSSID( this.ess, fbilh.lssNum & 0xff );
		
		NIVolumeID vol = new NIVolumeID( this.lssIDs[fbilh.lssNum& 0xff], fbilh.volNum & 0xff );
		NIVolumeHARDData hardData = new NIVolumeHARDDataImpl( vol );
		
		Vector data = new Vector( fbilh.numExtents );
		// Only the first numExtents of the 32 preallocated extents are used; for example,
		// numExtents 3 gives a list of three.
		for (int i=0; i<fbilh.numExtents; i++){
			data.add( fbilh.hardExtents[i] );
		}
		
		hardData.setHARDList( data );
		
		this.results.add( new NIQueryVolumeHARDResultImpl( hardData, success, fbilh.errorData.subErrorType) );
		
		this.count++;
	}

	public Object getResults(){
		return this.results.toArray( new NIQueryVolumeHARDResult[results.size()] );
	}

	public boolean resultsComplete(){
		if ( this.count >= this.expectedCount )
			return true;
		else
			return false;
	}
}
