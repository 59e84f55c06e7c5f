/*
 * Changes a user account's password through the security service of the local domain that belongs
 * to the current user session, and runs as a background task. The constructor stores the user name
 * and new password and sets a localized task name. call() fetches the security service and asks it
 * to modify the password. An unsuccessful result or any NI server exception becomes a
 * MultipleInternalExceptions holding one InternalException, which is thrown. Progress moves 0, 1,
 * then 100, and reaches 100 only when the change succeeds.
 */
package com.ibm.gem.logic.user.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.services.NISecurityService;

/**
 * ModifyPasswordTask is a Task responsible for modifying a password
 */
public class ModifyPasswordTask extends BaseTask {

    public static final String METHOD = "ModifyPasswordTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = ModifyPasswordTask.class.toString();
    /**
     * Both fields are set only in the constructor and read once by call(), which passes them to
     * the security service as they are.
     */
    private String userName = null;
    private String newPassword = null;
    
    /**
     * Responsible for the creation of a new instance of the ModifyPasswordTask class and perform generic initialization on it.
     * 
     * @param userName - the user name we are modifying the password for
     * @param newPassword - the new password that will be used to replace the current password
     */
    public ModifyPasswordTask(String userName, String newPassword) {
        super(true);
        this.userName = userName;
        this.newPassword = newPassword;
        setName(GemBundles.Users, "modifyUserAccountPassword.name");
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
        log.logEntry(CLASSNAME, METHOD, null);
        setProgress(0);
        // Holds the single failure handed back to the caller. Every failure path throws it, so a
        // failed run never reaches setProgress(100).
        MultipleInternalExceptions mie = new MultipleInternalExceptions();
        // This lookup happens before the try block, so an exception thrown here is not converted
        // by the catch clauses below.
        NIServices nis = CacheManager.getDomainManagerForUserSession().getLocalDomain().getNIServices();
        NISecurityService securitySrv = nis.getSecurityService();
        
        try {
            setProgress(1);
            NISecurityResult result = securitySrv.modifyUserAccountPassword(userName, newPassword);
            // The service reports a rejected change through the result rather than by throwing.
            // That case is turned into an InternalException and thrown the same way as the catches
            // below, and progress stays at 1.
            if (!result.isSuccessful()) {
                mie.addException(ESSNIUtils.createInternalException(result));
                throw mie;
            }
        } catch (NIUnavailableServerException e)  {
            InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
            log.logError(CLASSNAME, METHOD, "", ie);
            mie.addException(ie);
            throw mie; // Remote server error - there is no point in continuing
        } catch (NIUnsupportedException e) { 
            InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
            log.logError(CLASSNAME, METHOD, "", ie);
            mie.addException(ie);
            throw mie;
        } catch (NIUnauthorizedServerException e) {
            InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
            log.logError(CLASSNAME, METHOD, "", ie);
            mie.addException(ie);
            throw mie;
        } catch (NIServerException e) { 
            InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
            log.logError(CLASSNAME, METHOD, "", ie);
            mie.addException(ie);
            throw mie;
        } finally {
            // Runs whether the try block completes or a catch rethrows, so the exit log is written
            // in both cases.
            log.logExit(CLASSNAME, METHOD, null);
        }
        // Reached only when the service reported success.
        setProgress(100);
        
        return null;
    }
 }
