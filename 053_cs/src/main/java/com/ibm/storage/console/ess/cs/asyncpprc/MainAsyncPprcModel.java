package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponentModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Model class for the main Async PPRC page.
 */
public class MainAsyncPprcModel extends EssPageModel {

	/**
	 * Both models are created lazily by their getters. releaseResources sets them back to null, so
	 * a later getter call builds fresh models.
	 */
	private AsyncPprcTableModel asyncPprcTableModel;

	private CsGeneralComponentModel filterModel;

	public MainAsyncPprcModel(EssDomainManager domainManager) {
		super(domainManager);
	}

	/**
	 * @return Returns the tableModel.
	 */
	public AsyncPprcTableModel getAsyncPprcTableModel()
			throws ConsoleException {
		if (null == asyncPprcTableModel) {
			LogUtilities.logEntry(this, "getAsyncPprcTableModel ()", null);
			//create table model for showing master async pairs
			// (showMasterAsyncPairs = true)
			//without parent page (parentPage = null)
			setAsyncPprcTableModel(new AsyncPprcTableModel(true, null,
					getEssDomainManager(), getConsoleResource()));

			LogUtilities.logExit(this, "getAsyncPprcTableModel ()", null);
		}
		return asyncPprcTableModel;
	}

	/**
	 * Sets the model for the filter component.
	 * 
	 * @param filterModel
	 *            The model to use for holding the filter data.
	 */
	public void setFilterModel(CsGeneralComponentModel filterModel) {
		LogUtilities.logEntry(this,
				"setFilterModel ( CsGeneralComponentModel )", null);

		this.filterModel = filterModel;

		LogUtilities.logExit(this,
				"setFilterModel ( CsGeneralComponentModel )", null);
	}

	/**
	 * Gets the model for the filter component.
	 * 
	 * @return The model holding the filter data.
	 */
	public CsGeneralComponentModel getFilterModel() throws ConsoleException {
		if (null == filterModel) {
			LogUtilities.logEntry(this, "getFilterModel ()", null);
			// Going through setFilterModel keeps one assignment path for both injected and lazily
			// created filter models.
			setFilterModel(new CsGeneralComponentModel(
					getEssDomainManager(), null, true, true, true, false,
					false, false, null, getConsoleResource(), true));
			LogUtilities.logExit(this, "getFilterModel ()", null);
		}
		return filterModel;
	}

	/**
	 * Checks if server is master. The server is master when the async pprc
	 * table has at least one row.
	 * 
	 * @return true if server is master, false otherwise.
	 */
	public boolean checkIsMaster() throws ConsoleException {
		//check if server is master
		boolean isMaster = getAsyncPprcTableModel().getRowCount() == 0 ? false
				: true;
		// A row count of 0 gives false and any larger count gives true. The table model is built
		// on demand, so this call may create it.
		return isMaster;
	}

	/**
	 * Constructs a Hashtable of parameters to pass to create command task.
	 * 
	 * @return A Hashtable with the parameters needed for the create task..
	 */
	public Hashtable createParamsForCreateTask() throws ConsoleException {

		LogUtilities.logEntry(this, "createParamsForCreateTask()", null);

		// The ESS ID is added only when a storage image is selected, because Hashtable rejects
		// null values. With no selection the returned table is empty.
		Hashtable params = new Hashtable();

		//put ESS ID to the param table
		if (null != getFilterModel().getSelectedStorageImage())
			params.put("PARAMETER_ASYNC_NIESSID", getFilterModel()
					.getSelectedStorageImage());

		LogUtilities.logExit(this, "createParamsForCreateTask()", null);

		return params;
	}

	/**
	 * Constructs a Hashtable of parameters to pass to modify command task.
	 * 
	 * @return A Hashtable with the parameters needed for the modify task..
	 */
	public Hashtable createParamsForModifyTask(int selectedRow)
			throws ConsoleException {

		LogUtilities.logEntry(this, "createParamsForModifyTask(int)", selectedRow
				+ "");
		// The table model builds the base parameters for the chosen row. A selected storage image
		// is then put under the same key the create task uses, replacing any value already stored
		// there.
		Hashtable params = getAsyncPprcTableModel().createParamsForModifyTask(
				selectedRow);

		//put ESS ID to the param table
		if (null != getFilterModel().getSelectedStorageImage())
			params.put("PARAMETER_ASYNC_NIESSID", getFilterModel()
					.getSelectedStorageImage());

		LogUtilities.logExit(this, "createParamsForModifyTask(int)", params + "");
		return params;
	}

	/**
	 * Method to populate the table model with values from a command
	 * invocation.
	 * 
	 * @param params
	 *            The parameters used to populate the filter model.
	 */
	public void populate(Hashtable params) throws ConsoleException,
			MultipleConsoleExceptions {

		LogUtilities.logEntry(this, "populate(Hashtable)", params + "");

		// The filter is populated first because the selections it holds decide whether the table
		// loads.
		getFilterModel().populate(params);

		//now need to load it, if the storage image and storage complex have been populated
		//otherwise we should remove the association pprc pair data
		if (getFilterModel().getSelectedStorageImage() != null
				&& getFilterModel().getSelectedStorageComplex() != null) {
			// The table loads only when both an image and a complex are selected. Otherwise its
			// rows are cleared so it does not keep showing pairs from an earlier selection.
			getAsyncPprcTableModel().populate(
					getFilterModel().getSelectedStorageImage());
		} else {
			getAsyncPprcTableModel().removeAllRows();
		}

		LogUtilities.logExit(this, "populate(Hashtable)", "");
	}

	/**
	 * Removes the event listeners of the table model and releases the
	 * resources of the filter model.
	 */
	public void releaseResources() {

		LogUtilities.logEntry(this, "releaseResources", "-");

		try {

			// The fields are checked directly instead of through the getters, since the getters
			// would create new models just to release them.
			if (null != asyncPprcTableModel) {

				//stop the event listeners in the table model
				getAsyncPprcTableModel().removeEventListeners();

				//release model objects
				asyncPprcTableModel = null;
			}

			if (null != filterModel) {
				//release filter model resources
				getFilterModel().releaseResources();
				filterModel = null;
			}

		} catch (ConsoleException ex1) {
			// A ConsoleException ends the release at that point. If it comes from the table model,
			// that field is not cleared and the filter model is not released.
			LogUtilities.logError(this, "releaseResources(  )", ex1);
		}

		LogUtilities.logExit(this, "releaseResources", "-");
	}

	/**
	 * @see EssPageModel#getInitParams
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams()", null);
		// Only the selections that are set are added, because Hashtable rejects null values.
		Hashtable hash = new Hashtable();
		if (null != getFilterModel().getSelectedStorageComplex())
			hash.put("SELECTED_STORAGE_PLEX", getFilterModel()
					.getSelectedStorageComplex());
		if (null != getFilterModel().getSelectedStorageUnit())
			hash.put("SELECTED_STORAGE_UNIT", getFilterModel()
					.getSelectedStorageUnit());
		// if a storage image is selected put it in the init params
		if (null != getFilterModel().getSelectedStorageImage())
			hash.put("CURRENT_SELECTIONS_USR.ESSID", getFilterModel()
					.getSelectedStorageImage());
		LogUtilities.logExit(this, "getInitParams()", null);
		return hash;
	}

	/**
	 * @param asyncPprcTableModel The asyncPprcTableModel to set.
	 */
	private void setAsyncPprcTableModel(
			AsyncPprcTableModel asyncPprcTableModel) {
		this.asyncPprcTableModel = asyncPprcTableModel;
	}

}
