package com.ibm.gem.logic.user.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.essni.ESSNIAdapter_UserAccounts;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * ResetPasswordTask is a Task responsible for reset the password 
 * for a given user.
 *  
 */
public class ResetPasswordTask extends BaseTask {
    
    public static final String METHOD = "ResetPasswordTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = ResetPasswordTask.class.toString();
    
    private String userName;
    private String password;
    
    /**
     * Constructor for the ResetPasswordTask
     * @param plexContainer The storage complex the task runs on
     * @param userName The userName of user whose password needs to be reset
     * @param password The new password for the user
     */
    public ResetPasswordTask(StorageComplexContainer plexContainer, String userName, String password) {
        super(plexContainer);
        this.userName = userName;
        this.password = password;
        // The user name is passed along with the title key, so the task name can show which user's
        // password is being reset.
        setName(GemBundles.Users, "user.resetpassword.dialog.singleTitle", userName);
    }

    /**
     * @see java.util.concurrent.Callable#call()
     */
    @Override
    public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
        log.logEntry(CLASSNAME, METHOD, null);    	
        ESSNIAdapter_UserAccounts userAccountsAdapter = getAdapter(scc).getUserAccounts();
        // Progress goes to 30 once the adapter is obtained; the only other step is 100, after the
        // reset.
        setProgress(30);
        
        // This is the last cancellation check in call(); once the reset is sent, the method does
        // not check again.
        checkCancelled();

        userAccountsAdapter.resetPassword(this, scc, userName, password);
        setProgress(100);
        
        log.logExit(CLASSNAME, METHOD, null);
        return null;
    }
}
