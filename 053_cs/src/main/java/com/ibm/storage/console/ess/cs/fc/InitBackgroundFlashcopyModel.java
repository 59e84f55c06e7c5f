/*
 * Holds the state behind a page that withdraws FlashCopy relationships on one storage unit with
 * the initiate-background option. populate reads the ESS id and a pair-id vector from a hashtable
 * and hands them to a lazily built volume-pair table model. getInitParams writes the same two keys
 * back out so the page context can be rebuilt. selectAllRelationships and deleteAllRelationships
 * widen or narrow the table selection to every row that shares a source volume. initBackgroundCopy
 * sends the selected pairs to the FlashCopy service and gathers per-pair failures into one
 * MultipleConsoleExceptions.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawInitiateBackground;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawResetTargetWriteInhibit;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class InitBackgroundFlashcopyModel extends EssPageModel {
	
	public InitBackgroundFlashcopyModel( EssDomainManager domainManager ) {
		super( domainManager );
	}
	
	public void setCurrentEssID( NIESSID id ) {
		m_currentEssID = id;
	}
	
	public NIESSID getCurrentEssID() {
		return m_currentEssID;
	}
	
	/**
	 * Computed once from the ESS id current at the first call and cached, so a later
	 * setCurrentEssID does not change the inserts until releaseResources clears them.
	 */
	public Object[] getEssInserts() throws ConsoleException {
		if ( null == inserts ) {
			inserts = CreateFlashCopyUtils.essInsertForUA( getCurrentEssID(), getEssDomainManager() );
		}
		
		return inserts;
	}
	
	/**
	 * One table model is shared by every method here; after releaseResources nulls it, the next
	 * call builds an empty one that needs populate again before it holds rows.
	 */
	public FlcVolumePairTableModel getInitBackgroundFlashCopyTableModel() throws ConsoleException {
			LogUtilities.logEntry( this, "getInitBackgroundFlashCopyTableModel", "-" );
			if ( null == m_fcTableModel ) {
				m_fcTableModel = new FlcVolumePairTableModel( getEssDomainManager(), getConsoleResource() );
			}
			LogUtilities.logExit( this, "getInitBackgroundFlashCopyTableModel", "-" );
			return m_fcTableModel;
		}
	
	/**
	 * Uses the same two keys that populate reads, so the output can be fed straight back in; a
	 * null field is left out because Hashtable rejects null values.
	 */
	public Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams", "-");
		
		Hashtable hTable = new Hashtable();
		if ( null != m_currentEssID ) {
			hTable.put( "CURRENT_SELECTIONS_USR.ESSID", m_currentEssID );
		}
		
		if ( null != m_srcVolumeIDs ) {
			hTable.put( "FC_VOLUME_PAIR_IDS", m_srcVolumeIDs );
		}	
		
		LogUtilities.logExit(this, "getInitParams", ""+hTable );
		return hTable;
	}
	
	/**
	 * Read only by initBackgroundCopy to decide whether the reset-target-write-inhibit option
	 * joins the withdraw request.
	 */
	public void setResetTargetWritesInhibit(boolean value) {
        this.resetTargetWriteInhibit = value;
    }
    

    /**
     * Deselects every row whose pair has the same source volume as locIdPair, whatever its target;
     * for example, with pairs A-B and A-C in the table, passing A-B clears both rows.
     */
    public void deleteAllRelationships(ResourceIDPairBean locIdPair) throws ConsoleException {
    	LogUtilities.logEntry(this, "selectAllRelationships", locIdPair+""); 
    	List indices = new ArrayList();    	
    	
		// Matching beans are collected first, and each is looked up again by id afterwards to get
		// the row index used for the selection change.
		for(int rowCount = 0; rowCount < getInitBackgroundFlashCopyTableModel().getRowCount(); rowCount++)
		{
			ResourceIDPairBean idPair = (ResourceIDPairBean) getInitBackgroundFlashCopyTableModel().getIdObject(rowCount);    		
			if(idPair.getResourceIDPair().getSource().equals(locIdPair.getResourceIDPair().getSource())){
				indices.add(idPair);
			}					
		} // end for
 
    		if ( null == indices ) {
    			LogUtilities.throwError(this, "selectAllRelationships", 
    				new ConsoleException(ConsoleConstants.FATAL_ERROR, "returned nu"));
    		}
			ListIterator i = indices.listIterator();    		
			ResourceIDPairBean idPairFlash;
    		while (i.hasNext()) {
    			idPairFlash = (ResourceIDPairBean) i.next();
    	    	int nModelRowIdx = getInitBackgroundFlashCopyTableModel().getRowIndexById(idPairFlash);
    			// Only rows that are currently selected are touched, so rows already cleared are
    			// skipped.
    			if(getInitBackgroundFlashCopyTableModel().isSelectedModelIndex(nModelRowIdx)){
    				getInitBackgroundFlashCopyTableModel().removeSelectionInterval(nModelRowIdx, nModelRowIdx,null);
    			}
    		} // end while
		LogUtilities.logExit( this, "initCompatibleHostTypes", "" );
	}
    
	/**
	 * Needs m_currentEssID set through populate or setCurrentEssID, since it picks the NI services
	 * for that unit; an empty selection ends in the FLC_NO_RELATIONSHIP_SELECTED error instead of
	 * a service call.
	 */
	public void initBackgroundCopy() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "initBackgroundCopy", "-");
		
		NIServices serv = getEssDomainManager().getNIServices( m_currentEssID );
    	NIFlashCopyService flcService = serv.getFlashCopyService();
    	
    
        
        Comparable[] beanPairs = getInitBackgroundFlashCopyTableModel().returnSelectedIDs();
        if(beanPairs !=null && beanPairs.length >0) {
        	// The table returns ResourceIDPairBeans; they are unwrapped in selection order into
        	// the plain pair array the service takes.
        	NIResourceIDPair flcpairs[] = new NIResourceIDPair[beanPairs.length];
    		for( int countFlc = 0; countFlc < beanPairs.length; countFlc++ ) {
    			flcpairs[countFlc] = ((ResourceIDPairBean)beanPairs[countFlc]).getResourceIDPair();  			
        	}
        	
        	// When no FlashCopy service is available, no request is sent and the method returns
        	// without an error.
        	if(null != flcService ) {
	  	        try {
	    	        NIFlashCopyWithdraw[] optionsForWithdraw = null;
	    	        // Initiate-background is always requested; reset-target-write-inhibit is added
	    	        // only when the checkbox flag was set.
	    	        if (isResetTargetWritesInhibit()) {
	    	            optionsForWithdraw = new NIFlashCopyWithdraw[] { NIFlashCopyWithdrawInitiateBackground.Option, NIFlashCopyWithdrawResetTargetWriteInhibit.Option};
	    	        }
	    	        else {
	    	            optionsForWithdraw = new NIFlashCopyWithdraw[] { NIFlashCopyWithdrawInitiateBackground.Option};
	    	        }
	  	        	NICopyResult result[] = flcService.withdraw(flcpairs, optionsForWithdraw);
	  				MultipleConsoleExceptions multipleConsoleException =
	  					new MultipleConsoleExceptions();
	  				// The capacity matches the number of results, so every failed pair can be held
	  				// in the one aggregate.
	  				multipleConsoleException.setMaxSize( result.length );
                    NIVolumeID source = null;
                    NIVolumeID target = null;     
	  				for ( int index = 0; index < result.length; index++ ) {
	  					if ( null != result[ index ] && result[ index ].isSuccessful() ) {
	  						LogUtilities.log(this, "createFLCs(  )", "result["+index+"] - ok");
	  					}
	  					else {
	  						LogUtilities.log(this, "createFLCs(  )", "result null or result["+index+"].isSuccessful(  ) = "+"false");
	  						// A null result has no pair to describe, so it gets a generic fatal
	  						// entry and the loop moves on.
	  						if ( null == result[ index ] ) {
	  							multipleConsoleException.addConsoleException(
	  								new ConsoleException( ConsoleConstants.FATAL_ERROR, "result["+index+"] null" ) );
	  							continue;
	  						}
	  	                    source = ( NIVolumeID )result[ index ].getResourcePair(  ).getSource(  );
	  	                    target = ( NIVolumeID )result[ index ].getResourcePair(  ).getTarget(  );
	      					// Builds the message insert as hex volume number and user name for the
	      					// source, a dash, then the same for the target.
	      					String insert =
	      						VolumeUtilities.makeHexVolumeNumber(
	                                  source.getLSS(  ).getLSSNumber(  ),
	                                  source.getVolNumber(  ) )
	      						+ "("
	      						+ VolumeUtilities.getVolumeByID(
	                                  getEssDomainManager(),
	                                  getCurrentEssID(  ),
	                                  ( NIVolumeID )result[ index ].getResourcePair(  ).getSource(  ) ).getUserName( )
	      						+ ")"
	      						+ " - "
	                              + VolumeUtilities.makeHexVolumeNumber(
                                  target.getLSS(  ).getLSSNumber(  ),
                                  target.getVolNumber(  ) )
                              + "("
                              + VolumeUtilities.getVolumeByID(
                                  getEssDomainManager(),
                                  getCurrentEssID(  ),
                                  ( NIVolumeID )result[ index ].getResourcePair(  ).getTarget(  ) ).getUserName( )
                              + ")";	                      
	      					// The service reason code picks the console message, with the pair
	      					// text as its insert.
	      					int reasonCode =
	      						result[ index ].getCode();
	      					ConsoleException consoleException =						
	      						EssUtilities.createConsoleExceptionFromESSNIReturnCode( reasonCode, insert);

	              			multipleConsoleException.addConsoleException( consoleException );
	
	  					} // end if
	  				} // end for
	  				// Thrown only after all results are checked, so every failure reaches the user
	  				// at once and successful pairs are still logged.
	  				if ( multipleConsoleException.getSize() > 0 ) {
	  					throw multipleConsoleException;
	  				} // end if
	  	        } // end try 
	  	        catch ( NIServerException e ) { 
	  	            // A server-level failure for the whole request is converted into a single
	  	            // ConsoleException rather than per-pair entries.
	  	            LogUtilities.throwError(this, "initBackgroundCopy", EssUtilities.createConsoleExceptionfromNIServerException( e) );
	  	        }
        	}        		
        }
        else
        {
        	ConsoleException ex = new ConsoleException( CsMessageConstants.FLC_NO_RELATIONSHIP_SELECTED );
        	LogUtilities.throwError(this, "initBackgroundCopy", ex ); 
        }
        
		LogUtilities.logExit(this, "initBackgroundCopy", "-");
	}
	
	
    /**
     * Missing keys leave the fields null; values of another type fail the casts. The ESS id, pair
     * ids and show-all flag are set before the table's populate so it loads the right rows.
     */
    public void populate( Hashtable hTable ) throws ConsoleException {
        LogUtilities.logEntry(this, "populate", hTable+"");
        m_currentEssID = (NIESSID)hTable.get( "CURRENT_SELECTIONS_USR.ESSID" );
        m_srcVolumeIDs = (Vector)hTable.get( "FC_VOLUME_PAIR_IDS" );
    	
        getInitBackgroundFlashCopyTableModel().setEssId( m_currentEssID );
        getInitBackgroundFlashCopyTableModel().setPairIds( m_srcVolumeIDs );
        getInitBackgroundFlashCopyTableModel().showAllFlcRelationships( true );
        getInitBackgroundFlashCopyTableModel().populate();
        LogUtilities.logExit(this, "populate", "( Hashtable hTable )");
        
    }
    
    

	/** Releases all of the resources to the GarbageCollector by setting object references to null.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources", "-");
		m_fcTableModel = null;
		m_currentEssID = null;
		m_srcVolumeIDs = null;
		inserts = null;
		LogUtilities.logExit(this, "releaseResources", "-");
	}
    
    /**
     * Mirror of deleteAllRelationships: selects every row that shares locIdPair's source volume.
     */
    public void selectAllRelationships(ResourceIDPairBean locIdPair) throws ConsoleException {
    	LogUtilities.logEntry(this, "selectAllRelationships", locIdPair+"");    	
    	List indices = new ArrayList();
		for(int rowCount = 0; rowCount < getInitBackgroundFlashCopyTableModel().getRowCount(); rowCount++)
		{
			ResourceIDPairBean idPair = (ResourceIDPairBean) getInitBackgroundFlashCopyTableModel().getIdObject(rowCount);    		
			if(idPair.getResourceIDPair().getSource().equals(locIdPair.getResourceIDPair().getSource())){
				indices.add(idPair);
			}					
		} // end for
    		if ( null == indices ) {
    			LogUtilities.throwError(this, "selectAllRelationships", 
    				new ConsoleException(ConsoleConstants.FATAL_ERROR, "returned nu"));
    		}
			ListIterator i = indices.listIterator();    		
			ResourceIDPairBean idPairFlash;
    		while (i.hasNext()) {
    			idPairFlash = (ResourceIDPairBean) i.next();
    	    	int nModelRowIdx = getInitBackgroundFlashCopyTableModel().getRowIndexById(idPairFlash);
    	    	// Rows already selected are left alone, so only unselected matches are added.
    	    	if(!getInitBackgroundFlashCopyTableModel().isSelectedModelIndex(nModelRowIdx)){
    	    		getInitBackgroundFlashCopyTableModel().setSelectionInterval(nModelRowIdx, nModelRowIdx, null);
    			}
    		} // end while
		LogUtilities.logExit( this, "initCompatibleHostTypes", "" );
	}
	
	private boolean isResetTargetWritesInhibit() {
        return resetTargetWriteInhibit;
    }

	private FlcVolumePairTableModel m_fcTableModel;
	
	private NIESSID m_currentEssID        = null;
	/**
	 * Holds the vector read from FC_VOLUME_PAIR_IDS, which is passed to the table model as its
	 * pair ids.
	 */
	private Vector  m_srcVolumeIDs        = null;
	private Object[] inserts;
	
	
    /**
     * Defaults to false, so only the initiate-background option is sent unless the checkbox
     * changes it.
     */
    private boolean resetTargetWriteInhibit = false;
}
