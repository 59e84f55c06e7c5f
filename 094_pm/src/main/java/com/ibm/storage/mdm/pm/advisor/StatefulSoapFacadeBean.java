package com.ibm.storage.mdm.pm.advisor;

import com.ibm.storage.mdm.pm.client.AdvisorProxy;
import com.ibm.storage.mdm.pm.client.AdvisorService;
import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.client.PerfMgrProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.Handle;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;

/**
 * "Facade" Object to enable proper scoping of SOAP sessions.  
 *
 * The StatefulSoapFacade enables SOAP communication with the stateful
 * advisor service.  The client calls the initiateSession method to obtain
 * a serialized session reference which it stores on its own session.
 * Thereafter, the client calls the requestAdvisorService method passing the 
 * session reference together with the method name and the serialized
 * parameters of the advisor session's method it wants to access.
 *
 * Cached sessions that have not been accessed for an hour are dropped.
 */
public class StatefulSoapFacadeBean implements SessionBean
{

    private static Hashtable htSessions = new Hashtable();
    private SessionContext scSessionCtx;

    public SessionContext getSessionContext() {
        return scSessionCtx;
    }

    public void setSessionContext(SessionContext ctx) {
        scSessionCtx = ctx;
    }

    public void ejbCreate() throws CreateException {
        System.out.println("StatefulSoapFacadeBean.ejbCreate() called.");
        System.out.print("   EjbObject: ");
        try {
            System.out.println(" ("+
                               scSessionCtx.getEJBObject().hashCode()+
                               ")");
        }
        catch (Exception e) {
            System.out.println("unknown");
        }
    }

    public void ejbRemove() {
        System.out.println("StatefulSoapFacadeBean.ejbRemove() called.");
        System.out.print("   EjbObject: ");
        try {
            System.out.println(" ("+
                               scSessionCtx.getEJBObject().hashCode()+
                               ")");
        }
        catch (Exception e) {
            System.out.println("unknown");
        }
    }

    public void ejbActivate() {
        System.out.println("StatefulSoapFacadeBean.ejbActivate() called.");
        System.out.print("   EjbObject: ");
        try {
            System.out.println(" ("+
                               scSessionCtx.getEJBObject().hashCode()+
                               ")");
        }
        catch (Exception e) {
            System.out.println("unknown");
        }
    }

    public void ejbPassivate() {
        System.out.println("StatefulSoapFacadeBean.ejbPassivate() called.");
        System.out.print("   EjbObject: ");
        try {
            System.out.println(" ("+
                               scSessionCtx.getEJBObject().hashCode()+
                               ")");
        }
        catch (Exception e) {
            System.out.println("unknown");
        }
    }

    /**
     * This method will create and fetch a session to perfmgr for use within
     * the remote session context.
     *
     * @return The Serialized object in the form of xml
     */
    public String initiateSession() {

        System.out.println("StatefulSoapFacade.initiateSession() entered");

        String strXml = null;
        AdvisorService advisor = null;
        Handle handleSession = null;
        Throwable exceptionReturned = null;

        try {         
            // use the ejb implementation of the advisor directly
            AdvisorProxy.setProperty("com.ibm.storage.mdm.pm.AdvisorImplementation","com.ibm.storage.mdm.pm.servimpl.AdvisorEjb");
            advisor = AdvisorProxy.getInstance();
            Method methodGetSessionHandle = advisor.getClass().getMethod("getSessionHandle");
            handleSession = (Handle) methodGetSessionHandle.invoke(advisor);
            strXml = PerfMgrProxy.encodeObject(handleSession,true);
            htSessions.put(strXml,new Object[]{advisor,new Date()});
            System.out.println("StatefulSoapFacade.initiateSession() creating session "+
                               handleSession.getEJBObject().hashCode()+" ("+advisor+")");
        }
        catch (Throwable t) {
            exceptionReturned = t;
            if (exceptionReturned instanceof InvocationTargetException) {
                exceptionReturned = ((InvocationTargetException)t).getTargetException();
            }
            // return IDL exceptions as an equivalent Java exception by
            // converting the IDL exception into a RemoteException
            Throwable newThrowable = null;
            Throwable detail = exceptionReturned;
            if (exceptionReturned instanceof RemoteException) {
                detail = ((RemoteException) exceptionReturned).detail;
            }
            if ((detail instanceof SystemException) || 
                (detail instanceof UserException)) {
                newThrowable = new RemoteException(exceptionReturned.toString());
            }
            if (newThrowable == null) {
                newThrowable = exceptionReturned;
            } 
            try {
                strXml = PerfMgrProxy.encodeObject(newThrowable,true); 
            } catch (Exception e) {
                // unable to serialize exception, return in RemoteException
                RemoteException wrapup = new RemoteException(newThrowable.toString());
                try {
                    strXml = PerfMgrProxy.encodeObject(wrapup,true);
                } catch (Exception f) {
                    // unable even to serialize remoteexception - just return nothing
                }
            }
        }

        System.out.println("StatefulSoapFacade.initiateSession() exiting");

        return strXml;

    }

    public String requestAdvisorService(String strXmlSession, 
                                        String strMethodName, 
                                        String[] strArrParms) {

        System.out.println("StatefulSoapFacade.requestAdvisorService() entered");

        String strXml = null;
        AdvisorService advisor = null;
        Object handleSession = null;
        Object objResults = null;
        Class[] classArrSignature = null;
        Object[] objArrParms = null;
        Method method = null;
        Throwable exceptionReturned = null;

        try {
            Object[] sessionInfo = (Object[])htSessions.get(strXmlSession);

            if (sessionInfo != null) {
                advisor = (AdvisorService)sessionInfo[0];
                System.out.println("StatefulSoapFacade.requestAdvisorService() "+
                                   "retrieved session ("+advisor+")"); 
            }
            if (advisor == null) {
                // not cached, so recreate the session from the handle
                System.out.println("StatefulSoapFacade.requestAdvisorService() - "+
                                   "unable to retrieve session from cache.");
                dumpSessionCache();
                // use the ejb implementation of the advisor directly
                AdvisorProxy.setProperty("com.ibm.storage.mdm.pm.AdvisorImplementation","com.ibm.storage.mdm.pm.servimpl.AdvisorEjb");
                advisor = AdvisorProxy.getInstance();

                // retrieve the handle from the xml string
                handleSession = (Handle) PerfMgrProxy.decodeString(strXmlSession);
                method = advisor.getClass().getMethod("initializeSession", new Class[] {Handle.class });
                method.invoke(advisor, new Object[]{handleSession});
                System.out.println("StatefulSoapFacade.requestAdvisorService() "+
                                   "recreated session "+
                                   ((Handle)handleSession).getEJBObject().hashCode()+
                                   "("+advisor+")");
            }
            // Setup the arrays
            if (strArrParms == null) {
                strArrParms = new String[0]; 
            }
            objArrParms = new Object[strArrParms.length];
            classArrSignature = new Class[strArrParms.length];

            decodeParms(advisor.getClass(), strMethodName, strArrParms, objArrParms, classArrSignature);

            System.out.println("StatefulSoapFacade.requestAdvisorService() "+
                               "invoking method "+strMethodName);

            method = advisor.getClass().getMethod(strMethodName,classArrSignature);
            objResults = method.invoke(advisor,objArrParms); 
            strXml = PerfMgrProxy.encodeObject(objResults,true);
    
            // update the session cache
            System.out.println("StatefulSoapFacadeBean.requestAdvisorService() "+
                               "updating session ("+advisor+")");
            if (strMethodName.equals("remove") || strMethodName.equals("close")) {
                htSessions.remove(strXmlSession);
            } else {
                htSessions.put(strXmlSession,new Object[]{advisor,new Date()});
            }
            maintainSessionCache();
        }
        catch (Throwable t) {
            exceptionReturned = t;
            if (exceptionReturned instanceof InvocationTargetException) {
                exceptionReturned = ((InvocationTargetException)t).getTargetException();
            }
            // return IDL exceptions as an equivalent Java exception by
            // converting the IDL exception into a RemoteException
            Throwable newThrowable = null;
            Throwable detail = exceptionReturned;
            if (exceptionReturned instanceof RemoteException) {
                detail = ((RemoteException) exceptionReturned).detail;
            }
            if ((detail instanceof SystemException) || 
                (detail instanceof UserException)) {
                newThrowable = new RemoteException(exceptionReturned.toString());
            }
            if (newThrowable == null) {
                newThrowable = exceptionReturned;
            } 
            try {
                strXml = PerfMgrProxy.encodeObject(newThrowable,true); 
            } catch (Exception e) {
                // unable to serialize exception, return in RemoteException
                RemoteException wrapup = new RemoteException(newThrowable.toString());
                try {
                    strXml = PerfMgrProxy.encodeObject(wrapup,true);
                } catch (Exception f) {
                    // unable even to serialize remoteexception - just return nothing
                }
            }
        }
 
        System.out.println("StatefulSoapFacade.requestAdvisorService() exiting");


        return strXml;
    }

    /**
     * This method will retrieve a session to devcred for use within
     * the remote session context.
     *
     * @return The serialized result or exception in the form of xml, or null
     */
    public String requestDevCredService(String strMethodName, String[] strArrParms) { 

        System.out.println("StatefulSoapFacade.requestDevCredService() entered");

        String strXml = null;
        DevCredService devCred = null;
        Object objResults = null;
        Class[] classArrSignature = null;
        Object[] objArrParms = null;
        Method method = null;
        Throwable exceptionReturned = null;

        try { 
            DevCredProxy.setProperty("com.ibm.storage.mdm.pm.DevCredImplementation",
                                     "com.ibm.storage.mdm.pm.servimpl.DevCredEjb");
            devCred = DevCredProxy.getInstance();
            // Setup the arrays
            if (strArrParms == null) {
                strArrParms = new String[0]; 
            }
            objArrParms = new Object[strArrParms.length];
            classArrSignature = new Class[strArrParms.length];

            decodeParms(devCred.getClass(), strMethodName, strArrParms, objArrParms, classArrSignature);

            System.out.println("StatefulSoapFacade.requestDevCredService() "+
                               "invoking method "+strMethodName);
            method = devCred.getClass().getMethod(strMethodName,classArrSignature);
            objResults = method.invoke(devCred,objArrParms); 
            strXml = PerfMgrProxy.encodeObject(objResults,true);
        }
        catch (Throwable t) {
            exceptionReturned = t;
            if (exceptionReturned instanceof InvocationTargetException) {
                exceptionReturned = ((InvocationTargetException)t).getTargetException();
            }
            // return IDL exceptions as an equivalent Java exception by
            // converting the IDL exception into a RemoteException
            Throwable newThrowable = null;
            Throwable detail = exceptionReturned;
            if (exceptionReturned instanceof RemoteException) {
                detail = ((RemoteException) exceptionReturned).detail;
            }
            if ((detail instanceof SystemException) || 
                (detail instanceof UserException)) {
                newThrowable = new RemoteException(exceptionReturned.toString());
            }
            if (newThrowable == null) {
                newThrowable = exceptionReturned;
            } 
            try {
                strXml = PerfMgrProxy.encodeObject(newThrowable,true); 
            } catch (Exception e) {
                // unable to serialize exception, return in RemoteException
                RemoteException wrapup = new RemoteException(newThrowable.toString());
                try {
                    strXml = PerfMgrProxy.encodeObject(wrapup,true);
                } catch (Exception f) {
                    // unable even to serialize remoteexception - just return nothing
                }
            }
        }
 
        System.out.println("StatefulSoapFacade.requestDevCredService() exiting");

        return strXml;
    }

    /**
     * Routine to clean out stale, unaccessed remote sessions
     */
    private void maintainSessionCache() {

        synchronized (htSessions) {
            Iterator iterator = htSessions.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                Calendar oneHourForward = Calendar.getInstance();
                oneHourForward.setTime((Date)((Object[])entry.getValue())[1]);
                oneHourForward.add(Calendar.HOUR_OF_DAY,1);
                if (new Date().after(oneHourForward.getTime())) {
                    AdvisorService advisor = (AdvisorService)((Object[])entry.getValue())[0];
                    iterator.remove();
                    System.out.println("StatefulSoapFacadeBean.maintainSessionCache() "+
                                       "removed session ("+advisor+")");
                }
            }
        }
    }

    private void dumpSessionCache() {

        System.out.println("StatefulSoapFacadeBean.dumpSessionCache()");

        synchronized (htSessions) {
            Set set = htSessions.entrySet();

            Iterator it = set.iterator();

            while (it.hasNext()) {

                Map.Entry entry = (Map.Entry)it.next();
                AdvisorService advisor = (AdvisorService)((Object[])entry.getValue())[0];
                System.out.println("   session=("+advisor+"), date="+((Object[])entry.getValue())[1]+", key="+entry.getKey());

            }
        }
    }

    /**
     * Convenience method to decipher arguments from strings back into
     * object arrays and class arrays.
     *
     */
    private void decodeParms(Class classToInvoke, String strMethodName, String[] strArrParms,  Object[] objArrParms, Class[] classArrSignature) {
        // first give our best guess on what the types are based on the
        // parameters, if this fails, get the method to 
        // find a match manually

        boolean foundNull = false;

        for (int idx = 0; idx < strArrParms.length; idx++) {
            try {
                // decodeString will return null if the xml string contained a null
                // object
                objArrParms[idx] = PerfMgrProxy.decodeString(strArrParms[idx]);
                if (objArrParms[idx] == null) {
                    classArrSignature[idx] = null;
                    foundNull = true;
                }
                else {
                    classArrSignature[idx] = objArrParms[idx].getClass();
                    if (classArrSignature[idx] == Integer.class) {
                        classArrSignature[idx] = int.class;
                    }
                    else if (classArrSignature[idx] == Short.class) {
                        classArrSignature[idx] = short.class;
                    }
                    else if (classArrSignature[idx] == Long.class) {
                        classArrSignature[idx] = long.class;
                    }
                    else if (classArrSignature[idx] == Float.class) {
                        classArrSignature[idx] = float.class;
                    }
                    else if (classArrSignature[idx] == Double.class) {
                        classArrSignature[idx] = double.class;
                    }
                    else if (classArrSignature[idx] == Boolean.class) {
                        classArrSignature[idx] = boolean.class;
                    }
                    else if (classArrSignature[idx] == Character.class) {
                        classArrSignature[idx] = char.class;
                    }
                    else if (classArrSignature[idx] == Byte.class) {
                        classArrSignature[idx] = byte.class;
                    }
                    else {
                        if (objArrParms[idx] instanceof Collection) {
                            classArrSignature[idx] = Collection.class;
                        }
                    }
                }
            } catch (Exception ex) {
                throw new IllegalArgumentException("Unable to process parameter "+
                                                   (idx + 1)+". "+
                                                   " ("+ex.toString()+")");
            }
        }
        if (foundNull) {

            try {
                Method method = null;
                Method[] methodArr = null;
                Vector vectorMethods = null;

                methodArr = classToInvoke.getMethods();
                vectorMethods = new Vector(methodArr.length);

                // first see how
                // many methods have the same number of arguments
                for (int idx = 0; idx < methodArr.length; idx++) {
                    if (methodArr[idx].getName().equals(strMethodName)) {
                        if (methodArr[idx].getParameterTypes().length == 
                            classArrSignature.length) {
                            vectorMethods.addElement(methodArr[idx]);
                        }
                    }
                }

                // eliminate methods that don't have matching parms that
                // we know for sure
                for (int idx1 = vectorMethods.size() - 1; idx1 >= 0 ; idx1--) {
                    Method methodTemp = (Method)vectorMethods.elementAt(idx1);
                    Class[] classArr = methodTemp.getParameterTypes();
                    for (int idx2 = 0; idx2 < classArr.length; idx2++) {
                        if (classArrSignature[idx2] == null) {
                            // a null parameter matches any type
                        }
                        else if (classArrSignature[idx2] != classArr[idx2]) {
                            vectorMethods.removeElementAt(idx1);
                            // can break out of the loop on param check
                            break;
                        }
                    }
                }
                // At this point we're down to 1 method, if the method wasn't overloaded
                // and choose it. If there's more than one, take the first one 
                // as it's the best we can do.  Note this still doesn't assume
                // anything about null objects, but after this, it assumes
                // we can just pick what we think is right
                method = (Method)vectorMethods.elementAt(0);
 
                // now fill out the classArrSignature with the mappings of that parm
                Class[] classArrTypes = method.getParameterTypes();
                for (int idx = 0; idx < classArrSignature.length; idx++) {
                    if (classArrSignature[idx] == null) {
                        classArrSignature[idx] = classArrTypes[idx];
                    }
                }

            } catch (Exception ex) {
                // unable to match the methods
                StringBuffer sb = new StringBuffer(256);
                // cycle through the arguments
                sb.append("Unable to find method with matching signature.  (")
                  .append(classToInvoke.getName())
                  .append('.')
                  .append(strMethodName)
                  .append('(');
                for (int idx = 0; idx < classArrSignature.length; idx++) {
                    sb.append( idx != 0 ? "," :"")
                      .append(classArrSignature[idx] == null ? "null" : classArrSignature[idx].getName());
                }
                sb.append(") )");
                throw new IllegalArgumentException(sb.toString());
            }
        }

    }

}
