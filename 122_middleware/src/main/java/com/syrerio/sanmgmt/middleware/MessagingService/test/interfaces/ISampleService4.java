package com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces;

/**
 * The calls that SampleService4 offers as a service.
 */
public interface ISampleService4 {

	void subscribe(String topicName);

	void publish(String topicName, String message);

	String getMessage();

	void setValue(int val);

	int getValue();
}
