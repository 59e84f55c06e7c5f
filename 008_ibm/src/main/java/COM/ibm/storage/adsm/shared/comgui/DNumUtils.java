/*
 * Number helpers for transfer display: a KB rate, a completion percentage and a size string with a
 * localised unit.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;

public class DNumUtils {

  /**
 	* calculate the transfer rate
 	*/
  public static double numCalcOnlyXferRate(long argXferByteSize, double argSeconds) {

	double xferTimeInSec    =   0.0;
	double sizeInKb         =   0.0;
	double retCode          =   0.0;

	// The time argument is divided by 1,000,000 before use. For example, 2048 bytes with
	// argSeconds 2,000,000 gives 2 KB / 2 = 1.0.
	xferTimeInSec   =   argSeconds / 1000000.0;

	// byte to kilo
	sizeInKb        =   (double) argXferByteSize / 1024.0;

	// if no transfer happened (guard us from zero-divide)
	if (xferTimeInSec == 0)
	    retCode =   0.0;
	else
	    retCode =   sizeInKb / xferTimeInSec;

	return retCode;
  }

  /**
 	* calculate the percentage that the transfer is done
 	*/
  public static int numCalcXferPercentage(double argXferByteSize, long argFileByteSize) {

    double percent          =   0.0;
    int    retCode          =   0;


    // Clamps the transferred amount into 0..file size, so the ratio below stays between 0 and 1.
    if (argXferByteSize > argFileByteSize)
        argXferByteSize =   argFileByteSize;

    else if (argXferByteSize < 0)
        argXferByteSize =   0;

    // the percentage follows a sine curve over the transferred ratio
    percent =   argXferByteSize / argFileByteSize;
    // 1.57 maps a full ratio to just under π/2, so the curve rises fast and then flattens. Half
    // done gives sin(0.785) ≈ 0.707, which is 70, and fully done gives 99.99997, which the cast
    // truncates to 99.
    percent =   Math.sin(1.57 * percent);
    percent =   100 * percent;

    retCode =   (int)percent;

    return retCode;
  }


  /**
   * Picks the largest unit that keeps the value at 1 or more, truncates it to two decimals with
   * integer arithmetic, formats it with the NLS number formatter and appends the localised unit.
   * For example, 1536 gives 1536*100/1024 = 150, so 1.50 KB. Any exception makes the result a
   * single space.
   */
  public static String numFormatUint64ToMegKB(long size) {
     int     KB             = 0;
	 int     MB             = 0;
	 int     Bytes          = 0;
	 int     GB             = 0;
	 float   szFormated     = 0.0f;
	 String  retFormatedSZ  = new String();

     try  {

		    // find the best format for the size
		    if (size <  1024)            {  Bytes = 1;    szFormated = size;                  }
		    else if (size < 1048576)     {  KB    = 1;    szFormated = (size*100/1024)/100.0f;           }
		    else if (size < 1073741824)  {  MB    = 1;    szFormated = (size*100/1048576)/100.0f;        }
		    else                         {  GB    = 1;    szFormated = (size*100/1073741824)/100.0f;     }

		    retFormatedSZ =  (String)DFcgNLS.numberFormatter.format(szFormated).concat(" ");
		    // Format it
		    String  sizeUnit = new String();

		    if      (Bytes != 0)  sizeUnit = DGuiUtil.ciGetNLSMessage("DSI_FILESIZE_BYTES");
		    else if (KB !=0)      sizeUnit = DGuiUtil.ciGetNLSMessage("DSI_FILESIZE_KB");
		    else if (MB != 0)     sizeUnit = DGuiUtil.ciGetNLSMessage("DSI_FILESIZE_MB");
		    else if (GB != 0)     sizeUnit = DGuiUtil.ciGetNLSMessage("DSI_FILESIZE_GB");

		    retFormatedSZ = retFormatedSZ.concat(sizeUnit);

     } catch (Exception e) { retFormatedSZ = " "; }

	 return retFormatedSZ;

  }

}
