/*
 * Binds one subscriber id to a shared NIEventServiceImpl, so callers add and remove listeners
 * without passing the id. Each facade builds its own dynamic NIEventServer proxy over the reliable
 * communications client and passes it with every call. Any registration update caused by that call
 * therefore goes out through this proxy.
 */
package com.ibm.storage.ess.ni.client.extensions.services.event;

import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.client.extensions.services.NIEventServiceInvocationHandler;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.lang.reflect.Proxy;

public class NIEventServiceFacade
   implements NIEventService
{

   NIEventServiceImpl impl;
   int id;
   NIEventServer eventServerProxy;

   public NIEventServiceFacade(NIEventServiceImpl impl_in, 
                               int id_in,
                               NIReliableCommunicationsClient reliableCommunications)
   {
      impl = impl_in;
      id = id_in;
      
      NIEventServiceInvocationHandler capacityInvocationHandler = new NIEventServiceInvocationHandler(reliableCommunications);
      ClassLoader loader = getClass().getClassLoader();
      // Proxy.newProxyInstance sends every NIEventServer method call on the proxy to the
      // invocation handler; the proxy implements only that interface.
      eventServerProxy = (NIEventServer)Proxy.newProxyInstance(loader, new Class[] { NIEventServer.class }, capacityInvocationHandler);

   }

   public boolean addListener(NIEventListener listener)
      throws NIUnsupportedException,
             NIServerException,
             NIUnauthorizedServerException,
             NIUnavailableServerException
   {
      // Results and exceptions come from impl: true unless a registration was sent and
      // setSubscriber returned false.
      return impl.addListener(id, listener, eventServerProxy);
   }

   public boolean removeListener(NIEventListener listener)
      throws NIUnsupportedException,
             NIServerException,
             NIUnauthorizedServerException,
             NIUnavailableServerException
   {
      return impl.removeListener(id,listener, eventServerProxy);
   }

   public boolean removeAllListeners()
      throws NIUnsupportedException,
             NIServerException,
             NIUnauthorizedServerException,
             NIUnavailableServerException
   {
      // Removes only this facade's id; listeners of other ids keep their event types registered.
      return impl.removeAllListeners(id, eventServerProxy);
   }

}
