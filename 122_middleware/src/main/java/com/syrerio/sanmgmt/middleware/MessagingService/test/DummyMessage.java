package com.syrerio.sanmgmt.middleware.MessagingService.test;

import java.io.Serializable;

// DummyMessage - a small dummy message to be sent.
public class DummyMessage implements Serializable {
	public byte [] payload;
	public DummyMessage() {
		payload = new byte [ 1024 ] ;	
	}
}
