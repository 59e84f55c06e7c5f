package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This the model for "modify user" page.
 */
public class ModifyUserModel extends UserPageModel {

    /**
     * Constructing method
     * 
     * @param i_domainManager
     *            is the EssDomainManger object
     */

    public ModifyUserModel(EssDomainManager i_domainManager) {
        // ModifyUserModel extends UserPageModel and keeps the account being edited plus a table of
        // the user's roles.
        super(i_domainManager);
        String mn = "ModifyUserModel(EssDomainManager i_domainManager)";

        LogUtilities.logEntry(this, mn, unExpectNULLValue("i_domainManager", i_domainManager));

    }

    /**
     * Gets the current user account's bean
     * 
     * @return the UserAccountBean object of current modified user
     */
    public UserAccountBean getI_curentUserAccountInfo() {
        LogUtilities.logExit(this, "getI_curentUserAccountInfo()",
                "i_curentUserAccountInfo=" + i_curentUserAccountInfo);

        return i_curentUserAccountInfo;
    }

    /**
     * Gets the default password of user
     * 
     * @return the String represents the default password
     */
    public String getI_defaultPassword() {

        return i_defaultPassword;
    }

    
    /**
     * Gets the table of roles of current user stored in the modify user model.
     * 
     * 
     * @return the Hashtable that contains the linked information of roles of
     *         current user
     */
    public Hashtable getI_tableOfRolesOfUser() {
        // The table is built once with the seven role names all set to false, and
        // saveUserRolesInHashtable then sets the user's roles to true. Every call returns the same
        // table, so changes made through it stay in the model.
        String mn = "getTableOfRolesOfUser( )";

        LogUtilities.logEntry(this, mn, null);

        if (null == i_tableOfRolesOfUser) {
        	i_tableOfRolesOfUser = new Hashtable();
        	i_tableOfRolesOfUser.put("Administrator", new Boolean(false));
        	i_tableOfRolesOfUser.put("Default", new Boolean(false));
        	i_tableOfRolesOfUser.put("Monitor", new Boolean(false));
        	i_tableOfRolesOfUser.put("OperatorCopyServices", new Boolean(false));
        	i_tableOfRolesOfUser.put("OperatorLogicalConf", new Boolean(false));
        	i_tableOfRolesOfUser.put("OperatorPhysicalConf", new Boolean(false));
        	i_tableOfRolesOfUser.put("OperatorServiceFunctions", new Boolean(false));
        }

        LogUtilities.logExit(this, mn, "i_tableOfRolesOfUser=" + i_tableOfRolesOfUser);

        return i_tableOfRolesOfUser;
    }

    /**
     * Updates the given user account
     * 
     * @param i_console
     *            is the IESSCosole object
     * @param rep
     *            is the ISecurityRepository object
     * @param userName
     *            is the String object represents the new user name
     * @param password
     *            is the String object represents the new password
     * @param newRoles
     *            is the String array represents the new roles' names
     * @param passChange
     *            is the boolean object represents whether it is needed to
     *            change the password or not
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public void updateUserAccount(IEssConsole i_console, ISecurityRepository rep, String userName,
            String password, String[] newRoles, boolean passChange) throws ConsoleException,
            MultipleConsoleExceptions {
        String mn = "updateUserAccount(IEssConsole console,ISecurityRepository repository,String userName,String password,String[] newRoles,boolean  passChange)";
        // Only the result of encryptPassword goes into the log, never the plain password argument.
        LogUtilities.logEntry(
                this,
                mn,
                unExpectNULLValue("console", i_console)
                        + unExpectNULLValue("repository", rep) + fp("userName", userName)
                        + fp("pass", UserAdministrationUtilities.encryptPassword(password))
                        + fp("newRoles", newRoles) + fp("passChange", new Boolean(passChange)));

        // getOpenParams must have loaded i_curentUserAccountInfo before this is called. The name
        // is changed first so that the password and role updates below address the account under
        // its new name.
        String oldName = i_curentUserAccountInfo.getUserName();
        // Modify user name
        if (!oldName.equals(userName)) {
            getI_userRepository().modifyUserName(oldName, userName);
            i_curentUserAccountInfo.setUserName(userName);
        }

        // Modify user password
        if (passChange && !password.equals(i_defaultPassword)) {
            // This runs only when a change is requested and the text differs from
            // i_defaultPassword. If the changed account is the one the localhost authentication
            // info names, the console's own password is changed as well, so both keep the same
            // password.
            getI_userRepository().modifyUserPassword(userName, password);
            NIAuthenticationInfo niAth = rep.getAuthenticationInfo("localhost");
            if (niAth.getUsername().equals(userName)) {
            	i_console.changePassword(password);
            }
        }

        // Modify user's roles
        String[] oldRoles = i_curentUserAccountInfo.getUserGroups();
        String[] assignRoles = null;
        String[] unassignRoles = null;
        Vector oldVectorRoles = new Vector();
        for (int i = 0; i < oldRoles.length; ++i)
            oldVectorRoles.add(oldRoles[i]);

        Vector newVectorRoles = new Vector();
        for (int i = 0; i < newRoles.length; ++i)
            newVectorRoles.add(newRoles[i]);

        // Roles are compared as sets. For old {Default, Monitor} and new {Monitor, Administrator},
        // assign is {Administrator} and unassign is {Default}. removeAll drops every occurrence,
        // so a role in both lists is neither assigned nor unassigned.
        Vector assignVectorRoles = (Vector) newVectorRoles.clone();
        assignVectorRoles.removeAll(oldVectorRoles);

        Vector unassignVectorRoles = (Vector) oldVectorRoles.clone();
        unassignVectorRoles.removeAll(newVectorRoles);

        // An empty difference stays null rather than becoming a zero-length array.
        int length = assignVectorRoles.size();
        if (length > 0) {
            assignRoles = new String[length];
            assignVectorRoles.toArray(assignRoles);
        }

        length = unassignVectorRoles.size();
        if (length > 0) {
            unassignRoles = new String[length];
            unassignVectorRoles.toArray(unassignRoles);
        }

        // The repository is called only when at least one role changes. Either array may still be
        // null here.
        if (null != assignRoles || null != unassignRoles) {
            getI_userRepository().modifyUserGroups(userName, assignRoles, unassignRoles);
            i_curentUserAccountInfo.setUserGroups(newRoles);
        }

        LogUtilities.logExit(this, mn, null);
    }

    protected void getOpenParams(Hashtable params) throws ConsoleException,
            MultipleConsoleExceptions {
        String mn = "getOpenParams( Hashtable params )";

        LogUtilities.logEntry(this, mn, fp("params", params));

        // The domain ID is cleared on every open. The account is reloaded only when a domain ID is
        // present and USERNAME_CS holds at least one name, and only the first name is used.
        i_currentEssDomainID = null;
        if (null != params.get("ESS_DOMAINID_CS")) {
            i_currentEssDomainID = (EssDomainID) params.get("ESS_DOMAINID_CS");

            if (null != params.get("USERNAME_CS")) {
                Vector v = (Vector) params.get("USERNAME_CS");
                if (v.size() > 0) {
                    i_curentUserAccountInfo = new UserAccountBean((String) v.get(0));
                    UserAdministrationUtilities.saveUserDetails(i_curentUserAccountInfo,
                            UserAdministrationUtilities.getEssDomain(getEssDomainManager(),
                                    i_currentEssDomainID));
                    saveUserRolesInHashtable(getI_tableOfRolesOfUser(), i_curentUserAccountInfo
                            .getUserGroups());
                }
            }
        }

        // When ADMINISTRATOR_CS is absent, the previous flag value is kept.
        if (null != params.get("ADMINISTRATOR_CS")) {
            i_guiUserAdministrator = (Boolean) params.get("ADMINISTRATOR_CS");
        }

        LogUtilities.log(this, mn, fp("i_currentEssDomainID", i_currentEssDomainID));

        LogUtilities.logExit(this, mn, null);
    }

    /**
     * Picks out the roles' information from the given array, then link these
     * information into the given Hashtable.
     * 
     * @param hashtable
     *            is the Hashtable object to store the information of user's
     *            roles
     * @param strings
     *            is the String array represents the information of all existed
     *            roles
     */
    private void saveUserRolesInHashtable(Hashtable hashtable, String[] strings) {
        String mn = "saveUserRolesInHashtable( Hashtable hashtable,String[]  strings )";

        LogUtilities.logEntry(this, mn, fp("hashtable", hashtable) + fp("roles", strings));

        // Each listed role is set to true, and a role not among the seven defaults is added as a
        // new key. Entries for roles not in the array are set to false.
        for (Enumeration e = hashtable.keys(); e.hasMoreElements();) {
            hashtable.put(e.nextElement(), new Boolean(false));
        }
        for (int i = 0; i < strings.length; i++) {
            hashtable.remove(strings[i]);
            hashtable.put(strings[i], new Boolean(true));
        }
        LogUtilities.log(this, mn, fp("hashtable", hashtable));
        LogUtilities.logExit(this, mn, null);

    }

    private Hashtable i_tableOfRolesOfUser = null;
    /**
     * updateUserAccount skips the password update when the submitted password equals this value.
     */
    private String i_defaultPassword = "######";
    private UserAccountBean i_curentUserAccountInfo = null;

}
