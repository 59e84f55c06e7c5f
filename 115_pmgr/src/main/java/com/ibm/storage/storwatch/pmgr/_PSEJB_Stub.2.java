package com.ibm.storage.storwatch.pmgr;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ServantObject;

/**
 * RMI-IIOP client stub for PSEJB. Each method either sends a request through the ORB or, when the
 * target is in-process, calls the servant directly with copy semantics.
 */
public class _PSEJB_Stub
    extends javax.rmi.CORBA.Stub
    implements PSEJB
{
    /**
     * Same remote and local pattern as the other methods. The int result needs no copy on the
     * local path because it is a primitive.
     */
    public int deleteCollectorTask(java.lang.String firstArg, java.lang.String secondArg) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                int result;
                try {
                    // True asks for a reply, which is needed because a result is returned.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("deleteCollectorTask",true);
                    // Arguments are written in parameter order; the receiving side reads them back
                    // in the same order, so they must not be reordered.
                    out.write_value(firstArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(secondArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // A CORBA long is 32 bits wide, matching the Java int return type.
                    result = in.read_long();
                    return result;

                } catch(org.omg.CORBA.portable.ApplicationException except) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)except.getInputStream();
                    // The repository id precedes the exception body on the reply stream, so it
                    // must be read first; reading the value before it would misparse the stream.
                    String id = in.read_string();
                    // Only this repository id is mapped back to PMException; any other id becomes
                    // UnexpectedException carrying the id as its message.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        throw (com.ibm.storage.storwatch.pmgr.PMException)in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    } else {
                        throw new java.rmi.UnexpectedException(id);
                    }

                } catch(org.omg.CORBA.portable.RemarshalException except) {
                    // The ORB asks for the request to be sent again
                    return deleteCollectorTask(firstArg, secondArg);
                } finally {
                    // This releases the reply stream whether the call returned, threw PMException
                    // or was retried. It may be null when _invoke failed before any reply was
                    // read.
                    _releaseReply(in);
                }
            } catch (SystemException ex) {
                // CORBA system exceptions are turned into java.rmi exceptions, so callers only
                // ever see the RemoteException types this interface declares.
                throw Util.mapSystemException(ex);
            }

        } else {
            ServantObject so = _servant_preinvoke("deleteCollectorTask", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

            // Null means the servant cannot be used in-process for this call. Recursing re-runs
            // the isLocal check, so the call may take the remote path instead.
            if (so == null ) {
                return deleteCollectorTask(firstArg , secondArg );
            }

            try {
                int result = ((PSEJB)so.servant).deleteCollectorTask(firstArg , secondArg );

                return result;

            } catch (Throwable ex) {
                // The exception is copied before it is inspected or rethrown, so the caller gets
                // no reference into the servant's state.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                 if ( exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                    throw (com.ibm.storage.storwatch.pmgr.PMException)exCopy;
		        } else {
                    // Anything other than PMException, which the interface does not declare, is
                    // wrapped into a RemoteException-style exception.
                    throw Util.wrapException(exCopy);
                }

            } finally {
                // This must run on every exit, including thrown exceptions, to pair with
                // _servant_preinvoke.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Identical in structure to deleteCollectorTask, differing only in operation name.
     */
    public int deleteGauge(java.lang.String firstArg, java.lang.String secondArg) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                int result;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("deleteGauge",true);
                    out.write_value(firstArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(secondArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    result = in.read_long();
                    return result;

                } catch(org.omg.CORBA.portable.ApplicationException except) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)except.getInputStream();
                    String id = in.read_string();
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        throw (com.ibm.storage.storwatch.pmgr.PMException)in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    } else {
                        throw new java.rmi.UnexpectedException(id);
                    }

                } catch(org.omg.CORBA.portable.RemarshalException except) {
                    return deleteGauge(firstArg, secondArg);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            ServantObject so = _servant_preinvoke("deleteGauge", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

            if (so == null ) {
                return deleteGauge(firstArg , secondArg );
            }

            try {
                int result = ((PSEJB)so.servant).deleteGauge(firstArg , secondArg );

                return result;

            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                 if ( exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                    throw (com.ibm.storage.storwatch.pmgr.PMException)exCopy;
		        } else {
                    throw Util.wrapException(exCopy);
                }

            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Unlike the other methods, this one declares only RemoteException, so the local path never
     * rethrows PMException as itself.
     */
    public PMIntegerResult deleteTask(java.lang.String firstArg, java.lang.String secondArg) throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                com.ibm.storage.storwatch.pmgr.PMIntegerResult result;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("deleteTask",true);
                    out.write_value(firstArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(secondArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    result = (com.ibm.storage.storwatch.pmgr.PMIntegerResult)in.read_value(class$com$ibm$storage$storwatch$pmgr$PMIntegerResult != null ? class$com$ibm$storage$storwatch$pmgr$PMIntegerResult : (class$com$ibm$storage$storwatch$pmgr$PMIntegerResult = class$("com.ibm.storage.storwatch.pmgr.PMIntegerResult")));
                    return result;

                } catch(org.omg.CORBA.portable.ApplicationException except) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)except.getInputStream();
                    String id = in.read_string();
                    // deleteTask declares no application exception, so every user exception reply,
                    // whatever its id, surfaces to the caller as UnexpectedException.
                    throw new java.rmi.UnexpectedException(id);

                } catch(org.omg.CORBA.portable.RemarshalException except) {
                    return deleteTask(firstArg, secondArg);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            ServantObject so = _servant_preinvoke("deleteTask", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

            if (so == null ) {
                return deleteTask(firstArg , secondArg );
            }

            try {
                // The local servant's return value is copied through the ORB so the caller never
                // shares the servant's object, matching by-value remote semantics.
                com.ibm.storage.storwatch.pmgr.PMIntegerResult result = (com.ibm.storage.storwatch.pmgr.PMIntegerResult)Util.copyObject(((PSEJB)so.servant).deleteTask(firstArg , secondArg ), _orb());

                return result;

            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
		    throw Util.wrapException(exCopy);
		} finally {
		    _servant_postinvoke(so);
		}
	    }
	}

    /**
     * Sends three string arguments. The bean result is read by value remotely and copied on the
     * local path.
     */
    public PMThresholdInfoBean disableThreshold(java.lang.String firstArg, java.lang.String secondArg, java.lang.String thirdArg) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean result;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("disableThreshold",true);
                    out.write_value(firstArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(secondArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(thirdArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    result = (com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean)in.read_value(class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean != null ? class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean : (class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean = class$("com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean")));
                    return result;

                } catch(org.omg.CORBA.portable.ApplicationException except) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)except.getInputStream();
                    String id = in.read_string();
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        throw (com.ibm.storage.storwatch.pmgr.PMException)in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    } else {
                        throw new java.rmi.UnexpectedException(id);
                    }

                } catch(org.omg.CORBA.portable.RemarshalException except) {
                    return disableThreshold(firstArg, secondArg, thirdArg);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            ServantObject so = _servant_preinvoke("disableThreshold", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

            if (so == null ) {
                return disableThreshold(firstArg , secondArg , thirdArg );
            }

            try {
                com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean result = (com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean)Util.copyObject(((PSEJB)so.servant).disableThreshold(firstArg , secondArg , thirdArg ), _orb());

                return result;

            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                 if ( exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                    throw (com.ibm.storage.storwatch.pmgr.PMException)exCopy;
		        } else {
                    throw Util.wrapException(exCopy);
                }

            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Class objects cached lazily. Each stays null until a method first needs it, and is then
     * assigned once and reused.
     */
    static Class class$com$ibm$storage$storwatch$pmgr$PMException;
    static Class class$com$ibm$storage$storwatch$pmgr$PSEJB;
    static Class class$java$lang$String;
    static Class class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean;
    static Class class$com$ibm$storage$storwatch$pmgr$PMIntegerResult;
}
