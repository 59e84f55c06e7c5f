package com.ibm.rsct.rmc;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.rmcjni.McSessStatus;
import com.ibm.rsct.util.CtContactPoint;
import com.ibm.rsct.util.CuDebug;
import com.ibm.rsct.util.CuException;

/**
 * The session is its own end callback so it can clean up and mark its handle invalid before
 * passing the event to the user callback.
 */
public class McSession implements McSessionEndedCB
{
   static final String sccs_id= "sccs @(#)18        1.17  src/rsct/java/com/ibm/rsct/rmc/McSession.java, rsct.java.rmc, rsct_rveg 7/23/03 13:56:08";
   static final String copyright="(C) Copyright Example Vendor 2000";

   protected McSessDispatch _sessionDispatcher;
   protected long _sessionHndl;
   /**
    * Set false once the session ends or is interrupted; getHandle, endSession and finalize all
    * test it.
    */
   protected boolean _sessionHandleValid=false;

   protected CtContactPoint[] _contactArray=null;
   protected McSessionEndedCB _sessionEndCB=null;
   protected Object _usrData=null;

    /**
    * Sets the default number of threads to be utilized by a newly created session.
    *
    * This call changes the number of dispatch threads that will be utilized
    * by the next created session.  It is illegal to change the number of allocated
    * threads once a session has been created. If called before a session is created,
    * the value itself will be used to initialize the number of dispatch
    * threads for the session.
    *
    * Once a session has been established, calling setDefaultNumThreads will have
    * no effect on the number of threads in use for that session.
    *
    * Because of the default nature of this call, changing the
    * default number of threads will only change the number that
    * will be used when the next session is established.
    *
    * @param numThreads
    *
    * @throws IllegalArgumentException if numThreads less than 1
    */
    public static void setDefaultNumThreads(int numThreads) throws IllegalArgumentException
    {
       McSessDispatch.setDefaultNumThreads(numThreads);
    }

    /**
    * Gets the default number of threads that would be used
    * for a newly created McSession.
    *
    * @return static int giving the defaultNumThreads
    */
    public static int getDefaultNumThreads()
    {
       return McSessDispatch.getDefaultNumThreads();
    }

   /**
    *  Constructs a McSession that is established to the local system.
    *
    * @param sessionEndedCB  An McSessionEndedCB (i.e. a callback).  This specifies who to
    * notify when the session has ended.
    * @param userData        User Data that is passed by value to the callback.
    *
    * @exception  CuException   is thrown if the internal RMC infrastructure encounters an error.
    * @see     com.ibm.rsct.util.CtContactPoint
    *
    */
    public McSession( McSessionEndedCB sessionEndedCB,Object userData) throws CuException
    {
       super();
       // A null contact array with 1 opens a session to the local system.
       _sessionHndl=McApi.startSession(null,1);
       _sessionHandleValid=true;
       _contactArray=null;
       _sessionEndCB=sessionEndedCB;
       _usrData=userData;
       // The dispatcher is given this object, not the user callback, and null user data, since the
       // session passes its own _usrData on. Dispatch threads start here, so callbacks can arrive
       // before the constructor returns.
       _sessionDispatcher=new McSessDispatch(_sessionHndl,this,null);
    }

   /**
    * Opens a session to the specified RSCT contact points.
    *
    * @param cpArray            Array of CtContactPoint objects representing
    * the contact points.
    * @param numberOfReturns	If greater than 0, this is the maximum number
    * of contact points to return.  If less than or equal to 0, return all.
    * @param sessionEndedCB  	An McSessionEndedCB (i.e. a callback).  This specifies who to
    * notify when the session has ended.
    * @param userData        	User Data that is passed by value to the callback.
    *
    * @exception  CuException   is thrown if the internal RMC infrastructure encounters an error.
    * @see com.ibm.rsct.util.CtContactPoint
    */
    public McSession(CtContactPoint[] cpArray,int numberOfReturns,
                          McSessionEndedCB sessionEndedCB,Object userData ) throws CuException
    {
       _sessionHndl=McApi.startSession(cpArray,numberOfReturns);
       _sessionHandleValid=true;
       _contactArray=cpArray;
       _sessionEndCB=sessionEndedCB;
       _usrData=userData;
       // Fields are set before the dispatcher starts, because its threads may call sessionEnded at
       // once, and that reads _sessionHndl and _sessionEndCB.
       _sessionDispatcher=new McSessDispatch(_sessionHndl,this,null);
    }

    /**
    *
    * Returns the handle associated with this session.
    *
    * @return  A long, representing the RMC session handle
    *
    * @exception  CuException  is thrown if the internal RMC infrastructure encounters an error.
    */
    public long getHandle() throws CuException
    {
       if (_sessionHandleValid)
       {
          return _sessionHndl;
       }
       else
       {
          // error id 4: session ended
          throw new CuException(4,null,rmcjniBundle.getMessage("SESS_ENDED"));
       }
    }

    /**
    *
    * Returns a McSessStatus Object which has the cp and ip with which this session
    * is connected.  This call can be useful if you use the "firstOfAny" flag on
    * the CtContactPoint.
    *
    * @return	McSessStatus.
    *
    * @exception  CuException  is thrown if the internal RMC infrastructure encounters an error.
    */
    public McSessStatus getSessionStatus() throws CuException
    {
       // Goes through getHandle, so it throws once the session has ended.
       McSessStatus dummy = McApi.sessionStatus(getHandle());
       return dummy;
    }

    /**
    * This method terminates the session if its handle is still valid.
    *
    * @exception CuException  is thrown if the internal RMC infrastructure encounters an error.
    * @see #sessionEnded sessionEnded
    * @see #sessionInterrupted
    *
    */
    public void endSession() throws CuException
    {

       if (this._sessionHandleValid)
       {
          // Does not clear the flag; that happens in sessionEnded once dispatch reports the end.
          McApi.endSession(_sessionHndl);
       }
       return;
    }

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
    public void sessionEnded(Object userData)
    {
       CuDebug.Print("In McSessopn.sessionEnded method ",this);
       // Native cleanup comes before the flag is cleared and before the user callback, so the user
       // callback sees a session whose handle getHandle refuses.
       McApi.cleanup(_sessionHndl);
       _sessionHandleValid=false;
       if (_sessionEndCB!=null)
       {
         _sessionEndCB.sessionEnded(_usrData);
       }
    }

	/**
	*  The callback event handler for session interrupted events.
	*
	*  The session interrupted event is generated when a session terminates such as RMC dies
	*  on the server.
	*	<p>
	*  The cleanup which would automatically be done by calling
	*  {@link com.ibm.rsct.rmc.McSession#endSession McSession.endSession} is still done.
	*
    * @param userData - data passed by value to the callback to identify the McSession
	*
    * @see #sessionEnded
	*
	*/
    public void sessionInterrupted(Object userData)
    {
       CuDebug.Print("In McSessopn.sessionInterrupted method",this);
       // Same order as sessionEnded: release the native state, invalidate the handle, then notify
       // the user.
       McApi.cleanup(_sessionHndl);
       _sessionHandleValid=false;
       if (_sessionEndCB!=null)
       {
          _sessionEndCB.sessionInterrupted(_usrData);
       }
    }

   /**
    * This method is called by the garbage collector when it determines that there are no more
    * references to this object.  It cleans up and ends the session if its handle is still valid.
    *
    * @exception Throwable  is thrown if cleaning up the session fails.
    *
    */
    protected void finalize() throws Throwable
    {
        CuDebug.Print("In finalize()",this);
        if (_sessionHandleValid)
        {
            // The session is ended first, then cleaned up and the flag cleared.
            McApi.endSession(_sessionHndl);
            McApi.cleanup(_sessionHndl);_sessionHandleValid=false;
        }
    }
}
