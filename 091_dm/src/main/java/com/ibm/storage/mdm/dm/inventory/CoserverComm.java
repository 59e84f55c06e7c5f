/*
 * Exposes a public service node that receives commands from the co-server and runs as a task
 * server until it is deactivated. The constructor creates the node, registers this object as its
 * default listener and makes the node public. CommandReceived handles two codes: one reports
 * inventory completion for a VPD, which is matched to a managed object and passed to
 * DMInvCollector; the other raises an event with the given key, parameters and severity. run
 * blocks until serverDeactivate clears the flag, then deregisters the listener and closes the
 * node.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.discovery.DMManagedObject;
import com.syrerio.twg.engine.TWGSetSvcNodePublicCmd;
import com.syrerio.twg.engine.TWGTask;
import com.syrerio.twg.engine.TWGTaskActivation;
import com.syrerio.twg.engine.TWGTaskServer;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandReceivedListener;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.TWGString;
import com.syrerio.twg.libs.TWGStringArray;

public class CoserverComm implements TWGTaskServer, CommandReceivedListener {
	
	/**
	 * Set by the constructor and cleared by run once the node is closed.
	 */
	private ServiceNode sn = null;
	
	/**
	 * Keeps run waiting; serverDeactivate clears it under the object lock and wakes run.
	 */
	private boolean cont = true;
	
	private static String SN_NAME = "DMCoServerComm";
	
	public CoserverComm() {
		DMRASLogger.entry("CoserverComm constructor");
		try {
			sn = new ServiceNode(SN_NAME);
			sn.RegisterDefaultCommandListener(this);
	        TWGSetSvcNodePublicCmd setpublic = new TWGSetSvcNodePublicCmd(SN_NAME);
	        boolean ret = sn.SendAsynchCommand(setpublic);
			DMRASLogger.debug("ServerTest TWGSetSvcNodePublicCmd returned: " + ret);
		} catch(Exception e) {
			DMRASLogger.error("Error: " + e.getMessage());
			DMRASLogger.errorTrace(e);
		}
		DMRASLogger.exit("CoserverComm constructor");
	}
	
	public boolean serverActivate(TWGTask cTask) {
		DMRASLogger.entryExit("CoserverComm serverActivate");
		// Ties the task to the node registered under SN_NAME.
		cTask.setServiceNode(SN_NAME);
		return true;
	}
	
	public void serverDeactivate() {
		DMRASLogger.entryExit("CoserverComm.serverDeactivate");
		synchronized(this) {
			cont = false;
			this.notifyAll();
		}
	}
	
	public int subtaskActivate(TWGTaskActivation cTaskActivation) {
		DMRASLogger.entryExit("CoserverComm.subtaskActivate");
		return 0;
	}
	
	public void subtaskDeactivate(TWGTaskActivation cTaskActivation) {
		DMRASLogger.entryExit("CoserverComm.subtaskDeactivate");
	}
	
	public boolean CommandReceived(ServiceNode from, Command theCommand) {
		DMRASLogger.entry("CoserverComm.CommandReceived");
		// inventory complete command
		if (theCommand.CommandCode() == 2112487440L) {
			try {
				// Input 0 is the VPD string and input 1 the Integer status; a value of the wrong
				// type raises ClassCastException, which the catch below logs.
				String vpd = (String)theCommand.GetObjectFromInputParm(0);
				Integer status = (Integer)theCommand.GetObjectFromInputParm(1);
				DMInvCollector collector = DMInvCollector.DMCollector;
				DMRASLogger.debug("InventoryCompleteCommand received");
				
				// The return code is set to 0 before the lookup, so the sender sees success even
				// when no managed object matches.
				theCommand.SetReturnCode(0);
				
				long moid = findMOIDByVPD(vpd);
				if (moid == -1) {
					DMRASLogger.error("Managed Object not found.");
				} else {
					// The completion time is taken here when the command is received, not supplied
					// by the sender.
					collector.inventoryComplete(moid, status, System.currentTimeMillis());
				}
			} catch (Exception e) {
				DMRASLogger.error("Exception thrown handling command " + theCommand.CommandCode());
				DMRASLogger.errorTrace(e);
			}
		// send event to server command
		} else if (theCommand.CommandCode() == 2112487441L) {
			DMRASLogger.debug("SendEventToServerCommand received");
			
			try {
				String eventKey = (String)theCommand.GetObjectFromInputParm(0);
				TWGStringArray stringArray = (TWGStringArray)theCommand.GetObjectFromInputParm(1);
				// Severity arrives as an Integer and is narrowed to short.
				short severity = ((Integer)theCommand.GetObjectFromInputParm(2)).shortValue();
				
				// Stays an empty array when no strings arrive, so the event then gets zero
				// parameters.
				TWGString[] parameters = new TWGString[0];
				
				if ( stringArray.getLength() != 0 ) {
					parameters = new TWGString[ stringArray.getLength() ];
					for ( int i = 0; i < stringArray.getLength(); i++ ) {
						parameters[ i ] = new TWGString( stringArray.getValueAt(i) );
					}
				}
				
				DMRASLogger.createEvent(eventKey, java.util.Locale.getDefault(), parameters, severity, DMRASLogger.MDM_EXTERNAL);
			} catch (Exception e) {
				DMRASLogger.error("Event command error");
				DMRASLogger.errorTrace(e);
			}
			
		} else {
			DMRASLogger.debugH("Command code " + theCommand.CommandCode() + " not recognized.");
		}
		// Every command, whether recognized or not, is reported as handled.
		return true;
	}
	
	private long findMOIDByVPD(String pVPD) {
		DMManagedObjectFactory factory = DMManagedObjectFactory.GetFactory();
		if (factory == null) {
			DMRASLogger.error("DMManagedObjectFactory is null");
			return -1;
		}
		// Scans the ids from getManagedObjectSetAsIds(true) in order and returns the first one
		// whose VPD equals the given one; -1 means there was no match or no factory.
		int moids[] = (factory.getManagedObjectSetAsIds(true)).GetValues();
		
		for (int j=0; j < moids.length; ++j) {
			DMManagedObject moItem = (DMManagedObject)DMManagedObject.getManagedObjectByID(moids[j]);
			String vpd = moItem.getVPDInfo();
			if (vpd.equals(pVPD)) {
				return moids[j];
			}
		}
		
		return -1;
	}
	
	public void run() {
		DMRASLogger.entry("CoserverComm.run()");
		
		// The flag is checked again inside the lock so that a deactivate that ran before the wait
		// is not missed; an interrupt is only logged, and the loop continues.
		while (cont) {
            synchronized(this) {
                try { if (cont) this.wait(); } catch(InterruptedException e) { DMRASLogger.errorTrace(e); }
            }
		}
		
		// Runs only after deactivation: the listener is removed before the node closes, and a
		// failure to close is only logged.
		sn.DeregisterDefaultCommandListener();
		try {
			sn.Close();
		} catch (Exception e) {
			DMRASLogger.errorTrace(e);
		}
		sn = null;
	}
}
