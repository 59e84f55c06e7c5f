// Stand-in for the web component library: a selectable list whose entries can be changed; entries may be given as value and text.
package com.ibm.psw.wcl.core.form;

public class DefaultMutableListModel extends DefaultExtendedListModel implements IMutableListModel {
  public DefaultMutableListModel() {
  }

  public void addElement(String value, String text) {
    addElement(new Option(value, text));
  }
}
