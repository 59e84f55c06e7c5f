/*
 * Frame that hosts the threshold properties dialog. The constructor creates
 * ThresholdPropertiesPanel and calls initPanel at once, so the dialog is built and shown during
 * construction. A ConsoleException from that call is logged and rethrown to the caller. The frame
 * has a fixed size of 400 by 300.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;

import java.awt.Dimension;

public class ThresholdPropertiesTaskFrame extends PMTaskFrame {

  public ThresholdPropertiesTaskFrame( ThresholdPropertiesBean  pfBean, ThresholdListBean listBean, MdmUserTaskManager parentUtm   ) throws ConsoleException{
  	String methodName = "ThresholdPropertiesTaskFrame( ThresholdPropertiesBean, ThresholdListBean, MdmUserTaskManager )";
  	Enter(methodName);
   m_panel = new ThresholdPropertiesPanel( pfBean, listBean, parentUtm);
   try{
   	 m_panel.initPanel();
   }catch(ConsoleException e){
   	 D(methodName, e);	
   	 throw e;
   }
   Exit(methodName);
  }

  public Dimension getFrameSize() {
    return new Dimension (400, 300);
  }
  public boolean panelInit() throws ConsoleException {
    return true;
  }

  protected MdmPanel getPanel() {
    return m_panel;
  }
  private ThresholdPropertiesPanel  m_panel  = null;
}
