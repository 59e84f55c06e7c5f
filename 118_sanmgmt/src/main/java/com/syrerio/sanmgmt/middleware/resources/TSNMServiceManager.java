/*
 * Holds the default-locale text for the service manager and its command line interface, keyed by
 * the public id constants declared at the end of the class. ResourceBundle calls getContents to
 * build its lookup, after which callers fetch a text by id and put their own arguments in place of
 * the numbered placeholders. The constants and the rows of contents_ must stay in step: looking up
 * an id that has no row throws MissingResourceException, while a row with no constant can only be
 * reached through its literal key.
 */
package com.syrerio.sanmgmt.middleware.resources;

import java.util.ListResourceBundle;

/**
 * TSNM Service Manager resources
 */
public class TSNMServiceManager extends ListResourceBundle
{
    private static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    
    /**
     * Returns the same static array itself on every call, not a copy, so every instance of this
     * bundle shares these rows.
     */
    public Object[][] getContents()
    {
        return contents_;
    }
    
    /**
     * Rows are {id, text} pairs grouped under the comments below, but grouping and order have no
     * effect on lookup. The ids are compile-time constants, so they are already set here even
     * though they are declared further down. The code at the start of each text is printed as part
     * of the message and is not the key; BTACS0002E and BTACS0002I, for example, belong to
     * different ids. The deployed-service text takes six arguments in this order: name, class,
     * scope, autostart, static and order.
     */
    private static final Object[][] contents_ = {
    		// CLI messages
    		// message id text
    		{TSNMServiceManager.TSNMServiceManagerCli_ready, "BTACS0001I IBM TotalStorage Productivity Center command line interface initialized successfully for Fabric." },
    		{TSNMServiceManager.TSNMServiceManagerCli_no_host_arg, "BTACS0002E The -url requires a host:port argument." },
    		{TSNMServiceManager.TSNMServiceManagerCli_IncorrectParms, "BTACS0003E Required parameters are not present." },
    		{TSNMServiceManager.TSNMServiceManagerCli_Binding, "BTACS0002I The command line interface is binding to the service." },
    		{TSNMServiceManager.TSNMServiceManagerCli_BindSucc, "BTACS0003I The bind was successful." },
    		{TSNMServiceManager.TSNMServiceManagerCli_InvokeErr, "BTACS0004E An exception occurred while invoking the service: {0}." },
    		{TSNMServiceManager.TSNMServiceManagerCli_CaughtException, "BTACS0015E Caught exception: {0}." },
       		{TSNMServiceManager.TSNMServiceManager_Deserialize_Exc1, "BTACS0005E Could not deserialize exception: {0}." },
    		{TSNMServiceManager.TSNMServiceManager_Deserialize_Exc2, "BTACS0006E Fault detail: {0}." },
    		{TSNMServiceManager.TSNMServiceManager_CaughtUndeclaredExc, "BTACS0014E An undeclared exception was encountered: {0}." },
    		{TSNMServiceManager.TSNMServiceManager_UnrecognizedCmd, "BTACS0007E Unrecognized command for service: {0}." },
			// TSNM Service Manager Messages     	
			{TSNMServiceManager.TSNMServiceManager_DeployedSvc, "BTACS0005I Deployed service {0}: class={1}, scope={2}, autostart={3}, static={4}, order={5}." },
			{TSNMServiceManager.TSNMServiceManager_UndeployingSvc, "BTACS0006I Undeploying service: {0}" },
			{TSNMServiceManager.TSNMServiceManager_UndeployedSvc, "BTACS0007I Undeployed service: {0}" },
			{TSNMServiceManager.TSNMServiceManager_ErrUndeploying, "BTACS0008E Error undeploying service {0} : {1}" },
			{TSNMServiceManager.TSNMServiceManager_ErrStarting, "BTACS0009E Error starting the {0} service." },
			{TSNMServiceManager.TSNMServiceManager_StartedSvc, "BTACS0004I Started service {0}." },
			{TSNMServiceManager.TSNMServiceManager_SvcNotDeployed, "BTACS0011E Service {0} not deployed" },
			{TSNMServiceManager.TSNMServiceManager_StartingSvc, "BTACS0008I Starting service {0} (timeout {1} seconds)" },
			{TSNMServiceManager.TSNMServiceManager_SvcDidNotStart, "BTACS0013E Service {0} did not start, interrupting the startup thread." },
			{TSNMServiceManager.TSNMServiceManager_StoppedSvc, "BTACS0009I The service {0} was stopped." },
			{TSNMServiceManager.TSNMServiceManager_ErrStoppingSvc, "BTACS0010E An error was encountered while stopping service {0}." },
			{TSNMServiceManager.TSNMServiceManager_ExcErrStoppingSvc, "BTACS0012E Exception was received while stopping service {0}: {1}." },
			{TSNMServiceManager.TSNMServiceManager_SvcNotAvailable, "BTACS0016E Service {0} is not available." },
			{TSNMServiceManager.TSNMServiceManager_StoppingSvc, "BTACS0010I Stopping service {0} (timeout {1} seconds)." },
			{TSNMServiceManager.TSNMServiceManager_SvcDidNotStop, "BTACS0017E Service {0} did not stop, interrupting the startup thread." },
			{TSNMServiceManager.TSNMServiceManager_ProbClassDef, "BTACS0018E A problem was encountered while getting class definition: {0}." },
			{TSNMServiceManager.TSNMServiceManager_SkippingIntf, "BTACS0019E An interface {0} in service {1} is being ignored." },
			{TSNMServiceManager.TSNMServiceManager_ExcErrStartingSvc, "BTACS0020E Error starting service {0}: {1}." },
			{TSNMServiceManager.TSNMServiceManager_ExcErrGettingStatus, "BTACS0021E Exception getting status from service {0}: {1}." },
			{TSNMServiceManager.TSNMServiceManager_InterruptingMonitor, "BTACS0011I Interrupting monitor thread and waiting for it to exit." },
			{TSNMServiceManager.TSNMServiceManager_ShuttingDown, "BTACS0012I Service Manager shutting down." },
			{TSNMServiceManager.TSNMServiceManager_Monitoring, "BTACS0013I Monitoring services (monitor interval is {0} seconds)." },
			{TSNMServiceManager.TSNMServiceManager_StatusMsg, "BTACS0014I Service {0} has {1}." },
			{TSNMServiceManager.TSNMServiceManager_MonitorExits, "BTACS0015I The Service Manager monitor process is exiting." },
			{TSNMServiceManager.TSNMServiceManager_NoAutostartSvc, "BTACS0016I There are no services to autostart." },
			{TSNMServiceManager.TSNMServiceManager_AllAutostartSvcStarted, "BTACS0017I All autostart services have started." },
			{TSNMServiceManager.TSNMServiceManager_ShuttingDownSvcs, "BTACS0018I All services are shutting down." },
			{TSNMServiceManager.TSNMServiceManager_ShutDownSvcs, "BTACS0019I All services have been shut down" },
			{TSNMServiceManager.TSNMServiceManager_DeletedFile, "BTACS0020I Deleted file {0}" },
			{TSNMServiceManager.TSNMServiceManager_CouldNotDeleteFile, "BTACS0021I Unable to delete file {0}" },
			{TSNMServiceManager.TSNMServiceManager_StartingAutostartSvc, "BTACS0022I Starting autostart services." },
			{TSNMServiceManager.TSNMServiceManager_ErrStartingSvc, "BTACS0023I An error occurred while starting the {0} service." },
			{TSNMServiceManager.TSNMServiceManager_successfulReadingParms, "BTACS0024I The properties from file {0} were successfully read." },
			{TSNMServiceManager.TSNMServiceManager_errorReadingParms, "BTACS0025E An error occurred while reading properties from file {0}." },
			{TSNMServiceManager.TSNMServiceManagerCli_LoginFailed, "BTACS0026E Login failed: Unknown user name or bad password." },
			{TSNMServiceManager.TSNMServiceManagerCli_ConnectFailed, "BTACS0027E Command failed: Failed to connect." },
			{TSNMServiceManager.TSNMServiceManagerCli_CommandFailed, "BTACS0028E Command failed." },
	     	{TSNMServiceManager.TSNMServiceManager_AuthenticationFailed, "BTACS0029E Failed to connect to <{0}>." },
			{TSNMServiceManager.TSNMServiceManager_ServerAuthenticationFailed, "BTACS0030E Failed to authenticate host <{0}>." },
			{TSNMServiceManager.TSNMServiceManager_NotRegisteredWithAM, "BTACS0031I The Fabric Manager server is not registered with the Agent Manager." },
			{TSNMServiceManager.TSNMServiceManager_RegisteringWithAM, "BTACS0032I Registering with the Agent Manager at {0}:{1}." },
			{TSNMServiceManager.TSNMServiceManager_RenewCertWithAM, "BTACS0033I Fabric Manager is renewing credentials with the Agent Manager at {0}:{1}." },
			{TSNMServiceManager.TSNMServiceManager_AMCredentialsCurrent, "BTACS0034I The Fabric Manager credentials are current.  Agent Manager at {0}:{1}." },
			{TSNMServiceManager.TSNMServiceManager_FailedToRegisterWithAM, "BTACS0035E Fabric Manager failed to register with the Agent Manager at {0}:{1}." },
			{TSNMServiceManager.TSNMServiceManager_RetryRegistrationWithAM, "BTACS0036W Fabric Manager failed to register with the Agent Manager.  Fabric Manager will retry in {0} seconds." },
			{TSNMServiceManager.TSNMServiceManager_AMRegistrationSuccess, "BTACS0037I Fabric Manager successfully registered with the Agent Manager." },
			{TSNMServiceManager.TSNMServiceManager_AMRenewSuccess, "BTACS0038I Fabric Manager successfully renewed the credentials with the Agent Manager." },
			{TSNMServiceManager.TSNMServiceManager_AMRenewFailed, "BTACS0039W Fabric Manager failed to renew the credentials with the Agent Manager." },
			{TSNMServiceManager.TSNMServiceManager_CLIInvalidArgCnt, "BTACS0040E This command requires additional arguments." },
			{TSNMServiceManager.TSNMServiceManager_NoCLISupport, "BTACS0041E The command line is not available for service: {0}." },
			{TSNMServiceManager.TSNMServiceManager_InvalidCLICmd, "BTACS0042E Invalid command: {0}" },
			{TSNMServiceManager.TSNMServiceManager_FailedToAuthenticate, "BTACS0043E Failed to authenticate with host {0}.  Invalid host authentication password." },
			{TSNMServiceManager.TSNMServiceManager_WrongTrustStorePass, "BTACS0044E Fabric Manager failed to register with the Agent Manager:  Incorrect agent registration password." }	
	};

	/* 
	 * message id strings as constants
	 */
	
	//CLI STRINGS
	public static final String TSNMServiceManagerCli_ready = "TSNMServiceManagerCli_ready";
	/**
	 * This text takes no arguments. It tells the user that -url needs a host:port value.
	 */
	public static final String TSNMServiceManagerCli_no_host_arg = "TSNMServiceManagerCli_no_host_arg";
	public static final String TSNMServiceManagerCli_IncorrectParms = "TSNMServiceManagerCli_IncorrectParms";
	public static final String TSNMServiceManagerCli_Binding = "TSNMServiceManagerCli_Binding";
	public static final String TSNMServiceManagerCli_BindSucc = "TSNMServiceManagerCli_BindSucc";
	/**
	 * The caller supplies {0}, which is printed after the colon describing the failed invocation.
	 */
	public static final String TSNMServiceManagerCli_InvokeErr = "TSNMServiceManagerCli_InvokeErr";
	public static final String TSNMServiceManagerCli_CaughtException = "TSNMServiceManagerCli_CaughtException";
	/**
	 * Exc1 and Exc2 are separate texts with one argument each, and the second carries the fault
	 * detail; neither text includes the other.
	 */
	public static final String TSNMServiceManager_Deserialize_Exc1 = "TSNMServiceManager_Deserialize_Exc1";
	public static final String TSNMServiceManager_Deserialize_Exc2 = "TSNMServiceManager_Deserialize_Exc2";
	public static final String TSNMServiceManager_CaughtUndeclaredExc = "TSNMServiceManager_CaughtUndeclaredExc";
	/**
	 * {0} is the command that the service did not recognise.
	 */
	public static final String TSNMServiceManager_UnrecognizedCmd = "TSNMServiceManager_UnrecognizedCmd";
	//TSNMServiceManager Strings
	public static final String TSNMServiceManager_DeployedSvc = "TSNMServiceManager_DeployedSvc";
	public static final String TSNMServiceManager_UndeployingSvc = "TSNMServiceManager_UndeployingSvc";
	public static final String TSNMServiceManager_UndeployedSvc = "TSNMServiceManager_UndeployedSvc";
	/**
	 * Takes two arguments: {0} is the service and {1} is the cause, separated by a colon in the
	 * text.
	 */
	public static final String TSNMServiceManager_ErrUndeploying = "TSNMServiceManager_ErrUndeploying";
	/**
	 * ErrStarting and ErrStartingSvc, further down, both take only the service name and word the
	 * error almost the same way; they are different keys, so a caller has to use the one whose
	 * text it wants.
	 */
	public static final String TSNMServiceManager_ErrStarting = "TSNMServiceManager_ErrStarting";
	public static final String TSNMServiceManager_StartedSvc = "TSNMServiceManager_StartedSvc";
	public static final String TSNMServiceManager_SvcNotDeployed = "TSNMServiceManager_SvcNotDeployed";
	/**
	 * {0} is the service and {1} is the timeout in seconds; if formatted with
	 * java.text.MessageFormat, an Integer 1200 appears as 1,200 in an English locale.
	 */
	public static final String TSNMServiceManager_StartingSvc = "TSNMServiceManager_StartingSvc";
	/**
	 * Takes one argument, the name of the service.
	 */
	public static final String TSNMServiceManager_SvcDidNotStart = "TSNMServiceManager_SvcDidNotStart";
	public static final String TSNMServiceManager_StoppedSvc = "TSNMServiceManager_StoppedSvc";
	public static final String TSNMServiceManager_ErrStoppingSvc = "TSNMServiceManager_ErrStoppingSvc";
	public static final String TSNMServiceManager_ExcErrStoppingSvc = "TSNMServiceManager_ExcErrStoppingSvc";
	public static final String TSNMServiceManager_SvcNotAvailable = "TSNMServiceManager_SvcNotAvailable";
	/**
	 * Has the same two-argument shape as the starting text: the service first, then the timeout in
	 * seconds.
	 */
	public static final String TSNMServiceManager_StoppingSvc = "TSNMServiceManager_StoppingSvc";
	public static final String TSNMServiceManager_SvcDidNotStop = "TSNMServiceManager_SvcDidNotStop";
	public static final String TSNMServiceManager_ProbClassDef = "TSNMServiceManager_ProbClassDef";
	/**
	 * Order matters here: {0} is the interface and {1} is the service.
	 */
	public static final String TSNMServiceManager_SkippingIntf = "TSNMServiceManager_SkippingIntf";
	/**
	 * Takes two arguments, the service and then the exception, unlike the one-argument start-error
	 * texts.
	 */
	public static final String TSNMServiceManager_ExcErrStartingSvc = "TSNMServiceManager_ExcErrStartingSvc";
	/**
	 * {0} is the service that was asked for status and {1} is the exception received.
	 */
	public static final String TSNMServiceManager_ExcErrGettingStatus = "TSNMServiceManager_ExcErrGettingStatus";
	public static final String TSNMServiceManager_InterruptingMonitor = "TSNMServiceManager_InterruptingMonitor";
	public static final String TSNMServiceManager_ShuttingDown = "TSNMServiceManager_ShuttingDown";
	/**
	 * {0} is the monitor interval in seconds.
	 */
	public static final String TSNMServiceManager_Monitoring = "TSNMServiceManager_Monitoring";
	/**
	 * {1} is inserted right after "has", so the caller's value has to finish the sentence; for a
	 * service X with "started" the text reads "Service X has started."
	 */
	public static final String TSNMServiceManager_StatusMsg = "TSNMServiceManager_StatusMsg";
	public static final String TSNMServiceManager_MonitorExits = "TSNMServiceManager_MonitorExits";
	/**
	 * The autostart and shutdown texts from here to the deletion texts take no arguments.
	 */
	public static final String TSNMServiceManager_NoAutostartSvc = "TSNMServiceManager_NoAutostartSvc";
	public static final String TSNMServiceManager_AllAutostartSvcStarted = "TSNMServiceManager_AllAutostartSvcStarted";
	public static final String TSNMServiceManager_ShuttingDownSvcs = "TSNMServiceManager_ShuttingDownSvcs";
	public static final String TSNMServiceManager_ShutDownSvcs = "TSNMServiceManager_ShutDownSvcs";
	/**
	 * {0} is the file as the caller chooses to show it, and the could-not-delete text below takes
	 * the same single argument.
	 */
	public static final String TSNMServiceManager_DeletedFile = "TSNMServiceManager_DeletedFile";
	public static final String TSNMServiceManager_CouldNotDeleteFile = "TSNMServiceManager_CouldNotDeleteFile";
	public static final String TSNMServiceManager_StartingAutostartSvc = "TSNMServiceManager_StartingAutostartSvc";
	public static final String TSNMServiceManager_ErrStartingSvc = "TSNMServiceManager_ErrStartingSvc";
	/**
	 * {0} names the properties file in both the success text and the error text.
	 */
	public static final String TSNMServiceManager_successfulReadingParms = "TSNMServiceManager_successfulReadingParms";
	public static final String TSNMServiceManager_errorReadingParms = "TSNMServiceManager_errorReadingParms";
	/**
	 * These three CLI ids sit among the manager strings both here and in contents_, which does not
	 * matter because lookup is by key. None of them takes an argument.
	 */
	public static final String TSNMServiceManagerCli_LoginFailed = "TSNMServiceManagerCli_LoginFailed";
	public static final String TSNMServiceManagerCli_ConnectFailed = "TSNMServiceManagerCli_ConnectFailed";
	public static final String TSNMServiceManagerCli_CommandFailed = "TSNMServiceManagerCli_CommandFailed";
	/**
	 * {0} is printed between angle brackets; the server-authentication text below has the same
	 * shape.
	 */
	public static final String TSNMServiceManager_AuthenticationFailed = "TSNMServiceManager_AuthenticationFailed";
	public static final String TSNMServiceManager_ServerAuthenticationFailed = "TSNMServiceManager_ServerAuthenticationFailed";
	/**
	 * The Agent Manager texts that give a location take two arguments joined by a colon, {0}
	 * before it and {1} after it, the same shape as the host:port value the -url text asks for.
	 */
	public static final String TSNMServiceManager_NotRegisteredWithAM = "TSNMServiceManager_NotRegisteredWithAM";
	public static final String TSNMServiceManager_RegisteringWithAM = "TSNMServiceManager_RegisteringWithAM";
	public static final String TSNMServiceManager_RenewCertWithAM = "TSNMServiceManager_RenewCertWithAM";
	public static final String TSNMServiceManager_AMCredentialsCurrent = "TSNMServiceManager_AMCredentialsCurrent";
	public static final String TSNMServiceManager_FailedToRegisterWithAM = "TSNMServiceManager_FailedToRegisterWithAM";
	/**
	 * {0} is the retry delay in seconds; the registration and renewal outcome texts that follow
	 * take no arguments.
	 */
	public static final String TSNMServiceManager_RetryRegistrationWithAM = "TSNMServiceManager_RetryRegistrationWithAM";
	public static final String TSNMServiceManager_AMRegistrationSuccess = "TSNMServiceManager_AMRegistrationSuccess";
	public static final String TSNMServiceManager_AMRenewSuccess = "TSNMServiceManager_AMRenewSuccess";
	public static final String TSNMServiceManager_AMRenewFailed = "TSNMServiceManager_AMRenewFailed";
	/**
	 * Takes no arguments. The invalid-command text below takes the command as {0}, and the no-CLI
	 * text takes the service as {0}.
	 */
	public static final String TSNMServiceManager_CLIInvalidArgCnt = "TSNMServiceManager_CLIInvalidArgCnt";
	public static final String TSNMServiceManager_NoCLISupport = "TSNMServiceManager_NoCLISupport";
	public static final String TSNMServiceManager_InvalidCLICmd = "TSNMServiceManager_InvalidCLICmd";
	/**
	 * {0} is the host whose authentication password was rejected.
	 */
	public static final String TSNMServiceManager_FailedToAuthenticate = "TSNMServiceManager_FailedToAuthenticate";	
	/**
	 * Takes no arguments; the text blames the agent registration password.
	 */
	public static final String TSNMServiceManager_WrongTrustStorePass = "TSNMServiceManager_WrongTrustStorePass";	
}
