package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.storage.mdm.pm.client.ThresholdReportProxy;
import com.ibm.storage.mdm.pm.client.ThresholdReportService;

import java.util.Collection;
import java.util.Date;
import java.util.Properties;

import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Client-side EJB class managing the ThresholdReport presentation logic (connecting
 * to an EJB application server).
 * Create an instance of this class and call appropriate methods to get the
 * ThresholdReport data.
 */
public class ThresholdReportEjb
  implements ThresholdReportService
{
  // Constants
  /** JNDI name for the Home object of the ThresholdReport EJB */
  private static final String EJB_REF_NAME = "ejb/com/ibm/storage/mdm/pm/threshrep/ThresholdReportSessionHome";

  // Instance data
  /** The environment variables for connecting to the application server */
  private Properties    propEnv;
  /** The username for authenticating with the application server */
  private String      strUname;
  /** The password for authenticating with the application server */
  private String      strPwd;
  /** JNDI home reference */
  private ThresholdReportSessionHome sessionHome = null;
  /** JNDI session reference */
  private volatile ThresholdReportSession    session     = null;

  /**
   * Constructor.
   * @param     propEnv  Properties-  Environment variables for connecting to the app server
   */
  public ThresholdReportEjb(Properties propEnv, String strUname, String strPwd)
    throws ClassCastException, NamingException, javax.ejb.CreateException,
      java.rmi.RemoteException
  {
    this.propEnv    = propEnv;
    this.strUname   = strUname;
    this.strPwd     = strPwd;
    getSession();
  }

  /**
   * Returns a Collection of ThresholdReportData objects for the specified Snapshot.
   * @param     strThreshType String- Threshold type (indicating pool or volume)
   * @param     strDevId String- Device ID
   * @param     strCompId String- Component ID (e.g. pool ID or volume ID)
   * @param     datTimeStamp Date- The timestamp of the Snapshot to use
   * @param     iMaxVols int- Maximum number of volumes to include
   * @param     iPriorHours int- Number of prior hours of measurements to gather
   * @param     iAfterHours int- Number of after hours of measurements to gather
   * @return    Collection- A Collection of ThresholdReportData objects
   */
  public Collection getThresholdReport(String strThreshType, String strDevId,
    String strCompId, Date datTimeStamp, int iMaxVols, int iPriorHours, int iAfterHours)
      throws com.ibm.storage.mdm.pm.data.AccessDeniedException,
        com.ibm.storage.mdm.pm.data.DeviceCfgDataException,
        com.ibm.storage.mdm.pm.data.InvalidParameterException,
        java.rmi.RemoteException,
        java.sql.SQLException
  {
    // Call EJB
    Collection    cReport       = null;
    try {
      cReport = getSession().getThresholdReport(strThreshType, strDevId, strCompId,
        datTimeStamp, iMaxVols, iPriorHours, iAfterHours);
    } catch (Exception e) {
      // Session may have timed out; refresh it and retry
      try {
          cReport = refreshSession().getThresholdReport(strThreshType, strDevId,
            strCompId, datTimeStamp, iMaxVols, iPriorHours, iAfterHours);
      } catch (ClassCastException e1) {
        throw new java.rmi.RemoteException("Error refreshing client session.", e1);
      } catch (NamingException e1) {
        throw new java.rmi.RemoteException("Error refreshing client session.", e1);
      } catch (javax.ejb.CreateException e1) {
        throw new java.rmi.RemoteException("Error refreshing client session.", e1);
      }
    }
    return  cReport;
  }

  /**
   * Returns reference to EJB session object.
   * @return    ThresholdReportSession- Reference to EJB session object
   */
  private ThresholdReportSession getSession()
    throws ClassCastException, NamingException,
      javax.ejb.CreateException, java.rmi.RemoteException
  {
    ThresholdReportSession result = session;
    if ((Object)result == null) {
      synchronized (this) {
        if ((Object)session == null) {
          try {
            // Get the Home Object
            String fullJndi = ThresholdReportProxy.getFullJndiPrefix(propEnv)+EJB_REF_NAME;
            Object  refHome = ThresholdReportProxy.getInitialContext(propEnv, strUname, strPwd).lookup(fullJndi);
            sessionHome  = (ThresholdReportSessionHome)PortableRemoteObject.narrow(
                    refHome, ThresholdReportSessionHome.class);
            // Create a Session reference
            session = sessionHome.create();

          } catch(java.lang.ClassCastException e) {
            sessionHome = null;
            session     = null;
      e.printStackTrace();
            throw (ClassCastException)e.fillInStackTrace();
          } catch(NamingException e) {
            sessionHome = null;
            session     = null;
      e.printStackTrace();
            throw (NamingException)e.fillInStackTrace();
          } catch(javax.ejb.CreateException e) {
            sessionHome = null;
            session     = null;
      e.printStackTrace();
            throw (javax.ejb.CreateException)e.fillInStackTrace();
          } catch(java.rmi.RemoteException e) {
            sessionHome = null;
            session     = null;
      e.printStackTrace();
            throw (java.rmi.RemoteException)e.fillInStackTrace();
          } catch(java.net.UnknownHostException e) {
            sessionHome = null;
            session     = null;
            NamingException e2 = new NamingException(e.getMessage());
            e2.setRootCause(e);
            throw e2;
          }
        }
        result = session;
      }
    }
    return  result;
  }

  /**
   * Synchronized method to refresh the stored EJBObject to deal with potential
   * time-out condition.
   * @return    ThresholdReportSession- reference to EJBObject
   */
  private synchronized ThresholdReportSession refreshSession()
    throws ClassCastException, NamingException,
      javax.ejb.CreateException, java.rmi.RemoteException
  {
    try {
      if ((Object)session != null) {
        session.remove();
      }
    } catch (Exception e) {}
    // Force the home object to be looked up again
    session     = null;
    sessionHome = null;
    // Make sure getSession is called
    getSession();
    return  session;
  }
}
