package com.ibm.storage.hw.ls.mapping;

import javax.ejb.EJBLocalObject;

/**
 * This maintains information about the location of each server and it's notification port
  */


public interface LSServerLocationMappingLocal
        extends EJBLocalObject {

    //Get method for CMP field: username
    public java.lang.String getUsername();

    //Set method for CMP field: username
    public void setUsername(java.lang.String aUsername);

    //Get method for CMP field: password
    public java.lang.String getPassword();

    //Set method for CMP field: password
    public void setPassword(java.lang.String aPassword);

    //Get method for CMP field: uniqueName
    public java.lang.String getUniqueName();

    //Set method for CMP field: uniqueName
    public void setUniqueName(java.lang.String aUniqueName);

    //Get method for CMP field: notificationPort
    public java.lang.Integer getNotificationPort();

    //Set method for CMP field: notificationPort
    public void setNotificationPort(java.lang.Integer aNotificationPort);
}
