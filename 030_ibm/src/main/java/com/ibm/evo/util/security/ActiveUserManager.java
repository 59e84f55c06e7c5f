package com.ibm.evo.util.security;

import com.ibm.evo.app.IService;
import com.ibm.evo.events.ClientConsumableEvent;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users logged in now, by session id: a session is added when its user logs in and removed
 * when the session ends. Events for the browsers are queued only while someone is logged in.
 */
public class ActiveUserManager implements IService {

	private static final Map<String, String> USERS = new ConcurrentHashMap<String, String>();

	/** The active user names, as the browsers get them. */
	public static class ActiveUserEvent extends ClientConsumableEvent {
		private static final long serialVersionUID = 1L;

		public ActiveUserEvent() {
			super(Topic.ACTIVE_USER, new ArrayList<String>(new TreeSet<String>(USERS.values())));
			this.singleton = true;
		}
	}

	public static void add(String sessionId, String username) {
		if (sessionId != null && username != null) {
			USERS.put(sessionId, username);
		}
	}

	public static void remove(String sessionId) {
		if (sessionId != null) {
			USERS.remove(sessionId);
		}
	}

	public static int getCount() {
		return USERS.size();
	}

	public static ClientConsumableEvent getEvent() {
		return new ActiveUserEvent();
	}

	public void startup() {
	}

	public void shutdown() {
		USERS.clear();
	}
}
