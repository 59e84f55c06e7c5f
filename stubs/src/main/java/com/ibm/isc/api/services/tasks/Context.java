// Stand-in for the portal server API the console runs under in portlet mode: the named values a
// task page passes on (kept here in memory).
package com.ibm.isc.api.services.tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Context implements java.io.Serializable {
  private final Map<String, String> values = new ConcurrentHashMap<String, String>();

  public Context() {
  }

  public Iterator getContextKeys() { return new ArrayList<String>(values.keySet()).iterator(); }

  public String getContextValue(String key) { return values.get(key); }

  public void setContextValue(String key, String value) {
    if (value == null) {
      values.remove(key);
    } else {
      values.put(key, value);
    }
  }

  public void removeContext(String key) { values.remove(key); }
}
