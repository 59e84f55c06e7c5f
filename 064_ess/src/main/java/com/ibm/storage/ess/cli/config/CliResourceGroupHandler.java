package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class is the handler for the resource group metaclients which
 * perform the CLI/SSIC resource group support.
 * @see CliHandler
 */
public class CliResourceGroupHandler extends CliHandler {

    // for Global Mirror sessions the range as well as the input and
    // output radix are currently the same
    public static final int GMIR_SESSION_RADIX = 16;

    public CliResourceGroupHandler() {
        super("CliResourceGroupHandler");
    }

    /**
     * Supplies information about resource with respect to
     * defining the resource.
     *
     * @return - an object array returning information about the resource
     * in the following order:
     * <OL>
     *     <LI>class object containing the resource information</LI>
     *     <LI>class object containing the ID of the resource</LI>
     *     <LI>string with the name of the ID of the resource</LI>
     *     <LI>string with the name of the new ID of the resource</LI>
     * </OL>
     */
    protected Object[] getResourceInfo() {
        // Callers read this array by position, so the order of the four entries must not change.
        Object[] resourceInfo = new Object[4];
        resourceInfo[0] = NIResourceGroup.class;
        resourceInfo[1] = NIResourceGroupID.class;
        resourceInfo[2] = "resource_group_id";
        resourceInfo[3] = "new_resource_group_id";
        return resourceInfo;
    }

    /**
     * Executes the code for the NI call to construct the resource.
     *
     * @return - a ResourceGroup object which has been constructed.
     *
     * @throws com.ibm.storage.ess.cli.utils.CliException when the
     * CliException occurs
     */
    protected Object executeConstructor() throws CliException {

        // Obtain the resource group ID (if any).

        NIResourceGroupID rGroupID = (NIResourceGroupID)
                                     getMMParameterObject(
                                     "resource_group_id",
                                     NIResourceGroupID.class);
        // labelStr must not be null here, because length() is called on it directly. An empty
        // label reaches the factory as null, not as "".
        String labelStr = getMMParameter("label");
        if (labelStr.length() == 0) {

            // Force the label to be null when it was not specified.

            labelStr = null;
        }

        String nameStr = getMMParameter("name");

        // Force the name to null if it was specified as an empty string.

        if (nameStr.length() == 0) {
            nameStr = null;
        }

        // Generate the new resource object.

        NIResourceGroup rGroup;
        // With no resource_group_id given, only the ESSID from idInfo identifies the new group.
        if ( rGroupID == null ) {

            // Generate a resource group based only on an ESSID.

            rGroup = NIResourceFactory.newResourceGroup(
                       idInfo.getESSID(), labelStr, nameStr);

        } else {

            // Generate a resource group based on a resource group ID.

            rGroup = NIResourceFactory.newResourceGroup(
                       rGroupID, labelStr, nameStr);

        }

        // Return the newly created object.

        return rGroup;
    }

    /**
     * Defines the NI client/service call to create a resource.
     * The executeConstructor() method will be called to generate the input
     * object for this method.
     *
     * @param object - the object to feed to the createResourceGroup()
     * method.  This object should have been created using the
     * executeConstructor() method
     *
     * @return - a ServiceClassMethodInfo object describing the method
     * to execute directly to perform the service which has been queued
     *
     * @throws com.ibm.storage.ess.cli.utils.CliException
     */
    protected ServiceClassMethodInfo createMethodInfoCreate( Object object )
                                                           throws CliException {

        // Cast the generic object to a resource group

        NIResourceGroup rGroup = (NIResourceGroup)object;

        // Return the information describing the method to call, the
        // class of the object, the object itself and some ID information
        // describing the object

        return new ServiceClassMethodInfo(
            com.ibm.storage.ess.ni.application.resource
                 .NIResourceGroup.class,
            rGroup, this, "createResourceGroup");
    }

    /**
     * This method is called by name. createMethodInfoCreate() names "createResourceGroup" with
     * this handler as the target, so renaming it or changing its parameter type breaks that call.
     * The result is checked before it is printed and before the completion message is set.
     */
    public NIConfigResult createResourceGroup( NIResourceGroup rGroup )
    throws NIServerException, CliException {

        // Create the resource group

        NIConfigCreatedResult createResult =
                         this.lService.createResourceGroup( rGroup );

        // Respond to the error conditions

        checkNIResult( createResult, rGroup );

        // Done.  Display the result and indicate the process completed

        outputResult( createResult );
        // Reached only when checkNIResult() returns normally for the create result.
        this.setCompletionMessageDone();
        return createResult;
    }

    /**
     * Defines the NI client/service call to perform the listing of
     * resources.
     *
     * @return - a ServiceClassMethodInfo object describing the
     * NI method to execute
     *
     * @throws com.ibm.storage.ess.cli.utils.CliException
     */
    protected ServiceClassMethodInfo createMethodInfoList()
                                     throws CliException {

        // The two getResourceGroups() overloads below match the two forms createMethodInfo() can
        // pass: an NIESSID or an NIResourceGroupID array.
        return createMethodInfo( this, "getResourceGroups" );
    }

    /**
     * This routine creates the method info for executing a method call
     * where the ESSID might not be specified and rather a list
     * of resource IDS was provided.  
     * 
     * @param callingObject - the object which contains the method to
     * be called
     * @param methodName - the name of the method to execute 
     * @return - a ServiceClassMethodInfo object which may be used to 
     * execute the desired method
     */
    protected ServiceClassMethodInfo createMethodInfo(
                                     Object callingObject,
                                     String methodName ) {

        // Initialize the id variable to be used in calling the method.
        // This may be just an ESSID or an array of resource IDs of the
        // type being dealt with.

        Object idVar = null;

        // Retrieve the resources IDs specified (if any).  The resource 
        // ids are all the id information available.

        NIResourceID[] resourceIDs = this.idInfo.getResourceIDs();

        // Refer to the resource IDs and the ESSID to determine the 
        // method parameter to be passed to the method NI call 

        if ( resourceIDs == null ) {

            // If the resource ids is null an ESSID was provided instead.
            // Use the ESSID

            idVar = this.idInfo.getESSID();
        } else {

            // Since an ESSID was not defined a group of IDs were.  
            // Repack the resource array into a resource groups array since 
            // the NI routines are strongly typed.

            NIResourceGroupID[] groupIDs = 
                                new NIResourceGroupID[resourceIDs.length];

            // A null array means the request named an ESSID instead of IDs. An empty array still
            // takes this branch and produces an empty NIResourceGroupID array.
            for (int i = 0; i < resourceIDs.length; i++) {

                // Every entry must be a resource group ID. Any other NIResourceID type throws
                // ClassCastException here.
                groupIDs[i] = (NIResourceGroupID)resourceIDs[i];
            }
            // The typed array matches the NIResourceGroupID[] parameter of getResourceGroups() and
            // deleteResourceGroup(). A plain NIResourceID[] would not.
            idVar = groupIDs;
        }

        // Build the method structure describing the method call
        // made up of the id variable that has been determined and 
        // the method object and name

        return new ServiceClassMethodInfo( idVar, callingObject, methodName );        
    }

    /**
     * This is the target of the "getResourceGroups" name when an ESSID is given. The result is
     * checked before its list is copied into a new Vector.
     */
    public Vector getResourceGroups( NIESSID essID )
    throws NIServerException, CliException {

        Vector collection = new Vector();
        NIConfigQueryResult result = null;

        result = this.lService.getResourceGroups( essID );
        checkNIResult( result, essID );
        collection.addAll( result.getResourceList() );

        return collection;
    }

    /**
     * This is the target of the same name when resource group IDs are given. The checks and the
     * copy are the same as in the ESSID form.
     */
    public Vector getResourceGroups(
                          NIResourceGroupID[] essID )
    throws NIServerException, CliException {

        Vector collection = new Vector();
        NIConfigQueryResult result = null;

        result = this.lService.getResourceGroups( essID );
        checkNIResult( result, essID );
        collection.addAll( result.getResourceList() );

        return collection;
    }

    /**
     * This routine provides information about the accessors used to
     * obtain the output information from the NI resource objects for the 
     * list output.

     * @return an array of object elements where each element is a four 
     * element array containing:
     * <OL>
     *   <LI>- the element name which is the name of the attribute</LI>
     *   <LI>- the method name to use for accessing the data.</LI>
     *   <LI>- an array of classes describing the parameter classes to use 
     *     when calling the method.  For getter methods this should be null
     *     since there are no parameters</LI>
     *   <LI>- the return type of the attribute which may be used to specify 
     *     special return types, such as CliEnumInfo for enumerated 
     *     output.</LI>
     * </OL>
     *        
     */
    protected Object[][] getResourceClassMethodInfoList() 
        throws CliException {

        // Each row holds the output attribute name, the getter on NIResourceGroup, its parameter
        // types (none) and the output type. Getter names must match NIResourceGroup methods
        // exactly. The "state" row uses CliEnumInfo and shares its name with the enum built in
        // getEnumInfo().
        Object[][] methodInfo = {
                {"resource_group_ID","getID",null,NIResourceGroupID.class},
                {"name","getUserName",null,String.class},
                {"state","getConfigState",null,CliEnumInfo.class},
                {"label","getLabel",null,String.class}
        };
        return methodInfo;
    }

    /**
     * Returns the enumeration information structure for the
     * configurable resource.
     *
     * @param valueRequired - a boolean indicating whether the output from
     * this enum string must have a value or whether it is possible that
     * no output is expected.
     *
     * @return - Information for the enum fields.
     */
    protected CliEnumInfo[] getEnumInfo( boolean valueRequired ) {

        // The state is an enumerated type.

        Object[][] values = { { new Integer(0),
                                "normal"},
                              { new Integer(6),
                                "config_error"},
                              { new Integer(2),
                                "configuring"},
                              { new Integer(56),
                                "deconfig_error"},
                              { new Integer(5),
                                "deconfiguring"}
        };
        // Each pair maps a numeric configuration state to its output keyword. The numbers are not
        // consecutive and are listed unsorted, so the table is a lookup, not an index. The name
        // must stay "state" to match the rows in the list and show tables.
        CliEnumInfo stateEnum = new CliEnumInfo( "state", values, valueRequired );
        CliEnumInfo[] enums = { stateEnum };
        return enums;
    }

    /**
     * Creates the information necessary for creating the appropriate
     * method call for deletions consisting of just getting the name which
     * is the name of the delete method to call, and wrapping that with
     * a constructed ServiceClassMethodInfo object.
     *
     * @return a ServiceClassMethodInfo structure containing the
     * method which is to delete the selected resources
     */
    protected ServiceClassMethodInfo createMethodInfoDelete()
                  throws CliException {

        // Defer to createMethodInfo with the delete method name

        return createMethodInfo( this, "deleteResourceGroup" );
    }

    /**
     * Defines the method call in order to delete resource groups.
     *
     * @param idStrings - an array containing the ids of the resource
     * groups which are to be deleted
     *
     * @return an array of the results of the deletion 
     * where each item in the array pertains to each item 
     * referenced in the idStrings array.
     */
    public NIConfigResult[] deleteResourceGroup(
                                NIResourceGroupID[] idStrings ) 
                                throws NIServerException {

        // This is the target of the "deleteResourceGroup" name in createMethodInfoDelete(). Unlike
        // the create and query calls, the results are not passed to checkNIResult() here; they go
        // back exactly as returned.
        return this.lService.deleteResourceGroups( idStrings );
    }

    /**
     * This routine provides information about the accessors used to
     * obtain the method information for modifying the data within the
     * configurable object.

     * @return an array of object elements where each element is a four
     * element array containing:
     * <OL>
     *   <LI>- the element name which is the name of the attribute</LI>
     *   <LI>- the method name to use for setting the data.</LI>
     *   <LI>- an array of classes describing the parameter classes to use
     *        when calling the method</LI>
     *   <LI>- the return type, which is null for setters</LI>
     * </OL>
     */
    protected Object[][] getResourceClassMethodInfoModify()
                        throws CliException {

        // Each setter takes one String. The attribute names match the "name" and "label" rows of
        // the list and show tables.
        Object[][] methodInfo = {
                {"name","setUserName",
                         new Class[] {String.class},null},
                {"label","setLabel",
                         new Class[] {String.class},null}
        };

        return methodInfo;
    }
    

    /**
     * Generates the ServiceClassMethodInfo object which provides
     * information regarding the method to be called to modify the class.
     *
     * @param classObjects - the array of objects which reflects the
     * attributes on the command line where position zero contains the
     * object to be modified
     *
     * @return - a ServiceClassMethodInfo object describing the
     * method to call to perform the modification
     */
    protected ServiceClassMethodInfo createMethodInfoModify(
                                       Object[] classObjects )
                                       throws CliException {

        // The modifyResourceGroup method requires a resource group
        // object as a parameter so pull that object out from the
        // list.

        NIResourceGroup rGroup = (NIResourceGroup)classObjects[0];

        // Return the details about the call

        return new ServiceClassMethodInfo(
            com.ibm.storage.ess.ni.application.resource
                 .NIResourceGroup.class,
            rGroup, this.lService, "modifyResourceGroup");
    }

    /**
     * This routine provides information about the accessors used to
     * obtain the output information from the NI resource objects for the
     * show output.

     * @return an array of object elements where each element is a four
     * element array containing:
     * <OL>
     *   <LI>- the element name which is the name of the attribute</LI>
     *   <LI>- the method name to use for accessing the data.</LI>
     *   <LI>- an array of classes describing the parameter classes to use
     *     when calling the method.  For getter methods this should be null
     *     since there are no parameters</LI>
     *   <LI>- the return type of the attribute which may be used to specify
     *     special return types, such as CliEnumInfo for enumerated
     *     output.</LI>
     * </OL>
     *
     */
    protected Object[][] getResourceClassMethodInfoShow()
        throws CliException {

        // The last two rows name methods of this handler, getGlobalMirrorMasterSessionsAllowed()
        // and getGlobalMirrorSessionsAllowed(). They take the NIResourceGroup and format its
        // session list, so renaming them breaks these rows.
        Object[][] methodInfo = {
                { "resource_group_ID","getID", null,NIResourceGroupID.class},
                {"name","getUserName", null,String.class},
                { "state","getConfigState", null, CliEnumInfo.class},
                { "label","getLabel", null,String.class},
                { "cs_global_rs",
                  "getCopyServicesGlobalResourceScope", null,String.class},
                { "passthru_global_rs",
                  "getPassthroughGlobalResourceScope", null,String.class},
                this.getLocalHandlerGet("gmir_masters",
                                        "getGlobalMirrorMasterSessionsAllowed",
                                        String.class),
                this.getLocalHandlerGet("gmir_sessions",
                                        "getGlobalMirrorSessionsAllowed",
                                        String.class),
        };
        return methodInfo;
    }

    /**
     * Defines the full range of supported Global Mirror sessions.
     * 
     * @return returns a string which describes the full range of supported 
     * Global Mirror sessions
     */
    private static String getGlobalMirrorSessionsFullRange() {

        // Parsed in radix 16, this is sessions 1 through 255 (0x01 to 0xFF), 255 in all, and
        // session 0 is not included. Show output prints this same string for an unrestricted
        // group.
        return "01-FF";
    }

    /**
     * Returns the Global Mirror master sessions allowed for a resource group
     * in range string format.
     *
     * @return returns a string formatted to reflect a range.<BR>
     */
    public String getGlobalMirrorMasterSessionsAllowed(
                  NIResourceGroup rGroup) {

        // An unrestricted group prints the full range, whatever its stored master session list
        // holds.
        if (!rGroup.isLimitGMMasterSessions()) {
    
            // All sessions allowed. return full range

            return getGlobalMirrorSessionsFullRange();
        }

        // Obtain the session numbers for the master sessions
        // available to this resource group.

        NISessionID[] NISessionIDs =
                  rGroup.getGMMasterSessionsAllowed();
        int[] sessionNumbers = CliResourceGroupHandler
                .createSessionNumbers(NISessionIDs);

        // Output uses the same radix 16 as input parsing, so a stored session 31 appears as 1F. A
        // limited group with no sessions passes an empty array here.
        return CliHandlerCommon.createCommaSeparatedNumbersAndRanges(
                sessionNumbers, GMIR_SESSION_RADIX, 2);
    }

    /**
     * Returns the Global Mirror sessions allowed for a resource group
     * in range string format.
     *
     * @return returns a string formatted to reflect a range.<BR>
     */
    public String getGlobalMirrorSessionsAllowed(
                  NIResourceGroup rGroup) {

        // An unrestricted group prints the full range, whatever its stored session list holds.
        if (!rGroup.isLimitGMSessions()) {

            // All sessions allowed. return full range

            return getGlobalMirrorSessionsFullRange();
        }

        // Obtain the session numbers for the sessions
        // available to this resource group.

        NISessionID[] NISessionIDs =
                  rGroup.getGMSessionsAllowed();
        int[] sessionNumbers = CliResourceGroupHandler
                .createSessionNumbers(NISessionIDs);

        // The formatting is the same as for master sessions, so both show rows read alike.
        return CliHandlerCommon.createCommaSeparatedNumbersAndRanges(
                sessionNumbers, GMIR_SESSION_RADIX, 2);
    }

    /**
     * This routine is called to update a Copy services resource group.  
     * It is called by the manage resources group method call (manageresgrp).
     *
     * @param mmMethod - the metamodel method being called (manageresgrp)
     * @param methodClient - the meta model client which was created for this 
     * method
     * @throws com.ibm.storage.ess.cli.utils.CliException whenever there is a 
     * CliException from an a non NI related action.  
     * @exception NIServerException whenever there is a NIServerException from 
     * an a NI related action.  
     * @exception MetaProcessException whenever there is a MetaProcess exception
     * from an a MetaModel related action.
     */
    public void manageresgrp(MetaMethod mmMethod,
                              MetaClass methodClient) 
                                   throws CliException,
                                          NIServerException,
                                          MetaProcessException {


        // Initialize member/common variables by pulling info
        // from the MetaMethod parameter...

        initFields(mmMethod);

        // Initialize the local handler member info that is needed to 
        // process the manage function

        this.classInfo = new CliClassInfo(isFullIDEnabled());
        this.classInfo.setResourceInfo(getResourceInfo());
        this.classInfo.addEnumInfo(getEnumInfo(false));
        // idInfo is read just below, after setResourceIDInfo() has run. The enum info is requested
        // with false, the same state enum used by the list and show tables.
        this.setResourceIDInfo();

        // Refresh the resource that is being modified

        NIResourceID[] resourcesToBeModified = this.idInfo.getResourceIDs();        
        // Unlike createMethodInfo(), this path has no ESSID fallback. getResourceIDs() must return
        // an array here, and every entry must be a resource group ID for the cast below.
        NIResourceGroupID[] resourcesToBeModifiedRG = 
                            new NIResourceGroupID[resourcesToBeModified.length];
        for (int i = 0; i < resourcesToBeModifiedRG.length; i++) {

            resourcesToBeModifiedRG[i] = 
                                (NIResourceGroupID)resourcesToBeModified[i];                
        }

        // The groups are read again from the server, so add and remove are worked out against
        // their current session lists. If none of the requested groups is found, the request fails
        // below with CliException 250 after checkNIResult has already reported the problem.
        NIConfigQueryResult getResult = 
                             this.lService.getResourceGroups(resourcesToBeModifiedRG);

        // Respond to the error conditions

        checkNIResult(getResult, resourcesToBeModifiedRG);

        // Determine if an error occurred on the overall request 
        // (the error has already been generally flagged to the user though 
        // by the checkNIResult method)
        
        if (getResult.getResourceList().size() == 0) {

            // No objects were found. The check result routine has already 
            // indicated this to the user so just throw an exception to 
            // fail the request.
            
            throw new CliException(250,
                                   new Object[] { 
                                        mmMethod.getNamelessParameter().getValue() });
        }

        // Get the command line arguments
        
        String ctrl = getMMParameter("ctrl");
        // For gmmaster and gmsession, -scope must be empty and -sessions must be given. For every
        // other ctrl, -sessions must be empty and -action must be set. Any ctrl other than
        // gmmaster or gmsession takes the scope path, and any such ctrl other than copyglobal
        // changes the passthrough scope. All keywords are compared ignoring case.
        String action = getMMParameter("action");
        String scope = getMMParameter("scope");
        String sessions = getMMParameter("sessions");
        
        // Determine the type of processing based on the ctrl to perform
        
        if ((ctrl.compareToIgnoreCase("gmmaster") == 0) ||
            (ctrl.compareToIgnoreCase("gmsession") == 0)) {
            
            // Global Mirror session ctrl types
            
            if (scope.length() != 0) {
                
                // Error: invalid parameter specified on copy service resource 
                // group (gmmaster or gmsession).
                
                throw new CliException(425,
                                       "-ctrl " + ctrl + ", -scope");
            }
            
            // Verify the dependencies on sessions
            
            if (!this.isParameterSpecified("sessions")) {
                
                // Error: -sessions must be specified for the ctrl -gmmaster
                // or -gmsession
                throw new MetaProcessException(
                                              mmMethod,
                                              "syntax.missingdependency",
                                              new Object[] {"-gmmaster or " +
                                                            "-gmsession",
                                                            "-sessions"
                                               });
            }
            
            // Perform the add or remove of the requested GM sessions, which 
            // also performs the action if a set is requested

            this.manageresgrpSetAddOrRemoveSessions(
                                               getResult,
                                               ctrl,
                                               action,
                                               sessions);            
        } else {

            // Other ctrl types such as copyglobal
            
            if (sessions.length() != 0) {
                
                // Error: Invalid parameter specified for other resource group
                
                throw new CliException(425,
                                       "-ctrl " + ctrl + ", -sessions");
            }            
            
            // Only the set action is supported for these ctrl types
            
            if (action.compareToIgnoreCase("set") != 0) {
                
                // Error: invalid action specified by user
                
                throw new CliException(425,
                                       "-ctrl " + ctrl + ", -action " + 
                                       action);
            }            
            
            // Perform the set of the passthru/copy related global resource scope 
            
            this.manageresgrpSetScope(
                                    getResult,
                                    ctrl,
                                    scope);
        }
    }

    /**
     * This routine updates the global resource information for a resource group.
     * 
     * @param refreshedResourceGroups - the collection of resource groups that has 
     * been obtained through a get call which is to be updated
     * @param ctrl - the ctrl parameter on the command line; 'copyglobal' 
     * selects copy services, anything else selects pass through.
     * @param scope - a string indicating the type of default scope which has 
     * been specified on the command line.
     * @throws com.ibm.storage.ess.cli.utils.CliException whenever there is a 
     * CliException from a non NI related action.
     * @exception NIServerException whenever there is a NIServerException occurs 
     * from a NI related action.
     */
    private void manageresgrpSetScope(NIConfigQueryResult refreshedResourceGroups,
                                 String ctrl,
                                 String scope) 
                                         throws CliException,
                                                NIServerException {
       
        // Process the requests for the pass through and copy services
        // related scope setting.  
         
        // Go through each resource group that was found and obtained from the 
        // NI method call
        
        Iterator iter = refreshedResourceGroups.getResourceList().iterator();
        
        // Each group is modified with its own call. Groups earlier in the list are already changed
        // if a later modifyResourceGroup() throws. The scope string goes to the setter unchanged
        // and is not checked here.
        while (iter.hasNext()) {
            
            // Change the appropriate default global resource scoping information
            
            NIResourceGroup currentResourceGroup = 
                                            (NIResourceGroup)iter.next(); 
                        
            // Determine whether to change the copy services or passthru 
            // information based on the requested action
            
            if (ctrl.compareToIgnoreCase("copyglobal") == 0) {
                
                // Request to change the copy services default
                
                currentResourceGroup.setCopyServicesGlobalResourceScope(scope);                
                
            } else {
                
                // Request to change the passthru default
                
                currentResourceGroup.setPassthroughGlobalResourceScope(scope);                
            }
            
            // Perform the modification of the resource group
            
            NIConfigResult modResult = this.lService.modifyResourceGroup(currentResourceGroup);
            
            // Verify the results of the modification call
            
            checkNIResult(modResult, currentResourceGroup.getID());                    
        }
    }

    /**
     * This routine sets, adds or removes the allowed Global Mirror master 
     * sessions or Global Mirror sessions of each resource group.
     * 
     * @param refreshedResourceGroups - the collection of resource groups that 
     * has been obtained through a get call which is to be updated
     * @param ctrl - the ctrl parameter on the command line which is either 
     * 'gmmaster' or 'gmsession'
     * @param action - the action to perform: 'set', 'add' or 'remove'
     * @param sessions - the string of sessions specified on the command line
     * @throws com.ibm.storage.ess.cli.utils.CliException whenever a 
     * CliException is encountered from a non-NI related action.
     * @exception MetaProcessException when the request is a no op.
     * @exception NIServerException whenever a NIServerException is encountered 
     * from an NI related action.
     */
    private void manageresgrpSetAddOrRemoveSessions(NIConfigQueryResult refreshedResourceGroups,
                                               String ctrl,
                                               String action,
                                               String sessions) 
                                                      throws CliException,
                                                             MetaProcessException,
                                                             NIServerException {

        // Perform a modification on each resource group which was found 
        
        Iterator iter = refreshedResourceGroups.getResourceList().iterator();
        
        // Each group's new list is worked out from that group's own current sessions. With add and
        // remove, groups can therefore end up with different lists, while set gives every group
        // the same list. The action is checked inside the loop, so an unknown action, or "none"
        // with add or remove, fails on the first group before any modification is sent.
        while (iter.hasNext()) {
            
            NIResourceGroup currentResourceGroup = 
                                            (NIResourceGroup)iter.next();
            
            // generate the list of sessions (when a set is to be performed 
            // then this generated list can be used as is.
            
            int[] sessionNumbersForWork;            
            
            if (action.compareToIgnoreCase("set") == 0) {
                
                // Process to set the requested session information.  Get 
                // the sessions in numerical form from the session string.
                
                sessionNumbersForWork = getNumbersForSetSessions(sessions);
            } else if (action.compareToIgnoreCase("remove") == 0) {
                
                // Process to remove the sessions.  The remaining sessions 
                // are the current sessions which are not in the request.
                
                sessionNumbersForWork = 
                            getNumbersForRemoveSessions(currentResourceGroup, ctrl, sessions);                                                   
            } else if (action.compareToIgnoreCase("add") == 0) {
                
                // Process the add of sessions.  The sessions for add are the 
                // current sessions in the allowed group plus those specified 
                // sessions which are not already part of them, ensuring the 
                // uniqueness of the array
                                
                sessionNumbersForWork = 
                            getNumbersForAddSessions(currentResourceGroup, ctrl, sessions);                                                                       
            } else {
                
                // An invalid action keyword was specified
                
                throw new CliException(425,
                                       "-ctrl " + ctrl + ", -action " + action);
            }                
            
            // Convert the session numbers to NISessionID objects
            NISessionID[] modSessionIDs = 
                            createNISessionIDs(sessionNumbersForWork);
            
            // Apply the new allowable sessions to the configurable resource
            
            if (ctrl.compareToIgnoreCase("gmmaster") == 0) {
                                             
                // Changing the GM master session information
                
                currentResourceGroup.setGMMasterSessionsAllowed(modSessionIDs);
                // The limit flag is turned on whatever the list holds. After this call the group
                // allows exactly the listed sessions. An empty list from "set none" or "remove
                // all" therefore leaves a group that allows no sessions of this kind, not an
                // unrestricted one. "set all" stores sessions 1 through 255 as an explicit list.
                currentResourceGroup.setLimitGMMasterSessions(true);
            } else {
                
                // Changing the GM session information

                currentResourceGroup.setGMSessionsAllowed(modSessionIDs);
                currentResourceGroup.setLimitGMSessions(true);
            }

            // Perform the modification
            
            NIConfigResult modResult = this.lService.modifyResourceGroup(currentResourceGroup);                        
            
            // Verify the result of the call
            
            checkNIResult(modResult, currentResourceGroup.getID());                            
        }
    }    
    
    /**
     * Returns the list of numeric Global Mirror sessions 
     * to be set from the specified sessions.
     * @param sessions - the string of sessions to set on the resource group
     * @return returns an array of integer objects containing the 
     * session numbers to be set 
     * @throws com.ibm.storage.ess.cli.utils.CliException 
     * whenever a session number creation fails at the numeric range manipulation 
     * level
     */
    private int[] getNumbersForSetSessions(String sessions ) 
                                      throws CliException {

        // Generate the array of numerical sessions.
        // (determine whether 'all' or 'none' is specified...
        
        int[] mergedSessionNumbers;
        
        // "set none" gives an empty list, and the caller stores it with the limit on. Any other
        // string must parse in radix 16, or a CliException is thrown.
        if (sessions.compareToIgnoreCase("all") == 0) {
            
            // Fully replace the current session range with the full range 
            // of possible range values for sessions
            
            mergedSessionNumbers = 
                    CliHandlerCommon
                       .parseCommaSeparatedNumbersAndRanges(
                               CliResourceGroupHandler.
                                   getGlobalMirrorSessionsFullRange(), 
                                       CliResourceGroupHandler.
                                           GMIR_SESSION_RADIX,
                                       false);                    
        } else if (sessions.compareToIgnoreCase("none") == 0) {
            
            // Clear out the current session range
            
            mergedSessionNumbers = new int[0];
            
        } else {
            
            // Parse out the session definition find any invalid data
        
           mergedSessionNumbers = 
                    CliHandlerCommon
                        .parseCommaSeparatedNumbersAndRanges(
                                             sessions, 
                                             CliResourceGroupHandler.GMIR_SESSION_RADIX,
                                             false);        
        }
        
        // Return the numeric session information
        
        return mergedSessionNumbers;
    }

    /**
     * Returns the list of numeric Global Mirror sessions 
     * from the refreshed resource group and the desired sessions to add 
     * to the configured set of sessions
     * @param refreshedResourceGroup - the refreshed resource group on which  
     * changes are to be applied
     * @param ctrl - the ctrl parameter on the command line which is either 
     * 'gmmaster' (for g mirror master session) or 'gmsession' (for g mirror session)
     * @param sessions - the string of sessions to add to the existing resource group
     * @return returns an array of integer objects containing the numerical 
     * value of the sessions which are currently allowed after the sessions are added 
     * @throws com.ibm.storage.ess.cli.utils.CliException whenever a session 
     * number creation fails at the numeric range manipulation level
     * @throws MetaProcessException when 'none' is specified (no op)
     */
    private int[] getNumbersForAddSessions(
                            NIResourceGroup refreshedResourceGroup,
                            String ctrl,
                            String sessions) 
                       throws CliException,
                              MetaProcessException {

        // Generate the array of numerical sessions.
        // - determine whether 'all' or 'none' is specified...  
        // Just define the array accordingly for add calls... 
        
        int[] mergedSessionNumbers;
        
        // "all" and "none" are checked before any parsing, so they are keywords, not session
        // strings. Adding all replaces the current list with the full range. When the group is
        // unrestricted, the requested string is still parsed so that malformed input fails, but
        // the result is the full range, because every session is already allowed.
        if (sessions.compareToIgnoreCase("all") == 0) {
            
            // Fully replace the current session range with the full range 
            // of possible range values for sessions
            
            mergedSessionNumbers = 
                    CliHandlerCommon
                       .parseCommaSeparatedNumbersAndRanges(
                               CliResourceGroupHandler.
                                   getGlobalMirrorSessionsFullRange(), 
                                       CliResourceGroupHandler.
                                           GMIR_SESSION_RADIX,
                                       false);                    
        } else if (sessions.compareToIgnoreCase("none") == 0) {

            // Adding none is treated as a no op.
            
            throw new MetaProcessException(this.mm, "app.common.ch.noop", null);
            
        } else {
        
           // Check whether the refreshed resource group currently 
           // restricts the allowed sessions
           
           if (((ctrl.compareToIgnoreCase("gmmaster") == 0) &&
                (!refreshedResourceGroup.isLimitGMMasterSessions())) ||
               ((ctrl.compareToIgnoreCase("gmsession") == 0) &&
                (!refreshedResourceGroup.isLimitGMSessions()))) {

               // No allowable session restriction is in place for this resource 
               // group so check the string for possible issues but then simply 
               // use the default session range
               
               CliHandlerCommon
                    .parseCommaSeparatedNumbersAndRanges(
                                             sessions, 
                                             CliResourceGroupHandler.GMIR_SESSION_RADIX,
                                             false);               
               
               // Use the default session mirror range          
               
               mergedSessionNumbers = 
                    CliHandlerCommon
                       .parseCommaSeparatedNumbersAndRanges(
                               CliResourceGroupHandler.
                                   getGlobalMirrorSessionsFullRange(), 
                                       CliResourceGroupHandler.
                                           GMIR_SESSION_RADIX,
                                       false);            
           } else {
               
               // The current configured set must be augmented by the 
               // session range to add
               
               // First get the currently configured range
               
               int[] preExistingSessionNumbers;               
               // This branch runs only when the group already limits sessions of the kind named by
               // ctrl. Any ctrl other than gmmaster reads the plain Global Mirror session list.
               if (ctrl.compareToIgnoreCase("gmmaster") == 0) {                                                                          
                   
                   NISessionID[] NISessionIDs =
                             refreshedResourceGroup.getGMMasterSessionsAllowed();                   
                   preExistingSessionNumbers = 
                                  createSessionNumbers(NISessionIDs);                   
               } else {                                                                          
                   
                   NISessionID[] NISessionIDs =
                             refreshedResourceGroup.getGMSessionsAllowed();                   
                   preExistingSessionNumbers = 
                                  createSessionNumbers(NISessionIDs);                                                                          
               }
               
               // Obtain the numbers specified by the user
               
               int[] specifiedSessionNumbers;
               // The parse fails with CliException on malformed input before anything is merged.
               // The merged array is then sized for the worst case, where every specified number
               // is new.
               specifiedSessionNumbers = 
                    CliHandlerCommon
                         .parseCommaSeparatedNumbersAndRanges(
                                          sessions, 
                                          CliResourceGroupHandler.GMIR_SESSION_RADIX,
                                          false);
               
               // Make the array big enough to hold the existing sessions 
               // plus the maximum number of possible new sessions
               
               mergedSessionNumbers = 
                          new int[specifiedSessionNumbers.length + 
                                  preExistingSessionNumbers.length];
               
               // Copy the preexisting sessions to the new session array
               
               System.arraycopy(preExistingSessionNumbers, 0, 
                                mergedSessionNumbers, 0, 
                                preExistingSessionNumbers.length);               
               
               // Add the sessions that are not already existing into 
               // the formed array
               
               int curIDIndex = preExistingSessionNumbers.length;
               
               // Existing numbers keep their order, and new numbers are appended in the order
               // given. A requested number that is already allowed is skipped. For example,
               // existing {0x10, 0x20} plus "20,30" uses 4 slots at most and yields {0x10, 0x20,
               // 0x30}.
               for (int i = 0; i < specifiedSessionNumbers.length; i++) {
                   
                   boolean found = false;
                   
                   for (int j = 0; j < preExistingSessionNumbers.length; j++) {
                       
                       if (preExistingSessionNumbers[j] == 
                           specifiedSessionNumbers[i]) {                           
                           
                           // Matched! don't add the new session number
                           
                           found = true;
                           // One match is enough to skip the number, so the rest of the existing
                           // list is not scanned.
                           break;
                       }
                   }
                   
                   // Add the number to the array if not found
                   
                   if (found == false) {
                       // curIDIndex starts just after the copied entries and grows by at most one
                       // per specified number, so it never passes the array's length.
                       mergedSessionNumbers[curIDIndex] = 
                                           specifiedSessionNumbers[i];
                       
                       // Increment the index tracker
                       
                       curIDIndex++;
                   }                   
               }

               // Truncate out any excess entry in the array
               
               int[] sessionIDsWork = new int[curIDIndex];
               // Only the first curIDIndex entries are filled. Trimming drops the spare slots, so
               // no trailing zeros reach createNISessionIDs().
               System.arraycopy(mergedSessionNumbers, 0, sessionIDsWork, 0, 
                                curIDIndex);

               // Use the new array for work (the old one will be thrown out)
               
               mergedSessionNumbers = sessionIDsWork;               
           }                      
        }
        
        // Return the numeric session information
        
        return mergedSessionNumbers;
    }
    
    /**
     * Returns the list of numeric Global Mirror sessions 
     * allowed associated with the resource group after removal of the 
     * desired sessions.
     * @param refreshedResourceGroup - the refreshed resource group
     * @param ctrl - the ctrl parameter on the command line which is either 
     * 'gmmaster' or 'gmsession'
     * @param sessions - the string of sessions to be removed from the 
     * current set
     * @return returns an array of integer objects containing the 
     * session numbers for all the sessions currently allowed after the 
     * specified items are removed from the list of sessions. 
     * @throws com.ibm.storage.ess.cli.utils.CliException whenever a session 
     * number creation fails at the numeric range manipulation level
     * @throws MetaProcessException when 'none' is specified (no op)
     */
    private int[] getNumbersForRemoveSessions(
                           NIResourceGroup refreshedResourceGroup,
                           String ctrl,
                           String sessions) 
                       throws CliException,
                              MetaProcessException {

        // Generate the array of numerical sessions.
        // (determine whether 'all' or 'none' is specified...
        
        int[] remainingNumbers;
        
        // Removing all gives an empty list. The caller then turns the limit flag on, so the group
        // allows none of these sessions afterwards.
        if (sessions.compareToIgnoreCase("all") == 0) {
            
            // Fully remove the sessions specified... this is the same 
            // as the set of no sessions (default)
            
            remainingNumbers = new int[0];                           
        } else if (sessions.compareToIgnoreCase("none") == 0) {
            
            // Currently, its being assumed that removing no sessions 
            // results in a no op.  
            
            throw new MetaProcessException(this.mm, "app.common.ch.noop", null);
            
        } else {
        
            // Determine the current set of ranges and thus begin 
            // the process of determining how many items are to remain 
            // after the deletion is performed
            
            int[] currentingSessionIDs;
            // An unrestricted group counts as allowing the whole range 01-FF, so a removal turns
            // it into an explicit list. For example, removing 01-0F from an unrestricted group
            // leaves the 240 sessions 10 through FF (255 minus 15).
            if ((
                 (ctrl.compareToIgnoreCase("gmmaster") == 0) &&
                 (!refreshedResourceGroup.isLimitGMMasterSessions()))
                 ||                 
                ((ctrl.compareToIgnoreCase("gmsession") == 0) &&
                 (!refreshedResourceGroup.isLimitGMSessions()))) {
               
                // The session restriction is at the base range of all 
                // of them.  Consider the set the same as if all of them 
                // has been specified
                
                currentingSessionIDs = 
                    CliHandlerCommon.parseCommaSeparatedNumbersAndRanges(
                            CliResourceGroupHandler.
                                getGlobalMirrorSessionsFullRange(), 
                                    CliResourceGroupHandler.GMIR_SESSION_RADIX,
                                    false);                               
            } else if (ctrl.compareToIgnoreCase("gmmaster") == 0) {

                // Only some sessions are allowed at this time.  Create 
                // a unique number set to be used before removal
            
                NISessionID[] NISessionIDs =
                         refreshedResourceGroup.getGMMasterSessionsAllowed();
                currentingSessionIDs = 
                            createSessionNumbers(NISessionIDs);               
            } else {

                // Only some sessions are allowed at this time.  Create 
                // a unique number set to be used before removal
            
                NISessionID[] NISessionIDs =
                         refreshedResourceGroup.getGMSessionsAllowed();
                currentingSessionIDs = 
                            createSessionNumbers(NISessionIDs);                
            }            
            
            // Process the removal of the noted sessions.  Walk through 
            // the sessions to remove and eliminate them from the current 
            // list of sessions specified
            
            int[] sessionsToRemove = 
                    CliHandlerCommon
                        .parseCommaSeparatedNumbersAndRanges(
                                             sessions,
                                             CliResourceGroupHandler.GMIR_SESSION_RADIX,
                                             false);           
            
            // Set up the array for any remaining items accounting for 
            // the fact that more session items may be in the specified 
            // range than are currently allowed
            
            int[] scratchRemaining = new int[currentingSessionIDs.length];
            // count is both the number of sessions kept and the next free slot in
            // scratchRemaining. The scratch array is sized to the current list because removal can
            // only shrink it. Numbers to remove that are not in the list are ignored.
            int count = 0;
            
            // Process through the array of session IDs.  Add a session only 
            // if it is not being removed.  This relies on the validity of the 
            // data within the allowable sessions.
            
            for (int i = 0; i < currentingSessionIDs.length; i++) {

                // Assume that the ID must be kept up to the point immediately 
                // before it is forced out
                
                boolean keepVar = true;
                
                for (int j = 0; j < sessionsToRemove.length; j++) {

                    if (currentingSessionIDs[i] == sessionsToRemove[j]) {
                        
                        // The ID matches an ID to remove.  flag it to not 
                        // keep the ID and then stop going through the removal 
                        // check
                        
                        keepVar = false;
                        // Stopping at the first match is enough, since one match already decides
                        // that the session is dropped.
                        break;
                    }                    
                }
                
                // If the ID is flagged to keep (kept until now) then 
                // add the ID to the scratch array
                
                if (keepVar) {
                    
                    // Copy it to the new array
                    
                    scratchRemaining[count] = currentingSessionIDs[i];
                    
                    // Increment the next position to add
                    
                    count++;
                }
            }
            
            // Determine how many items actually need to be put in the new 
            // array and size the array to that
            
            remainingNumbers = new int[count];
            // If every current session was named for removal, count is 0 and the result is empty,
            // the same as removing all.
            System.arraycopy(scratchRemaining, 0, remainingNumbers, 0, count);            
        }
        
        // Return the numeric session information
        
        return remainingNumbers;
    }                    

    /**
     * Converts integers from an array of integers into their 
     * NISessionID form where each entry in the NISessionID array 
     * contains a NISessionID object.
     * @param data - an integer array containing the session numbers 
     * which are to be converted to a NISessionID array
     * @return an array of session IDs for the given session numbers
     * @throws com.ibm.storage.ess.cli.utils.CliException
     */     
    public NISessionID[] createNISessionIDs(int[] data) 
	                                                 throws CliException {

        // An empty input gives an empty array. Set none and remove all pass an empty array through
        // here.
        NISessionID[] results = new NISessionID[data.length];

        for (int i = 0; i < data.length; i++) {

            // A failure on any entry aborts the whole conversion. It is logged and rethrown as
            // CliException 0, so no partial array is returned.
            try {

                results[i] = new NISessionID(64, data[i]);
            } catch (NIParameterInvalidServerException npise) {

            	// This should never occur.  write out a message to 
            	// indicate that this occurred
            	
                m_logger.error("NIParameterInvalidServerException exception was received when creating NISessionID.");
                throw new CliException(0, null);
            }
        }
        return results;
    }    
    
    /**
     * Converts a list of session IDs into an array of session number  
     * integers.
     * @param data - a NISessionID array containing the information to be 
     * converted into the integer array
     * @return an array of the session numbers of the given session IDs
     */
    public static int[] createSessionNumbers(NISessionID[] data) {

        // data and every entry in it must be non-null. The session numbers keep the order of the
        // NISessionID array, which add relies on to keep existing sessions first.
        int[] results = new int[data.length];

        for (int i = 0; i < data.length; i++) {

            results[i] = data[i].getSessionNumber();
        }
        return results;
    }    
}
