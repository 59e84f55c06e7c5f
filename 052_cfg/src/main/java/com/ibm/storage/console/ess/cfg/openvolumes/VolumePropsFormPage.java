/*
 * Builds a general-properties page for one volume: a one-column grid with a nickname text entry
 * and a read-only properties table, each created on first use and cached in a field. All data
 * comes from the VolumePropsModel held in the inherited m_model. createContainer and refresh load
 * the entry's text from the model's nickname. Apply and OK write the entry text into the model's
 * volume, have the model submit it to the backend, then mark the trigger context dirty.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class VolumePropsFormPage extends EssFormPage{

	// GUI Components
	protected EssTable propsTable;

	private WGridLayout globalLayout;
	private WTextEntry volNicknameEntry;

	/**
	 * Always null, so this page offers no context for favorites.
	 */
	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
	 * Every configure and position method goes through this getter, so they all work on the one
	 * grid that createContainer returns.
	 */
	public WGridLayout getGlobalLayout() {
		if( null == globalLayout) {
			globalLayout = new WGridLayout();
		}

		return globalLayout;
	}

    /**
     * Built once, from whatever table model the page model holds at first call; every later call
     * returns this same table object.
     */
    public EssTable getPropsTable() throws ConsoleException {
        if (null == propsTable) {
			propsTable = EssUtilities.createPropsTable( getConsoleResource(), getVolumePropsModel().getPropsTableModel() );
        }
        return propsTable;
    }

	/**
	 * Only created here; its label, text and size are applied afterwards by
	 * configVolNicknameEntry.
	 */
	public WTextEntry getVolNicknameEntry() {

		if( null == volNicknameEntry ) {
			volNicknameEntry = PsUtilities.createTextEntry( "OSV_PROPS_NICKNAME_KEY", "", 16, false );
		}

		return volNicknameEntry;
	}

	/**
	 * Getter method.
	 * @return VolumePropsModel
	 */
	public VolumePropsModel getVolumePropsModel(){
		// Throws ClassCastException if the page was given a model of another type.
		return ( VolumePropsModel ) m_model;
	}

	public void configGlobalLayout() {
		getGlobalLayout().setColumnCount( 1 );
		getGlobalLayout().setRowCount( 3 );
		getGlobalLayout().setGap( 20 );
	}

	/**
	 * Re-reads the nickname from the model on every call, so text typed but not yet applied is
	 * overwritten.
	 */
	public void configVolNicknameEntry() {
		getVolNicknameEntry().setLabel( getString( "LAB_OSV_PROPS_NICKNAME_STR" ) );
		getVolNicknameEntry().setText( getVolumePropsModel().getVolumeNickname() );
		getVolNicknameEntry().setSize( 20 );
	}

	/**
	 * Configuration runs before positioning. Positioning the table builds it from the model, so
	 * its labels reflect the model's volume at this moment.
	 */
	public WContainer createContainer() throws ConsoleException {

		LogUtilities.logEntry( this, "createContainer(  )", "" );

		setButtonsType( 3 );
		setUserAssistanceText( "UAS_OSV_PROPS_GEN_PAGE_TAB_UA" );

		configGlobalLayout();
		configVolNicknameEntry();

		positionVolNicknameEntry( getGlobalLayout() );
		positionPropsTable( getGlobalLayout() );

		LogUtilities.logExit( this, "createContainer(  )", "" );

		return getGlobalLayout();
	}

	/**
	 * Callback that the framework calls when the user clicks apply.
	 *
	 * @param cEvent : CommandEvent
	 *
	 * @return false, the page stays open
	 */
	public boolean onApply( CommandEvent cEvent ) throws ConsoleException {

		LogUtilities.logEntry( this, "onApply( CommandEvent cEvent )", "" );

		// Only the in-memory volume in the model changes here; nothing reaches the backend until
		// the next line.
		getVolumePropsModel().setNickname( getVolNicknameEntry().getText() );
		LogUtilities.log( this, "onApply( CommandEvent cEvent )", "text = " + getVolNicknameEntry().getText() );
		// If submission fails the ConsoleException propagates, so setDirty is skipped and the
		// method returns nothing.
		getVolumePropsModel().submitVolumeOnBackend();
		setDirty( cEvent.getTriggerContext() );

		LogUtilities.logExit( this, "onApply( CommandEvent cEvent )", "" );

		return false;
	}

	/**
	 * callback that the framework calls when the user clicks cancel.
	 *
	 * @param cEvent : CommandEvent
	 *
	 * @return true, if this post can continue.
	 */
	public boolean onCancel( CommandEvent cEvent ) throws ConsoleException {

        // Only logs; text in the entry is not written to the model.
        LogUtilities.log( this, "onCancel( CommandEvent cEvent )", "" );

        return true;
	}

	/**
	 *
	 * callback that the framework calls when the user clicks ok
	 *
	 * @param cEvent : CommandEvent
	 *
	 * @return true, if this page can continue.
	 */
	public boolean onOk( CommandEvent cEvent ) throws ConsoleException {

		LogUtilities.logEntry( this, "onOk( CommandEvent cEvent )", "" );

		// OK reuses apply, so the nickname is written and submitted; an exception there propagates
		// and true is not returned.
		onApply( cEvent );

		LogUtilities.logExit( this, "onOk( CommandEvent cEvent )", "" );

		return true;
	}

	public void positionPropsTable( WGridLayout glayout ) throws ConsoleException {
		VolumeUtilities.positionComponentOnGridLayout( getPropsTable(), glayout, 1, 0, 1, 1, "left" );
	}

	public void positionVolNicknameEntry( WGridLayout glayout ) {
		VolumeUtilities.positionComponentOnGridLayout( getVolNicknameEntry(), glayout, 0, 0, 1, 1, "left" );
	}

	/**
	 * Only the nickname field is re-synced; the properties table is left as built.
	 */
	public void refresh() throws ConsoleException{

		LogUtilities.logEntry( this, "refresh(  )", "" );

		configVolNicknameEntry();

		LogUtilities.logExit( this, "refresh(  )", "" );

	}

}
