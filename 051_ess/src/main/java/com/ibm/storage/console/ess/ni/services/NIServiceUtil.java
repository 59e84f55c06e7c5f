/*
 * Wraps resources into a new NIConfigQueryResultGui returned as an NIConfigQueryResult, and writes
 * log lines around calls named by a caller-given string. Each getQueryResult-style method creates
 * a fresh result, adds the chosen resources to its resource list, and logs entry and exit with the
 * final list size. logEssniCallBefore logs the call name, and the logEssniCallAfter overloads log
 * what it returned, each formatting the value by its type and adding the current thread name.
 * checkForNull turns a null result into NIServerException with code 2. Every member is static and
 * no mutable state is shared.
 */
package com.ibm.storage.console.ess.ni.services;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class NIServiceUtil
{
    /**
     * Log origin for the query-result builders and checkForNull; the logEssniCall methods log
     * under the caller-given origin instead.
     */
    private static final String className = 
        "com.ibm.storage.console.ess.ni.services.NIServiceUtil";

    /**
     * Keeps ids, in array order, only where they are keys of resources, adding the mapped value.
     * For example, ids {A,B,C} with a map holding A and C gives [res(A), res(C)], and the exit log
     * shows "2". Ids absent from the map are skipped silently, and a null array or map throws
     * NullPointerException.
     */
    public static NIConfigQueryResult getQueryResult(
        NIResourceID[]    ids,
        Map               resources)
    {
        // Log lines for this overload appear under the name getEssImagesQueryResult().
        LogUtilities.logEntry(className, "getEssImagesQueryResult()", null);

        NIConfigQueryResultGui result = new NIConfigQueryResultGui();

        for (int i = 0; i < ids.length; i++)
        {
            if (resources.containsKey(ids[i]))
            {
                result.getResourceList().add(resources.get(ids[i]));
            }
        } // for

        LogUtilities.logExit(
            className, 
            "getEssImagesQueryResult()", 
            ""+result.getResourceList().size());

        return result;
    } // getQueryResult

    public static NIConfigQueryResult getQueryResult(
        NIResource resource)
    {
        LogUtilities.logEntry(className, "getQueryResult(NIResource)", null);

        NIConfigQueryResultGui result = new NIConfigQueryResultGui();

        // There is no null check here, unlike getStoragePlexQueryResult, so a null resource is
        // passed straight to add.
        result.getResourceList().add(resource);

        LogUtilities.logExit(
            className, 
            "getQueryResult(NIResource)", 
            ""+result.getResourceList().size());

        return result;
    } // getQueryResult

    public static NIConfigQueryResult getQueryResult(Map objMap)
    {
        LogUtilities.logEntry(className, "getQueryResult(Map)", null);

        NIConfigQueryResultGui result = new NIConfigQueryResultGui();

        // Only the map values are copied, in the map's iteration order. The size check just skips
        // addAll for an empty map, and a null map throws NullPointerException here.
        if (objMap.size() > 0)
        {
            result.getResourceList().addAll(objMap.values());
        }

        LogUtilities.logExit(
            className, 
            "getQueryResult(Map)", 
            "Size="+result.getResourceList().size());

        return result;
    } // getQueryResult

    public static NIConfigQueryResult getQueryResult(Collection objs)
    {
        LogUtilities.logEntry(className, "getQueryResult(Collection)", null);

        NIConfigQueryResultGui result = new NIConfigQueryResultGui();

        // An empty collection gives an empty result, and a null one throws NullPointerException at
        // size().
        if (objs.size() > 0)
        {
            result.getResourceList().addAll(objs);
        }

        LogUtilities.logExit(
            className, 
            "getQueryResult(Collection)", 
            "Size="+result.getResourceList().size());

        return result;
    } // getQueryResult

    public static NIConfigQueryResult getStoragePlexQueryResult(
        NIStoragePlex    storagePlex)
    {
        LogUtilities.logEntry(className, "getStoragePlexQueryResult()", null);

        NIConfigQueryResultGui result = new NIConfigQueryResultGui();

        // A null storage plex yields an empty result (size 0) rather than a list holding null.
        if (storagePlex != null)
        {
            result.getResourceList().add(storagePlex);
        }

        LogUtilities.logExit(
            className, 
            "getStoragePlexQueryResult()", ""+result.getResourceList().size());

        return result;
    } // getStoragePlexQueryResult

    /**
     * Builds one multi-line record: the header, then one line per array element, then a trailing
     * separator. For example, two results with the second failing with code X log "ESSNI Return:
     * call", "Result code [0] --->  SUCCESS", "Result code [1] --->  FAIL: X". The double space
     * comes from the leading blank in " SUCCESS". A null element throws NullPointerException at
     * isSuccessful().
     */
    public static void logEssniCallAfter(
        Object          origin, 
        String          method, 
        String          essniCall, 
        NIResult[]      result)
    {
        String newLine = System.getProperty("line.separator");

        StringBuffer sb = new StringBuffer();
        sb.append("ESSNI Return: ").append(essniCall);

        if (null != result)
        {
            for (int i = 0; i < result.length; i++)
            {
                sb.append(newLine).append("Result code [").append(i).append("] ---> ");
                if (result[i].isSuccessful())
                {
                    sb.append(" SUCCESS");
                }
                else
                {
                    sb.append(" FAIL: ");
                    sb.append(result[i].getCode());
                } // if ... else
            } // for

            // The trailing separator puts the thread-name tag on its own line.
            sb.append(newLine);
        }
        else
        {
            // A null array logs the same text as the single-result overload does for null.
            sb.append(" NIConfigQueryResult=null");
        } // if ... else

        LogUtilities.log(
            origin,
            method,
            sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");

    } // logEssniCallAfter

    public static void logEssniCallAfter(
        Object          origin, 
        String          method, 
        String          essniCall, 
        NIResult        result)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ESSNI Return: ").append(essniCall);

        // The null test comes first so isSuccessful() is never called on null.
        if (null == result)
        {
            sb.append(" NIConfigQueryResult=null");
        }
        else if (result.isSuccessful())
        {
            sb.append(" SUCCESS");
        }
        else
        {
            sb.append(" FAIL: ");
            sb.append(result.getCode());
        } // if ... else

        LogUtilities.log(
            origin,
            method,
            sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
    } // logEssniCallAfter

    /**
     * Logs only whether the list is null, empty or non-empty, never its elements. Because no space
     * follows the colon, the output reads "call:EMPTY" or "call:SUCCESS".
     */
    public static void logEssniCallAfter(
        Object          origin, 
        String          method, 
        String          essniCall, 
        List            result)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ESSNI Return: ").append(essniCall).append(':');

        if (null == result)
        {
            sb.append(" Result=null");
        }
        else if (result.size() == 0)
        {
            sb.append("EMPTY");
        }
        else
        {
            sb.append("SUCCESS");
        } // if ... else

        LogUtilities.log(
            origin,
            method,
            sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
    } // logEssniCallAfter

    public static void logEssniCallAfter(
        Object          origin, 
        String          method, 
        String          essniCall, 
        double          result)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ESSNI Return: ").append(essniCall).append(':');
        // StringBuffer.append(double) prints Java's default form, e.g. 3 becomes "Result=3.0".
        sb.append(" Result=").append(result);
        LogUtilities.log(
            origin,
            method,
            sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
    } // logEssniCallAfter

    /**
     * Java picks the overload from the argument's static type, so a value declared as Object lands
     * here even if it is a List or NIResult. Its text comes from String.valueOf, which prints
     * "null" for null.
     */
    public static void logEssniCallAfter(
        Object          origin, 
        String          method, 
        String          essniCall, 
        Object          result)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ESSNI Return: ").append(essniCall).append(':');
        sb.append(" Result=").append(result);
        LogUtilities.log(
            origin,
            method,
            sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
    } // logEssniCallAfter

    public static void logEssniCallAfter(
        Object          origin, 
        String          method, 
        String          essniCall, 
        boolean         result)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ESSNI Return: ").append(essniCall).append(':');
        sb.append(" Result=").append(result);
        LogUtilities.log(
            origin,
            method,
            sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
    } // logEssniCallAfter

    /**
     * Lists the values in parentheses, e.g. {4,7,9} gives "call:Result=(4,7,9)". An empty array
     * logs "EMPTY" and a null array logs "null".
     */
    public static void logEssniCallAfter(
        Object          origin, 
        String          method, 
        String          essniCall, 
        int[]           result)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ESSNI Return: ").append(essniCall).append(':');

        sb.append("Result=");

        if (null == result)
        {
            sb.append("null");
        }
        else if (result.length != 0)
        {
            sb.append("(");

            // The loop stops one short so the last value gets ')' and no trailing comma. The
            // length check above guarantees index length-1 exists.
            for (int i = 0; i < result.length - 1; i++)
            {
                sb.append(result[i]).append(',');
            } // for

            sb.append(result[result.length - 1]).append(')');
        }
        else
        {
            sb.append("EMPTY");
        } // if ... else

        LogUtilities.log(
            origin,
            method,
            sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");

    } // logEssniCallAfter

    public static void logEssniCallBefore(Object origin, String method, String essniCall)
    {
        LogUtilities.log(
            origin,
            method,
            "ESSNI Call: "
                + essniCall
                + "[ThreadName="
                + Thread.currentThread().getName()
                + "]");
    } // logEssniCallBefore

    /**
     * Only the reference is tested; a non-null result that reports failure passes without error.
     */
    public static void checkForNull(NIResult result)
    throws NIServerException
    {
        String methodName = "checkForNull(NIResult)";

        if (result == null)
        {
            LogUtilities.log(className, methodName, "RESULT==NULL. " +
                "Throwing a server exception to signal that to the user...");
                throw new NIServerException(2);
        }
    } 

    /**
     * Only the array reference is checked, so an empty array or null elements pass.
     */
    public static void checkForNull(NIResult[] result)
    throws NIServerException
    {
        String methodName = "checkForNull(NIResult[])";

        if (result == null)
        {
            LogUtilities.log(className, methodName, "RESULT==NULL. " +
                "Throwing a server exception to signal that to the user...");
                throw new NIServerException(2);
        }
    } 
} // NIServiceUtil
