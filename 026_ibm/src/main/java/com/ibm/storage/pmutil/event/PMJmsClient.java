package com.ibm.storage.pmutil.event;

import com.ibm.storage.storwatch.pmgr.PMUtil;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * JMS Client thread used by PM to receive Events from MDM.
 * Subscribes to a topic and, for each received message, either
 * notifies the given action or compares the database info.
 *
 */

public class PMJmsClient extends Thread implements MessageListener
{
	private String factoryName = null;
	private String topicName = null;
	private Action action = null;

    private TopicConnection connect = null;
    private TopicSession session = null;
    private TopicSubscriber subscriber = null;

	// this is the topic subscribed to for MDM events
    private Topic hwEvent = null;

     // this is used for thread naming
	private static int nextThreadNum = 1;

	private static final String JMS_SERVER_LOCATION = "localhost";
	/**
	 * JNDI provider URL pointing at the naming service on the local host.
	 */
	private static final String PROVIDER = "corbaloc:iiop:" + JMS_SERVER_LOCATION + ":2809";
	private static final String CONTEXT_FACTORY = "com.ibm.websphere.naming.WsnInitialContextFactory";

	// this is the client name
	private static final String CNAME = "PMJmsClient";

	private static final String DM_SuperUserId_KEY = "MDM.SuperUserID";
	private static final String DM_SuperUserPwd_KEY = "MDM.SuperUserPassword";


	/**
	 * Constructor - blank
	 */
	public PMJmsClient () {
		// Each thread gets the next number in its name, e.g. "PM_PMJmsClient_1". This constructor
		// leaves the factory, topic and action null, so each message triggers the database
		// compare.
		super("PM_PMJmsClient_" + nextThreadNum++);
	 }

	/**
	 * Constructor
	 *
	* @param factoryName is the connection factory name,
	* @param topicName is the topic name
	* @param act is the action notified of received messages
	 *
	 * Create a thread based on the package variables
	 */

	public PMJmsClient (String factoryName, String topicName, Action act) {
		super("PM_PMJmsClient_" + nextThreadNum++);
		this.factoryName = factoryName;
		this.topicName = topicName;
		action = act;
	 }
	/**
	 * run method
	 * Entry point for Java Thread
	 * 
	 */
	public void run ()  {

		boolean keepRunning = true;

		try {
			System.out.println("PMJmsClient : start initialize...");
			Properties env = new Properties();

			// Set the location we want JNDI to talk to. This is the JMS host
			env.put (Context.PROVIDER_URL, PROVIDER);

			// Set the WebSphere naming context factory
			env.put (Context.INITIAL_CONTEXT_FACTORY, CONTEXT_FACTORY);

			javax.naming.InitialContext ic = new InitialContext(env);

            // The object looked up over IIOP is narrowed before the cast. The
            // TopicConnectionFactory class is loaded once and cached.
            TopicConnectionFactory tcf = (TopicConnectionFactory)PortableRemoteObject.narrow(
                ic.lookup(factoryName),
                TopicConnectionFactory.class);
            
			String superUserId = PMUtil.getMDMProperty(DM_SuperUserId_KEY);
			String superUserPw = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);

			System.out.println("PMJMSClient >> Starting createTopicConnection for JMS using user ID="+superUserId+" PW=******");
    
       		// Non-transacted, auto-acknowledge session.
       		connect = tcf.createTopicConnection(superUserId, superUserPw);
            session = connect.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);

            hwEvent = (Topic)ic.lookup(topicName);
			// The subscriber is created before connect.start(), so delivery begins only once it
			// exists.
			subscriber = session.createSubscriber(hwEvent);

            connect.start();

            System.out.println("PMJmsClient :  initialize done");

		} catch (JMSException e) {
			e.printStackTrace();		
	 		System.out.println("PMJmsClient : JMSException Linked exception...");
			if (e.getLinkedException() != null)
				e.getLinkedException().printStackTrace();
			keepRunning = false;
		} catch (NamingException e) {
			e.printStackTrace();
			System.out.println("PMJmsClient : NamingException ...");
			keepRunning = false;
		}
			
		// The action is initialized whether or not the JMS setup above succeeded.
		if(action != null)
			action.initialize();
		
		while(keepRunning)  {
			Message message = null;

			try  {
				// Waits up to 300000 ms (5 minutes). A timeout returns null and the loop
				// continues.
				message = subscriber.receive(300000);
            }
            catch (JMSException e) {
                // Only an error whose message starts with "MQJMS2002" ends the thread. Every other
                // receive error is logged and the loop goes on.
                if (e.getMessage().startsWith("MQJMS2002")) {
                    keepRunning = false;	// JMS connection has been closed - quit
                    System.out.println("PMJmsClient.run: Error -- listener thread quitting with: " +  e +", with code " +e.getErrorCode());
                } else {
                    // unexpected -- keep running
                    System.out.println("PMJmsClient.run: Error from receive -- exception: " +  e +", with code " +e.getErrorCode());
                }
                e.printStackTrace();
                System.err.println(e.getLinkedException());
				if (e.getLinkedException() != null)
					e.getLinkedException().printStackTrace();
 			}

			if(message != null) {
				// Messages are handled synchronously on this thread via receive, one at a time.
				onMessage(message);
			}
		}
	}

	/**
	 * The onMessage() method is called from run() for each
	 * message received by the subscriber.
	 */  
	public	void	onMessage( Message msg )
	{
		try  {

			// Only ObjectMessage properties are logged. Every message type still triggers the
			// action or compare below.
			if (msg instanceof javax.jms.ObjectMessage)  {
				ObjectMessage objmsg = (ObjectMessage) msg;
				String mdmSubt = objmsg.getStringProperty("MDMSubtype");
				String devType = objmsg.getStringProperty("DeviceType");
				String devID = objmsg.getStringProperty("DeviceID");

				//Dump the JMS ObjectMessage properties
				if(mdmSubt != null) {
					System.out.println("PM JMS active: Message MDMSubtype: " + mdmSubt);
				}

				if(devType != null) {
					System.out.println("PM JMS active: Message DeviceType: " + devType);
				}

				if(devID != null) {
					System.out.println("PM JMS active: Message DeviceID: " + devID);
				}
			}

			// Without an action, each message triggers PMUtil.compareDBInfo. With one, the action
			// is notified with null, not the message.
			if(action == null) {
				// no action registered: compare the database info
				System.out.println("PMJmsClient : invoke compareDBInfo() ");
				PMUtil.compareDBInfo();
				System.out.println("PMJmsClient : Done invokel compareDBInfo() ");
			} else {
				// the message itself is not passed on
				action.notifReceived(null);
			}

		} catch( JMSException e )  {
	 		System.out.println("PMJmsClient : onMessage JMSException ");
			System.out.println(e);
			System.out.println(e.getLinkedException());
			e.printStackTrace();
		}
	}


}
