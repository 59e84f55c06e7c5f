package com.ibm.storage.management.ec;

import com.ibm.storage.management.ec.events.MessageEvent;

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
 * The JMSHelper class contains static utility methods used by the server to post JMS messages.
 */
public class JMSHelper {
	public JMSHelper() {
	}
	
		/*Post message to the jms topic with the corresponding JNDI name.
		*The message is sent as an ObjectMessage wrapping the event.
		*/
		public static void postJMSTopic(String factoryJNDI, String topicJNDI,
			MessageEvent object)throws Exception {
			
			TopicConnection connect = null;
			TopicSession session = null;
					
			Topic topic = null;
			TopicPublisher publisher = null;					

		// Every call does its own JNDI lookups and opens its own connection, so each posted event
		// pays the full setup cost. The event is carried by Java serialization, so each subscriber
		// needs the MessageEvent class on its classpath.
		try { 
			Context jndiContext = new InitialContext();
			TopicConnectionFactory factory = (TopicConnectionFactory)jndiContext.lookup(factoryJNDI);
			connect = 	factory.createTopicConnection();

			// The first argument makes the session transacted. For a transacted session, the JMS
			// API ignores the acknowledge mode.
			session = connect.createTopicSession (true, Session.AUTO_ACKNOWLEDGE);
			topic = (Topic)jndiContext.lookup(topicJNDI);
			publisher = session.createPublisher(topic);
			ObjectMessage objMsg = session.createObjectMessage();
			objMsg.setObject(object);									
			publisher.publish(objMsg);
			session.commit();
			publisher.close();
			session.close();
					
			}
			catch (NamingException ne){
				throw ne;
				
			}
			catch (JMSException jmse) {
				throw jmse;
				
			}
			catch (Exception e) {
				throw e;
				
			}
		finally	{
					// connect is still null when a lookup or createTopicConnection fails. Closing
					// a JMS connection also closes its sessions and publishers.
					if (connect != null) {
						connect.close();
					}
	   }

	}
	
		
		
}
