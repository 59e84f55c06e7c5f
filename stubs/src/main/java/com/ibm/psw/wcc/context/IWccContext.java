// Stand-in for the console container components built on the web component library: the named values that describe a task (its id, label, address...).
package com.ibm.psw.wcc.context;

public interface IWccContext {
  Object get(String key);

  void put(String key, Object value);
}
