/*
 * Stand-in for the application server's messaging resources: the JMS connection factories,
 * topics and queues that the beans look up under jms/ names. They live in one embedded,
 * non-persistent ActiveMQ broker in this JVM (vm transport). The kind follows the name: a name
 * ending in Factory is a connection factory (for topics and queues), one ending in Queue a
 * queue, any other a topic of that name. An object message's content may be of the beans' classes
 * (com.ibm) and the Java classes they carry.
 */
package com.ibm.ejs.jms;

import java.util.Arrays;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;

public final class MessagingResources {
    private static final String BROKER_URL = "vm://standin?broker.persistent=false&broker.useJmx=false";
    private static ActiveMQConnectionFactory factory;

    private MessagingResources() {
    }

    /** The resource for a jms/ name (with or without java:comp/env/); null for other names. */
    public static synchronized Object lookup(String name) {
        String n = name.startsWith("java:comp/env/") ? name.substring("java:comp/env/".length()) : name;
        if (!n.startsWith("jms/") || n.length() == 4) {
            return null;
        }
        String simple = n.substring(4);
        if (simple.endsWith("Factory")) {
            if (factory == null) {
                factory = new ActiveMQConnectionFactory(BROKER_URL);
                factory.setTrustedPackages(Arrays.asList("com.ibm", "java.lang", "java.util"));
            }
            return factory;
        }
        return simple.endsWith("Queue") ? new ActiveMQQueue(simple) : new ActiveMQTopic(simple);
    }
}
