package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NIAuthorizationInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Returns the <code>Logger</code> reference for this class.
     */
    private static final Logger logger =
        NILoggerFactory.getLogger(NISecurityDefault.class);



    /**
     * Array of method names of the methods the current user is allowed to
     * invoke.
     */
    private String allowedMethods[];

    /** Indicate whether the user's password has expired. */
    private boolean passwordExpired;

    private boolean newAccount;

    /** Groups that have access */
    private NIUserGroup[] userGroups;

    /**
     * Username of the account associated with this AuthorizationInfo obj.
     */
    private final String userName;

    /**
     * The resource scope indicating what resources this user is allowed to
     * access.
     */
    private String userResourceScope;

    public NIAuthorizationInfo(String userName)
    {
        this.userName = userName;

        NISecurityDatabaseHelper databaseHelper =
            NISecurityDatabaseManager.getDatabaseHelper();

        NIUserAccountImpl userAccount =
            (NIUserAccountImpl) databaseHelper.getUserAccount(userName);

        newAccount = false;
        passwordExpired = userAccount.isPasswordExpired();

        initialize(userAccount.getUserGroups());


        // Initialize the resource access before we morph the users rights if
        // there password is expired.
        userResourceScope = userAccount.getResourceScope();

        if (passwordExpired)
        {
            String[] methods = new String [9];
            Class securityService = NISecurityService.class;
            try
            {
                methods[0] =
                    securityService
                        .getDeclaredMethod(
                            "modifyUserAccountPassword",
                            NISecurityUtil.MODIFY_PWD_PARMS)
                        .toString();
                methods[1] =
                    securityService.getDeclaredMethod(
                        "getPolicys")
                        .toString();
                methods[2] =
                    securityService
                        .getDeclaredMethod(
                            "getPolicys",
                            NIAuthenticationPolicyID[].class)
                        .toString();
                methods[3] =
                    securityService
                        .getDeclaredMethod(
                            "getPolicys",
                            NIAuthenticationPolicyID[].class,
                            boolean.class)
                        .toString();
                methods[4] =
                    securityService
                        .getDeclaredMethod(
                            "modifyPolicy",
                            NIAuthenticationPolicy.class)
                        .toString();
                methods[5] =
                    securityService
                        .getDeclaredMethod(
                            "modifyPolicy",
                            NIAuthenticationPolicy.class,
                            NIAuthenticationInfo.class)
                        .toString();
                methods[6] =
                    securityService.getDeclaredMethod(
                        "getActivePolicy")
                        .toString();

                methods[7] =
                    NIESSNIService
                        .class
                        .getDeclaredMethod("getConnectedClients")
                        .toString();
                methods[8] =
                    NIESSNIService.class.getDeclaredMethod("logUsage", String.class).toString();

            }
            catch (NoSuchMethodException nsme)
            {
                logger.throwable(nsme);
            }

            setAllowedMethods(methods);
            newAccount = userAccount.isNewAccount();
        }
    }

    public NIAuthorizationInfo(String userName, String[] userGroupNames,
        String userResourceScope)
    {
        this.userName = userName;

        this.userResourceScope = userResourceScope;

        initialize(userGroupNames);
    }

    /**
     * This method initializes this object based on the <code>userGroupNames</code> passed
     * into this object.
     * <p>
     * @param userGroupNames The user group names the user is a part of.
     */
    private void initialize(String[] userGroupNames)
    {
        NISecurityDatabaseHelper databaseHelper =
            NISecurityDatabaseManager.getDatabaseHelper();

        List methods = new ArrayList();
        List groupList = new ArrayList();
        for (int i = 0; i < userGroupNames.length; i++)
        {
            NIUserGroup group =
                databaseHelper.getUserGroup(userGroupNames[i]);

            groupList.add(group);
            String[] temp = group.getAllowedMethods();
            for (int j = 0; j < temp.length; j++)
            {
                if (!methods.contains(temp[j]))
                {
                    methods.add(temp[j]);
                }
            }
        }
        String[] m = new String[methods.size()];

        methods.toArray(m);

        setAllowedMethods(m);

        userGroups = new NIUserGroup[groupList.size()];
        groupList.toArray(userGroups);

    }

    public String[] getAllowedMethods()
    {
        return allowedMethods;
    }

    public boolean isPasswordExpired()
    {
        return passwordExpired;
    }


    public boolean isNewAccount()
    {
        return this.newAccount;
    }

    public NIUserGroup[] getUserGroups()
    {
        return userGroups;
    }

    /**
     * Passed a user group name, this method will determine whether the user is
     * part of this user group.
     * <p>
     * @param userGroupName The user group name to check.
     * @return <code>true</code> if the user is part of the user group
     * name passed.
     */
    public boolean authorizedAs(String userGroupName)
    {
        for (int i = 0; userGroups != null && i < userGroups.length; i++)
        {
            if (userGroups[i].getName().equals(userGroupName))
            {
                return true;
            }
        }
        return false;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getUserScope()
    {
        return userResourceScope;
    }

    /**
     * This method will add a usergroup to this object
     * for the provided group name.
     *
     * @param userGroupName The name of the user group to add.
     */
    public void addUserGroup(String userGroupName)
    {
        NISecurityDatabaseHelper databaseHelper =
            NISecurityDatabaseManager.getDatabaseHelper();

        List methods = new ArrayList();
        List groupList = new ArrayList();

        NIUserGroup group =
            databaseHelper.getUserGroup(userGroupName);

            groupList.add(group);
            String[] temp = group.getAllowedMethods();

            for (int j = 0; j < temp.length; j++)
            {
                if (!methods.contains(temp[j]))
                {
                    methods.add(temp[j]);
                }
            }

        if (allowedMethods != null)
        {
            if (allowedMethods.length > 0)
            {
                for (int i = 0; i < allowedMethods.length; i++)
                {
                    if (!methods.contains(allowedMethods[i]))
                    {
                        methods.add(allowedMethods[i]);
                    }
                }
            }
        }
        String[] m = new String[methods.size()];

        methods.toArray(m);

        setAllowedMethods(m);

        // Rebuild the group list, and be sure to avoid duplicates
        if (userGroups != null)
        {
            if (userGroups.length > 0)
            {
                for (int i = 0; i < userGroups.length; i++)
                {
                    if (!group.getName().equals(userGroups[i].getName()))
                    {
                        groupList.add(userGroups[i]);
                    }
                }

            }
        }
        userGroups = new NIUserGroup[groupList.size()];
        groupList.toArray(userGroups);
    }

    /**
     * This method will remove a usergroup from this object
     * for the provided group name.
     *
     * @param userGroupName The name of the user group to remove.
     */
    public void removeUserGroup(String userGroupName)
    {

        NISecurityDatabaseHelper databaseHelper =
            NISecurityDatabaseManager.getDatabaseHelper();

        NIUserGroup group =
            databaseHelper.getUserGroup(userGroupName);

        List methods = new ArrayList();
        List groupList = new ArrayList();

        if (userGroups != null)
        {
            if (userGroups.length > 0)
            {
                // Rebuild the group list, and be sure to remove the one being removed.
                for (int i = 0; i < userGroups.length; i++)
                {
                    if (!group.getName().equals(userGroups[i].getName()))
                    {
                        groupList.add(userGroups[i]);
                    }
                }
            }
        }

        // Rebuild the methods from the group list
        for(int i=0; i<groupList.size(); i++)
        {
            String temp[] = ((NIUserGroup) groupList.get(i)).getAllowedMethods();
            for (int j = 0; j < temp.length; j++)
            {
                if (!methods.contains(temp[j]))
                {
                    methods.add(temp[j]);
                }
            }
        }

        userGroups = new NIUserGroup[groupList.size()];
        allowedMethods = new String[methods.size()];

        groupList.toArray(userGroups);
        methods.toArray(allowedMethods);
    }

    public void setUserResourceScope(String userResourceScope)
    {
        this.userResourceScope = userResourceScope;
    }

    public boolean isDEFAULTgroupContained()
    {
        boolean result = false;

        for (int i = 0; i < userGroups.length; i++)
        {
            if (userGroups[i].getName().equals("Default"))
            {
                result = true;
                break;
            }
        }

        return result;
    }

    private void setAllowedMethods(String[] methods)
    {
        /** intern all method name strings! */
        this.allowedMethods = new String[methods.length];
        for(int i=0; i<methods.length; i++)
        {
            allowedMethods[i] = methods[i].intern();
        }
    }
    /**
     * Let the existing methods be intern()'d by invoking
     * setAllowedMethods
     */
    public void internStrings()
    {
        setAllowedMethods(this.allowedMethods);
    }
}
