// Stand-in for the web component library: one choice of a list (value sent, text shown).
package com.ibm.psw.wcl.core.form;

public class Option implements java.io.Serializable {
  private final String value;
  private final String text;

  public Option(String value, String text) {
    this.value = value;
    this.text = text;
  }

  public String getValue() { return value; }
  public String getText() { return text; }

  @Override
  public String toString() { return text; }
}
