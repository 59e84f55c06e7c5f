/*
 * Stand-in for the CIM object manager core's indication processor: it keeps the indication
 * subscriptions of a namespace in memory. Nothing is persisted, so a restart has no earlier
 * subscriptions to restore.
 */
package com.ibm.indication;

import com.ibm.cim.CIMNameSpace;
import com.ibm.cimom.ServerNameSpace;
import com.ibm.http.TransactionThread;

import java.util.Vector;

public class IndicationProcessor {

    public static IndicationProcessor irh;

    private final ServerNameSpace serverNameSpace;
    private final CIMNameSpace nameSpace;
    private final Vector subscriptions = new Vector();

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
}
