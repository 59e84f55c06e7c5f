/*
 * Adds a button to the open-volumes general tab that opens the volume status task for the volume
 * held by the advanced-operations model. The button and its command listener are each created on
 * first request and cached, so the button gets the listener only once. When pressed, the listener
 * reads the ESS id and volume id from the model at that moment and hands them to the page as
 * launch parameters.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class AdvOpsGeneralTab	
extends com.ibm.storage.console.ess.cfg.openvolumes.AdvOpsGeneralTab
{
	/**
	 * Cached instance, filled on the first call to getZVOLStateStatusCommandListener.
	 */
	private StateStatusCommandListener stateStatusCommandListener;

	private class StateStatusCommandListener implements ICommandListener {
			public void commandPerformed( CommandEvent cEvent ) {
				LogUtilities.logEntry(
						"StateStatusCommandListener",
						"commandPerformed( CommandEvent cEvent )",
						cEvent.getCommandName());
				// A ConsoleException from the launch is only logged, and the exit is still logged,
				// so a failed launch leaves the tab unchanged.
				try {
					Hashtable hTable = new Hashtable();
					hTable.put(
							"CURRENT_SELECTIONS_USR.ESSID", 
							getAdvOpsModel().getEssId() );
					hTable.put(
							"ZVOL_VOLUME_ID", 
							getAdvOpsModel().getVolumeId() );
					getPage().launchTaskInContext(
							cEvent,	
							"zseriesvolumes.VolumeStatusAdapter",
							hTable);	
				} catch (ConsoleException e) {
					LogUtilities.logError(
							"StateStatusCommandListener",
							"commandPerformed( CommandEvent cEvent )", 
							e);
				}
				LogUtilities.logExit(
						"StateStatusCommandListener",
						"commandPerformed( CommandEvent cEvent )",
						cEvent.getCommandName());
			}
	}

	
	public WButton getViewStateStatusButton() {
		// Lazy creation keeps one button per tab, so repeated calls do not add the listener again.
		if( null == viewStateStatusButton ) {
			viewStateStatusButton =
					PsUtilities.createButton( "", "", true );
			viewStateStatusButton.addCommandListener( 
					getZVOLStateStatusCommandListener() );
		}
		return viewStateStatusButton;
	}
	
	
	public StateStatusCommandListener getZVOLStateStatusCommandListener() {	    
		if( null == stateStatusCommandListener ) {
			stateStatusCommandListener = new StateStatusCommandListener();
		}
		return stateStatusCommandListener;
	}
	
	
	/**
	 * Creates the button if needed, then places it left-aligned on the given grid.
	 */
	public void positionViewStateStatusButton( WGridLayout layout ) {
		VolumeUtilities.positionComponentOnGridLayout( 
				getViewStateStatusButton(),
				layout,
				1,
				0,
				1,
				1, 	
				"left"
			);
	}
}
