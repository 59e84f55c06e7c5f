/*
 * Identifies a client connection by a numeric id, held as an int when it fits and as a BigInteger
 * otherwise, along with an optional client type, version and address. The String constructor
 * parses hexadecimal text and picks the int form for values up to Integer.MAX_VALUE, and toString
 * writes the id back as hexadecimal. Equality, ordering, hashCode and the shared comparator look
 * only at the id, first widening either form to BigInteger in every place except hashCode. Client
 * type, version and address play no part in comparing tokens.
 */
package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.Comparator;

/**
 * Represents the client connection token
 *
 */
public class NIClientConnectionToken implements Serializable{
	
	private static final Logger logger = NILoggerFactory.getLogger(NIClientConnectionToken.class);
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Orders tokens by numeric id like compareTo, but also accepts null. The same reference or two
	 * nulls give 0, and a null sorts before any token. Any other non-null argument must be a token
	 * or the cast fails.
	 */
	private static Comparator comparator = new Comparator(){

        public int compare(Object o1, Object o2) {
		    int retVal = 0;
		    if (o1 != o2) {
		        if (o1 == null) {
		            retVal = -1;
		        } else if (o2 == null) {
		            retVal = 1;
		        } else {
        			BigInteger b1 = null;
        			BigInteger b2 = null;
        			NIClientConnectionToken token1 = (NIClientConnectionToken) o1;
        			// Whichever of idBig or id holds the value is widened to BigInteger, so an
        			// int-form 5 and a BigInteger-form 5 compare equal.
        			if(token1.idBig != null) {
        				b1 = token1.idBig;
        			} else {
        				b1 = BigInteger.valueOf(token1.id);
        			}
        			
        			NIClientConnectionToken token2 = (NIClientConnectionToken)o2;
        			if( token2.idBig != null ) {
        				b2 = token2.idBig;
        			} else {
        				b2 = BigInteger.valueOf(token2.id);
        			}
        			retVal = b1.compareTo(b2);
		        }
		    }
		    return retVal;
			
		}};
	
	public static Comparator getComparator(){
		return NIClientConnectionToken.comparator;
	}
	
	/**
	 * Holds the GUI connection id
	 */
	private int id;
	
	/**
	 * Set instead of id when the value does not fit in an int; while it is null, id holds the
	 * value.
	 */
	private BigInteger idBig;
	
	private String clientType;
	private String clientVersion;
	private InetAddress userAddress;

	/**
	 * @return the clientType
	 */
	public String getClientType() {
		return clientType;
	}

	/**
	 * @param clientType the clientType to set
	 */
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	/**
	 * @return the clientVersion
	 */
	public String getClientVersion() {
		return clientVersion;
	}

	/**
	 * @param clientVersion the clientVersion to set
	 */
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	/**
	 * @return the userAddress
	 */
	public InetAddress getUserAddress() {
		return userAddress;
	}

	/**
	 * @param userAddress the userAddress to set
	 */
	public void setUserAddress(InetAddress userAddress) {
		this.userAddress = userAddress;
	}
	
	/**
	 * Constructor
	 * @param id the connection id
	 */
	public NIClientConnectionToken(int id){
		this.id = id;
	}
	
	public NIClientConnectionToken(BigInteger idBig){
		this.idBig = idBig;
	}
	
	public NIClientConnectionToken(String token){
		// Parses hexadecimal: for example "1f" gives 31, which is at most Integer.MAX_VALUE and
		// goes to id, while "80000000" gives 2147483648 and goes to idBig.
		BigInteger tokenBig = new BigInteger(token, 16);
		if (tokenBig.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) <= 0) {
			id = tokenBig.intValue();
		} else { 
			idBig = tokenBig;
		}
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Output is lowercase hex with no prefix. The int form goes through Integer.toHexString,
		// which prints a negative id as its unsigned 32-bit pattern.
		if (idBig != null) {
			String hexNewValue = idBig.toString(16);
			return hexNewValue;
		} else {
			return "" + Integer.toHexString(id);
		}
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if(o == null)
		{
			return false;
		}
		// Only the id matters, so tokens that differ in client type, version or address are still
		// equal. A non-token gets -1 from compareTo and so is never equal.
		return this.compareTo(o) == 0 ? true : false;
	}

    /**
     * Compares tokens by their numeric id; any other object compares as smaller (-1).
     */
    public int compareTo(Object o) {		
        if( o instanceof NIClientConnectionToken) {
        	NIClientConnectionToken tokenCompare = (NIClientConnectionToken) o;
        	BigInteger b1 = null;
        	BigInteger b2 = null;
        	
        	if (idBig != null) {
        		b1 = idBig;
        	} else {
        		b1 = BigInteger.valueOf(id);
        	}
        	
        	if( tokenCompare.idBig != null ) {
        		b2 = tokenCompare.idBig;
        	} else{
        		b2 = BigInteger.valueOf(tokenCompare.id);
        	}
        	
        	return b1.compareTo(b2);
        } else {
        	return -1;
        }
    }
    
    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
    	// Hashes only the id, in whichever form holds it, and so like equals it ignores type,
    	// version and address.
    	if (idBig != null) {
    		return idBig.hashCode();
    	} else {
    		return new Integer(id).hashCode();
    	}
    }
}
