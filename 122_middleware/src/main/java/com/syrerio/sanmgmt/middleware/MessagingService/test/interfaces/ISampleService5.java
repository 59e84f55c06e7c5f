package com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces;

/**
 * The calls that SampleService5 offers as a service.
 */
public interface ISampleService5 {

	void subscribe(String topicName);

	void publish(String eventName);

	String getMessage();

	void setValue(int val);

	int getValue();
}
