/*
 * A form page on which every override does nothing: no favorites context and no container are
 * supplied, and apply, cancel and OK each return false without acting on the command event.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;

import java.util.Hashtable;

public class AttemptConnectionForm extends EssFormPage {

	public Hashtable getContextForFavorites() {
		return null;
	}

	public WContainer createContainer() throws ConsoleException {
		return null;
	}

	public boolean onApply(CommandEvent cEvent) throws ConsoleException {
		return false;
	}

	public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
		return false;
	}

	public boolean onOk(CommandEvent cEvent) throws ConsoleException {
		return false;
	}

}
