package com.syrerio.sanmgmt.middleware.MessagingService.jms;

import org.apache.activemq.command.ActiveMQObjectMessage;

/**
 * An object message of the messaging service.
 */
public class MSObjectMessage extends ActiveMQObjectMessage {
}
