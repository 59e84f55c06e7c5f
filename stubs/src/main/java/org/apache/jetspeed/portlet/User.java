// Stand-in for the portal server API the console runs under in portlet mode (no portal runs here:
// these are the interfaces the portal implements, with the members the console calls).
package org.apache.jetspeed.portlet;

public interface User {
  String getUserID();

  Object getAttribute(String name);

  void setAttribute(String name, Object value);
}
