package com.ibm.storage.csm.system;

/**
* Command codes for configuration operations.
*/
public interface ConfigurationCommands 
{

  /**
   * Specifier for an operation on the name of the file specified on the 
   * command line
   */
  short FILE = 0;
  /**
   * Specifier for an operation in the user's configuration directory
   */
  short SESSION = 1;
  /**
   * Specifier for an operation on the server
   */
  short SERVER = 2;
  /**
   * This is the command to add a new device to the strorage pool
   */
  short DEVICE = 3;
  /**
   * This is the command to add a new cluster to the session.
   */
  short ADDCLUSTER = 4;
  /**
   * This is the command to add a new device to an exisiting server
   */
  short ADDDEVICETOSERVER = 5;
  /**
   * Short to set a servers status.
   */
  short SETSERVERSTATE = 6;
}
