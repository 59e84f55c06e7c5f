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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.Socket;

/**
 * A connection to the replication manager server. The server's managers are used through their
 * interfaces; each call goes to the server on one socket: the authentication parcel once, then
 * for each call the manager's interface name, the method name, its parameter types and its
 * arguments; the server answers with the result or the exception the call threw.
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

    public CSMClient(final String host, final int port, final AuthenticationParcel authParcel)
            throws CSMClientException {
        try {
            socket = new Socket(host, port);
            out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(authParcel);
            out.flush();
            in = new ObjectInputStream(socket.getInputStream());
        } catch (IOException e) {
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
            out.writeObject(args);
            out.flush();
            out.reset();
            reply = in.readObject();
        } catch (IOException e) {
            connected = false;
            throw new CSMException("Connection to the server lost: " + e.getMessage());
        }
        if (reply instanceof Throwable) {
            throw (Throwable) reply;
        }
        return reply;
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
