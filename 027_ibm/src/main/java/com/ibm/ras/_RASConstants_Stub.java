/*
 * RMI-IIOP client stub for RASConstants; _ids reports its one CORBA repository ID.
 */
package com.ibm.ras;

import java.rmi.Remote;

import javax.rmi.CORBA.Stub;

public class _RASConstants_Stub extends Stub implements RASConstants, Remote
{
  private static final String[] _type_ids = {
    "RMI:com.ibm.ras.RASConstants:0000000000000000"
  };

  public String[] _ids()
  {
    return _type_ids;
  }
}
