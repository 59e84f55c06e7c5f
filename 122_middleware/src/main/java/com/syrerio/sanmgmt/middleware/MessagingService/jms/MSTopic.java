package com.syrerio.sanmgmt.middleware.MessagingService.jms;

import org.apache.activemq.command.ActiveMQTopic;

/**
 * A topic of the messaging service, named by its event name.
 */
public class MSTopic extends ActiveMQTopic {

	public MSTopic(String name) {
		super(name);
	}
}
