package com.ibm.storage.ess.api.services;

import com.ibm.storage.ess.api.helper.NIWAListenerMonitor;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortEventListener;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Invocation handler for {@link NIHostConfigurationService}
 *
 */
public class NIWAHostConfigurationServiceInvocationHandler extends NIWAInvocationHandler
                                                           implements NISCSIHostPortEventListener,
                                                           Observer {
    /**
     * Shared by every handler instance and maps WWPN to host port ID. All reads and writes hold
     * its lock, and so do all reads and writes of cachePaused.
     */
    private static final Map<Long, NISCSIHostPortID> CACHE = new HashMap<Long, NISCSIHostPortID>();

    /**
     * Only calls with this name and a single long[] argument go through the cache. The other
     * overloads pass straight to the service.
     */
    private static final String CACHE_METHOD_GETSCSIHOSTPORTS = "getSCSIHostPorts";

    private NIHostConfigurationService hService;
    private NIESSID essID;

    // to let the cache be paused, which means it doesn't take effect right now.
    private static boolean cachePaused = cacheEnabled;

    public NIWAHostConfigurationServiceInvocationHandler(NIHostConfigurationService hService,
        NIESSID essID) {
        this.hService = hService;
        this.essID = essID;
    }

    /**
     * With no target service, invoke returns null for every call.
     */
    public NIWAHostConfigurationServiceInvocationHandler() {
        logger = NIWALoggerFactory.getLogger(NIWAHostConfigurationServiceInvocationHandler.class);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;

        if (hService != null) {
            if (CACHE_METHOD_GETSCSIHOSTPORTS.equals(method.getName())
                && args != null
                && args.length == 1
                && args[0] instanceof long[]) {
                result = getSCSIHostPorts((long[]) args[0]);
            } else {
                try {
                    result = method.invoke(hService, args);
                } catch (Exception e) {
                    if (e instanceof NIServerException) {
                        throw e;
                    } else {
                        // Method.invoke wraps the service's exceptions. Unwrapping the cause
                        // rethrows the service's own NIServerException, so callers get a declared
                        // type.
                        Throwable t = e.getCause();
                        if (t != null && t instanceof NIServerException) {
                            throw t;
                        }

                        throw e;
                    }
                }
            }
        }

        return result;
    }

    /**
     * To fill the internal use cache.
     * 
     * @param list scsi host ports.
     */
    private void fillCache(List<NISCSIHostPort> list) {
        // Replaces the whole cache with the given ports; a null or empty list leaves it empty.
        // Does nothing while the cache is disabled or paused.
        if (cacheEnabled) {
            synchronized (CACHE) {
                if (!cachePaused) {
                    logger.debug("Fill cache");
                    CACHE.clear();
                    if (list != null && list.size() > 0) {
                        for (NISCSIHostPort hp : list) {
                            // Casting through Object skips the compile-time check, so a port ID of
                            // another type fails here at runtime.
                            CACHE.put(hp.getWWPN(), (NISCSIHostPortID) hp.getID());
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the cache in line with SCSI host port created/deleted events.
     */
    public void process(NIEvent event) {
        if (cacheEnabled) {
            // only the NISCSIHostPort created/deleted events are taken care of.
            if (event instanceof NISCSIHostPortCreatedEvent) {
                logger.debug(event);

                NISCSIHostPort resourceID = ((NISCSIHostPortCreatedEvent) event).getResourceID();
                synchronized (CACHE) {
                    // An existing entry for this WWPN is kept, not overwritten.
                    if (!cachePaused && !CACHE.containsKey(resourceID.getWWPN())) {
                        CACHE.put(resourceID.getWWPN(), (NISCSIHostPortID) resourceID.getID());
                    }
                }
            } else if (event instanceof NISCSIHostPortDeletedEvent) {
                logger.debug(event);

                NISCSIHostPort resourceID = ((NISCSIHostPortDeletedEvent) event).getResourceID();
                synchronized (CACHE) {
                    if (!cachePaused && CACHE.containsKey(resourceID.getWWPN())) {
                        CACHE.remove(resourceID.getWWPN());
                    }
                }
            }
        }
    }

    /**
     * Queries the host ports for the requested wwpns. If all of them are cached, only their IDs
     * are queried, otherwise all host ports of the ESS are queried.
     * 
     * @param wwpns
     * @return the host ports matching the requested wwpns.
     */
    private NIConfigQueryResult getSCSIHostPorts(long[] wwpns) throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // If needQuery is true, every host port of the ESS is fetched and filtered; if false, only
        // the cached IDs are fetched. An empty wwpns array finds nothing missing, so the query
        // runs with an empty ID array.
        boolean needQuery = false;
        NISCSIHostPortID[] ids = new NISCSIHostPortID[wwpns.length];

        if (cacheEnabled) {
            int idIndex = 0;
            synchronized (CACHE) {
                if (cachePaused) {
                    needQuery = true;
                } else {
                    for (long wwpn : wwpns) {
                        if (!CACHE.containsKey(wwpn)) {
                            needQuery = true;
                            break;
                        }

                        // ids is complete only when no WWPN was missing. A partly filled array is
                        // never used.
                        ids[idIndex++] = CACHE.get(wwpn);
                    }
                }
            }
        } else {
            needQuery = true;
        }

        logger.debug("is all queried: " + needQuery);
        Object result = null;
        if (!needQuery) {
            result = hService.getSCSIHostPorts(ids);
        } else {
            result = hService.getSCSIHostPorts(essID);
        }

        return processQueryResult((NIConfigQueryResult) result, wwpns, needQuery, false);
    }

    @SuppressWarnings("unchecked")
    private NIConfigQueryResult processQueryResult(NIConfigQueryResult result, long[] wwpns,
        boolean needQuery, boolean forceToRefillCache)
        throws NIUnavailableServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIServerException {
        List<NISCSIHostPort> list = new ArrayList<NISCSIHostPort>();

        // This is to find out whether we need to 
        //   1. refill the cache when getSCSIHostPorts() queried with parameter NIESSID for all 
        //      host ports; or 
        //   2. refill the cache if some host port doesn't exist in the queried host ports list.
        boolean forceRefillCache = forceToRefillCache;
        logger.debug("forceToRefillCache is " + forceRefillCache);

        if (result != null && result.isSuccessful()) {
            boolean isListContains = false;
            List<NISCSIHostPort> queriedResultList = result.getResourceList();
            for (NISCSIHostPort port : queriedResultList) {
                isListContains = false;
                for (long wwpn : wwpns) {
                    if (wwpn == port.getWWPN()) {
                        isListContains = true;
                        list.add(port);
                        break;
                    }
                }

                // Stops once every WWPN is matched, or, for an ID query, at the first returned
                // port that was not requested. A WWPN listed twice matches at most one port, so
                // the count then never reaches wwpns.length.
                if (list.size() == wwpns.length || (!isListContains && !needQuery)) {
                    break;
                }
            }

            // isListContains reflects only the last port examined. The recursive call passes
            // needQuery as true, so it cannot recurse again.
            if ((!isListContains || list.size() < wwpns.length) && !needQuery) {
                // all of queries are for wwpns, but we can't find what we need, refill the cache

                // query again, now the parameter is NIESSID for all host ports
                result = hService.getSCSIHostPorts(essID);
                result = processQueryResult(result, wwpns, !needQuery, true);
                list = result.getResourceList();
            }

            // After a full query that matched every WWPN, or after a forced refill, the cache is
            // rebuilt from all returned ports, not just the matched ones.
            if (forceRefillCache || (needQuery && wwpns.length == list.size())) {
                logger.debug("Fill cache since forceToRefillCache is " + forceRefillCache);
                fillCache(queriedResultList);
            }
        }

        // An unsuccessful result gives an empty list that carries the service's success flag and
        // code.
        return new NIConfigQueryResultImpl(list, result.isSuccessful(), result.getCode());
    }

    /**
     * This method is for the connection change observer, any change indicated by the
     * NIWAListenerMonitor would be observed by this method.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NIWAListenerMonitor && arg instanceof Boolean) {
            logger.debug("Host invocation handler is noticed with connection result: "
                         + (Boolean) arg);
            if (cacheEnabled) {
                synchronized (CACHE) {
                    // clean the cache and pause the cache mechanics while the connection is down
                    CACHE.clear();
                    // The cache is cleared on every notification, so nothing from before an outage
                    // is reused. cachePaused starts equal to cacheEnabled, so the cache stays
                    // paused until the monitor reports true.
                    cachePaused = !(Boolean) arg;
                }
            }
        }
    }
}
