package com.ibm.storage.management.ec.events;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Envelope of an event posted on a JMS topic: it carries the event object in serialized form, so
 * a subscriber that lacks the event's class fails only when it asks for the object.
 */
public class MessageEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	private final byte[] eventData;

	public MessageEvent(Serializable eventObject) throws MessageEventException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(eventObject);
			out.close();
			eventData = bytes.toByteArray();
		} catch (IOException e) {
			throw new MessageEventException(e.toString());
		}
	}

	/**
	 * The event object this envelope carries.
	 */
	public Object getEventObject() throws MessageEventException {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(eventData));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new MessageEventException(e.toString());
		} catch (ClassNotFoundException e) {
			throw new MessageEventException(e.toString());
		}
	}
}
