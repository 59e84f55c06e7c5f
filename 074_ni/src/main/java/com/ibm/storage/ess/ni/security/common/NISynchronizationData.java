package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class is used to hold data that is sent for synchronization of the
 * user repositories.
 * <p>
 * Instances of this class have no public setters.  However, it is possible to access an
 * instance's data via getters and some of that data (e.g. vectors, objects) is mutable and can be changed
 * via the mutation methods of the returned value.
 * <p>
 * For an <b>immutable APIs subset</b>: please use only the following getters:
 * <pre>
 * OK : getTypeOfTransaction::int, getResult::NISecurityResult, getTransactionID::int,
 *            isResyncOperation::boolean
 * </pre>
 */
public class NISynchronizationData implements Serializable {
	/**
	 * Changing this value makes streams written by the other side unreadable, so it must match on
	 * every peer that exchanges these objects.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The transaction type codes are stored as plain ints in the serialized form, so renumbering
	 * one changes how an already written stream is read.
	 */
	public static final int INVALID_TRANSACTION     = -1;
	public static final int SINGLE_UPDATE_BOTH      = 1;
	public static final int SINGLE_UPDATE_LOCAL     = 2;
	public static final int RESYNC_REPOSITORY_STEP_2= 4;
	public static final int SINGLE_UPDATE_RESPONSE  = 5;
	public static final int RESYNC_RESPONSE         = 6;
	public static final int RESYNC_REPOSITORY_STEP_1= 7;
	public static final int OVERWRITE_ACC_ON_PEER	= 8;
	public static final int ALIVE_MESSAGE			= 9;
	public static final int CLEAR_LOCAL_ACCOUNTS_AND_SETTINGS = 10;
	public static final int HASH_PASSWORDS		    = 11;
	public static final int HASH_PASSWORDS_LOCAL	= 12;
	public static final int HASH_PASSWORDS_RESPONSE	= 13;
	public static final int SINGLE_OVERWRITE_RESPONSE = 14;

	/** The type of sync operation requested */
	private int typeOfTransaction;

	/**
	 * Only constructors set this flag; there is no setter.
	 */
	private boolean securityService = false;

	/**
	 * The constructors for non single update operations pass -1 here, which reads back as
	 * INVALID_ACTION.
	 */
	public static final int INVALID_ACTION = -1;
	public static final int RESET          = 0;
	public static final int INSERT         = 1;
	public static final int MODIFY         = 2;
	public static final int DELETE         = 3;
	public static final int ACTIVATE       = 4;
	public static final int TEST           = 5;
	public static final int GET            = 6;
	public static final int DISCONNECT     = 7;


	/** What action to perform for a single update sync operation */
	private int singleUpdateAction;

	/**
	 * The constructors for non single update operations pass -1 here, which reads back as
	 * INVALID_OBJECT.
	 */
	public static final int INVALID_OBJECT    = -1;
	public static final int USER_ACCOUNT      = 1;
	public static final int USER_GROUP        = 2;
	public static final int SECURITY_SETTINGS = 3;
	public static final int AUTH_POLICY       = 4;
	public static final int EKM_CERTIFICATE	  = 5;
	public static final int LOGIN_MESSAGE	  = 6;
	public static final int EKM_CERTIFICATE_KMIP = 7;
	public static final int SYSLOG            = 8;
	public static final int SYSLOG_CERT       = 9;
	public static final int TASK              = 10;
	public static final int LDAP_ENDPOINT_FILE            = 11;
	public static final int LDAP_ENC_PWD_FILE             = 12;
	public static final int SECURITY_CERT        = 13;


	/** What object to update on a single update sync operation */
	private int objectToUpdate;

	/**
	 * A container for security service failures.
	 * @see NISecurityResult
	 */
	private NISecurityResult result;

	/**
	 * The parameters for the sync operation, the first element may hold a generic object, while the second may hold a String.<br>
	 * The gaps/nulls in the vector can mean anything but it should be handled with <b>extreme care</b>.
	 */
	private Vector objects;

	/** For resync operations only, we need to remember that the passwords are already hash */
	private boolean resyncOperation;

	/** The last transaction id used by this JVM */
	public static int lastTransactionID = 0;
	/** The transaction id that will provide a link between transactions that have the same reason */
	private int transactionID;

	/** The serialized form version of this class */
	private int version = 1;

	/** Serialized form version 0 */
	private static final int VERSION_0 = 0;
	/** Serialized form version 1 */
	private static final int VERSION_1 = 1;

	/** The originating HMC (1 or 2), or -2 if it could not be determined */
	private int originHMC = -1;

	/**
	 * Constructor for single update operation.
	 * @param singleUpdateActionIn The action to perform (e.g. create, modify, delete)
	 * @param objectToUpdateIn What object to operate on (e.g. User Account, User Group or Security Settings)
	 * @param singleUpdateObjectIn The object to operate on
	 * @param accountNameIn The name of the account that is logged in to the system
	 * @param securityServiceIn Flag which indicates if the request was generated at the Security Service
	 */
	public NISynchronizationData(int singleUpdateActionIn, int objectToUpdateIn, Object singleUpdateObjectIn, String accountNameIn, boolean securityServiceIn) {
		// The add order fixes the layout that the getters read by index: 0 is the update object, 1
		// is the account name, and 2 is the policy id where one is given. Reordering these adds
		// breaks getSingleUpdateObject, getAccountName and getPolicyID.
		this(SINGLE_UPDATE_BOTH, singleUpdateActionIn, objectToUpdateIn, null, new Vector(), false, getNextTransactionID(),securityServiceIn);
		objects.add(singleUpdateObjectIn);
		objects.add(accountNameIn);
	}

	/**
	 * Constructor for single update operation.
	 * @param singleUpdateActionIn The action to perform (e.g. create, modify, delete)
	 * @param objectToUpdateIn What object to operate on (e.g. User Account, User Group or Security Settings)
	 * @param singleUpdateObjectIn The object to operate on
	 * @param accountNameIn The name of the account that is logged in to the system
	 * @param policyID The id of the Authentication Policy being used
	 */
	public NISynchronizationData(int singleUpdateActionIn, int objectToUpdateIn, Object singleUpdateObjectIn, String accountNameIn, NIAuthenticationPolicyID policyID) {
		// This overload always records securityService as false.
		this(SINGLE_UPDATE_BOTH, singleUpdateActionIn, objectToUpdateIn, null, new Vector(), false, getNextTransactionID(),false);
		objects.add(singleUpdateObjectIn);
		objects.add(accountNameIn);
		objects.add(policyID);
	}

	/**
	 * Constructor for single update operation.
	 *
	 * @param singleUpdateActionIn The action to perform (e.g. create, modify, delete)
	 * @param objectToUpdateIn What object to operate on (e.g. User Account, User Group or Security Settings)
	 * @param singleUpdateObjectIn The object to operate on
	 * @param accountNameIn The name of the account that is logged in to the system
	 * @param policyID The id of the Authentication Policy being used
	 * @param securityServiceIn Flag which indicates if the request was generated at the Security Service
	 */
	public NISynchronizationData(int singleUpdateActionIn, int objectToUpdateIn, Object singleUpdateObjectIn, String accountNameIn, NIAuthenticationPolicyID policyID,boolean securityServiceIn) {
		this(SINGLE_UPDATE_BOTH, singleUpdateActionIn, objectToUpdateIn, null, new Vector(), false, getNextTransactionID(),securityServiceIn);
		objects.add(singleUpdateObjectIn);
		objects.add(accountNameIn);
		objects.add(policyID);
	}

	/**
	 * Constructor for a SINGLE_UPDATE_LOCAL operation with an explicit transaction id.
	 * @param singleUpdateActionIn The action to perform (e.g. create, modify, delete)
	 * @param objectToUpdateIn What object to operate on (e.g. User Account, User Group or Security Settings)
	 * @param singleUpdateObjectIn The object to operate on
	 * @param accountNameIn The name of the account that is logged in to the system
	 * @param policyID The id of the Authentication Policy being used
	 * @param transactionIDIn The transaction id
	 */
	public NISynchronizationData(int singleUpdateActionIn, int objectToUpdateIn, Object singleUpdateObjectIn, String accountNameIn, NIAuthenticationPolicyID policyID, int transactionIDIn) {
		// This reuses the caller's transaction id instead of drawing a new one, so the local
		// update keeps the id of the transaction it belongs to.
		this(SINGLE_UPDATE_LOCAL, singleUpdateActionIn, objectToUpdateIn, null, new Vector(), false, transactionIDIn,false);
		objects.add(singleUpdateObjectIn);
		objects.add(accountNameIn);
		objects.add(policyID);
	}

	/**
	 * Constructor for a SINGLE_UPDATE_LOCAL operation with an explicit transaction id.
	 * @param singleUpdateActionIn The action to perform (e.g. create, modify, delete)
	 * @param objectToUpdateIn What object to operate on (e.g. User Account, User Group or Security Settings)
	 * @param singleUpdateObjectIn The object to operate on
	 * @param accountNameIn The name of the account that is logged in to the system
	 * @param transactionIDIn The transaction id
	 * @param policyID The id of the Authentication Policy being used
	 */
	public NISynchronizationData(int singleUpdateActionIn, int objectToUpdateIn, Object singleUpdateObjectIn, String accountNameIn, int transactionIDIn, NIAuthenticationPolicyID policyID) {
		// Java tells this overload from the previous one only by the order of the int and policy
		// id arguments. Both build the same layout.
		this(SINGLE_UPDATE_LOCAL, singleUpdateActionIn, objectToUpdateIn, null, new Vector(), false, transactionIDIn,false);
		objects.add(singleUpdateObjectIn);
		objects.add(accountNameIn);
		objects.add(policyID);
	}

	/**
	 * Constructor for RESYNC_RESPONSE
	 * @param resultIn The NISecurityResult holding the result of the requested operation
	 * @param objectsIn The objects sent with the response
	 * @param transactionIDIn The transaction identifier for finding the original request
	 */
	public NISynchronizationData(NISecurityResult resultIn, Vector objectsIn, int transactionIDIn) {
		// The vector is stored as given, not copied, so later changes by the caller show up in
		// this instance.
		this(RESYNC_RESPONSE, -1, -1, resultIn, objectsIn, false, transactionIDIn,false);
	}

	/**
	 * Constructor for responses carrying a result.
	 * @param typeOfTransactionIn The type of synchronization request
	 * @param resultIn The result of the transaction request that is being responded to
	 * @param transactionIDIn The transaction identifier
	 */
	public NISynchronizationData(int typeOfTransactionIn, NISecurityResult resultIn, int transactionIDIn) {
		// objects is null here, so getSingleUpdateObject, getAccountName and getPolicyID all
		// return null.
		this(typeOfTransactionIn, -1, -1, resultIn, null, false, transactionIDIn,false);
	}

	/**
	 * Constructor for RESYNC_REPOSITORY_STEP_2
	 * @param objectsIn The objects to resync the user repository against
	 * @param resyncOperationIn Whether this is a resync operation
	 */
	public NISynchronizationData(Vector objectsIn, boolean resyncOperationIn) {
		// A fresh id is drawn, which advances the JVM-wide counter.
		this(RESYNC_REPOSITORY_STEP_2, -1, -1, null, objectsIn, resyncOperationIn, getNextTransactionID(),false);
	}

	/**
	 * Constructor for a sync operation with an explicit transaction id.
	 * @param typeOfTransactionIn The type of synchronization request
	 * @param transactionIDIn The transaction identifier
	 */
	public NISynchronizationData(int typeOfTransactionIn, int transactionIDIn) {
		this(typeOfTransactionIn, -1, -1, null, null, false, transactionIDIn,false);
	}

	/**
	 * "Void" Constructor for some of the complex sync operations, e.g. RESYNC_REPOSITORY_STEP_1
	 * @param typeOfTransactionIn The type of synchronization request
	 */
	public NISynchronizationData(int typeOfTransactionIn) {
		// The id 0 is also the first value getNextTransactionID returns in a JVM, so on its own it
		// does not tell these messages apart from the first numbered one.
		this(typeOfTransactionIn, -1, -1, null, null, false, 0,false);
	}

	/**
	 * Constructor for sync operations that only carry objects, e.g. ALIVE_MESSAGE
	 * @param typeOfTransactionIn The type of synchronization request
	 * @param objectsIn The objects for the operation
	 */
	public NISynchronizationData(int typeOfTransactionIn, Vector objectsIn) {
		this(typeOfTransactionIn, -1, -1, null, objectsIn, false, 0,false);
	}

	/**
	 * Common constructor.
	 *
	 * @param typeOfTransactionIn
	 * @param singleUpdateActionIn
	 * @param objectToUpdateIn
	 * @param resultIn
	 * @param objectsIn
	 * @param resyncOperationIn
	 * @param transactionIDIn
	 * @param securityServiceIn
	 */
	private NISynchronizationData(int typeOfTransactionIn, int singleUpdateActionIn, int objectToUpdateIn, NISecurityResult resultIn, Vector objectsIn, boolean resyncOperationIn, int transactionIDIn,boolean securityServiceIn) {
		// Every public constructor ends up here, so originHMC is always recomputed and the -1
		// field initializer never survives construction.
		this.typeOfTransaction = typeOfTransactionIn;
		this.singleUpdateAction = singleUpdateActionIn;
		this.objectToUpdate = objectToUpdateIn;
		this.result = resultIn;
		this.objects = objectsIn;
		this.resyncOperation = resyncOperationIn;
		this.transactionID = transactionIDIn;
		this.securityService = securityServiceIn;
		
		// Identify the originating HMC so that getSyncID() can distinguish equal transaction ids from different servers
 		try{
			// Only the exact name "HMC1" maps to 1, and any other name maps to 2. If the lookup
			// throws, or returns null so that equals throws, the value is -2.
			originHMC = NIMessageRouterMetaData.getEssServerName().equals("HMC1")?1:2;
		}catch (Exception e){
			originHMC = -2;
		}
	}

	
	
	/** Used to handle serialization across versions */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		// This must run first, because version is only known once the stream's fields are read. A
		// stream from a class without the version field leaves it at 0, not 1, because field
		// initializers do not run during deserialization. Such a stream therefore counts as
		// VERSION_0. The same stream leaves originHMC at 0, so getSyncID gives for example
		// "7:HMC0".
		in.defaultReadObject();
		// version 0 streams are always treated as resync operations
		if (version == VERSION_0) resyncOperation = true;
	}

	/**
	 * Used to determine the operation being requested to occur to the user repository
	 * @return The type of synchronization operation being requested to occur to the user repository
	 */
	public int getTypeOfTransaction() {
		return this.typeOfTransaction;
	}
	

	
	/**
	 * Used to determine the operation being requested to occur to the user repository - as diagnostic String
	 * @return The type of synchronization operation being requested to occur to the user repository as a descriptive toString
	 */
	public String getTypeOfTransactionAsString(){
				
		// Codes not listed here, including 3, fall to the default label.
		int typeOfSyncRequest = getTypeOfTransaction();
		
			switch (typeOfSyncRequest){
			case INVALID_TRANSACTION:
				return  "INVALID_TRANSACTION";
			case SINGLE_UPDATE_BOTH:
				return  "SINGLE_UPDATE_BOTH" ;
			case SINGLE_UPDATE_LOCAL:
				return "SINGLE_UPDATE_LOCAL" ;
			case RESYNC_REPOSITORY_STEP_2:				
				return "RESYNC_REPOSITORY_STEP_2";
			case SINGLE_UPDATE_RESPONSE:
				return  	    "SINGLE_UPDATE_RESPONSE";				
			case RESYNC_RESPONSE:
				return  	    "RESYNC_RESPONSE";				
			case RESYNC_REPOSITORY_STEP_1:
				return "RESYNC_REPOSITORY_STEP_1";
			case OVERWRITE_ACC_ON_PEER:
				return "OVERWRITE_ACC_ON_PEER";
			case ALIVE_MESSAGE:
				return "ALIVE_MESSAGE";
			case CLEAR_LOCAL_ACCOUNTS_AND_SETTINGS:
				return "CLEAR_LOCAL_ACCOUNTS_AND_SETTINGS";
			case HASH_PASSWORDS:
				return "HASH_PASSWORDS";
			case HASH_PASSWORDS_LOCAL:
				return "HASH_PASSWORDS_LOCAL";
			case HASH_PASSWORDS_RESPONSE:
				return "HASH_PASSWORDS_RESPONSE";
			case SINGLE_OVERWRITE_RESPONSE:
				return "SINGLE_OVERWRITE_RESPONSE";
			default:
				return "UNKOWN";
			}
	}

	/**
	 * Used in a single update mode.
	 * @return The type of operation to perform on the user repository
	 */
	public int getSingleUpdateAction() {
		return singleUpdateAction;
	}

	/**
	 * Used in a single update mode.
	 * @return The type of object to operate on in the user repository
	 */
	public int getObjectTypeToUpdate() {
		return objectToUpdate;
	}

	/**
	 * Getter for the Vector holding the objects for the sync operation.
	 *
	 * @return The objects that form the whole operation
	 * @see #getSingleUpdateObject
	 */
	public Vector getObjects() {
		// This is the live vector, not a copy. Adding or removing elements shifts what the
		// index-based getters below return.
		return this.objects;
	}

	/**
	 * Used in a single update mode, the object is contained in the first element of the objects Vector
	 * @return The first element of the objects Vector, or null if there is none
	 */
	public Object getSingleUpdateObject() {
		Object singleUpdateObject = null;
		// This returns null both when there is no vector and when it is empty. A stored null
		// element is also returned as null.
		if (this.objects != null && this.objects.size() > 0) {
			singleUpdateObject = this.objects.firstElement();
		}
		return singleUpdateObject;
	}
	
	/**
	 * Used in single update operations.
	 * @return The account name held in the second element of the objects Vector, or null if it is not a String.
	 */
	public String getAccountName() {
		String accountName = null;	
		
		if ( (this.objects != null)  && (this.objects.size()>1) ){
			// Only a String at index 1 is returned. Any other type yields null instead of failing
			// the cast.
			Object name = this.objects.elementAt(1);
			if ( (name!=null) && (name instanceof String))
			accountName = (String) name;
		}
		
		return accountName;
	}
	/**
	 * Used to get the Authentication Policy ID.
	 * @return Used to get the Authentication Policy ID.
	 */
	public NIAuthenticationPolicyID getPolicyID() {
		NIAuthenticationPolicyID policyID = null;	
		
		// Vectors passed in by the resync and object-only constructors can hold anything at index
		// 2, so the type is checked before the cast.
		if ( (this.objects != null)  && (this.objects.size()>2) && (this.objects.get(2) instanceof NIAuthenticationPolicyID) ){
			policyID = (NIAuthenticationPolicyID) this.objects.get(2);
		}
		
		return policyID;
	}

	/**
     * Used to determine the outcome of the requested transaction
	 * @return The type of result object associated with the type of operation
	 * @see NISecurityResult
	 */
	public NISecurityResult getResult() {
		return this.result;
	}

	/**
	 * Synchronized function for getting the next transaction id.
	 * @return The next valid transaction id for this JVM instance
	 */
	public static synchronized int getNextTransactionID() {
		// The post-increment makes the first id 0. The lock is the class monitor and covers only
		// this method. After Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE.
		return lastTransactionID++;
	}

	/**
	 * Getter for the Transaction ID LOCAL to this Java Virtual Machine.<br/>
	 * This transactionID is meaningful <b>only in the local context</b> of this instance.
	 *
	 * @return Getter for the Transaction ID
	 * @see #getSyncID()
	 */
	public int getTransactionID() {
		return transactionID;
	}
	
	
	/**
	 * Getter for the transaction id combined with the originating HMC.<br/>
	 * The HMC part is -2 if the originating HMC could not be determined.
	 *
	 * @return The transaction id followed by ":HMC" and the originating HMC number
	 * @see #getTransactionID()
	 */
	public String getSyncID() {
		// Each JVM counts transaction ids on its own, so both sides can produce id 42. The suffix
		// separates them, for example "42:HMC1" versus "42:HMC2", or "42:HMC-2" when the origin
		// was not found.
		return transactionID+":HMC"+originHMC;
	}


	/**
	 * For resync operations only, the parameter passwords are hashed.
	 */
	public boolean isResyncOperation() {
		return this.resyncOperation;
	}

	
	/**
	 * @return securityService Flag which indicates if the data was generated at the Security Service.
	 */
	public boolean isFromSecurityService() {
		return this.securityService;
	}

	/**
	 * @return all fields of this instance, including the data in the Vector.
	 */
	@Override
	public String toString() {

		// This prints the vector contents through their own toString. syncDataInfo leaves them
		// out.
		StringBuffer result = new StringBuffer();
		result.append("NISynchronizationData: [");
		result.append("typeOfTransaction=" + typeOfTransaction + ", ");
		result.append("securityService=" + securityService + ", ");
		result.append("singleUpdateAction=" + singleUpdateAction + ", ");
		result.append("objectToUpdate=" + objectToUpdate + ", ");
		result.append("result=" + (this.result != null ? this.result : "null") + ", ");
		result.append("objects=" + objects + ", ");
		result.append("resyncOperation=" + resyncOperation + ", ");
		// The id is printed in hex, so 255 shows as 0xff and -1 shows as 0xffffffff.
		result.append("transactionID=0x" + Integer.toHexString(this.transactionID) + "]");
		return result.toString();

	}

	/**
	 * @return the transaction type, action, object type and result as a String, not the data in the Vector.
	 */
	public String syncDataInfo(){
	
	StringBuffer sb = new StringBuffer();
	
	int typeOfSyncRequest = getTypeOfTransaction();
	
	sb.append("[TypeOfTransaction:");		
	// The labels match getTypeOfTransactionAsString, but an unknown code is printed together with
	// its number.
	switch (typeOfSyncRequest){
	case INVALID_TRANSACTION:
		sb.append("INVALID_TRANSACTION");
		break;
	case SINGLE_UPDATE_BOTH:
		sb.append("SINGLE_UPDATE_BOTH") ;
		break;
	case SINGLE_UPDATE_LOCAL:
		sb.append("SINGLE_UPDATE_LOCAL") ;
		break;
	case RESYNC_REPOSITORY_STEP_2:				
		sb.append("RESYNC_REPOSITORY_STEP_2");
		break;
	case SINGLE_UPDATE_RESPONSE:
		sb.append("SINGLE_UPDATE_RESPONSE");	
		break;	
	case RESYNC_RESPONSE:
		sb.append("RESYNC_RESPONSE");	
		break;				
	case RESYNC_REPOSITORY_STEP_1:
		sb.append("RESYNC_REPOSITORY_STEP_1");
		break;
	case OVERWRITE_ACC_ON_PEER:
		sb.append("OVERWRITE_ACC_ON_PEER");
		break;
	case ALIVE_MESSAGE:
		sb.append("ALIVE_MESSAGE");
		break;
	case CLEAR_LOCAL_ACCOUNTS_AND_SETTINGS:
		sb.append("CLEAR_LOCAL_ACCOUNTS_AND_SETTINGS");
		break;
	case HASH_PASSWORDS:
		sb.append("HASH_PASSWORDS");	
		break;
	case HASH_PASSWORDS_LOCAL:
		sb.append("HASH_PASSWORDS_LOCAL");
		break;
	case HASH_PASSWORDS_RESPONSE:
		sb.append("HASH_PASSWORDS_RESPONSE");
		break;
	case SINGLE_OVERWRITE_RESPONSE:
		sb.append("SINGLE_OVERWRITE_RESPONSE");
		break;
	default:
		sb.append("Received unsupported synchronization request of: " + typeOfSyncRequest);
	}

	// Non single update messages carry -1 here, so they print INVALID_ACTION and INVALID_OBJECT.
	int singleUpdateAction = getSingleUpdateAction();
	sb.append(", SingleUpdateAction:");
	switch(singleUpdateAction) {
	case INVALID_ACTION:
		sb.append("INVALID_ACTION");
		break;
	case RESET:
		sb.append("RESET");
		break;
	case INSERT:
		sb.append("INSERT");
		break;
	case MODIFY:
		sb.append("MODIFY");
		break;
	case DELETE:
		sb.append("DELETE");
		break;
	case ACTIVATE:
		sb.append("ACTIVATE");
		break;
	case TEST:
		sb.append("TEST");
		break;
	case GET:
		sb.append("GET");
		break;
	case DISCONNECT:
		sb.append("DISCONNECT");
		break;
	default:
		sb.append("Received invalid update action of: "+ singleUpdateAction);
	}

	int objectTypeToUpdate = getObjectTypeToUpdate();
	sb.append(", ObjectTypeToUpdate:");
	switch(objectTypeToUpdate) {
	case INVALID_OBJECT:
		sb.append("INVALID_OBJECT");
		break;
	case USER_ACCOUNT:
		sb.append("USER_ACCOUNT");
		break;
	case USER_GROUP:
		sb.append("USER_GROUP");
		break;
	case SECURITY_SETTINGS:
		sb.append("SECURITY_SETTINGS");
		break;
	case AUTH_POLICY:
		sb.append("AUTH_POLICY");
		break;
	case EKM_CERTIFICATE:
		sb.append("EKM_CERTIFICATE");
		break;
	case LOGIN_MESSAGE:
		sb.append("LOGIN_MESSAGE");
		break;
	case EKM_CERTIFICATE_KMIP:
		sb.append("EKM_CERTIFICATE_KMIP");
		break;
	case SYSLOG:
		sb.append("SYSLOG");
		break;
	case SYSLOG_CERT:
		sb.append("SYSLOG_CERT");
		break;
	case TASK:
		sb.append("TASK");
		break;
	case LDAP_ENDPOINT_FILE:
		sb.append("LDAP_ENDPOINT_FILE");
		break;
	case LDAP_ENC_PWD_FILE:
		sb.append("LDAP_ENC_PWD_FILE");
		break;
	case SECURITY_CERT:
		sb.append("SECURITY_CERT");
		break;
	default:
		sb.append("Received invalid object type of: " + objectTypeToUpdate);	
	}
	
	sb.append(", Result:" + (getResult() != null ? getResult() : "null"));

	sb.append("]");
	return sb.toString();

}
	
}
