/*
 * Wraps ESSNI calls with logging and error translation, and packs resources into
 * NIConfigQueryResultGui objects returned as NIConfigQueryResult. The getQueryResult overloads and
 * getStoragePlexQueryResult build a fresh result from an id array and map, a map, a collection or
 * a single object. The logEssniCallBefore and logEssniCallAfter overloads format a call and its
 * outcome. They send it to the performance log when the method name contains one of two service
 * names, and to the ordinary log otherwise. Two InvocationHandler classes log a call, invoke it
 * reflectively, turn failures into NIServerException, log the result and reject null results
 * through checkForNull; NIServiceGuiProxy can also send chosen signatures to a second object.
 */
package com.ibm.gem.essni.services;

import com.ibm.gem.exception.InternalException;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * ESSNI service utility class.
 * 
 * This class is used for logging and exception handling during ESSNI calls.
 */
public class NIServiceUtil
{
   /**
    * One logger shared by every static method and both proxy classes; the class keeps no other
    * mutable static state.
    */
   private static final GemLogger log = GemLogUtilities.getGemLogger();
	
   /**
    * Substring tested against the logged method name; a match sends the log line to the
    * performance log instead of the ordinary one.
    */
   private static final String PERFORMANCE_REQUEST = "NIPerformanceService";
   /**
    * Second substring with the same effect as the one above: names containing it also go to the
    * performance log.
    */
   private static final String SESSIONS_REQUEST = "NIAsyncPPRCService";
   /**
    * Class.toString adds the "class " prefix, so log lines from checkForNull and the proxies show
    * "class " followed by the full class name.
    */
   private static final String CLASSNAME = NIServiceUtil.class.toString();
		
		
		/**
		 * Method to convert NIResourceID array to compatible NIResultQuery object
		 * 
		 * @param ids NIResourceID[] input array to get the NIResults objects from the resourceMap
		 * @param resources Map to use as a cache for ids in id array
		 * @return NIConfigQueryResult of properties for an object based on the parameter
		 */

		public static NIConfigQueryResult getQueryResult( NIResourceID[] ids, Map resources )
		{
			// Each NIResourceID is looked up in the map, and ids without an entry are skipped
			// silently. For example, three ids of which two are keys give a list of two resources,
			// in the order of the ids array; the exit log records that count.
			log.logEntry( "NIServiceUtil", "getQueryResult()", null );
			NIConfigQueryResultGui result = new NIConfigQueryResultGui();
			
			for ( int i = 0; i < ids.length; i++ )
			{
				// containsKey is checked before get, so only ids present as keys contribute; an id
				// mapped to a null value would still add a null entry.
				if ( resources.containsKey( ids[i] ) )
					result.getResourceList().add( resources.get( ids[i] ) );
			}
			
			log.logExit( "NIServiceUtil", "getQueryResult()", "" + result.getResourceList().size() );
			return result;
		}
		
		/**
		 * Wraps one resource in a new single-element result; a null resource is added as a null
		 * entry, unlike getStoragePlexQueryResult, which skips null.
		 */
		public static NIConfigQueryResult getQueryResult( NIResource resource )
		{
			log.logEntry("com.ibm.storage.console.ess.ni.services.NIServiceUtil", "getQueryResult(NIResource)", null);
			
			NIConfigQueryResultGui result = new NIConfigQueryResultGui();
			
			result.getResourceList().add( resource );
			log.logExit("com.ibm.storage.console.ess.ni.services.NIServiceUtil", "getQueryResult(NIResource)", "" + result.getResourceList().size());
			
			return result;
		}
		
		/**
		 * Copies every map value into the result, in the map's iteration order; keys are dropped,
		 * and an empty map gives an empty result.
		 */
		public static NIConfigQueryResult getQueryResult(Map objMap)
		{
			log.logEntry("com.ibm.storage.console.ess.ni.services.NIServiceUtil", "getQueryResult(Map)", null);

			NIConfigQueryResultGui result = new NIConfigQueryResultGui();
			
			if (objMap.size() > 0)
			{
				result.getResourceList().addAll(objMap.values());
			}
			log.logExit("com.ibm.storage.console.ess.ni.services.NIServiceUtil", "getQueryResult(Map)", "Size=" + result.getResourceList().size());
			
			return result;
		}
		
		/**
		 * Same as the Map overload but takes the elements of the collection directly, in its
		 * iteration order.
		 */
		public static NIConfigQueryResult getQueryResult(Collection objs)
		{
			log.logEntry("com.ibm.storage.console.ess.ni.services.NIServiceUtil", "getQueryResult(Collection)", null);

			NIConfigQueryResultGui result = new NIConfigQueryResultGui();
			
			if (objs.size() > 0)
			{
				result.getResourceList().addAll(objs);
			}
			log.logExit("com.ibm.storage.console.ess.ni.services.NIServiceUtil", "getQueryResult(Collection)", "Size=" + result.getResourceList().size());
			
			return result;
		}
		
		public static NIConfigQueryResult getStoragePlexQueryResult( NIStoragePlex storagePlex )
		{
			log.logEntry("com.ibm.storage.console.ess.ni.services.NIServiceUtil", "getStoragePlexQueryResult()", null);
			
			NIConfigQueryResultGui result = new NIConfigQueryResultGui();
			
			// A null storage plex gives an empty result rather than one holding a null entry.
			if(storagePlex != null)
			{
				result.getResourceList().add( storagePlex );
			}
			
			log.logExit("com.ibm.storage.console.ess.ni.services.NIServiceUtil", "getStoragePlexQueryResult()", "" + result.getResourceList().size());
			
			return result;
		}
		
		/**
		 * Builds one line per result element giving its index and either SUCCESS or FAIL with the
		 * code in hex; a code of 255 is logged as "ff". A null array is logged as a null marker
		 * rather than failing.
		 */
		public static void logEssniCallAfter( Object origin, String methodName, String essniCall,	NIResult[] result )
		{
  	      String newLine = System.getProperty( "line.separator");
  	      
  	      StringBuffer sb = new StringBuffer();

   		sb.append("ESSNI Return: ").append(essniCall);
   		if (null==result) {
   			sb.append(" NIConfigQueryResult=null");
   		} else {
   		   for (int i=0 ; i<result.length ; i++ ) {
   		      sb.append(newLine).append("Result code [").append(i).append("] ---> ");
   		      if (result[i].isSuccessful())
   			     sb.append(" SUCCESS");
   		      else {
               sb.append(" FAIL: ");
   			     sb.append(Integer.toHexString(result[i].getCode()));
   		      }
   		   }
   		   sb.append(newLine);
   		}
   		
   		// The routing test runs on methodName, not on essniCall, so the caller's method name
   		// decides which log receives the line.
   		if (methodName.contains(PERFORMANCE_REQUEST) || methodName.contains(SESSIONS_REQUEST)) {  
   		   log.logPerformance( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
   				sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
   		} else {
   		   log.log( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
				sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
   		}
 		  
		}
		
		/**
		 * Single-result form of the method above; here a failure code is appended in decimal, not
		 * hex, so the same code reads differently in the two overloads.
		 */
		public static void logEssniCallAfter( Object origin, String methodName, String essniCall,	NIResult result )
		{
			StringBuffer sb = new StringBuffer();
			
			sb.append("ESSNI Return: ").append(essniCall);
			if (null==result) {
				sb.append(" NIConfigQueryResult=null");
			} else if (result.isSuccessful()) {
				sb.append(" SUCCESS");
			} else {
              sb.append(" FAIL: ");
				sb.append(result.getCode());
			}
			
	   		if (methodName.contains(PERFORMANCE_REQUEST) || methodName.contains(SESSIONS_REQUEST)) {  
			   log.logPerformance( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
	   		} else {
			   log.log( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
			  
	   		}

		}
		
		
		/**
		 * Reports only whether the list is null, empty or non-empty; the elements themselves are
		 * never logged, and a non-empty list is always reported as SUCCESS.
		 */
		public static void logEssniCallAfter(Object origin, String methodName, String essniCall, List result)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("ESSNI Return: ").append(essniCall).append(':');
			if (null==result) {
				sb.append(" Result=null");
			} else if (result.size()==0) {
				sb.append("EMPTY");
			} else {
				sb.append("SUCCESS");
			}
			
	   		if (methodName.contains(PERFORMANCE_REQUEST) || methodName.contains(SESSIONS_REQUEST)) {  
			   // performance and session requests go to the performance log
			   log.logPerformance( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
	   		} else {
			   log.log( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
			  
	   		}
		}		

		/**
		 * Appends the numeric result through StringBuffer's double formatting; there is no null
		 * case, since a primitive is passed.
		 */
		public static void logEssniCallAfter(Object origin, String methodName, String essniCall, double result)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("ESSNI Return: ").append(essniCall).append(':');
			
			sb.append(" Result=").append(result);
			
	   		if (methodName.contains(PERFORMANCE_REQUEST) || methodName.contains(SESSIONS_REQUEST)) {  
			   // performance and session requests go to the performance log
			   log.logPerformance( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
	   		} else {
			   log.log( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
			  
	   		}
		}		

		/**
		 * The result is appended through its toString, and null appears as "null". Both proxies
		 * reach this overload whatever the runtime type, because their result variable is declared
		 * Object and overloads are chosen at compile time.
		 */
		public static void logEssniCallAfter(Object origin, String methodName, String essniCall, Object result)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("ESSNI Return: ").append(essniCall).append(':');
			String resultClassName = null;
			
			sb.append(" Result=").append(result);
	   		if (methodName.contains(PERFORMANCE_REQUEST) || methodName.contains(SESSIONS_REQUEST)) {  
			   // performance and session requests go to the performance log
			   log.logPerformance( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
	   		} else {
			   log.log( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
			  
	   		}
		}		

		/**
		 * Appends the boolean result as "true" or "false"; otherwise it logs the same way as the
		 * other overloads.
		 */
		public static void logEssniCallAfter(Object origin, String methodName, String essniCall, boolean result)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("ESSNI Return: ").append(essniCall).append(':');
			
			sb.append(" Result=").append(result);
			
	   		if (methodName.contains(PERFORMANCE_REQUEST) || methodName.contains(SESSIONS_REQUEST)) {  
			   // performance and session requests go to the performance log
			   log.logPerformance( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
	   		} else {
			   log.log( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
			  
	   		}
		}		
		
		/**
		 * Lists the ints in parentheses with commas between them. For example, {3,7,9} gives
		 * "(3,7,9)" and {5} gives "(5)". Null and zero-length arrays are handled first, so the
		 * last-element index below is never negative.
		 */
		public static void logEssniCallAfter(Object origin, String methodName, String essniCall, int[] result)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("ESSNI Return: ").append(essniCall).append(':');
			
			sb.append("Result=");
			if (null==result) {
				sb.append("null");
			} else if (result.length==0) {
				sb.append("EMPTY");
			} else {
				sb.append("(");
				// Stops one short of the end so the final element is written with a closing
				// parenthesis instead of a trailing comma.
				for( int i=0 ; i<(result.length-1) ; i++ )
					sb.append(result[i]).append(',');				
				sb.append(result[result.length-1]).append(')');				
			}
			
	   		if (methodName.contains(PERFORMANCE_REQUEST) || methodName.contains(SESSIONS_REQUEST)) {  
			   // performance and session requests go to the performance log
			   log.logPerformance( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
	   		} else {
			   log.log( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", " +
					sb.toString() + "[ThreadName=" + Thread.currentThread().getName() + "]");
			  
	   		}
		}		

		/**
		 * Logs only the call and thread name before the ESSNI call happens. The proxies pass their
		 * argument string as essniCall, so this line shows the arguments.
		 */
		public static void logEssniCallBefore( Object origin, String methodName, String essniCall )
		{

		   // performance and session requests go to the performance log
	   		if (methodName.contains(PERFORMANCE_REQUEST) || methodName.contains(SESSIONS_REQUEST)) {  
			   log.logPerformance( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", [ThreadName=" + Thread.currentThread().getName() + "]");
	   		} else {
		   	   log.log( origin.getClass().toString(), methodName, "essniCall=" + essniCall + ", [ThreadName=" + Thread.currentThread().getName() + "]");
	   		}
		}
		
		/**
		 * Guard used after every proxied call except the ESSNI service's logUsage: a null result
		 * is logged and turned into NIServerException with code 2, so callers never receive null.
		 */
		public static void checkForNull(Object result) throws NIServerException {
			String methodName = "checkForNull(Object)";
			if (result==null) {
				log.log(CLASSNAME, methodName, "RESULT==NULL. Throwing a server exception to signal that to the user...");
				throw new NIServerException(2);
			}			
		}
		
		/**
		 * Same null check as the Object overload, kept for callers whose static type is NIResult.
		 */
		public static void checkForNull(NIResult result) throws NIServerException {
			String methodName = "checkForNull(NIResult)";
			if (result==null) {
				log.log(CLASSNAME, methodName, "RESULT==NULL. Throwing a server exception to signal that to the user...");
				throw new NIServerException(2);
			}			
		}
		
		/**
		 * Only the array reference is checked; null elements inside a non-null array pass through.
		 */
		public static void checkForNull(NIResult[] result) throws NIServerException {
			String methodName = "checkForNull(NIResult[])";
			if (result==null) {
				log.log(CLASSNAME, methodName, "RESULT==NULL. Throwing a server exception to signal that to the user...");
				throw new NIServerException(2);
			}			
		}
		
		
		//
		// Inner class
		//
		final static class NIServiceProxy implements InvocationHandler {
 		  
	      /**
	       * Target that receives every reflective call made by this handler.
	       */
	      private final Object _niInterfaceRef;
	      /**
	       * Simple name of the proxied interface. It is prefixed to method names in the log and
	       * compared with the simple names of NISecurityService and NIESSNIService to pick the
	       * special cases below.
	       */
	      private final String _interfaceName;
	      
	      NIServiceProxy(Object niInterfaceRef, String interfaceName) {
		      _niInterfaceRef = niInterfaceRef;
		      _interfaceName = interfaceName;
	      }
	      
		   /**
		    * The order is: log the call, invoke the target, translate exceptions, then log and
		    * null-check the result. A thrown exception skips the after-log and the null check.
		    * Reflective errors not caught below, such as IllegalAccessException, propagate
		    * unchanged.
		    */
		   public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        

   		      // With no arguments, args is null and the logged argument text is empty.
   		      String argumentContent = (args==null ? "" : Arrays.asList(args).toString());
   		      // For modifyUserAccountPassword on the security service, the else branch keeps only
   		      // the first argument and replaces the rest with asterisks. This masked string is the
   		      // only form written by both the before and the after log lines.
   		      if (NISecurityService.class.getSimpleName().equals(_interfaceName) && method.getName().equals("modifyUserAccountPassword") && null!=args) {
				     if (args.equals("")){
                NIServiceUtil.log.logError(null, "NIServiceUtil invoke", new InternalException("NIServiceUtil invoke, args is null"));
                argumentContent = "[args is null, ********]";
				     }
					  else
                 argumentContent = "[" + args[0] + ", ********]";
             }
   		      // The full name combines interface and method, so the performance-log substring test
   		      // can match on the interface name.
   		      String methodName = _interfaceName + "." + method.getName();
   		      
			     // Print the entry of the method into ESSNI
			     NIServiceUtil.logEssniCallBefore( this, methodName, argumentContent );
            
			     // Each call can trigger a server exception, here we just translate client PMH
			     // exceptions into server exceptions
			     Object result = null;
			     // An NIServerException cause is rethrown unwrapped. Any other cause, or no cause,
			     // becomes NIServerException code 2 with the caught wrapper attached as its cause,
			     // so callers see a single exception type.
			     try {
			   	     result = method.invoke(_niInterfaceRef, args);
   	   		  } catch( UndeclaredThrowableException exception ) {
			        Throwable cause = exception.getCause();
			        if ((cause == null) || ! (cause instanceof NIServerException) ) {
						     throw new NIServerException( 2 ).initCause( exception );
			        }
			        log.log(CLASSNAME, "UndeclaredThrowableException during " + methodName, "Exception class is " + cause.getClass().getName());
			        if (cause instanceof NIServerException) {
			  	        throw cause;
			        }
      		   } catch ( InvocationTargetException invokeException ) {
      			   // Same translation as the block above, for exceptions thrown by the target
      			   // method itself, which Method.invoke wraps in InvocationTargetException.
      			   Throwable cause = invokeException.getCause();
      			   if ( (cause == null) || !(cause instanceof NIServerException) ) {
      				   throw new NIServerException( 2 )
      				   	.initCause( invokeException );
      			   }			
             	log.log(CLASSNAME, "InvocationTargetException during " + methodName, "Exception class is " + cause.getClass().getName());
         		   if ( cause instanceof NIServerException )
         			   throw cause;
      		   } 
			  
			     // logUsage() calls of the ESSNI service are neither logged nor checked for a null result
			     if ( !(NIESSNIService.class.getSimpleName().equals(_interfaceName) && method.getName().equals("logUsage")) ) {
   	   	      
			  	     // Print the return of the called method from ESSNI 
			         NIServiceUtil.logEssniCallAfter( this, methodName, argumentContent, result);
			  	
			  	     // After the call: Check if the result is null
			  	     NIServiceUtil.checkForNull(result);
			     }
			  
			     // Reached only when the call did not throw and, apart from logUsage, returned a
			     // non-null result.
			     return result;
		   }		
		}
		
		/**
		 * Handler that sends each call either to the NI interface object or to a local instance,
		 * chosen by an exclusion list of method names and runtime argument classes. Its method
		 * names carry no interface prefix.
		 */
		final static class NIServiceGuiProxy implements InvocationHandler {
	 		  
		      /**
		       * Default target, used for every call that does not match an exclusion entry.
		       */
		      private final Object _niInterfaceRef;
		      /**
		       * Alternative target, used for calls that match an entry in the exclusion list.
		       */
		      private final Object _instanceToProxyRef;
           /**
            * Entries added through addMethodToExclude. The list starts empty, so every call goes
            * to the NI interface until entries are added; contains relies on
            * MethodToExclude.equals.
            */
           private final List _methodToExclude;
		      
	         NIServiceGuiProxy(Object niInterfaceRef, Object instanceToProxyRef) {
		         _niInterfaceRef = niInterfaceRef;
	            _instanceToProxyRef = instanceToProxyRef;
               _methodToExclude = new LinkedList();
           }
		      
			   public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
	        
			      
		           String argumentContent = (args==null ? "" : Arrays.asList(args).toString());
		           // Only the bare method name is used, so the performance-log routing in the
		           // logging helpers tests just this name.
		           String methodName = method.getName();
		      
			      // Print the entry of the method into ESSNI
			            NIServiceUtil.logEssniCallBefore( this, methodName, argumentContent );
			            
	               // Each call can trigger a server exception, here we just translate client PMH
			            // exceptions into server exceptions
			            Object result = null;
			            try {
					  
					         // The signature key is built from the runtime classes of the
					         // arguments, not from the declared parameter types. A String passed
					         // to an Object parameter is recorded as String.class and only matches
					         // an entry registered with String.class.
					         Class[] classList = args!=null ? new Class[args.length] : null;
					         boolean includesNullAllowInterfaceAccess = false;
					         if (classList!=null) {
					            for( int i=0 ; i < args.length ; i++ ) {
					               if (args[i]==null) {
					                  // A null argument cannot be matched against the exclusion list, so the call goes through the NI interface
					                  includesNullAllowInterfaceAccess = true;
					                  break;
					               }
					               classList[i] = args[i].getClass();
					            }
					         }
							
					         // For example, after addMethodToExclude("getX", new
					         // Class[]{String.class}), a call getX("a") builds the key (getX,
					         // [String]), finds a match and goes to the local instance. getX(null)
					         // is sent to the NI interface because it contains a null argument.
					         if ( includesNullAllowInterfaceAccess || !_methodToExclude.contains( new MethodToExclude( methodName, classList ) ) ) {
					            log.log(CLASSNAME, "Going through NI for ", methodName);
					            result = method.invoke(_niInterfaceRef, args);
					         } else {
					            log.log(CLASSNAME, "Going through SELF for ", methodName);
					            result = method.invoke(_instanceToProxyRef, args);
					         }
			  	   		  } catch( UndeclaredThrowableException exception ) {
			                // Same exception translation as in NIServiceProxy: NIServerException
			                // causes pass through and anything else becomes code 2.
			                Throwable cause = exception.getCause();
			                if ((cause == null) || ! (cause instanceof NIServerException) ) {
						         throw new NIServerException( 2 ).initCause( exception );
			                }
			                log.log(CLASSNAME, "UndeclaredThrowableException during " + methodName, "Exception class is " + cause.getClass().getName());
			                if (cause instanceof NIServerException) {
			  	                throw cause;
			                }
             		   } catch ( InvocationTargetException invokeException ) {
             			   // Target-thrown exceptions from either object, the NI interface or the
             			   // local instance, are translated the same way.
             			   Throwable cause = invokeException.getCause();
             			   if ( (cause == null) || !(cause instanceof NIServerException) ) {
             				   throw new NIServerException( 2 )
             				   	.initCause( invokeException );
             			   }			
                        	log.log(CLASSNAME, "InvocationTargetException during " + methodName, "Exception class is " + cause.getClass().getName());
                    		   if ( cause instanceof NIServerException )
                    			   throw cause;
             		   } 
			  
			  	       // Print the return of the called method from ESSNI 
			              NIServiceUtil.logEssniCallAfter( this, methodName, argumentContent, result);
			  	
			  	           // After the call: Check if the result is null
			  	           NIServiceUtil.checkForNull(result);
			  
			            // Unlike NIServiceProxy, there is no logUsage exception here: every result
			            // is logged and null-checked.
			            return result;
			         }        
    	
			         /**
			          * Registers a signature whose argument classes must match the runtime classes
			          * of a call exactly, position by position, for it to be routed to the local
			          * instance.
			          */
			         public void addMethodToExclude( String methodName, Class[] classArguments )
			         {
			            _methodToExclude.add( new MethodToExclude( methodName, classArguments ) );
			         }
			         
			         /**
			          * A null class array only equals a key with a null class array, which the
			          * invoke method builds when args is null. So this entry matches only calls
			          * made with no arguments.
			          */
			         public void addMethodToExclude( String methodName )
			         {
			            _methodToExclude.add( new MethodToExclude( methodName, null ) );
			         }

			         /**
			          * Key for the exclusion list, compared by method name and argument classes
			          * through equals.
			          */
			         private class MethodToExclude {
			            private final String _methodName;
			            private final Class[] _argumentArray;
			            
			            private MethodToExclude( String methodName, Class[] argumentArray )
			            {
			               _methodName = methodName;
			               _argumentArray = argumentArray;
			            }
			            
			            public boolean equals( Object instance )
			            {
			               if ( !(instance instanceof MethodToExclude) )
			                  return false;
			               
			               boolean retVal = false;
			               
			               MethodToExclude currInstance = (MethodToExclude)instance;
			               
			               retVal = _methodName.equals( currInstance._methodName );
			               
			               if ( retVal ) {
			                  // Both arrays must be null or both non-null; the XOR is true when
			                  // exactly one is null, which makes the keys unequal.
			                  retVal = ((_argumentArray!=null) ^ (currInstance._argumentArray!=null))==false;
			               };

			               if ( retVal && _argumentArray!=null ) {
			                  
			                  // Lengths are compared first so the element loop below never indexes
			                  // past the shorter array.
			                  retVal = _argumentArray.length==currInstance._argumentArray.length;
			                  
			                  // The loop has an empty body: the assignment in its condition
			                  // records each comparison and stops at the first class that differs,
			                  // leaving retVal false.
			                  if ( retVal ) 
			                     for( int i=0 ; i<_argumentArray.length && (retVal=_argumentArray[i].equals( currInstance._argumentArray[i] )) ; i++ ) { }
			               }
			               
			               return retVal;
			            }
			         }
		}
		
		
}
