package com.syrerio.sanmgmt.middleware.MessagingService.jms;

import java.util.Arrays;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Connection factory of the messaging service's topics. It connects to the broker the system
 * property tsnm.messaging.url names, by default a broker inside this JVM (vm://sanmgmt) that
 * holds its messages in memory. Object messages may carry the SAN manager's and the JDK's
 * classes.
 */
public class MSTopicConnectionFactory extends ActiveMQConnectionFactory {

	public static final String URL_PROPERTY = "tsnm.messaging.url";
	public static final String DEFAULT_URL = "vm://sanmgmt?broker.persistent=false&broker.useJmx=false";

	public MSTopicConnectionFactory() {
		super(System.getProperty(URL_PROPERTY, DEFAULT_URL));
		setTrustedPackages(Arrays.asList(new String[] { "com.syrerio", "java.lang", "java.util" }));
	}
}
