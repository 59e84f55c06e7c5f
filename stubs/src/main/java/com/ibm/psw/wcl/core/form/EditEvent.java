// Stand-in for the web component library: an entry a user added to an editable list.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;

public class EditEvent extends java.util.EventObject {
  private final Object item;
  private final transient TriggerContext triggerContext;

  public EditEvent(Object source, TriggerContext triggerContext, Object item) {
    super(source);
    this.triggerContext = triggerContext;
    this.item = item;
  }

  public Object getItem() { return item; }
  public TriggerContext getTriggerContext() { return triggerContext; }
}
