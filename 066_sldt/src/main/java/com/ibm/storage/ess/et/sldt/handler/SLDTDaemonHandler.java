package com.ibm.storage.ess.et.sldt.handler;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * SLDTDaemonHandler is the base class of daemon command handlers. It defines abstract method 
 * excute() to be overridden in all its sub-class. 
 * 
 */
public abstract class SLDTDaemonHandler {
	/**
	 * May stay null; every handler checks it before writing a reply.
	 */
	protected Socket connect;
	protected HashMap params = new HashMap();
	/**
	 * Each handler has its own formatter, since SimpleDateFormat must not be shared across
	 * threads.
	 */
	protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public void setParams(HashMap params) {
		this.params = params;
	}

	public abstract void excute();

	public void setSocket(Socket connect) {
		this.connect = connect;
	}
}
