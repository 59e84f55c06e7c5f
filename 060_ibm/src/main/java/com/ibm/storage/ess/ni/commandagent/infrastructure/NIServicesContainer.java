package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Hashtable;

/**
 * Holds service objects keyed by the interfaces they implement.
 * 
 */
public class NIServicesContainer implements NIServicesInterface {
	
  	private static final Logger logger = NILoggerFactory.getLogger(NIServicesContainer.class);
  	private Hashtable serviceClasses = new Hashtable();

    /**
      * Services container constructor.
      *
      * @param serviceObjects An array of objects to be stored that represent
      * the services this extension wants to expose to the command agent
      */
    public NIServicesContainer (Object [] serviceObjects) {

        Class [] interfaces = null;
        Integer index = null;
        
        for (int i = 0; (serviceObjects != null) && (i < serviceObjects.length); i++) {
            if (serviceObjects[i] == null) {
                continue;
            }
            interfaces = serviceObjects[i].getClass().getInterfaces();
            registerInterfaces(serviceObjects[i].getClass().getSuperclass(), serviceObjects[i]);

            // This logic is used to put the class under all the interfaces
            // that the class implements. Then, to find it the code
            // simply needs to search for an object that implements its
            // interface
            for (int j = 0; j < interfaces.length; j++) {
                serviceClasses.put(interfaces[j], serviceObjects[i]);
                registerInterfaces(interfaces[j], serviceObjects[i]);
            }       
        }
    }

    private void registerInterfaces(Class type, Object service) {
        if (type == null) {
            return;
        }
        Class [] parents = type.getInterfaces();
        for (int k = 0; k < parents.length; k++) {
            if (!serviceClasses.containsKey(parents[k]))
                serviceClasses.put(parents[k], service);
            registerInterfaces(parents[k], service);
        }
        registerInterfaces(type.getSuperclass(), service);
    }

    /**
      * Find the requested service providor object.
      *
      * @param service The interface class that might be found in the container
      * @return Object that extends/implements the requested interface
      * @exception NIUnsupportedException  Thrown when the requested
      * service is not supported.
      */
    public Object getServiceInterface (Class service) throws NIUnsupportedException {
    	// implemented as a simple map lookup
    	
        Object serviceClass = serviceClasses.get(service);
        if (serviceClass == null){
        	logger.error("Service class requested is not " +
                    "registered as a service on this command agent",
        			                       "NIServicesContainer",
        			                       "getServiceInterface",
        			                       new Object[] {service});
            throw new NIUnsupportedException("Requested service class " + service.getName()
                + " not supported on this node");
        }

        
        return serviceClass;
    }
}
