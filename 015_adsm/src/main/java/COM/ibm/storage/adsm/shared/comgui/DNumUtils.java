/*
 * Static numeric helpers for the GUI that share no state: a transfer rate from a byte count and a
 * time, a progress-bar percentage, and a byte count rendered as a number from
 * DFcgNLS.numberFormatter followed by a B, KB, MB or GB unit message from DFcgNLS.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

public class DNumUtils implements DFcgNLSMsgs {

    // Compute and return xfer rate.
    public static double numCalcOnlyXferRate(long bytes, double ms) {
        double microSec = ms / 1000000;
        double Kbytes = bytes / 1024.0;
        // The time is divided by one million first; if that is zero the rate is 0 instead of a
        // division by zero.
        if (microSec == 0) { return (double) 0; }
       
        return (double) Kbytes / microSec;
    }
    

    // Calculate a progress bar percentage.
    public static int numCalcXferPercentage(double partialNum, long totalNum) {
       
        // With totalNum 0 the value clamps to 0, 0/0 is NaN, and intValue of NaN gives 0.
        if (partialNum > totalNum) {
            partialNum = totalNum;
        } else if (partialNum < 0) {
            partialNum = 0;
        }

        // Progress follows a sine curve, so early work moves the bar faster: half way gives
        // 100*sin(0.785), about 70, and full gives 99.9999, truncated to 99.
        double pi_2 = 1.57;
        double radian = pi_2 * (partialNum / totalNum);
        double percentage = 100 * Math.sin(radian);
        return new Double(percentage).intValue();
    }

    // Format a 64-bit integer into a string based on whether
    // it's in the range of bytes, KB, MB, or GB
    public static String numFormatUint64ToMegKB(final long num64) {
             
        float fixDec = 0;
        int size_B = 0, size_KB = 0, size_MB = 0, size_GB = 0;
        String FinalString;
        try {
            if (num64 < 1024) {
                size_B = 1;
                fixDec = num64;
            } else if (num64 < (1024 * 1024)) {
                size_KB = 1;
                // Integer arithmetic keeps two truncated decimals: 1536 bytes gives 153600/1024 =
                // 150, then 1.5 KB.
                fixDec = (float) ((num64 * 100) / 1024) / 100;
            } else if (num64 < (1024 * 1024 * 1024)) {
                size_MB = 1;
                fixDec = (float) ((num64 * 100) / (1024 * 1024)) / 100;
            } else {
                size_GB = 1;
                fixDec = (float) ((num64 * 100) / (1024 * 1024 * 1024)) / 100;
            }
            
            String fixDecString = new String();
            fixDecString = DFcgNLS.numberFormatter.format(fixDec).concat(" ");
                    
            
            String fixDecType = new String();
            if (size_B == 1) {
                fixDecType = DFcgNLS.nlmessage(DSI_FILESIZE_BYTES);
            } else if (size_KB == 1) {
                fixDecType = DFcgNLS.nlmessage(DSI_FILESIZE_KB);
            } else if (size_MB == 1) {
                fixDecType = DFcgNLS.nlmessage(DSI_FILESIZE_MB);
            } else if (size_GB == 1) {
                fixDecType = DFcgNLS.nlmessage(DSI_FILESIZE_GB);
            }
            
            FinalString = fixDecString.concat(fixDecType);
            
        } catch (Exception e) {
            // Any exception from formatting or message lookup yields a single space.
            FinalString = " ";
        }
        return FinalString;
    }
    

}
