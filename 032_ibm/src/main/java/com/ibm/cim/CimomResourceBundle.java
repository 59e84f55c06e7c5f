/*
 * Supplies the CIMOM's log and error message texts as a ListResourceBundle: a caller looks up a
 * string key and gets back a text that starts with a message ID made of CMMOM, four digits and a
 * severity letter. The bundle holds one static key/value table and a getContents override that
 * hands that table to ListResourceBundle, which builds its key lookup from it. Numeric keys carry
 * CIM and client error codes, while upper-case word keys name server, security, transport and
 * indication events. Texts with {0}, {1} or {2} markers are patterns whose arguments the caller
 * fills in, for example BANNER_VERSION with the version string.
 */
package com.ibm.cim;

import java.util.ListResourceBundle;

/*
 * ResourceBundle class for CIMOM resources.
 * 
 * E Error messages
 * W Warning messages
 * I Informative messages
 * 
 */

public class CimomResourceBundle extends ListResourceBundle {
	/**
	 * Each row pairs a String key with its message text, and neither may be null, since
	 * ListResourceBundle throws NullPointerException on a null key or value when it loads the
	 * table. A numeric code is looked up by its decimal text, so error 6 is found under "6" and
	 * gives CMMOM0006E CIM_ERR_NOT_FOUND. The numbers have gaps, such as 18, 19 and 42 to 49, and
	 * getString on an absent key throws MissingResourceException unless a parent bundle supplies
	 * it. Placeholder texts are stored unformatted, so a caller must pass arguments in marker
	 * order, as with BANNER_DATE taking the date for {0} and the time for {1}.
	 */
	static final Object[][] contents = {
		{"1",       "CMMOM0001E CIM_ERR_FAILED"},      
		{"2",       "CMMOM0002E CIM_ERR_ACCESS_DENIED"},      
		{"3",       "CMMOM0003E CIM_ERR_INVALID_NAMESPACE"},
		{"4",       "CMMOM0004E CIM_ERR_INVALID_PARAMETER"},
		{"5",       "CMMOM0005E CIM_ERR_INVALID_CLASS"},
		{"6",       "CMMOM0006E CIM_ERR_NOT_FOUND"},
		{"7",       "CMMOM0007E CIM_ERR_NOT_SUPPORTED"},
		{"8",       "CMMOM0008E CIM_ERR_CLASS_HAS_CHILDREN"},
		{"9",       "CMMOM0009E CIM_ERR_CLASS_HAS_INSTANCES"},
		{"10",      "CMMOM0010E CIM_ERR_INVALID_SUPERCLASS"},
		{"11",      "CMMOM0011E CIM_ERR_ALREADY_EXISTS"},
		{"12",      "CMMOM0012E CIM_ERR_NO_SUCH_PROPERTY"},
		{"13",      "CMMOM0013E CIM_ERR_TYPE_MISMATCH"},
		{"14",      "CMMOM0014E CIM_ERR_QUERY_LANGUAGE"},
		{"15",      "CMMOM0015E CIM_ERR_INVALID_QUERY"},
		{"16",      "CMMOM0016E CIM_ERR_METHOD_NOT_AVAILABLE"},
		{"17",      "CMMOM0017E CIM_ERR_METHOD_NOT_FOUND"},
		{"20",      "CMMOM0020E CIM_ERR_LOW_ON_MEMORY"},
		{"21",      "CMMOM0021E XMLERROR"},
		{"22",      "CMMOM0022E Listener already defined"},
		{"23",      "CMMOM0023E Indications not collected"},
		{"24",      "CMMOM0024E Method name is null"},
		{"25",      "CMMOM0025E CIM_ERR_INVALID_QUALIFIER_DATATYPE"},
		{"26",      "CMMOM0026E CIM_ERR_NAMESPACE_NOT_IN_MANAGER"},
		{"27",      "CMMOM0027E CIM_ERR_INSTANTIATE_FAILED"},
		{"28",      "CMMOM0028E CIM_ERR_FAILED_TO_LOCATE_INDICATION_HANDLER "},
		{"29",      "CMMOM0029E CIM_ERR_IO_EXCEPTION"},
		{"30",      "CMMOM0030E CIM_ERR_COULD_NOT_DELETE_FILE"},
		{"31",      "CMMOM0031E INVALID_QUALIFIER_NAME"},
		{"32",      "CMMOM0032E NO_QUALIFIER_VALUE"},
		{"33",      "CMMOM0033E NO_SUCH_QUALIFIER1"},
		{"34",      "CMMOM0034E NO_SUCH_QUALIFIER2"},
		{"35",      "CMMOM0035E QUALIFIER_UNOVERRIDABLE"},
		{"36",      "CMMOM0036E SCOPE_ERROR"},
		{"37",      "CMMOM0037E TYPE_ERROR"},
		{"38",      "CMMOM0038E CIM_ERR_MISSING_KEY"},
		{"39",      "CMMOM0039E CIM_ERR_KEY_CANNOT_MODIFY"},
		{"40",      "CMMOM0040E CIM_ERR_NO_KEYS"},
		{"41",      "CMMOM0041E CIM_ERR_KEYS_NOT_UNIQUE"},

		{"50",      "CMMOM0050E UserRoleAuth: Invalid Resource Bundle"},
		{"51",      "CMMOM0051E UserRoleAuth: The properties file from GlobalParms does not exist"},
		{"52",      "CMMOM0052E UserRoleAuth: Error during reading properties file from GlobalParms"},
		{"53",      "CMMOM0053E UserRoleAuth: Invalid Directory URL, check properties file"},
		{"54",      "CMMOM0054E UserRoleAuth: Invalid Role Base Distinguished Name"},
		{"55",      "CMMOM0055E UserRoleAuth: Invalid User Base Distinguished Name"},
		{"56",      "CMMOM0056E UserRoleAuth: Invalid search filter when searching for role"},
		{"57",      "CMMOM0057E UserRoleAuth: Invalid search filter when searching for user"},
		{"58",      "CMMOM0058E UserRoleAuth: Invalid LDAP filter properties file"},
		{"59",      "CMMOM0059E UserRoleAuth: Base64FormatException for bind credential, set credential again"},
		{"60",      "CMMOM0060I UserRoleAuth: Initialized successfully"},
		{"61",      "CMMOM0061I UserRoleAuth: Secured LDAP connection successful"},
		{"62",      "CMMOM0062I UserRoleAuth: Authorization for user failed"},
		{"63",      "CMMOM0063I UserRoleAuth: Authentication failed"},

		{"100",	"CMMOM0100E Set class operation is not supported"},
		{"101",	"CMMOM0101E Set class operation is not supported"},
		{"102",	"CMMOM0102E Qualifier not found"},
		{"103",	"CMMOM0103E QualifierType not found"},
		{"104",	"CMMOM0104E Connection failure"},
		{"105",	"CMMOM0105E Fail to write to server"},
		{"106",	"CMMOM0106E Server not specified"},
		{"107",	"CMMOM0107E Indication Processing Error"},
		{"108",	"CMMOM0108E Fail to write to CIMOM"},
		{"109",	"CMMOM0109E Subscription already exists"},
		{"110",	"CMMOM0110E Invalid subscription destination"},
		{"111",	"CMMOM0111E Invalid filter path"},
		{"112",	"CMMOM0112E Invalid handler path"},
		{"113",	"CMMOM0113E Filter instance not found"},
		{"114",	"CMMOM0114E Handler instance not found"},
		{"115",	"CMMOM0115E Unsupported filter referenced in subscription"},
		{"116",	"CMMOM0116E Unable to connect to CIMOM, bad/missing truststore or incorrect truststore password"},
		{"117",	"CMMOM0117E Unable to connect to CIMOM, already connected"},
		{"118",	"CMMOM0118E Unable to connect to CIMOM, unknown server"},
		{"119",	"CMMOM0119E Unable to connect to CIMOM, can't find correct certificate in truststore"},

		{"HEADER",      "CMMOM0200I SSG/SSD CIM Object Manager"},
		{"NOSTART",     "CMMOM0201E Failed to start server"},
		{"NAMESPACE_INIT",     "CMMOM0202I CIMServer: Namespace {0} initialized"},
		{"BANNER_START",     "CMMOM0203I **** CIMOM Server Started ****"},
		{"BANNER_VERSION",     "CMMOM0204I CIMOM Version: {0}"},
		{"BANNER_DATE",     "CMMOM0205I CIMOM Build Date: {0}  Build Time: {1}"},
		{"BANNER_OS_INFO",     "CMMOM0206I OS Name: {0}  Version: {1}"},
		{"PORT_IN_USE",     "CMMOM0207S Cannot bind to the Server Port {0}: already in use"},

		{"NOPASSWD",    "CMMOM0300E The cimom.passwd file does not exist"},
		{"AUTHENTICATED","CMMOM0301I User {0} on client {1} authenticated"},
		{"NOTAUTHENTICATED","CMMOM0302I User {0} on client {1} could not be authenticated"},
		{"NOTAUTHORIZEDMETHOD","CMMOM0303I User {0} attempted to execute unauthorized method {1} of CIM object {2}"},
		{"NOTAUTHORIZEDPROP","CMMOM0304I User {0} attempted to access unauthorized property {1} of CIM object {2}"},
		{"IO_ERR"      ,"CMMOM0305S IOException {0}"},
		{"ENCRYPT_ERR"      ,"CMMOM0306S EncryptionException {0}"},
		{"GEN_ERR"      ,"CMMOM0307S Exception {0}"},
		{"INV_ROLEDEF"      ,"CMMOM0308E Invalid role {0} defined in LDAP server"},
		{"INV_ROLEREQ"      ,"CMMOM0309S Invalid role {0} defined in MOF"},
		{"AUTH_ERROR"      ,"CMMOM0310S Unexpected error {0} while checking user authentication"},
		{"NO_TRUSTSTORE",      "CMMOM0311S Unable to load the truststore file"},
		
		{"LOADAUTHMODULE",      "CMMOM0400I Authorization module = {0}"},
		{"NOLOADAUTHMODULE",    "CMMOM0401E Failed to load AuthModule {0}.  Using default"},
		{"UNIXPLATFORM",    "CMMOM0402I Platform is Unix"},
		{"WINDOWSPLATFORM",    "CMMOM0403I Platform is Windows"},
		{"HTTPS_STARTUP",	"CMMOM0404I Security server starting on port {0}"},
		{"HTTP_STARTUP",    "CMMOM0405I Standard server starting on port {0}"},
		{"TERMINATING",    "CMMOM0406S CIMOM Terminating"},
		{"STOPPED",    "CMMOM0407I Server stopped"},
		{"NOSYNC",    "CMMOM0408S Could not create cimomsync.dat"},
		{"WAITING",    "CMMOM0409I Server waiting for connections..."},
		{"USINGAUTH",    "CMMOM0410I Authorization is active"},
		{"NOTUSINGAUTH",    "CMMOM0411I Authorization is not active"},

		{"SLPREG",    "CMMOM0500I Registered service {0} with SLP SA"},
		{"NOSLPREG",    "CMMOM0501E Failed to register {0} with SLP SA"},
		{"NOLOADSLP",    "CMMOM0502E Failed to load SLP service"},

		{"NOSVCPROVIDER",    "CMMOM0600E Failed to load service provider {0}"},

		{"TRANSUNKNOWN", "CMMOM0700E Illegal or unknown error"},
		{"TRANSEXCEPTION","CMMOM0701E Untrapped exception, client {0} terminated"},
		{"ERROPTIONS","CMMOM0702E Error while returning options"},
		{"ERRXML","CMMOM0703E Error while executing CIM/XML message"},
		{"ERRIOSTREAMS","CMMOM0704E {0} - Failed to create input and ouptut streams"},
		{"REQCOMPLETE","CMMOM0705I Processing request successfully completed for client {0}"},
		{"TRANSCLOSE","CMMOM0706I Connection closed by client {0}"},
		{"CLIENTLOST","CMMOM0707E Lost connection to client {0}"},

		{"INTRINSIC_ERR", "CMMOM0800E Exception during intrinsic function: {0}"},
		{"EXTRINSIC_ERR", "CMMOM0801E Exception during extrinsic function: {0}"},

		{"IND_NOSTART", "CMMOM0900E IndicationProcessor failed to start"},
		{"IND_START", "CMMOM0901I IndicationProcessor started"},
		{"IND_SUB_CREATE", "CMMOM0902I Indication subscription created for {0}"},
		{"IND_SUB_REMOVE", "CMMOM0903I Indication subscription removed for {0}"},
		{"IND_NUM_SUB_CANCELLED", "CMMOM0904I {0} indication subscriptions cancelled"},
		{"IND_NUM_SUB_RESTARTED", "CMMOM0905I {0} indication subscriptions re-started"},
		{"IND_NO_SUBS", "CMMOM0906I No pre-existing indication subscriptions"},
		{"IND_NOT_REACHABLE", "CMMOM0907E Indication destination {0} not reachable"},
		{"IND_CONN_LOST", "CMMOM0908E Indication connection lost with {0}"},
		{"IND_CONN_REESTABLISH", "CMMOM0909I Indication connection reestablished with {0}"},

	};

	protected Object[][] getContents() {
		// The static array itself is returned, not a copy, so a row changed before the first
		// lookup would show in the bundle, while one changed after it would not reach the map that
		// was already built.
		return (contents);
	}
}
