/*
 * Supplies the Japanese-language messages for a service manager and its command-line client as a
 * ListResourceBundle. Each public String constant is a lookup key, and the constant's value is the
 * same text as its name. contents_ pairs each key with a message that opens with a code such as
 * BTACS0001I, followed by text written mostly in Unicode escapes. getContents hands that table to
 * the ListResourceBundle machinery, which builds a key lookup from it the first time a message is
 * requested. Callers that refer to a key through its constant get a compile error for a misspelled
 * name, rather than a missing-resource failure when the message is looked up.
 */
package com.syrerio.sanmgmt.middleware.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Japanese locale because its name is a base name
 * followed by the _ja suffix. Any key not found here is then looked for in a parent bundle for
 * that base name, if such a class or properties file can be found.
 */
public class TSNMServiceManager_ja extends ListResourceBundle
{
    /**
     * This field is private and is not among the rows of contents_, so no bundle lookup can ever
     * return it.
     */
    private static final String COPYRIGHT =
    "com.syrerio.sanmgmt.Constants.COPYRIGHT";

    /**
     * The class's fully qualified name is written out as a literal rather than taken from
     * getClass(), so moving or renaming the class leaves this value unchanged until it is edited
     * by hand.
     */
    public static final String CLASS_NAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager_ja";

    /**
     * Every key constant from here down holds exactly its own name as its value. contents_ refers
     * to the constants, not to literals, so a stored key changes only when the quoted string
     * changes. Renaming a field alone keeps the old key text, and lookups that go through the
     * constants keep working.
     */
    public static final String TSNMServiceManagerCli_ready =
    "TSNMServiceManagerCli_ready";
    /**
     * The message for this key contains the -url option and the host:port form as plain ASCII. If
     * the client's option syntax changes, this text must be edited to match.
     */
    public static final String TSNMServiceManagerCli_no_host_arg =
    "TSNMServiceManagerCli_no_host_arg";
    /**
     * This message has no placeholder, so it can be shown without any arguments.
     */
    public static final String TSNMServiceManagerCli_IncorrectParms =
    "TSNMServiceManagerCli_IncorrectParms";
    /**
     * Binding and BindSucc use the codes BTACS0002I and BTACS0003I. These share their numbers with
     * the E-suffixed codes of the two keys above. Only the trailing letter tells each pair apart,
     * so a search by message code must include that letter.
     */
    public static final String TSNMServiceManagerCli_Binding =
    "TSNMServiceManagerCli_Binding";
    public static final String TSNMServiceManagerCli_BindSucc =
    "TSNMServiceManagerCli_BindSucc";
    /**
     * The message takes one argument, {0}, which is placed after the word that introduces the
     * service.
     */
    public static final String TSNMServiceManagerCli_InvokeErr =
    "TSNMServiceManagerCli_InvokeErr";
    /**
     * The code for this CLI key, BTACS0015E, is out of step with the other CLI keys around it, so
     * the codes do not follow the order of declaration.
     */
    public static final String TSNMServiceManagerCli_CaughtException =
    "TSNMServiceManagerCli_CaughtException";

    /**
     * Exc1 and Exc2 are separate keys, and each takes one argument in {0}. A caller that reports
     * both must look up and format them one at a time.
     */
    public static final String TSNMServiceManager_Deserialize_Exc1 =
    "TSNMServiceManager_Deserialize_Exc1";
    public static final String TSNMServiceManager_Deserialize_Exc2 =
    "TSNMServiceManager_Deserialize_Exc2";
    /**
     * The message takes a single argument, {0}, and its code, BTACS0014E, sits between the codes
     * of its neighbours rather than after them.
     */
    public static final String TSNMServiceManager_CaughtUndeclaredExc =
    "TSNMServiceManager_CaughtUndeclaredExc";
    /**
     * {0} is placed where the service is named, so the argument here is the service, not the
     * command that was not recognised.
     */
    public static final String TSNMServiceManager_UnrecognizedCmd =
    "TSNMServiceManager_UnrecognizedCmd";
    /**
     * This message uses six placeholders, {0} through {5}. If it is formatted with
     * java.text.MessageFormat and only five arguments are passed, for example, {5} is printed
     * literally, because MessageFormat leaves any index beyond the argument array unreplaced.
     */
    public static final String TSNMServiceManager_DeployedSvc =
    "TSNMServiceManager_DeployedSvc";
    /**
     * Undeploying and Undeployed each take one argument, which follows a colon at the end of the
     * text.
     */
    public static final String TSNMServiceManager_UndeployingSvc =
    "TSNMServiceManager_UndeployingSvc";
    public static final String TSNMServiceManager_UndeployedSvc =
    "TSNMServiceManager_UndeployedSvc";
    /**
     * This message takes two arguments: {0} names the service, and {1} follows a trailing colon as
     * the detail.
     */
    public static final String TSNMServiceManager_ErrUndeploying =
    "TSNMServiceManager_ErrUndeploying";
    /**
     * This key is distinct from ErrStartingSvc further down. That key also puts {0} before its
     * text, but it carries the code BTACS0023I instead of BTACS0009E, so the two keys produce
     * different codes.
     */
    public static final String TSNMServiceManager_ErrStarting =
    "TSNMServiceManager_ErrStarting";
    /**
     * This message takes one argument in {0}. Its code, BTACS0004I, shares its number with
     * InvokeErr's BTACS0004E.
     */
    public static final String TSNMServiceManager_StartedSvc =
    "TSNMServiceManager_StartedSvc";
    /**
     * The message takes one argument in {0}, the service it reports on.
     */
    public static final String TSNMServiceManager_SvcNotDeployed =
    "TSNMServiceManager_SvcNotDeployed";
    /**
     * This message takes two arguments, and {1} is placed inside a parenthesised clause after {0}.
     * For the arguments ("svc", 30), the output shows svc first and then 30 inside the
     * parentheses.
     */
    public static final String TSNMServiceManager_StartingSvc =
    "TSNMServiceManager_StartingSvc";
    /**
     * This message takes one argument, and its text runs on after {0} in a second sentence.
     */
    public static final String TSNMServiceManager_SvcDidNotStart =
    "TSNMServiceManager_SvcDidNotStart";
    /**
     * The message takes one argument in {0}.
     */
    public static final String TSNMServiceManager_StoppedSvc =
    "TSNMServiceManager_StoppedSvc";
    /**
     * This message takes one argument. ExcErrStoppingSvc below adds a second argument for the
     * exception.
     */
    public static final String TSNMServiceManager_ErrStoppingSvc =
    "TSNMServiceManager_ErrStoppingSvc";
    /**
     * This message takes two arguments: {0} for the service and {1} for the exception text.
     */
    public static final String TSNMServiceManager_ExcErrStoppingSvc =
    "TSNMServiceManager_ExcErrStoppingSvc";
    /**
     * The message takes one argument in {0}. Its code, BTACS0016E, follows BTACS0015E on
     * CaughtException, which is declared much earlier.
     */
    public static final String TSNMServiceManager_SvcNotAvailable =
    "TSNMServiceManager_SvcNotAvailable";
    /**
     * This message has the same shape as StartingSvc: {0} first, then {1} inside a parenthesised
     * clause.
     */
    public static final String TSNMServiceManager_StoppingSvc =
    "TSNMServiceManager_StoppingSvc";
    /**
     * This message takes one argument in {0}, and its text runs on into a second sentence.
     */
    public static final String TSNMServiceManager_SvcDidNotStop =
    "TSNMServiceManager_SvcDidNotStop";
    /**
     * The message takes one argument, placed in {0}.
     */
    public static final String TSNMServiceManager_ProbClassDef =
    "TSNMServiceManager_ProbClassDef";
    /**
     * Here {1} comes before {0} in the text. MessageFormat fills placeholders by index, not by
     * their position in the text, so for the arguments ("intfA", "svcB") the output shows svcB
     * before intfA.
     */
    public static final String TSNMServiceManager_SkippingIntf =
    "TSNMServiceManager_SkippingIntf";
    /**
     * This message takes two arguments: {0} for the service and {1} for the detail, which follows
     * a colon.
     */
    public static final String TSNMServiceManager_ExcErrStartingSvc =
    "TSNMServiceManager_ExcErrStartingSvc";
    /**
     * This message takes two arguments, {0} and {1}. Both sit inside the sentence rather than at
     * its end.
     */
    public static final String TSNMServiceManager_ExcErrGettingStatus =
    "TSNMServiceManager_ExcErrGettingStatus";
    /**
     * InterruptingMonitor and ShuttingDown have no placeholders, so an empty argument array is
     * enough when they are formatted.
     */
    public static final String TSNMServiceManager_InterruptingMonitor =
    "TSNMServiceManager_InterruptingMonitor";
    public static final String TSNMServiceManager_ShuttingDown =
    "TSNMServiceManager_ShuttingDown";
    /**
     * The message takes one argument, {0}, which is placed inside a parenthesised clause.
     */
    public static final String TSNMServiceManager_Monitoring =
    "TSNMServiceManager_Monitoring";
    /**
     * This message takes two arguments: {0} names the service and {1} is the status text.
     */
    public static final String TSNMServiceManager_StatusMsg =
    "TSNMServiceManager_StatusMsg";
    /**
     * MonitorExits, NoAutostartSvc, AllAutostartSvcStarted, ShuttingDownSvcs and ShutDownSvcs have
     * no placeholders.
     */
    public static final String TSNMServiceManager_MonitorExits =
    "TSNMServiceManager_MonitorExits";
    public static final String TSNMServiceManager_NoAutostartSvc =
    "TSNMServiceManager_NoAutostartSvc";
    public static final String TSNMServiceManager_AllAutostartSvcStarted =
    "TSNMServiceManager_AllAutostartSvcStarted";
    public static final String TSNMServiceManager_ShuttingDownSvcs =
    "TSNMServiceManager_ShuttingDownSvcs";
    public static final String TSNMServiceManager_ShutDownSvcs =
    "TSNMServiceManager_ShutDownSvcs";
    /**
     * DeletedFile and CouldNotDeleteFile each take one argument in {0}. Both use I-suffixed codes,
     * including the message for the failed deletion.
     */
    public static final String TSNMServiceManager_DeletedFile =
    "TSNMServiceManager_DeletedFile";
    public static final String TSNMServiceManager_CouldNotDeleteFile =
    "TSNMServiceManager_CouldNotDeleteFile";
    /**
     * This message has no placeholder.
     */
    public static final String TSNMServiceManager_StartingAutostartSvc =
    "TSNMServiceManager_StartingAutostartSvc";
    public static final String TSNMServiceManager_ErrStartingSvc =
    "TSNMServiceManager_ErrStartingSvc";
    /**
     * The successful read and the failed read each take one argument in {0}. They use consecutive
     * codes, BTACS0024I and BTACS0025E.
     */
    public static final String TSNMServiceManager_successfulReadingParms =
    "TSNMServiceManager_successfulReadingParms";
    public static final String TSNMServiceManager_errorReadingParms =
    "TSNMServiceManager_errorReadingParms";
    /**
     * LoginFailed, ConnectFailed and CommandFailed have no placeholders and use the codes
     * BTACS0026E to BTACS0028E.
     */
    public static final String TSNMServiceManagerCli_LoginFailed =
    "TSNMServiceManagerCli_LoginFailed";
    public static final String TSNMServiceManagerCli_ConnectFailed =
    "TSNMServiceManagerCli_ConnectFailed";
    public static final String TSNMServiceManagerCli_CommandFailed =
    "TSNMServiceManagerCli_CommandFailed";
    /**
     * The text already wraps {0} in angle brackets, so the argument should not bring its own
     * brackets.
     */
    public static final String TSNMServiceManager_AuthenticationFailed =
    "TSNMServiceManager_AuthenticationFailed";
    /**
     * This message also puts angle brackets around {0}. Both AuthenticationFailed and this key
     * take one argument.
     */
    public static final String TSNMServiceManager_ServerAuthenticationFailed =
    "TSNMServiceManager_ServerAuthenticationFailed";
    /**
     * NotRegisteredWithAM has no placeholder. The keys for registration and renewal that follow
     * use the codes BTACS0031 to BTACS0039.
     */
    public static final String TSNMServiceManager_NotRegisteredWithAM =
    "TSNMServiceManager_NotRegisteredWithAM";
    /**
     * RegisteringWithAM, RenewCertWithAM, AMCredentialsCurrent and FailedToRegisterWithAM each
     * join {0} and {1} with a colon, so each needs two arguments in that order.
     */
    public static final String TSNMServiceManager_RegisteringWithAM =
    "TSNMServiceManager_RegisteringWithAM";
    public static final String TSNMServiceManager_RenewCertWithAM =
    "TSNMServiceManager_RenewCertWithAM";
    public static final String TSNMServiceManager_AMCredentialsCurrent =
    "TSNMServiceManager_AMCredentialsCurrent";
    public static final String TSNMServiceManager_FailedToRegisterWithAM =
    "TSNMServiceManager_FailedToRegisterWithAM";
    /**
     * This message takes a single argument in {0} and carries a W-suffixed code, as AMRenewFailed
     * does.
     */
    public static final String TSNMServiceManager_RetryRegistrationWithAM =
    "TSNMServiceManager_RetryRegistrationWithAM";
    /**
     * AMRegistrationSuccess and AMRenewSuccess have no placeholders.
     */
    public static final String TSNMServiceManager_AMRegistrationSuccess =
    "TSNMServiceManager_AMRegistrationSuccess";
    public static final String TSNMServiceManager_AMRenewSuccess =
    "TSNMServiceManager_AMRenewSuccess";
    /**
     * This message has no placeholder. Its code, BTACS0039W, is the second and last W-suffixed
     * code in the table.
     */
    public static final String TSNMServiceManager_AMRenewFailed =
    "TSNMServiceManager_AMRenewFailed";

    /**
     * The last five keys use the codes BTACS0040E to BTACS0044E. CLIInvalidArgCnt and
     * WrongTrustStorePass have no placeholders.
     */
    public static final String TSNMServiceManager_CLIInvalidArgCnt =
    "TSNMServiceManager_CLIInvalidArgCnt";
    /**
     * NoCLISupport and InvalidCLICmd each take one argument in {0}.
     */
    public static final String TSNMServiceManager_NoCLISupport =
    "TSNMServiceManager_NoCLISupport";
    public static final String TSNMServiceManager_InvalidCLICmd =
    "TSNMServiceManager_InvalidCLICmd";
    /**
     * This message takes one argument, {0}, for the host.
     */
    public static final String TSNMServiceManager_FailedToAuthenticate =
    "TSNMServiceManager_FailedToAuthenticate";
    public static final String TSNMServiceManager_WrongTrustStorePass =
    "TSNMServiceManager_WrongTrustStorePass";

    /**
     * The superclass declares this method protected, and here it is widened to public.
     * ListResourceBundle calls it the first time a key is looked up and builds its own map from
     * the pairs, so later lookups do not scan the array again.
     */
    public Object[][] getContents()
    {
        // The same static array is returned on every call. contents_ is set up when the class is
        // initialised, so it does not matter that it is declared below this method.
        return contents_;
    }

    private static final Object[][] contents_ =
    {
        // do NOT alter the format of the phrases below:
        //   {property name, phrase content},

        { TSNMServiceManagerCli_ready,
          "BTACS0001I IBM TotalStorage Productivity Center \u306e "
          + "Fabric \u30b3\u30de\u30f3\u30c9\u884c"
          + "\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9"
          + "\u304c\u6b63\u5e38\u306b\u521d\u671f\u5316\u3055\u308c\u307e\u3057\u305f\u3002" },
        { TSNMServiceManagerCli_no_host_arg,
            "BTACS0002E -url \u306b\u306f host:port "
            + "\u5f15\u304d\u6570\u304c\u5fc5\u8981\u3067\u3059\u3002" },
        { TSNMServiceManagerCli_IncorrectParms,
            "BTACS0003E \u5fc5\u9808\u30d1\u30e9\u30e1"
            + "\u30fc\u30bf\u30fc\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },

        { TSNMServiceManagerCli_Binding,
            "BTACS0002I \u30b3\u30de\u30f3\u30c9\u884c"
            + "\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc"
            + "\u30b9\u3092\u30b5\u30fc\u30d3\u30b9"
            + "\u306b\u30d0\u30a4\u30f3\u30c9\u3057\u3066"
            + "\u3044\u307e\u3059\u3002" },
        { TSNMServiceManagerCli_BindSucc,
            "BTACS0003I \u30d0\u30a4\u30f3\u30c9"
            + "\u304c\u6210\u529f\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManagerCli_InvokeErr,
            "BTACS0004E \u30b5\u30fc\u30d3\u30b9 "
            + "{0} \u306e\u8d77\u52d5\u4e2d\u306b\u4f8b\u5916\u304c\u767a"
            + "\u751f\u3057\u307e\u3057\u305f\u3002" },
        {TSNMServiceManagerCli_CaughtException,
            "BTACS0015E \u4f8b\u5916 {0} "
            + "\u3092\u30ad\u30e3\u30c3\u30c1\u3057\u307e\u3057"
            + "\u305f\u3002" },

        { TSNMServiceManager_Deserialize_Exc1,
            "BTACS0005E \u4f8b\u5916 {0} "
            + "\u3092\u30c7\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba"
            + "\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { TSNMServiceManager_Deserialize_Exc2,
            "BTACS0006E \u969c\u5bb3\u306e\u8a73\u7d30\u003a {0}\u3002" },

        { TSNMServiceManager_CaughtUndeclaredExc,
            "BTACS0014E \u5ba3\u8a00\u3055\u308c"
            + "\u3066\u3044\u306a\u3044\u4f8b\u5916 "
            + "{0} \u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002" },

        { TSNMServiceManager_UnrecognizedCmd,"BTACS0007E "
            + "\u30b5\u30fc\u30d3\u30b9 {0} "
            + "\u306b\u5bfe\u3059\u308b\u30b3\u30de\u30f3\u30c9"
            + "\u3092\u8a8d\u8b58\u3067\u304d\u307e\u305b\u3093"
            + "\u3002" },

        { TSNMServiceManager_DeployedSvc,
            "BTACS0005I \u30c7\u30d7\u30ed\u30a4"
            + "\u3055\u308c\u305f\u30b5\u30fc\u30d3"
            + "\u30b9 {0}: "
            + "\u30af\u30e9\u30b9={1}\u3001"
            + "\u30b9\u30b3\u30fc\u30d7={2}\u3001"
            + "\u81ea\u52d5\u59cb\u52d5={3}\u3001"
            + "\u9759\u7684={4}\u3001"
            + "\u9806\u5e8f={5}." },
        {TSNMServiceManager_UndeployingSvc,
            "BTACS0006I \u30a2\u30f3\u30c7\u30d7\u30ed"
            + "\u30a4\u4e2d\u306e\u30b5\u30fc\u30d3\u30b9"
            + ": {0}" },
        {TSNMServiceManager_UndeployedSvc,
            "BTACS0007I \u30a2\u30f3\u30c7\u30d7\u30ed"
            + "\u30a4\u3055\u308c\u305f\u30b5\u30fc\u30d3"
            + "\u30b9: {0}" },
        {TSNMServiceManager_ErrUndeploying,
            "BTACS0008E \u30b5\u30fc\u30d3\u30b9 {0} "
            + "\u306e\u30a2\u30f3\u30c7\u30d7\u30ed\u30a4"
            + "\u4e2d\u306b\u30a8\u30e9\u30fc "
            + ": {1}" },
        {TSNMServiceManager_ErrStarting,
            "BTACS0009E {0} "
            + "\u30b5\u30fc\u30d3\u30b9\u306e\u958b\u59cb"
            + "\u4e2d\u306b\u30a8\u30e9\u30fc\u3002" },
        { TSNMServiceManager_StartedSvc,
            "BTACS0004I \u30b5\u30fc\u30d3\u30b9"
            + " {0} \u304c\u958b\u59cb\u3055\u308c"
            + "\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_SvcNotDeployed,
            "BTACS0011E \u30b5\u30fc\u30d3\u30b9 "
            + "{0} "
            + "\u306f\u30c7\u30d7\u30ed\u30a4\u3055"
            + "\u308c\u3066\u3044\u307e\u305b\u3093"
            + "\u3002" },
        { TSNMServiceManager_StartingSvc,
            "BTACS0008I \u30b5\u30fc\u30d3\u30b9 "
            + "{0} \u306e\u958b\u59cb\u4e2d "
            + "(\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8 "
            + "{1} \u79d2)" },
        { TSNMServiceManager_SvcDidNotStart,
            "BTACS0013E \u30b5\u30fc\u30d3\u30b9 "
            + "{0} \u304c\u958b\u59cb\u3057\u307e\u305b"
            + "\u3093\u3067\u3057\u305f\u3002\u958b\u59cb"
            + "\u30b9\u30ec\u30c3\u30c9\u3092\u4e2d\u65ad"
            + "\u3057\u307e\u3059\u3002" },
        { TSNMServiceManager_StoppedSvc,
            "BTACS0009I \u30b5\u30fc\u30d3\u30b9 {0} \u304c\u505c\u6b62\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_ErrStoppingSvc,
            "BTACS0010E \u30b5\u30fc\u30d3\u30b9 {0} \u306e\u505c\u6b62\u4e2d\u306b\u30a8\u30e9\u30fc\u3092\u691c\u51fa\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_ExcErrStoppingSvc,
            "BTACS0012E \u30b5\u30fc\u30d3\u30b9 {0} \u306e\u505c\u6b62\u4e2d\u306b\u4f8b\u5916 {1} "
                    + "\u3092\u53d7\u4fe1\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_SvcNotAvailable,
            "BTACS0016E \u30b5\u30fc\u30d3\u30b9 {0} \u306f\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002" },
        { TSNMServiceManager_StoppingSvc,
            "BTACS0010I \u30b5\u30fc\u30d3\u30b9 "
            + "{0} \u306e\u505c\u6b62\u4e2d"
            + " (\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8 {1} \u79d2)\u3002" },
        { TSNMServiceManager_SvcDidNotStop,
            "BTACS0017E \u30b5\u30fc\u30d3\u30b9"
            + " {0} \u304c\u505c\u6b62\u3057\u307e"
            + "\u305b\u3093\u3067\u3057\u305f\u3002"
            + "\u958b\u59cb\u30b9\u30ec\u30c3\u30c9"
            + "\u3092\u4e2d\u65ad\u3057\u307e\u3059"
            + "\u3002" },
        { TSNMServiceManager_ProbClassDef,
            "BTACS0018E \u30af\u30e9\u30b9\u5b9a"
            + "\u7fa9 {0} \u306e\u5165\u624b"
            + "\u4e2d\u306b\u554f\u984c\u3092\u691c"
            + "\u51fa\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_SkippingIntf,
            "BTACS0019E \u30b5\u30fc\u30d3\u30b9 "
            + "{1} \u4e2d\u306e\u30a4\u30f3\u30bf\u30fc"
            + "\u30d5\u30a7\u30fc\u30b9 {0} \u306f\u7121"
            + "\u8996\u3055\u308c\u3066\u3044\u307e\u3059"
            + "\u3002" },
        { TSNMServiceManager_ExcErrStartingSvc,
            "BTACS0020E \u30b5\u30fc\u30d3\u30b9 {0} \u306e\u958b\u59cb\u4e2d\u306b\u30a8\u30e9\u30fc"
            + ": {1}\u3002" },
        { TSNMServiceManager_ExcErrGettingStatus,
            "BTACS0021E \u30b5\u30fc\u30d3\u30b9 {0} \u304b\u3089\u306e\u72b6\u6cc1\u306e\u5165\u624b"
            + "\u4e2d\u306e\u4f8b\u5916 {1} \u304c\u3042\u308a\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_InterruptingMonitor,
            "BTACS0011I \u30e2\u30cb\u30bf\u30fc"
            + "\u30fb\u30b9\u30ec\u30c3\u30c9\u306b"
            + "\u5272\u308a\u8fbc\u307f\u3001\u305d"
            + "\u306e\u30b9\u30ec\u30c3\u30c9\u304c"
            + "\u7d42\u4e86\u3059\u308b\u306e\u3092"
            + "\u5f85\u6a5f\u4e2d\u3002" },
        { TSNMServiceManager_ShuttingDown,
            "BTACS0012I Service Manager "
            + "\u3092\u30b7\u30e3\u30c3\u30c8\u30c0"
            + "\u30a6\u30f3\u4e2d\u3002" },
        { TSNMServiceManager_Monitoring,
            "BTACS0013I \u30b5\u30fc\u30d3\u30b9\u306e"
            + "\u30e2\u30cb\u30bf\u30fc\u4e2d (\u30e2"
            + "\u30cb\u30bf\u30fc\u9593\u9694\u306f "
            + "{0} \u79d2\u3067\u3059)\u3002" },
        { TSNMServiceManager_StatusMsg,
            "BTACS0014I \u30b5\u30fc\u30d3\u30b9 {0} "
            + "\u306b {1} \u304c\u3042\u308a\u307e\u3059"
            + "\u3002" },
        { TSNMServiceManager_MonitorExits,
            "BTACS0015I Service Manager \u306e\u30e2\u30cb\u30bf\u30fc\u30fb\u30d7\u30ed\u30bb\u30b9\u3092"
                + "\u7d42\u4e86\u4e2d\u3067\u3059\u3002" },
        { TSNMServiceManager_NoAutostartSvc,
            "BTACS0016I \u81ea\u52d5\u958b\u59cb\u3059"
                + "\u308b\u30b5\u30fc\u30d3\u30b9\u306f"
                + "\u3042\u308a\u307e\u305b\u3093\u3002" },
        { TSNMServiceManager_AllAutostartSvcStarted,
            "BTACS0017I \u3059\u3079\u3066\u306e\u81ea"
                + "\u52d5\u59cb\u52d5\u30b5\u30fc\u30d3\u30b9\u304c\u958b\u59cb\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_ShuttingDownSvcs,
            "BTACS0018I \u3059\u3079\u3066\u306e\u30b5\u30fc\u30d3\u30b9\u3092\u30b7\u30e3\u30c3\u30c8\u30c0\u30a6\u30f3"
                    + "\u3057\u3066\u3044\u307e\u3059\u3002" },
        { TSNMServiceManager_ShutDownSvcs,
            "BTACS0019I \u3059\u3079\u3066\u306e\u30b5\u30fc\u30d3\u30b9\u3092\u30b7\u30e3\u30c3\u30c8\u30c0\u30a6\u30f3"
                    + "\u6e08\u307f\u3067\u3059" },
        { TSNMServiceManager_DeletedFile,
            "BTACS0020I \u30d5\u30a1\u30a4\u30eb {0} \u3092\u524a\u9664\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_CouldNotDeleteFile,
            "BTACS0021I \u30d5\u30a1\u30a4\u30eb {0} \u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093\u3002" },
        { TSNMServiceManager_StartingAutostartSvc,
            "BTACS0022I \u81ea\u52d5\u59cb\u52d5\u30b5\u30fc\u30d3\u30b9\u306e\u958b\u59cb\u4e2d\u3067\u3059\u3002" },
        { TSNMServiceManager_ErrStartingSvc,
            "BTACS0023I {0} \u30b5\u30fc\u30d3\u30b9\u306e\u958b\u59cb\u4e2d\u306b"
                    + "\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_successfulReadingParms,
            "BTACS0024I \u30d5\u30a1\u30a4\u30eb {0} \u304b\u3089\u30d7\u30ed\u30d1\u30c6\u30a3"
                    + "\u30fc\u3092\u6b63\u5e38\u306b\u8aad\u307f\u53d6\u308a\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_errorReadingParms,
            "BTACS0025E \u30d5\u30a1\u30a4\u30eb {0} \u304b\u3089\u30d7\u30ed\u30d1\u30c6\u30a3"
                    + "\u30fc\u3092\u8aad\u307f\u53d6\u308b\u6642\u306b\u30a8\u30e9\u30fc\u304c"
                    + "\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManagerCli_LoginFailed,
            "BTACS0026E \u30ed\u30b0\u30a4\u30f3\u306b\u5931"
                + "\u6557\u3057\u307e\u3057\u305f\u3002\u30e6"
                + "\u30fc\u30b6\u30fc\u540d\u304c\u4e0d"
                + "\u660e\u3067\u3042\u308b\u304b\u3001"
                + "\u30d1\u30b9\u30ef\u30fc\u30c9\u304c"
                + "\u9593\u9055\u3063\u3066\u3044\u307e"
                + "\u3059\u3002" },
        { TSNMServiceManagerCli_ConnectFailed,
            "BTACS0027E \u30b3\u30de\u30f3\u30c9"
                + "\u304c\u5931\u6557\u3057\u307e\u3057\u305f\u3002"
                + "\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093"
                + "\u3067\u3057\u305f\u3002" },
        { TSNMServiceManagerCli_CommandFailed,
            "BTACS0028E \u30b3\u30de\u30f3\u30c9\u306f"
                + "\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_AuthenticationFailed,
            "BTACS0029E <{0}> "
                + "\u3078\u306e\u63a5\u7d9a\u306b\u5931\u6557"
                + "\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_ServerAuthenticationFailed,
            "BTACS0030E \u30db\u30b9\u30c8 <{0}> \u306e" +
            		"\u8a8d\u8a3c\u306b\u5931\u6557\u3057\u307e\u3057" +
            		"\u305f\u3002" },
        { TSNMServiceManager_NotRegisteredWithAM,
            "BTACS0031I Fabric Manager \u30b5\u30fc\u30d0" +
                "\u30fc\u306f\u30a8\u30fc\u30b8\u30a7\u30f3\u30c8" +
                "\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc" +
                "\u306b\u767b\u9332\u3055\u308c\u3066\u3044\u307e" +
                "\u305b\u3093\u3002" },
        { TSNMServiceManager_RegisteringWithAM,
            "BTACS0032I {0}:{1} \u306e\u30a8\u30fc\u30b8\u30a7\u30f3" +
                "\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc" +
                "\u306b\u767b\u9332\u4e2d\u3002" },
        { TSNMServiceManager_RenewCertWithAM,
            "BTACS0033I Fabric Manager \u306f\u4fe1\u4efb\u72b6" +
                "\u3092\u30a8\u30fc\u30b8\u30a7\u30f3\u30c8\u30fb" +
                "\u30de\u30cd\u30fc\u30b8\u30e3\u30fc ({0}:{1}) " +
                "\u3067\u66f4\u65b0\u4e2d\u3067\u3059\u3002" },
        { TSNMServiceManager_AMCredentialsCurrent,
            "BTACS0034I Fabric Manager \u4fe1\u4efb\u72b6\u306f" +
                "\u73fe\u884c\u306e\u3082\u306e\u3067\u3059\u3002\u30a8" +
                "\u30fc\u30b8\u30a7\u30f3\u30c8" + "\u30fb\u30de\u30cd" +
                "\u30fc\u30b8\u30e3\u30fc ({0}:{1}\u3002" },
        { TSNMServiceManager_FailedToRegisterWithAM,
            "BTACS0035E Fabric Manager \u306f\u30a8\u30fc" +
                "\u30b8\u30a7\u30f3\u30c8\u30fb\u30de\u30cd" +
                "\u30fc\u30b8\u30e3\u30fc ({0}:{1}) \u3078\u306e" +
                "\u767b\u9332\u306b\u5931\u6557\u3057\u307e\u3057" +
                "\u305f\u3002" },
        { TSNMServiceManager_RetryRegistrationWithAM,
            "BTACS0036W Fabric Manager \u306f\u30a8\u30fc\u30b8\u30a7" +
                  "\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc" +
                  "\u3078\u306e\u767b\u9332\u306b\u5931\u6557" +
                  "\u3057\u307e\u3057\u305f\u3002Fabric Manager \u306f {0}" +
                  " \u79d2\u4ee5\u5185\u306b\u518d\u8a66\u884c\u3057\u307e" +
                  "\u3059\u3002" },
        { TSNMServiceManager_AMRegistrationSuccess,
            "BTACS0037I Fabric Manager \u306f\u30a8\u30fc\u30b8\u30a7" +
                  "\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc" +
                  "\u306b\u6b63\u5e38\u306b\u767b\u9332\u3055\u308c" +
                  "\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_AMRenewSuccess,
            "BTACS0038I Fabric Manager \u306f\u30a8\u30fc" +
                  "\u30b8\u30a7\u30f3\u30c8\u30fb\u30de\u30cd\u30fc" +
                  "\u30b8\u30e3\u30fc\u3067\u4fe1\u4efb\u72b6\u3092" +
                  "\u6b63\u5e38\u306b\u66f4\u65b0\u3057\u307e\u3057" +
                  "\u305f\u3002" },
        { TSNMServiceManager_AMRenewFailed,
            "BTACS0039W Fabric Manager \u306f\u30a8\u30fc\u30b8\u30a7\u30f3" +
                  "\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u3067\u306e" +
                  "\u4fe1\u4efb\u72b6\u306e\u66f4\u65b0\u306b\u5931\u6557" +
                  "\u3057\u307e\u3057\u305f\u3002" },
        { TSNMServiceManager_CLIInvalidArgCnt,
                "BTACS0040E \u3053\u306e\u30b3\u30de\u30f3\u30c9"
              + "\u306b\u306f\u3001\u8ffd\u52a0\u306e\u5f15\u304d\u6570"
              + "\u304c\u5fc5\u8981\u3067\u3059\u3002" },
        { TSNMServiceManager_NoCLISupport,
                 "BTACS0041E \u30b5\u30fc\u30d3\u30b9 {0} "
               + "\u306b\u5bfe\u3057\u3066\u30b3\u30de\u30f3"
               + "\u30c9\u884c\u306f\u4f7f\u7528\u3067\u304d"
               + "\u307e\u305b\u3093\u3002" },
         { TSNMServiceManager_InvalidCLICmd,
                 "BTACS0042E \u7121\u52b9\u306a\u30b3\u30de\u30f3"
               + "\u30c9: {0}" },
         { TSNMServiceManager_FailedToAuthenticate,
             "BTACS0043E \u30db\u30b9\u30c8 {0} \u306e\u8a8d\u8a3c"
           + "\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002"
           + "\u7121\u52b9\u306a\u30db\u30b9\u30c8\u8a8d\u8a3c"
           + "\u30d1\u30b9\u30ef\u30fc\u30c9\u3067\u3059\u3002" },
         { TSNMServiceManager_WrongTrustStorePass,
             "BTACS0044E Fabric Manager \u306f\u30a8\u30fc"
           + "\u30b8\u30a7\u30f3\u30c8\u30fb\u30de\u30cd\u30fc"
           + "\u30b8\u30e3\u30fc\u3078\u306e\u767b\u9332\u306b"
           + "\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u30a8"
           + "\u30fc\u30b8\u30a7\u30f3\u30c8\u767b\u9332\u30d1"
           + "\u30b9\u30ef\u30fc\u30c9\u304c\u9593\u9055"
           + "\u3063\u3066\u3044\u307e\u3059\u3002" }

    };
}
