package com.ibm.storage.sm.remotevpn;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides a result or status of a particular operation.  In addition, an api may
 * also provide this data during polling for an operation that took some time to complete.  
 * The Result object is information such as the result or other status of the operation.  
 * The polling is typically used if the operation has the potential to take a long time to complete.
 * 
 */
public class Result {
	
	//define result types
	/** Unknown result type  */
	public static final int UNKNOWN_RESULT 		= -1;
	/** Informational result type */
	public static final int INFO_RESULT 	= 0;
	/** Warning result type */
	public static final int WARNING_RESULT 	= 1;
	/** Error result type */
	public static final int ERROR_RESULT 	= 2;
	
	/** Suffix used to indicate an informational message */
	public static final String INFO_SUFFIX 		= "I";
	/** Suffix used to indicate a warning message */
	public static final String WARNING_SUFFIX 	= "W";
	/** Suffix used to indicate an error message */
	public static final String ERROR_SUFFIX 	= "E";
	
	// Proper accessors/mutators must be used to ensure proper integrity of all members.
    private String msgKey 		= null;
    private String[] inserts 	= null;
    /**
     * Stays INFO_RESULT until a non-null key is set; a null key keeps the previous type.
     */
    private int resultType 		= INFO_RESULT;
        
	/**
	 * Provides for an empty constructor.
	 */
    public Result(){}

    /**
     * Constructor with message and inserts initialization
	 * @param msgKey The message key.
	 * @param inserts The insert strings.
	 */
    public Result(String msgKey, String[] inserts){
    	setMsgKey(msgKey);
    	setInserts(inserts);
    }

    /**
     * Sets the message key which is used to locate text in a message bundle.
	 * @param b The message key.
	 */
	final public void setMsgKey(String b) {
		msgKey = b;
	    // Setting a key always recomputes the type and overwrites any value given to
	    // setResultType(int), so set a custom type after the key.
	    setResultType();
	}

	/**
	 * Returns the message key which can be used to lookup text in a message bundle.
	 * @return The message key.
	 */
	final public String getMsgKey() {
		return msgKey;
	}
	
	/**
	 * Sets the insert strings which are used as variable data in a message.
	 * @param s The insert strings.
	 */
	final public void setInserts(String[] s) {
		// The array is stored as given, and getInserts returns that same array.
		inserts = s;
	}

	/**
	 * Returns the insert strings which are used as variable data in a message.
	 * @return The insert strings.
	 */
	final public String[] getInserts() {
		return inserts;
	}
	
	/**
	 * Sets the resultType based on the message key.  
	 *@see Result#getResultType()
	 */
	final public void setResultType() {	
		// Only the last character counts: "IRC0100E" gives ERROR_RESULT. An empty key, or any
		// other last letter, gives UNKNOWN_RESULT.
		if(msgKey != null){
		    if( msgKey.endsWith(INFO_SUFFIX)){
		    	resultType = INFO_RESULT;
		    }
		    else if(msgKey.endsWith(WARNING_SUFFIX)){
		    	resultType = WARNING_RESULT;
		    }
		    else if(msgKey.endsWith(ERROR_SUFFIX)){
		    	resultType = ERROR_RESULT;
		    }
		    else {
		    	resultType = UNKNOWN_RESULT;
		    }
		}
	}   
	
	/**
	 * Sets a user defined result type.
	 * @param b the user defined result type as an int. (ex. Result.INFO_RESULT)
	 */
    final public void setResultType(int b) {
        resultType = b;
    }

    /**
     * Gets the result type. 
     * @return The result type as an int.  (ex. Result.INFO_RESULT)<br> By default, the type is deduced by the message key.
     * The message key determines the type by looking at the end of the message key.  For example, if your message key
     * ended with <code>I</code>, it would be an info message.
     */
    final public int getResultType() {
        return resultType;
    }

    /**
     * Returns a string representation of the result.
     * @param bundleName the name of the resource bundle to use in generating the result.
     */
    public String toString(String bundleName) {
    	// Note that we are thread safe because we instantiate all variables here
    	// or the methods do.
        StringBuffer text = new StringBuffer("");
    	// bundleName must be non-null; an empty name skips the lookup. A missing bundle or key
    	// falls back to raw text, e.g. "MsgKey = K Inserts = [a,b]". A missing bundle also adds an
    	// error note first.
    	boolean haveBundle = false;
    	ResourceBundle resBndl = null;
    	if (!bundleName.equals("")) {
    	   try {
		       resBndl = ResourceBundle.getBundle(bundleName);
		       haveBundle = true;
		   }
		   catch (MissingResourceException mre) {
			    // If we can't get a bundle, then just output raw text
		       text.append("Error accessing resource bundle: Message text cannot be printed");
		   }
    	}
     
    	if (getMsgKey() != null) {
    	    if (haveBundle) {
    	        try {
    	            text.append(MessageFormat.format(resBndl.getString(getMsgKey()), getInserts()));
    	        }
                catch (MissingResourceException mre) {
         	        text.append ("MsgKey = " + getMsgKey() + " Inserts = " + getInsertString());
                }
    	    }
    	    else {
    		   text.append ("MsgKey = " + getMsgKey() + " Inserts = " + getInsertString());
    	    }    		   
    	}
    	return text.toString();
    }  

    /**
     * Utility method for formatting the array of insert strings
     */
    private String getInsertString() {
        // Null inserts give "[]"; {"a", "b"} gives "[a,b]".
        String result = new String();
        
        result = "[";
	    boolean first = true;
	    String [] theInserts = getInserts();
	    if (theInserts != null) {
		    for (int i = 0; i < theInserts.length; i++) {
		        if (!first) {
			        result = result + ",";
		        }
		        result = result + theInserts[i];
                first = false;		        
		    }
	    }
		result = result + "]";
	    return result;
	}


	public String toString() {
    	// With no bundle, this always gives the raw key and inserts form.
    	return toString("");
    }     
}
