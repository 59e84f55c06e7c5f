package com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces;

/**
 * The calls that SampleService offers as a service.
 */
public interface ISampleService {

	String getMessage();

	void setValue(int val);

	int getValue();
}
