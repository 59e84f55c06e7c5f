/*
 * A serializable router message that carries an int type (one of the codes inherited from
 * NIMessageRouterMessageTypes), an optional source address and an optional map of table entries.
 * Every constructor passes through to the three-argument constructor and supplies null for
 * whatever it omits, so code reading a message must allow a null source and a null map.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.Serializable;
import java.util.Map;

/******************************************************************************/
/**
 * Class NIMessageRouterMessage
 * 
 */
/*****************************************************************************/
public class NIMessageRouterMessage extends NIMessageRouterMessageTypes implements Serializable
{
   private static final long serialVersionUID = 1L;
   private Integer messageType;
   /**
    * Serialized with the message, so the address must itself be serializable for writing to
    * succeed.
    */
   private NIMessageRouterAddress source;
   /**
    * Also serialized with the message, so the map and its keys and values must be serializable
    * when it is present.
    */
   private Map tableEntries;
   /***************************************************************************/
   /**
    * 
    * Constructor.
    * 
    * @param type
    * @param address
    *
    */
   /**************************************************************************/
   protected NIMessageRouterMessage(int type, NIMessageRouterAddress address)
   {
      this(type, address, null);
   }

   
   /***************************************************************************/
   /**
    * 
    * Constructor.
    * 
    * @param type
    *
    */
   /**************************************************************************/
   public NIMessageRouterMessage(int type)
   {
      this(type, null, null);
   }

   /***************************************************************************/
   /**
    * 
    * Constructor.
    * 
    * @param type
    * @param entries
    *
    */
   /**************************************************************************/
   protected NIMessageRouterMessage(int type, Map entries)
   {
      this(type, null, entries);
   }
   
   /***************************************************************************/
   /**
    * 
    * Constructor.
    * 
    * @param type
    * @param address
    * @param entries
    *
    */
   /**************************************************************************/
   protected NIMessageRouterMessage(int type, NIMessageRouterAddress address, Map entries)
   {
      // The type is stored boxed, and getMessageType unboxes it; every constructor sets it, so it
      // is never null.
      this.messageType = new Integer(type);
      this.source = address;
      this.tableEntries = entries;
   }
   
   /***************************************************************************/
   /**
    * 
    * getSendersEssServerName.
    * 
    * @return the sender's ESS server name, or null if there is no source
    *
    */
   /**************************************************************************/
   protected String getSendersEssServerName()
   {
      String serverName = null;
      if (this.source != null)
      {
         // A null source yields a null name instead of an exception.
         serverName = this.source.getEssServerName();
      }
      return serverName;
   }
   
   /***************************************************************************/
   /**
    * 
    * getMessageType.
    * 
    * @return the message type
    *
    */
   /**************************************************************************/
   protected int getMessageType()
   {
      return messageType.intValue();
   }

   /**
    * Method getTableEntries
    * 
    * @return Returns the table entries.
    */
   protected Map getTableEntries()
   {
      // Returns the same map reference that was given to the constructor, which may be null.
      return this.tableEntries;
   }
}
