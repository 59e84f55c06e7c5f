/*
 * Holds the state behind the add-array-to-rank page and performs the add. populate reads the
 * current ESS id and the selected array id from the request parameters, computes a next rank
 * number for display and fills the segment-type list. The form page then sets the chosen extent
 * type and calls addArrayToRank, which looks the array up by id, builds a future rank from it with
 * that extent type, and creates the rank only when a future rank comes back.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

import java.util.Hashtable;

public class AddArrayToRankModel extends EssPageModel
{

	private NIArrayID arrayID;
	private NIESSID   essID;
   	private NIExtentType crtSegType;
   	/**
   	 * Created lazily by getSegmentTypeModel, so populate and the form page's combo box share one
   	 * instance.
   	 */
   	private SegmentTypeListModel segmentTypeModel;
   	/**
   	 * Used for display only; addArrayToRank asks for a next rank number again instead of reading
   	 * this field.
   	 */
   	private String rankNumber;
	
   	
	public AddArrayToRankModel(EssDomainManager aDomainManager)
	{
		super( aDomainManager );
		
	}
	
	public void setArrayID( NIArrayID aArrayID )
	{
		LogUtilities.logEntry(this, "setArrayID(NIArrayID)", String.valueOf( aArrayID ) );
		this.arrayID = aArrayID;
	}
	
	public NIArrayID getArrayID() 
	{
		LogUtilities.logEntry(this, "getArrayID()", String.valueOf( arrayID ) );
		return arrayID;
	}	
	
	
	public void setCrtSegType( NIExtentType cCrtSegType  )
	{
		LogUtilities.logEntry( this, "setCrtSegType( NIExtentType)", String.valueOf(cCrtSegType) );
		this.crtSegType = cCrtSegType ;
	}
	
	public NIExtentType getCrtSegType()
	{
		LogUtilities.logEntry(this, "getCrtSegType(  )", String.valueOf(crtSegType) );
		return crtSegType;
	}
	
	public void setEssID( NIESSID essID )
	{
		LogUtilities.logEntry(this, "setEssID(NIESSID)", String.valueOf(essID) );
		this.essID = essID;
	}
	
	public NIESSID getEssID()
	{
		LogUtilities.logEntry(this, "getEssID(  )", String.valueOf(essID) );
		return essID;
	}
	
	public void setRankNumber( String rankNumber )
	{
		LogUtilities.logEntry( this, "setRankNumber(String)", String.valueOf(rankNumber) );
		this.rankNumber = rankNumber;
	}
	
	public String getRankNumber()
	{
		LogUtilities.logEntry(this, "getRankNumber()", String.valueOf(rankNumber) );
		return rankNumber;
	}
	

	
	public void setSegmentTypeModel( SegmentTypeListModel segmentTypeModel )
	{  
		this.segmentTypeModel = segmentTypeModel;
	}	
		  
	public SegmentTypeListModel getSegmentTypeModel()
		throws ConsoleException
	{
		LogUtilities.logEntry( this, "getSegmentTypeModel()", null );
		if (null == segmentTypeModel)
		{
			setSegmentTypeModel( new SegmentTypeListModel(getEssDomainManager(),getConsoleResource()));     
		}
		LogUtilities.logExit( this, "getSegmentTypeModel()", null );
		return segmentTypeModel;
	}
	


	public void addArrayToRank() throws MultipleConsoleExceptions, ConsoleException, LongRunningTaskException
	{
		LogUtilities.logEntry(this, "addArrayToRank () ", null );
		
		// Looks up a one-element id array and takes the first result, so the ESS id and array id
		// must already be set, as populate does.
		NIArray array = ArraysUtilities.getArrayByID(getEssDomainManager(), 
				getEssID(), 
				new NIArrayID[]{getArrayID()})[0];
		
		NIRank futureRank = RanksUtilities.createFutureRank(array, 
				                                            getCrtSegType(),
				                                            null, 
				                                            getEssDomainManager(), 
				                                            getEssID());
		
		// When no future rank is returned, the method ends without creating a rank and without
		// throwing.
		if(null != futureRank)
		{
			// Requested again at this point rather than taken from the rankNumber field that the
			// page displayed.
			String rankNumber = RanksUtilities.getNextRankNumber(getEssDomainManager(), 
					                                             getEssID());
			RanksUtilities.createRank(futureRank, rankNumber, null, this, getEssDomainManager(), getEssID());
		}
		
		LogUtilities.logExit(this, "addArrayToRank () ", null );
	}

	public void populate(Hashtable params)
	throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate()", null );
		
		// The ESS id must be set first, because the next-rank lookup and the segment-type
		// population below both read it through getEssID.
		setEssID(ArraysUtilities.getCurrentEssID(params));
		setArrayID(ArraysUtilities.getSelectedArrayID(params));
		setRankNumber(RanksUtilities.getNextRankNumber(getEssDomainManager(), getEssID()));
		getSegmentTypeModel().populate( getEssID(), null );
		LogUtilities.logExit(this, "populate()", null );
	}	
	
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources()", null );
	}
	
	
	protected Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams()", null);    
		return null;
	}
	
}
