/*
 * Provides a sample service that keeps the fixed answers and stored int of the simple sample and
 * adds JMS messaging with this object as its own listener. subscribe registers this object for a
 * topic through the messaging Factory, and publish builds a JMS connection directly to send a
 * timed burst of COUNT copies of one object message. Incoming messages reach onMessage, which
 * prints the payload class and the TEC text of any SANEvent. The lifecycle hooks only print and
 * return true, so no messaging is set up at startup and each call opens its own resources.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.test;

import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.middleware.MessagingService.interfaces.IMessagingService;
import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSTopic;
import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSTopicConnectionFactory;
import com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces.ISampleService3;
import com.syrerio.sanmgmt.middleware.data.CliDispatcher;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;
import com.syrerio.sanmgmt.middleware.messaging.exception.FactoryCreationFailedException;
import com.syrerio.sanmgmt.middleware.messaging.exception.UnknownFactoryTypeException;

import java.util.Date;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

/**
 * Simple service for getting the message.
 *
 */
public class SampleService3 implements ISampleService3,
                                      IService,
                                      ICliDispatcher, 
                                      MessageListener {

    private int value;
    private Status status;
    private IMessagingService msgProxy;

	/**
	 * Start time of the most recent publish burst.
	 */
	private Date before;
	/**
	 * Number of sends in the timed loop of publish.
	 */
	private int COUNT = 1000;
	private int index = 0;

    /**
     * Simple constructor for the service.
     *
     */
    public SampleService3() {

        value = 0;

        status = new Status(5, 8);
    }

    
	/**
	 * Builds a new factory on each call and makes this object the topic's listener; known failures
	 * are printed and swallowed, so the caller gets no sign of whether subscribing worked.
	 */
	public void subscribe( String eventName ) 
	{
		// Create a subscriber
		Factory msgFactory = null;
		TopicSubscriber subscriber = null;
		try 
		{
			msgFactory = FactoryFactory.createFactory( 2, null );
			// Passing this routes messages on the topic to onMessage.
			subscriber = msgFactory.createSubscriber( eventName, null, null, this );
	    	
			System.out.println("SampleService3 subscribed to " + eventName );
		} 
		catch ( UnknownFactoryTypeException e ) 
		{
			System.out.println("SampleService3 UnknownFactoryTypeException: " + e.toString() );
		} 
		catch ( FactoryCreationFailedException e ) 
		{
			System.out.println("SampleService3 FactoryCreationFailedException: " + e.toString() );
		}
		catch ( JMSException e )
		{
			System.out.println("SampleService3 JMSException: " + e.toString() );
		} 
	}    

	/**
	 * Sends the className string itself as the object payload COUNT times on the named topic and
	 * prints only the elapsed milliseconds, without the start time. Only JMSException is caught;
	 * the finally block still closes the connection when a runtime error escapes.
	 */
	public void publish( String eventName, String className ) 
	{
		TopicConnection connection = null;
		try {
			TopicConnectionFactory topicFactory = new MSTopicConnectionFactory();
			Topic topic = new MSTopic(eventName);
			connection = topicFactory.createTopicConnection();
			// Non-transacted session; the 0 is passed straight through as the acknowledge mode.
			TopicSession session = connection.createTopicSession(false, 0);
			TopicPublisher publisher = session.createPublisher(topic);
			ObjectMessage objMessage = session.createObjectMessage();
			objMessage.setObject(className);
			// loop and time it.
			index = 0;
			before = new Date();
			// Example: with COUNT 1000, one message object is sent 1000 times, and a loop from
			// 3000 ms to 3400 ms prints "Publish time = 400".
			for ( int i = 0; i < COUNT; i++ )
			{
				publisher.publish(objMessage);
			}
			Date after = new Date();
			System.out.println("Publish time = " + (after.getTime() - before.getTime()));
		} catch (JMSException e) {
			System.out.println("JMS ERROR: " + e.getMessage());
		} finally {
			// Closing the connection also closes the session and publisher made from it; the check
			// skips close when connection creation failed.
			if (connection != null) {
				try {
					connection.close();
				} catch (JMSException e) {
					System.out.println("JMS ERROR: " + e.getMessage());
				}
			}
		}
	}
	    
    
    public String getMessage() {
        return "Hello World!";
    }

    public void setValue(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }


    public String getVersion() {
        return "1.0";
    }

    public String getName() {
        return "SampleService3";
    }

    public boolean saveState() {
        return true;
    }

    public boolean restore() {
        return true;
    }

    public boolean remove() {
        return true;
    }

    public boolean startup() {
        
    	System.out.println("Sample Service starting: " + this);

        return true;
    }

    public boolean shutdown() {
        System.out.println("Sample Service shutting down");

        return true;
    }

    public String getDescription() {
        return "This is a sample service";
    }

    public Status getStatus() {
        return status;
    }

    public String getStats() {
        return "No statistics are available";
    }

    public String dispatch(String  command,
                           String[] args) {

       return CliDispatcher.dispatch(this, command, args);
    }
   

	// The onMessage method is used to receive JMS events.
	// Object messages are printed, anything else is reported as bad.
	public void onMessage( Message message ) 
	{
		// A null or non-object message fails this test and is only printed in the else branch.
		if ( message instanceof ObjectMessage ) 
		{
			try {
				
				System.out.println("SampleService3 got message " + ((ObjectMessage) message).getObject().getClass().getName());

				// Get message object here.
				Object msgObject = ((ObjectMessage) message).getObject();
				
				// Only SANEvent payloads get their TEC text printed; other objects stop after the
				// class name.
				if ( msgObject instanceof SANEvent )
				{
					SANEvent event = (SANEvent) msgObject;
					System.out.println("TEC Message in the SANEvent - " + event.getTECMessage());
				}

			} catch (JMSException e) {
				// Payload read failures are printed without a stack trace and swallowed, so the
				// messaging layer sees the call return normally.
				System.out.println("SampleService3 JMSException: " + e.toString() );
			}
		} else {
			System.out.println("SampleService3 got bad message: " + message);
		}

    }

    
}
