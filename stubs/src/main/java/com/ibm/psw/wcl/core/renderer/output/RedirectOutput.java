// Stand-in for the web component library: the answer is another page, reached by a redirect to its address.
package com.ibm.psw.wcl.core.renderer.output;

public class RedirectOutput implements IOutput {
  private final String url;

  public RedirectOutput(String url) {
    this.url = url;
  }

  public String getURL() { return url; }

  public String getMarkup() { return ""; }
}
