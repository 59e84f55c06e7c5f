package com.ibm.gem.events.producer;

import com.ibm.evo.events.producer.IEventProducer;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.events.ClientConsumableEvent;
import com.ibm.gem.events.EventStatus;
import com.ibm.gem.events.EventStatusEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class produces event status events. This class is a singleton.
 * It keeps a cache of all produced status events (one for every storage
 * image and locale), and reuses the same cached copy when producing new
 * events. At most one new event per storage image and locale every
 * 10 seconds will be produced.
 *
 */
public class EventStatusEventProducer implements IEventProducer {
    
    // Singleton instance variable
    private static EventStatusEventProducer m_instance = null;

    /**
     * Milliseconds, because it is compared with a difference of System.currentTimeMillis() values.
     */
    private static final long MIN_PRODUCE_PERIOD = 10000; // Produce at most every 10 seconds

    /**
     * Singleton getter method
     * @return instance of EventStatusEventProducer
     */
    public static synchronized EventStatusEventProducer instance() { 
        // The check and the creation both run under the class lock, so concurrent first callers
        // still get one shared instance.
        if (m_instance == null)  {
            m_instance = new EventStatusEventProducer();
        }
        return m_instance;
    }

    /* (non-Javadoc)
     * @see com.ibm.evo.events.producer.IEventProducer#produce()
     */
    @Override
    public Collection<ClientConsumableEvent> produce() {
        ClientConsumableEvent event = null;

        // With a current storage image set for the session, only that image's event is returned.
        // Otherwise there is one event per container, in container order.
        StorageImage su = CacheManager.getCurrentStorageImage();
        if (su != null) {
            event = getCachedStatusEvent(su);
            return Collections.singletonList(event);
        }

        List<StorageImageContainer> imageContainers = CacheManager.getStorageImageContainers();
        List<ClientConsumableEvent> events = new ArrayList<ClientConsumableEvent>();
        
        for (StorageImageContainer imageContainer : imageContainers) {
            su = imageContainer.getStorageImage();
            event = getCachedStatusEvent(su);
            events.add(event);
        }

        return events;
    }
    
    private Map<String, ClientConsumableEvent> caches = new HashMap<String, ClientConsumableEvent>();  // Cache events per storage image/locale
    private Map<String, Long> cacheTimeStamps = new HashMap<String, Long>();  // Cache time of storage image event

    /**
     * Get any cached status event for this storage image. Otherwise,
     * produce new event.
     * @param image Storage image
     * @return The client consumable event for this image
     */
    private ClientConsumableEvent getCachedStatusEvent(StorageImage image) {
        
        ClientConsumableEvent event = null;

        // Key the cache by both storage image and locale
        String storageImageKey = image.getStorageImageKey();
        Locale locale = UserSession.getEffectiveLocale();
        // Only the language is part of the key, so locales that differ only by country share one
        // cached event. For example, image key "IMG1" with locale en_US gives "IMG1_en".
        String key = storageImageKey + "_" + locale.getLanguage();
        
        // This lock guards both maps. Reads and writes of caches must stay inside this block,
        // since caches has no lock of its own.
        synchronized (this.cacheTimeStamps) {
            // Get last time that this storage image was produced
            ClientConsumableEvent eventCache = this.caches.get(key);
            Long cacheTimeStamp = this.cacheTimeStamps.get(key);
            // A missing time stamp counts as 0, so the elapsed time is far above the period and
            // the first call always produces an event.
            if (cacheTimeStamp == null)  cacheTimeStamp = new Long((long)0);
            
            // The cached event is reused while less than 10000 ms have passed. At exactly 10000 ms
            // a new event is produced.
            if (eventCache != null &&  // Cached event exists
                    ((System.currentTimeMillis() - cacheTimeStamp) < MIN_PRODUCE_PERIOD)) {  // Not time to produce new event
                event = eventCache;
                return event;
            }
            
            // Time to produce new event
            event = getStatusEvent(image);
            
            // Cache it
            this.caches.put(key, event);
            // getStatusEvent runs while the lock is held, so callers for every image wait on it.
            // The period is measured from the end of production.
            this.cacheTimeStamps.put(key, System.currentTimeMillis());
        }
       
        return event;
    }
    
    /**
     * A comparator to order system events appropriately for the status event.
     * Criteria are:
     * 1.  Alert type (Error first then warning)
     * 2.  Time stamp (newest first)
     *        
     */
    private static class EventStatusEventComparator implements Comparator<EventStatus> {
        
        @Override
        @SuppressWarnings("synthetic-access")
        public int compare(EventStatus event1, EventStatus event2) {
            // A null is treated as equal to anything, so nulls keep no defined position in the
            // sort.
            if (event1 == null || event2 == null)   return 0;
            
            int sev1 = sev2val(event1.getSeverity());
            int sev2 = sev2val(event2.getSeverity());
            // Lower values sort first: error 1, warning 2, anything else 99. The values are small,
            // so the subtraction cannot overflow.
            if (sev1 != sev2)  return sev1 - sev2;
            
            // A larger (newer) time stamp sorts first. Explicit comparisons avoid narrowing a long
            // difference to int.
            return (event2.getTimeStamp() == event1.getTimeStamp())  ? 0 :
                (event2.getTimeStamp() > event1.getTimeStamp()) ? 1 : -1;
        }
        
        private int sev2val(SystemEvent.Severity sev) {
            if (SystemEvent.Severity.error.equals(sev))  return 1;
            else if (SystemEvent.Severity.warning.equals(sev))  return 2;
            else return 99;
        }

    }

    /**
     * Construct a status event for this storage image based on its system events
     * @param su Storage image
     * @return The status event for this storage image
     */
    public EventStatusEvent getStatusEvent(StorageImage su) {
        // With no container, the event has a null key and empty lists.
        StorageImageContainer suc = su.getStorageImageContainer();
        String storageImageKey = null;
        
        List<SystemEvent> events = new ArrayList<SystemEvent>();
        if (suc != null) {
            StorageComplexContainer scc = suc.getStorageComplexContainer();
            events = new ArrayList<SystemEvent>(scc.getSystemEvents());
            storageImageKey = suc.getStorageImage().getStorageImageKey();
        }
        
        List<EventStatus> alerts = new ArrayList<EventStatus>();  // Warning and error alerts, not repairs
        List<Integer> warningEventIds = new ArrayList<Integer>();  // All warnings
        List<Integer> errorEventIds = new ArrayList<Integer>();  // All errors
        
        boolean addAlert;
        for (SystemEvent se : events) {
            addAlert = false;
            // getSeverity() must be non-null here. Severities other than warning and error add
            // neither an alert nor an id.
            if (se.getSeverity().equals(SystemEvent.Severity.warning)) {  // Include warnings as alerts and ids
                addAlert = true;
                warningEventIds.add(se.getId());
            }
            else if (se.getSeverity().equals(SystemEvent.Severity.error)) {  // Include errors as alerts and ids
                addAlert = true;
                errorEventIds.add(se.getId());
            }

            if (addAlert) {
                alerts.add(new EventStatus(se));  
            }
        }

        // Keep only the top 99 alerts
        Collections.sort(alerts, new EventStatusEventComparator());
        // The sort puts errors first, then warnings, each newest first, so the 99 kept are the
        // most urgent. This is a view of alerts, which is not changed afterwards. The id lists are
        // not truncated.
        List<EventStatus> subAlerts = alerts.subList(0, Math.min(99, alerts.size()));
    
        /* sort ids in descending order */
        Comparator<? super Integer> reverseCompare = Collections.reverseOrder();
        Collections.sort(warningEventIds, reverseCompare);
        Collections.sort(errorEventIds, reverseCompare);
        
        EventStatusEvent event = new EventStatusEvent(storageImageKey, subAlerts, warningEventIds, errorEventIds);
        
        return event;
    }
}
