/*
 * Writes a byte array to the trace as a hex dump, optionally headed by a banner naming the verb.
 * tvPrintVerb picks a heading from optionalCode, calling VerbMap first when the code is positive.
 * It then prints one trace line per 16 bytes: a hex line index, the bytes in hex in groups of
 * four, and the printable ASCII characters. The method is static and synchronized, so two calls to
 * it cannot interleave their lines. An empty array prints only the heading and the column rulers.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

public class DVerbTrace implements VerbConst
{

   /**
    * An optionalCode above 0 is a verb code for the banner, -1 marks an element list, and 0 or any
    * other negative value marks a data block.
    */
   public synchronized static void tvPrintVerb(byte[] vb, int optionalCode)
   {
    // Diagnostics specific code.
    

      int    i = 0;
      int    h = 0;
      int    j = 0;
      int    k = 0;
      int    n = 0;
      int    len = 0;
      int    lineNbr = -1;
      // 16 bytes per line, split into groups of 4; stAtEnd is the number of group gaps in a full
      // line (3) and also sets the line index padding to 3 + 5 = 8 hex digits.
      int    lineSize = 16;
      int    groupSize = 4;
      int    stAtEnd = 3;
      int    pos = 0;
      String temp = new String("");
      String temp1 = new String("");
      String temp2 = new String("");
      String temp3 = new String("");
      String temp4 = new String("");
      String temp5 = new String("");

      if (optionalCode > 0) 
      {
          DVerbTrace.VerbMap(optionalCode);
          DFcgTrace.trPrintf("< Verb Header >");
      }
      else if (optionalCode == -1) {DFcgTrace.trPrintf("< Verb Element List >");}
           else
              {
               DFcgTrace.trPrintf("< Verb Data Block >");
              }

      DFcgTrace.trPrintf(" Line #   |  00010203  04050607  08090A0B  0C0D0E0F   0123456789ABCDEF");
      DFcgTrace.trPrintf("--------  +  --------  --------  --------  --------   ----------------");

      temp1 = "";

      len = vb.length;                    // length of the buffer

      if (len > 0)
      {
         // temp2 is still empty here, so the first line starts with index 00000000.
         temp = temp.concat(temp2.concat("00000000  |  "));
         for (i = 0; i < len; i++)
         {

            pos = 0;
            lineNbr = i / lineSize;          // line number position in Hex Dump

            // True when i is the first byte of any line after the first: the finished previous
            // line gets its ASCII column and is printed before the new line starts.
            if ((i != 0) && (i - (lineNbr * lineSize)) == 0)
            {
               temp = temp.concat("   ").concat(temp1);   // append line #'s
               // With DEBUG_IM_MAIN on, a blank separator line follows each printed line.
               if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM_MAIN))
                  temp = temp.concat("\r\n          |\r\n");
               DFcgTrace.trPrintf(temp);               // print line to Trace
                                                         // begin a new line
               temp2 = "";
               temp3 = "";
               temp4 = "";
               temp = "";
               temp5 = "";
               h = Integer.toHexString(lineNbr).length();
               while (h < stAtEnd + 5)
               {
                  temp2 = temp2.concat("0");
                  h++;
               }
               temp2 = temp2.concat(Integer.toHexString(lineNbr));     // line # in hex appered at start of the line
               temp = temp3.concat(temp4.concat(temp2.concat("  |  ")));  // append the line position
               temp1 = "";                                              // null temp1
            }
            else                                             // group of 4 elements has been reached
            {                                   
                                                            // reset groupe size of 4 position
               if ((i != 0) && (i - (lineNbr * lineSize)) % groupSize == 0)
                  temp5 = "  ";
            }

            temp = temp.concat(temp5);
            temp5 = "";

            temp3 = "0";
            temp4 = "";

            // Get byte data level
            h = Integer.toHexString(vb[i]).length();
            temp4 = Integer.toHexString(vb[i]);      // represent byte in hex form (as 2 digits)
            if (h == 1)
              {
               temp4 = temp3.concat(temp4);          // if one digit, appened a prefix of 0 (zero)
              }
            else
              {
               if(vb[i] < 0)
                 {
                  temp4 = temp4.substring(6);        // if > 2 digits, extract the lower order bytes
                 }
              }

            temp = temp.concat(temp4);               // append currenet element to position left of |
            // Only printable ASCII 0x20 to 0x7E goes into the text column, decoded with the
            // platform charset; every other byte shows as a period.
            if ((vb[i] >= 0x20) && (vb[i] <= 0x7E))
            {                       // if the element is in the char range, append the char value
               temp1 = temp1.concat(new String(vb, i, 1));
            }
            else                    // else append a period (.)
               temp1 = temp1.concat(".");
         }                   // end of for(i < len)

      String tail = "";

      // len - lineNbr * lineSize is the count of bytes on the last line, 1 to 16; pos counts
      // two-space pads for the missing bytes plus the missing group gaps, and is negative on a
      // full line, so nothing is added.
      if (((lineSize - (len - (lineNbr * lineSize))) < lineSize))
      {                                                 // if # elements remaining < line size
         // Example with 20 bytes: the last line holds 4, so pos = 32 - 20 + (3 - 1) = 14, giving
         // 28 spaces for 12 missing bytes (24) and the gaps before bytes 8 and 12 (4).
         pos =  (lineNbr + 1) * lineSize - len         // set difference to get space (set up for aligning tail section)
               + (stAtEnd - ((len - (lineNbr * lineSize)) / groupSize ));
         for (i = 0; i < pos; i++)
         {
            tail = tail.concat("  ");        // append 2 spaces for each char position missing
         }

      }
      // When the last line ends exactly on a group boundary, the gap before the next group was
      // never written, so two more spaces keep the text column aligned; with 4 bytes this makes 30
      // spaces in all.
      if ((len - (lineNbr * lineSize)) % groupSize == 0 && (len - (lineNbr * lineSize)) < lineSize)
         // if last element termainates group of 4
         tail = tail.concat("  ");

      temp5 = "   ";
      // Three spaces, then the ASCII column, matching the separator used for earlier lines.
      temp = temp.concat(tail.concat(temp5).concat(temp1));

      temp = temp.concat("\r\n");

      DFcgTrace.trPrintf(temp);

      temp2 = "";
      temp3 = "";
      temp4 = "";

      }     // end vb.length() > 0

      return;
   }


   /**
    * Prints a three-line banner with the verb name for the given code; any code not listed prints
    * VERB CODE NOT FOUND.
    */
   private static void VerbMap(int opCode)
   {
      String temp = new String("****************");
      String temp2 = new String("***     ");
      String temp3 = new String("     ***");
      String temp4 = new String("");
      String verbStr = "";
      int i = 0;

      switch(opCode)
      {
         case 66048:   verbStr = "diRequestConnectionVerb"; break;
         case 66304:   verbStr = "diRequestConnectionRespVerb"; break;
         case 66560:   verbStr = "diIdentifyVerb"; break;
         case 66816:   verbStr = "diIdentifyRespVerb"; break;
         case 67072:   verbStr = "diSignOnVerb"; break;
         case 67328:   verbStr = "diSignOnRespVerb"; break;
         case 67584:   verbStr = "diSignOnAuthVerb"; break;
         case 67840:   verbStr = "diAuthResultVerb"; break;
         case 68096:   verbStr = "diPingVerb"; break;
         case 68352:   verbStr = "diBeginTxnVerb"; break;
         case 68608:   verbStr = "diEndTxnVerb"; break;
         case 68864:   verbStr = "diConfirmVerb"; break;
         case 69120:   verbStr = "diConfirmRespVerb"; break;
         case 69376:   verbStr = "diArchQryVerb"; break;
         case 69632:   verbStr = "diArchQryRespVerb"; break;
         case 69888:   verbStr = "diArchDescQryVerb"; break;
         case 70144:   verbStr = "diArchDescQryRespVerb"; break;
         case 70400:   verbStr = "diBackQryVerb"; break;
         case 70656:   verbStr = "diBackQryRespVerb"; break;
         case 70912:   verbStr = "diGetCorrTableVerb"; break;
         case 71168:   verbStr = "diCorrTableEntryVerb"; break;
         case 71424:   verbStr = "diBeginRestoreVerb"; break;
         case 71680:   verbStr = "diBeginRestoreRespVerb"; break;
         case 71936:   verbStr = "diRestoreVerb"; break;
         case 72192:   verbStr = "diRestoreRespVerb"; break;
         case 72448:   verbStr = "diDisconnectVerb"; break;
         case 72704:   verbStr = "diGetServSubDirVerb"; break;
         case 72960:   verbStr = "diServSubDirRespVerb"; break;
         case 73216:   verbStr = "diGetDirEntriesVerb"; break;
         case 73472:   verbStr = "diDirEntryRespVerb"; break;
         case 73728:   verbStr = "VB_DI_Response"; break;
         case 74240:   verbStr = "diFioDeleteVerb"; break;
         case 74496:   verbStr = "diBeginBackupVerb"; break;
         case 74752:   verbStr = "diBeginBackupRespVerb"; break;
         case 75008:   verbStr = "diBackupVerb"; break;
         case 75264:   verbStr = "diBackupRespVerb"; break;
         case 75520:   verbStr = "diFSAddVerb"; break;
         case 75776:   verbStr = "diFSDeleteVerb"; break;
         case 76032:   verbStr = "diFSUpdateVerb"; break;
         case 76288:   verbStr = "diPSQryVerb"; break;
         case 76544:   verbStr = "diPSQryRespVerb"; break;
         case 76800:   verbStr = "diFileExistVerb"; break;
         case 77056:   verbStr = "diFileExistRespVerb"; break;
         case 77312:   verbStr = "diMediaMountVerb"; break;
         case 77568:   verbStr = "diMediaMountRespVerb"; break;
         case 77824:   verbStr = "diGetRestartListVerb"; break;
         case 78080:   verbStr = "diRestartEntryVerb"; break;
         case 78336:   verbStr = "diStatsVerb"; break;
         case 78592:   verbStr = "diBeginVerUpdVerb"; break;
         case 78848:   verbStr = "diVerUpdVerb"; break;
         case 79104:   verbStr = "diVerUpdRespVerb"; break;
         case 79360:   verbStr = "diMCQryVerb"; break;
         case 79616:   verbStr = "diMCQryRespVerb"; break;
         case 79872:   verbStr = "diObjInfoQryVerb"; break;
         case 80128:   verbStr = "diObjInfoQryRespVerb"; break;
         case 80384:   verbStr = "diStatsNewVerb"; break;
         default:      verbStr = "VERB CODE NOT FOUND"; break;
      }

      int len = verbStr.length();      // length of the verb name

      // The border starts at 16 stars and gains one per name character, so it matches the middle
      // line, which is 8 + name + 8 characters wide.
      for (i = 0; i < len; i++)
      {
         temp = temp.concat("*");
      }
         temp2 = temp2.concat(verbStr).concat(temp3);

      DFcgTrace.trPrintf(temp);
      DFcgTrace.trPrintf(temp2);
      DFcgTrace.trPrintf(temp);
   }

}
