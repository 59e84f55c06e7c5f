package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;

/**
 * A wakeup scheduled with NIWatchdogManager: at wakeupTime (milliseconds since the epoch) the
 * thread that scheduled it is interrupted, unless the task was cancelled first.
 */
public class NIWakeupTask
{
   final Logger logger;

   final Thread thread;

   final long wakeupTime;

   volatile boolean cancelled = false;

   NIWakeupTask(Logger logger, Thread thread, long wakeupTime)
   {
      this.logger = logger;
      this.thread = thread;
      this.wakeupTime = wakeupTime;
   }
}
