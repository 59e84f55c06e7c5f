package COM.ibm.storage.adsm.hsm.gui.soap;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import java.net.URL;

import org.apache.axis.message.SOAPHeaderElement;
import org.apache.axis.types.HexBinary;

/**
 * Class HsmServiceCaller.
 * <p>
 * Wrapper for calling the WebService, offering easy methods for creating and
 * maintaining a connection
 * </p>
 *
 */
public class HsmServiceCaller implements DscrIConst {
	protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
	protected String ENTERING = "Entering " + p_sClassName + '.';
	protected String INSIDE = "" + p_sClassName + '.';

	private ThsmStub HsmService = null;
	private URL endpoint = null;
	
	private HsmSessionTrigger sessionTrigger = null;
	
	//Session & Transaction contents
	private long sessionKey = 0xDEAD;
	private HexBinary transactionNumber = null;
	private HexBinary transactionKey = null;
	private String transactionNumberString = null;
	private String transactionKeyString = null;
	private boolean isAuthenticated = false;
	
	// header's elements namespace
	private static String thsm = "soap.gui.hsm.adsm.storage.ibm.COM";
	private static String servicePortNumber = "8888";
/**
 * Constructor.  Sets the transaction and session to zero values.
 */
	public HsmServiceCaller() {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "HsmServiceCaller()" );
        }
		
		sessionTrigger = new HsmSessionTrigger(this);

		transactionNumber = new HexBinary("0000000000000000");
		transactionKey = new HexBinary("0000000000000000");
	}
	
	/**
	 * Creates the connection to the Web Service.  The endpoint is "https://" (useWS set) or "http://" followed by the address param
	 * @param address The String ip or hostname to contact
	 * @param useWS Boolean flag.  The node's SSL setting
	 */
	public short createServicePort(String address, boolean useWS) {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "createServicePort(" + address + ", " + useWS + ")" );
        }
		
		String wsAddress = null;
		
		try {			
			if (useWS)
				wsAddress = "https://" + address;
			else
				wsAddress = "http://" + address;
			
			//create endpoint and create service
			endpoint = new URL(wsAddress);
			HsmService = (ThsmStub)(new ThsmLocator()).getthsm(endpoint);

			//Create the header
			createTransactionHeader();
			
			if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
	            DFcgTrace.trPrintf( INSIDE + "createServicePort() -> HsmService created on " + endpoint.toString() );
	        }
			
			return 0;
		} catch (Exception err) {
			if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
	            DFcgTrace.trPrintf( INSIDE + "createServicePort() -> Error creating HsmService " + err );
	        }
		}
		
		return -1;		
	}	
	
	/**
	 * Gets the HsmService
	 * @return ThsmPortType The HsmService
	 */
	public ThsmPortType getHsmService() {
		//Before returning the service reference, reset the ping timer since a call is about to be made
		sessionTrigger.triggerSession();
		
		return HsmService; 
	}

	/**
	 * Accessor for the endpoint
	 * @return The endpoint as a URL
	 */
	public URL getServiceEndPoint() {
		return endpoint;
	}
	
	/**
	 * Private method for reading contents of transaction header part for HsmService
	 */
	@SuppressWarnings("cast")
	private void readTransactionHeader() {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "readTransactionHeader()" );
        }

		// get header contents
		SOAPHeaderElement[] hed = (SOAPHeaderElement[])HsmService.getHeaders();
		int hl = hed.length;
		SOAPHeaderElement h1 = hed[hl - 3];
		SOAPHeaderElement h2 = hed[hl - 2];
		SOAPHeaderElement h3 = hed[hl - 1];

		// update session variables
		sessionKey = Long.parseLong((h1.getValue()).trim());
		transactionNumberString = h2.getValue();
		transactionKeyString = h3.getValue();	
		transactionNumber = new HexBinary(transactionNumberString);
		transactionKey = new HexBinary(transactionKeyString);
		
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf(INSIDE + "readTransactionHeader() -> TransactionHeader : " + sessionKey + " " + transactionNumber + " " + transactionKey);
        }
	}
	
	/**
	 * Private method for creating the transaction headers for HsmService 
	 */
	private void createTransactionHeader() {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "createTransactionHeader()" );
        }

		// create SOAP elements
		SOAPHeaderElement h1 = new SOAPHeaderElement(thsm, "SessionKey", new Long(sessionKey));
		SOAPHeaderElement h2 = new SOAPHeaderElement(thsm, "TransactionNumber", transactionNumber);
		SOAPHeaderElement h3 = new SOAPHeaderElement(thsm, "TransactionKey", transactionKey);

		// add SOAP elements
		HsmService.setHeader(h1);
		HsmService.setHeader(h2);
		HsmService.setHeader(h3);
	}
	
	/**
	 * Contains needed logic to handle receiving headers from the transaction
	 */
    public void handleHeader() {

		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "handleHeader()" );
        }

		// extract header's elements and update client's session variables
		readTransactionHeader();

		// remove SOAP headers
		HsmService.clearHeaders();

		// if client is authenticated on server, update transaction number
		if(isAuthenticated()) {
			handleTransaction();
		}
		
		// create new SOAP header which contains the updated session variables
		createTransactionHeader();
	}

	/**
	 * Sets the transaction number to the transaction key plus one
     */
	private void handleTransaction() {
		
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "handleTransaction()" );
        }
		
		long pl0 = 0; 
		long pl1 = 0;
		long oldTransactionKeyLong = 0;

		// update Transaction Number
		oldTransactionKeyLong = hexToLong(transactionKeyString);
		long newTransactionKeyLong = oldTransactionKeyLong + 1;

		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ){
            DFcgTrace.trPrintf(INSIDE + "handleTransaction() -> New Transaction Number as Long : " + newTransactionKeyLong );
        }

		String newTransactionKeyString = longToHex(newTransactionKeyLong);
		
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) )
        {
            DFcgTrace.trPrintf(INSIDE + "handleTransaction() -> New Transaction Number as String : " + newTransactionKeyString );
        }
		// left-pad the hex String with zeros to 16 digits
		String tmp_keyString = new String();
		for(int i=0;i<(16-newTransactionKeyString.length());i++)
		{
			tmp_keyString = tmp_keyString+"0";
		}		
		tmp_keyString+=newTransactionKeyString;
		transactionNumber = new HexBinary(tmp_keyString);
	}
	
	/**
	 * Starts sessionTrigger pinging thread once we have logged in
	 * @param timeout Time in seconds before session times out
     */
	public void startSessionTrigger(long timeout) {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "startSessionTrigger()" );
        }
		
		sessionTrigger.startSession(timeout);
	}
	
	/**
	 * Stops sessionTrigger pinging thread on logout
     */
	public void stopSessionTrigger() {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "stopSessionTrigger()" );
        }
		
		sessionTrigger.stopSession();
	}
	
	/**
	 * Gets whether we are still logged in
	 * @return The isAuthenticated boolean
     */
	public boolean isAuthenticated() {
		return isAuthenticated;
	}

	/**
	 * Sets whether we are logged in
	 * @param isAuthenticated Boolean we are logged in
     */
	public void setAuthenticated(boolean isAuthenticated) {
		this.isAuthenticated = isAuthenticated;
	}
	
	/**
	 * Converts a long to a hex representation as a String
	 * @param number The long to convert
	 * @return hex The hex number as a String
     */
	public String longToHex(long number) {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "longToHex(" + number + ")" );
        }
		
		String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };
		
		String hex = new String();
		while (number != 0) {
			int digit = (int)(number & 0xF);
			hex = hexDigits[digit] + hex;
			number >>>= 4;
		}
		return hex;
	}
	
	/**
	 * Converts a hex String to a long
	 * @param hex The hex in String form to convert
	 * @return long The hex number as a long value
     * @throws NumberFormatException Throws exception if number is not Hex
     */
	public long hexToLong(String hex) throws NumberFormatException {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "hexToLong(" + hex + ")" );
        }
		
		long val = 0;
		long digit = 0;
		
		String upperHex = hex.toUpperCase();
		for (int i=0; i<upperHex.length(); i++) {
			digit = (long)upperHex.charAt(i);
			if ((digit >= 'A') && (digit <= 'F')) {
				digit -= 'A' - 10;
			}
			else if ((digit >= '0') && (digit <= '9')) {
				digit -= '0' - 0;
			}
			else {
				throw new NumberFormatException("Invalid hex number: " + hex);
			}
			val = (val * 16) + digit;
	    }
	    return val;
	}
}
