/*
 * Stand-in for the application server's ORB delegate of an in-process object: a generated
 * _Stub connected to a wrapper of this JVM's container. Calls stay local (the stub's servant
 * is the wrapper); nothing is sent over IIOP.
 */
package com.ibm.ejs.container;

import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Request;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.ServantObject;

public class LocalObjectDelegate extends org.omg.CORBA_2_3.portable.Delegate {
    private final Object servant;

    LocalObjectDelegate(Object servant) {
        this.servant = servant;
    }

    /** The wrapper behind a stub this delegate connects; null for any other object. */
    public static Object servantOf(Object o) {
        if (o instanceof ObjectImpl) {
            try {
                org.omg.CORBA.portable.Delegate d = ((ObjectImpl) o)._get_delegate();
                if (d instanceof LocalObjectDelegate) {
                    return ((LocalObjectDelegate) d).servant;
                }
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                return null;
            }
        }
        return null;
    }

    /**
     * What a remote client gets for a container's remote wrapper: the generated stub of its
     * remote (or home) interface connected to it, or the wrapper where no stub was generated.
     */
    public static Object remoteReference(Object o) {
        if (!(o instanceof EJSWrapper)) {
            return o;
        }
        EJSWrapperBase w = (EJSWrapperBase) o;
        Object stub = stubFor(w, w.homeWrapper ? w.home.homeInterface : w.home.remoteInterface);
        return stub == null ? o : stub;
    }

    /** A generated stub of the interface, connected to the wrapper; null if none was generated. */
    static Object stubFor(Object wrapper, Class remoteInterface) {
        if (remoteInterface == null) {
            return null;
        }
        String n = remoteInterface.getName();
        int dot = n.lastIndexOf('.');
        String stubName = n.substring(0, dot + 1) + "_" + n.substring(dot + 1) + "_Stub";
        try {
            Class c = Class.forName(stubName, true, remoteInterface.getClassLoader());
            ObjectImpl stub = (ObjectImpl) c.getDeclaredConstructor().newInstance();
            stub._set_delegate(new LocalObjectDelegate(wrapper));
            return stub;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    public boolean is_local(org.omg.CORBA.Object self) {
        return true;
    }

    public ServantObject servant_preinvoke(org.omg.CORBA.Object self, String operation, Class expectedType) {
        if (expectedType != null && !expectedType.isInstance(servant)) {
            return null;
        }
        ServantObject so = new ServantObject();
        so.servant = servant;
        return so;
    }

    public void servant_postinvoke(org.omg.CORBA.Object self, ServantObject servant) {
    }

    public org.omg.CORBA.Object get_interface_def(org.omg.CORBA.Object self) {
        throw new NO_IMPLEMENT("interface repository");
    }

    public org.omg.CORBA.Object duplicate(org.omg.CORBA.Object self) {
        return self;
    }

    public void release(org.omg.CORBA.Object self) {
    }

    public boolean is_a(org.omg.CORBA.Object self, String repositoryId) {
        String[] ids = ((ObjectImpl) self)._ids();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(repositoryId)) {
                return true;
            }
        }
        return false;
    }

    public boolean non_existent(org.omg.CORBA.Object self) {
        return false;
    }

    public boolean is_equivalent(org.omg.CORBA.Object self, org.omg.CORBA.Object other) {
        return servantOf(other) == servant;
    }

    public int hash(org.omg.CORBA.Object self, int max) {
        return Math.abs(System.identityHashCode(servant) % (max + 1));
    }

    public boolean equals(org.omg.CORBA.Object self, Object other) {
        return servantOf(other) == servant;
    }

    public int hashCode(org.omg.CORBA.Object self) {
        return System.identityHashCode(servant);
    }

    public String toString(org.omg.CORBA.Object self) {
        return "local stub of " + servant;
    }

    public Request request(org.omg.CORBA.Object self, String operation) {
        throw new NO_IMPLEMENT("dynamic invocation");
    }

    public Request create_request(org.omg.CORBA.Object self, Context ctx, String operation, NVList args,
            NamedValue result) {
        throw new NO_IMPLEMENT("dynamic invocation");
    }

    public Request create_request(org.omg.CORBA.Object self, Context ctx, String operation, NVList args,
            NamedValue result, ExceptionList exceptions, ContextList contexts) {
        throw new NO_IMPLEMENT("dynamic invocation");
    }
}
