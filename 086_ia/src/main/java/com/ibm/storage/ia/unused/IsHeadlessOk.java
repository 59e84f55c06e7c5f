package com.ibm.storage.ia.unused;

import com.zerog.ia.api.pub.CustomCodeRule;

import java.awt.GraphicsEnvironment;

/**
 * <code>IsHeadlessOk</code> return true if this is a silent install or if this
 * is a gui install and the GraphicsEnvironment.isHeadless() checks out.
 * 
 */
public class IsHeadlessOk extends CustomCodeRule {
	
  /* (non-Javadoc)
   * @see com.zerog.ia.api.pub.CustomCodeRule#evaluateRule()
   */
  @Override
  public boolean evaluateRule() {

    String ui = ruleProxy.substitute("$INSTALLER_UI$");
    if (!ui.equalsIgnoreCase("gui")){
      return true;
    } else if (GraphicsEnvironment.isHeadless()) {
      return false;
    } else {
      return true;
    }
  }	
  
}
