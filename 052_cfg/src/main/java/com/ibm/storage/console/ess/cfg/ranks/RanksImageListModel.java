/*
 * Ties the Ranks portlet's image list to its MainRanksModel. After the superclass updates the list
 * for an added or removed domain, or for a storage-facility event, an ESS ID is picked from the
 * list. The rank table is repopulated before that ID is recorded as current. The ID comes from the
 * first selected entry, with index 0 used when the first image arrives unselected. Every handler
 * reads i_model, which only the second constructor sets, and releaseResources clears listeners and
 * the list before the superclass releases its own state.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * EssImagesLogicalConfigListModel implementation for the Ranks portlet.
 * Repopulates the rank table model when the selected image changes.
 */
public class RanksImageListModel extends EssImagesLogicalConfigListModel
{
  private String unExpectNULLReturn(String name, Object param) { return RanksUtilities.unExpectNULLReturn(name, param); }
  private String unExpectNULLValue(String name, Object param) { return RanksUtilities.unExpectNULLValue(name, param); }

	/**
	 * Constructor to create the Images List Model in the Main Ranks portlet.
	 * 
	 * @param essDomainManager the current Ess Domain Manager.
	 * @param mode the list mode passed to the superclass.
	 * @throws ConsoleException
	 */	
	public RanksImageListModel (EssDomainManager essDomainManager, 
															int mode, ConsoleResource consoleResource) throws ConsoleException 
	{
		// Leaves i_model null; only the constructor taking a MainRanksModel sets it.
		super (essDomainManager, mode, consoleResource);
	}  
	
	
	/**
	 * @param currentModel 
	 * @param essDomainManager
	 * @param mode the list mode passed to the superclass.
	 * @throws ConsoleException
	 */
	public RanksImageListModel (MainRanksModel currentModel, EssDomainManager essDomainManager,
			int mode, ConsoleResource consoleResource) throws ConsoleException 
	{
		super (essDomainManager, mode, consoleResource);
		i_model = currentModel;
	}
    
   

	/* (non-Javadoc)
	 * @see EssImagesLogicalConfigListModel#onDomainAdded(com.ibm.storage.console.ess.domain.EssDomain)
	 */
	public void onDomainAdded(EssDomain domain) throws ConsoleException 
	{
		// The superclass adds the entry first, so getSize below already counts the new domain.
		super.onDomainAdded(domain);
		String method_name = "onDomainAdded( EssDomain domain )";
		LogUtilities.logEntry(this, method_name, fp("domain", domain));		
		
		// Only the first image to appear picks a rank view. For example, growing from 0 to 1 entry
		// with no selection takes the ESS ID at index 0.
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
			// Here populate runs first, so the current ID is recorded only when populating
			// succeeds. A ConsoleException propagates to the caller.
			try {
				i_model.getI_rankTableModel().populate (crtEssID);
				i_model.setI_currentEssID(crtEssID);
			} catch (MultipleConsoleExceptions e) {
				LogUtilities.logError(this, method_name, "", e);
			}
		}
		LogUtilities.logExit(this, method_name, null);
	}

	/* (non-Javadoc)
	 * @see EssImagesLogicalConfigListModel#onDomainRemoved(com.ibm.storage.console.ess.domain.EssDomain)
	 */
	public void onDomainRemoved(EssDomain domain) throws ConsoleException 
	{
		String method_name = "onDomainRemoved( EssDomain domain )";
		LogUtilities.logEntry(this, method_name, fp("domain", domain));
		// Read before the superclass removal so the displayed domain can be matched against the
		// removed one.
		NIESSID essid = i_model.getI_CurrentEssID();
		
		EssDomain crtDomain =null;
		if(null !=essid)
			crtDomain = getEssDomainManager().getDomain(essid);
		
		super.onDomainRemoved(domain);
		LogUtilities.logEntry(this, "onDomainRemoved", String.valueOf(domain));
		
		RankTableModel rankModel = i_model.getI_rankTableModel();
		NIESSID newEssID = null;
		
		// Only removing the displayed image switches views. With no selection, newEssID stays null
		// and populate receives null.
		if(null !=essid && null !=crtDomain  &&crtDomain.equals(domain))
		{
			Comparable[] crtSel = getSelectedIds();
			if(null !=crtSel)
			{
				if (crtSel.length > 0)
					newEssID = ((EssImagesListBean) crtSel[0]).getEssId();
			}
			
			try {
				LogUtilities.log(this, method_name, fp("newEssID", newEssID));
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
		String method_name = " process( NIEvent ev )";
		LogUtilities.logEntry(this, method_name, fp("ev", ev));			
		super.process(ev);
		try {
			RankTableModel rankModel = i_model.getI_rankTableModel();
			NIESSID newEssID = null;
			Comparable[] crtSel = getSelectedIds();
			// This block runs only when at least one entry is selected. With none, the rank table
			// and current ID are left unchanged.
			if(null !=crtSel)
				if (crtSel.length > 0){
					newEssID = ((EssImagesListBean) crtSel[0]).getEssId();
				

			LogUtilities.log(this, method_name, fp("newEssID", newEssID));		
			rankModel.populate (newEssID);
			i_model.setI_currentEssID(newEssID);
		}
		} catch (MultipleConsoleExceptions e) {
			LogUtilities.logError(this, method_name, "", e);
		} catch (ConsoleException e)  {
			LogUtilities.logError(this, method_name, e);

		} catch (Exception e) {
			LogUtilities.logError(this, method_name, 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, e));
		} 
	}
	
	/**
	 * @see EssImagesLogicalConfigListModel#releaseResources()
	 */
	public void releaseResources() throws ConsoleException
	{
		LogUtilities.logEntry(this, "releaseResources(  )", null);
		// Listeners and elements are cleared before the superclass release runs, and i_model is
		// dropped last.
		removeAllEventListeners();
		removeAllElements();
		super.releaseResources();
		i_model = null;
		LogUtilities.logExit(this, "releaseResources(  )", null);
	}
    
	
    /**
     * @see java.lang.Object#finalize()
     */
    protected void finalize() throws Throwable
    {
        super.finalize();
        LogUtilities.logExit(this, "finalize()", "RanksImageListModel instance goes to garbage collector");
    }
	
	private String fp(String name,Object param)
	{
		return RanksUtilities.fp(name,param);
	}	
	
	private MainRanksModel i_model = null;

}
