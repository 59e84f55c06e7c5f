// Stand-in for the web component library: told when a user adds an entry to an editable list.
package com.ibm.psw.wcl.core.form;

public interface IEditListener extends java.util.EventListener {
  void itemAdded(EditEvent event);
}
