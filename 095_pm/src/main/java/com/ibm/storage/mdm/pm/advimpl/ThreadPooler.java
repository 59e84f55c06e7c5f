package com.ibm.storage.mdm.pm.advimpl;

import java.util.Hashtable;
import java.util.Vector;

	/**
	 * Description:	The ThreadPooler class is used to manage the execution of a finite collection of
	 *   tasks using the thread pool.  This class allows you to specify how many threads you want to
	 *   use for the execution.  The <b>processThreads</b> method will not return until all
	 *   threads have ended (unless the <b>shutdown</b> method is called on another thread), 
	 *   but the <b>processThreadsAsync</b> method allows the execution to take place in the 
	 *   background and the <b>join</b> method on the returned thread object may be used to 
	 *   wait for the threads to complete.  In either case, the list of tasks is copied when
	 *   processing starts, so the Vector object that you pass in won't be changed by this class.
	 *   The <b>shutdown</b> method will prevent any further tasks
	 *   from being started, but previously started tasks will still need to complete normally.
	 *   If your tasks support a means to deliberately interrupt the work they are performing, that
	 *   would be a good way to use the <b>shutdown</b> method to force the thread pool to end.
	 * Sample usage:	
	 *   Vector vTasks = new Vector();  // fill this up with your tasks
	 *   ThreadPooler tp = new ThreadPooler(5);
	 *   Thread t = tp.processThreadsAsync(vTasks);
	 *   try {
	 *       t.join();  // wait for them all to complete
	 *   } catch (InterruptedException e) {
	 *       ... the waiting thread was interrupted
	 *   }
	 */
public class ThreadPooler implements Runnable {
	/**
	 * Shared by every pooler instance and keyed by Thread. It holds the parameter handed to a
	 * thread through setParm until something removes it.
	 */
	private static Hashtable htParms = new Hashtable(32, (float).5);
	/**
	 * Running number for the names of both controlling and worker threads. It is shared by all
	 * instances.
	 */
	private static int nextThreadNum = 1;
	private int iMaxParallel;
	/**
	 * Volatile so the processing loop sees a shutdown requested from another thread. It is never
	 * reset, so once it is set, later processThreads calls return 0 at once.
	 */
	private volatile boolean bShutdown;
	/**
	 * The limit must be at least 1, because a limit of 0 would never start a task.
	 */
	public ThreadPooler(int maxParallelThreads) {
		if (maxParallelThreads <= 0)
			throw new IllegalArgumentException("The given parameter (" + maxParallelThreads + ") is invalid.");
		iMaxParallel = maxParallelThreads;
		bShutdown = false;
	}
	public final int getMaximumParallelism() { return iMaxParallel; }
	public static Object getParm(Thread t) { return htParms.get(t); }
	/**
	 * processThreads reads the limit once when it starts, so a change affects only later calls.
	 */
	public final synchronized void setMaximumParallelism(int maxParallelThreads) {
		if (maxParallelThreads <= 0)
			throw new IllegalArgumentException("The given parameter (" + maxParallelThreads + ") is invalid.");
		iMaxParallel = maxParallelThreads;
	}
	public static void setParm(Thread t, Object parm) { htParms.put(t, parm); }
	private static synchronized int takeThreadNum() { return nextThreadNum++; }
	/**
	 * Stops new tasks from starting and ends the processing loop. Threads already started keep
	 * running.
	 */
	public synchronized void shutdown() { bShutdown = true; notifyAll(); }
	/**
	 * This is an implementation of the run method from the Runnable interface.
	 *   This method expects to find a Vector of threads as the parameter,
	 *   and will process them as directed.
	 */
	public void run() {
		// Picks up the Vector that processThreadsAsync registered for this thread. The entry is
		// removed so the shared table does not keep it. With no entry or a non-Vector entry, run
		// does nothing.
		Object o = htParms.get(Thread.currentThread());
		if ((o != null) && (o instanceof Vector)) {
			htParms.remove(Thread.currentThread());
			processThreads((Vector) o);
		}
	}
	/**
	 * This method provides the guts for managing the thread pooling.
	 *   Please make sure that if your
	 *   tasks are to expect the thread's name to mean something that you also
	 *   set the name when you create the individual threads, since plain
	 *   Runnable tasks are run on threads named by this class.
	 * TODO:  This is a "busy-wait" implementation in terms of the threads,
	 *        but is not in terms of the list of threads to execute.
	 *        It'd be nice to be able to implement this differently.
	 * @param   threads   The List of Runnable tasks to be executed
	 * @return  int       The number of tasks that completed
	 */
	public int processThreads(Vector threads) {
		int iCompleted = 0;
		int iTurn;
		int maxp = getMaximumParallelism();
		// Working on a copy leaves the caller's Vector unchanged and lets entries be removed as
		// they start.
		Vector todo = (Vector) threads.clone();
		Vector working = new Vector(maxp);
		// An empty task list returns 0 without starting anything.
		while (!bShutdown && ((todo.size() > 0) || (working.size() > 0))) {
			todo:
			for (int indexTodo = 0; indexTodo < todo.size(); ++indexTodo) {
				if (bShutdown)
					break todo;
				// At the limit, starting stops for this pass. The remaining tasks wait for a later
				// pass.
				if (working.size() >= maxp)
					break;
				Runnable r = (Runnable) todo.elementAt(indexTodo);
				// A Thread element is started as given. A Thread can be started only once, so one
				// passed twice or already started makes start throw IllegalThreadStateException.
				// An element that is not Runnable throws ClassCastException.
				Thread t = ((r instanceof Thread) ? (Thread) r : new Thread(r, "PM_ThreadPooler_Thread_" + takeThreadNum()));
				t.start();
				working.addElement(t);
				todo.removeElementAt(indexTodo);
				// Removal shifts the next element into this slot, so the index steps back to avoid
				// skipping it.
				--indexTodo;
			}
			iTurn = 1;
			// wait in turn for each thread to finish.
			for (int indexWorking = working.size() - 1; !bShutdown && (indexWorking >= 0); --indexWorking) {
				Thread t = (Thread) working.elementAt(indexWorking);
				// Only one join per pass: it waits up to 15 seconds on the oldest working thread.
				// The sweep then removes every thread that has finished, including ones other than
				// the joined thread.
				if (iTurn != 0) {
					iTurn = 0;
					try {
						((Thread) working.elementAt(0)).join(15000L);
					} catch (InterruptedException ee) {
						// that's ok, we'll just go on.
					}
				}
				if (!t.isAlive()) {
					working.removeElementAt(indexWorking);
					++iCompleted;
				}
			}
		}
		// Counts only threads seen finished. After a shutdown, tasks still running or never
		// started are not included.
		return iCompleted;
	}
	/**
	 * This method starts the main ThreadPooler thread running in the background
	 *   so that other work my be done while this engine manages the actual execution of
	 *   the tasks.  This method takes the list of tasks as it's parameter, and 
	 *   will expect that each of those objects will implement the Runnable interface.
	 *   The returned Thread object may be used as needed to implement whatever
	 *   synchronization you desire around the completion of the work being managed,
	 *   for example by checking its isAlive method or by invoking its join method
	 *   and catching whatever exceptions can be thrown by that join method.
	 * @param   threads   The List of threads to be executed
	 * @return  Thread    The controlling thread
	 */
	public Thread processThreadsAsync(Vector threads) {
		Thread t = new Thread(this, "PM_ThreadPooler_" + takeThreadNum());
		// Registered before start so run finds its Vector already in place.
		setParm(t, threads);
		t.start();
		return t;
	}
}
