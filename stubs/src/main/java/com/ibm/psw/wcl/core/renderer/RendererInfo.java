// Stand-in for the web component library: the kinds of markup a piece of output is meant for.
package com.ibm.psw.wcl.core.renderer;

public class RendererInfo {
  public static final int HTML_ALL = 1;
  public static final int XHTML_ALL = 2;

  private RendererInfo() {
  }
}
