package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This is the extended listener that will remove the 
 * message if the user has made a selection in the ext pool 
 * table. 
 * 
 */
public class RemoveExtPoolRequiredListSelListener implements 
			IExtendedListSelectionListener
{
	/**
	 * Constructor. 
	 * 
	 * @param step CrModSelectSegPoolStep
	 * @param bean CrModSelectSegPoolStepBean
	 */
	public RemoveExtPoolRequiredListSelListener(CrModSelectSegPoolStep step, CrModSelectSegPoolStepBean bean)
	{
		setPage(step);
		setCrModSelectSegPoolStepBean(bean);
	}
	/**
	 * Sets the bean. 
	 * 
	 * @param crModSelectSegPoolStepBean CrModSelectSegPoolStepBean
	 */
	public void setCrModSelectSegPoolStepBean(CrModSelectSegPoolStepBean crModSelectSegPoolStepBean)
	{
		this.crModSelectSegPoolStepBean = crModSelectSegPoolStepBean;
	}
	/**
	 * Gets the bean. 
	 * 
	 * @return CrModSelectSegPoolStepBean
	 */
	public CrModSelectSegPoolStepBean getCrModSelectSegPoolStepBean()
	{
		return crModSelectSegPoolStepBean;
	}
	/**
	 * Sets the page. 
	 * 
	 * @param page CrModSelectSegPoolStep
	 */
	public void setPage(CrModSelectSegPoolStep page)
	{
		this.page = page;
	}
	/**
	 * Gets the page. 
	 * 
	 * @return CrModSelectSegPoolStep
	 */
	public CrModSelectSegPoolStep getPage()
	{
		return page;
	}
	/**
	 * This will remove the message if the user has made a selection. 
	 * 
	 * @param e ExtendedListSelectionEvent
	 */
	public void valueChanged(ExtendedListSelectionEvent e)
	{
		LogUtilities.logEntry("RemoveExtPoolRequiredListSelListener", "valueChanged( ExtendedListSelectionEvent e )", "");
		try
		{
			int iSize = getCrModSelectSegPoolStepBean().getSegPoolsTableModel().returnSelectedIDs().length;
			// The message is removed only when exactly one pool is selected and a message is
			// currently posted; zero or two or more selections leave it in place.
			if(
					1 == iSize
					&&
					null != getPage().getOnlyOneExtentPoolSelectionRequiredMessID()
			  )
			{
				/*
				 * Found that we only had one selection and that there was 
				 * a message saying that exactly one selection is required.
				 */
				// remove message
				getPage().removeMessage(getPage().getOnlyOneExtentPoolSelectionRequiredMessID());
				// set the message id to null
				getPage().setOnlyOneExtentPoolSelectionRequiredMessID(null);
			}				
		}
		catch (ConsoleException e1)
		{
			// A failure is only logged, and any posted message stays on the page.
			LogUtilities.logError("RemoveExtPoolRequiredListSelListener", "valueChanged( ExtendedListSelectionEvent e )", e1);
			
		}
		LogUtilities.logExit("RemoveExtPoolRequiredListSelListener", "valueChanged( ExtendedListSelectionEvent e )", "");
	}
	private CrModSelectSegPoolStep page = null;
	private CrModSelectSegPoolStepBean crModSelectSegPoolStepBean = null;
}
