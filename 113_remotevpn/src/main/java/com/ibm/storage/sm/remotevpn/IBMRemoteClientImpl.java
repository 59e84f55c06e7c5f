/*
 * Implements the remote client as a thin layer over native methods from a library loaded once in a
 * static block; if loading fails, every public method throws an exception carrying
 * MSG_UNSATISFIED_LINK instead of calling native code. Modem settings move between a Properties
 * view (one dial prefix plus four numbers) and four native dialer slots, whose stored dial strings
 * have the form prefix, comma, number. Status polls fetch a native status string, split it into a
 * message key and inserts, and add the modem and VPN availability flags. The constructor reads the
 * settings and writes them straight back, which packs non-empty numbers into the lowest slots.
 */
package com.ibm.storage.sm.remotevpn;

import java.net.InetAddress;
import java.util.Properties;

public class IBMRemoteClientImpl implements IBMRemoteClient {

	/**
	 * Separates the message key from its inserts in native status strings; split reads it as a
	 * regex, where colons have no special meaning.
	 */
	private static final String INSERT_SEPERATOR = "::";
	/**
	 * Number of native dialer slots, indexed 0 to 3 and mapped to property keys ending in 1 to 4.
	 */
	private static final int NUM_DIALERS = 4;

    /**
     * Joins prefix and number in a dial string; its first occurrence marks where the prefix ends.
     */
    private static final char PREFIX_SEPERATOR = ',';
    private static final String PROPERTY_PHONE_NUMBER_ = "PROPERTY_PHONE_NUMBER_";
    private static final String EMPTY_NUMBER = "";
    public static final String MSG_UNSATISFIED_LINK = "IRC0100E";
    /**
     * Used when native status is null; it ends in the info suffix, so such results count as
     * informational.
     */
    public static final String MSG_NO_MESSAGE = "IRC0000I";
    /**
     * Set only by the static block when both load attempts fail.
     */
    private static boolean LINK_ERROR;
    
    static{
        // Tries the library by name on the library path first, then falls back to an absolute file
        // path.
        try{System.loadLibrary("IBMRemote");}
        catch(Throwable t){
            System.err.println("Error loading IBMRemote");
            t.printStackTrace();

            try{System.load("C:\\IBMRemote.dll");}
            catch(Throwable tt){
                LINK_ERROR = true;
                System.err.println("Error loading C:\\IBMRemote.dll");
                tt.printStackTrace();
            }
        }
    }
    
    private native String _getPhoneNumber(int phoneNum);
	private native int _setPhoneNumber(int index, String number);
	private native int _testPhoneNumber(String number);
	private native int _connectToIBMRemoteSupport(String serialNumber, String model, String type, String address0, String address1);
	private native boolean _isVPNAvailable();
	private native boolean _isModemAvailable();
	private native int _disconnect();
	private native int _removeDialer(int dialerNum);
	private native String _getVPNStatus();
	private native String _getTestStatus(String number);
	

    /**
     * Runs when the factory class is initialized. A link error here is only printed, so the
     * instance still exists and its later calls throw.
     */
    IBMRemoteClientImpl(){
    	try {
    	    System.out.println("Constructor");
			Properties props = getModemProperties();
			setModemProperties(props);
		} catch (IBMRemoteException e) {
			e.printStackTrace();
		}   
    }

    
    /* (non-Javadoc)
	 * @see com.ibm.storage.sm.remotevpn.IBMRemoteClient#connectToIBMRemoteSupport(java.lang.String, java.lang.String, java.lang.String, java.net.InetAddress, java.net.InetAddress)
	 */
	public void connectToIBMRemoteSupport(String serialNumber, String model, String type, InetAddress ipcec1, InetAddress ipcec2) throws IBMRemoteException{
    	if(LINK_ERROR) throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
    	// The addresses reach native code as text produced by getHostAddress.
    	_connectToIBMRemoteSupport(serialNumber, model, type, ipcec1.getHostAddress(), ipcec2.getHostAddress());
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.storage.sm.remotevpn.IBMRemoteClient#disconnect()
	 */
	public void	disconnect() throws IBMRemoteException{
    	if(LINK_ERROR) throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
    	_disconnect();
    }

	/* (non-Javadoc)
	 * @see com.ibm.storage.sm.remotevpn.IBMRemoteClient#getModemProperties()
	 */
	public Properties getModemProperties() throws IBMRemoteException {
		if (LINK_ERROR)
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);

		Properties p = new Properties();

        String[] numbers =  new String[NUM_DIALERS];
        String prefix = null;
		boolean prefixTestFailed = false;
		
        // Reads every slot; while all non-empty numbers so far share one prefix, that prefix is
        // kept.
        for(int i=0;i<NUM_DIALERS;i++){
        	numbers[i] = _getPhoneNumber(i);
        	// With "9,555-1212" and "9,555-3434" the prefix becomes "9"; a number without a comma,
        	// or with a different prefix, fails the test, and numbers read afterwards are no
        	// longer checked.
        	if(numbers[i] != null && !numbers[i].equals(EMPTY_NUMBER) && !prefixTestFailed){
        		int index = numbers[i].indexOf(PREFIX_SEPERATOR);
        		if(index != -1){
        			String prefixCandidate = numbers[i].substring(0,index);
        			if(prefix == null){
        				prefix = prefixCandidate;
        			}
        			else if (!prefix.equals(prefixCandidate)){
        				prefixTestFailed = true;
        			}
        		}
        		else{
	       			prefixTestFailed = true;
        		}
        	}
        }
        
        // On failure an empty prefix is reported and each number is returned whole, prefix
        // included.
        if(prefixTestFailed) {
        	p.setProperty(PROPERTY_DIAL_PREFIX, EMPTY_NUMBER);
        }
        else{
        	// Only when every slot was empty is the prefix still null here.
        	prefix = (prefix==null)?EMPTY_NUMBER:prefix;
        	p.setProperty(PROPERTY_DIAL_PREFIX, prefix);
        }
				        
        for(int i=0;i<NUM_DIALERS;i++){
        	if(numbers[i] == null) numbers[i] = EMPTY_NUMBER;
            if(prefixTestFailed != true && numbers[i] != null && !numbers[i].equals(EMPTY_NUMBER)) {
               	// Strips prefix and comma, so "9,555-1212" becomes "555-1212"; prefix is non-null
               	// because a non-empty number either set it or failed the test.
               	numbers[i] = numbers[i].substring(prefix.length() + 1);
            }
		    p.setProperty(PROPERTY_PHONE_NUMBER_+ (i+1), numbers[i]);
        }
        
        return p;
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.sm.remotevpn.IBMRemoteClient#getRemoteSupportConnectionStatus()
	 */
	public ConnectionStatusResult getRemoteSupportConnectionStatus() throws IBMRemoteException {
		if (LINK_ERROR)
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		// Snapshot of the remote support connection, polled after connectToIBMRemoteSupport.
		String status = _getVPNStatus();
		ConnectionStatusResult result = parseStatus(status); 
		result.setModemAvailable(_isModemAvailable());
		result.setVpnAvailable(_isVPNAvailable());
		return result;
	}

	/**
	 * Turns a status string into a result whose type follows the key's suffix.
	 */
	private ConnectionStatusResult parseStatus(String str){
		ConnectionStatusResult csr = new ConnectionStatusResult();
		if(str != null){
			// "K::a::::b" splits into "K", "a", "", "b", giving key "K" and inserts "a", "b";
			// empty tokens are dropped after counting.
			String[] tokens = str.split(INSERT_SEPERATOR);
			csr.setMsgKey(tokens[0]);
			// With a single token the inserts stay null.
			if(tokens.length > 1){
	            int count = 0;
	            for(int i=1;i< tokens.length;i++){
	            	if(tokens[i] != null && tokens[i].length() > 0){
	            		count++;
	            	}
	            }
	            String[] inserts = new String[count];
	            int j = 0;
	            for(int i=1;i< tokens.length;i++){
	            	if(tokens[i] != null && tokens[i].length() > 0){
	            		inserts[j++] = tokens[i];
	            	}
	            }
	            csr.setInserts(inserts);
			}
	    }
		else{
			csr.setMsgKey(MSG_NO_MESSAGE);
		}
		return csr;   
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.storage.sm.remotevpn.IBMRemoteClient#getTestConnectionStatus(java.lang.String, java.lang.String)
	 */
	public ConnectionStatusResult getTestConnectionStatus(String dialPrefix, String phoneNumber) throws IBMRemoteException {
		if (LINK_ERROR)
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		// Builds the dial string the same way testPhoneNumber does, from the same prefix and
		// number.
		String status = _getTestStatus(formatNumber(dialPrefix, phoneNumber)); 
		ConnectionStatusResult result = parseStatus(status); 
		result.setModemAvailable(_isModemAvailable());
		result.setVpnAvailable(_isVPNAvailable());
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.sm.remotevpn.IBMRemoteClient#setModemProperties(java.util.Properties)
	 */
	public void setModemProperties(Properties properties) throws IBMRemoteException {
		if (LINK_ERROR)
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
  
		// The prefix may be absent or empty, in which case numbers are stored without one.
		String prefix = properties.getProperty(PROPERTY_DIAL_PREFIX);
		
		String[] numbers =  new String[NUM_DIALERS];
		for(int i=0;i<NUM_DIALERS;i++){
		    numbers[i] = properties.getProperty(PROPERTY_PHONE_NUMBER_+ (i+1));
		}
		int j = 0;
        for(int i=0;i<NUM_DIALERS;i++){
		    // Non-empty numbers fill consecutive slots from 0, so numbers 1 and 3 land in slots 0
		    // and 1.
		    if(numbers[i] != null && !numbers[i].equals(EMPTY_NUMBER)) _setPhoneNumber(j++, formatNumber(prefix, numbers[i]));
        }
        // Removes every slot past the last one written, here slots 2 and 3.
        for(;j<NUM_DIALERS;j++){
        	_removeDialer(j);
        }
        
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.sm.remotevpn.IBMRemoteClient#testPhoneNumber(java.lang.String, java.lang.String)
	 */
	public void testPhoneNumber(String dialPrefix, String phoneNumber) throws IBMRemoteException {
		if (LINK_ERROR)
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		_testPhoneNumber(formatNumber(dialPrefix , phoneNumber));
	}
		
	/**
	 * Creates the dial string that the modem will use.   The prefix can be null.
	 * @param dialPrefix The dial prefix (ex. 9, or null)
	 * @param phoneNumber (ex. 555-1212) Area/city/country code (if needed) + the phone number of the other modem (555-555-1212 for example)
	 * @return a formatted dial string for the modem  (ex. 9,555-555-1212)
	 */
	private String formatNumber(String dialPrefix, String phoneNumber){
	    // "9" and "555-1212" give "9,555-1212"; a null or empty prefix gives just "555-1212".
	    return ((dialPrefix == null || dialPrefix.equals(""))?"":dialPrefix+PREFIX_SEPERATOR)+phoneNumber;
	}
 
}
