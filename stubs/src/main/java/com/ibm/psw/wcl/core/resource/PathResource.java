// Stand-in for the web component library: a resource named by its path.
package com.ibm.psw.wcl.core.resource;

public class PathResource extends Resource {
  private String path;

  public PathResource() {
  }

  public PathResource(String path) {
    this.path = path;
  }

  public String getPath() { return path; }
  public void setPath(String path) { this.path = path; }

  @Override
  public String getURL() { return path; }
}
