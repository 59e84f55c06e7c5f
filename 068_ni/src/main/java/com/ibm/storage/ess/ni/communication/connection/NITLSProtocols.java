package com.ibm.storage.ess.ni.communication.connection;

/**
 * Enumeration of TLS protocols
 *
 */
public enum NITLSProtocols {
    
    TLS_V1_3("TLSv1.3"),
    TLS_V1_2("TLSv1.2"),
    UNKNOWN("-");
    
    private String protocol;
    
    /**
     * Constructor
     * @param protocol
     */
    private NITLSProtocols(String protocol) {
        this.protocol = protocol;
    }
    
    /**
     * Creates a protocol from String value
     * @param protocolValue string value of protocol
     * @return matching TLS protocol, or UNKNOWN if there is no match
     */
    public static NITLSProtocols getTLSProtocol(String protocolValue) {
        // check if a protocol can be created
        if (protocolValue == null || protocolValue.isEmpty()) {
            // no, given protocol string is not valid
            return NITLSProtocols.UNKNOWN;
        }
        
        // protocol string given, search for match within enum values
        for (NITLSProtocols protocol : NITLSProtocols.values()) {
            if (protocol.toString().equals(protocolValue)) {
                // match found, return TLS protocol
                return protocol;
            }
        }
        
        // no match found, return unknown TLS protocol
        return NITLSProtocols.UNKNOWN;
    }
    
    
    /**
     * String representation of TLS protocol
     * @return string representation
     */
    @Override
    public String toString() {
        return this.protocol;
    }
}
