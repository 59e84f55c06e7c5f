package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This extended listener updates the user actions of the volume 
 * table when the selection in the volume table changes. 
 * 
 *
 */
public class UpdateVolumeTableActionsSelListener implements IExtendedListSelectionListener
{
	/**
	 * @param page
	 * @param model
	 * @throws ConsoleException
	 */
	public UpdateVolumeTableActionsSelListener(MainVolumesPage page, MainVolumesModel model)throws ConsoleException
	{
		// A null page or model goes to LogUtilities.throwError with a FATAL_ERROR
		// ConsoleException, and neither field is set.
		if(null != page && null != model)
		{
			setPage(page);
			setModel(model);
		}
		else
		{
			LogUtilities.throwError(
			this, 
			"UpdateVolumeTableActionsSelListener( MainVolumesPage  page, MainVolumesModel model )", 
			new ConsoleException(ConsoleConstants.FATAL_ERROR,"Received NULL parameter"));
		}
	}
	/**
	 * Sets the page model. 
	 * 
	 * @param model
	 */
	public void setModel(MainVolumesModel model)
	{
		this.model = model;
	}
	/**
	 * Gets the page model. 
	 * 
	 * @return model
	 */
	public MainVolumesModel getModel()
	{
		return model;
	}
	/**
	 * @param page
	 */
	public void setPage(MainVolumesPage page)
	{
		this.page = page;
	}
	/**
	 * @return page
	 */
	public MainVolumesPage getPage()
	{
		return page;
	}	
	/**
	 * Updates the user actions when the volume table selection changes. 
	 * 
	 * @param selEvent ExtendedListSelectionEvent
	 */
	public void valueChanged(ExtendedListSelectionEvent selEvent)
	{
		LogUtilities.logEntry(this, "valueChanged( ExtendedListSelectionEvent selEvent )", "");
		Object source = selEvent.getSource();
		
		try 
		{
			// Only events whose source is the volume table model update the actions; events from
			// any other source are ignored.
			if(source.equals(getModel().getVolumeTableModel()))
			{
				getPage().updateUserActionsOnTable(getPage().getVolumeTable());
			}
		} 
		catch (ConsoleException e) 
		{
			// The error page is shown only when the context is a TriggerContext; otherwise the
			// exception is logged.
			if(selEvent.getContext() instanceof TriggerContext)
			{
				TriggerContext tc = selEvent.getContext();
				getPage().showMessagePage(tc, e);
			}
			else
			{
				LogUtilities.logError(this, "valueChanged( ExtendedListSelectionEvent selEvent )", e);
			}
		}

		LogUtilities.logExit(this, "valueChanged( ExtendedListSelectionEvent selEvent )", "");
	}
	private MainVolumesModel model = null;
	private MainVolumesPage page = null;
}
