/*
 * Worker body run by each pool thread: it repeatedly takes a ticket from its group's TicketTaker,
 * processes it, and returns it, stopping when takeTicket yields null.
 */
package com.ibm.storage.pmutil.tickettaker;

public abstract class WorkThread implements Runnable {

	public abstract void processTicket(Ticket t);

	public void returnTicket(Ticket t)
		{((WorkThreadGroup)(Thread.currentThread().getThreadGroup()))
			.getTicketTaker().returnTicket(t);}

	public void run()
		{Ticket t = null;

		 while(true)
		 {t = takeTicket();
		  if (t == null) {return;}
		  processTicket(t);
		  returnTicket(t);}}

	public Ticket takeTicket()
		{return ((WorkThreadGroup)(Thread.currentThread()
			.getThreadGroup())).getTicketTaker().takeTicket();}
}
