// Stand-in for the web component library: a selectable list whose entries can be changed.
package com.ibm.psw.wcl.core.form;

public interface IMutableListModel extends IExtendedListModel {
  void addElement(Object element);
  void removeAllElements();
}
