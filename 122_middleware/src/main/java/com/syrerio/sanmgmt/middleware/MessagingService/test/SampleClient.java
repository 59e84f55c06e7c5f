package com.syrerio.sanmgmt.middleware.MessagingService.test;

import com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces.ISampleService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

/**
 * Simple application for getting the message from the service.
 *
 */
public class SampleClient {

	static Class sampleServiceClass;
	
    /**
     * The standard java main method.
     * @param args Command line parametres
     */
   public static void main(String[] args) {
	   ISampleService sampleService;
	   
	   // Get service proxy
	   sampleService = (ISampleService) ServiceRegistry.bindLocal( "SampleService", (sampleServiceClass == null) ? (sampleServiceClass = loadClass( "com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces.ISampleService" )) : sampleServiceClass );
	   
	   // Call method on the service
	   String message = sampleService.getMessage();
	   
	   // Print result
	   System.out.println( "Message from Sample Service: " + message);
	   
	   sampleService.setValue(1234);
       int i = sampleService.getValue();
       System.out.println( "Value = " + i);
   }

	static Class loadClass(String className)
	{
		Class theClass = null;
		try 
		{
		    theClass = Class.forName(className);
		} 
		catch (ClassNotFoundException e) 
		{
		    throw new NoClassDefFoundError(
		        e.getMessage() );
		}
		return theClass;
	}

}
