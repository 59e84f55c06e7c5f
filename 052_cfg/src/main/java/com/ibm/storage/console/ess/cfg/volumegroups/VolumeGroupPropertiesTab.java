/*
 * Lays out the properties tab: a nickname text field above a paged table of the host types that
 * access the group. Both widgets are created on first use and cached. The nickname field takes its
 * text from the model when it is built and again on refresh. The host types table shares the
 * model's table model, so it shows what populate filled. apply copies the field text into the
 * model, whose length check can reject it; the notebook then sends the group.
 */
package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.hosts.HostTypesTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class VolumeGroupPropertiesTab extends EssNotebookTab{
	/**
	 * Current Volume Group Notebook nickname entry id.
	 */	
	private final static String NICKNAME_FIELD_ID = "OSVG_PROPERTIES_NICKNAME";
	/**
	 * Volume Group Nickname Maximum Length
	 */
	private final static int NICKNAME_MAX_LENGTH = 16;
	EssTable m_hostTypesTable=null;
	WTextEntry m_nicknameTextEntry=null;
	  
	public boolean apply( CommandEvent ev ) throws ConsoleException {
		LogUtilities.logEntry( this, "apply", "(CommandEvent)");
		// Always returns true; a rejected nickname stops apply through the ConsoleException raised
		// by the model.
		getNotebookPage().getModel().setVolumeGroupNickname( getNicknameField().getText() );
		LogUtilities.logExit( this, "apply", "(CommandEvent)");
		return true;
	}
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry( this, "create", "( triggerContext )");
		
		// The tab text is the resolved string, while setNotebookTabTitle gets the resource key
		// itself.
		setTabText( getPage().getString("LAB_OSVG_NOTEBOOK_TAB_TITLE") );
		setNotebookTabTitle( "LAB_OSVG_NOTEBOOK_TAB_TITLE" );
		setUserAssistanceText( "UAS_OSVG_LABEL_PROPERTIES_TAB_USER_INSTRUCTION" );
		    
		WBoxLayout tabLayout = new WBoxLayout( "vertical" );
		tabLayout.setGap( 10 );
		tabLayout.add( getNicknameField() );
		
		WBoxLayout tableLayout = new WBoxLayout( "vertical" );
		tableLayout.add( PsUtilities.createTextComponent( getPage().getString("LAB_OSVG_ACCESSED_BY_HOST_TYPES")  ));
		
		tableLayout.add( getHostTypesTable() );
		tabLayout.add( tableLayout );
		
		LogUtilities.logExit( this, "create", "( triggerContext )");
		return tabLayout;
	}
	public void refresh() {
		// The nickname can be null when no group has been loaded.
		String nickname = getNotebookPage().getModel().getVolumeGroupNickname();
		getNicknameField().setText( nickname );
	}
	
	protected EssTable getHostTypesTable() throws ConsoleException{
		if ( null == m_hostTypesTable ){
			// Reuses the model's cached table model, so this table and populate work on the same
			// instance.
			HostTypesTableModel model = getNotebookPage().getModel().getHostTypesTableModel();

			int features = 12;
					
			m_hostTypesTable = new EssTable( model, features, null, getNotebookPage().getLocale(), getPage().getConsole() );
			// Shows 10 rows per page.
			m_hostTypesTable.setRowsPerPage( 10 );
			m_hostTypesTable.setSelectionMode( -1 );
		}
		return m_hostTypesTable;
	}
	
	/**
	 * Returns Nickname WTextEntry component.
	 * @return WTextEntry nicknameTextEntry.
	 */
	protected WTextEntry getNicknameField(){
		// Built only once; after that, new text from the model reaches the field only through
		// refresh.
		if ( null == m_nicknameTextEntry ){
			m_nicknameTextEntry = PsUtilities.createTextEntry( NICKNAME_FIELD_ID,  getNotebookPage().getString("LAB_OSVG_NICKNAME" ),
					VolumeGroupPropertiesTab.NICKNAME_MAX_LENGTH, true);
			// The required validator makes an empty field fail before apply reaches the model.
			m_nicknameTextEntry.addValidator( PsUtilities.getMessageRequiredValidator(this)  );
			m_nicknameTextEntry.setText( getNotebookPage().getModel().getVolumeGroupNickname() );
		}

		return m_nicknameTextEntry;
	}
	
	private VolumeGroupPropertiesNotebook getNotebookPage(){
		// The cast expects this tab to be hosted by a VolumeGroupPropertiesNotebook.
		return (VolumeGroupPropertiesNotebook)getPage();
	}
}
