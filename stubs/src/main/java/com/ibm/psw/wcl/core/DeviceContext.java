// Stand-in for the web component library: what is known of the browser of a request.
package com.ibm.psw.wcl.core;

public class DeviceContext {
  private final String userAgent;

  public DeviceContext(String userAgent) {
    this.userAgent = userAgent != null ? userAgent : "";
  }

  public String getUserAgent() { return userAgent; }

  public String getBrowserVendor() {
    if (userAgent.contains("MSIE") || userAgent.contains("Trident")) {
      return "Microsoft";
    }
    if (userAgent.contains("Mozilla")) {
      return "Netscape";
    }
    return "";
  }
}
