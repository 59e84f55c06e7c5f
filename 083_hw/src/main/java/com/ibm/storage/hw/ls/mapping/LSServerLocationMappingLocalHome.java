package com.ibm.storage.hw.ls.mapping;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * This maintains the location of each server and it's notification port
  */


public interface LSServerLocationMappingLocalHome
        extends EJBLocalHome {

    //Creates the mapping for the given server location (the primary key).
    LSServerLocationMappingLocal create(java.lang.String aServerLocation)
                                 throws CreateException;

    /**
     * The primary key is the server location string given to create.
     */
    LSServerLocationMappingLocal findByPrimaryKey(java.lang.String primaryKey)
                                   throws FinderException;

    Collection findAllServerLocations()
                               throws FinderException;

    /**
     * Returns a Collection, so more than one location may share a notification port.
     */
    Collection findServerLocationWithNotificationPort(Integer thePort)
                                                throws FinderException;

}
