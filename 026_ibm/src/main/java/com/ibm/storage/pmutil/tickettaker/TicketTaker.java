/*
 * Runs a pool of worker threads through two pipes guarded by this object's monitor. issueTicket
 * writes a ticket to the outgoing pipe and records it as outstanding. A worker's takeTicket reads
 * it and maps the worker thread to the ticket. returnTicket writes the ticket to the incoming
 * pipe, clears the mapping and the outstanding entry, and receiveTicket hands it back to the
 * caller. finishedIssuingTickets drains outgoing, and incoming is drained once nothing is
 * outstanding. Every state change calls notifyAll to wake waiting readers, and abort makes the
 * waiting loops return null.
 */
package com.ibm.storage.pmutil.tickettaker;

import com.ibm.storage.pmutil.ObjectPipe;
import com.ibm.storage.pmutil.ObjectPipeStateException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TicketTaker {
	protected ObjectPipe outgoing;
	protected ObjectPipe incoming;
	protected WorkThreadGroup tg;
	/**
	 * Tickets written to outgoing and not yet returned; their count decides when incoming may be
	 * drained.
	 */
	protected Vector outstandingTickets;
	/**
	 * Maps a worker Thread to the ticket it is processing, so a thread that dies can have its
	 * ticket returned as ABORTED.
	 */
	protected Hashtable threadToTicketMap;
	boolean aborted = false;
	

	public TicketTaker(String s, Class c, int n)
		{outgoing = new ObjectPipe();
		 incoming = new ObjectPipe();
		 outstandingTickets = new Vector();
		 threadToTicketMap = new Hashtable();
		 
		 // The worker threads start inside the group constructor and immediately call the
		 // synchronized takeTicket; holding the monitor keeps them blocked until this constructor
		 // finishes.
		 synchronized (this) {
			this.tg = new WorkThreadGroup(s, c, n, this);
		 	}
		}

	
	public synchronized void abort()
	{
		aborted = true;
		notifyAll();
	}
	public synchronized void finishedIssuingTickets()
		{outgoing.drain();
		 // With no tickets outstanding, no returnTicket call will drain incoming later, so it is
		 // drained here.
		 if (outstandingTickets.size()==0)
			{incoming.drain();}
		 notifyAll(); }

	public synchronized Ticket getMappedTicket(Thread t) {
		return (Ticket) threadToTicketMap.get(t);
	}

	public boolean isAborted() {
		return aborted;
	}

	public synchronized void issueTicket(Ticket t) throws ObjectPipeStateException
		{outgoing.write(t);
		  outstandingTickets.addElement(t);
		 notifyAll(); }

	public synchronized Ticket receiveTicket()
		{Ticket t = null;

		 // An empty read waits for a notifyAll from issueTicket, returnTicket, finishing or abort.
		 // An ObjectPipeStateException or an abort ends the loop with null. Interrupts are
		 // ignored.
		 while(t == null)
		 {if (aborted)
			{return t;}
		  try {t = (Ticket)incoming.read(true);}
		  catch (ObjectPipeStateException e) {return t;}
		  if (t == null)
			{try{wait();} catch(InterruptedException e){}  }
		 }
		
		 return t;}

	/**
	 * n is a timeout in milliseconds, and 0 means wait without limit. For example, n = 500 with an
	 * empty read after 200 ms waits 300 ms more and returns null once the deadline has passed.
	 * Interrupts propagate.
	 */
	public synchronized Ticket receiveTicket(int n) throws InterruptedException
		{Ticket t = null;
		 long deadline = System.currentTimeMillis() + n;

		 while(t == null)
		 {if (aborted)
			{return t;}
		  try {t = (Ticket)incoming.read(true);}
		  catch (ObjectPipeStateException e) {return t;}
		  if (t == null)
			{long remaining = deadline - System.currentTimeMillis();
			 if (n != 0 && remaining <= 0)
				{return t;}
			 wait(n == 0 ? 0 : remaining);}
		 }

		 return t;}

	public synchronized void returnTicket(Ticket t)
		{try{incoming.write(t);} catch (Exception e){}

		 for(Enumeration e = threadToTicketMap.keys(); e.hasMoreElements(); )
		 {Object o = e.nextElement();
			// Matches the ticket by identity and removes only the first thread mapped to it.
			if (threadToTicketMap.get(o)==t)
			{threadToTicketMap.remove(o);
			 break;}
		 }

		 outstandingTickets.removeElement(t);
		 // state 3: the outgoing pipe is draining
		 if (outstandingTickets.size()==0 && outgoing.getState() == 3)
			{incoming.drain();}
		 notifyAll();}

	public synchronized Ticket takeTicket()
		{Ticket t = null;

		 // A null result, from abort or a pipe state exception, makes WorkThread.run return and
		 // end the worker.
		 while(t == null && !aborted)
		 {try {t = (Ticket)outgoing.read(true);}
		  catch (ObjectPipeStateException e) {break;}
          if (t == null)
			{try{wait();} catch(InterruptedException e){}  }
         }
	
		 // The old mapping is cleared first, so a thread that gets null is left with no ticket
		 // mapped to it.
		 threadToTicketMap.remove(Thread.currentThread());
		 if (t != null)
			{threadToTicketMap.put(Thread.currentThread(), t);}

	
		 return t;}
}
