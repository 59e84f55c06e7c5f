// Stand-in for the web component library: the base skin's style of a kind of component.
package com.ibm.psw.wcl.skins.base;

public class BaseMessageBoxStyleInfo extends BaseComponentStyleInfo {
  public BaseMessageBoxStyleInfo() {
  }
}
