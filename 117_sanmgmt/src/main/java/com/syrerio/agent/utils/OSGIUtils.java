package com.syrerio.agent.utils;

import java.util.Dictionary;
import java.util.Hashtable;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Helpers for the agent's OSGi bundles.
 */
public class OSGIUtils {

    /** Property under which a service's name is registered. */
    public static final String SERVICE_NAME = "service.name";

    /**
     * Registers service under the interface, with the properties given (may be null) and its
     * name.
     */
    public static ServiceRegistration registerService(BundleContext bc, Class serviceInterface, Object service,
            Dictionary properties, String name) {
        Hashtable props = new Hashtable();
        if (properties != null) {
            for (java.util.Enumeration e = properties.keys(); e.hasMoreElements();) {
                Object k = e.nextElement();
                props.put(k, properties.get(k));
            }
        }
        if (name != null) {
            props.put(SERVICE_NAME, name);
        }
        return bc.registerService(serviceInterface.getName(), service, props);
    }
}
