// Stand-in for the portal server API the console runs under in portlet mode (no portal runs here:
// these are the interfaces the portal implements, with the members the console calls).
package com.ibm.wps.util;

public interface ObjectID extends java.io.Serializable {
}
