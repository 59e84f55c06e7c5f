package com.syrerio.sanmgmt.middleware.messaging;

import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSTopicConnectionFactory;
import com.syrerio.sanmgmt.middleware.messaging.exception.FactoryCreationFailedException;
import com.syrerio.sanmgmt.middleware.messaging.exception.UnknownFactoryTypeException;

import javax.jms.JMSException;
import javax.jms.TopicConnectionFactory;

/**
 * Makes messaging factories. TOPIC (2) gives a factory on the messaging service's topics; the
 * connection factory argument replaces the default (MSTopicConnectionFactory) when not null.
 */
public class FactoryFactory {

	public static final int TOPIC = 2;

	public static Factory createFactory(int type, TopicConnectionFactory connectionFactory)
			throws UnknownFactoryTypeException, FactoryCreationFailedException {
		if (type != TOPIC) {
			throw new UnknownFactoryTypeException("Unknown messaging factory type " + type);
		}
		try {
			return new Factory(connectionFactory != null ? connectionFactory : new MSTopicConnectionFactory());
		} catch (JMSException e) {
			throw new FactoryCreationFailedException("Cannot connect to the messaging service: " + e.getMessage(), e);
		}
	}
}
