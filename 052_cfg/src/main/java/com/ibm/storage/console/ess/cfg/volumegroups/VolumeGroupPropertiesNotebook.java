/*
 * Builds a notebook page with a single volume group properties tab and writes the user's edits to
 * the storage system on apply. create initialises the notebook, adds the tab by its class name and
 * wraps it in a vertical layout. applyNotebook lets the base class run the tabs' apply first and
 * only then calls modifyVolumeGroup on the model. This order puts the tab's nickname into the
 * group before the group is sent.
 */
package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class VolumeGroupPropertiesNotebook extends EssNotebookPage {
	public Hashtable getContextForFavorites() {
		return null;
	}
	
	public VolumeGroupPropertiesModel getModel(){
		// The cast expects the base class's m_model to be a VolumeGroupPropertiesModel.
		return (VolumeGroupPropertiesModel)m_model;
	}
	 
	public boolean applyNotebook( CommandEvent ev ) throws ConsoleException {
		LogUtilities.logEntry( this, "applyNotebook", "(CommandEvent)");
		
		boolean result = super.applyNotebook( ev );
		// The group is sent only when the base apply returned true; that same result is returned
		// to the caller.
		if ( result ){
			getModel().modifyVolumeGroup();
			setDirty( ev.getTriggerContext() );
		}
		
		LogUtilities.logExit( this, "applyNotebook", "(CommandEvent)");
		return result;
	}

	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry( this, "create()", null);
		// A notebook with a single properties tab.
		WBoxLayout boxLayout = new WBoxLayout("vertical");

		// initNotebook has to run before addTab and getNotebook use the notebook.
		initNotebook();
		addTab( "com.ibm.storage.console.ess.cfg.volumegroups.VolumeGroupPropertiesTab" );

		boxLayout.add( getNotebook() );
		
		LogUtilities.logExit( this, "create()", null);
		return boxLayout;
	}	
}
