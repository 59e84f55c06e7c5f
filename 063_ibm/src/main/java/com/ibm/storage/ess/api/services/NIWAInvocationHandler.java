package com.ibm.storage.ess.api.services;

import com.ibm.storage.ess.api.logging.NIWALoggerFactory;

import java.lang.reflect.InvocationHandler;

import org.apache.logging.log4j.Logger;

/**
 * Abstract class of the invocation handler. Usually it is used to track the contex between proxy
 * class and the real implementation of one certain service. It could be used to add extra features
 * for the target service.
 * 
 */
public abstract class NIWAInvocationHandler implements InvocationHandler {
    public Logger logger = NIWALoggerFactory.getLogger(NIWAInvocationHandler.class);
    /**
     * Shared by all handlers. When false, the host port cache is never read or filled, and every
     * WWPN lookup queries the whole ESS.
     */
    public static boolean cacheEnabled = true;
}
