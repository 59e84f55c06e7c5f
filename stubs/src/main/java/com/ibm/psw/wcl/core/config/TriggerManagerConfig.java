// Stand-in for the web component library: the settings of a facade's trigger manager: the path the pages' addresses
// start with.
package com.ibm.psw.wcl.core.config;

public class TriggerManagerConfig extends ManagerConfig {
  private String path;

  public TriggerManagerConfig(String refId, String path) {
    super(refId);
    this.path = path;
  }

  public String getPath() { return path; }
  public void setPath(String path) { this.path = path; }
}
