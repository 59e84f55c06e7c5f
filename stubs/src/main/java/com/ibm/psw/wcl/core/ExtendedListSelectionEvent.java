// Stand-in for the web component library: a change of the entries selected in a list or table model.
package com.ibm.psw.wcl.core;

public class ExtendedListSelectionEvent extends java.util.EventObject {
  private final int firstIndex;
  private final int lastIndex;
  private final transient TriggerContext context;

  public ExtendedListSelectionEvent(Object source, int firstIndex, int lastIndex, TriggerContext context) {
    super(source);
    this.firstIndex = firstIndex;
    this.lastIndex = lastIndex;
    this.context = context;
  }

  public int getFirstIndex() { return firstIndex; }
  public int getLastIndex() { return lastIndex; }
  public TriggerContext getContext() { return context; }
}
