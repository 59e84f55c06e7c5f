// Stand-in for the portal server API the console runs under in portlet mode (no portal runs here:
// these are the interfaces the portal implements, with the members the console calls).
package com.ibm.isc.api.services.tasks;

public interface PageHandle extends java.io.Serializable {
}
