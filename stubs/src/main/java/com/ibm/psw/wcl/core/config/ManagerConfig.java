// Stand-in for the web component library: the settings of one manager of a facade (its id and scope id).
package com.ibm.psw.wcl.core.config;

public class ManagerConfig implements java.io.Serializable {
  private String refId;
  private String scopeId;

  public ManagerConfig(String refId) {
    this.refId = refId;
    this.scopeId = refId;
  }

  public String getRefId() { return refId; }
  public void setRefId(String refId) { this.refId = refId; }
  public String getScopeId() { return scopeId; }
  public void setScopeId(String scopeId) { this.scopeId = scopeId; }
}
