package com.ibm.storage.mdm.console.cmn;

import com.ibm.storage.mdm.common.CmdResult;

import java.util.ArrayList;

/**
*   Exception class thrown from Console Panels.
*/
@SuppressWarnings({"unchecked","rawtypes"})
public class ConsoleException extends Exception
{
    /**
     * Constructor.
     *
     * @param   errorkey  ID of the message being handled
     */
    public ConsoleException( String errorkey )
    {
        // Only the CmdResult constructors build root and detail messages; string-key constructors
        // leave them null.
        m_errorKey = errorkey;
    }

    /**
     * Constructor.
     *
     * @param    errorkey   ID of the message being handled
     * @param    rootCause  Exception that triggered this Message exception
     */
    public ConsoleException( String errorkey, Exception rootCause)
    {
        m_errorKey = errorkey;
        m_rootCause = rootCause;
    }

    /**
     * Constructor.
     *
     * @param    errorkey  ID of the message being handled
     * @param    arg1      for inserts
     */
    public ConsoleException( String errorkey, Object arg1)
    {
        m_errorKey = errorkey;
        // The single insert is stored as given; if it is a String[], getInserts returns that array
        // whole.
        m_arguments = new Object[1];
        m_arguments[0] = arg1;
    }

    /**
     * Constructor.
     *
     * @param    errorkey   ID of the message being handled
     * @param    rootCause  Exception that triggered this Message exception
     * @param    arg1       for inserts
     */
    public ConsoleException( String errorkey, Exception rootCause,
                             Object arg1 )
    {
        m_errorKey = errorkey;
        m_rootCause = rootCause;
        m_arguments = new Object[1];
        m_arguments[0] = arg1;
    }

    /**
     * Constructor.
     *
     * @param    rootCause     Details of error (does NOT contain detail info)
     * @param    detailCauses  Details of error (DOES contain detail info)
     */
    public ConsoleException( CmdResult rootCause, CmdResult[] detailCauses )
    {
        // Any non-null array, even an empty one, marks this exception as having details.
        if(detailCauses == null) {
            m_details = false;
        } else {
            m_details = true;
        }
        // The error key set below comes from the root message ID, so it must follow creation of
        // m_rootMsg.
        m_rootDetails = rootCause;
        m_detailCauses = detailCauses;

        // One bundle lookup is shared by the root message and every detail message.
        MdmResourceBundle _bundle = getResourceBundles();

        // create root message
        m_rootMsg = new Message( m_rootDetails, _bundle );

        // create detail messages
        if(m_detailCauses != null) {
            // Detail messages line up index for index with detailCauses.
            m_detailMsgs = new Message[m_detailCauses.length];
            for(int i=0; i<m_detailCauses.length; i++) {
                m_detailMsgs[i] = new Message( m_detailCauses[i], _bundle );
            }
        }

        // error key is ultimate root
        m_errorKey = m_rootMsg.getMessageID();
    }

    /**
     * Constructor.
     *
     * @param    rootCause  Details of error (does NOT contain detail info)
     */
    public ConsoleException( CmdResult rootCause)
    {
        // With no detail causes, getDetailMessages and getDetailResults return null.
        m_details = false;
        m_rootDetails = rootCause;

        MdmResourceBundle bundle = getResourceBundles();

        // create root message
        m_rootMsg = new Message( m_rootDetails, bundle );

        // error key is the message id
        m_errorKey = m_rootMsg.getMessageID();
    }


    /**
     * Constructor.
     *
     * @param    errorkey  ID of the message being handled
     * @param    arg1      for inserts
     * @param    arg2      for inserts
     */
    public ConsoleException( String errorkey, Object arg1,
                             Object arg2 )
    {
        m_errorKey = errorkey;
        m_arguments = new Object[2];
        m_arguments[0] = arg1;
        m_arguments[1] = arg2;
    }

    /**
     * Constructor.
     *
     * @param    errorkey   ID of the message being handled
     * @param    rootCause  Exception that triggered this Message exception
     * @param    arg1       for inserts
     * @param    arg2       for inserts
     */
    public ConsoleException( String errorkey, Exception rootCause,
                             Object arg1, Object arg2 )
    {
        m_errorKey = errorkey;
        m_rootCause = rootCause;
        m_arguments = new Object[2];
        m_arguments[0] = arg1;
        m_arguments[1] = arg2;
    }

    /**
     * Constructor.
     *
     * @param    errorkey  ID of the message being handled
     * @param    arg1      for inserts
     * @param    arg2      for inserts
     * @param    arg3      for inserts
     */
    public ConsoleException( String errorkey, Object arg1,
                             Object arg2, Object arg3 )
    {
        m_errorKey = errorkey;
        m_arguments = new Object[3];
        m_arguments[0] = arg1;
        m_arguments[1] = arg2;
        m_arguments[2] = arg3;
    }

    /**
     * Constructor.
     *
     * @param    errorkey   ID of the message being handled
     * @param    rootCause  Exception that triggered this Message exception
     * @param    arg1       for inserts
     * @param    arg2       for inserts
     * @param    arg3       for inserts
     */
    public ConsoleException( String errorkey, Exception rootCause,
                             Object arg1, Object arg2, Object arg3 )
    {
        m_errorKey = errorkey;
        m_rootCause = rootCause;
        m_arguments = new Object[3];
        m_arguments[0] = arg1;
        m_arguments[1] = arg2;
        m_arguments[2] = arg3;
    }
    //======================================
    //
    // Getters & Setters.
    //
    //======================================
    public Message[] getDetailMessages()
    {
        return m_detailMsgs;
    }

    public CmdResult[] getDetailResults()
    {
        return m_detailCauses;
    }

    public String getErrorKey()
    {
        return m_errorKey;
    }
    // The given array becomes the argument list itself, each element one insert.
    public void setInserts(String[] args)
    {
        m_arguments = args;
    }
    public String[] getInserts()
    {
        ArrayList l = new ArrayList();
        // Null or empty arguments give an empty array, never null.
        if(m_arguments == null || m_arguments.length <= 0)
        {
            return new String[0];
        }
        else
        {
            // A String[] in the first slot is the whole insert list; any later arguments are
            // ignored.
            if(m_arguments[0] instanceof String[])
            {
                return (String[]) m_arguments[0];
            }
            else
            {
                // Only String arguments are kept, in order; other objects and nulls are dropped.
                // Example: ("a", 5, "b") gives {"a", "b"}.
                for(int i = 0; i < m_arguments.length; i++)
                {
                    if(m_arguments[i] instanceof String)
                    {
                        l.add(m_arguments[i]);
                    }
                }
                return (String[]) l.toArray(new String[] {});
            }
        }
    }

    // Returns the same text as getMessage; no localization happens here.
    public String getLocalizedMessage()
    {
            return getMessage();
    }

    // Null until setRuntimeMessage is called; the error key is not used in its place.
    public String getMessage()
    {
        return m_runtimeMsg;
    }
    // Builds a message box for this exception from the parent's package, user context and utm.
    public ConsoleMsgBoxPanel getMsgBox( MdmPanel parent )
    {
        ConsoleMsgBoxPanel msg;
        try
        {
            msg = new ConsoleMsgBoxPanel( parent.getPackage(), this, parent.getUserContext(), parent.getUtm());
        }
        catch (ConsoleException e)
        {
            // If the panel cannot be built, the failure is logged and a fallback box is returned,
            // so callers never get null.
            ConsoleLog.logDebug(1, this, "getMsgBox", e);

            msg = new ConsoleMsgBoxPanelErr(this);
        }
        return msg;
    }
    // A new MdmPkg is created on every call.
    public MdmResourceBundle getResourceBundles()
    {
        return (new MdmPkg()).getMdmResourceMsgBundle();
    }
    public Exception getRootCause()
    {
        return m_rootCause;
    }
    public CmdResult getRootDetails()
    {
        return m_rootDetails;
    }

    public Message getRootMessage()
    {
        return m_rootMsg;
    }

    public void setRuntimeMessage(String msg)
    {
        m_runtimeMsg = msg;
    }
    public boolean hasDetails()
    {
        return m_details;
    }

    //======================================
    //
    // Data.
    //
    //======================================

    /**
     * Exception that caused this check.
     */
    protected Exception m_rootCause = null;

    /**
     * String identifying this exception uniquely.
     */
    protected String m_errorKey;

    /**
     * Arguments passed to the message.
     */
    protected Object[] m_arguments = null;

    /**
     * Root cause of failure (side of Cmd failure)
     */
    private CmdResult m_rootDetails;

    /**
     * Top-level message describing error.
     */
    private Message m_rootMsg;

    /**
     * Runtime message describing error.
     */
    private String m_runtimeMsg;
    
    /**
     * Detailed causes of failure (subcommand failed)
     */
    private CmdResult[] m_detailCauses;

    /**
     * Top-level detail messages describing error.
     */
    private Message[] m_detailMsgs;

    /**
     * Flag indicating if these errors are detailed or not
     */
    private boolean m_details = false;
    // Fallback box used when the normal message panel cannot be built.
    private static class ConsoleMsgBoxPanelErr extends ConsoleMsgBoxPanel
    {
        private final ConsoleException exception;

        public ConsoleMsgBoxPanelErr(ConsoleException exception)
        {
            super(new MdmPkg());
            this.exception = exception;
        }

        /**
         * Shows the generic fatal exception box rather than this exception's own message.
         */
        @Override
        public void invoke()
        {
            ConsoleMsgBoxPanel.showFatalExceptionBox();
        }
    }
}
