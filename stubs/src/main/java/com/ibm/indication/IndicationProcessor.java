/*
 * Stand-in for the CIM object manager core's indication processor: it keeps the indication
 * subscriptions of a namespace in memory. Nothing is persisted, so a restart has no earlier
 * subscriptions to restore. The indications the providers raise (creation, deletion,
 * modification of an instance, alerts) are kept, in order, in the list of raised indications.
 */
package com.ibm.indication;

import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cimom.ServerNameSpace;
import com.ibm.http.TransactionThread;

import java.util.Vector;

public class IndicationProcessor {

    public static IndicationProcessor irh;

    private final ServerNameSpace serverNameSpace;
    private final CIMNameSpace nameSpace;
    private final Vector subscriptions = new Vector();
    private final Vector raised = new Vector();

    public IndicationProcessor(ServerNameSpace serverNameSpace, CIMNameSpace nameSpace) {
        this.serverNameSpace = serverNameSpace;
        this.nameSpace = nameSpace;
    }

    /** Restarts the subscriptions kept for the namespace. */
    public void restartSubscriptions(CIMNameSpace ns) {
        if (subscriptions.isEmpty()) {
            TransactionThread.log.writeLogI("IND_NO_SUBS", null);
        } else {
            TransactionThread.log.writeLog("IND_NUM_SUB_RESTARTED", null, "I", new Object[] {String.valueOf(subscriptions.size())});
        }
    }

    /** The indications raised so far, oldest first. */
    public Vector getRaisedIndications() {
        synchronized (raised) {
            return new Vector(raised);
        }
    }

    public void processPseudoCreation(CIMInstance instance) throws CIMException {
        processPseudoCreation(instance, null);
    }

    public void processPseudoCreation(CIMInstance instance, CIMProperty identifier) throws CIMException {
        raise("CIM_InstCreation", instance, null, identifier);
    }

    public void processPseudoDeletion(CIMObjectPath path) throws CIMException {
        processPseudoDeletion(path, null);
    }

    public void processPseudoDeletion(CIMObjectPath path, CIMProperty identifier) throws CIMException {
        CIMInstance gone = new CIMInstance(path.getObjectName());
        for (Object k : path.getKeys()) {
            gone.addProperty((CIMProperty) k, true);
        }
        raise("CIM_InstDeletion", gone, null, identifier);
    }

    public void processPseudoModification(CIMInstance newInstance, CIMInstance oldInstance, CIMProperty identifier) {
        raise("CIM_InstModification", newInstance, oldInstance, identifier);
    }

    public void processAlert(CIMInstance alert) throws CIMException {
        synchronized (raised) {
            raised.add(alert);
        }
        TransactionThread.log.debug("Alert indication " + alert.getClassName());
    }

    private void raise(String className, CIMInstance source, CIMInstance previous, CIMProperty identifier) {
        CIMInstance ind = new CIMInstance(className);
        ind.setProperty("SourceInstance", new CIMValue(source));
        if (previous != null) {
            ind.setProperty("PreviousInstance", new CIMValue(previous));
        }
        if (identifier != null) {
            ind.setProperty("IndicationIdentifier", identifier.getValue());
        }
        synchronized (raised) {
            raised.add(ind);
        }
        TransactionThread.log.debug(className + " indication for " + source.getClassName());
    }
}
