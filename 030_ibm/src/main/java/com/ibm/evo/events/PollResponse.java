package com.ibm.evo.events;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

import java.util.Collection;

/** The answer to a poll: the new events, the id of the latest one and the id the browser sent. */
public class PollResponse extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private Collection<? extends ClientConsumableEvent> events;
	@JSONSerializable
	private long latestEventId;
	@JSONSerializable
	private long pid;

	public PollResponse(Collection<? extends ClientConsumableEvent> events, long latestEventId, long pid) {
		this.events = events;
		this.latestEventId = latestEventId;
		this.pid = pid;
	}

	public Collection<? extends ClientConsumableEvent> getEvents() {
		return events;
	}

	public long getLatestEventId() {
		return latestEventId;
	}

	public long getPid() {
		return pid;
	}
}
