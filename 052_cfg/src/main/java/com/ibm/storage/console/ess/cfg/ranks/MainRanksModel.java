package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * This class is the major model for the Ranks page. It holds the rank table
 * model and the image list model and handles the rank operations.
 * 
 */
public class MainRanksModel extends EssPageModel {

	/**
	 * Constructor
	 * 
	 * @param domainManager
	 *            the domain manager
	 */
	public MainRanksModel(EssDomainManager domainManager) {
		super(domainManager);
		LogUtilities.logEntry(this, "MainRanksModel()", fp("domainManager",
				domainManager));
	}

	/**
	 * Count the distinct volumes located on the given ranks
	 * 
	 * @param ranksVolumes
	 *            a hashtable whose key is the rankID and value is a list of
	 *            volumes
	 * @return the number of distinct volumes
	 */
	public long getCountVolumesForSelectedRanks(Hashtable ranksVolumes) {
		LogUtilities.logEntry(this,
				"getCountVolumesForSelectedRanks(Hashtable ranksVolumes  )",
				null);
		List niVolumesList = new ArrayList();
		Enumeration selectedRanks = ranksVolumes.keys();
		while (selectedRanks.hasMoreElements()) {
			NIRankID rankdID = (NIRankID) selectedRanks.nextElement();
			// Every key must map to a non-null list, since addAll throws on null.
			List volumes = (List) ranksVolumes.get(rankdID);
			niVolumesList.addAll(volumes);

		}
		// Sorting puts equal volume IDs next to each other, so the loop below only has to compare
		// neighbours. All IDs must be mutually comparable or the sort throws.
		Collections.sort(niVolumesList);

		// skip duplicates in the sorted list
		List niFinalVolumesList = new ArrayList();
		// Of each run of equal IDs only the last one is kept. Example: lists [3,1] and [3,2] merge
		// and sort to [1,2,3,3]. Index 2 is skipped because it equals index 3, giving 3 distinct
		// volumes. An empty hashtable gives 0.
		for (int count = 0; count < niVolumesList.size(); ++count) {
			// The last element has no neighbour to compare with, so it is always kept and the loop
			// ends here.
			if ((count + 1) == (niVolumesList.size())) {
				niFinalVolumesList.add(niVolumesList.get(count));
				break;
			} else if (((count - 1) < (niVolumesList.size()))
					&& (niVolumesList.get(count).equals(niVolumesList
							.get(count + 1)))) {
				continue;
			}

			niFinalVolumesList.add(niVolumesList.get(count));
		}

		LogUtilities.logExit(this,
				"getCountVolumesForSelectedRanks(Hashtable ranksVolumes  )",
				String.valueOf(niFinalVolumesList.size()));
		return niFinalVolumesList.size();
	}

	/**
	 * Get method for i_currentEssID, the currently selected ESS image ID
	 * 
	 * @return the indicated NIESSID instance
	 */
	public NIESSID getI_CurrentEssID() {
		LogUtilities.logExit(
				this,
				"getI_CurrentEssID()",
				new StringBuffer().append("i_currentEssID=").append(
						String.valueOf(i_currentEssID)).toString());
		return i_currentEssID;
	}

	/**
	 * Set method for i_currentEssID
	 * 
	 * @param niessid
	 *            the currently selected ESS image ID
	 */
	public void setI_currentEssID(NIESSID niessid) throws ConsoleException {
		String method_name = "setI_currentEssID(NIESSID niessid)";
		LogUtilities.logEntry(this, method_name, fp("niessid", niessid));
		// A null ID is only logged. It is still stored, and the service is reloaded for it.
		if (null == niessid)
			LogUtilities.log(this, method_name, unExpectNULLValue("niessid",
					niessid));
		this.i_currentEssID = niessid;
		// Setting the image always replaces the logical configuration service, which keeps it in
		// step with i_currentEssID.
		reloadESNNIServices(this.getEssDomainManager(), i_currentEssID);
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Get method for i_essImageListModel
	 * 
	 * @return the indicated RanksImageListModel instance
	 */
	public RanksImageListModel getI_essImageListModel()
			throws ConsoleException {
		String method_name = "getI_essImageListModel()";
		LogUtilities.logEntry(this, method_name, null);
		// Created on the first call and reused afterwards. releaseResources clears it, so the next
		// call builds a new one.
		if (null == i_essImageListModel) {
			i_essImageListModel = new RanksImageListModel(this,
					getEssDomainManager(), getMode(), getConsoleResource());
		}
		LogUtilities.logExit(this, method_name, unExpectNULLReturn(
				"i_essImageListModel", i_essImageListModel));
		return i_essImageListModel;
	}

	/**
	 * Get method for i_rankTableModel, the ranks table model
	 * 
	 * @return the indicated RankTableModel instance
	 */
	public RankTableModel getI_rankTableModel() throws ConsoleException {
		String method_name = " getI_rankTableModel()";
		LogUtilities.logEntry(this, method_name, null);
		// Created on the first call and reused afterwards. releaseResources clears it, so the next
		// call builds a new one.
		if (null == i_rankTableModel) {
			this.i_rankTableModel = new RankTableModel(true, null,
					getEssDomainManager(), getConsoleResource(), this.getMode());
		}
		LogUtilities.logExit(this, method_name, unExpectNULLReturn(
				"i_rankTableModel", i_rankTableModel));
		return i_rankTableModel;
	}

	/**
	 * Get method for i_storageUnitsListModel
	 * 
	 * @return the indicated RanksEssUnitsListModelReef instance
	 */
	public RanksEssUnitsListModelReef getI_storageUnitsListModel()
			throws ConsoleException {
		String method_name = "getI_storageUnitsListModel()";
		LogUtilities.logEntry(this, method_name, null);
		if (null == i_storageUnitsListModel) {
			i_storageUnitsListModel = new RanksEssUnitsListModelReef(this,
					getEssDomainManager(), this.getConsoleResource());
			i_storageUnitsListModel.setConsoleResource(this
					.getConsoleResource());
		}
		LogUtilities.logExit(this, method_name, unExpectNULLReturn(
				"i_storageUnitsListModel", i_storageUnitsListModel));
		return i_storageUnitsListModel;
	}

	/**
	 * Get the parameters for creating a long running task in the specified
	 * context
	 * 
	 * @param hasStorageType
	 *            true if the storage type need be stored in the Hashtable
	 * @return the hashtable which stores the parameters
	 */
	public Hashtable getParamsForLaunchTaskInContext(boolean hasStorageType)
			throws ConsoleException {
		String method_name = "getParamsForLaunchTaskInContext( boolean hasStorageType )";
		LogUtilities.logEntry(this, method_name, fp("hasStorageType", new Boolean(hasStorageType)));

		Hashtable params = getI_rankTableModel()
				.getParamsForLaunckTaskInContext(hasStorageType);

		LogUtilities.logExit(this, method_name, new StringBuffer().append(
				"params=").append(params).toString());
		return params;
	}

	/**
	 * Get a list of rankIDs whose used storage is greater than 0
	 * 
	 * @param rankIDs
	 *            a list of rankIDs
	 * @return a list of rankIDs whose used storage is greater than 0, or null
	 *         if there are none
	 */
	public Comparable[] getRanksWithUsedExtents(Comparable[] rankIDs)
			throws ConsoleException {
		String method_name = "getRanksWithUsedExtents( Comparable[] rankIDs )";
		LogUtilities.logEntry(this, method_name, unExpectNULLValue("rankIDs",
				rankIDs));

		ArrayList rankIDsList = new ArrayList();

		int row = 0;
		EssTableNumberCellInfo cell = null;
		// rankIDs must not be null. Each ID is mapped to its current table row. The used storage
		// column is found by the header text the console resource returns for its key.
		for (int i = 0; i < rankIDs.length; i++) {
			row = getI_rankTableModel()
					.getRowIndexById(rankIDs[i]);
			cell = (EssTableNumberCellInfo) getI_rankTableModel()
					.getValueAt(
							row,
							getI_rankTableModel()
									.getColumnIndex(getConsoleResource()
											.getString(
													"LAB_COLUMN_RANK_USED_STORAGE")));

			// Any used storage above zero counts here, including a fraction such as 0.4. The
			// intValue checks in canModifySelectedRank and canRemoveSelectedRanksFromSegmentPool
			// differ: they truncate 0.4 to 0.
			if (cell.getValue().doubleValue() > 0) {
				rankIDsList.add(rankIDs[i]);
			}
		}

		// When no rank has used storage the result is null rather than an empty array, and callers
		// test for null.
		rankIDs = null;
		int size = rankIDsList.size();
		if (size > 0) {
			rankIDs = new Comparable[size];
			rankIDsList.toArray(rankIDs);
		}

		LogUtilities.logExit(this, method_name, new StringBuffer().append(
				"rankIDs=").append(rankIDs).toString());
		return rankIDs;
	}

	/**
	 * Get the volume IDs which are located on the currently selected ranks
	 * 
	 * @return the volume IDs of the volumes which are located on the currently
	 *         selected ranks, stored in a hastable whose key is the rankID
	 */
	public Hashtable getVolumeIDsOfSelectedRanks() throws ConsoleException,
			MultipleConsoleExceptions {
		String method_name = "getVolumeIDsOfSelectedRanks()";
		LogUtilities.logEntry(this, method_name, null);

		List niVolumesList = null;
		Hashtable allNiVolumesOnRanks = null;

		// Only selected ranks with used storage are looked up. The volume query goes through the
		// logical configuration service loaded for the current image.
		Comparable[] rankIDs = getRanksWithUsedExtents(getI_rankTableModel()
				.returnSelectedIDs());
		if ((null != rankIDs) && (rankIDs.length > 0)) {
			NIRankID[] niRankIDs = RanksUtilities
					.convertComparablesToNIRankIDs(rankIDs);
			if ((null != niRankIDs) && (niRankIDs.length > 0)) {
				for (int i = 0; i < niRankIDs.length; i++) {
					niVolumesList = RanksUtilities.getVolumesOfRank(
							niRankIDs[i], i_logicalConfigurationService);
					// Ranks without volumes get no entry. The result is therefore null when no
					// rank has any volume, and it never holds an empty list.
					if (null == niVolumesList || niVolumesList.size() == 0)
						continue;
					else {
						if (null == allNiVolumesOnRanks)
							allNiVolumesOnRanks = new Hashtable();
						allNiVolumesOnRanks.put(niRankIDs[i], niVolumesList);
					}
				}
			}
		}

		LogUtilities.logExit(this, method_name, new StringBuffer().append(
				"allNiVolumesOnRanks=").append(allNiVolumesOnRanks).toString());
		return allNiVolumesOnRanks;
	}

	/**
	 * Get information about volumes which are located on a list of ranks
	 * 
	 * @param niVolumeIDOfRanks
	 *            the IDs of the volumes which are located on a list of ranks .
	 *            it is a hashtable whose key is the rankID, value is a list
	 *            of volume IDs
	 * @return information about the volumes which are located on the ranks
	 */
	public String getVolumesInfoOfRanksToString(Hashtable niVolumeIDOfRanks)
			throws ConsoleException, MultipleConsoleExceptions {
		String method_name = "getVolumesInfoOfRanksToString( Hashtable niVolumeIDOfRanks )";
		LogUtilities.logEntry(this, method_name, unExpectNULLValue(
				"niVolumeIDOfRanks", niVolumeIDOfRanks));

		// The text is built for the image in i_currentEssID, which must be set before this call.
		String volumesInfoOfRanks = RanksUtilities
				.getVolumesInfoOfRanksToString(niVolumeIDOfRanks,
						getEssDomainManager(), i_currentEssID);

		return volumesInfoOfRanks;
	}

	/**
	 * Check if the ranks can be added to segment pool
	 * 
	 * @return true if the ranks can be added, false otherwise
	 */
	public boolean canAddSelectedRanksToSegmentPool() throws ConsoleException {
		String method_name = "canAddSelectedRanksToSegmentPool(  )";
		LogUtilities.logEntry(this, method_name, null);

		boolean canAdd = true;
		int[] selectedRows = getI_rankTableModel()
				.getSelectedModelRows();
		String storageType = null;
		EssTableStringCellInfo stringCellInfo = null;

		// Each selected row must pass all three checks, and the first failing row ends the loop.
		// An empty selection returns true.
		for (int i = 0; i < selectedRows.length; i++) {
			stringCellInfo = (EssTableStringCellInfo) getI_rankTableModel()
					.getValueAt(
							selectedRows[i],
							getI_rankTableModel()
									.getColumnIndex(getConsoleResource()
											.getString(
													"LAB_COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL")));
			// An unassigned rank shows exactly three spaces in the pool column. The comparison is
			// not trimmed, so any other blank string counts as assigned.
			if (!stringCellInfo.getValue().equals("   ")) {
				canAdd = false;
				break;
			}

			stringCellInfo = (EssTableStringCellInfo) getI_rankTableModel()
					.getValueAt(
							selectedRows[i],
							getI_rankTableModel()
									.getColumnIndex(getConsoleResource()
											.getString(
													"LAB_COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL_NUMBER")));
			// The pool number is trimmed before comparing, and only -1 lets the rank be added.
			if (!stringCellInfo.getValue().trim().equals("-1")) {
				canAdd = false;
				break;
			}

			stringCellInfo = (EssTableStringCellInfo) getI_rankTableModel()
					.getValueAt(
							selectedRows[i],
							getI_rankTableModel()
									.getColumnIndex(getConsoleResource()
											.getString(
													"LAB_COLUMN_SEG_POOL_STORAGE_TYPE")));
			// The first row's storage type is the reference, and every later row must match it. If
			// the first value is null, the comparison is skipped for all rows.
			if (i == 0) {
				storageType = stringCellInfo.getValue();
			} else {
				if ((null != storageType)
						&& (!stringCellInfo.getValue().equals(storageType))) {
					canAdd = false;
					break;
				}
			}
		}
		LogUtilities.logExit(this, method_name, new StringBuffer().append(
				"canAdd=").append(canAdd).toString());
		return canAdd;
	}

	/**
	 * Check if the selected ranks can proceed operations
	 * 
	 * @return true if the selected ranks can proceed operations, false
	 *         otherwise
	 */
	public boolean canDoOperationOnSelectedRanks() throws ConsoleException {
		String method_name = "canDoOperationOnSelectedRanks(  )";
		LogUtilities.logEntry(this, method_name, null);

		int[] selectedRows = getI_rankTableModel()
				.getSelectedModelRows();
		boolean canDoOperate = true;
		EssTableNumberCellInfo numberCellInfo = null;

		for (int i = 0; i < selectedRows.length; i++) {
			numberCellInfo = (EssTableNumberCellInfo) getI_rankTableModel()
					.getValueAt(
							selectedRows[i],
							getI_rankTableModel()
									.getColumnIndex(getConsoleResource()
											.getString(
													"LAB_COLUMN_RANK_HIDDEN_CONFIGURATION_STATE")));
			int state = numberCellInfo.getValue().intValue();
			// Only configuration states 0 and 3 allow the operation, and one row in any other
			// state blocks all of them. An empty selection returns true.
			if (!(state == 0 || state == 3)) {
				canDoOperate = false;
				break;
			}
		}

		LogUtilities.logExit(this, method_name, new StringBuffer().append(
				"canDoOperate=").append(canDoOperate).toString());
		return canDoOperate;
	}

	/**
	 * Check if the selected rank can be modified
	 * 
	 * @return true if the selected rank can be modified, false otherwise
	 */
	public boolean canModifySelectedRank() throws ConsoleException {
		String method_name = "canModifySelectedRank(  )";
		LogUtilities.logEntry(this, method_name, null);

		int[] selectedRows = getI_rankTableModel()
				.getSelectedModelRows();
		boolean canModify = true;
		EssTableNumberCellInfo numberCellInfo = null;

		// Only the first selected row is examined. At least one row must be selected or the array
		// access throws.
		numberCellInfo = (EssTableNumberCellInfo) getI_rankTableModel()
				.getValueAt(
						selectedRows[0],
						getI_rankTableModel()
								.getColumnIndex(getConsoleResource().getString(
										"LAB_COLUMN_RANK_USED_STORAGE")));

		// intValue truncates, so used storage of 0.4 counts as 0 and the rank can be modified.
		if (numberCellInfo.getValue().intValue() != 0) {
			canModify = false;
		}

		LogUtilities.logExit(this, method_name, new StringBuffer().append(
				"canModify").append(canModify).toString());
		return canModify;
	}

	/**
	 * Check if the selected ranks can operate
	 * 
	 * @return true if none of the selected ranks is in configuration state 1
	 *         or 5, false otherwise
	 */
	public boolean canOperateOnSelectedRanks() throws ConsoleException {
		String method_name = "canOperateOnSelectedRanks()";
		LogUtilities.logEntry(this, method_name, null);

		int[] selectedRows = getI_rankTableModel()
				.getSelectedModelRows();
		boolean canOperate = true;
		EssTableNumberCellInfo numberCellInfo = null;

		for (int i = 0; i < selectedRows.length; i++) {
			numberCellInfo = (EssTableNumberCellInfo) getI_rankTableModel()
					.getValueAt(
							selectedRows[i],
							getI_rankTableModel()
									.getColumnIndex(getConsoleResource()
											.getString(
													"LAB_COLUMN_RANK_HIDDEN_CONFIGURATION_STATE")));
			int state = numberCellInfo.getValue().intValue();
			// A row in state 1 or 5 blocks the operation, while every other state passes. An empty
			// selection returns true.
			if (state == 1 || state == 5) {
				canOperate = false;
				break;
			}
		}

		LogUtilities.logExit(this, method_name, new StringBuffer().append(
				"canOperate").append(canOperate).toString());
		return canOperate;
	}

	/**
	 * Check if the selected ranks can be removed from the segment pools which
	 * they are assigned to
	 * 
	 * @return true if the selected ranks can be removed, false otherwise
	 */
	public boolean canRemoveSelectedRanksFromSegmentPool()
			throws ConsoleException {
		String method_name = "canRemoveSelectedRanksFromSegmentPool()";
		LogUtilities.logEntry(this, method_name, null);

		int[] selectedRows = getI_rankTableModel()
				.getSelectedModelRows();
		boolean canRemove = true;
		EssTableStringCellInfo stringCellInfo = null;
		EssTableNumberCellInfo numberCellInfo = null;

		// An empty selection skips the loop and returns true.
		if (0 != selectedRows.length)
			for (int i = 0; i < selectedRows.length; i++) {
				stringCellInfo = (EssTableStringCellInfo) getI_rankTableModel()
						.getValueAt(
								selectedRows[i],
								getI_rankTableModel()
										.getColumnIndex(getConsoleResource()
												.getString(
														"LAB_COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL")));

				numberCellInfo = (EssTableNumberCellInfo) getI_rankTableModel()
						.getValueAt(
								selectedRows[i],
								getI_rankTableModel()
										.getColumnIndex(getConsoleResource()
												.getString(
														"LAB_COLUMN_RANK_USED_STORAGE")));

				// A rank can be removed only when it is assigned to a pool, meaning the value is
				// neither null nor three spaces. Its used storage must also truncate to 0.
				if (null == stringCellInfo.getValue()
						|| stringCellInfo.getValue().equals("   ")
						|| !(numberCellInfo.getValue().intValue() == 0)) {
					canRemove = false;
					break;
				}

				stringCellInfo = (EssTableStringCellInfo) getI_rankTableModel()
						.getValueAt(
								selectedRows[i],
								getI_rankTableModel()
										.getColumnIndex(getConsoleResource()
												.getString(
														"LAB_COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL_NUMBER")));

				// A trimmed pool number of -1 stops the removal.
				if (stringCellInfo.getValue().trim().equals("-1")) {
					canRemove = false;
					break;
				}
			}

		LogUtilities.logExit(this, method_name, new StringBuffer().append(
				"canRemove=").append(canRemove).toString());
		return canRemove;
	}

	/**
	 * Check with the rank table model whether events require an update
	 * 
	 * @return the result of the rank table model's check
	 */
	public boolean checkUpdatesByEvents() throws ConsoleException {
		return (getI_rankTableModel().checkUpdatesByEvents());
	}

	/**
	 * Delete the currently selected ranks
	 * 
	 * @param deleteParams
	 *            a Hashtable object with the parameters of the delete operation
	 */
	public void deleteSelectedRanks(Hashtable deleteParams)
			throws MultipleConsoleExceptions, ConsoleException,
			LongRunningTaskException {
		String method_name = "deleteSelectedRanks( Hashtable volumesOfRanks )";
		LogUtilities.logEntry(this, method_name, String.valueOf(deleteParams));

		// The long running task values must be set before the table starts the delete. The success
		// status is set only if the delete returns without throwing.
		RanksUtilities.setLongRunningTaskValues(
				"LAB_RANKS_DELETE_LONG_RUNNING_TASK_TITLE", this,
				getEssDomainManager(), i_currentEssID);
		getI_rankTableModel().deleteSelectedRanks(
				deleteParams, this);
		setLongRunningTaskStatus(getConsoleResource().getString(
				"LAB_RANKS_LRT_STATUS_SUCCESS"));
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Populate the entire ranks page
	 * 
	 * @param params
	 *            the parameter list in a Hastbable object
	 */
	public void populate(Hashtable params) throws ConsoleException,
			MultipleConsoleExceptions {
		String method_name = "populate( Hashtable params )";
		LogUtilities.logEntry(this, method_name, unExpectNULLValue("params",
				params));

		// listModel is null for an application type other than DS8000 or DS6000, and the next line
		// then throws.
		EssImagesListModel listModel = getEssListModel();
		Comparable[] initialSelections = listModel.getSelectedIds();
		LogUtilities.log(this, method_name, fp("initialSelections",
				initialSelections));
		NIESSID currentEss = null;
		// The first selected image wins, and without a selection the first image in the list is
		// used. The service is reloaded for whichever image is chosen.
		if ((null != initialSelections) && (0 < initialSelections.length)) {
			currentEss = ((EssImagesListBean) initialSelections[0])
					.getEssId();
			reloadESNNIServices(getEssDomainManager(), currentEss);
		} else if (listModel.getSize() > 0) {
			currentEss = ((EssImagesListBean) listModel.getIdObjectAt(0)).getEssId();
			reloadESNNIServices(getEssDomainManager(), currentEss);
		}

		try {
			// Errors collected while filling the image list are dropped, so the rank table is
			// still filled for the chosen image.
			getEssListModel().populate(currentEss);
		} catch (MultipleConsoleExceptions mce) {
		}
		LogUtilities.log(this, method_name, new StringBuffer().append(
				fp("currentEss", currentEss))
				.append(fp("i_currentEssID", i_currentEssID))
				.toString());
		// currentEss is null when the list is empty, and the table is then populated with null.
		i_currentEssID = currentEss;

		getI_rankTableModel().populate(i_currentEssID);

		LogUtilities.logExit(this, method_name, null);
		return;
	}

	/**
	 * refresh the table by events
	 */
	public void populateByEvents() throws ConsoleException,
			MultipleConsoleExceptions {
		getI_rankTableModel().populateByEvents();
	}

	/**
	 * Release allresources, especially the resources occupied by the table and
	 * image list
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);
		// A ConsoleException from a getter skips every later release, including the table model
		// and the cleared fields. The exception is only logged.
		try {
			// The getters create a list model when none exists yet, so one may be built only to be
			// released.
			if (getEssDomainManager().getAppType()
					.equals(EssDomainManager.DS8000_APP)) {
				i_essImageListModel = getI_essImageListModel();
				if (null != i_essImageListModel) {
					i_essImageListModel.releaseResources();
					i_essImageListModel = null;
				}
			} else if (getEssDomainManager().getAppType().equals(
					EssDomainManager.DS6000_APP)) {
				i_storageUnitsListModel = getI_storageUnitsListModel();
				if (null != i_storageUnitsListModel) {
					i_storageUnitsListModel.releaseResources();
					i_storageUnitsListModel = null;
				}
			}

			if (null != i_rankTableModel) {
				i_rankTableModel.releaseResources();
				i_rankTableModel = null;
			}

			i_currentEssID = null;
			i_logicalConfigurationService = null;

		} catch (ConsoleException e) {
			LogUtilities.logError(this, "releaseResources()", e);
		}
		LogUtilities.logExit(this, "releaseResources()", null);
		return;
	}

	/**
	 * Reload the logicalConfigurationService for the given image
	 * 
	 * @param essDomainManager
	 *            the domain manager
	 * @param essID
	 *            the image ID
	 */
	public void reloadESNNIServices(EssDomainManager essDomainManager,
			NIESSID essID) throws ConsoleException {
		String method_name = "reloadESNNIServices(EssDomainManager essDomainManager,NIESSID essID)";
		LogUtilities.logEntry(this, method_name, new StringBuffer().append(
				unExpectNULLValue("essDomainManager", essDomainManager))
				.append(fp("essID", essID)).toString());
		this.i_logicalConfigurationService = RanksUtilities
				.getLogicalConfigurationService(essDomainManager, essID);

		// A missing service is logged as fatal but not thrown. The field stays null, and later
		// volume lookups receive null.
		if (null == i_logicalConfigurationService)
			LogUtilities
					.logError(
							this,
							method_name,
							"",
							new ConsoleException(ConsoleConstants.FATAL_ERROR,
									"Domain not found"));

		LogUtilities.log(this, method_name, unExpectNULLValue(
				"i_logicalConfigurationService", i_logicalConfigurationService));
	}

	/**
	 * Remove the selected ranks from their segment pools
	 * 
	 * @param params
	 *            the parameters of the operation, only logged
	 */
	public void removeSelectedRanksFromSegmentPool(Hashtable params)
			throws MultipleConsoleExceptions, ConsoleException,
			LongRunningTaskException {
		String method_name = "removeSelectedRanksFromSegmentPool( Hashtable params )";
		LogUtilities.logEntry(this, method_name, fp("params", params));

		// Same order as deleteSelectedRanks: task values first, and the success status only after
		// the table call returns. params is only logged and not passed on.
		RanksUtilities
				.setLongRunningTaskValues(
						"LAB_RANKS_REMOVE_FROM_EXTENTPOOL_LONG_RUNNING_TASK_TITLE",
						this, getEssDomainManager(), i_currentEssID);
		getI_rankTableModel().removeSelectedRanksFromSegmentPool(this);

		setLongRunningTaskStatus(getConsoleResource().getString(
				"LAB_RANKS_LRT_STATUS_SUCCESS"));
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Get the parameters needed to reinitialize
	 * 
	 * @return an Hashtable with parameter values
	 * @throws ConsoleException
	 */
	@SuppressWarnings("unchecked")
	protected Hashtable getInitParams() throws ConsoleException {
		String method_name = "getInitParams()";
		LogUtilities.logEntry(this, method_name, null);

		Hashtable params = new Hashtable();
		EssListModel listModel = getEssListModel();
		Comparable[] selectedEss = listModel.getSelectedIds();

		NIESSID essID = null;
		// The image ID is saved only when exactly one image is selected, and selectedEss must not
		// be null.
		if (1 == selectedEss.length) {
			essID = ((EssImagesListBean) selectedEss[0]).getEssId();
		}
		if (null != essID) {
			// getCurrentEss reads this same key back.
			params.put("CURRENT_SELECTIONS_USR.ESSID", essID);
		}

		LogUtilities.logExit(this, "getInitParams()", new StringBuffer().append(
				"params=").append(params).toString());
		return params;
	}

	/**
	 * @see java.lang.Object#finalize()
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		LogUtilities.logExit(this, "finalize",
				"MainRanksModel instance goes to garbage collector");
		return;
	}

	/**
	 * Get the list model matching the application type
	 * 
	 * @return the ESS Image list model, or null for an unknown application
	 *         type
	 * @throws ConsoleException
	 */
	EssImagesListModel getEssListModel() throws ConsoleException {
		if (getEssDomainManager().getAppType().equals(
				EssDomainManager.DS8000_APP))
			return getI_essImageListModel();
		if (getEssDomainManager().getAppType().equals(
				EssDomainManager.DS6000_APP))
			return getI_storageUnitsListModel();
		// Other application types get null, and populate and getInitParams use the result without
		// checking it.
		return null;
	}

	/**
	 * Get information about the currently selected image from a hashtable
	 * 
	 * @param hashTable
	 *            the hashtable which stores the currently selected image
	 *            information
	 */
	private void getCurrentEss(Hashtable hashTable) {
		String method_name = "getCurrentEss( Hashtable hashTable )";
		LogUtilities.logEntry(this, method_name, fp("hashTable", hashTable));

		// A missing key sets the current image to null.
		i_currentEssID = (NIESSID) hashTable
				.get("CURRENT_SELECTIONS_USR.ESSID");

		LogUtilities.log(this, method_name, fp("i_currentEssID", i_currentEssID));
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Format a named parameter for logging
	 * 
	 * @param name
	 *            the object name
	 * @param param
	 *            the object to be formated
	 * @return a formated string
	 */
	private String fp(String name, Object param) {
		return (RanksUtilities.fp(name, param));
	}

	/**
	 * Format a return value which should not be NULL
	 * 
	 * @param name
	 *            the object name
	 * @param param
	 *            the object should not be NULL
	 * @return a formated string
	 */
	private String unExpectNULLReturn(String name, Object param) {
		return (RanksUtilities.unExpectNULLReturn(name, param));
	}

	/**
	 * Format a value which should not be NULL
	 * 
	 * @param name
	 *            the object name
	 * @param param
	 *            the object should not be NULL
	 * @return a formated string
	 */
	private String unExpectNULLValue(String name, Object param) {
		return (RanksUtilities.unExpectNULLValue(name, param));
	}

	private NIESSID i_currentEssID = null;

	private NILogicalConfigurationService i_logicalConfigurationService = null;

	private RankTableModel i_rankTableModel = null;

	private RanksEssUnitsListModelReef i_storageUnitsListModel;

	private RanksImageListModel i_essImageListModel = null;

}
