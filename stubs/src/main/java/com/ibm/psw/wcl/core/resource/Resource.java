// Stand-in for the web component library: a resource (image, file) that pages point to by address.
package com.ibm.psw.wcl.core.resource;

public abstract class Resource implements java.io.Serializable {
  public abstract String getURL();
}
