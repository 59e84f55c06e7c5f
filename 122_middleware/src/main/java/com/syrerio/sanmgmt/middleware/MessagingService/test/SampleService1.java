/*
 * Provides a sample service that keeps the fixed answers and stored int of the simple sample and
 * adds JMS topic messaging through the messaging Factory, with this object as its own listener.
 * subscribe registers this object for a topic, so received messages reach onMessage, which prints
 * the payload class and the TEC text of SANEvent payloads. The one-argument publish sends a single
 * SANEvent; the two-argument one builds an event object from the topic name and times a burst of
 * COUNT sends. resubscribe and isSubscriber rely on startup having bound the messaging proxy and
 * built this host's subscriber address; before that, resubscribe answers true and isSubscriber
 * false.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.test;

import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.middleware.MessagingService.interfaces.IMessagingService;
import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSObjectMessage;
import com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces.ISampleService1;
import com.syrerio.sanmgmt.middleware.data.CliDispatcher;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;
import com.syrerio.sanmgmt.middleware.messaging.exception.FactoryCreationFailedException;
import com.syrerio.sanmgmt.middleware.messaging.exception.UnknownFactoryTypeException;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.util.Date;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TopicPublisher;
import javax.jms.TopicSubscriber;

/**
 * Simple service for getting the message.
 *
 */
public class SampleService1 implements ISampleService1,
                                      IService,
                                      ICliDispatcher, 
                                      MessageListener {

    private int value;
    private Status status;
    /**
     * Proxy to the messaging service; it is assigned only in startup and read by resubscribe and
     * isSubscriber, and stays null until startup runs.
     */
    private IMessagingService msgProxy;

	/**
	 * Start time of the most recent timed burst, written by the two-argument publish.
	 */
	private Date before;
	/**
	 * Number of times the two-argument publish sends the same message in its timed loop.
	 */
	private int COUNT = 1000;
	private int index = 0;
	
	/**
	 * This host's address as "ip:port", built in startup and passed to the messaging service by
	 * isSubscriber; it stays empty if startup fails before building it.
	 */
	private String subscriber = "";

	/**
	 * Interface classes for the registry bindings, loaded on the first startup call and reused
	 * after that.
	 */
	static Class messagingServiceClass;	
	static Class dbParmsServiceClass;

    /**
     * Simple constructor for the service.
     *
     */
    public SampleService1() {

        value = 0;

        status = new Status(5, 8);
    }    

	/**
	 * Builds a new factory on each call and registers this object for the named topic; each known
	 * failure is printed and swallowed, so the caller cannot tell whether the subscription exists.
	 */
	public void subscribe( String eventName ) 
	{
		// Create a subscriber
		Factory msgFactory = null;
		TopicSubscriber subscriber = null;
		try 
		{
			msgFactory = FactoryFactory.createFactory( 2, null );
			// Passing this makes onMessage the receiver for messages on the topic.
			subscriber = msgFactory.createSubscriber( eventName, null, null, this );
    	
			System.out.println("SampleService1 subscribed to " + eventName );
		} 
		catch ( UnknownFactoryTypeException e ) 
		{
			System.out.println("SampleService1 UnknownFactoryTypeException: " + e.toString() );
		} 
		catch ( FactoryCreationFailedException e ) 
		{
			System.out.println("SampleService1 FactoryCreationFailedException: " + e.toString() );
		}
		catch ( JMSException e )
		{
			System.out.println("SampleService1 JMSException: " + e.toString() );
		} 
	}
	
	/**
	 * Sends one SANEvent carrying the text "hello" on the named topic; the finally block closes
	 * the factory whether or not the send succeeded, and the generic catch also absorbs runtime
	 * errors such as a failed cast.
	 */
	public void publish( String eventName ) 
	{
		// Publish an event
		Factory msgFactory = null;
    	TopicPublisher publisher = null;
		try 
		{
			msgFactory = FactoryFactory.createFactory( 2, null );

			// Create a template message to create the publisher for the topic.
			Message textMessage = msgFactory.createMessage(null);
			// The publisher is created from the empty template message built just above, before
			// the real event exists.
			publisher = msgFactory.createPublisher( eventName, textMessage );

			System.out.println("SampleService1 - created a publisher for the event " + eventName );

			SANEvent event = new SANEvent();
			event.setTECMessage( "hello");
			// The cast needs the factory to return an MSObjectMessage for a Serializable payload;
			// any other type ends in the generic catch and nothing is sent.
			MSObjectMessage objectMessage = (MSObjectMessage)msgFactory.createMessage(event);
			publisher.publish(objectMessage);
		} 
		catch ( UnknownFactoryTypeException e ) 
		{
			System.out.println("SampleService1 UnknownFactoryTypeException: " + e.toString() );
		} 
		catch ( FactoryCreationFailedException e ) 
		{
			System.out.println("SampleService1 FactoryCreationFailedException: " + e.toString() );
		}
		catch ( JMSException e )
		{
			System.out.println("SampleService1 JMSException: " + e.toString() );
		} 
		catch ( Exception e )
		{
			System.out.println("SampleService1 Exception: " + e.toString() );
		} 
		finally
		{
			// Closing the factory's connection also closes its session and publisher.
			if ( msgFactory != null )
			{
				try
				{
					msgFactory.close();
				}
				catch ( JMSException e )
				{
					System.out.println("SampleService1 JMSException: " + e.toString() );
				}
			}
		}
	}

	/**
	 * Sends COUNT copies of one event on the named topic and prints how long the loop took. The
	 * topic name must be a fully qualified class name with a no-argument constructor whose
	 * instance is Serializable; an unknown class, a missing constructor or a failed instance
	 * creation all land in the generic catch before anything is sent.
	 */
	public void publish( String eventName, String className ) 
	{
		// Publish an event
		Factory msgFactory = null;
    	TopicPublisher publisher = null;
		try 
		{
			msgFactory = FactoryFactory.createFactory( 2, null );

			// Create a template message to create the publisher for the topic.
			Message textMessage = msgFactory.createMessage(null);
			((ObjectMessage)textMessage).setObject( className );
			// Unlike the one-argument publish, the template given to createPublisher already
			// carries className as its object.
			publisher = msgFactory.createPublisher( eventName, textMessage );

			System.out.println("SampleService1 - created a publisher for the event " + eventName );

			// The topic name is also the class of the event object to send.
			Class topicClass = Class.forName( eventName );
			Constructor c = topicClass.getDeclaredConstructor();
			Object obj = c.newInstance();

			// The cast throws ClassCastException when the created object is not Serializable,
			// which the generic catch also handles.
			Message objectMessage = msgFactory.createMessage((Serializable)obj);

			// loop and time it.
			index = 0;
			before = new Date();
			// Only the sends are timed, since all setup happens before before is taken. Example:
			// with COUNT 1000, one message object is sent 1000 times, and a loop from 5000 ms to
			// 5250 ms prints 250ms with begin time 5000.
			for ( int i = 0; i < COUNT; i++ )
			{
				publisher.publish(objectMessage);
			}
			Date after = new Date();
			System.out.println("Publish time = " + (after.getTime() - before.getTime()) + "ms , Begin Time = " + before.getTime() );
			// Flushing makes the timing line appear at once even if standard output is buffered.
			System.out.flush();
		} 
		catch ( UnknownFactoryTypeException e ) 
		{
			System.out.println("SampleService1 UnknownFactoryTypeException: " + e.toString() );
		} 
		catch ( FactoryCreationFailedException e ) 
		{
			System.out.println("SampleService1 FactoryCreationFailedException: " + e.toString() );
		}
		catch ( JMSException e )
		{
			System.out.println("SampleService1 JMSException: " + e.toString() );
		} 
		catch ( Exception e )
		{
			System.out.println("SampleService1 Exception: " + e.toString() );
		} 
		finally
		{
			// Closing the factory's connection also closes its session and publisher.
			if ( msgFactory != null )
			{
				try
				{
					msgFactory.close();
				}
				catch ( JMSException e )
				{
					System.out.println("SampleService1 JMSException: " + e.toString() );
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
        return "SampleService1";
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
        
    	// Binds the remote messaging service at a fixed host and port, loading the interface class
    	// only on the first call; this step is outside the try, so a NoClassDefFoundError from
    	// loadClass leaves startup.
    	msgProxy = (IMessagingService) ServiceRegistry.bind("203.0.113.19:9550", "MessagingService", (messagingServiceClass == null) ? (messagingServiceClass = loadClass( "com.syrerio.sanmgmt.middleware.MessagingService.interfaces.IMessagingService" )) : messagingServiceClass );
    	System.out.println("Sample Service starting: " + this);

        // Build the subscriber address from the local IP and the configured agent port.
        try{
            // A failure here, in binding the config service or in reading the port leaves
            // subscriber unchanged and makes startup return false, with msgProxy already bound by
            // then.
            String localIP = InetAddress.getLocalHost().getHostAddress();
            ISANDBParmsServiceR2 dbp = null;
            
            dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", (dbParmsServiceClass == null) ? (dbParmsServiceClass = loadClass( "com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2" )) : dbParmsServiceClass);
            // Reads agent.port with "setup" as the second argument; the result is joined without
            // checks, so a null answer would make the address end in ":null".
            String localPort = dbp.getProperty("agent.port","setup");
            subscriber = "" + localIP + ":" + localPort; 
        }catch(Exception ex){
            ex.printStackTrace();
            return false;
        }        
        
        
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
				
				System.out.println("SampleService1 got message " + ((ObjectMessage) message).getObject().getClass().getName());
				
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
				// Payload read failures are printed with a stack trace and swallowed, so the
				// messaging layer sees the call return normally.
				System.out.println("SampleService1 JMSException: " + e.toString() );
				e.printStackTrace();
			}
		} else {
			System.out.println("SampleService1 got bad message: " + message);
		}

    }

	// Tells whether the service must re-subscribe to the messaging service.
	public boolean resubscribe()
	{
		// Returns true when isAlive reports false or the check throws (including while msgProxy is
		// still null before startup); only a live answer gives false.
		boolean bResub = false;
		boolean msgAlive = true;

		try
		{
			// Check to see if the messaging service is alive
			msgAlive = msgProxy.isAlive();
			
			// If the messaging service is not alive we must resubscribe
			if ( msgAlive==false )
			{
				bResub = true;
			}
		}
		catch(Exception ex)
		{
			// A failed check also means we must resubscribe.
			ex.printStackTrace();
			bResub = true;
		}
		
		return bResub;
	}

	// Tells whether this service is still subscribed to events.
	public boolean isSubscriber()
	{
		boolean bSub = false;
		
		// Check with the messaging server to see if this service is the specific subscriber
		try 
		{
			// Asks about this host's "ip:port" and the name SampleService1; any exception,
			// including a null proxy, prints a trace and leaves the answer false.
			bSub = msgProxy.isSubscriber(subscriber, "SampleService1");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return bSub;
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	 * same message, so callers can use it inside an expression without a try block.
	 */
	static Class loadClass(String className)
	{
		Class theClass = null;
		try 
		{
		    theClass = Class.forName(className);
		} 
		catch (ClassNotFoundException e) 
		{
		    throw new NoClassDefFoundError(
		        e.getMessage() );
		}
		return theClass;
	}
}
