/*
 * Builds the tab where the user picks which performance statistics to gather and at what sampling
 * interval. create sets the tab text, title and help key, then assembles one vertical layout from
 * three parts. These are a row showing the storage unit nickname, a column of three check boxes
 * under a subheading, and a row with an interval combo box and scale label. Every widget comes
 * from the define model, which is reached through the enclosing notebook's model, so the tab's own
 * getters mostly build layout containers on first use. The check boxes start checked, and each
 * carries a listener that can turn the notebook's Apply button on.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class PerformanceDefineTab extends EssNotebookTab {
	
	private EssTable			table = null;
	private WBoxLayout		checkBoxLayout = null;
	private WBoxLayout		globalLayout;
	private WBoxLayout		intervalCheckBoxLayout = null;
	private WBoxLayout		intervalLayout;
	private WBoxLayout		suLayout;
	private WCheckBox		hostAdapterCheckBox = null;
	private WCheckBox		logicalVolumesCheckBox = null;
	private WCheckBox		raidRankCheckBox = null;
	private WLabelComponent     nickname = null;

	/**
	 * @return Returns the checkBoxLayout.
	 */
	public WBoxLayout getCheckBoxLayout() {
		LogUtilities.logEntry(this, "getCheckBoxLayout()", null);
		if (checkBoxLayout == null) {
				// Vertical stack for the check box subheading and the three boxes; create sets a
				// gap of 5 between them.
				checkBoxLayout = new WBoxLayout("vertical");
		}
		LogUtilities.logExit(this, "getCheckBoxLayout()", null);
		return checkBoxLayout;
	}
	/**
	 * @return Returns the intervalLayout.
	 */
	public WBoxLayout getIntervalLayout() {
		LogUtilities.logEntry(this, "getIntervalLayout()", null);
		if (intervalLayout == null) {
			 intervalLayout = new WBoxLayout("vertical");
		}
		LogUtilities.logExit(this, "getIntervalLayout()", null);
		return intervalLayout;
	}

	public WBoxLayout getStorageUnitLayout() {
		LogUtilities.logEntry(this, "getBoxLayout()", null);
		if (suLayout == null) {
			// Horizontal row that holds only the nickname label; create sets its width to 70%.
			suLayout = new WBoxLayout("horizontal");
		}
		LogUtilities.logExit(this, "getBoxLayout()", null);
		return suLayout;
	}

	public WContainer create() throws ConsoleException {
	
		LogUtilities.logEntry(this, "create()", null);
		
		// The tab text is resolved through the page here, while the title and help text are passed
		// as keys.
		setTabText(getPage().getString("RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_TEXT"));
		setNotebookTabTitle("RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_TITLE");
		setUserAssistanceText("RUA_MONITOR_SYSTEM_PERF_DEFINE_TAB_UA");
			
		
		//Layout
		getStorageUnitLayout().setWidth("70%");
		getCheckBoxLayout().setGap(5);
		getIntervalLayout().setGap(5);
		getIntervalComboBoxLayout().setWidth("25%");
		
		// A gap of 30 separates the three sections stacked in the global layout.
		getGlobalLayout().setGap(30);

		// The nickname label is built anew on each call, so it shows the notebook model's nickname
		// as it is when create runs.
		getStorageUnitLayout().add(getStorageUnitNickname());
				
		//add StorageUnitLayout to Global Layout
		getGlobalLayout().add(getStorageUnitLayout());
		// Listeners go onto the model's cached check boxes. These are the same instances added to
		// the layout just below, so clicks on the shown boxes reach CheckBoxListener.
		getModel().getRaidRankCheckBox().addCommandListener(new CheckBoxListener());
		getModel().getLogicalvolumesCheckBox().addCommandListener(new CheckBoxListener());
		getModel().getHostAdapterCheckBox().addCommandListener(new CheckBoxListener());
				
		// The order of the add calls sets the display order: subheading, then logical volumes,
		// RAID rank and host adapter.
		getCheckBoxLayout().add(getModel().getCheckBoxSelectionTitledLayout());
		getCheckBoxLayout().add(getModel().getLogicalvolumesCheckBox());
		getCheckBoxLayout().add(getModel().getRaidRankCheckBox());
		getCheckBoxLayout().add(getModel().getHostAdapterCheckBox());
			
		//add CheckBoxLayout to Global Layout
		getGlobalLayout().add(getCheckBoxLayout());		
			
		//check all statistic check boxes by default
		getModel().getRaidRankCheckBox().setChecked(true);
		getModel().getLogicalvolumesCheckBox().setChecked(true);
		getModel().getHostAdapterCheckBox().setChecked(true);
		getNotebook().applyButton().setEnabled(true);
					
		getIntervalLayout().add(getModel().getIntervalSelectionTitledLayout());
		// The combo box arrives with its third entry, "15", already selected by the model.
		getIntervalComboBoxLayout().add(getModel().getComboBox());
		getIntervalComboBoxLayout().add(getModel().getIntervalScaleLabel());
		getIntervalLayout().add(getIntervalComboBoxLayout());
			
		//add IntervalLayout to Global Layout
		getGlobalLayout().add(getIntervalLayout());
			
		
		LogUtilities.logExit(this, "create()", null);

		// Returns the cached global layout that now holds the three sections.
		return  getGlobalLayout();
	}

	/**
	 * Handles a click on any of the three check boxes by testing all three states.
	 */
	private class CheckBoxListener implements ICommandListener {

		public void commandPerformed(CommandEvent cEvent) {
			
			LogUtilities.log(this, "commandPerformed()", null);
	
			// A ConsoleException from a model getter is caught and ignored, which leaves Apply
			// unchanged.
			try {
				// Each checked box enables Apply on its own, so one checked box is enough. No
				// branch disables Apply, so clearing every box leaves it in its current state.
				if (getModel().getHostAdapterCheckBox().isChecked()) {
					getNotebook().applyButton().setEnabled(true);
				}
				if(getModel().getLogicalvolumesCheckBox().isChecked()) {
					getNotebook().applyButton().setEnabled(true);
				}
				if (getModel().getRaidRankCheckBox().isChecked()) {
					getNotebook().applyButton().setEnabled(true);
				}
			} catch (ConsoleException e) {
			}

			LogUtilities.logExit(this, "commandPerfomed()", null);
		}
	}
	
	/**
	 * @return Returns the globalLayout.
	 */
	private WBoxLayout getGlobalLayout() {
		LogUtilities.logEntry(this, "getGlobalLayout", "");
		
		if(null == globalLayout) {
			// Vertical root returned by create. It holds the storage unit row, the check box
			// column and the interval column, in that order.
			globalLayout = new WBoxLayout("vertical");
		}
		LogUtilities.logExit(this, "getGlobalLayout", "");
		
		return globalLayout;
	}
	private WBoxLayout getIntervalComboBoxLayout() {
		LogUtilities.logEntry(this, "getIntervalComboBoxLayout()", null);
		if (intervalCheckBoxLayout == null) {
			// Horizontal row that places the combo box and its scale label side by side; it holds
			// no check boxes.
			intervalCheckBoxLayout = new WBoxLayout("horizontal");
		}
		LogUtilities.logExit(this, "getIntervalComboBoxLayout()", null);
		return intervalCheckBoxLayout;
	}
	private PerformanceDefineModel getModel() {
		LogUtilities.logEntry(this, "getModel", "");
		PerformanceDefineModel defineTabModel = null;
		try {
			// Looked up through the notebook model on every call rather than cached. If the lookup
			// throws, the stack trace is printed and null is returned.
			defineTabModel = getNotebookModel().getPerformanceDefineModel();
		} catch (ConsoleException e) {
			e.printStackTrace();
		}
		LogUtilities.logEntry(this, "getModel", "");
		return defineTabModel;
	}
	
	private PerformanceNotebook getNotebook() {
		LogUtilities.logEntry(this, "getNotebook", "");
		LogUtilities.logEntry(this, "getNotebook", "");
		// Relies on the page that owns this tab being a PerformanceNotebook; any other page type
		// makes the cast throw ClassCastException.
		return ((PerformanceNotebook) this.getPage());
	}
	
	private PerformanceNotebookModel getNotebookModel() {
		LogUtilities.logEntry(this, "getNotebookModel", "");
		LogUtilities.logEntry(this, "getNotebookModel", "");
		return getNotebook().getModel();
	}
	
	private WLabelComponent getStorageUnitNickname() {
		LogUtilities.logEntry(this, "getGlobalLayout", "");
        //label showing the storage unit nickname
		nickname = PsUtilities.createLabel("SULabel", getModel().getConsoleResource().getString(
				"RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_STORAGE_UNIT_TITLE")+": "+getNotebookModel().getNickname());
		LogUtilities.logEntry(this, "getGlobalLayout", "");
		return nickname;
	}
}
