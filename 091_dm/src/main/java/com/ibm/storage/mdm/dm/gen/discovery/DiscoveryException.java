package com.ibm.storage.mdm.dm.gen.discovery;

/**
 * Exception that is thrown in case of errors during the collection of MO
 * properties from the devices
 */
 
public class DiscoveryException extends Exception {

   private String cMsgKey = null;
   private String [] cMsgInserts = null;
   private Exception cException = null;

   public DiscoveryException() {
      super();
      cMsgKey = null;
      cException = null;
   }

   public DiscoveryException(String message, String msgKey) {
      super(message);
      cMsgKey = msgKey;
   }

   public DiscoveryException(String message, String msgKey, String [] theInserts) {
      super(message);
      cMsgKey = msgKey;
      cMsgInserts = theInserts;
   }

   /**
    * The message is e.toString(). The exception e is kept in cException rather than set as the
    * cause, and the message key stays null. A null e throws NullPointerException.
    */
   public DiscoveryException(Exception e) {
      super(e.toString());
      cException = e;
   }

   public String getMsgKey() {
      return cMsgKey;
   }

   public String [] getMsgInserts() {
      return cMsgInserts;
   }
}
