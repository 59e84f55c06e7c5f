package com.syrerio.sanmgmt.middleware.messaging;

import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSObjectMessage;

import java.io.Serializable;
import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import org.apache.activemq.ActiveMQSession;
import org.apache.activemq.ActiveMQTopicPublisher;
import org.apache.activemq.command.ActiveMQDestination;

/**
 * One connection to the messaging service's topics: makes object messages, publishers whose
 * messages carry the properties of a template message, and subscribers that hand each message
 * of a topic to a listener.
 */
public class Factory {

	private final TopicConnection connection;
	private final TopicSession session;

	Factory(TopicConnectionFactory connectionFactory) throws JMSException {
		connection = connectionFactory.createTopicConnection();
		try {
			session = (TopicSession)connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			connection.start();
		} catch (JMSException e) {
			try {
				connection.close();
			} catch (JMSException ignored) {
			}
			throw e;
		}
	}

	/** @return an object message holding obj (null for an empty one). */
	public Message createMessage(Serializable obj) throws JMSException {
		MSObjectMessage m = new MSObjectMessage();
		m.setObject(obj);
		return m;
	}

	/**
	 * @param template its properties are set on every message published; null for none.
	 */
	public TopicPublisher createPublisher(String topicName, Message template) throws JMSException {
		ActiveMQDestination topic = (ActiveMQDestination)session.createTopic(topicName);
		return new TemplatePublisher((ActiveMQSession)session, topic, template);
	}

	/**
	 * @param selector a message selector over the message properties, or null for all messages.
	 * @param durableName the name of a durable subscription, or null for a plain one.
	 */
	public TopicSubscriber createSubscriber(String topicName, String selector, String durableName,
			MessageListener listener) throws JMSException {
		TopicSubscriber s = (durableName == null)
				? session.createSubscriber(session.createTopic(topicName), selector, false)
				: session.createDurableSubscriber(session.createTopic(topicName), durableName, selector, false);
		s.setMessageListener(listener);
		return s;
	}

	public void close() throws JMSException {
		connection.close();
	}

	static class TemplatePublisher extends ActiveMQTopicPublisher {
		private final Message template;

		TemplatePublisher(ActiveMQSession session, ActiveMQDestination topic, Message template) throws JMSException {
			super(session, topic, session.getConnection().getSendTimeout());
			this.template = template;
		}

		public void publish(Message message) throws JMSException {
			if (template != null) {
				Enumeration names = template.getPropertyNames();
				while (names.hasMoreElements()) {
					String name = (String)names.nextElement();
					message.setObjectProperty(name, template.getObjectProperty(name));
				}
			}
			super.publish(message);
		}
	}
}
