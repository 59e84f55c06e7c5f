/*
 * Base class for events sent to clients, each carrying a topic, an argument collection, a creation
 * timestamp and an id taken from one counter shared by all subclasses. The id, arguments,
 * timestamp and topic fields are marked for JSON serialization. Subclasses may set the singleton
 * and discardable flags.
 */
package com.ibm.evo.events;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

import java.util.Collection;

public abstract class ClientConsumableEvent extends JSONAble
{
    
    public static enum Topic 
    {
        CONNECTION_STATUS,
        RESOURCE,
        STORAGE_SUMMARY,
        SYSTEM_TASK,
        USER_TASK,
        LRT,
        ACTIVE_USER,
        CLUSTER_IN_RECOVERY,
        INCORRECT_PASSWORD,
        TIMEZONE_LOST,
        PERFORMANCE_STATUS,
        EVENTS_STATUS,
        HEALTH_STATUS,
        HARDWARE_STATUS,
        USER_DISCONNECT,
        AVAILABILITY_STATUS,
        EASY_TIER;
    }
    
    public static enum Severity
    {
        EMERG,
        ALERT,
        CRIT,
        ERROR,
        WARNING,
        NOTICE,
        INFO,
        DEBUG;

    };
    
    /**
     * Counter shared by every subclass; pre-increment means the first event gets id 1, then 2, 3
     * and so on.
     */
    private static Long NEXT_ID = 0L;
    
    // NEXT_ID is reassigned on every increment, so it cannot serve as its own lock
    private static final Object ID_LOCK = new Object();
    
    private static final long serialVersionUID = 1L;
    
    @JSONSerializable
    private long id;
    @JSONSerializable
    private Collection<?> arguments;
    @JSONSerializable
    private long timestamp;
    @JSONSerializable
    private Topic topic;
    
    /**
     * Both flags default to false and only subclasses can change them; callers read them through
     * isSingleton and isDiscardable.
     */
    protected boolean singleton = false;
    protected boolean discardable = false;
    
    
    protected ClientConsumableEvent(Topic topic, Collection<?> arguments)
    {
        synchronized (ID_LOCK)
        {
            // Incrementing a boxed Long is a read, an add and a store, so without the lock two
            // threads could get the same id.
            this.id = ++NEXT_ID;
        }
        this.topic = topic;
        this.arguments = arguments;
        // Creation time in milliseconds; setTimestamp can overwrite it later.
        this.timestamp = System.currentTimeMillis();
    }
    
    public Collection<?> getArguments()
    {
        return this.arguments;
    }
    
    public long getTimestamp()
    {
        return this.timestamp;
    }
    
    public String getTopic()
    {
        // Returns the enum constant's name, such as "RESOURCE"; this throws if the event was built
        // with a null topic.
        return this.topic.toString();
    }
    
    public void setTimestamp( long timestamp )
    {
        this.timestamp = timestamp;
    }

    public long getId()
    {
        return id;
    }
    
    public boolean isSingleton()
    {
        return this.singleton;
    }
    
    public boolean isDiscardable()
    {
        return this.discardable;
    }
    
}
