/*
 * Command that asks "MDMServer" for the attributes of the given name. It registers itself as its
 * own completion listener, so CommandComplete stores the reply's Hashtable, which getProperties
 * then returns. After that it notifies any outer listener. DMServerComm sends it synchronously and
 * reads output parameter zero directly.
 */
package com.ibm.storage.mdm.dm.server.communication.command;

import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandCompleteListener;

import java.util.Hashtable;

public class DMGetMOAttributes extends Command implements CommandCompleteListener {

	private CommandCompleteListener ccl;
	private Hashtable table;
    // command id for retrieving managed object attributes
	private static final int GetMOAttributesCommand 	= 0x7DEA0012;
    
    // name of the co-server
	public static final String serviceNodeName 			= "MDMServer";       
    
    // coserver return code for successful execution
    public static final long RETURN_OKAY                = 0x7DEB0001;            
    
    public DMGetMOAttributes(String LMIName) {
    	
        this(LMIName, null);
    }
    
    public DMGetMOAttributes(String LMIName, CommandCompleteListener ccl) {
    	super(GetMOAttributesCommand);
        this.SetDestinationAddress(serviceNodeName);
        this.setCommandCompleteListener(this);
        this.ccl = ccl;
        
        try {
            // If adding the name fails, the error is printed and the command is still built
            // without an input.
            this.AddObjectAsInputParm(LMIName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
    }
	
	/**
	 * Stays null until CommandComplete sees RETURN_OKAY.
	 */
	public Hashtable getProperties() {
		return table;
	}

	public void CommandComplete(Command cmd) {
		if (cmd.ReturnCode() == RETURN_OKAY) {
			try {
				table = (Hashtable) cmd.GetObjectFromOutputParm(0);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		if (ccl != null) {
			// Passes this command rather than cmd, so the outer listener can call getProperties.
			ccl.CommandComplete(this);
		}
	}
}
