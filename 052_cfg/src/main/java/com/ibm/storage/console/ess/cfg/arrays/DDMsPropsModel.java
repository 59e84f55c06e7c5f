package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Page model that owns the DDMs table model and fills it from the request parameters.
 */
public class DDMsPropsModel extends EssPageModel {
	
	/**
	 * Model's storage of the current DDMs table
	 */
	private ArrayDDMsTableModel ddmTableModel;

	public DDMsPropsModel(EssDomainManager manager) {
		super(manager);
	}


	public ArrayDDMsTableModel getDdmsTableModel() throws ConsoleException
	{
		// Creates the table model on first use, with no multi-select and no selection listener,
		// from this model's domain manager, resources and mode, and keeps it for later calls.
		if (this.ddmTableModel == null)
		{
			setTableModel(new ArrayDDMsTableModel(false, null, getEssDomainManager(), getConsoleResource(), getMode()));
		}
		return ddmTableModel;
	}

	public void setTableModel(ArrayDDMsTableModel ddmTableModel)
	{
		this.ddmTableModel = ddmTableModel;
	}

	public void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this, "populate", String.valueOf(params));

		// The selected array ID is set before populate so the table model has it when it fills its
		// rows.
		getDdmsTableModel().setArrayID(ArraysUtilities.getSelectedArrayID(params));
		getDdmsTableModel().populate(ArraysUtilities.getCurrentEssID(params));

		LogUtilities.logExit(this, "populate", null);
	}

	public void releaseResources() {
		
		
	}


	protected Hashtable getInitParams() throws ConsoleException {
		
		return null;
	}

}
