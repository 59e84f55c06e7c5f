package com.ibm.storage.storwatch.pmgr;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Converts rows of performance fields into rank and volume statistic objects. Each row is a Vector
 * read by fixed column index, so the column order of the input must not change.
 */
public class DSMapPerfData
{
    private static final String DATE_FORMAT = "MMM dd HH:mm:ss z yyyy";

    public boolean latestRecordFlag = false;

    private static final int ONE_KB = 1024; //  Constant used to convert KB to Byte for transferRead

    /**
     *
     * This method is use to map records into objects
     *
     * Each record represents statistics for a rank in ESS
     *
     * @param rs - a java Vector of rows; each row is a Vector holding
     * the performance fields of one rank
     * @param startDate - a java.util.Date object containing the starting
     * Date of the interval
     * @param endDate - a java.util.Date object containing the ending
     * Date of the interval
     * @return a java vector containing DSRankPerfStats objects
     * @exception Exception if there is an error within the method
     */
    public static Vector mapRankToObj(Vector rs, Date startDate, Date endDate) throws Exception{
        // An empty rs yields an empty Vector. Any failing row aborts the whole call, and rows
        // already mapped are discarded.
        Vector vRank =  new Vector();
        try {
            for (int i=0; i < rs.size(); i++) {

                DSReadWriteStats ioReq = new DSReadWriteStats();
                DSReadWriteStats reqRespTime = new DSReadWriteStats();
                DSReadWriteStats FBreq = new DSReadWriteStats();
                DSRankPerfStats rank =  new DSRankPerfStats();

                Vector dataPerRank = (Vector)rs.elementAt(i);
                // The rank ID must contain an "x" followed by hex digits: "0x1A" splits into "0"
                // and "1A", giving rank 26. An ID without "x" has no second token, so the lookup
                // below throws.
                String tempRankID = (String) dataPerRank.elementAt(0) ;
                // Numeric columns are parsed from their trimmed text, so a column holding a
                // non-numeric value fails the whole call. Columns 1-10 and 17 are not read here.
                Double readIO = new Double(dataPerRank.elementAt(11).toString().trim());
                Double writeIO = new Double(dataPerRank.elementAt(12).toString().trim());
                Double transferRead = new Double(dataPerRank.elementAt(13).toString().trim());
                Double transferWrite = new Double(dataPerRank.elementAt(14).toString().trim());
                Double rtRead = new Double(dataPerRank.elementAt(15).toString().trim());
                Double rtWrite = new Double(dataPerRank.elementAt(16).toString().trim());
                // Column 18 must already be an Integer object; unlike the other numeric columns it
                // is cast, not parsed from text.
                Integer clNo = ((Integer) dataPerRank.elementAt(18));

                System.err.println( "tempRankID = " + tempRankID +
                                    "readIO = " + readIO.toString() +
                                    "writeIO = " + writeIO.toString() +
                                    "transferRead = " + transferRead.toString() +
                                    "transferWrite = " + transferWrite.toString() +
                                    "rtRead = " + rtRead.toString() +
                                    "rtWrite = " + rtWrite.toString() +
                                    "clNo = " + clNo.toString() ) ;

                // extract the value for the rank id out of the hex value
                // that follows the "x" in the id.
                int rankNum = Integer.valueOf(((String) parseString(tempRankID,"x").elementAt(1)), 16).intValue();
                // longValue drops the fraction, e.g. 12.9 read requests are stored as 12.
                ioReq.setRead(readIO.longValue());
                ioReq.setWrite(writeIO.longValue());
                reqRespTime.setRead(rtRead.longValue());
                reqRespTime.setWrite(rtWrite.longValue());
                // The value is scaled before the fraction is dropped: 2.5 KB becomes 2560 bytes.
                FBreq.setRead((long) (transferRead.doubleValue() * 1024)); // convert KB to Bytes
                FBreq.setWrite((long) (transferWrite.doubleValue() * 1024)); // convert KB to Bytes

                rank.setRankID(rankNum);
                rank.setIORequests(ioReq);
                rank.setResponseTime(reqRespTime);
                rank.setFBSecRequests(FBreq);
                rank.setStartDate(startDate);
                rank.setEndDate(endDate);
                // The source cluster number is 0-based and the stored value is 1-based (0 becomes
                // 1, 1 becomes 2), the same range mapVolToObj derives from the LSS.
                rank.setClusterNo(clNo.intValue() + 1);

                // add the rank object (along with all it's fields) to the Vector
                vRank.addElement(rank);
            }
            return vRank;
        } catch (Exception e) {
            // Callers receive only the fixed message below; the original exception is printed here
            // and is not attached as the cause.
            System.err.println("Error in mapRankToObj: " + e.toString());
            String g = "Error when mapping rank data into object";
            e.printStackTrace();
            throw new Exception(g);
        }
    }

    /**
     *
     * This method is use to map records into objects
     *
     * Each record represents statistics for a volume in ESS
     *
     * @param rs - a java Vector of rows; each row is a Vector holding
     * the performance fields of one volume
     * @param startDate - a java.util.Date object containing the starting
     * Date of the interval
     * @param endDate - a java.util.Date object containing the ending
     * Date of the interval
     * @return a java vector containing DSVolumePerfStats objects
     * @exception Exception if there is an error within the method
     */
    public static Vector mapVolToObj(Vector rs, Date startDate, Date endDate) throws Exception{
        Vector vVol =  new Vector();
        try {
	    for (int i=0; i < rs.size(); i++) {

            DSReadWriteStats IORequests = new DSReadWriteStats();
            DSReadWriteStats cacheHits = new DSReadWriteStats();
            DSReadWriteStats SeqIORequests = new DSReadWriteStats();
            DSReadWriteStats SeqIOCacheHits = new DSReadWriteStats();

            DSVolumePerfStats volume = new DSVolumePerfStats();
            // Columns 0, 9-23, 25-27 and 29-30 are read; 1-8, 24 and 28 are skipped.
            Vector dataPerVol = (Vector)rs.elementAt(i);

                // The hex digits after the "x" in the id hold the LSS
                // number (first two digits) and the volume number (the rest).
                String tmp = (dataPerVol.elementAt(0).toString()).trim();
                Double nIO = new Double(dataPerVol.elementAt(9).toString().trim());
                Double wIO = new Double(dataPerVol.elementAt(10).toString().trim());
                Double SeqRIO = new Double(dataPerVol.elementAt(11).toString().trim());
                Double SeqWIO = new Double(dataPerVol.elementAt(12).toString().trim());
                Double cHits = new Double(dataPerVol.elementAt(13).toString().trim());
                Double cHits_Write = new Double(dataPerVol.elementAt(14).toString().trim());
                Double cHits_SeqRead = new Double(dataPerVol.elementAt(15).toString().trim());
                Double cHits_SeqWrite = new Double(dataPerVol.elementAt(16).toString().trim());
                Double kbRead = new Double(dataPerVol.elementAt(17).toString().trim());
                Double kbWrite = new Double(dataPerVol.elementAt(18).toString().trim());
                Double rt_Read = new Double(dataPerVol.elementAt(19).toString().trim());
                Double rt_Write = new Double(dataPerVol.elementAt(20).toString().trim());
                Double dtcOps = new Double(dataPerVol.elementAt(21).toString().trim());
                Double seqOPS = new Double(dataPerVol.elementAt(22).toString().trim());
                Double ctdOps = new Double(dataPerVol.elementAt(23).toString().trim());
                Double dfwOps = new Double(dataPerVol.elementAt(25).toString().trim());
                Double dfwSeq = new Double(dataPerVol.elementAt(26).toString().trim());
                Double dfwDel = new Double(dataPerVol.elementAt(27).toString().trim());
                Double rmrOps = new Double(dataPerVol.elementAt(29).toString().trim());
                Double rcrOps = new Double(dataPerVol.elementAt(30).toString().trim());

                // Example: "0x1203" gives "1203", so LSS "12" is 18 and volume "03" is 3. At least
                // three hex digits must follow the "x", otherwise substring or the hex parse
                // throws.
                String trv = (String) parseString(tmp,"x").elementAt(1);
                String tempLSS1 = trv.substring(0,2);
                String tempVol = trv.substring(2);
                Integer vLSS = Integer.valueOf(tempLSS1,16);
                Integer vVolNum = Integer.valueOf(tempVol,16);
                int clNum;

                // Even LSS numbers belong to cluster 1 and odd ones to cluster 2; LSS 18 above
                // maps to cluster 1.
                if(vLSS.intValue() %2 ==0) clNum = 1; else clNum = 2;
                    IORequests.setRead(nIO.longValue());
                    IORequests.setWrite(wIO.longValue());
                    SeqIORequests.setRead(SeqRIO.longValue());
                    SeqIORequests.setWrite(SeqWIO.longValue());
                    cacheHits.setRead(cHits.longValue());
                    cacheHits.setWrite(cHits_Write.longValue());
                    SeqIOCacheHits.setRead(cHits_SeqRead.longValue());
                    SeqIOCacheHits.setWrite(cHits_SeqWrite.longValue());

                    volume.setVolumeNumber(vVolNum);
                    volume.setLssNumber(vLSS);
                    volume.setClusterNo(clNum);
                    volume.setNormalIORequests(IORequests);
                    volume.setSeqIORequests(SeqIORequests);
                    volume.setNormalIOCacheHits(cacheHits);
                    volume.setSeqIOCacheHits(SeqIOCacheHits);
                    // These four totals are stored as int: the fraction is dropped, and a value
                    // beyond the int range is clamped to Integer.MAX_VALUE or MIN_VALUE.
                    volume.setKBRead(kbRead.intValue());
                    volume.setKBWrite(kbWrite.intValue());
                    volume.setRTRead(rt_Read.intValue());
                    volume.setRTWrite(rt_Write.intValue());
                    volume.setDiskToCacheOps(dtcOps.longValue());
                    volume.setSequentialDTCOps(seqOPS.longValue());
                    volume.setCacheToDiskOps(ctdOps.longValue());
                    volume.setDFWOps(dfwOps.longValue());
                    volume.setDFWSequentialOps(dfwSeq.longValue());
                    volume.setDFWDelayedOps(dfwDel.longValue());
                    volume.setRMROps(rmrOps.longValue());
                    volume.setRCRMisses(rcrOps.longValue());
                    volume.setStartDate(startDate);
                    volume.setEndDate(endDate);

                vVol.addElement(volume);
            }
                return vVol;
        } catch(Exception e) {
            System.err.println("Error in mapVolToObj: " + e.toString());
            String g = "Error when mapping volume data into object";
            e.printStackTrace();
            throw new Exception(g);
        }
    }

    /**
    *
    * This method is use to parse records from CLI output
    * using delimiter defined.
    *
    * <p>
    * parseString method takes a String that consists of number of blocks
    * separated by defined delimeter and parse it into Vector
    *
    * @param _strInfo - A String record
    * @param delim - the delimiter characters
    * @return a java Vector containing string values
    */
    public static Vector parseString(String _strInfo, String delim) {
        Vector vRow = new Vector();
        try {
            String tstr;
            // Every character of delim is a separate delimiter, and runs of delimiters give no
            // empty tokens: "a,,b" with "," yields "a" and "b".
            final StringTokenizer st = new StringTokenizer(_strInfo, delim);
            // A string with no tokens (only delimiters) comes back as a single element holding the
            // input unchanged, so the result always has at least one element.
            if (!st.hasMoreTokens()) {
                vRow.addElement(_strInfo);
            }else {
                while (st.hasMoreTokens()) {
                    tstr = st.nextToken();
                    vRow.addElement(tstr);
                }
            }
        }
        catch (java.util.NoSuchElementException e) {
            System.out.println(e);
        }
        return vRow;
    }

    /**
     * Resolves a time zone first by ID, then by any of its display names; returns null when
     * nothing matches.
     */
    private static java.util.TimeZone findTimeZone(String timezone)
    {
        java.util.TimeZone tz = null;
        java.util.Date now = null;
        java.util.TimeZone deftz = null;
        String[] allID = null;
        tz = java.util.TimeZone.getTimeZone(timezone);
        // getTimeZone invalid parameter will return "GMT" :-(
        if (tz.getID().equals("GMT") && !timezone.equals("GMT"))
        {
            tz = null;
        }
        // If unsuccessful look at the display names
        if(tz == null)
        {
            // Display names are those of the default locale. The first zone in getAvailableIDs
            // order that matches wins, so a short name shared by several zones resolves to just
            // one of them.
            allID = java.util.TimeZone.getAvailableIDs();
            for(int i = 0; i < allID.length && tz == null; i++)
            {
                java.util.TimeZone t = java.util.TimeZone.getTimeZone(allID[i]);

                if(t == null) continue;
                if(timezone.equals(t.getDisplayName(false, t.SHORT)) || // short standard time name
                   timezone.equals(t.getDisplayName(true, t.SHORT)) || // short daylight saving name
                   timezone.equals(t.getDisplayName(false, t.LONG)) || // long standard time name
                   timezone.equals(t.getDisplayName(true, t.LONG)) ) // long daylight saving name
                    {
                        tz = t;

                    }
              }
          }

        return tz;
     }


}
