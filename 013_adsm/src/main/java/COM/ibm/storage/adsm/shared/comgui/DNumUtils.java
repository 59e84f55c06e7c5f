package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

/**
 * Numeric calculation and formatting utilities.
 */
public class DNumUtils implements DFcgNLSMsgs {

	/**
	 ****************************************************************
	 *
	 *  Function:  numCalcOnlyXferRate
	 *
	 *  Inputs:    number of bytes transfered
	 *	       total elapsed time in microseconds
	 *  Notes:     This function finds the result of dividing the actual bytes
	 *	       transfered by the seconds elapsed.
	 *         The transfer rate is calculated by simply
	 *         dividing bytes by time and nothing else.  We like to think
	 *         of that as PURE data transfer rate.  The result is in KB
	 *         per second, or 0 if no time has elapsed.
	 *
	 ***************************************************************
	 */
	 public static double numCalcOnlyXferRate(long Nbytes, double micsec)
	 {
		 double	secInDouble;
		 double	bytesInDouble;
		 double	kbInDouble;
		 double	result;

		 // Example: 2,097,152 bytes in 2,000,000 microseconds is 2048 KB over 2 s, or 1024 KB/s.
		 // Only an elapsed time of exactly zero is guarded.
		 secInDouble = micsec / 1000000.0;
		 bytesInDouble = Nbytes;	/* be sure no overflow */
		 kbInDouble = bytesInDouble / 1024.0;

		 if (secInDouble == 0)
			 result = 0;
		 else
			 result = kbInDouble / secInDouble;

		 return result;
	 }	 	    	    		

	 /**
	  ****************************************************************
	  *
	  * Function: numCalcXferPercentage
	  *
	  *  Inputs:   bytes xferred do date
	  *	   size of the total xfer
	  *  Notes: This function calculates the percentage of the current
	  *         transfer.  Both argument values must be in the actual
	  *         number of bytes.
	  *
	  **************************************************************
	  */

	 public static int numCalcXferPercentage(double in_bytesidx, long in_bytes_sent)
	 {
		 int percent = 0;
		 double secondOrder;
		 
		 // With a total of 0, the clamp turns the ratio into 0/0, which is NaN, and the int cast
		 // yields 0.
		 if (in_bytesidx > in_bytes_sent)
		 {
			 in_bytesidx = in_bytes_sent;
		 }
		 else if (in_bytesidx < 0)
		 {
			 in_bytesidx = 0.0;
		 }
		 
		 // 1.57 is just under pi/2, so a full transfer gives sin(1.57) = 0.9999997, which
		 // truncates to 99, never 100. The curve runs ahead of the byte ratio: half the bytes
		 // gives 70.
		 secondOrder = 1.57*(in_bytesidx / (double)in_bytes_sent);
		 
		 percent = (int) (100 * Math.sin(secondOrder));
		 
		 return percent;

	 }
	 
	 
	 
		/**
		 * Convert a long into a string of bytes, KB, MB or GB.
		 *
		 * @param  value   long
		 *
		 * @return   String of long, or " " on failure
		 */
		public static String numFormatUint64ToMegKB(long value) {
			String result;

			float dValue = 0;
			int baseUnits = 0;

			try {
				// Negative values also fall into the bytes branch.
				if (value < 1024) { /* 1KB = 1024Bytes */
					/* print as bytes */
					dValue = (float) value;
					baseUnits = 1; // Bytes
				} else {
					if (value < 1048576l) { /* 1MB = 1024KB */

						/* print as kb */

						dValue = (float) ((value * 100l) / 1024l) / 100.0f;
						baseUnits = 2; // KB
					} else {
						if (value < 1073741824l) { /* 1GB = 1024MB */
							/* print as MB */

							dValue = (float) ((value * 100l) / 1048576l) / 100.0f;
							/* 1MB = 1048576Bytes */

							baseUnits = 3; // MB
						} else {
							/* print as GB */

							dValue = (float) ((value * 100l) / 1073741824l) / 100.0f;
							baseUnits = 4; // GB
						}
					}
				}
				result = new String();

				result = DFcgNLS.numberFormatter.format(dValue);
				result = result.concat(" ");

				String UnitsTxt = new String();

				if (baseUnits == 1) {
					UnitsTxt = DFcgNLS.nlmessage(DSI_FILESIZE_BYTES);
				} else {
					if (baseUnits == 2) {
						UnitsTxt = DFcgNLS.nlmessage(DSI_FILESIZE_KB);
					} else {
						if (baseUnits == 3) {
							UnitsTxt = DFcgNLS.nlmessage(DSI_FILESIZE_MB);
						} else {
							if (baseUnits == 4) {
								UnitsTxt = DFcgNLS.nlmessage(DSI_FILESIZE_GB);
							} // end Else Gb

						}// end Else Mb

					}// end Else kb

				}// end Else Bytes

				result = result.concat(UnitsTxt);
			} catch (Exception e) {
				result = " ";
			}

			return result;
		}

}
