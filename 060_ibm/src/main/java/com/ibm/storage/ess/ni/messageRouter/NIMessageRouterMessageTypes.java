/*
 * Defines the integer message-type codes used by router messages, plus static factories that build
 * an NIMessage whose header carries a source address from this server. The codes run from 1 to 28
 * without gaps, with MR_HEARTBEAT at 99 and SHUTDOWN at -1. NIMessageRouterMessage extends this
 * class and inherits the codes; the protected constructor limits creating instances directly to
 * the package and subclasses.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.Serializable;

/******************************************************************************/
/**
 * Class NIMessageRouterMessageTypes
 * 
 */
/*****************************************************************************/
public class NIMessageRouterMessageTypes implements Serializable
{
   private static final long serialVersionUID = 1L;

   /** Message types*/
   public static final int MR_INTERNAL = 1;
   public static final int MR_UPDATE_ROUTING_TABLES = 2;
   public static final int MR_UPDATE_ROUTING_TABLES_RESPONSE_ACK = 3;
   public static final int MR_UPDATE_ROUTING_TABLES_RESPONSE_NAK = 4;
   public static final int MR_IS_CONNECTED = 5;
   public static final int MR_IS_CONNECTED_RESPONSE = 6;
   public static final int MR_ADD_PEER_MGT_NODE = 7;
   public static final int MR_ADD_PEER_MGT_NODE_RESPONSE = 8;
   public static final int MR_CHECK_PEER = 9;
   public static final int MR_CHECK_PEER_RESPONSE = 10;
   public static final int MR_REMOVE_NODE = 11;
   public static final int MR_REMOVE_PEER = 12;
   public static final int MR_REMOVE_ESS_NODE = 13;
   public static final int MR_ADD_ESS_NODE = 14;
   public static final int MR_VERSION_REQUEST = 15;
   public static final int MR_AUTHENTICATION_FAILURE = 16;
   public static final int MR_JOIN_PLEX_SU = 17;
   public static final int MR_LEAVE_PLEX_SU = 18;
   public static final int MR_JOIN_PLEX_MC = 19;
   public static final int MR_LEAVE_PLEX_MC = 20;
   public static final int MR_ABORT = 21;
   public static final int MR_AGREE = 22;
   public static final int MR_PREPARE = 23;
   public static final int MR_COMMIT = 24;
   public static final int MR_RECONNECT = 25;
   public static final int MR_CHANGE_PWD = 26;
   public static final int MR_CHANGE_NICKNAME = 27;
   public static final int MR_UPDATE_SECURITY = 28;
   public static final int MR_HEARTBEAT = 99;

   public static final int SHUTDOWN = -1;
   
   /***************************************************************************/
   /**
    * 
    * Constructor.
    *
    */
   /**************************************************************************/
   protected NIMessageRouterMessageTypes()
   {
   }
   
   /***************************************************************************/
   /**
    * 
    * createMessage.
    * 
    * @param name
    * @param channel
    * @param type
    * @param id
    * @param data
    * @return NIMessage
    *
    */
   /**************************************************************************/
   public static NIMessage createMessage(String name, 
                                         int channel, 
                                         int type, 
                                         int id, 
                                         Object data)
   {
      // The source uses this server's name from the metadata, and the destination uses the given
      // name; both use the same channel.
      NIMessageRouterAddress source = 
         new NIMessageRouterAddress(channel, NIMessageRouterMetaData.getEssServerName());
      NIMessageRouterAddress dest = new NIMessageRouterAddress(channel, name);
      // The type and id go into the header and the payload goes into the message body, so
      // receivers dispatch on the header alone.
      NIMessageHeader hdr = new NIMessageHeader(source, dest, type, id);
      NIMessage msg = new NIMessage(hdr, data);
      return msg;
   }
     
   /***************************************************************************/
   /**
    * 
    * createMessage.
    * 
    * @param type
    * @param data
    * @return NIMessage
    *
    */
   /**************************************************************************/
   public static NIMessage createMessage(int type, Object data)
   {
      // Fills in the destination name, channel and id with fixed defaults ("", -1 and 0), so only
      // the type and the data vary.
      return createMessage("", -1, type, 0, data);
   }
}
