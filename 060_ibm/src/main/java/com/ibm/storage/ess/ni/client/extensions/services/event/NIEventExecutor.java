/*
 * Receives incoming communications, passes those that are events to the distributor's queue, and
 * logs anything else as unknown. executeImpl always returns its input unchanged, null included.
 */
package com.ibm.storage.ess.ni.client.extensions.services.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIEventExecutor
   extends NICommunicationExecutor
{

   private NIEventDistributor distributor;
   private static final Logger logger = NILoggerFactory.getLogger(NIEventExecutor.class);


   public NIEventExecutor(NIEventDistributor distributor_in)
   {
      distributor = distributor_in;
   }

   public void eventUnknown()
   {
      logger.error("EventExecutor eventUnknown called... received weird event type");
   }


   public void setDistributor(NIEventDistributor distributor_in)
   {
      distributor = distributor_in;
   }

   public NIEventDistributor getDistributor()
   {
      return distributor;
   }

   protected NICommunication executeImpl(NICommunication communication)
   {
      if (communication != null)
      {

         if (communication instanceof NIEventImpl)
         {
            // With no distributor the event is dropped after logging; setDistributor can supply a
            // distributor later.
            if (distributor != null)
            {
               distributor.enqueue((NIEventImpl)communication);
            }
            else
            {
               logger.error("Received event, but don't have an event distributor... .bad news");
            }
         }
         else
         {
            // A non-event communication is only logged and still returned as is.
            eventUnknown();
         }
      }
      return communication;
   }


}
