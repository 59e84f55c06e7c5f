/*
 * Forwards each DevCredService call, for creating, deleting, listing, fetching, modifying and
 * validating credential records, either straight to a servant in the same process or across an
 * RMI-IIOP connection. Every method first asks Util.isLocal. The local path borrows the servant
 * with _servant_preinvoke, copies DevCredData, Collection and array values and any thrown
 * exception through the ORB, and gives the servant back with _servant_postinvoke. The remote path
 * writes the arguments into a request, invokes it, and reads back either a value or a user
 * exception picked by its repository id, retrying on RemarshalException. Class objects needed for
 * marshalling are looked up by classForName and cached in static fields.
 */
package com.ibm.storage.mdm.pm.client;

import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Client-side proxy for one remote or colocated DevCredService object; the connection is held by
 * the delegate inherited from Stub, so the class declares no instance fields of its own.
 */
public class _DevCredService_Stub extends Stub implements DevCredService, Remote
{
    /**
     * Single repository id naming the DevCredService interface; _ids hands it to the ORB so it can
     * tell which remote type this stub represents.
     */
    private static final String[] _type_ids =
    { "RMI:com.ibm.storage.mdm.pm.client.DevCredService:0000000000000000" };

    /**
     * Returns the shared static array itself rather than a copy, so callers must not modify it.
     */
    public String[] _ids()
    {
	return _type_ids;
    }

    /**
     * Arrays always implement Serializable, so this cast cannot fail; it lets validateCredentials
     * pass a String[] to the write_value(Serializable, Class) overload.
     */
    private Serializable castArray(Object array)
    {
	return (Serializable) array;
    }
    /**
     * Lazily filled Class caches: each stays null until a method first needs it, and the ternary
     * at each use site looks the class up by name and stores it. Concurrent first calls may both
     * do the lookup, which only repeats the same work.
     */
    static Class devCredDataClass;
    static Class createExceptionClass;
    static Class ioExceptionClass;
    static Class devCredServiceClass;
    static Class finderExceptionClass;
    static Class stringClass;
    static Class removeExceptionClass;
    static Class collectionClass;
    static Class stringArrayClass;
    static Class devCredDataArrayClass;
    static Class invalidParameterExceptionClass;

    /**
     * Resolves a class by its binary name, including array forms such as [Ljava.lang.String;, and
     * turns the checked ClassNotFoundException into NoClassDefFoundError so the lookups inside
     * expressions need no try blocks.
     */
    static Class classForName(String name)
    {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Sends one DevCredData record to be created. The declared CreateException and IOException
     * reach the caller unchanged in both paths, and anything else arrives as a RemoteException or
     * an unchecked error.
     */
    public void createCredentials(DevCredData in0) throws RemoteException, CreateException, IOException
    {
        // True when the target servant lives in this ORB's process, which lets the call skip
        // marshalling.
        if (Util.isLocal(this)) {
            DevCredData copy0;
            Throwable copy2;
            // Asks the ORB for the servant, naming the operation and the expected interface; a
            // non-null result must be paired with _servant_postinvoke, which the finally block
            // below does.
            ServantObject so = this._servant_preinvoke("createCredentials",(devCredServiceClass==null?devCredServiceClass=classForName("com.ibm.storage.mdm.pm.client.DevCredService"):devCredServiceClass));
            // A null result means the servant cannot be used locally this time, so the call starts
            // over and passes the isLocal test again.
            if (so == null) {
                createCredentials(in0);
                return;
            }
            try {
                // Copies the argument before the servant sees it, so changes the servant makes to
                // the record do not show up in the caller's object, matching pass-by-value over
                // the wire.
                copy0 = (DevCredData) Util.copyObject(in0, this._orb());
                ((DevCredService)so.servant).createCredentials(copy0);
            }
            catch (Throwable exception) {
                // The exception is copied too, then sorted: the declared types are rethrown as
                // they are, and anything else goes to Util.wrapException, which yields a
                // RemoteException for checked exceptions.
                copy2 = (Throwable) Util.copyObject(exception, this._orb());
                if (copy2 instanceof CreateException)
                throw (CreateException) copy2;
                if (copy2 instanceof IOException)
                throw (IOException) copy2;
                else throw Util.wrapException(copy2);
            }
            finally {
                // Runs on every exit, including the rethrows above, to release the servant
                // obtained by _servant_preinvoke.
                this._servant_postinvoke(so);
            }
        } else {
            try {
                // Stays null for this void call unless a user exception supplies a reply stream,
                // so _releaseReply in the finally block may receive null.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // Passing true asks for a response, so _invoke waits for the server's reply or
                    // exception.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("createCredentials",true);
                    out.write_value
                    (in0,(devCredDataClass==null?devCredDataClass=classForName("com.ibm.storage.mdm.pm.data.DevCredData"):devCredDataClass));
                    // The reply carries no value, so its stream is not kept.
                    this._invoke(out);
                } catch(ApplicationException exception) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) exception.getInputStream();
                    // A user exception's reply begins with its repository id string, which picks
                    // the class used to read the exception value that follows.
                    String id = in.read_string();
                    if (id.equals("IDL:javax/ejb/CreateEx:1.0"))
                    throw (CreateException)in.read_value(createExceptionClass==null?createExceptionClass=classForName("javax.ejb.CreateException"):createExceptionClass);
                    else if (id.equals("IDL:java/io/IOEx:1.0")) 
                    throw (IOException)in.read_value(ioExceptionClass==null?ioExceptionClass=classForName("java.io.IOException"):ioExceptionClass);
                    // An id matching none of the declared exceptions is reported as
                    // UnexpectedException, a RemoteException subclass, with that id as its
                    // message.
                    throw new UnexpectedException(id);
                } catch(RemarshalException exception) {
                    // The ORB asked for the request to be sent again, so the whole call is
                    // repeated from the start with the same argument.
                    createCredentials(in0);
                } finally {
                    this._releaseReply(in);
                } // end try/catch/finally
            } catch(SystemException ex) {
                // CORBA system exceptions, from either the invoke or the reading of the reply, are
                // translated into their java.rmi counterparts such as RemoteException.
                throw Util.mapSystemException(ex);
            }
        } // end if/else
    } // createCredentials

    /**
     * Removes the record named by the given string; FinderException, RemoveException and
     * IOException pass through to the caller, all other failures are wrapped.
     */
    public void deleteCredentials(String in0) throws RemoteException, FinderException, RemoveException, IOException
    {
        if (Util.isLocal(this)) {
            ServantObject so = this._servant_preinvoke("deleteCredentials",(devCredServiceClass==null?devCredServiceClass=classForName("com.ibm.storage.mdm.pm.client.DevCredService"):devCredServiceClass));
            if (so == null) {
                deleteCredentials(in0);
                return;
            }
            // The String argument goes to the servant without a copy, unlike the DevCredData
            // arguments elsewhere, because strings cannot be changed.
            try {
                ((DevCredService)so.servant).deleteCredentials(in0);
            }
            catch (Throwable exception) {
                // Declared types are tested in declaration order; the first instanceof match is
                // rethrown and anything left over is wrapped.
                Throwable copy1 = (Throwable) Util.copyObject(exception, this._orb());
                if (copy1 instanceof FinderException)
                throw (FinderException) copy1;
                if (copy1 instanceof RemoveException)
                throw (RemoveException) copy1;
                if (copy1 instanceof IOException)
                throw (IOException) copy1;
                else throw Util.wrapException(copy1);
            }
            finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("deleteCredentials",true);
                    out.write_value
                    (in0,(stringClass==null?stringClass=classForName("java.lang.String"):stringClass));
                    this._invoke(out);
                } catch(ApplicationException exception) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) exception.getInputStream();
                    String id = in.read_string();
                    if (id.equals("IDL:javax/ejb/FinderEx:1.0"))
                    throw (FinderException)in.read_value(finderExceptionClass==null?finderExceptionClass=classForName("javax.ejb.FinderException"):finderExceptionClass);
                    else if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw (RemoveException)in.read_value(removeExceptionClass==null?removeExceptionClass=classForName("javax.ejb.RemoveException"):removeExceptionClass);
                    else if (id.equals("IDL:java/io/IOEx:1.0"))
                    throw (IOException)in.read_value(ioExceptionClass==null?ioExceptionClass=classForName("java.io.IOException"):ioExceptionClass);
                    throw new UnexpectedException(id);
                } catch(RemarshalException exception) {
                    deleteCredentials(in0);
                } finally {
                    this._releaseReply(in);
                } // end try/catch/finally
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } // end if/else
    } // deleteCredentials

    /**
     * Fetches every credential record as one Collection; the call sends no arguments, so the
     * request goes straight to _invoke.
     */
    public Collection getAllCredentials() throws RemoteException, FinderException, IOException
    {
        if (Util.isLocal(this)) {
            Collection copy0;
            Throwable copy2;
            ServantObject so = this._servant_preinvoke("getAllCredentials",(devCredServiceClass==null?devCredServiceClass=classForName("com.ibm.storage.mdm.pm.client.DevCredService"):devCredServiceClass));
            if (so == null) {
                return getAllCredentials();
            }
            try {
                // The servant's Collection is copied before it is returned, so the caller gets its
                // own collection rather than the servant's.
                copy0 = (Collection) Util.copyObject(((DevCredService)so.servant).getAllCredentials(), this._orb());
                return copy0;
            }
            catch (Throwable exception) {
                copy2 = (Throwable) Util.copyObject(exception, this._orb());
                if (copy2 instanceof FinderException)
                throw (FinderException) copy2;
                if (copy2 instanceof IOException)
                throw (IOException) copy2;
                else throw Util.wrapException(copy2);
            }
            finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(this._request("getAllCredentials",true));
                    // The reply is read as a value of declared type Collection; the concrete class
                    // arrives encoded with the value.
                    Collection _result = (Collection) in.read_value
                    ((collectionClass==null?collectionClass=classForName("java.util.Collection"):collectionClass));
                    return _result;
                } catch(ApplicationException exception) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) exception.getInputStream();
                    String id = in.read_string();
                    if (id.equals("IDL:javax/ejb/FinderEx:1.0"))
                    throw (FinderException)in.read_value(finderExceptionClass==null?finderExceptionClass=classForName("javax.ejb.FinderException"):finderExceptionClass);
                    else if (id.equals("IDL:java/io/IOEx:1.0"))
                    throw (IOException)in.read_value(ioExceptionClass==null?ioExceptionClass=classForName("java.io.IOException"):ioExceptionClass);
                    throw new UnexpectedException(id);
                } catch(RemarshalException exception) {
                    // On remarshal, the retried call's result is returned directly.
                    return getAllCredentials();
                } finally {
                    this._releaseReply(in);
                } // end try/catch/finally
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } // end if/else
    } // getAllCredentials

    /**
     * Looks up one record by the given string, returning a copy in the local path and an
     * unmarshalled value in the remote one.
     */
    public DevCredData getCredentials(String in0) throws RemoteException, FinderException, IOException
    {
        if (Util.isLocal(this)) {
            DevCredData copy0;
            Throwable copy2;
            ServantObject so = this._servant_preinvoke("getCredentials",(devCredServiceClass==null?devCredServiceClass=classForName("com.ibm.storage.mdm.pm.client.DevCredService"):devCredServiceClass));
            if (so == null) {
                return getCredentials(in0);
            }
            try {
                // Only the result needs copying here; the string argument is handed to the servant
                // as is.
                copy0 = (DevCredData) Util.copyObject(((DevCredService)so.servant).getCredentials(in0), this._orb());
                return copy0;
            }
            catch (Throwable exception) {
                copy2 = (Throwable) Util.copyObject(exception, this._orb());
                if (copy2 instanceof FinderException)
                throw (FinderException) copy2;
                if (copy2 instanceof IOException)
                throw (IOException) copy2;
                else throw Util.wrapException(copy2);
            }
            finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("getCredentials",true);
                    out.write_value
                    (in0,(stringClass==null?stringClass=classForName("java.lang.String"):stringClass));
                    in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(out);
                    // Reads the returned record as a DevCredData value; the finally block still
                    // releases the reply stream after this successful return.
                    DevCredData _result = (DevCredData) in.read_value
                    ((devCredDataClass==null?devCredDataClass=classForName("com.ibm.storage.mdm.pm.data.DevCredData"):devCredDataClass));
                    return _result;
                } catch(ApplicationException exception) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) exception.getInputStream();
                    String id = in.read_string();
                    if (id.equals("IDL:javax/ejb/FinderEx:1.0"))
                    throw (FinderException)in.read_value(finderExceptionClass==null?finderExceptionClass=classForName("javax.ejb.FinderException"):finderExceptionClass);
                    else if (id.equals("IDL:java/io/IOEx:1.0"))
                    throw (IOException)in.read_value(ioExceptionClass==null?ioExceptionClass=classForName("java.io.IOException"):ioExceptionClass);
                    throw new UnexpectedException(id);
                } catch(RemarshalException exception) {
                    return getCredentials(in0);
                } finally {
                    this._releaseReply(in);
                } // end try/catch/finally
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } // end if/else
    } // getCredentials

    /**
     * Replaces a record with the one given; the flow matches createCredentials except that
     * FinderException takes the place of CreateException.
     */
    public void modifyCredentials(DevCredData in0) throws RemoteException, FinderException, IOException
    {
        if (Util.isLocal(this)) {
            DevCredData copy0;
            Throwable copy2;
            ServantObject so = this._servant_preinvoke("modifyCredentials",(devCredServiceClass==null?devCredServiceClass=classForName("com.ibm.storage.mdm.pm.client.DevCredService"):devCredServiceClass));
            if (so == null) {
                modifyCredentials(in0);
                return;
            }
            try {
                // Copying first means the servant works on its own record, so the caller's object
                // stays as it was whatever the servant changes.
                copy0 = (DevCredData) Util.copyObject(in0, this._orb());
                ((DevCredService)so.servant).modifyCredentials(copy0);
            }
            catch (Throwable exception) {
                copy2 = (Throwable) Util.copyObject(exception, this._orb());
                if (copy2 instanceof FinderException)
                throw (FinderException) copy2;
                if (copy2 instanceof IOException)
                throw (IOException) copy2;
                else throw Util.wrapException(copy2);
            }
            finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("modifyCredentials",true);
                    out.write_value
                    (in0,(devCredDataClass==null?devCredDataClass=classForName("com.ibm.storage.mdm.pm.data.DevCredData"):devCredDataClass));
                    this._invoke(out);
                } catch(ApplicationException exception) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) exception.getInputStream();
                    String id = in.read_string();
                    if (id.equals("IDL:javax/ejb/FinderEx:1.0"))
                    throw (FinderException)in.read_value(finderExceptionClass==null?finderExceptionClass=classForName("javax.ejb.FinderException"):finderExceptionClass);
                    else if (id.equals("IDL:java/io/IOEx:1.0"))
                    throw (IOException)in.read_value(ioExceptionClass==null?ioExceptionClass=classForName("java.io.IOException"):ioExceptionClass);
                    throw new UnexpectedException(id);
                } catch(RemarshalException exception) {
                    modifyCredentials(in0);
                } finally {
                    this._releaseReply(in);
                } // end try/catch/finally
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } // end if/else
    } // modifyCredentials

    /**
     * Sends an array of strings and returns DevCredData records; it is the only method that also
     * declares InvalidParameterException, tested before FinderException and IOException in both
     * paths.
     */
    public DevCredData[] validateCredentials(String[] in0) throws InvalidParameterException, RemoteException, FinderException, IOException
    {
        if (Util.isLocal(this)) {
            String[] copy0;
            DevCredData[] copy2;
            Throwable copy3;
            ServantObject so = this._servant_preinvoke("validateCredentials",(devCredServiceClass==null?devCredServiceClass=classForName("com.ibm.storage.mdm.pm.client.DevCredService"):devCredServiceClass));
            if (so == null) {
                return validateCredentials(in0);
            }
            try {
                // Both the array going in and the array coming back are copied, so neither side
                // can alter the other's elements.
                copy0 = (String[]) Util.copyObject(in0, this._orb());
                copy2 = (DevCredData[]) Util.copyObject(((DevCredService)so.servant).validateCredentials(copy0), this._orb());
                return copy2;
            }
            catch (Throwable exception) {
                copy3 = (Throwable) Util.copyObject(exception, this._orb());
                if (copy3 instanceof InvalidParameterException)
                throw (InvalidParameterException) copy3;
                if (copy3 instanceof FinderException)
                throw (FinderException) copy3;
                if (copy3 instanceof IOException)
                throw (IOException) copy3;
                else throw Util.wrapException(copy3);
            }
            finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("validateCredentials",true);
                    // castArray makes the String[] a Serializable for write_value, and the array
                    // class is resolved from its binary name so the value is written as a String
                    // array.
                    out.write_value
                    (castArray(in0),(stringArrayClass==null?stringArrayClass=classForName("[Ljava.lang.String;"):stringArrayClass));
                    in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(out);
                    DevCredData[] _result = (DevCredData[]) in.read_value
                    ((devCredDataArrayClass==null?devCredDataArrayClass=classForName("[Lcom.ibm.storage.mdm.pm.data.DevCredData;"):devCredDataArrayClass));
                    return _result;
                } catch(ApplicationException exception) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) exception.getInputStream();
                    String id = in.read_string();
                    // This test starts a plain if rather than else if, but since a match throws,
                    // the chain still picks at most one exception.
                    if (id.equals("IDL:com/ibm/storage/mdm/pm/data/InvalidParameterEx:1.0"))
                    throw (InvalidParameterException)in.read_value(invalidParameterExceptionClass==null?invalidParameterExceptionClass=classForName("com.ibm.storage.mdm.pm.data.InvalidParameterException"):invalidParameterExceptionClass);
                    if (id.equals("IDL:javax/ejb/FinderEx:1.0"))
                    throw (FinderException)in.read_value(finderExceptionClass==null?finderExceptionClass=classForName("javax.ejb.FinderException"):finderExceptionClass);
                    else if (id.equals("IDL:java/io/IOEx:1.0"))
                    throw (IOException)in.read_value(ioExceptionClass==null?ioExceptionClass=classForName("java.io.IOException"):ioExceptionClass);
                    throw new UnexpectedException(id);
                } catch(RemarshalException exception) {
                    // A remarshal repeats the call with the original array and returns whatever
                    // that attempt yields.
                    return validateCredentials(in0);
                } finally {
                    this._releaseReply(in);
                } // end try/catch/finally
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } // end if/else
    } // validateCredentials
}
