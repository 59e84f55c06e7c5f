// Stand-in for the web component library: a piece of markup.
package com.ibm.psw.wcl.core.renderer.output;

public class MarkupOutput implements IOutput {
  private final String markup;

  public MarkupOutput(String markup) {
    this.markup = markup;
  }

  public String getMarkup() { return markup; }

  @Override
  public String toString() { return markup; }
}
