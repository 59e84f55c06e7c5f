package com.ibm.rsct.rmc;

/**
 * McSession implements this to see the end events from its dispatcher first and then forwards them
 * to the user's callback, which also implements this interface.
 */
public interface McSessionEndedCB
{
   static final String sccs_id= "sccs @(#)19        1.3  src/rsct/java/com/ibm/rsct/rmc/McSessionEndedCB.java, rsct.java.rmc, rsct_rveg 5/26/00 12:27:43";
   static final String copyright="(C) Copyright Example Vendor 2000";


   /**
    *  The callback event handler for session end events.
    *
    *  The session end event is generated when a client has ended the session sucessfully and
    *  is cleaning up.
    *
    * @param userData Data passed by value to the callback to identify the McSession
    *
    * @see #sessionInterrupted
    *
    */
    public void sessionEnded(Object userData);

    /**
    *  The callback event handler for session interrupted events.
    *
    *  The session interrupted event is generated when a session terminates such as RMC dies
    *  on the server.
    *  <p>
    *  The cleanup which would automatically be done by calling
    *  {@link com.ibm.rsct.rmc.McSession#endSession McSession.endSession} is still done.
    *
    * @param userData - data passed by value to the callback to identify the McSession
    *
    * @see #sessionEnded
    *
    */
    public void sessionInterrupted(Object userData);
}
