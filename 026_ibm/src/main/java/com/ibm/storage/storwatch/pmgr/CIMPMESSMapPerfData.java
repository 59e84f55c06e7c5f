/*
 * Turns a list of "name: value" text lines from storage performance output into disk-group (rank)
 * records and volume cache records, then hands them to CIMPMESSPCalculator. mapPerfStats reads the
 * lines in order. A line with an empty value is a header that sets int flags choosing which object
 * the next lines fill, and a line with a value is stored into whatever object those flags select.
 * A record is appended to its vector once its closing field is seen. After the loop the vectors go
 * into one subPerfStats for the calculator, and the instance keeps the calculator's duplicate and
 * latest-record results for later queries.
 */
package com.ibm.storage.storwatch.pmgr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import torrivo.info.rsCacheStats;
import torrivo.info.rsInfoVector;
import torrivo.info.rsRankStats;
import torrivo.info.subCacheHits;
import torrivo.info.subCacheStats;
import torrivo.info.subPerfStats;
import torrivo.info.subRankStats;
import torrivo.info.subReadWrite;
import torrivo.info.subSimpleDate;

/**
 * This class maps data for performance manager
 */

public class CIMPMESSMapPerfData {

    /**
     * Does no setup; only the instance fields below carry state from one mapPerfStats call to the
     * next.
     */
    public CIMPMESSMapPerfData(){

    }

    /**
     * Parses timestamps of the form Dec 11 16:39:08 GMT 2001; it is paired with Locale.ENGLISH so
     * month names parse whatever the default locale is.
     */
    private static final String DATE_FORMAT = "MMM dd HH:mm:ss z yyyy";

    /**
     * Copied from the calculator after each mapping; it is reset to false first, so a call that
     * fails before the calculator answers leaves it false.
     */
    public boolean latestRecordFlag = false;
    /**
     * Fills the byte and time fields of a volume record when its output stops before those lines.
     */
    private static final int NEGATIVE_ONE = -1;
    /**
     * Divisor that turns byte counts into kilobytes.
     */
    private static final int ONE_KB = 1024;
    // True when the calculator reported a duplicate data set.
    private boolean duplicateData = false;
    /**
     * Passed to the calculator and cleared after the first call that reaches it, so only that
     * first call on this instance sends true.
     */
    private boolean continueLogDetailData = true;


    /**
     * Maps the "name: value" lines of the performance output to rank and
     * volume statistics. A line with an empty value is a section header
     * that selects which statistics the following lines belong to.
     * The collected data is passed to the calculator for deltas and averages.
     */

    public void mapPerfStats( Vector lines, CIMPMESSPerformanceTask task, String hostName, String machineSerial, String logDetail, short clusterNumber, int interval, PMGRMessagesUtil msg){
    	String s;
    	// Mode and section selectors are ints used as booleans: 0 means off and 1 means the
    	// section is active.
    	int dgMode = 0;
    	int volMode = 0;
    	int ranksIO = 0;
    	int ranksFBS = 0;
    	int ranksResponse = 0;
    	int volNormalIO = 0;
    	int volNormalIORequests = 0;
    	int volNormalCacheHits = 0;
    	int volSequentialIO = 0;
    	int volSequentialIORequests = 0;
    	int volSequentialCacheHits = 0;
    	int volCfwIO = 0;
    	int volXrc = 0;
    	// 0 means the current record is not complete, 1 means it is complete (for a rank it is
    	// added on this line), and 2 means the rank was already added, so it is not added a second
    	// time.
    	int addDgModeRecord = 0;
    	int counter = 0;
    	// Read/write holders for the current record; a section header replaces them, so each
    	// record gets its own objects.
    	subReadWrite rwIoRequests = null;
    	subReadWrite rwFbsOps = null;
    	subReadWrite rwResponseTime = null;
    	subCacheHits volChIORequests = null;
    	subCacheHits volChSeqIORequests = null;
    	subCacheHits volChCfwRequests = null;
    	subReadWrite rwVolNormalIORequests = null;
    	subReadWrite rwVolNormalCacheHits = null;
    	subReadWrite rwVolSequentialIORequests = null;
    	subReadWrite rwVolSequentialCacheHits = null;
    	subReadWrite rwVolCfwValues = null;
    	subReadWrite rwVolXRC = null;

    	subRankStats dataRank = null;
    	subCacheStats dataCache = null;
    	// Collect the finished rank and volume records in input order.
    	rsInfoVector vectorRank = new rsInfoVector();
    	rsInfoVector vectorCache = new rsInfoVector();

    	subPerfStats performanceData = new subPerfStats();

    	String delimiter;
    	StringBuffer sb;
    	// Nesting depth of the current key; every line with a colon sets it to 0 again.
    	int level = -1;

    	try{
    		int count = 0;
    		// Each line is handled alone; the state that links lines is the mode and section flags
    		// declared above.
    		for (int icmd = 0; icmd < lines.size(); icmd++) {
    			s = (String)lines.elementAt(icmd);
    			// fields and levels are new for every line, so the depth scan below always stops
    			// at 0 and the delimiter is just the line's own key.
    			String fields[] = new String[3];
    			int levels[] = {-1, -1, -1};

    			String leftSide = null;
    			String rightSide = null;
    			int index = 0;
    			// Lines that are null or have no colon are skipped.
    			if (s != null && s.indexOf( ":" ) != -1 ){
    				level = 0;
    				int leadingSpaceCount = 0;
    				// The line contains a colon, so it has a non-space character and this scan
    				// stops inside the string.
    				while( s.charAt( leadingSpaceCount ) == ' ' ){
    					leadingSpaceCount++;
    				}

    				s = s.trim();
    				// Only the first colon splits the line, so "TimeStamp: Dec 11 16:39:08 GMT
    				// 2001" gives the key TimeStamp and keeps the clock colons in the value.
    				index = s.indexOf( ":" );
    				sb = new StringBuffer();

    				// Climbs while the saved indent at this depth is smaller than the current
    				// indent.
    				while( levels[level] != -1 &&  levels[level] < leadingSpaceCount ){
    					level++;
    				}

    				fields[level] = s.substring(0,index);
    				levels[level] = leadingSpaceCount;

    				// Joins the keys up to the current depth and clears deeper slots.
    				for (int i = 0; i < 3; i++) {
    					if( i <= level ){
    						sb.append( fields[i] );
    					}else{
    						fields[i] = null;
    						levels[i] = -1;
    					}
    				}
    				delimiter = sb.toString().trim();
    				// The value is what follows the first colon, trimmed; when it is empty, the
    				// line is a header.
    				rightSide = (s.substring(index+1)).trim();

    				// The test order matters: both top-level section headers come first, then
    				// volume sub-headers, which are checked before the rank meaning of the shared
    				// "I/O requests" header. While a Normal or Sequential volume block is active,
    				// "I/O requests" goes to the volume counters.
    				if( rightSide.length() == 0 ){
    					// A new disk group starts a fresh rank record and its holders, and turns
    					// volume mode off.
    					if( delimiter.startsWith( "Disk Group Performance Data" ) ) {
    						dgMode = 1;
    						volMode = 0;
    						addDgModeRecord = 0;
    						dataRank = new subRankStats();
    						rwIoRequests        = new subReadWrite();
    						rwFbsOps            = new subReadWrite();
    						rwResponseTime 	= new subReadWrite();
    					}else if( delimiter.startsWith( "Volume Performance Data" ) ) {
    						dgMode = 0;
    						volMode = 1;
    						addDgModeRecord = 0;
    						dataCache = new subCacheStats();
    						volChIORequests = new subCacheHits();
    						volChSeqIORequests = new subCacheHits();
    						volChCfwRequests = new subCacheHits();
    						rwVolNormalIORequests        = new subReadWrite();
    						rwVolNormalCacheHits         = new subReadWrite();
    						rwVolSequentialIORequests    = new subReadWrite();
    						rwVolSequentialCacheHits     = new subReadWrite();
    						rwVolCfwValues     = new subReadWrite();
    						rwVolXRC = new subReadWrite();
    			    } else if (volNormalIO != 0 && delimiter.equals("I/O requests")) {
    			    	volNormalIORequests = 1;
    			    	volNormalCacheHits = 0;
    			    } else if (volNormalIO != 0 && delimiter.equals("Cache hits")) {
    			    	volNormalIORequests = 0;
    			    	volNormalCacheHits = 1;
    			    } else if (volSequentialIO != 0 && delimiter.equals("I/O requests")) {
    			    	volSequentialIORequests = 1;
    			    	volSequentialCacheHits = 0;
    			    } else if (volSequentialIO != 0 && delimiter.equals("Cache hits")) {
    			    	volSequentialIORequests = 0;
    			    	volSequentialCacheHits = 1;
    			    } else if (delimiter.equals("I/O requests")) {
    			    	ranksIO = 1;
    			    	ranksFBS = 0;
    			    	ranksResponse = 0;
    			    } else if (delimiter.equals("FixedBlockSec ops")) {
    			    	ranksIO = 0;
    			    	ranksFBS = 1;
    			    	ranksResponse = 0;
    			    } else if (delimiter.equals("Response Time")) {
    			    	ranksIO = 0;
    			    	ranksFBS = 0;
    			    	ranksResponse = 1;
    			    } else if (delimiter.equals("Normal I/O")) {
    			    	volNormalIO = 1;
    			    	volSequentialIO = 0;
    			    	volCfwIO = 0;
    			    } else if (delimiter.equals("Sequential I/O")) {
    			    	volNormalIO = 0;
    			    	volSequentialIO = 1;
    			    	volCfwIO = 0;
    			    } else if (delimiter.equals("Cache Fast Write I/O")) {
    			    	volNormalIO = 0;
    			    	volSequentialIO = 0;
    			    	volCfwIO = 1;
    			    } else if (delimiter.equals("CC/XRC ops")) {
    			    	// This flag is cleared only by the Write Count of its own block.
    			    	volXrc = 1;
    			    } else {
    			    	// unknown section header ends the parsing
    			    	break;
    			    }// End if() else if() ... else
    				} // end if delimiter
    				// Value lines are handled here; a line keyed "Volume Statistics" with a value
    				// is ignored.
    				if( rightSide.length() != 0 && !delimiter.toString().trim().equals( "Volume Statistics" ) ){
    					String value = rightSide.toString().trim();
    					String field = delimiter.toString().trim();

    					// The identity fields are tested before the section flags, so those keys
    					// are matched by name even while a counter section is open.
    					if( dgMode != 0 ){

    						// A timestamp that does not parse is logged and left unset; the rest
    						// of the record still fills.
    						if( field.equals( "TimeStamp" ) ){
    							//date of form Dec 11 16:39:08 GMT 2001
    							SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT, java.util.Locale.ENGLISH);
    							try{
    								Date date = formatter.parse( value );
    								// count makes this log line appear only for the first
    								// disk-group timestamp of the call.
    								if(count == 0) {
    									System.out.println(new StringBuffer().append("CIMESSMAPPerfData: from file Disk Group: date = ").append(date.toString()).toString());
    									count++;
    								}

    								// Takes element 3 of the list PMUtil.parseRequest builds from
    								// the value and a space; for the documented form, splitting on
    								// spaces puts GMT at that position.
    								String zone = (String)PMUtil.parseRequest( value, " " ).elementAt( 3 );

    								// cal.clear() is followed by setting the zone and then the
    								// parsed instant, so the calendar holds that instant as seen
    								// in the named zone.
    								Calendar cal = Calendar.getInstance();
    								cal.clear();
    								cal.setTimeZone( findTimeZone ( zone ) );
    								cal.setTime( date );

    								dataRank.setTimeStamp( new subSimpleDate( cal )  );
    							}catch( ParseException e ){
    								System.out.println(new StringBuffer().append("ParseException ").append(e).append(" was thrown because TimeStamp could not be parsed").toString());
    							}
    						}else if( field.equals( "Rank" ) ){
    							dataRank.setRankName( value );
    						}else if( field.equals( "LSS address" ) ){
    							// A non-numeric value throws NumberFormatException, which the
    							// outer catch handles; that ends the whole mapping, and nothing is
    							// sent to the calculator.
    							dataRank.setLssAddress( new Integer( value ) );
    						}else if( field.equals( "Rank ID" ) ){
    							dataRank.setRankId( new Integer( value ) );
    						}else if( field.equals( "Number of DDMs" ) ){
    							dataRank.setNumberOfDDMs( new Integer( value ) );
    						}else if( field.equals( "Sector Size" ) ){
    							dataRank.setSectorSize( new Integer( value ) );
    						}else if( field.equals( "Rank Type" ) ){
    							dataRank.setRankType( new Short( value ) );
    				    } else if (ranksIO != 0) {  // ranks
    				    	if( field.equals( "Read Count" ) ){
    				    		rwIoRequests.setRead( new Long( value ) );
    				    	}else if( field.equals( "Write Count" ) ){
    				    		rwIoRequests.setWrite( new Long( value ) );
    				    		ranksIO = 0;
    				    	}
    				    	dataRank.setIoRequests( rwIoRequests );
    				    } else if (ranksFBS != 0) {
    				    	if( field.equals( "Read Count" ) ){
    				    		rwFbsOps.setRead( new Long( value ) );
    				    	}else if( field.equals( "Write Count" ) ){
    				    		rwFbsOps.setWrite( new Long( value ) );
    				    		ranksFBS = 0;
    				    	}
    				    	dataRank.setFbsOps( rwFbsOps );
    				    } else if (ranksResponse != 0) {
    				    	if( field.equals( "Read Count" ) ){
    				    		rwResponseTime.setRead( new Long( value ) );
    				    	}else if( field.equals( "Write Count" ) ){
    				    		// Response Time's Write Count is the last field of a rank record,
    				    		// so it marks the record complete.
    				    		addDgModeRecord = 1;
    				    		rwResponseTime.setWrite( new Long( value ) );
    				    		ranksResponse = 0;
    				    	}
    				    	dataRank.setResponseTime( rwResponseTime );
    						}else if( field.equals( "Stats Available" ) ){
    							// new Boolean gives true only for "true" in any case; any other
    							// text gives false.
    							dataRank.setIsInformationAvailable( new Boolean( value ) );
    						}
    						// Appends the rank once and moves to 2, so later lines in the same
    						// disk group do not add it again.
    						if( addDgModeRecord == 1 ){
    							vectorRank.add( dataRank );
    							addDgModeRecord = 2;
    						}
    					}else if( volMode != 0 ){
    						// Volume identity fields and the timestamp are matched by name first;
    						// the Normal, Sequential and CFW flags come next, then the plain
    						// counters.
    						if( field.equals( "LSS address" ) ){
    							dataCache.setLssAddress( new Integer( value ) );
    						}else if( field.equals( "Volume number" ) ){
    							dataCache.setVolumeNumber( new Integer( value ) );
    				    } else if (field.equals("Rank name")) {
    				    	dataCache.setRankName(value);
    						}else if( field.equals( "Rank ID" ) ){
    							dataCache.setRankId( new Integer( value ) );
    						}else if( field.equals( "TimeStamp" ) ){

    							//date of form Dec 11 16:39:08 GMT 2001
    							SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT, java.util.Locale.ENGLISH);
    							try{
    								Date date = formatter.parse( value );

    								String zone = (String)PMUtil.parseRequest( value, " " ).elementAt( 3 );

    								Calendar cal = Calendar.getInstance();
    								cal.clear();
    								cal.setTimeZone( findTimeZone ( zone ) );
    								cal.setTime( date );

    								dataCache.setTimeStamp( new subSimpleDate( cal )  );
    							}catch( ParseException e ){
    								System.out.println(new StringBuffer().append("ParseException ").append(e).append(" was thrown because TimeStamp could not be parsed").toString());
    							}
    						}else if( field.equals( "Cache Available" ) ){
    							dataCache.setIsCacheAvailable( new Boolean( value ) );
    				    } else if (volNormalIORequests != 0) {
    							if( field.equals( "Read Count" ) ){
    								rwVolNormalIORequests.setRead( new Long( value ) );
    							}else if( field.equals( "Write Count" ) ){
    								rwVolNormalIORequests.setWrite( new Long( value ) );
    								volNormalIORequests = 0;
    							}
    							// Normal I/O requests and Normal cache hits share one
    							// subCacheHits, so both halves end up in a single normal-I/O
    							// entry.
    							volChIORequests.setIoRequests( rwVolNormalIORequests );
    							dataCache.setNormalIO( volChIORequests );
    				    } else if (volNormalCacheHits != 0) {
    							if( field.equals( "Read Count" ) ){
    								rwVolNormalCacheHits.setRead( new Long( value ) );
    							}else if( field.equals( "Write Count" ) ){
    								rwVolNormalCacheHits.setWrite( new Long( value ) );
    								volNormalCacheHits = 0;
    								// Closing cache hits also ends the Normal I/O block, so a
    								// later "I/O requests" header no longer maps to the normal
    								// counters.
    								volNormalIO = 0;
    							}
    							volChIORequests.setCacheHits( rwVolNormalCacheHits );
    							dataCache.setNormalIO( volChIORequests );
    				    } else if (volSequentialIORequests != 0) {
    							if( field.equals( "Read Count" ) ){
    								rwVolSequentialIORequests.setRead( new Long( value ) );
    							}else if( field.equals( "Write Count" ) ){
    								rwVolSequentialIORequests.setWrite( new Long( value ) );
    								volSequentialIORequests = 0;
    							}
    							volChSeqIORequests.setIoRequests( rwVolSequentialIORequests );
    							dataCache.setSequentialIO( volChSeqIORequests );
    				    } else if (volSequentialCacheHits != 0) {
    							if( field.equals( "Read Count" ) ){
    								rwVolSequentialCacheHits.setRead( new Long( value ) );
    							}else if( field.equals( "Write Count" ) ){
    								rwVolSequentialCacheHits.setWrite( new Long( value ) );
    								volSequentialCacheHits = 0;
    								// Ends the Sequential I/O block in the same way as the Normal
    								// block.
    								volSequentialIO = 0;
    							}
    							volChSeqIORequests.setCacheHits( rwVolSequentialCacheHits );
    							dataCache.setSequentialIO( volChSeqIORequests );
    				    } else if (volCfwIO != 0) {
    							if( field.equals( "Read Count" ) ){
    								rwVolCfwValues.setRead( new Long( value ) );
    							}else if( field.equals( "Write Count" ) ){
    								rwVolCfwValues.setWrite( new Long( value ) );
    								volCfwIO = 0;
    							}
    							// Cache-fast-write values fill only the cache-hits half of their
    							// entry.
    							volChCfwRequests.setCacheHits( rwVolCfwValues );
    							dataCache.setCfwIO( volChCfwRequests );
    				    } else if( field.equals( "Disk->Cache ops" ) ){
    							dataCache.setDtcOps( new Long( value ) );
    				    } else if( field.equals( "Disk->Cache seq" ) ){
    							dataCache.setDtcSequentialOps( new Long( value ) );
    				    } else if( field.equals( "Cache->Disk ops" ) ){
    							dataCache.setCtdOps(  new Long( value ) );
    				    } else if( field.equals( "DasdFastWrite ops" ) ){
    							dataCache.setDfwOps( new Long( value ) );
    				    } else if( field.equals( "DasdFastWrite seq" ) ){
    							dataCache.setDfwSequentialOps( new Long( value ) );
    				    } else if( field.equals( "DasdFastWrite del" ) ){
    							dataCache.setDfwDelayedOps( new Long( value ) );
    				    } else if( field.equals( "RecCacheRead Misses" ) ){
    							dataCache.setRcrMisses(  new Long( value ) );
    				    } else if( field.equals( "TrackProm. Failures" ) ){
    							dataCache.setTpfOps(  new Long( value ) );
    				    } else if( field.equals( "RecMode reads" ) ){
    							dataCache.setRmrOps(  new Long( value ) );
    				    } else if( field.equals( "NVS Allocations" ) ){
    							dataCache.setNvsAllocations( new Long( value ) );
    				    } else if (volXrc != 0) {
    							if( field.equals( "Read Count" ) ){
    								rwVolXRC.setRead( new Long( value ) );
    							}else if( field.equals( "Write Count" ) ){
    								rwVolXRC.setWrite( new Long( value ) );
    								volXrc = 0;
    							}
    							dataCache.setXrcOps( rwVolXRC );
    				    } else if( field.equals( "PPRC Transfers" ) ){
    							dataCache.setPprcTransfers( new Long( value ) );
    				    } else if( field.equals( "CSC Delayed ops" ) ){
    							dataCache.setCscDelayedOps( new Long( value ) );
    				    } else if( field.equals( "Quick write promotes" ) ){
    							dataCache.setQuickWritePromotes( new Long( value ) );
    				    } else if( field.equals( "Irregular track access" ) ){
    							dataCache.setIrregularTrackAccesses( new Long( value ) );
    				    } else if( field.equals( "Irregular track access hits" ) ){
    							// When this is the last input line, the record is closed here with
    							// -1 for the byte and time values; otherwise it waits for the
    							// Increment and Accumulated lines.
    							dataCache.setIrregularTrackAccessHits( new Long( value ) );

    							// no following line: the byte and time values are not available
    							String temp = (icmd + 1 < lines.size()) ? (String) lines.elementAt(icmd + 1) : null;
    							if(temp == null) {

    								dataCache.setKBRead(NEGATIVE_ONE);
    								dataCache.setKBWrite(NEGATIVE_ONE);
    								dataCache.setRTRead(NEGATIVE_ONE);
    								dataCache.setRTWrite(NEGATIVE_ONE);
    								vectorCache.add( dataCache );
    								addDgModeRecord = 1;
    							}
    				    } else if( field.equals( "Increment Value Bytes Read" ) ){
    							// Integer division truncates, so 5000 bytes becomes 4 KB and 1023
    							// bytes becomes 0; the KB count is then narrowed to int.
    							long longValue = (new Long (value)).longValue()/ONE_KB;
    							Integer szRead = new Long(longValue).intValue();
    							dataCache.setKBRead(szRead);
    				    } else if( field.equals( "Increment Value Bytes Written" ) ){
    							long longValue = (new Long (value)).longValue()/ONE_KB;
    							Integer szWritten = new Long( longValue ).intValue();
    							dataCache.setKBWrite(szWritten);
    				    } else if( field.equals( "Read Accumulated Time" ) ){
    							// Parsed as Long and narrowed to int with intValue.
    							dataCache.setRTRead(new Long(value).intValue());
    				    } else if( field.equals( "Write Accumulated Time" ) ){
    							dataCache.setRTWrite(new Long(value).intValue());
    							// last value of a volume record
    							addDgModeRecord = 1;
    							// Write Accumulated Time closes a volume record that has byte and
    							// time data.
    							vectorCache.add( dataCache );
    						}
    					}
    				} //end if delimiter/right side both length != 0
    			} //end if s != null && ...
    		} // end looping over lines


	    // Reports how many volume and rank records were collected.
	    System.out.println(new StringBuffer().append("Print cache vector() size = ").append(vectorCache.size()).toString());
	    for (int j = 0; j < vectorCache.size(); j++) {
	      rsCacheStats dataCache1 = (rsCacheStats)vectorCache.elementAt(j);
	    }
	    System.out.println(new StringBuffer().append("Print rank vector() size = ").append(vectorRank.size()).toString());
	    for (int j = 0; j < vectorRank.size(); j++) {
	      rsRankStats dataRank1 = (rsRankStats)vectorRank.elementAt(j);
	    }

    		// Disk-group and volume records built earlier in the call are all sent, including
    		// those gathered before an unknown header stopped the loop.
    		performanceData.setHostName( hostName );
    		performanceData.setMachineSerial( machineSerial );
    		performanceData.setClusterNumber( clusterNumber );
    		performanceData.setRankStats( vectorRank );
    		performanceData.setVolStats( vectorCache );
    		subPerfStats data = performanceData;
    		latestRecordFlag = false;

    		// The calculator does its work while being built; the two getters below read the
    		// results it produces.
    		CIMPMESSPCalculator calculator = new CIMPMESSPCalculator( task, interval, data, msg,machineSerial, logDetail, continueLogDetailData );
    		// Read by isDuplicateDataSet; if an exception happens earlier in the call, the value
    		// from the last completed call is kept.
    		duplicateData = calculator.isDuplicateDataSet();
    		latestRecordFlag = calculator.getLatestRecordFlag();
    		continueLogDetailData = false;
    	}catch( Exception e ){
    		// Any exception in the loop or the calculator ends up here, so the caller gets no
    		// error signal beyond this output.
    		System.out.println("ERROR: exception in mapping perf data");
    		e.printStackTrace();
    	}
    }

    // return True if we had a duplicate data set this cycle, false otherwise
    public boolean isDuplicateDataSet(){
  	// Shows the calculator's duplicate verdict from the last call that reached it, or false before
  	// any such call.
  	return duplicateData;
    }

    /**
     * Resolves a zone text such as an abbreviation from a timestamp into a TimeZone; it returns
     * null when no zone matches.
     */
    private static TimeZone findTimeZone ( String timestamp ) {

	Calendar currentTime = null;
	java.util.Locale locale = null;
	java.util.TimeZone tz = null;

	// TimeZone.getTimeZone returns GMT for an ID it does not know. GMT that was not asked for
	// counts as no match, and the search below runs.
	tz = TimeZone.getTimeZone( timestamp );
	// an unknown ID falls back to GMT
	if ( ( tz.getID().equals( "GMT" ) ) && ( !timestamp.equals("GMT") ) )
	    tz = null;

	if ( tz == null ) {
	   // Checks every available ID and compares the text with each zone's short and long names,
	   // both standard and daylight, in the default locale.
	   String zoneID[] = TimeZone.getAvailableIDs();

	   int i = 0;

	   // Stops at the first match, so when several zones share a name, the one that comes first in
	   // the ID array wins.
	   while ( ( i < zoneID.length ) && ( tz == null ) ) {
	       // look up the candidate time zone
	       TimeZone possibleZone = TimeZone.getTimeZone(zoneID[i]);
	       if ( possibleZone != null ) {
		      // match the short standard or daylight name
		      if ( ( timestamp.equals( possibleZone.getDisplayName(false,
	                                                        TimeZone.SHORT) ) ) ||
		            (timestamp.equals( possibleZone.getDisplayName(true,
	                                                        TimeZone.SHORT) ) ) ||
		         // or the long standard or daylight name
		         (timestamp.equals(possibleZone.getDisplayName(false,
	                                                        TimeZone.LONG)) ) ||
		          (timestamp.equals(possibleZone.getDisplayName(true,
	                                                        TimeZone.LONG)) ) ) {
		          tz = possibleZone;
		      }
	       }
	       i++;
	   }
	}
	// Null when neither the direct lookup nor the display-name search found a zone.
	return tz;
    }
}
