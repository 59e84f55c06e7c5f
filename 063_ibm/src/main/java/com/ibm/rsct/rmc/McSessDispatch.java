package com.ibm.rsct.rmc;

import com.ibm.rsct.bundles.rmcBundle;
import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.util.CuDebug;
import com.ibm.rsct.util.CuException;

class McSessDispatch implements Runnable
{
   static final String sccs_id= "sccs @(#)17        1.10  src/rsct/java/com/ibm/rsct/rmc/McSessDispatch.java, rsct.java.rmc, rsct_rveg 10/25/01 16:20:35";
   static final String copyright="(C) Copyright Example Vendor 2000";

   // The lock and variable used to set the number of threads
   protected static int defaultNumThreads = 1;
   /**
    * Guards writes and the copy taken at construction, so each dispatcher sees one consistent
    * count.
    */
   protected static Object defaultThreadsSemaphore = new Object();

   // The number of threads actually allocated to this object
   protected int threadsInThisInstance;

   protected long sessHandle;
   protected McSessionEndedCB sessionEndedCB;
   protected Object userData = null;
   /**
    * Touched only under semaphoreForThreadCompletion; the thread that brings it to
    * threadsInThisInstance finishes the shutdown.
    */
   int  countOfThreadsCompleted;
   // Set by whichever thread reports ended, so the last finishing thread does not report it again.
   boolean anySessionEndedReported = false;
   Object semaphoreForThreadCompletion;

   /**
    * Sets the default number of threads to be utilized by the session
    *
    * If called before a session is created,
    * the value itself will be used to initialize the number of dispatch
    * threads for the session.
    *
    * Once a session has been established, calling setDefaultNumThreads will have
    * no effect on the number of threads in use for that session.
    *
    * Because of the default nature of this call, changing the
    * default number of threads will only change the number that
    * will be used when the next session is established.
    *
    * @param defaultNumThreads
    *
    * @throws IllegalArgumentException if defaultNumThreads less than 1
    */
    public static void setDefaultNumThreads(int defaultNumThreads)
       throws IllegalArgumentException
    {
       if (defaultNumThreads < 1)
       {
          throw new IllegalArgumentException(rmcBundle.getMessage("NUM_THREADS_ERROR"));
       }
       synchronized(defaultThreadsSemaphore)
       {
          McSessDispatch.defaultNumThreads = defaultNumThreads;
       }
    }


    /**
    * Gets the default number of threads that would be used
    * for a newly created McSession.
    *
    * @return static int giving the defaultNumThreads
    */
    public static int getDefaultNumThreads()
    {
       // Read without the lock; an int read is atomic, but the value may lag a set made on another
       // thread.
       return defaultNumThreads;
    }


   McSessDispatch(long sessHandle, McSessionEndedCB sessionEndedCB, Object userData)
   {
       this.sessHandle           = sessHandle;
       this.sessionEndedCB       = sessionEndedCB;
       this.userData             = userData;

       //  Prepare to create the threads, using the static number of threads available.
       synchronized(defaultThreadsSemaphore)
       {
	  // Copied once, so later calls to setDefaultNumThreads do not change this session's thread
	  // count.
	  threadsInThisInstance = defaultNumThreads;
       }
       semaphoreForThreadCompletion =  new Object();
       countOfThreadsCompleted = 0;

       // Loop creating the threads...
       for(int i=0; i<threadsInThisInstance; i++)
	  new Thread(this).start();
    }


    public void run()
    {
       boolean sessionEndedReported = false;

      CuDebug.Print("entering run",this);
      try
	 {
          // Blocks running callbacks for this session and returns or throws only when dispatching
          // stops.
          McApi.dispatch(sessHandle, 1);
	  CuDebug.Print("run  with no error", this);
         }
      catch(CuException ce)
	 {
          // error id 4: session ended
          if (ce.getErrorId() == 4)
	    {
	    CuDebug.Print("Caught Session Ended", this);
            // Ended is reported at once by the first thread that sees it; the shared flag keeps
            // every thread from reporting again, here or below.
	    synchronized(semaphoreForThreadCompletion)
	    {
	      sessionEndedReported = !anySessionEndedReported;
	      anySessionEndedReported = true;
	    }
	    if (sessionEndedReported)
              sessionEndedCB.sessionEnded(userData);
	    }
          // error id 3: session interrupted
          else if (ce.getErrorId() == 3)
	    {
            CuDebug.Print("Caught SessIntrpt", this);
            // An interrupt does not set the flag, so the last thread to finish still reports
            // sessionEnded afterwards.
            sessionEndedCB.sessionInterrupted(userData);
	    }
          else
	    {
            CuDebug.Print("Caught other exception", this);
	    }
        }
      synchronized(semaphoreForThreadCompletion)
      {
	countOfThreadsCompleted++;
	// Only the last finishing thread reaches this, so the final report comes once per dispatcher.
	// The shared flag is checked as well, so if a different thread already reported ended,
	// sessionEnded is not called a second time.
	if (countOfThreadsCompleted == threadsInThisInstance)
	 {
	  CuDebug.Print("run 2", this);
	  if (sessionEndedReported == false && anySessionEndedReported == false)
	    sessionEndedCB.sessionEnded(userData);
	 }
      } // end sync
    }
}
