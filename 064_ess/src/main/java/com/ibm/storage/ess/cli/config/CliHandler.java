package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.cli.CLIErrorString;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.ess.cli.EssCli;
import com.ibm.storage.ess.cli.EssCliEnvironment;
import com.ibm.storage.ess.cli.EssCliProviderClient;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.EssMetaClassHandler;
import com.ibm.storage.ess.cli.event.CliEventListener;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.cli.utils.CliMessage;
import com.ibm.storage.ess.cli.utils.CliResourceID;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttributeResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHARDResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.application.results.NITargetIndicatorSetResult;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconConfigResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDeadlockRecoveryKeyService;
import com.ibm.storage.ess.ni.services.NIDiagnosticControlService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIFileManagementService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Abstract class for Handle Class.
 * Add common functions used from commands
 * 
 */
public abstract class CliHandler extends EssMetaClassHandler
{
	/* command handler name */
    protected String	handlerName = null;
    protected String	commandName = null;
    protected MetaMethod mm	= null;
    private static BufferedReader stdin = null;
    
    /**
     * Creates handler instance
     * @param handlerName  handler name
     */
    protected CliHandler(String handlerName)
    {
        super(handlerName);
        this.handlerName = handlerName;
    }
    
	// For creating the ServiceClass method
    protected class ServiceClassMethodInfo
    {
		/**
		 * Holds one reflective call on a service or resource class; parameter classes must equal
		 * the declared types, because getMethod and getConstructor match exactly.
		 */
		private Class[] parameterClasses;
    	private Object[] parameterInstances;
    	private Object serviceClassInstance;
    	private String methodName;
    
    	public ServiceClassMethodInfo(Class parameterClass, Object parameterInstance, Object ServiceClassInstance, String methodName)
    	{
    		this.parameterClasses = new Class[] { parameterClass };
    		this.parameterInstances = new Object[] { parameterInstance };
    		this.serviceClassInstance = ServiceClassInstance;
    		this.methodName = methodName;
    	}
    	
    	public ServiceClassMethodInfo(Object parameterInstance, Object ServiceClassInstance, String methodName)
    	{
    		// A null instance leaves both arrays null, which resolves and calls a method with no
    		// parameters.
    		this.parameterClasses = (parameterInstance != null)?
    								new Class[] { parameterInstance.getClass() }: null;
			this.parameterInstances = (parameterInstance != null)?
			                          new Object[] { parameterInstance }: null;
    		this.serviceClassInstance = ServiceClassInstance;
    		this.methodName = methodName;
    	}
    	
    	public ServiceClassMethodInfo(Class[] parameterClasses, Object[] parameterInstances, Object ServiceClassInstance, String methodName)
    	{
    		this.parameterClasses = parameterClasses;
    		this.parameterInstances = parameterInstances;
    		this.serviceClassInstance = ServiceClassInstance;
    		this.methodName = methodName;
    	}
    	
    	public void setParameterInfo(Class[] parameterClasses, Object[] parameterInstances)
    	{
    		this.parameterClasses = parameterClasses;
    		this.parameterInstances = parameterInstances;
    	}
    	
    	public void setParameterInfo(Object parameterInstance)
    	{
    		// The class is taken from the instance, so a subclass instance will not find a method
    		// declared with its supertype; use the array form then.
    		this.parameterClasses = new Class[] { parameterInstance.getClass() };
    		this.parameterInstances = new Object[] { parameterInstance };
    	}
    	
    	public Object[] getParameters()
    	{
    		return parameterInstances;
    	}
    	
    	public Object executeConstructor() throws CliException
    	{
    		// Uses the outer classInfo, so classInfo must be set before the resource is
    		// constructed.
    		Class resourceClass  = classInfo.getResourceClass();
    		Constructor method;
			try {
				method = resourceClass.getConstructor(parameterClasses);
			} catch (Exception e) {
				throw new CliException(e, 1011, new Object[] { resourceClass, parameterClasses });
			}
			try {
				return method.newInstance(parameterInstances);
			} catch (Exception e) {
				throw new CliException(e, 1012, new Object[] { method, parameterInstances });
			}
    	}
    	
       	public Object executeMethod() throws CliException
        {
			Class serviceClass = serviceClassInstance.getClass();
			Method method;
			try { 
				method = serviceClass.getMethod(methodName, parameterClasses);
			} catch (Exception e) {
				throw new CliException(e, 1001, new Object[] { serviceClass, methodName, parameterClasses });
			}
			Object result;
			try {
				result = method.invoke(serviceClassInstance, parameterInstances);
			} catch (Exception e) {
				m_logger.debug("Exception : " + methodName, e);
				throw new CliException(e, 1002, new Object[] { method, serviceClassInstance, parameterInstances });
			}
			// A null result, or an array holding a null element, is reported as error 2 with the
			// call's parameters.
			if (result == null) {
				throw new CliException(2, parameterInstances);			
			}
			if (result.getClass().isArray()) {
	    		Object[] bf = (Object[]) result;
	    		for (int i = 0; i < bf.length; i++) {
	    			if (bf[i] == null) {
	    				throw new CliException(2, parameterInstances);			
	    			}
	    		}
			}
			return result;
        }
    }
    
	/**
	 * These defaults always throw 3001; a subclass overrides only the ones its commands use.
	 */
	protected ServiceClassMethodInfo createMethodInfo(Object resource, String methodName) throws CliException
	{
		throw new CliException(3001, null);
	}
	protected ServiceClassMethodInfo createMethodInfoList() throws CliException
	{
		throw new CliException(3001, null);
	}
	protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException
	{
		throw new CliException(3001, null);
	}
	protected ServiceClassMethodInfo createMethodInfoModify(Object[] resourceList) throws CliException
	{
		throw new CliException(3001, null);
	}
	protected ServiceClassMethodInfo createMethodInfoCreate() throws CliException
	{
		throw new CliException(3001, null);
	}
	protected ServiceClassMethodInfo createMethodInfoCreate(Object resource) throws CliException
	{
		throw new CliException(3001, null);
	}
	
	/**
	 * Builds the resource that the create command hands to its service method.
	 */
	protected Object executeConstructor() throws CliException
	{
		throw new CliException(3001, null);
	}
	
	/**
	 * Adds to classInfo the NI option of each flag of the command that is set and that the
	 * option rows given to classInfo.setNIOptionInfo name.
	 */
	protected void createNIOptionInput()
	{
		MetaParameter[] params = mm.getParameters();
		for (int i = 0; i < params.length; i++) {
			String name = params[i].getName();
			if (classInfo.niOptionInfoContains(name) && getMMFlag(name)) {
				classInfo.addNIOptionInput(classInfo.getNIOptionInstance(name));
			}
		}
	}
	
	/**
	 * Turns a service result that is neither a query result nor a List into a List: the
	 * elements of an array, or the single result.
	 */
	protected List createResultList(Object result)
	{
		List list = new ArrayList();
		if (result.getClass().isArray()) {
			Object[] results = (Object[]) result;
			for (int i = 0; i < results.length; i++) {
				list.add(results[i]);
			}
		} else {
			list.add(result);
		}
		return list;
	}
	
	protected abstract Object[] getResourceInfo();
	protected Object[][] getResourceClassMethodInfoList() throws CliException
	{
		throw new CliException(3001, null);
	}
	
	/**
	 * This method returns configuration information array used when NIResource
	 * is acquired for the show command.
	 * @return configuration information
	 * @throws CliException
	 */
	protected Object[][] getResourceClassMethodInfoShow() throws CliException
	{
		throw new CliException(3001, null);
	}
	
	protected Object[][] getResourceClassMethodInfoModify() throws CliException, MetaProcessException
	{
		throw new CliException(3001, null);
	}
	
	/**
	 * No enum mappings by default.
	 */
	protected CliEnumInfo[] getEnumInfo(boolean isList)
	{
		return new CliEnumInfo[0];
	}

	/**
	 * Return create, modify, delete and list command name
	 * 
	 * @return command name
	 */
	public String getCommandName(){
		// mm is set by initFields, so this is null before any execute method runs.
		return mm.getCLIName();
	}
	
	/* Resource ID pairs used with copy services commands */
	protected NIResourceIDPair[] idInfoPairs = null;
	
	/* Resource class method information */
	protected CliClassInfo classInfo;
	
	/* Input Flag */
	protected boolean flagMetrics = false;
	protected boolean flagShow;
	protected boolean flagOLC = false;	/* for Off_Line mode */
	
	/**
	 * Indicate whether source and target IDs may use
	 * different device IDs.
	 * default is false
	 */
	protected boolean allowDifDevID	= false;

	/* Service Instances */
	protected NILogicalConfigurationService	lService	= null;
	protected NIPhysicalConfigurationService phService	= null;
	protected NIDomainService 				dService	= null;
	protected NIHostConfigurationService 	hService	= null;
	protected NIPerformanceService	 		pfService	= null;
	protected NIAsyncPPRCService	 		apcService	= null;
	public NIPPRCService	 				pcService	= null;
	protected NICopyCommonService	 	ccService	= null;
	protected NIDiagnosticControlService	dgService	= null;
	protected NIDeadlockRecoveryKeyService rkService	= null;
	protected NIFileManagementService		fmService	= null;
	protected NIBeaconService			bcService	= null;
	
	/* result flag */
	protected boolean resultProcessed;
	
	/* result list */
	protected List  queryResultList;
	
	/* ConfigurationAdvisor Available */
	protected boolean caAvailable = false;

	/* Check result for CLI Handler of Modify parameter mode */
	protected boolean deferCheckResult;

	/* Kinds of resource ID input:
	 * SINGLE_RESOURCE   : <ResourceID>
	 * PAIR_RESOURCE     : <sourceID>:<targetID>
	 * PAIR_TARGET_NULL  : a single ID is taken as source, target is null
	 * PAIR_SOURCE_NULL  : a single ID is taken as target, source is null
	 * DIF_PAIR_RESOURCE : <sourceID>:<targetID> with different device IDs allowed
	 */

	public static final int SINGLE_RESOURCE = 1;
	public static final int PAIR_RESOURCE = 2;
	public static final int PAIR_TARGET_NULL = 3;
	public static final int PAIR_SOURCE_NULL= 4;
	public static final int DIF_PAIR_RESOURCE= 5;
	
	public boolean isESCONPort = false;

	/**
	 * Parameter value that clears a property on modify
	 */
	protected static final String noDataText = "-no data-";
	
    /**
     * Calls ProviderClient to read and execute the Create command.
     * @param mm MetaMethod
     * @param mc MetaClass
     * @throws CliException
     * @throws MetaProcessException
     */
	public void executeCreate(MetaMethod mm, MetaClass mc)
		throws CliException, MetaProcessException
	{
		// initFields must come first because the services and mm are read by everything after it;
		// classInfo must exist before the resource IDs are set.
		initFields(mm);
		classInfo = new CliClassInfo(isFullIDEnabled());
		classInfo.setResourceInfo(getResourceInfo());
		classInfo.addEnumInfo(getEnumInfo(false));
		setResourceIDInfo(null);
		Object result = createMethodInfoCreate(executeConstructor()).executeMethod();  
		checkCommandResult(result);
	}
	
    /**
     * Calls ProviderClient to read and execute the Modify command.
     * @param mm MetaMethod
     * @param mc MetaClass
     * @throws CliException
     * @throws MetaProcessException
     * @throws NIServerException
     */
	public void executeModify(MetaMethod mm, MetaClass mc)
		throws CliException, MetaProcessException, NIServerException
	{
		initFields(mm);
		classInfo = new CliClassInfo(isFullIDEnabled());
		classInfo.setResourceInfo(getResourceInfo());
		classInfo.setResourceClassMethodInfo(getResourceClassMethodInfoModify());
		classInfo.addEnumInfo(getEnumInfo(false));
		setResourceIDInfo();
		ServiceClassMethodInfo methodInfo1 = createMethodInfoList();
		List<?> resultList;
		Object result1 =  methodInfo1.executeMethod();
		// The list call may return an NIConfigQueryResult (checked for failure first), a Vector or
		// another List; any other type is rejected with 3101.
		if (NIConfigQueryResult.class.isInstance(result1)) {
			NIConfigQueryResult listResult = (NIConfigQueryResult) result1;
			checkNIResult(listResult, methodInfo1.getParameters());
			resultList = listResult.getResourceList();
		} else if (Vector.class.isInstance(result1)) {
			resultList = (Vector<?>) result1;
		} else if (result1 instanceof List) {
			resultList = (List<?>) result1;
		} else {
			throw new CliException( 3101, result1.getClass() );
		}
		// An empty list ends silently only when a message was already printed (resultProcessed);
		// otherwise 250 names the single ID or "first-last" for a range.
		if (resultList == null || resultList.size() == 0) {
			// Already Output Message
			if (resultProcessed) return;
			NIResourceID[] ids = this.idInfo.getResourceIDs();
			if (ids.length == 1) {
				throw new CliException(250, ids[0]);
			} else {
				throw new CliException( 250, ids[0].toString() + "-" + ids[ids.length - 1]);
			}
		}
		// Parameters are applied to every listed resource first, and then all of them are sent in
		// one modify call.
		for (int i = 0; i < resultList.size(); i++) {
			setModifyParameters(resultList.get(i));
		}
		Object result2 = createMethodInfoModify(resultList.toArray()).executeMethod();
		// Subclasses that set deferCheckResult must do so after initFields, which resets it, and
		// then report the modify result themselves.
		if (!deferCheckResult) checkCommandResult(result2);
	}

    /**
     * Calls ProviderClient to read and execute the Delete command.
     * @param mm MetaMethod
     * @param mc MetaClass
     * @throws CliException
     */
	public void executeDelete(MetaMethod mm, MetaClass mc)
		throws CliException
	{
		initFields(mm);
    	classInfo = new CliClassInfo(isFullIDEnabled());
    	classInfo.setResourceInfo(getResourceInfo());
		setResourceIDInfoDelete();
	    checkCommandResult(createMethodInfoDelete().executeMethod());
	}
	
	/**
	 * Calls ProviderClient to read and execute the List command.
    * @param mm MetaMethod
    * @param mc MetaClass
    * @param opt Hashtable of options
    * @param namesList resource names
    * @throws MetaProcessException
    * @throws CliException
    * @return array of MetaInstance
    *
    */
   public MetaInstance[] executeList (
		MetaMethod mm, MetaClass mc, Hashtable opt, String namesList[])
		throws MetaProcessException, CliException
   {
	    // flagShow is set before initFields, which does not touch it; it decides whether failed
	    // performance results throw or are printed.
	    flagShow = false;
    	initFields(mm);
    	classInfo = new CliClassInfo(isFullIDEnabled());
    	// The output depth decides which properties the list command fetches.
    	int depth = ((EssCli)getProviderClient()).getOutputFormat().getDepth();
    	classInfo.setResourceInfo(getResourceInfo());
    	classInfo.setResourceClassMethodInfo(this.mm, mc, getResourceClassMethodInfoList(), depth);
		classInfo.addEnumInfo(getEnumInfo(true));
		setResourceIDInfo(namesList);
		return executeShowAndList(mc);
	}

    /**
     * Calls ProviderClient to read and execute the Show command.
     * @param mm MetaMethod
     * @param mc MetaClass
     * @throws CliException
     * @throws MetaProcessException
     * @return array of MetaInstnace
     */
    public MetaInstance[] executeShow (MetaMethod mm, MetaClass mc)
    	throws MetaProcessException, CliException
	{
        flagShow = true;
    	initFields(mm);
    	classInfo = new CliClassInfo(isFullIDEnabled());
    	classInfo.setResourceInfo(getResourceInfo());
    	classInfo.setResourceClassMethodInfo(getResourceClassMethodInfoShow());
		classInfo.addEnumInfo(getEnumInfo(true));
		setResourceIDInfo();
		return executeShowAndList(mc);
	}
	
	protected void initFields(MetaMethod mm)
	{
		this.mm = mm;
		
	    flagMetrics = getMMFlag("metrics");
	    
	    /* get services */
	    lService	= m_niSvc.getLogicalConfigurationService();	
	    phService	= m_niSvc.getPhysicalConfigurationService();	
		dService	= m_niSvc.getDomainService();
		hService	= m_niSvc.getHostConfigurationService();
		pfService	= m_niSvc.getPerformanceService();
		apcService	= m_niSvc.getAsyncPPRCService();
		pcService	= m_niSvc.getPPRCService();
		ccService	= m_niSvc.getCopyCommonService();
		dgService	= m_niSvc.getDiagnosticControlService();
		rkService	= m_niSvc.getDeadlockRecoveryKeyService();		
        fmService	= m_niSvc.getFileManagementService();
		bcService	= m_niSvc.getBeaconService();
		
		/* init field valiables */
	    resultProcessed = false;
	    deferCheckResult = false;
	    
	    /* OffLine mode flag */
	    flagOLC = m_env.isOffLineService();
	}

	/**
	 * Try to get ConfigurationAdvisor.
	 * If failed, then set caAvailable = false;
	 * @return NIConfigurationAdvisor
	 */
	protected NIConfigurationAdvisor getConfigurationAdvisor()
	{
		try {
			// caAvailable stays true unless the constructor throws NICAException; the caller gets
			// null in that case.
			this.caAvailable = true;
			return new NIConfigurationAdvisor(m_niSvc);
		} catch (NICAException e){
			caAvailable = false;
		}
		return null;
	}
	
	/** 
	 * Executes SHOW and LIST.
	 * @param mc MetaClass
	 * @return MetaInstance[]
	 * @throws MetaProcessException
	 * @throws CliException
	 */
	public MetaInstance[] executeShowAndList(MetaClass mc)
		throws MetaProcessException, CliException 
	{
		ServiceClassMethodInfo methodInfo = createMethodInfoList();
		Object result = methodInfo.executeMethod();
		Class resultClass = result.getClass();
		// With -metrics the result must be an array of performance results, whatever the result
		// type.
		if (this.flagMetrics) {
			return createMetaInstance(getPerformanceMetaClass(),
					 				  checkAndCreatePerformanceResults(result));
		} else if (NIConfigQueryResult.class.isAssignableFrom(resultClass)) {
			NIConfigQueryResult listResult = (NIConfigQueryResult) result;
			checkNIResult(listResult, methodInfo.getParameters());
			return createMetaInstance(mc, listResult.getResourceList()); 
		} else if (List.class.isAssignableFrom(resultClass)) {
			return createMetaInstance(mc, (List) result); 
		}
		return createMetaInstance(mc, createResultList(result)); 
	}

	/**
	 * Returns String of CliHandler.handlerName
	 * @return the String
	 */
	public String toString()
	{
		return handlerName;
	}
	
	/* Resource ID information used with show/list command */
	protected CliResourceID idInfo	    = null;
	protected CliResourceID idInfoTarget = null;
	
	/**
	 * Identify whether the resource is a pair for copy services commands.
	 * Set all ResourceID information (pair, list).
	 * PAIR_RESOURCE     = source:target
	 * SINGLE_RESOURCE   = sourceID
	 * PAIR_TARGET_NULL  = source only, target is null
	 * PAIR_SOURCE_NULL  = target only, source is null
	 */
	protected void setCSResourceIDInfo(boolean isRemote, int type) throws CliException
	{
		String pName = classInfo.getResourceProperty();
		String[] resourceIDs = null;
		String[][] pairIDs = null;
		
        Vector<Integer> source_null = new Vector<Integer>();
        Vector<Integer> target_null = new Vector<Integer>();

        NIResourceID[] idArray = null;
        NIResourceID[] idArrayTarget = null;
		int delimiter = ':';
		allowDifDevID = false;
		// Commands that accept multiple targets take all target names; otherwise only the single
		// parameter named by the resource property is read, and an empty value leaves idInfoPairs
		// null.
		if (allowMultipleTarget()) {
			resourceIDs = mm.getTargetNames(true);
		} else {
			if (mm.getParamByName(pName).getValue().equals("")) {
				resourceIDs = null;
			} else {
				resourceIDs = new String[] { mm.getParamByName(pName).getValue() };
			}
		}
		this.idInfoPairs = null;
		if (resourceIDs == null) return;
		int cnt = resourceIDs.length;

        String keyOfIdInfoSrc = "dev_id";
        // With isRemote the target row is qualified by "remotedev_id" instead of "dev_id", so
        // targets default to the remote ESS.
        String keyOfIdInfoTgt = isRemote ? "remotedev_id" : keyOfIdInfoSrc;

		// SINGLE_RESOURCE builds only idInfo and returns with idInfoPairs still null; doCSsetup
		// turns that null into an empty array.
		if (type == SINGLE_RESOURCE) {
			/* only source device id */
			this.idInfo = createResID(resourceIDs, classInfo.getResrouceIDClass(), keyOfIdInfoSrc);
			return;
		}
		/* pairIDs[0] holds the source IDs, pairIDs[1] the target IDs */
		pairIDs = new String[2][cnt];
		for (int i = 0; i < cnt; i++) {
			// Handlers that report isSingleResourceIDOnly use each given ID as both source and
			// target, without looking for a ':'.
			if (isSingleResourceIDOnly()) {
				pairIDs[0][i] = resourceIDs[i];
				pairIDs[1][i] = resourceIDs[i];
			} else {
	          	// A pair must contain exactly one ':' with text on both sides, e.g. "0100:0200"
	          	// gives source "0100" and target "0200", each trimmed; "0100:0200:0300", ":0200"
	          	// and "0100:" are rejected with 310.
	          	int c = resourceIDs[i].indexOf(delimiter);
	          	if (c == -1) {
	          		// PAIR_RESOURCE and DIF_PAIR_RESOURCE need both sides, so a lone ID fails with
	          		// 400.
	          		if (type == PAIR_RESOURCE || type == DIF_PAIR_RESOURCE) throw new CliException(400, resourceIDs[i]);
	          		// Without a ':' the one ID is copied into both rows so both CliResourceID
	          		// objects parse the same count; the index is remembered and the side named by
	          		// the type is replaced by null only when the pairs are built.
	          		if (type == PAIR_TARGET_NULL) {
	          			pairIDs[0][i] = resourceIDs[i];
	          			pairIDs[1][i] = resourceIDs[i];
	          			target_null.add(new Integer(i));
	          		} else if (type == PAIR_SOURCE_NULL) {
	          			source_null.add(new Integer(i));
	          			pairIDs[1][i] = resourceIDs[i];
	          			pairIDs[0][i] = resourceIDs[i];
	          		}
	          	} else {
	              	if (type == SINGLE_RESOURCE) throw new CliException(402, resourceIDs[i]);
	          		if ((c != resourceIDs[i].lastIndexOf(delimiter)) || (c == 0) ||
	          		 		(c == (resourceIDs[i].length()-1))) {
						throw new CliException(310, resourceIDs[i]);
	          		}
					pairIDs[0][i] = resourceIDs[i].substring(0, c).trim();
					pairIDs[1][i] = resourceIDs[i].substring(c+1).trim();
	          	}
			}
         }
		 if (source_null.size() <= pairIDs[0].length) {
             this.idInfo = createResID(pairIDs[0], classInfo.getResrouceIDClass(), keyOfIdInfoSrc);
             idArray = idInfo.getResourceIDs();
		 }
         if (target_null.size() <= pairIDs[1].length) {
          	 // Dif Cnt device ID ok
        	if (type == DIF_PAIR_RESOURCE) allowDifDevID = true;
            this.idInfoTarget = createResID(pairIDs[1], classInfo.getResrouceIDClass(), keyOfIdInfoTgt);
            idArrayTarget = idInfoTarget.getResourceIDs();
         }
         
         // Pairs are matched by position, so both sides must resolve to the same number of IDs or
         // 413 is thrown.
         if (idArray.length != idArrayTarget.length) throw new CliException(413, null);
         int qty = idArray.length;
         this.idInfoPairs = new NIResourceIDPair[qty];
	     for (int i = 0; i < qty; i++) {
	        	NIResourceID src;
	        	// Vector.contains compares Integer values with equals, so the index lookup works
	        	// even though a new Integer is made here.
	        	if (source_null.contains(new Integer(i))) {
	        		src = null;
	        	} else {
	        		src = idArray[i]; 
	        	}
	        	NIResourceID target;
	        	if (target_null.contains(new Integer(i))) {
	        		target = null;
	        	} else {
	        		target = idArrayTarget[i]; 
	        	}
	        	this.idInfoPairs[i] = new NIResourceIDPair(src, target);
	     }
	}

	/**
	 * Create CliResorceID Object.
	 * If no device id parameter is given, the default target or remote ESS is used.
	 * @param resourceIDs
	 * @param rIDclass
	 * @param keyOfIdInfo
	 * @return CliResourceID
	 * @throws CliException
	 */
    protected CliResourceID createResID(String[] resourceIDs, Class rIDclass, String keyOfIdInfo)
          throws CliException
    {
    	CliResourceID result = null;
    	int msg_type = 392;
    	String targetESS = null;
		/* get dev_id */
		if (rIDclass == null) {
			targetESS = null;
		} else {
			targetESS = getMMParameter( keyOfIdInfo);
			// An empty dev_id falls back to the target ESS and an empty remotedev_id to the remote
			// ESS; the chosen ESS is upper-cased.
			if ("".equals(targetESS)) {
				if (keyOfIdInfo.equals("dev_id")) {
					targetESS = getTargetESS();
					msg_type = 391;
				} else if (keyOfIdInfo.equals("remotedev_id")) {
					targetESS = getRemoteESS(); 
					msg_type = 392;
				}
			}
		}
		/* to upper case */
		if (null != targetESS) {
			targetESS = targetESS.toUpperCase();
		}
	    result = new CliResourceID(resourceIDs, targetESS,
	          					   rIDclass, m_env.isOffLineService(), this.mm.allowsMultipleTargets(), allowDifDevID, null);
	     // throw exception for ESS device ID 
	     if (!result.isFullyQualified() && (result.getESSID() == null)) {
	    	 throw new CliException(msg_type, null);
	     }
	     // The flag is cleared after every call so it applies to one CliResourceID only.
	     allowDifDevID = false;
	     return result;
	}

	/**
	 * Get ResourceID parameters from command parameters 
	 * @param type SINGLE_RESOURCE, PAIR_RESOURCE, PAIR_TARGET_NULL, PAIR_SOURCE_NULL, DIF_PAIR_RESOURCE
	 */
    public void doCSsetup(MetaMethod mm, MetaClass mc, boolean isRemote, int type)
		throws MetaProcessException, CliException 
	{
		doCSsetup(mm, mc, isRemote, type, false);
	}

	public void doCSsetup(MetaMethod mm, MetaClass mc, boolean isRemote, int type, boolean syncRPFInfo)
		throws MetaProcessException, CliException
	{
		initFields(mm);
    	classInfo = new CliClassInfo(isFullIDEnabled());
    	classInfo.setResourceInfo(getResourceInfo());
        setCSResourceIDInfo(isRemote, type);
        
         // Re-generate the pair IDs if necessary.
        if (this.idInfoPairs == null) {
        	this.idInfoPairs  = new NIResourceIDPair[0];
        } else {
	        this.isESCONPort = false;
	        if (syncRPFInfo) {
		        if (type != SINGLE_RESOURCE) {
		        	// <sourceID> : <targetID>
		        	if (mm.getCLIName().trim().equals("rmpprcpath") && getMMParameter("remotewwnn").equals("")) {
		        		this.idInfoPairs  = autoGenCSResourceIDs(this.idInfoPairs);
		        	} else {
		        		this.idInfoPairs  = reGenCSResourceIDs(this.idInfoPairs);
		        	}
		        }
        	}
		}
        // A fully qualified source ID decides the target ESS for the rest of the command.
        if (idInfo != null && idInfo.isFullyQualified()) {
        	this.setTargetESS(idInfo.getESSIDText());
        	idInfo.setTextDevParameter();
        }
	}

   /**
     * Re-generate Target PPRC pair ID. 
     * @param res_ids orignal pair Resource IDs (Source/target)
     * @return NIResourceIDPair[] new pair Resource IDs 
     * @throws CliException
     */
    private NIResourceIDPair[] reGenCSResourceIDs(NIResourceIDPair[] res_ids)
		throws CliException
	{
    	NILSSID lssSrc = null;
    	NILSSID lssTgt = null;
    	NIResourceID canSource = null;
    	NIResourceID canTarget = null;
    	NIResourceID newSrc = null;
    	NIResourceID newTarget = null;
    	Class rIDclass = classInfo.getResrouceIDClass();
		int src_ss = -1;
		int tgt_ss = -1;
		long wwnn = -1;
		long wwnp = -1;
		int iCnt = res_ids.length;
		NIResourceIDPair[] newResIDs = new NIResourceIDPair[iCnt];
	
		/* SSID overrides (hex) and remote WWNN; if none is given the IDs are unchanged */
	    String new_src = getMMParameter("srcss");
	    String new_tgt = getMMParameter("tgtss");
	    String remotewwnn = getMMParameter("remotewwnn");
	    // remotewwnn is parsed once here and replaces the WWNN of every target ESS below.
	    if (!remotewwnn.equals("")) wwnp = CliHandlerCommon.getWWName(remotewwnn);
	    isESCONPort = getMMParameter("type").toUpperCase().equals("ESCON");
        // With no srcss, tgtss or remotewwnn the input pairs are returned unchanged, so the
        // rebuilding below is done only when one of them is given.
        if ("".equals(new_src) && "".equals(new_tgt) && "".equals(remotewwnn)) return res_ids;
		// The source WWNN is looked up from the first pair only and reused for all pairs, so the
		// first pair must have a source.
		wwnn = getFullESSID(res_ids[0].getSource().getESS()).getWWNN();
	    for (int i = 0; i < iCnt; i++) {
	        NILSSID oldSrcLss = lssSrc;
	        NILSSID oldTgtLss = lssTgt;	
	        canSource = res_ids[i].getSource();
	        canTarget = res_ids[i].getTarget();
	        	
	        if (rIDclass == NIVolumeID.class) {
	        	lssSrc = (canSource == null) ? null : ((NIVolumeID) canSource).getLSS();
	        	lssTgt = (canTarget == null) ? null : ((NIVolumeID) canTarget).getLSS();
	        } else { // case NILSSID-LSSID
	        	lssSrc = (canSource == null) ? null : ((NILSSID) canSource);
	        	lssTgt = (canTarget == null) ? null : ((NILSSID) canTarget);
	        }
	        
	        // SSID overrides are hex, e.g. srcss "FF01" gives 65281; when only one side is given,
	        // the other side takes the SSID of the first pair's LSS.
	        if ((!"".equals(new_src)) || (!"".equals(new_tgt))) {
	        	if (i == 0) {
	        		src_ss = "".equals(new_src) ? lssSrc.getSSID(): Integer.parseInt(new_src, 16);
	        		tgt_ss = "".equals(new_tgt) ? lssTgt.getSSID(): Integer.parseInt(new_tgt, 16);
	        	} else {
	        		// With an SSID override every pair must have the same source LSS (636) and the
	        		// same target LSS (637) as the previous pair, because one SSID is applied to
	        		// all of them.
	        		if (oldSrcLss != null &&
	        			lssSrc != null && 
	        			!oldSrcLss.equals(lssSrc)){
	        			throw new CliException(636, null);
	        		}
	        		if (oldTgtLss != null
	        			&& lssTgt != null
	        			&& !oldTgtLss.equals(lssTgt)){
	        			throw new CliException(637, null);
	        		}
	        	}
	        }
	        NIESSID newSrcESS = (lssSrc == null) ? null : lssSrc.getESS();
	        NIESSID newTgtESS = (lssTgt == null) ? null : lssTgt.getESS();
	        if (!"".equals(remotewwnn) && newTgtESS != null)
	            newTgtESS = new NIESSID(newTgtESS.getType().toUpperCase(), newTgtESS.getManufacturePlant().toUpperCase(),
	                                    newTgtESS.getSequence().toUpperCase(), wwnp);
	        if (newSrcESS != null)
	            newSrcESS = new NIESSID(newSrcESS.getType().toUpperCase(), newSrcESS.getManufacturePlant().toUpperCase(),
	                                    newSrcESS.getSequence().toUpperCase(), wwnn);
	        // src_ss and tgt_ss stay -1 when only remotewwnn was given; ESS type, plant and
	        // sequence are upper-cased in the rebuilt IDs.
	        newSrc = (lssSrc == null) ? null : (NIResourceID) new NILSSID(newSrcESS, lssSrc.getLSSNumber(), src_ss);
	        newTarget = (lssTgt == null) ? null : (NIResourceID) new NILSSID(newTgtESS, lssTgt.getLSSNumber(), tgt_ss);
    	
	        // For volume IDs the LSS was taken out of the volume above and is now wrapped back
	        // with the original volume number.
	        if (rIDclass == NIVolumeID.class) {
	          newSrc = (newSrc == null) ? null :
	          (NIResourceID)new NIVolumeID((NILSSID)newSrc, ((NIVolumeID)canSource).getVolNumber());
	          newTarget = (newTarget == null) ? null :
	          (NIResourceID)new NIVolumeID((NILSSID)newTarget, ((NIVolumeID)canTarget).getVolNumber());
	        }
	        newResIDs[i] = new NIResourceIDPair(newSrc, newTarget);
	    }
	    return newResIDs;
	}
	
     /**
     * Auto Generate Target PPRC pair IDs from the existing logical paths.
     * Source Resource ID is specified as input paramter.
     * @param res_ids pair IDs
     * @return NIResourceIDPair[] new pair IDs 
     * @throws CliException
     */
    private NIResourceIDPair[] autoGenCSResourceIDs(NIResourceIDPair[] res_ids)
		throws CliException
	{
    	NIResourceID src = null;
    	NIResourceID tgt = null;
        NILSSID sLss = null;
        NILSSID tLss = null;
        NIESSID niessrc = null;
    	NILogicalPathQueryResult resultLp   = null;
        Vector<NILSSID> srcLPSearchSet = new Vector<NILSSID>();
        long wwnn = -1;
        String tempStr = "";
        int qty = res_ids.length;
        NIResourceIDPair[] newResIDs = new NIResourceIDPair[qty];
        for (int i = 0; i < qty; i++) {
            // The source IDs are cast to NILSSID, so this path is only for LSS pairs; duplicate
            // sources are dropped so each LSS is queried once.
            NILSSID ssrc = (NILSSID)res_ids[i].getSource();
            if (!srcLPSearchSet.contains(ssrc)) {
                srcLPSearchSet.add(ssrc);
            }
        }
        NILSSID[] srcIDs = srcLPSearchSet.toArray(new NILSSID[srcLPSearchSet.size()]);
        try {
             resultLp = pcService.queryPPRCPath(srcIDs); 
        } catch (Exception e) {
            throw new CliException( e, 200, srcIDs );
        }
        checkNIResult(resultLp, srcIDs);
        Vector rps = resultLp.getLogicalPPRCPaths();
     	boolean printMsg = true;
	    wwnn = getFullESSID(res_ids[0].getSource().getESS()).getWWNN();
	    for (int i = 0; i < qty; i++) {
	    	src = res_ids[i].getSource();
	    	tgt = res_ids[i].getTarget();
	    	sLss = (NILSSID)src; tLss = (NILSSID)tgt;
	    	boolean matched = false;
        	for (int r = 0; r < rps.size(); r++) {
	    		NILogicalPPRCPath rp = (NILogicalPPRCPath) rps.get(r);
	    		NIResourceIDPair pair = rp.getResourcePair();
	    		NILSSID s = (NILSSID) pair.getSource();
	    		NILSSID t = (NILSSID) pair.getTarget();
	    		// The source ESS is built once, from the first path returned, with the WWNN of the
	    		// first pair's source, and is reused for every rebuilt pair.
	    		if (niessrc == null) {
	    			NIESSID temp = s.getESS();
	    			niessrc = new NIESSID(temp.getType().toUpperCase(), temp.getManufacturePlant().toUpperCase(),
	    		                              temp.getSequence().toUpperCase(), wwnn);
	    		}
	    		NIESSID orgESS = t.getESS();
	    		// A path matches when its source equals the given source and its target has the
	    		// same LSS number and the same ESS sequence (case-sensitive); the target keeps the
	    		// path's ESS and SSID.
	    		if (!s.equals(sLss)
	    		|| (t.getLSSNumber() != tLss.getLSSNumber())
	    		|| (t.getESS().getSequence().compareTo(tLss.getESS().getSequence())) != 0) {
	    			continue;
	    		}
	    		/*
	    		 * Get Match-only
	    		 */
	    		matched = true;
	    		// The port type is read from the first path data of the matching path; when
	    		// several paths match, the last one decides.
	    		isESCONPort = rp.getPPRCPathData()[0].
	    						getPrimaryPortID() instanceof NIESCONPortID;
	    		NILSSID chkTgt = new NILSSID(orgESS, t.getLSSNumber(), t.getSSID()); 
	    		src = new NILSSID(niessrc, s.getLSSNumber(),s.getSSID()); 
	    		tgt =  chkTgt;
	    		CliResourceID.checkID(src);
	    		CliResourceID.checkID(tgt);
	    	}
	    	// Each unmatched pair adds "SRC:TGT " once to the message; after the first miss no
	    	// more pairs are stored, and the method ends by throwing 635 with all misses.
	    	if (!matched) {
	    		printMsg = false;
	    		String errLSS = classInfo.getIDText(sLss, isFullIDEnabled()).toUpperCase() 
            		 + ":" + classInfo.getIDText(tLss, isFullIDEnabled()).toUpperCase() + " ";
	    		if (tempStr.indexOf(errLSS) == -1) tempStr += errLSS;
	    	} else if (printMsg) {
	    		newResIDs[i] = new NIResourceIDPair(src, tgt);
	    	}
	    }
	    if (printMsg == false) throw new CliException(635, tempStr);
	    return newResIDs;
	}
	
	/**
	 * Executes CS command.
	 * @param methodInfo service method to execute
	 * @throws CliException
	 * @throws MetaProcessException
	 */
    public void executeCScmd(ServiceClassMethodInfo methodInfo)
    	throws MetaProcessException, CliException
	{
		CliEventListener listener = null;
		Object result = null;
		// Handlers that accept the wait flag must override getEventListener, which returns null by
		// default.
		boolean flagEvent = getWaitFlag();
		// The listener starts before the command runs so events raised by it are not missed; on
		// any failure before the wait it is stopped again.
		if (flagEvent) {
			listener = getEventListener();
    		listener.listen(); /* start eventing */
			if (isResourceUpdateRequired()) {
				try {
					listener.retainEvents(getExistingResourceIDs());
				} catch (CliException e) {
					removeListeners(listener);
					throw e;
				}
			}
		}
		try {
			result = methodInfo.executeMethod(); /* execute CS command */
		} catch (CliException e) {
			removeListeners(listener);
			throw e;
		}
		Vector resourceIDs = checkCommandResult(result);
		if (flagEvent) {
			// Resources whose command failed are removed from the listener so the wait does not
			// wait on them.
			listener.removeEvents(resourceIDs);
			listener.waitAndListen();
			removeListeners(listener);
		}
	}
	
	/**
	 * Returns the String identifed by the name
	 * @param  name name of the property
	 * @return the String
	 */
	protected String getMMParameter(String name)
	{
	    MetaParameter parm = null;
	    String val = "";
		parm = mm.getParamByName(name);
		// Unknown parameter names give ""; an empty or unset value falls back to the parameter's
		// default, and then to "".
		if (parm == null)   return val;
		val = parm.getValue();
		if (val != null && !"".equals(val)) return val;
		if (parm.getDefault() != null)  return parm.getDefault();
		return "";		
	}

	/**
	 * Returns the int identified by the name.
	 * @param name name of the porperty
	 * @throws CliException 
	 */
	protected int getMMParameterInt(String name)  throws CliException 
	{
		String s = getMMParameter(name);
		// An absent value gives -1, so -1 cannot tell an omitted value from one given as -1.
		if (s.length() == 0) return -1;
		return CliHandlerCommon.parseInt(s, 10);
	}
	
	/**
	 * Returns the int identified by the name.
	 * @param name name of the porperty
	 * @param checkRange should check the range or not
	 * @throws CliException 
	 */
	protected int getMMParameterInt(String name, boolean checkRange) throws CliException{
		MetaParameter parm = null;
		// The parameter must exist; an absent value (-1) is still range-checked, and both bounds
		// are parsed as decimal.
		parm = mm.getParamByName(name);
		int value = getMMParameterInt(name);
		if(null != parm.getMaxValue()){
			int maxValue = Integer.parseInt(parm.getMaxValue().toString());
			if(value > maxValue) throw new CliException(426, new String[]{new Integer(value).toString(), new Integer(maxValue).toString()});
		}
		if(null != parm.getMinValue()){
			int minValue = Integer.parseInt(parm.getMinValue().toString());
			System.out.println("min=" + minValue);
			if(value < minValue) throw new CliException(427, new String[]{new Integer(value).toString(), new Integer(minValue).toString()});			
		}
		return value;
	}
	
	/**
	 * Returns the int identified by the name.
	 * @param name name of the porperty
	 * @throws CliException 
	 */
	protected int getMMParameterIntHex(String name) throws CliException 
	{
   		// Hex parse, e.g. "1F" gives 31; absent gives -1.
   		if (getMMParameter(name).length() == 0) return -1;
    	return CliHandlerCommon.parseInt(getMMParameter(name), 16);
	}
	
	/**
	 * Returns the long identified by the name.
	 * @param name name of the porperty
	 * @throws CliException 
	 */
	protected long getMMParameterLong(String name)  throws CliException 
	{
		String s = getMMParameter(name);
		if (s.length() == 0) return -1;
		try {
			return Long.parseLong(s, 10);
		} catch (NumberFormatException e) {
			throw new CliException(352, s);
		}			
	}

	/**
	 * Returns the long identified by the name.
	 * @param name name of the porperty 
	 * @return if not assigned, -1, else value
	 */
	protected long getMMParameterLongHex(String name)  throws CliException 
	{
		String s = getMMParameter(name);
   		if (s.length() == 0) return -1;
   		try {
   			return Long.parseLong(s, 16);
   		} catch (NumberFormatException e) {
   			throw new CliException(352, s);
   		}			
	}

	/**
	 * Returns the flag value identified by the name.
	 * 
	 * @param name name of the property.
	 * @return the flag value.
	 */
	protected boolean getMMFlag(String name)
	{
		// Only the exact text "true" counts as set.
		return getMMParameter(name).equals("true");
	}
	
	/**
	 * Returns the Object identified by the name. Check EnumInfo and return.
	 * 
	 * @param name name of the property.
	 * @param cl   Return Class
	 * @throws CliException 
	 */
	protected Object getMMParameterObject(String name, Class cl)  throws CliException 
	{
		return classInfo.getParameter(name, getMMParameter(name), cl, this.idInfo, mm);
	}
	
	/**
	 * Returns the cli name of parameter identified by the name.
	 * @param name name of the property.
	 * @throws CliException 
	 */
	protected String getMMParameterCLIName(String name) throws CliException
	{
		MetaParameter parm = mm.getParamByName(name);
		if (parm != null) 
		return parm.getCLIName();
		else
		throw new CliException(3100, "Invalid MetaParameterName="+ name);		
	}
	
	/**
	 * Returns the int value of enum parameter identified by the name
	 * @param name name of the parameter
	 * @throws CliException 
	 */
	protected int getMMParameterEnumInt(String name)  throws CliException 
	{
		// Absent enum parameters give -1; otherwise the enum info maps the text to an Integer.
		if (getMMParameter(name).length() == 0) return -1;
		return ((Integer)getMMParameterObject(name, CliEnumInfo.class)).intValue();
	}

	/**
	 * Return boolean value of parameter wait
	 * @return boolean
	 */
	protected boolean getWaitFlag()
	{
		return getMMFlag("wait");
	}

	/**
	 * Sets the resource ID information.
	 *
	 * <br>Alternative methods:
	 * <br>setResourceIDInfo(String names[])
	 * <br>setResourceIDInfoDelete()
	 * @throws CliException 
	 */
	protected void setResourceIDInfo() throws CliException
	{
		if (classInfo.getResourceProperty() == null) {
			setResourceIDInfo(null);
		} else {
			setResourceIDInfo(new String[] { getMMParameter(classInfo.getResourceProperty()) });
		}
	}

	/**
	 * Sets the resource ID information.<br>
	 *
	 * If parameter "quiet" is specified, all resource IDs specified in the
	 * command are set in the resource ID info; otherwise setResourceIDInfo()
	 * is called.
	 * 
	 * @throws CliException
	 */
	protected void setResourceIDInfoDelete() throws CliException
	{
		// With -quiet every target name is deleted; otherwise only the resource property value is
		// used.
		if (getMMFlag("quiet")) {
			setResourceIDInfo(mm.getTargetNames(true));
		} else {
			setResourceIDInfo();
		}
	}
	
	/**
	 * Sets the resource ID information.
	 *
	 * <br>Alternative methods:
	 * <br>setResourceIDInfo()
	 * <br>setResourceIDInfoDelete()
	 * @param names name array
	 * @throws CliException 
	 */
	protected void setResourceIDInfo(String names[]) throws CliException
	{  
		Class rIDclass = classInfo.getResrouceIDClass();
		String targetESS = null;
		boolean allowMultiTarget = mm.allowsMultipleTargets();
		
		// With no resource ID class an idInfo holding no names is still built so later code can
		// use it.
		if (rIDclass == null) {
			idInfo = new CliResourceID(flagOLC, null);
			return;
		}
		// ESS, storage facility and storage plex IDs take one target and no default target ESS;
		// other classes get the current target ESS.
		if ((rIDclass == NIESSID.class) ||
            (rIDclass == NIStorageFacilityID.class) || (rIDclass == NIStoragePlexID.class)) {
			allowMultiTarget = false;
		} else {
			targetESS = getTargetESS();
		}
		names = defaultSomeIdValues(rIDclass, names);

		idInfo = new CliResourceID(names, targetESS,
         						   rIDclass, flagOLC, allowMultiTarget, null);
		// A fully qualified ID sets the target ESS; otherwise 391 is thrown unless the class is
		// one of those listed or a target ESS is known.
		if (idInfo.isFullyQualified()) {
			setTargetESS(idInfo.getESSIDText());
			idInfo.setTextDevParameter();
		} else {
			if ((rIDclass != NIStorageServerID.class) && (rIDclass != NIESSID.class) &&
       			(rIDclass != NIStorageFacilityID.class) &&
       			(rIDclass != NIStoragePlexID.class) &&
                (rIDclass != NIEKMServerID.class) &&
                (rIDclass != NIAuthenticationPolicyID.class) && (targetESS == null)) {
				throw new CliException(391, "");
			}
		}
	}
	
	protected String[] defaultSomeIdValues(Class rIDclass, String[] names) {
		// Default values from order of environment variables
		if ((names != null) && (names.length == 0 || names[0].equals(""))) {
			// if no device id is provided in the command the sfid or dev_id will be collected from the env variable
			if (rIDclass == NIESSID.class) {
				if (null != EssCliEnvironment.getInstance().getEnvVariable("devid")) {
					names = new String[] {EssCliEnvironment.getInstance().getEnvVariable("devid")};
				}
			} else if (rIDclass == NIStorageFacilityID.class) {
				if (null != EssCliEnvironment.getInstance().getEnvVariable("sfid")) {
					names = new String[] {EssCliEnvironment.getInstance().getEnvVariable("sfid")};
				}
			}
		}
		return names;
	}

	/**
	 * Check input parameters and set internal flags.
	 * @throws CliException 
	 */
	protected  void setInputFlags() throws CliException
	{
		flagMetrics = getMMFlag("metrics");
	}

	/**
	 * Create MeataInstance array which is the data of property for CIM Class
	 * from response objects retured from the NI method.
	 * 
	 * @param mc MetaClass
	 * @param resultList list from NI method
	 * @return MetaInstance[]
	 * @throws MetaProcessException
	 * @throws CliException
	 */
	protected MetaInstance[] createMetaInstance (MetaClass mc, List resultList)
		throws MetaProcessException, CliException
	{
	    this.queryResultList = resultList;
		// The list is stored even when null; a null list gives a null array.
		if (resultList == null) return null;
		
		int count = resultList.size();
		int size = classInfo.getRCMethodInfoSize(); 
		MetaInstance result[] = new MetaInstance[count];
		
		for (int i = 0; i < count; i++) {
			String name_values[] = new String[size * 2];
			MetaProperty mp = null;
			
			/* get data for a resource */
			Object resourceQueryResult = resultList.get(i);
			/* Refresh counter to zero */
			classInfo.resetGetRCMethodInfo();
			MetaInstance mi = new MetaInstance(mc, null, getObserver());
			
			while (classInfo.hasNextRCMethodInfo()) {
				/* one property value */
				String r[] = classInfo.getNextResult(this, resourceQueryResult);
				mp = mc.getPropertyByName(r[0]);
				if (mp != null) {
					int dt = mp.getDataType(); /* CIM type */
					int ml = mp.getMaxLen();   /* Len defined on schema */
					String value = r[1];
					int len = value.length();
					/* Skip empty values of data types 3, 5 and 7 */
					boolean b = ((dt == 3) || 
								 (dt == 5) || 
								 (dt == 7)) ?  true: false;
					if (b && len == 0) continue;
					// Values longer than the schema length are cut, e.g. max length 8 turns
					// "ABCDEFGHIJ" into "ABCDEFGH"; a length of 0 or less means no limit.
					if (ml > 0 && value.length() > ml)
						value = value.substring(0, ml);
					mi.addProperty(mp, value);
				} else {
	                // Properties not in the MetaClass are skipped.
	                System.out.println("No Property - " + r[0]);
				}
			}
			result[i] = mi;
		}
		return result;
	}
	/**
	 * Read command parameter values and set them to the resource.
	 * 
	 * @param resource Resource(NIResource)
	 * @return value changed(return true) or not(return false)
	 * @throws CliException
	 */
	protected boolean setModifyParameters (Object resource)
		throws CliException
	{
		String p;
		String value;
		String MMname;
		boolean result = false;

		/* Refresh counter to zero */
		classInfo.resetGetRCMethodInfo();
		
		while (classInfo.hasNextRCMethodInfo()) {
  			p = classInfo.getNextProperty();
  			value = getMMParameter(p); /* get value from mm */
  			// "-no data-" clears the property by passing null; this check comes before the
  			// m_paramHash test, so it clears the property even then.
  			if (value.equals(this.noDataText)) {
				classInfo.setParameter(p, this, resource, null);
			} else { 
				MMname = null;
				if (this.m_paramHash != null) {
					try {
	  					MMname = getMMParameterCLIName(p);
					} catch (CliException e) {
						MMname = null;
					}
				}
				// Without m_paramHash any non-empty value is applied; with it, a property is
				// applied only if its CLI name is a key there, so a value taken from a default
				// alone is not applied.
				if ((this.m_paramHash == null && null != value && !"".equals(value)) || 
								(this.m_paramHash != null && MMname != null && this.m_paramHash.containsKey(MMname))) {
                   Object pvalue = classInfo.getParameterInstance(p, value, this.idInfo, mm);
   					classInfo.setParameter(p, this, resource, pvalue);
					result = true;
				} else {
					continue;
				}
			}
		}
		// True only when at least one value was set; clearing with "-no data-" does not count.
		return result;
	}
	
	/**
	 * Returns Method Class Instance of CliHandler class.
	 * @param methodName  method id
	 * @param args Class element array
	 * @throws CliException 
	 */
	protected Method getHandlerLocalMethod(String methodName, Class[] args)  throws CliException
	{
		Method method;
		try { 
			// getMethod finds only public methods, so handler methods looked up by name must be
			// public.
			method = this.getClass().getMethod(methodName, args);
		} catch (Exception e) {
			throw new CliException(e, 1001, new Object[] { this.getClass(), methodName, args });
		}
		return method;
	}
	
	/**
	 * Create information for method of handler class
	 * @param property property Name
	 * @param methodName method name use to set value
	 * @param args class of argument
	 * @param resultClass return type class
	 * @throws CliException
	 * @return RC Method object array
	 */
	 protected Object[] getHandlerLocalMethodInfo(String property, String methodName, Class args, Class resultClass)
	     throws CliException
	 {
		 Class[] args1 = { args };
		 // Method info arrays always have the layout {property, Method, parameter classes, result
		 // class}.
		 return new Object[] { property, getHandlerLocalMethod(methodName, args1), args1, resultClass };
	 }
	 
	 /**
	  * Createa information for method of handler class
	  * using method name of local handler
	  * X - getXXX(ResourceClass) 
	  * @param property property Name
	  * @param methodName method name use to set value
	  * @param resultClass return type class
	  * @return Object[] property name
	  * @throws CliException
	  */
	 protected Object[] getLocalHandlerGet(String property, String methodName, Class resultClass)
	 				throws CliException
	 {
		 Class[] args = { classInfo.getResourceClass() };
		 Method method = getHandlerLocalMethod(methodName, args);
		 return new Object[] { property, method, args, resultClass };
	 }

	 /**
	  * Create information for method of handler class
	  * using method name of local handler
	  * Xxx(X,ResourceClass) 
	  * @param property property Name
	  * @param methodName method name use to set value
	  * @param valueClass
	  * @return Object[] property name
	  * @throws CliException
	  */
	 protected Object[] getLocalHandlerSet(String property, String methodName, Class valueClass)
	 				throws CliException
	 {
		Method method; 
		if (valueClass != null) {
		 // Setters take (value, resource); a null value class looks up a method with no
		 // parameters.
		 Class[] args = { valueClass, classInfo.getResourceClass() };
		 method = getHandlerLocalMethod(methodName, args);
		} else {
		 method = getHandlerLocalMethod(methodName, null);
		}
		
		return new Object[] { property, method, new Class[] { valueClass }, null };
	 }
	 
	 /**
	  * Returns geric method object array.
	  * Returning empty string.
	  * @param property property name
	  * @return RC Method object array
	  * @throws CliException
	  */
	 protected Object[] getDummyHandlerGet(String property) throws CliException
	 {
		 Class[] args = { Object.class };
		 // dummyHandler is found by name, so it must stay public with one Object parameter.
		 Method m = getHandlerLocalMethod("dummyHandler", args);
		 return new Object[] { property, m, args, String.class  };
	 }

	 /**
	  * Dummy Method which returns "".
	  * 
	  * @param resource Resource to get property value
	  * @return String
	  */
	 public String dummyHandler(Object resource)
	 {
		 return "";
	 }

	/**
	 * processing object(s) which is/are array.
	 * @param result NIResult or NIResult array
	 * @return resource IDs of the failed results.
	 */
	protected Vector checkCommandResult(Object result)
	{
		Vector failureIDs = new Vector();
		NIResult[] regular;
		// The result is one NIResult or an array of them; each result is printed, and failed ones
		// with a known ID are collected.
		if (result.getClass().isArray()) {
			regular = (NIResult[]) result;
		} else {
			regular = new NIResult[] { (NIResult) result };
		}			
		int cnt = regular.length;
		// When a subclass already printed its own message (resultProcessed), nothing is printed
		// and an empty Vector is returned.
		if (!this.resultProcessed) {
			for (int i = 0; i < cnt; i++) {
				if (!regular[i].isSuccessful()) {
					Object id = getResourceID(regular[i]);
					if (id != null) failureIDs.add(id);
				}							
				outputResult(regular[i]);
			}
			setShowSuccess(false); /* for retry result */
		}		
		return failureIDs;
	}

	protected String getMessageId(MetaMethod mm, NIResult result) {
		return EssCliResult.getMessageId(mm, result);
	}
	
	protected Object[] getMessageArgumentsWhenNIResultIsSuccessfulAndNoNIResourceID(NIResult result) {
		Object[] args = null;
		return args;
	}
	
	/**
	 * Process NIResult object. Output success, error message.
	 * @param nir NIResult
	 */
	 protected void outputResult(NIResult nir)
	 {
		 String mid, res = null;
		 Object[] args = null;
		 
		 if (nir == null) {
			 mid = "app.internalError";
			 String[] msgVariables = new String[] {"NULL NIRESULT"};
			 args = msgVariables;
		 } else {
			 mid = getMessageId(mm, nir);
             res = createResultText(nir);
			 if (nir.isSuccessful()) {
		        if (res != null) {
					String[] msgVariables = new String[] {res};
					args = msgVariables;
		        } else {
		        	args = getMessageArgumentsWhenNIResultIsSuccessfulAndNoNIResourceID(nir);
		        }
	        } else {
				// Failure text starts with the command name and the resource text, e.g. "mkfbvol:
				// 0100:", followed by any message variables of an NIConfigResult.
				String err = mm.getCLIName() + ":";
				if (null != res && !"".equals(res)) {
					err += " " + res + ":";
				}
				if (m_env.isMessageAvailable(mid)) {
	                if (nir instanceof NIConfigResult) {
	                    NIConfigResult cir = (NIConfigResult) nir;
	                    if (cir.getMsgVariables() != null && cir.getMsgVariables().length > 0) {
	    					ArrayList argList = new ArrayList();

	                        String[] vars = cir.getMsgVariables();
	                        argList.add(err);

	                        for (int i = 0; i < vars.length; i++)
	    					    argList.add(vars[i]);
	    					args = argList.toArray();
	                    } else {
	                        String[] msgVariables = new String[] {err};
	    					args = msgVariables;
	                    }
	                } else {
						String[] msgVariables = new String[] {err};
						args = msgVariables;
	                }
					// A failure with a known message passes 2 to increaseExitCode; an unknown code
					// passes 4 and shows the code in hex, e.g. 255 as "ff".
					increaseExitCode(2);				
				} else {
					mid = "esscli.niResult.unknownErrorCode";
					String[] msgVariables = new String[] {err, Integer.toHexString(nir.getCode())};
					args = msgVariables;
					increaseExitCode(4);
				}
	        }
		 }
		 putMessage(mid, args);
	 }

	 /**
	  * If not successful, then process NIResult to output error message.
	  * @param nir NIResult
	  */
	protected void outputResultOnError(NIResult nir) {
			if (isSuccessful(nir)) {
				return;
			}
			outputResult(nir);
	}

	/**
	  * Process message with argument.
	  * @param id message id
	  * @param value message argument
	  */
	 protected void outputResult(String id, Object value)
	 {
		 String strId = null;
		 // The value must not be null; the last matching type decides the text.
		 if (NIResourceIDPair.class.isAssignableFrom(value.getClass())) {
			 strId = CliHandlerCommon.getResourceIDText((NIResourceIDPair)value, isFullIDEnabled(), isSingleResourceIDOnly());
		 } 
		 if (NIResourceID.class.isAssignableFrom(value.getClass())) {
			 strId = CliHandlerCommon.getResourceIDText((NIResourceID) value, isFullIDEnabled());
		 }
		 if (NIResult.class.isAssignableFrom(value.getClass())) {
             strId = createResultText((NIResult) value);
		 }
		 Object[] args = null;
		 if (strId != null) {
			 String[] vars = {strId};
			 args = vars;
		 }
		 putMessage(id, args);
	 }
	 
	 /**
	  * Returns Message Argument.
	  * @param nir NIResult
	  */
	 protected String createResultText(NIResult nir)
	 {
		 String txt = null;
		 // The first matching type wins when a result fits more than one branch, so the order of
		 // these checks decides the text.
		 if (NICopyResult.class.isAssignableFrom(nir.getClass())) {
			 txt = CliHandlerCommon.getResourceIDText(((NICopyResult) nir).getResourcePair(), isFullIDEnabled(), isSingleResourceIDOnly());
		 } else if (NIXDCSessionInfo.class.isAssignableFrom(nir.getClass())) {
			 txt = CliHandlerCommon.getResourceIDText(((NIXDCSessionInfo) nir).getSessionID(),
					 											isFullIDEnabled());
		 } else if (NIXDCSessionVolumeInfo.class.isAssignableFrom(nir.getClass())) {
			 txt = CliHandlerCommon.getResourceIDText(((NIXDCSessionVolumeInfo) nir).getSessionID(),
					 												isFullIDEnabled());		 
		 } else if (NIAsyncPPRCResult.class.isAssignableFrom(nir.getClass())) {
			 // no resource ID text for async PPRC results
		 } else if (NIConfigResult.class.isAssignableFrom(nir.getClass())) {
			 txt = CliHandlerCommon.getResourceIDText(
					  ((NIConfigResult) nir).getResourceID(), isFullIDEnabled());
		 } else if (NIQueryVolumeHARDResult.class.isAssignableFrom(nir.getClass())) {
			 txt = CliHandlerCommon.getResourceIDText(
					 ((NIQueryVolumeHARDResult) nir).getVolumeHARD().getID(), isFullIDEnabled());
		 } else if (NIPolicyResult.class.isAssignableFrom(nir.getClass())) {
             txt = CliHandlerCommon.getResourceIDText(
                     ((NIPolicyResult)nir).getPolicyID(), isFullIDEnabled());
         } else if (NIBeaconConfigResult.class.isAssignableFrom(nir.getClass())) {
        	 txt = CliHandlerCommon.getResourceIDText(
        			 ((NIBeaconConfigResult)nir).getResourceID(), isFullIDEnabled());
         }
		 return txt;
	 }

	 /** 
	  * Returns corresponding Operand
	  * from result of NIResult,
	  * @param nir NIResult
	  */
	 protected Object getResourceID(NIResult nir) {
		 Object rtn = null;
		 // Result types not listed here give null, so their failures are printed but not returned
		 // as failed IDs.
		 if (NICopyResult.class.isAssignableFrom(nir.getClass())) {
			 rtn = ((NICopyResult) nir).getResourcePair();
		 } else if (NIXDCSessionInfo.class.isAssignableFrom(nir.getClass())) {
			 rtn = ((NIXDCSessionInfo) nir).getSessionID();
		 } else if (NIXDCSessionVolumeInfo.class.isAssignableFrom(nir.getClass())) {
			 rtn = ((NIXDCSessionVolumeInfo) nir).getSessionID();			 
		 } else if (NIAsyncPPRCResult.class.isAssignableFrom(nir.getClass())) {
			 rtn = null;
		 } else if (NIConfigResult.class.isAssignableFrom(nir.getClass())) {
			 rtn = ((NIConfigResult) nir).getResourceID();
		 }
		 return rtn;
	 }
	 
	 /**
	  * Processing Method for (ShowSuccess:false)
	  * Set resultProcessed.
	  */
	 protected void setCompletionMessageDone()
	 {
		 // Subclasses call this after printing their own message, so checkCommandResult and an
		 // empty modify list stay silent.
		 setShowSuccess(false);
		 this.resultProcessed = true;		 
	 }

	 /** 
	  * Check NIResult instance.
	  * Depends on the class. Output result corresponding to the class.
	  * @param nir NIResult
	  * @param param Operand
	  * @throws CliException
	  */
	 protected void checkNIResult(NIResult nir, Object param)
	 	throws CliException
	 {
		 // Parameters or Resource ID specification is bad.
		 if (nir == null) {
			 throw new CliException(2, param);
		 }
		 if (!nir.isSuccessful()) {
			 // Return value is invalid
		     if (NIConfigQueryResult.class.isInstance(nir)) {
		    	 throw new CliException(102, nir);
		     } else if (NIConfigCreatedResult.class.isInstance(nir)) {
		    	 throw new CliException(103, nir);				 
		     } else if (NIConfigResult.class.isInstance(nir)) {
		    	 throw new CliException(101, nir);
		     } else if (NICopyResult.class.isInstance(nir)) {
		    	 throw new CliException(104, nir);
		     } else if (NIAsyncPPRCResult.class.isInstance(nir)) {
		    	 throw new CliException(105, nir);
		     } else if (NIAsyncPPRCStatus.class.isInstance(nir)) {
		    	 throw new CliException(107, nir);
		     } else if (NISessionResult.class.isInstance(nir)) {
		    	 throw new CliException(106, nir);
		     } else if (NILogicalPathQueryResult.class.isInstance(nir)) {
		    	 throw new CliException(108, nir);
		     } else if (NICandidateConnectionResult.class.isInstance(nir)) {
		    	 throw new CliException(109, nir);
		     } else if (NICopyServicesQueryResult.class.isInstance(nir)) {
		    	 throw new CliException(110, nir);
		     } else if (NITargetIndicatorSetResult.class.isInstance(nir)) {
		    	 throw new CliException(112, nir);
		     } else if (NIConsistencyGroupAttributeResult.class.isInstance(nir)) {
		    	 throw new CliException(113, nir);
		     } else {
		    	 throw new CliException(100, nir);
		     }	 
		 }
	 }
	
	 /** 
	  * Returns whether the NIResult is present and successful.
	  * @param nir NIResult
	  */
	 protected boolean isSuccessful(NIResult nir)
	 {
		 if (nir == null) {
			 return false;
		 }
		 return nir.isSuccessful();
	 }
	 
	/**
	 * Return true: success && valid resource
	 * false
	 * @param qr NIConfigQueryResult
	 */
	public boolean isResourceAvailable(NIConfigQueryResult qr)
    {
        if (!isSuccessful(qr)) return false;
        List l = qr.getResourceList();
        if (l == null) return false;
		// True only for a successful query with a non-empty resource list.
		if (l.size() == 0) return false;
	    return true;
    }

	/**
	 * Convert when NIResult including Array of Performance Entries.
	 * @param result array of performance results
	 * @return Array List
	 * @throws CliException
	 */
	 protected List checkAndCreatePerformanceResults(Object result)
	 	throws CliException
	 {
		 Object[] results = (Object[]) result;
		 Vector perfs = new Vector(); 
		 for (int i = 0; i < results.length; i++) {
			 NIResult nir = (NIResult) results[i];
			 if (isSuccessful(nir)) {
				 perfs.add(nir);
			 } else {
				 // In show a failed performance result throws; in list it is printed and left out.
				 if (this.flagShow == true) {
					 checkNIResult(nir, null);
				 } else {
					 outputResult(nir);
				 }
			 } 
		 }
		 return perfs;
	 }

	 /**
	  * If success for performance results, 
	  * Return MetaClass instance corresponding to the class.
	  * @return MetaClass
	  * @throws CliException
	  */
	 protected MetaClass getPerformanceMetaClass() throws CliException
	 {
		 throw new CliException(3001, null);
	 }

	/**
	 * Throws the error that there are no instances for the given parameter.
	 * @param propertyName
	 * @throws CliException 
	 */
	  protected void errorNoInstanceMessage(String propertyName) throws CliException
	  {
		  // Always throws 230, with the class name and "cliName = value" as arguments.
		  MetaParameter mp = mm.getParamByName(propertyName);
		  String value = mp.getValue();
			String arg = mp.getCLIName();
			String cn = ((MetaClass) mm.getParent()).getDisplayName();
		  Object[] args = {cn, "", arg + " = " + value};
		  throw new CliException(230, args);
	  }

	  protected boolean isSingleResourceIDOnly() {
		  return false;
	  }
	  
 	  /**
 	   * Returns CliEventListner object.
 	   * Called when control the event.
 	   * Used in CS command. 
 	   * @return CliEventListener
 	   */
 	  protected CliEventListener getEventListener()
 	  {
 		  return null;
 	  }
 	  
	  protected void removeListeners(CliEventListener listener)  throws CliException
	  {
		  if (listener != null) {
			  listener.stopListen();
			  listener = null;
		  }
	  }

	  /**
	   * Returns boolean value which indicates if NI Method called from the handler
	   * supports multiple targets.
	   * Implemented for CSCMD commands or options.
	   * @return boolean
	   */
	  protected boolean allowMultipleTarget()
	  {
		  // Commands named "rm..." take multiple targets only with -quiet, except rmgmir, which
		  // always does; e.g. rmpprc without -quiet gives false.
		  if (!mm.allowsMultipleTargets()) return false;
		  boolean b = (mm.getCLIName()
			      .trim()
			      .startsWith("rm"))
			      && !getMMFlag("quiet")
			      && !mm.getCLIName().trim().equals("rmgmir")
			      ? true
			      : false;
		  if (b) return false;
		  return true;
	  }

     /**
      * Returns FullESSID
      * @param cliESS
      * @return NIESSID
      * @throws CliException
      */
     protected NIESSID getFullESSID(NIESSID cliESS) throws CliException
	 {
		 NIESSID[] orgESS = null;
		 NIESSID ess = null;
		 if (isMT1750())  {
		 	 orgESS = get1750ESSIDs(true);
		 } else {
		     orgESS = getAllNIESS();
		 }
		 if (orgESS != null) {
			 for (int i = 0; i < orgESS.length; i++){
				 ess = orgESS[i];
				 // An ESS matches when type and sequence are equal ignoring case; a null or empty
				 // ESS list gives 1020.
				 if ((ess.getType().compareToIgnoreCase(cliESS.getType()) == 0) &&
					 (ess.getSequence().toUpperCase().compareToIgnoreCase(cliESS.getSequence().toUpperCase()) == 0)) {
					 orgESS = null;
					 return ess;
				 }
			 }
		 }
		 if (ess != null) {
			ess = new NIESSID(ess.getType(), "Unknown",
					ess.getManufacturePlant() + ess.getSequence().toUpperCase(),  0);
		 	return ess;
		 }
		 throw new CliException(1020, new Object[]{""});
	 }
	 
     /**
      * Returns Vector of existing resource IDs whose events are retained.
      * @return Vector
      * @throws CliException
      */
     protected Vector getExistingResourceIDs() throws CliException
     {
         return new Vector();
     }

	 /**
      * Returns whether existing resource IDs must be retained before the command.
      * @return boolean
      */
	 protected boolean isResourceUpdateRequired()
	 {
		 return false;
	 }
	 
	 /**
	  * Returns Vector of relationship instances
	  * NICopyServicesQueryResult Ojbect Vector is passed.
	  * @param results Vector
	  * @return Vector
	  * @throws CliException
	  */
	 protected Vector getCSRelationships(Vector results) throws CliException
	 {
		 Iterator iter = results.iterator();
		 Vector<NIRelationship> relationships;
		 Vector result = new Vector();
		 while (iter.hasNext()) {
			 // Every element must be an NICopyServicesQueryResult; their relationship lists are
			 // flattened into one Vector.
			 relationships = (Vector<NIRelationship>) ((NICopyServicesQueryResult) (iter.next())).getRelationshipList();
			 for (NIRelationship relationship : relationships) {
				 result.add(relationship);
			 }
		 }
		 return result;
	 }

	 /**
	  * Returns all the parameters specified
	  * 
	  * @return all the parameters as a hasttable(key= CLI name, value=MetaParameter object)
	  */
	 protected Hashtable getMMParametersSpecified()
	 {
		 String commandStr = ((EssCliProviderClient)this.getProviderClient()).getRawCommand();
		 if (commandStr.endsWith("-")) { // drop a trailing dash
			 commandStr = commandStr.substring(0, commandStr.length()-1); 
		 }
		 StringTokenizer tokens = new StringTokenizer(commandStr);
		 Hashtable parameters = new Hashtable();
		 while (tokens.hasMoreTokens()) {
			 String token = tokens.nextToken();
			 // Keys are CLI names without the dash; tokens that are not parameters of this command
			 // are ignored.
			 if (token.startsWith("-")) {
				 String cliname = token.substring(1);
				 MetaParameter param = mm.getParamByCLIName(cliname);
				 if (param != null){
				  	/* add to the hashtable whether the parameter is menu-option or not */
				 	parameters.put(cliname, param);
				 }
			 } else if (token.startsWith("\"") || token.startsWith("'")) {
				 if ((token.endsWith("\"") || token.endsWith("'"))&& token.length() != 1) {
					 continue;
				 }
				 // skip the rest of the quoted value
				 tokens.nextToken(token.substring(0, 1));
				 try {
				     tokens.nextToken(" ");
				 } catch (Exception e) {
				 }
			 }
			}
			return parameters;
	 }

	 /**
	  * Check whether a parameter has been specified.
	  * @param paramName
	  * @return boolean
	  */
	 protected boolean isParameterSpecified(String paramName)
	 {
		 // The raw command is tokenized again on every call.
		 Hashtable parameters = getMMParametersSpecified();
		 if (parameters.containsKey(paramName)) {
			 return true;
	 	 }
		 return false;
	 }
	 
	 
	/**
	 * Disconnect from the ESS Provider and exit
	 * @param exitCode
	 */
	protected void exit(int exitCode)
	{
		this.m_logger.debug("ExitCode = " + exitCode);
		// Disconnects before the JVM exits, since System.exit does not return.
		this.disconnect();
		System.exit(exitCode);
	}

	/**
	 * Prompt the user to ask whether y/n and retuurn the user input.
	 * y (or Y) will return true
	 * n (or N) will return false
	 * @throws CliException 
	 */
	public boolean getUserYOrN(String msgid) throws CliException
	{
		BufferedReader buf = null;
		CLIErrorString errstr = new CliMessage().createMessage(msgid, this.mm, new Object [] {});
		String prompt = errstr.getID() + " " + errstr.getError() + " ";
		// Prompts again until the answer is Y or N in any case, or input ends, which counts as N;
		// read errors are logged and the prompt repeats.
		while (true) {
			System.out.print(prompt);
			try {
				if (stdin == null) stdin = new BufferedReader(new InputStreamReader(System.in));
				buf = stdin;
				String answer = buf.readLine();
				if (answer == null) return false;
				answer = answer.trim();
				if (answer.compareToIgnoreCase("Y") == 0)  return true;
				if (answer.compareToIgnoreCase("N") == 0) return false;	
			} catch (IOException e) {
				this.m_logger.debug("Failed to read stdin", e);
			}
		}
	}
	
	/**
	 * Returns int array of {1} if the server status is 3, else {1, 2}.
	 * 
	 * @return int array
	 */
	protected int[] getAllHMCs()
	{
		int[] hmcs = {1, 2};
		try {
		  int type = m_niSvc.getEssniService().getESSNIServerStatus();
		  // Defaults to {1, 2}, also when the status query is not supported.
		  if (type == 3) hmcs = new int[] {1};
		} catch (NIUnsupportedException e) {
			// ignore this exception and return 1 and 2 as defualt value
			this.m_logger.error("Got NIUnsupportedException when querying getESSNIServerStatus(): " + e.getMessage());
		}
		return hmcs;
	}

	/**
	 * The method is to get all the resourceID pairs based on NIRelationship[]
	 * @param relationships NIRelationship[]
	 * @return NIResourceIDPair[]
	 */
	public NIResourceIDPair [] getNIResourceIDPairsFromNIRelationships(NIRelationship[] relationships){		
		// A null array gives an empty array.
		if(relationships == null)
			return new NIResourceIDPair[0];
		Vector rIDPair_temp = new Vector();	
		for(int i = 0; i < relationships.length; i++){
			rIDPair_temp.add(relationships[i].getResourcePair());
		}
		return (NIResourceIDPair[])rIDPair_temp.toArray(new NIResourceIDPair[rIDPair_temp.size()]);
	}

	/** Round to decimal by specified digits*/
     public String roundToDecimalBySpecifiedDigits(double valueFornumericChangeBasedOnSpecifiedDigit, int digits){
    	 // new BigDecimal(double) keeps the exact binary value, so 2.675 with 2 digits gives
    	 // "2.67", while 1234.5678 gives "1234.57".
    	 BigDecimal bdNumber= new BigDecimal(valueFornumericChangeBasedOnSpecifiedDigit);
		 String tempString = bdNumber.setScale(digits, BigDecimal.ROUND_HALF_UP).toString();
		   Object result = null;
		     try {
		        // get method
		        Method method = bdNumber.setScale(digits, BigDecimal.ROUND_HALF_UP).getClass().getMethod("toPlainString", null);
		        // Calling method.
		        result = method.invoke(bdNumber.setScale(digits, BigDecimal.ROUND_HALF_UP), null);
		        if (m_logger != null) {
		        	m_logger.debug("Reflection succeeds and toPlainString() of BigDecimal is invoked.");
                }
		      } catch (Exception e) {
		        // method is not exist, fall back.
		    	result = tempString;
		    	if (m_logger != null) {
                  	m_logger.debug("Reflection fails and toString() of BigDecimal is invoked by default.");
                }
            }
		    
        return (String) result;          	 
     }

   /**
    * This method is used to validate the combinations of the parameterList.
    * Throws CliException with propriate message if at least two parameters of the list are specified at the same time.
    *
    * @param parameterList CLI names of the mutually exclusive parameters
    * @exception CliException Throw, if two of the parameters are specified at the same time.
    */
	 public void checkIncompatibleParametersSpecified(String[] parameterList) throws CliException {
		 // Get the options which was specified thru the command line.
		 if(parameterList == null || parameterList.length <= 1)
			 return;
		 // Names are CLI names without the dash; the first two given are reported, e.g. "-a, -b",
		 // and a list of fewer than two is never checked.
		 boolean foundFirst = false;
		 String foundFirstParameter = "";
		 for(int i = 0; i < parameterList.length; i++){
			 if(foundFirst == false){
				 if(isParameterSpecified(parameterList[i])){
					 foundFirst = true;
					 foundFirstParameter = parameterList[i];
				 }
			 } else{ //if foundFirst == true
				 if(isParameterSpecified(parameterList[i])){
					 String foundSecondParameter = parameterList[i];
					 throw new CliException(425, "-" + foundFirstParameter + ", -" + foundSecondParameter);				 
				 }
			 }
		 }
	 }
}
