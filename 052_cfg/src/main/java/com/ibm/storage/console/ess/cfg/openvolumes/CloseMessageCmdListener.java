/*
 * Handles a command event by passing it to the page it was built with, which closes its message
 * page.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.util.LogUtilities;

public class CloseMessageCmdListener implements ICommandListener {

	private EssPage essPage;

	public CloseMessageCmdListener(EssPage essPage) throws ConsoleException {
		// A null page is reported through LogUtilities.throwError with a fatal console exception
		// and is never stored.
		if (null == essPage)
			LogUtilities.throwError(this,
					"VolumeDeleteCmdListener( EssPage page, EssPageModel model )",
					new ConsoleException(ConsoleConstants.FATAL_ERROR,
							"Received NULL parameter"));
		else
			setEssPage(essPage);

	}
	/**
	 * Set the essPage.
	 * @param essPage - EssPage
	 */
	public void setEssPage(EssPage essPage) {
		this.essPage = essPage;
	}
	/**
	 * Return the message manager page.
	 * @return EssPage
	 */
	public EssPage getEssPage() {
		return this.essPage;
	}
	
	/**
	 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
	 */
	public void commandPerformed(CommandEvent cEvent) {
		LogUtilities.logEntry("MessageManagerCmdListener", "commandPerformed( CommandEvent cEvent )", "");
		
		// Delegates entirely to the page; the listener keeps no state besides that page reference.
		getEssPage().closeMessagePage( cEvent );

		LogUtilities.logExit("MessageManagerCmdListener", "commandPerformed( CommandEvent cEvent )", "");
	}
}
