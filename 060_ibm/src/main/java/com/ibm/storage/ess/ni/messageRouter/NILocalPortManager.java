package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;

/**
 * NILocalPortManager - This class contains the logic to manage
 * the local ports used for outbound connections.
 */
public class NILocalPortManager implements NIESSNIConstants
{
   /** Number of managed local ports */
   private final static int MAX_PORTS       = 35;
   
   /** Default base port value */
   private static final int BASE_PORT_VALUE = 1760;
   
   /** System property overriding the base port value */
   private static final String DEBUG_BASE_OUTBOUND_PORT = "debug_local_port";
   
   /** Port Manager */
   private static NILocalPortManager portManager = null;
   
   /** Logger  */
   private final static Logger logger = NILoggerFactory.getLogger(NIRoutingTableEntry.class);
   
   /** Array of Ports */
   private NILocalPort[] ports = new NILocalPort[MAX_PORTS];
   
   /** basePortValue */
   private static int basePortValue = 0;
   
    
   /**
   * Constructor
   */
   private NILocalPortManager()
   {
       initializeBasePortValue();

       for (int i = 0; i < MAX_PORTS; i++)
       {
           // Ports are consecutive from the base; with the default 1760 they run from 1760 to
           // 1794.
           ports[i] = new NILocalPort(getBasePortValue() + i);
       }       
   }
   

   /**
   * Returns instance of NILocalPortManager
   * @return NILocalPortManager
   */
   protected synchronized static NILocalPortManager getPortManager()
   {
       // Synchronized on the class, so only one manager is created.
       if (portManager == null)
       {
           portManager = new NILocalPortManager();
       }
       
       return portManager;
   }
   
   /**
   * Returns a port number from port manager for outbound connection
   * @return port number.
   */
   protected synchronized int getLocalPort()
   {
       int port = findLocalPort();
       
       //If no port found, free all ports and try again.
       if (port == 0)
       {
           logger.warning("Freeing Local Ports: " + getPortManager().toString());
           
           // When all 35 ports are taken, every port is marked available, including ports still in
           // use or discarded. The lowest port is then handed out again.
           freeAllPorts();
           port = findLocalPort();
       }

       if (port == 0)
       {
           logger.error("No Available Ports: " + getPortManager().toString());
       }
       
       return port;
   }


   /**
   * Frees the specifed port
   */
   protected synchronized void freeLocalPort(int port)
   {
       // A port outside the managed range is ignored.
       for (int i = 0; i < MAX_PORTS; i++)
       {
           if (ports[i].getPortNumber() == port)
           {
               ports[i].setAvailable();
               return;
           }
       }
   }
   
   /**
   * Discards the specified local port
   */
   protected synchronized void discardLocalPort(int port)
   {
       // The port stays BUSY until freed or until freeAllPorts runs.
       for (int i = 0; i < MAX_PORTS; i++)
       {
           if (ports[i].getPortNumber() == port)
           {
               ports[i].setUnavailable();
               return;
           }
       }       
   }   
   
   /**
   * toString
   */
   public synchronized String toString()
   {
       StringBuffer bfr = new StringBuffer();
       
       for (int i = 0; i < MAX_PORTS; i++)
       {
           bfr.append(ports[i].toString() );
       }
       
       return bfr.toString();
   }
   
    /**
    * Sets the base port value 
    */
    protected synchronized static void setBasePortValue(int basePort)
    {
        basePortValue = basePort;
    }
    
    /**
    * Gets the base port value 
    */
    protected synchronized static int getBasePortValue()
    {
        //Initialize it in case it is not initialized
        initializeBasePortValue();
        
        return basePortValue;
    }
  
   
	/***************************************************************************
	 * Update the port state.
	 *  
	 */
   private void checkPortStates()
   {
       for (int i = 0; i < MAX_PORTS; i++)
       {
           if (ports[i].isUnknownWait() )
           {
               ports[i].setUnknown();
           }
       }       
   }
	 
	/***************************************************************************
	 * Free All Ports
	 *  
	 */
   private void freeAllPorts()
   {
       for (int i = 0; i < MAX_PORTS; i++)
       {
           ports[i].setAvailable();
       }       
   }

   /***************************************************************************
	 * Finds an available port and marks it busy
	 * @return port 0 if no port available
	 *  
	 */
   private int findLocalPort()
   {
       int port = 0;
       
       // Stops at the first available port, so lower ports are reused first.
       for (int i = 0; i < MAX_PORTS && port == 0; i++)
       {
           if (ports[i].isAvailable())
           {
               ports[i].setUnavailable();
               port = ports[i].getPortNumber();
           }
       }    
       
       return port;
   }
   
   /***************************************************************************
    * Sets the base port value from the system property, or the default
    * if the property is not set.
   **************************************************************************/
   private static void initializeBasePortValue()
   {
       // A base value of 0 means not yet set. Once set, the property is not read again, and
       // setBasePortValue can still change it. Ports already created keep their numbers.
       if (basePortValue == 0)
       {
           if (System.getProperty(DEBUG_BASE_OUTBOUND_PORT) == null)
           {
               setBasePortValue(BASE_PORT_VALUE);
           }
           else
           {
               String pS = System.getProperty(DEBUG_BASE_OUTBOUND_PORT);
               
               // A non-numeric property value throws NumberFormatException out of the constructor
               // or getBasePortValue.
               int pI = Integer.parseInt(pS);
               
               setBasePortValue(pI);
           }
         
       }
   }   
   
   
}
