package com.ibm.storage.storwatch.pmgr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads one statistics file. The name must match a fixed-length pattern, the first line is a
 * header, and each later non-blank line is kept as a data line.
 */
public class LStatFiles implements PMLSConfigConstants {

   private Vector statFName = new Vector();
   private Vector linesValue = new Vector();
   private int linesValueCtr = 0;
   private String inFileName = "";
   private String fHeader = "";
   private String [] sValue = null;
   private int sValueLength;
   private PMGRMessagesUtil PMGRMsg = null;
   private boolean DEBUG = false;
   private Vector aFileRecord = new Vector();
   // constructor
   public LStatFiles (String tmpFS, PMGRMessagesUtil msgUtil) {
      inFileName = tmpFS;
      sValue = new String [0];
      sValueLength = 0;
      linesValue.removeAllElements();
      statFName.removeAllElements();
      fHeader = "";
      PMGRMsg = msgUtil;
   }

   // return the data lines of the file
   public Vector getLinesValue() throws Exception, IOException {
      // The name is checked before the file is opened, so a bad name throws before any reading.
      // Each call clears statFName and linesValue before filling them again.
      statFName.removeAllElements();
      linesValue.removeAllElements();
      fNameAttribute();
      readAFile();
      return linesValue;
   }

   // get fHeader of a file
   public String getFHeader() {
      return fHeader;
   }


   // this to find number of elements from the String line
   private int numOfElement (String line) {
      // Counts whitespace-separated tokens. An empty or blank line gives 0.
      String tmpLine = line.trim();
      String sh= "";
      StringTokenizer stk = new StringTokenizer (tmpLine);
      int ctr = 0;
      try {
         while (stk.hasMoreTokens())  {
            ctr++;
            sh = stk.nextToken();
         }
      } catch (NoSuchElementException ex) {
         System.err.println("numOfElement: " + ex);
      }
      return ctr;
   }


   // return the tpl-th token of line, or the last token if there are fewer
   private String getTokenValue(String line, int tpl, String delim) {
      // tpl is 1-based. A line with no tokens returns "".
      String tmpValue = "";
      int ctr = 1;
      StringTokenizer stk = new StringTokenizer (line, delim);
      try {
         while (stk.hasMoreTokens())  {
            tmpValue= stk.nextToken();
            if (ctr == tpl) {
               return tmpValue;
            }
            ctr++;
         }
      } catch (NoSuchElementException ex) {
         System.err.println("getTokenValue :  " + ex);
      }
      return tmpValue;
   }

/*
m_stats_000023_030313_080105
 */
   private void fNameAttribute () throws Exception {
      // Only the length, 28 characters, is checked. Fields are cut at fixed positions: for the
      // example name they give "m", "000023", "030313" and "080105".
      String expected = "m_stats_000023_030313_080105"; // s_xxxxxx_aaaaaa_bbbbbb
      String fName = new File (inFileName).getName();
      if (DEBUG) {
         System.out.println("fName=" + fName);
      }

      // Underscore positions and digit content are not checked here. A non-digit date or time only
      // fails later in getTimeStamp, as a NumberFormatException.
      if (fName.length()!=expected.length()) {
         //ERROR: WRONG FILE NAME. Check directory
         String message = "ERROR: Lodestone statistic file name wrong format "+
                          "expect="+expected+" File name="+fName;

         Object[] parms = {expected, fName};
         PMGRMsg.writeLog('E', "fNameAttribute()", this.getClass().getName(),
                          "GPC003552E", parms);
         throw new Exception(message);
      } else {
         statFName.addElement(fName.substring(0, 1));    //component
         statFName.addElement(fName.substring(8, 14));   //xxxxxx
         statFName.addElement(fName.substring(15, 21));  //aaaaaa :yymmdd
         statFName.addElement(fName.substring(22, 28));  //bbbbbb :hhmmss
      }
   }


   // read the header and the non-empty data lines of the file;
   // each data line is stored trimmed in linesValue
   private void readAFile() throws IOException, Exception {
      BufferedReader inputFile = null;
      String tmpLine = "";
      int ctr = 0;
      linesValueCtr = 0;
      int elemCtr = 0;
      // read the file for attributes
      try {
         // A missing or unreadable file ends up in the IOException handler, which only prints a
         // message. getLinesValue then returns an empty vector.
         inputFile = new BufferedReader(new FileReader(inFileName));
         while ((tmpLine = inputFile.readLine()) != null) {
            // The first line is always treated as the header, whatever it contains.
            if (ctr == 0)   {
               fHeader = tmpLine.trim();
               //count number of elements on header
                 elemCtr = numOfElement (fHeader);
               // the header comes on the first line
               // skip this file if the header has no more than 4 elements
               if (elemCtr <= 4) {
                 System.err.println("LstatFiles: SKIP this statistic file no header " + inFileName);
                 inputFile.close();
                 return;
               }
               // linesValueCtr counts the header line as well as the data lines.
               linesValueCtr ++;
            } else {
               // Lines of zero or one character are dropped, which also drops blank lines.
               if (tmpLine.length() > 1 && tmpLine.trim().length() > 0) {
                  linesValue.addElement(tmpLine.trim());
                  linesValueCtr ++;
               }
           }
           ctr ++;
         } // end while readline
         inputFile.close();
         // On return here sValueLength keeps its earlier value, which is 0 on first use, so
         // getSValue would return an empty array.
         if (linesValue.size() <= 0) {
            if (PMGRMsg.isTraceEnable()) {
                Object [] parms = {inFileName};
                PMGRMsg.writeLog('I', "readAFile()", this.getClass().getName(),
                          "GPC003553I", parms);
            }
            return;
         }
         // The header's token count fixes the array length used by getSValue.
         sValueLength = elemCtr;

      } catch (IOException ex) {
         //skip this file
         System.err.println("LstatFiles: SKIP file not found "+ inFileName);
      } catch (Exception ex) {
          // Rethrown carrying only the text of the original exception. The stack goes to the trace
          // log first.
          Object [] parms = {"Exception", inFileName};
          PMGRMsg.writeLog('E', "readAFile()", this.getClass().getName(),
                   "GPC003554E", parms);
          PMGRMsg.writeTrace("readAFile()", this.getClass().getName(), ex);
          throw new Exception (ex.toString());
      }
   }


   // Print an Array
   private void printArray(Object object) {
      // Uses reflection, so arrays of primitives print as well as object arrays.
      for (int i = 0; i < Array.getLength(object); i ++ ) {
         System.out.print(Array.get(object, i)+ " ");
      }
      System.out.println();
   }


   // getFileNameDate
   private String getFileNameDate() {
      String cDate  = (String)statFName.elementAt(2);
      String year   = "20"+cDate.substring(0, 2);
      String month  = cDate.substring(2, 4);
      String day    = cDate.substring(4, 6);
      return cDate;
   }


   // getFileNameTime
   private String getFileNameTime() {
      return (String)statFName.elementAt(3);
   }


   // getSValue
   public String [] getSValue(String lValue) {
      // Splits on both space and colon, so "08:01:05" fills three slots. A line with fewer tokens
      // than the header leaves trailing nulls; tokens beyond the header's count are dropped.
      sValue = new String [sValueLength];
      String tmpLine = lValue.trim();
      String delim = " :";
      int ctr = 1;
      String tmpValue= "";
      StringTokenizer stk = new StringTokenizer (tmpLine, delim);
      try {
         int childCtr = 0;
         while (stk.hasMoreTokens() && childCtr < sValueLength)  {
            tmpValue= stk.nextToken();
            sValue[childCtr]=tmpValue;
            childCtr ++;
            ctr++;
         }
     } catch (NoSuchElementException ex) {
           Object [] parms = {"NoSuchElementException", lValue};
           PMGRMsg.writeLog('E', "getSValue()", this.getClass().getName(),
                  "GPC003555E", parms);
           PMGRMsg.writeTrace("getSValue()", this.getClass().getName(), ex);
           System.err.println("getSValue: " + ex);
     }
     return sValue;
   }


   // method to return timestamp in date
   public Date getTimeStamp (String sTStamp) {
      // The time comes from the file name, and years are read as 20yy. For "030313" and "080105"
      // the result is 13 March 2003, 08:01:05, local time. This needs getLinesValue first,
      // otherwise elementAt throws.
      String cDate  = (String)statFName.elementAt(2);
      String cTime  = (String)statFName.elementAt(3);
      String year   = "20" + cDate.substring(0, 2);
      String month  = cDate.substring(2, 4);
      String day    = cDate.substring(4, 6);
      String hour   = cTime.substring(0, 2);
      String minute = cTime.substring(2, 4);
      String second = cTime.substring(4, 6);
      int ryear = Integer.parseInt(year);
      // Date counts months from 0 and years from 1900, hence the -1 here and the -1900 below.
      int rmonth = Integer.parseInt(month)-1;
      int rday = Integer.parseInt(day);
      int rhour = Integer.parseInt(hour);
      int rminute = Integer.parseInt(minute);
      int rsecond = Integer.parseInt(second);
      return new Date (ryear-1900, rmonth, rday, rhour, rminute, rsecond);
   }


   // return the file record vector
   public Vector read() {
      return aFileRecord;
   }
}
