// Stand-in for the web component library: a store of named values an application supplies in place of the session.
package com.ibm.psw.wcl.core.scope.custom;

import java.util.Enumeration;

public interface ICustomScope {
  Object getAttribute(String name);
  void setAttribute(String name, Object data);
  void removeAttribute(String name);
  Enumeration getAttributeNames();
  boolean containsAttribute(String name);
  boolean isEnabled();
}
