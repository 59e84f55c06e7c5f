package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class is basically a mechanism for passing information back and forth between the HMCs.
 * It supports a number of data fields and objects, but not all of them are set for every transaction.
 * Special synchronization transaction codes are used to communicate information.
 */
public class NISynchronizationData implements Serializable {
    
    /**serial version ID*/
    private static final long serialVersionUID = 1L;

    //
    // typeOfTransaction codes
    // 

    public static final int INVALID_TRANSACTION = -1;

    public static final int SINGLE_UPDATE_BOTH = 1;

    public static final int SINGLE_UPDATE_LOCAL = 2;

    public static final int RESYNC_REPOSITORY_STEP_2 = 4;

    public static final int SINGLE_UPDATE_RESPONSE = 5;

    public static final int RESYNC_RESPONSE = 6;

    public static final int RESYNC_REPOSITORY_STEP_1 = 7;

    public static final int OVERWRITE_ACC_ON_PEER = 8;

    public static final int ALIVE_MESSAGE = 9;

    public static final int CLEAR_LOCAL_ACCOUNTS_AND_SETTINGS = 10;

    public static final int HASH_PASSWORDS = 11;

    public static final int HASH_PASSWORDS_LOCAL = 12;

    public static final int HASH_PASSWORDS_RESPONSE = 13;

    // This is a response to a Single Update action -OVERWRITE
    public static final int SINGLE_OVERWRITE_RESPONSE = 14;

    // the transaction type
    private int typeOfTransaction;
    /**
     * Set only by the constructors that take fromSecurityService; all other constructors leave it
     * false.
     */
    private boolean securityService = false;

    // 
    // singleUpdateAction codes
    // 

    public static final int INVALID_ACTION = -1;
    public static final int RESET          = 0;
    public static final int INSERT         = 1;
    public static final int MODIFY         = 2;
    public static final int DELETE         = 3;
    public static final int ACTIVATE       = 4;
    public static final int TEST           = 5;
    public static final int DISCONNECT     = 7;

    // the singleUpdateAction
    private int singleUpdateAction;

    // 
    // objectToUpdate codes
    // 

    public static final int INVALID_OBJECT  = -1;
    public static final int USER_ACCOUNT    = 1;
    public static final int USER_GROUP      = 2;
    public static final int SECURITY_SETTINGS = 3;
    public static final int AUTH_POLICY     = 4;
    public static final int EKM_CERTIFICATE = 5;
    public static final int LOGIN_MESSAGE   = 6;

    // the objectToUpdate
    private int objectToUpdate;
    //
    // This object is to be populated with an object that contains results of a transaction.
    // Only used on a response transaction.
    //
    private NISecurityResult result;
    //
    // This will be populated with one or more objects needed for the transaction.
    //
    private Vector objects;
    //true only if resyncOperation, otherwise false
    private boolean resyncOperation;

    /**
     * Counter behind getNextTransactionID; the first ID handed out is 0. Constructors that neither
     * take an ID nor call getNextTransactionID also use 0, so 0 alone does not identify one
     * transaction.
     */
    public static int lastTransactionID = 0;
    private int transactionID;

    /**
     * Serialized with the object. A stream written before this field existed leaves it at 0 when
     * read, because field initializers do not run during deserialization; readObject depends on
     * that.
     */
    private int version = 1;
    private static final int VERSION_0 = 0;
    private static final int VERSION_1 = 1;

    /**
     * Constructor used for single update transactions.
     */
    public NISynchronizationData(int singleUpdateAction, int objectToUpdate,
            Object singleUpdateObject, String accountName, boolean fromSecurityService) {
        // objects is laid out by position: index 0 holds the updated object, 1 the account name
        // and 2 the policy ID. getSingleUpdateObject, getAccountName and getPolicyID read those
        // positions, so the add order must stay the same.
        this(SINGLE_UPDATE_BOTH, singleUpdateAction, objectToUpdate, null, new Vector(), false, getNextTransactionID(), fromSecurityService);
        objects.add(singleUpdateObject);
        objects.add(accountName);
    }

    /**
     * Constructor used for single update transactions.
     */
    public NISynchronizationData(int singleUpdateAction, int objectToUpdate, 
            Object singleUpdateObject, String accountName, NIAuthenticationPolicyID policyID) {
            // The policy ID goes at index 2; securityService stays false here.
            this(SINGLE_UPDATE_BOTH, singleUpdateAction, objectToUpdate, null, new Vector(), false, getNextTransactionID(), false);
            objects.add(singleUpdateObject);
            objects.add(accountName);
            objects.add(policyID);
    }
    /**
     * Constructor used for single update transactions.
     */
    public NISynchronizationData(int singleUpdateAction, int objectToUpdate, 
            Object singleUpdateObject, String accountName, 
            NIAuthenticationPolicyID policyID, boolean fromSecurityService) {
            this(SINGLE_UPDATE_BOTH, singleUpdateAction, objectToUpdate, null, new Vector(), false, getNextTransactionID(), fromSecurityService);
            objects.add(singleUpdateObject);
            objects.add(accountName);
            objects.add(policyID);
    }
    /**
     * Constructor used for local single update transactions with a given transaction ID.
     */
    public NISynchronizationData(int singleUpdateAction, int objectToUpdate, 
            Object singleUpdateObject, String accountName,
            NIAuthenticationPolicyID policyID, int transactionID) {
            // Matches the next constructor except that transactionID and policyID are swapped in
            // the parameter list. Both build a local update that reuses the given ID instead of
            // drawing a new one.
            this(SINGLE_UPDATE_LOCAL, singleUpdateAction, objectToUpdate, null, new Vector(), false, transactionID, false);
            objects.add(singleUpdateObject);
            objects.add(accountName);
            objects.add(policyID);
    }
    /**
     * Constructor used for local single update transactions with a given transaction ID.
     */
    public NISynchronizationData(int singleUpdateAction, int objectToUpdate, 
            Object singleUpdateObject, String accountName, int transactionID, 
            NIAuthenticationPolicyID policyID) {
            this(SINGLE_UPDATE_LOCAL, singleUpdateAction, objectToUpdate, null, new Vector(), false, transactionID, false);
            objects.add(singleUpdateObject);
            objects.add(accountName);
            objects.add(policyID);
    }
    /**
     * Constructor used for resync responses.
     */
    public NISynchronizationData(NISecurityResult result, Vector objects, int transactionID) {
            this(RESYNC_RESPONSE, INVALID_ACTION, INVALID_OBJECT, result, objects, false, transactionID, false);
    }

    // Used for singleUpdate response
    public NISynchronizationData(int typeOfTransaction, NISecurityResult result, int transactionID) {
            // objects is null here, so getObjects returns null and the positional getters return
            // null.
            this(typeOfTransaction, INVALID_ACTION, INVALID_OBJECT, result, null, false, transactionID, false);
    }

    // Used for resync operation request
    public NISynchronizationData(Vector objects, boolean resyncOperation) {
            // Draws a new transaction ID and always tags the request as step 2.
            this(RESYNC_REPOSITORY_STEP_2, INVALID_ACTION, INVALID_OBJECT, null, objects, resyncOperation, getNextTransactionID(), false);
    }

    public NISynchronizationData(int typeOfTransaction, int transactionID) {
        this(typeOfTransaction, INVALID_ACTION, INVALID_OBJECT, null, null, false, transactionID, false);
    }

    public NISynchronizationData(int typeOfTransaction) {
        // Uses transaction ID 0 rather than a fresh one.
        this(typeOfTransaction, INVALID_ACTION, INVALID_OBJECT, null, null, false, 0, false);
    }

    public NISynchronizationData(int typeOfTransaction, Vector objects) {
        this(typeOfTransaction, INVALID_ACTION, INVALID_OBJECT, null, objects, false, 0, false);
    }

    /**
     * Construct the object with given field values.
     */
    private NISynchronizationData(int typeOfTransaction, int singleUpdateAction,
                                  int objectToUpdate, NISecurityResult result, 
                                  Vector objects, boolean resyncOperation, int transactionID,
                                  boolean securityService) {
        this.typeOfTransaction = typeOfTransaction;
        this.singleUpdateAction = singleUpdateAction;
        this.objectToUpdate = objectToUpdate;
        this.result = result;
        this.objects = objects;
        this.resyncOperation = resyncOperation;
        this.transactionID = transactionID;
        this.securityService = securityService;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // in version 0 resyncOperation does not exist, this condition is to make this class backwards compatible
        if(version == VERSION_0) {
            resyncOperation = true;
        }
    }

    public int getTypeOfTransaction() {
        return(typeOfTransaction);
    }

    public int getSingleUpdateAction() {
        return(singleUpdateAction);
    }

    public int getObjectTypeToUpdate() {
        return(objectToUpdate);
    }

    public Vector getObjects() {
        return(objects);
    }
    /**
     *  
     * @return returns the first element of a vector to be used for single updates
     */
    public Object getSingleUpdateObject() {
        Object singleUpdateObject = null;

        // Returns null for a null or empty vector.
        if((objects != null) && (objects.size() > 0)) {
            singleUpdateObject = objects.firstElement();
        }
        return(singleUpdateObject);
    }

    /**
     * This is a special case where we do pass the name of the actual account
     * for use when determining who is the account owner.
     * @return returns the account name that is associated with the action being taken. 
     */
    public String getAccountName() {
        String accountName = null;
        // Element 1 must be a String, or the cast throws ClassCastException. Vectors passed in by
        // callers are not checked.
        if((objects != null) && (objects.size() > 1)) {
            accountName = (String)objects.elementAt(1);
        }
        return(accountName);
    }
    
    /**
     * This is a special case where we do pass the authentication policy ID of the actual
     * authentication policy for use when determining its owner.
     * @return Returns the authentication policy ID
     */
    public NIAuthenticationPolicyID getPolicyID() {
        NIAuthenticationPolicyID policyID = null;
        // The same positional rule applies: element 2 must be an NIAuthenticationPolicyID or null.
        if((objects != null) && (objects.size() > 2)) {
            policyID = (NIAuthenticationPolicyID)objects.get(2);
        }
        return policyID;
    }

    public NISecurityResult getResult() {
        return(result);
    }

    /**
     * Static synchronized, so concurrent callers get distinct values. The post-increment returns
     * the old value: a counter at 5 returns 5 and is left at 6. After Integer.MAX_VALUE it wraps
     * to negative.
     */
    public static synchronized int getNextTransactionID() {
        return(lastTransactionID++);
    }

    public int getTransactionID() {
        return(transactionID);
    }

    public boolean isResyncOperation() {
        return(resyncOperation);
    }
    
    public boolean isFromSecurityService() {
        return(securityService);
    }

    /**
     * This function is mainly used for debug and logging purposes.
     * Creates a human readable string of the object.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();

        result.append("NISynchronizationData: ");
        result.append("[typeOfTransaction=" + typeOfTransaction + ", ");
        result.append("securityService=" + securityService + ", ");
        result.append("singleUpdateAction=" + singleUpdateAction + ", ");
        result.append("objectToUpdate=" + objectToUpdate + ", ");
        result.append("result=" + this.result + ", ");
        result.append("objects=" + objects + ", ");
        result.append("resyncOperation=" + resyncOperation + ", ");
        // Printed in hex, so ID 26 shows as 0x1a and -1 shows as 0xffffffff.
        result.append("transactionID=0x" + Integer.toHexString(transactionID) + "]");

        return(result.toString());
    }
}
