package com.ibm.storage.console.util;

import com.ibm.isc.api.services.tasks.Context;
import com.ibm.isc.api.services.tasks.LaunchService;
import com.ibm.isc.api.services.tasks.PageHandle;
import com.ibm.isc.api.services.tasks.PortletInstanceHandle;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.scope.ScopeUtil;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.User;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * 
 *   
 * <p>
 * com.ibm.storage.console.util.ConsoleUtilities is a class that provides a variety of utility methods:
 *   • save / restore an Object to / from a String.
 *   • get information from task context from parameters or parameters from a task context.
 *   • save information about the parent tasks of child tasks and about the tasks that need a refresh.
 *   • create and retrieve the launch and credential vault services.
 * </p>
 *  
 * <p>
 * The following code example loads an Object from generated, serialized, String:
 * </p>
 * <p>
 * <blockquote>
 * <code>myObject = ConsoleUtilities.restoreSerializedObject(mySerializedObjectString); </code>
 * </blockquote>
 * </p>
 * <p>
 * The following code example gets the Hashtable of parameters from the task context object:
 * </p>
 * <p>
 * <blockquote>
 * <code>Hashtable myHashtable = ConsoleUtilities.getParamsFromContext(context); </code>
 * </blockquote>
 * </p>
 * <p>
 * The following code example sets page handles for parent task and refresh on the parent task for a child page handle:
 * </p>
 * <p>
 *<blockquote>
 * <code>
 *			// The parent task of the child newly launched task is the current task
 *			ConsoleUtilities.setParentTask(request.getUser(), newTaskHandle, currentTaskHandle);
 *			// Mark the parent task for refresh
 *			ConsoleUtilities.setParentRefresh(request.getUser(), currentTaskHandle);  </code>
 * </blockquote>
 * </p>
 * 
 */
public class ConsoleUtilities {

    // Reference to Class for CredentialVaultService
    static Class credentialVaultServiceClass;
    // Reference to Class for LaunchService
    static Class launchServiceClass;
    
    /**
     * Replaces the context of the current PortletInstanceHandle with the given parameters,
     * each value stored in serialized form.
     * <p>
     * @param tc A TriggerContext that can be used to obtain services from the API
     * @param params A Hashtable containing the parameters to set in context
     * @throws ConsoleException if the portlet instance handle or its context is null, or a value cannot be serialized
     **/
    public static void setContextFromParams(TriggerContext tc, Hashtable params)
        throws ConsoleException
    {
        LogUtilities.logEntry("ConsoleUtilites", "setContextFromParams()", null);
        LaunchService launchService = getLaunchService(tc);
        PortletRequest request = (PortletRequest) tc.getRequest();
        PortletInstanceHandle piHandle = launchService.getPortletInstanceHandle(request);
        Context portletContext = null;
        if (null != piHandle)
        {
            portletContext = piHandle.getContext();
            if (null != portletContext)
            {
                Iterator iter = portletContext.getContextKeys();
                // Empty the previous context
                if (iter != null)
                {
                    while (iter.hasNext())
                    {
                        String key = (String) iter.next();
                        portletContext.removeContext(key);
                    }

                }
                if (null != params)
                {
                    Enumeration keys = params.keys();
                    if (null != keys)
                    {
                        while (keys.hasMoreElements())
                        {
                            String key = (String) keys.nextElement();
                            LogUtilities.log("ConsoleUtilites", "setContextFromParams()",
                                    "Setting the context for the key " + key);
                            Object obj = params.get(key);
                            String serializedObj = serializeObject(obj);
                            portletContext.setContextValue(key, serializedObj);
                        }
                    }
                }
                else
                {
                    LogUtilities.log("ConsoleUtilites", "setContextFromParams()",
                            "The received params Hashtable is null!");
                }

            }
            else
            {
                ConsoleException consoleException =
                        new ConsoleException("",
                                "The portletContext obtained from the PortletInstanceHandle is null");
                LogUtilities.throwError("ConsoleUtilities.", "setContextFromParams()",
                        consoleException);
            }
        }
        else
        {
            ConsoleException consoleException =
                    new ConsoleException("", "PortletInstanceHandle is null !");
            LogUtilities.throwError("ConsoleUtilities.", "setContextFromParams()", consoleException);
        }
        LogUtilities.logExit("ConsoleUtilites", "setContextFromParams()", null);
    }

    /**
     *  
     * Builds a new Context holding the given parameters, each value stored in serialized form.
     * <p>
     * @param params A Hashtable containing the information to be set
     * @return Context a Context Object to be passed to the task launch service
     * @throws ConsoleException if a value cannot be serialized
     **/

    public static Context getContextFromParams(Hashtable params)
        throws ConsoleException
    {
        LogUtilities.logEntry("ConsoleUtilites", "getContextFromParams()", null);
        Context context = new Context();
        if (params != null)
        {
            Enumeration keys = params.keys();
            if (!keys.hasMoreElements())
            {
                LogUtilities.log("ConsoleUtilites", "getContextFromParams()",
                        "The hashtable contains 0 keys!");
            }
            while (keys.hasMoreElements())
            {
                String key = (String) keys.nextElement();
                LogUtilities.log("ConsoleUtilites", "getContextFromParams()",
                        "Setting the context for the key " + key);
                Object serializableObj = params.get(key);
                context.setContextValue(key, serializeObject(serializableObj));
            }
        }
        else
        {
            LogUtilities.log("ConsoleUtilites", "getContextFromParams()",
                    "The received params Hashtable is null!");
        }
        LogUtilities.logExit("ConsoleUtilites", "getContextFromParams()", null);
        return context;
    }

    /**
     *     
     * This method retrieves the credential vault service stored in the trigger context scope.
     * <p>
     * @param tc TriggerContext A trigger context is guaranteed to be unique per trigger.
     * A trigger is unique per single call for execute method. This context contains the request and response object. 
     * The request object represents the client request to the Portlet.
     * @return CredentialVaultService the credential vault service as nonglobal service
     ***/
    public static CredentialVaultService getCredentialVaultService(TriggerContext tc)
    {
        String method_name = "getCredentialVaultService";
        LogUtilities.logEntry("ConsoleUtilites", method_name, null);
        CredentialVaultService vaultService =
                (CredentialVaultService) ScopeUtil.getAttribute(tc, "VAULT_SERVICE_APL", "a");
        return vaultService;
    }

    /**
     * This method retrieves the launch service stored in the trigger context scope.<br>
     * @param tc TriggerContext A trigger context is guaranteed to be unique per trigger.  
     * A trigger is unique per single call for execute method. This context contains the request and response object.
     * The request object represents the client request to the Portlet.
     * @return LaunchService the launch service as nonglobal service
     ***/
    public static LaunchService getLaunchService(TriggerContext tc)
    {
        String method_name = "getLaunchService";
        LogUtilities.logEntry("ConsoleUtilites", method_name, null);
        LaunchService launchService =
                (LaunchService) ScopeUtil.getAttribute(tc, "LAUNCH_SERVICE_APL", "a");
        return launchService;
    }

    /**
     * 
     * Obtains the parameters from a context object, restoring each serialized value.
     * <p>
     * @param context - Context Object containing parameters information
     * @return Hashtable the parameters from context Object
     * @throws ConsoleException if a value cannot be restored
     ***/
    public static Hashtable getParamsFromContext(Context context)
        throws ConsoleException
    {
        LogUtilities.logEntry("ConsoleUtilites", "getParamsFromContext()", null);
        Hashtable params = new Hashtable();
        if (context != null)
        {
            Iterator it = context.getContextKeys();
            if (!it.hasNext())
            {
                LogUtilities.log("ConsoleUtilites", "getParamsFromContext()",
                        "The context contains 0 keys!");
            }
            while (it.hasNext())
            {
                String key = (String) it.next();
                LogUtilities.log("ConsoleUtilites", "getParamsFromContext()",
                        "Restoring the object from context for the key " + key);
                String serializedObj = context.getContextValue(key);
                params.put(key, restoreSerializedObject(serializedObj));
            }
        }
        else
        {
            LogUtilities.log("ConsoleUtilites", "getParamsFromContext()",
                    "The received context is null! Returning an empty hashtable.");
        }
        LogUtilities.logExit("ConsoleUtilites", "getParamsFromContext()", null);
        return params;
    }

    /**
     * Marks the given page handle as needing a refresh for the user.
     * <p>
     * @param user The user for which this operation is performed.
     * @param pageHandle The page handle to be refreshed
     **/
    public static void setParentRefresh(User user, PageHandle pageHandle)
    {
        String method_name = "setParentRefresh";
        LogUtilities.logEntry("ConsoleUtilites", method_name, null);
        Vector vector = (Vector) user.getAttribute("PARENT_REFRESF_USR");
        if (vector == null)
        {
            vector = new Vector();
            user.setAttribute("PARENT_REFRESF_USR", vector);
        }
        if (!vector.contains(pageHandle))
        {
            vector.addElement(pageHandle);
        }
    }

    /**
     * Tells whether the given page handle is marked as needing a refresh for the user.
     * <p>
     * @param user The user for which this operation is performed.
     * @param pageHandle The page handle to check
     * @return boolean true if the page handle is marked for refresh
     **/
    public static boolean getParentRefresh(User user, PageHandle pageHandle)
    {
        String method_name = "getParentRefresh";
        LogUtilities.logEntry("ConsoleUtilites", method_name, null);
        boolean ret = false;
        if (pageHandle == null)
            return false;
        Vector vector = (Vector) user.getAttribute("PARENT_REFRESF_USR");
        if (vector == null)
            return false;
        ret = vector.contains(pageHandle);
        return ret;
    }

    /**
     * Specifies the parent task for a child task launched. 
     * <p>
     * @param user  The user for which this operation is performed.
     * @param childTask The child task for which the parent is specified
     * @param parentTask The parent task of the child task
     **/
    public static void setParentTask(User user, PageHandle childTask, PageHandle parentTask)
    {
        String method_name = "setParentTask";
        LogUtilities.logEntry("ConsoleUtilites", method_name, null);
        // We need both parameters
        if ((parentTask == null) || (childTask == null))
            return;
        Hashtable ht = (Hashtable) user.getAttribute("PARENT_TASK_USR");
        if (ht == null)
        {
            ht = new Hashtable();
            user.setAttribute("PARENT_TASK_USR", ht);
        }

        Integer childhashCode = new Integer(childTask.hashCode());

        ht.put(childhashCode, parentTask);

    }

    /**
     * Retrieves the parent task for a given child task. 
     * <p>
     * @param user The user for which this operation is performed.
     * @param childTask The child task for which the parent is specified.
     * @return PageHandle the parent task of the current task or null if parent task not found
     **/
    public static PageHandle getParentTask(User user, PageHandle childTask)
    {
        String method_name = "getParentTask";
        LogUtilities.logEntry("ConsoleUtilites", method_name, null);
        if (childTask == null)
            return null;
        Hashtable ht = (Hashtable) user.getAttribute("PARENT_TASK_USR");
        if (ht == null)
            return null;
        Integer childhashCode = new Integer(childTask.hashCode());
        if (ht.get(childhashCode) != null)
        {
            PageHandle parentHandle = (PageHandle) ht.get(childhashCode);
            return parentHandle;
        }
        return null;
    }

    /**
     * 
     * The createCredentialVaultService method retrieves the non global credential vault service 
     * from the portlet context and stores it in the trigger context scope if it is not already there.
     * <p>
     * @param tc The TriggerContext to use when requesting the capabilities.
     * @param context The PortletContext to obtain the service from.
     ***/
    public static void createCredentialVaultService(TriggerContext tc, PortletContext context)
    {
        String method_name = "createCredentialVaultService";
        LogUtilities.logEntry("ConsoleUtilites", method_name,
                "(TriggerContext tc,PortletContext context)");
        CredentialVaultService vaultService = null;
        if (!ScopeUtil.containsAttribute(tc, "VAULT_SERVICE_APL", "a"))
        {
            Class lsClass =
                    CredentialVaultService.class;
            PortletService ps = null;
            try
            {
                ps = context.getService(lsClass);
                vaultService = (CredentialVaultService) ps;
            }
            catch (Exception ex)
            {
                ConsoleException cex =
                        new ConsoleException(ConsoleConstants.RUNTIME_EXCEPTION, ex, null);
                LogUtilities.logError("ConsoleUtilites", method_name, cex);
            }
            ScopeUtil.setAttribute(tc, "VAULT_SERVICE_APL", vaultService, "a");
        }

        LogUtilities.logExit("ConsoleUtilites", method_name,
                "(TriggerContext tc,PortletContext context)");
    }

    /**
     * The createLaunchService method retrieves the non global launch service from 
     * the portlet context and stores it in the trigger context scope if it is not already there.
     * <p>
     * @param tc The TriggerContext to use when requesting the capabilities.
     * @param context - The PortletContext to obtain the service from.
     ***/
    public static void createLaunchService(TriggerContext tc, PortletContext context)
    {

        String method_name = "createLaunchService";
        LogUtilities.logEntry("ConsoleUtilites", method_name, null);
        LaunchService launchService = null;
        if (!ScopeUtil.containsAttribute(tc, "LAUNCH_SERVICE_APL", "a"))
        {
            Class lsClass =
                    LaunchService.class;
            PortletService ps = null;
            try
            {
                ps = context.getService(lsClass);
                launchService = (LaunchService) ps;
            }
            catch (Exception ex)
            {
                ConsoleException cex =
                        new ConsoleException(ConsoleConstants.RUNTIME_EXCEPTION, ex, null);
                LogUtilities.logError("ConsoleUtilites", method_name, cex);
            }
            ScopeUtil.setAttribute(tc, "LAUNCH_SERVICE_APL", launchService, "a");

        }

    }

    /**
     * Removes the refresh mark of the given page handle. 
     * <p>
     * @param user The user for which this operation is performed.
     * @param pageHandle the page handle for which we are removing the refresh mark
     **/
    public static void removeParentRefresh(User user, PageHandle pageHandle)
    {

        String method_name = "removeParentRefresh";
        LogUtilities.logEntry("ConsoleUtilites", method_name, null);

        if (pageHandle == null)
            return;

        Vector vector = (Vector) user.getAttribute("PARENT_REFRESF_USR");
        if (vector == null)
            return;
        vector.remove(pageHandle);

    }

    /**
     * 
     * Removes information about the parent task for a child task. 
     * <p>
     * @param user The user for which this operation is performed.
     * @param childTask the page handle of the existing child task for which we are removing the parent
     * information
     *  
     ***/
    public static void removeParentTask(User user, PageHandle childTask)
    {
        String method_name = "removeParentTask";
        LogUtilities.logEntry("ConsoleUtilites", method_name, null);
        if (childTask == null)
            return;
        Hashtable ht = (Hashtable) user.getAttribute("PARENT_TASK_USR");
        if (ht == null)
            return;
        Integer childhashCode = new Integer(childTask.hashCode());
        if (ht.get(childhashCode) != null)
        {
            ht.remove(childhashCode);
        }

    }

    /**
     * Used internally to deserialize an Object from its String representation.
     * <p>
     * @param serializedObj space separated byte values of the serialized Object
     * @throws ConsoleException if the Object cannot be restored
     * @return Object The deserialized Object that is returned by this method
     **/

    public static Object restoreSerializedObject(String serializedObj)
        throws ConsoleException
    {
        LogUtilities.logEntry("ConsoleUtilities.", "restoreSerializedObject()", serializedObj);
        Object restoredObj = null;
        if (serializedObj != null)
        {
            try
            {
                StringTokenizer strtok = new StringTokenizer(serializedObj, " ");
                Vector bytes = new Vector();
                while (strtok.hasMoreTokens())
                {
                    // get the short equivalent
                    String str = strtok.nextToken();
                    Short someShort = new Short(Short.parseShort(str));
                    // convert it to a Byte
                    bytes.add(new Byte(someShort.byteValue()));
                }
                // get back the array of bytes
                byte[] bytearray = new byte[bytes.size()];
                for (int i = 0; i < bytearray.length; i++)
                {
                    bytearray[i] = ((Byte) bytes.get(i)).byteValue();
                }
                ByteArrayInputStream bin = new ByteArrayInputStream(bytearray);
                ObjectInputStream in = new ObjectInputStream(bin);

                restoredObj = in.readObject();

            }
            catch (IOException ioexc)
            {
                ConsoleException consoleException =
                        new ConsoleException("", "IOError at restoring the serialized Object ",
                                ioexc);
                LogUtilities.throwError("ConsoleUtilities.", "restoreSerializedObject():"
                        + "IOException " + ioexc.getMessage(), consoleException);
            }
            catch (ClassNotFoundException notFoundExc)
            {
                ConsoleException consoleException =
                        new ConsoleException("", "ClassNotFound at restoring the serialized Object ",
                                notFoundExc);
                LogUtilities.throwError("ConsoleUtilities.", "restoreSerializedObject():"
                        + "ClassNotFoundException " + notFoundExc.getMessage(), consoleException);
            }
            catch (Exception genericExc)
            {
                ConsoleException consoleException =
                        new ConsoleException("", "Exception at restoring the serialized Object ",
                                genericExc);
                LogUtilities.throwError("ConsoleUtilities.", "restoreSerializedObject(): "
                        + "Exception " + genericExc.getMessage(), consoleException);
            }
        }
        else
        {
            LogUtilities.log("ConsoleUtilities", "restoreSerializedObject()",
                    "The String serializedObj is null! Returning a null Object...");
        }
        LogUtilities.logExit("ConsoleUtilities.", "restoreSerializedObject()", null);
        return restoredObj;
    }

    /**
     * Used internally to serialize an Object to a String.
     * <p>
     * @param obj Object that is to be serialized
     * @throws ConsoleException could be triggered by an IOException, NotSerializableException, Exception. 
     * @return String a serialized object, or null if obj is null
     **/
    public static String serializeObject(Object obj)
        throws ConsoleException
    {
        LogUtilities.logEntry("ConsoleUtilities.", "serializeObject()", null);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] serializedObj = null;
        StringBuffer result = null;

        // Only a non-null object is serialized
        if (obj != null)
        {
            try
            {
                ObjectOutputStream out = new ObjectOutputStream(bout);
                out.writeObject(obj);
                out.flush();
                serializedObj = bout.toByteArray();
                result = new StringBuffer();
                for (int i = 0; i < serializedObj.length; i++)
                {
                    // Each signed byte is written as its decimal value followed by a space
                    int number = new Byte(serializedObj[i]).shortValue();
                    result.append(number);
                    result.append(" ");
                }

            }
            catch (NotSerializableException notSer)
            {
                ConsoleException consoleException =
                        new ConsoleException("", "The given Object was not Serializable !!! ",
                                notSer);
                LogUtilities.logUnexpectedError("ConsoleUtilities", "restoreSerializedObject()",
                        notSer.getMessage(), notSer);
                LogUtilities.throwError("ConsoleUtilities.", "restoreSerializedObject():"
                        + "IOException " + notSer.getMessage(), consoleException);
            }
            catch (IOException ioexc)
            {
                ConsoleException consoleException =
                        new ConsoleException("", "Error at serializing the Object ", ioexc);
                LogUtilities.throwError("ConsoleUtilities.", "serializeObject():"
                        + ioexc.getMessage(), consoleException);
            }
            catch (Exception genericExc)
            {
                ConsoleException consoleException =
                        new ConsoleException("", "Exception at serializing Object ", genericExc);
                LogUtilities.throwError("ConsoleUtilities.", "serializeObject():"
                        + genericExc.getMessage(), consoleException);
            }
        }
        else
        {
            LogUtilities.log("ConsoleUtilities", "serializeObject()",
                    "The object to be serialized is null! Returning a null value...");
        }
        String serialized = (result != null) ? result.toString() : null;
        LogUtilities.logExit("ConsoleUtilities.", "serializeObject()", serialized);
        return serialized;

    }
    
    /**
     * Load the class defined by the specified class name.
     * @param className class name to load.
     */
    static Class loadClass(String className)
    {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
	
}
