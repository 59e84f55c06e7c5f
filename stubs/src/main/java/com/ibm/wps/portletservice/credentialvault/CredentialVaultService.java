// Stand-in for the portal server API the console runs under in portlet mode (no portal runs here:
// these are the interfaces the portal implements, with the members the console calls).
package com.ibm.wps.portletservice.credentialvault;

import com.ibm.wps.util.ObjectID;
import java.util.Iterator;
import java.util.Map;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceException;

public interface CredentialVaultService extends PortletService {
  /** The slots (CredentialSlotConfig) the user of the request may use. */
  Iterator getAccessibleSlots(PortletRequest request) throws PortletServiceException;

  ObjectID getDefaultUserVaultSegmentId() throws PortletServiceException;

  CredentialSlotConfig createSlot(String resourceName, ObjectID segmentId, Map descriptions, Map keywords,
      int secretType, boolean active, boolean portletPrivate, PortletRequest request) throws PortletServiceException;

  void deleteSlot(String slotId) throws PortletServiceException;

  Object getCredential(String slotId, String type, Map config, PortletRequest request)
      throws PortletServiceException, CredentialSecretNotSetException;

  void setCredentialSecretUserPassword(String slotId, String userId, char[] password, PortletRequest request)
      throws PortletServiceException;
}
