/*
 * Handles the command-line commands for authentication policies: create, delete, rename, activate,
 * copy, test, modify, list and show, all through the security service reached via m_niSvc. The
 * CliHandler base calls back into the createMethodInfo* and getResourceClassMethodInfo* hooks to
 * learn which service method to invoke and which per-parameter setter or getter of this class to
 * apply to each policy object. The chauthpol, cpauthpol and testauthpol commands instead drive the
 * service themselves, after initFields and initResource have prepared the parsed command and
 * idInfo. Group names typed by the user are translated to server group names by getEssUserGroup
 * and back by getCliUserGroup. Modify requests pass verifyModifyParams before the per-action
 * setter table is returned, and the mapping setters then edit the maps held by the ESS policy
 * object.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIUnknownAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.application.results.security.NIEssPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NILocalPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CliAuthPolicyHandler extends CliHandler 
{

    // Constants for input of values such as 'op_storage'.
    protected static final String  VALUE_SEPARATOR                  = ",";
    /**
     * Server-side group names. Each one pairs with a CLI_* constant below, and getEssUserGroup and
     * getCliUserGroup translate between the two sets by exact string match.
     */
    protected static final String  ESS_ADMINISTRATOR                = "Administrator";
    protected static final String  ESS_SECURITY_ADMINISTRATOR       = "SecurityAdministrator";
    protected static final String  ESS_OPERATOR_PHYSICAL_CONF       = "OperatorPhysicalConf";
    protected static final String  ESS_OPERATOR_LOGICAL_CONF        = "OperatorLogicalConf";
    protected static final String  ESS_OPERATOR_COPYSERVICES        = "OperatorCopyServices";
    protected static final String  ESS_OPERATOR_SERVICE_FUNCTIONS   = "OperatorServiceFunctions";
    protected static final String  ESS_MONITOR                      = "Monitor";
    protected static final String  ESS_AUDITOR                      = "Auditor";
    protected static final String  ESS_DEFAULT_GROUP                = "Default";
    /**
     * Group names as the user types them in comma-separated lists. CLI_DEFAULT_GROUP ("no_access")
     * maps to the server's "Default" group.
     */
    protected static final String  CLI_ADMINISTRATOR                = "admin";
    protected static final String  CLI_SECURITY_ADMINISTRATOR       = "secadmin";
    protected static final String  CLI_OPERATOR_PHYSICAL_CONF       = "op_storage";
    protected static final String  CLI_OPERATOR_LOGICAL_CONF        = "op_volume";
    protected static final String  CLI_OPERATOR_COPYSERVICES        = "op_copy_services";
    protected static final String  CLI_OPERATOR_SERVICE_FUNCTIONS   = "service";
    protected static final String  CLI_MONITOR                      = "monitor";
    protected static final String  CLI_AUDITOR                      = "auditor";
    protected static final String  CLI_DEFAULT_GROUP                = "no_access";
    /**
     * Evaluates to "admin,op_storage,op_volume,op_copy_services,service,monitor,auditor,secadmin".
     * It is used only as the hint text in getEssUserGroup's error. CLI_DEFAULT_GROUP is left out
     * of it and is passed as a separate insert, although getEssUserGroup still accepts it.
     */
    protected static final String  CLI_VALID_GROUPS                 = CLI_ADMINISTRATOR +
                                                                     VALUE_SEPARATOR +
                                                                     CLI_OPERATOR_PHYSICAL_CONF +
                                                                     VALUE_SEPARATOR +
                                                                     CLI_OPERATOR_LOGICAL_CONF +
                                                                     VALUE_SEPARATOR +
                                                                     CLI_OPERATOR_COPYSERVICES +
                                                                     VALUE_SEPARATOR +
                                                                     CLI_OPERATOR_SERVICE_FUNCTIONS +
                                                                     VALUE_SEPARATOR + CLI_MONITOR +
                                                                     VALUE_SEPARATOR + CLI_AUDITOR +
                                                                     VALUE_SEPARATOR + CLI_SECURITY_ADMINISTRATOR;
    /**
     * Labels returned by getPolicyType. SAS_TYPE is also the only pol_type value that
     * executeConstructor accepts, and it compares case-insensitively.
     */
    private static final String    BASIC_TYPE                       = "Basic";
    private static final String    SAS_TYPE                         = "SAS";
    private static final String    UNKNOWN_TYPE                     = "Unknown";
    /**
     * Parameter names of the modify command. They are read with getMMParameter and
     * isParameterSpecified, and verifyModifyParams uses them as keys in its presence and
     * dependency checks.
     */
    private static final String    MP_EXTGROUP                      = "extgroup";
    private static final String    MP_EXTUSER                       = "extuser";
    private static final String    MP_SCOPE                         = "scope";
    private static final String    MP_DSGROUP                       = "dsgroup";
    private static final String    MP_LOC                           = "loc";
    private static final String    MP_GROUPMAP                      = "groupmap";
    private static final String    MP_USERMAP                       = "usermap";
    private static final String    MP_PW                            = "pw";
    private static final String    MP_USERNAME                      = "username";

    /**
     * Registers the handler under its own class name. The second constructor lets a caller supply
     * a different name.
     */
    public CliAuthPolicyHandler()
    {
        super("CliAuthPolicyHandler");
    }

    public CliAuthPolicyHandler(String theObjClassName)
    {
        super(theObjClassName);
    }


    // *************************************************************************
    // Init methods
    // *************************************************************************
    
    protected void initResource() throws CliException 
    {
        // Sets up class info from the policy resource descriptor and an empty resource-ID list.
        // The command methods call this before getAuthPolicyID, which reads idInfo.
        classInfo = new CliClassInfo(isFullIDEnabled());
        classInfo.setResourceInfo(getResourceInfo());
        setResourceIDInfo(new String[]{});
    }
    
    protected Object[] getResourceInfo() 
    {
        // The array is positional: policy class, policy ID class, then the two parameter names
        // pol_name and create_pol_name.
        return new Object[]{NIAuthenticationPolicy.class, NIAuthenticationPolicyID.class, 
                            "pol_name", "create_pol_name"};
    }

    // ************************************************************************
    // Utility methods
    // ************************************************************************

    protected String getEssUserGroup(String optionName, String userGroup) 
        throws CliException
    {
        // Matches with compareTo, so the check is exact and case-sensitive: "op_volume" gives
        // "OperatorLogicalConf", but "Admin" is rejected. optionName is used only to name the
        // offending option in the error. A null userGroup throws NullPointerException before any
        // comparison succeeds.
        String su = null;

        if (userGroup.compareTo(CLI_ADMINISTRATOR) == 0) 
        {
            su = ESS_ADMINISTRATOR;
        }
        else if (userGroup.compareTo(CLI_OPERATOR_PHYSICAL_CONF) == 0) 
        {
            su = ESS_OPERATOR_PHYSICAL_CONF;
        }
        else if (userGroup.compareTo(CLI_OPERATOR_LOGICAL_CONF) == 0) 
        {
            su = ESS_OPERATOR_LOGICAL_CONF;
        }
        else if (userGroup.compareTo(CLI_OPERATOR_COPYSERVICES) == 0) 
        {
            su = ESS_OPERATOR_COPYSERVICES;
        }
        else if (userGroup.compareTo(CLI_OPERATOR_SERVICE_FUNCTIONS) == 0) 
        {
            su = ESS_OPERATOR_SERVICE_FUNCTIONS;
        }
        else if (userGroup.compareTo(CLI_MONITOR) == 0) 
        {
            su = ESS_MONITOR;
        }
        else if (userGroup.compareTo(CLI_AUDITOR) == 0) 
        {
            su = ESS_AUDITOR;
        }
        else if (userGroup.compareTo(CLI_DEFAULT_GROUP) == 0) 
        {
            su = ESS_DEFAULT_GROUP;
        }
        else if (userGroup.compareTo(CLI_SECURITY_ADMINISTRATOR) == 0) 
        {
            su = ESS_SECURITY_ADMINISTRATOR;
        }
        else
        {
            // Error 615 takes three inserts: the option name, "no_access", and the list of valid
            // names prefixed with "one or more separated by commas of".
            throw new CliException(615, new Object[]{optionName, CLI_DEFAULT_GROUP,
                                                     "one or more separated by commas of " + CLI_VALID_GROUPS});
        }

        return su;
    }

    protected String getCliUserGroup(String userGroup)
    {
        // Reverse of getEssUserGroup, used when results are shown. An unrecognised server name is
        // returned unchanged instead of raising an error, so output of an unexpected group still
        // succeeds.
        String su = null;

        if (userGroup.compareTo(ESS_ADMINISTRATOR) == 0) 
        {
            su = CLI_ADMINISTRATOR;
        }
        else if (userGroup.compareTo(ESS_OPERATOR_PHYSICAL_CONF) == 0) 
        {
            su = CLI_OPERATOR_PHYSICAL_CONF;
        }
        else if (userGroup.compareTo(ESS_OPERATOR_LOGICAL_CONF) == 0) 
        {
            su = CLI_OPERATOR_LOGICAL_CONF;
        }
        else if (userGroup.compareTo(ESS_OPERATOR_COPYSERVICES) == 0) 
        {
            su = CLI_OPERATOR_COPYSERVICES;
        }
        else if (userGroup.compareTo(ESS_OPERATOR_SERVICE_FUNCTIONS) == 0) 
        {
            su = CLI_OPERATOR_SERVICE_FUNCTIONS;
        }
        else if (userGroup.compareTo(ESS_MONITOR) == 0) 
        {
            su = CLI_MONITOR;
        }
        else if (userGroup.compareTo(ESS_AUDITOR) == 0) 
        {
            su = CLI_AUDITOR;
        }
        else if (userGroup.compareTo(ESS_DEFAULT_GROUP) == 0) 
        {
            su = CLI_DEFAULT_GROUP;
        }
        else if (userGroup.compareTo(ESS_SECURITY_ADMINISTRATOR) == 0) 
        {
            su = CLI_SECURITY_ADMINISTRATOR;
        }
        else
        {
            // should never get here, but return the ESS one just in case.
            su = userGroup;
        }

        return su;
    }
    
    // ************************************************************************
    // Util methods
    // ************************************************************************

    protected NIAuthenticationPolicyID[] getAuthPolicyIDs(
                                        String authPolicyName)
        throws CliException 
    {
        // Wraps the single name in an array for idInfo. This needs initResource to have run first,
        // because idInfo is read here.
        return idInfo.createAuthPolicyIDs(new String[]{authPolicyName}, 
                                          true);
    }
    
    protected NIAuthenticationPolicyID getAuthPolicyID(
                                        String authPolicyName) 
        throws CliException
    {
        NIAuthenticationPolicyID[] ids = getAuthPolicyIDs(authPolicyName);
        // Takes element 0, so it relies on createAuthPolicyIDs returning at least one ID for the
        // name.
        return ids[0];
    }
    
    // *************************************************************************
    // Create methods
    // *************************************************************************

    protected Object executeConstructor() throws CliException
    {
        // Builds the local policy object that the base framework then passes to createAuthPolicy
        // through createMethodInfoCreate.
        String policyTypeStr = getMMParameter("pol_type");
        String policyName = getMMParameter("pol_name");

        // Any type other than SAS, in any letter case, fails with 682 and an empty insert. For
        // example "basic" is rejected and "sas" is accepted.
        if (!policyTypeStr.equalsIgnoreCase(SAS_TYPE))
        {
            throw new CliException(682, "");
        }
        else
        {
           // We only currently support ESS authentication policy creation.
            NIAuthenticationPolicy authPolicy  = NIResourceFactory.createEssPolicy(policyName);
            return authPolicy;
        }
    }
    
    protected ServiceClassMethodInfo createMethodInfoCreate(Object policy) 
        throws CliException 
    {
        NIAuthenticationPolicy object = (NIAuthenticationPolicy)policy;
        // Binds createAuthPolicy on this handler, declaring the argument type as
        // NIAuthenticationPolicy so the reflective lookup matches that method's signature.
        return new ServiceClassMethodInfo(NIAuthenticationPolicy.class,
                                          object,
                                          this,
                                          "createAuthPolicy");
    }
    
    public NIPolicyResult createAuthPolicy(NIAuthenticationPolicy policy) 
        throws NIServerException, CliException 
    {

    	// Sends the policy to the service. The result is checked against the policy, printed
    	// through outputResult, and the completion message is then marked done. The result is also
    	// returned to the caller.
    	NIPolicyResult ret = m_niSvc.getSecurityService().createPolicy(policy);
    	checkNIResult(ret, policy);
    	outputResult(ret);
    	this.setCompletionMessageDone();
        return ret;
    }
    
    // *************************************************************************
    // Delete methods
    // *************************************************************************
    
    protected ServiceClassMethodInfo createMethodInfoDelete() 
        throws CliException 
    {
        // Uses the shared createMethodInfo, so deleteAuthPolicy receives the typed policy IDs
        // collected by idInfo.
        return this.createMethodInfo(this, "deleteAuthPolicy");
    }
    
    public NIPolicyResult[] deleteAuthPolicy(
                                NIAuthenticationPolicyID[] policyIDs) 
        throws NIServerException
    {
        // One service call per ID, with results kept at the same index as their IDs. No result is
        // inspected here. An empty ID array makes no calls and returns an empty array.
        NIPolicyResult[] results = new NIPolicyResult[policyIDs.length];
        for (int r=0; r < policyIDs.length; r++)
        {
            results[r] = m_niSvc.getSecurityService().deletePolicy(policyIDs[r]);
        }
        
        return results;
    }
    
    // *******************************************************************************
    // chAuthPol method
    // *******************************************************************************

    public void chauthpol(MetaMethod mm, MetaClass mc) 
        throws NIServerException,
               CliException 
    {
        // this.mm is set before anything else, because later helpers, including the CLI-name
        // lookups used in the error paths, work from the stored MetaMethod.
        this.mm = mm;
        initFields(mm);
        // Need to initialize resource to get idInfo.
        initResource();

        String policyName = getMMParameter("pol_name");
        String newPolicyName = getMMParameter("new_pol_name");
        String userName = getMMParameter("username");
        String passWord = getMMParameter("password");
        boolean activate = getMMFlag("activate");
        // The policy ID is resolved before the mode is chosen, so an unusable policy name fails
        // whichever branch would have run.
        NIAuthenticationPolicyID policyID = this.getAuthPolicyID(policyName);
        // Modes: -activate without a new name activates the policy using the given username and
        // password. -activate with a new name fails with 358 naming both options. A new name
        // without -activate renames the policy. Neither option fails with 356.
        NIPolicyResult ret = null;
        //If activate is set another parameter is passed else if activate is unset
        //policy_new_name has to be passed.
        if (activate)
        {
            //If -activate flag is used in conjunction with change credentials
            if(newPolicyName==null || newPolicyName.length()==0)
            {                
                // The credentials are sent with the activation request. Renaming sends no
                // credentials.
                NIAuthenticationInfo credentials = new NIAuthenticationInfo(userName, passWord);
                ret = m_niSvc.getSecurityService().activatePolicy(policyID,credentials);
            }
            else
                throw new CliException(358, 
                                       new Object[]
                                            { getMMParameterCLIName("new_pol_name"), 
                                              getMMParameterCLIName("activate") });
        }
        else
        {
            if(newPolicyName!=null && newPolicyName.length()!=0)
                ret = m_niSvc.getSecurityService().changePolicyName(policyID, newPolicyName);
            else
            {
                String newPolNameCliName = getMMParameterCLIName("new_pol_name");
                String activateCliName = getMMParameterCLIName("activate");
                // Builds the error insert "-<new name option> or -<activate option>" from the CLI
                // names the metadata gives those parameters.
                String errstr = "-" + newPolNameCliName + " or -" + activateCliName;
                throw new CliException(356, errstr);
            }
        }
        // Every path that reaches this point has assigned ret from a service call or thrown. The
        // null test only guards against the service itself returning null.
        if (ret != null) 
        {
            // The result is checked before the success message is logged, so the log line is
            // written only after checkCommandResult returns.
            checkCommandResult(ret);
            if(activate)
                m_logger.info(" Successfully activated the policy " + policyName + ".");
            else
                m_logger.info(" Successfully changed the policy " + policyName + 
                            " to " + newPolicyName + ".");
        }
    }

    // *******************************************************************************
    // cpAuthPol method
    // *******************************************************************************

    public void cpauthpol(MetaMethod mm, MetaClass mc) 
        throws NIServerException, 
               CliException
    {
        this.mm = mm;
        initFields(mm);
        // initialize resource to populate idInfo.
        initResource();

        // Copying needs both names. The source is looked up as an array because getPolicys takes
        // an ID array.
        String oldName = getMMParameter("pol_name");
        String newName = getMMParameter("new_pol_name");

        NIAuthenticationPolicyID[] oldIDs = this.getAuthPolicyIDs(oldName);
        // The ID for the new name is built before the source is fetched, so a bad new name fails
        // before any service call.
        NIAuthenticationPolicyID newID = this.getAuthPolicyID(newName);
        NIPolicyQueryResult result = m_niSvc.getSecurityService().getPolicys(oldIDs, true);
        // checkNIResult runs before getPolicys is read, with an empty string as its context
        // insert.
        checkNIResult(result, "");
        List policies = result.getPolicys();

        // Only the first returned policy is copied. An empty list means the source name was not
        // found, which gives error 680 with that name.
        if (!policies.isEmpty()) 
        {
             // Policy returned, create it again under the new name.
            NIAuthenticationPolicy copyPolicy = (NIAuthenticationPolicy)policies.get(0);
            // The fetched object gets the new ID in place and is passed to createPolicy, so the
            // new policy is created with the source policy's settings.
            copyPolicy.setID(newID);
            checkCommandResult(m_niSvc.getSecurityService().createPolicy(copyPolicy));
            m_logger.info(" Successfully copy the policy " + oldName +" to " + newName + ".");
        } 
        else 
        {
            // No policy returned, throw exception
            throw new CliException(680, oldName);
        }

    }
    
    // *********************************************************************************
    // testAuthPol method
    // *********************************************************************************

    public void testauthpol(MetaMethod mm, MetaClass mc)
        throws NIServerException,
              CliException 
    {
        this.mm = mm;
        initFields(mm);
        // initialize resource to populate idInfo.
        initResource();
        
        // Testing authenticates the given user against the named policy. Optional group and scope
        // overrides change which service overload is used.
        String usr = getMMParameter("username");
        String pwd = getMMParameter("password");
        String polName = getMMParameter("pol_name");
        String scope = null;
        String essGroups = getMMParameter("group");
        // scope stays null unless the parameter was given, and that null helps pick the plain
        // two-argument test below.
        if (isParameterSpecified(MP_SCOPE))
        	scope = getMMParameter(MP_SCOPE);
        
        NIAuthenticationPolicyID ID = this.getAuthPolicyID(polName);
        NIAuthenticationInfo authInfo = new NIAuthenticationInfo(usr,pwd);
        // The empty array is only a placeholder, because both branches replace it.
        NIPolicyTestResult [] results = new NIPolicyTestResult[0];

        // With no group list and no scope, the policy is tested as configured. Otherwise the
        // four-argument overload receives whichever overrides were given, with null for the
        // missing one.
        if (essGroups.equals("") && scope == null) 
        {
            // no overriding scope or group specified
            results = m_niSvc.getSecurityService().testPolicy(ID, authInfo);
        }
        else 
        {
            // testing with "scope" and/or "group" overrides
            String[] groups = null;

			// convert group list:
        	if(!essGroups.equals("")) 
            {
	            // For example "admin,monitor" becomes ["Administrator","Monitor"]. String.split
	            // drops trailing empty pieces, so "admin," is the same as "admin", but ",admin"
	            // leaves an empty first name that getEssUserGroup rejects with 615 before the
	            // service is called.
	            groups = essGroups.split(VALUE_SEPARATOR);
	    		for(int i=0; i<groups.length;i++)
                {
					groups[i] = getEssUserGroup("group", groups[i]);
	    		}
            }

            // groups is null when only a scope was given. scope is null when only groups were
            // given.
            results = m_niSvc.getSecurityService().testPolicy(ID, authInfo, groups, scope);                
        }
        checkTestResult(results);
    }

    protected void checkTestResult(NIPolicyTestResult[] result)
        throws NIServerException, 
               CliException 
    {
        // Results are printed only if resultProcessed is not already set. Each result produces its
        // own message through outputTestResult, and setShowSuccess(false) is applied only on this
        // path.
        int len = result.length;

        if (!resultProcessed) 
        {
            // Process the normal messages. Be able to process a 
            // list of multiple results.
            for (int i = 0; i < len; i++) 
            {
                outputTestResult(result[i]);
            }

            setShowSuccess(false);
        }
    }
    
    private boolean isRealSuccess(NIPolicyTestResult cur)
    {
        // A test result can report success at the service level and still carry an authentication
        // exception. Only a result with no exception counts as a real success here.
        if ( cur.getAuthenticationException() != null )
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    private int getErrorCode(NIPolicyTestResult cur)
    {
        // Returns the authentication exception's code, or -1 when there is none. outputTestResult
        // uses this decimal value as the error-code insert for authentication failures.
        NIAuthenticationFailureException ex = cur.getAuthenticationException();
        int errCode = -1;

        if ( ex != null )
        {
            errCode = ex.getCode();
        }
        else
        {
            errCode = -1;
        }
        return errCode;
    }

    private String getRemoteAddr(NIPolicyTestResult cur)
    {
        // ESS results give the remote policy URL as text, or "" when the URL is null. Local
        // results give an HMC location. Any other result type gives "".
        String remoteAddr = "";

        if (cur instanceof NIEssPolicyTestResult) 
        {
            URL addr = ((NIEssPolicyTestResult)cur).getRemotePolicyAddress();

            if ( addr != null )
            {
            	remoteAddr = addr.toString();
            }
        }
        else if ( cur instanceof NILocalPolicyTestResult )
        {
        	NILocalPolicyTestResult result = (NILocalPolicyTestResult) cur;
        	// hmcNumber is one-based, and getHMCLocation takes a zero-based index, hence hmcNum-1.
        	// For example HMC 1 uses index 0 and is compared against the hmc1 environment
        	// variable.
        	int hmcNum = result.hmcNumber();
        	NIHMCNetworkAddressResult[] netAddr = null;

        	// If the address query fails, netAddr stays null, and getHMCLocation then returns "",
        	// so the message goes out without a location instead of aborting.
        	try
        	{
        		netAddr = m_niSvc.getPhysicalConfigurationService().getHMCNetworkAddress();
        	}
        	catch (NIServerException e)
        	{
        		netAddr = null;
        	}

        	remoteAddr   = getHMCLocation(netAddr, hmcNum-1);
        }

        return remoteAddr;
    }

    // Message ids for test results are looked up differently than
	// those for other list results.
	protected String getTestMessageId(MetaMethod mm, NIPolicyTestResult niRC)
	{
		// Three cases: a successful result with mm set but an authentication exception takes its
		// message id from that exception. A fully successful result uses "<parent class
		// name>.<method name>.0". A failed result, or a null mm, takes the id from the result
		// itself.
		String msgID = null;

		if (niRC.isSuccessful() && mm != null)
		{
			if (isRealSuccess(niRC)== false)
			{
				msgID = EssCliResult.getMessageId(niRC.getAuthenticationException());
			}
			else 
			{
				MetaClass clazz = (MetaClass) mm.getParent();
				// For example, a parent class named X and a method testauthpol give the id
				// "X.testauthpol.0".
				msgID = clazz.getName() + "." + mm.getName() + ".0"; 
			}
		}
		else
		{
			msgID = EssCliResult.getMessageId(niRC);
		}

		return msgID;
	}

    protected void outputTestResult(NIPolicyTestResult niRC) 
    {
        // Builds one message per test result. msgID and objs are chosen on the branches below and
        // sent together by putMessage at the end.
        String msgID = null;

        Object[] objs = null;
        String cliName = null; 

        if(niRC == null) 
        {
            // A null result is still reported, as an internal error, instead of being skipped.
            msgID = "app.internalError";            
            objs = new Object[] { "NULL NIRESULT" };
        }
        else 
        {
            msgID = getTestMessageId(mm, niRC);

            // translation if any
            String value = createResultText(niRC);
            String args = ""; 

            String addr = getRemoteAddr(niRC);

            // On a real success the inserts are the result text and the address. If value is null,
            // objs stays null and the message is put without inserts.
            if (niRC.isSuccessful() && 
                (isRealSuccess(niRC) == true ))
            {
                if ( value != null )
                {
                    objs = new Object[]{value,addr};
                }
            }
            else
            {
                // Complete failure
                increaseExitCode(4);
										
                // If it is server auth failure, then there should be a hidden
                // auth exception.
                if (( niRC.getCode() == 0 ) &&
                	( niRC.getAuthenticationException() != null ))
                {
                    // This follows the increaseExitCode(4) just above. It applies when the service
                    // code is 0 but an authentication exception is attached, meaning the call
                    // itself worked and authentication failed. Other failures stop at 4.
                    increaseExitCode(5);
                }

                String errCode = String.valueOf(getErrorCode(niRC));

                // If the message id has no translation, map it to the
                // general unknown error code message.
                cliName = mm.getCLIName();
                // The prefix grows with each non-empty part. For a CLI name testauthpol, value
                // "denied" and address "h1" it becomes "testauthpol: denied:h1:".
                args = cliName + ": ";

                if (null != value && !"".equals(value))
                 	args += value + ":";

                if ( addr != null && addr.length() != 0 )
                	args += addr + ":";

            	// If the chosen message id has a translation, args is its only insert. Otherwise
            	// the id is replaced by the generic unknown-error message, which also takes a
            	// code.
            	if ( m_env.isMessageAvailable(msgID) )
            	{
            		objs = new Object[]{args};
            	}
                else 
                {
                    // Authentication failures report the exception's code in decimal through
                    // getErrorCode. Other failures report the service result code in hex, for
                    // example 255 becomes "ff".
                    String ECHex = null;
                    if ( niRC.getCode() == 0 &&
                         niRC.getAuthenticationException() != null )
                    { 
                    	ECHex = errCode;
                    }
                    else
                    {
                    	ECHex = Integer.toHexString(niRC.getCode());
                    }

                    msgID = "esscli.niResult.unknownErrorCode";

                    objs = new Object[]{args, ECHex};             
                }
            }            
        }
        
        this.putMessage(msgID, objs);
    }
    
    // *******************************************************************************
    // modAuthPol method
    // *******************************************************************************

    protected ServiceClassMethodInfo createMethodInfoModify(Object[] policies) 
        throws CliException 
    {
        // Copies into a typed array so that ServiceClassMethodInfo is given
        // NIAuthenticationPolicy[], which matches modifyAuthPolicy's parameter type. Each element
        // is cast, so a non-policy element throws ClassCastException here.
        NIAuthenticationPolicy[] objects = 
            new NIAuthenticationPolicy[policies.length];
        for (int i = 0; i < policies.length; i++) 
        {
            objects[i] = (NIAuthenticationPolicy)policies[i];
        }
        return new ServiceClassMethodInfo(NIAuthenticationPolicy[].class,
                objects, this, "modifyAuthPolicy");
    }
        
    public NIPolicyResult[] modifyAuthPolicy(
                                NIAuthenticationPolicy[] policies) 
        throws NIServerException 
    {
        // Results share an index with their policies. Active policies are modified with
        // credentials from the username and password environment variables. Inactive ones use the
        // overload without credentials.
        NIPolicyResult[] results = new NIPolicyResult[policies.length];
        for (int i = 0; i < policies.length; i++) 
        {
            if (policies[i].isActive()) 
            {
                NIAuthenticationInfo authInfo = 
                    new NIAuthenticationInfo(m_env.getEnvVariable("username"),
                                             m_env.getEnvVariable("password"));
                results[i] = m_niSvc.getSecurityService().modifyPolicy(
                                            policies[i], authInfo);
            }
            else
            {
                results[i] = m_niSvc.getSecurityService().modifyPolicy(
                                            policies[i]);                
            }
        }
        return results;
    }
    
    /**
     * Verifies that the parameters for the specified 
     * "modifypolicy -action &lt;action-name&gt.." command 
     * are valid.
     */
    protected void verifyModifyParams()
        throws CliException, 
               MetaProcessException
    {
        // The checks run in order: non-empty presence, leading or trailing commas, known action,
        // allowed parameters for the action, then the cross-parameter dependency rules. The first
        // failure throws.
        String visibleParams = null;
        // Lower-casing makes the validParams lookup case-insensitive. Later comparisons use
        // equalsIgnoreCase for the same reason. A null action would throw NullPointerException
        // here.
        String action = getMMParameter("action").toLowerCase();
        List presentParams   = new ArrayList();
        String[] actionParams = { MP_SCOPE, MP_LOC, MP_GROUPMAP, MP_USERMAP, MP_PW, MP_USERNAME, MP_DSGROUP, MP_EXTUSER, MP_EXTGROUP };
        
        // A parameter counts as present only when its value is non-empty. One that was specified
        // but is empty fails with 906, with the empty value and the parameter's CLI name as
        // inserts.
        for (int p = 0; p < actionParams.length; p++)
        {
            String paramVal = getMMParameter(actionParams[p]);
            if (paramVal.length() != 0)
            {
                presentParams.add(actionParams[p]);
            }
            else if(isParameterSpecified(actionParams[p]))
            {
                    throw new CliException(906, 
                            new Object[] { paramVal, mm.getParamByName(actionParams[p]).getCLIName() });
            } 
        }
        // List-valued parameters may not start or end with a comma. For example "-extuser a,b,"
        // fails with 906 instead of letting split drop the trailing empty piece.
        String actParamsToCheckForComma[]= {MP_LOC, MP_DSGROUP, MP_EXTUSER, MP_EXTGROUP};
        for(int i=0;i<actParamsToCheckForComma.length;i++)
        {
            if(presentParams.contains(actParamsToCheckForComma[i]))
            {
                String actParamVal = getMMParameter(actParamsToCheckForComma[i]);
                if (actParamVal.startsWith(VALUE_SEPARATOR) || actParamVal.endsWith(VALUE_SEPARATOR))
                {
                    throw new CliException(906, 
                        new Object[] { actParamVal, mm.getParamByName(actParamsToCheckForComma[i]).getCLIName() });
                                    }
                        }
                }
        
        // Each action lists the parameters it accepts. The four-argument form adds groupmap and
        // usermap as a second list. The trailing boolean is false only for rmallmap, which
        // removeAllMaps can also run with no filter parameters.
        Map validParams = new HashMap();
        validParams.put("rmallmap", new ActionParams("rmallmap", 
                                        new String[]{MP_DSGROUP,MP_EXTUSER,MP_EXTGROUP,MP_SCOPE},
                                        false));
        validParams.put("setauthserver", new ActionParams("setauthserver",
                                                new String[]{MP_LOC}, true));
        validParams.put("settruststore", new ActionParams("settruststore", 
                                                new String[]{MP_LOC, MP_PW}, true));
        validParams.put("setsasuser", new ActionParams("setsasuser", 
                                                new String[]{MP_USERNAME, MP_PW}, true));
        validParams.put("setmap", new ActionParams("setmap", 
                                        new String[]{MP_DSGROUP, MP_EXTUSER, MP_EXTGROUP, MP_SCOPE},
                                        new String[]{MP_GROUPMAP, MP_USERMAP}, true));
        validParams.put("addmap", new ActionParams("addmap",
                                        new String[]{MP_DSGROUP, MP_EXTUSER, MP_EXTGROUP},
                                        new String[]{MP_GROUPMAP, MP_USERMAP}, true));
        validParams.put("rmmap", new ActionParams("rmmap",
                                        new String[]{MP_DSGROUP, MP_EXTUSER, MP_EXTGROUP, MP_SCOPE},
                                        new String[]{MP_GROUPMAP, MP_USERMAP}, true));
        // An unknown action fails with 341 and the inserts "action" and the lower-cased value.
        if (!validParams.containsKey(action))
        {
            String[] inserts = {"action", action};
            throw new CliException(341, inserts);
        }
        
        // With no parameters present, actions that need at least one fail with 685, whose insert
        // lists the visible parameters they accept.
        if (presentParams.isEmpty())
        {
            ActionParams key = (ActionParams)validParams.get(action);
            visibleParams = key.getVisibleValidParams();
            
            if (key.isAtLeastOneParameterRequired())
            {
                    String[] inserts = {action, visibleParams};
                throw new CliException(685, inserts);
            }
        }
        else
        {
            // Any present parameter the action does not accept is reported in one 686 error. For
            // example setauthserver given -pw reports pw.
            String invalidParams = ((ActionParams)validParams.get(action)).getInvalidParams((String[])presentParams.toArray(new String[presentParams.size()]));
            if (invalidParams.length() != 0)
            {
                String[] inserts = {action, invalidParams};
                throw new CliException(686, inserts);
            }            
        }   
       
        /* Check for dependencies of dsgroup, extuser, extgroup and scope */
        if (presentParams.contains(MP_DSGROUP))
        {
            // dsgroup cannot be combined with usermap or groupmap (425). Unless the action is
            // rmallmap, it also needs extuser or extgroup to say whom to map.
            if (presentParams.contains(MP_USERMAP))
            {
                throw new CliException(425, "-dsgroup, -usermap");
            }
            else if (presentParams.contains(MP_GROUPMAP))
            {
            throw new CliException(425, "-dsgroup, -groupmap");
        }
            else if (!presentParams.contains(MP_EXTUSER) && !presentParams.contains(MP_EXTGROUP) &&
                    !action.equalsIgnoreCase("rmallmap"))
                    {
                    throw new MetaProcessException(mm, "syntax.missingdependency", new Object[] {"-dsgroup", "-action rmallmap or -extgroup or -extuser"});
                    }
                }
        else
            {
            // Without dsgroup, extuser or extgroup needs scope, except for rmallmap. For example
            // "setmap -extuser bob" alone fails with a missing-dependency error.
            if (presentParams.contains(MP_EXTUSER) || presentParams.contains(MP_EXTGROUP))
                {
                if (!presentParams.contains(MP_SCOPE) && !action.equalsIgnoreCase("rmallmap"))
                    {
                throw new MetaProcessException(mm, "syntax.missingdependency", new Object[] {"-extgroup or -extuser", "-action rmallmap or -dsgroup or -scope"});                    
                    }
                }
            }
        
        // scope follows the same rules as dsgroup: it cannot be combined with usermap or groupmap,
        // and it needs extuser or extgroup unless the action is rmallmap.
        if (presentParams.contains(MP_SCOPE))
            {
            if (presentParams.contains(MP_USERMAP))
            {
                throw new CliException(425, "-scope, -usermap");
            }
            else if (presentParams.contains(MP_GROUPMAP))
            {
            throw new CliException(425, "-scope, -groupmap");
        }
            else if (!presentParams.contains(MP_EXTUSER) && !presentParams.contains(MP_EXTGROUP) &&
                    !action.equalsIgnoreCase("rmallmap"))
                    {
                    throw new MetaProcessException(mm, "syntax.missingdependency", new Object[] {"-scope", "-action rmallmap or -extgroup or -extuser"});
                    }
        }   
    }
    

    protected Object[][] getResourceClassMethodInfoModify() 
            throws CliException, MetaProcessException
    {
        // Validation runs first, so no setter table is returned for an invalid combination.
        verifyModifyParams();
        String action = getMMParameter("action");

        // Each row names a parameter, the setter on this handler that receives it, and the
        // argument type. setauthserver is the only action that passes String[], the list of
        // locations.
        if (action.equalsIgnoreCase("setauthserver"))
        {
            return new Object[][]{
                                     getLocalHandlerSet("loc", "setAuthenticationURL",
                                                     String[].class)                         
                                 };
        }
        else if (action.equalsIgnoreCase("setmap"))
        {
            return new Object[][]{
                                      getLocalHandlerSet("groupmap", "setGroupMap",
                                                    String.class),                              
                                      getLocalHandlerSet("usermap", "setUserMap",
                                                    String.class),                        
                                      getLocalHandlerSet("dsgroup", "setDSGroup",
                                                    String.class),
                                      getLocalHandlerSet("scope", "setScope",
                                                    String.class)   
                                  };
        }
        else if (action.equalsIgnoreCase("addmap"))
        {
            return new Object[][]{
                                     getLocalHandlerSet("groupmap", "addGroupMap",
                                                     String.class),
                                     getLocalHandlerSet("usermap", "addUserMap",
                                                     String.class),
                                     getLocalHandlerSet("dsgroup", "addDSGroup",
                                                     String.class)
                                  };
        }
        else if (action.equalsIgnoreCase("rmmap"))
        {
            return new Object[][]{
                                     getLocalHandlerSet("groupmap", "removeGroupMap",
                                                     String.class),
                                     getLocalHandlerSet("usermap", "removeUserMap",
                                                     String.class),
                                     getLocalHandlerSet("dsgroup", "removeDSGroup",
                                                     String.class),
                                     getLocalHandlerSet("scope", "removeScope",
                                                     String.class)                
                                  };
        }
        else if (action.equalsIgnoreCase("rmallmap"))
        {
            // rmallmap is keyed on the action parameter, which is always set by this point.
            // removeAllMaps then reads its filters from the other parameters itself.
            return new Object[][]{
                                     getLocalHandlerSet("action", "removeAllMaps",
                                                     String.class)
                                  };
        }
        else if (action.equalsIgnoreCase("settruststore"))
        {
            return new Object[][]{
                                      getLocalHandlerSet("loc", "setTrustStoreLoc",
                                                     String.class),
                                      getLocalHandlerSet("pw", "setTrustStorePassword",
                                                     String.class)                                                     
                                  };
        }
        else if (action.equalsIgnoreCase("setsasuser"))
        {
            return new Object[][]{
                                     getLocalHandlerSet("username", "setSASUsername",
                                                     String.class),
                                     getLocalHandlerSet("pw", "setSASPassword",
                                                     String.class)                    
                                     
                                  };
        }
        else
        {
            // verifyModifyParams has already rejected unknown actions with the same 341 error, so
            // this branch repeats that rule for direct callers.
            String[] inserts = {"action", action};
            throw new CliException(341, inserts);
        }
    }

	/**
	 * Gives the same 682 error as executeConstructor for anything that is not an ESS policy. Every
	 * ESS-only setter calls this first, so it fails before changing anything.
	 */
	public NIEssAuthenticationPolicy checkForEssPolicy(NIAuthenticationPolicy policy)
    	throws CliException
    {
        // validate that this is an ESS policy
        if (! (policy instanceof NIEssAuthenticationPolicy))
        {
        	throw new CliException(682, "");
        }

        NIEssAuthenticationPolicy essAuthPolicy = (NIEssAuthenticationPolicy) policy;
        return essAuthPolicy;

    }
    
    public void setSASUsername(String userName, NIAuthenticationPolicy policy) 
		throws CliException
    {
        NIEssAuthenticationPolicy essAuthPolicy = checkForEssPolicy(policy);
       	// The username goes into the log as given. The password setters below log a masked value
       	// instead.
       	essAuthPolicy.setWebsphereApplicationUsername(userName);
        m_logger.info(" Set SAS username to " + userName + ".");
    }
    
    public void setSASPassword(String password, NIAuthenticationPolicy policy)
        throws CliException 
    {
        NIEssAuthenticationPolicy essAuthPolicy = checkForEssPolicy(policy);
        // Only asterisks are logged, never the password value.
        essAuthPolicy.setWebsphereApplicationPassword(password);
        m_logger.info(" Set SAS password to ********.");
    }
    
    public void setTrustStoreLoc(String loc, NIAuthenticationPolicy policy) 
        throws CliException
    {
        NIEssAuthenticationPolicy essAuthPolicy = checkForEssPolicy(policy);
        essAuthPolicy.setTrustStoreLocation(loc);
        m_logger.info(" Set TrustStore location to " + loc + "."); 
    }
    
    public void setTrustStorePassword(String password, NIAuthenticationPolicy policy) 
        throws CliException
    {
        NIEssAuthenticationPolicy essAuthPolicy = checkForEssPolicy(policy);
        essAuthPolicy.setTrustStorePassword(password);
        m_logger.info(" Set TrustStore password to ********.");
    }

    /**
     * Merges into a fresh map: current mappings first, then the parsed input, so a group named in
     * the input replaces its whole list. For example current {Monitor:[g1]} with input
     * "monitor:g2" gives {Monitor:[g2]}.
     */
    public void setGroupMap(String groupMap, NIAuthenticationPolicy policy)
        throws CliException
    {
        NIEssAuthenticationPolicy essAuthPolicy = checkForEssPolicy(policy);
        Map newMappings = getUserGroupMapFromInput(groupMap);
        Map currentMappings = essAuthPolicy.getUserGroupMappings();

        Map mappingsToSet = new HashMap();
        mappingsToSet.putAll(currentMappings); // copy over current mappings
        mappingsToSet.putAll(newMappings); // adding new ones

        essAuthPolicy.setUserGroupMappings(mappingsToSet);
    }

	/**
	 * Same merge as setGroupMap, applied to the user-name mappings.
	 */
	public void setUserMap(String userMap, NIAuthenticationPolicy policy)
		throws CliException
    {
        NIEssAuthenticationPolicy essAuthPolicy = checkForEssPolicy(policy);
        Map newMappings = getUserGroupMapFromInput(userMap);
        Map currentMappings = essAuthPolicy.getUserNameMappings();

        Map mappingsToSet = new HashMap();
        mappingsToSet.putAll(currentMappings); // copy over current mappings
        mappingsToSet.putAll(newMappings);     // adding new ones

        essAuthPolicy.setUserNameMappings(mappingsToSet);
    }
	                                                                                                                                                  
	/**
	 * Adds each listed group under its server group without replacing existing entries, through
	 * changeDSGroupMap with isGroupMapping and add both true.
	 */
	public void addGroupMap(String groupMap, NIAuthenticationPolicy policy)
        throws CliException
    {
        checkForEssPolicy(policy);
        changeDSGroupMap(groupMap, (NIEssAuthenticationPolicy) policy, true, true);
    }	

	/**
	 * Same as addGroupMap, but for user-name mappings.
	 */
	public void addUserMap(String userMap, NIAuthenticationPolicy policy)
	    throws CliException
    {
        checkForEssPolicy(policy);
    	changeDSGroupMap(userMap, (NIEssAuthenticationPolicy) policy, false, true);
    }
       
	/**
	 * Removes only the listed entries. The value "all" with no dsgroup clears the whole group map
	 * instead.
	 */
	public void removeGroupMap(String groupMap, NIAuthenticationPolicy policy)
	    throws CliException
	{
        checkForEssPolicy(policy);
		changeDSGroupMap(groupMap, (NIEssAuthenticationPolicy) policy, true, false);
    }
        
	/**
	 * Same as removeGroupMap, but for user-name mappings.
	 */
	public void removeUserMap(String userMap, NIAuthenticationPolicy policy)
	    throws CliException
	{
        checkForEssPolicy(policy);
		changeDSGroupMap(userMap, (NIEssAuthenticationPolicy) policy, false, false);
    }
    
	public void setDSGroup(String dsgroup, NIAuthenticationPolicy policy)
		throws CliException
    {
        // Need to add the DS Group to the existing extuser and extgroup maps
        // if they exist and overriding the previous mappings if they exist 
        NIEssAuthenticationPolicy essAuthPolicy = checkForEssPolicy(policy);
		// The setter signature carries only the dsgroup value, so the external users and groups
		// are read straight from the command parameters.
		String extUsers = getMMParameter(MP_EXTUSER);
		String extGroups = getMMParameter(MP_EXTGROUP);
		String[] groups = dsgroup.split(VALUE_SEPARATOR);

		// Each user is first stripped from every existing mapping, with keys left empty removed,
		// and then mapped to every listed dsgroup. For example {Monitor:[bob,ann]} with -dsgroup
		// admin -extuser bob gives {Monitor:[ann], Administrator:[bob]}.
		if (isParameterSpecified(MP_EXTUSER))
		{
			Map exUsersMapping = essAuthPolicy.getUserNameMappings();
			String[] users = extUsers.split(VALUE_SEPARATOR);
			for (int i = 0; i < users.length; i++)
            {
				exUsersMapping = removeItemFromValueArraysIfExists(exUsersMapping, users[i]);
            }

			// The stripped map is written back before the additions, so addUserNameMapping works
			// on the cleaned mappings.
			essAuthPolicy.setUserNameMappings(exUsersMapping);

			for (int i = 0; i < users.length; i++)
            {
				for(int j=0; j<groups.length; j++)
					essAuthPolicy.addUserNameMapping(getEssUserGroup("dsgroup", groups[j]), users[i]);
            }
		}

		// Same strip-then-add sequence for external groups, using the group mappings.
		if (isParameterSpecified(MP_EXTGROUP))
		{
			Map exGroupsMapping = essAuthPolicy.getUserGroupMappings();
			String[] group = extGroups.split(VALUE_SEPARATOR);
			for (int i = 0; i < group.length; i++)
            {
				exGroupsMapping = removeItemFromValueArraysIfExists(exGroupsMapping, group[i]);
            }

			essAuthPolicy.setUserGroupMappings(exGroupsMapping);

			for (int i = 0; i < group.length; i++)
            {
				for(int j=0; j<groups.length; j++)
                {
					essAuthPolicy.addUserGroupMapping(getEssUserGroup("dsgroup", groups[j]), group[i]);
                }
            }
		}
    }

	/**
	 * The dsgroup argument is not read here. changeDSGroupMap sees that dsgroup was specified and
	 * maps each of its groups to the full list. For example -dsgroup monitor -extuser a,b adds a
	 * and b under Monitor.
	 */
	public void addDSGroup(String dsgroup, NIAuthenticationPolicy policy)
        throws CliException
    {
        checkForEssPolicy(policy);
		String extUsers = getMMParameter(MP_EXTUSER);
		String extGroups = getMMParameter(MP_EXTGROUP);

		if (isParameterSpecified(MP_EXTUSER))
			changeDSGroupMap(extUsers, (NIEssAuthenticationPolicy) policy, false, true);

		if (isParameterSpecified(MP_EXTGROUP))
			changeDSGroupMap(extGroups, (NIEssAuthenticationPolicy) policy, true, true);
    }
	
	/**
	 * Mirror of addDSGroup that removes the listed users or groups from each dsgroup.
	 */
	public void removeDSGroup(String dsgroup, NIAuthenticationPolicy policy)
        throws CliException
    {
        checkForEssPolicy(policy);
        String extUsers = getMMParameter(MP_EXTUSER);
        String extGroups = getMMParameter(MP_EXTGROUP);

        if (isParameterSpecified(MP_EXTUSER))
            changeDSGroupMap(extUsers, (NIEssAuthenticationPolicy) policy, false, false);

        if (isParameterSpecified(MP_EXTGROUP))
            changeDSGroupMap(extGroups, (NIEssAuthenticationPolicy) policy, true, false);
    }
	   
	/**
	 * Changes the given map in place and returns it. The keys are copied first so entries can be
	 * replaced or removed during the loop without a ConcurrentModificationException. For example
	 * {A:[x,y], B:[x]} minus x gives {A:[y]}. Values must be String[].
	 */
	private Map removeItemFromValueArraysIfExists(Map map, String itemToRemove)
	{
		List keys = new ArrayList();
		keys.addAll(map.keySet());

		for(String key : (List<String>) keys)
		{
			String[] value = (String[]) map.get(key);
			ArrayList valueList = new ArrayList();
			for (int i=0; i<value.length; i++)
				if(!value[i].equals(itemToRemove))
					valueList.add(value[i]);
			
			// A key whose list becomes empty is removed, not kept with an empty array.
			if (valueList.size() > 0)
				map.put(key, (String[])valueList.toArray(new String[valueList.size()]));
			else
				map.remove(key);
		}
		return map;
	}

	/**
	 * With needToRemove, the value is first taken out of every key, so it ends up under one key
	 * only. The new value goes first and existing values follow, without duplicates. For example
	 * {s1:[g2]} plus (s1,g1) gives {s1:[g1,g2]}.
	 */
	private Map addItemToMap(Map map, String key, String value, boolean needToRemove)
	{
		if (needToRemove)
			map = removeItemFromValueArraysIfExists(map, value);

		if(map.containsKey(key))
		{
	    	String[] curValue = (String[]) map.get(key);
	    	ArrayList valueList = new ArrayList();
	    	valueList.add(value);
	    	for (int i=0; i<curValue.length; i++)
	    	{ 
	    		if(!valueList.contains(curValue[i]))
	    			valueList.add(curValue[i]);
	    	}
	    	map.put(key,valueList.toArray(new String[valueList.size()]));
		}
		else
			map.put(key, new String[] {value});

		return map;
	}
							            
    /**
     * Moves each listed external group or user under this scope. addItemToMap removes it from any
     * other scope first.
     */
    public void setScope(String scope, NIAuthenticationPolicy policy)
        throws CliException
    {
        NIEssAuthenticationPolicy essAuthPolicy = checkForEssPolicy(policy);
		String scopeValue = scope;
		String scopeGroup = getMMParameter(MP_EXTGROUP);

		if (isParameterSpecified(MP_EXTGROUP))
		{
			Map scopeGroupMappings = essAuthPolicy.getUserGroupScopeMappings();

		    // Splits on a literal comma, the same as VALUE_SEPARATOR.
		    String[] groups = scopeGroup.split(",");
			for (int i=0;i<groups.length;i++)
				scopeGroupMappings = addItemToMap(scopeGroupMappings, scopeValue, groups[i], true);

			essAuthPolicy.setUserGroupScopeMappings(scopeGroupMappings);
		}
        
		String scopeUser = getMMParameter(MP_EXTUSER);
		if (isParameterSpecified(MP_EXTUSER))
		{
			Map scopeUserMappings = essAuthPolicy.getUserNameScopeMappings();

			String[] users = scopeUser.split(VALUE_SEPARATOR);
			for (int i=0;i<users.length;i++)
				scopeUserMappings = addItemToMap(scopeUserMappings, scopeValue, users[i], true);

			essAuthPolicy.setUserNameScopeMappings(scopeUserMappings);
		}
    }

	/**
	 * Removes the pairs one at a time through the policy. Unlike setScope, this tests for a
	 * non-empty value instead of isParameterSpecified.
	 */
	public void removeScope(String scope, NIAuthenticationPolicy policy)
	    throws CliException
	{
        NIEssAuthenticationPolicy essAuthPolicy = checkForEssPolicy(policy);
		String scopeValue = scope;

		String scopeGroup = getMMParameter(MP_EXTGROUP);
		if(scopeGroup.length() > 0)
		{
			String[] groups = scopeGroup.split(VALUE_SEPARATOR);
			for (int i=0;i<groups.length;i++)
				essAuthPolicy.removeUserGroupScopeMapping(scopeValue,groups[i]);
		}

		String scopeUser = getMMParameter(MP_EXTUSER);
		if(scopeUser.length() > 0)
		{
			String[] users = scopeUser.split(VALUE_SEPARATOR);
			for (int i=0;i<users.length;i++)
				essAuthPolicy.removeUserNameScopeMapping(scopeValue,users[i]);
        }
    }
	    
	/**
	 * The action argument is not read. With no scope, dsgroup, extuser or extgroup filter, all
	 * four maps are cleared, all with the same empty map instance. Otherwise each given filter
	 * removes only the matching entries.
	 */
	public void removeAllMaps(String action, NIAuthenticationPolicy policy)
	    throws CliException
	{
        NIEssAuthenticationPolicy essAuthPolicy = checkForEssPolicy(policy);
		Map clearedMaps = new HashMap();
		String scope = getMMParameter(MP_SCOPE);
		String dsgroup = getMMParameter("dsgroup");
		String extuser = getMMParameter(MP_EXTUSER);
		String extgroup = getMMParameter(MP_EXTGROUP);

		if (scope.length() == 0 && dsgroup.length() == 0 && extuser.length() == 0 && extgroup.length() == 0)
        {
			/* clear all maps */                                                                                                        
			essAuthPolicy.setUserGroupMappings(clearedMaps);
			essAuthPolicy.setUserNameMappings(clearedMaps);
			essAuthPolicy.setUserGroupScopeMappings(clearedMaps);
			essAuthPolicy.setUserNameScopeMappings(clearedMaps);
        }
		else
		{
			Map exUsersScopeMapping = essAuthPolicy.getUserNameScopeMappings();
			Map exGroupsScopeMapping = essAuthPolicy.getUserGroupScopeMappings();
			Map exUsersMapping = essAuthPolicy.getUserNameMappings();
			Map exGroupsMapping = essAuthPolicy.getUserGroupMappings();

			// The scope key is removed from both scope maps. A setter is called only when its map
			// actually held the key.
			if (scope.length() > 0)
            {
				if(exGroupsScopeMapping.remove(scope) != null)
					essAuthPolicy.setUserGroupScopeMappings(exGroupsScopeMapping);

				if(exUsersScopeMapping.remove(scope) != null)
					essAuthPolicy.setUserNameScopeMappings(exUsersScopeMapping);
            }

			// dsgroup names are translated first, so "monitor" removes the "Monitor" key from both
			// the group and the user mappings. An unknown name fails with 615 partway through,
			// after earlier removals.
			if (dsgroup.length() > 0)
            {
				String[] groups = dsgroup.split(VALUE_SEPARATOR);
				for (int i=0;i<groups.length;i++)
                {
					String group = getEssUserGroup("dsgroup", groups[i]);
					if(exGroupsMapping.remove(group) != null)
						essAuthPolicy.setUserGroupMappings(exGroupsMapping);

					if(exUsersMapping.remove(group) != null)
						essAuthPolicy.setUserNameMappings(exUsersMapping);
                }
            }

			// A user is stripped only where the reversed map shows it is mapped. The direct and
			// scope user maps are checked separately.
			if (extuser.length() > 0)
            {
				String[] users = extuser.split(VALUE_SEPARATOR);
				for (int i=0;i<users.length;i++)
                {
					if (essAuthPolicy.getReversedUserNameMappings().containsKey(users[i]))
                    {
						exUsersMapping = removeItemFromValueArraysIfExists(exUsersMapping, users[i]);
						essAuthPolicy.setUserNameMappings(exUsersMapping);
                    }
					if (essAuthPolicy.getReversedUserNameScopeMappings().containsKey(users[i]))
                    {
						exUsersScopeMapping = removeItemFromValueArraysIfExists(exUsersScopeMapping, users[i]);
						essAuthPolicy.setUserNameScopeMappings(exUsersScopeMapping);
                    }
                }
            }

			// Same as the user loop, applied to external groups in the group and group-scope maps.
			if (extgroup.length() > 0)
            {
				String[] groups = extgroup.split(VALUE_SEPARATOR);
				for (int i=0;i<groups.length;i++)
                {
					if(essAuthPolicy.getReversedUserGroupMappings().containsKey(groups[i]))
                    {
						exGroupsMapping = removeItemFromValueArraysIfExists(exGroupsMapping, groups[i]);
						essAuthPolicy.setUserGroupMappings(exGroupsMapping);
                    }
					if(essAuthPolicy.getReversedUserGroupScopeMappings().containsKey(groups[i]))
                    {
						exGroupsScopeMapping = removeItemFromValueArraysIfExists(exGroupsScopeMapping, groups[i]);
						essAuthPolicy.setUserGroupScopeMappings(exGroupsScopeMapping);

                    }
                }
            }
        }
    }    
    
    /**
     * Each string is parsed into a URL before the policy is changed, so a MalformedURLException
     * leaves the policy's URL list as it was.
     */
    public void setAuthenticationURL(String[] urls, NIAuthenticationPolicy policy)
        throws CliException,
               MalformedURLException
    {
        checkForEssPolicy(policy);
        String message = "";

        List urlObjs = new ArrayList();

        for (int i = 0; i < urls.length; i++) 
        {
            urlObjs.add(new URL(urls[i]));
            message += urls[i] + ",";
        }

        ((NIEssAuthenticationPolicy) policy).setAuthenticationServiceURL(urlObjs);

        // The message is built with a comma after each URL, and the substring cuts off the last
        // comma.
        m_logger.info(" Set authentication location to " + 
                      message.substring(0, message.length() - 1) + ".");
    }
    
    private void changeDSGroupMap(String value,
							      NIEssAuthenticationPolicy policy,
								  boolean isGroupMapping,
								  boolean add)
		    throws CliException
    {
    	// The keyword "all" (any case) is recognised only when no dsgroup is given. It is refused
    	// for add with 684 and clears the whole target map for remove.
    	if (getMMParameter("dsgroup").length() == 0 && isStringAll(value))
    	{
    		if (add)
    			throw new CliException(684, "");
    		
    		Map clearedMap = new HashMap();
    		if (isGroupMapping)
    			policy.setUserGroupMappings(clearedMap);
    		else
                policy.setUserNameMappings(clearedMap);
            return;
        }

    	// getUserGroupMapFromInput gives server group names as keys and the entries to add or
    	// remove as values. Each pair is then applied one entry at a time.
    	Iterator it = getUserGroupMapFromInput(value).entrySet().iterator();
        
    	while(it.hasNext())
        {
    		Map.Entry pairs = (Map.Entry)it.next();
    		String group = (String)pairs.getKey();
    		String[] users = (String[])pairs.getValue();
    		// isGroupMapping picks the group or the user-name mappings, and add picks add or
    		// remove.
    		for (int i=0; i<users.length; i++)
            {
    			if(add)
                {
    	    		if (isGroupMapping)
                    {
    	    			policy.addUserGroupMapping(group, users[i]);
                    }
    				else
                    {
    	                policy.addUserNameMapping(group, users[i]);
                    }
                }
    			else
                {
    				if (isGroupMapping)
                    {
    					policy.removeUserGroupMapping(group, users[i]);
                    }
    				else
                    {
    					policy.removeUserNameMapping(group, users[i]);
                    }
                }
            }
        }   	   	   	   
    }

    private boolean isStringAll(String item)
		throws CliException
    {
    	// Case-insensitive, so "ALL" and "All" match. A null item throws NullPointerException.
    	if( item.equalsIgnoreCase("all"))
    		return true;
    	else
    		return false;
    }

	private Map getUserGroupMapFromInput(String value)
	    throws CliException
	{
		// Two input modes. With dsgroup, each listed dsgroup maps to all of value's
		// comma-separated entries. Without it, value has the form group:item,item/group:item. For
		// example "monitor:a,b/admin:c/monitor:d" gives {Monitor:[d,a,b], Administrator:[c]}.
		Map groupMap = new HashMap();

		if (isParameterSpecified("dsgroup"))
        {
			String[] dsgroups = getMMParameter("dsgroup").split(",");
			for (int i=0;i<dsgroups.length;i++)
				groupMap.put(getEssUserGroup("dsgroup", dsgroups[i]), value.split(","));
		}
		else
		{
		    // Input has the form group:item,item/group:item,...
		    String[] lines = value.split("/");
		    for (int i = 0; i<lines.length;i++)
		    {
		    	// Splits at the first colon only, so "monitor:a:b" yields the single item "a:b". A
		    	// segment without a colon fails with 684.
		    	int separatorToken = lines[i].indexOf(':');
		    	if(separatorToken < 0)
		    		throw new CliException(684, "");
		    	// Group names here are checked with "group" as the option name, so errors name
		    	// that option and not groupmap or usermap.
		    	String userGroup = getEssUserGroup("group", lines[i].substring(0,separatorToken));
		    	String[] items = lines[i].substring(separatorToken + 1).split(",");
		    	// A group repeated across segments accumulates. The later items are placed before
		    	// the earlier ones.
		    	if(groupMap.containsKey(userGroup))
		    	{
		    		String[] curItems = (String[]) groupMap.get(userGroup);
		    		String[] itemsToAdd = new String[items.length + curItems.length];
		    		for (int j=0; j<items.length;j++)
		    			itemsToAdd[j] = items[j];
		    		for (int j=0;j<curItems.length;j++)
		    			itemsToAdd[j+items.length] = curItems[j];
		    		groupMap.put(userGroup, itemsToAdd);
		    	}
		    	else
		    		groupMap.put(userGroup, items);
		    }
		}

	    return groupMap;
    }

    // *******************************************************************************
    // List methods
    // *******************************************************************************

    protected ServiceClassMethodInfo createMethodInfoList() 
        throws CliException 
    {
        // Binds getAuthPolicies using the IDs collected by idInfo.
        return createMethodInfo(this, "getAuthPolicies");
    }

    protected ServiceClassMethodInfo createMethodInfo(Object obj, 
                                                      String  methodName) 
    {
        // A null ID list is passed on as null, not as an empty array.
        NIResourceID[] objectIDs = idInfo.getResourceIDs();
        NIAuthenticationPolicyID[] policyIDs;
        
        if(objectIDs == null) 
        {
            policyIDs = null;
        }
        else
        {
            // Converting to a specific type is necessary because of return
            // type in metaprocessor is blocking a compare of object array.
            policyIDs = new NIAuthenticationPolicyID[objectIDs.length];
            for (int i=0; i<objectIDs.length; i++) 
            {
                // Each ID is cast, so an ID of another resource type throws ClassCastException.
                policyIDs[i] = (NIAuthenticationPolicyID)objectIDs[i];
            }
        }
        return new ServiceClassMethodInfo(policyIDs, obj, methodName);
    }
    
    
    public Vector getAuthPolicies() 
        throws NIServerException, 
               CliException
    {
        // Fetches every policy. The overload below fetches only the given IDs. Both check the
        // result before reading the list.
        Vector vec = new Vector();
        
        NIPolicyQueryResult result = 
            m_niSvc.getSecurityService().getPolicys();

        checkNIResult(result, null);
        
        vec.addAll(result.getPolicys());
        
        return vec;
    }

    public Vector getAuthPolicies(NIAuthenticationPolicyID[] policyIDs) 
        throws NIServerException, 
               CliException
    {
        Vector vec = new Vector();
        
        NIPolicyQueryResult result = 
            m_niSvc.getSecurityService().getPolicys(policyIDs);

        checkNIResult(result, null);
        
        vec.addAll(result.getPolicys());
        
        return vec;
    }

    protected Object[][] getResourceClassMethodInfoList() 
        throws CliException 
    {
        // The list columns are policy name, type, state and location. Each row pairs an output
        // column with the getter on this handler that fills it.
        return new Object[][]{ 
                                getLocalHandlerGet("pol_name", "getPolicyName", 
                                                    String.class),
                                getLocalHandlerGet("pol_type", "getPolicyType", 
                                                    String.class),
                                getLocalHandlerGet("state", "getPolicyState", 
                                                    String.class),
                                getLocalHandlerGet("location", "getPolicyLocation", 
                                                    String.class) 
                             };
    }     

    public String getPolicyName(NIAuthenticationPolicy policy) 
    {
        // A null policy name prints as "".
        String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();

		if  (policyName == null)
			policyName = "";
			
        return policyName;
    }
    
    public String getPolicyType(NIAuthenticationPolicy policy) 
    {
    	// Local policies are "Basic", ESS policies "SAS", unknown policies "Unknown", and any
    	// other subtype "".
    	String returnValue;
        if (policy instanceof NILocalAuthenticationPolicy)
        {
        	returnValue = BASIC_TYPE;
        }
        else if (policy instanceof NIEssAuthenticationPolicy)
        {
        	returnValue = SAS_TYPE;
        }
        else if (policy instanceof NIUnknownAuthenticationPolicy)
        {
        	returnValue = UNKNOWN_TYPE;
        }
        else
        	returnValue = "";

        return returnValue;
    }
    
    public String getPolicyState(NIAuthenticationPolicy policy)
    {
        // A policy is "active" only when isActive() is true. Otherwise it is "inactive".
        String state = "inactive";

        if (policy.isActive())
        {
        	state = "active";
        }

        return state;
    }

    public String getHMCLocation(NIHMCNetworkAddressResult[] addressResults, int index)
    {
    	// Index 0 is compared against the hmc1 environment variable and index 1 against hmc2. On a
    	// match the configured name is returned, otherwise the first address's host name. A null
    	// array or an index past the end gives "".
    	String location		= "";

    	String hmc1			= m_env.getEnvVariable("hmc1");
    	String hmc2			= m_env.getEnvVariable("hmc2");
    	InetAddress iaHMC1 	= null;
    	InetAddress iaHMC2 	= null;

       	// If resolving hmc1 fails, hmc2 is not tried and both stay null. If only hmc2 fails,
       	// iaHMC1 is kept. A null resolved address never matches.
       	try
       	{
     		iaHMC1 = InetAddress.getByName(hmc1);
   			iaHMC2 = InetAddress.getByName(hmc2);
       	}
       	catch(UnknownHostException e)
       	{
       	}

    	if (addressResults != null && addressResults.length > index)
    	{
    	    int match = 0;
    		NIHMCNetworkAddressResult res = addressResults[index];    	

    		InetAddress[] addresses = res.getIPAddresses();

    		if 		(index == 0)
    		{
    			for (int i = 0; i < addresses.length; i++)
    			{
					if	( iaHMC1 != null   && 
						  addresses[i].getHostAddress().equals( iaHMC1.getHostAddress() ))
					{
    					match = 1;
    				}
				}

				if	( match == 1 )
				{
					location = hmc1;
				}
			}
    		else if (index == 1)
    		{
    			for (int i = 0; i < addresses.length; i++)
    			{
					if	( iaHMC2 != null   && 
						  addresses[i].getHostAddress().equals( iaHMC2.getHostAddress() ))
					{
    					match = 1;
    				}
				}

				if	( match == 1 )
				{
					location = hmc2;
				}
    		}

       		// Indexes other than 0 and 1, or no match, fall back to the first address's host name.
       		if	( location.length() == 0 )
       		{
	    		// Default to returning the first one in the list...
	    		location = addresses[0].getHostName();
	    	}
    	}

    	return location;
    }


    public String getHMCLocation(NIHMCNetworkAddressResult[] addressResults)
    {
    	// Builds "p,s" from entries 0 and 1 with the same match-or-first-host rule as the indexed
    	// overload. Entries after the second are ignored.
    	String location		= "";

    	String hmc1			= m_env.getEnvVariable("hmc1");
    	String hmc2			= m_env.getEnvVariable("hmc2");
    	InetAddress iaHMC1 	= null;
    	InetAddress iaHMC2 	= null;

       	try
       	{
     		iaHMC1 = InetAddress.getByName(hmc1);
   			iaHMC2 = InetAddress.getByName(hmc2);
       	}
       	catch(UnknownHostException e)
       	{
       	}

    	if (addressResults != null)
    	{
    		String p = "";
    		String s = "";

    		for (int i = 0; i < addressResults.length; i++)
    		{
    			NIHMCNetworkAddressResult res = addressResults[i];    	

    			InetAddress[] addresses = res.getIPAddresses();

    	    	int match = 0;

    	    	if 		(i == 0)
    	    	{
    				for (int j = 0; j < addresses.length; j++)
    				{
    					if	( iaHMC1 != null   && 
							  addresses[j].getHostAddress().equals( iaHMC1.getHostAddress() ))
    					{
    						match = 1;
    					}
					}
    					
					if	( match == 1 )
					{
						p = hmc1;
    				}
    				else
    				// Default to returning the first one in the list...
	       			{
	    				p = addresses[0].getHostName();
	    			}
				}
    				
    	    	// match is reset so a hit on entry 0 does not carry over to the hmc2 check.
    	    	match = 0;
    				
    	    	if (i == 1)
    	    	{
    				for (int j = 0; j < addresses.length; j++)
    				{
    					if	( iaHMC2 != null   && 
							  addresses[j].getHostAddress().equals( iaHMC2.getHostAddress() ))
    					{
    						match = 1;
    					}
					}
    					
    				if	( match == 1 )
    				{
						s = hmc2;
					}
					else
					// Default to returning the first one in the list...
	       			{
	    				s = addresses[0].getHostName();
	    			}
				}
			}
					
			// When either part is empty, the parts are joined without a comma. For example a
			// single HMC gives just "p".
			if	( p == null || p.length() == 0 ||
				  s == null || s.length() == 0 )
			{
				location = p + s;
			}
			else 
			{
				location = p + "," + s;
			}
        }

        return location;
    }
    
    public String getPolicyLocation(NIAuthenticationPolicy policy)
    {
        // ESS policies give their service URLs joined by commas. Local policies give HMC
        // addresses. Other types give "".
        String location = "";

        if (policy instanceof NIEssAuthenticationPolicy)
        {
            Iterator urls = ((NIEssAuthenticationPolicy) policy).getAuthenticationServiceURLs().iterator();
            while (urls.hasNext())
            {
                // The URL is added through its string form. The comma is added only when another
                // URL follows.
                location += ((URL) urls.next());
                if (urls.hasNext())
                {
                    location += ",";
                }
            }
        }
        // In the case where it is a local policy, return ESS Systems Hardware HMC IP addresses.
        else if ( policy instanceof NILocalAuthenticationPolicy )
        {
        	NIHMCNetworkAddressResult[] addressResults;

           	try
           	{
	        	// A failed address query becomes null, and getHMCLocation(null) returns "".
	        	addressResults = m_niSvc.getPhysicalConfigurationService().getHMCNetworkAddress();
        	}
        	catch (NIServerException e)
        	{
        		addressResults = null;
			}

        	location = getHMCLocation(addressResults);
        }

        return location;
    }

    protected Object[][] getResourceClassMethodInfoShow()
	    throws CliException
    {
	    // The same four columns as the list view.
	    return new Object[][] { 
    	                         getLocalHandlerGet("pol_name", "getPolicyName",
        	                             String.class),
            	                 getLocalHandlerGet("pol_type", "getPolicyType", 
                	                 String.class), 
                    	         getLocalHandlerGet("state", "getPolicyState", 
                        	         String.class),
                            	 getLocalHandlerGet("location", "getPolicyLocation", 
	                                 String.class) };
    }
    
    protected MetaInstance[] createMetaInstance(MetaClass clazz,
    										     List policyResults) 
		throws MetaProcessException,
		   	   CliException
    {
    	// Only show commands with at least one result are extended. Only the first policy is
    	// inspected. A type-specific details instance is appended, then mapping instances when
    	// -map or -revmap is set.
    	MetaInstance[] instances = super.createMetaInstance(clazz, policyResults);
    	
        NIAuthenticationPolicy polToInspect = (policyResults != null && policyResults.size() != 0)
                                              ? (NIAuthenticationPolicy)policyResults.get(0) : null;
        // Show commands are recognised by their CLI name starting with "show".
        boolean showing = mm.getCLIName().startsWith("show");
        boolean showingMappings = getMMFlag("map") || getMMFlag("revmap");
        // -revmap sets the reversed orientation, so if both flags are given the reversed view
        // wins.
        boolean groupToDSGroup = getMMFlag("revmap");
        
        if (showing && policyResults != null && policyResults.size() != 0 && polToInspect!=null) 
        {
        	List instanceList = new ArrayList();
        	for(int i=0; i<instances.length; i++)
        	{
        		instanceList.add(instances[i]);
        	}

        	// Adding additional properties based on the type of the policy
            if (polToInspect instanceof NIEssAuthenticationPolicy) 
            {
                // The output classes and their properties are looked up by name in the metadata
                // provider, so these names must match the metadata definitions.
                MetaClass addInfoclazz = mm.getMotherProvider().getClassByName("CliAuthPolicyHandler_Show_ESS");
                MetaProperty trustedStorePath = addInfoclazz.getPropertyByName("truststore");
                MetaProperty sasUser = addInfoclazz.getPropertyByName("sasuser");
                MetaInstance addInfoInstance = new MetaInstance(addInfoclazz, null, getObserver());
                addInfoInstance.addProperty(trustedStorePath, getTrustStore(polToInspect));
                addInfoInstance.addProperty(sasUser, getWASUser(polToInspect));
            	instanceList.add(addInfoInstance);
            }
            else if (polToInspect instanceof NILocalAuthenticationPolicy) 
            {
                // Local policies get five password and login settings, each read by a getter that
                // returns "" when the value is not accessible.
                MetaClass addInfoclazz = mm.getMotherProvider().getClassByName("CliAuthPolicyHandler_Show_Local");
                MetaProperty daysToExpire = addInfoclazz.getPropertyByName("expire");
                MetaProperty maximumFailedLogins = addInfoclazz.getPropertyByName("fail");
                MetaProperty passwordMinimumAge = addInfoclazz.getPropertyByName("age");
                MetaProperty minimumLength = addInfoclazz.getPropertyByName("length");
                MetaProperty passwordHistory = addInfoclazz.getPropertyByName("history");
                MetaInstance addInfoInstance = new MetaInstance(addInfoclazz, null, getObserver());
                addInfoInstance.addProperty(daysToExpire, getExpire(polToInspect));
                addInfoInstance.addProperty(maximumFailedLogins, getFailedLogin(polToInspect));
                addInfoInstance.addProperty(passwordMinimumAge, getPasswordAge(polToInspect));
                addInfoInstance.addProperty(minimumLength, getMinLength(polToInspect));
                addInfoInstance.addProperty(passwordHistory, getPasswordHistory(polToInspect));
            	instanceList.add(addInfoInstance);
            }
            
            // Adding the mappings if necessary
            if (showingMappings)
            {
            	
            	// DSGroup to Group or Group to DSGroup
            	Map groupMap = getDSGroupToGroupMap(polToInspect, groupToDSGroup);
            	// Each mapping kind picks the output class and the key and value column names to
            	// match the orientation. For example the normal view keys rows by ds_group and the
            	// reversed view by ext_group.
            	if (!groupToDSGroup)
            		instanceList.addAll(createMapMetaInstances(groupMap, "CliAuthPolicyHandler_Show_DSGroup_Group", "ds_group", "ext_group"));
            	else
            		instanceList.addAll(createMapMetaInstances(groupMap, "CliAuthPolicyHandler_Show_Group_DSGroup", "ext_group", "ds_group"));
            		
            	// Scope to Group or Group to Scope
                Map scopeGroupMap = getScopeToGroupMap(polToInspect, groupToDSGroup);
                if (!groupToDSGroup)
                	instanceList.addAll(createMapMetaInstances(scopeGroupMap, "CliAuthPolicyHandler_Show_Scope_Group", "ds_scope", "ext_group"));
    	        else
    	        	instanceList.addAll(createMapMetaInstances(scopeGroupMap, "CliAuthPolicyHandler_Show_Group_Scope", "ext_group", "ds_scope"));

                // DSGroup to User or User to DSGroup
				Map userNameMap = getDSGroupToUserMap(polToInspect, groupToDSGroup);
				if (!groupToDSGroup)
					instanceList.addAll(createMapMetaInstances(userNameMap, "CliAuthPolicyHandler_Show_DSGroup_User", "ds_group", "ext_user"));
				else
					instanceList.addAll(createMapMetaInstances(userNameMap, "CliAuthPolicyHandler_Show_User_DSGroup", "ext_user", "ds_group"));

				// Scope to User or User to Scope
				Map scopeUserMap = getScopeToUserMap(polToInspect, groupToDSGroup);
				if (!groupToDSGroup)
					instanceList.addAll(createMapMetaInstances(scopeUserMap, "CliAuthPolicyHandler_Show_Scope_User", "ds_scope", "ext_user"));
                else
                    instanceList.addAll(createMapMetaInstances(scopeUserMap, "CliAuthPolicyHandler_Show_User_Scope", "ext_user", "ds_scope"));
            }	            
            
            // Copies back in insertion order: base instances first, then the details instance,
            // then the mapping instances.
            MetaInstance[] newInstances = new MetaInstance[instanceList.size()]; 
            Iterator it = instanceList.iterator();
            int i = 0;
            while(it.hasNext())
            {
            	newInstances[i] = (MetaInstance)it.next();
            	i++;
            }
            
            return newInstances;
        }
      
        return instances;
    }
    
    private List createMapMetaInstances(Map map, String classSuffix, String key, String value)
    	throws MetaProcessException, CliException
    {
		// One instance per map entry. Values are joined with commas, and any ds_group key or
		// values are translated to CLI names. For example {Monitor:[g1,g2]} keyed by ds_group
		// becomes ("monitor","g1,g2").
		List metaInstances = new ArrayList();

		Iterator it = map.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry pairs = (Map.Entry)it.next();
			String key_string = (String)pairs.getKey();
			String[] value_strings = (String[])pairs.getValue();

    		if (value.equalsIgnoreCase("ds_group"))
    		{
    			String[] tempCliNames = new String[value_strings.length];
				for (int i = 0; i < value_strings.length; i++)
    			{
					tempCliNames[i] = getCliUserGroup(value_strings[i]);
    			}
    			value_strings = tempCliNames;
    		}
    		
			String value_string = getCommaSeparatedRepresentation(value_strings);
	    	
    		if (key.equalsIgnoreCase("ds_group"))
    			key_string = getCliUserGroup(key_string);
    		
    		// classSuffix is used as the full class name in the lookup.
    		MetaClass mappingClass = mm.getMotherProvider().getClassByName(classSuffix);
    		MetaProperty keyProp = mappingClass.getPropertyByName(key);
			MetaProperty valueProp = mappingClass.getPropertyByName(value);
			MetaInstance metaInst = new MetaInstance(mappingClass, null, getObserver());
			metaInst.addProperty(keyProp, key_string);
			metaInst.addProperty(valueProp, value_string);
	    	metaInstances.add(metaInst);
		}
		return metaInstances;
    }
	    	    	
	private Map getDSGroupToGroupMap(NIAuthenticationPolicy policy, boolean reversed)
	{
		// Returns the reversed or the direct mapping for ESS policies. For other types, or a null
		// map, it returns an empty map so that createMapMetaInstances never receives null. The
		// three getters below follow the same pattern.
		Map dsGroupToGroup = null;
        if (policy instanceof NIEssAuthenticationPolicy)
        {
        	if(reversed)
        		dsGroupToGroup = ((NIEssAuthenticationPolicy)policy).getReversedUserGroupMappings();
        	else
        		dsGroupToGroup = ((NIEssAuthenticationPolicy)policy).getUserGroupMappings();
        }

        if (dsGroupToGroup == null)
        	dsGroupToGroup = new HashMap();
        	
        return dsGroupToGroup;
	}
            	
	private Map getDSGroupToUserMap(NIAuthenticationPolicy policy, boolean reversed)
	{
		Map dsGroupToUser = null;
        if (policy instanceof NIEssAuthenticationPolicy)
        {
        	if(reversed)
        		dsGroupToUser = ((NIEssAuthenticationPolicy)policy).getReversedUserNameMappings();
     		else
        		dsGroupToUser = ((NIEssAuthenticationPolicy)policy).getUserNameMappings();
        }

        if (dsGroupToUser == null)
        	dsGroupToUser = new HashMap();
                	
        return dsGroupToUser;
	}

	private Map getScopeToGroupMap(NIAuthenticationPolicy policy, boolean reversed)
	{
       	Map scopeToGroup = null;
		if (policy instanceof NIEssAuthenticationPolicy)
		{
			if(reversed)
				scopeToGroup = ((NIEssAuthenticationPolicy)policy).getReversedUserGroupScopeMappings();
	     	else
				scopeToGroup = ((NIEssAuthenticationPolicy)policy).getUserGroupScopeMappings();
		}

           	if (scopeToGroup == null)
           		scopeToGroup = new HashMap();
           		
          	return scopeToGroup;
	}
		    
    private Map getScopeToUserMap(NIAuthenticationPolicy policy, boolean reversed)
    {
    	Map scopeToUser = null;
   		if (policy instanceof NIEssAuthenticationPolicy)
   		{
   			if(reversed)
				scopeToUser = ((NIEssAuthenticationPolicy)policy).getReversedUserNameScopeMappings();
	     	else
   				scopeToUser = ((NIEssAuthenticationPolicy)policy).getUserNameScopeMappings();
   		}

       	if (scopeToUser == null)
       		scopeToUser = new HashMap();
       		
       	return scopeToUser;
    }

    private static String getCommaSeparatedRepresentation(String[] value)
    {
    	// ["a","b"] gives "a,b". An empty array gives "".
    	String rep = "";
		for (int i = 0; i < value.length; i++)
		{
			rep += value[i];
			if(i < value.length - 1)
				rep += ",";
		}

		return rep;
    }
    
    public String getFailedLogin(NIAuthenticationPolicy policy) 
    {
        // Only local policies have this value. An NIUnauthorizedServerException leaves "" so the
        // show output still completes. The getters below handle it the same way.
        String value = "";

        if (policy instanceof NILocalAuthenticationPolicy) 
        {
            try 
            {
                value = "" + ((NILocalAuthenticationPolicy) policy).getMaxFailedLogins();
            }
            catch (NIUnauthorizedServerException e)
            {
            }
        }
        return value;
    }
   
    public String getExpire(NIAuthenticationPolicy policy) 
    {
        String value = "";

        if (policy instanceof NILocalAuthenticationPolicy) 
        {
            try {
                value = "" + ((NILocalAuthenticationPolicy) policy).getDaysToExpire();
            } 
            catch (NIUnauthorizedServerException e) 
            {
            }
        }
        return value;
    }

    public String getPasswordAge(NIAuthenticationPolicy policy) {
        String value = "";
        
        if (policy instanceof NILocalAuthenticationPolicy) 
        {
            try 
            {
                value = "" + ((NILocalAuthenticationPolicy) policy).getPasswordMinAge();
            } 
            catch (NIUnauthorizedServerException e) 
            {
            }
        }
        return value;
    }

    public String getMinLength(NIAuthenticationPolicy policy) {
        String value = "";
        
        if (policy instanceof NILocalAuthenticationPolicy) 
        {
            try 
            {
                value = "" + ((NILocalAuthenticationPolicy) policy).getPasswordMinLength();
            } 
            catch (NIUnauthorizedServerException e) 
            {
            }
        }
        return value;
    }
    public String getPasswordHistory(NIAuthenticationPolicy policy) {
        String value = "";
        
        if (policy instanceof NILocalAuthenticationPolicy) 
        {
            try 
            {
                value = "" + ((NILocalAuthenticationPolicy) policy).getPasswordHistory();
            } 
            catch (NIUnauthorizedServerException e) 
            {
            }
        }
        return value;
    }
    public String getTrustStore(NIAuthenticationPolicy policy) 
    {
        // ESS policies only. Other types give "".
        String value = "";
        
        if (policy instanceof NIEssAuthenticationPolicy) 
        {
            value = ((NIEssAuthenticationPolicy) policy).getTrustStoreLocation();            
        }
        return value;
    }
    
    public String getWASUser(NIAuthenticationPolicy policy)
    {
        String value = "";    
        if (policy instanceof NIEssAuthenticationPolicy)
            value = ((NIEssAuthenticationPolicy) policy).getWebsphereApplictionUsername();        
        return value;
    }
    
    // Supplemental Functions

    protected NILocalAuthenticationPolicy getLocalPolicy(NIAuthenticationPolicyID policyID) 
        throws NIServerException,
               CliException
    {
    	// No policy, or a null first entry, gives error 680. A policy that is not local gives 681.
    	// Both use the policy name as insert.
    	NIAuthenticationPolicyID[] policyIDs = {policyID};
        NIPolicyQueryResult result = m_niSvc.getSecurityService().getPolicys(policyIDs);

        checkNIResult(result, "");
        List policies = result.getPolicys();

        if (!policies.isEmpty())
        {
            NIAuthenticationPolicy copyPolicy = (NIAuthenticationPolicy)policies.get(0);

            if (copyPolicy == null) 
            {
                throw new CliException(680, policyID.getPolicyName());
            }
            else if(copyPolicy instanceof NILocalAuthenticationPolicy) 
            {
                return (NILocalAuthenticationPolicy)copyPolicy;
            }
            else 
            {
                throw new CliException(681, policyID.getPolicyName());
            }
        } 
        else 
        {
            throw new CliException(680, policyID.getPolicyName());
        }
    }

	protected NILocalAuthenticationPolicy getLocalPolicy(String policyName)
	    throws CliException,
	           NIServerException
	{
		NILocalAuthenticationPolicy localPolicy = null;

		// A null or empty name returns null without any service call.
		if(policyName!=null && policyName.length()!=0)
        {
			localPolicy = this.getLocalPolicy(this.getAuthPolicyID(policyName));
        }

		return localPolicy;
	}

	protected String getCliUserGroupName(NIUserGroup[] groups)
	{
		// Joins the CLI names of the groups with commas. For example [Administrator, Monitor]
		// gives "admin,monitor", and an empty array gives "".
		StringBuffer buffer = new StringBuffer();
		String curString = null;

		for(int i=0; i<groups.length; i++)
        {            
            curString = getCliUserGroup(groups[i].getName());

			if(i != 0)
            {
				buffer.append(",");
            }
			buffer.append(curString);
        }
		return buffer.toString();
	}
}
