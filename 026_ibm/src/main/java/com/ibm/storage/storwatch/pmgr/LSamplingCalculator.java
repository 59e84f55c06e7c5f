/*
 * Turns two successive snapshots of MDisk and VDisk counter files, plus a pair of XML snapshots,
 * into per-interval figures. calculateSampling reads each file pair through LStatFiles, derives
 * the interval from the two file timestamps, and orders the pair so the newer file is current. It
 * hands lines with matching IDs to samplingCalculate and saveSamplingData, which append per-second
 * rates to mDiskSFile and vDiskSFile. On success the older stat files are removed, or renamed with
 * a "__D" suffix when tracing. The XML pair is then parsed with PMLSParser, and samplingXml stores
 * raw counter differences in resultXmlAcc. setFilesAvailable must run first, and the getters read
 * the state left by the latest calculateSampling.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Each instance is tied to one DeviceConfiguration and keeps the results of its latest run in
 * fields that the getters return directly.
 */
public class LSamplingCalculator implements PMLSConfigConstants,PMCollectorConstants{

  public static final  char _specialChar = '\n';
  /**
   * Either code makes calculateSampling delete the older stat file of each pair and return 555;
   * saveSamplingData produces RC_MISMATCH_LUNID when the two IDs differ.
   */
  public static final int RC_MISMATCH_RECORD = 3615;
  public static final int RC_MISMATCH_LUNID = 3618;
  private PMGRMessagesUtil PMGRMsg = null;
  private DeviceConfiguration aConfig = null;
  private String fsep = System.getProperty("file.separator");
  private String subOuputDir = "";
  private String[] RMDisk = null;
  private String[] RVDisk = null;
  private String[] RXmlDisk = null;
  private String outputPath = null;
  /**
   * Result lists of Hashtables, one per matched ID, with keys lun_id, num_reads, num_writes,
   * block_reads and block_writes; each list is cleared at the start of its disk stage in
   * calculateSampling.
   */
  private Vector vDiskSFile = new Vector();
  private Vector mDiskSFile = new Vector();
  /**
   * Scratch arrays used by samplingCalculate: the parsed current and previous lines, and the
   * five-field copies of them that are handed to saveSamplingData.
   */
  private String[] valueM_C=null;
  private String[] valueM_P=null;
  private String[] valueM_C_S=null;
  private String[] valueM_P_S=null;
  /**
   * Set when the second file of a pair is not newer than the first, which swaps the roles of the
   * two files and the index of the file to delete.
   */
  boolean vdisk_negative= false;
  boolean mdisk_negative= false;
  /**
   * Seconds between the two snapshots, kept non-negative; the VDisk pair overwrites the MDisk
   * value, and getServerColDate overwrites it again from the XML timestamps.
   */
  private int intervalSecs=0;
  /**
   * Both formats use the JVM default time zone and only build the date and time strings printed in
   * trace output.
   */
  private SimpleDateFormat sqlFormat = new SimpleDateFormat("yyyy-MM-dd");
  private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
  private String xmlTimeStamp="";
  private String xmlTimeUnits="";
  private String xmlTimeZone="";
  /**
   * Raw timestamp strings of the two XML snapshots in parse order; getServerColDate cuts fixed
   * character positions out of them.
   */
  private String[] xTimeStamp = new String[2];
  long rea=0,wea=0,rqa=0,wqa=0;
  Vector xValue1=null,xValue2=null;
  /**
   * XML deltas keyed by the id string; a new table is created at the start of each
   * calculateSampling.
   */
  private Hashtable resultXmlAcc = new Hashtable();
  /**
   * Timestamps of the pair read last, so after calculateSampling it holds the VDisk file dates.
   */
  private Date[] colDate = new Date[2];
  Object mobj[]=null;
  private boolean pDebug=false;
  /**
   * Count of ids matched by samplingXml; getResultXmlAcc returns null while it is zero.
   */
  private int numCalRecords=0;

  public LSamplingCalculator(DeviceConfiguration aConfig){

   
    this.aConfig = aConfig;
    subOuputDir = new StringBuffer().append(aConfig.getOutputPath()).append(fsep).append(aConfig.getIpAddress()).toString();
    PMGRMsg=aConfig.getPMGRMessagesUtil();
    // Trace mode decides both whether debug output is printed and whether processed files are
    // renamed instead of deleted.
    if(PMGRMsg.isTraceEnable()) pDebug=true;
  }


  /**
   * Must run before calculateSampling, which indexes entries 0 and 1 of each array and joins them
   * onto path; the array references are stored as given.
   */
  public void setFilesAvailable(String path,String[] RMDisk,String[] RVDisk,String[] RXmlDisk){

   this.RMDisk=RMDisk;
   this.RVDisk=RVDisk;
   this.RXmlDisk=RXmlDisk;
   outputPath=path;
  }

  /**
   * Returns 0 on success, 555 after deleting stat files with mismatched records, 3616 on an
   * IOException, 3617 on any other exception, or another nonzero code from the sampling helpers.
   */
  public int calculateSampling(){
   vdisk_negative=false;
   mdisk_negative=false;
   numCalRecords=0;
   // Resetting the flags, count and XML table here keeps the getters from mixing data from two
   // runs.
   resultXmlAcc = new Hashtable();
   int i, rc =0, index1=0,index2=0;
   Vector[] lines = new Vector[2];
     String[] strColDate =new String[2];
     String[] strColTime = new String[2];
     String zoneId = aConfig.getLocalTimeZoneId();
    LStatFiles filesLS=null;
    System.err.println(aConfig.getIpAddress()+" LSamplingCalculator.calculateSampling entry.");
     String[] fileName1 = new String[2];
     String[] fileName2 = new String[2];
     try{
       for(i = 0; i < 2; i++){
         // Each RMDisk entry is joined to the output path, and LStatFiles supplies the file's
         // lines and its timestamp in the local zone.
         fileName1[i] = new StringBuffer().append(outputPath).append(fsep).append(RMDisk[i]).toString();
         filesLS = new LStatFiles(fileName1[i],PMGRMsg);
         //Read file
         lines[i] = filesLS.getLinesValue();
         //Get timeStamp
         colDate[i] = filesLS.getTimeStamp(zoneId);
         strColDate[i]=sqlFormat.format(colDate[i]);
         strColTime[i]=timeFormat.format(colDate[i]);
         if(pDebug)
            System.err.println(i+" MDISK  strColDate = "+strColDate[i]+"  strColTime = "+strColTime[i]);
       }
       if(pDebug) System.err.println( lines[0] );
       if(pDebug) System.err.println( lines[1] );
       //get sampling time for mdisk
        long mhiTime=colDate[0].getTime();
        long mlowTime=colDate[1].getTime();
        // A positive interval means file 1 is newer; for example, timestamps 300000 ms apart give
        // 300 seconds.
        intervalSecs=(int)((mlowTime-mhiTime)/1000);
        if(pDebug)
          System.err.println("Result Mdisk intervalSecs  is " +intervalSecs);
     //Read in the mdiskstats files

     //line1 is last
     int mIndex=0,vIndex=0;
       mDiskSFile.removeAllElements();
       if ( intervalSecs > 0 ){
         // The newer file's lines go first as the current values and the older file's lines second
         // as the previous values.
         rc = samplingCalculate( lines[1], lines[0], 1, intervalSecs,filesLS );
       }
       else{
        // A zero or negative interval takes this branch: the pair is swapped and the absolute
        // value is used, so file 0 becomes current.
        mdisk_negative=true;
        System.err.println(aConfig.getIpAddress()+" Result Mdisk intervalSecs is negative="+intervalSecs+" make it absolute value");
        intervalSecs = Math.abs(intervalSecs);
        rc = samplingCalculate( lines[0], lines[1], 1, intervalSecs,filesLS );
       }

       //V-DISK
       for(i = 0; i < 2; i++){
         // The VDisk pair repeats the same steps; its timestamps overwrite colDate and its
         // interval overwrites intervalSecs.
         fileName2[i] = new StringBuffer().append(outputPath).append(fsep).append(RVDisk[i]).toString();
         filesLS = new LStatFiles(fileName2[i],PMGRMsg);
         //Read file
         lines[i] = filesLS.getLinesValue();
         //Get timeStamp
         colDate[i] = filesLS.getTimeStamp(zoneId);
         strColDate[i]=sqlFormat.format(colDate[i]);
         strColTime[i]=timeFormat.format(colDate[i]);
         if(pDebug)
          System.err.println(i+" VDISK strColDate = "+strColDate[i]+"  strColTime = "+strColTime[i]);
       }
       if(pDebug)  System.err.println( lines[0] );
       if(pDebug)  System.err.println( lines[1] );

         long vhiTime=colDate[0].getTime();
         long vlowTime=colDate[1].getTime();
         intervalSecs=(int)((vlowTime-vhiTime)/1000);
       //get sampling time for vdisk
       //Read in the vdiskstats files
       vDiskSFile.removeAllElements();
         if ( intervalSecs > 0 ){
           // This assignment replaces the rc of the MDisk stage, so the checks below act on the
           // VDisk result.
           rc = samplingCalculate( lines[1], lines[0], 2, intervalSecs,filesLS );
         }
         else{
          vdisk_negative=true;
          System.err.println(aConfig.getIpAddress()+"Result vdisk intervalSecs is negative="+intervalSecs+" make it absolute value");
          
          intervalSecs = Math.abs(intervalSecs);
          rc = samplingCalculate( lines[0], lines[1], 2, intervalSecs,filesLS );
         }

       if(PMGRMsg.isTraceEnable()) {
         System.err.println(mDiskSFile);
         System.err.println(vDiskSFile);
       }

       // mIndex and vIndex select the older file of each pair, which is the one passed as the
       // previous sample and removed below: index 0 normally, 1 when the pair was swapped.
       if(mdisk_negative==true)
        mIndex=1;
       if(vdisk_negative==true)
        vIndex=1;

      if ( rc == 0){
        //# successfully processed the file so it's ok to delete it now
        //# to prevent creating extra lines if the collector fails later.
        int imax = 0;
        File vfile=null,mfile=null;
        mfile = new File(fileName1[mIndex]);
        vfile = new File(fileName2[vIndex]);
        // rename or delete the files depending on debug mode
        if ( pDebug == true ){
           // In trace mode the older file is kept under a __D suffix; renameTo reports failure by
           // returning false rather than throwing.
           String newName=new StringBuffer().append(fileName1[mIndex]).append("__D").toString();
           System.err.println(aConfig.getIpAddress()+" About to rename to newName="+newName);
           if(mfile.renameTo( new File(newName)))
            System.err.println(aConfig.getIpAddress()+" "+fileName1[mIndex]+" File rename OK");
           newName=new StringBuffer().append(fileName2[vIndex]).append("__D").toString();
           System.err.println(aConfig.getIpAddress()+" About to rename to newName="+newName);
           if(vfile.renameTo( new File(newName)))
            System.err.println(aConfig.getIpAddress()+" "+fileName2[vIndex]+" File rename OK");
        }else{ //non-debug mode
           // Only the older file of each pair is removed, and the newer one stays on disk.
           if( mfile != null ) mfile.delete();
           if( vfile != null ) vfile.delete();
        }


        // The XML pair is processed only after the disk stages end with rc 0.
        if(RXmlDisk[0]!=null && RXmlDisk[1]!=null){ //for xml files

         xValue1 = new Vector();
          xValue2 = new Vector();
          String[] fileName5 = new String[2];
         fileName5[0] = new StringBuffer().append(outputPath).append(fsep).append(RXmlDisk[0]).toString();
         fileName5[1] = new StringBuffer().append(outputPath).append(fsep).append(RXmlDisk[1]).toString();
         //parse xml file first
          PMLSParser parser = new PMLSParser();
          // Timestamp, units and zone are read right after the first parse because the same parser
          // is reused for the second file and its getters then return that file's values.
          parser.startParseXml(fileName5[0],aConfig.getIpAddress());
         xValue1 = parser.getMDiskXmlData();
          xmlTimeUnits = parser.getTimeUnits();
         xmlTimeStamp = parser.getTimeStamp();
         xmlTimeZone  = parser.getTimeZone();
         xTimeStamp[0] = parser.getTimeStamp();
         int mNumMdisks = parser.getNumValMdisks();
         //add timeStamp and TimeUnits
         Hashtable timetohash=new Hashtable();
         timetohash.put("timestamp",xmlTimeStamp);
         timetohash.put("timeUnits",xmlTimeUnits);
         // The appended timestamp table has no id key, so samplingXml passes over it when
         // matching.
         xValue1.addElement(timetohash);
          //parse second file
         parser.startParseXml(fileName5[1],aConfig.getIpAddress());
         xValue2 = parser.getMDiskXmlData();

         Hashtable xptimetohash = new Hashtable();
         xTimeStamp[1]= parser.getTimeStamp();
         xptimetohash.put("timestamp", parser.getTimeStamp());
         xptimetohash.put("timeUnits", parser.getTimeUnits());
         xValue2.addElement(xptimetohash);
         if(pDebug){
          System.err.println(aConfig.getIpAddress() +" ******* Done parse print result will do sampling."+"timeUnit="+xmlTimeUnits+" time="+xmlTimeStamp);
         System.err.println(aConfig.getIpAddress() +" "+xValue1);
         System.err.println(aConfig.getIpAddress() +" "+xValue2);
         }
         // The older snapshot is passed first and is the one deleted afterwards.
         int xIndex = (xTimeStamp[0] != null && xTimeStamp[1] != null
                       && xTimeStamp[0].compareTo(xTimeStamp[1]) > 0) ? 1 : 0;
         // The timestamps are compared as text, which orders them by time only when both share one
         // fixed-width format; if either is null, the first file is taken as the older one.
         if(xIndex == 0)
           rc = samplingXml(xValue1,xValue2,mNumMdisks);
         else
           rc = samplingXml(xValue2,xValue1,mNumMdisks);
         //everything ok now delete the older xml file
         File xfile = new File(fileName5[xIndex]);
         // Only the older XML file is deleted, whether or not tracing is on.
         if ( xfile != null ) xfile.delete();
        }//for xml
        else{ //this case should never happens but let check it
          System.err.println(aConfig.getIpAddress()+" in LSamplingCalculator check XML file list is null");
        }
      }

       if (rc != 0){
          switch( rc ){
            // Either mismatch code removes the older file of each pair and returns 555; other
            // nonzero codes leave the files in place and are returned unchanged.
            case RC_MISMATCH_RECORD:
            case RC_MISMATCH_LUNID :
              // Remove any bad stat files.
              //# Tried to process a stat file that was corrupt.
              //# It is ok to delete the file with this error because
              //# it will not be used here or on the client and
              //# could be impacting the collector.
              File mfile = new File(fileName1[mIndex]);
              if ( mfile != null) mfile.delete();
              File vfile = new File(fileName2[vIndex]);
              if ( vfile != null) vfile.delete();
              return 555;
          }
        }
  }
  catch(IOException e){

    // rc 3616 marks an I/O failure while reading the performance files and is logged at error
    // level.
    rc=3616;
    System.err.println("calculateSampling: IOException when process performance files rc="+rc);
        System.err.println(" IOException "+e);
    e.printStackTrace();

    mobj=new Object[]{new Integer(rc)};
    PMGRMsg.writeLog('E',"calculateSampling",getClass().getName(),"GPC003616E",mobj);

   } catch( Exception e ){

        // Any other exception, such as a NumberFormatException from a malformed stat line, maps to
        // 3617.
        rc = 3617;
    System.err.println(" calculateSampling: Exception when process performance files rc="+rc);
    e.printStackTrace();
        mobj=new Object[]{new Integer(rc)};
        PMGRMsg.writeLog('E',"calculateSampling",getClass().getName(),"GPC003616E",mobj);
  }
  return rc;
 }

  public Vector getMDiskSFile(){
   return mDiskSFile;
  }

 public Vector getVDiskSFile(){
   return vDiskSFile;
 }

  /**
   * Returns the newer VDisk timestamp: colDate[1], unless the VDisk pair was swapped.
   */
  public Date getColDate(){

   if(vdisk_negative!=true)
   return colDate[1];
   else
   return colDate[0];
  }
  /**
   * Uses the XML timestamps when a zone was parsed; when the zone is NODATA, it falls back to the
   * VDisk file date.
   */
  public Date getServerColDate() 
  {
      Date _colDate =  getColDate();
      System.out.println("getServerColDate: ColDate from Vdiskfiles "+ _colDate);
      if ( ! xmlTimeZone.trim().equals("NODATA"))
      {
          TimeZone sc_tz = TimeZone.getTimeZone(xmlTimeZone);
          Date d = null;
          Date[] dates = new Date[2];
          for(int ii=0; ii<2; ii++)
          {
              // Fields are cut from fixed positions: two year digits after the first two
              // characters are prefixed with 20, followed by month, day, hour, minute, and seconds
              // up to the end of the string, which must therefore parse as a plain integer.
              String year  = "20"+xTimeStamp[ii].substring(2, 4);
              String month =      xTimeStamp[ii].substring(5, 7);
              String day   =      xTimeStamp[ii].substring(8, 10);
              String hour  =      xTimeStamp[ii].substring(11, 13);
              String min   =      xTimeStamp[ii].substring(14, 16);
              String sec   =      xTimeStamp[ii].substring(17);

              int intYear  = Integer.parseInt(year);
              // Date expects years since 1900
              intYear -= 1900;

              // Date months are zero-based, so 1 becomes 0; the deprecated constructor reads all
              // fields in the JVM default time zone.
              int intMonth = Integer.parseInt(month)-1;
              int intDay   = Integer.parseInt(day);
              int intHour  = Integer.parseInt(hour);
              int intMin   = Integer.parseInt(min);
              int intSec   = Integer.parseInt(sec);

              dates[ii] = new Date(intYear,intMonth,intDay,intHour,intMin,intSec);
          }

          long hiTime=dates[0].getTime();
          long lowTime=dates[1].getTime();
          // This replaces intervalSecs with the XML interval, so getIntervalMinutes reports it
          // from then on.
          intervalSecs=(int)((lowTime-hiTime)/1000);
          // The later of the two dates is kept, as with the swap done for the stat files.
          if (intervalSecs >= 0)
              d = dates[1];
          else
          {
              intervalSecs = Math.abs(intervalSecs);
              d = dates[0];
          }
          _colDate = PMTimeZoneAdjust.getServerDate(d, sc_tz);
          System.out.println("getServerColDate: ServColDate is "+ _colDate);
      }
      return _colDate;
  }

  public int getIntervalMinutes() {
      // Integer division drops partial minutes, so 299 seconds give 4.
      return intervalSecs/60;
  }

  public Hashtable getResultXmlAcc(){

   // null signals that no XML id appeared in both snapshots.
   if(  numCalRecords > 0){
    return resultXmlAcc;
   }
   else
   return null;
 }

  /**************************************************************************************
   * Sampling calculation
   *
   *
   /*********************************************************************************/

  private int samplingCalculate( Vector  currentFile, Vector lastFile, int statType, int sampleTime,LStatFiles filesLs ){
  // Pairs each current line with the previous line of the same ID, taken from field 0, and turns
  // each pair into rates through saveSamplingData; theType only labels trace messages.
  String theType;
  String  samplingError="";
   if(statType==1)
     theType="MDISK";
   else
     theType="VDISK";
    int rc = 0;
     int lineNumber = 0;
     if ((statType == 1)||(statType == 2)){
       for( int line1 = 0; line1 < currentFile.size(); line1++ ){

         // filesLs belongs to the last file read and serves only as a line parser for both
         // vectors; field 0 must parse as an integer.
         valueM_C= filesLs.getSValue((String)currentFile.elementAt(line1));
         int currentId = Integer.parseInt( valueM_C[ 0 ] );
         //Now find the corresponding stat in the last file.
         boolean foundStat    = false;
         int oldstatfilesize = lastFile.size();
         // The search is linear, so n lines can cost up to n*n comparisons; if IDs repeat, the
         // first matching previous line wins.
         for ( int line2 = 0; line2 < oldstatfilesize; line2++ ){
           valueM_P= filesLs.getSValue((String)lastFile.elementAt(line2));
           int oldId = Integer.parseInt( valueM_P[ 0 ] );
           if ( currentId != oldId){
             continue;
           }
           //#update stats
           valueM_C_S = new String[5];
           // Only the ID and the four counters are copied, so a line with fewer than five fields
           // makes arraycopy throw.
           System.arraycopy(valueM_C, 0, valueM_C_S, 0, 5);
           valueM_P_S= new String[5];
           System.arraycopy(valueM_P, 0, valueM_P_S, 0, 5);

           rc = saveSamplingData(lineNumber,valueM_C_S,valueM_P_S, statType, sampleTime );

           foundStat = true;
           // Removing the matched previous line changes the caller's vector: later searches skip
           // it, and the lines left at the end are exactly the previous IDs that were never
           // matched.
           lastFile.remove(line2);
           break;
         }
         if ( foundStat == false ){
           PMGRMsg.writeTrace("samplingCalculate","LSamplingCalculator","Error - The newly received "+theType+" stat was missing a previous corresponding stat for ID = "+currentId);
         }
         // lineNumber counts every current line, matched or not, and only appears in the mismatch
         // log.
         lineNumber++;
       }
       // if any items remain in the old stat file,something strange happened
       int oldsize = lastFile.size();
       // Leftover previous lines are only traced and do not change rc.
       for ( int line1 = 0; line1 <oldsize ;line1++ ){
         valueM_P =filesLs.getSValue((String)lastFile.elementAt(line1));
         int  oldId = Integer.parseInt( valueM_P[ 0 ] );
         PMGRMsg.writeTrace("samplingCalculate","LSamplingCalculator","Error - A new "+theType+" stat was not received for a previous stat for ID = "+oldId);
       }
     } else{
       //should never happen
       rc = 3614;
       System.err.println(aConfig.getIpAddress()+" samplingCalculate. check for statistic data type does not match ="+statType);
       mobj=new Object[]{new Integer(statType)};
       PMGRMsg.writeLog('E',"samplingCalculate",getClass().getName(),"GPC003614E",mobj);

     }
     return rc;
   }

  /**
   * cChild is the older snapshot and pChild the newer one; each older entry with an id is matched
   * to the first newer entry with the same id, and the four differences, newer minus older, are
   * stored in resultXmlAcc, while unmatched entries are skipped silently.
   */
  private int samplingXml(Vector cChild,Vector pChild,int numMdisk){

   int i, k,j,rc = 0;
   long re,we,rq,wq;
   long pre,pwe,prq,pwq;
   long fre,fwe,frq,fwq;
   long cid,pid;
   boolean pflg=false;
   Object cobj=null;
   Hashtable hc=null,hp=null,temp=null;
   String key= "",cidr = "",pidr="";
   // Reset here as well, so the count covers only this call.
   numCalRecords=0;
   for(j=0; j < cChild.size(); j++) {
     pflg=false;
     hc=(Hashtable)cChild.elementAt(j);
     cidr=(String)hc.get("id");
     // Entries lacking an id, such as the appended timestamp table, are passed over.
     if(cidr!=null){
       for(i=0;i<pChild.size();i++){
       hp=(Hashtable)pChild.elementAt(i);
       pidr=(String)hp.get("id");
       if(cidr!=null && cidr.equals(pidr)){//id match
       pflg=true;
       break;
       }
     }
     if(pflg==true){
       // All four counters must be present as decimal strings in both entries, or parseLong throws
       // and calculateSampling returns 3617.
       re=Long.parseLong((String)hc.get("re"));
       we=Long.parseLong((String)hc.get("we"));
       rq=Long.parseLong((String)hc.get("rq"));
       wq=Long.parseLong((String)hc.get("wq"));
       pre=Long.parseLong((String)hp.get("re"));
       pwe=Long.parseLong((String)hp.get("we"));
       prq=Long.parseLong((String)hp.get("rq"));
       pwq=Long.parseLong((String)hp.get("wq"));
       // A newer value below the older one is treated as a counter reset, and the newer value
       // itself is kept: older 900 and newer 1500 give 600, while older 1500 and newer 200 give
       // 200, with no division by time.
       if(pre>=re)
        fre=pre-re;
       else{
       System.err.println(aConfig.getIpAddress()+" Detected Perf re has been reset");
       fre=pre;
       }
       if(pwe>=we)
         fwe=pwe-we;
       else{
         System.err.println(aConfig.getIpAddress()+" Detected Perf we has been reset");
        fwe=pwe;
       }
       if(prq>=rq)
       frq=prq-rq;
       else{
         System.err.println(aConfig.getIpAddress()+" Detected Perf rq has been reset");
       frq=prq;
       }
       if(pwq>=wq)
       fwq=pwq-wq;
       else{
         System.err.println(aConfig.getIpAddress()+" Detected Perf wq has been reset");
         fwq=pwq;
       }
       System.err.println("re = " + fre);
       System.err.println("we = " + fwe);
       System.err.println("rq = " + frq);
       System.err.println("wq = " + fwq);
       temp=new Hashtable();
       temp.put("id",cidr);
       temp.put("re", new Long(fre));
       temp.put("we", new Long(fwe));
       temp.put("rq", new Long(frq));
       temp.put("wq", new Long(fwq));
       // A later entry with the same id would replace this one in the table but would still add
       // one to numCalRecords.
       resultXmlAcc.put(cidr,temp);
       temp=null;
       numCalRecords++;
     }
   }//end if cidr
  }//end for

    System.err.println(aConfig.getIpAddress() +" in XML files, number of records processed  for each sample are "+numCalRecords);
    return rc;
 }

  /**
   * Turns one matched pair into per-second rates and appends them to the list for statType; when
   * the IDs differ it returns RC_MISMATCH_LUNID and adds nothing.
   */
  private int saveSamplingData(int lineNumber, String[] currentArray, String[] lastArray, int statType, int sampleTime){

       String theType;
       if(statType==1)
     theType="MDISK";
   else
     theType="VDISK";

     int rc = 0;
     int ii,value_p_s1=0,value_p_s2=0,id_c=0;
     long value_c_s1 = 0 ,value_c_s2=0;
       double aVal =0.0, bVal=0.0,cVal=0.0,dVal=0.0;
       double num_reads=0,num_writes =0,block_reads=0,block_writes=0;

       //# The current and old files should have entries with matching
       //# Lun ID's on the same lines.  If not, we have an error.
       // LunId has been verify from caller.
       id_c= Integer.parseInt(currentArray[0]);

       int id_p= Integer.parseInt(lastArray[0]);
       // samplingCalculate calls this only with matching IDs, so this branch only runs for a call
       // whose IDs differ.
       if ( id_c != id_p ){

      System.err.println(aConfig.getIpAddress()+" Disk type: "+theType+" saveSamplingData Lun id mismatch ( posible config change ) line number "+lineNumber);
      mobj=new Object[]{new Integer(id_c),new Integer(id_p),new Integer(lineNumber)};
      PMGRMsg.writeLog('E',"saveSamplingData",getClass().getName(),"GPC003618E",mobj);
      mobj = new Object[]{new Date().toString()};
      PMGRMsg.writeLog('I',"saveSamplingData",getClass().getName(),"GPC003619I",mobj);
      return RC_MISMATCH_LUNID;
     }
       Hashtable tmp=new Hashtable();

       // Fields 1 to 4 are, in order, reads, writes, blocks read and blocks written.
       for( int ll = 1; ll < 5; ll++ ){

       value_c_s1=Long.parseLong(currentArray[ll]);
       value_c_s2=Long.parseLong(lastArray[ll]);

       switch( ll ){
        case 1:
        // The rate is the difference over the interval: 1500 now and 900 before over 300 seconds
        // gives 2.0 per second.
        if (value_c_s1 >= value_c_s2){
         num_reads = 1.0 *(value_c_s1 - value_c_s2) / sampleTime;
        } else{
          System.err.println(aConfig.getIpAddress()+" Detected Perf type "+statType+ " counter " + "num_reads" + " has been reset");
         // After a reset the raw current count is used, without dividing by the interval.
         num_reads = 1.0 * value_c_s1;
        }
        break;
        case 2:
        if ( value_c_s1 >= value_c_s2 ){
         num_writes = 1.0 * (value_c_s1 - value_c_s2) / sampleTime;
        } else{
          System.err.println(aConfig.getIpAddress()+" Detected Perf type "+statType+" counter " + "num_writes" + " has been reset");
         num_writes = 1.0 * value_c_s1;
        }
        break;
        case 3:
        if ( value_c_s1 >= value_c_s2 ){
         block_reads = 1.0 * (value_c_s1 - value_c_s2) / sampleTime;
        } else{
          System.err.println(aConfig.getIpAddress()+" Detected Perf type "+statType+" counter " + "block_reads" + " has been reset");
         block_reads = 1.0 * value_c_s1;
        }
        break;
        case 4:
        if ( value_c_s1 >= value_c_s2 ){
         block_writes = 1.0 * (value_c_s1 - value_c_s2) / sampleTime;
        } else{
         System.err.println(aConfig.getIpAddress()+" Detected Perf type "+statType+" counter " + "block_writes" + " has been reset");
         block_writes = 1.0 * value_c_s1;
        }
        break;
       }
      }

     // statType selects the target list, and both lists use the same keys.
     if(statType==1){
     tmp.put(new String( "lun_id" ),new Integer(id_c));
     tmp.put(new String( "num_reads" ),new Double(num_reads));
     tmp.put(new String( "num_writes" ),new Double(num_writes));
     tmp.put(new String( "block_reads" ),new Double(block_reads));
     tmp.put( new String("block_writes" ),new Double(block_writes));
     mDiskSFile.addElement(tmp);
     }
     if(statType==2){
     tmp.put( new String("lun_id" ) ,new Integer(id_c));
     tmp.put( new String("num_reads" ),new Double(num_reads));
     tmp.put(new String( "num_writes" ),new Double(num_writes));
     tmp.put( new String("block_reads" ),new Double(block_reads));
     tmp.put(new String( "block_writes" ),new Double(block_writes));
     vDiskSFile.addElement(tmp);
     }
  return rc;
 }

  /**
   * Prints the elements of any array, separated by spaces, on one stderr line; Array.getLength
   * throws IllegalArgumentException when given a non-array.
   */
  private void printArray(Object ar){
  for (int ii = 0; ii < Array.getLength(ar); ii++) {
       System.err.print(Array.get(ar, ii) + " ");
   }
  System.err.println();
 }

}
