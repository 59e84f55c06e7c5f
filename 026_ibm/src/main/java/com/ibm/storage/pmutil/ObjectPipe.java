package com.ibm.storage.pmutil;

import java.util.Vector;

/**
 * FIFO hand-off between threads. State moves OPEN, then DRAINNING (queued objects can still be
 * read, writes throw), then DRAINED (empty, reads throw).
 */
public class ObjectPipe
{
	protected Vector objects = new Vector();
	protected int state = OPEN;
	
	public static final int OPEN =1;
	public static final int DRAINNING = 2;
	public static final int DRAINED = 3;
	
		static
			{
					String copyright = "Copyright 1997, Sample Vendor, All rights reserved.";
			}
	
	
	
	public synchronized void drain ()
		{
			// A repeated drain call changes nothing.
			if ((state == DRAINED) || (state == DRAINNING))
			  {
			  	return;
			  }
			if (objects.size() > 0)
				{
					state = DRAINNING;
				} 
			else 
				{
					state = DRAINED;
				}
			// Wakes blocked readers so they see the new state; on an empty pipe they then throw.
			notifyAll();
		}
	
	public synchronized int getState()
		{
			return state;
		}


	/**
	 * Return an object from the pipe.
	 * Blocks until an object is available.
	 * If the pipe has been drained and no objects are available then an
	 * ObjectPipeStateException is thrown.	 
	 */
	public Object read() 
	throws ObjectPipeStateException
	
		{
			Object result = null;
			// Interrupts are swallowed and the read retried. Only ObjectPipeStateException ends
			// the loop without an object.
			while(result == null)
		 		{
		 			try
		 			{
		 				result = read(0, false);
		 			}
		 			catch (InterruptedException ie) 
		 				{
		 				}	 			
		 			if (result == null)
		 				Thread.yield();	
				}
			return result;			
		}
	/**
	 * Return an object from the pipe.
	 * If there is no object available then
	 * 	if the noBlock flag is true return null
	 *  else the reader will block until an object is enqueued.
	 * If the pipe has been drained and is empty an ObjectPipeStateException is thrown.
	 * timeout the system will wait for an enqueue or the pipe to be closed 
	 */	
	public synchronized Object read(int timeout, boolean noBlock) 
		throws InterruptedException, ObjectPipeStateException
		{
			Object result = null;
			// The queue is rechecked after every wake, because wait also returns on timeout, on
			// drain, or spuriously.
			while(result == null)
		 		{
		 			if (objects.size() > 0)
		 			{
		 				result = objects.firstElement();
		 				objects.removeElementAt(0);
		 				// Taking the last object while draining closes the pipe and wakes the
		 				// other readers, so they throw instead of waiting forever.
		 				if ((state == DRAINNING) 
		 				    	&& (objects.size() == 0))
		 				    {
		 					state = DRAINED;
		 					notifyAll();
		 				    }
		 			}
		 			else
		 				{
		 					if (state == DRAINED)
		 						{
		 							throw new ObjectPipeStateException ();
		 						}
		 					else
		 						{
		 							if (noBlock)
		 								{
		 									return null;
		 								}
		 							// A timeout of 0 waits until notified. A positive timeout only
		 							// causes a recheck.
		 							wait(timeout);			
		 						}
		 				}
		 		}	
		 	return result;	
	}
	
	/**
	 * Return an object from the pipe.
	 * If there is no object available then
	 * 	if the noBlock flag is true return null
	 *  else the reader will block until an object is enqueued.
	 * If the pipe has been drained and is empty an ObjectPipeStateException is thrown.
	 */	
	public Object read(boolean noBlock) 
		throws ObjectPipeStateException
			{
			Object result = null;
			while(result == null)
		 		{
		 			try
			 			{
			 				result = read(0,noBlock);
			 			}
		 			catch (InterruptedException ie) {}
		 			// With noBlock set, null means the pipe was empty at that moment.
		 			if (result != null || noBlock)
		 				{
		 					return result;
		 				}
		 			else
		 				{
		 					Thread.yield();	
		 				}	 				
		 		}	
			return result;	
		}
	/*	 Enqueue an object to the pipe.  */
	public synchronized void write(Object o) 
		throws ObjectPipeStateException
		{
			if (state == OPEN)
				{
					objects.addElement(o);
					notifyAll();
				}
			else
				{
					throw new ObjectPipeStateException();  // We could throw a good exception here.
				}
		}	
}
