package com.ibm.storage.fcm.gendev.functions;

/**
 * <p> 
 * Instances of the class <code>RollbackObject</code> contain individual 
 * rollback commands and methods to retrieve details of those commands.
 * </p>
 * @see GenericDeviceAdapterMain
 * @see FcmFunction
 */
public class RollbackObject {
   private String[] mRollbackCmd;
   private boolean mIsRemoteCmd;

   /**
    * Constructor for a local command
    * @param rbCmd
    */
   public RollbackObject(String [] rbCmd)
   {
      // The array is copied, so later changes to the caller's array do not alter the stored
      // command. A null array throws NullPointerException.
      mRollbackCmd = rbCmd.clone();
      mIsRemoteCmd = false;
   }

   /**
    * Alternative constructor
    * @param rbCmd
    * @param isRemote
    */
   public RollbackObject(String [] rbCmd, boolean isRemote)
   {
      mRollbackCmd = rbCmd.clone();
      mIsRemoteCmd = isRemote;
   }

   /**
    * Method for retrieval of the rollback command and its arguments
    * @return String array - command, command argument, ...
    */
   public String [] getCmd()
   {
      // This returns the internal array, so changes made by a caller alter the stored command.
      return mRollbackCmd;
   }

   /**
    * Method indicating whether the command is a remote command
    * @return true if execution happens on a remote system
    */
   public boolean isRemote()
   {
      return mIsRemoteCmd;
   }

}
