package com.ibm.storage.hw.pathmgt.ess;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/** This is the local home interface for the 
 *  ESSPathManagementBean EJB.
 **/
public interface ESSPathManagementLocalHome extends EJBLocalHome
{
  /**
   * This creates the bean and returns an 
   * ESSPathManagementLocal interface
   */
  public ESSPathManagementLocal create()
       throws CreateException;
}
