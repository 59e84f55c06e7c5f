package com.syrerio.sanmgmt.middleware.MessagingService.interfaces;

/**
 * The messaging service that keeps the topic subscriptions of the services.
 */
public interface IMessagingService {

	/** @return true while the service runs. */
	boolean isAlive();

	/** @return true when the named subscriber (at the given URL) is subscribed. */
	boolean isSubscriber(String url, String subscriberName);
}
