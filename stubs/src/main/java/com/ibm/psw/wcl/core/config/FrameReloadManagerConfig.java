// Stand-in for the web component library: the settings of a facade's FrameReloadManager.
package com.ibm.psw.wcl.core.config;

public class FrameReloadManagerConfig extends ManagerConfig {
  public FrameReloadManagerConfig(String refId) {
    super(refId);
  }
}
