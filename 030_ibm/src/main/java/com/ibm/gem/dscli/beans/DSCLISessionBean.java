package com.ibm.gem.dscli.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.dscli.DSCLISession;

/**
 * The output of an embedded command-line session for the browser: all of it, or only what came
 * since the last read (the buffered output, which reading empties), with whether the process lives.
 */
public class DSCLISessionBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String sessionID;
	@JSONSerializable
	private String input = "";
	@JSONSerializable
	private String error = "";
	@JSONSerializable
	private boolean alive;
	@JSONSerializable
	private int exitValue;

	/** A bean for no session: empty output, not alive. */
	public DSCLISessionBean() {
	}

	public DSCLISessionBean(DSCLISession session, boolean buffered) {
		this.sessionID = session.getSessionID();
		this.input = buffered ? session.getBufferedInput() : session.getAllInput();
		this.error = buffered ? session.getBufferedError() : session.getAllError();
		this.alive = session.isAlive();
		this.exitValue = alive ? 0 : session.getExitValue();
	}

	public String getSessionID() {
		return sessionID;
	}

	public String getInput() {
		return input;
	}

	public String getError() {
		return error;
	}

	public boolean isAlive() {
		return alive;
	}

	public int getExitValue() {
		return exitValue;
	}
}
