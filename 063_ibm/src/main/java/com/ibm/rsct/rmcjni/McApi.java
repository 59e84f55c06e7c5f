package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CtContactPoint;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtRsrcHandle;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CuDebug;
import com.ibm.rsct.util.CuException;
import com.ibm.rsct.util.UtilApi;

/**
 * The <b>McApi</b> class encapsulates all the static methods to support the RMC
 * session API.
 *  The format of error messages for the following methods:
 *
 *  o defineResource
 *  o refreshConfig
 *  o offline
 *  o online
 *  o defineConstraint
 *  o undefineConstraint
 *
 *  is subject to change depending on the resource manager determined at runtime.
 */

public class McApi 
{
  static final String sccs_id = "sccs @(#)69        1.50  src/rsct/java/com/ibm/rsct/rmcjni/McApi.java, rsct.java.rmcjni, rsct_rveg 8/7/03 09:49:23";
  static final String copyright = "(C) Copyright IBM Corp. 2000";

  /**
   * Maximum number of command groups
   */
  public static final int MC_CMD_GRP_LIMIT = 65535;

  /**
   * Maximum number of RMC commands in a command group
   */
  public static final int MC_CMD_GRPS_LIMIT = 65535;

  private static int version = 100;
  static Throwable LoadError;
  static {
  	LoadError = null;
	CuDebug.Print("Entering main", null, "McApi");
	CuDebug.Print("Loading library", null,  "McApi");

	try {
		// When rmc.project.area is set, load the library from a development sandbox
		if (System.getProperty("rmc.project.area", null) != null) {
			String sbtop;
			String ssmbl;
			sbtop = System.getProperty("sbtop",  null);
			ssmbl = System.getProperty("ssmbl", "power");
			CuDebug.Print("Sandbox top = " + sbtop, null,  "McApi");
			if (sbtop == null) System.out.println("Please set -Dsbtop=$TOP in your startup script");
			try {
				CuDebug.Print("Load library from sand box", null,  "McApi");
				// Sandbox mode first tries the sandbox object tree. If sbtop is unset, the path
				// begins with "null", the load fails, and control falls to the project-area path
				// below.
				System.load(sbtop + "/obj/" + ssmbl + "/rsct/java/com/ibm/rsct/rmcjni/native/librmcjni.so");
			}
			catch (Error e) {
				CuDebug.Print("Load library from project area", null,  "McApi");
				// This is the fallback path under the sandbox's link tree. If this load also
				// fails, the Error reaches the outer catch and is kept in LoadError.
				System.load(sbtop + "/link/obj/" + ssmbl + "/rsct/java/com/ibm/rsct/rmcjni/native/librmcjni.so");
			}
		}
		else {
			// Outside sandbox mode, only this fixed installed path is tried.
			System.load("/usr/sbin/rsct/lib/librmcjni.so");
		}
	}
	catch (Throwable e) {
		// Throwable is caught so that UnsatisfiedLinkError and SecurityException from System.load
		// do not fail class initialization. Callers learn of the failure through LoadError
		// instead.
		LoadError = e;
	}
		
	// This call runs even when the load failed. If JNI debugging is enabled and the library is
	// missing, it throws UnsatisfiedLinkError during class initialization.
	if (CuDebug.Debugging("JNI")) JNIsetDebug();
	}


	/**
	 * Opens a session on the contact point specified by the parameter point. 
	 * A contact point may be the local machine or a remote machine.
	 * <br /><br /><b>Java Example (where point is not null):</b>
	 *  <pre>
	 *    // Initialize RMC session with the contact point
	 *    CtContactPoint [] point = new CtContactPoint[1];
	 *    try {
	 *       point[0] = new CtContactPoint("10.10.10.10", null);
	 *    } catch (CuException error) {
	 *       System.out.println(error.getMessage());
	 *    }
	 *    sessionHandle = McApi.startSession(point, McApi.MC_DEFAULT);
	 *  </pre>
	 * <br /><br /><b>Java Example (where point is null):</b>
	 *  <pre>
	 *    // Initialize local RMC session
	 *    sessionHandle = McApi.startSession(null, McApi.MC_DEFAULT);
	 *  </pre>
	 * @param  point  Identifies the contact point for starting the session. <br />
	 * If multiple contact points are specified, they must reference the same node
	 * but can use different protocol families and/or addresses.
	 * @param  flags   Mask indicating session chracteristics to be used.<br />
	 * The following are supported flags:<br />
         *  MC_DEFAULT <br/>
         *  MC_PROT_ONLY <br/>
         *  MC_LOSSY_NS_ACCESS <br/>
         *  MC_UNREL_NS_ACCESS <br/>
         *  MC_RELIABLE_NS_ACCESS <br/>
         *  MC_SECURE_SOCKET_NAME <br/>
         *  MC_READ_ONLY <br/>
         *  MC_SEND_EPHEMERAL <br/>
       */
    public static long startSession(CtContactPoint [] point, int flags)
       throws CuException
    {
      long sessionHandle = 0;	
      // Both this library and the UtilApi native library must have loaded. Otherwise the session
      // fails here with the loader's message instead of with a link error on the first native
      // call.
      if (LoadError != null) throw new CuException(LoadError.getMessage());
      if (UtilApi.LoadError != null) throw new CuException(UtilApi.LoadError.getMessage());
      CuDebug.Print("In startSession method", null,  "McApi");
      // A null array is passed as zero contact points, which starts a local session. Otherwise the
      // array length is passed as the point count.
      if (point == null)
         sessionHandle = JNIstartSession(null, 0, flags);
      else
		sessionHandle = JNIstartSession(point, point.length, flags);
 
      CuDebug.Print("Back in startSession method", null,  "McApi");
      // Activate Callback consumer thread
      McCallback.startCallbackConsumer(sessionHandle);
      return sessionHandle;
   }


   /**
    * Ends a session.
    * <br /><br /><br /><b>Java Example: </b>
    * <br /><br /><pre>
    *   ...
    *    // close RMC session
    *    McApi.endSession(sessionHandle);
    *    ...
    * </pre><br />
    * @param  sessionHandle  Connection identifier for a session.
    */
    public static void endSession(long sessionHandle)
      throws CuException
       {
        CuDebug.Print("In endSession method", null,  "McApi");
        // The native session is ended before the consumer thread for this handle is stopped. If
        // JNIendSession throws, the consumer is not stopped.
        JNIendSession(sessionHandle);
        // kill the callback consumer thread
        McCallback.endCallbackConsumer(sessionHandle); 
       }

   /**
    * Retrieves the status of an RMC session.
    * <br /><br /><br /><b>Java Example: </b>
    *    <pre>
    *     ...
    *     status = McApi.sessionStatus(sessionHandle);
    *     ...
    *    <pre><br />
    * @param  sessionHandle  Connection identifier for a session.
    */
    public static McSessStatus sessionStatus(long sessionHandle)
       throws CuException 
         {
          CuDebug.Print("In sessionStatus method", null,  "McApi");
          // The native status is an int, and McSessStatus wraps it for the caller.
          int status = JNIsessionStatus(sessionHandle);
          return new McSessStatus(status);
         }

   /**
    * Returns the file descriptor that is used with the select utility. Unlike the C, 
    * this routine need not be called after every send.
    * <br /><br /><br /><b>Java Example: </b>
    *    <pre>
    *     ...
    *     fileDescriptor = McApi.getDescriptor(sessionHandle);
    *     ...
    *    <pre><br />
    * @param  sessionHandle  Connection identifier for a session.
    */


   public static int getDescriptor(long sessionHandle)
      throws CuException
       {
 	int fileDescriptor = 0;
      CuDebug.Print("In Java getDescriptor function", null,  "McApi");
      // The descriptor comes straight from the native session. The local fileDescriptor variable
      // plays no part in the result.
      return JNIgetDescriptor(sessionHandle); 
       }
	
   /**
    * Releases the file descriptor obtained by a call to JNIgetDescriptor.
    * The file descriptor is used by the select utility to report availability 
    * of data.
    * <br /><br /><br /><b>Java Example: </b>
    *    <pre>
    *     ...
    *     McApi.freeDescriptor(sessionHandle, fd);
    *     ...
    *    <pre><br />
    * @param  sessionHandle  Connection identifier for a session.
    * @param  iDescriptor    Descriptor for receiving messages.
    */
      public static void freeDescriptor(long sessionHandle, int iDescriptor)
        throws CuException
         {
          CuDebug.Print("In Java freeDescriptor function", null,  "McApi");
          JNIfreeDescriptor(sessionHandle, iDescriptor);
         }

   /**
    * Processes messages by calling user-defined callback routines. This call 
    * must be made by single-threaded clients. If the session API call is 
    * configured for non-blocking I/O and if messages are waiting on the input 
    * queue, these calls do nothing. This routine is supported to provide programming 
    * uniformity between single-threaded and multi-threaded applications.
    * <br /><br /><br /><b>Java Example: </b>
    *    <pre>
    *     ...
    *  // Check sessions's input buffer for incoming data.
    *  // If data is available in the buffer, call Dispatch().
    *   try {
    *        int waitMillSec = 1000;
    *        while (done !=true) {
    *           m.wait(waitMillSec);
    *           McApi.dispatch(sessionHandle, McApi.MC_ONE_OUTSTANDING);
    *        }
    *   } catch ( CuException e) {
    *       System.out.println("ERROR:  Exception raised in wait: " + e.getMessage());
    *       System.exit(1);
    *   }
    *     ...
    *    <pre><br />
    * @param   sessionHandle  Connection identifier for a session.
    * @param   flags The following are supported flags:<br/>
    * MC_ONE_OUTSTANDING<br />
    * MC_ALL_OUTSTANDING<br />
    */
      public static void dispatch(long sessionHandle, int flags)
      throws CuException
         {
          CuDebug.Print("In dispatch method", null,  "McApi");
          JNIdispatch(sessionHandle, flags);
         }

   /** 
    * Creates a new command group and return the handle for the command group. To add commands to the command group,
    * use one of the _AC or _BP command API routines.
    * <br /><br /><br /><b>Java Example: </b>
    *    <pre>
    *     ...
    *      cmdGrp = McApi.startCommandGroup(sessionHandle, McApi.MC_GROUP_ORDERED);
    *     ...
    *    <pre><br />
    * @param  sessionHandle  Connection identifier for a session.
    * @param   flags Mask indicating the group characteristics. The following are supported flags:
    *	MC_GROUP_ORDERED
    *	MC_GROUP_CLOSURE
    */
     public static long startCommandGroup(long sessionHandle, int flags)
      throws CuException
       {
        CuDebug.Print("In startCommandGroup method", null,  "McApi");
        return JNIstartCommandGroup(sessionHandle, flags);
       }

   /**
    * Cancels the inclusion of all commands in the command group.
    * <br /><br /><br /><b>Java Example: </b>
    *    <pre>
    *     ...
    *      McApi.cancelCommandGroup(sessionHandle);
    *     ...
    *    <pre><br />
    * @param  sessionHandle  Connection identifier for a session.
    */
      public static void cancelCommandGroup(long sessionHandle)
         throws CuException
       {
        CuDebug.Print("In cancelCommandGroup method", null,  "McApi");
        JNIcancelCommandGroup(sessionHandle);
       }

   /**
    * Sends a command group to be processed. When all the commands within the 
    * command group are completed, a completion routine is called.
    *  <br /><br /><br /><b>Java Example: </b>
    *    <pre>
    *     ...
    *      McApi.sendCommandGroup(sessionHandle, mccmpcb, mccmpcb);
    *     ...
    *    <pre><br />
    * @param  sessionHandle Connection identifier for a session.
    * @param   commandCompleteCallBack Completion routine to be called
    * 		at the completion of all the commands in the command group. 
    * 		If this argument is NULL, this indicates that the client
    * 		does not want to receive information on the completion of
    * 		the command group.
    * @param  commandCompleteCallBackControl  Control information to be 
    * 		passed to the completion routine at the completion of all
    * 		the commands in the command group.
    */
      public static void sendCommandGroup(long sessionHandle, McCompleteCB commandCompleteCallBack, Object commandCompleteCallBackControl)
           throws CuException
        {
           CuDebug.Print("In sendCommandGroup method", null,  "McApi");
           // The completion callback is registered before the group is sent, so the token exists
           // in McCallback before any native reply can refer to it.
           long tokenmc = McCallback.registerCallback(commandCompleteCallBack, commandCompleteCallBackControl, sessionHandle);
           CuDebug.Print("Command group handle is " + sessionHandle + " and Token is " + tokenmc, null,  "McApi");
           JNIsendCommandGroup(sessionHandle, tokenmc);
           CuDebug.Print("Back in sendCommandGroup method ", null,  "McApi");
        }

   /**
    * Sends a command group to be processed. This routine will not return control to the client program until all
    * commands within the command group are processed. A completion routine is called to report the processing
    * status of each command within the command group.
    *  <br /><br /><br /><b>Java Example: </b>
    *    <pre>
    *     ...
    *      McApi.sendCommandGroupWait(sessionHandle);
    *     ...
    *    <pre><br />
    * @param  sessionHandle Connection identifier for a session.
    */
      public static void sendCommandGroupWait(long sessionHandle)
       throws CuException
       {
        CuDebug.Print("In sendCommandGroupWait method", null,  "McApi");
        JNIsendCommandGroupWait(sessionHandle);
       }

   /**
    * Initiates the registration process for a select event.
    * <br /><br /><br /><b>Java Example: </b>
    *    <pre>
    *     ...
    *    McRegRsp event1;
    *    McEventCB callback2 = new McEventCB () {
    *    public void execute (long sessionHandle, Object callbackControl, int eventHandle, McRsrcHandle resourceInfo, 
    *                         int eventId, CtDataType [] eventData, 
    *                         int errorCode) 
    *       {
    *           System.out.println("****EVENT NOTIFICATION****");
    *           ...
    *       }
    *     };
    *    event1 = McApi.regEventSelect_BP(sessionHandle, McApi.MC_DELIVERED_INITIALLY, namespace, "ManagedResource", attrNames, null, 
    *                                 null , callback2, null);
    *    System.out.println(" ........ Registration for event  " + event1 + " sent");
    *     ...
    *    <pre><br />
    * @param  sessionHandle 	Connection identifier for a session.
    * @param  flags 		Mask indicating the listening characteristics. Currently supported flags, or the only operative flag is:
    *
    *   		MC_DELIVERED_INITIALLY
    *
    * @param  namespace 		Data type that identifies the namespace against 
    * 		which the call is being issued. 
    * @param  resourceClass 	Indicates the resource class that is the 
    * 		target of the call.
    * @param  selectableAttrsNames 	Array of selectable attribute names. The attributes 
    * 		must be separated by | (the piped ) if the "|" is used on input. 
    * 		If an attribute name is incorrect an error is returned.
    * @param  selectString 	This string is surrounded by double quotation marks and 
    * 		indicates the attribute name and the name of the resource. Valid comparison 
    * 		operators are:
    *
    * 		== Not Supported
    *		> Greater than
    *		>= Greater than or equal to
    *		<  Less than
    *		<= Less than or equal to
    *		= (Not Appl)
    *
    *		Whenever both resource class and resource name selections are 
    *		required on a single find operation, use the Select String.
    *		The select string field is mandatory.
    * @param   filterString 	Specifies a filter algorithm. The
    * 		select() function is invoked if the filter returns a 
    * 		non-zero value. This may be used to further filter an 
    * 		event beyond what the String allows. If this argument 
    * 		is NULL, the select function is always invoked.  
    * @param eventCallBack  Same as the selectCallBack routine invoked when an event 
    * 		is received. This routine has two 
    * 		inputs: the event information and an array of RmcData 
    * 		structures containing the current values of the selected
    * 		attributes. 
    * @param  eventCallBackControl  	Control information to be returned as part of the select event.
    *
    */
      public static McRegRsp regEventSelect_BP(long sessionHandle, int flags, String namespace, String resourceClass, 
                                                 String [] selectableAttrsNames,
                                                 String selectString, String filterString,
                                                 McEventCB eventCallBack, Object eventCallBackControl)
                  throws CuException
            {
             CuDebug.Print("In regEventSelect_BP method", null,  "McApi");
             // A registration token of 0 marks the blocking form. The native call returns the
             // response directly instead of delivering it through a registration callback.
             return JNIregEventSelect(sessionHandle, flags, namespace, resourceClass, 
                                      selectableAttrsNames, 
                                      selectString, filterString,  
                                      McCallback.registerCallback(eventCallBack, eventCallBackControl, sessionHandle), 0);
            }

      /**
       * This is the asynchronous form of regEventSelect_BP. It registers the event callback first
       * and then the registration callback, and the native layer reports the registration result
       * through that second token.
       */
      public static void regEventSelect_AC(long sessionHandle, McRegCB regCallBack, Object regCallBackControl,  
                                           int flags, String namespace, String resourceClass, 
                                           String [] selectableAttrsNames,
                                           String selectString, String filterString,
                                           McEventCB eventCallBack, Object eventCallBackControl)
                  throws CuException
            {
             CuDebug.Print("In regEventSelect_AC method", null,  "McApi");
             // Argument evaluation order registers the event callback before the registration
             // callback.
             JNIregEventSelect(sessionHandle,  flags, namespace, resourceClass, selectableAttrsNames, 
                                           selectString, filterString, 
                        McCallback.registerCallback(eventCallBack, eventCallBackControl, sessionHandle), 
                        McCallback.registerCallback(regCallBack, regCallBackControl, sessionHandle));
            }
   
   /**
    * Initiates the registration process for an event on a resource handle.
    * <br /><br /><br /><b>Java Example: </b>
    *    <pre>
    *     ...
    *    McRegRsp event2;
    *   McEventCB callback3 = new McEventCB () {
    *   public void execute (long sessionHandle, Object callbackControl, int eventHandle, McRsrcHandle resourceInfo,
    *                    int eventId, CtDataType [] eventData, int errorCode){
    *         System.out.println("****EVENT NOTIFICATION****");
    *       ...
    *   }};
    *   event2 = McApi.regEventHandle_BP(sessionHandle, McApi.MC_DELIVERED_INITIALLY, rsrcHandle, attrNames, 
    *                                 null, 
    *                                 null, 
    *                                 callback3, null);   
    *     ...
    *    <pre><br />
    * @param  flags           Mask indicating the listening characteristics. 
    * @param  eventCallBack  Same as the selectCallBack routine invoked when an event 
    * 				is received. This routine has two 
    * 				inputs: the event information and an array of 
    * 				McAttribute structures containing the current 
    * 				values of the selected attributes. 
    * @param eventCallBackControl  	Control information to be returned as part of the select event.
    */
      public static McRegRsp regEventHandle_BP(long sessionHandle, int flags, CtRsrcHandle rsrcHandleInput,
                                                 String [] selectableAttrsNames,
                                                 String selectString, String filterString, 
                                                 McEventCB eventCallBack, Object eventCallBackControl)
         throws CuException
  {
   CuDebug.Print("In regEventHandle_BP method", null,  "McApi");
   // The event callback is registered even in the blocking form, because events keep arriving
   // after the registration itself returns.
   long tokenmc = McCallback.registerCallback(eventCallBack, eventCallBackControl, sessionHandle);
   // rsrcHandleInput must not be null. Its int[] form is what the native call takes.
   return JNIregEventHandle(sessionHandle, flags, rsrcHandleInput.getHandle(), selectableAttrsNames,
                                selectString, filterString, tokenmc, 0);
  }
      /**
       * This is the asynchronous form of regEventHandle_BP. Both the event token and the
       * registration token are registered before the native call.
       */
      public static void regEventHandle_AC(long sessionHandle, McRegCB regCallBack, Object regCallBackControl,
                                              int flags, CtRsrcHandle rsrcHandleInput,
                                              String [] selectableAttrsNames,
                                              String selectString, String filterString,
                                              McEventCB eventCallBack, Object eventCallBackControl)
         throws CuException
          {
           CuDebug.Print("In regEventHandle_AC method", null,  "McApi");
           long etokenmc = McCallback.registerCallback(eventCallBack, eventCallBackControl, sessionHandle);
           long rtokenmc = McCallback.registerCallback(regCallBack, regCallBackControl, sessionHandle);
           JNIregEventHandle(sessionHandle, flags, rsrcHandleInput.getHandle(),
                                 selectableAttrsNames, selectString, filterString, etokenmc, rtokenmc);
          }

   /**
    * Initiates the registration process for a class select event.
    *
    * @param  sessionHandle 	Connection identifier for a session.
    * @param  flags 		Mask indicating the listening characteristics. Currently supported flags, or the only operative flag is:
    *
    *   MC_DELIVERED_INITIALLY  The current value of the change request must be 
    * 		returned. Versions, except for the first, of the attribute data are also returned.
    *
    * @param  namespace 		Data type that identifies the namespace against 
    * 		which the call is being issued. 
    * @param  classNames 	Indicates the resource class name for which the call is being issued.  
    * @param  attributeNames 	Array of selectable attribute names. The attributes 
    * 		must be separated by | (the piped ) if the "|" is used on input. 
    * 		If an attribute name is incorrect an error is returned.
    * @param  selectString        Filter string that indicates whether or not the select function is called.
    * @param  selectCallBack  Same as the selectCallBack routine invoked when an event 
    * 	is received. This routine has two 
    * 	inputs: the event information and an array of 
    * 	RmcData structures containing the current 
    * 	values of the selected attributes. 
    * @param  selectCallBackControl  	Control information to be returned as part of the select event.
    *
    */
   public static McRegRsp regClassEvent_BP(long sessionHandle, int flags, String namespace, String [] classNames,
                                              String [] attributeNames, 
                                              String selectString, String filterString,
                                              McClassEventCB selectCallBack, Object selectCallBackControl)
           throws CuException
          {
           CuDebug.Print("In regClassEvent_BP method", null,  "McApi");
           // A registration token of 0 selects the blocking path, and the native call returns the
           // McRegRsp.
           return JNIregClassEvent(sessionHandle, flags, namespace, classNames,
                                      attributeNames, selectString, filterString,  
                         McCallback.registerCallback(selectCallBack, selectCallBackControl, sessionHandle), 0);
          }

   /**
    * Initiates the registration process for a class select event.
    *
    * @param  sessionHandle 	Connection identifier for a session.
    * @param  flags 		Mask indicating the listening characteristics. Currently supported flags, or the only operative flag is:
    *
    *   MC_DELIVERED_INITIALLY  The current value of the change request must be 
    * 		returned. Versions, except for the first, of the attribute data are also returned.
    *
    * @param  namespace 		Data type that identifies the namespace against 
    * 		which the call is being issued. 
    * @param  classNames 	Indicates the resource class name for which the call is being issued.  
    * @param  attributeNames 	Array of selectable attribute names. The attributes 
    * 		must be separated by | (the piped ) if the "|" is used on input. 
    * 		If an attribute name is incorrect an error is returned.
    * @param  selectString        Filter string that indicates whether or not the select function is called.
    * @param  selectCallBack  Same as the selectCallBack routine invoked when an event 
    * 	is received. This routine has two 
    * 	inputs: the event information and an array of 
    * 	RmcData structures containing the current 
    * 	values of the selected attributes. 
    * @param  selectCallBackControl  	Control information to be returned as part of the select event.
    *
    */
   public static void regClassEvent_AC(long sessionHandle, McRegCB regCallBack, Object regCallBackControl, 
                                         int flags, String namespace, String [] classNames,
                                         String [] attributeNames, 
                                         String selectString, String filterString,
                                         McClassEventCB selectCallBack, Object selectCallBackControl)
           throws CuException
          {
           CuDebug.Print("In regClassEvent_AC method", null,  "McApi");
           // The select callback is registered first and the registration callback second. Both
           // tokens belong to this session in McCallback.
           JNIregClassEvent(sessionHandle, flags, namespace, classNames,
                                      attributeNames, selectString, filterString,  
                         McCallback.registerCallback(selectCallBack, selectCallBackControl, sessionHandle), 
                         McCallback.registerCallback(regCallBack, regCallBackControl, sessionHandle));   
          }    

   /**
    * Blocking call to queryEvent
    */
   public static McQueryEventRsp queryEvent_BP(long sessionHandle, long eventHandle)
                                  throws CuException
         {
          CuDebug.Print("In queryEvent_BP method", null,  "McApi");
          // A token of 0 means blocking, and the response is returned directly.
          return JNIqueryEvent(sessionHandle, eventHandle, 0);
         }
      
   /**
    * Asynchronous callback for queryEvent
    */
    public static void queryEvent_AC(long sessionHandle, McQueryEventCB qeventCallBack, Object qeventCallBackControl,
                                        long eventHandle)
                      throws CuException
           {
            CuDebug.Print("In queryEvent_AC method", null,  "McApi");
            JNIqueryEvent(sessionHandle, eventHandle, 
                             McCallback.registerCallback(qeventCallBack, qeventCallBackControl, sessionHandle));
           }
   
   /**
    * Unregisters a previously registered event.
    * <br /><br /><br /><b>Java Example: </b>
    *    <pre>
    *     ...
    *    un = McApi.unregEvent_BP(sessionHandle, event1);
    *     ...
    *    <pre><br />
    * @param  sessionHandle 	Connection identifier for a session.
    * @param  eventHandle 	Event registration handle that was returned on the regCallBack() 
    * 			routine that was invoked in response to the issuance of one of the
    * 			XX_regEventHandle, XX_regEventSelect or XX_regClassEvent calls.
    */
    public static McUnregRsp unregEvent_BP(long sessionHandle, long eventHandle)
         throws CuException
      {
       CuDebug.Print("In unregEvent_BP method", null,  "McApi");
       // A token of 0 means the blocking unregister, which returns the response directly.
       return JNIunregEvent(sessionHandle, eventHandle, 0);
      }

   /**
    * Asynchronous call to unreg event.
    */
    public static void unregEvent_AC(long sessionHandle, McUnregCB unCallBack, Object unCallBackControl,
                                        long eventHandle)
        throws CuException
      {
       CuDebug.Print("In unregEvent_AC method", null,  "McApi");
       JNIunregEvent(sessionHandle, eventHandle,
                        McCallback.registerCallback(unCallBack, unCallBackControl, sessionHandle));
      }

   /**
    * Blocking call to enumerate resources 
    */
   public static McEnumResourcesRsp[] enumResources_BP(long sessionHandle, String namespace, 
                                                          String resourceClass)
                 throws CuException
    {
     CuDebug.Print("In enumResources_BP method", null,  "McApi");
     McEnumResourcesRsp temp[] = null;

     // The blocking call returns a holder around a native array of response structs, not Java
     // objects. Each entry is converted separately below.
     McCArrayHolder enumitem = JNIenumResources(sessionHandle, namespace, resourceClass, 0);
     // A null holder means no instances. In that case null is returned, not an empty array, and
     // there is no native buffer to free.
     if (enumitem == null) return null; // no instances found
     long mRsp = enumitem.getArrayCPointer();

     temp = new McEnumResourcesRsp[enumitem.getArrayCount()];
     for (int i = 0; i < enumitem.getArrayCount(); i++) {
	   // Each native entry is converted to a Java object by index while the native buffer is still
	   // alive.
	   temp[i] = JNIgetEnumResourcesRsp (mRsp, i);
	}
      // The native buffer is released only after every entry has been copied. If a conversion
      // throws, this call is skipped.
      JNIfreeResponse(mRsp);
      return temp;
    }

    /**
    * Asynchronous call to enumerate resources 
    */
   public static void enumResources_AC(long sessionHandle, McEnumResourcesCB enumCallBack, Object enumCallBackControl,
                                       String namespace, String resourceClass)
                 throws CuException
    {
      CuDebug.Print("In enumResources_AC method", null,  "McApi");
      JNIenumResources(sessionHandle, namespace, resourceClass, 
                             McCallback.registerCallback(enumCallBack, enumCallBackControl, sessionHandle));
    }

   /**
    * Blocking call to query resources
    */
   public static McQueryRsp[] queryPSelect_BP(long sessionHandle, String namespace, 
                                                String selectString,
                                                String [] selectableAttrsNames)
           throws CuException
        {
         CuDebug.Print("In queryPSelect_BP method", null,  "McApi");
         McQueryRsp temp[] = null;
         McCArrayHolder match = JNIqueryPSelect(sessionHandle, namespace, selectString,
                                      selectableAttrsNames, 0);

         // A null holder yields null, not an empty array, so callers must check for it.
         if (match == null) return null;
         long mRsp = match.getArrayCPointer();	
      
         temp = new McQueryRsp[match.getArrayCount()];
         for (int i = 0; i < match.getArrayCount(); i++) {
               temp[i] = JNIgetQueryRsp (mRsp, i);
         }
	   // The native response buffer is freed after all entries are converted. It must not be used
	   // after this call.
	   JNIfreeResponse(mRsp);
	   return temp;
         }

   /**
    * Asynchronous call to queryPSelect 
    */
   public static void queryPSelect_AC(long sessionHandle, McQueryCB queryCallBack, Object queryCallBackControl,
                                         String namespace, String selectString,
                                         String [] selectableAttrsNames)
            throws CuException
         {
          CuDebug.Print("In queryPSelect_AC method", null,  "McApi");
          JNIqueryPSelect(sessionHandle, namespace, selectString, selectableAttrsNames, 
                      McCallback.registerCallback(queryCallBack, queryCallBackControl, sessionHandle));
         }

   /**
    * Blocking call to query with current values of attributes.
    */
    public static McQueryRsp[] queryDSelect_BP(long sessionHandle, String namespace, 
                                                 String selectString,
                                                 String [] selectableAttrsNames)
      throws CuException
         {
          CuDebug.Print("In queryDSelect_BP", null,  "McApi");
          McQueryRsp temp[] = null;
          McCArrayHolder match = JNIqueryDSelect(sessionHandle, namespace, selectString, selectableAttrsNames, 0);

          if (match == null) return null; // nothing found
          long mRsp = match.getArrayCPointer();
               
         temp = new McQueryRsp[match.getArrayCount()];
         for (int i = 0; i < match.getArrayCount(); i++) {
            // Conversion reads the native buffer, so it must finish before the JNIfreeResponse
            // call below.
            temp[i] = JNIgetQueryRsp (mRsp, i);
         }  
         // This frees the native array that the holder pointed to. The holder's pointer is invalid
         // afterward.
         JNIfreeResponse(mRsp);
         return temp;
         } 

   /**
    * Asynchronous call querySelect. Retrieves the current values of attributes.
    */
   public static void queryDSelect_AC(long sessionHandle, McQueryCB queryCallBack, Object queryCallBackControl,
                                         String namespace, String selectString,
                                         String [] selectableAttrsNames)
                throws CuException
          {
            CuDebug.Print("In queryDSelect_AC method", null,  "McApi");
            JNIqueryDSelect(sessionHandle, namespace, selectString, selectableAttrsNames, 
                                    McCallback.registerCallback(queryCallBack, queryCallBackControl, sessionHandle));
          }   

   /**
    * Blocking call to query persistent resource handles.
    */
   public static McQueryRsp queryPHandle_BP(long sessionHandle,
                                         CtRsrcHandle rsrcHandleInput,
                                         String [] selectableAttrsNames)
                throws CuException
         {
          CuDebug.Print("In queryPHandle_BP method", null,  "McApi");
          // rsrcHandleInput must be non-null, because getHandle is called on it directly.
          return JNIqueryPHandle(sessionHandle,
                                     rsrcHandleInput.getHandle(),
                                     selectableAttrsNames, 0);
         }

   /**
    * Asynchronous call to query the persistent attributes of a resource handle.
    */
    public static void queryPHandle_AC(long sessionHandle,  McQueryCB queryCallBack, Object queryCallBackControl,
                                       CtRsrcHandle rsrcHandleInput,
                                       String [] selectableAttrsNames)
            throws CuException
       {
        CuDebug.Print("In queryPHandle_AC method", null,  "McApi");
        // The callback is registered before the native call so that a fast reply finds its token.
        long tokenmc = McCallback.registerCallback(queryCallBack, queryCallBackControl, sessionHandle);
        JNIqueryPHandle(sessionHandle, rsrcHandleInput.getHandle(),
                          selectableAttrsNames, tokenmc);
       }

   /**
    * Blocking call to query a dynamic resource handle.
    */
   public static McQueryRsp queryDHandle_BP(long sessionHandle,
                                            CtRsrcHandle rsrcHandleInput, String[] selectableAttrsNames)
          throws CuException
         {
          CuDebug.Print("In queryDHandle_BP method", null,  "McApi");
          return JNIqueryDHandle(sessionHandle, rsrcHandleInput.getHandle(),
                                     selectableAttrsNames, 0);
         }

    /**
      * Asynchronous call to query the current values of a dynamic resource handle.
      */
    public static void queryDHandle_AC(long sessionHandle, McQueryCB queryCallBack, Object queryCallBackControl,
                                          CtRsrcHandle rsrcHandleInput,
                                          String [] selectableAttrsNames)
             throws CuException
         {
           CuDebug.Print("In queryDHandle_AC method", null,  "McApi");
           // The token is registered first, and the native layer answers through it.
           long tokenmc = McCallback.registerCallback(queryCallBack, queryCallBackControl, sessionHandle);
           JNIqueryDHandle(sessionHandle, rsrcHandleInput.getHandle(),
                             selectableAttrsNames, tokenmc);
         }

   /**
    * Blocking call to query persistent class attributes.
    */
   public static McClassQueryRsp[] classQueryP_BP(long sessionHandle, String namespace,
                                                     String [] classNames, String [] attrNames)
           throws CuException
         {
           CuDebug.Print("In classQueryP_BP method", null,  "McApi");
           return JNIclassQueryP(sessionHandle, namespace, classNames, attrNames, 0);
         }

   /**
    * Asynchronous call to retrieve persistent class attributes.
    */
   public static void classQueryP_AC(long sessionHandle, McClassQueryCB classQueryCallBack, Object classQueryCallBackControl,
                                         String namespace, String [] classNames,
                                         String [] attrNames)
           throws CuException
        {
         CuDebug.Print("In classQueryP_AC method", null,  "McApi");
         JNIclassQueryP(sessionHandle, namespace, classNames, attrNames, 
                                McCallback.registerCallback(classQueryCallBack, classQueryCallBackControl, sessionHandle));
        }

   /**
    * Blocking call to query dynamic attributes.
    */
    public static McClassQueryRsp[] classQueryD_BP(long sessionHandle, String namespace,
                                                      String [] classNames, String [] attrNames)
            throws CuException
         {
          CuDebug.Print("In classQueryD_BP method", null,  "McApi");
          return JNIclassQueryD(sessionHandle, namespace, classNames, attrNames, 0);
         }

   /**
    * Asynchronous call to retrieve dynamic class attributes.
    */
   public static void classQueryD_AC(long sessionHandle, McClassQueryCB classQueryCallBack, Object classQueryCallBackControl,
                                         String namespace, String [] classNames,
                                         String [] attrNames)
              throws CuException
          {
           CuDebug.Print("In classQueryD_AC method", null,  "McApi");
           JNIclassQueryD(sessionHandle, namespace, classNames, attrNames, 
                                McCallback.registerCallback(classQueryCallBack, classQueryCallBackControl, sessionHandle));
          }

   /**
    * Blocking call to get definition of a resource class.
    */
    public static McQdefRsrcClassRsp[] queryDefResourceClass_BP(long sessionHandle, int flags, String namespace)
         throws CuException
         {
           CuDebug.Print("In queryDefResourceClass_BP method", null,  "McApi");
           return JNIqueryDefResourceClass(sessionHandle, flags, namespace, 0);
         }

   /**
    * Asynchronous get definition of a resource class.
    */
   public static void queryDefResourceClass_AC(long sessionHandle, McQdefRsrcClassCB callBack, Object callBackControl,
                                                 int flags, String namespace)
           throws CuException
         {
           CuDebug.Print("In queryDefResourceClass_AC method", null,  "McApi");
           JNIqueryDefResourceClass(sessionHandle, flags, namespace, 
                                      McCallback.registerCallback(callBack, callBackControl, sessionHandle));
        }

   /**
    * Blocking call to get the definition of persistent attributes of a class.
    */
  public static McQdefPAttrRsp[] queryDefPAttribute_BP(long sessionHandle, int flags, String namespace,
                                                              int attrMask, String [] attrNames)
          throws CuException
        {
          CuDebug.Print("In queryDefPAttribute_BP method", null,  "McApi");
          // The response array comes back already built as Java objects, so there is no native
          // buffer to free here.
          McQdefPAttrRsp a[] = JNIqueryDefPAttribute(sessionHandle, flags, namespace, attrMask, attrNames, 0);
          CuDebug.Print("Back in queryDefPAttr", null,  "McApi");
          return a;
        }

   /**
    * Asynchronous call to get the definition of persistent attributes.
    */
   public static void queryDefPAttribute_AC(long sessionHandle, McQdefPAttrCB callBack, Object callBackControl,
                                               int flags, String namespace,
                                               int attrMask, String [] attrNames)
          throws CuException
        {
         CuDebug.Print("In queryDefPAttribute_AC method", null,  "McApi");
         JNIqueryDefPAttribute(sessionHandle, flags, namespace, attrMask, attrNames, 
                                     McCallback.registerCallback(callBack, callBackControl, sessionHandle));
        }

    /**
    * Blocking call to get definition of dynamic attributes of a class.
    */
   public static McQdefDAttrRsp[] queryDefDAttribute_BP(long sessionHandle, int flags, String namespace,
                                                           int attrMask, String [] attrNames)
         throws CuException
         {
         CuDebug.Print("In queryDefDAttribute_BP method", null,  "McApi");
         return JNIqueryDefDAttribute(sessionHandle, flags, namespace, attrMask, attrNames, 0);
       }

   /**
    * Asynchronous call to retrieve definition of dynamic attributes of a class.
    */
   public static void queryDefDAttribute_AC(long sessionHandle, McQdefDAttrCB callBack, Object callBackControl,
                                        int flags, String namespace,
                                        int attrMask, String [] attrNames)
           throws CuException
        {
         CuDebug.Print("In queryDefDAttribute_AC method", null,  "McApi");
         JNIqueryDefDAttribute(sessionHandle, flags, namespace, attrMask, attrNames, 
                                   McCallback.registerCallback(callBack, callBackControl, sessionHandle));
        }

/**
* Get definition of a class of subscription.
*/ 
 
public static McQdefSbsRsp[] queryDefSbs_BP(long sessionHandle,  int flags, String namespace, 
					      int attrMask, String[] attrNames)
		 throws CuException 
{
  // version is set to 100 at declaration and is not changed in this class, so this call throws
  // NOT_SUPPORTED before any native work.
  if (version == 100)
  {
	throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
  }
  CuDebug.Print("In queryDefSbs_BP method",null,"McApi");
  return JNIqueryDefSbs(sessionHandle, flags, namespace, attrMask, attrNames, 0);
}

public static void queryDefSbs_AC(long sessionHandle,  McQdefSbsCB callBack, Object callBackControl, 
				    int flags,String namespace, int attrMask, String[] attrNames)
		 throws CuException 
{
  // The check comes before registerCallback, so an unsupported call leaves no token registered.
  if (version == 100)
  {
	throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
  }
  CuDebug.Print("In queryDefSbs_AC method", null, "McApi");
  JNIqueryDefSbs(sessionHandle, flags, namespace, attrMask, attrNames,
                  McCallback.registerCallback(callBack, callBackControl, sessionHandle));	
}


 /**
   * Blocking call to get the set of all valid defined class of subscribed attribute.
   */
  public static McQdefSdRsp[] queryDefSd_BP(long sessionHandle, int flags, String namespace, int attrMask, 
					     String [] attrNames) throws CuException 
{
  CuDebug.Print("In queryDefSd_BP method", null, "McApi");
  return JNIqueryDefSd(sessionHandle, flags, namespace, attrMask, attrNames, 0);
}


/**
   * Asynchronous call to get the set of all valid defined class of subscribed attribute.
   */
   public static void queryDefSd_AC(long sessionHandle, McQdefSbsCB callBack, Object callBackControl,
						   int flags, String namespace, int attrMask, String [] attrNames)
			  throws CuException 
{
  CuDebug.Print("In queryDefSd_AC method", null, "McApi");
  JNIqueryDefSd(sessionHandle, flags, namespace, attrMask, attrNames,
                   McCallback.registerCallback(callBack, callBackControl, sessionHandle));
}



  /**
   * Blocking call to get definitions of valid values of attributes.
   */
   public static McQdefValidValsRsp[] queryDefValidValues_BP(long sessionHandle, int flags, String namespace, 
                                                                int attrMask, String [] attrNames)
          throws CuException
        {
         CuDebug.Print("In queryDefValidValues_BP method", null,  "McApi");
         return JNIqueryDefValidValues(sessionHandle, flags, namespace, attrMask, attrNames, 0);
        }

   /**
    * Asynchronous call to retrieve valid values of attributes.
    */
   public static void queryDefValidValues_AC(long sessionHandle, McQdefValidValsCB callBack, Object callBackControl,
                                              int flags, String namespace,
                                              int attrMask, String [] attrNames)
          throws CuException
        {
         CuDebug.Print("In queryDefValidValues_AC method", null,  "McApi");
         JNIqueryDefValidValues(sessionHandle, flags, namespace, attrMask, attrNames, 
                                  McCallback.registerCallback(callBack, callBackControl, sessionHandle));
        }

   /**
    * Blocking call to get the definition of actions defined for a resource class.
    */
   public static McQdefActionsRsp[] queryDefActions_BP(long sessionHandle, int flags, String namespace,
                                                          int attrMask, String [] attrNames)
          throws CuException
        {
         CuDebug.Print("In queryDefActions_BP method", null,  "McApi");
         return JNIqueryDefActions(sessionHandle, flags, namespace, attrMask, attrNames, 0);
        }

   /**
    * Asynchronous call to retrieve definition of actions defined for a resource class.
    */
  public static void queryDefActions_AC(long sessionHandle, McQdefActionsCB callBack, Object callBackControl,
                                       int flags, String namespace,
                                       int attrMask, String [] attrNames)
           throws CuException
        {
         CuDebug.Print("In queryDefActions_AC method", null,  "McApi");
         JNIqueryDefActions(sessionHandle, flags, namespace, attrMask, attrNames,
                              McCallback.registerCallback(callBack, callBackControl, sessionHandle));
        }

   /**
    * Blocking query to retrieve the definition of errors that can be injected into a system.
    */
  public static McQdefErrInjectRsp[] queryDefErrInject_BP(long sessionHandle, int flags, String namespace)
                throws CuException
         {
          // When version is 100, the native call is never reached.
          if (version == 100)
          {
            throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
          }
          CuDebug.Print("In queryDefErrInject_BP method", null,  "McApi");
          return JNIqueryDefErrInject(sessionHandle, flags, namespace, 0);
         }

   /**
    * Asynchronous call to query the defined errorInject attributes in a class
    */
   public static void queryDefErrInject_AC(long sessionHandle, McQdefErrInjectCB callBack, Object callBackControl,
                                             int flags, String namespace)
           throws CuException
         {
          // The version check comes before registration, so a rejected call leaves no stale
          // callback behind.
          if (version == 100)
          {
            throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
          }
          CuDebug.Print("In queryDefErrInject_AC method", null,  "McApi");
          JNIqueryDefErrInject(sessionHandle, flags, namespace, 
                                 McCallback.registerCallback(callBack, callBackControl, sessionHandle));
         }

   /**
    * Blocking call to query the definition of resource dependencies defined for a resource class.
    */
  public static McQdefRsrcDepsRsp[] queryDefDependencies_BP(long sessionHandle, String namespace)
          throws CuException
        {
         if (version == 100)
         {
           throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
         }
         CuDebug.Print("In queryDefDependencies_BP method", null,  "McApi");
         return JNIqueryDefDependencies(sessionHandle, namespace, 0);
        }

  /**
    * Asynchronous call to query the definition of resource dependencies 
    * defined for a resource class.
    */
   public static void queryDefDependencies_AC(long sessionHandle, McQdefRsrcDepsCB callBack, Object callBackControl,
                                                    String namespace)
           throws CuException
        {
         if (version == 100)
         {
           throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
         }
         CuDebug.Print("In queryDefDependencies_AC method", null,  "McApi");
         JNIqueryDefDependencies(sessionHandle, namespace, 
                                   McCallback.registerCallback(callBack, callBackControl, sessionHandle));
        }

   /**
    * Blocking call to validate a resource handle.
    */
  public static McRsrcHndlRsp[] validateRsrcHandle_BP(long sessionHandle, CtRsrcHandle [] rsrcHandleInputArray)
                  throws CuException
         {
         CuDebug.Print("In validateRsrcHandle_BP method", null,  "McApi");
         // convert CtRsrcHandle[] to required int[] format for JNI
         int ilen = rsrcHandleInputArray.length;
         // Each resource handle is 5 ints, and they are packed back to back. For example, 3
         // handles become a 15-int array, with handle j at indexes 5j to 5j+4.
         int [] rsrcHandleInput = new int[ilen*5];
         for (int j = 0; j < ilen; j++) {
         int[] l = rsrcHandleInputArray[j].getHandle();
         for (int k = 0; k < 5; k++)
         {
          // The native side receives one flat int array, so each handle's 5 ints are copied to
          // offset j*5. A handle whose array is shorter than 5 ints throws
          // ArrayIndexOutOfBoundsException here.
          rsrcHandleInput[j*5 + k] = l[k];
         }
         }
         return JNIvalidateRsrcHandle(sessionHandle, rsrcHandleInput, 0);
         }

   /**
    * Asynchronous call to validate one or more resource handles.
    */
    public static void validateRsrcHandle_AC(long sessionHandle, McValRsrcHndlCB callBack,
                                        Object callBackControl,
                                        CtRsrcHandle [] rsrcHandleInputArray)
                  throws CuException
        {
         CuDebug.Print("In validateRsrcHandle_AC method", null,  "McApi");
         // convert CtRsrcHandle[] to required int[] format for JNI
         int ilen = rsrcHandleInputArray.length;
         int [] nullr = new int[5];
         // This is the same 5-ints-per-handle flattening as the blocking variant, so 2 handles
         // give 10 ints. A null input array throws NullPointerException on its length.
         int [] rsrcHandleInput = new int[ilen*5];
         for (int i = 0; i < ilen; i++)
         {
          int[] l = rsrcHandleInputArray[i].getHandle();
          for (int j = 0; j < 5; j++)
          {
           // Handle i lands at indexes i*5 to i*5+4 of the flat array.
           rsrcHandleInput[i*5 + j] = l[j];
          }
         }
         JNIvalidateRsrcHandle(sessionHandle, rsrcHandleInput, 
                                    McCallback.registerCallback(callBack, callBackControl, sessionHandle));
        }

   /**
    * Blocking call to define a resource and its attributes.
    */
   public static McDefRsrcRsp defineResource_BP( long sessionHandle, String objectClass, 
                                                     McAttribute [] attrs,
                                                     CtStructuredData sdArgs)
   throws CuException
      {
         CuDebug.Print("In defineResource_BP method", null,  "McApi");
         CtDataType [] sargs = null;
         // Structured-data arguments are optional. A null sdArgs is passed as a null CtDataType
         // array.
         if (sdArgs != null) sargs = sdArgs.getData();
         return JNIdefineResource(sessionHandle, objectClass, attrs, sargs, 0);
      }

   /**
    * Asynchronous call to define a resource and its attributes
    */
   public static void defineResource_AC(long sessionHandle, McDefRsrcCB callBack, Object callBackControl,
                                           String objectClass,
                                           McAttribute [] attrs,
                                           CtStructuredData sdArgs)
           throws CuException
          {
           CuDebug.Print("In defineResource_AC method", null,  "McApi");
           // In the asynchronous forms, the token is registered before the arguments are
           // converted. If a later step throws, the token stays registered.
           long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);  
           CtDataType [] sargs = null;
           if (sdArgs != null) sargs = sdArgs.getData();      
           JNIdefineResource(sessionHandle, objectClass, attrs, sargs, tokenmc);
          }

   /**
    * Blocking call to undefine the resource and its attributes identified by the rsrcHandleInput.
    */
  public static McUndefRsrcRsp undefineResource_BP(long sessionHandle, 
                                                       CtRsrcHandle rsrcHandleInput,
                                                       CtStructuredData sdArgs)
           throws CuException
         {
          CuDebug.Print("In undefineResource_BP method", null,  "McApi");
          CtDataType [] sargs = null;
          if (sdArgs != null) sargs = sdArgs.getData();
          return JNIundefineResource(sessionHandle, rsrcHandleInput.getHandle(), sargs, 0);
         }

   /**
    * Asynchronous call to undefine the resource and its attributes identified by the rsrcHandleInput.
    */
     public static void undefineResource_AC(long sessionHandle, McUndefRsrcCB callBack, Object callBackControl,
                                              CtRsrcHandle rsrcHandleInput,
                                              CtStructuredData sdArgs)
             throws CuException
       {
        CuDebug.Print("In undefineResource_AC method", null,  "McApi");
        long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);
        CtDataType [] sargs = null;
        if (sdArgs != null) sargs = sdArgs.getData();  
        JNIundefineResource(sessionHandle, rsrcHandleInput.getHandle(), sargs, tokenmc);
        }

   /**
    * Blocking call to create a new class from dynamic configuration information.
    */
     public static McClassNameRsp[] refreshConfig_BP(long sessionHandle, String callAttrString)
             throws CuException
       {
        CuDebug.Print("In refreshConfig_BP method", null,  "McApi");
        return JNIrefreshConfig(sessionHandle, callAttrString, 0);
       }

   /**
    * Asynchronous call to create a new class from dynamic configuration information.
    */
   public static void refreshConfig_AC(long sessionHandle, McRefreshCfgCB callBack, Object callBackControl,
                                             String callAttrString)
         throws CuException
       {
         CuDebug.Print("In refreshConfig_AC method", null,  "McApi");
         JNIrefreshConfig(sessionHandle, callAttrString, 
                              McCallback.registerCallback(callBack, callBackControl, sessionHandle));
       }

   /**
    * Blocking call to do Integrity check on the specified resource.
    */
  public static McIntegrityChkRsp[] doIntegrityCheck_BP(long sessionHandle, int typeOfCheck,
                                                             int flags, String callAttrString)
             throws CuException
       {
          if (version == 100)
          {
            throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
          }
          CuDebug.Print("In doIntegrityCheck_BP method", null,  "McApi");
          return JNIdoIntegrityCheck(sessionHandle, typeOfCheck, flags, callAttrString, 0);
       }

  /**
    * Asynchronous call to do Integrity check on the specified resource.
    */
 public static void doIntegrityCheck_AC(long sessionHandle, McIntegrityChkCB callBack, Object callBackControl,
                                            int typeOfCheck, int flags,
                                            String callAttrString)
                throws CuException
          {
            if (version == 100)
            {
              throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
            }
            CuDebug.Print("In doIntegrityCheck_AC method", null,  "McApi");
            JNIdoIntegrityCheck(sessionHandle, typeOfCheck, flags, callAttrString, 
                                         McCallback.registerCallback(callBack, callBackControl, sessionHandle));
          }

   /**
    * Blocking call to change the value of selectable attributes for multiple resources (jobs) in an arry of integer.
    */
   public static McSetRsp [] setSelect_BP(long sessionHandle, String namespace,
                                             String selectString,
                                             McAttribute [] attrs)
                      throws CuException
       {
         CuDebug.Print("In setSelect_BP method", null,  "McApi");
         McSetRsp mRsp[] = null;
         // A token of 0 means a blocking set, which returns a holder around a native array of
         // per-resource results.
         McCArrayHolder sRsp = JNIsetSelect(sessionHandle, namespace, selectString, attrs, 0);
         // A null holder means no resource matched. Null is returned and nothing is freed.
         if (sRsp == null) return null; // nothing found
         long eRsp = sRsp.getArrayCPointer();
        
 	mRsp = new McSetRsp[sRsp.getArrayCount() ] ;
 	for (int i = 0; i < sRsp.getArrayCount(); i++) {
        	// Results are read from the native buffer by index before it is released.
        	mRsp[i] = JNIgetSetRsp (eRsp, i);
         }
         // The buffer is freed only after the loop. If an exception occurs during conversion, this
         // call is skipped.
         JNIfreeResponse(eRsp);
         return mRsp; 
       }

   /**
    * Asynchronous call to change the value of selectable attributes for multiple resources (jobs) in an arry of integer.
    */
   public static void setSelect_AC(long sessionHandle, McSetCB callBack, Object callBackControl,
                                       String namespace,
                                       String selectString,
                                       McAttribute [] attrs)
                throws CuException
        {
                CuDebug.Print("In setSelect_AC method", null,  "McApi");
                JNIsetSelect(sessionHandle, namespace, selectString, attrs, 
                                 McCallback.registerCallback(callBack, callBackControl, sessionHandle));
        }

   /**
    * Blocking call to set the value of selectable attributes for multiple resources (jobs) in an arry of integer.
    */
    public static McSetRsp setHandle_BP(long sessionHandle, CtRsrcHandle rsrcHandleInput, 
                                          McAttribute [] attrs)
                   throws CuException
        {
                CuDebug.Print("In setHandle_BP method", null,  "McApi");
                return JNIsetHandle(sessionHandle, rsrcHandleInput.getHandle(), attrs, 0);
        }

   /**
    * Changes the value of selectable attributes for multiple resources (jobs) in an arry of integer.
    */
   public static void setHandle_AC(long sessionHandle, McSetCB callBack, Object callBackControl,
                                           CtRsrcHandle rsrcHandleInput,
                                           McAttribute [] attrs)
                 throws CuException
          {
                CuDebug.Print("In setHandle_AC method", null,  "McApi");
                long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);
                JNIsetHandle(sessionHandle, rsrcHandleInput.getHandle(), attrs, tokenmc);
          }

   /**
    * Blocking call to change all instances of a class .
    */
   public static McClassSetRsp [] classSet_BP(long sessionHandle,  String namespace,
                                                 String[]   classNames,
                                                 McAttribute[] atrs)
                    throws CuException
       {
         CuDebug.Print("In classSet_BP method", null,  "McApi");
         return JNIclassSet(sessionHandle, namespace, classNames, atrs, 0);
       }

    /**
     * Asynchronous call to change all instances of a class .
     */
    public static void classSet_AC(long sessionHandle, McClassSetCB callBack, Object callBackControl,
                                     String namespace,
                                     String[]   classNames,
                                     McAttribute[] atrs)
                 throws CuException
        {
          CuDebug.Print("In classSet_AC method", null,  "McApi");
          JNIclassSet(sessionHandle, namespace, classNames, atrs, 
                        McCallback.registerCallback(callBack, callBackControl, sessionHandle));
        }

   /**
    * Blocking call to activate an action.
    */
    public static McActionRsp [] invokeAction_BP(long sessionHandle,  
                                                   CtRsrcHandle  rsrcHandleInput,
                                                   String actionName,
                                                   CtStructuredData Args)
                    throws CuException
       {
         CuDebug.Print("In invokeAction_BP method", null,  "McApi");
         CtDataType [] v = null;
         if (Args != null) v = Args.getData();
         McActionRsp m[] = null;
         // Action arguments may be null when Args is null. The response is a native array that is
         // converted entry by entry.
         McCArrayHolder astuff = JNIinvokeAction(sessionHandle, rsrcHandleInput.getHandle(), actionName, v, 0);

         // A null holder gives a null result instead of an empty array.
         if (astuff == null) return null;
         long aRsp = astuff.getArrayCPointer(); // array of cStructs 
    
         	m = new McActionRsp[astuff.getArrayCount() ] ;
	       for (int i = 0; i < astuff.getArrayCount(); i++) {
	      	m[i] = JNIgetActionRsp (aRsp, i);
	      }
         // This releases the native response array once all entries are copied into Java objects.
         JNIfreeResponse(aRsp);
         return m;
       }

   /**
    * Asynchronous call to activate an action.
    */
  public static void invokeAction_AC(long sessionHandle, McActionCB callBack, Object callBackControl,
                                       CtRsrcHandle rsrcHandleInput,
                                       String actionName,
                                       CtStructuredData Args)
                throws CuException
        {
         CuDebug.Print("In invokeAction_AC method", null,  "McApi");
         long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);

         CtDataType [] v = null;
         if (Args != null) {
             v = Args.getData();
         }
         JNIinvokeAction(sessionHandle, rsrcHandleInput.getHandle(), actionName, v, tokenmc);
        }

   /**
    * Blocking call to activate a class action.
    */
  public static McClassActionRsp[] invokeClassAction_BP(long sessionHandle, 
                                                              String namespace,
                                                              String className, String [] nameValPair,
                                                              int flags, CtStructuredData sdarg)
                  throws CuException
           {
            CuDebug.Print("In invokeClassAction_BP method", null,  "McApi");
            CtDataType [] v = null;
            if (sdarg != null) {
               v = sdarg.getData();
            }
            McClassActionRsp m[] = null;
            // As with invokeAction_BP, a token of 0 makes this blocking, and the result is a
            // native array holder.
            McCArrayHolder cstuff = JNIinvokeClassAction(sessionHandle, namespace, className, nameValPair, flags, v, 0);
            // A null holder means no results. Null is returned and nothing needs to be freed.
            if (cstuff == null) return null;
            long cRsp = cstuff.getArrayCPointer();
                  
    	m = new McClassActionRsp[cstuff.getArrayCount() ];
        for (int i = 0; i < cstuff.getArrayCount(); i++) {
	          m[i] = JNIgetClassActionRsp (cRsp, i);
	  }
     // This frees the native class-action array after conversion.
     JNIfreeResponse(cRsp);
          return m;
           }

   /**
    * Asynchronous call to activate a class action.
    */
 public static void invokeClassAction_AC(long sessionHandle, McClassActionCB callBack, Object callBackControl,
                                            String namespace,
                                            String className, String [] nameValuePairs,
                                            int flags, CtStructuredData sdarg)
                 throws CuException
         {
          CuDebug.Print("In invokeClassAction_AC method", null,  "McApi");
          long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);  
          CtDataType [] v = null;
          if (sdarg != null) {
               v = sdarg.getData();
          }
          JNIinvokeClassAction(sessionHandle, namespace, className, nameValuePairs, flags, v, tokenmc);
         }

   /**
    * blocking enumConstraints
    */
   public static McConstraintRsp enumConstraints_BP(long sessionHandle, CtRsrcHandle rsrcHandleInput)
                  throws CuException
          {
             // Constraint calls are rejected when version is 100, before the handle is used.
             if (version == 100)
             {
               throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
             }
             CuDebug.Print("In enumConstraints_BP method", null,  "McApi");
             return JNIenumConstraints(sessionHandle,  rsrcHandleInput.getHandle(), 0);
          }

   /**
    * asynchronous method for  enumConstraints
    */
   public static void enumConstraints_AC(long sessionHandle, McEnumConstraintsCB callBack,
                                           Object callbackControl, CtRsrcHandle rsrcHandleInput)
                 throws CuException
         {
            if (version == 100)
            {
              throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
            }
            CuDebug.Print("In enumConstraints_AC method", null,  "McApi");
            long tokenmc = McCallback.registerCallback(callBack, callbackControl, sessionHandle);
            JNIenumConstraints(sessionHandle, rsrcHandleInput.getHandle(), tokenmc);
         }

/*
 * Flattens a constraint for JNI: [0] id, [1..5] constraint handle, [6] type,
 * [7..11] current handle, [12] policy, [13] modifiers, [14] list length,
 * [15..] supporting resource handles.
 */
private static  int[] createRmcConstraintArray(RmcConstraint rmcConstraint)
{
  CuDebug.Print("In createRmcConstraintArray method", null,  "McApi");
  int j = rmcConstraint.getSupRsrcHandleListLength();
  // The size is the 15 fixed slots (id, two 5-int handles, type, policy, modifiers, list length)
  // plus 5 ints per supporting handle. For example, 2 supporting handles give 2*5 + 15 = 25 ints.
  int [] rmcConstraints = new int[ j*5 + 5 + 5 + 1 + 1 + 1 + 1 + 1];
  int[] sprl = new int[j * 5];
  int[]  ch = rmcConstraint.getConstraintRsrcHandle(1);
  for (int k = 0; k < 5; k++)
  {
     // The constraint handle fills indexes 1 to 5, so index 0 stays free for the id that is
     // written below.
     rmcConstraints[k + 1] = ch[k];
  }
  int[]  cr = rmcConstraint.getCurrentRsrcHandle(1);
  for (int k = 0; k < 5; k++)
  {
     // The current handle fills indexes 7 to 11, leaving index 6 for the constraint type.
     rmcConstraints[k + 7] = cr[k];
  }
  int[] srl = rmcConstraint.getSupRsrcHandleList(1);
   
  for (int i = 0; i < j; i++)
  {
    for (int k = 0; k < 5; k++)
   {
       // Supporting handles start at index 15, right after the list-length slot, and each takes 5
       // consecutive ints. Entry i occupies indexes 15+5i through 19+5i.
       rmcConstraints[i*5 + k + 15] = srl[i*5 + k];
    }
  }

  rmcConstraints[0] = rmcConstraint.getConstraintId();
  rmcConstraints[6] = rmcConstraint.getConstraintType();
  rmcConstraints[12] = rmcConstraint.getEquivalencyPolicy();
  rmcConstraints[13] = rmcConstraint.getEquivalencyModifiers();
  // The native side reads the supporting-handle count from index 14, so it must equal the number
  // of 5-int groups written from index 15 onward.
  rmcConstraints[14] = j;
  return(rmcConstraints);
}

   /**
    * Blocking call for defining a constraint.
    */
   public static McRsrcHndlRsp defineConstraint_BP(long sessionHandle, CtRsrcHandle rsrcHandleInput,
                                                   RmcConstraint rmcConstraint)
                    throws CuException
         {
             if (version == 100)
             {
               throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
             }
             CuDebug.Print("In defineConstraint_BP method", null,  "McApi");
             // The constraint is flattened into the int layout that createRmcConstraintArray
             // documents before it crosses JNI.
             int [] rmcConstraints = createRmcConstraintArray(rmcConstraint);
             return JNIdefineConstraint(sessionHandle,  rsrcHandleInput.getHandle(), rmcConstraints, 0);
         }

  /**
   * Asynchronous call for definenig a constraint.
   */
   public static void defineConstraint_AC(long sessionHandle, McDefConstraintCB callBack,
                                          Object callBackControl, CtRsrcHandle rsrcHandleInput,
                                          RmcConstraint rmcConstraint)
                    throws CuException
         {
           if (version == 100)
           {
             throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
           }
            CuDebug.Print("In defineConstraint_AC method", null,  "McApi");
            long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);
            // The callback token is registered before the constraint array is built. An exception
            // while building it leaves the token registered.
            int [] rmcConstraints = createRmcConstraintArray(rmcConstraint);
            JNIdefineConstraint(sessionHandle, rsrcHandleInput.getHandle(), rmcConstraints, tokenmc);
         }

  /**
   * Blocking call for undefining a constraint.
   */
   public static McRsrcHndlRsp undefineConstraint_BP(long sessionHandle, CtRsrcHandle rsrcHandleInput, int flags)
                 throws CuException
         {
            if (version == 100)
            {
              throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
            }
            CuDebug.Print("In undefineConstraint_BP method", null,  "McApi");
            // A token of 0 means blocking, and the native call returns the response.
            return JNIundefineConstraint(sessionHandle, rsrcHandleInput.getHandle(), flags, 0);
         }

  /**
   * Asynchronous call for undefining a constraint.
   */
   public static void undefineConstraint_AC(long sessionHandle, McUndefConstraintCB callBack,
                                              Object callBackControl,  CtRsrcHandle rsrcHandleInput, int flags)
               throws CuException
         {
          if (version == 100)
          {
             throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
          }
          CuDebug.Print("In undefineConstraint_AC method", null,  "McApi");
          long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);
          JNIundefineConstraint(sessionHandle, rsrcHandleInput.getHandle(), flags, tokenmc);
         }

   /**
    * Blocking call to bring a resource online.
    */
   public static McRsrcHndlRsp online_BP(long sessionHandle, CtRsrcHandle rsrcHandleInput, String [] nameValuePairs,
                                             CtStructuredData sdarg)
                 throws CuException
       {
         CuDebug.Print("In online_BP method", null,  "McApi");
         CtDataType [] v = null;
         if (sdarg != null) {
            v = sdarg.getData();
         }
         // nameValuePairs is passed through as is. Optional structured data becomes null when
         // sdarg is null.
         return JNIonline(sessionHandle, rsrcHandleInput.getHandle(), nameValuePairs, v, 0);
      }

   /**
    * Asynchronous call to blring a resource online.
    */
   public static void online_AC(long sessionHandle, McOnlineCB callBack, Object callBackControl,
                                    CtRsrcHandle rsrcHandleInput, String [] nameValuePairs,
                                    CtStructuredData sdarg)
                 throws CuException
        {
          CuDebug.Print("In online_AC method", null,  "McApi");
          long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);
          CtDataType [] v = null;
          if (sdarg != null) {
              v = sdarg.getData();
          }
          JNIonline(sessionHandle, rsrcHandleInput.getHandle(),
                        nameValuePairs, v, tokenmc);
          }

   /**
    * Blocking call to put a resource offline.
    */
   public static McRsrcHndlRsp offline_BP(long sessionHandle, int flags,
                                             CtRsrcHandle rsrcHandleInput, CtStructuredData sdarg)
                 throws CuException
       {
          CuDebug.Print("In offline_BP method", null,  "McApi");
          CtDataType [] v = null;
          if (sdarg != null) {
              v = sdarg.getData();
          }
         // The offline flags are passed before the handle, which is the reverse of the argument
         // order of the native online call.
         return JNIoffline(sessionHandle, flags, rsrcHandleInput.getHandle(), v, 0);
       }

   /**
    * Asynchronous call ot put a resource offline.
    */
   public static void offline_AC(long sessionHandle, McOfflineCB callBack, Object callBackControl,
                                       int flags, CtRsrcHandle rsrcHandleInput,
                                       CtStructuredData sdarg)
                 throws CuException
        {
          CuDebug.Print("In offline_AC method", null,  "McApi");
          long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);
          CtDataType [] v = null;
          if (sdarg != null) {
             v = sdarg.getData();
          }
          JNIoffline(sessionHandle, flags, rsrcHandleInput.getHandle(), v, tokenmc);
        }

   /**
    * Blocking call to reset a managed resource.
    */
   public static McRsrcHndlRsp reset_BP(long sessionHandle, 
                                            CtRsrcHandle rsrcHandleInput, CtStructuredData sdarg)
                 throws CuException
         {
          CuDebug.Print("In reset_BP method", null,  "McApi");
          CtDataType [] v = null;
          if (sdarg != null)
              v = sdarg.getData();
          return JNIreset(sessionHandle, rsrcHandleInput.getHandle(), v, 0);
         }

   /**
    * Asynchronous call to reset a managed resource.
    */
  public static void reset_AC(long sessionHandle, McResetCB callBack, Object callBackControl,
                                   CtRsrcHandle rsrcHandleInput, CtStructuredData sdarg)
                 throws CuException
         {
          CuDebug.Print("In reset_AC method", null,  "McApi");  
          long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle); 
          CtDataType [] v = null;
          if (sdarg != null)
              v = sdarg.getData();
          JNIreset(sessionHandle, rsrcHandleInput.getHandle(), v, tokenmc);
         }

   /**
    * Blocking call to changes to the constraint.
    */
   public static McRsrcHndlRsp constraintAdvisory_BP(long sessionHandle, CtRsrcHandle rsrcHandleInput,
                                                            RmcConstraintAltRsrc []  alternativeList)
                  throws CuException
         {
            if (version == 100)
            {
               throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
            }
            CuDebug.Print("In constraintAdvisory_BP method", null,  "McApi");
            // The alternative resources are passed as objects, not flattened to an int array.
            return JNIconstraintAdvisory(sessionHandle, rsrcHandleInput.getHandle(), alternativeList, 0);
         }

   /**
    * Asynchronous call for constraint changes.
    */
public static void constraintAdvisory_AC(long sessionHandle, McAdvisoryCB callBack, Object callBackControl,
                                        CtRsrcHandle rsrcHandleInput,
                                        RmcConstraintAltRsrc [] alternativeList)
                  throws CuException 
      {
        if (version == 100)
        {
           throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
        }
        CuDebug.Print("In constraintAdvisory_AC method", null,  "McApi");
        long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);
        JNIconstraintAdvisory(sessionHandle, rsrcHandleInput.getHandle(), alternativeList, tokenmc);   
     }

   /** 
    * Blocking call to get the control log.
    */
   public static McControlLogRsp getControlLog_BP(long sessionHandle, CtRsrcHandle rsrcHandleInput)
                  throws CuException
         {
          if (version == 100)
          {
              throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
          }
          CuDebug.Print("In getControlLog_BP method", null,  "McApi");
          // The control log is returned directly because the token is 0.
          return JNIgetControlLog(sessionHandle, rsrcHandleInput.getHandle(), 0);
         }

   /**
    * Asynchronous call to get the control log.
    */
     public static void getControlLog_AC(long sessionHandle, McControlLogCB callBack,
                                           Object callBackControl, CtRsrcHandle rsrcHandleInput)
                  throws CuException
          {
             if (version == 100)
             {
                throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
             }
             CuDebug.Print("In getControlLog_AC method", null,  "McApi");
             long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);
             JNIgetControlLog(sessionHandle, rsrcHandleInput.getHandle(), tokenmc);
          }

   /**
    *  Blocking call to inject error.
    */
     public static McRsrcHndlRsp injectError_BP(long sessionHandle,
                                                   CtRsrcHandle rsrcHandleInput,
                                                   String nameOfTheError,
                                                   CtStructuredData sdarg)
                  throws CuException
         {
           if (version == 100)
           {
              throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
           }
           CuDebug.Print("In injectError_BP method", null,  "McApi");
           CtDataType [] v = null;
           if (sdarg != null) {
               v = sdarg.getData();
           }
           // nameOfTheError is passed through unchanged, and null structured data becomes a null
           // array.
           return JNIinjectError(sessionHandle, rsrcHandleInput.getHandle(), nameOfTheError, v, 0);
         }

   /**
    *  Asynchronous call to inject error.
    */
  public static void injectError_AC(long sessionHandle, McInjectErrorCB callBack, Object callBackControl,
                                        CtRsrcHandle rsrcHandleInput,
                                        String nameOfTheError,
                                        CtStructuredData sdarg)
                  throws CuException 
        {
            if (version == 100)
            {
               throw new CuException(rmcjniBundle.getMessage("NOT_SUPPORTED"));
            }
            CuDebug.Print("In injectError_AC method", null,  "McApi"); 
            long tokenmc = McCallback.registerCallback(callBack, callBackControl, sessionHandle);
            CtDataType [] v = null;
            if (sdarg != null) {
                v = sdarg.getData();
            }
            JNIinjectError(sessionHandle, rsrcHandleInput.getHandle(), nameOfTheError, v, tokenmc);
        }

   /**
    * cleans up the callback queue
    */
   public static synchronized void cleanup(long sessionHandle) {
     CuDebug.Print("In cleanup method", null, "McApi");
     // Native session state is cleaned before the Java callback queue. Callbacks are not dropped
     // until the native side stops producing them.
     JNIcleanup(sessionHandle);
     McCallback.cleanup(sessionHandle);
   }
   
   /**
    * formatMessage
    */
   public static String formatMessage(String message, CtDataType [] args) {
     // The message is formatted natively using the given data values. This call does not check
     // LoadError.
     return JNIformatMessage(message, args);
   }
 
   // native references

private static native long JNIstartSession(CtContactPoint[] point, int num_points,  int flags); 
private static native void JNIendSession(long sessionHandle);
private static native int JNIsessionStatus(long sessionHandle);
private static native int JNIgetDescriptor(long sessionHandle);
private static native void JNIfreeDescriptor(long sessionHandle,int iDescriptor);
private static native void JNIdispatch(long sessionHandle, int flags);
private static native long JNIstartCommandGroup(long sessionHandle, int flags);
private static native void JNIcancelCommandGroup(long sessionHandle);
private static native void JNIsendCommandGroup(long sessionHandle,long tokenmc);
private static native void JNIsendCommandGroupWait(long sessionHandle);
/**
 * For every asynchronous native call below, a tokenmc of 0 means a blocking request whose response
 * is returned. A nonzero token names a callback registered in McCallback.
 */
private static native McRegRsp JNIregEventSelect(long sessionHandle, int flags, String namespaceId, 
                                               String resourceClass, String[] selectableAttrsNames,
                                               String selectString, String filterString, 
                                               long tokenmc, long rtokenmc); 
private static native McRegRsp JNIregEventHandle(long sessionHandle, int flags ,int[] rsrcHandleInput,
                                                 String [] selectableAttrsNames, String selectAttrString, 
                                                 String filterString, long tokenmc, long rtokenmc);

private static native McRegRsp JNIregClassEvent(long sessionHandle, int flags, 
                                                        String namespaceId,
                                                        String [] classNames,
                                                        String [] selectableAttrsNames,
                                                        String selectString, String filterString, 
                                                        long tokenmc, long rtokenmc);
private static native McUnregRsp JNIunregEvent(long sessionHandle,
                                             long handle,
                                             long tokenmc);
private static native McQueryEventRsp JNIqueryEvent(long sessionHandle,
                                             long handle,
                                             long tokenmc);
private static native McCArrayHolder
      JNIenumResources(long sessionHandle,
                       String namespaceId,
                       String resourceClass, long tokenmc);
private static native McCArrayHolder
      JNIqueryPSelect(long sessionHandle, String namespaceId, String selectString,
                      String [] selectableAttrsNames, long tokenmc);
private static native McCArrayHolder
      JNIqueryDSelect(long sessionHandle, String namespaceId,
                      String selectString, String [] selectableAttrsNames,
                      long tokenmc);
private static native McQueryRsp
      JNIqueryPHandle(long sessionHandle, int[] rsrcHandle,
                      String [] selectableAttrsNames, long tokenmc);
private static native McQueryRsp
      JNIqueryDHandle(long sessionHandle, int[] rsrcHandle, String [] selectableAttrsNames, long tokenmc);
private static native McClassQueryRsp []
      JNIclassQueryP(long sessionHandle, String namespaceId,
                     String [] classNames, String [] attrNames, long tokenmc);
private static native McClassQueryRsp []
      JNIclassQueryD(long sessionHandle, String namespaceId,
                     String [] classNames, String [] attrNames, long tokenmc);
private static native McQdefRsrcClassRsp []
      JNIqueryDefResourceClass(long sessionHandle, int flags, String namespaceId, long tokenmc);
 private static native McQdefPAttrRsp [] 
	JNIqueryDefPAttribute(long sessionHandle,
                            int flags,String namespaceId, int attrMask,
                            String [] attrNames, long tokenmc);

private static native McQdefDAttrRsp []
      JNIqueryDefDAttribute(long sessionHandle, int flags,
                            String namespaceId, int attrMask,
                            String [] attrNames, long tokenmc);

private static native McQdefSbsRsp[]
			JNIqueryDefSbs(long sessionHandle, int flags, String namespaceId, int attrMask, String[] attrNames,
				 		long tokenmc);

private static native McQdefSdRsp[]
                 JNIqueryDefSd(long sessionHandle, int flags, String namespaceId, int attrMask,
                               String[] attrNames, long tokenmc);

private static native McQdefValidValsRsp []
      JNIqueryDefValidValues(long sessionHandle, int flags,
                             String namespaceId, int attrMask,
                             String [] attrNames, long tokenmc);

private static native McQdefActionsRsp[]
	 JNIqueryDefActions(long sessionHandle, int flags,
                            String namespaceId,
                            int attrMask,
                            String[] attrNames,
				 		long tokenmc);
private static native McQdefErrInjectRsp []
      JNIqueryDefErrInject(long sessionHandle, int flags, String namespaceId, long tokenmc);
private static native McQdefRsrcDepsRsp []
      JNIqueryDefDependencies(long sessionHandle, String namespaceId, long tokenmc);
private static native McRsrcHndlRsp []
      JNIvalidateRsrcHandle(long sessionHandle, int [] rsrcHandleInput, long tokenmc);
private static native McDefRsrcRsp JNIdefineResource(long sessionHandle, String objectClass,
                                                       McAttribute [] attrs, CtDataType[] sdArgs, long tokenmc);
private static native McUndefRsrcRsp
      JNIundefineResource(long sessionHandle, int [] rsrcHandleInput, CtDataType [] sdArgs, long tokenmc);
private static native McClassNameRsp []
      JNIrefreshConfig(long sessionHandle, String callAttrString, long tokenmc);
private static native McIntegrityChkRsp []
      JNIdoIntegrityCheck(long sessionHandle, int typeOfCheck, int flags, String callAttrString, long tokenmc);
private static native McCArrayHolder JNIsetSelect(long sessionHandle, 
                                          String namespaceId, String selectString, McAttribute [] attrs, long tokenmc);
private static native McSetRsp JNIsetHandle(long sessionHandle, int [] rsrcHandleInput,
                                                       McAttribute [] attrs, long tokenmc);
private static native McClassSetRsp []
 JNIclassSet(long sessionHandle,  String namespaceId, String[] classNames, McAttribute[] atrs, long tokenmc);
private static native McCArrayHolder
      JNIinvokeAction(long sessionHandle,  int [] rsrcHandleInput, String actionName, CtDataType[] Args, long tokenmc);
private static native McCArrayHolder
      JNIinvokeClassAction(long sessionHandle, String namespaceId, String className,
                           String[] nameValuePairs, int flags, CtDataType[] sdarg,
                           long tokenmc);
private static native McConstraintRsp
      JNIenumConstraints(long sessionHandle, int [] rsrcHandleInput, long tokenmc);
private static native McRsrcHndlRsp
      JNIdefineConstraint(long sessionHandle,  int [] rsrcHandleInput, int [] rmcConstraints, long tokenmc);
private static native McRsrcHndlRsp
      JNIundefineConstraint(long sessionHandle,
                             int [] rsrcHandleInput,
                             int flags, long tokenmc);
private static native McRsrcHndlRsp
      JNIonline(long sessionHandle, int [] rsrcHandleInput, String [] nameValuePairs,
                  CtDataType[] sdarg, long tokenmc);
private static native McRsrcHndlRsp
      JNIoffline(long sessionHandle, int flags, int [] rsrcHandleInput, CtDataType[] sdarg, long tokenmc);
private static native McRsrcHndlRsp
      JNIreset(long sessionHandle, int [] rsrcHandleInput, CtDataType[] sdarg, long tokenmc);
private static native McRsrcHndlRsp
      JNIconstraintAdvisory(long sessionHandle,
                            int [] rsrcHandleInput,
                            RmcConstraintAltRsrc []  alternativeList,
                             long tokenmc);
private static native McControlLogRsp
      JNIgetControlLog(long sessionHandle, int [] rsrcHandleInput, long tokenmc);
private static native McRsrcHndlRsp
      JNIinjectError(long sessionHandle, int [] rsrcHandleInput, String nameOfTheError,
                       CtDataType [] sdarg, long tokenmc);

private static native void JNIsetDebug();
private static native void JNIresetDebug();
private static native String JNIformatMessage(String message, CtDataType[] arg);
private static native McClassActionRsp JNIgetClassActionRsp(long arrayCPointer, int index);
private static native McActionRsp JNIgetActionRsp(long arrayCPointer, int index);
private static native McEnumResourcesRsp JNIgetEnumResourcesRsp(long arrayCPointer, int index);
private static native McQueryRsp JNIgetQueryRsp(long arrayCPointer, int index);
private static native McSetRsp JNIgetSetRsp(long arrayCPointer, int index);
/**
 * This frees the native array behind an McCArrayHolder pointer. Each such pointer must be freed
 * once, after its entries have been read with the JNIget*Rsp calls.
 */
private static native int JNIfreeResponse(long arrayCPointer);
private static native void JNIcleanup(long sessionHandle);

}
