/*
 * Holds the managed object factory for a task server and hands each subtask activation to that
 * factory to start a discovery pass. The factory is looked up in the constructor and, if that
 * lookup threw, again in serverActivate. serverActivate's result tells the task engine whether a
 * factory is held before subtaskActivate uses it.
 */
package com.ibm.storage.mdm.dm.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory;
import com.syrerio.twg.engine.TWGTask;
import com.syrerio.twg.engine.TWGTaskActivation;
import com.syrerio.twg.engine.TWGTaskServer;
import com.syrerio.twg.log.TWGRas;

/**
 * The task for running MDM Discovery Task.
 */
public class MDMDiscoveryTask implements TWGTaskServer {
	
	/**
	 * Stays null only while every lookup has thrown, which makes serverActivate return false.
	 */
	private DMManagedObjectFactory myfact = null;
	
	public MDMDiscoveryTask() {
		TWGRas.entry(DMConstants.getRasComponent(),"MDMDiscoveryTask: constructor");
		try {
			myfact = DMManagedObjectFactory.GetFactory();
			
		} catch (Exception e) {
			TWGRas.error(DMConstants.getRasComponent(),"Could not retrieve instance of Managed Object Factory");
		}
		TWGRas.exit(DMConstants.getRasComponent(),"MDMDiscoveryTask: constructor");
	}
	/* (non-Javadoc)
	 * @see com.syrerio.twg.engine.TWGTaskServer#serverActivate(com.syrerio.twg.engine.TWGTask)
	 */
	public boolean serverActivate(TWGTask task) {
		TWGRas.entry(DMConstants.getRasComponent(),"MDMDiscoveryTask: serverActivate()");
		// A factory already obtained in the constructor is reused, so the lookup is repeated only
		// after an earlier failure.
		if (myfact == null) {
			try {
				myfact = DMManagedObjectFactory.GetFactory();
			} catch (Exception e) {
				TWGRas.error(DMConstants.getRasComponent(),"Could not retrieve instance of Managed Object Factory");
			}
		}
		TWGRas.exit(DMConstants.getRasComponent(),"MDMDiscoveryTask: serverActivate()");
		return myfact != null;
	}
	/* (non-Javadoc)
	 * @see com.syrerio.twg.engine.TWGTaskServer#serverDeactivate()
	 */
	public void serverDeactivate() {

	}
	/* (non-Javadoc)
	 * @see com.syrerio.twg.engine.TWGTaskServer#subtaskActivate(com.syrerio.twg.engine.TWGTaskActivation)
	 */
	public int subtaskActivate(TWGTaskActivation activation) {
		// The activation is passed on unchanged, and the fixed value 2 is returned whenever
		// StartDiscoveryPass returns normally.
		myfact.StartDiscoveryPass(activation);
		
		return 2;
	}
	/* (non-Javadoc)
	 * @see com.syrerio.twg.engine.TWGTaskServer#subtaskDeactivate(com.syrerio.twg.engine.TWGTaskActivation)
	 */
	public void subtaskDeactivate(TWGTaskActivation activation) {

	}
	
	public void run() {
		
	}

}
