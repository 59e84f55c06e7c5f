/*
 * startup reads the trap and console destinations, builds one message handler over them, opens a
 * topic factory and subscribes that handler to every topic in TOPICS, filtered to this SAN domain.
 * A failure to read the destinations is only logged, and startup goes on with whatever was parsed.
 * A failure to subscribe closes everything and marks the service FAILED. shutdown closes the
 * factory, then the handler. Both methods are synchronized, because they share factory, handler
 * and status.
 */
package com.syrerio.sanmgmt.event;

import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.event.data.SANEventUtil;
import com.syrerio.sanmgmt.event.data.SnmpAddress;
import com.syrerio.sanmgmt.license.data.LicenseSnmpTrapTec;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * The event service of the service manager: it owns the SAN event topics (named by the event
 * classes) and subscribes the event handler to the events published for this SAN domain, which
 * the handler sends on as SNMP traps and console (TEC) events. The destinations are read at
 * startup from <home>/conf/sanevent.properties: "SnmpAddress.<n> = host[:port[:community]]"
 * for each trap destination and "TECServer = host:port".
 */
public class SANEventService implements IService {

    /**
     * Message file for the logger; the keys passed to msgLogger.message, such as
     * SANEventService_ready, are looked up in it.
     */
    static final String BUNDLENAME = "com.syrerio.sanmgmt.event.resources.SANEventService";
    static final String DESTINATION_FILE = "sanevent.properties";
    /**
     * Topic names are the event class names, and startup makes one subscriber per name.
     */
    static final String[] TOPICS = { SANEvent.class.getName(), LicenseSnmpTrapTec.class.getName() };

    private final ILogger msgLogger;
    /**
     * Starts as OK and INSTALLED; startup and shutdown change only the run status.
     */
    private final Status status = new Status(Status.OK, Status.INSTALLED);
    private Factory factory = null;
    private SANEventMessageHandler handler = null;

    public SANEventService() {
        msgLogger = LogManagerFactory.getMessageLogger("san.eventLog");
        msgLogger.setMessageFile(BUNDLENAME);
    }

    public synchronized boolean startup() {
        String file = Environment.getEnv().homeDirectory() + File.separator + "conf" + File.separator + DESTINATION_FILE;
        ArrayList snmp = new ArrayList();
        String tecHost = null;
        int tecPort = 0;
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
            // The TreeSet orders keys as strings, so SnmpAddress.10 comes before SnmpAddress.2 and
            // destinations follow that order.
            for (Object key : new TreeSet(p.keySet())) {
                if (((String) key).startsWith("SnmpAddress.")) {
                    StringTokenizer st = new StringTokenizer(p.getProperty((String) key).trim(), ":");
                    String host = st.nextToken();
                    // "host" gives port -1 and a null community, and "h:162:pub" gives h, 162 and
                    // "pub"; tokens after the third are ignored.
                    int port = st.hasMoreTokens() ? Integer.parseInt(st.nextToken()) : -1;
                    snmp.add(new SnmpAddress(host, port, st.hasMoreTokens() ? st.nextToken() : null));
                }
            }
            String tec = p.getProperty("TECServer");
            if (tec != null) {
                // The value is split at its last colon. Without a colon, substring(0, -1) throws,
                // tecHost stays null and the trap addresses already read are kept.
                tecHost = tec.substring(0, tec.lastIndexOf(':')).trim();
                tecPort = Integer.parseInt(tec.substring(tec.lastIndexOf(':') + 1).trim());
            }
        } catch (Exception e) {
            msgLogger.message(IRecordType.TYPE_ERR, this, "startup", "SANEventMessage_ErrorReadingSnmpTECAddresses", file);
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "startup", e);
        }
        // Built even when no destination was read; DestinationFactory takes a null tecHost as "no
        // console".
        handler = new SANEventMessageHandler(new DestinationFactory(snmp, tecHost, tecPort));
        try {
            factory = FactoryFactory.createFactory(FactoryFactory.TOPIC, null);
            // Single quotes are doubled so the domain name stays one selector literal: a'b becomes
            // 'a''b'.
            String selector = "SANDomainID = '" + SANEventUtil.getDomainName().replace("'", "''") + "'";
            for (int i = 0; i < TOPICS.length; i++) {
                factory.createSubscriber(TOPICS[i], selector, null, handler);
            }
        } catch (Exception e) {
            msgLogger.message(IRecordType.TYPE_ERR, this, "startup", "SANEventException_JMSException");
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "startup", e);
            // Runs before FAILED is set, because shutdown sets STOPPED and would otherwise
            // overwrite it.
            shutdown();
            status.setRunStatus(Status.FAILED);
            return false;
        }
        status.setRunStatus(Status.RUNNING);
        msgLogger.message(IRecordType.TYPE_INFO, this, "startup", "SANEventService_ready");
        return true;
    }

    /**
     * The null checks let it run after a failed startup or none. A failure to close the factory is
     * logged, and the handler is still closed.
     */
    public synchronized boolean shutdown() {
        try {
            if (factory != null) {
                factory.close();
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "shutdown", e);
        }
        if (handler != null) {
            handler.close();
        }
        // Cleared so that the next startup builds a new factory and handler.
        factory = null;
        handler = null;
        status.setRunStatus(Status.STOPPED);
        return true;
    }

    public String getVersion() {
        return "2.1.0.47";
    }

    public String getName() {
        return "SANEventService";
    }

    public boolean saveState() {
        return true;
    }

    public boolean restore() {
        return true;
    }

    public boolean remove() {
        return true;
    }

    public String getDescription() {
        return "SAN event service";
    }

    public Status getStatus() {
        return status;
    }

    public String getStats() {
        return null;
    }
}
