package com.ibm.storage.ess.ni.security.authorization;

import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.security.NICommandAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.util.Iterator;
import java.util.List;

public class NISecureCommandAuthorizer implements NICommandAuthorizer
{
    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.security.NICommandAuthorizer#
     *      isAuthorized(com.ibm.storage.ess.ni.command.extensions.NICommand,
     *      com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo,
     *      com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo)
     */
    @Override
    public boolean isAuthorized(NICommand command,
        NIAuthenticationInfo clientInfo, NIAuthorizationInfo permissions)
    {
        boolean result = false;

        String[] methodsAllowed = permissions.getAllowedMethods();
        String commandMethodName = command.getMethodName();
        String commandServiceName = command.getServiceName();

        for (int i = 0; !result && i < methodsAllowed.length; i++)
        {
            String curMethodName = NISecurityUtil
                .parseMethodName(methodsAllowed[i]);

            String curServiceName = NISecurityUtil
                .parseServiceName(methodsAllowed[i]);

            if (curMethodName.equals(commandMethodName)
                && curServiceName.equals(commandServiceName))
            {
                result = true;
            }
        }

        if (result)
        {
            Object[] parameters = command.getParameters();
            // check to see if this is changing someone elses password and if
            // it is then fail the method call
            if (commandServiceName.equals(NISecurityService.class.getName())
                && (commandMethodName.equals("modifyUserAccountPassword")
                    || commandMethodName.equals("queryUserAccount")
                    || commandMethodName.equals("queryUserGroups")
                    || commandMethodName.equals("queryGroupsInUserAccount")
                    || commandMethodName.equals("modifyPolicy")))
            {

                String originatorName = clientInfo.getUsername();

                String commandUserName = "";

                if (commandServiceName.equals(NISecurityService.class.getName())
                    && (commandMethodName.equals("modifyUserAccountPassword")
                        || commandMethodName.equals("queryUserAccount")
                        || commandMethodName.equals("queryGroupsInUserAccount")
                        || commandMethodName.equals("queryUserGroups")))
                {
                    commandUserName = getCommandUserNameBasedOnString(parameters, 0);

                }
                else if (commandServiceName.equals(NISecurityService.class.getName())
                    && commandMethodName.equals("modifyPolicy"))
                {
                    commandUserName = getCommandUserNameBasedOnModifyPolicy(command);
                }


                result =
                    originatorName.equals(commandUserName)
                        || NISecurityUtil
                            .isAdminAccount(permissions.getUserGroups())
                        || NISecurityUtil.isSecurityAdminAccount(permissions
                            .getUserGroups());
            }
            else if (
                commandServiceName.equals(NILogicalConfigurationService.class.getName())
                && commandMethodName
                    .equals("modifyLogicalSubsystems"))
            {
                // iterate through all the lss's and see if any of them are
                // trying to set critical heavy
                boolean criticalHeavyModified = false;
                NILSS lssArray[] = (NILSS[]) parameters[0];
                for (int i = 0; !criticalHeavyModified && i < lssArray.length; i++)
                {
                    List setMethods = ((NILSSImpl) lssArray[i]).getSetMethods();
                    criticalHeavyModified =
                        setMethods.contains("setCriticalModeEnabled");
                }

                result =
                    criticalHeavyModified ? NISecurityUtil
                        .isAdminAccount(permissions.getUserGroups()) : true;
            }

        }

        return result;
    }



    /**
     * Method to get the user modified by based upon the command.
     * Only a modify of the active policy that changes nothing but the
     * password yields a user name.
     * <p>
     *
     * @return The user the command modifies, or an empty string if the
     * policy modification does not qualify.
     */
    private String getCommandUserNameBasedOnModifyPolicy(NICommand command)
    {
        String commandUserName = "";

        Object[] parameters = command.getParameters();

        // extract the username out of the params
        if (parameters != null
            && parameters.length > 0
            && parameters[0] instanceof NILocalAuthenticationPolicyImpl)
        {

            NILocalAuthenticationPolicyImpl localPolicy =
                (NILocalAuthenticationPolicyImpl) parameters[0];

            ///////////////////////////////////////////////////////////////////
            // Make sure the only set method is the security policy password //
            // change                                                        //
            ///////////////////////////////////////////////////////////////////
            List setMethods = localPolicy.getSetMethods();
            for (Iterator it = setMethods.iterator(); it.hasNext();)
            {
                String setMethodName = (String) it.next();
                if (!setMethodName.equals("modifyUserAccountPassword"))
                {
                    return "";
                }
            }

            ///////////////////////////////////////////////////////////////////
            // Fail if the policy being modified is not active               //
            ///////////////////////////////////////////////////////////////////
            if (!localPolicy.isActive())
            {
                return "";
            }

            ///////////////////////////////////////////////////////////////////
            // If the policy being modified is the active policy and the     //
            // only thing changing is the password we can just use the       //
            // security method to get who is making the command              //
            ///////////////////////////////////////////////////////////////////
            commandUserName = NISecurityUtil.getUserModifiedBy(command);
        }

        if (commandUserName == null)
            commandUserName = "";

        return commandUserName;
    }

    private String getCommandUserNameBasedOnString(Object[] parameters, int parameterIndex)
    {
        String commandUserName = "";
        // extract the username out of the params
        if (parameters != null && parameters.length > 0)
        {
            commandUserName = (String) parameters[parameterIndex];
        }

        return commandUserName;
    }
}
