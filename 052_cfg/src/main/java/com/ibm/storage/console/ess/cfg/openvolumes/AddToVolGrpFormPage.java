package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.cfg.volumegroups.VolumeGroupsTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * The Add To Volume Group Page.
 */
public class AddToVolGrpFormPage extends EssFormPage {
	
	/**
	 * Listener used to enable or disable the Apply button
	 */
	private class EnableDisableApplyButtonTableSelectionListener implements
			IExtendedListSelectionListener {
		/**
		 * Runs on every selection change in the volume groups table. Apply is enabled only while
		 * at least one volume group is selected, so an empty selection disables it.
		 */
		public void valueChanged(ExtendedListSelectionEvent arg0) {
			LogUtilities
					.logEntry(
							"EnableDisableApplyButtonTableSelectionListener",
							"valueChanged( ExtendedListSelectionEvent arg0 )", "");
			try {
				if (0!=getAddToVolGrpPanelModel().getAddToVolGrpTableModel().
						returnSelectedIDs().length) 
					getApplyButton().setEnabled( true );
				else
					getApplyButton().setEnabled( false );
			} catch (ConsoleException e) {
				// A failure while reading the selection is only logged, so Apply keeps whatever
				// state it had before.
				LogUtilities
						.logError(
								"EnableDisableApplyButtonTableSelectionListener",
								"valueChanged( ExtendedListSelectionEvent arg0 )",
								e);
			}
			LogUtilities
					.logExit(
							"EnableDisableApplyButtonTableSelectionListener",
							"valueChanged( ExtendedListSelectionEvent arg0 )", "");
		}
	}
	
	private EnableDisableApplyButtonTableSelectionListener applySListener;
	private EssTable volGrpTable;
	private WGridLayout globalLayout;

	/**
	 * The model for Add To Volume Group Page.
	 * 
	 * @return AddToVolGrpModel
	 */
	public AddToVolGrpModel getAddToVolGrpPanelModel() {
		return (AddToVolGrpModel) m_model;
	}

	/**
	 * @return EnableDisableApplyButtonTableSelectionListener
	 */
	public EnableDisableApplyButtonTableSelectionListener getApplySListener() {
		// Created once and reused, so the table model always receives the same listener instance.
		if ( null == applySListener ) 
			applySListener = new EnableDisableApplyButtonTableSelectionListener();		
		return applySListener;
	}

	/**
	 * Method Used to get the initial context while doing action on 'Favorites'
	 * List
	 * 
	 * @return The initial context while doing action on 'Favorites' List.
	 */
	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
	 * @return WGridLayout global layout
	 */
	public WGridLayout getGlobalLayout() {
		if ( null == globalLayout ) 
			globalLayout = new WGridLayout();		
		return globalLayout;
	}


	/**
	 * @return VolumeGroupsTableModel
	 * @throws ConsoleException
	 */
	public VolumeGroupsTableModel getTableModel() throws ConsoleException{
		VolumeGroupsTableModel temp=getAddToVolGrpPanelModel().getAddToVolGrpTableModel();
	    return temp;
	}

	/**
	 * @return EssTable Volume Groups Table
	 * @throws ConsoleException
	 */
	public EssTable getVolGrpTable() throws ConsoleException {
		// The table is built only once and later calls return it, so the selection listener is
		// registered with the model only once.
		if ( null == volGrpTable) {
			int features=431;
			volGrpTable = new EssTable(getTableModel(), features, null,getLocale(), getConsole());
			// Registered here so that the Apply state follows the table selection from the first
			// selection change onward.
			volGrpTable.getModel().addListSelectionListener( getApplySListener() );
		}		
		return volGrpTable;
	}

	/**
	 * Configures the Layout Manager of the panel and sets its initial state.
	 */
	public void configGlobalLayout () {
		// The grid has a single cell, which holds only the volume groups table (see
		// positionVolGrpTable).
		getGlobalLayout().setColumnCount( 1 );
		getGlobalLayout().setRowCount( 1 );
		getGlobalLayout().setGap( 20 );
	}

	/**
	 * Configures the volume groups table.
	 */
	public void configVolGrpTable() throws ConsoleException {
		getVolGrpTable().setRowsPerPage( 10 );
	}
	/**
	 * Creates the container for this Form page.
	 * @return WContainer
	 * @throws ConsoleException
	 */
	public WContainer createContainer() throws ConsoleException {
		LogUtilities.logExit(this, "createContainer(  )", "");
		setButtonsType(3);
		setUserAssistanceText("UAS_OSV_ADD_TO_VOL_GRP_TAB_UA");

		// The layout and the table must be configured before positioning, because
		// positionVolGrpTable places the table into this layout.
		configGlobalLayout(); 
		configVolGrpTable();
		
		positionVolGrpTable(getGlobalLayout());
			
		LogUtilities.logExit(this, "createContainer(  )", "");
		// The grid layout itself serves as the container of the page.
		return getGlobalLayout();
	}

	/**
	 * The callback for the Apply button
	 * 
	 * @param cEvent:
	 *            Command event fired.
	 * @return Returns the status of the Page.
	 */
	public boolean onApply( CommandEvent cEvent ) throws ConsoleException {
		LogUtilities.logEntry(this, "onApply( CommandEvent cEvent )", "");
		// Clears messages from an earlier apply before the model can report new ones.
		removeAllMessages();
		// On success the page is marked dirty and Apply is disabled until the selection changes
		// again. When nothing is added, Apply stays enabled so the user can retry.
		if( getAddToVolGrpPanelModel().addVolumesToSelectedVolumeGroups()){
			setDirty( cEvent.getTriggerContext() );
			getApplyButton().setEnabled( false );
		}else{
			getApplyButton().setEnabled( true );
		}
		LogUtilities.logExit(this, "onApply( CommandEvent cEvent )", "");
		// Always returns false, whatever the outcome of the add.
		return false;
	}

	/**
	 * 
	 * @param cEvent:
	 *            Command event fired.
	 * @return Returns the status of the Page.
	 */
	public boolean onCancel( CommandEvent cEvent ) throws ConsoleException {
		LogUtilities.logEntry(this, "onCancel( CommandEvent cEvent )", "");
		LogUtilities.logExit(this, "onCancel( CommandEvent cEvent )", "");
		// There is nothing to undo here, so this always returns true.
		return true;
	}

	/**
	 * The callback for the OK button
	 * 
	 * @param cEvent:
	 *            Command event fired.
	 * @return Returns the status of the Page.
	 */
	public boolean onOk( CommandEvent cEvent ) throws ConsoleException {
		LogUtilities.logEntry(this, "onOk( CommandEvent cEvent )", "");
		// We call onApply
		onApply(cEvent);
		LogUtilities.logExit(this, "onOk( CommandEvent cEvent )", "");
		// The model resets this flag at the start of every add, so a value left from an earlier
		// apply does not decide this result.
		if(getAddToVolGrpPanelModel().isISeriesMaxNrOfVolExceeded())
			return false;
		return true;
	}

	/**
	 * @param layout
	 */
	public void positionVolGrpTable(
			WGridLayout layout)
			throws ConsoleException {
		
		// Places the table in cell (0,0), spanning one column and one row and aligned left, which
		// matches the 1x1 grid set in configGlobalLayout.
		VolumeUtilities.positionComponentOnGridLayout(getVolGrpTable(),
				layout, 0, 0, 1, 1, "left");
	}
}
