package com.ibm.rsct.util;

import java.util.Locale;

/**
 * This class contains static methods that map each common utilities C API
 * function into a Java method.
 */
public class UtilApi
{

    static final String sccs_id =
    "sccs @(#)84        1.21  src/rsct/java/com/ibm/rsct/util/UtilApi.java, rsct.java.util, rsct_rveg 11/28/00 14:24:43";

    static final String copyright =
    "(C) Copyright Example Vendor 2000";

    /**
    Holds the error raised when the native library fails to load,
    or null if it loaded.
    */
    public static Throwable LoadError = null;

    static {
	CuDebug.Print("Loading library", null, "UtilApi");
	try
	{
	    String sbproperty = null;
	    // When rmc.project.area is set, the library loads from a build tree under sbtop, otherwise
	    // from the installed path.
	    sbproperty=System.getProperty("rmc.project.area",sbproperty);
	    if ( sbproperty != null )
	    {
		String s = System.getProperty ( "sbtop", null );
		String ssmbl = System.getProperty ( "ssmbl", "power" );
		CuDebug.Print("Sandbox top = " + s, null, "UtilApi");
		if (s == null)
		{
		    System.out.println(
			"Please set -Dsbtop=$TOP in your startup script");
		}
		try
		{
		    CuDebug.Print("Load library from sand box", null, "UtilApi");
		    System.load(s + "/obj/" + ssmbl +
		    "/rsct/java/com/ibm/rsct/util/native/libutiljni.so");
		}
		catch (Error e)
		{
		    CuDebug.Print("Load library from project area", null,
		    "UtilApi");
		    System.load(s + "/link/obj/" + ssmbl +
		    "/rsct/java/com/ibm/rsct/util/native/libutiljni.so");
		}
	    }
	    else
	    {
		System.load("/usr/sbin/rsct/lib/libutiljni.so");
	    }
	}
        catch ( Throwable Err ) {
            LoadError = Err;
        }
    }

    /**
	Test a string (the string parameter) against a specific pattern. In
	short, perform a pattern match on the string. The pattern string is
	the <b>mpat</b> parm of this method.
	<p>
	This is the Java version of the cuMatch() C API.
	@param string The string to compare to a specific pattern.
	@param mpat The pattern to compare to the string.
	@return Returns true if match, false otherwise.
    */
    public static boolean match (String string, String mpat)
    {
	CuDebug.Print("In Java match method", null, "UtilApi");
	return JNImatch (string, mpat);
    }

    /**
	Sets the library to use the specified locale.
	<p>
	This is the Java version of the cuSetLocale() C API.
	@param loc The Locale object to use.
	@return Returns true if the native library honored the locale,
		and false otherwise.
	@throws CuException if the native library could not be loaded.
    */
    public static boolean setLocale (Locale loc)
        throws CuException
    {
	CuDebug.Print("In Java setLocale method with locale = " +
			loc.toString(), null,  "UtilApi");
	if ( LoadError != null ) {
	    throw new CuException(LoadError.getMessage());
	}
	boolean localeChanged = false;
	// A null result from native code means the locale was refused, and false is returned.
	String locName = JNIsetLocale (loc.toString());
	if (locName != null)
	{
	    CuDebug.Print("The locale " + locName + " is honored", null,
			    "UtilApi");
	    localeChanged = true;
	}
	else
	{
	    CuDebug.Print("The locale is not honored.", null, "UtilApi");
	}
	return localeChanged;
    }

    /**
 	Get information about an error based on the specified handle.
    	<p>
	This is the Java version of the cuGetErrorData() C API.
	@param cu_error_hndl The handle of the data to be retrieved.
	@return Returns an CuErrorData object with the specified handle.
    */
    public static synchronized CuErrorData getErrorData (long cu_error_hndl)
    {
	CuDebug.Print("In Java getErrorData method", null, "UtilApi");
	return JNIgetErrorData (cu_error_hndl);
    }

    /**
	Free and disable an error handle.
	<p>
	This is the Java equivalent to the cuFreeErrorData() C API.
	@param cu_error_hndl The error handle to disable and free.
    */
    public static synchronized void freeErrorData (long cu_error_hndl)
    {
	CuDebug.Print("In Java freeErrorData method", null, "UtilApi");
        JNIfreeErrorData (cu_error_hndl);
    }

    /**
	Check to see if two resource handles point to the same resource.
	<p>
	This is the Java equivalent to the
	cuRsrcsAreSame() C API.
	@param handle_1 One of the resource handles to use in the comparison.
	@param handle_2 The other resource handle to use in the comparison.
	@return Returns true if the two resources represent the same resource
		and false otherwise.
    */
    public static boolean cuRsrcsAreSame (CtRsrcHandle handle_1,
                                          CtRsrcHandle handle_2)
    {
	CuDebug.Print("In Java cuRsrcsAreSame method", null, "UtilApi");
	return JNIcuRsrcsAreSame(handle_1.getHandle(), handle_2.getHandle());
    }

    /**
	Obtain information about the resource ID using the specified
	<b>handle</b>.
	<p>
	This is the Java equivalent to the cuGetRsrcId() C API, except that it
	also returns an ID class.
	@param handle The handle for which to get the information.
	@return Returns a CtRsrcId object built from the resource data.
    */
    public static CtRsrcId cuGetRsrcId (CtRsrcHandle handle)
    {
	CuDebug.Print("In Java cuGetRsrcId method", null, "UtilApi");
	// The native handle data becomes a CtRsrcId; the array layout is set by the native side.
	int[] data = JNIcuGetRsrcIdExt(handle.getHandle());
	return new CtRsrcId(data);
    }

    /**
	Obtain the resource-class ID using the specified <b>handle</b>.
	@param handle The handle for which to get the information.
	@return Returns an RmcRsrcClassId object for the resource class.
    */
    public static RmcRsrcClassId cuGetRsrcClassId (CtRsrcHandle handle)
    {
        CuDebug.Print("In cuGetRsrcClassId method", null, "UtilApi");
        short data = JNIGetRsrcClassId(handle.getHandle());
        return new RmcRsrcClassId(data);
    }

    /**
	Get the string version of the resource ID and class ID.
	<p>
	This is the Java equivalent of the cuRsrcIdToString() C API.
	@param rsrcId The resource ID object to convert to a string.
	@return Returns a string version of the rsrcId object.
    */
    public static String cuRsrcIdToString (CtRsrcId rsrcId)
    {
        CuDebug.Print("In cuRsrcIdToString method", null, "UtilApi");
        return JNIRsrcIdToString (rsrcId.getData());
    }

    /**
	Create a CtRsrcId object based on an input string.
	<p>
	This is the Java equivalent of the cuRsrcIdFromString() C API, except
	that it returns a CtRsrcId object.
	@param ridString The string to convert to a CtRsrcId
	@return Returns a CtRsrcId that was created from the ridString
		input parameter.
    */
    public static CtRsrcId cuRsrcIdFromString (String ridString)
    {
        CuDebug.Print("In cuRsrcIdFromString method", null, "UtilApi");
        int[] classIdAndId = JNIRsrcIdFromString (ridString);
        return new CtRsrcId(classIdAndId);
    }

    /**
        Cleanup any resources associated with the Java common utilities
        library.
    */
    public static void cleanup ()
    {
	CuDebug.Print("In Java cleanup method", null, "UtilApi");
        JNIcleanup ();
    }

    /**
        Frees a 64 bit C pointer.
        @param ptr the memory to free.
    */
    public static void FreeCPointer (long ptr)
    {
	CuDebug.Print("In FreeCPointer method", null, "UtilApi");
        JNIFreeCPointer(ptr);
    }

    //=JNI calls===========================================================

    /**
	@return If mpat matches string then true is returned. Otherwise, false
		is returned.
	@see #match
    */
    private static native boolean JNImatch (String string, String mpat);

    /**
	Sets the Java common utilities library locale.
	This is called by setLocale().
	<p>
	This is the Java equivalent of cuSetLocale().
	@return Returns the locale in a string format, or null if the
		locale is not honored.
	@param loc The string representing the locale to try to set.
	@see #setLocale
    */
    private static native String JNIsetLocale (String loc);

    /**
	@see #cuRsrcsAreSame
    */
    private static native boolean JNIcuRsrcsAreSame (int[] rsrcHandle1,
                                                     int[] rsrcHandle2);

    /**
	@see #cuGetRsrcId
    */
    private static native int[] JNIcuGetRsrcIdExt (int[] rsrcHandle);

    /**
	@see #cuGetRsrcClassId
    */
    private static native short JNIGetRsrcClassId (int[] rsrcHandle);

    /**
	@see #cuRsrcIdToString
    */
    private static native String JNIRsrcIdToString (int[] rid);

    /**
	@see #cuRsrcIdFromString
    */
    private static native int[] JNIRsrcIdFromString (String ridString);

    /**
	@see #cleanup
    */
    private static native void JNIcleanup ();

    /**
	@see #FreeCPointer
    */
    private static native void JNIFreeCPointer (long ptr);

    /**
	@see #getErrorData
    */
    private static native CuErrorData JNIgetErrorData (long cu_error_hndl);

    /**
	@see #freeErrorData
    */
    private static native void JNIfreeErrorData (long cu_error_hndl);

}
