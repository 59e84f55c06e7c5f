// Stand-in for the web component library: a resource named by its address.
package com.ibm.psw.wcl.core.resource;

public class UrlResource extends Resource {
  private final String url;

  public UrlResource(String url) {
    this.url = url;
  }

  @Override
  public String getURL() { return url; }
}
