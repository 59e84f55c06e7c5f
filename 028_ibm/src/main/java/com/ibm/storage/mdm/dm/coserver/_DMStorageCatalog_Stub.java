/*
 * Client-side proxy for the storage catalog that runs each catalog and EJBObject call either over
 * IIOP or directly on a servant in the same process. Every method first asks Util.isLocal. On the
 * remote path it builds a request with _request, marshals the arguments, sends it with _invoke,
 * unmarshals the typed reply and releases the reply stream in finally. On the local path it gets
 * the servant from _servant_preinvoke, copies array and object arguments, results and thrown
 * exceptions through the ORB so caller and servant share no mutable objects, and ends with
 * _servant_postinvoke. A method restarts from the top when the ORB raises RemarshalException or
 * preinvoke returns null, and the static Class fields are a lazily filled cache shared by all
 * methods.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Vector;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * RMI-IIOP client stub for {@link DMStorageCatalog}. Remote calls go over the ORB;
 * co-located calls are made directly on the servant with copied arguments and results.
 */
public class _DMStorageCatalog_Stub extends Stub implements DMStorageCatalog {
    /**
     * Repository IDs returned by _ids(), most specific first: the catalog interface, then
     * BaseSession, then EJBObject. They let a reference held as one of these types be checked and
     * narrowed to this stub.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.storage.mdm.dm.coserver.DMStorageCatalog:0000000000000000", "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000" };
    /**
     * Class cache: each field starts null and is set through loadClass the first time a method
     * needs it. ejbObjectClass is the expected servant type for the inherited EJBObject
     * operations, and dmStorageCatalogClass is the expected type for the catalog's own operations.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class stringClass;
    static Class hashtableResultClass;
    static Class dmStorageCatalogClass;
    static Class stringArrayClass;
    static Class vectorClass;
    static Class stringArrayResultClass;

    /**
     * Returns the shared static array itself, not a copy, so callers must not modify it.
     */
    @Override
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * The cast lets String[] arguments reach the write_value overload that takes a Serializable
     * and a Class. String arrays implement Serializable, so the cast succeeds, and a null array
     * stays null.
     */
    private Serializable asSerializable( final Object value ) {
        return (Serializable)value;
    }

    /**
     * A missing class becomes NoClassDefFoundError, which is unchecked, so the stub methods need
     * no extra catch clause. Only the message of the ClassNotFoundException is carried over, not
     * its cause.
     */
    static Class loadClass( final String name ) {
        try {
            return Class.forName( name );
        } catch ( final ClassNotFoundException error ) {
            throw new NoClassDefFoundError( error.getMessage() );
        }
    }

    /**
     * The allKeys value is fetched through the attribute-getter operation name _get_allKeys, and
     * the reply Vector is unmarshalled as a value type.
     */
    @Override
    public Vector getAllKeys() throws RemoteException {
        // The check runs on every call, so the same stub may take the remote path on one call and
        // the local path on the next.
        if ( !Util.isLocal( this ) ) {
            try {
                Object rawValue;
                InputStream in = null;
                try {
                    // The true flag asks for a reply, which _invoke then returns as the input
                    // stream read below.
                    final org.omg.CORBA.portable.OutputStream request = this._request( "_get_allKeys", true );
                    in = (InputStream) this._invoke( request );
                    rawValue = in.read_value( ( _DMStorageCatalog_Stub.vectorClass != null ) ? _DMStorageCatalog_Stub.vectorClass : ( _DMStorageCatalog_Stub.vectorClass = loadClass( "java.util.Vector" ) ) );
                } catch ( final ApplicationException e ) {
                    in = (InputStream) e.getInputStream();
                    // An application exception reply starts with the exception's repository id.
                    // This method declares only RemoteException, so any id is reported as
                    // UnexpectedException carrying that id.
                    final String exId = in.read_string();
                    throw new UnexpectedException( exId );
                } catch ( final RemarshalException rx ) {
                    // RemarshalException means the ORB wants the request sent again. Calling the
                    // method anew repeats the whole exchange, including the isLocal test.
                    return this.getAllKeys();
                } finally {
                    // Runs on every outcome. in stays null when no reply stream was obtained.
                    this._releaseReply( in );
                }
                return (Vector) rawValue;
            } catch ( final SystemException ex ) {
                // Turns the CORBA system exception into the matching RemoteException subtype, so
                // callers only ever see RMI exceptions.
                throw Util.mapSystemException( ex );
            }
        }
        // preinvoke names the operation and the type the servant must have. It returns null when a
        // local call cannot be made, and the method then restarts.
        final ServantObject servantObject = this._servant_preinvoke( "_get_allKeys", ( _DMStorageCatalog_Stub.dmStorageCatalogClass != null ) ? _DMStorageCatalog_Stub.dmStorageCatalogClass : ( _DMStorageCatalog_Stub.dmStorageCatalogClass = loadClass( "com.ibm.storage.mdm.dm.coserver.DMStorageCatalog" ) ) );
        if ( servantObject == null ) {
            // The restart re-tests isLocal, so a stub that is no longer co-located takes the
            // remote path on the second pass.
            return this.getAllKeys();
        }
        try {
            final DMStorageCatalog servant = (DMStorageCatalog) servantObject.servant;
            final Vector result = servant.getAllKeys();
            // Copying the returned Vector keeps pass-by-value semantics: changes the caller makes
            // to the result cannot reach the servant's own Vector.
            return (Vector) Util.copyObject( result, this._orb() );
        } catch ( final Throwable error ) {
            // The thrown object is copied for the same reason before wrapException converts it
            // into the exception the client sees.
            final Throwable exCopy = (Throwable) Util.copyObject( error, this._orb() );
            throw Util.wrapException( exCopy );
        } finally {
            // Every successful preinvoke must be paired with postinvoke, so it sits in finally and
            // also runs after a return or a throw.
            this._servant_postinvoke( servantObject );
        }
    }

    /**
     * getAttributesFor is overloaded, so each overload's operation name carries its parameter
     * types. This one's name ends in the mangled form of a single String.
     */
    @Override
    public HashtableResult getAttributesFor( final String className ) throws RemoteException {
        if ( !Util.isLocal( this ) ) {
            try {
                Object rawValue;
                InputStream in = null;
                try {
                    final OutputStream request = (OutputStream) this._request( "getAttributesFor__CORBA_WStringValue", true );
                    // The class name is written as a String value type, which also allows null.
                    request.write_value( className, ( _DMStorageCatalog_Stub.stringClass != null ) ? _DMStorageCatalog_Stub.stringClass : ( _DMStorageCatalog_Stub.stringClass = loadClass( "java.lang.String" ) ) );
                    in = (InputStream) this._invoke( request );
                    rawValue = in.read_value( ( _DMStorageCatalog_Stub.hashtableResultClass != null ) ? _DMStorageCatalog_Stub.hashtableResultClass : ( _DMStorageCatalog_Stub.hashtableResultClass = loadClass( "com.ibm.storage.mdm.dm.coserver.common.HashtableResult" ) ) );
                } catch ( final ApplicationException e ) {
                    in = (InputStream) e.getInputStream();
                    final String exId = in.read_string();
                    throw new UnexpectedException( exId );
                } catch ( final RemarshalException rx ) {
                    // The retry resends the same argument.
                    return this.getAttributesFor( className );
                } finally {
                    this._releaseReply( in );
                }
                return (HashtableResult) rawValue;
            } catch ( final SystemException ex ) {
                throw Util.mapSystemException( ex );
            }
        }
        final ServantObject servantObject = this._servant_preinvoke( "getAttributesFor__CORBA_WStringValue", ( _DMStorageCatalog_Stub.dmStorageCatalogClass != null ) ? _DMStorageCatalog_Stub.dmStorageCatalogClass : ( _DMStorageCatalog_Stub.dmStorageCatalogClass = loadClass( "com.ibm.storage.mdm.dm.coserver.DMStorageCatalog" ) ) );
        if ( servantObject == null ) {
            return this.getAttributesFor( className );
        }
        try {
            final DMStorageCatalog servant = (DMStorageCatalog) servantObject.servant;
            // The String argument goes to the servant without a copy. String is immutable, so the
            // servant cannot alter the caller's value.
            final HashtableResult result = servant.getAttributesFor( className );
            return (HashtableResult) Util.copyObject( result, this._orb() );
        } catch ( final Throwable error ) {
            final Throwable exCopy = (Throwable) Util.copyObject( error, this._orb() );
            throw Util.wrapException( exCopy );
        } finally {
            this._servant_postinvoke( servantObject );
        }
    }

    @Override
    public HashtableResult getAttributesFor( final String[] classNames, final String[] attrNames ) throws RemoteException {
        if ( !Util.isLocal( this ) ) {
            try {
                Object rawValue;
                InputStream in = null;
                try {
                    final OutputStream request = (OutputStream) this._request( "getAttributesFor__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue", true );
                    // The order of the two writes is the order the receiving side reads them:
                    // classNames first, then attrNames.
                    request.write_value( asSerializable( classNames ), ( _DMStorageCatalog_Stub.stringArrayClass != null ) ? _DMStorageCatalog_Stub.stringArrayClass : ( _DMStorageCatalog_Stub.stringArrayClass = loadClass( "[Ljava.lang.String;" ) ) );
                    request.write_value( asSerializable( attrNames ), ( _DMStorageCatalog_Stub.stringArrayClass != null ) ? _DMStorageCatalog_Stub.stringArrayClass : ( _DMStorageCatalog_Stub.stringArrayClass = loadClass( "[Ljava.lang.String;" ) ) );
                    in = (InputStream) this._invoke( request );
                    rawValue = in.read_value( ( _DMStorageCatalog_Stub.hashtableResultClass != null ) ? _DMStorageCatalog_Stub.hashtableResultClass : ( _DMStorageCatalog_Stub.hashtableResultClass = loadClass( "com.ibm.storage.mdm.dm.coserver.common.HashtableResult" ) ) );
                } catch ( final ApplicationException e ) {
                    in = (InputStream) e.getInputStream();
                    final String exId = in.read_string();
                    throw new UnexpectedException( exId );
                } catch ( final RemarshalException rx ) {
                    return this.getAttributesFor( classNames, attrNames );
                } finally {
                    this._releaseReply( in );
                }
                return (HashtableResult) rawValue;
            } catch ( final SystemException ex ) {
                throw Util.mapSystemException( ex );
            }
        }
        final ServantObject servantObject = this._servant_preinvoke( "getAttributesFor__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue", ( _DMStorageCatalog_Stub.dmStorageCatalogClass != null ) ? _DMStorageCatalog_Stub.dmStorageCatalogClass : ( _DMStorageCatalog_Stub.dmStorageCatalogClass = loadClass( "com.ibm.storage.mdm.dm.coserver.DMStorageCatalog" ) ) );
        if ( servantObject == null ) {
            return this.getAttributesFor( classNames, attrNames );
        }
        try {
            // Both arrays are copied before the servant sees them, so the servant cannot change
            // the caller's arrays. The copies come back in the order passed in.
            final Object[] copied = Util.copyObjects( new Object[] { classNames, attrNames }, this._orb() );
            // Index 0 holds the classNames copy and index 1 the attrNames copy.
            final String[] classNamesCopy = (String[])copied[0];
            final String[] attrNamesCopy = (String[])copied[1];
            final DMStorageCatalog servant = (DMStorageCatalog) servantObject.servant;
            final HashtableResult result = servant.getAttributesFor( classNamesCopy, attrNamesCopy );
            // The result is copied on the way out as well, so neither side keeps a reference into
            // the other's objects.
            return (HashtableResult) Util.copyObject( result, this._orb() );
        } catch ( final Throwable error ) {
            final Throwable exCopy = (Throwable) Util.copyObject( error, this._orb() );
            throw Util.wrapException( exCopy );
        } finally {
            this._servant_postinvoke( servantObject );
        }
    }

    /**
     * This method is not overloaded, so its operation name is the plain method name.
     */
    @Override
    public StringArrayResult getAttributesForClass( final String className ) throws RemoteException {
        if ( !Util.isLocal( this ) ) {
            try {
                Object rawValue;
                InputStream in = null;
                try {
                    final OutputStream request = (OutputStream) this._request( "getAttributesForClass", true );
                    request.write_value( className, ( _DMStorageCatalog_Stub.stringClass != null ) ? _DMStorageCatalog_Stub.stringClass : ( _DMStorageCatalog_Stub.stringClass = loadClass( "java.lang.String" ) ) );
                    in = (InputStream) this._invoke( request );
                    // The reply is unmarshalled as a StringArrayResult value.
                    rawValue = in.read_value( ( _DMStorageCatalog_Stub.stringArrayResultClass != null ) ? _DMStorageCatalog_Stub.stringArrayResultClass : ( _DMStorageCatalog_Stub.stringArrayResultClass = loadClass( "com.ibm.storage.mdm.dm.coserver.common.StringArrayResult" ) ) );
                } catch ( final ApplicationException e ) {
                    in = (InputStream) e.getInputStream();
                    final String exId = in.read_string();
                    throw new UnexpectedException( exId );
                } catch ( final RemarshalException rx ) {
                    return this.getAttributesForClass( className );
                } finally {
                    this._releaseReply( in );
                }
                return (StringArrayResult) rawValue;
            } catch ( final SystemException ex ) {
                throw Util.mapSystemException( ex );
            }
        }
        final ServantObject servantObject = this._servant_preinvoke( "getAttributesForClass", ( _DMStorageCatalog_Stub.dmStorageCatalogClass != null ) ? _DMStorageCatalog_Stub.dmStorageCatalogClass : ( _DMStorageCatalog_Stub.dmStorageCatalogClass = loadClass( "com.ibm.storage.mdm.dm.coserver.DMStorageCatalog" ) ) );
        if ( servantObject == null ) {
            return this.getAttributesForClass( className );
        }
        try {
            final DMStorageCatalog servant = (DMStorageCatalog) servantObject.servant;
            final StringArrayResult result = servant.getAttributesForClass( className );
            return (StringArrayResult) Util.copyObject( result, this._orb() );
        } catch ( final Throwable error ) {
            final Throwable exCopy = (Throwable) Util.copyObject( error, this._orb() );
            throw Util.wrapException( exCopy );
        } finally {
            this._servant_postinvoke( servantObject );
        }
    }

    /**
     * getEJBHome is inherited from EJBObject and uses the attribute-getter name _get_EJBHome.
     */
    @Override
    public EJBHome getEJBHome() throws RemoteException {
        if ( !Util.isLocal( this ) ) {
            try {
                Object rawValue;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    final org.omg.CORBA.portable.OutputStream request = this._request( "_get_EJBHome", true );
                    in = this._invoke( request );
                    // read_Object with the EJBHome class reads an object reference typed as
                    // EJBHome, not a value copy of the home.
                    rawValue = in.read_Object( ( _DMStorageCatalog_Stub.ejbHomeClass != null ) ? _DMStorageCatalog_Stub.ejbHomeClass : ( _DMStorageCatalog_Stub.ejbHomeClass = loadClass( "javax.ejb.EJBHome" ) ) );
                } catch ( final ApplicationException e ) {
                    in = e.getInputStream();
                    final String exId = in.read_string();
                    throw new UnexpectedException( exId );
                } catch ( final RemarshalException rx ) {
                    return this.getEJBHome();
                } finally {
                    this._releaseReply( in );
                }
                return (EJBHome) rawValue;
            } catch ( final SystemException ex ) {
                throw Util.mapSystemException( ex );
            }
        }
        // Inherited operations check the servant against EJBObject rather than the catalog
        // interface, since those methods are declared there.
        final ServantObject servantObject = this._servant_preinvoke( "_get_EJBHome", ( _DMStorageCatalog_Stub.ejbObjectClass != null ) ? _DMStorageCatalog_Stub.ejbObjectClass : ( _DMStorageCatalog_Stub.ejbObjectClass = loadClass( "javax.ejb.EJBObject" ) ) );
        if ( servantObject == null ) {
            return this.getEJBHome();
        }
        try {
            final EJBObject servant = (EJBObject) servantObject.servant;
            final EJBHome result = servant.getEJBHome();
            // For a remote reference such as the home, copyObject connects the reference to this
            // stub's ORB instead of serializing state.
            return (EJBHome) Util.copyObject( result, this._orb() );
        } catch ( final Throwable error ) {
            final Throwable exCopy = (Throwable) Util.copyObject( error, this._orb() );
            throw Util.wrapException( exCopy );
        } finally {
            this._servant_postinvoke( servantObject );
        }
    }

    /**
     * Handle travels as an abstract interface, so the reply may hold either an object reference or
     * a serialized value.
     */
    @Override
    public Handle getHandle() throws RemoteException {
        if ( !Util.isLocal( this ) ) {
            try {
                Object rawValue;
                InputStream in = null;
                try {
                    final org.omg.CORBA.portable.OutputStream request = this._request( "_get_handle", true );
                    in = (InputStream) this._invoke( request );
                    // read_abstract_interface checks which of the two forms was sent and reads
                    // that form as a Handle.
                    rawValue = in.read_abstract_interface( ( _DMStorageCatalog_Stub.handleClass != null ) ? _DMStorageCatalog_Stub.handleClass : ( _DMStorageCatalog_Stub.handleClass = loadClass( "javax.ejb.Handle" ) ) );
                } catch ( final ApplicationException e ) {
                    in = (InputStream) e.getInputStream();
                    final String exId = in.read_string();
                    throw new UnexpectedException( exId );
                } catch ( final RemarshalException rx ) {
                    return this.getHandle();
                } finally {
                    this._releaseReply( in );
                }
                return (Handle) rawValue;
            } catch ( final SystemException ex ) {
                throw Util.mapSystemException( ex );
            }
        }
        final ServantObject servantObject = this._servant_preinvoke( "_get_handle", ( _DMStorageCatalog_Stub.ejbObjectClass != null ) ? _DMStorageCatalog_Stub.ejbObjectClass : ( _DMStorageCatalog_Stub.ejbObjectClass = loadClass( "javax.ejb.EJBObject" ) ) );
        if ( servantObject == null ) {
            return this.getHandle();
        }
        try {
            final EJBObject servant = (EJBObject) servantObject.servant;
            final Handle result = servant.getHandle();
            return (Handle) Util.copyObject( result, this._orb() );
        } catch ( final Throwable error ) {
            final Throwable exCopy = (Throwable) Util.copyObject( error, this._orb() );
            throw Util.wrapException( exCopy );
        } finally {
            this._servant_postinvoke( servantObject );
        }
    }

    /**
     * The primary key is declared as Object, so it travels as a CORBA any.
     */
    @Override
    public Object getPrimaryKey() throws RemoteException {
        if ( !Util.isLocal( this ) ) {
            try {
                Object rawValue;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    final org.omg.CORBA.portable.OutputStream request = this._request( "_get_primaryKey", true );
                    in = this._invoke( request );
                    // readAny unmarshals whatever type the sender placed in the any, so the
                    // result's runtime class depends on the bean.
                    rawValue = Util.readAny( in );
                } catch ( final ApplicationException e ) {
                    in = e.getInputStream();
                    final String exId = in.read_string();
                    throw new UnexpectedException( exId );
                } catch ( final RemarshalException rx ) {
                    return this.getPrimaryKey();
                } finally {
                    this._releaseReply( in );
                }
                return rawValue;
            } catch ( final SystemException ex ) {
                throw Util.mapSystemException( ex );
            }
        }
        final ServantObject servantObject = this._servant_preinvoke( "_get_primaryKey", ( _DMStorageCatalog_Stub.ejbObjectClass != null ) ? _DMStorageCatalog_Stub.ejbObjectClass : ( _DMStorageCatalog_Stub.ejbObjectClass = loadClass( "javax.ejb.EJBObject" ) ) );
        if ( servantObject == null ) {
            return this.getPrimaryKey();
        }
        try {
            final EJBObject servant = (EJBObject) servantObject.servant;
            final Object result = servant.getPrimaryKey();
            // The key is copied so the caller cannot mutate the servant's own key object.
            return Util.copyObject( result, this._orb() );
        } catch ( final Throwable error ) {
            final Throwable exCopy = (Throwable) Util.copyObject( error, this._orb() );
            throw Util.wrapException( exCopy );
        } finally {
            this._servant_postinvoke( servantObject );
        }
    }

    /**
     * The argument is another EJB reference and is written as an object reference, not as a
     * serialized value.
     */
    @Override
    public boolean isIdentical( final EJBObject object ) throws RemoteException {
        if ( !Util.isLocal( this ) ) {
            try {
                Object rawValue;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    final org.omg.CORBA.portable.OutputStream request = this._request( "isIdentical", true );
                    Util.writeRemoteObject( request, object );
                    in = this._invoke( request );
                    // The boolean is boxed into rawValue and unboxed again by the cast at the
                    // return.
                    rawValue = in.read_boolean();
                } catch ( final ApplicationException e ) {
                    in = e.getInputStream();
                    final String exId = in.read_string();
                    throw new UnexpectedException( exId );
                } catch ( final RemarshalException rx ) {
                    return this.isIdentical( object );
                } finally {
                    this._releaseReply( in );
                }
                return (boolean) rawValue;
            } catch ( final SystemException ex ) {
                throw Util.mapSystemException( ex );
            }
        }
        final ServantObject servantObject = this._servant_preinvoke( "isIdentical", ( _DMStorageCatalog_Stub.ejbObjectClass != null ) ? _DMStorageCatalog_Stub.ejbObjectClass : ( _DMStorageCatalog_Stub.ejbObjectClass = loadClass( "javax.ejb.EJBObject" ) ) );
        if ( servantObject == null ) {
            return this.isIdentical( object );
        }
        try {
            // The argument is copied or connected through the ORB before the servant compares
            // against it, matching what a remote call would deliver.
            final EJBObject objectCopy = (EJBObject) Util.copyObject( object, this._orb() );
            final EJBObject servant = (EJBObject) servantObject.servant;
            return servant.isIdentical( objectCopy );
        } catch ( final Throwable error ) {
            final Throwable exCopy = (Throwable) Util.copyObject( error, this._orb() );
            throw Util.wrapException( exCopy );
        } finally {
            this._servant_postinvoke( servantObject );
        }
    }

    /**
     * remove is the only operation here with a declared application exception, RemoveException, so
     * only its error handling checks the exception id.
     */
    @Override
    public void remove() throws RemoteException, RemoveException {
        if ( !Util.isLocal( this ) ) {
            try {
                InputStream in = null;
                try {
                    final org.omg.CORBA.portable.OutputStream request = this._request( "remove", true );
                    // The reply carries no value, so the stream returned by _invoke is not kept.
                    // The finally below then releases null on success.
                    this._invoke( request );
                } catch ( final ApplicationException e ) {
                    in = (InputStream) e.getInputStream();
                    final String exId = in.read_string();
                    // This is the repository id under which RemoveException travels. On a match
                    // the exception body is read as a RemoveException value and rethrown as
                    // itself. Any other id falls through to UnexpectedException.
                    if ( exId.equals( "IDL:javax/ejb/RemoveEx:1.0" ) ) {
                        throw (RemoveException) in.read_value( ( _DMStorageCatalog_Stub.removeExceptionClass != null ) ? _DMStorageCatalog_Stub.removeExceptionClass : ( _DMStorageCatalog_Stub.removeExceptionClass = loadClass( "javax.ejb.RemoveException" ) ) );
                    }
                    throw new UnexpectedException( exId );
                } catch ( final RemarshalException rx ) {
                    // Because the method is void, the retry is followed by an explicit return, so
                    // control never reaches the code after the catch.
                    this.remove();
                    return;
                } finally {
                    this._releaseReply( in );
                }
                // A successful remote call ends here and never reaches the local path below.
                return;
            } catch ( final SystemException ex ) {
                throw Util.mapSystemException( ex );
            }
        }
        final ServantObject servantObject = this._servant_preinvoke( "remove", ( _DMStorageCatalog_Stub.ejbObjectClass != null ) ? _DMStorageCatalog_Stub.ejbObjectClass : ( _DMStorageCatalog_Stub.ejbObjectClass = loadClass( "javax.ejb.EJBObject" ) ) );
        if ( servantObject == null ) {
            // The restart repeats the isLocal test, and the return stops this pass from reaching
            // the servant code below.
            this.remove();
            return;
        }
        try {
            final EJBObject servant = (EJBObject) servantObject.servant;
            servant.remove();
        } catch ( final Throwable error ) {
            final Throwable exCopy = (Throwable) Util.copyObject( error, this._orb() );
            // RemoveException is declared by this method, so its copy is thrown as is. Every other
            // throwable goes through wrapException like the other methods.
            if ( exCopy instanceof RemoveException ) {
                throw (RemoveException)exCopy;
            }
            throw Util.wrapException( exCopy );
        } finally {
            this._servant_postinvoke( servantObject );
        }
    }
}
