/*
 * Shows a storage image's state as a single read-only text field. createContainer sets the help
 * text and button type, registers a refresh component and fills the field from the model's state
 * label. refresh asks the model to re-query the state over ESSNI and rewrites the same field. The
 * apply, cancel and OK handlers accept without doing anything.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class StorageImageStatusPage  extends EssFormPage
{

	public WBoxLayout getBoxLayout() {

		LogUtilities.logEntry(this, "getBoxLayout()", null);

		if ( null == this.boxLayout ) {
			this.boxLayout = new WBoxLayout();
		}
		LogUtilities.logExit(this, "getBoxLayout()", null);
		return boxLayout;
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssAbstractPage#getContextForFavorites()
	 */
	public Hashtable getContextForFavorites()
	{
		// Always returns null, so no favorites context is supplied.
		LogUtilities.logEntry(this, "getContextForFavorites()", null);

		Hashtable context = null;

		LogUtilities.logExit(this, "getContextForFavorites()", null);

		return context;
	}

	public StorageImageStatusModel getModel() {
		return (StorageImageStatusModel) m_model;
	}

	/** 
	 * Return the Refresh Component for this page. 
	 * 
	 * @return the refresh component 
	 */
	public WRefreshComponent getRefreshComp() {
		// The refresh component is created once and registered with the page at the moment it is
		// created.
		if ( null == refreshComp ) {
			refreshComp = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME" );
			this.setRefreshComponent( refreshComp );
		}
		return refreshComp;
	}

	public com.ibm.psw.wcl.core.form.WTextEntry getTxtEssState() {
		LogUtilities.logEntry(this, "getTxtEssState()", null);
		if ( null == txtEssState ) {
			txtEssState = PsUtilities.createTextEntry("LAB_STORAGE_IMAGE_STATUS_TXT_STATE", getString("LAB_STORAGE_IMAGE_STATUS_TXT_STATE"), 0, false);
		}
		LogUtilities.logExit(this, "getTxtEssState()", null);
		return txtEssState;
	}
	
	public WContainer createContainer() throws ConsoleException {

		LogUtilities.logEntry(this, "createContainer()", null);

		this.setUserAssistanceText("UAS_STORAGE_IMAGE_STATUS_UA");

		this.setButtonsType(1);
		this.getBoxLayout().setGap( 10 );

		setRefreshComponent( getRefreshComp() );
		// The model must already hold a state, normally set by populate; if it holds none, the
		// field shows the not-valid label.
		getTxtEssState().setText( this.getModel().getStateText() );
		getTxtEssState().setReadOnly( true );
		getBoxLayout().add( getTxtEssState() );

		LogUtilities.logExit(this, "createContainer()", null);

		return getBoxLayout();
	}

	/**
	 * Returning true accepts the action, since this page has nothing to apply.
	 */
	public boolean onApply(CommandEvent cEvent) throws ConsoleException {
		return true;
	}

	public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
		return true;
	}

	public boolean onOk(CommandEvent cEvent) throws ConsoleException {
		return true;
	}

	public void refresh()
		throws ConsoleException {
	    
		LogUtilities.logEntry(this, "refresh()", null);

		// The state is re-queried before the text is rebuilt; otherwise the field would show the
		// old state again.
		this.getModel().getEssStateFromESSNI();
		this.getTxtEssState().setText( this.getModel().getStateText() );

		LogUtilities.logExit(this, "refresh()", null);

	}

	private WBoxLayout boxLayout;
	private WRefreshComponent refreshComp = null;
	private WTextEntry txtEssState;

}
