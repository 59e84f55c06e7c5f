/*
 * A thread group that creates and starts n worker threads, each running a new instance of a
 * WorkThread subclass, and links them to a TicketTaker. When a worker dies from an exception, it
 * starts a replacement and returns that worker's ticket marked ABORTED, so receivers still get it.
 */
package com.ibm.storage.pmutil.tickettaker;

import java.lang.reflect.Constructor;

public class WorkThreadGroup extends ThreadGroup {
	protected Class threadTargetClass;
	protected TicketTaker ticketT;
	protected Constructor threadCons;
	protected int threadPriority;
	protected int threadSeq = 0;

	public WorkThreadGroup(String s, Class c, int n, TicketTaker t)
		{this(s, Thread.currentThread().getThreadGroup(), c, n, t); }

	public WorkThreadGroup(String s, ThreadGroup g, Class c, int n, TicketTaker t)
		{super(g, s);

		 Class cl = WorkThread.class;

		 // The class must extend WorkThread; otherwise the constructor throws with the class name
		 // as the message.
		 if (!cl.isAssignableFrom(c)) {
			throw new IllegalArgumentException(c.getName());
		 }

		 threadTargetClass = c;

		 ticketT = t;
		 // Workers run one step below the creating thread's priority, but never below the minimum:
		 // creator 5 gives 4, creator 1 gives 1.
		 threadPriority = Thread.currentThread().getPriority() - 1 < Thread.MIN_PRIORITY ? Thread.MIN_PRIORITY :
											Thread.currentThread().getPriority() - 1;
		 for (int i = 0; i < n; i++)
			{addThread();}}

        private void addThread()
		{Runnable r = null;
                 // Needs an accessible no-argument constructor; any instantiation failure is
                 // rethrown as IllegalArgumentException.
                 try {r = (Runnable)threadTargetClass.newInstance();}
                 catch (Exception e) {
                        throw new IllegalArgumentException(e.toString());}
                 // Threads are named with the group name plus a running count, e.g. "pool1",
                 // "pool2".
                 Thread th = new Thread(this, r, getName() + Integer.toString(++threadSeq) );
                 th.setPriority(threadPriority);
                 th.start();}

	public synchronized TicketTaker getTicketTaker()
		{return ticketT;}

	public void uncaughtException(Thread t, Throwable e) {
		
		// A replacement is started for any failure except ThreadDeath, which keeps the pool size
		// at n.
		if (!(e instanceof ThreadDeath)) {
			addThread();
		}
		Ticket ti = ticketT.getMappedTicket(t);
		// When no ticket is mapped to the thread, the error goes to the parent group, or is
		// printed when there is none.
		if (ti != null) {
		    ti.setStatus(Ticket.ABORTED, e);
		    ticketT.returnTicket(ti);
		} else
        if (getParent() != null) {
			getParent().uncaughtException(t,e);
        } else  {
			/* if the thread is being killed (ThreadDeath), then ignore
			 * here */
			if (!( e instanceof ThreadDeath) ) {
                                e.printStackTrace(System.err);
                        }
		}
	}

}
