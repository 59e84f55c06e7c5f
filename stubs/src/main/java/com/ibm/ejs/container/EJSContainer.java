/*
 * Stand-in for the application server's EJB container. It deploys the generated homes of a
 * package (found by their names: EJS<kind><Name>HomeBean_<hash>, with the wrappers and bean class
 * named alike), binds their homes in the in-memory naming service (a remote home also under this
 * server's qualified name cell/nodes/<node>/servers/server1/, a local home under both names the
 * beans' references use, <Name>LocalHome and <Name>Home), and brackets every wrapper
 * call: preInvoke hands the wrapper its bean instance, postInvoke stores entity state and
 * raises what the bean threw. A message-driven bean it starts on a destination of the messaging
 * stand-in, as the bean's listener port would.
 */
package com.ibm.ejs.container;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageListener;
import javax.jms.Session;

import com.ibm.ejs.jms.MessagingResources;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.naming.WsnInitialContextFactory;

public class EJSContainer {
    private static final Pattern HOME_BEAN = Pattern.compile("EJS(Stateless|Stateful|CMP|BMP)(\\w+)HomeBean_(\\w+)");
    private static EJSContainer defaultContainer;
    private final Map homes = new LinkedHashMap();

    public static synchronized EJSContainer getDefaultContainer() {
        if (defaultContainer == null) {
            defaultContainer = new EJSContainer();
        }
        return defaultContainer;
    }

    public synchronized EJSHome getHome(String beanName) {
        return (EJSHome) homes.get(beanName);
    }

    /** The entity home whose generated classes carry the hash, or null. */
    public synchronized EJSHome homeOfHash(String hash) {
        for (Object o : homes.values()) {
            EJSHome h = (EJSHome) o;
            if (h.entity && h.beanClass.getName().endsWith("_" + hash)) {
                return h;
            }
        }
        return null;
    }

    /** Deploys every generated home bean of the package; returns the bean names deployed. */
    public List deployPackage(String pkg) throws Exception {
        List names = new ArrayList();
        String path = pkg.replace('.', '/');
        Enumeration urls = Thread.currentThread().getContextClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL u = (URL) urls.nextElement();
            List files = new ArrayList();
            if ("file".equals(u.getProtocol())) {
                String[] list = new File(u.toURI()).list();
                for (int i = 0; list != null && i < list.length; i++) {
                    files.add(list[i]);
                }
            } else if ("jar".equals(u.getProtocol())) {
                JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile();
                for (Enumeration e = jar.entries(); e.hasMoreElements();) {
                    String n = ((JarEntry) e.nextElement()).getName();
                    if (n.startsWith(path + "/") && n.indexOf('/', path.length() + 1) < 0) {
                        files.add(n.substring(path.length() + 1));
                    }
                }
            }
            for (int i = 0; i < files.size(); i++) {
                String f = (String) files.get(i);
                if (f.endsWith(".class") && HOME_BEAN.matcher(f.substring(0, f.length() - 6)).matches()) {
                    EJSHome h = deploy(pkg + "." + f.substring(0, f.length() - 6));
                    names.add(h.beanName);
                }
            }
        }
        return names;
    }

    private static Class optional(String name) {
        try {
            return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Deploys one generated home bean class and binds its homes. */
    public synchronized EJSHome deploy(String homeBeanClass) throws Exception {
        int dot = homeBeanClass.lastIndexOf('.');
        String pkg = homeBeanClass.substring(0, dot);
        Matcher m = HOME_BEAN.matcher(homeBeanClass.substring(dot + 1));
        if (!m.matches()) {
            throw new IllegalArgumentException("not a generated home bean: " + homeBeanClass);
        }
        String kind = m.group(1), name = m.group(2), hash = m.group(3);
        EJSHome home = (EJSHome) Class.forName(homeBeanClass, true, Thread.currentThread().getContextClassLoader())
                .getDeclaredConstructor().newInstance();
        home.container = this;
        home.beanName = name;
        home.entity = kind.equals("CMP") || kind.equals("BMP");
        home.beanClass = kind.equals("CMP") ? optional(pkg + ".Concrete" + name + "_" + hash)
                : optional(pkg + "." + name + "Bean");
        if (home.beanClass == null) {
            throw new ClassNotFoundException("bean class of " + homeBeanClass);
        }
        home.remoteWrapperClass = optional(pkg + ".EJSRemote" + kind + name + "_" + hash);
        home.localWrapperClass = optional(pkg + ".EJSLocal" + kind + name + "_" + hash);
        home.remoteInterface = optional(pkg + "." + name);
        home.homeInterface = optional(pkg + "." + name + "Home");
        String jndiPath = pkg.replace('.', '/');
        Class c = optional(pkg + ".EJSRemote" + kind + name + "Home_" + hash);
        if (c != null) {
            EJSWrapperBase w = (EJSWrapperBase) c.getDeclaredConstructor().newInstance();
            w.init(this, home, new BeanId(home, null), true);
            home.remoteHomeWrapper = w;
            WsnInitialContextFactory.bindObject("ejb/" + jndiPath + "/" + name + "Home", w);
            WsnInitialContextFactory.bindObject("cell/nodes/" + AdminServiceFactory.getAdminService().getNodeName()
                    + "/servers/server1/ejb/" + jndiPath + "/" + name + "Home", w);
            WsnInitialContextFactory.bindObject("ejb/" + name, w);
            WsnInitialContextFactory.bindObject("java:comp/env/ejb/" + name, w);
        }
        c = optional(pkg + ".EJSLocal" + kind + name + "Home_" + hash);
        if (c != null) {
            EJSWrapperBase w = (EJSWrapperBase) c.getDeclaredConstructor().newInstance();
            w.init(this, home, new BeanId(home, null), true);
            home.localHomeWrapper = w;
            WsnInitialContextFactory.bindObject("local:ejb/ejb/" + jndiPath + "/" + name + "LocalHome", w);
            WsnInitialContextFactory.bindObject("local:ejb/ejb/" + jndiPath + "/" + name + "Home", w);
            WsnInitialContextFactory.bindObject("java:comp/env/ejb/" + name, w);
        }
        homes.put(name, home);
        return home;
    }

    /**
     * Starts a message-driven bean on a destination (its jms/ name; the connection factory is the
     * one its senders name, jms/<destination>Factory): one instance, given its context and
     * created, receives the destination's messages one after the other.
     */
    public void startMessageDriven(String beanClass, String destination) throws Exception {
        Object bean = Class.forName(beanClass, true, Thread.currentThread().getContextClassLoader())
                .getDeclaredConstructor().newInstance();
        ((MessageDrivenBean) bean).setMessageDrivenContext(new MessageDrivenBeanO(bean));
        bean.getClass().getMethod("ejbCreate").invoke(bean);
        Connection c = ((ConnectionFactory) MessagingResources.lookup(destination + "Factory")).createConnection();
        c.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer((Destination) MessagingResources.lookup(destination))
                .setMessageListener((MessageListener) bean);
        c.start();
    }

    private static class MessageDrivenBeanO extends BeanO implements MessageDrivenContext {
        MessageDrivenBeanO(Object bean) {
            super(null, bean);
        }
    }

    public EJSDeployedSupport getEJSDeployedSupport(EJSWrapperBase wrapper) {
        return new EJSDeployedSupport();
    }

    public void putEJSDeployedSupport(EJSDeployedSupport s) {
    }

    /** Returns the home bean for a home wrapper, else the bean instance the call runs on. */
    public Object preInvoke(EJSWrapperBase wrapper, int methodId, EJSDeployedSupport s) throws RemoteException {
        if (wrapper.homeWrapper) {
            return wrapper.home;
        }
        s.beanO = wrapper.home.activate(wrapper.beanId);
        return s.beanO.getEnterpriseBean();
    }

    public void postInvoke(EJSWrapperBase wrapper, int methodId, EJSDeployedSupport s) throws RemoteException {
        BeanO b = s.beanO;
        s.beanO = null;
        try {
            if (b != null) {
                wrapper.home.passivate(b, s.unchecked == null);
            }
        } finally {
            Throwable t = s.unchecked;
            if (t != null) {
                s.unchecked = null;
                if (wrapper instanceof EJSLocalWrapper) {
                    if (t instanceof EJBException) {
                        throw (EJBException) t;
                    }
                    throw new UnknownLocalException(t.toString(), t instanceof Exception ? (Exception) t : new Exception(t));
                }
                if (t instanceof RemoteException) {
                    throw (RemoteException) t;
                }
                throw new RemoteException("bean method raised unchecked exception", t);
            }
        }
    }
}
