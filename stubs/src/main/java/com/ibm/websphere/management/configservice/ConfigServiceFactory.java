/*
 * Stand-in for the application server's configuration service factory. The configuration is
 * kept in the properties file that the system property standin.was.config names (read when
 * the service is first asked for, written back on save); without it, it starts empty and is
 * kept in memory. Keys:
 *   server                          name of this server (default server1)
 *   auth.<alias>.userId / .password J2C authentication data entries of the security object
 *   registry.<type>.serverId / .serverPassword   user registries; registry.active = <type>
 * The node is the admin service's node name.
 */
package com.ibm.websphere.management.configservice;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;

public class ConfigServiceFactory {
    private static Store store;

    private ConfigServiceFactory() {
    }

    public static synchronized ConfigService getConfigService() throws ConfigServiceException {
        if (store == null) {
            store = new Store(System.getProperty("standin.was.config"));
        }
        return store;
    }

    static final class Store implements ConfigService {
        private final String file;
        private final Properties props = new Properties();
        /** Objects by id; list attributes hold the ids of the objects in them. */
        private final Map<String, AttributeList> objects = new LinkedHashMap<>();
        private final Map<Session, Map<String, AttributeList>> pending = new HashMap<>();

        /**
         * Reads a flat properties file, not the XML configuration repository that the real server
         * keeps.
         */
        Store(String file) throws ConfigServiceException {
            this.file = file;
            if (file != null && new java.io.File(file).exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    props.load(in);
                } catch (IOException e) {
                    throw new ConfigServiceException("cannot read " + file + ": " + e.getMessage());
                }
            }
            String node = AdminServiceFactory.getAdminService().getNodeName();
            put(object("node1", "Node", node));
            put(object("server1", "Server", props.getProperty("server", "server1")));
            AttributeList security = object("security1", "Security", "Security");
            List<String> auth = new ArrayList<>();
            List<String> registries = new ArrayList<>();
            TreeSet<String> aliases = new TreeSet<>();
            TreeSet<String> types = new TreeSet<>();
            for (String k : props.stringPropertyNames()) {
                if (k.startsWith("auth.") && k.lastIndexOf('.') > 5) {
                    aliases.add(k.substring(5, k.lastIndexOf('.')));
                } else if (k.startsWith("registry.") && k.lastIndexOf('.') > 9) {
                    types.add(k.substring(9, k.lastIndexOf('.')));
                }
            }
            for (String alias : aliases) {
                AttributeList a = object("auth." + alias, "JAASAuthData", alias);
                a.add(new Attribute("alias", alias));
                a.add(new Attribute("userId", props.getProperty("auth." + alias + ".userId")));
                a.add(new Attribute("password", props.getProperty("auth." + alias + ".password")));
                put(a);
                auth.add("auth." + alias);
            }
            for (String type : types) {
                AttributeList r = object("registry." + type, type, type);
                r.add(new Attribute("serverId", props.getProperty("registry." + type + ".serverId")));
                r.add(new Attribute("serverPassword", props.getProperty("registry." + type + ".serverPassword")));
                put(r);
                registries.add("registry." + type);
            }
            security.add(new Attribute("authDataEntries", auth));
            security.add(new Attribute("userRegistries", registries));
            String active = props.getProperty("registry.active");
            security.add(new Attribute("activeUserRegistry", active == null ? null
                    : ConfigServiceHelper.createObjectName("registry." + active, active, active)));
            put(security);
        }

        private static AttributeList object(String id, String type, String name) {
            AttributeList a = new AttributeList();
            a.add(new Attribute(ConfigServiceHelper.DATA_ID, id));
            a.add(new Attribute(ConfigServiceHelper.DATA_TYPE, type));
            a.add(new Attribute(ConfigServiceHelper.DATA_DISPLAY_NAME, name));
            return a;
        }

        private void put(AttributeList a) {
            objects.put((String) ConfigServiceHelper.getAttributeValue(a, ConfigServiceHelper.DATA_ID), a);
        }

        private AttributeList view(Session session, String id) {
            Map<String, AttributeList> p = pending.get(session);
            AttributeList a = p != null && p.containsKey(id) ? p.get(id) : objects.get(id);
            return a == null ? null : new AttributeList(a);
        }

        private String idOf(ObjectName name) throws ConfigServiceException {
            String id = name == null ? null : name.getKeyProperty(ConfigServiceHelper.DATA_ID);
            if (id != null && id.startsWith("\"")) {
                id = ObjectName.unquote(id);
            }
            if (id == null || !objects.containsKey(id)) {
                throw new ConfigServiceException("no configuration object " + name);
            }
            return id;
        }

        private ObjectName nameOf(AttributeList a) {
            return ConfigServiceHelper.createObjectName(a);
        }

        public synchronized ObjectName[] resolve(Session session, String containmentPath) throws ConfigServiceException {
            AttributeList found = null;
            // Each part is matched against all objects on its own, and the first match wins, so
            // the real service's check that each part lies inside the one before is skipped, and
            // at most one name comes back.
            for (String part : containmentPath.split(":")) {
                String[] tv = part.split("=", 2);
                found = null;
                for (AttributeList a : objects.values()) {
                    if (tv[0].equals(ConfigServiceHelper.getAttributeValue(a, ConfigServiceHelper.DATA_TYPE))
                            && (tv.length < 2 || tv[1].equals(
                                    ConfigServiceHelper.getAttributeValue(a, ConfigServiceHelper.DATA_DISPLAY_NAME)))) {
                        found = a;
                        break;
                    }
                }
                if (found == null) {
                    return new ObjectName[0];
                }
            }
            return found == null ? new ObjectName[0] : new ObjectName[] {nameOf(found)};
        }

        /**
         * The session, scope and query are ignored, and only the pattern's type key filters,
         * whereas the real service limits results to the scope and applies the query.
         */
        public synchronized ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern,
                QueryExp query) {
            String type = pattern.getKeyProperty(ConfigServiceHelper.DATA_TYPE);
            List<ObjectName> out = new ArrayList<>();
            for (AttributeList a : objects.values()) {
                if (type == null || type.equals(ConfigServiceHelper.getAttributeValue(a, ConfigServiceHelper.DATA_TYPE))) {
                    out.add(nameOf(a));
                }
            }
            return out.toArray(new ObjectName[0]);
        }

        public synchronized Object getAttribute(Session session, ObjectName object, String name)
                throws ConfigServiceException, AttributeNotFoundException {
            AttributeList a = view(session, idOf(object));
            for (Object o : a) {
                Attribute at = (Attribute) o;
                if (at.getName().equals(name)) {
                    if (at.getValue() instanceof List) {
                        ArrayList<AttributeList> list = new ArrayList<>();
                        for (Object id : (List) at.getValue()) {
                            list.add(view(session, (String) id));
                        }
                        return list;
                    }
                    return at.getValue();
                }
            }
            throw new AttributeNotFoundException(name + " of " + object);
        }

        public synchronized AttributeList setAttributes(Session session, ObjectName object, AttributeList attributes)
                throws ConfigServiceException {
            String id = idOf(object);
            AttributeList a = view(session, id);
            for (Object o : attributes) {
                Attribute at = (Attribute) o;
                if (!at.getName().startsWith("_Websphere_Config_Data")) {
                    ConfigServiceHelper.setAttributeValue(a, at.getName(), at.getValue());
                }
            }
            pending.computeIfAbsent(session, s -> new HashMap<>()).put(id, a);
            return attributes;
        }

        /**
         * overwriteOnConflict is ignored and sessions never conflict here, so the later save
         * simply overwrites.
         */
        public synchronized void save(Session session, boolean overwriteOnConflict) throws ConfigServiceException {
            Map<String, AttributeList> p = pending.remove(session);
            if (p == null) {
                return;
            }
            // Only auth and registry values reach the file below; changes to other objects stay in
            // memory.
            objects.putAll(p);
            for (Map.Entry<String, AttributeList> e : p.entrySet()) {
                String id = e.getKey();
                String prefix = id.startsWith("auth.") ? id : id.startsWith("registry.") ? id : null;
                if (prefix == null) {
                    continue;
                }
                for (Object o : e.getValue()) {
                    Attribute at = (Attribute) o;
                    if (!at.getName().startsWith("_Websphere_Config_Data") && !at.getName().equals("alias")
                            && at.getValue() != null) {
                        props.setProperty(prefix + "." + at.getName(), at.getValue().toString());
                    }
                }
            }
            if (file != null) {
                try (OutputStream out = new FileOutputStream(file)) {
                    props.store(out, "application server configuration (stand-in)");
                } catch (IOException ex) {
                    throw new ConfigServiceException("cannot write " + file + ": " + ex.getMessage());
                }
            }
        }

        public synchronized void discard(Session session) {
            pending.remove(session);
        }
    }
}
