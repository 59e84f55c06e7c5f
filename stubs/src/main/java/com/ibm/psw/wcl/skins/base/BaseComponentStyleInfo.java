// Stand-in for the web component library: the base skin's style of a kind of component.
package com.ibm.psw.wcl.skins.base;

import com.ibm.psw.wcl.core.skin.AStyleInfo;

public class BaseComponentStyleInfo extends AStyleInfo {
  public BaseComponentStyleInfo() {
  }
}
