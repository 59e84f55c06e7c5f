/*
 * Backs the Update Target FlashCopy page by holding the current ESS ID and a vector of FlashCopy
 * pair IDs, which arrive through populate's Hashtable and leave through getInitParams under the
 * same two keys. populate pushes both values into a lazily built FlcVolumePairTableModel and fills
 * it, and the page reads rows and selections from that same instance. updateTarget takes the
 * selected pairs, withdraws them with the commit option through the FlashCopy service, and gathers
 * each failed pair into one MultipleConsoleExceptions. releaseResources clears all cached state,
 * so the lazy getters rebuild it on their next call.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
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
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawCommit;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class (page model) retrieves a list of establish
 * FlashCopy pairs.
 */


public class UpdateTargetFlashCopyModel extends EssPageModel{

///////////////////////////////////////////////////////////////////////
//               Member Variables 
///////////////////////////////////////////////////////////////////////
	
	private NIESSID m_currentEssID = null;
	/**
	 * Pair IDs taken from the "FC_VOLUME_PAIR_IDS" parameter and handed to the table model; null
	 * until populate runs.
	 */
	private Vector m_pairIDs = null;
	/**
	 * Cached inserts for the user assistance text, built on first request and dropped by
	 * releaseResources.
	 */
	private Object inserts[];

///////////////////////////////////////////////////////////////////////
//               Methods 
///////////////////////////////////////////////////////////////////////

	public UpdateTargetFlashCopyModel (EssDomainManager ed){
				super (ed);
	}

	public void setCurrentEssID( NIESSID essid ){
		m_currentEssID = essid;
	}
	
	public NIESSID getCurrentEssID(){
		return m_currentEssID;
	}
	
	/**
	 * Computes the inserts once and then reuses them; the cache is not tied to the ESS ID, so
	 * setting a different ESS ID afterwards keeps the old inserts until releaseResources clears
	 * them.
	 */
	public Object[] getEssInserts() throws ConsoleException {
		if( null == inserts ){
			inserts = CreateFlashCopyUtils.essInsertForUA( getCurrentEssID(), getEssDomainManager());
		}
		return inserts;
	}

	/**
	 * Writes the same keys that populate reads, so the page state can be rebuilt later; a null
	 * field is skipped because Hashtable rejects null values.
	 */
	public Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams ()", "-");
		Hashtable hTable = new Hashtable();
	
		if ( null != m_currentEssID )
		hTable.put("CURRENT_SELECTIONS_USR.ESSID", m_currentEssID);
		
		if (null != m_pairIDs)
			hTable.put("FC_VOLUME_PAIR_IDS", m_pairIDs );
		
		LogUtilities.logExit(this, "getInitParams ()", "-");
		return hTable;
	}

	/**
	 * This method is called from the UpdateTargetFlashCopyPage
	 */
	public FlcVolumePairTableModel getUpdateTargetFlashCopyTableModel () throws ConsoleException {
		LogUtilities.logEntry(this, "getUpdateTargetFlashCopyTableModel ()", "-");
		// One table model is shared by populate, updateTarget and the page's table until
		// releaseResources drops it.
		if (null == m_fcTableModel){
			m_fcTableModel = new FlcVolumePairTableModel(
								getEssDomainManager(), 
								getConsoleResource());
		}
		LogUtilities.logExit(this, "getUpdateTargetFlashCopyTableModel ()", "-");
		return m_fcTableModel;
	}

	public void populate (Hashtable hTable) throws ConsoleException {
		LogUtilities.logEntry(this, "populate (Hashtable)", hTable+"");
		// A missing key leaves the field null, and a value of another type throws
		// ClassCastException.
		m_currentEssID    = (NIESSID) hTable.get("CURRENT_SELECTIONS_USR.ESSID");
		m_pairIDs = (Vector) hTable.get("FC_VOLUME_PAIR_IDS");
				
		// The ESS ID and pair IDs are set before the table model's populate call so the table is
		// filled for them.
		getUpdateTargetFlashCopyTableModel().setEssId(m_currentEssID);
		getUpdateTargetFlashCopyTableModel().setPairIds(m_pairIDs);

		// populate the table model
		getUpdateTargetFlashCopyTableModel().populate();		

		LogUtilities.logExit(this, "populate (Hashtable)", "");
	}

	/**
	 * After this, the next getUpdateTargetFlashCopyTableModel call builds a fresh, unpopulated
	 * table model.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources", "-");
		// release the table model
		m_fcTableModel = null;
		m_currentEssID = null;
		m_pairIDs = null;
		inserts = null;
		LogUtilities.logExit(this, "releaseResources", "-");
	}

	public void updateTarget() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "updateTarget ()", "-");
		// Relies on m_currentEssID having been set by populate or setCurrentEssID.
		NIServices serv = getEssDomainManager().getNIServices(m_currentEssID);
		NIFlashCopyService flcService = serv.getFlashCopyService();
		// retrieve all of the selected elements out of the table model
		Comparable beanPairs[] = getUpdateTargetFlashCopyTableModel().returnSelectedIDs();
		// An empty or null selection raises FLC_NO_RELATIONSHIP_SELECTED without contacting the
		// server.
		if (beanPairs != null && beanPairs.length > 0){	
			NIResourceIDPair flcpairs[] = new NIResourceIDPair[ beanPairs.length ];
			for(int countFlc = 0; countFlc < beanPairs.length; countFlc++){
				// Each selected ID is cast to ResourceIDPairBean to get the pair passed to the
				// withdraw call.
				flcpairs[ countFlc ] = ((ResourceIDPairBean)beanPairs[ countFlc ]).getResourceIDPair(); 
			}
			// Without a FlashCopy service nothing is withdrawn and the method returns normally.
			if( null != flcService ){
				// withdraw the selected pairs with commit on the ESS
				try{
					NICopyResult result[] = flcService.withdraw ( flcpairs, new NIFlashCopyWithdraw[]{ NIFlashCopyWithdrawCommit.Option });
					MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
					// Each result yields at most one exception, so the result count bounds the
					// collection size.
					multipleConsoleException.setMaxSize( result.length );
					NIVolumeID source = null;
					NIVolumeID target = null;
					for( int index = 0; index < result.length; index++ ){
						if( null == result[ index ] || false == result[ index ].isSuccessful() ){
							LogUtilities.log( this, "createFLCs(  )", "result null or result[" + index + "].isSuccessful(  ) = " + Boolean.FALSE );
							source = (NIVolumeID) result[ index ].getResourcePair().getSource();
							target = (NIVolumeID) result[ index ].getResourcePair().getTarget();
							// Builds a message insert in the form "source(user name) - target(user
							// name)", using the hex volume numbers from makeHexVolumeNumber, so
							// the message names the failed pair.
							String insert = VolumeUtilities.makeHexVolumeNumber( source.getLSS().getLSSNumber(), source.getVolNumber())
												+ "(" + VolumeUtilities.getVolumeByID( getEssDomainManager(),
																					    getCurrentEssID(),
																					    (NIVolumeID) result[ index ].getResourcePair().getSource()).getUserName() + ")"
												+ " - "
												+ VolumeUtilities.makeHexVolumeNumber( target.getLSS().getLSSNumber(), target.getVolNumber())
												+ "(" + VolumeUtilities.getVolumeByID( getEssDomainManager(),
																						getCurrentEssID(),
																						(NIVolumeID) result[ index ].getResourcePair().getTarget()).getUserName() + ")";
							int reasonCode = result[ index ].getCode();
							// The result's code is turned into a console exception that carries
							// the pair insert.
							ConsoleException consoleException = EssUtilities.createConsoleExceptionFromESSNIReturnCode( reasonCode, insert );
							multipleConsoleException.addConsoleException( consoleException );
						}else{
							LogUtilities.log( this, "createFLCs(  )", "result[" + index + "] - ok" );
						}
					}
					// Failures are thrown together only after the whole loop, so every failed pair
					// is reported; pairs that succeeded stay withdrawn.
					if (multipleConsoleException.getSize() > 0)
						throw     multipleConsoleException;
				} catch (NIServerException e) {
					// A server-level failure of the whole withdraw call is converted to a console
					// exception and thrown.
					LogUtilities.throwError(this, "metoda", EssUtilities.createConsoleExceptionfromNIServerException(e));
				}				
			}
		} else
			LogUtilities.throwError(this, "initBackgroundCopy", new ConsoleException(CsMessageConstants.FLC_NO_RELATIONSHIP_SELECTED));
		LogUtilities.logExit(this, "updateTarget ()", "-");
				
	}

	/**
	 * Lazily created table model shared with the page; see getUpdateTargetFlashCopyTableModel.
	 */
	private FlcVolumePairTableModel m_fcTableModel;

}
