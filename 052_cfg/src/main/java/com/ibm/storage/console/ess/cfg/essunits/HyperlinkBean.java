/*
 * Holds a link as a display text and a target string; the one-argument constructor uses the same
 * string for both, and both default to empty.
 */
package com.ibm.storage.console.ess.cfg.essunits;

public class HyperlinkBean {
  
  public HyperlinkBean(String info) {
    setUrl(info);
    setText(info);
  }

  public HyperlinkBean(String url, String txt) {
    setUrl(url);
    setText(txt);
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getText() {
    return this.text;
  }

  public void setUrl(String address) {
    this.url = address;
  }

  public String getUrl() {
    return this.url;
  }

  private String text = "";

  private String url = "";

}
