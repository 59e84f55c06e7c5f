/*
 * Defines the collection task status window as a fixed 800 by 400 frame whose one panel, an
 * ICStatusPanel, is created in panelInit and returned by getPanel.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPanel;

import java.awt.Dimension;

/**
 * Task for Collection Tasks Status functionality<br>
 * 
 */
public class ICStatusTaskFrame extends DmTask {

  public Dimension getFrameSize() {
    return new Dimension(800, 400);
  }
  
  public boolean panelInit() throws ConsoleException {
    m_panel = new ICStatusPanel();
    return true;
  }

  /**
   * Returns null until panelInit has run.
   */
  protected MdmPanel getPanel() {
    return m_panel;
  }
  
  private ICStatusPanel m_panel = null;

}
