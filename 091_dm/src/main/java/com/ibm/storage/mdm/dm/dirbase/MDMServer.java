/*
 * Runs a service-node command server. The constructor creates a node named MDMServer and registers
 * this object as its default listener. run() then blocks on this object's monitor until
 * serverDeactivate clears the shared static keepGoing flag and notifies, after which the node is
 * deregistered and closed. While it runs, CommandReceived dispatches each incoming command by its
 * numeric code to a private handler. Each handler reads input parameters, works through the
 * managed-object factory, adds output objects and sets a return code. Deactivation also calls a PM
 * shutdown proxy with credentials and endpoint taken from persisted properties, and stops the
 * co-server through a platform-specific WAS controller.
 */
package com.ibm.storage.mdm.dm.dirbase;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.dirbase.commands.DMConfiguration;
import com.ibm.storage.mdm.dm.dirbase.commands.DMDiscoveryPreferences;
import com.ibm.storage.mdm.dm.dirbase.commands.DMUserInfo;
import com.ibm.storage.mdm.dm.dirbase.commands.DmSetMdmPropertyCommand;
import com.ibm.storage.mdm.dm.dirbase.wasctrl.LinuxWASController;
import com.ibm.storage.mdm.dm.dirbase.wasctrl.WASController;
import com.ibm.storage.mdm.dm.dirbase.wasctrl.WinWASController;
import com.ibm.storage.mdm.dm.discovery.DMDirectoryAgent;
import com.ibm.storage.mdm.dm.discovery.DMManagedObject;
import com.ibm.storage.mdm.dm.proxy.PMStartupProxy;
import com.syrerio.twg.engine.TWGTask;
import com.syrerio.twg.engine.TWGTaskActivation;
import com.syrerio.twg.engine.TWGTaskServer;
import com.syrerio.twg.libs.BadServiceNodeImplException;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandReceivedListener;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;
import com.syrerio.twg.log.TWGRas;

import java.net.InetAddress;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * MDM Server. Sub-commands are received by the callback CommandReceived
 * and dispatched to the appropriate handler.
 * 
 */
@SuppressWarnings("unchecked")
public class MDMServer implements CommandReceivedListener, TWGTaskServer {
    /* Flag used to stop the run loop */
    private static boolean keepGoing = true;

    /**
     * Service node used for MDM server
     */
    private static ServiceNode sn = null;

    /** Factory used to access the MDM managed objects and properties */
    private DMManagedObjectFactory objectFactory = DMManagedObjectFactory.GetFactory();
    
    /** 
     * Returns a new MDMServer
     *
     */
    public MDMServer()
    {
        DMRASLogger.entry("MDMDiscoveryTask: constructor");
        Exception e = null;

        // Each of the three service-node exceptions is stored in e so that they share the single
        // failure path below. If Create() returns false, keepGoing also starts false, so run()
        // skips its wait and goes straight to closing.
        try {
            sn = new ServiceNode("MDMServer"); 
            // Registering this object as the node's default command listener is how incoming
            // commands reach CommandReceived.
            sn.RegisterDefaultCommandListener(this);
            // keepGoing and sn are static, so the outcome for the most recently constructed
            // instance governs the run loop of every instance.
            keepGoing = sn.Create();
            if (keepGoing) {
                DMRASLogger.debug(" MDMServer constructor Local service node created, name = " + sn.Name());
            } else {
                DMRASLogger.debug(" MDMServer constructor Local service node create failed.");
            }
        } catch (BadServiceNodeImplException e1) {
            DMRASLogger.error(" MDMServer constructor caught BadServiceNodeImplException " + e1);
            e = e1;
        } catch (ServiceNodeClosedException e2) {
            DMRASLogger.error("MDMServer constructor caught ServiceNodeClosedException " + e2);
            e = e2;
        } catch (ServiceNodeException e3) {
            DMRASLogger.error("MDMServer constructor caught ServiceNodeException " + e3);
            e = e3;
        }
        // Any caught exception forces keepGoing to false after logging, so a server whose node
        // could not be built never parks in run().
        if (e != null) {
            keepGoing = false;
            DMRASLogger.error("MDMServer constructor Exception encountered while creating service node");
            DMRASLogger.errorTrace(e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.syrerio.twg.engine.TWGTaskServer#serverActivate(com.syrerio.twg.engine.TWGTask)
     */
    public boolean serverActivate(TWGTask curtask) {
        DMRASLogger.debug("MDMServer.serverActivate()");
        // The task is bound to the same node name that the constructor gave the ServiceNode.
        curtask.setServiceNode("MDMServer");
        return true;
    }

    /* (non-Javadoc)
     * @see com.syrerio.twg.engine.TWGTaskServer#subtaskActivate(com.syrerio.twg.engine.TWGTaskActivation)
     */
    public int subtaskActivate(TWGTaskActivation taskActivation) {
        DMRASLogger.entryExit("MDMServer.subtaskActivate()");
        return 0;
    }

    /* (non-Javadoc)
     * @see com.syrerio.twg.engine.TWGTaskServer#subtaskDeactivate(com.syrerio.twg.engine.TWGTaskActivation)
     */
    public void subtaskDeactivate(TWGTaskActivation taskActivation) {
    
    }

    /* (non-Javadoc)
     * @see com.syrerio.twg.engine.TWGTaskServer#serverDeactivate()
     */
    public void serverDeactivate() {
        DMRASLogger.entryExit("Server deactivation received:");
        // The flag is cleared and notifyAll is called under the same monitor that run() waits on.
        // The waiting thread therefore wakes, rechecks keepGoing and leaves its loop. Because this
        // happens first, waking run() does not depend on the PM callback or the WAS stop
        // succeeding.
        synchronized (this) {
            keepGoing = false;
            DMRASLogger.debug("   keepGoing = " + keepGoing);
            this.notifyAll();
        }
        try {
            // fetch properties for DM PM callback call
            DMRASLogger.debug("Calling PM Proxy shutdown callback");

            // The credentials and the SOAP endpoint come from the persisted MDM properties. If any
            // step here throws, for example URL construction on a missing or malformed endpoint,
            // the catch below logs it and only the callback is skipped.
            Hashtable properties = (DMPersistentInfo.getPersistentInfoObject()).getMdmProperties();
            String superUserID = (String) properties.get("MDM.SuperUserID");
            String superUserPWD = (String) properties.get("MDM.SuperUserPassword");
            String endPoint = (String) properties.get("MDM.PM.SOAPAccessPoint");

            PMStartupProxy pmProxy = new PMStartupProxy(superUserID, superUserPWD);
            pmProxy.setEndPoint(new URL(endPoint));

            CmdResult result = pmProxy.shutDown();

            // A null result and any non-zero result type are both logged as errors. The message
            // key is logged only when a result object exists.
            if ((result == null) || (result.getResultType() != 0)) {
                DMRASLogger.error("PM shutdown callback returned an error:");
                DMRASLogger.error((result != null) ? result.getMsgKey() : "Return value is null");
            }
        } catch (Exception e) {
            DMRASLogger.error("PM shutdown callback returned an error:");
            DMRASLogger.errorTrace(e);
        }

        // The co-server is stopped after the PM callback whether or not the callback succeeded.
        shutdownWSAS();
        DMRASLogger.debug("   object notified, main loop should exit now");
    }

    /**
     * This method runs the MDM server until serverDeactivate is called.
     * Sub-commands are dispatched by the CommandReceived method.
     *  
     */
    public void run() {
        DMRASLogger.debug("MDMServer.run()");

        // Initialize TWGFW RAS
        TWGRas.initialize();

        // signal user
        DMRASLogger.debug("MDMServer.run() ready for subcommands...");

        // wait for shutdown signal
        DMRASLogger.debug("MDMServer.run() thread waiting...");
        // The while loop rechecks keepGoing after every wake-up. An interrupt or a spurious
        // wake-up therefore only logs and waits again, and the loop exits only once
        // serverDeactivate has cleared the flag.
        synchronized (this) {
            while( keepGoing ) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    DMRASLogger.error("MDMServer.run() InterruptedException encountered during wait.");
                }
            }
        }
        DMRASLogger.debug("MDMServer.run() thread wait finished");

        /*
         * Close the service node
         */
        if (sn != null) {
            // The listener is detached before Close. An exception from Close is caught and
            // printed, so execution still reaches the line that clears sn.
            sn.DeregisterDefaultCommandListener();
            try {
                sn.Close();
            } catch (ServiceNodeException e1) {
                DMRASLogger.debug("MDMServer.run() Exception encountered while closing service node");
                e1.printStackTrace();
            }
        }
        // sn is static, so clearing it here makes any later run() on any instance skip this close
        // block.
        sn = null;
        DMRASLogger.debug("MDMServer.run() exiting.");
    }

    /* (non-Javadoc)
     * @see com.syrerio.twg.libs.CommandReceivedListener#CommandReceived(com.syrerio.twg.libs.ServiceNode,
     *      com.syrerio.twg.libs.Command)
     */
    public boolean CommandReceived(com.syrerio.twg.libs.ServiceNode mySN, Command cmd) {
        DMRASLogger.entry("MDMServer.CommandReceived()   cmd=" + cmd);

        // Each recognised code maps to exactly one handler. One code is only logged as a co-server
        // liveness notice, and any other code gets an error return code set here. The method
        // returns true in every case, including for unknown codes.
        if (cmd.CommandCode() == 2112487425L) {
            handleGetDiscoveryPreferences(cmd);
        } else if (cmd.CommandCode() == 2112487426L) {
            handleSetDiscoveryPreferences(cmd);
        } else if (cmd.CommandCode() == 2112487427L) {
            handleGetMdmUserInfo(cmd);
        } else if (cmd.CommandCode() == 2112487428L) {
            handleSetMdmUserInfo(cmd);
        } else if (cmd.CommandCode() == 2112487429L) {
            handleGetMdmConfiguration(cmd);
        } else if (cmd.CommandCode() == 2112487430L) {
            handleSetMdmConfiguration(cmd);
        } else if (cmd.CommandCode() == 2112487431L) {
            handleGetMdmPropertyCommand(cmd);
        } else if (cmd.CommandCode() == 2112487432L) {
            handleSetMdmPropertyCommand(cmd);
        } else if (cmd.CommandCode() == 2112487444L) {
            handleGetMdmPropertyRawCommand(cmd);
        } else if (cmd.CommandCode() == 2112487445L) {
            handleSetMdmPropertyRawCommand(cmd);
        } else if (cmd.CommandCode() == 2112487446L) {
            handleEncryptCommand(cmd);
        } else if (cmd.CommandCode() == 2112487447L) {
            handleDecryptCommand(cmd);
        } else if (cmd.CommandCode() == 2112487442L) {
        	handleGetMOAttributesCommand(cmd);
        }
        else if (cmd.CommandCode() == 2112487443L) {
            // This notice sets no return code and does not complete the command.
            DMRASLogger.debug("Co-Server has notified it is alive");
        } else {
            DMRASLogger.error("Unexpected command code received:  " + cmd.CommandCode());
            cmd.SetReturnCode(2112552962L);
        }
        DMRASLogger.exit("MDMServer.CommandReceived()  finished");
        return true;
    }
    
    /**
     * Returns the attribute ids and values of the managed object with the given VPD
     * 
     * @param cmd
     */
    private void handleGetMOAttributesCommand(Command cmd)
    {
    	   DMRASLogger.entryH("MDMServer.handleGetMOAttributesCommand");  
    	    Hashtable ht = new Hashtable();
    	    String vpdInfo = null;
    	    
    	    try {
    	    	// Input parameter 0 is cast to a VPD string. If the read or the cast fails, the
    	    	// error code is set, the command is completed and the method returns early.
    	    	vpdInfo = (String)cmd.GetObjectFromInputParm(0);
    	    }
    	    catch (Exception e) {
    	    	DMRASLogger.error("Error trying to retrieve parameter");
    	    	DMRASLogger.errorTrace(e);
    	    	cmd.SetReturnCode(2112552963L);
    	    	cmd.CommandComplete();
    	    	return;
    	    }
    	    
    	    //we have a vpd info--compare it with those cached
    	    //find managed object for vpdInfo
    	    long moID = findMOIDByVPD(vpdInfo);
    	    // -1 is findMOIDByVPD's not-found value, which it also returns when the factory is
    	    // unavailable.
    	    if (moID == -1) {
    	    	DMRASLogger.error("Cannot find MOID for VPD: "+vpdInfo);
    	    	cmd.SetReturnCode(2112552963L);
    	    	cmd.CommandComplete();
    	    	return;
    	    }
    	    // The long id is narrowed back to int. It originated in an int array inside
    	    // findMOIDByVPD, so the cast loses nothing.
    	    DMManagedObject myObj = (DMManagedObject)DMManagedObject.getManagedObjectByID((int)moID);
    	    //now get object's attribute ids and their values
    	    String[] attributeIDs = myObj.getAttributeIDList();
    	    // Each attribute is rendered as a string in the default locale. A null value is stored
    	    // as an empty string because Hashtable rejects null values with a
    	    // NullPointerException.
    	    for (int i=0; i<attributeIDs.length; i++) {
    	    	String attrVal = myObj.getAttributeValueString(attributeIDs[i], Locale.getDefault());
    	    	if (attrVal == null) {
    	    		attrVal = new String();
    	    	}
    	    	ht.put(attributeIDs[i], attrVal);
    	    }
    	    
    	    // Add the object to the command
    	    try {
    	        // The whole map is returned as a single output parameter. For example, an object
    	        // with two attributes yields a Hashtable holding two id-to-string entries.
    	        cmd.AddObjectAsOutputParm((Object)ht);
    	    }
    	    catch (Exception e) {
    	        DMRASLogger.error("Error adding object as output parameter");
    	        DMRASLogger.errorTrace(e);
    	        cmd.SetReturnCode(2112552963L);
    	        cmd.CommandComplete();
    	        return;
    	    }
    	    
    	    // The success code is set only after every attribute has been collected and the output
    	    // has been added.
    	    cmd.SetReturnCode(2112552961L);
    	    cmd.CommandComplete();
    }
    
    /**
     * traverses the list of all managed objects searching for the one with VPD=vpdInfo
     * 
     * @param vpdInfo
     * @return -1 if nothing found, the object id otherwise
     */
    private long findMOIDByVPD(String vpdInfo)
    {
    	DMManagedObjectFactory factory = DMManagedObjectFactory.GetFactory();
    	if (factory == null) {
    		DMRASLogger.error("DMManagedObjectFactory is null");
    		return -1;
    	}
    	
    	// Walks the factory's managed-object ids, requested with argument true, in array order. It
    	// returns the first id whose VPD equals vpdInfo, so when VPDs are duplicated the earliest
    	// id in the array wins.
    	int[] moIDs = factory.getManagedObjectSetAsIds(true).GetValues();
    	
    	for (int i=0; i<moIDs.length; i++) {
    		DMManagedObject currObj = (DMManagedObject)DMManagedObject.getManagedObjectByID(moIDs[i]);
    		String moVPD = currObj.getVPDInfo();
    		// The match is exact and case-sensitive.
    		if (moVPD.equals(vpdInfo)) {
    			return moIDs[i];
    		}
    	}
    	
    	return -1;
    }
    
    /**
     * Set the MDM properties
     * 
     * @param cmd
     */
    private void handleSetMdmPropertyCommand(Command cmd) {
        DMRASLogger.entryH("MDMServer.handleSetMdmPropertyCommand");

        try {
            // extract properties list from SetMdmPropertyCommand
            Hashtable properties = (Hashtable) cmd.GetObjectFromInputParm(0);
            // The factory's boolean result chooses between the success and error codes. A failed
            // cast of parameter 0 to Hashtable, or an exception from the factory, also yields the
            // error code.
            if (objectFactory.setMdmProperties(properties)) {
                cmd.SetReturnCode(2112552961L);
            } else {
                cmd.SetReturnCode(2112552963L);
            }
        } catch (Exception e) {
            DMRASLogger.error("Exception thrown handling the SetMdmPropertyCommand");
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        // CommandComplete is reached on both the success and failure paths.
        cmd.CommandComplete();
        DMRASLogger.exitH("MDMServer.handleSetMdmPropertyCommand");
    }

    /**
     * Get the MDM properties
     * 
     * @param cmd
     */
    private void handleGetMdmPropertyCommand(Command cmd) {
        DMRASLogger.entryH("MDMServer.handleGetMdmPropertyCommand");

        try {
            // The output is added before the return code is set, so a failure while adding leaves
            // only the error code.
            cmd.AddObjectAsOutputParm(objectFactory.getMdmProperties());
            cmd.SetReturnCode(2112552961L);
        } catch (Exception e) {
            DMRASLogger.error("Exception in GetProperties");
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        cmd.CommandComplete();
        DMRASLogger.exitH("MDMServer.handleGetMdmPropertyCommand");
    }

    /**
     * SetMdmPropertyRawCommand
     * 
     * @param cmd
     */
    private void handleSetMdmPropertyRawCommand(Command cmd) {
        DMRASLogger.entryH("MDMServer.handleSetMdmPropertyRawCommand");
        try {
            // extract properties list from SetMdmPropertyRawCommand
            Hashtable properties = (Hashtable) cmd.GetObjectFromInputParm(0);
            
            // This follows the same flow as handleSetMdmPropertyCommand, but goes through the
            // factory's raw setter.
            if (objectFactory.setMdmPropertiesRaw(properties)) {
                cmd.SetReturnCode(2112552961L);
            } else {
                cmd.SetReturnCode(2112552963L);
            }
        } catch (Exception e) {
            DMRASLogger.error("Exception thrown handling the SetMdmPropertyRawCommand");
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        cmd.CommandComplete();
        DMRASLogger.exitH("MDMServer.handleSetMdmPropertyRawCommand");
    }

    /**
     * GetMdmPropertyRawCommand
     * 
     * @param cmd
     */
    private void handleGetMdmPropertyRawCommand(Command cmd) {
        DMRASLogger.entryH("MDMServer.handleGetMdmPropertyRawCommand");

        try {
            // This mirrors handleGetMdmPropertyCommand, but uses the factory's raw getter.
            cmd.AddObjectAsOutputParm(objectFactory.getMdmPropertiesRaw());
            cmd.SetReturnCode(2112552961L);
        } catch (Exception e) {
            DMRASLogger.error("Exception thrown handling the GetMdmPropertyRawCommand");
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        cmd.CommandComplete();
        DMRASLogger.exitH("MDMServer.handleGetMdmPropertyRawCommand");
    }

    /**
     * EncryptCommand
     * 
     * @param cmd
     */
    private void handleEncryptCommand(Command cmd) {
        DMRASLogger.entryH("MDMServer.handleEncryptCommand");

        String plain = null;
        String encrypted = null;
        try {
            // Input parameter 0 is cast to String and passed to the factory's encrypt. The result
            // becomes the single output parameter.
            plain = (String) cmd.GetObjectFromInputParm(0);
            encrypted = objectFactory.encrypt(plain);

            cmd.AddObjectAsOutputParm(encrypted);
            cmd.SetReturnCode(2112552961L);
        } catch (Exception e) {
            DMRASLogger.error("Exception thrown handling the EncryptCommand " + 
            		"encrypted=<" + encrypted + ">");
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        cmd.CommandComplete();
        DMRASLogger.exitH("MDMServer.handleEncryptCommand");
    }

    /**
     * DecryptCommand
     * 
     * @param cmd
     */
    private void handleDecryptCommand(Command cmd) {
        DMRASLogger.entryH("MDMServer.handleDecryptCommand");

        String decrypted = null;
        String encrypted = null;
        try {
            // Input parameter 0 is cast to String and passed to the factory's decrypt. The result
            // becomes the single output parameter.
            encrypted = (String) cmd.GetObjectFromInputParm(0);
            decrypted = objectFactory.decrypt(encrypted);

            cmd.AddObjectAsOutputParm(decrypted);
            cmd.SetReturnCode(2112552961L);
        } catch (Exception e) {
            DMRASLogger.error("Exception thrown handling the DecryptCommand " + 
            	    "encrypted=<" + encrypted + ">");
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        cmd.CommandComplete();
        DMRASLogger.exitH("MDMServer.handleDecryptCommand");
    }

    /**
     * Get the preferences in the Agent
     * 
     * @param cmd
     */
    private void handleGetDiscoveryPreferences(Command cmd) {
        DMRASLogger.entryH("MDMServer.handleGetDiscoveryPreferences()");

        try {
            // The presence-check setting, the auto-discovery setting and the directory agent array
            // are all read from the factory. They are packed into one DMDiscoveryPreferences
            // output object.
            int presence = objectFactory.getPresenceCheck();
            int autoDiscovery = objectFactory.getAutoDiscover();

            DMDirectoryAgent io[] = objectFactory.getDirectoryAgentList();

            // The array is copied into a Vector in the same order. For example, three agents give
            // a Vector of size three with indices 0 to 2.
            Vector list = new Vector(io.length);
            for (int i = 0; i < io.length; i++) {
                list.add(i, io[i]);
            }

            cmd.AddObjectAsOutputParm(new DMDiscoveryPreferences(list, presence, autoDiscovery));
            cmd.SetReturnCode(2112552961L);
        } catch (Exception e) {
            DMRASLogger.error("Exception in GetPreferences: " + e.getMessage());
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        cmd.CommandComplete();
        DMRASLogger.exitH("MDMServer.handleGetDiscoveryPreferences()");
    }

    /**
     * Set the preferences in the Agent
     * 
     * @param cmd
     */
    private void handleSetDiscoveryPreferences(Command cmd) {
        DMRASLogger.entryH("MDMServer.handleSetDiscoveryPreferences()");

        try {
            DMDiscoveryPreferences preferences = (DMDiscoveryPreferences) cmd.GetObjectFromInputParm(0);

            int presenceCheck = preferences.getPresenceCheck();
            int autoDiscovery = preferences.getAutoDiscovery();
            Vector list = preferences.getDirectoryAgentList();

            // -1 marks a setting to leave unchanged, and a null agent list likewise skips that
            // update, so a caller can change a single field. For example, presence 5,
            // auto-discovery -1 and a null list updates only the presence check.
            if (presenceCheck != -1) {
                objectFactory.setMDMPresenceCheck(presenceCheck);
            }
            if (autoDiscovery != -1) {
                objectFactory.setMDMAutoDiscover(autoDiscovery);
            }
            if (list != null) {
                objectFactory.setDirectoryAgentList(list);
            }
            cmd.SetReturnCode(2112552961L);
        } catch (Exception e) {
            DMRASLogger.error("Exception in GetPreferencesCalled: " + e.getMessage());
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        DMRASLogger.exitH("MDMServer.handleSetDiscoveryPreferences()");
    }

    /**
     * Get the MDM user name and password
     * 
     * @param cmd
     */
    private void handleGetMdmUserInfo(Command cmd) {
        DMRASLogger.entryH("MDMServer.handleGetMdmUserInfo()");

        try {
            // The current user name and password are read from the factory and returned together
            // as one DMUserInfo output object.
            String username = objectFactory.getMdmUname();
            String password = objectFactory.getMdmPass();

            DMUserInfo userInfo = new DMUserInfo(username, password);

            cmd.AddObjectAsOutputParm(userInfo);
            cmd.SetReturnCode(2112552961L);
        } catch (Exception e) {
            DMRASLogger.error("Exception in GetMdmUserInfoCalled: " + e.getMessage());
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        DMRASLogger.exitH("MDMServer.handleGetMdmUserInfo()");
    }

    /**
     * Set the MDM user name and password
     * 
     * @param cmd
     */
    private void handleSetMdmUserInfo(Command cmd) {
        DMRASLogger.entryH("MDMServer.handleSetMdmUserInfo()");
        String userName = null;
        String password = null;
        try {
            DMUserInfo userInfo = (DMUserInfo) cmd.GetObjectFromInputParm(0);
            userName = userInfo.getMdmUserName();
            password = userInfo.getMdmPassword();

            // Each non-null field is applied by its own setter call. Every call passes the name
            // and password read from the factory at that moment. When both fields are given, the
            // password call therefore reads the user name after the name update has already run.
            if (userName != null) {
                objectFactory.setMDMUname(objectFactory.getMdmUname(), objectFactory.getMdmPass(), userName);
            }
            if (password != null) {
                objectFactory.setMDMPass(objectFactory.getMdmUname(), objectFactory.getMdmPass(), password);
            }
            cmd.SetReturnCode(2112552961L);
        } catch (Exception e) {
            DMRASLogger.error("Exception in SetMdmUserInfo: " + e.getMessage());
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        
        // Forward the changed values as an asynchronous SetMdmPropertyCommand
        try {
            // set up the processing environment
            ServiceNode sn = new ServiceNode();
            // A local unnamed ServiceNode, which shadows the static field, sends the forwarded
            // change. If the cast of parameter 0 failed, userName and password are still null and
            // nothing is sent.
            Hashtable properties = new Hashtable();
            if (userName != null ) properties.put("MDM.SuperUserID", userName);
            if (password != null ) properties.put("MDM.SuperUserPassword", password);

            // Only a non-empty map is forwarded, and it is sent asynchronously, so this method
            // does not wait for the property command's result. For example, with only a new
            // password the map holds just MDM.SuperUserPassword.
            if (properties.keys().hasMoreElements())
                sn.SendAsynchCommand(new DmSetMdmPropertyCommand(properties));
        } catch (Exception e) {
            DMRASLogger.error("Exception caught creating SetMdmPropertyCommand");
            DMRASLogger.errorTrace(e);
        }
        
        DMRASLogger.exitH("MDMServer.handleSetMdmUserInfo()");
    }

    /**
     * Get the Co-Server configuration
     * 
     * @param cmd
     */
    private void handleGetMdmConfiguration(Command cmd) {
        DMRASLogger.entryH("MDMServer.handleGetMdmConfiguration()");

        try {
            DMConfiguration config = new DMConfiguration();

            /*
             * only the local host address is reported
             */
            String ipAddress = InetAddress.getLocalHost().getHostAddress();
            config.setCoserverSOAPURL("http://" + ipAddress + ":9080/DMCoserverSoap/servlet/rpcrouter");
            config.setCoserverIPAddress(ipAddress);

            cmd.AddObjectAsOutputParm(config);
            cmd.SetReturnCode(2112552961L);
        } catch (Exception e) {
            DMRASLogger.error("Exception in GetMdmConfiguration: " + e.getMessage());
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        DMRASLogger.exitH("MDMServer.handleGetMdmConfiguration()");
    }

    /**
     * Set the Co-Server configuration; only reports success
     * 
     * @param cmd
     */
    private void handleSetMdmConfiguration(Command cmd) {
        DMRASLogger.entryH("MDMServerhandle.handleSetMdmConfiguration()");
        try {

            cmd.SetReturnCode(2112552961L);
        } catch (Exception e) {
            DMRASLogger.error("Exception in SetMdmConfiguration: " + e.getMessage());
            DMRASLogger.errorTrace(e);
            cmd.SetReturnCode(2112552963L);
        }
        DMRASLogger.exitH("MDMServer.handleSetMdmConfiguration()");
    }

    /**
     * Stops the Co-Server.
     * 
     * @return boolean indicating whether the stop was successful
     */
    private boolean shutdownWSAS() {

        DMRASLogger.debugH("Trying to stop CoServer.");
        
        try {

            // The platform is chosen by whether os.name starts with "windows", ignoring case.
            // Every other name, including names shorter than seven characters, selects the Linux
            // controller.
            boolean onLinux = false;
            {
                String osName = System.getProperty("os.name");
                if ((osName.length() >= 7) && (osName.substring(0, 7).equalsIgnoreCase("Windows"))) {
                    DMRASLogger.debugH("Windows platform");
                } else {
                    onLinux = true;
                    DMRASLogger.debugH("Linux platform");
                }
            }

            // retrieve persistently stored information
            Hashtable properties = (DMPersistentInfo.getPersistentInfoObject()).getMdmProperties();
            // The WAS install directory read from the persisted properties is passed to whichever
            // controller is built.
            String wasInstallDir = (String) properties.get("MDM.WASInstallDir");
            
            // invoke the stopWAS command script
            int returnStatus = -1;
            WASController controller = null;
            
            DMManagedObjectFactory factory = DMManagedObjectFactory.GetFactory();
            String username = factory.getMdmUname();
            String password = factory.getMdmPass();
            
            String cellName = null;
            String serverName = "server1";
            
            if(onLinux) {
                controller = new LinuxWASController(wasInstallDir) ;
            }
            else { // all non Linux platforms
                controller = new WinWASController(wasInstallDir);
            }
            
            // This stops the server named server1. The controller's status is only logged, and the
            // boolean result reflects whether an exception was thrown, not that status.
            returnStatus = controller.stopWAS(
                    new String[] {
                        serverName
                    });
            DMRASLogger.debugH("WSAS stopServer script finished with return code: " + returnStatus);
        } catch( Exception e ) {
            DMRASLogger.error("WSAS failed to stop");
            DMRASLogger.errorTraceH(e);
            return false;
        }
        DMRASLogger.debugH("CoServer stopped successfully.");
        return true;
    }
}
