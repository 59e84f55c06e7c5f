package com.ibm.storage.console.adaptor;

/**
 * Consumers added here receive this producer's messages. A removed consumer gets no further
 * messages pushed to it.
 */
public interface IConsoleMessageProducer  
{
	
	/**
	 * Add a new IConsoleMessageConsumer to this producer.  When this producers
	 * getMessages() method is called, the messages will be pushed to the 
	 * IConsoleMessageConsumers.
	 * @param consumer IConsoleMessageConsumer
	 */
	public void addConsumer(IConsoleMessageConsumer consumer);
	
	/**
	 * Remove this consumer from the producer's list of consumers.
	 * @param consumer IConsoleMessageConsumer
	 */
	public void removeConsumer(IConsoleMessageConsumer consumer);
	
}
