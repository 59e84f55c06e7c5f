package com.ibm.storage.ess.ni.command.extensions.timeouts;

import java.lang.reflect.Method;

/**
 * Returns one fixed timeout for every method and argument list. Both calculateTimeout forms give
 * the same value.
 */
class NISimpleTimeoutCalculator implements NITimeoutCalculator
{  
   private long timeout;
   
   /**
    * Constructs the calculator
    * 
    * @param timeout the milliseconds after which a Timed Out exception is thrown if there was no 
    *        response for the method call.
    */
   public NISimpleTimeoutCalculator(long timeout)
   {
      this.timeout = timeout;
   }
   
   public long calculateTimeout(Method method, Object[] params)
   {
      return timeout;
   }
   
   public long calculateTimeout()
   {
      return timeout;
   }
}
