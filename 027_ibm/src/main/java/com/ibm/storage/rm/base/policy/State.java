package com.ibm.storage.rm.base.policy;

import java.io.Serializable;
import java.util.Hashtable;

/** A session state: the user commands and the events it accepts, by name. */
public class State implements Serializable {
	private String name;
	private Hashtable userCommands = new Hashtable();
	private Hashtable events = new Hashtable();

	public State(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public Hashtable getUserCommands() { return userCommands; }
	public UserCommand getUserCommand(String cmd) { return (UserCommand) userCommands.get(cmd); }
	public void addUserCommand(UserCommand cmd) { userCommands.put(cmd.getName(), cmd); }

	/** The event this state maps a driver's event to (by its name), or null when it takes none. */
	public Event getEvent(Event driverEvent) {
		return driverEvent.getName() == null ? null : (Event) events.get(driverEvent.getName());
	}
	public void addEvent(Event event) { events.put(event.getName(), event); }
}
