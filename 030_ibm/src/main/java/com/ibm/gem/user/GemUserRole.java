/*
 * Lists the user roles. Each role pairs an external role name with a message-key suffix. The
 * static helpers turn external strings or account roles into enum values, and they reduce a set of
 * roles to one role for display. Each lookup has its own miss rule: name lookup gives null, NI
 * lookup gives custom_role, and account conversion gives null for unlisted cases.
 */
package com.ibm.gem.user;

import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.msg.GemBundles;

public enum GemUserRole
{
  administrator ("Administrator","admin"),
  security_administrator ("SecurityAdministrator","security_admin"),
  hmc_pe ("esshmcpe","ibm_engineering"),
  hmc_ce ("esshmcserv","ibm_service"),
  physical_operator ("OperatorPhysicalConf","physical_operator"),
  logical_operator ("OperatorLogicalConf","logical_operator"),
  copy_services_operator ("OperatorCopyServices","copy_operator"),
  service_functions_operator ("OperatorServiceFunctions","service_functions_operator"),
  monitor ("Monitor","monitor"),
  auditor ("Auditor","auditor"),
  no_access ("Default","no_access"),
  custom_role ("Custom", "custom"),
  emc_super_admin("emcsuperadmin","emc_super_admin"),
  logical_copy_services_operator ("OperatorLogicalCopyConf","logical_and_copy_operator"),
  /**
   * Fallback for an empty role set; getCombinedRole returns it when given nothing.
   */
  undefined ("<no corresponding NI value>", "unknown");    

	/**
	 * The name compared against incoming role strings; nlsKey only supplies the suffix of the
	 * message key.
	 */
	String role;
  	String nlsKey;

  	private GemUserRole(String role, String nlsKey ){
		this.role = role;
		this.nlsKey=nlsKey;
  	}
	public String getRole(){
		return role;
	}

    /**
    * Returns the message bundle key for this role, i.e. "user.role." followed by the nls key.
    */
    public String getNlsKey()
	{
		// For example, administrator gives "user.role.admin".
		return "user.role."+this.nlsKey;
	}

    public String getRoleNls()
    {
        // Same key as getNlsKey, resolved through the Users bundle with a default value.
        return GemBundles.getStringWithDefault( GemBundles.Users, "user.role." + this.nlsKey );
    }

	public static GemUserRole getGemUserRoleByRole (String role)
	{
    	GemUserRole gemUserRole = null;
    	GemUserRole[] gemSuplUserRoles = GemUserRole.values();
    	for (GemUserRole suplUserRole : gemSuplUserRoles )
    	{
      		// Only the argument is trimmed, and the match is case-sensitive, so " Monitor "
      		// matches monitor but "monitor" does not. A null argument throws NullPointerException,
      		// and no match returns null.
      		if (suplUserRole.getRole().equals(role.trim()))
      		{
        		gemUserRole = suplUserRole;
        		break;
      		}
		}
		return gemUserRole;
	}

  /**
   * Converts a UserAccount.Role to GemUserRole.
   *
   */
    public static GemUserRole userAccountRoleToGemUserRole( UserAccount.Role userAccountRole )
    {
        GemUserRole gemRole;
        // A null argument makes the switch throw NullPointerException. Names do not always line
        // up, for example custom maps to custom_role and logical_and_copy_operator maps to
        // logical_copy_services_operator.
        switch( userAccountRole )
        {
            case admin:                     gemRole = GemUserRole.administrator;                   break;
            case security_admin:            gemRole = GemUserRole.security_administrator;          break;
            case physical_operator:         gemRole = GemUserRole.physical_operator;               break;
            case logical_operator:          gemRole = GemUserRole.logical_operator;                break;
            case logical_and_copy_operator: gemRole = GemUserRole.logical_copy_services_operator;  break;
            case copy_operator:             gemRole = GemUserRole.copy_services_operator;          break;
            case hmc_pe:                    gemRole = GemUserRole.hmc_pe;                          break;
            case hmc_ce:                    gemRole = GemUserRole.hmc_ce;                          break;
            case monitor:                   gemRole = GemUserRole.monitor;                         break;
            case no_access:                 gemRole = GemUserRole.no_access;                       break;
            case custom:                    gemRole = GemUserRole.custom_role;                     break;
            default:                        gemRole = null;                                        break;
        }
        return gemRole;
    }

	//NI role string format is different, no spaces, so need to translate alternate string
	//format to appropriate GemUserRole so it displays properly
	public static GemUserRole getRoleFromNIString(String role){
		GemUserRole[] availableRoles = GemUserRole.values();
		// This match ignores case and does not trim. A null or unknown string falls through to
		// custom_role.
		for (int i=0;i<availableRoles.length;i++)
			if (availableRoles[i].getRole().equalsIgnoreCase(role))
				return availableRoles[i];
		return  GemUserRole.custom_role; //return Custom for NI roles not recognized
	}

	//Convenience method to convert all given NI role strings
	public static GemUserRole[] getRolesFromNIStrings(String[] roles){
		// The output keeps the input's order and length; an unrecognized entry becomes custom_role
		// instead of being dropped.
		GemUserRole[] returnValues= new GemUserRole[roles.length];
		for (int i=0; i<roles.length; i++){
			returnValues[i]=GemUserRole.getRoleFromNIString(roles[i]);
		}
		return returnValues;
	}

	//Used to coalesce multiple GemUserRoles into a single GemUserRole
	public static GemUserRole getCombinedRole(GemUserRole[] r){
		// A two-element array holding logical_operator and copy_services_operator, in either
		// order, becomes logical_copy_services_operator. Any other non-empty array returns its
		// first element, so {monitor, administrator} gives monitor.
		if (r==null || r.length == 0)
			return GemUserRole.undefined;

		//If we have role length of 2, and they are logical/copy, combine to Logical & Copy
		if (
				r.length==2 &&
					(
							(
									r[0]==GemUserRole.logical_operator &&
											r[1]==GemUserRole.copy_services_operator
							)
									||
									(
											r[1]==GemUserRole.logical_operator &&
													r[0]==GemUserRole.copy_services_operator

									)
					)
			)
			return GemUserRole.logical_copy_services_operator;

		//otherwise just retrieve first role in array
		return r[0];
	}

	/**
	 * Compares by identity, which works because enum constants are unique; null returns false.
	 */
	public static boolean isAdmin(GemUserRole role){
		return role == administrator;
	}

	public static boolean isSecAdmin(GemUserRole role)
	{
		return role == security_administrator;
	}

	public static boolean isHMCPE(GemUserRole role){
		return role == hmc_pe;
	}

	public static boolean isHMCSer(GemUserRole role){
		return role == hmc_ce;
	}
}
