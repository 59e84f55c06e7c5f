/*
 * Client-side proxy that forwards calls on a remote GroupCollection entity object, including the
 * EJBObject methods, over RMI-IIOP. Each method first asks Util.isLocal whether the target lives
 * in this ORB. If it does not, the method builds a request under a CORBA operation name, invokes
 * it, unmarshals the reply and releases the reply stream. If it does, the method borrows the
 * servant through _servant_preinvoke, calls it directly, copies objects and exceptions with
 * Util.copyObject, and always ends with _servant_postinvoke. The methods share only the lazily
 * cached Class fields.
 */
package com.ibm.storage.management.ecatalog;

import javax.rmi.CORBA.Util;

public class _GroupCollection_Stub
    extends javax.rmi.CORBA.Stub
    implements com.ibm.storage.management.ecatalog.GroupCollection
{
    /**
     * Repository ids returned by _ids(), the GroupCollection interface first and then
     * javax.ejb.EJBObject. The ORB matches these ids when it checks whether this reference
     * supports a requested type.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.management.ecatalog.GroupCollection:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    public String[] _ids() { return _type_ids; }

    /**
     * Class caches used as marshalling hints and preinvoke type arguments. Each starts null and is
     * filled on first use by the inline "x != null ? x : (x = loadClass(...))" pattern, so later
     * calls skip the lookup.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class stringClass;
    static Class groupCollectionClass;
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lookup can sit
     * inside expressions of methods that only declare RemoteException. The message is kept but the
     * original exception is not attached as a cause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }catch(java.lang.ClassNotFoundException e){
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    public java.lang.String getDescription()
    	throws java.rmi.RemoteException
    {
                // Remote path: the call is marshalled and sent through the ORB. The else branch
                // calls a servant in the same process.
                if(!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                // _in starts null so the finally block can call _releaseReply even when _request
                // or _invoke fails before any reply exists.
                org.omg.CORBA_2_3.portable.InputStream _in = null;

                try {
                    // Reading the description attribute goes out as the operation
                    // "_get_description". The second argument true asks for a response.
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_description" ,true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // The String comes back as a value type, so read_value needs its Class. On the
                    // first call stringClass is null and is loaded; every later call reuses it.
                    return (java.lang.String)_in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                }
                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    // An ApplicationException means the reply carries a user exception whose
                    // stream begins with its repository id. getDescription declares no application
                    // exception, so any id becomes an UnexpectedException carrying that id as its
                    // message.
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // A RemarshalException asks for the request to be sent again. The method calls
                    // itself to build and send a fresh request, and that call re-checks isLocal.
                    return getDescription();
                }
                finally {
                    // Hands the reply stream back to the ORB on every exit, including a normal
                    // return after the value was read.
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                                // This catch wraps the whole exchange, so CORBA runtime failures
                                // from _request, _invoke or the reads reach the caller as the
                                // RemoteException subclass chosen by mapSystemException.
                                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }else{
                        // Asks the ORB for the local servant of operation "_get_description",
                        // passing GroupCollection as the type it must be cast to.
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_description", groupCollectionClass != null ? groupCollectionClass : (groupCollectionClass = loadClass("com.ibm.storage.management.ecatalog.GroupCollection")));
            if (_so == null){
                // A null ServantObject means the servant cannot be used locally now, so the call
                // starts over. The repeat may take the remote path.
                return getDescription();
            }
            try {
                com.ibm.storage.management.ecatalog.GroupCollection _servant = (com.ibm.storage.management.ecatalog.GroupCollection)_so.servant;

                // The String result is returned directly, unlike getEJBHome, which passes its
                // result through copyObject.
                return _servant.getDescription();
            }
            catch(java.lang.Throwable ex) {
                // The servant's Throwable is first copied through the ORB, so the caller does not
                // share the servant's instance. wrapException then converts it to the form a
                // remote caller would receive.
                throw  javax.rmi.CORBA.Util.wrapException( (java.lang.Throwable)
                                        Util.copyObject(ex, _orb()));
            }finally {
                // Each successful _servant_preinvoke must be paired with this call, so it runs in
                // finally whether the servant returned or threw.
                _servant_postinvoke(_so);
            }
        }
    }

    public javax.ejb.EJBHome getEJBHome()
    	throws java.rmi.RemoteException
    {
                // Same remote and local split as getDescription, but the result is an object
                // reference rather than a value.
                if(!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA.portable.InputStream _in = null;

                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_EJBHome" ,true);
                    _in =  _invoke(_out);
                    // read_Object reads the home as an object reference and uses the EJBHome class
                    // to produce a typed stub.
                    return (javax.ejb.EJBHome)_in.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                }
                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in =  _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    return getEJBHome();
                }
                finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }else{
                        // getEJBHome belongs to javax.ejb.EJBObject, so the preinvoke type is
                        // ejbObjectClass rather than groupCollectionClass.
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null){
                return getEJBHome();
            }
            try {
                javax.ejb.EJBObject _servant = (javax.ejb.EJBObject)_so.servant;

                // The home is passed through copyObject against this stub's ORB before it is
                // returned, so the local caller gets the same treatment as from a remote reply.
                return (javax.ejb.EJBHome)
                                        javax.rmi.CORBA.Util.copyObject(_servant.getEJBHome(), _orb());
            }
            catch(java.lang.Throwable ex) {
                throw  javax.rmi.CORBA.Util.wrapException( (java.lang.Throwable)
                                        Util.copyObject(ex, _orb()));
            }finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the group type attribute. It mirrors getDescription step for step, using the operation
     * name "_get_groupType".
     */
    public java.lang.String getGroupType()
    	throws java.rmi.RemoteException
    {
                if(!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;

                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_groupType" ,true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // Reads the result as a String value type, sharing the stringClass cache with
                    // the description and set methods.
                    return (java.lang.String)_in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                }
                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    return getGroupType();
                }
                finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }else{
                        // Uses the GroupCollection type because getGroupType is declared there,
                        // not on EJBObject.
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_groupType", groupCollectionClass != null ? groupCollectionClass : (groupCollectionClass = loadClass("com.ibm.storage.management.ecatalog.GroupCollection")));
            if (_so == null){
                return getGroupType();
            }
            try {
                com.ibm.storage.management.ecatalog.GroupCollection _servant = (com.ibm.storage.management.ecatalog.GroupCollection)_so.servant;

                return _servant.getGroupType();
            }
            catch(java.lang.Throwable ex) {
                throw  javax.rmi.CORBA.Util.wrapException( (java.lang.Throwable)
                                        Util.copyObject(ex, _orb()));
            }finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the EJB handle. It differs from the other getters only in how the reply is decoded
     * and in the local-path copy.
     */
    public javax.ejb.Handle getHandle()
    	throws java.rmi.RemoteException
    {
                if(!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;

                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_handle" ,true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // read_abstract_interface handles a Handle that may arrive either as an object
                    // reference or as a value. A discriminator in the stream decides which way it
                    // is read.
                    return (javax.ejb.Handle)_in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
                }
                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    return getHandle();
                }
                finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }else{
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null){
                return getHandle();
            }
            try {
                javax.ejb.EJBObject _servant = (javax.ejb.EJBObject)_so.servant;

                // The servant's Handle is copied before it is returned, so changes made by the
                // caller do not reach the servant's instance.
                return (javax.ejb.Handle)
                                        javax.rmi.CORBA.Util.copyObject(_servant.getHandle(), _orb());
            }
            catch(java.lang.Throwable ex) {
                throw  javax.rmi.CORBA.Util.wrapException( (java.lang.Throwable)
                                        Util.copyObject(ex, _orb()));
            }finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The primary key has the static type Object, so its wire form is not fixed by the signature.
     */
    public java.lang.Object getPrimaryKey()
    	throws java.rmi.RemoteException
    {
                if(!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA.portable.InputStream _in = null;

                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_primaryKey" ,true);
                    _in =  _invoke(_out);
                    // Util.readAny decodes a CORBA any. Its embedded type code tells what the key
                    // really is, so no Class hint is needed.
                    return (java.lang.Object)Util.readAny(_in);
                }
                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in =  _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    return getPrimaryKey();
                }
                finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }else{
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null){
                return getPrimaryKey();
            }
            try {
                javax.ejb.EJBObject _servant = (javax.ejb.EJBObject)_so.servant;

                // copyObject already returns Object, so the local path needs no cast, unlike the
                // Handle and EJBHome paths.
                return javax.rmi.CORBA.Util.copyObject(_servant.getPrimaryKey(), _orb());
            }
            catch(java.lang.Throwable ex) {
                throw  javax.rmi.CORBA.Util.wrapException( (java.lang.Throwable)
                                        Util.copyObject(ex, _orb()));
            }finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Asks whether obj refers to the same EJB object as this one. It is the only method here that
     * sends an object-reference argument.
     */
    public boolean isIdentical(javax.ejb.EJBObject obj)
    	throws java.rmi.RemoteException
    {
                if(!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA.portable.InputStream _in = null;

                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("isIdentical" ,true);
                    // obj is written as a remote object reference, not by value, before the
                    // request is sent.
                    javax.rmi.CORBA.Util.writeRemoteObject(_out, obj);
                    _in =  _invoke(_out);
                    // The reply body is a single CORBA boolean.
                    return (boolean)_in.read_boolean();
                }
                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in =  _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // The retry resends the same obj reference in a fresh request.
                    return isIdentical(obj);
                }
                finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }else{
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null){
                return isIdentical(obj);
            }
            try {
                javax.ejb.EJBObject _servant = (javax.ejb.EJBObject)_so.servant;
                // The argument is copied through the ORB before the servant sees it, matching what
                // a remote servant would receive.
                javax.ejb.EJBObject copyOfobj = (javax.ejb.EJBObject)Util.copyObject(obj, _orb());

                return _servant.isIdentical(copyOfobj);
            }
            catch(java.lang.Throwable ex) {
                throw  javax.rmi.CORBA.Util.wrapException( (java.lang.Throwable)
                                        Util.copyObject(ex, _orb()));
            }finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * remove is the only method that declares an application exception, so its remote and local
     * error handling both let RemoveException through unchanged.
     */
    public void remove()
    	throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
                if(!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;

                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("remove" ,true);
                    // No reply value is read, so the result of _invoke is discarded and _in stays
                    // null unless an exception stream is assigned below.
                    _invoke(_out);
                }
                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    // Only this repository id is unmarshalled as a RemoveException and thrown with
                    // its checked type. Any other id becomes an UnexpectedException.
                    if(_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException)_in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    else
                        throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // After the recursive retry returns, control falls through the finally block
                    // and the method ends normally.
                    remove();
                }
                finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }else{
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null){
                remove();
                // This return is required. Without it the method would go on to read the servant
                // from the null ServantObject.
                return;
            }
            try {
                javax.ejb.EJBObject _servant = (javax.ejb.EJBObject)_so.servant;

                 _servant.remove();
            } catch(java.lang.Throwable ex) {
                 java.lang.Throwable exCopy = (java.lang.Throwable)
                                        Util.copyObject(ex, _orb());
                // The copied exception is rethrown as is when it is a RemoveException, since
                // callers declare that type. Every other Throwable is converted by wrapException.
                if(exCopy instanceof javax.ejb.RemoveException) throw (javax.ejb.RemoveException)exCopy;
                else throw javax.rmi.CORBA.Util.wrapException(exCopy);
            }finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Writes the description attribute under the operation "_set_description". No value is read
     * back.
     */
    public void setDescription(java.lang.String description)
    	throws java.rmi.RemoteException
    {
                if(!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;

                try {
                    // The request stream is cast to the CORBA 2.3 OutputStream because only that
                    // type offers write_value.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("_set_description" ,true);
                    // The new description is marshalled as a String value type into the request
                    // before it is invoked.
                    _out.write_value(description, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _invoke(_out);
                }
                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // The retry resends the same description in a new request.
                    setDescription(description);
                }
                finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }else{
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_set_description", groupCollectionClass != null ? groupCollectionClass : (groupCollectionClass = loadClass("com.ibm.storage.management.ecatalog.GroupCollection")));
            if (_so == null){
                setDescription(description);
                // Returns after the restarted call so the null ServantObject is never used.
                return;
            }
            try {
                com.ibm.storage.management.ecatalog.GroupCollection _servant = (com.ibm.storage.management.ecatalog.GroupCollection)_so.servant;

                 // The String argument is passed to the servant without copyObject, unlike the
                 // EJBObject argument in isIdentical.
                 _servant.setDescription(description);
            }
            catch(java.lang.Throwable ex) {
                throw  javax.rmi.CORBA.Util.wrapException( (java.lang.Throwable)
                                        Util.copyObject(ex, _orb()));
            }finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Writes the group type attribute under the operation "_set_groupType". It mirrors
     * setDescription step for step.
     */
    public void setGroupType(java.lang.String groupType)
    	throws java.rmi.RemoteException
    {
                if(!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;

                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("_set_groupType" ,true);
                    _out.write_value(groupType, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _invoke(_out);
                }
                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // A RemarshalException resends groupType in a fresh request, and that call
                    // re-checks isLocal.
                    setGroupType(groupType);
                }
                finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }else{
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_set_groupType", groupCollectionClass != null ? groupCollectionClass : (groupCollectionClass = loadClass("com.ibm.storage.management.ecatalog.GroupCollection")));
            if (_so == null){
                setGroupType(groupType);
                // Returns after the restarted call, which has already done the work. Continuing
                // would use the null ServantObject.
                return;
            }
            try {
                com.ibm.storage.management.ecatalog.GroupCollection _servant = (com.ibm.storage.management.ecatalog.GroupCollection)_so.servant;

                 // The servant receives groupType directly. Its exceptions are copied and wrapped
                 // below exactly as in the other local paths.
                 _servant.setGroupType(groupType);
            }
            catch(java.lang.Throwable ex) {
                throw  javax.rmi.CORBA.Util.wrapException( (java.lang.Throwable)
                                        Util.copyObject(ex, _orb()));
            }finally {
                // Releases the servant obtained by _servant_preinvoke, whether setGroupType
                // returned or threw.
                _servant_postinvoke(_so);
            }
        }
    }
}
