/*
 * Implements the chpass, showpass and setrmpw commands for password rules and the
 * remote-management password. An empty or absent pol_name makes chpass and showpass work on the
 * default settings through NISecurityService. A named policy makes them work on the local policy
 * object from getLocalPolicy, and chpass then writes it back with modifyPolicy after each change.
 * chpass records in hasPolicyParam whether a named policy was changed, and getMessageId reads that
 * flag to pick the policy variant of the message. Each command calls initFields before it reads
 * any parameters.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.security.NIDaysToExpireQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIMaxFailedLoginsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordHistoryQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinAgeQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinLengthQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.security.common.NIPasswordRules;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler class for the CLI iterations about password properties and commands such as chpass, showpass and setrmpw.
 */
public class CliPassPropertyHandler extends CliAuthPolicyHandler
{
    /**
     * Property names looked up in the MetaClass, both for showpass output and for the display
     * names in chpass log lines.
     */
    private static final String PROP_NAME_MAXFAILEDLOGINS = "fail";
    
    private static final String PROP_NAME_DAYSTOEXPIRE = "expire";
    
    private static final String PROP_NAME_PASSWORDAGE = "age";
    
    private static final String PROP_NAME_MINLENGTH = "length";
    
    private static final String PROP_NAME_PASSWORDHISTORY = "history";
    
    /**
     * setrmpw always changes the password of this user ID, and also uses it in the format check.
     */
    private static final String DEFAULT_RM_USERID = "tpcruser";
    
    /**
     * chpass parameter names; getMMParameterInt returning -1 is treated as "option not given", so
     * that setting is skipped.
     */
    private static final String CH_PARM_NAME_MAXFAILEDLOGINS = "ch_fail";
    
    private static final String CH_PARM_NAME_DAYSTOEXPIRE = "ch_expire";
    
    private static final String CH_PARM_NAME_PASSWORDAGE = "ch_age";
    
    private static final String CH_PARM_NAME_MINLENGTH = "ch_length";
    
    private static final String CH_PARM_NAME_PASSWORDHISTORY = "ch_history";
    
    /**
     * When this flag is set, the only other options accepted are verbose, banner and pol_name.
     */
    private static final String CH_PARM_NAME_RESET = "reset";
    
    
    /**
     * Set by chpass when any reset or change is applied to a named policy, and read by
     * getMessageId to append ".policy" to the message key.
     */
    private boolean hasPolicyParam = false;
    
    
    public CliPassPropertyHandler()
    {
        super("CliPassPropertyHandler");
    }
    
    
    /**
     * Optionally resets the settings first, then applies each given change in a fixed order:
     * failed logins, minimum age, expiry days, minimum length, history. Each step's result is
     * checked before the success line is logged.
     */
    public void chpass(MetaMethod mm, MetaClass mc) throws CliException, NIUnavailableServerException,
            NIUnsupportedException, NIUnauthorizedServerException, NIServerException
    {
        this.mm = mm;
        // Cleared at the start of every call, because the field keeps its value on this instance
        // between calls.
        hasPolicyParam = false;
        initFields(mm);
        initResource();
        // check if reset is true then the other parameters should be empty,
        // otherwise throw exception.
        boolean bool_ch_reset = getMMFlag(CH_PARM_NAME_RESET);
        // With reset, any other option that carries a value makes the command fail with error 435,
        // listing those options.
        if (bool_ch_reset)
        {
            String str_reset = getInvalidParamsWhenReset(mm.getParameterNames());
            if ((str_reset == null) || (str_reset.length() == 0))
            {
                // do nothing
            }
            else
            {
                throw new CliException(435, new Object[] {
                        "-" + CH_PARM_NAME_RESET, str_reset});
            }
        }
        String polName = getMMParameter("pol_name");
        NILocalAuthenticationPolicy localPolicy = getLocalPolicy(polName);
        NISecurityService securityService = m_niSvc.getSecurityService();
        NIResult result = null;
        // Reset password properties
        if (bool_ch_reset)
        {
            // Reset runs before the individual changes, so changes given on the same command line
            // take effect on top of the reset values.
            if (polName == null || polName.length() == 0)
            {
                // Reset for default policy
                result = securityService.resetPasswordSettings();
            }
            else
            {
                // Reset for specified policy
                hasPolicyParam = true;
                localPolicy.resetPasswordSettings();
                // The same localPolicy object is changed and sent again for each option. For
                // example, -ch_fail 5 and -ch_age 2 with a policy name cause two modifyPolicy
                // calls, and the second one carries both values.
                result = securityService.modifyPolicy(localPolicy);
            }
            checkNIResult(result, null);
            m_logger.info("reset successfully done.");
        }
        int ch_val = 0;
        // set max failed login
        ch_val = getMMParameterInt(CH_PARM_NAME_MAXFAILEDLOGINS);
        // A value of -1 means the option was absent; any other value, including 0, is applied.
        if (ch_val != -1)
        {
            if (polName == null || polName.length() == 0)
            {
                // Change the value for default policy
                result = securityService.setMaxFailedLogins(ch_val);
            }
            else
            {
                // Change the value for specified policy
                hasPolicyParam = true;
                localPolicy.setMaxFailedLogins(ch_val);
                result = securityService.modifyPolicy(localPolicy);
            }
            checkNIResult(result, null);
            m_logger.info(mc.getPropertyByName(PROP_NAME_MAXFAILEDLOGINS).getDisplayName()
                    + " successfully set to " + ch_val + ".");
        }
        // set password age
        int ch_age = getMMParameterInt(CH_PARM_NAME_PASSWORDAGE);
        if (ch_age != -1)
        {
            if (polName == null || polName.length() == 0)
            {
                // Change the value for default policy
                result = securityService.setPasswordMinAge(ch_age);
            }
            else
            {
                // Change the value for specified policy
                hasPolicyParam = true;
                localPolicy.setPasswordMinAge(ch_age);
                result = securityService.modifyPolicy(localPolicy);
            }
            checkNIResult(result, null);
            m_logger.info(mc.getPropertyByName(PROP_NAME_PASSWORDAGE).getDisplayName()
                    + " successfully set to " + ch_age + ".");
        }
        // set days to expire
        int ch_expire = getMMParameterInt(CH_PARM_NAME_DAYSTOEXPIRE);
        if (ch_expire != -1)
        {
            if (polName == null || polName.length() == 0)
            {
                // Change the value for default policy
                result = securityService.setDaysToExpire(ch_expire);
            }
            else
            {
                // Change the value for specified policy
                hasPolicyParam = true;
                localPolicy.setDaysToExpire(ch_expire);
                result = securityService.modifyPolicy(localPolicy);
            }
            checkNIResult(result, null);
            m_logger.info(mc.getPropertyByName(PROP_NAME_DAYSTOEXPIRE).getDisplayName()
                    + " successfully set to " + ch_expire + ".");
        }
        // set password min length
        int ch_length = getMMParameterInt(CH_PARM_NAME_MINLENGTH);
        if (ch_length != -1)
        {
            if (polName == null || polName.length() == 0)
            {
                // Change the value for default policy
                result = securityService.setPasswordMinLength(ch_length);
            }
            else
            {
                // Change the value for specified policy
                hasPolicyParam = true;
                localPolicy.setPasswordMinLength(ch_length);
                result = securityService.modifyPolicy(localPolicy);
            }
            checkNIResult(result, null);
            m_logger.info(mc.getPropertyByName(PROP_NAME_MINLENGTH).getDisplayName()
                    + " successfully set to " + ch_length + ".");
        }
        // set password history
        int ch_history = getMMParameterInt(CH_PARM_NAME_PASSWORDHISTORY);
        if (ch_history != -1)
        {
            if (polName == null || polName.length() == 0)
            {
                // Change the value for default policy
                result = securityService.setPasswordHistory(ch_history);
            }
            else
            {
                // Change the value for specified policy
                hasPolicyParam = true;
                localPolicy.setPasswordHistory(ch_history);
                result = securityService.modifyPolicy(localPolicy);
            }
            checkNIResult(result, null);
            m_logger.info(mc.getPropertyByName(PROP_NAME_PASSWORDHISTORY).getDisplayName()
                    + " successfully set to " + ch_history + ".");
        }
        // Only the result of the last operation performed is passed to outputResult, and the
        // standard success message is suppressed.
        outputResult(result);
        setShowSuccess(false);
        
    }
    
    
    /**
     * Takes the usual message key and appends ".policy" only if a named policy was changed and the
     * key belongs to this handler. For example, a key such as "CliPassPropertyHandler.x" becomes
     * "CliPassPropertyHandler.x.policy", while keys from other classes stay unchanged.
     */
    protected String getMessageId(MetaMethod mm, NIResult result)
    {
        String msgKey = EssCliResult.getMessageId(mm, result);
        return hasPolicyParam && msgKey.startsWith("CliPassPropertyHandler") ? (msgKey + ".policy")
                : msgKey;
    }
    
    
    /**
     * Returns a single MetaInstance holding the five password properties, read from the default
     * settings or from the named policy.
     */
    public MetaInstance[] showpass(MetaMethod mm, MetaClass mc)
            throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException, CliException, MetaProcessException
    {
        this.mm = mm;
        initFields(mm);
        initResource();
        String polName = getMMParameter("pol_name");
        NILocalAuthenticationPolicy localPolicy = getLocalPolicy(polName);
        MetaInstance mi = new MetaInstance(mc, null, getObserver());
        MetaInstance[] mia = new MetaInstance[] { mi };
        NISecurityService securityService = m_niSvc.getSecurityService();
        
        // For the default settings, each property comes from its own query, and a query that
        // returns null leaves that property out of the output.
        if (polName == null || polName.length() == 0)
        {
            // Show value of each property in default policy
            // Max failed logins
            NIMaxFailedLoginsQueryResult countResult = securityService.queryMaxFailedLogins();
            if (countResult != null)
            {
                checkNIResult(countResult, null);
                mi.addProperty(mc.getPropertyByName(PROP_NAME_MAXFAILEDLOGINS), Integer
                        .toString(countResult.getMaxFailedLogins()));
            }
            // Days to expire
            NIDaysToExpireQueryResult dayResult = securityService.queryDaysToExpire();
            if (dayResult != null)
            {
                checkNIResult(dayResult, null);
                mi.addProperty(mc.getPropertyByName(PROP_NAME_DAYSTOEXPIRE), Integer
                        .toString(dayResult.getDaysToExpire()));
            }
            NIPasswordMinAgeQueryResult ageResult = securityService.queryPasswordMinAge();
            if (ageResult != null)
            {
                checkNIResult(ageResult, null);
                mi.addProperty(mc.getPropertyByName(PROP_NAME_PASSWORDAGE), Integer
                        .toString(ageResult.getPasswordMinAge()));
            }
            // Min length
            NIPasswordMinLengthQueryResult lengthResult = securityService.queryPasswordMinLength();
            if (lengthResult != null)
            {
                checkNIResult(lengthResult, null);
                mi.addProperty(mc.getPropertyByName(PROP_NAME_MINLENGTH), Integer
                        .toString(lengthResult.getPasswordMinLength()));
            }
            // History
            NIPasswordHistoryQueryResult historyResult = securityService.queryPasswordHistory();
            if (historyResult != null)
            {
                checkNIResult(historyResult, null);
                mi.addProperty(mc.getPropertyByName(PROP_NAME_PASSWORDHISTORY), Integer
                        .toString(historyResult.getPasswordHistory()));
            }
        }
        else
        {
            // Show value of each property in specified policy
            // Max failed logins
            int maxFailedLogins = localPolicy.getMaxFailedLogins();
            mi.addProperty(mc.getPropertyByName(PROP_NAME_MAXFAILEDLOGINS), String
                    .valueOf(maxFailedLogins));
            // Days to expire
            int expireDay = localPolicy.getDaysToExpire();
            mi.addProperty(mc.getPropertyByName(PROP_NAME_DAYSTOEXPIRE), String.valueOf(expireDay));
            // password age
            int passwdAge = localPolicy.getPasswordMinAge();
            mi.addProperty(mc.getPropertyByName(PROP_NAME_PASSWORDAGE), String.valueOf(passwdAge));
            // Min length
            int minLength = localPolicy.getPasswordMinLength();
            mi.addProperty(mc.getPropertyByName(PROP_NAME_MINLENGTH), String.valueOf(minLength));
            // History
            int history = localPolicy.getPasswordHistory();
            mi.addProperty(mc.getPropertyByName(PROP_NAME_PASSWORDHISTORY), String
                    .valueOf(history));
        }
        return mia;
    }
    
    
    /**
     * Sets the password for the fixed remote-management user on the chosen server. If the rmpw
     * parameter is empty, the password is prompted for twice and both entries must match.
     */
    public void setrmpw(MetaMethod mm, MetaClass mc)
            throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException, CliException, MetaProcessException
    {
        initFields(mm);
        
        // Class and resource info must be set up before setResourceIDInfo, which fills idInfo; the
        // ESSID is then read from idInfo.
        classInfo = new CliClassInfo(isFullIDEnabled());
        classInfo.addEnumInfo(getEnumInfo(false));
        classInfo.setResourceInfo(new Object[] { null, NIResourceID.class, null });
        setResourceIDInfo(null);
        
        NIESSID essID = idInfo.getESSID();
        String rmpw = null;
        String userid = DEFAULT_RM_USERID;
        rmpw = getMMParameter("rmpw");
        // Server values follow getEnumInfo: cec_0 is 0, cec_1 is 1 and cec_both is 2.
        int cluster = this.getMMParameterEnumInt("server");
        // if no password is set, prompt to get one
        if(rmpw.length() == 0)
        {
            m_env.resetEnvVariable("setrmpw.password");
            rmpw = m_env.checkAndPromptEnvVariable("setrmpw.password", false, true);
            m_env.resetEnvVariable("setrmpw.password_conf");
            String rmpw_conf = m_env.checkAndPromptEnvVariable("setrmpw.password_conf", false, true);
            // A missing entry from either prompt, or two entries that differ, raises error 616
            // before any format check.
            if (rmpw==null || rmpw_conf==null || !rmpw.equals(rmpw_conf))
            {
                throw new CliException(616, null);
            }
        }
        // check password format
        if (!NIPasswordRules.isPasswordFormatValid(rmpw, userid))
        {
            throw new CliException(610, null);
            
        }
        
        
        // The password change is sent for the resolved image, user, password and server number,
        // and its result is checked.
        checkNIResult(m_niSvc.getCopyCommonService().changeRMPassword(essID, userid, rmpw, cluster), null);
    }
    
    
    /**
     * Defines the "server" enum used by setrmpw, which maps three names to the integers 0, 1 and
     * 2; uppercase is passed through to CliEnumInfo.
     */
    protected CliEnumInfo[] getEnumInfo(boolean uppercase)
    {
        Object[][] cecvector =
        { { new Integer(0), "cec_0"}, { new Integer(1), "cec_1"}, { new Integer(2), "cec_both"}, };
        CliEnumInfo cecEnum = new CliEnumInfo("server", cecvector, uppercase);
    return new CliEnumInfo[]
          { cecEnum };
    }
    
    /**
     * Authentication policies are addressed by policy ID, and two parameter names are listed:
     * pol_name and create_pol_name.
     */
    protected Object[] getResourceInfo()
    {
        return new Object[] { NIAuthenticationPolicy.class, NIAuthenticationPolicyID.class, "pol_name", "create_pol_name"
                };
    }
    
    /**
     * Collects every parameter that has a non-empty value and is not one of the four allowed with
     * reset, and returns their CLI names, each prefixed with "-" and separated by commas. For
     * example, ch_fail and ch_age both set give "-<fail name>,-<age name>". The result is empty if
     * none are found.
     */
    private String getInvalidParamsWhenReset(String[] paramNames) throws CliException{
        List validParms = new ArrayList();
        validParms.add("verbose");
        validParms.add("banner");
        validParms.add("pol_name");
        validParms.add("reset");
       // if the parameter is reset and any other is not null, return those other parameters.
        String invalidParams = "";
        for(int j = 0; j < paramNames.length; j++){
           if(!"".equals(getMMParameter(paramNames[j]))){
               if(! validParms.contains(paramNames[j])){
                   invalidParams = invalidParams + "-" + getMMParameterCLIName(paramNames[j]) + ",";
               }
           }
       }
        // Delete the last redundant "," before return.
        if(invalidParams.length() != 0){
           // Drops the trailing comma that follows the last collected name.
           return invalidParams.substring(0, invalidParams.length() - 1);
        }else{
           return invalidParams;
        }
    }
}
