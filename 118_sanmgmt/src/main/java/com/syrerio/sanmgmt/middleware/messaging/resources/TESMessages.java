/*
 * Maps each messaging-client error id to its default-locale text; ResourceBundle reads the pairs
 * from getContents, and callers look a text up through the public constants. Six texts need no
 * argument. makeTopic_failed, createPublisher_failed, createSubscriber_failed and publish_failed
 * take the topic as {0}. subscribe_failed takes two arguments.
 */
package com.syrerio.sanmgmt.middleware.messaging.resources;

import java.util.ListResourceBundle;

public class TESMessages extends ListResourceBundle{
	private static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    
    public Object[][] getContents()
    {
        return contents_;
    }
    
    /**
     * Lookup uses only the first element of each row. The message code at the start of each text
     * is just part of the printed message.
     */
    private static final Object[][] contents_ = {
		//MessagingService Messages
		{TESMessages.MessagingService_Down, "BTACE0507E Messaging Service is not running and cannot  be used to subscribe or publish events." },
		{TESMessages.MessagingService_GetProxyFailed, "BTACE0508E A proxy to the Messaging  Service could not be obtained." },
		{TESMessages.MessagingService_InvalidProxy, "BTACE0509E The proxy to the Messaging  Service may not be valid. Cannot publish or subscribe to events." },
		{TESMessages.makeTopic_failed, "BTACE0510E Unable to create topic {0}." },
		{TESMessages.createPublisher_failed, "BTACE0511E Unable to create a publisher  for topic {0}." },
		{TESMessages.createSubscriber_failed, "BTACE0512E Unable to create a subscriber  for topic {0}." },
		{TESMessages.createMessage_failed, "BTACE0513E Unable to create a message." },
		{TESMessages.subscribe_failed, "BTACE0514E Service {0} failed to subscribe to topic {1}." },
		{TESMessages.publish_failed, "BTACE0515E Publish failed for topic {0}." }
    };   
    /* 
     * message id strings as constants
     */

	public static final String MessagingService_Down = "MessagingService_Down";
	/**
	 * MsgSvcMsgs uses this same id string with different text, and neither hides the other because
	 * each bundle is looked up on its own.
	 */
	public static final String MessagingService_GetProxyFailed = "MessagingService_GetProxyFailed";
	public static final String MessagingService_InvalidProxy = "MessagingService_InvalidProxy";
	public static final String makeTopic_failed = "makeTopic_failed";
	public static final String createPublisher_failed = "createPublisher_failed";
	public static final String createSubscriber_failed = "createSubscriber_failed";
	public static final String createMessage_failed = "createMessage_failed";
	/**
	 * The service goes in {0} and the topic in {1}, in that order.
	 */
	public static final String subscribe_failed = "subscribe_failed";
	public static final String publish_failed = "publish_failed";

}
