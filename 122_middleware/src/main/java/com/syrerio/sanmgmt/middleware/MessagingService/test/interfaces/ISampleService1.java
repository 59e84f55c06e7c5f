package com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces;

/**
 * The calls that SampleService1 offers as a service.
 */
public interface ISampleService1 {

	void subscribe(String eventName);

	void publish(String eventName);

	void publish(String eventName, String className);

	String getMessage();

	void setValue(int val);

	int getValue();

	boolean resubscribe();

	boolean isSubscriber();
}
