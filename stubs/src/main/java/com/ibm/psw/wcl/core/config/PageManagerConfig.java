// Stand-in for the web component library: the settings of a facade's PageManager.
package com.ibm.psw.wcl.core.config;

public class PageManagerConfig extends ManagerConfig {
  public PageManagerConfig(String refId) {
    super(refId);
  }
}
