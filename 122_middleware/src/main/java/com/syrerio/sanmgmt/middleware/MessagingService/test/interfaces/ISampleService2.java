package com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces;

/**
 * The calls that SampleService2 offers as a service.
 */
public interface ISampleService2 {

	void subscribe(String eventName);

	void publish(String eventName, String className);

	String getMessage();

	void setValue(int val);

	int getValue();

	boolean isSubscriber();
}
