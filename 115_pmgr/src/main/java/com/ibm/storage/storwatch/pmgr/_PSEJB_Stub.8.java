package com.ibm.storage.storwatch.pmgr;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.ejb.EJBObject;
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
 * Client stub for PSEJB. Each call goes either through the ORB or straight to a servant in the
 * same process, and copies values either way so the caller sees pass-by-value semantics.
 */
public class _PSEJB_Stub extends Stub
    implements PSEJB
{

    /**
     * Class objects are looked up by name on first use and cached in these fields. They stay null
     * until the first call that needs them.
     */
    static Class class$javax$ejb$EJBObject;
    static Class array$Ljava$lang$String;
    static Class class$com$ibm$storage$storwatch$pmgr$PMException;
    static Class class$com$ibm$storage$storwatch$pmgr$PSEJB;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean;

    public Object getPrimaryKey()
        throws RemoteException
    {
        try
        {
            boolean local = Util.isLocal(this);
            if (!local)
            {
                // Remote call through the ORB
                try
                {
                    org.omg.CORBA.portable.InputStream inputstream = null;
                    try
                    {
                        // The second argument true means a reply is expected. The primary key
                        // comes back as a CORBA any.
                        inputstream = ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("_get_primaryKey", true));
                        Object primaryKey = Util.readAny(inputstream);
                        return primaryKey;
                    }
                    catch(ApplicationException applicationexception)
                    {
                        // An application exception reply starts with the repository id of the
                        // exception. getPrimaryKey declares no application exceptions, so any id
                        // becomes an UnexpectedException.
                        inputstream = applicationexception.getInputStream();
                        String s = inputstream.read_string();
                        throw new UnexpectedException(s);
                    }
                    catch(RemarshalException remarshal)
                    {
                        // Remarshal asks for the whole request to be sent again. The call repeats
                        // by recursion, and the shown code puts no bound on the number of retries.
                        return getPrimaryKey();
                    }
                    finally
                    {
                        ((ObjectImpl) this)._releaseReply(inputstream);
                    }
                }
                catch(SystemException systemexception)
                {
                    // Turns a CORBA system exception into the matching RemoteException subtype.
                    throw Util.mapSystemException(systemexception);
                }
            }
            // Co-located servant
            ServantObject servantobject = ((ObjectImpl) this)._servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = _PSEJB_Stub.class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
            // A null servant means it cannot be used locally right now. The recursive call checks
            // isLocal again and may go remote instead.
            if(servantobject == null)
                return getPrimaryKey();
            try
            {
                // The result is copied so the caller cannot change state still held by the
                // servant.
                Object primaryKeyCopy = Util.copyObject(((EJBObject)servantobject.servant).getPrimaryKey(), ((ObjectImpl) this)._orb());
                return primaryKeyCopy;
            }
            catch(Throwable throwable)
            {
                // The exception is copied for the same reason, then wrapped into a
                // RemoteException.
                throw Util.wrapException((Throwable)Util.copyObject(throwable, ((ObjectImpl) this)._orb()));
            }
            finally
            {
                ((ObjectImpl) this)._servant_postinvoke(servantobject);
            }
        }
        catch(Throwable undeclared)
        {
            throw rethrow$(undeclared);
        }
    }

    public PMThresholdInfoBean[] getThresholdSummary(String strings[], String s)
        throws RemoteException, PMException
    {
        try
        {
            boolean local = Util.isLocal(this);
            if (!local)
            {
                // Remote call through the ORB
                try
                {
                    InputStream inputstream = null;
                    try
                    {
                        OutputStream outputstream = (OutputStream)((ObjectImpl) this)._request("getThresholdSummary", true);
                        // Arguments are written in declared order, and the reply is read only
                        // after both are on the stream.
                        outputstream.write_value(cast_array(strings), array$Ljava$lang$String == null ? (array$Ljava$lang$String = _PSEJB_Stub.class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        outputstream.write_value(s, class$java$lang$String == null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                        inputstream = (InputStream)((ObjectImpl) this)._invoke(outputstream);
                        PMThresholdInfoBean beans[] = (PMThresholdInfoBean[])inputstream.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean == null ? (array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean = _PSEJB_Stub.class$("[Lcom.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;")) : array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean);
                        return beans;
                    }
                    catch(ApplicationException applicationexception)
                    {
                        inputstream = (InputStream)applicationexception.getInputStream();
                        String s1 = inputstream.read_string();
                        // Only a reply tagged with this id is read back as a PMException. Any
                        // other id becomes an UnexpectedException.
                        if(s1.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
                            throw (PMException)inputstream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException == null ? (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")) : class$com$ibm$storage$storwatch$pmgr$PMException);
                        else
                            throw new UnexpectedException(s1);
                    }
                    catch(RemarshalException remarshal)
                    {
                        // Retries with the original arguments. Nothing from the failed attempt is
                        // reused.
                        return getThresholdSummary(strings, s);
                    }
                    finally
                    {
                        ((ObjectImpl) this)._releaseReply(inputstream);
                    }
                }
                catch(SystemException systemexception)
                {
                    throw Util.mapSystemException(systemexception);
                }
            }
            // Co-located servant
            ServantObject servantobject = ((ObjectImpl) this)._servant_preinvoke("getThresholdSummary", class$com$ibm$storage$storwatch$pmgr$PSEJB == null ? (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")) : class$com$ibm$storage$storwatch$pmgr$PSEJB);
            if(servantobject == null)
                return getThresholdSummary(strings, s);
            try
            {
                // Both arguments are copied in one call, so an object reachable from both stays
                // one shared object in the copies.
                Object copies[] = Util.copyObjects(new Object[] {
                    strings, s
                }, ((ObjectImpl) this)._orb());
                String stringsCopy[] = (String[])copies[0];
                String sCopy = (String)copies[1];
                // The servant sees only the copies, and its result is copied again before it is
                // returned.
                PMThresholdInfoBean beansCopy[] = (PMThresholdInfoBean[])Util.copyObject(((PSEJB)servantobject.servant).getThresholdSummary(stringsCopy, sCopy), ((ObjectImpl) this)._orb());
                return beansCopy;
            }
            catch(Throwable throwable)
            {
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, ((ObjectImpl) this)._orb());
                // PMException is declared by this method, so it is rethrown unwrapped. Anything
                // else becomes a RemoteException.
                if(throwable1 instanceof PMException)
                    throw (PMException)throwable1;
                else
                    throw Util.wrapException(throwable1);
            }
            finally
            {
                ((ObjectImpl) this)._servant_postinvoke(servantobject);
            }
        }
        catch(Throwable undeclared)
        {
            throw rethrow$(undeclared);
        }
    }

    public boolean isIdentical(EJBObject ejbobject)
        throws RemoteException
    {
        try
        {
            boolean local = Util.isLocal(this);
            if (!local)
            {
                // Remote call through the ORB
                try
                {
                    org.omg.CORBA.portable.InputStream inputstream = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream outputstream = ((ObjectImpl) this)._request("isIdentical", true);
                        // Writes the object reference itself rather than a copy of the bean, so
                        // the server compares identities.
                        Util.writeRemoteObject(outputstream, ejbobject);
                        inputstream = ((ObjectImpl) this)._invoke(outputstream);
                        boolean result = inputstream.read_boolean();
                        return result;
                    }
                    catch(ApplicationException applicationexception)
                    {
                        inputstream = applicationexception.getInputStream();
                        String s = inputstream.read_string();
                        throw new UnexpectedException(s);
                    }
                    catch(RemarshalException remarshal)
                    {
                        return isIdentical(ejbobject);
                    }
                    finally
                    {
                        ((ObjectImpl) this)._releaseReply(inputstream);
                    }
                }
                catch(SystemException systemexception)
                {
                    throw Util.mapSystemException(systemexception);
                }
            }
            // Co-located servant
            ServantObject servantobject = ((ObjectImpl) this)._servant_preinvoke("isIdentical", class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = _PSEJB_Stub.class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
            if(servantobject == null)
                return isIdentical(ejbobject);
            try
            {
                // The reference is copied through the ORB before it reaches the servant, just as
                // the remote path passes a reference.
                EJBObject ejbobjectCopy = (EJBObject)Util.copyObject(ejbobject, ((ObjectImpl) this)._orb());
                boolean identical = ((EJBObject)servantobject.servant).isIdentical(ejbobjectCopy);
                return identical;
            }
            catch(Throwable throwable)
            {
                throw Util.wrapException((Throwable)Util.copyObject(throwable, ((ObjectImpl) this)._orb()));
            }
            finally
            {
                ((ObjectImpl) this)._servant_postinvoke(servantobject);
            }
        }
        catch(Throwable undeclared)
        {
            throw rethrow$(undeclared);
        }
    }

    public boolean isValidGaugeName(String s)
        throws RemoteException, PMException
    {
        try
        {
            boolean local = Util.isLocal(this);
            if (!local)
            {
                // Remote call through the ORB
                try
                {
                    InputStream inputstream = null;
                    try
                    {
                        OutputStream outputstream = (OutputStream)((ObjectImpl) this)._request("isValidGaugeName", true);
                        outputstream.write_value(s, class$java$lang$String == null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                        inputstream = (InputStream)((ObjectImpl) this)._invoke(outputstream);
                        boolean result = inputstream.read_boolean();
                        return result;
                    }
                    catch(ApplicationException applicationexception)
                    {
                        inputstream = (InputStream)applicationexception.getInputStream();
                        String s1 = inputstream.read_string();
                        if(s1.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
                            throw (PMException)inputstream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException == null ? (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")) : class$com$ibm$storage$storwatch$pmgr$PMException);
                        else
                            throw new UnexpectedException(s1);
                    }
                    catch(RemarshalException remarshal)
                    {
                        return isValidGaugeName(s);
                    }
                    finally
                    {
                        ((ObjectImpl) this)._releaseReply(inputstream);
                    }
                }
                catch(SystemException systemexception)
                {
                    throw Util.mapSystemException(systemexception);
                }
            }
            // Co-located servant
            ServantObject servantobject = ((ObjectImpl) this)._servant_preinvoke("isValidGaugeName", class$com$ibm$storage$storwatch$pmgr$PSEJB == null ? (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")) : class$com$ibm$storage$storwatch$pmgr$PSEJB);
            if(servantobject == null)
                return isValidGaugeName(s);
            try
            {
                // The String argument and the boolean result are passed without copying, since
                // neither can be changed by the other side.
                boolean validGaugeName = ((PSEJB)servantobject.servant).isValidGaugeName(s);
                return validGaugeName;
            }
            catch(Throwable throwable)
            {
                // Copied before rethrowing, so the caller never holds the servant's own exception
                // object.
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, ((ObjectImpl) this)._orb());
                if(throwable1 instanceof PMException)
                    throw (PMException)throwable1;
                else
                    throw Util.wrapException(throwable1);
            }
            finally
            {
                ((ObjectImpl) this)._servant_postinvoke(servantobject);
            }
        }
        catch(Throwable undeclared)
        {
            throw rethrow$(undeclared);
        }
    }

}
