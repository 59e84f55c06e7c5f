/*
 * Keeps the rank portlet's ESS unit list and its MainRanksModel in step. When a unit is added or
 * removed, or a storage-facility event arrives, the superclass updates the list first. Then an ESS
 * ID is taken from the list, pushed into the model, and the rank table is repopulated. Every
 * handler reads the shared i_model, so they rely on the constructor that supplies it;
 * releaseResources detaches listeners and drops that reference.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityEventListener;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * EssUnitsListModel implementation for the Ess Units List box in the rank portlet.
 * Keeps the Ranks model related data used by the Main Ranks portlet.
 */
public class RanksEssUnitsListModelReef extends EssUnitsListModelReef
    implements NIStorageFacilityEventListener {
  private String unExpectNULLReturn(String name, Object param) { return RanksUtilities.unExpectNULLReturn(name, param); }
  private String unExpectNULLValue(String name, Object param) { return RanksUtilities.unExpectNULLValue(name, param); }

	/**
	 * Constructor
	 * @param currentModel MainRanksModel
	 * @param essDomainManager the current Ess Domain Manager for the RanksModels
	 * @throws ConsoleException
	 */
	public RanksEssUnitsListModelReef (MainRanksModel currentModel, EssDomainManager essDomainManager, 
	        ConsoleResource consoleResource ) throws ConsoleException
	{
		super (essDomainManager, consoleResource);
		// Kept so the handlers can read and update the portlet's current ESS ID and rank table.
		i_model = currentModel;
	}
    
    /**
     * Builds the list without a MainRanksModel, so i_model stays null.
     */
    public RanksEssUnitsListModelReef( EssDomainManager essDomainManager, ConsoleResource consoleResource )
        throws ConsoleException
    {
        super( essDomainManager, consoleResource );
    }	
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef#onDomainAdded(com.ibm.storage.console.ess.domain.EssDomain)
	 */
	public void onDomainAdded(EssDomain domain) throws ConsoleException 
	{
		String method_name = "onDomainAdded( EssDomain domain )";
		LogUtilities.logEntry(this, method_name, fp("domain", domain));
		super.onDomainAdded(domain);

		// Runs only when the addition made the list exactly one entry long, and later additions
		// leave the rank view alone. Example: an empty list gains one unit, size becomes 1, and
		// with no selection index 0 supplies the ESS ID.
		if (getSize() == 1) 
		{
			NIESSID crtEssID = null;
			Comparable[] crtSel = getSelectedIds();
			if (null != crtSel && crtSel.length != 0)
			{
				crtEssID = ((EssImagesListBean) crtSel[0]).getEssId();
			} else {
				crtEssID = ((EssImagesListBean) getIdObjectAt(0)).getEssId();
			}
			LogUtilities.log(this, method_name, fp("crtEssID", crtEssID));
			// The current ID is set before populate, so it changes even if populate fails with
			// MultipleConsoleExceptions, which is only logged. A ConsoleException from populate
			// propagates to the caller.
			try {
				i_model.setI_currentEssID(crtEssID);
				i_model.getI_rankTableModel().populate (crtEssID);
			} catch (MultipleConsoleExceptions e) {
				LogUtilities.logError(this, method_name, "", e);
			}
		}
		LogUtilities.logExit(this, method_name, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef#onDomainRemoved(com.ibm.storage.console.ess.domain.EssDomain)
	 */
	public void onDomainRemoved(EssDomain domain) throws ConsoleException 
	{
		String method_name = "onDomainRemoved( EssDomain domain )";
		LogUtilities.logEntry(this, method_name, fp("domain", domain));
		
		// The shown ESS ID and its domain are read before the superclass removes the entry, so the
		// removed domain can be compared with the displayed one.
		NIESSID essid = i_model.getI_CurrentEssID();
		
		EssDomain crtDomain =null;
		if(null !=essid)
			crtDomain = getEssDomainManager().getDomain(essid);
		LogUtilities.log(this, method_name, fp("essid", essid));		
		
		super.onDomainRemoved(domain);
		RankTableModel rankModel = i_model.getI_rankTableModel();
		NIESSID newEssID = null;
		
		// Only removing the displayed unit triggers a switch. With nothing selected, newEssID
		// stays null and populate receives null.
		if(null !=essid && null !=crtDomain && crtDomain.equals(domain))
		{
			Comparable[] crtSel = getSelectedIds();
			
				if (null != crtSel && crtSel.length > 0)
					newEssID = ((EssImagesListBean) crtSel[0]).getEssId();			

			LogUtilities.log(this, method_name, fp("newEssID", newEssID));
			// populate runs before setI_currentEssID, so a MultipleConsoleExceptions failure
			// leaves the old current ID in the model.
			try {
				rankModel.populate (newEssID);
				i_model.setI_currentEssID(newEssID);			
			} catch (MultipleConsoleExceptions e) {
				LogUtilities.logError(this, method_name, "", e);
			}
		}
		
		LogUtilities.logExit(this, method_name, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityEventListener#process(com.ibm.storage.ess.ni.application.event.NIEvent)
	 */
	public void process(NIEvent ev) 
	{
		String method_name = "process( NIEvent ev )";
		LogUtilities.logEntry(this, method_name, fp("ev", ev));		
		
		// Every event repopulates from the current selection once the superclass has handled it;
		// no selection passes null.
		super.process(ev);
		try {
			RankTableModel rankModel = i_model.getI_rankTableModel();
			NIESSID newEssID = null;
			Comparable[] crtSel = getSelectedIds();
			if (null != crtSel && crtSel.length > 0)
				newEssID = ((EssImagesListBean) crtSel[0]).getEssId();
			
			LogUtilities.log(this, method_name, fp("newEssID", newEssID));	
			rankModel.populate (newEssID);
			i_model.setI_currentEssID(newEssID);
		} catch (MultipleConsoleExceptions e) {
			LogUtilities.logError(this, method_name, "", e);
		} catch (ConsoleException e)  {
			LogUtilities.logError(this, method_name, e);

		} catch (Exception e) {
			LogUtilities.logError(this, method_name, 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, e));
		} 
		LogUtilities.logExit(this, method_name, null);
	}
	
	/**
	 * @see com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef#releaseResources()
	 */
	public void releaseResources() throws ConsoleException
	{
		LogUtilities.logEntry(this, "releaseResources(  )", null);
		try
		{
			// A MultipleConsoleExceptions from listener removal is ignored so the list is still
			// emptied and the model reference dropped.
			removeEventListeners(true);
		}
		catch (MultipleConsoleExceptions e)
		{
		}
		removeAllElements();
		i_model = null;
		LogUtilities.logExit(this, "releaseResources(  )", null);
	}	
	
    /**
     * @see java.lang.Object#finalize()
     */
    protected void finalize() throws Throwable
    {
        super.finalize();
		LogUtilities.logExit( this, "finalize", "RanksEssUnitsListModelReef instance goes to garbage collector" );
    }

	private String fp(String name,Object param)
	{
		return RanksUtilities.fp(name,param);
	}
	
	private MainRanksModel i_model = null;
}
