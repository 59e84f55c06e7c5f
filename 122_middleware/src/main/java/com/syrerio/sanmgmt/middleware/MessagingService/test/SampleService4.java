/*
 * A sample service that gives fixed answers to the service lifecycle and CLI dispatch calls, and
 * acts as a JMS topic listener for measuring publish speed. subscribe gets a factory of type 2
 * from FactoryFactory and registers this object as the listener for a topic, so later deliveries
 * on that topic arrive in onMessage. publish opens its own connection through
 * MSTopicConnectionFactory, sends one message COUNT times, and prints how long that took.
 * onMessage prints the payload class and, for a SANEvent payload, its TEC message.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.test;

import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.middleware.MessagingService.interfaces.IMessagingService;
import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSTopic;
import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSTopicConnectionFactory;
import com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces.ISampleService4;
import com.syrerio.sanmgmt.middleware.data.CliDispatcher;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;
import com.syrerio.sanmgmt.middleware.messaging.exception.FactoryCreationFailedException;
import com.syrerio.sanmgmt.middleware.messaging.exception.UnknownFactoryTypeException;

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

public class SampleService4 implements ISampleService4, IService, ICliDispatcher, MessageListener 
{
	private int value = 0;

	private Status status = new Status(5, 8);
	
	private IMessagingService msgProxy;
	
	/**
	 * Start time of the latest publish run, set just before the send loop and read right after it
	 * to work out the elapsed time.
	 */
	private java.util.Date before;
	
	/**
	 * Number of sends made by each publish call; with 1000, one call puts 1000 identical messages
	 * on the topic.
	 */
	private int COUNT = 1000;
	private int index = 0;
	
	public SampleService4()
	{
	}

	public void subscribe(String topicName)
	{
    	TopicSubscriber subscriber = null;
     	Factory factory = null;

		try
    	{
    		// Every failure is printed rather than thrown, so a caller cannot tell whether the
    		// subscription was made.
    		factory = FactoryFactory.createFactory(2, null);
    		subscriber = factory.createSubscriber(topicName, null, null, this);
			System.out.println("SampleService4 subscribed to " + topicName);
    	}
    	catch (UnknownFactoryTypeException e)
    	{
    		System.out.println("SampleService4 UnknownFactoryTypeException: " + e.toString());
    	}
     	catch (FactoryCreationFailedException e)
    	{
    		System.out.println("SampleService4 FactoryCreationFailedException: " + e.toString());
    	}
     	catch (JMSException e)
    	{
    		System.out.println("SampleService4 JMSException: " + e.toString());
    	}
	}

	public void publish(String topicName, String message)
	{
		TopicConnection connection = null;
    	try 
    	{
			// The connection is built here rather than through FactoryFactory, so this method owns
			// it and closes it in the finally block.
			TopicConnectionFactory topicFactory = new MSTopicConnectionFactory();
			Topic topic = new MSTopic(topicName);
			connection = topicFactory.createTopicConnection();
			TopicSession session = connection.createTopicSession(false, 0);
			TopicPublisher publisher = session.createPublisher(topic);

			ObjectMessage objMessage = session.createObjectMessage();
			// A single message object is built once and sent on every pass of the loop, so only
			// the sends fall inside the timed section.
			objMessage.setObject(message);

			index = 0;
			before = new java.util.Date();
			for (int i = 0; i < COUNT; i++)
			{
				publisher.publish(objMessage);
			}
			java.util.Date after = new java.util.Date();
			// Prints the elapsed milliseconds for all sends; for example, before at 5000 and after
			// at 5350 prints 350.
			System.out.println("Publish time = " + (after.getTime() - before.getTime()));
		} 
    	catch (JMSException e) 
		{
			// A failure on any send skips the remaining sends. The finally block still closes the
			// connection if it was opened; it stays null if the connection could not be created.
			System.out.println("JMS ERROR: " + e.getMessage());
		}		
		finally
		{
			// Closing the connection also closes its session and publisher.
			if (connection != null)
			{
				try
				{
					connection.close();
				}
				catch (JMSException e)
				{
					System.out.println("JMS ERROR: " + e.getMessage());
				}
			}
		}
	}
	
	public String getMessage()
	{
		return "Hello World!";
	}
	
	public void setValue(int val)
	{
		value = val;
	}
	
	public int getValue()
	{
		return(value);
	}
	
	public String getVersion()
	{
		return("1.0");
	}

	public String getName()
	{
		return ("SampleService4");
	}

	public boolean saveState()
	{
		return(true);
	}

	public boolean restore()
	{
		return(true);
	}

	public boolean remove()
	{
		return(true);
	}
	
    public boolean startup()
    {
		System.out.println("Sample Service starting: " + this);
		return(true);
    }
    
    public boolean shutdown()
    {
		System.out.println("Sample Service shutting down");
		return (true);
    }
	
    public String getDescription()
    {
		return("This is a sample service");
    }

	public Status getStatus()
	{
		return(status);
	}

	public String getStats()
	{
		return("No statistics are available");
	}

	public String dispatch(String command, String[] commandArgs)
	{
		// Passes the command to CliDispatcher with this service as the target and returns the
		// reply text it produces.
		return(CliDispatcher.dispatch(this, command, commandArgs));
	}
	
	/**
	 * A message that is not an ObjectMessage is reported as bad. An ObjectMessage has its payload
	 * class printed, and a SANEvent payload also has its TEC message printed. A JMSException while
	 * reading the payload is printed and the message is dropped.
	 */
	public void onMessage(Message message) 
	{
		if ( message instanceof ObjectMessage )
		{
			try 
			{
				System.out.println("SampleService4 got message " + ((ObjectMessage)message).getObject().getClass().getName());

				Object messageObject = ((ObjectMessage)message).getObject();
				if (messageObject instanceof SANEvent)
				{
					SANEvent sanEvent = (SANEvent) messageObject;
					System.out.println("TEC Message in the SANEvent - " + sanEvent.getTECMessage());
				}
			} 
			catch (JMSException e) 
			{
				System.out.println("SampleService4 JMSException: " + e.toString());
			}
		}
		else
		{
			System.out.println("SampleService4 got bad message: " + message);
		}
	}
}
