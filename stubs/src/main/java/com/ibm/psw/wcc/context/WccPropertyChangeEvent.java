// Stand-in for the console container components built on the web component library: a property change whose values are task contexts.
package com.ibm.psw.wcc.context;

public class WccPropertyChangeEvent extends java.beans.PropertyChangeEvent {
  public WccPropertyChangeEvent(Object source, String propertyName, Object oldValue, Object newValue) {
    super(source, propertyName, oldValue, newValue);
  }
}
