package com.ibm.storage.common;

import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.ValueArray;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wraps one message of the form "<ID> <text>", with the ID optionally in brackets. Both
 * constructors throw RuntimeException when no ID can be parsed, so every instance has a
 * ten-character ID.
 */
public class IBMErrorString {
	//Error types
	public static final int TYPE_STANDARD=0;
	public static final int TYPE_ENHANCED=1;

	//Supplemental information type
	public static final int TIP_NONE=0;
	public static final int TIP_HELP=1;
	public static final int TIP_COMMAND=2;
	public static final int TIP_TECHNICALSUPPORT=3;

	//Severity values.
	public static final int SEVERITY_INFORMATION = 0;
	public static final int SEVERITY_WARNING = 1;
	public static final int SEVERITY_ERROR = 2;

	/**
	 * Indexed by the CAT_ constants: setCategory stores the index of the matching entry, so the
	 * order here must stay in step with those values.
	 */
	private static final String[] CATVALUES = new String[] {"","","syntax", "connection", "server", "auth", "app"};
	public static final int CAT_SUCCESS=0;
	public static final int CAT_SYNTAX=2;
	public static final int CAT_CONNECTION=3;
	public static final int CAT_SERVER=4;
	public static final int CAT_AUTHENTICATION=5;
	public static final int CAT_APPLICATION=6;

	//Return codes
    public static final int TPC_BAD_COMMAND=1;
    public static final int TPC_MISSING_OPTION=2;
    public static final int TPC_BAD_OPTION=3;
    public static final int TPC_MISSING_PARAM=4;
    public static final int TPC_BAD_PARAM=5;
    public static final int TPC_BAD_ARG=6;
    public static final int TPC_EXTRA_ARG=7;
    public static final int TPC_CONNECTION_FAILED=8;
    public static final int TPC_LOGIN_FAILED=9;
    public static final int TPC_NOT_AUTHORIZED=10;
    public static final int TPC_NOT_ENABLED=11;
    public static final int TPC_CONNECTION_LOST=12;
    public static final int TPC_PARTIAL=13;
    public static final int TPC_FAILED=14;



	protected String m_errorString;
	private String m_ID = "";
    private String m_orgError;
    private String m_resKey = "";
    private int m_category = CAT_SERVER;
    private int m_errorType;
    private int m_severity = SEVERITY_INFORMATION;
    private int m_tip = TIP_NONE;

    /**
     * Constructor.
     *
     * @param rawErrorString
     *     The string is expected to be in the following format:
     *     <br><IBM message ID, optionally in brackets> <White space> <Error String> <[Enhanced error info (optional)]>
     *     <br>Examples:<br>
     *     <br>"[CMMCI9006W]  Multiple objects matched this filter.
     *     <br>"CMMCI9006W  Multiple objects matched this filter.
     * @exception RuntimeException
     * 		When the raw error string is null, empty or not formatted correctly.
     */
    public IBMErrorString(String rawErrorString){
    	parseErrorResource(rawErrorString);
    }

    /**
     * A key missing from props throws before any parsing is done.
     */
    public IBMErrorString(String resKey, Properties props){
    	m_resKey = resKey;
    	String rawErrorString = props.getProperty(m_resKey);
    	if (rawErrorString == null) throw new RuntimeException("Resource string not found:  " + m_resKey);
    	setCategory(m_resKey);
    	parseErrorResource(rawErrorString);

    }

    public int getCategory(){
    	return m_category;
    }
    /**
     * This method returns the error string formatted for output.
     * @return
     */
    public String getError(){
        return m_errorString;
    }

    /**
     * Returns the message ID without brackets.
     * <br>Example:<br>
     * CMMCI9006W
     * @return
     */
    public String getID(){
    	return m_ID;
    }

   /**
    * Returns the key for the error string.
    * @return
    */
    public String getResKey(){
    	return m_resKey;
    }

    /**
     * Maps error IDs of the form CMMCI<4 digits>E to TPC_ codes. For example, "CMMCI9014E" gives
     * 9014 and TPC_BAD_OPTION. Any other prefix, or a warning or information ID, gives -1, and an
     * unlisted number gives TPC_FAILED.
     */
    public int getReturnCode(){
    	int ret = -1;

    	String strMsgId = getID();

    	// IDs not in the CMMCI format, and non-error messages, return -1
    	if(strMsgId.substring(0, 5).equals("CMMCI")) {
    		//For those in the message id format
    		if (getSeverity()==SEVERITY_ERROR) {
    			int msgNum = Integer.parseInt(getID().substring(5, 9));
    			switch (msgNum) {
    				case  9013:
    				case  9047:  ret = TPC_BAD_COMMAND; break;
    				case  9014:  ret = TPC_BAD_OPTION; break;
    				case  9015:
    				case  9019:
    				case  9024:
    				case  9025:
    				case  9027:
    				case  9028:
    				case  9030:
    				case  9033:
    				case  9038:
    				case  9039:
    				case  9040:
    				case  9041:
    				case  9042:
    				case  9043:
    				case  9044:
    				case  9045:
    				case  9048:  ret = TPC_BAD_PARAM; break;
    				case  9016:
    				case  9021:  ret = TPC_BAD_ARG; break;
    				case  9018:
    				case  9032:  ret = TPC_MISSING_PARAM; break;
    				case  9022:  ret = TPC_MISSING_OPTION; break;
    				case  9023:  ret = TPC_EXTRA_ARG; break;
    				default:  ret = TPC_FAILED; break;
       			}
    		}
    	}

    	return ret;
    }

    public int getSeverity(){
    	return m_severity;
    }

    /**
     * Reserved for future use.  Setting this value will not change the output
     * of the error string.
     * @param tip
     */
    public void setTip(int tip){
    	m_tip = tip;
    }

    public int getTip(){
    	return m_tip;
    }

    /**
     * Formats the error string as output using the MessageFormat class.
     * <br>@see java.text.MessageFormat
     * @param objects
     * 		The objects used to populate the formatted string.
     * @exception IllegalArgumentException
     * 		or other RuntimeExceptions thrown by MessageFormat.format.
     */
    public void formatError(Object[] objects){
       // Single quotes were doubled during parsing, so they print literally here instead of
       // starting a quoted section.
       m_errorString = MessageFormat.format(m_errorString, objects);
    }

    /**
     * Formats the error string using the format specified in the MetaMethod
     * for referencing other parameters.
     *
     * @see com.ibm.storage.common.meta.client.MetaMethod
     *
     * The tags {$method}, {$class} and {$object_name} are replaced with the
     * method CLI name, the parent's display name and the nameless parameter's
     * value; any other {$name} tag is replaced with the value of the parameter
     * with that CLI name. Numbered replacement tags like MessageFormat.format()
     * are not supported.
     *
     * @param mm The MetaMethod used to populate the error string.
     * @throws RuntimeException in any of the following conditions:<br>
     * - a MetaParameter not found with the specified String name<br>
     * - the parameter value could not be read
     */
    public void formatError(MetaMethod mm){
       m_errorString = formatError(mm, m_errorString);
    }


    /**
     * Replaces each "{$tag}" in sFormat, left to right, until none remains. For example,
     * "{$method} failed" with CLI name "mkvol" gives "mkvol failed". When a base method is
     * present, it supplies all values.
     */
    public static String formatError(MetaMethod mm, String sFormat){
        int index = -1;
        String paramTag = "";
        String methodtag = "method";
        String classtag = "class";
        String objtag = "object_name";
        String replacementtext = "";
        MetaMethod realMethod = null;

        realMethod = mm.hasBaseMethod()?  mm.getBaseMethod() : mm;

      //{$}
        while(-1 != (index = sFormat.indexOf("{$"))){
            // If a "{$" has no later "}", indexOf returns -1 and this substring throws.
            paramTag = sFormat.substring( (index+2), sFormat.indexOf("}",index));

            if(paramTag.compareTo(methodtag)==0){
                replacementtext = realMethod.getCLIName();
            }else if(paramTag.compareTo(classtag)==0){
                replacementtext = realMethod.getParent().getDisplayName();
            }else if(paramTag.compareTo(objtag)==0){
            	try{
            		// Any failure reading the nameless parameter yields empty text rather than an
            		// exception.
            		replacementtext = realMethod.getNamelessParameter().getValue();
            	}catch(Exception ex){
            		replacementtext = "";
            	}
            }else{
                MetaParameter mP = realMethod.getParamByCLIName(paramTag);
                if(mP==null){ throw new RuntimeException("IBMErrorString.formatError: " + paramTag + " MetaParameter not found in " + realMethod.getCLIName() + " method");}

                try{
                	    replacementtext = mP.getValue();
                        // For parameters with a value array, the stored value is replaced by the
                        // CLI name of its matching item.
                        if(mP.hasValueArray()){
                            ValueArray va = mP.getValueArray();
                            replacementtext = va.getItemFromName(replacementtext).getCLIName();
                        }
                }catch(Exception cce){
                	cce.printStackTrace();
                    throw new RuntimeException("Unexpected error in IBMErrorString.formatError");
                }
            }

            // Skips the two characters "{$", the tag and the closing "}".
            String newString = sFormat.substring(0, index)
                            + replacementtext
                            + sFormat.substring((index+2) + (paramTag.length()+1));
            sFormat = newString;
        }

        return sFormat;
    }

    @Override
    public String toString(){
        return m_orgError;
    }


    protected int getErrorType(){
    	return m_errorType;
    }

    /**
     * The category is the index in CATVALUES of the key's prefix before the first '.'. For
     * example, "auth.login" gives CAT_AUTHENTICATION. A key with no '.' makes substring throw,
     * which is swallowed. That case and an unknown prefix both leave the current category.
     */
    private void setCategory(String resKey){
    	//Set category...
    	try{
    		String cattype = resKey.substring(0, resKey.indexOf("."));
    		for(int x=0;x<CATVALUES.length;x++){
    			if(cattype.compareTo(CATVALUES[x]) == 0){
    				m_category = x;
    				return;//leave method...
    	    	}
    		}

    	}catch(Exception ex){
    	}
    	return;
    }

    /**
     * Sets m_ID, m_orgError, m_errorString, the error type and the severity. Throws when the
     * string is null, empty or has no ID.
     */
    private void parseErrorResource(String rawErrorString){
    	m_errorType = TYPE_STANDARD;

    	if ((rawErrorString != null) && (rawErrorString.length() > 0)) {
 	    //Running a replace for single quotes if they are not already double quotes
	    if (rawErrorString.indexOf("''") == -1)
		rawErrorString = rawErrorString.replaceAll("'", "''");

	    // The ID is three capitals, six capitals or digits, and a severity character, followed by
	    // "]" or whitespace. An ID at the very end of the string, with nothing after it, does not
	    // match.
	    Pattern errorID = Pattern.compile("(\\[?[A-Z]{3}[A-Z0-9]{6}[E,I,W][\\]\\s])");
	    Matcher matcher = errorID.matcher(rawErrorString);

	    if (matcher.find() && matcher.groupCount() == 1) {
	        m_ID = matcher.group(1).replace("[", "").replace("]", "").trim();
	        m_orgError = rawErrorString;
		// The message text is everything after the ID and its closing "]" or whitespace.
		m_errorString = rawErrorString.substring(matcher.end()).trim();

		// Any bracketed run of digits marks the message as enhanced. Brackets holding letters,
		// such as those around the ID, do not.
		Pattern enhancedError = Pattern.compile("(\\[[0-9]*\\])");
            	matcher.reset();
            	matcher = enhancedError.matcher(rawErrorString);

            	if(matcher.find() && matcher.groupCount() == 1) {
                	m_errorType = TYPE_ENHANCED;
            	}

	        //Set the severity
		switch(m_ID.charAt(m_ID.length() - 1)){
 		    case 'E':  m_severity = SEVERITY_ERROR; break;
		    case 'I':  m_severity = SEVERITY_INFORMATION; break;
		    case 'W':  m_severity = SEVERITY_WARNING; break;
		default:  m_severity = SEVERITY_INFORMATION; break;
	        }
	    }
	    else {
		throw new RuntimeException("IBMErrorString: Bad string format for - " + rawErrorString);
	    }
    	}
	else {
	    throw new RuntimeException("IBMErrorString: Bad string format for - " + rawErrorString);
	}
        return;
    }

}
