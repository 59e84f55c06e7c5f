package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This is the selection listener for the choose volume group table. 
 * It will know when the selection has been made in the choose volume
 * group list. 
 * 
 *
 */
public class SelectVolGrpSelListener implements IExtendedListSelectionListener
{
	/**
	 * Constructor. 
	 * 
	 * @param page PsPage
	 * @param bean CrModDefineVolCharacteristicsStepBean
	 */
	public SelectVolGrpSelListener(PsPage page, CrModDefineVolCharacteristicsStepBean bean)
	{
		setPage(page);
		setCrModDefineVolCharacteristicsStepBean(bean);
	}
	/**
	 * Sets the bean. 
	 * 
	 * @param crModDefineVolCharacteristicsStepBean CrModDefineVolCharacteristicsStepBean
	 */
	public void setCrModDefineVolCharacteristicsStepBean(CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean)
	{
		this.crModDefineVolCharacteristicsStepBean = crModDefineVolCharacteristicsStepBean;
	}
	/**
	 * Gets the bean. 
	 * 
	 * @return CrModDefineVolCharacteristicsStepBean
	 */
	public CrModDefineVolCharacteristicsStepBean getCrModDefineVolCharacteristicsStepBean()
	{
		return crModDefineVolCharacteristicsStepBean;
	}
	/**
	 * Sets the page. 
	 * 
	 * @param page PsPage
	 */
	public void setPage(PsPage page)
	{
		this.page = page;
	}
	/**
	 * Gets the page. 
	 * 
	 * @return PsPage
	 */
	public PsPage getPage()
	{
		return page;
	}
	/**
	 * When the selection has happened we will record on the bean 
	 * whether at least one volume group is selected. 
	 * 
	 * @param e ExtendedListSelectionEvent
	 */
	public void valueChanged(ExtendedListSelectionEvent e)
	{
		LogUtilities.logEntry("SelectVolGrpSelectionListener", "valueChanged( ExtendedListSelectionEvent e )", "");
		// The flag is recomputed from the model's whole selection on every event rather than
		// toggled, so it stays correct when several rows change in one event.
		Comparable[] selectedVolId = getCrModDefineVolCharacteristicsStepBean().getVolGrpListModel().getSelectedIds();
		// A null array and an empty one both count as nothing selected.
		if(null != selectedVolId && selectedVolId.length > 0)
		{
			getCrModDefineVolCharacteristicsStepBean().setVolGroupsSelected(true);
			LogUtilities.log("SelectVolGrpSelectionListener", "valueChanged( ExtendedListSelectionEvent e )", "Volume group selected: true");
		}
		else
		{
			getCrModDefineVolCharacteristicsStepBean().setVolGroupsSelected(false);
			LogUtilities.log("SelectVolGrpSelectionListener", "valueChanged( ExtendedListSelectionEvent e )", "Volume group selected: false");
		}
		LogUtilities.logExit("SelectVolGrpSelectionListener", "valueChanged( ExtendedListSelectionEvent e )", "");
	}
	/**
	 * The bean must be set before the first selection event, since valueChanged reads it
	 * unconditionally.
	 */
	private CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean = null;
	private PsPage page = null;
}
