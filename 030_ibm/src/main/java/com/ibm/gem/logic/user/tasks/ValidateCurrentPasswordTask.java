/*
 * Checks a user's current password against the security service of a domain manager fetched by a
 * fixed id, and runs as a background task. The constructor stores the user name and password and
 * sets a localized task name. call() asks the service to verify the password and reports any
 * failure as a MultipleInternalExceptions holding one InternalException. Unsuccessful results and
 * NI server exceptions are converted the same way. Any other exception from the try body is
 * rethrown if it is unchecked or a MultipleInternalExceptions, and otherwise wrapped in
 * IllegalStateException. Progress goes 0, 30, then 100 only on success.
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
 * ValidateCurrentPasswordTask is a Task responsible for validating the current password
 */
public class ValidateCurrentPasswordTask extends BaseTask {

    public static final String METHOD = "ValidateCurrentPasswordTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = ValidateCurrentPasswordTask.class.toString();
    private String userName = null;
    /**
     * Read once by call() and passed unchanged to verifyUserPassword.
     */
    private String currentPassword = null;
    
    /**
     * Responsible for the creation of a new instance of the ValidateCurrentPasswordTask class and perform generic initialization on it.
     * 
     * @param userName - the user that we are changing the password for
     * @param currentPassword - the current password used for validation
     */
    public ValidateCurrentPasswordTask(String userName, String currentPassword) {
        super(true);
        this.userName = userName;
        this.currentPassword = currentPassword;
        setName(GemBundles.Users, "validatePassword.name");
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
        log.logEntry(CLASSNAME, METHOD, null);
        setProgress(0);
        MultipleInternalExceptions mie = new MultipleInternalExceptions();
        // Unlike ModifyPasswordTask, which uses the user session's domain manager, this looks one
        // up by a fixed id. It runs before the try block, so a failure here escapes the catch
        // clauses.
        NIServices nis = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getLocalDomain().getNIServices();
        NISecurityService securitySrv = nis.getSecurityService();
        setProgress(30);
       
        NISecurityResult result = null;
        try {
            result = securitySrv.verifyUserPassword(userName, currentPassword);
            // A rejected password comes back as an unsuccessful result, not an exception. If the
            // mie thrown here reaches the generic Exception clause below, that clause rethrows it
            // unchanged.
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
        }catch (Exception e) {
            log.log(CLASSNAME, METHOD, e.getMessage());
            if (e instanceof MultipleInternalExceptions)
                throw (MultipleInternalExceptions)e;
            if (e instanceof RuntimeException)
                throw (RuntimeException)e;
            throw new IllegalStateException(e);
        }finally {
            // Runs whether the try block completes or any catch rethrows.
            log.logExit(CLASSNAME, METHOD, null);
        }
       
        // Reached only when verification succeeded; on any failure progress stays at 30.
        setProgress(100);
      
        return null;
    }
 }
