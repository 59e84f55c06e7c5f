/*
 * Gives SOAP-style callers two string-only entry points, one for the workload profile service and
 * one for the threshold report service. Each call decodes the string parameters with
 * PerfMgrProxy.decodeString, infers their classes, resolves a public method by reflection on the
 * service object's runtime class, invokes it, and encodes the result with
 * PerfMgrProxy.encodeObject. Errors are not thrown to the caller; they are encoded into the
 * returned string instead. The service objects are fetched lazily through their proxies, cached in
 * fields, and dropped on passivation or removal.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.storage.mdm.pm.client.PerfMgrProxy;
import com.ibm.storage.mdm.pm.client.ThresholdReportProxy;
import com.ibm.storage.mdm.pm.client.ThresholdReportService;
import com.ibm.storage.mdm.pm.client.WorkloadProfileProxy;
import com.ibm.storage.mdm.pm.client.WorkloadProfileService;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Vector;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;

public class StatelessSoapFacadeBean implements javax.ejb.SessionBean
{
    private javax.ejb.SessionContext scSessionCtx;
    /**
     * Cached service objects, built on first use by getWorkloadService and getThresholdService;
     * null means the next request fetches a new one.
     */
    private WorkloadProfileService   wps = null;
    private ThresholdReportService   trs = null;
    
    public javax.ejb.SessionContext getSessionContext()
    {
        return scSessionCtx;
    }
    public void setSessionContext(javax.ejb.SessionContext ctx)
    {
        scSessionCtx = ctx;
    }
    public void ejbCreate() throws javax.ejb.CreateException
    {
    }
    public void ejbRemove()
    {
        // Dropping both references makes any later use fetch the services again rather than reuse
        // the old objects.
        wps = null;
        trs = null;
    }
    public void ejbActivate()
    {
    }
    public void ejbPassivate()
    {
        // Clearing here means a passivated instance fetches fresh service objects through the
        // proxies on its next request.
        wps = null;
        trs = null;
    }

    /**
     * sMethName must name a public method of the workload service's runtime class, and each
     * saParms entry must be a string that decodeString accepts. Returns the encoded return value,
     * or the encoded exception when anything fails. Returns null only if even the fallback
     * RemoteException cannot be encoded.
     */
    public String requestWorkloadProfileService(String sMethName, String[] saParms)
    {
        System.out.println("StatelessSoapFacade.requestWorkloadProfileService() entered");
        String sRsp = null;
        Method mMethod = null;
        Object[] oaParms = null;
        Class[] caParms = null;
        Object oRsp = null;
        try
        {
            // A null array is treated as no arguments, so a zero-argument method is looked up.
            if (saParms == null)
            {
                saParms = new String[0];
            }
            // Both arrays are sized here and then filled in place by decodeParms: decoded values
            // go into oaParms and their classes into caParms.
            oaParms = new Object[saParms.length];
            caParms = new Class[saParms.length];
            decodeParms(getWorkloadService().getClass(), sMethName, saParms, oaParms, caParms);
            System.out.println("StatelessSoapFacade.requestWorkloadProfileService() invoking method " + sMethName);
            // getMethod needs an exact parameter-type match, which is why decodeParms maps boxed
            // values to primitive types and fills in any unknown types first.
            mMethod = getWorkloadService().getClass().getMethod(sMethName, caParms);
            oRsp = mMethod.invoke(getWorkloadService(), oaParms);
            sRsp = PerfMgrProxy.encodeObject(oRsp, true);
        }
        catch (Throwable e)
        {
            // Unwraps reflection's wrapper so that the exception the service method itself threw
            // is the one encoded.
            Throwable tObj = e;
            if (tObj instanceof java.lang.reflect.InvocationTargetException)
            {
                tObj = ((java.lang.reflect.InvocationTargetException) tObj).getTargetException();
            }
            Throwable tDet = tObj;
            // When a RemoteException is caught, its detail field decides the next step; otherwise
            // the exception itself is tested.
            if (tObj instanceof RemoteException)
            {
                tDet = ((RemoteException)tObj).detail;
            }
            // A CORBA SystemException or UserException, whether found directly or as the detail,
            // is replaced by a new RemoteException that carries only the toString text.
            if ((tDet instanceof SystemException) || (tDet instanceof UserException))
            {
                tObj = new RemoteException(tObj.toString());
            }
            try
            {
                sRsp = PerfMgrProxy.encodeObject(tObj, true);
            }
            catch (Exception ex)
            {
                // If the exception cannot be encoded, a RemoteException holding only its text is
                // tried instead; if that fails as well, sRsp stays null.
                RemoteException re = new RemoteException(tObj.toString());
                try
                {
                    sRsp = PerfMgrProxy.encodeObject(re, true);
                }
                catch (Exception ex2)
                {
                    // Fall thru
                }
            }
        }
        System.out.println("StatelessSoapFacade.requestWorkloadProfileService() exiting");
        return sRsp;
    }
    
    /**
     * Same flow as requestWorkloadProfileService, but the method is resolved and invoked on the
     * threshold report service.
     */
    public String requestThresholdReportService(String sMethName, String[] saParms)
    {
        System.out.println("StatelessSoapFacade.requestThresholdReportService() entered");
        String sRsp = null;
        Method mMethod = null;
        Object[] oaParms = null;
        Class[] caParms = null;
        Object oRsp = null;
        try
        {
            if (saParms == null)
            {
                saParms = new String[0];
            }
            oaParms = new Object[saParms.length];
            caParms = new Class[saParms.length];
            decodeParms(getThresholdService().getClass(), sMethName, saParms, oaParms, caParms);
            System.out.println("StatelessSoapFacade.requestThresholdReportService() invoking method " + sMethName);
            // The service object comes from the cached field, so this call and the invoke below
            // use the same instance that decodeParms inspected.
            mMethod = getThresholdService().getClass().getMethod(sMethName, caParms);
            oRsp = mMethod.invoke(getThresholdService(), oaParms);
            sRsp = PerfMgrProxy.encodeObject(oRsp, true);
        }
        catch (Throwable e)
        {
            Throwable tObj = e;
            if (tObj instanceof java.lang.reflect.InvocationTargetException)
            {
                tObj = ((java.lang.reflect.InvocationTargetException) tObj).getTargetException();
            }
            Throwable tDet = tObj;
            if (tObj instanceof java.rmi.RemoteException)
            {
                tDet = ((java.rmi.RemoteException)tObj).detail;
            }
            if ((tDet instanceof org.omg.CORBA.SystemException) || (tDet instanceof org.omg.CORBA.UserException))
            {
                tObj = new java.rmi.RemoteException(tObj.toString());
            }
            try
            {
                sRsp = PerfMgrProxy.encodeObject(tObj, true);
            }
            catch (Exception ex)
            {
                java.rmi.RemoteException re = new java.rmi.RemoteException(tObj.toString());
                try
                {
                    sRsp = PerfMgrProxy.encodeObject(re, true);
                }
                catch (Exception ex2)
                {
                    // Fall thru
                }
            }
        }
        System.out.println("StatelessSoapFacade.requestThresholdReportService() exiting");
        return sRsp;
    }

    /**
     * Fills oaParms with decoded values and caParms with the class to use for each one in the
     * method lookup. Boxed primitives become their primitive TYPE, so a decoded Integer 5 gives
     * int.class and matches foo(int). Any Collection becomes Collection.class. A value that
     * decodes to null leaves its class null, and the missing class is then taken from a method
     * that matches by name and arity. Throws IllegalArgumentException when a parameter cannot be
     * decoded or no method matches.
     */
    private void decodeParms(Class cObjClass, String sMethName, String[] saParms, Object[] oaParms, Class[] caParms)
    {
        boolean bErr = false;
        for (int i=0; i<saParms.length; ++i)
        {
            try
            {
                oaParms[i] = PerfMgrProxy.decodeString(saParms[i]);
                if (oaParms[i] == null)
                {
                    caParms[i] = null;
                    bErr = true;
                }
                else
                {
                    caParms[i] = oaParms[i].getClass();
                    if (caParms[i] == Integer.class)         {caParms[i] = Integer.TYPE;}
                    else if (caParms[i] == Short.class)      {caParms[i] = Short.TYPE;}
                    else if (caParms[i] == Long.class)       {caParms[i] = Long.TYPE;}
                    else if (caParms[i] == Float.class)      {caParms[i] = Float.TYPE;}
                    else if (caParms[i] == Double.class)     {caParms[i] = Double.TYPE;}
                    else if (caParms[i] == Boolean.class)    {caParms[i] = Boolean.TYPE;}
                    else if (caParms[i] == Character.class)  {caParms[i] = Character.TYPE;}
                    else if (caParms[i] == Byte.class)       {caParms[i] = Byte.TYPE;}
                    else if (oaParms[i] instanceof java.util.Collection)
                    {
                        caParms[i] = java.util.Collection.class;
                    }
                }
            }
            catch (Exception e)
            {
                // Reports the failing parameter with a 1-based position, so the first parameter is
                // reported as 1.
                throw new IllegalArgumentException("Unable to process parameter " + (i+1) + ".  (" + e.toString() + ")");
            }
        }
        if (bErr)
        {
            // Need to find method with matching signature...
            try
            {
                Method[] maMeths = cObjClass.getMethods();
                Method mMeth = null;
                Vector vTmp = new Vector(maMeths.length);
                for (int i=0; i<maMeths.length; ++i)
                {
                    // First pass keeps only the methods whose name and parameter count both match.
                    if (maMeths[i].getName().equals(sMethName) && maMeths[i].getParameterTypes().length == caParms.length)
                    {
                        vTmp.addElement(maMeths[i]);
                    }
                }
                // Walking backwards lets removeElementAt drop a candidate without shifting the
                // entries still to be checked. A known type must equal the declared type exactly,
                // so a subclass does not match; positions with a null type match anything.
                for (int i=vTmp.size()-1; i>=0; --i)
                {
                    Class[] caTmp = ((Method) vTmp.elementAt(i)).getParameterTypes();
                    for (int j=0; j<caTmp.length; ++j)
                    {
                        if ((caParms[j] != null) && (caParms[j] != caTmp[j]))
                        {
                            vTmp.removeElementAt(i);
                            break;
                        }
                    }
                }
                // The first surviving candidate provides the missing types. getMethods returns
                // methods in no fixed order, so with several survivors the choice is not
                // predictable. With no survivors, elementAt(0) throws and the catch below reports
                // it.
                Class[] caTmp = ((Method) vTmp.elementAt(0)).getParameterTypes();
                for (int i=0; i<caParms.length; ++i)
                {
                    if (caParms[i] == null)
                    {
                        caParms[i] = caTmp[i];
                    }
                }
            }
            catch (Exception e)
            {
                // The message lists the known parameter type names and shows "null" for each type
                // that could not be resolved.
                StringBuffer sbTmp = new StringBuffer(256);
                sbTmp.append("Unable to find method with matching signature.  (").append(cObjClass.getName());
                sbTmp.append('.').append(sMethName).append('(');
                for (int i=0; i<caParms.length; ++i)
                {
                    sbTmp.append(i==0 ? "" : ",").append(caParms[i]==null ? "null" : caParms[i].getName());
                }
                sbTmp.append(") )");
                throw new IllegalArgumentException(sbTmp.toString());
            }
        }
    }
    
    /**
     * Double-checked lazy creation: the implementation property is set on WorkloadProfileProxy
     * before getInstance is called, and the result is cached in wps.
     */
    private WorkloadProfileService getWorkloadService() throws Exception
    {
        if (wps == null)
        {
            synchronized (this)
            {
                if (wps == null)
                {
                    WorkloadProfileProxy.setProperty("com.ibm.storage.mdm.pm.WorkloadImplementation",
                                                     "com.ibm.storage.mdm.pm.servimpl.WorkloadProfileEjb");
                    wps = WorkloadProfileProxy.getInstance();
                }
            }
        }
        return wps;
    }
    /**
     * Same lazy pattern as getWorkloadService, using ThresholdReportProxy and caching the result
     * in trs.
     */
    private ThresholdReportService getThresholdService() throws Exception
    {
        if (trs == null)
        {
            synchronized (this)
            {
                if (trs == null)
                {
                    ThresholdReportProxy.setProperty("com.ibm.storage.mdm.pm.ThresholdReportImplementation", 
                                                     "com.ibm.storage.mdm.pm.threshrep.ThresholdReportEjb");
                    trs = ThresholdReportProxy.getInstance();
                }
            }
        }
        return trs;
    }
}
