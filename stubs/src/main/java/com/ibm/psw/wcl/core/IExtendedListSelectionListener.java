// Stand-in for the web component library: told when the selection of a list or table model changes.
package com.ibm.psw.wcl.core;

public interface IExtendedListSelectionListener extends java.util.EventListener {
  void valueChanged(ExtendedListSelectionEvent event);
}
