/*
 * Supplies the default-locale text for the Messaging Service log messages as a ListResourceBundle.
 * getContents hands ResourceBundle the id-to-text pairs in contents_, and callers fetch a text by
 * one of the public id constants and then fill its numbered placeholders with their own arguments.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.resources;

import java.util.ListResourceBundle;

/**
 * TSNM Messaging Service resources
 */
public class MsgSvcMsgs extends ListResourceBundle
{
    private static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    
    public Object[][] getContents()
    {
        return contents_;
    }
    
    /**
     * Each row is an {id, text} pair. The ids are compile-time constants, so they already hold
     * their values here even though they are declared below; a non-constant id would still be null
     * at this point, and loading the bundle would then fail.
     */
    private static final Object[][] contents_ = {
    		// MessagingService Messages
    		// message id text
    		{MsgSvcMsgs.MessagingService_started,"BTAMS0500I IBM TotalStorage Productivity Center MessagingService started successfully for Fabric."},
    		{MsgSvcMsgs.MessagingService_shutdown,"BTAMS0501I The Messaging Service has shutdown."},
    		{MsgSvcMsgs.MessagingService_subscribed,"BTAMS0502I Service {0} subscribed to topic {1}."},
    		{MsgSvcMsgs.MessagingService_published,"BTAMS0503I Event published to topic {0}."},
    		{MsgSvcMsgs.MessagingService_GetProxyFailed,"BTAMS0504E Messaging Service failed to get a proxy to the {0} service."},
    		{MsgSvcMsgs.MessagingService_OnMessageException,"BTAMS0505E Messaging Service could not invoke the onMessage method on service {0}."},
    };
    
    public static final String MessagingService_started = "MessagingService_started";
    public static final String MessagingService_shutdown = "MessagingService_shutdown";
    public static final String MessagingService_subscribed = "MessagingService_subscribed";
    public static final String MessagingService_published = "MessagingService_published";
    public static final String MessagingService_GetProxyFailed = "MessagingService_GetProxyFailed";
    public static final String MessagingService_OnMessageException = "MessagingService_OnMessageException";
}
