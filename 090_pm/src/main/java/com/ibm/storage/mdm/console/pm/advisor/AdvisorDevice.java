package com.ibm.storage.mdm.console.pm.advisor;

import com.ibm.storage.mdm.console.pm.PMConsoleException;

import java.util.ArrayList;

/**
 * Interface to be implemented by classes representing devices for the advisor.
 * This represents the possible methods dependent on an Advisor create perform
 * an advise action such as finding a list of volumes or hosts for a particular
 * device.
 * 
 */
public interface AdvisorDevice
{

  /**
   * When the devices returned from mapConfig are parsed, as result of a single
   * call to a single device each device associated with this call must
   * accumulate the returned nodes and construct AdvisorRecommendation objects.
   * This method handles that: The device object sets these nodes for this device
   * and also returns the objects which were created by this action. The nodes
   * which are returned are only those nodes which may have host attachments.
   * Because of the functionality of the product, rank locations do not handle
   * host attach volumes. In this implemantion are only those nodes which may
   * have host attachments.
   * 
   * @param nodes
   * @return the recommendations created for the nodes.
   */
  public AdvisorRecommendation[] setNodeObjects(ArrayList nodes);

  /**
   * Get the list of volumes which can host attachment for thi sdevice. These are
   * the list of possible volumes for a particular accumlated by the device for a
   * call to mapConfig.
   * @return the volumes of the device.
   * @throws PMConsoleException
   */
  public UIVolume[] getVolumes() throws PMConsoleException;
    
  /**
   * Get a list of hosts which can be attached to the storage devices.
   * @return the hosts of the device.
   * @throws PMConsoleException
   */
  public UIHostAttachment[] getHosts() throws PMConsoleException;

}
