/*
 * Buffers objects for a reader in an NIQueue whose capacity is fixed at construction. Package code
 * adds objects with writeObject, which retries for about ten seconds when the queue is full before
 * reporting an overflow. Readers remove objects with readObject, either at once or after polling
 * for up to a timeout, and reset discards anything unread.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.NICircularBufferOverflowException;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

/******************************************************************************/
/**
 * Class NIMessageRouterInputStream
 * 
 */
/*****************************************************************************/
public class NIMessageRouterInputStream
{
   private NIQueue inputStream;

   /** Sender of the message written last, set by the internal message handler. */
   private NIMessageRouterAddress sourceAddress;
   
   /***************************************************************************/
   /**
    * 
    * Constructor.
    *
    */
   /**************************************************************************/
   protected NIMessageRouterInputStream(int size)
   {
      // The first argument is the queue capacity, which is what makes writeObject hit
      // NIQueueFullException.
      this.inputStream = new NIQueue(size, 0.0);
   }
   
   /***************************************************************************/
   /**
    * 
    * setReturnStatus.
    *
    */
   /**************************************************************************/
   public void setReturnStatus(NIMessageRouterReturnStatus status) 
   {
      
   }
   
   /***************************************************************************/
   /**
    * 
    * rejectMessage.
    *
    */
   /**************************************************************************/
   public void rejectMessage()
   {

   }

   /***************************************************************************/
   /**
    * 
    * acceptMessage.
    *
    */
   /**************************************************************************/
   public void acceptMessage() 
   {
      
   }
   
   /***************************************************************************/
   /**
    * 
    * readObject.
    * 
    * @return Object
    * 
    * @throws InterruptedException
    * @throws NIMessageRouterException
    *
    */
   /**************************************************************************/
   public Object readObject() throws InterruptedException, NIMessageRouterException
   {
      Object o = this.inputStream.dequeue();
      
      // A null from dequeue is treated as a closed stream and reported as an exception, so callers
      // never receive null.
      if (o == null)
      {
         throw new NIMessageRouterException("IO Exception:  Input stream closed.");
      }
      return o;
   }
   
   public Object readObject(int timeout) throws InterruptedException, NIMessageRouterException
   {
      // Polls every 250 ms until a message arrives or the time waited reaches the timeout, which
      // rounds waits up to multiples of 250 ms. For example, timeout 600 sleeps at i = 0, 250 and
      // 500 and stops at 750. A timeout of 0 or less does not wait.
      int i = 0;
      
      while ((i < timeout && this.availableMessages() == 0))
      {        
         Thread.sleep(250);
         i+= 250;
      }

      // Checked again after the loop, because the loop also ends when the timeout runs out.
      if (this.availableMessages() > 0)
      {
         return this.readObject();
      }
      else
      {
         // No message arrived within the timeout, so the call fails with router error code -23
         // instead of blocking.
         throw new NIMessageRouterException(-23);
      }
   }

   
   /***************************************************************************/
   /**
    * 
    * availableMessages.
    * 
    * @return the number of queued messages
    * 
    * @throws InterruptedException
    * @throws NIMessageRouterException
    *
    */
   /**************************************************************************/
   public int availableMessages() throws InterruptedException, NIMessageRouterException
   {
      return this.inputStream.getSize();
   }
   
   /***************************************************************************/
   /**
    * 
    * reset.
    *
    */
   /**************************************************************************/
   public void reset()
   {
      // Discards all unread objects before open is called.
      this.inputStream.clear();
      this.open();
   }

   /***************************************************************************/
   /**
    * 
    * writeObject.
    * 
    * @param object
    * 
    * @throws InterruptedException
    * @throws NICircularBufferOverflowException
    *
    */
   /**************************************************************************/
   protected void writeObject(Object object) throws IllegalStateException, 
         InterruptedException, NICircularBufferOverflowException
   {
      try
      {
         this.inputStream.enqueue(object);
      }
      catch (IllegalArgumentException iae)
      {
         // An IllegalArgumentException from enqueue drops the object without telling the caller.
         return;
      }
      catch (NIQueueFullException e)
      {
         int i = 0;
         
         // Up to 10 retries one second apart, about 10 s in all; an IllegalArgumentException
         // during a retry also counts as a failed attempt.
         while (i < 10)
         {
            Thread.sleep(1000);
            try
            {
               this.inputStream.enqueue(object);
               return;
            }
            catch (NIQueueFullException | IllegalArgumentException e1)
            {
               i++;
            }
         }
         
         // Reached only after all 10 retries found the queue full or rejected the object.
         throw new NICircularBufferOverflowException("Buffer full "+ object);
      }
   }
   
   protected void close()
   {
      
   }
   
   protected void open()
   {
      
   }

   protected void setSourceAddress(NIMessageRouterAddress sourceAddress)
   {
      this.sourceAddress = sourceAddress;
   }
}
