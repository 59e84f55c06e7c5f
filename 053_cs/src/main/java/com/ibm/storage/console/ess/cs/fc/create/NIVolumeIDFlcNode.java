/*
 * Tree node whose resource is one VolumeIDBean, created by NIVolumeGroupIDFlcNode for each listed
 * volume; it also keeps the ConsoleResource it is given.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;

public class NIVolumeIDFlcNode extends NodeBase {
  
  private ConsoleResource consoleResource;
  
  public NIVolumeIDFlcNode( VolumeIDBean resource, ConsoleResource consoleResource ) {
    super( resource );
    this.consoleResource = consoleResource;
  }
}
