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
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawRevert;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the Restore Target FAST FC model class, 
 * which extends an EssPageModel. This class is responsible retrieving and populating
 * the appropriate responses from the user to the ESS NI Services.
 */
public class RestoreTargetFlashCopyModel extends EssPageModel
{
	public RestoreTargetFlashCopyModel(EssDomainManager domainManager) {
		super(domainManager);
	}

	/**
	 * Set the current ESS id
	 * @param essId
	 */
	public void setCurrentEssID(NIESSID essId) {
		m_currentEssID = essId;
	}

	/**
	 * Get the ESS id being used
	 * @return
	 */
	public NIESSID getCurrentEssID() {
		return m_currentEssID;
	}
	
	
	/**
	 * This method returns the inserts associated with the task's
	 * UserAssistance description.
	 *
	 * @return array of inserts.
	 */
	public Object[] getEssInserts() throws ConsoleException {
		// lazy loading of inserts.
		if (null == inserts) {
			// The inserts are built once and then reused until releaseResources clears them, so a
			// later setCurrentEssID does not refresh them.
			inserts = CreateFlashCopyUtils.essInsertForUA(getCurrentEssID(), getEssDomainManager());
		}
		return inserts;
	}


	/** 
	 * Returns a hashtable with the current ESS id and the volume pair ids
	 */
	public Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this,"getInitParams","-");	
		// A key is only added when its value is non-null, because Hashtable.put throws
		// NullPointerException on a null value; an unpopulated model yields an empty table.
		Hashtable h = new Hashtable();
		if (null != m_currentEssID) 
			h.put("CURRENT_SELECTIONS_USR.ESSID",m_currentEssID);
		if (null != m_pairIDs) 
			h.put("FC_VOLUME_PAIR_IDS",m_pairIDs);
    	LogUtilities.logExit(this,"getInitParams", h + "");
		return h;
	}


	/**
	 * This method retrieves the Restore Target FAST FC Table  model
	 *
	 * @return getRestoreTargetFlashCopyTableModel - FlcVolumePairTableModel
	 */

	public FlcVolumePairTableModel getRestoreTargetFlashCopyTableModel()
						throws ConsoleException 
	{
		LogUtilities.logEntry(this, "getRestoreTargetFlashCopyTableModel ()", "-");

		if (null == m_fcTableModel) {
			m_fcTableModel = new FlcVolumePairTableModel(getEssDomainManager(),
				getConsoleResource());
		}

		LogUtilities.logExit(this, "getRestoreTargetFlashCopyTableModel ()", "-");
		return m_fcTableModel;
	}
	

	/**
	 * populate the model and its table model from the hashtable
	 * @param h - hashtable
	 * @throws ConsoleException
	 */
	public void populate(Hashtable h) throws ConsoleException {
		LogUtilities.logEntry(this, "populate", h + "");
		// These keys must match those written by getInitParams so a saved context can be read
		// back; a missing key leaves the field null, and a value of another type throws
		// ClassCastException.
		m_currentEssID = (NIESSID)h.get("CURRENT_SELECTIONS_USR.ESSID");
		m_pairIDs = (Vector)h.get("FC_VOLUME_PAIR_IDS");
		// The ESS id, pair ids and show-all flag are handed to the table model before its
		// populate() call, so the fill runs with them.
		getRestoreTargetFlashCopyTableModel().setEssId(m_currentEssID);
		getRestoreTargetFlashCopyTableModel().setPairIds(m_pairIDs);
		getRestoreTargetFlashCopyTableModel().showAllFlcRelationships(true);
		getRestoreTargetFlashCopyTableModel().populate();
		LogUtilities.logExit(this, "populate", "( Hashtable )");
	}


	/**
	 * releaseResources
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources ()", "-");

		// After release the table model and inserts are rebuilt on next use, but the ESS id and
		// pair ids stay null until populate or setCurrentEssID runs again.
		m_fcTableModel = null;
		m_currentEssID = null;
		m_pairIDs = null;
		inserts = null;

		LogUtilities.logExit(this, "releaseResources ()", "-");
	}
	
	
	/**
	 * This method should be called after the panel has
	 * been populated with user input. The changes made
	 * to the page will be written back to the ESS.
	 *
	 * @throws ConsoleException thrown when the model could
	 *                          not write the changes back to the ESS.
	 * @throws MultipleConsoleExceptions 
	 */
	public void restoreTarget() throws ConsoleException, MultipleConsoleExceptions 
	{
		LogUtilities.logEntry(this, "restoreTarget", "-");

		// m_currentEssID must already be set by populate or setCurrentEssID.
		NIServices serv = getEssDomainManager().getNIServices(m_currentEssID);

		NIFlashCopyService flcService = null;
		flcService = serv.getFlashCopyService();
	
		// These are the rows chosen on the page, read from the same shared table model; each id
		// must be a ResourceIDPairBean or the cast below throws ClassCastException.
		Comparable[] beanPairs = getRestoreTargetFlashCopyTableModel().returnSelectedIDs();

	    // A null or empty selection never reaches the service and ends in
	    // FLC_NO_RELATIONSHIP_SELECTED.
	    if (beanPairs != null && beanPairs.length > 0)
	    {
	        NIResourceIDPair[] flcpairs = new NIResourceIDPair[beanPairs.length];

	        for (int countFlc = 0 ; countFlc < beanPairs.length ; countFlc ++) {
               flcpairs[countFlc] = ((ResourceIDPairBean)beanPairs[countFlc]).getResourceIDPair();
	        }
            // With no FlashCopy service nothing is withdrawn and the method returns without an
            // error.
            if (null != flcService) {
                try {
                    // All selected pairs go in one withdraw call with the revert option, and each
                    // result is checked by its index.
                    NICopyResult[] result = flcService.withdraw(flcpairs,
                            new NIFlashCopyWithdraw[] { NIFlashCopyWithdrawRevert.Option } );
                    
                    MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
                    // Capacity equals the number of results, so every failed pair can be held.
                    multipleConsoleException.setMaxSize(result.length);
                    NIVolumeID source = null;
                    NIVolumeID target = null;
                    for (int index = 0; index < result.length; index++) {
                        if ((null != result[index]) && (result[index].isSuccessful())) { 
                            LogUtilities.log(this,"createFLCs(  )","result["+index+"] - ok");   
                        } else {      
                            LogUtilities.log(this,"createFLCs(  )","result null or result["+index+"].isSuccessful(  ) = " + "false");
                            if (null == result[index]) {
                                multipleConsoleException.addConsoleException(new ConsoleException(ConsoleConstants.FATAL_ERROR, "result["+index+"] null"));
                                continue;
                            }
                            
                            source = (NIVolumeID)result[index].getResourcePair().getSource();
                            target = (NIVolumeID)result[index].getResourcePair().getTarget();
                            // The message insert names both volumes of the failed pair as
                            // "sourceHex(sourceName) - targetHex(targetName)".
                            String insert = (VolumeUtilities.makeHexVolumeNumber(source.getLSS().getLSSNumber(), source.getVolNumber())) + "("
                                           + (VolumeUtilities.getVolumeByID(getEssDomainManager(), getCurrentEssID(), (NIVolumeID)result[index].getResourcePair().getSource()).getUserName()) + ")"
                            			   + " - " 
                                           + (VolumeUtilities.makeHexVolumeNumber(target.getLSS().getLSSNumber(), target.getVolNumber())) + "("
                                           + (VolumeUtilities.getVolumeByID(getEssDomainManager(), getCurrentEssID(), (NIVolumeID)result[index].getResourcePair().getTarget()).getUserName()) + ")";
                        	int reasonCode = result[index].getCode();                       	
                        	// The ESS NI reason code of this pair picks the console message that
                        	// carries the insert.
                        	ConsoleException consoleException = EssUtilities.createConsoleExceptionFromESSNIReturnCode(reasonCode, insert);                        	
                        	multipleConsoleException.addConsoleException(consoleException);
                        }            
                     }
                    // Report all failed withdrawals together.
                     if(multipleConsoleException.getSize() > 0) {
                    	 // Thrown only after every result is checked, so one failure does not hide
                    	 // the ones after it.
                    	 throw multipleConsoleException;
                     }
                } catch (NIServerException e) {
                    // A server failure of the whole withdraw call is reported as one console
                    // exception rather than per pair.
                    LogUtilities.throwError(this,"metoda",EssUtilities.createConsoleExceptionfromNIServerException(e));
                }
            }
	    } else {
	        LogUtilities.throwError(this, "initBackgroundCopy",
	                new ConsoleException(CsMessageConstants.FLC_NO_RELATIONSHIP_SELECTED));
	    }

		LogUtilities.logExit(this, "restoreTarget", "-");
	}

	/**
	 * Current selected essid
	 */
	private NIESSID  m_currentEssID = null;
	private FlcVolumePairTableModel m_fcTableModel;
	private Vector m_pairIDs = null;
	private Object[] inserts;
}
