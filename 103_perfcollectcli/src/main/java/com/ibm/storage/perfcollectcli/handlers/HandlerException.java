package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.storage.perfcollectcli.CLIException;

/**
 * This is the error raised by statistics handlers. CollectionHandler logs it and sets an error
 * flag instead of aborting, so the other handlers still run.
 */
public class HandlerException extends CLIException {

   /**
    * Used for exceptions where only an error code needs to be displayed.
    * @param code The error code.
    */
   
   public HandlerException(String code) {
      super(code);
   }
   
   /**
    * Used for exceptions which contain parameters to be displayed along with
    * the error code.
    * @param code The error code.
    * @param params The error parameters.
    */

   public HandlerException(String code, Object[] params) {
      super(code, params);
   }
   
   /**
    * Used for exceptions which contain parameters to be displayed along with
    * the error code.  This constructor also contains an exception to be
    * logged.
    * @param code The error code.
    * @param exception The exception.
    * @param params The error parameters.
    */

   public HandlerException(String code, Exception exception, Object[] params) {
      super(code, exception, params);
   }

}
