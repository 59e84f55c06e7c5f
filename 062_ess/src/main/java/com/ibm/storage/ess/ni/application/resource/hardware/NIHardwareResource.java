/*
 * Common base for hardware components: name, facility ID, location code, serial, int state, event
 * lists, a serviceable-event count, and a parent link with a child list and an array of child IDs.
 */
package com.ibm.storage.ess.ni.application.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.List;

public interface NIHardwareResource extends NIResource {

    String getComponentName();

    NIStorageFacilityID getSFID();

    String getLocationCode();

    String getSerial();

    int getState();

    List getCallHomeEvents();

    List getCustomerNotifyEvents();

    NIHardwareResource getParent();

    List getChildren();

    int getServiceableEventNum();


    /**
     * This method will return the component children ID list
     * @return String[]
     */
    String[] getChildrenIdList();

    /**
     * Public clone, unlike the protected one on Object.
     */
    Object clone();

    String getMtms();
}
