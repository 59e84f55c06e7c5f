/*
 * Records async PPRC changes made on LSSs and undoes them on request. Each change is pushed onto a
 * stack as an AsyncTransactionOperation; commit discards the stack, while rollback pops it
 * newest-first and issues the inverse call for each entry. Session open/close and member
 * add/remove are undone through the session service, and pause/resume through the async PPRC
 * service. In both cases the service is obtained from the domain manager for the ESS that owns the
 * operation's master LSS. Failures reported by an undo call, or raised as NIServerException, are
 * logged rather than propagated, so the loop goes on to the next operation.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.transaction;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionMemberAdd;
import com.ibm.storage.ess.ni.option.NISessionMemberRemove;
import com.ibm.storage.ess.ni.option.NISessionOpen;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NISessionService;

import java.util.Stack;

/**
 * Represents a transaction for async pprc. To commit the transaction calls must be made in a
 * transactional manner.
 *
 */
public class AsyncTransaction implements ITransaction {

  /** The essDomainManager. */
  private EssDomainManager essDomainManager;

  /** The operations. */
  private Stack operations;

  /**
   * Constructor.
   *
   * @param domainManager EssDomainManager to use
   */
  public AsyncTransaction(EssDomainManager domainManager) {
    // The operations stack is not created here; getOperations builds it on first use.
    setEssDomainManager(domainManager);
  }

  /**
   * setEssDomainManager.
   *
   * @param essDomainManager EssDomainManager to use
   */
  public void setEssDomainManager(EssDomainManager essDomainManager) {
    this.essDomainManager = essDomainManager;
  }

  /**
   * getEssDomainManager.
   *
   * @return EssDomainManager
   */
  public EssDomainManager getEssDomainManager() {
    return essDomainManager;
  }

  /**
   * getOperations.
   *
   * @return Stack containing AsyncTransactionOperation
   */
  public Stack getOperations() {
    // Lazy creation; every member reads the stack through getOperations, so the field is never
    // used while null.
    if (null == operations) {
      operations = new Stack();
    }
    return operations;
  }

  /**
   * addOperation.
   *
   * @param oper AsyncTransactionOperation to use
   */
  public void addOperation(AsyncTransactionOperation oper) {
    // Pushing keeps the newest operation on top, which is the one rollback pops and undoes first.
    getOperations().push(oper);
  }

  /**
   * commit.
   *
   * @throws ConsoleException may be thrown  if a problem occurs
   */
  public void commit() throws ConsoleException {
    // just empty the stack of transactions
    getOperations().clear();
  }

  /**
   * rollback.
   *
   * @throws ConsoleException may be thrown  if a problem occurs
   */
  public void rollback() throws ConsoleException {
    final String methodName = "rollback(  )";
    LogUtilities.logEntry(this, methodName, "Trying to rollback the operations...");

    // rollback all the operations executed
    while (!getOperations().empty()) {
      // LIFO order matters: if a session was opened and then volumes were added, the pops yield
      // the member add first, so the volumes are removed before the session is closed.
      AsyncTransactionOperation oper = (AsyncTransactionOperation) getOperations().pop();

      switch (oper.getOperationType()) {
        case AsyncTransactionOperation.LSS_SESSION_OPENED:
        // Both session states share one path because undoManageSession chooses the inverse option
        // from the operation type.
        case AsyncTransactionOperation.LSS_SESSION_CLOSED:
          // just call the inverse operation
          LogUtilities.log(this, methodName,
              "Rolling back a session "
                  + ((oper.getOperationType() == AsyncTransactionOperation.LSS_SESSION_OPENED)
                  ? "open"
                  : "closed")
                  + " on LSS:" + AsyncPprcUtilities.createInsertForResource(oper.getLssId()));
          // The undo result is not checked, so a failed undo here does not stop the remaining
          // pops.
          undoManageSession(oper);
          break;
        case AsyncTransactionOperation.LSS_SESSION_MEMBER_ADDED:
        // Both member operations share one path because undoManageMembers chooses remove or add
        // from the operation type.
        case AsyncTransactionOperation.LSS_SESSION_MEMBER_REMOVED:
          // just call the inverse operation
          LogUtilities.log(this, methodName,
              "Rolling back some volumes "
                  + ((oper.getOperationType() == AsyncTransactionOperation.LSS_SESSION_MEMBER_ADDED)
                  ? "added on"
                  : "removed from")
                  + " LSS:" + AsyncPprcUtilities.createInsertForResource(oper.getLssId()));
          undoManageMembers(oper);
          break;
        // Pause and resume also share one undo method, which decides the inverse call from the
        // type; its boolean result is ignored here.
        case AsyncTransactionOperation.LSS_SESSION_PAUSED:
          // just call the inverse operation
          undoAsyncResumePause(oper);
          break;
        case AsyncTransactionOperation.LSS_SESSION_RESUMED:
          // just call the inverse operation
          undoAsyncResumePause(oper);
          break;
        // An operation with an unrecognised type is popped and dropped with no undo.
        default:
          break;
      }
    }

    LogUtilities.logExit(this, methodName, null);
  }

  /**
   * getAsyncService.
   *
   * @param masterLssId NILSSID
   * @return <code>NIAsyncPPRCService</code>
   * @throws ConsoleException if a problem occurs
   */
  private NIAsyncPPRCService getAsyncService(NILSSID masterLssId) throws ConsoleException {
    // Finds the async PPRC service on the ESS that owns the given master LSS.
    final String methodName = "getAsyncService(NILSSID)";
    LogUtilities.logEntry(this, methodName, "" + masterLssId);

    NIAsyncPPRCService asyncService = null;

    // A null master LSS or a null service is reported through throwError with FATAL_ERROR.
    if (null != masterLssId) {
      NIESSID essId = masterLssId.getESS();

      // get the async pprc service object
      asyncService = getEssDomainManager().getNIServices(essId).getAsyncPPRCService();

      if (null == asyncService) {
        LogUtilities.throwError(this, methodName, new ConsoleException(
            ConsoleConstants.FATAL_ERROR,
            "NISessionService==null !! This means, probably, that the CECs are not functioning properly."));
      }
    } else {
      // The master LSS id cannot be null !!!
      LogUtilities.throwError(this, methodName, new ConsoleException(
          ConsoleConstants.FATAL_ERROR,
          "lss==null !! This situation shouldn't ever occur."));
    }
    LogUtilities.logExit(this, methodName, null);

    return asyncService;
  }

  /**
   * getSessionService.
   *
   * @param masterLssId NILSSID
   * @return <code>NISessionService</code>
   * @throws ConsoleException if a problem occurs
   */
  private NISessionService getSessionService(NILSSID masterLssId) throws ConsoleException {
    // Same lookup as getAsyncService, but returns the session service used for session and member
    // undos.
    final String methodName = "getSessionService(NILSSID)";
    LogUtilities.logEntry(this, methodName, "" + masterLssId);

    NISessionService sessionService = null;

    if (null != masterLssId) {
      NIESSID essId = masterLssId.getESS();

      // get the session service object
      sessionService = getEssDomainManager().getNIServices(essId).getSessionService();

      if (null == sessionService) {
        LogUtilities.throwError(this, methodName, new ConsoleException(
            ConsoleConstants.FATAL_ERROR,
            "NISessionService==null !! This means, probably, that the CECs are not functioning properly."));
      }
    } else {
      // The master LSS id cannot be null !!!
      LogUtilities.throwError(this, methodName, new ConsoleException(
          ConsoleConstants.FATAL_ERROR,
          "lss==null !! This situation shouldn't ever occur."));
    }
    LogUtilities.logExit(this, methodName, null);

    return sessionService;
  }

  /**
   * undoAsyncResumePause.
   *
   * @param operation AsyncTransactionOperation
   * @return boolean
   * @throws ConsoleException ConsoleException
   */
  private boolean undoAsyncResumePause(AsyncTransactionOperation operation)
      throws ConsoleException {
    // Reverses a pause or resume using the master LSS, session id and master/slave pairs stored in
    // the operation, and returns false if the call fails.
    final String methodName = "undoAsyncPause(AsyncTransactionOperation)";
    LogUtilities.logEntry(this, methodName, null);

    // Stays true unless the service returns null or an unsuccessful result, or throws
    // NIServerException.
    boolean result = true;
    try {
      NIAsyncPPRCService asyncService = getAsyncService(operation.getMasterLssId());
      NIAsyncPPRCResult resumePauseResult = null;
      // A recorded pause is undone with a resume; every other type reaching this method, i.e. a
      // resume, is undone with a pause.
      if (operation.getOperationType() == AsyncTransactionOperation.LSS_SESSION_PAUSED) {
        // the inverse of a pause ( if failed ) is a resume
        resumePauseResult = asyncService.resumeAsyncPPRC(operation.getSessionId(),
            operation.getMasterLssId(),
            operation.getMasterSlaveAssoc(),
            new NIAsyncPPRC[]{NIAsyncPPRCMaster.Option});
      } else {
        // the inverse of a resume ( if failed ) is a pause
        resumePauseResult = asyncService.pauseAsyncPPRC(operation.getSessionId(),
            operation.getMasterLssId(),
            operation.getMasterSlaveAssoc(),
            new NIAsyncPPRC[]{NIAsyncPPRCMaster.Option});
      }
      // A null result is also treated as a failure; it is logged as a FATAL_ERROR exception
      // instead of one built from a return code.
      if ((resumePauseResult == null) || (!resumePauseResult.isSuccessful())) {
        result = false;
        // Errors occurred !!
        LogUtilities.logError(this, methodName, (resumePauseResult == null)
            ? new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIAsyncPPRCResult==null")
            : EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                resumePauseResult.getCode(), ""));
      }
    } catch (NIServerException ex) {
      // The server exception is converted to a ConsoleException and logged, not rethrown, so
      // rollback continues.
      result = false;
      LogUtilities.logError(this, methodName,
          EssUtilities.createConsoleExceptionfromNIServerException(ex));
    }

    LogUtilities.logExit(this, methodName, "" + result);

    return result;
  }

  /**
   * Undo manage members.
   *
   * @param oper AsyncTransactionOperation to use
   * @throws ConsoleException if a problem occurs
   */
  private void undoManageMembers(AsyncTransactionOperation oper) throws ConsoleException {
    // Reverses a member change: the session service of the master LSS's ESS is asked to add or
    // remove the recorded volumes in the operation's own LSS and session.
    final String methodName = "undoManageMembers(TransactionOperation)";
    LogUtilities.logEntry(this, methodName, null);

    // set the option
    NISession[] options;
    // The NI call takes an option array; here it holds exactly one option, the inverse of the
    // recorded change.
    options = new NISession[1];
    // Added members are removed; any other type reaching this method, i.e. removed members, is
    // re-added.
    if (oper.getOperationType() == AsyncTransactionOperation.LSS_SESSION_MEMBER_ADDED) {
      options[0] = NISessionMemberRemove.Option;
    } else {
      options[0] = NISessionMemberAdd.Option;
    }

    try {
      // The volume numbers passed are those recorded in the operation when it was built with the
      // volume-array constructor.
      NISessionResult sessionResult = getSessionService(oper.getMasterLssId()).manageMemberSession(
          oper.getLssId(),
          oper.getSessionId(),
          oper.getVolumesInLss(),
          options);

      // An unsuccessful result is turned into a ConsoleException whose inserts name the LSS and
      // the volumes, and is only logged.
      if (!sessionResult.isSuccessful()) {
        // Errors occured
        ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
            sessionResult.getCode(),
            AsyncPprcUtilities.createInserts(oper.getLssId(), oper.getVolumesInLss()));
        LogUtilities.logError(this, methodName, ce);
      }
    } catch (NIServerException ex) {
      LogUtilities.logError(this, methodName,
          EssUtilities.createConsoleExceptionfromNIServerException(ex));
    }

    LogUtilities.logExit(this, methodName, null);
  }

  /**
   * undoManageSession.
   *
   * @param oper AsyncTransactionOperation to use
   * @throws ConsoleException if a problem occurs
   */
  private void undoManageSession(AsyncTransactionOperation oper) throws ConsoleException {
    // Reverses a session state change on the operation's LSS: an opened session is closed, and a
    // closed one is reopened.
    final String methodName = "undoManageSession(TransactionOperation)";
    LogUtilities.logEntry(this, methodName, null);

    NISession[] options;
    options = new NISession[1];
    if (oper.getOperationType() == AsyncTransactionOperation.LSS_SESSION_OPENED) {
      options[0] = NISessionClose.Option;
    } else {
      options[0] = NISessionOpen.Option;
    }
    boolean result = true;

    try {
      // The service is looked up from the master LSS, but the session being changed belongs to the
      // LSS stored in the operation.
      NISessionResult sessionResult = getSessionService(oper.getMasterLssId()).manageSession(
          oper.getLssId(),
          oper.getSessionId(),
          options);

      if (!sessionResult.isSuccessful()) {
        // Errors occured
        ConsoleException ce = EssUtilities
            .createConsoleExceptionFromESSNIReturnCode(sessionResult.getCode(),
                AsyncPprcUtilities.createInsertForResource(oper.getLssId()).toString());
        LogUtilities.logError(this, methodName, ce);
      }
    } catch (NIServerException ex) {
      // As in the other undo methods, the exception is logged and not rethrown, so the caller's
      // loop proceeds.
      LogUtilities.logError(this, methodName,
          EssUtilities.createConsoleExceptionfromNIServerException(ex));
    }
  }
}
