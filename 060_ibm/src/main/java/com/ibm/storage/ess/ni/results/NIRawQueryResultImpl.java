/*
 * Carries the raw bytes a query returned beside the success flag and code kept by NIResultImpl,
 * which forces the code to 0 on success, and prints the bytes as a hex dump in toString.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIRawQueryResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * An implementation of NIResult that carries the raw bytes returned by a query
 * together with a success flag and a single error code.
 *
 */
public class NIRawQueryResultImpl extends NIResultImpl implements NIRawQueryResult, Serializable {

	private static final Logger logger = NILoggerFactory.getLogger(NIRawQueryResultImpl.class);
	
    private static final long serialVersionUID = 1L;

    /**
     * The array passed to the constructor is stored and handed back by getRawData as the same
     * reference, not copied.
     */
    protected byte[] rawData;

    /**
     * Creates a NIRawQueryResult holding the given raw data
     */
    public NIRawQueryResultImpl(byte[] rawData, boolean success, int code) {
        super(success, code);
        this.rawData = rawData;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public String toString() {
        try {
            StringBuffer rawDataBuf = new StringBuffer();
            rawDataBuf.append("Raw Query Result: in bytes\n");
            rawDataBuf.append("Successful: " + isSuccessful() + "; Return code: "
                    + Integer.toHexString(getCode()) + "\n");
            // Bytes are grouped by four with "- " between groups and 32 to a line: byte 4 is
            // preceded by "- ", byte 32 by a line break. A null array throws here and ends in the
            // "ERROR" return.
            for ( int i = 0; i < rawData.length; i++) {
                if ( i% 4 == 0 && i != 0) {
                    if ( i%32 != 0)
                        rawDataBuf.append("- ");
                    else if ( i%32 == 0 && i != 0)
                        rawDataBuf.append("\n");
                }
                // Masking with 0xFF prints byte -1 as ff rather than ffffffff; there is no zero
                // padding, so 0x0A prints as a.
                rawDataBuf.append(Integer.toHexString(0xFF & rawData[i]) + " ");
            }
            return rawDataBuf.toString();
        }
        catch(Exception e){
            logger.throwable(e);
        }
        return "ERROR";
    }
}
