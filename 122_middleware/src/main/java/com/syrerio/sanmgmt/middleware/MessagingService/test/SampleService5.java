/*
 * A sample service with the same fixed lifecycle and CLI answers and the same listener behaviour
 * as SampleService4, but it publishes through the shared Factory instead of a hand-built
 * connection. subscribe and publish each ask FactoryFactory for a factory of type 2. subscribe
 * registers this object so that messages arriving on the topic reach onMessage. publish builds a
 * publisher from a template message, sends one SANEvent carrying the TEC message "hello", and then
 * closes the factory.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.test;

import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.middleware.MessagingService.interfaces.IMessagingService;
import com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces.ISampleService5;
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
import javax.jms.TopicPublisher;
import javax.jms.TopicSubscriber;

public class SampleService5 implements ISampleService5, IService, ICliDispatcher, MessageListener 
{
	/**
	 * Holds only what setValue stores and getValue returns.
	 */
	private int value = 0;

	/**
	 * One Status object is created for each instance, and getStatus returns that same object on
	 * every call.
	 */
	private Status status = new Status(5, 8);
	
	private IMessagingService msgProxy;
	
	private java.util.Date before;
	
	private int COUNT = 1000;
	private int index = 0;
	
	public SampleService5()
	{
	}

	public void subscribe(String topicName)
	{
    	TopicSubscriber subscriber = null;
     	Factory factory = null;

		try
    	{
    		// Any failure here is printed, not thrown, so a caller cannot tell whether the
    		// listener was registered.
    		factory = FactoryFactory.createFactory(2, null);
    		subscriber = factory.createSubscriber(topicName, null, null, this);
			System.out.println("SampleService5 subscribed to " + topicName);
    	}
    	catch (UnknownFactoryTypeException e)
    	{
    		System.out.println("SampleService5 UnknownFactoryTypeException: " + e.toString());
    	}
     	catch (FactoryCreationFailedException e)
    	{
    		System.out.println("SampleService5 FactoryCreationFailedException: " + e.toString());
    	}
     	catch (JMSException e)
    	{
    		System.out.println("SampleService5 JMSException: " + e.toString());
    	}
	}

	/**
	 * Sends exactly one event per call. The publisher has to be created from a template before the
	 * actual event message is built and published through it.
	 */
	public void publish(String eventName)
	{
    	TopicPublisher publisher = null;
     	Factory factory = null;

		try
    	{
	   		factory = FactoryFactory.createFactory(2, null);
	   		// A message built from null acts only as the template handed to createPublisher. The
	   		// event payload is wrapped separately further down.
	   		Message template = factory.createMessage(null);
	    	publisher = factory.createPublisher(eventName, template);
	    	System.out.println("SampleService5 - created a publisher for the event " + eventName);
    		SANEvent sanEvent = new SANEvent();
    		sanEvent.setTECMessage("hello");
	    	// The SANEvent is wrapped by the same factory that made the publisher, so both belong
	    	// to the same connection.
	    	Message sddMessage = factory.createMessage(sanEvent);
	    	publisher.publish(sddMessage);
    	}
    	catch (UnknownFactoryTypeException e)
    	{
    		System.out.println("SampleService5 UnknownFactoryTypeException: " + e.toString());
    	}
     	catch (FactoryCreationFailedException e)
    	{
    		System.out.println("SampleService5 FactoryCreationFailedException: " + e.toString());
    	}
     	catch (JMSException e)
    	{
    		System.out.println("SampleService5 JMSException: " + e.toString());
    	}
     	finally
    	{
    		// Closing the factory's connection also closes its session and publisher.
    		if (factory != null)
    		{
    			try
    			{
    				factory.close();
    			}
    			catch (JMSException e)
    			{
    				System.out.println("SampleService5 JMSException: " + e.toString());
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
		return ("SampleService5");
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
		return(CliDispatcher.dispatch(this, command, commandArgs));
	}
	
	/**
	 * Checks the same cases as SampleService4: a non-ObjectMessage is reported as bad, any other
	 * message has its payload class printed, and a SANEvent payload also has its TEC message
	 * printed. A JMSException while reading the payload is printed and not rethrown.
	 */
	public void onMessage(Message message) 
	{
		if ( message instanceof ObjectMessage )
		{
			try 
			{
				System.out.println("SampleService5 got message " + ((ObjectMessage)message).getObject().getClass().getName());

				Object messageObject = ((ObjectMessage)message).getObject();
				if (messageObject instanceof SANEvent)
				{
					SANEvent sanEvent = (SANEvent) messageObject;
					System.out.println("TEC Message in the SANEvent - " + sanEvent.getTECMessage());
				}
			} 
			catch (JMSException e) 
			{
				System.out.println("SampleService5 JMSException: " + e.toString());
			}
		}
		else
		{
			System.out.println("SampleService5 got bad message: " + message);
		}
	}
}
