// Stand-in for the portal server API the console runs under in portlet mode (no portal runs here:
// these are the interfaces the portal implements, with the members the console calls).
package com.ibm.isc.api.services.tasks;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;

public interface LaunchService extends PortletService {
  PortletInstanceHandle getPortletInstanceHandle(PortletRequest request);
}
