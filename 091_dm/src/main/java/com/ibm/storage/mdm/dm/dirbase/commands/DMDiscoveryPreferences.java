/*
 * Carries discovery preferences as one serializable object: a Vector of directory agents and two
 * int settings. DmSetDiscoveryPreferencesCmd builds it from its arguments and sends it, and
 * DmGetDiscoveryPreferencesCmd reads it back from its output parameter.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

import java.io.Serializable;
import java.util.Vector;

public class DMDiscoveryPreferences
    implements Serializable
{
  private Vector directoryAgentList         = null;
  /**
   * The only constructor always overwrites these, so -1 remains only when a caller passes it.
   */
  private int presenceCheck                 = -1;
  private int autoDiscovery                 = -1;

  public DMDiscoveryPreferences(Vector agents, int presence, int auto)
  {
    directoryAgentList = agents;
    presenceCheck = presence;
    autoDiscovery = auto;
  }

  public int getAutoDiscovery()
  {
    return autoDiscovery;
  }
  public Vector getDirectoryAgentList()
  {
    return directoryAgentList;
  }
  public int getPresenceCheck()
  {
    return presenceCheck;
  }
  public void setAutoDiscovery(int auto)
  {
    autoDiscovery = auto;
  }
  public void setDirectoryAgentList(Vector vec)
  {
    directoryAgentList = vec;
  }
  public void setPresenceCheck(int presence)
  {
    presenceCheck = presence;
  }
}
