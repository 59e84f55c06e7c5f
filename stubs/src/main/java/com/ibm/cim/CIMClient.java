/*
 * Stand-in for the CIM client library's client. It works in process against the CIM object
 * manager stand-in (Repository): a client connects only to an agent the repository names, with
 * its user and password, and every agent serves the same instances (but those in another agent's
 * interop namespace: Repository.serves). SLP (getCIMOMServices)
 * answers those agents. Extrinsic methods are carried out on the instances (ExtrinsicMethods).
 */
package com.ibm.cim;

import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Enumeration, association, reference and query results are cut to those that this client's agent
 * serves, while getInstance, createInstance, deleteInstance and the class calls reach the store
 * that Repository.get() returns without that filter. Flags that the CIM operations define are
 * ignored here, such as localOnly and includeQualifiers on getInstance, localOnly on getClass, and
 * the path and deep arguments of enumNameSpace.
 */
public class CIMClient {

    private final CIMNameSpace nameSpace;
    private final Vector listeners = new Vector();
    private boolean closed;
    private String agent;

    /** A client for service location only (getCIMOMServices). */
    public CIMClient() {
        this.nameSpace = new CIMNameSpace();
    }

    public CIMClient(CIMNameSpace nameSpace, String user, String password) throws CIMException {
        if (nameSpace == null) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, "no namespace");
        }
        this.nameSpace = nameSpace;
        agent = Repository.get().connect(nameSpace.getProtocol(), nameSpace.getHost(), nameSpace.getPort(), user, password);
    }

    private CIMClient(CIMNameSpace nameSpace) {
        this.nameSpace = nameSpace;
    }

    /** The CIM object manager stand-in's own client of its store: no agent, no credentials. */
    public static CIMClient inProcess(CIMNameSpace nameSpace) {
        return new CIMClient(nameSpace);
    }

    private Repository repository() throws CIMException {
        if (closed) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, "client is closed");
        }
        return Repository.get();
    }

    private String ns(CIMObjectPath path) {
        return path != null && path.getNameSpace() != null ? path.getNameSpace() : nameSpace.getNameSpace();
    }

    /** The instances (or paths of instances) of the list that this client's agent serves. */
    private Vector served(Vector list) throws CIMException {
        Vector out = new Vector();
        for (Object o : list) {
            if (repository().serves(agent, o instanceof CIMObjectPath ? repository().find((CIMObjectPath) o) : (CIMInstance) o)) {
                out.add(o);
            }
        }
        return out;
    }

    public CIMNameSpace getNameSpace() {
        return nameSpace;
    }

    public void close() {
        closed = true;
        listeners.clear();
    }

    /**
     * Listeners are only stored here, and close clears them; this class sends no indication to
     * them, unlike the library client, which delivers indications to its listeners.
     */
    public void addListener(CIMListener listener) throws CIMException {
        repository();
        listeners.add(listener);
    }

    public void removeListener(CIMListener listener) throws CIMException {
        listeners.remove(listener);
    }

    public Enumeration enumNameSpace(CIMObjectPath path, boolean deep) throws CIMException {
        return repository().nameSpaces().elements();
    }

    /** The names (object paths) of the subclasses of the class, all of them if deep. */
    public Enumeration enumClass(CIMObjectPath path, boolean deep) throws CIMException {
        Vector out = new Vector();
        for (Object k : repository().subClasses(path.getObjectName(), deep)) {
            out.add(new CIMObjectPath(((CIMClass) k).getName(), ns(path)));
        }
        return out.elements();
    }

    public CIMClass getClass(CIMObjectPath path, boolean localOnly) throws CIMException {
        CIMClass k = repository().getClass(path.getObjectName());
        if (k == null) {
            throw new CIMException(CIMException.CIM_ERR_INVALID_CLASS, "no class " + path.getObjectName());
        }
        return k;
    }

    public Enumeration enumInstances(CIMObjectPath path, boolean deep, boolean localOnly) throws CIMException {
        return enumInstances(path, deep, localOnly, false);
    }

    public Enumeration enumInstances(CIMObjectPath path, boolean deep, boolean localOnly, boolean includeQualifiers)
            throws CIMException {
        return served(repository().instancesOf(path.getObjectName(), deep)).elements();
    }

    public Enumeration enumInstanceNames(CIMObjectPath path, boolean deep) throws CIMException {
        Vector out = new Vector();
        for (Object o : served(repository().instancesOf(path.getObjectName(), deep))) {
            out.add(new CIMObjectPath((CIMInstance) o, ns(path)));
        }
        return out.elements();
    }

    public Enumeration enumInstanceNames(CIMObjectPath path) throws CIMException {
        return enumInstanceNames(path, true);
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly) throws CIMException {
        return getInstance(path, localOnly, false);
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly, boolean includeQualifiers)
            throws CIMException {
        CIMInstance i = repository().find(path);
        if (i == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, "no instance " + path);
        }
        return i;
    }

    public CIMObjectPath createInstance(CIMObjectPath path, CIMInstance instance) throws CIMException {
        return repository().create(instance, ns(path));
    }

    public void deleteInstance(CIMObjectPath path) throws CIMException {
        repository().delete(path);
    }

    public Enumeration associatorNames(CIMObjectPath path, String assocClass, String resultClass, String role,
            String resultRole) throws CIMException {
        return served(repository().associatorNames(path, assocClass, resultClass, role, resultRole)).elements();
    }

    public Enumeration associators(CIMObjectPath path, String assocClass, String resultClass, String role,
            String resultRole, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws CIMException {
        Vector out = new Vector();
        Repository r = repository();
        for (Object o : served(r.associatorNames(path, assocClass, resultClass, role, resultRole))) {
            CIMInstance i = r.find((CIMObjectPath) o);
            if (i != null) {
                out.add(i.filterProperties(propertyList, includeQualifiers, includeClassOrigin));
            }
        }
        return out.elements();
    }

    public Enumeration referenceNames(CIMObjectPath path, String resultClass, String role) throws CIMException {
        Vector out = new Vector();
        for (Object o : served(repository().references(path, resultClass, role))) {
            out.add(new CIMObjectPath((CIMInstance) o, ns(path)));
        }
        return out.elements();
    }

    public Enumeration references(CIMObjectPath path, String resultClass, String role, boolean includeQualifiers,
            boolean includeClassOrigin, String[] propertyList) throws CIMException {
        Vector out = new Vector();
        for (Object o : served(repository().references(path, resultClass, role))) {
            out.add(((CIMInstance) o).filterProperties(propertyList, includeQualifiers, includeClassOrigin));
        }
        return out.elements();
    }

    public CIMValue invokeMethod(CIMObjectPath path, String methodName, Vector inArgs, Vector outArgs)
            throws CIMException {
        return ExtrinsicMethods.invoke(repository(), path, methodName, inArgs, outArgs);
    }

    /** Service location: the agents the repository names, in any scope. */
    public Vector getCIMOMServices(String scope) throws CIMException {
        return repository().services();
    }

    public Enumeration enumInstances(CIMObjectPath path, boolean deep) throws CIMException {
        return enumInstanceNames(path, deep);
    }

    /**
     * Runs a WQL query (language 0): "select * | p1, p2 from Class [where p = 'v' [and ...]]".
     * The instances of the class (and its subclasses) whose properties equal every value of the
     * where clause are returned; values are compared as text, quoted with ' or ".
     */
    public Enumeration execQuery(CIMObjectPath path, String query, int queryLanguage) throws CIMException {
        Matcher m = Pattern.compile(
                "(?is)\\s*select\\s+(.+?)\\s+from\\s+(\\S+)\\s*(?:where\\s+(.*))?").matcher(query);
        if (queryLanguage != 0 || !m.matches()) {
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, "query not supported: " + query);
        }
        Vector conditions = new Vector();
        if (m.group(3) != null && m.group(3).trim().length() > 0) {
            Matcher c = Pattern.compile(
                    "(?i)\\s*(\\w+)\\s*=\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|'((?:[^'\\\\]|\\\\.)*)'|(\\S+?))\\s*(?:and\\s+|$)")
                    .matcher(m.group(3));
            int end = 0;
            while (end < m.group(3).length() && c.find(end) && c.start() == end) {
                String v = c.group(2) != null ? c.group(2) : c.group(3) != null ? c.group(3) : c.group(4);
                conditions.add(new String[] { c.group(1), v.replaceAll("\\\\(.)", "$1") });
                end = c.end();
            }
            // Any where text left unparsed gives CIM_ERR_NOT_SUPPORTED, such as an or, or a
            // comparison other than equality, where a CIM server would evaluate the full WQL
            // condition.
            if (end < m.group(3).trim().length()) {
                throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, "where clause not supported: " + query);
            }
        }
        Vector out = new Vector();
        for (Object o : served(repository().instancesOf(m.group(2), true))) {
            CIMInstance inst = (CIMInstance) o;
            boolean match = true;
            for (Object cond : conditions) {
                String[] nv = (String[]) cond;
                CIMProperty p = inst.getProperty(nv[0]);
                Object value = p == null || p.getValue() == null ? null : p.getValue().getValue();
                if (value == null || !String.valueOf(value).equals(nv[1])) {
                    match = false;
                    break;
                }
            }
            if (match) {
                out.add(inst);
            }
        }
        return out.elements();
    }

    /** Service location in the default scope. */
    public Vector getCIMOMServices() throws CIMException {
        return getCIMOMServices(null);
    }
}
