/*
 * Registers the CoserverComm task server with the task engine at startup. InitClassRegistration
 * registers the class by name and turns any failure into an init exception. InitClassInstances
 * creates the default task from its properties resource only when the task id is not yet known,
 * and it logs a failure rather than throwing. The completion and termination hooks do nothing.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.syrerio.twg.engine.TWGDefaultTask;
import com.syrerio.twg.engine.TWGExtension;
import com.syrerio.twg.engine.TWGExtensionInitException;
import com.syrerio.twg.engine.TWGExtensionTermException;
import com.syrerio.twg.engine.TWGTask;

public class CoserverCommExtension extends TWGExtension {
	public CoserverCommExtension() {
		DMRASLogger.entryExit("CoserverCommExtension constructor");
	}
	
	public void InitClassRegistration() throws TWGExtensionInitException {
		DMRASLogger.entry("CoserverCommExtension class register");
		try {
			RegisterClass("com.ibm.storage.mdm.dm.inventory.CoserverComm");
		} catch (Exception e) {
			DMRASLogger.errorTrace(e);
			throw new TWGExtensionInitException(e.getMessage());
		}
		DMRASLogger.exit("CoserverCommExtension class register");
	}
	
	public void InitClassInstances() throws TWGExtensionInitException {
		DMRASLogger.entry("CoserverCommExtension class instance");
		// Guards against creating the task a second time when its id already exists.
		if (!TWGTask.isTaskID("MDM|CoserverComm")) {
			try {
				@SuppressWarnings("unused")
				TWGDefaultTask task = new TWGDefaultTask("com/ibm/storage/mdm/dm/inventory/CoserverComm.properties");
			} catch (Exception e) {
				DMRASLogger.errorTrace(e);
			}
		}
		DMRASLogger.exit("CoserverCommExtension class instance");
	}
	
	public void InitCompletion() throws TWGExtensionInitException {
		;
	}
	
	public void TermBegin() throws TWGExtensionTermException {
		;
	}
}
