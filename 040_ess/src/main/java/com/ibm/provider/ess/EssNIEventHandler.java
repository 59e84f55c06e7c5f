/*
 * Receives the events of one device's internal (NI) server over its own connection and has
 * them processed one after the other: each event is handed to the processing of the base class
 * and the next one is taken once that processing signals the lock.
 */
package com.ibm.provider.ess;

import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.common.GenericProvider;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;

public class EssNIEventHandler extends EssNIEventHandler2107 implements NIEventListener {

    private NIServices eventConnection;
    private boolean listening = false;

    public EssNIEventHandler(GenericProvider genericProvider, DeviceConfiguration config) {
        super(genericProvider);
        try {
            NIServicesInfo info = config.apiIPAddressA == null || config.apiIPAddressA.length() == 0
                    ? new NIServicesInfo(InetAddress.getByName(config.apiIpAddress))
                    : new NIServicesInfo(InetAddress.getByName(config.apiIpAddress), InetAddress.getByName(config.apiIPAddressA));
            eventConnection = new NIServices(info, new NIAuthenticationInfo(config.userName, config.password), true);
        } catch (Exception e) {
            TransactionThread.log.debugMessage("No event connection to " + config.apiIpAddress, e);
        }
    }

    /** The connection the events come over, or null when none could be made. */
    public NIServices getEventConnection() {
        return eventConnection;
    }

    /** Starts (true) or stops (false) taking the events of the connection. */
    public synchronized void handleEvents(boolean on) {
        if (on == listening || eventConnection == null) {
            return;
        }
        try {
            if (on) {
                listening = eventConnection.getEventService().addListener(this);
            } else {
                eventConnection.getEventService().removeListener(this);
                listening = false;
            }
        } catch (Exception e) {
            TransactionThread.log.debugMessage("Cannot change event handling", e);
        }
    }

    public void process(final NIEvent event) {
        synchronized (lock) {
            lock.val = false;
        }
        Thread t = new Thread() {
            public void run() {
                processNIResourceEvent(event);
                notifyNIEventListener();
            }
        };
        t.setDaemon(true);
        t.start();
        synchronized (lock) {
            while (!lock.val) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
