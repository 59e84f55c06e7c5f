/*
 * Loads the native library once, when the class is initialized, and declares native calls to open,
 * close and register a set of event numbers with a callback id; javaCallback is an empty Java
 * method.
 */
package com.ibm.storage.ess.ni.jni.ee;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIEEClientInterface 
{
    private static final Logger logger = NILoggerFactory.getLogger(NIEEClientInterface.class);

    static
    {
    	try {
    		System.loadLibrary("nieajni");
    	} catch (UnsatisfiedLinkError e) {
			// The load error is only logged, so the class still initializes; a later call to any
			// native method then throws UnsatisfiedLinkError.
			logger.throwable(e);
		}
    }

    public native int niEEOpen ();
    public native int niEEClose ();
    public native boolean niEERegisterForEvents (int[] events, 
							    int numEvents, 
							    int callbackId);
    
    public void javaCallback (int event, 
		    		int size, 
		    		byte[] structPtr)
    {	
    }
}
