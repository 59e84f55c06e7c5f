/*
 * Stand-in for the network side of the copy-services manager server: it answers the calls of
 * com.ibm.csm.client.CSMClient on a loopback port. Each connection sends its authentication
 * parcel (a user of the users file; certificates are refused, and a connection whose parcel is
 * refused may only ask to authenticate a user), then calls: the manager's interface name, the
 * method, its parameter types and its arguments. A ListenerRef argument becomes a listener whose
 * events go back on that connection, ahead of the answer of its next call. The calls run one at
 * a time against the in-memory managers of this package.
 */
package standin.csm;

import com.ibm.csm.client.CSMClient.ListenerEvent;
import com.ibm.csm.client.CSMClient.ListenerRef;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.communication.AuthenticationParcel;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReplicationServer {

    private static final ThreadLocal<String> USER = new ThreadLocal<String>();

    private final ServerSocket socket;
    private final Map<String, Object> managers = new HashMap<String, Object>();
    private final Users users;
    private final List<Connection> connections = new ArrayList<Connection>();
    private volatile boolean running = true;

    public ReplicationServer(int port, Users users, Object... managerObjects) throws IOException {
        this.users = users;
        for (Object m : managerObjects) {
            for (Class<?> c : m.getClass().getInterfaces()) {
                managers.put(c.getName(), m);
            }
        }
        // Binding only the loopback address means clients on this machine alone can connect,
        // unlike the real server, which accepts clients from other hosts.
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "csm-server-accept");
        t.setDaemon(true);
        t.start();
    }

    /** The user of the connection whose call is being answered. */
    static String currentUser() {
        String u = USER.get();
        return u == null ? "server" : u;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            socket.close();
        } catch (IOException e) {
            // closed already
        }
        synchronized (connections) {
            for (Connection c : connections) {
                c.close();
            }
            connections.clear();
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = socket.accept();
                Connection c = new Connection(s);
                synchronized (connections) {
                    connections.add(c);
                }
                Thread t = new Thread(c, "csm-server-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    System.err.println("CSM stand-in: accept failed: " + e.getMessage());
                }
            }
        }
    }

    /** One client: its user, the listeners it handed over and the events waiting for it. */
    private final class Connection implements Runnable {
        private final Socket s;
        private final List<ListenerEvent> pending = new ArrayList<ListenerEvent>();
        private final Map<Integer, Object> listeners = new HashMap<Integer, Object>();
        private String user;

        Connection(Socket s) {
            this.s = s;
        }

        void close() {
            try {
                s.close();
            } catch (IOException e) {
                // closed already
            }
        }

        public void run() {
            try {
                ObjectInputStream in = new ObjectInputStream(s.getInputStream());
                AuthenticationParcel parcel = (AuthenticationParcel) in.readObject();
                if (parcel.getCertificate() == null && users.check(parcel.getUser(), parcel.getPassword())) {
                    user = parcel.getUser();
                }
                ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                out.flush();
                while (running) {
                    String iface = (String) in.readObject();
                    String method = (String) in.readObject();
                    Class<?>[] types = (Class<?>[]) in.readObject();
                    Object[] args = (Object[]) in.readObject();
                    Object answer = answer(iface, method, types, args);
                    synchronized (pending) {
                        for (ListenerEvent e : pending) {
                            out.writeObject(e);
                        }
                        pending.clear();
                    }
                    out.writeObject(answer);
                    out.flush();
                    out.reset();
                }
            } catch (EOFException e) {
                // the client closed the connection
            } catch (IOException | ClassNotFoundException | RuntimeException e) {
                if (running && !s.isClosed()) {
                    System.err.println("CSM stand-in: connection ended: " + e);
                }
            } finally {
                close();
                synchronized (connections) {
                    connections.remove(this);
                }
                synchronized (ReplicationServer.this) {
                    Listeners.forget(listeners.values());
                }
            }
        }

        private Object answer(String iface, String name, Class<?>[] types, Object[] args) {
            if (user == null && !name.equals("authenticateUser")) {
                return new CSMException("The user of this connection is not authenticated");
            }
            Object manager = managers.get(iface);
            if (manager == null) {
                return new CSMException("No manager " + iface);
            }
            Object[] actual = args == null ? null : args.clone();
            for (int i = 0; actual != null && i < actual.length; i++) {
                if (actual[i] instanceof ListenerRef) {
                    actual[i] = listener(types[i], ((ListenerRef) actual[i]).id);
                }
            }
            USER.set(user);
            try {
                Method m = manager.getClass().getMethod(name, types);
                synchronized (ReplicationServer.this) {
                    return m.invoke(manager, actual);
                }
            } catch (InvocationTargetException e) {
                return e.getCause();
            } catch (ReflectiveOperationException e) {
                return new CSMException("The server has no call " + iface + "." + name);
            } finally {
                USER.remove();
            }
        }

        /** The listener that stands for the client's listener number id: its calls become events. */
        private Object listener(Class<?> type, final int id) {
            Object l = listeners.get(id);
            if (l == null) {
                l = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] a) {
                        if (m.getName().equals("equals")) {
                            return proxy == a[0];
                        } else if (m.getName().equals("hashCode")) {
                            return id;
                        } else if (m.getName().equals("toString")) {
                            return "listener " + id + " of " + user;
                        }
                        synchronized (pending) {
                            pending.add(new ListenerEvent(id, m.getName(), a == null ? null : a[0]));
                        }
                        return null;
                    }
                });
                listeners.put(id, l);
            }
            return l;
        }
    }
}
