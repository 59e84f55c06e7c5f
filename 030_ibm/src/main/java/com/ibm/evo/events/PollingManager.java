package com.ibm.evo.events;

import com.ibm.evo.app.IService;
import com.ibm.evo.events.consumer.IEventConsumer;
import com.ibm.evo.json.annotations.DetailedProperty;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.rpc.annotations.IgnoreLogging;
import com.ibm.gem.annotations.AuthRPCMethod;

import java.util.ArrayList;
import java.util.List;

public abstract class PollingManager implements IService
{
    
    private static List<IEventConsumer> eventConsumer = new ArrayList<IEventConsumer>(1);
    private static IPollingProvider provider = null;
    
    /**
     * Gets a handle to the polling provider. 
     * 
     * @return handle to the polling provider
     */
    @AuthRPCMethod
    public static IPollingProvider getProvider()
    {
        return provider;
    }
    
    /**
     * Sets a new polling provider. The old provider will be discarded
     * and enquiry of events will be handled by the new provider.
     * 
     * @param inProvider New provider for event log and polling
     */
    @AuthRPCMethod
    public static void setProvider( IPollingProvider inProvider )
    {
        provider = inProvider;
    }
    
    @AuthRPCMethod
    @JSONSerializable( ignore = DetailedProperty.class )
    @IgnoreLogging
    public static PollResponse poll(long lastEventId, boolean blocking, long pid)
    {
        // A provider must have been set first, or this throws NullPointerException.
        return provider.poll( lastEventId, blocking, pid );
    }
       
    /**
     * Consumers run on a copy taken under the lock. A consumer may subscribe or unsubscribe during
     * consume without a ConcurrentModificationException, and the lock is not held while consumers
     * run. The provider gets the event only after every consumer has seen it.
     */
    @AuthRPCMethod
    public static void addEvent( ClientConsumableEvent cce )
    {       
        List<IEventConsumer> cloneList;
        synchronized (eventConsumer)
        {
            cloneList = new ArrayList<IEventConsumer>(eventConsumer);
        }
        for (IEventConsumer c : cloneList)
        {
            c.consume(cce);
        }
        provider.addEvent( cce ); 
    }
    
 
 
    @AuthRPCMethod
    public static void subscribe(IEventConsumer c)
    {
        synchronized(eventConsumer)
        {
            eventConsumer.add( c );
        }
    } 
    
    
    @AuthRPCMethod
    public static void unsubscribe( IEventConsumer c )
    {
        synchronized(eventConsumer)
        {
            // Only the first matching entry is removed, so a consumer subscribed twice stays
            // subscribed once.
            eventConsumer.remove( c );
        }
    }

}
