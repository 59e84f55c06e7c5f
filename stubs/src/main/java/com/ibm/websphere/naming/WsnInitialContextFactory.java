/*
 * Stand-in for the application server's naming service: an in-memory name space in this JVM.
 * Names are kept whole ("java:comp/env/ejb/X", "local:ejb/ejb/...", "jdbc/..."); a lookup of a
 * name that nothing bound raises NameNotFoundException. A corbaname URL is looked up by the
 * name after its '#'.
 */
package com.ibm.websphere.naming;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * Serves one JVM-wide in-memory map in place of the server's CORBA naming service.
 */
public class WsnInitialContextFactory implements InitialContextFactory {
    private static final Map NAMES = new ConcurrentHashMap();

    /** Makes new InitialContext() reach this name space unless the caller names another. */
    public static void install() {
        if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null) {
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, WsnInitialContextFactory.class.getName());
        }
        if (System.getProperty("javax.rmi.CORBA.PortableRemoteObjectClass") == null) {
            System.setProperty("javax.rmi.CORBA.PortableRemoteObjectClass",
                    com.ibm.ejs.container.PortableRemoteObjectStandIn.class.getName());
        }
        if (System.getProperty("javax.rmi.CORBA.StubClass") == null) {
            System.setProperty("javax.rmi.CORBA.StubClass", com.ibm.ejs.container.StubDelegateStandIn.class.getName());
        }
    }

    public static void bindObject(String name, Object value) {
        install();
        NAMES.put(name, value);
    }

    public Context getInitialContext(Hashtable env) throws NamingException {
        final Hashtable environment = env == null ? new Hashtable() : (Hashtable) env.clone();
        return (Context) java.lang.reflect.Proxy.newProxyInstance(Context.class.getClassLoader(),
                new Class[] { Context.class }, (proxy, method, args) -> {
                    String m = method.getName();
                    String name = args != null && args.length > 0 && args[0] != null ? args[0].toString() : "";
                    switch (m) {
                    case "lookup":
                    case "lookupLink": {
                        if (name.isEmpty()) {
                            return proxy;
                        }
                        boolean remote = false;
                        if (name.regionMatches(true, 0, "java:", 0, 5)) {
                            // a URL scheme is case-insensitive
                            name = "java:" + name.substring(5);
                        }
                        if (name.startsWith("corbaname:") && name.indexOf('#') > 0) {
                            name = name.substring(name.indexOf('#') + 1);
                            remote = true;
                        }
                        // Names are whole strings here, with no subcontexts, so binding "a/b"
                        // creates no context "a", unlike a real naming service.
                        Object v = NAMES.get(name);
                        if (v == null && name.startsWith("java:comp/env/")) {
                            v = NAMES.get(name.substring("java:comp/env/".length()));
                        }
                        if (v == null && (name.startsWith("jdbc/") || name.startsWith("java:comp/env/jdbc/"))) {
                            // Resource references to data sources reach the container's one data source.
                            v = com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.getDataSource();
                        }
                        if (v == null) {
                            // Messaging resources: the embedded broker's factories and destinations.
                            v = com.ibm.ejs.jms.MessagingResources.lookup(name);
                        }
                        if (v == null) {
                            throw new NameNotFoundException(name);
                        }
                        // Over IIOP a client gets a stub of the remote interface, not the servant.
                        return remote ? com.ibm.ejs.container.LocalObjectDelegate.remoteReference(v) : v;
                    }
                    case "bind":
                        if (NAMES.putIfAbsent(name, args[1]) != null) {
                            throw new javax.naming.NameAlreadyBoundException(name);
                        }
                        return null;
                    case "rebind":
                        NAMES.put(name, args[1]);
                        return null;
                    case "unbind":
                        NAMES.remove(name);
                        return null;
                    case "getEnvironment":
                        return environment;
                    case "addToEnvironment":
                        return environment.put(args[0], args[1]);
                    case "removeFromEnvironment":
                        return environment.remove(args[0]);
                    case "close":
                        return null;
                    case "getNameInNamespace":
                        return "";
                    case "composeName":
                        return name.isEmpty() ? args[1].toString() : args[1] + "/" + name;
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "in-memory naming context";
                    // Calls such as list, listBindings, createSubcontext, rename and getNameParser
                    // end here with OperationNotSupportedException, although a real naming context
                    // supports them.
                    default:
                        throw new javax.naming.OperationNotSupportedException(m);
                    }
                });
    }
}
