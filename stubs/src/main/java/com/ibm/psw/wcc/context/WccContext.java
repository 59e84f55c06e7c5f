// Stand-in for the console container components built on the web component library: a task's named values.
package com.ibm.psw.wcc.context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WccContext implements IWccContext, java.io.Serializable {
  private final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

  public WccContext() {
  }

  public Object get(String key) { return key == null ? null : values.get(key); }

  public void put(String key, Object value) {
    if (value == null) {
      values.remove(key);
    } else {
      values.put(key, value);
    }
  }

  @Override
  public String toString() { return values.toString(); }
}
