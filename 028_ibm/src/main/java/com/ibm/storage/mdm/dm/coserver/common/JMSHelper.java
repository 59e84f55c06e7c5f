package com.ibm.storage.mdm.dm.coserver.common;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Posts the co-server's notifications (CIMOM and element changes, property changes, director
 * server start) as JMS object messages on a topic found in JNDI.
 */
public class JMSHelper {

	/** JNDI name of the connection factory the co-server and its listeners share. */
	public static final String CONNECTION_FACTORY = "jms/dmConnectionFactory";

	/** Boolean message property that tells a listener whether the object was created (true) or removed (false). */
	public static final String CREATED_PROPERTY = "Created";

	private JMSHelper() {
	}

	/**
	 * Publishes payload (may be null) as an ObjectMessage on the topic with the JNDI name topicJNDI.
	 */
	public static void createMessageInternal(String topicJNDI, Object payload, String userId,
			String password) throws NamingException, JMSException {
		publish(topicJNDI, payload, null, userId, password);
	}

	/**
	 * Publishes payload on the topic with the flag set as the message's boolean property Created.
	 */
	public static void createMessageInternalWithProp(String topicJNDI, Object payload,
			boolean created, String userId, String password) throws NamingException, JMSException {
		publish(topicJNDI, payload, Boolean.valueOf(created), userId, password);
	}

	private static void publish(String topicJNDI, Object payload, Boolean created, String userId,
			String password) throws NamingException, JMSException {
		Context jndiContext = new InitialContext();
		TopicConnectionFactory factory;
		Topic topic;
		try {
			factory = (TopicConnectionFactory) jndiContext.lookup(CONNECTION_FACTORY);
			topic = (Topic) jndiContext.lookup(topicJNDI);
		} finally {
			jndiContext.close();
		}
		TopicConnection connect = (userId == null) ? factory.createTopicConnection()
				: factory.createTopicConnection(userId, password);
		try {
			TopicSession session = connect.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			TopicPublisher publisher = session.createPublisher(topic);
			ObjectMessage message = session.createObjectMessage();
			message.setObject((Serializable) payload);
			if (created != null) {
				message.setBooleanProperty(CREATED_PROPERTY, created.booleanValue());
			}
			publisher.publish(message);
			publisher.close();
			session.close();
		} finally {
			connect.close();
		}
	}
}
