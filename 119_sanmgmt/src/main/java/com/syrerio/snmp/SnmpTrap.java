package com.syrerio.snmp;

import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;

import java.io.Serializable;
import java.util.Vector;

/**
 * An SNMP version 1 trap: enterprise, agent address, generic and specific trap numbers, time
 * stamp, community and the variable bindings (OID and value; null values are sent as NULL).
 */
public class SnmpTrap implements Serializable, Cloneable {
    public OID enterprise;
    public IPAddress agentAddr;
    public int genericTrap;
    public int specificTrap;
    public TimeTicks timeStamp;
    public OctetString communityString;

    private final Vector varBinds = new Vector();

    public void addVarBind(String oid) {
        addVarBind(oid, null);
    }

    /**
     * @param value an Integer, Long, String, OctetString, OID, IPAddress, TimeTicks or null.
     */
    public void addVarBind(String oid, Serializable value) {
        varBinds.add(new Object[] { new OID(oid), value });
    }

    /** @return the bindings, each an array of its OID and its value. */
    public Vector getVarBinds() {
        return varBinds;
    }

    /** @return a copy with its own header fields (community included); the bindings are shared. */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("SnmpTrap(enterprise=" + enterprise + ", agent=" + agentAddr
                + ", generic=" + genericTrap + ", specific=" + specificTrap + ", time=" + timeStamp);
        for (int i = 0; i < varBinds.size(); i++) {
            Object[] vb = (Object[]) varBinds.get(i);
            sb.append(", ").append(vb[0]).append('=').append(vb[1]);
        }
        return sb.append(')').toString();
    }
}
