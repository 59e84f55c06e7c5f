// Stand-in for the portal server API the console runs under in portlet mode (no portal runs here:
// these are the interfaces the portal implements, with the members the console calls).
package org.apache.jetspeed.portlet;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceException;

public interface PortletContext {
  PortletService getService(Class service) throws PortletServiceException;

  String getRealPath(String path);
}
