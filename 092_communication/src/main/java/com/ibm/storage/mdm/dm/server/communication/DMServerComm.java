/*
 * Static client that sends numbered commands over one shared ServiceNode, either to the
 * "DMCoServerComm" destination (inventory and event notices) or to "MDMServer" (properties,
 * encryption and managed object attributes). establishServiceNode must succeed before any send
 * method, since all of them use the static sn field. Synchronous sends check the reply's return
 * code against DMGetMOAttributes.RETURN_OKAY and read output parameter zero. Failures are printed
 * and turned into null or false rather than thrown.
 */
package com.ibm.storage.mdm.dm.server.communication;

import com.ibm.storage.mdm.dm.server.communication.command.DMGetMOAttributes;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeLocalImplFactory;
import com.syrerio.twg.libs.TWGStringArray;

import java.util.Hashtable;

public class DMServerComm {
	
	/**
	 * Shared connection used by every send method; it is replaced only inside the synchronized
	 * establishServiceNode.
	 */
	private static ServiceNode sn = null;
	/**
	 * Command identifier for notifyServer; like the other ids below, it is passed unchanged to the
	 * Command constructor.
	 */
	private static long notifyServerCommand = 0x7DEA0013;
	private static long InventoryCompleteCommand = 0x7DEA0010;
	private static long SendEventToServerCommand = 0x7DEA0011;
	/**
	 * Destination for the inventory-complete and event commands; the property and crypto commands
	 * address "MDMServer" instead.
	 */
	private static String DMServerSN = "DMCoServerComm";
	
	/**
	 * This field is not used by the send methods; every method builds its own local Command.
	 */
	private static Command cmd = null;
	
	public static final long GetMdmPropertyCommand			= 0x7DEA0007;
	private static final long GetMdmPropertyRawCommand		= 0x7DEA0014;
	private static final long SetMdmPropertyRawCommand		= 0x7DEA0015;
	private static final long EncryptCommand					= 0x7DEA0016;
	private static final long DecryptCommand					= 0x7DEA0017;
	
	/**
	 * Returns true at once while an existing node reports itself active. Otherwise it closes the
	 * old node, printing any error and carrying on, then builds and starts a new one. The snName,
	 * ip and port arguments are not read.
	 */
	public static synchronized boolean establishServiceNode(String snName, String ip, String port) {
		System.out.println("Establishing ServiceNode...");
		if (sn != null) {
			try {
				if (sn.IsActive()) {
					return true;
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			System.out.println("Service node connection is not active any longer.");
			try {
				System.out.println("Trying to close service node connection.");
				sn.Close();
			} catch (Exception e1) {
				System.out.println(e1.getMessage());
			}
			System.out.println("Service node has been closed.");
			System.out.println("Trying to re-establish.");
			// Clears the factory after closing so that a fresh local factory is installed below.
			sn.SetServiceNodeFactory(null);
		}
		try {
			// The factory is set before the new ServiceNode is constructed and created.
			sn.SetServiceNodeFactory(new ServiceNodeLocalImplFactory());
			sn = new ServiceNode();
			// A failed Create leaves sn pointing at the new, unstarted node and reports false.
			if (!sn.Create()) {
				return false;
			}
			sn.run();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * A null table or count skips sending without any message. The call is synchronous, but its
	 * return code is not checked.
	 */
	public static void sendInventoryCompleteCommand(String table, Integer count) {
		
		System.out.println("Sending command...");
		if (null == table || null == count) {
			return;
		}
		try {
			Command cmd = new Command(InventoryCompleteCommand);
			cmd.SetDestinationAddress(DMServerSN);
			// The receiver gets the table name first and the count second, so this order must be
			// kept.
			cmd.AddObjectAsInputParm(table);
			cmd.AddObjectAsInputParm(count);
			sn.SendCommand(cmd);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		System.out.println("Command sent...");
	}
	
	
	/**
	 * Severity is normally one of the DMEventConstants values. args must be non-null, because its
	 * length is read outside the try block.
	 */
	public static void sendEventToServer(String message, String[] args, short severity) {
		System.out.println("Sending event to server: " + message);
		Integer dmsevtSeverity = new Integer(severity);
		TWGStringArray dmsevtMsgArgs = new TWGStringArray();
		// An empty args array keeps the default empty TWGStringArray rather than wrapping a
		// zero-length array.
		if (args.length != 0)
			dmsevtMsgArgs = new TWGStringArray(args);
		try {
			Command cmd = new Command(SendEventToServerCommand);
			cmd.SetDestinationAddress(DMServerSN);
			cmd.AddObjectAsInputParm(message);
			cmd.AddObjectAsInputParm(dmsevtMsgArgs);
			cmd.AddObjectAsInputParm(dmsevtSeverity);
			// Sent asynchronously with no return-code check, so "Event sent" does not mean the
			// server accepted it.
			sn.SendAsynchCommand(cmd);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		System.out.println("Event sent");
	}
	
/**
 * DMGetMOAttributes supplies its own destination and the table name as input. On RETURN_OKAY the
 * Hashtable in output parameter zero is returned; any other code or an exception gives null.
 */
public static Hashtable sendDmGetMOAttributes(String tableName) {
		
        try {
            DMGetMOAttributes dmGetMOAttributesCmd = new DMGetMOAttributes(tableName);
			sn.SendCommand(dmGetMOAttributesCmd);
            if (dmGetMOAttributesCmd.ReturnCode() == DMGetMOAttributes.RETURN_OKAY) {
                return (Hashtable) dmGetMOAttributesCmd.GetObjectFromOutputParm(0);
            }
    	} catch (Exception e) {
        	System.out.println("Error with DmGetMOAttributes command");
        	return null;
	    }
		return null;
	}
	
	/**
	 * Same request pattern with no input parameters: the Hashtable comes from output parameter
	 * zero, and null means failure.
	 */
	public static Hashtable getMDMProperties() {
		Command cmd = new Command(GetMdmPropertyCommand);
		cmd.SetDestinationAddress("MDMServer");
		try {
			sn.SendCommand(cmd);
			if (cmd.ReturnCode() == DMGetMOAttributes.RETURN_OKAY) {
				return (Hashtable) cmd.GetObjectFromOutputParm(0);
			} else {
				System.out.println("Error retrieving properties. Error code: " + cmd.ReturnCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static Hashtable getMDMPropertiesRaw() {
		Command cmd = new Command(GetMdmPropertyRawCommand);
		cmd.SetDestinationAddress("MDMServer");
		try {
			sn.SendCommand(cmd);
			if (cmd.ReturnCode() == DMGetMOAttributes.RETURN_OKAY) {
				return (Hashtable) cmd.GetObjectFromOutputParm(0);
			} else {
				System.out.println("Error retrieving raw properties. Error code: " + cmd.ReturnCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * True only when the server's return code equals RETURN_OKAY; an exception or any other code
	 * gives false.
	 */
	public static boolean setMDMPropertiesRaw(Hashtable dmProperty) {
		Command cmd = new Command(SetMdmPropertyRawCommand);
		cmd.SetDestinationAddress("MDMServer");
		try {
			cmd.AddObjectAsInputParm(dmProperty);
			sn.SendCommand(cmd);
			if (cmd.ReturnCode() == DMGetMOAttributes.RETURN_OKAY) {
				return true;
			} else {
				System.out.println("Error sending raw properties. Error code: " + cmd.ReturnCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns the server's output string, or null when the return code is not okay or the send
	 * throws.
	 */
	public static String encrypt(String plaintext) {
		Command cmd = new Command(EncryptCommand);
		cmd.SetDestinationAddress("MDMServer");
		try {
			cmd.AddObjectAsInputParm(plaintext);
			sn.SendCommand(cmd);
			if (cmd.ReturnCode() == DMGetMOAttributes.RETURN_OKAY) {
				return (String) cmd.GetObjectFromOutputParm(0);			
			} else {
				System.out.println("Unable to encrypt plain text");
				System.out.println("Error code: " + cmd.ReturnCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String decrypt(String ciphertext) {
		Command cmd = new Command(DecryptCommand);
		cmd.SetDestinationAddress("MDMServer");
		try {
			cmd.AddObjectAsInputParm(ciphertext);
			sn.SendCommand(cmd);
			if (cmd.ReturnCode() == DMGetMOAttributes.RETURN_OKAY) {
				return (String) cmd.GetObjectFromOutputParm(0);			
			} else {
				// The ciphertext is echoed into the log on failure.
				System.out.println("Unable to decrypt encrypted text: <" + ciphertext + ">");
				System.out.println("Error code: " + cmd.ReturnCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * No destination address is set and no result is read; exceptions are only printed.
	 */
	public static void notifyServer() {
		
		Command cmd = new Command(notifyServerCommand);
		try {
			sn.SendAsynchCommand(cmd);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
