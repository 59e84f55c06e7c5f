package com.ibm.csm.client;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.communication.AuthenticationParcel;
import com.ibm.csm.common.iface.ECMgrInterface;
import com.ibm.csm.common.iface.ESSMgrInterface;
import com.ibm.csm.common.iface.HAMgrInterface;
import com.ibm.csm.common.iface.SVCMgrInterface;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.iface.UserMgrInterface;
import com.ibm.csm.common.results.AuthenticationResult;

import com.ibm.csm.common.version.ComponentVersion;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.EventListener;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A connection to the replication manager server. The server's managers are used through their
 * interfaces; each call goes to the server on one socket: the authentication parcel once, then
 * for each call the manager's interface name, the method name, its parameter types and its
 * arguments; the server answers with the result or the exception the call threw. A listener
 * argument stays with the client and goes as a ListenerRef; the server sends the listener's
 * events as ListenerEvents ahead of the answer of a call, and the client hands them on.
 */
public class CSMClient {

    private final Socket socket;

    private final ObjectOutputStream out;

    private final ObjectInputStream in;

    private volatile boolean connected;

    private final SessionMgrInterface sessionMgr;

    private final ESSMgrInterface essMgr;

    private final SVCMgrInterface svcMgr;

    private final HAMgrInterface haMgr;

    private final UserMgrInterface userMgr;

    private final ECMgrInterface ecMgr;

    private final Map listenerIds = new IdentityHashMap();

    private final Map listenersById = new HashMap();

    /** A listener argument on the wire: the number the client keeps the listener under. */
    public static final class ListenerRef implements Serializable {
        private static final long serialVersionUID = 1L;
        public final int id;

        public ListenerRef(final int id) {
            this.id = id;
        }
    }

    /** An event for the listener the client keeps under id: its method is called with the event. */
    public static final class ListenerEvent implements Serializable {
        private static final long serialVersionUID = 1L;
        public final int id;
        public final String method;
        public final Object event;

        public ListenerEvent(final int id, final String method, final Object event) {
            this.id = id;
            this.method = method;
            this.event = event;
        }
    }

    public CSMClient(final String host, final int port, final AuthenticationParcel authParcel)
            throws CSMClientException {
        Socket opened = null;
        try {
            opened = new Socket(host, port);
            socket = opened;
            out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(authParcel);
            out.flush();
            in = new ObjectInputStream(socket.getInputStream());
        } catch (IOException e) {
            if (opened != null) {
                try {
                    opened.close();
                } catch (IOException closeFailure) {
                    // closed already
                }
            }
            throw new CSMClientException("Cannot connect to the server at " + host + ":" + port, e);
        }
        connected = true;
        sessionMgr = (SessionMgrInterface) manager(SessionMgrInterface.class);
        essMgr = (ESSMgrInterface) manager(ESSMgrInterface.class);
        svcMgr = (SVCMgrInterface) manager(SVCMgrInterface.class);
        haMgr = (HAMgrInterface) manager(HAMgrInterface.class);
        userMgr = (UserMgrInterface) manager(UserMgrInterface.class);
        ecMgr = (ECMgrInterface) manager(ECMgrInterface.class);
    }

    private Object manager(final Class type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
            public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    if ("equals".equals(method.getName())) {
                        return Boolean.valueOf(proxy == args[0]);
                    }
                    return method.invoke(this, args);
                }
                return call(type.getName(), method, args);
            }
        });
    }

    private synchronized Object call(final String manager, final Method method, final Object[] args)
            throws Throwable {
        if (!connected) {
            throw new CSMException("Not connected to the server");
        }
        final Object reply;
        try {
            out.writeObject(manager);
            out.writeObject(method.getName());
            out.writeObject(method.getParameterTypes());
            out.writeObject(wire(args));
            out.flush();
            out.reset();
            Object answer = in.readObject();
            while (answer instanceof ListenerEvent) {
                deliver((ListenerEvent) answer);
                answer = in.readObject();
            }
            reply = answer;
        } catch (IOException e) {
            connected = false;
            throw new CSMException("Connection to the server lost: " + e.getMessage());
        }
        if (reply instanceof Throwable) {
            throw (Throwable) reply;
        }
        return reply;
    }

    /** The arguments as they are sent: each listener replaced by its reference. */
    private Object[] wire(final Object[] args) {
        if (args == null) {
            return null;
        }
        final Object[] sent = args.clone();
        for (int i = 0; i < sent.length; i++) {
            if (sent[i] instanceof EventListener) {
                Integer id = (Integer) listenerIds.get(sent[i]);
                if (id == null) {
                    id = Integer.valueOf(listenerIds.size() + 1);
                    listenerIds.put(sent[i], id);
                    listenersById.put(id, sent[i]);
                }
                sent[i] = new ListenerRef(id.intValue());
            }
        }
        return sent;
    }

    private void deliver(final ListenerEvent e) {
        final Object listener = listenersById.get(Integer.valueOf(e.id));
        if (listener == null) {
            return;
        }
        final Method[] methods = listener.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(e.method) && methods[i].getParameterTypes().length == 1
                    && methods[i].getParameterTypes()[0].isInstance(e.event)) {
                try {
                    methods[i].setAccessible(true);
                    methods[i].invoke(listener, new Object[] { e.event });
                } catch (Exception ex) {
                    // a listener's failure is its own; the call goes on
                }
                return;
            }
        }
    }

    /** The version of this client, as the version resource beside ComponentVersion gives it. */
    public static ComponentVersion getClientVersion() {
        return ComponentVersion.load();
    }

    /** Checks a user's name and password with the server. */
    public AuthenticationResult authenticateUser(final String username, final String password) throws CSMException {
        return userMgr.authenticateUser(username, password);
    }

    /** Whether the connection stands. */
    public boolean isConnEstablished() {
        return connected && !socket.isClosed();
    }

    /** Closes the connection. */
    public void shutdown() {
        connected = false;
        try {
            socket.close();
        } catch (IOException e) {
            // closed already
        }
    }

    public SessionMgrInterface getSessionMgr() {
        return sessionMgr;
    }

    public ESSMgrInterface getESSMgr() {
        return essMgr;
    }

    public SVCMgrInterface getSVCMgr() {
        return svcMgr;
    }

    public HAMgrInterface getHAMgr() {
        return haMgr;
    }

    public UserMgrInterface getUserMgr() {
        return userMgr;
    }

    public ECMgrInterface getECMgr() {
        return ecMgr;
    }
}
