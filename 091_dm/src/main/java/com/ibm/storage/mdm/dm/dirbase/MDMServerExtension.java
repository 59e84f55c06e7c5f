/*
 * Plugs the MDM server into the task engine as an extension. At class-registration time it
 * registers MDMServer by name and turns a missing class into an init exception. At instance time
 * it creates the default task from a properties resource, unless a task with that ID already
 * exists. The remaining lifecycle hooks only log.
 */
package com.ibm.storage.mdm.dm.dirbase;

import com.syrerio.twg.engine.TWGDefaultTask;
import com.syrerio.twg.engine.TWGExtension;
import com.syrerio.twg.engine.TWGExtensionInitException;
import com.syrerio.twg.engine.TWGExtensionTermException;
import com.syrerio.twg.engine.TWGTask;
import com.syrerio.twg.engine.TWGTaskCreationException;

/**
 * MDM Server Extension
 * Registers the MDM server class and creates its default task
 *
 */
public class MDMServerExtension extends TWGExtension {

	public MDMServerExtension() {
		DMRASLogger.entryExit("MDMServerExtension constructor");
	}
	
	public void InitClassRegistration() throws TWGExtensionInitException {
		DMRASLogger.entry("MDMServerExtension.InitClassRegistration");
		String className = "";
		try {
			// The name is assigned inside the try so that the catch can include it in the init
			// exception's message.
			className = "com.ibm.storage.mdm.dm.dirbase.MDMServer";
			RegisterClass(className);
		} catch (ClassNotFoundException e) {
			DMRASLogger.error("MDMServerExtension.InitClassRegistration: Class Not Found Exception thrown");
			throw new TWGExtensionInitException("Class '" + className + "' not found: " + e);
		}
		DMRASLogger.exit("MDMServerExtension.InitClassRegistration");
	}	
	
	public void InitClassInstances() throws TWGExtensionInitException {
		DMRASLogger.entry("MDMServerExtension.InitClassInstances");
		TWGDefaultTask newGuy = null;
		boolean Error = false;
		// The task is created only when no task with this ID exists yet, so repeated
		// initialisation does not create a second one. A creation failure is recorded and rethrown
		// as an init exception after this check.
		if ( ! TWGTask.isTaskID("IBM|MDMServer") ) {
			try {
				newGuy = new TWGDefaultTask("com/ibm/storage/mdm/dm/dirbase/DMServerExtension.properties");
			} catch (TWGTaskCreationException e) {
				DMRASLogger.error("MDMServerExtension.InitClassInstances");
				Error = true;
			}
		} 
		if( Error ) {
			throw new TWGExtensionInitException("error creating TWGDefaultTask(s)");
		}
		DMRASLogger.exit("MDMServerExtension.InitClassInstances");
	}
	
	public void InitCompletion() throws TWGExtensionInitException {
		DMRASLogger.entryExit("MDMServerExtension.InitCompletion");
	}
	
	public void TermBegin() throws TWGExtensionTermException {
		DMRASLogger.entryExit("MDMServerExtension.TermBegin");
	}
	
	public void TermComplete() throws TWGExtensionTermException {
		DMRASLogger.entryExit("MDMServerExtension.TermBegin");
	}

}
