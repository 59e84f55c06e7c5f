/*
 * Gathers the shared values that the command classes in this package use: the destination node
 * name, one command code per request type, and the return codes compared in their completion
 * handlers.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

public class DMCommandConstants {

  /**
   * Every command class shown passes this to SetDestinationAddress.
   */
  public static final String serviceNodeName   = "MDMServer";
  public static final String ServerCoServerSN = "DMCoServerComm";

  /**
   * Each Get/Set command class passes one of these codes to the Command constructor; the codes
   * must stay distinct.
   */
  public final static long GetDiscoveryPreferences =
      2112487425L;
  public final static long SetDiscoveryPreferences =
      2112487426L;
  public final static long GetMdmUserInfoCmd =
      2112487427L;
  public final static long SetMdmUserInfoCmd =
      2112487428L;
  public final static long GetMdmConfigurationCmd =
      2112487429L;
  public final static long SetMdmConfigurationCmd =
      2112487430L;
  public final static long GetMdmPropertyCommand =
      2112487431L;
  public final static long SetMdmPropertyCommand =
      2112487432L;
  public final static long GetMdmPropertyRawCommand =
      2112487444L;
  public final static long SetMdmPropertyRawCommand =
	  2112487445L;
  public final static long EncryptCommand =
      2112487446L;
  public final static long DecryptCommand =
      2112487447L;
  
  public final static long InventoryComplete = 
      2112487440L;
  
  public final static long SendEventToServerCommand = 
      2112487441L;
  
  public final static long GetMOAttributesCommand =
	      2112487442L;
  
  public final static long notifyServerCommand =
	      2112487443L;
  
  /**
   * CommandComplete handlers read the result only when ReturnCode equals RETURN_OKAY; the codes 10
   * and 11 that they set on read errors are not among these.
   */
  public final static long RETURN_OKAY =
      2112552961L;
  public final static long RETURN_UNRECOGNIZED_COMMAND_CODE =
      2112552962L;
  public final static long RETURN_FAILED =
      2112552963L;
}
