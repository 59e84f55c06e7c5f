/*
 * Serializable set of getter and setter pairs for one path: ID, type, server location, state, and
 * source and target ports, the same fields that the path key and ESSPathLocal carry.
 */
package com.ibm.storage.hw.pathmgt.ess.websphere_deploy;

import java.io.Serializable;

public interface ESSPathBeanCacheEntry_68804ce1
  extends Serializable {

  public String getPathID();

  public void setPathID(String newPathID);

  public Integer getPathType();

  public void setPathType(Integer newPathType);

  public String getServerLocation();

  public void setServerLocation(String newServerLocation);

  public Integer getPathState();

  public void setPathState(Integer newPathState);

  /**
   * Ports are held as string arrays, matching what updatePath stores through ESSPathLocal.
   */
  public String[] getSourcePorts();

  public void setSourcePorts(String[] newSourcePorts);

  public String[] getTargetPorts();

  public void setTargetPorts(String[] newTargetPorts);

}
