/*
 * Stand-in for the CIM object manager service ("CIMOMService") that the SAN manager's SMI-S
 * client binds to. It keeps CIM instances in memory, loaded at startup from the text file the
 * system property standin.cim.data names (see CIMServer for the format), and answers the
 * client's queries from them: instances and their names by class, one instance by its path,
 * associators through association instances, deletion; the zoning methods of a zone service
 * (ZoneMethods).
 */
package standin.cim;

import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMProperty;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.service.interfaces.ICIMOMService;

import java.util.Vector;

public class CIMOMService implements ICIMOMService, IService {

    private final Vector instances = new Vector();
    private final Status status = new Status(Status.OK, Status.INSTALLED);

    public synchronized boolean startup() {
        String file = System.getProperty("standin.cim.data");
        try {
            instances.clear();
            if (file != null) {
                instances.addAll(InstanceFile.read(file));
            }
            status.setRunStatus(Status.RUNNING);
            return true;
        } catch (Exception e) {
            System.err.println("CIMOMService: cannot read " + file + ": " + e);
            status.setRunStatus(Status.FAILED);
            return false;
        }
    }

    public synchronized boolean shutdown() {
        status.setRunStatus(Status.STOPPED);
        return true;
    }

    public String getVersion() {
        return "1.0";
    }

    public String getName() {
        return "CIMOMService";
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
        return "In-memory CIM object manager (stand-in)";
    }

    public Status getStatus() {
        return status;
    }

    public synchronized String getStats() {
        return instances.size() + " instances";
    }

    private Vector ofClass(String className) {
        Vector v = new Vector();
        for (int i = 0; i < instances.size(); i++) {
            CIMInstance inst = (CIMInstance) instances.get(i);
            if (className == null || inst.getName().equals(className)) {
                v.add(inst);
            }
        }
        return v;
    }

    private CIMInstance find(CIMObjectPath path) {
        for (int i = 0; i < instances.size(); i++) {
            CIMInstance inst = (CIMInstance) instances.get(i);
            if (inst.getObjectPath().equals(path)) {
                return inst;
            }
        }
        return null;
    }

    private static CIMObjectPath ref(CIMInstance assoc, String role) {
        CIMProperty p = assoc.getProperty(role);
        CIMValue v = (p == null) ? null : p.getValue();
        return (v != null && v.getValue() instanceof CIMObjectPath) ? (CIMObjectPath) v.getValue() : null;
    }

    public synchronized Vector enumerateInstanceNames(CIMObjectPath path) throws CIMException {
        // Only instances whose class name equals the requested one are named here, unlike a
        // standard CIM object manager, which also enumerates the instances of its subclasses.
        Vector v = ofClass(path.getObjectName());
        Vector names = new Vector();
        for (int i = 0; i < v.size(); i++) {
            names.add(((CIMInstance) v.get(i)).getObjectPath());
        }
        return names;
    }

    public synchronized Vector enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, Vector propertyList) throws CIMException {
        // The deep, localOnly, includeQualifiers, includeClassOrigin and propertyList arguments
        // are ignored and subclasses are not enumerated, whereas a standard CIM object manager
        // returns subclass instances and limits properties to propertyList.
        return ofClass(path.getObjectName());
    }

    public synchronized CIMInstance getInstance(CIMObjectPath name, boolean localOnly, boolean includeQualifiers,
            boolean includeClassOrigin, Vector propertyList) throws CIMException {
        CIMInstance inst = find(name);
        if (inst == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }
        return inst;
    }

    public synchronized void deleteInstance(CIMObjectPath path) throws CIMException {
        CIMInstance inst = find(path);
        if (inst == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }
        instances.remove(inst);
    }

    public synchronized Vector associatorNames(CIMObjectPath objectName, String assocClass, String resultClass,
            String role, String resultRole) throws CIMException {
        Vector names = new Vector();
        Vector assocs = ofClass(assocClass);
        for (int i = 0; i < assocs.size(); i++) {
            CIMInstance a = (CIMInstance) assocs.get(i);
            CIMObjectPath from = ref(a, role);
            CIMObjectPath to = ref(a, resultRole);
            if (from != null && to != null && from.equals(objectName)
                    && (resultClass == null || resultClass.equals(to.getObjectName())) && !names.contains(to)) {
                names.add(to);
            }
        }
        return names;
    }

    public synchronized Vector associators(CIMObjectPath objectName, String assocClass, String resultClass,
            String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
            Vector propertyList) throws CIMException {
        // Association and result classes are matched by exact name and propertyList is ignored,
        // while in standard CIM these filters also accept subclasses and propertyList limits the
        // returned properties.
        Vector names = associatorNames(objectName, assocClass, resultClass, role, resultRole);
        Vector result = new Vector();
        for (int i = 0; i < names.size(); i++) {
            CIMInstance inst = find((CIMObjectPath) names.get(i));
            if (inst != null) {
                result.add(inst);
            }
        }
        return result;
    }

    public synchronized Vector invokeMethod(CIMObjectPath path, String methodName, Vector inArgs, Vector outArgs)
            throws CIMException {
        return ZoneMethods.invoke(instances, path, methodName, inArgs);
    }
}
