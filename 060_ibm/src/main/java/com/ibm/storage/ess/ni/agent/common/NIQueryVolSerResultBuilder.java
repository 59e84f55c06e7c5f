package com.ibm.storage.ess.ni.agent.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeSerialDescriptor;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIQueryVolumeSerialResultImpl;
import com.ibm.storage.ess.ni.results.NIVolumeSerialDescriptorImpl;
import com.ibm.storage.ess.ni.util.NIAsciiEbcdicConverter;

import java.util.Vector;

/**
 * Builds the results.
 * 
 *
 */
public class NIQueryVolSerResultBuilder implements NIResultsBuilder {

    /** Logger that this class uses. */
    protected static final Logger logger =
        NILoggerFactory.getLogger(NIQueryVolSerResultBuilder.class);

    /** The result. */
    protected NIQueryVolumeSerialResult result;
    
    /** The LSS for which to return the data. */
    protected NILSSID lss;
    
    /** Flag that is set when we are done. */
    protected boolean completed;
    
	/**
	 * Constructor.
	 * @param lss The LSS for which to return the data.
	 * 
	 */
	public NIQueryVolSerResultBuilder(NILSSID lss) {
	    this.lss = lss;
		// resultsComplete reports false until buildResults has run once.
		completed = false;
	}

	/**
	 * Builds the raw results.
	 * @param response The response object.
	 */
	public void buildResults(NIResponseData response) {
	    // Local declarations.
	    byte[] output = response.getOutputDataArray();
	    // A failed command takes precedence, and pathing codes count only when the command itself
	    // succeeded. With sense data the error code comes from the response, otherwise from the
	    // pathing codes.
	    boolean success = true;
	    int errorCode = 0;
	    
	    // Get the pathing ioctl
	    NIPathingReturnCodes paReturn =
	        new NIPathingReturnCodes(response.getPaIoctlReturnCode());
	    
	    // Was the command itself successful?
	    if (!response.wasCommandSuccessful()) {
	        success = false;
	        errorCode = response.getErrorCode();
	    } else {
	        // It was successful, what about pathing?
            if (!paReturn.isResponseSuccessful()) {
                // The pathing layer had an error.  Get the error.
                if (paReturn.doesErrorHaveSenseData()) {
                    // Need to go get the sense data.
                    errorCode = response.getErrorCode();
                } else {
                    errorCode = paReturn.getErrorCode();
                }
                success = false;
            }
	    }
	    
	    int count = 0;
	    
	    // Each volume is one 14-byte record, and a trailing partial record is dropped. 256 records
	    // x 14 = 3584 bytes, the length the log message expects.
	    count = output.length / 14;
	    
        logger.debug_general("PA sent raw data array of "
            + output.length + " elements. Should be 3584 for the good case");
	    
	    // It is possible that we received MORE outputs then needed.  Trim the
	    // list to 256 if more than 256 were sent to us.
	    if (count > 256) {
	        // The record index is passed on as the volume number, so this cap keeps volume numbers
	        // within 0-255.
	        count = 256;
	    }
	    
	    // Build the volume serial descriptors.
	    Vector descriptors = new Vector();
	    // One buffer is reused for every record; convertRawData keeps only the decoded serial
	    // String, not the buffer.
	    byte[] data = new byte[14];
	    NIVolumeSerialDescriptor descriptor = null;
	    
	    for (int i = 0; i < count; i++) {
	        // Copy the data from the output array.
	        System.arraycopy(output, i * 14, data, 0, 14);
	        
	        // convert the raw data  AND add the result to the Vector.
	        descriptor = convertRawData(data, i);
	        // Skipped volumes leave gaps, so a descriptor's position in the list is not its volume
	        // number.
	        if (descriptor != null) {
	            descriptors.add(descriptor);
	        }
	    }
	    
        // Done.  Build the result and set a flag for easy access...
        result = new NIQueryVolumeSerialResultImpl(
            lss,
            descriptors,
            success,
            errorCode);
        // The result is built even on failure, with whatever records arrived and the error code.
        // Empty output gives an empty descriptor list.
        completed = true;
	}
    
    /**
     * Convert the raw 14 bytes of data into a useful descriptor.
     * @param data The 14 bytes. The serial in bytes 6-13 is still EBCDIC and
     * is converted here.
     * @param vol The volume number.
     * @return The descriptor, or null if the volume is skipped.
     */
    protected NIVolumeSerialDescriptor convertRawData(
        byte[] data,
        int vol) {
        // Only volumes with the 0x80 flag set and the 0x04 flag clear
        // are reported.
        if (((data[0] & (byte)0x80) == 0)
            ||
            ((data[0] & (byte)0x04) == 4)) {
            // For example, a flag byte of 0x80 or 0xC0 is kept, while 0x84 or 0x40 is skipped.
            return null;
        }
        
        // Get the volume serial.
        String serial = NIAsciiEbcdicConverter.convertFromEBCDIC(
                data, 6, 8);
        
        // Return the descriptor.
        NIVolumeSerialDescriptor returnValue =
            new NIVolumeSerialDescriptorImpl(vol, serial.trim());
        
        return returnValue;
    }
    
	/**
	 * Returns the built result.
	 * @return The result.
	 */
	public Object getResults() {
		// Null until buildResults has run.
		return result;
	}

	/**
	 * Returns true if results are complete.  False otherwise.
	 * @return True if results are completed, false otherwise.
	 */
	public boolean resultsComplete() {
		return completed;
	}
}
