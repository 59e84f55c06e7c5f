/*
 * Wraps an integer result code from message routing, where negative codes mark failures and
 * positive codes mark sent, received or success outcomes. The constructor stores the code and then
 * range-checks it, so getStatus and isSuccessful read the checked value.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIMessageRouterReturnStatus {
   //Public Constants
   public static final int MR_MESSAGE_FAILED                        = -1;
   public static final int MR_MESSAGE_FAILED_TCP                    = -2;
   public static final int MR_UNKNOWN_DESTINATION                   = -3;
   public static final int MR_NO_MESSAGE_TO_SEND                    = -4;
   public static final int MR_INVALID_DESTINATION                   = -5;
   public static final int MR_ESS_SERVER_UNAVAILABLE                = -6;
   public static final int MR_INVALID_NUMBER_OF_OUTBOUND_MESSAGES   = -7;
   public static final int MR_NONSERIALIZABLE_MESSAGE               = -8;
   public static final int MR_IO_ERROR                              = -9;
   public static final int MR_CLOSE_ERROR                           = -10;
   public static final int MR_NO_LOCAL_PORT_ERROR                   = -11;
   public static final int MR_ERROR                                 = -12;

   public static final int MR_MESSAGE_SENT                          = 1;
   public static final int MR_MESSAGE_RECEIVED                      = 2;

   public static final int MR_SUCCESS                               = 9;
   
   
   /**
    * Shared by every instance and used only to report out-of-range codes during validation.
    */
   private static final Logger logger = NILoggerFactory.getLogger(NIMessageRouterReturnStatus.class);
   //Data members
   int status;

   //Constructors
   public NIMessageRouterReturnStatus(int status) {
      this.status = status;
      // Validation runs after assignment because it reads the field and may overwrite it.
      validateStatus();
   }

   //Methods
   public int getStatus()
   {
      return status;
   }

   /**
    * @return true unless the status is a failure (negative)
    */
   public boolean isSuccessful()
   {
      // Zero and any positive code count as success, not just MR_SUCCESS.
      return status >= 0;
   }

   private void validateStatus()
   {
      // The accepted range is -13 through 9 inclusive; for example, 10 fails the upper check, is
      // logged, and becomes -12.
      if (status<MR_ERROR-1 || status>MR_SUCCESS) {
    	  logger.error("Invalid status " + status);
          status = MR_ERROR;
      }
   }
}
