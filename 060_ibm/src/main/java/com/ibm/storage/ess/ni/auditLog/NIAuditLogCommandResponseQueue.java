package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.ni.command.extensions.NICommand;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The command responses that wait to be written to the audit log. The response receiver puts
 * each response in; the audit log processor takes them out in the same order.
 */
public class NIAuditLogCommandResponseQueue
{
	private static final NIAuditLogCommandResponseQueue instance = new NIAuditLogCommandResponseQueue();

	private final LinkedBlockingQueue<NICommand> queue = new LinkedBlockingQueue<NICommand>();

	private NIAuditLogCommandResponseQueue()
	{
	}

	public static NIAuditLogCommandResponseQueue getInstance()
	{
		return instance;
	}

	public void enqueue(NICommand response)
	{
		queue.add(response);
	}

	/**
	 * Waits for the next response.
	 */
	public NICommand dequeue() throws InterruptedException
	{
		return queue.take();
	}
}
