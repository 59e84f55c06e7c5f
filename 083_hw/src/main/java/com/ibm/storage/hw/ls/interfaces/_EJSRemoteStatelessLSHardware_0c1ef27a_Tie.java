/*
 * Serves remote calls on a stateless hardware bean over CORBA. The ORB hands each request to
 * _invoke, which picks a private handler by operation name. Each handler reads the arguments from
 * the request stream in order, calls the method of the same name on the target, and writes the
 * result into a reply stream made by the ResponseHandler. The EJB housekeeping operations (home,
 * handle, primary key, identity, remove) go through the target viewed as an EJSWrapper instead.
 * setTarget must run before any request, orb(ORB) connects the tie, and deactivate disconnects it,
 * with _set_delegate keeping the orb field in step.
 */
package com.ibm.storage.hw.ls.interfaces;

import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.svc.FCCGFlags;
import com.ibm.storage.hw.common.svc.FCFlags;
import com.ibm.storage.hw.common.svc.PathFlags;
import com.ibm.storage.hw.common.svc.SVCContinuousRelationship;
import com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCPITRelationship;
import com.ibm.storage.hw.common.svc.SVCPathIdentification;
import com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.common.svc.SyncCGFlags;
import com.ibm.storage.hw.common.svc.SyncFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.QueryConsistencyGroupResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.svc.SVCPathQueryResult;

import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Implements the CORBA Tie contract for one bean wrapper: the ORB dispatches requests to this
 * object, while the target holds the business methods that do the work.
 */
public class _EJSRemoteStatelessLSHardware_0c1ef27a_Tie extends ObjectImpl
  implements Tie
{
  /**
   * Receiver of every dispatched call. It stays null until setTarget, and a request before that
   * fails with a NullPointerException, which _invoke wraps in UnknownException.
   */
  private EJSRemoteStatelessLSHardware_0c1ef27a target = null;
  /**
   * Set by _set_delegate from _orb() and cleared when the delegate is removed; deactivate uses it
   * to tell whether the tie is still connected.
   */
  private ORB orb = null;
  /**
   * Repository ids returned by _ids: the primary remote interface first, then the inherited and
   * container interfaces. The ORB uses this list to answer type queries on the reference.
   */
  private static final String[] _type_ids = { "RMI:com.ibm.storage.hw.ls.interfaces.LSHardware:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.storage.hw.svc.interfaces.IFlashCopy:0000000000000000", "RMI:com.ibm.storage.hw.svc.interfaces.IConsistencyGroup:0000000000000000", "RMI:com.ibm.storage.hw.svc.interfaces.ISyncCopy:0000000000000000", "RMI:com.ibm.storage.hw.svc.interfaces.IQuery:0000000000000000", "RMI:com.ibm.storage.hw.IHardwareInterfaces:0000000000000000", "RMI:com.ibm.storage.hw.IHardwareMapping:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

  /**
   * Lazily filled Class caches. Each handler passes X != null ? X : (X = classForName(...)), so
   * the first call resolves the name and later calls reuse the stored Class. The fields are
   * static, so all ties share them, and stringClass relies on the default null like the rest.
   */
  static Class removeExceptionClass = null;
  static Class ejbObjectClass = null;
  static Class fcCgFlagsClass = null;
  static Class svcFcConsistencyGroupClass = null;
  static Class svcPitRelationshipClass = null;
  static Class commandResultClass = null;
  static Class syncCgFlagsClass = null;
  static Class svcSyncConsistencyGroupClass = null;
  static Class svcContinuousRelationshipClass = null;
  static Class consistencyGroupClass = null;
  static Class queryConsistencyGroupResultClass = null;
  static Class fcFlagsClass = null;
  static Class svcVolumeIdentificationArrayClass = null;
  static Class syncFlagsClass = null;
  static Class pathFlagsClass = null;
  static Class svcPathIdentificationClass = null;
  static Class relationshipResultClass = null;
  static Class svcPathIdentificationArrayClass = null;
  static Class svcPathQueryResultClass = null;
  static Class genericPathStateResultClass = null;
  static Class stringArrayClass = null;
  static Class serverMappingResultClass = null;
  static Class stringClass;

  /**
   * Answers the getEJBHome attribute. No arguments are read, and the home is written as a remote
   * object reference, so the client gets a stub rather than a copy.
   */
  private OutputStream _get_EJBHome(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    EJBHome localEJBHome = ((EJSWrapper)this.target).getEJBHome();
    OutputStream localOutputStream = paramResponseHandler.createReply();
    Util.writeRemoteObject(localOutputStream, localEJBHome);
    return localOutputStream;
  }

  /**
   * Writes the handle with writeAbstractObject, which sends it as a reference if it is a remote
   * object and as a value otherwise.
   */
  private OutputStream _get_handle(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    Handle localHandle = ((EJSWrapper)this.target).getHandle();
    OutputStream localOutputStream = paramResponseHandler.createReply();
    Util.writeAbstractObject(localOutputStream, localHandle);
    return localOutputStream;
  }

  /**
   * Sends the key as a CORBA any, so its runtime type travels with it; the wrapper's getPrimaryKey
   * decides what comes back.
   */
  private OutputStream _get_primaryKey(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    Object primaryKey = ((EJSWrapper)this.target).getPrimaryKey();
    OutputStream localOutputStream = paramResponseHandler.createReply();
    Util.writeAny(localOutputStream, primaryKey);
    return localOutputStream;
  }

  /**
   * Gives the ORB the shared static array itself, not a copy.
   */
  public String[] _ids()
  {
    return _type_ids;
  }

  /**
   * Routes a request by operation name and returns the filled reply stream. For example,
   * "queryPaths" has length 10, so only the case 10 branch is tried and one equals call picks
   * queryPaths. A name such as "foo" (length 3) matches no case and ends at BAD_OPERATION.
   * SystemExceptions, including that BAD_OPERATION, pass through unchanged; any other Throwable
   * from a handler or the target is wrapped in UnknownException.
   */
  public OutputStream _invoke(String paramString, org.omg.CORBA.portable.InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws SystemException
  {
    try
    {
      // The cast is needed because the handlers call read_value, which exists only on the CORBA
      // 2.3 stream type. A plain stream would fail here with ClassCastException, which the catch
      // below wraps in UnknownException.
      InputStream localInputStream = (InputStream)paramInputStream;

      // dispatch on the operation name's length first, then its exact value
      switch (paramString.length())
      {
      case 6:
        if (paramString.equals("remove")) {
          return remove(localInputStream, paramResponseHandler);
        }break;
      case 10:
        if (paramString.equals("queryPaths")) {
          return queryPaths(localInputStream, paramResponseHandler);
        }break;
      // Two operations share length 18, so each name is compared in turn; the first exact match
      // wins.
      case 18:
        if (paramString.equals("queryRelationships")) {
          return queryRelationships(localInputStream, paramResponseHandler);
        }
        if (paramString.equals("addHardwareMapping")) {
          return addHardwareMapping(localInputStream, paramResponseHandler);
        }break;
      case 9:
        if (paramString.equals("fcCommand")) {
          return fcCommand(localInputStream, paramResponseHandler);
        }break;
      // Length 11 covers one attribute getter and two business operations.
      case 11:
        if (paramString.equals("_get_handle")) {
          return _get_handle(localInputStream, paramResponseHandler);
        }
        if (paramString.equals("isIdentical")) {
          return isIdentical(localInputStream, paramResponseHandler);
        }
        if (paramString.equals("pathCommand")) {
          return pathCommand(localInputStream, paramResponseHandler);
        }break;
      // Four operations have 21 characters, so up to four equals calls run before falling out.
      case 21:
        if (paramString.equals("syncCopyCGroupCommand")) {
          return syncCopyCGroupCommand(localInputStream, paramResponseHandler);
        }
        if (paramString.equals("queryConsistencyGroup")) {
          return queryConsistencyGroup(localInputStream, paramResponseHandler);
        }
        if (paramString.equals("updateHardwareMapping")) {
          return updateHardwareMapping(localInputStream, paramResponseHandler);
        }
        if (paramString.equals("removeHardwareMapping")) {
          return removeHardwareMapping(localInputStream, paramResponseHandler);
        }break;
      case 12:
        if (paramString.equals("_get_EJBHome")) {
          return _get_EJBHome(localInputStream, paramResponseHandler);
        }break;
      case 15:
        if (paramString.equals("_get_primaryKey")) {
          return _get_primaryKey(localInputStream, paramResponseHandler);
        }
        if (paramString.equals("fcCGroupCommand")) {
          return fcCGroupCommand(localInputStream, paramResponseHandler);
        }
        if (paramString.equals("syncCopyCommand")) {
          return syncCopyCommand(localInputStream, paramResponseHandler);
        }break;
      case 20:
        if (paramString.equals("queryAllGenericPaths")) {
          return queryAllGenericPaths(localInputStream, paramResponseHandler);
        }break;
      // No operation has these lengths; they fall through to BAD_OPERATION like every unlisted
      // length.
      case 13:
      case 14:
      case 16:
      case 17:
      case 19:
      }
      // Reached when no case matched, or when a length matched but no name did, such as a
      // 9-character name other than fcCommand.
      throw new BAD_OPERATION();
    }
    catch (SystemException localSystemException) {
      throw localSystemException;
    }
    catch (Throwable localThrowable) {
      throw new UnknownException(localThrowable);
    }
  }

  /**
   * Keeps the cached orb in step with the delegate: setting a delegate fills it from _orb(), and
   * passing null, as deactivate does, clears it.
   */
  public void _set_delegate(Delegate paramDelegate)
  {
    super._set_delegate(paramDelegate);

    // super must install the delegate first, because _orb() reads it.
    if (paramDelegate != null)
      this.orb = _orb();
    else
      this.orb = null;
  }

  /**
   * Reads one String array, passes it to the target, and returns the target's ServerMappingResult
   * as a value.
   */
  private OutputStream addHardwareMapping(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    // A null array sent by the client arrives as null and is passed on unchanged.
    String[] arrayOfString = (String[])paramInputStream.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));

    ServerMappingResult localServerMappingResult = this.target.addHardwareMapping(arrayOfString);

    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();

    localOutputStream.write_value(localServerMappingResult, serverMappingResultClass != null ? serverMappingResultClass : (serverMappingResultClass = classForName("com.ibm.storage.hw.results.ServerMappingResult")));

    return localOutputStream;
  }

  /**
   * Resolves a class by name for the marshalling caches. A missing class becomes
   * NoClassDefFoundError, an Error that needs no throws clause; _invoke then wraps it in
   * UnknownException.
   */
  static Class classForName(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    } catch (ClassNotFoundException localClassNotFoundException) {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * Disconnects from the ORB and drops the delegate. When orb is null the tie counts as inactive
   * and nothing happens, so a second call does nothing.
   */
  public void deactivate()
  {
    if (this.orb != null) {
      this.orb.disconnect(this);
      _set_delegate(null);
    }
  }

  /**
   * Reads flags, consistency group and relationship in that order. The order must match the order
   * the client wrote them, because the stream carries no argument names to realign on.
   */
  private OutputStream fcCGroupCommand(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    FCCGFlags localFCCGFlags = null;
    SVCFCConsistencyGroup localSVCFCConsistencyGroup = null;
    SVCPITRelationship localSVCPITRelationship = null;

    localFCCGFlags = (FCCGFlags)paramInputStream.read_value(fcCgFlagsClass != null ? fcCgFlagsClass : (fcCgFlagsClass = classForName("com.ibm.storage.hw.common.svc.FCCGFlags")));

    localSVCFCConsistencyGroup = (SVCFCConsistencyGroup)paramInputStream.read_value(svcFcConsistencyGroupClass != null ? svcFcConsistencyGroupClass : (svcFcConsistencyGroupClass = classForName("com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup")));

    localSVCPITRelationship = (SVCPITRelationship)paramInputStream.read_value(svcPitRelationshipClass != null ? svcPitRelationshipClass : (svcPitRelationshipClass = classForName("com.ibm.storage.hw.common.svc.SVCPITRelationship")));

    CommandResult localCommandResult = this.target.fcCGroupCommand(localFCCGFlags, localSVCFCConsistencyGroup, localSVCPITRelationship);

    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();

    localOutputStream.write_value(localCommandResult, commandResultClass != null ? commandResultClass : (commandResultClass = classForName("com.ibm.storage.hw.results.CommandResult")));

    return localOutputStream;
  }

  /**
   * Reads flags, then two volume id arrays, and passes the arrays to the target in the order they
   * were read. Both arrays share one Class cache, so the second read reuses the class the first
   * one resolved.
   */
  private OutputStream fcCommand(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    FCFlags localFCFlags = null;
    SVCVolumeIdentification[] arrayOfSVCVolumeIdentification1 = null;
    SVCVolumeIdentification[] arrayOfSVCVolumeIdentification2 = null;

    localFCFlags = (FCFlags)paramInputStream.read_value(fcFlagsClass != null ? fcFlagsClass : (fcFlagsClass = classForName("com.ibm.storage.hw.common.svc.FCFlags")));

    arrayOfSVCVolumeIdentification1 = (SVCVolumeIdentification[])paramInputStream.read_value(svcVolumeIdentificationArrayClass != null ? svcVolumeIdentificationArrayClass : (svcVolumeIdentificationArrayClass = classForName("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));

    arrayOfSVCVolumeIdentification2 = (SVCVolumeIdentification[])paramInputStream.read_value(svcVolumeIdentificationArrayClass != null ? svcVolumeIdentificationArrayClass : (svcVolumeIdentificationArrayClass = classForName("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));

    CommandResult localCommandResult = this.target.fcCommand(localFCFlags, arrayOfSVCVolumeIdentification1, arrayOfSVCVolumeIdentification2);

    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();

    localOutputStream.write_value(localCommandResult, commandResultClass != null ? commandResultClass : (commandResultClass = classForName("com.ibm.storage.hw.results.CommandResult")));

    return localOutputStream;
  }

  /**
   * Returns the target set by setTarget, or null before that.
   */
  public Remote getTarget()
  {
    return this.target;
  }

  /**
   * The other bean arrives as an object reference through read_Object rather than as a value. The
   * comparison is left to the wrapper, and the reply is a single boolean.
   */
  private OutputStream isIdentical(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    EJBObject localEJBObject = (EJBObject)paramInputStream.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));

    boolean bool = ((EJSWrapper)this.target).isIdentical(localEJBObject);
    OutputStream localOutputStream = paramResponseHandler.createReply();
    localOutputStream.write_boolean(bool);
    return localOutputStream;
  }

  /**
   * Reads the ORB from the current delegate rather than from the cached field.
   */
  public ORB orb() {
    return _orb();
  }

  /**
   * Connecting makes this tie reachable through the given ORB; deactivate undoes it.
   */
  public void orb(ORB paramORB) {
    paramORB.connect(this);
  }

  /**
   * Reads path flags, then one path id, and returns the target's CommandResult.
   */
  private OutputStream pathCommand(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    PathFlags localPathFlags = null;
    SVCPathIdentification localSVCPathIdentification = null;

    localPathFlags = (PathFlags)paramInputStream.read_value(pathFlagsClass != null ? pathFlagsClass : (pathFlagsClass = classForName("com.ibm.storage.hw.common.svc.PathFlags")));

    localSVCPathIdentification = (SVCPathIdentification)paramInputStream.read_value(svcPathIdentificationClass != null ? svcPathIdentificationClass : (svcPathIdentificationClass = classForName("com.ibm.storage.hw.common.svc.SVCPathIdentification")));

    CommandResult localCommandResult = this.target.pathCommand(localPathFlags, localSVCPathIdentification);

    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();

    localOutputStream.write_value(localCommandResult, commandResultClass != null ? commandResultClass : (commandResultClass = classForName("com.ibm.storage.hw.results.CommandResult")));

    return localOutputStream;
  }

  /**
   * Takes no arguments, so the request stream is left unread and only the result is marshalled.
   */
  private OutputStream queryAllGenericPaths(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    GenericPathStateResult localGenericPathStateResult = this.target.queryAllGenericPaths();
    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();
    localOutputStream.write_value(localGenericPathStateResult, genericPathStateResultClass != null ? genericPathStateResultClass : (genericPathStateResultClass = classForName("com.ibm.storage.hw.results.GenericPathStateResult")));

    return localOutputStream;
  }

  /**
   * Reads one consistency group value and replies with the target's query result.
   */
  private OutputStream queryConsistencyGroup(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    ConsistencyGroup localConsistencyGroup = null;

    localConsistencyGroup = (ConsistencyGroup)paramInputStream.read_value(consistencyGroupClass != null ? consistencyGroupClass : (consistencyGroupClass = classForName("com.ibm.storage.hw.common.ConsistencyGroup")));

    QueryConsistencyGroupResult localQueryConsistencyGroupResult = this.target.queryConsistencyGroup(localConsistencyGroup);

    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();

    localOutputStream.write_value(localQueryConsistencyGroupResult, queryConsistencyGroupResultClass != null ? queryConsistencyGroupResultClass : (queryConsistencyGroupResultClass = classForName("com.ibm.storage.hw.results.QueryConsistencyGroupResult")));

    return localOutputStream;
  }

  /**
   * Reads an array of path ids. The array class differs from the single path id class that
   * pathCommand uses, so each has its own cache field.
   */
  private OutputStream queryPaths(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    SVCPathIdentification[] arrayOfSVCPathIdentification = null;

    arrayOfSVCPathIdentification = (SVCPathIdentification[])paramInputStream.read_value(svcPathIdentificationArrayClass != null ? svcPathIdentificationArrayClass : (svcPathIdentificationArrayClass = classForName("[Lcom.ibm.storage.hw.common.svc.SVCPathIdentification;")));

    SVCPathQueryResult localSVCPathQueryResult = this.target.queryPaths(arrayOfSVCPathIdentification);

    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();

    localOutputStream.write_value(localSVCPathQueryResult, svcPathQueryResultClass != null ? svcPathQueryResultClass : (svcPathQueryResultClass = classForName("com.ibm.storage.hw.results.svc.SVCPathQueryResult")));

    return localOutputStream;
  }

  /**
   * Reads two volume id arrays in order and returns the target's RelationshipResult.
   */
  private OutputStream queryRelationships(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    SVCVolumeIdentification[] arrayOfSVCVolumeIdentification1 = null;
    SVCVolumeIdentification[] arrayOfSVCVolumeIdentification2 = null;

    arrayOfSVCVolumeIdentification1 = (SVCVolumeIdentification[])paramInputStream.read_value(svcVolumeIdentificationArrayClass != null ? svcVolumeIdentificationArrayClass : (svcVolumeIdentificationArrayClass = classForName("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));

    arrayOfSVCVolumeIdentification2 = (SVCVolumeIdentification[])paramInputStream.read_value(svcVolumeIdentificationArrayClass != null ? svcVolumeIdentificationArrayClass : (svcVolumeIdentificationArrayClass = classForName("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));

    RelationshipResult localRelationshipResult = this.target.queryRelationships(arrayOfSVCVolumeIdentification1, arrayOfSVCVolumeIdentification2);

    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();

    localOutputStream.write_value(localRelationshipResult, relationshipResultClass != null ? relationshipResultClass : (relationshipResultClass = classForName("com.ibm.storage.hw.results.RelationshipResult")));

    return localOutputStream;
  }

  /**
   * Removes the bean through the wrapper. A RemoveException becomes an exception reply, and
   * success yields an empty normal reply. Any other Throwable goes back to _invoke.
   */
  private OutputStream remove(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    try
    {
      ((EJSWrapper)this.target).remove();
    } catch (RemoveException localRemoveException) {
      // An exception reply starts with a repository id that lets the client map the reply back to
      // RemoveException; the exception itself follows as a value.
      String str = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream localOutputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createExceptionReply();
      localOutputStream1.write_string(str);
      localOutputStream1.write_value(localRemoveException, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));

      return localOutputStream1;
    }
    OutputStream localOutputStream = paramResponseHandler.createReply();
    return localOutputStream;
  }

  /**
   * Reads a single String value and returns the target's ServerMappingResult.
   */
  private OutputStream removeHardwareMapping(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    String str = null;
    str = (String)paramInputStream.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

    ServerMappingResult localServerMappingResult = this.target.removeHardwareMapping(str);

    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();

    localOutputStream.write_value(localServerMappingResult, serverMappingResultClass != null ? serverMappingResultClass : (serverMappingResultClass = classForName("com.ibm.storage.hw.results.ServerMappingResult")));

    return localOutputStream;
  }

  /**
   * Must be called before any request. The cast throws ClassCastException for any Remote that is
   * not this bean's wrapper type, and target is then left unchanged.
   */
  public void setTarget(Remote paramRemote)
  {
    this.target = ((EJSRemoteStatelessLSHardware_0c1ef27a)paramRemote);
  }

  /**
   * Uses the same read-order rule as fcCGroupCommand: flags, group, then relationship.
   */
  private OutputStream syncCopyCGroupCommand(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    SyncCGFlags localSyncCGFlags = null;
    SVCSyncConsistencyGroup localSVCSyncConsistencyGroup = null;
    SVCContinuousRelationship localSVCContinuousRelationship = null;

    localSyncCGFlags = (SyncCGFlags)paramInputStream.read_value(syncCgFlagsClass != null ? syncCgFlagsClass : (syncCgFlagsClass = classForName("com.ibm.storage.hw.common.svc.SyncCGFlags")));

    localSVCSyncConsistencyGroup = (SVCSyncConsistencyGroup)paramInputStream.read_value(svcSyncConsistencyGroupClass != null ? svcSyncConsistencyGroupClass : (svcSyncConsistencyGroupClass = classForName("com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup")));

    localSVCContinuousRelationship = (SVCContinuousRelationship)paramInputStream.read_value(svcContinuousRelationshipClass != null ? svcContinuousRelationshipClass : (svcContinuousRelationshipClass = classForName("com.ibm.storage.hw.common.svc.SVCContinuousRelationship")));

    CommandResult localCommandResult = this.target.syncCopyCGroupCommand(localSyncCGFlags, localSVCSyncConsistencyGroup, localSVCContinuousRelationship);

    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();

    localOutputStream.write_value(localCommandResult, commandResultClass != null ? commandResultClass : (commandResultClass = classForName("com.ibm.storage.hw.results.CommandResult")));

    return localOutputStream;
  }

  /**
   * Works like fcCommand, with SyncFlags: flags and two volume id arrays are read in order and
   * passed to the target.
   */
  private OutputStream syncCopyCommand(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    SyncFlags localSyncFlags = null;
    SVCVolumeIdentification[] arrayOfSVCVolumeIdentification1 = null;
    SVCVolumeIdentification[] arrayOfSVCVolumeIdentification2 = null;

    localSyncFlags = (SyncFlags)paramInputStream.read_value(syncFlagsClass != null ? syncFlagsClass : (syncFlagsClass = classForName("com.ibm.storage.hw.common.svc.SyncFlags")));

    arrayOfSVCVolumeIdentification1 = (SVCVolumeIdentification[])paramInputStream.read_value(svcVolumeIdentificationArrayClass != null ? svcVolumeIdentificationArrayClass : (svcVolumeIdentificationArrayClass = classForName("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));

    arrayOfSVCVolumeIdentification2 = (SVCVolumeIdentification[])paramInputStream.read_value(svcVolumeIdentificationArrayClass != null ? svcVolumeIdentificationArrayClass : (svcVolumeIdentificationArrayClass = classForName("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));

    CommandResult localCommandResult = this.target.syncCopyCommand(localSyncFlags, arrayOfSVCVolumeIdentification1, arrayOfSVCVolumeIdentification2);

    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();

    localOutputStream.write_value(localCommandResult, commandResultClass != null ? commandResultClass : (commandResultClass = classForName("com.ibm.storage.hw.results.CommandResult")));

    return localOutputStream;
  }

  /**
   * Returns the tie itself, because it is the CORBA object the ORB exports.
   */
  public org.omg.CORBA.Object thisObject()
  {
    return this;
  }

  /**
   * Reads a String and then a String array, in the order the target method takes them, and returns
   * the mapping result.
   */
  private OutputStream updateHardwareMapping(InputStream paramInputStream, ResponseHandler paramResponseHandler)
    throws Throwable
  {
    String str = null;
    String[] arrayOfString = null;
    str = (String)paramInputStream.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

    arrayOfString = (String[])paramInputStream.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));

    ServerMappingResult localServerMappingResult = this.target.updateHardwareMapping(str, arrayOfString);

    org.omg.CORBA_2_3.portable.OutputStream localOutputStream = (org.omg.CORBA_2_3.portable.OutputStream)paramResponseHandler.createReply();

    localOutputStream.write_value(localServerMappingResult, serverMappingResultClass != null ? serverMappingResultClass : (serverMappingResultClass = classForName("com.ibm.storage.hw.results.ServerMappingResult")));

    return localOutputStream;
  }
}
