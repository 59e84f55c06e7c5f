package com.ibm.storage.storwatch.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**********************************************************************/
/*                                                                    */
/*      APIFactory.java                                               */
/*                                                                    */
/**********************************************************************/
public final class APIFactory {

  private static final String copyright = 
    "(c) Copyright Example Vendor 1999, 2000";

  //*** class for APIFactoryImpl ***
  private final static String IMPL_CLASS =
    "com.ibm.storage.storwatch.coreimpl.APIFactoryImpl";

  //*** APIFactoryResources bundle for insert values ***
  private static ResourceBundle rb = null;
  private static boolean rbLoadTried = false;

  //*** constructor ***
  private APIFactory() {
    // getInstalledLocale is called outside the try, so an IllegalStateException from it leaves the
    // constructor. rb is assigned only here.
    Locale locale = APIFactory.getInstalledLocale();
    try {
      rb = ResourceBundle.getBundle(
        "com.ibm.storage.storwatch.core.APIFactoryResources",locale);
    } catch (Exception e) {
      // A missing bundle, or a null locale rejected by getBundle, leaves rb null. formatMsg then
      // builds its fallback text from the key.
      e.printStackTrace(System.err);
    }
  } // APIFactory()

  /*
   * loadResources - loads the resource bundle once, through the constructor
   */
  private static synchronized void loadResources() {
    if (!rbLoadTried) {
      rbLoadTried = true;
      try {
        new APIFactory();
      } catch (RuntimeException e) {
        e.printStackTrace(System.err);
      }
    }
  } // loadResources()

  /*
   * formatMsg - Formats messages into strings for use by
   * this class
   */
  private static String formatMsg(String msgKey,
                                  Object messageData[]) {
    // messageData must not be null, because both the retry and the fallback loop read its length.
    loadResources();
    String text = null;
    if ( rb != null ) {
      try {
        text = MessageFormat.format(rb.getString(msgKey),messageData);
      } catch (Exception e) {
        // original message data does not have exception text
        Object moreMsgData[] = new Object[(messageData.length+1)];
        // A failed lookup or format adds the exception message as one extra insert. For example,
        // {"x"} becomes {"x", message}.
        System.arraycopy(messageData,0,moreMsgData,0,messageData.length);
        moreMsgData[messageData.length]= e.getMessage();
        messageData= moreMsgData;
      }
    }

    // Fallback text lists the key and its inserts. For example, key "APIFactory.couldNotGetMethod"
    // with {"m"} gives "APIFactory.couldNotGetMethod : [m]".
    if (text==null) {
      text = msgKey+" : [";
      String delim = "";
      for (int i=0; i<messageData.length; ++i) {
        text = text+delim+messageData[i];
        delim = ", ";
      }
      text = text+"]";
    }
    return text;
  } // formatMsg()

  /*
   * getAPI - called to obtain a named API
   *
   * Return : the specified API or an exception if not found
   */
  public static CoreServicesAPI getAPI(String apiName)
                          throws IllegalArgumentException,
                                 IllegalStateException  {
    CoreServicesAPI api = null;
    //*** create API factory impl object ***
    Class  implClass  = APIFactory.getImplClass();
    // Every call loads the class and calls getInstance again. The returned instance is the
    // receiver of the reflective call.
    Object implObject = APIFactory.getImplObject(implClass);

    //*** get implementation method ***
    Method getAPI = null;  // method to be retrieved
    try {
      // The implementation must declare a public getAPI(String). The String class is resolved on
      // first use and cached; the cache is unsynchronized, but a repeat lookup yields the same
      // Class.
      getAPI = implClass.getMethod("getAPI",
        String.class);
    } catch (Exception e) {
      e.printStackTrace(System.err);
      String     msg  = APIFactory.formatMsg(
                          "APIFactory.couldNotGetMethod",
                          new Object[] {e.getMessage()});
      throw new IllegalStateException(msg);
    }

    //*** get API object ***
    try {
      // The cast is inside the try, so a result that is not a CoreServicesAPI also ends as
      // IllegalStateException.
      api = (CoreServicesAPI) getAPI.invoke(implObject,
                                            new Object[] {apiName});
    } catch (Exception e) {
      String     text = e.getMessage();
      // Exceptions thrown by the implementation arrive wrapped, and the wrapper's own message is
      // usually null. The cause's toString is appended after " : " so the report keeps it.
      if ((e instanceof InvocationTargetException)
        && ( ((InvocationTargetException)e).getTargetException() != null )) {
        ((InvocationTargetException)e).getTargetException().printStackTrace(System.err);
        text = text + " : " + ((InvocationTargetException)e).getTargetException().toString();
        }
      e.printStackTrace(System.err);
      String     msg  = APIFactory.formatMsg(
                          "APIFactory.couldNotGetObject",
                          new Object[] {text});
      throw new IllegalStateException(msg);
    }
    return api;
  } // getAPI()

  /*
   * getDatabase - called to initialize and obtain the Database
   *
   * Return : the specified Database or an exception if not initialized
   */
  public static Database getDatabase(boolean pool)
                          throws IllegalStateException, DBException {
    Database db = null;
    //*** create API factory impl object ***
    Class  implClass  = getImplClass();
    Object implObject = getImplObject(implClass);

    //*** get implementation method ***
    Method getDatabase = null;  // method to be retrieved
    try {
      // The lookup is for getDatabase(Boolean), the wrapper type, so the implementation must take
      // Boolean, not boolean.
      getDatabase = implClass.getMethod("getDatabase",
        Boolean.class);
    } catch (Exception e) {
      e.printStackTrace(System.err);
      String     msg  = APIFactory.formatMsg(
                          "APIFactory.couldNotGetMethod",
                          new Object[] {e.getMessage()});
      // Only a failed method lookup is tagged ERROR_GET_CONNECTION. An invocation failure below
      // keeps ERROR_UNDEFINED.
      DBException dbe = new DBException(msg);
      dbe.setErrorType(DBException.ERROR_GET_CONNECTION);
      throw dbe;
    }

    //*** get database object ***
    try {
      // Unlike getAPI, a wrapped implementation exception is not unwrapped here. Its cause appears
      // only in the printed stack trace.
      db = (Database) getDatabase.invoke(implObject,
                                         new Object[] {new Boolean(pool)});
    } catch (Exception e) {
      e.printStackTrace(System.err);
      String     msg  = APIFactory.formatMsg(
                          "APIFactory.couldNotGetObject",
                          new Object[] {e.getMessage()});
      throw new DBException(msg);
    }
    return db;
  } // getDatabase()

  /*
   * getImplClass - get the APIFactory implementation class
   */
  private static Class getImplClass() {
    Class implClass = null;
    try {
      // Class.forName also runs static initializers. An Error raised there is not an Exception and
      // is not caught.
      implClass = Class.forName(APIFactory.IMPL_CLASS);
    } catch (Exception e) {
      e.printStackTrace(System.err);
      String     msg  = APIFactory.formatMsg(
                          "APIFactory.couldNotLoadImplClass",
                          new Object[] {e.getMessage()});
      throw new IllegalStateException(msg);
    }
    return implClass;
  } // getImplClass()

  /*
   * getImplObject - get the APIFactory implementation object
   *                 (to ensure that it exists)
   */
  private static Object getImplObject(Class implClass) {
    Object  implObject = null;
    //*** get implementation "getInstance" method ***
    Method getInst = null;  // "getInstance" method to be retrieved
    try {
      // getInstance must be public, static and take no arguments. Invoking with a null receiver
      // fails for an instance method, and both failures map to couldNotGetInstance.
      getInst = implClass.getMethod("getInstance",new Class[0]);
    } catch (Exception e) {
      e.printStackTrace(System.err);
      String     msg  = APIFactory.formatMsg(
                          "APIFactory.couldNotGetInstance",
                          new Object[] {e.getMessage()});
      throw new IllegalStateException(msg);
    }

    //*** get implementation "getInstance" object ***
    try {
      implObject = getInst.invoke(null,new Object[0]);
    } catch (Exception e) {
      e.printStackTrace(System.err);
      String     msg  = APIFactory.formatMsg(
                          "APIFactory.couldNotGetInstance",
                          new Object[] {e.getMessage()});
      throw new IllegalStateException(msg);
    }
    return implObject;
  } // getImplObject()

  /**
   * This follows the same reflective pattern as getAPI. A null result is returned as is.
   */
  public static Locale getInstalledLocale()
				  throws IllegalStateException {
	Locale locale = null;
	//*** create API factory impl object ***
	Class  implClass  = getImplClass();
	Object implObject = getImplObject(implClass);

	//*** get implementation method ***
	Method getInstalledLocale = null;  // method to be retrieved
	try {
	  getInstalledLocale = implClass.getMethod("getInstalledLocale");
	} catch (Exception e) {
	  e.printStackTrace(System.err);
	  String     msg  = APIFactory.formatMsg(
		  "APIFactory.couldNotGetMethod",
		  new Object[] {e.getMessage()});
	  throw new IllegalStateException(msg);
	}

	//*** get API object ***
	try {
	  locale = (Locale) getInstalledLocale.invoke(implObject);
	} catch (Exception e) {
	  e.printStackTrace(System.err);
	  String     msg  = APIFactory.formatMsg(
		  "APIFactory.couldNotGetObject",
		  new Object[] {e.getMessage()});
	  throw new IllegalStateException(msg);
	}
	return locale;
  }

  //*** cached parameter classes for the reflective method lookups ***
  static Class stringClass  = null;
  static Class booleanClass = null;


} // APIFactory
