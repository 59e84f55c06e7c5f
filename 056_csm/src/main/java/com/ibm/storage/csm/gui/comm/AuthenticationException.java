package com.ibm.storage.csm.gui.comm;

/**
 * Authentication excecption is generated when a user submits invalid
 * credentials for authorization to the SSA server.
 */
public class AuthenticationException extends Exception {

   /**
    * Authentication Exception Constructor
    */
   public AuthenticationException() {
      super();
   }

   /**
    * Authentication Exception Constructor
    */
   public AuthenticationException(String s) {
      // Carries only a message, with no cause or reason code attached.
      super(s);
   }

}
