/*
 * Stand-in for the zoning methods a fabric's CIM agent carries out on its zone service (the
 * ones the device manager's fabric bean calls through the SAN client): SessionControl (start,
 * end, terminate a zoning session; terminating drops what the session created), CreateZone,
 * CreateZoneMembershipSettingData, AddZone and ActivateZoneSet, on the instances of the CIM
 * server stand-in. Arguments come by position; the answer is the return code (UnsignedInt32:
 * 0 success, 4 failed, 5 invalid parameter) followed by the output arguments.
 */
package standin.cim;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMArgument;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMProperty;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMQualifier;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Carries out one zoning call per invoke against a Vector of CIMInstance objects shared with the
 * server. invoke checks the method name, finds the zone service by its object path, runs the
 * matching handler, and puts the return code in front of the output arguments. A session's state
 * lives in the service's SessionState property. The static created map, keyed by the service path,
 * lists what the open session added, so that a terminate (state 4) can remove it.
 */
final class ZoneMethods {

    private static final int STARTING = 2, ENDED = 3, TERMINATE = 4;

    /** Per zone service: the instances its open session created. */
    private static final Map<String, Vector> created = new HashMap<>();

    private final Vector instances;
    private final CIMInstance service;
    private final Vector in;
    private final Vector answer = new Vector();

    private ZoneMethods(Vector instances, CIMInstance service, Vector in) {
        this.instances = instances;
        this.service = service;
        this.in = in == null ? new Vector() : in;
    }

    static Vector invoke(Vector instances, CIMObjectPath path, String method, Vector in) throws CIMException {
        if (!java.util.Arrays.asList("SessionControl", "CreateZone", "CreateZoneMembershipSettingData", "AddZone",
                "ActivateZoneSet").contains(method)) {
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
        }
        CIMInstance service = find(instances, path);
        if (service == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }
        ZoneMethods m = new ZoneMethods(instances, service, in);
        int rc;
        switch (method) {
            case "SessionControl": rc = m.sessionControl(); break;
            case "CreateZone": rc = m.createZone(); break;
            case "CreateZoneMembershipSettingData": rc = m.createZoneMembershipSettingData(); break;
            case "AddZone": rc = m.addZone(); break;
            default: rc = m.activateZoneSet(); break;
        }
        m.answer.add(0, new CIMValue(new UnsignedInt32(String.valueOf(rc))));
        return m.answer;
    }

    private static CIMInstance find(Vector instances, CIMObjectPath path) {
        for (Object o : instances) {
            if (((CIMInstance) o).getObjectPath().equals(path)) {
                return (CIMInstance) o;
            }
        }
        return null;
    }

    private Object arg(int i) {
        if (i >= in.size()) {
            return null;
        }
        CIMValue v = ((CIMArgument) in.get(i)).getValue();
        return v == null ? null : v.getValue();
    }

    private static Object prop(CIMInstance i, String name) {
        CIMProperty p = i == null ? null : i.getProperty(name);
        return p == null || p.getValue() == null ? null : p.getValue().getValue();
    }

    private static void set(CIMInstance i, String name, Object value) {
        if (i.getProperty(name) == null) {
            i.getProperties().add(new CIMProperty(name, new CIMValue(value)));
        } else {
            i.setProperty(name, new CIMValue(value));
        }
    }

    private static CIMProperty key(String name, Object value) {
        CIMProperty p = new CIMProperty(name, new CIMValue(value));
        p.addQualifier(new CIMQualifier("Key"));
        return p;
    }

    private CIMObjectPath add(CIMInstance i) {
        instances.add(i);
        Vector mine = created.get(service.getObjectPath().toString());
        if (mine != null) {
            mine.add(i);
        }
        return i.getObjectPath();
    }

    private CIMObjectPath association(String className, String role1, CIMObjectPath end1, String role2,
            CIMObjectPath end2) {
        CIMInstance a = new CIMInstance();
        a.setName(className);
        a.getProperties().add(key(role1, end1));
        a.getProperties().add(key(role2, end2));
        return add(a);
    }

    private Vector references(String assocClass, String role, CIMObjectPath end) {
        Vector out = new Vector();
        for (Object o : instances) {
            CIMInstance a = (CIMInstance) o;
            if (a.getName().equals(assocClass) && end.equals(prop(a, role))) {
                out.add(a);
            }
        }
        return out;
    }

    private boolean inSession() {
        Object state = prop(service, "SessionState");
        return state != null && ((Number) state).intValue() == STARTING;
    }

    private void output(CIMObjectPath p) {
        answer.add(new CIMArgument(null, new CIMValue(p)));
    }

    /** The admin domain that hosts the zone service. */
    private CIMObjectPath domain() {
        Vector hosted = references("ITSANM_HostedService", "Dependent", service.getObjectPath());
        return hosted.isEmpty() ? null : (CIMObjectPath) prop((CIMInstance) hosted.get(0), "Antecedent");
    }

    private int sessionControl() {
        Object requested = arg(0);
        int state = requested == null ? 0 : ((Number) requested).intValue();
        String sp = service.getObjectPath().toString();
        if (state == STARTING) {
            if (inSession()) {
                return 4;
            }
            created.put(sp, new Vector());
        } else if (state == ENDED || state == TERMINATE) {
            if (!inSession()) {
                return 4;
            }
            // Here, ending a session (state 3) only stops the tracking. Everything the session
            // created has been in the shared instance list since it was made. In SMI-S zoning, by
            // contrast, changes made in a session take effect on the fabric only when the session
            // ends.
            Vector mine = created.remove(sp);
            if (state == TERMINATE && mine != null) {
                instances.removeAll(mine);
            }
            state = ENDED;
        } else {
            return 5;
        }
        set(service, "SessionState", new UnsignedInt16(String.valueOf(state)));
        return 0;
    }

    private int createZone() {
        Object name = arg(0);
        CIMObjectPath domain = domain();
        if (!inSession()) {
            return 4;
        }
        if (name == null || domain == null) {
            return 5;
        }
        for (Object o : references("ITSANM_HostedCollection", "Antecedent", domain)) {
            CIMInstance z = find(instances, (CIMObjectPath) prop((CIMInstance) o, "Dependent"));
            if (z != null && "ITSANM_Zone".equals(z.getName()) && name.equals(prop(z, "ElementName"))) {
                return 4;
            }
        }
        CIMInstance zone = new CIMInstance();
        zone.setName("ITSANM_Zone");
        zone.getProperties().add(key("InstanceID", prop(find(instances, domain), "Name") + ":" + name));
        zone.getProperties().add(new CIMProperty("ElementName", new CIMValue(name)));
        zone.getProperties().add(new CIMProperty("ZoneType", new CIMValue(arg(1))));
        zone.getProperties().add(new CIMProperty("ZoneSubType", new CIMValue(arg(2))));
        zone.getProperties().add(new CIMProperty("Active", new CIMValue(Boolean.FALSE)));
        CIMObjectPath zp = add(zone);
        association("ITSANM_HostedCollection", "Antecedent", domain, "Dependent", zp);
        output(zp);
        return 0;
    }

    private int createZoneMembershipSettingData() {
        Object type = arg(0);
        Object id = arg(1);
        Object collection = arg(2);
        if (!inSession()) {
            return 4;
        }
        if (id == null || !(collection instanceof CIMObjectPath) || find(instances, (CIMObjectPath) collection) == null) {
            return 5;
        }
        CIMInstance m = new CIMInstance();
        m.setName("ITSANM_ZoneMembershipSettingData");
        m.getProperties().add(key("InstanceID", prop(find(instances, (CIMObjectPath) collection), "InstanceID") + ":" + id));
        m.getProperties().add(new CIMProperty("ConnectivityMemberType", new CIMValue(type)));
        m.getProperties().add(new CIMProperty("ConnectivityMemberID", new CIMValue(id)));
        CIMObjectPath mp = add(m);
        association("ITSANM_ElementSettingData", "ManagedElement", (CIMObjectPath) collection, "SettingData", mp);
        output(mp);
        return 0;
    }

    private int addZone() {
        Object set = arg(0);
        Object zone = arg(1);
        if (!inSession()) {
            return 4;
        }
        if (!(set instanceof CIMObjectPath) || !(zone instanceof CIMObjectPath)
                || find(instances, (CIMObjectPath) set) == null || find(instances, (CIMObjectPath) zone) == null) {
            return 5;
        }
        output(association("ITSANM_MemberOfCollection", "Collection", (CIMObjectPath) set, "Member", (CIMObjectPath) zone));
        return 0;
    }

    /** Activates the zone set (and its zones), deactivating the domain's other zone sets. */
    private int activateZoneSet() {
        Object set = arg(0);
        boolean activate = Boolean.TRUE.equals(arg(1));
        CIMInstance zoneSet = set instanceof CIMObjectPath ? find(instances, (CIMObjectPath) set) : null;
        if (!inSession()) {
            return 4;
        }
        if (zoneSet == null) {
            return 5;
        }
        if (activate && domain() != null) {
            for (Object o : references("ITSANM_HostedCollection", "Antecedent", domain())) {
                CIMInstance other = find(instances, (CIMObjectPath) prop((CIMInstance) o, "Dependent"));
                if (other != null && "ITSANM_ZoneSet".equals(other.getName())) {
                    set(other, "Active", Boolean.FALSE);
                }
            }
        }
        set(zoneSet, "Active", Boolean.valueOf(activate));
        // Activation only flips the Active properties of these instances; nothing is pushed to any
        // switch.
        for (Object o : references("ITSANM_MemberOfCollection", "Collection", (CIMObjectPath) set)) {
            CIMInstance zone = find(instances, (CIMObjectPath) prop((CIMInstance) o, "Member"));
            if (zone != null) {
                set(zone, "Active", Boolean.valueOf(activate));
            }
        }
        return 0;
    }
}
