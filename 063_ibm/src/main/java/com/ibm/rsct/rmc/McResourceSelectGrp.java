package com.ibm.rsct.rmc;

import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.rmcjni.McErrNumException;
import com.ibm.rsct.rmcjni.McEventCB;
import com.ibm.rsct.rmcjni.McQueryEventRsp;
import com.ibm.rsct.rmcjni.McQueryRsp;
import com.ibm.rsct.rmcjni.McRegRsp;
import com.ibm.rsct.rmcjni.McSetRsp;
import com.ibm.rsct.rmcjni.McUnregRsp;
import com.ibm.rsct.util.CuException;

import java.util.Vector;

/**
 *
 * This class represents a selection of resources within a RSCT resource class.  It can
 * be used to query attributes as well as perform set operations on a distributed basis.
 *
 */
public class McResourceSelectGrp
{
    static final String sccs_id= "sccs @(#)15        1.20  src/rsct/java/com/ibm/rsct/rmc/McResourceSelectGrp.java, rsct.java.rmc, rsct_rveg 5/28/02 15:23:53";
    static final String copyright="(C) Copyright Example Vendor 2000";

    /**
    * Constructs a McResourceSelectGrp from the specified resource class name.
    * @param session          A McSession from which to construct the group
    * @param resourceName     The name of the resource class.
    * @param selectionString  The filter for the selection.
    *
    */
    public McResourceSelectGrp(McSession session,String resourceName,String selectionString)
    {
       _session=session;
       _strClassName = resourceName;
       _selectString=selectionString;
    }

    /**
    * Constructs a McResourceSelectGrp from a McResourceClass.
    * @param resourceClass    The class for this group
    * @param selectionString  The filter for the selection.
    *
    */
    public McResourceSelectGrp(McResourceClass resourceClass,String selectionString)
    {
        _session=resourceClass.getSession();
        _strClassName=resourceClass.getClassName();
        _selectString=selectionString;
    }

    /**
    * Gets the McResourceClass for this resource selection.
    *
    * @return  The McResourceClass.
    *
    */
    public McResourceClass getResourceClass()
    {
        return new McResourceClass(_session,_strClassName);
    }

    /**
    * Gets the McSession for this selection.
    *
    * @return The McSession
    *
    */
    public McSession getSession()
    {
        return _session;
    }

    /**
    * Gets the selection string for this selection.
    *
    * @return The selection string.
    *
    */
    public String getSelectString()
    {
        return _selectString;
    }

   /**
    * Returns a vector of all the McResources in this selection.
    *
    * @return A Vector of McResource objects
    * @exception McErrNumException occurs if the server returns an error
    * @exception CuException  occurs if an internal RMC infrastructure error occurs
    *
    */
     public Vector getResources() throws McErrNumException,CuException
     {
         return getResourceClass().getResources(_selectString);
     }

    /**
     * Queries the dynamic attributes of  a resource selection.  The selection is done
     * on a fan out basis.
     *
     * @param  attrNames An array of dynamic attribute names.
     * @return An array of McQueryRsp objects the length of the number of registered
     * RSCT contacts.  See McQueryRsp for more details.
     *
     * @exception McErrNumException is thrown if the query generates a predefined error
     * (See {@link com.ibm.rsct.rmcjni.McErrNum predefined errors}).
     * @exception  CuException is thrown if the an internal RMC infrastructure error occurs.
     *
     */
    public McQueryRsp[] getDynamicAttributes(String[] attrNames) throws McErrNumException,CuException
    {
        // The handle is fetched per call, so a session that has ended makes getHandle throw
        // CuException before anything is sent.
        McQueryRsp[] rspArray=McApi.queryDSelect_BP(this._session.getHandle(),_strClassName,_selectString,attrNames);

        // A single erroring element is read as failure of the whole request and thrown; with two
        // or more elements, per-contact errors stay in the array for the caller to inspect.
        // rspArray[0] is read before the length test, so an empty array would throw
        // ArrayIndexOutOfBoundsException here.
        if (rspArray[0].hasError() && rspArray.length == 1)
        {
            McErrNum retErr = rspArray[0].getError();
            throw new McErrNumException(retErr);
        }
        return rspArray;
    }

    /**
     * Queries the persistent attributes of  a resource selection.  The selection is done
     * on a fan out basis.
     *
     * @param  attrNames An array of persistent attribute names.
     * @return An array of McQueryRsp objects the length of the number of registered
     * RSCT contacts.  See McQueryRsp for more details.
     *
     * @exception McErrNumException is thrown if the query generates a predefined error
     * (See {@link com.ibm.rsct.rmcjni.McErrNum predefined errors}).
     * @exception  CuException is thrown if the an internal RMC infrastructure error occurs.
     *
     */
    public McQueryRsp[] getPersistentAttributes(String[] attrNames) throws McErrNumException,CuException
    {
        McQueryRsp[] rspArray=McApi.queryPSelect_BP(this._session.getHandle(),_strClassName,_selectString,attrNames);

        // Same rule as the dynamic query: one erroring element becomes a thrown McErrNumException,
        // several are returned as they are.
        if (rspArray[0].hasError() && rspArray.length == 1)
        {
            McErrNum retErr = rspArray[0].getError();
            throw new McErrNumException(retErr);
        }
        return rspArray;
    }

  /**
  * Queries an individual dynamic attribute  on a fan out basis.
  *
  * @param  attrName   The name of a dynamic attribute to query.
  * @return An array of McQueryRsp objects the length of the number of registered
  * RSCT contacts.  See McQueryRsp for more details.
  *
  * @exception McErrNumException is thrown if the query generates a predefined error
  * (See {@link com.ibm.rsct.rmcjni.McErrNum predefined errors}).
  * @exception  CuException is thrown if the an internal RMC infrastructure error occurs.
  *
  */
  public McQueryRsp[] getDynamicAttribute(String attrName) throws McErrNumException,CuException
  {
     // Null is refused here because the single-name forms would otherwise pass a one-element array
     // holding null, which differs from the null array used for "all attributes".
     if (attrName == null)
     {
        throw new IllegalArgumentException();
     }

     // Wraps the name as a one-element array so the same select call as the multi-name query
     // serves both forms.
     String[] attrNames = new String[1];  attrNames[0] = attrName;

     McQueryRsp[] rspArray=McApi.queryDSelect_BP(this._session.getHandle(),_strClassName,_selectString,attrNames);

     // Only a lone erroring response is thrown; per-contact errors in a longer array are left to
     // the caller.
     if (rspArray[0].hasError() && rspArray.length == 1)
     {
         McErrNum retErr = rspArray[0].getError();
         throw new McErrNumException(retErr);
     }
     return rspArray;

   }

   /**
  * Queries an individual persistent attribute  on a fan out basis.
  *
  * @param  attrName   The name of a persistent attribute to query.
  * @return An array of McQueryRsp objects the length of the number of registered
  * RSCT contacts.  See McQueryRsp for more details.
  *
  * @exception McErrNumException is thrown if the query generates a predefined error
  * (See {@link com.ibm.rsct.rmcjni.McErrNum predefined errors}).
  * @exception  CuException is thrown if the an internal RMC infrastructure error occurs.
  *
  */
    public McQueryRsp[] getPersistentAttribute(String attrName) throws McErrNumException,CuException
    {
       // Null is refused for the same reason as in getDynamicAttribute, keeping null reserved for
       // the all-attributes query.
       if (attrName == null)
       {
          throw new IllegalArgumentException();
       }

       String[] attrNames = new String[1];  attrNames[0] = attrName;

       McQueryRsp[] rspArray=McApi.queryPSelect_BP(this._session.getHandle(),_strClassName,_selectString,attrNames);

       // A lone erroring response is thrown; otherwise the full array is returned with any
       // per-contact errors inside.
       if (rspArray[0].hasError() && rspArray.length == 1)
       {
           McErrNum retErr = rspArray[0].getError();
           throw new McErrNumException(retErr);
       }
       return rspArray;
    }

    /**
    * Queries all the dynamic attributes on a fan out basis.
    *
    * @return An array of McQueryRsp objects the length of the number of registered
    * RSCT contacts.  See McQueryRsp for more details.
    *
    * @exception McErrNumException is thrown if the query generates a predefined error
    * (See {@link com.ibm.rsct.rmcjni.McErrNum predefined errors}).
    * @exception  CuException is thrown if the an internal RMC infrastructure error occurs.
    *
    */
    public McQueryRsp[] getAllDynamicAttributes() throws McErrNumException,CuException
    {
        // A null name array is what selects every dynamic attribute in this call.
        return getDynamicAttributes(null);
    }

    /**
    * Queries all the persistent attributes on a fan out basis.
    *
    * @return An array of McQueryRsp objects the length of the number of registered
    * RSCT contacts.  See McQueryRsp for more details.
    *
    * @exception McErrNumException is thrown if the query generates a predefined error
    * (See {@link com.ibm.rsct.rmcjni.McErrNum predefined errors}).
    * @exception  CuException is thrown if the an internal RMC infrastructure error occurs.
    *
    */
    public McQueryRsp[] getAllPersistentAttributes() throws McErrNumException,CuException
    {
        // A null name array is what selects every persistent attribute.
        return getPersistentAttributes(null);
    }

    /**
    * Sets an attribute on a fan out basis.
    *
    * @param attribute 	The McAttribute to set the attribute name and value.
    * @return An array of McSetRsp objects the length of the number of registered
    * RSCT contacts.  See McSetRsp for more details.
    *
    * @exception  CuException is thrown if the an internal RMC infrastructure error occurs.
    *
    * @see com.ibm.rsct.rmc.rsctapi#retcode rsctapi.retcode
    */
    public McSetRsp[] setAttribute(McAttribute attribute) throws CuException
    {
        // Routes the single attribute through setAttributes so both forms take one path.
        McAttribute[] attributes=new McAttribute[1];attributes[0]=attribute;
        return setAttributes(attributes);
    }


    /**
    * Sets a set a attributes for this resource.
    *
    * @param attributes   Set of attributes to set
    * @return An array of McSetRsp objects the length of the number of registered
    * RSCT contacts.  See McSetRsp for more details.
    *
    * @exception CuException  is thrown if the internal RMC infrastructure encounters an error.
    *
    * @see com.ibm.rsct.rmc.rsctapi#retcode rsctapi.retcode
    */
    public McSetRsp[] setAttributes(McAttribute[] attributes) throws CuException
    {
       // Errors are not turned into exceptions here; each McSetRsp carries its own result and
       // callers must check them.
       McSetRsp[] rspArray=McApi.setSelect_BP(_session.getHandle(),_strClassName,this._selectString,attributes);
       return rspArray;
    }


    /**
    * Registers for events within the resource selection.
    *
    * @param flags The Event Filter flags.  See {@link com.ibm.rsct.rmcjni.McApi Filter Flags} for details.
    * @param attrNames A set of Strings representing the attributes to observe.
    * @param pollInterval A String that gives the interval of polling for comparing.
    * (See the man page for RMC commands for additional details).
    * @param eventFilter  A String that specifies the regular expression to be used for filtering out events.
    * @param cb McEventCB for the events.
    * @param userData The userData that came in the event, can be null
    *
    * @return   The identififier assigned to this registration.
    * @exception CuException is thrown if the internal RMC infrastructure encounters an error.
    * @exception McErrNumException is thrown if the request receives a predefined error (See rsctapi#retcode for details)
    *
    * @see com.ibm.rsct.rmcjni.rsctapi#retcode rsctapi.retcode
    */
    public long regEvent(int flags,String[] attrNames,String pollInterval,String eventFilter,McEventCB cb,Object userData) throws McErrNumException,CuException
    {
        // The id returned on success is what unregEvent and queryEvent expect later.
        McRegRsp rsp=McApi.regEventSelect_BP(_session.getHandle(),flags,_strClassName,_selectString,attrNames,pollInterval,eventFilter,cb,userData);

        if (rsp.hasError())
        {
            // if it has an errornum then it failed...
            McErrNum retErr = rsp.getError();
            throw new McErrNumException(retErr);
        }

        // It returned a good result so return the reg id
        return rsp.getRegistrationId();
    }


    /**
    * Validates the parameters for a call to {@link #regEvent regEvent} without actually
    * performing the event registration.  It is used to verify that a subsequent call to
    * {@link #regEvent regEvent} will be successful without actually changing any process or device state.
    *
    * @param flags The event filter flags.  See {@link com.ibm.rsct.rmcjni.McApi Filter Flags} for more information.
    * @param attrNames A set of Strings representing the attributes by which to filter.
    * @param interval A String that gives the interval of polling for comparing.
    * (See the man page for RMC commands for additional details).
    * @param eventFilter  A String that specifies the regular expression to be used for filtering out events.
    * @param cb McEventCB for the events.
    * @param userData The userData that will be supplied with the event.
    *
    * @return null in the success case.  In the failure case an {@link com.ibm.rsct.rmcjni.McErrNum McErrNum} is returned.
    * @exception CuException is thrown if the internal RMC infrastructure encounters an error.
    *
    */
    public McErrNum validateEventReg(int flags,String[] attrNames,String interval,String eventFilter,McEventCB cb,Object userData) throws CuException
    {
       // flag bit 1 requests validation only
       McRegRsp rsp=McApi.regEventSelect_BP(_session.getHandle(),flags | 1,_strClassName,_selectString,attrNames,interval,eventFilter,cb,userData);

      // check for fault...
       if (rsp.hasError())
       {
            // if it has an errornum then it failed...
            return rsp.getError();
       }
       // Null signals success; callers test for null rather than catching an exception.
       return null;
    }

    /**
    * Unregisters from events associated with this registration id
    *
    * @param registrationId The regisration id to unregister.  See {@link #regEvent regEvent} for details.
    * @exception CuException  is thrown if the internal RMC infrastructure encounters an error.
    * @exception McErrNumException is thrown if the request returns a predefined error.  See {@link com.ibm.rsct.rmcjni.rsctapi#retcode predefined errors} for details.
    *
    */
    public void unregEvent(long registrationId) throws McErrNumException,CuException
    {
       // Only the registration id identifies the registration, so any id obtained on this session
       // may be passed, not just ones made through this group.
       McUnregRsp rsp=McApi.unregEvent_BP(_session.getHandle(),registrationId);

      if (rsp.hasError())
      {
          // if it has an errornum then it failed...
          McErrNum retErr = rsp.getError();
          throw new McErrNumException(retErr);
      }
      return;
    }

    /**
    * Performs the event unregistration without the need of a McResourceSelectGrp.
    *
    * @param session   The session for this request
    * @param registrationId The regisration id to unregister.  See {@link #regEvent regEvent} for details.
    * @exception CuException  is thrown if the internal RMC infrastructure encounters an error.
    * @exception McErrNumException is thrown if the request returns a predefined error.
    * See {@link com.ibm.rsct.rmcjni.rsctapi#retcode predefined errors} for details.
    *
    */
  public static void unregEvent(McSession session,long registrationId) throws McErrNumException,CuException
  {
      // Needs no class name or selection string, so it works once the group object is gone, given
      // the session and id.
      McUnregRsp rsp=McApi.unregEvent_BP(session.getHandle(),registrationId);

      if (rsp.hasError())
      {
          // if it has an errornum then it failed...
          McErrNum retErr = rsp.getError();
          throw new McErrNumException(retErr);
      }
      return;
    }

    /**
    * Returns the counts of the number of events that were discovered with the
    * event filter.  A value of n indicates that n events were found with the
    * event filter..
    *
    * @param registrationId The event registration id.  See {@link #regEvent regEvent} for details.
    *
    * @return counts of the number of events that were discovered with the filter
    * @exception CuException  is thrown if the internal RMC infrastructure encounters an error.
    * @exception McErrNumException is thrown if the request returns a predefined error.  See
    * {@link com.ibm.rsct.rmcjni.rsctapi#retcode predefined errors} for details.
    */
    public int queryEvent(long registrationId) throws McErrNumException,CuException
    {
       // Only the handle and id are sent; the class and selection of this group play no part.
       McQueryEventRsp rsp=McApi.queryEvent_BP(_session.getHandle(),registrationId);

       if (rsp.hasError())
       {
            // if it has an errornum then it failed...
            McErrNum retErr = rsp.getError();
            throw new McErrNumException(retErr);
       }
       return rsp.getEventCount();
    }

    /**
    * Returns the counts of the number of events that were discovered with the
    * event filter.  A value of n indicates that n events were found with the
    * event filter..
    *
    * @param session The session on which to do the query
    * @param registrationId The event registration id.  See {@link #regEvent regEvent} for details.
    *
    * @return counts of the number of events that were discovered with the filter.
    * @exception CuException  is thrown if the internal RMC infrastructure encounters an error.
    * @exception McErrNumException is thrown if the request returns a predefined error.
    * See {@link com.ibm.rsct.rmcjni.rsctapi#retcode predefined errors} for details.
    *
    */
    public static int queryEvent(McSession session,long registrationId) throws McErrNumException,CuException
    {
        // Static form for callers that kept the session and id but not the group.
        McQueryEventRsp rsp=McApi.queryEvent_BP(session.getHandle(),registrationId);

        if (rsp.hasError())
        {
            // if it has an errornum then it failed...
            McErrNum retErr = rsp.getError();
            throw new McErrNumException(retErr);
        }

        return rsp.getEventCount();
    }

     protected McSession _session=null;
     protected String _strClassName=null;
     protected String _selectString=null;
}
