package com.ibm.storage.ia.helper;

import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.ServiceAccess;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Collects the messages of one run of a custom action, rule or panel and writes them to the
 * installer's log when closed (through the installer's CustomError service). Each message carries
 * its type; DBG messages are kept as well.
 */
public class Logger {

	public enum MsgType {
		NONE, MSG, DBG, WARNING, ERROR
	}

	private final Class<?> objectClass;
	private final Object proxy;
	private final boolean install;
	private final StringBuilder text = new StringBuilder();
	private ServiceAccess serviceAccess;
	private boolean closed;

	public Logger(Class<?> objectClass, Object proxy, boolean install) {
		this.objectClass = objectClass;
		this.proxy = proxy;
		this.install = install;
		addLogHeader();
	}

	protected Class<?> getObjectClass() {
		return objectClass;
	}

	protected Object getProxy() {
		return proxy;
	}

	protected boolean isInstall() {
		return install;
	}

	/** The first line of the log: what runs. */
	protected void addLogHeader() {
		add((install ? "Install: " : "Uninstall: ") + objectClass.getSimpleName(), MsgType.NONE);
	}

	public void setServiceAccess(ServiceAccess sa) {
		serviceAccess = sa;
	}

	public void add(String msg) {
		add(msg, MsgType.MSG);
	}

	public void add(String msg, MsgType type) {
		String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
		text.append(time).append(' ');
		if (type != MsgType.NONE) {
			text.append('[').append(type).append("] ");
		}
		text.append(msg).append('\n');
	}

	public void add(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		add(sw.toString().trim(), MsgType.ERROR);
	}

	public void debug(String msg) {
		add(msg, MsgType.DBG);
	}

	public void debug(String msg, Exception e) {
		add(msg + " " + e, MsgType.DBG);
	}

	public void printlnToConsole(String msg) {
		System.out.println(msg);
	}

	public String getText() {
		return text.toString();
	}

	/** Writes the collected messages to the installer's log; later calls do nothing. */
	public void close() {
		if (closed) {
			return;
		}
		closed = true;
		CustomError ce = serviceAccess == null ? null : (CustomError) serviceAccess.getService(CustomError.class);
		if (ce == null) {
			System.out.print(text);
			return;
		}
		ce.appendMessage(text.toString().trim());
		ce.log();
	}
}
