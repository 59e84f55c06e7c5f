/*
 * The CIM object manager that the client stand-in talks to, in process: it holds instances
 * (association instances carry reference properties to their ends) and classes, loaded once
 * from the text file that the system property standin.cim.data names, and changed by the
 * client's create and delete calls. File format (lines starting with # are comments):
 *   agent <protocol>://<host>:<port> <user> <password> [<SLP attributes>]
 *                             (a CIM agent: the address clients connect to with these
 *                             credentials, and SLP answers; every agent serves these instances,
 *                             but those in another agent's InteropSchemaNamespace only that agent)
 *   class <name> [<superclass>]
 *   instance <class name> [<namespace>]
 *   key <name> = <value>      (key property)
 *   prop <name> = <value>     (other property)
 *   end
 * Values are text or typed: "uint16 5", "uint32 7", "uint64 9", "boolean true", "uint16[] 5,3",
 * "string[] a,b", "ref <class>.<key>=<value>,<key>=<value>" (a reference).
 */
package com.ibm.cim;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

final class Repository {

    private static Repository instance;

    private final List<CIMInstance> instances = new ArrayList<>();
    private final Map<String, CIMClass> classes = new LinkedHashMap<>();
    private final List<String[]> agents = new ArrayList<>();

    static synchronized Repository get() {
        if (instance == null) {
            instance = new Repository();
            String file = System.getProperty("standin.cim.data");
            if (file != null) {
                try {
                    instance.load(file);
                } catch (IOException e) {
                    System.err.println("CIM stand-in: cannot read " + file + ": " + e.getMessage());
                }
            }
        }
        return instance;
    }

    private void load(String file) throws IOException {
        CIMInstance cur = null;
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            String line;
            int no = 0;
            while ((line = in.readLine()) != null) {
                no++;
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] w = line.split("\\s+", 2);
                if (w[0].equals("agent") && w.length == 2 && w[1].split("\\s+", 4).length >= 3) {
                    String[] a = w[1].split("\\s+", 4);
                    agents.add(new String[] {a[0], a[1], a[2], a.length > 3 ? a[3] : ""});
                } else if (w[0].equals("class") && w.length == 2) {
                    String[] n = w[1].split("\\s+");
                    classes.put(n[0].toLowerCase(), new CIMClass(n[0], n.length > 1 ? n[1] : null));
                } else if (w[0].equals("instance") && w.length == 2) {
                    String[] n = w[1].split("\\s+");
                    cur = new CIMInstance(n[0]);
                    cur.setNameSpace(n.length > 1 ? n[1] : null);
                } else if (w[0].equals("end") && cur != null) {
                    instances.add(cur);
                    cur = null;
                } else if ((w[0].equals("key") || w[0].equals("prop")) && cur != null && w.length == 2
                        && w[1].contains("=")) {
                    String name = w[1].substring(0, w[1].indexOf('=')).trim();
                    cur.addProperty(new CIMProperty(name, value(w[1].substring(w[1].indexOf('=') + 1).trim())),
                            w[0].equals("key"));
                } else {
                    throw new IOException(file + ":" + no + ": cannot read \"" + line + "\"");
                }
            }
        }
        if (cur != null) {
            throw new IOException(file + ": instance " + cur.getClassName() + " has no end");
        }
    }

    private static CIMValue value(String text) {
        String[] w = text.split("\\s+", 2);
        String[] typed = {"uint8", "uint16", "uint32", "uint64", "boolean", "ref"};
        int[] codes = {CIMDataType.UINT8, CIMDataType.UINT16, CIMDataType.UINT32, CIMDataType.UINT64,
            CIMDataType.BOOLEAN, CIMDataType.REFERENCE};
        if (w.length == 2) {
            String t = w[0];
            int offset = 0;
            if (t.endsWith("[]")) {
                t = t.substring(0, t.length() - 2);
                offset = CIMDataType.ARRAY_OFFSET;
            }
            if (offset > 0 && t.equals("string")) {
                return value(CIMDataType.STRING + offset, w[1]);
            }
            for (int i = 0; i < typed.length; i++) {
                if (typed[i].equals(t)) {
                    return value(codes[i] + offset, w[1]);
                }
            }
        }
        return new CIMValue(text, CIMDataType.getPredefinedType(CIMDataType.STRING));
    }

    private static CIMValue value(int type, String text) {
        return new CIMValue(Values.fromText(type, text), CIMDataType.getPredefinedType(type));
    }

    /** The agents as SLP answers them: service URL ("service:wbem:" + address) and attributes. */
    synchronized Vector services() {
        Vector out = new Vector();
        for (String[] a : agents) {
            out.add(new com.ibm.cimom.client.SrvAndAttrs("service:wbem:" + a[0], a[3]));
        }
        return out;
    }

    /**
     * Checks a connection to host:port with the credentials against the agents.
     *
     * @return the agent's address
     * @throws CIMException CIM_ERR_FAILED when no agent answers at that address (an unknown host
     *         included), CIM_ERR_ACCESS_DENIED when user or password do not match
     */
    synchronized String connect(String protocol, String host, int port, String user, String password)
            throws CIMException {
        for (String[] a : agents) {
            CIMNameSpace at = new CIMNameSpace(a[0], null);
            if (at.getPort() == port && at.getProtocol().equalsIgnoreCase(protocol) && sameHost(at.getHost(), host)) {
                if (!a[1].equals(user) || !a[2].equals(password)) {
                    throw new CIMException(CIMException.CIM_ERR_ACCESS_DENIED, "user " + user + " at " + a[0]);
                }
                return a[0];
            }
        }
        throw new CIMException(CIMException.CIM_ERR_FAILED, "no CIM agent at " + protocol + "://" + host + ":" + port);
    }

    /** False for an instance in the interop namespace of an agent other than this one (null: all). */
    synchronized boolean serves(String agent, CIMInstance i) {
        String ns = i == null ? null : i.getNameSpace();
        boolean own = false, other = false;
        for (String[] a : agents) {
            if (ns != null && a[3].contains("InteropSchemaNamespace=" + ns + ")")) {
                own |= a[0].equals(agent);
                other |= !a[0].equals(agent);
            }
        }
        return agent == null || own || !other;
    }

    private static boolean sameHost(String a, String b) {
        if (a.equalsIgnoreCase(b)) {
            return true;
        }
        try {
            return java.net.InetAddress.getByName(a).equals(java.net.InetAddress.getByName(b));
        } catch (java.net.UnknownHostException e) {
            return false;
        }
    }

    /** True if the class is the given one or derives from it (as far as the classes tell). */
    synchronized boolean isA(String className, String ancestor) {
        String c = className;
        for (int guard = 0; c != null && guard < 64; guard++) {
            if (c.equalsIgnoreCase(ancestor)) {
                return true;
            }
            CIMClass k = classes.get(c.toLowerCase());
            c = k == null ? null : k.getSuperClass();
        }
        return false;
    }

    synchronized CIMClass getClass(String name) {
        CIMClass k = classes.get(String.valueOf(name).toLowerCase());
        if (k != null) {
            return k;
        }
        for (CIMInstance i : instances) {
            if (i.getClassName().equalsIgnoreCase(name)) {
                return new CIMClass(i.getClassName(), null);
            }
        }
        return null;
    }

    synchronized Vector subClasses(String name, boolean deep) {
        Vector out = new Vector();
        for (CIMClass k : classes.values()) {
            if (k.getSuperClass() != null && (deep ? isA(k.getSuperClass(), name) : k.getSuperClass().equalsIgnoreCase(name))) {
                out.add(k);
            }
        }
        return out;
    }

    synchronized Vector nameSpaces() {
        Set<String> out = new LinkedHashSet<>();
        for (CIMInstance i : instances) {
            if (i.getNameSpace() != null) {
                out.add(i.getNameSpace());
            }
        }
        return new Vector(out);
    }

    synchronized Vector instancesOf(String className, boolean deep) {
        Vector out = new Vector();
        for (CIMInstance i : instances) {
            if (deep ? isA(i.getClassName(), className) : i.getClassName().equalsIgnoreCase(className)) {
                out.add(i);
            }
        }
        return out;
    }

    synchronized CIMInstance find(CIMObjectPath path) {
        for (CIMInstance i : instances) {
            if (new CIMObjectPath(i).equals(path)) {
                return i;
            }
        }
        return null;
    }

    synchronized CIMObjectPath create(CIMInstance inst, String nameSpace) throws CIMException {
        CIMObjectPath path = new CIMObjectPath(inst, nameSpace);
        if (find(path) != null) {
            throw new CIMException(CIMException.CIM_ERR_ALREADY_EXISTS, "instance exists: " + path);
        }
        CIMInstance stored = inst.filterProperties(null, true, true);
        stored.setNameSpace(nameSpace);
        instances.add(stored);
        return path;
    }

    synchronized void delete(CIMObjectPath path) throws CIMException {
        CIMInstance i = find(path);
        if (i == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, "no instance " + path);
        }
        instances.remove(i);
    }

    /** Association instances of assocClass that refer to the object (in role, if given). */
    synchronized Vector references(CIMObjectPath object, String assocClass, String role) {
        Vector out = new Vector();
        for (CIMInstance a : instances) {
            if (assocClass != null && !isA(a.getClassName(), assocClass)) {
                continue;
            }
            for (Object o : a.getProperties()) {
                CIMProperty p = (CIMProperty) o;
                Object v = p.getValue() == null ? null : p.getValue().getValue();
                if (v instanceof CIMObjectPath && v.equals(object) && (role == null || p.getName().equalsIgnoreCase(role))) {
                    out.add(a);
                    break;
                }
            }
        }
        return out;
    }

    /** Paths at the other ends of those associations, of resultClass and in resultRole if given. */
    synchronized Vector associatorNames(CIMObjectPath object, String assocClass, String resultClass, String role,
            String resultRole) {
        Vector out = new Vector();
        for (Object ao : references(object, assocClass, role)) {
            for (Object o : ((CIMInstance) ao).getProperties()) {
                CIMProperty p = (CIMProperty) o;
                Object v = p.getValue() == null ? null : p.getValue().getValue();
                if (!(v instanceof CIMObjectPath) || v.equals(object)
                        || (resultRole != null && !p.getName().equalsIgnoreCase(resultRole))) {
                    continue;
                }
                CIMObjectPath end = (CIMObjectPath) v;
                if ((resultClass == null || isA(end.getObjectName(), resultClass)) && !out.contains(end)) {
                    out.add(end);
                }
            }
        }
        return out;
    }
}
