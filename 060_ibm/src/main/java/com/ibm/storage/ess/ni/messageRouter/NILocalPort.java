package com.ibm.storage.ess.ni.messageRouter;

/**
 * NILocalPort - This class contains the logic for local ports
 * used for outbound connection.
 */

public class NILocalPort
{
   /** Port State Busy */
   private final int BUSY = 0;
   
   /** Port State Available */
   private final int AVAILABLE = 1;   
   
   /** Port State Unknown */
   private final int UNKNOWN = 2;   
   
   /** Port State Unknown Wait */
   private final int UNKNOWN_WAIT = 3;   
   
   /** Port Number */
   private int portNumber = 0;
   
   /** Port State */
   private int portState = AVAILABLE;
   
    
   /**
   * Constructor
   *  @param port the port number
   */
   protected NILocalPort(int port)
   {
       portNumber = port;
       portState = AVAILABLE;
   }

   /**
   * Port Availability.
   * @return true if available
   */
   protected boolean isAvailable()
   {
      return (portState == AVAILABLE);
   }   

   /**
   * Port state check.
   * @return true if unknown
   */
   protected boolean isUnknown()
   {
      // Only AVAILABLE ports are handed out. UNKNOWN and UNKNOWN_WAIT ports are skipped until
      // freed.
      return (portState == UNKNOWN);
   }   
   
   /**
   * Port state check.
   * @return true if unknown wait
   */
   protected boolean isUnknownWait()
   {
      return (portState == UNKNOWN_WAIT);
   }      
   
   /**
   * Return the port number.
   * @return the port number
   */
   protected int getPortNumber() 
   {
      return portNumber;
   }   
   
   /**
   * Set to Unavailable
   */
   protected void setUnavailable()
   {
      // Both handed-out and discarded ports end up BUSY, so the two cannot be told apart.
      portState = BUSY;
   }
   
   /**
   * Set to Available
   */
   protected void setAvailable()
   {
      portState = AVAILABLE;
   }
   
   /**
   * Set to Unknown Wait 
   */
   protected void setUnknownWait()
   {
      portState = UNKNOWN_WAIT;
   }   
   
   /**
   * Set to Unknown
   */
   protected void setUnknown()
   {
      portState = UNKNOWN;
   }    

   /**
   * toString
   */
   public String toString()
   {
       StringBuffer bfr = new StringBuffer();
       // The state is printed as its raw number: 0 busy, 1 available, 2 unknown, 3 unknown wait.
       bfr.append("Port Number:  " + portNumber + "Port Available:  " + portState);
       bfr.append("\n");
       return bfr.toString();
   }  
   
   
   
   
}
