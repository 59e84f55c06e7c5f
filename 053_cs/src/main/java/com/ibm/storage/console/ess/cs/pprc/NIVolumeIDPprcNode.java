/*
 * Leaf tree node for one volume, holding its volume bean and resource bundle; it overrides
 * nothing, so all node behaviour comes from NodeBase.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;

public class NIVolumeIDPprcNode extends NodeBase
{

  private ConsoleResource consoleResource;

  public NIVolumeIDPprcNode(VolumeIDBean resource, ConsoleResource consoleResource)
  { super(resource);
    this.consoleResource = consoleResource;
  }

  //no children for volume nodes

}
