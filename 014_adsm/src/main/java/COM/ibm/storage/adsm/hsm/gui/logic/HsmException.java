/*
 * Builds an exception from a pipe-delimited fault string of the form
 * errno|returncode|message|routine, parsed once in the constructor and exposed through getters.
 * The return code is mapped through HsmExceptionMap and DFcgNLS to a localized detailed message.
 * If the first or second token is not an integer, the raw string becomes the message instead.
 */
package COM.ibm.storage.adsm.hsm.gui.logic;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.util.StringTokenizer;

public class HsmException extends Exception
{
    // Classname, prepared for Trace and Error msgs
    protected String p_sClassName = getClass().getName().
        substring(getClass().getName().lastIndexOf(".") + 1);

    // Text of some debug/trace msgs in most methods
    protected String ENTERING = new String("Entering " + p_sClassName + ".");
    protected String INSIDE = new String(p_sClassName + ".");

    /**
     * Extends java.lang.Exception for Hsm exceptions
     */

    // Private variables
    private int errno = 0;
    /**
     * These defaults stay when the string is null or has fewer tokens, so "12|34" leaves message
     * and routine null.
     */
    private int returncode = 0;
    private String message = null;
    private String routine = null;
    private String detailedMessage = null;

    public HsmException(String s)
    {
        // No text is passed to Exception; the overridden getMessage returns the parsed field
        // instead.
        super();
        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC) )
        {
            DFcgTrace.trPrintf(ENTERING + "HsmException(" + s + ")");
        }
        parseFaultString( s );
    }

    /**
     * returns the errno inside the exception
     */
    public int getErrno()
    {
        return errno;
    }

    /**
     * returns the return code inside the exception
     */
    public int getReturnCode()
    {
        return returncode;
    }

    /**
     * returns the message inside the exception
     */
    @Override
    public String getMessage()
    {
        return message;
    }

    /**
     * returns the detailed Message that matches to the exception
     */
    public String getDetailedMessage()
    {
        return detailedMessage;
    }

    /**
     * returns the routine inside the exception
     */
    public String getRoutine()
    {
        return routine;
    }

    /**
     * parses a fault string of the form errno|returncode|message|routine
     * and fills the private variables of this object
     */
    private void parseFaultString(String exceptionString)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
        {
            DFcgTrace.trPrintf(ENTERING + "parseFaultString(" + exceptionString + ")");
        }
        StringTokenizer tokenizer = null;

        try
        {
            if ( exceptionString != null)
            {
                // StringTokenizer treats consecutive delimiters as one, so an empty field shifts
                // later tokens: "1||msg" sets errno 1 and then fails parsing "msg" as the return
                // code.
                tokenizer = new StringTokenizer(exceptionString, "|");

                if (tokenizer.hasMoreTokens())
                {
                    // Each token is optional and taken in order, so a string holding only an errno
                    // still parses.
                    errno = Integer.parseInt(tokenizer.nextToken());
                }
                if (tokenizer.hasMoreTokens())
                {
                    returncode = Integer.parseInt(tokenizer.nextToken());
                }
                if (tokenizer.hasMoreTokens())
                {
                    message = tokenizer.nextToken();
                }
                if (tokenizer.hasMoreTokens())
                {
                    routine = tokenizer.nextToken();
                }
                // The lookup also runs when no return-code token was present, using the default 0.
                detailedMessage = DFcgNLS.nlmessage( HsmExceptionMap.mapExceptionToMessage(returncode) );
                if( detailedMessage == null)
                {
                    detailedMessage = "";
                }
                else
                {
                    // The two leading newlines leave a blank line when this text is appended after
                    // other text.
                    detailedMessage = "\n\n" + detailedMessage;
                }
            }
            else
            {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
                {
                    DFcgTrace.trPrintf(INSIDE + "parseFaultString() -> Fault String was null, can not create HsmException");
                }
            }
        }
        catch(NumberFormatException e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            {
                DFcgTrace.trPrintf(INSIDE + "parseFaultString() -> No HsmException format, create java Exception");
            }
            // The whole raw string becomes the message. Fields parsed before the failure keep
            // their values, and detailedMessage stays null because the mapping step was skipped.
            message = exceptionString;
        }
    }
}
