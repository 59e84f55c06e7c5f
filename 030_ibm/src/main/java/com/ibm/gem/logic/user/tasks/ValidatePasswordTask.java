package com.ibm.gem.logic.user.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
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
 * ValidatePasswordTask is a Task responsible for validating the current password and then validating  
 * that the new password fits the requirement for a password i.e. length, letters, etc. 
 */
public class ValidatePasswordTask extends BaseTask {

    public static final String METHOD = "ValidatePasswordTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = ValidatePasswordTask.class.toString();
    private String userName = null;
    private String currentPassword = null;
    private String newPassword = null;
    
    /**
     * Responsible for the creation of a new instance of the ValidatePasswordTask class and perform generic initialization on it.
     * 
     * @param userName - the user that we are changing the password for
     * @param currentPassword - the current password used for validation
     * @param newPassword - the new password to validate to see if its suitable
     */
    public ValidatePasswordTask(String userName, String currentPassword, String newPassword) {
        super(true);
        this.userName = userName;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        setName(GemBundles.Users, "validatePassword.name");
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
        log.logEntry(CLASSNAME, METHOD, null);
        setProgress(0);
        // mie never holds more than one exception, because each failure below throws it right
        // away.
        MultipleInternalExceptions mie = new MultipleInternalExceptions();
        
        // The current password is checked through BaseLogic's current NI services. The new
        // password is checked later through a different source, the user session's local domain.
        NIServices nis = BaseLogic.getCurrentNIServices();
        NISecurityService securitySrv = nis.getSecurityService();
        setProgress(1);
       
        NISecurityResult result = null;
        try {
            // The current password is checked first. If it fails, mie is thrown and the new
            // password is never validated.
            result = securitySrv.verifyUserPassword(userName, currentPassword);
            if (!result.isSuccessful()) {
                mie.addException(ESSNIUtils.createInternalException(result));
                throw mie;
            }
            // Progress 50 marks the end of the first of the two checks.
            setProgress(50);
            // The new password is validated through the local domain of the user session's domain manager
            setProgress(51);
            nis = CacheManager.getDomainManagerForUserSession().getLocalDomain().getNIServices();
            securitySrv = nis.getSecurityService();
            
            // Runs only after the current password was verified. An unsuccessful result puts the
            // server's reason into mie, which is then thrown.
            result = securitySrv.validateNewPassword(userName, newPassword);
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
            log.logExit(CLASSNAME, METHOD, null);
        }
       
        // Reached only when both the current and the new password checks succeeded.
        setProgress(100);
      
        
        return null;
    }
 }
