// Stand-in for the web component library: the settings of a facade's ResLoaderManager.
package com.ibm.psw.wcl.core.config;

public class ResLoaderManagerConfig extends ManagerConfig {
  public ResLoaderManagerConfig(String refId) {
    super(refId);
  }
}
