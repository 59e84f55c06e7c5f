/*
 * Gives the event framework a JMS publish session shared by its per-topic senders. initSetupValues
 * must run first, because it reads the infrastructure type and the master resource name from the
 * comma-delimited setup string. initialize then uses that resource name to look up a topic
 * connection factory through JNDI. It opens and starts a connection using the super-user
 * credentials from the MDM properties, then creates a non-transacted, auto-acknowledge topic
 * session. createEventSender keeps one EventSender_JMS per topic in the inherited senders table.
 */
package com.ibm.storage.pmutil.event;

import com.ibm.storage.storwatch.pmgr.PMUtil;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Holds infrastructure-specific session used
 * by all senders to send Events
 *
 */
public class EventSession_JMS extends EventSession {
	private static final String DM_SuperUserId_KEY = "MDM.SuperUserID";
	private static final String DM_SuperUserPwd_KEY = "MDM.SuperUserPassword";

   	private TopicSession session;  
	private TopicConnection connection;
	private Context context;
	private TopicConnectionFactory tcf;
	private String superUserId = null;
	private String superUserPw = null;


	/**
	 * Gets session context
	 *
	 * @return javax.naming.Context
	 */
	public javax.naming.Context getContext() {
		return context;
	}

	/**
	 * Sets context for the session
	 *
	 * @param context  the context
	 */
	public void setContext(Context context) {
		this.context = context;
	}


	/**
	 * Gets infrastructure-specific session
	 *
	 * @return  the session 
	 */
	public TopicSession getSession() {
		return session;
	}

	/**
	 * Creates the senders table on first use. A second call with the same topic replaces the
	 * earlier sender in the table. The sender is returned without calling its initialize.
	 */
	public InternalEventSender createEventSender(String topic)
	{
		InternalEventSender sender = null;
        Hashtable senders;
        
        senders = getSenders();
		sender = new EventSender_JMS();

		sender.setTopic(topic);
        if (senders == null) {
            senders = new Hashtable();
            setSenders(senders);
        }
        
        senders.put(topic, sender);
        
        return sender;
	}

    /**
     * Initializes from a comma delimited string
     *
     * @param values  the string
     * @return        true if initialized OK else false
     */
    protected boolean initSetupValues(String values)
    {
        boolean success = false;
        
        if (values != null) {
            try {
                // Resetting nextPos starts parsing at the start of the string, where nextValue
                // skips no comma. For "JMS, Fact" the first value is "JMS" (positions 0 to 3). The
                // second call skips the comma at 3 and the space at 4, giving "Fact". With only
                // one value, the second call yields an empty resource name and still succeeds.
                nextPos = 0;
                nextValue(values);
			    infrastructureType = new String (values.substring(currPos, nextPos));
                nextValue(values);
                masterResourceName = new String (values.substring(currPos, nextPos));

                success = true;
            }
            catch(NumberFormatException nfe) {
            }
        }
        
        return success;
    }

	/**
	 * Initializes the EventSession
	 *
     * @return  true if successfully initialized then else false
	 */
	public boolean initialize() {
		boolean success = false;
		int debugFlow = 0;

		// After one success, later calls return true and reuse the open connection instead of
		// reconnecting.
		if(!initialized) {
			try {
				context = new javax.naming.InitialContext();

				if (debugFlow != 0) System.out.println("Retrieving a TopicConnectionFactory from JNDI");

				// masterResourceName must already be set by initSetupValues, or the lookup name
				// becomes "jms/null".
				tcf = (TopicConnectionFactory) context.lookup("jms/" + masterResourceName);

				if (debugFlow != 0) System.out.println("Retrieving Topic from JNDI");

				if (debugFlow != 0) System.out.println("Creating a Connection");

				superUserId = PMUtil.getMDMProperty(DM_SuperUserId_KEY);
				superUserPw = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);

				System.out.println("PMGR >> Starting createTopicConnection for JMS using user ID="+superUserId+" PW=******");

				connection = tcf.createTopicConnection(superUserId,superUserPw);
	
				if (debugFlow != 0) System.out.println("Starting the Connection");

				// The connection is started before the session is created. Any failure from here
				// on leaves a partly built connection, which the finally block closes.
				connection.start();
	
				if (debugFlow != 0) System.out.println("Creating a Session");

				session = connection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);

				initialized = true;
				success = true;
			} catch(JMSException e) {
				System.out.println("EventSession_JMS.initialize:  JMS failed with " + e);
				Exception l = e.getLinkedException();
				if (l != null)
					System.out.println("linked exception " + l);
			} catch (Exception e) {
				System.out.println("EventSession_JMS.initialize:  Unexpected error " + e);
			} finally {
				// On failure initialized stays false, so a later call tries the whole setup again
				// from a fresh context.
				if (!success) {
					if (session != null) {
						if (debugFlow != 0) System.out.println("EventSession_JMS.initialize:  Closing session");
						try {
				 			session.close();
							session = null;
						} catch (JMSException j) {
				 			System.out.println("EventSession_JMS.initialize:  Unexpected error, failed with " + j);
						}
					}

					if (connection != null) {
						if (debugFlow != 0) System.out.println("EventSession_JMS.initialize:  Closing connection");
						try {
							connection.close();
							connection = null;
						} catch (JMSException j) {
				 			System.out.println("EventSession_JMS.initialize:  Unexpected error, failed with " + j);
						}
					}
				}
			}
		} else {
			success = true;
		}

		return success;
	}
}
