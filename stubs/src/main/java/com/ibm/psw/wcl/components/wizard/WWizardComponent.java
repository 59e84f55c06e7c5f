// Stand-in for the web component library: one of the parts of a wizard (step list, step area, button bar).
package com.ibm.psw.wcl.components.wizard;

import com.ibm.psw.wcl.core.WContainer;

public class WWizardComponent extends WContainer {
  public WWizardComponent() {
  }
}
