/*
 * Serves performance statistics by reading text dump files from a data directory named in the
 * environment properties. Each volume or rank query turns its date and time bounds into
 * midnight-of-day and time-on-a-fixed-day values, picks and sorts matching file names through
 * PerfStatsTxtFilter, and wraps them in a PerfStatsTxtIterator. buildObject takes the iterator's
 * current-file and next-file records, pairs each record with its match in the next file, and
 * returns the delta with start and end times taken from the two file names. Two lazily filled
 * Hashtables, filled from ConfigDataProxy, map short ESS ids to full ids and rank names to
 * location tuples; the rank utilization formula reads its RAID width from the second. Cluster
 * queries always throw IOException.
 */
package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.client.ConfigDataProxy;
import com.ibm.storage.mdm.pm.client.ConfigDataService;
import com.ibm.storage.mdm.pm.client.PerfStatsService;
import com.ibm.storage.mdm.pm.config.EssRank;
import com.ibm.storage.mdm.pm.config.EssVolume;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.EssClusterStatsData;
import com.ibm.storage.mdm.pm.data.EssRankStatsData;
import com.ibm.storage.mdm.pm.data.EssStatsData;
import com.ibm.storage.mdm.pm.data.EssVolStatsData;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * This implementation of the {@link PerfStatsService PerfStatsService} interface
 * retrieves performance statistics data by reading text files from a
 * data directory.
 *
 * <br><br><b>Supported properties:</b>
 * <ul>
 * <li><b><tt>com.ibm.storage.mdm.pm.PerfStatsDataDir</tt></b>
 * specifies the directory containing the performance stats data files to be
 * processed.</li>
 * </ul>
 */
public class PerfStatsTxt implements PerfStatsService {
   /**
    * Kept only so the constructor can read the data directory property.
    */
   private Properties env;
   /**
    * Set only when the property is present; the constructor throws if it is not a readable
    * directory, so every later method may use it.
    */
   private File dataDir;

   /** 
    * Construct a PerfStatsTxt.
    *
    * @param env initialize using this environment.
    * @param user not used.
    * @param pw not used.
    * @exception IOException if the specified <tt>dataDir</tt> is not valid
    *            or is not accessible.
    */
   public PerfStatsTxt (Properties env, String user, String pw) throws IOException {
      String dirName;

      this.env = env;
      rankCache = null;
      essCache = null;
      // A missing property leaves dirName null, and the check below then reports it with "null" in
      // the message.
      dirName = this.env.getProperty ("com.ibm.storage.mdm.pm.PerfStatsDataDir");
      if (dirName != null)
	 dataDir = new File (dirName);
      // The dirName null test comes first so dataDir is never dereferenced while still unset.
      if (dirName == null || !dataDir.isDirectory () || !dataDir.canRead ())
	 throw new IOException ("The specified performance statistics data directory \""
				+ dirName + "\" is invalid or not accessible.");
   }

   /**
    * Returns the single volume record for the file pair that matches the given day and minute, or
    * null when no file or no matching record exists.
    */
   public EssVolStatsData getVolStatsData (AdvisorNodeEss vol, Calendar when,
					   boolean doCompute) throws IOException {
      EssVolStatsData result = null;
      PerfStatsTxtIterator it;
      Calendar timeOfDay, date;
      String[] filelist;

      // Type 4 is the node type accepted as a volume; a null volume is refused here, while the
      // iterator variant accepts null.
      if (vol == null || vol.getType () != 4)
	 throw new IllegalArgumentException ("Invalid volume object specified; not a LUN node ("
					     + (vol == null ? "null"
						: "" + vol.getType ()) + ").");
      // Seconds and milliseconds are dropped and the time is placed on a fixed day, so
      // 14:37:52.123 becomes 14:37:00.000 on that day, which is how time-of-day bounds are
      // compared.
      timeOfDay = Calendar.getInstance ();
      timeOfDay.set (1970, 0, 1, when.get (Calendar.HOUR_OF_DAY),
		     when.get (Calendar.MINUTE), 0);
      timeOfDay.set (Calendar.MILLISECOND, 0);
      // Only year, month and day of when are kept, at 00:00:00.000, so the date bound ignores the
      // time.
      date = Calendar.getInstance ();
      date.set (when.get (Calendar.YEAR), when.get (Calendar.MONTH),
		when.get (Calendar.DATE), 0, 0, 0);
      date.set (Calendar.MILLISECOND, 0);

      // Passing the same date and the same time as both lower and upper bound restricts the list
      // to files for that one instant.
      filelist = getFileNameList (vol, date.getTime (), date.getTime (),
				  timeOfDay.getTime (), timeOfDay.getTime ());
      it = new PerfStatsTxtIterator (this, vol, filelist, VOL_QUERY);
      // Only the first delta the iterator produces is returned; any further matches are ignored.
      if (it.hasNext ()) {
	 result = (EssVolStatsData) it.next ();
      }

      return result;
   }

   /**
    * Unlike getVolStatsData, a null volume is allowed and is passed to the filter and the iterator
    * as a null node; each null bound also stays null.
    */
   public Iterator getVolStatsIterator (AdvisorNodeEss vol, Calendar beginDate,
					Calendar endDate, Calendar beginTime,
					Calendar endTime, boolean doCompute)
	       throws IOException {
      PerfStatsTxtIterator it;
      Calendar d1 = null, d2 = null, t1 = null, t2 = null;
      String[] filelist;

      if (vol != null && vol.getType () != 4)
	 throw new IllegalArgumentException ("Invalid volume object specified;"
					     + " not a LUN node ("
					     + vol.getType () + ").");
      // Each bound is normalized the same way as in getVolStatsData: dates to midnight, times to
      // the minute on the fixed 1970 day.
      if (beginDate != null) {
	 d1 = Calendar.getInstance ();
	 d1.set (beginDate.get (Calendar.YEAR),
		 beginDate.get (Calendar.MONTH),
		 beginDate.get (Calendar.DATE), 0, 0, 0);
	 d1.set (Calendar.MILLISECOND, 0);
      }
      if (endDate != null) {
	 d2 = Calendar.getInstance ();
	 d2.set (endDate.get (Calendar.YEAR), endDate.get (Calendar.MONTH),
		 endDate.get (Calendar.DATE), 0, 0, 0);
	 d2.set (Calendar.MILLISECOND, 0);
      }
      if (beginTime != null) {
	 t1 = Calendar.getInstance ();
	 t1.set (1970, 0, 1, beginTime.get (Calendar.HOUR_OF_DAY),
		 beginTime.get (Calendar.MINUTE), 0);
	 t1.set (Calendar.MILLISECOND, 0);
      }
      if (endTime != null) {
	 t2 = Calendar.getInstance ();
	 t2.set (1970, 0, 1, endTime.get (Calendar.HOUR_OF_DAY),
		 endTime.get (Calendar.MINUTE), 0);
	 t2.set (Calendar.MILLISECOND, 0);
      }

      // The filter receives plain Dates, so the Calendar objects built above are needed only for
      // this conversion.
      filelist = getFileNameList (vol, d1 == null ? null : d1.getTime (),
				  d2 == null ? null : d2.getTime (),
				  t1 == null ? null : t1.getTime (),
				  t2 == null ? null : t2.getTime ());
      it = new PerfStatsTxtIterator (this, vol, filelist, VOL_QUERY);
      return it;
   }
   
   /**
    * Same flow as getVolStatsData, but for a rank node (type 6) and with RANK_QUERY, so rank
    * deltas with a utilization value are produced.
    */
   public EssRankStatsData getRankStatsData (AdvisorNodeEss rank, Calendar when,
					     boolean doCompute) throws IOException {
      EssRankStatsData result = null;
      PerfStatsTxtIterator it;
      Calendar timeOfDay, date;
      String[] filelist;

      if (rank == null || rank.getType () != 6)
	 throw new IllegalArgumentException ("Invalid rank object specified; not a RANK node ("
					     + (rank == null ? "null"
						: "" + rank.getType ()) + ").");
      timeOfDay = Calendar.getInstance ();
      timeOfDay.set (1970, 0, 1, when.get (Calendar.HOUR_OF_DAY),
		     when.get (Calendar.MINUTE), 0);
      timeOfDay.set (Calendar.MILLISECOND, 0);
      date = Calendar.getInstance ();
      date.set (when.get (Calendar.YEAR), when.get (Calendar.MONTH),
		when.get (Calendar.DATE), 0, 0, 0);
      date.set (Calendar.MILLISECOND, 0);

      filelist = getFileNameList (rank, date.getTime (), date.getTime (),
				  timeOfDay.getTime (), timeOfDay.getTime ());
      it = new PerfStatsTxtIterator (this, rank, filelist, RANK_QUERY);
      if (it.hasNext ()) {
	 result = (EssRankStatsData) it.next ();
      }

      return result;
   }

   /**
    * Rank counterpart of getVolStatsIterator; a null rank is accepted and passed on to the filter
    * and iterator.
    */
   public Iterator getRankStatsIterator (AdvisorNodeEss rank, Calendar beginDate,
					 Calendar endDate, Calendar beginTime,
					 Calendar endTime, boolean doCompute)
	       throws IOException {
      PerfStatsTxtIterator it;
      Calendar d1 = null, d2 = null, t1 = null, t2 = null;
      String[] filelist;

      if (rank != null && rank.getType () != 6)
	 throw new IllegalArgumentException ("Invalid rank object specified;"
					     + " not a RANK node ("
					     + rank.getType () + ").");
      if (beginDate != null) {
	 d1 = Calendar.getInstance ();
	 d1.set (beginDate.get (Calendar.YEAR),
		 beginDate.get (Calendar.MONTH),
		 beginDate.get (Calendar.DATE), 0, 0, 0);
	 d1.set (Calendar.MILLISECOND, 0);
      }
      if (endDate != null) {
	 d2 = Calendar.getInstance ();
	 d2.set (endDate.get (Calendar.YEAR), endDate.get (Calendar.MONTH),
		 endDate.get (Calendar.DATE), 0, 0, 0);
	 d2.set (Calendar.MILLISECOND, 0);
      }
      if (beginTime != null) {
	 t1 = Calendar.getInstance ();
	 t1.set (1970, 0, 1, beginTime.get (Calendar.HOUR_OF_DAY),
		 beginTime.get (Calendar.MINUTE), 0);
	 t1.set (Calendar.MILLISECOND, 0);
      }
      if (endTime != null) {
	 t2 = Calendar.getInstance ();
	 t2.set (1970, 0, 1, endTime.get (Calendar.HOUR_OF_DAY),
		 endTime.get (Calendar.MINUTE), 0);
	 t2.set (Calendar.MILLISECOND, 0);
      }

      filelist = getFileNameList (rank, d1 == null ? null : d1.getTime (),
				  d2 == null ? null : d2.getTime (),
				  t1 == null ? null : t1.getTime (),
				  t2 == null ? null : t2.getTime ());
      it = new PerfStatsTxtIterator (this, rank, filelist, RANK_QUERY);
      return it;
   }

   /**
    * Cluster statistics are not produced from text files; both cluster methods throw
    * unconditionally.
    */
   public EssClusterStatsData getClusterStatsData (AdvisorNodeEss cluster, Calendar when,
						   boolean doCompute) throws IOException {
      throw new IOException ("This method is currently not supported in this implementation class.");
   }
			  
   public Iterator getClusterStatsIterator (AdvisorNodeEss cluster, Calendar beginDate,
					    Calendar endDate, Calendar beginTime,
					    Calendar endTime, boolean doCompute)
	           throws IOException {
      throw new IOException ("This method is currently not supported in this implementation class.");
   }

   /**
    * Looks up a short ESS id in essCache, rebuilding the cache from the configuration service on a
    * miss, and returns null if the id is still unknown or the rebuild failed.
    */
   public String mapShortIdToEssId (String shortId) {
      String essId = null;

      // The assignment inside the condition matters: on a hit essId is already set and no rebuild
      // happens.
      if (essCache == null || (essId = (String) essCache.get (shortId)) == null)
	 populateEssCache ();
      // essCache can still be null here if populateEssCache caught an exception.
      if (essCache != null && essId == null)
	 essId = (String) essCache.get (shortId);

      return essId;
   }

   /**
    * Public entry point; starts with cacheRefreshed false so one forced rebuild of rankCache is
    * allowed on a miss.
    */
   public String mapRankIdToArray (PerfStatsTxtIterator it, String essId,
				   String cluster, String da, String group) {
      return mapRankIdToArray (it, essId, cluster, da, group, false);
   }

   /**
    * Converts textual cluster, DA and rank ids to shorts and searches the rank cache of the given
    * ESS for the array name whose first four stored values equal them; returns null if none
    * matches.
    */
   private String mapRankIdToArray (PerfStatsTxtIterator it, String essId,
				    String cluster, String da, String group,
				    boolean cacheRefreshed) {
      String arrayId = null;
      Hashtable cache = null;
      Iterator records;
      Map.Entry record;
      short[] fields = null;
      short iCluster = 0, iDa = 0;
      short[] iGroup = {0, 0};

      iCluster = ConfigHelper.validateEssClusterId (cluster);
      iDa = ConfigHelper.validateEssDaId (da);
      iGroup = ConfigHelper.validateEssRankId (group);

      // Builds the cache if it has never been built, or when this is the retry call;
      // populateRankCache still does nothing if the iterator has already been enumerated.
      if (rankCache == null || cacheRefreshed) {
	 populateRankCache (it);
	 cacheRefreshed = true;
      }
      // rankCache is keyed by short ESS id, so the full id is converted before the lookup.
      essId = ConfigHelper.mapEssIdToShortId (essId);
      if (rankCache != null && (cache = (Hashtable) rankCache.get (essId)) != null) {
	 records = cache.entrySet ().iterator ();
	 // Linear scan over the array entries of this ESS; it stops at the first entry whose cluster,
	 // DA and both group values all match.
	 while (arrayId == null && records.hasNext ()) {
	    record = (Map.Entry) records.next ();
	    fields = (short[]) record.getValue ();
	    if (fields[0] == iCluster && fields[1] == iDa && fields[2] == iGroup[0]
		&& fields[3] == iGroup[1])
	       arrayId = (String) record.getKey ();
	 }
      }
      // A single retry with cacheRefreshed true; that call cannot recurse again, so the depth is
      // at most two.
      if (arrayId == null && !cacheRefreshed)
	 arrayId = mapRankIdToArray (it, essId, cluster, da, group, true);

      return arrayId;
   }

   /**
    * Reverse of mapRankIdToArray: returns {full ESS id, cluster id, DA id, rank id} for an array
    * name, or null when the array is not in the cache even after one rebuild attempt.
    */
   public String[] mapArrayToRankId (PerfStatsTxtIterator it, String essId, String arrayId) {
      String[] rankID = null;
      Hashtable cache = null;
      short[] fields = null;

      // essId is used as the cache key without conversion, so callers must pass the short ESS id
      // here.
      if (rankCache == null || (cache = (Hashtable) rankCache.get (essId)) == null
	  || (fields = (short[]) cache.get (arrayId)) == null)
	 populateRankCache (it);
      // Re-reads the entry only when the first lookup failed; a null rankCache after rebuilding
      // leaves rankID null.
      if (rankCache != null && fields == null) {
	 cache = (Hashtable) rankCache.get (essId);
	 if (cache != null)
	    fields = (short[]) cache.get (arrayId);
      }
      // fields[2] and fields[3] together form the group, matching the two values returned by
      // mapRankIdToGroup in populateRankCache.
      if (fields != null) {
	 rankID = new String[4];
	 rankID[0] = mapShortIdToEssId (essId);
	 rankID[1] = ConfigHelper.mapClusterToClusterId (fields[0]);
	 rankID[2] = ConfigHelper.mapDaToDaId (fields[1]);
	 rankID[3] = ConfigHelper.mapGroupToRankId (fields[2], fields[3]);
      }

      return rankID;
   }

   // pairs the next entry of the current file with its match in the next
   // file and returns the delta between them
   EssStatsData buildObject (PerfStatsTxtIterator it, AdvisorNodeEss forObj, short queryType) {
      // Returns null when no record from the current index onward has a partner in the next file;
      // the iterator's indexes are updated either way.
      EssStatsData result = null;
      EssVolStatsData vol = null, vol2 = null;
      EssRankStatsData rank = null, rank2 = null;
      Object[] fn1 = null, fn2 = null;
      String[] id = null;

      // Index 2 of the parsed file name is used as the date and index 3 as the time of day, giving
      // the interval start from this file and the end from the next.
      fn1 = PerfStatsTxtFilter.parseFilename (it.getCurrentFile ());
      fn2 = PerfStatsTxtFilter.parseFilename (it.getNextFile ());
      // Id kinds 1, 5, 3 and 6 are compared below with the ESS, cluster, DA pair and rank ids of
      // each record.
      if (forObj != null)
	 id = new String[] {forObj.getId ((short) 1),
			    forObj.getId ((short) 5),
			    forObj.getId ((short) 3),
			    forObj.getId ((short) 6)};
      if (queryType == RANK_QUERY) {
	 int start1 = it.getCurrentIndex ();
	 int start2 = it.getNextIndex ();
	 int i;
	 // A merge over two arrays: it relies on both arrays being in the ascending order defined by
	 // compareTo.
	 for (i = start1; i < it.getCurrentRankData ().length; i++) {
	    rank  = (EssRankStatsData) it.getCurrentRankData ()[i];
	    rank2 = null;
	    // With a target node, records for other ranks are skipped and do not move the next-file
	    // pointer.
	    if (forObj != null && (!rank.getRankId ().equals (id[3])
				   || !rank.getDaPairId ().equals (id[2])
				   || !rank.getClusterId ().equals (id[1])
				   || !rank.getEssId ().equals (id[0])))
	       continue;
	    // On a match the loop increment still runs, so start2 ends one past the partner; on a
	    // smaller next-file entry the loop stops without advancing, so the following record
	    // resumes there.
	    for (; start2 < it.getNextRankData ().length && rank2 == null; start2++) {
	       if (rank.compareTo (it.getNextRankData ()[start2]) == 0)
		  rank2 = (EssRankStatsData) it.getNextRankData ()[start2];
	       else if (rank.compareTo (it.getNextRankData ()[start2]) < 0)
		  break;
	    }
	    // computeDelta is applied to the current-file record using its next-file partner, and that
	    // same object is returned.
	    if (rank2 != null) {
	       rank.computeDelta (rank2);
	       rank.setStart (combineDateTime ((Date) fn1[2], (Date) fn1[3]));
	       rank.setEnd (combineDateTime ((Date) fn2[2], (Date) fn2[3]));
	       // Volumes belonging to this rank are summed over both files; with none, utilization is
	       // set to 0 instead of calling computeRankUtil.
	       vol = accumVolDataForRank (rank, it.getCurrentVolData (), it.getNextVolData ());
	       if (vol == null)
		  rank.setRankUtilization ((short) 0);
	       else
		  rank.setRankUtilization (computeRankUtil (rank, vol));
	       result = rank;
	       break;
	    }
	 }
	 // The next call resumes after the record just returned; if the loop ran out, the index
	 // becomes length + 1 and later calls find nothing in this file.
	 start1 = i + 1;
	 it.setCurrentIndex (start1);
	 it.setNextIndex (start2);
      } else if (queryType == VOL_QUERY) {
	 int start1 = it.getCurrentIndex ();
	 int start2 = it.getNextIndex ();
	 int i;
	 for (i = start1; i < it.getCurrentVolData ().length; i++) {
	    vol  = (EssVolStatsData) it.getCurrentVolData ()[i];
	    vol2 = null;
	    // Same merge as the rank branch, with no target filter: every volume of the current file
	    // is a candidate.
	    for (; start2 < it.getNextVolData ().length && vol2 == null; start2++) {
	       if (vol.compareTo (it.getNextVolData ()[start2]) == 0)
		  vol2 = (EssVolStatsData) it.getNextVolData ()[start2];
	       else if (vol.compareTo (it.getNextVolData ()[start2]) < 0)
		  break;
	    }
	    if (vol2 != null) {
	       vol.computeDelta (vol2);
	       vol.setStart (combineDateTime ((Date) fn1[2], (Date) fn1[3]));
	       vol.setEnd (combineDateTime ((Date) fn2[2], (Date) fn2[3]));
	       result = vol;
	       break;
	    }
	 }
	 // As for ranks, the saved indexes let successive calls walk both files once without
	 // rescanning.
	 start1 = i + 1;
	 it.setCurrentIndex (start1);
	 it.setNextIndex (start2);
      }

      return result;
   }

   /**
    * Scans disk group sections and returns {rank name, Short LSS address} for the first one whose
    * name equals findName, or the first section when findName is null; null if the volume
    * statistics marker or the end of input comes first.
    */
   Object[] findRankData (String findName, BufferedReader reader) {
      Object[] result = null;
      String line = "";
      short address = 0;
      String name = null;
      int location = -1;

      // Each pass consumes one disk group section; line becomes null at end of input, ending the
      // loop.
      while (line != null && result == null) {
	 while ((line = getNextLine (reader)) != null
		&& line.indexOf (PerfStatsTxt.DG_DATA) == -1
		&& line.indexOf (PerfStatsTxt.DG_END) == -1) ;
	 // The volume statistics marker ends the disk group part of the file, so the search never
	 // reads into volume sections.
	 if (line == null || line.indexOf (PerfStatsTxt.DG_END) != -1)
	    break;
	 // find rank name
	 while ((line = getNextLine (reader)) != null
		&& (location = line.indexOf (PerfStatsTxt.DG_ID1)) == -1) ;
	 if (line != null)
	    name = line.substring (location + PerfStatsTxt.DG_ID1.length ()).trim ();
	 // find lss address
	 while ((line = getNextLine (reader)) != null
		&& (location = line.indexOf (PerfStatsTxt.DG_ID2)) == -1) ;
	 if (line != null) {
	    try {
	       // An unparsable address is recorded as -1 rather than failing the search.
	       address = Short.parseShort (line.substring (location + PerfStatsTxt.DG_ID2.length ()).trim ());
	    } catch (NumberFormatException e) {
	       address = -1;
	    }
	 }
	 // Returning on the first match leaves the reader just after that section's address line,
	 // where parseRankData continues.
	 if (findName == null || findName.equals (name))
	    result = new Object[] {name, new Short (address)};
      }

      return result;
   }

   /**
    * Reads the labelled counters of one disk group section in DG_LIST order; returns null if a
    * value fails to parse or be set, or input ends early.
    */
   EssRankStatsData parseRankData (BufferedReader reader) {
      EssRankStatsData result = null;
      String line = "";
      int location = -1;

      result = new EssRankStatsData ();
      // Labels are searched forward in list order, so the three "Read Count:" entries are told
      // apart only by the header line found before each one.
      for (int i = 0; i < PerfStatsTxt.DG_LIST.length && result != null; i++) {
	 while ((line = getNextLine (reader)) != null
		&& (location = line.indexOf (PerfStatsTxt.DG_LIST[i][0])) == -1) ;
	 // Entries without a setter only move the reader past their label.
	 if (line != null && PerfStatsTxt.DG_LIST[i][1] != null) {
	    try {
	       long value = Long.parseLong (line.substring (location
							    + PerfStatsTxt.DG_LIST[i][0].length ()).trim ());
	       // The setter named in the table is found by reflection and must take a single long
	       // parameter.
	       EssRankStatsData.class
		  .getDeclaredMethod (PerfStatsTxt.DG_LIST[i][1], new Class[] {long.class})
		  .invoke (result, new Object[] {new Long (value)});
	    } catch (Exception e) {
	       result = null;
	    }
	 } else if (line == null)
	    result = null;
      }

      return result;
   }

   /**
    * Scans volume sections and returns {Short LSS, Short volume number, rank name} for the first
    * section matching both arguments; a negative argument matches any value; null at end of input.
    */
   Object[] findVolData (short findLss, short findVol, BufferedReader reader) {
      Object[] result = null;
      String line = "";
      int location = -1;

      // LSS and DEV start at -1 on each pass, so a missing or unparsable field is -1 and matches
      // only a negative search argument.
      while (line != null && result == null) {
	 short LSS = -1, DEV = -1;
	 String name = null;
	 while ((line = getNextLine (reader)) != null
		&& line.indexOf (PerfStatsTxt.VOL_DATA) == -1) ;
	 // find lss
	 while ((line = getNextLine (reader)) != null
		&& (location = line.indexOf (PerfStatsTxt.VOL_ID1)) == -1) ;
	 if (line != null) {
	    try {
	       LSS = Short.parseShort (line.substring (location
						       + PerfStatsTxt.VOL_ID1.length ()).trim ());
	    } catch (NumberFormatException e) {
	       LSS = -1;
	    }
	 }
	 // find volume number
	 while ((line = getNextLine (reader)) != null
		&& (location = line.indexOf (PerfStatsTxt.VOL_ID2)) == -1) ;
	 if (line != null) {
	    try {
	       DEV = Short.parseShort (line.substring (location
						       + PerfStatsTxt.VOL_ID2.length ()).trim ());
	    } catch (NumberFormatException e) {
	       DEV = -1;
	    }
	 }
	 // find rank name
	 while ((line = getNextLine (reader)) != null
		&& (location = line.indexOf (PerfStatsTxt.VOL_ID3)) == -1) ;
	 if (line != null) {
	    name = line.substring (location
				   + PerfStatsTxt.VOL_ID3.length ()).trim ();
	    // Example: findLss 3 and findVol -1 accept the first section with LSS 3, whatever its
	    // volume number.
	    if ((findLss < 0 || findLss == LSS)
		&& (findVol < 0 || findVol == DEV))
	       result = new Object[] {new Short (LSS), new Short (DEV), name};
	 }
      }

      return result;
   }

   /**
    * Volume counterpart of parseRankData, driven by VOL_LIST; the same ordering rule tells the
    * repeated "Read Count:" labels apart.
    */
   EssVolStatsData parseVolData (BufferedReader reader) {
      EssVolStatsData result = null;
      String line = "";
      int location = -1;

      result = new EssVolStatsData ();
      // Stops at the first failure, because result becomes null and ends the loop.
      for (int i = 0; i < PerfStatsTxt.VOL_LIST.length && result != null; i++) {
	 while ((line = getNextLine (reader)) != null
		&& (location = line.indexOf (PerfStatsTxt.VOL_LIST[i][0])) == -1) ;
	 if (line != null && PerfStatsTxt.VOL_LIST[i][1] != null) {
	    try {
	       long value = Long.parseLong (line.substring (location
							    + PerfStatsTxt.VOL_LIST[i][0].length ()).trim ());
	       EssVolStatsData.class
		  .getDeclaredMethod (PerfStatsTxt.VOL_LIST[i][1], new Class[] {long.class})
		  .invoke (result, new Object[] {new Long (value)});
	    } catch (Exception e) {
	       result = null;
	    }
	 } else if (line == null)
	    result = null;
      }

      return result;
   }

   /**
    * Wraps readLine so the scanning loops need no exception handling.
    */
   private String getNextLine (BufferedReader reader) {
      String line = null;
      try {
	 line = reader.readLine ();
      } catch (IOException e) {
	 // A read error looks like end of input, so each caller stops scanning and returns what its
	 // end-of-input path gives.
	 line = null;
      }
      return line;
   }

   /**
    * Returns the performance stats data directory.
    *
    * @return the <tt>File</tt> representing the performance stats data
    *         directory.
    */
   public File getDataDir () {
      return dataDir;
   }
   
   // returns the matching file names, sorted; never null
   private String[] getFileNameList (AdvisorNodeEss node, Date date1, Date date2, Date time1, Date time2) {
      // With a null node the ESS and cluster filters are null and passed on to the filter as null.
      String essId = null, clusterId = null;
      if (node != null) {
	 essId = node.getId ((short) 1);
	 clusterId = node.getId ((short) 5);
      }
      PerfStatsTxtFilter filter = new PerfStatsTxtFilter (essId, clusterId, date1, date2, time1, time2);
      // File.list returns null if the directory cannot be read, which is why the result is checked
      // for null below.
      String[] names = PerfStatsTxtFilter.sortFilenameList (dataDir.list (filter));
      // Callers can build an iterator from an empty list when no file matches.
      return names != null ? names : new String[0];
   }
   
   /**
    * Sums the volume deltas of every volume placed on the given rank; returns null when no volume
    * of the rank appears in both arrays.
    */
   private EssVolStatsData accumVolDataForRank (EssRankStatsData rank, Object[] vol1, Object[] vol2) {
      boolean bMatch = false;
      EssVolStatsData vol = null, result = null;

      Vector dataSet1 = new Vector (), dataSet2 = new Vector ();
      // A volume belongs to the rank only if its ESS, cluster, DA pair and rank ids all equal the
      // rank's.
      for (int i = 0; i < vol1.length; i++) {
	 vol = (EssVolStatsData) vol1[i];
	 if (rank.getEssId ().equals (vol.getEssId ())
	     && rank.getClusterId ().equals (vol.getClusterId ())
	     && rank.getDaPairId ().equals (vol.getDaPairId ())
	     && rank.getRankId ().equals (vol.getRankId ()))
	    dataSet1.addElement (vol);
      }
      for (int i = 0; i < vol2.length; i++) {
	 vol = (EssVolStatsData) vol2[i];
	 if (rank.getEssId ().equals (vol.getEssId ())
	     && rank.getClusterId ().equals (vol.getClusterId ())
	     && rank.getDaPairId ().equals (vol.getDaPairId ())
	     && rank.getRankId ().equals (vol.getRankId ()))
	    dataSet2.addElement (vol);
      }

      // Merge walk over the two filtered sets; it relies on both being in compareTo order, and
      // index is not advanced on a match because the next first-set volume is larger.
      int index = 0;
      for (int i = 0; i < dataSet1.size (); i++) {
	 bMatch = false;	// reset flag
	 vol = (EssVolStatsData) dataSet1.elementAt (i);
	 while (index < dataSet2.size ()) {
	    if (vol.compareTo (dataSet2.elementAt (index)) == 0) {
	       bMatch = true;
	       break;
	    } else if (vol.compareTo (dataSet2.elementAt (index)) > 0)
	       index++;
	    else
	    // passed the point
	       break;
	 }
	 if (!bMatch)
	 // did not find matching volume
	    continue;
	 // both volume stat objects are present; add them
	 vol.computeDelta ((EssVolStatsData) dataSet2.elementAt (index));
	 // The first matched volume is copied so that later accumulation does not change the array
	 // element it came from.
	 if (result == null)
	    result = new EssVolStatsData (vol);
	 else
	    result.accumEssVolStats (vol);
      }
      return result;
   }

   // rank objects need to be deltas; volumes need to be
   // accumulated data
   private short computeRankUtil (EssRankStatsData rank, EssVolStatsData volume) {
      // Cycle time 1000 scales response time totals to the interval length, as the divisions below
      // show.
      final int cycletime = 1000;
      short raidwidth = 0;
      boolean bDDM = false;
      // The local names are fed from these accessors as written: diskToCache from the volume's
      // cache-to-disk ops, cacheToDisk from the rank's write count.
      long interval = rank.getIntervalLength (),
	 diskToCache = volume.getCacheToDiskOps (),
	 cacheToDisk = rank.getWrites (), rankB = rank.getReadRespTime (),
	 rankC = rank.getWriteRespTime ();
      double lambdaX = 0.0, overheadOps = 0.0;
      String essId = ConfigHelper.mapEssIdToShortId (rank.getEssId ());
      Hashtable cache = null;

      // Width and the large-DDM flag come from rankCache under the rank's name; without an entry
      // width stays 0 and only the simple formula below is used.
      if (rankCache != null && (cache = (Hashtable) rankCache.get (essId)) != null
	  && cache.get (rank.getName ()) != null) {
	 short[] mappings = (short[]) cache.get (rank.getName ());
	 raidwidth = mappings[4];
	 bDDM = mappings[5] > 0 ? true : false;
      }

      // Both operands are longs and the divisors ints, so the division truncates: width 8 without
      // large DDMs and a difference of 600 gives 600 / 6 = 100; with them 600 / 13 = 46.
      if (raidwidth > 4) {
	 if (bDDM)
	    overheadOps = (diskToCache - cacheToDisk) / (2 * raidwidth - 3);
	 else
	    overheadOps = (diskToCache - cacheToDisk) / (raidwidth - 2);
      }
      // A negative difference would otherwise give negative overhead.
      if (overheadOps < 0.0)
	 overheadOps = 0.0;

      // Three cases: overhead present, no overhead but writes present, and writes not exceeding
      // half the overhead, where only read response time is used.
      if (raidwidth > 1) {
	 if ((2 * cacheToDisk - overheadOps) > 0.0) {
	    if (overheadOps > 0.0)
	       lambdaX = 1.0 / ((double) cycletime * interval * raidwidth)
		  * (rankB + rankC / (2 * cacheToDisk - overheadOps)
		     * (4 * (cacheToDisk - overheadOps) + raidwidth * overheadOps));
	    else
	       lambdaX = 1.0 / ((double) cycletime * interval * raidwidth) * (rankB + 2 * rankC);
	 } else {
	    // Example: width 4, rankB 40000, interval 10 gives 40000 / (1000 * 10 * 4) = 1.0 before
	    // the width test below.
	    lambdaX = (1.0 / ((double) cycletime * interval * raidwidth)) * rankB;
	 }

	 // For widths above 2, x / (x + 1) maps the load into the range 0 to 1, so 1.0 becomes 0.5.
	 if (raidwidth > 2)
	    lambdaX = lambdaX / (lambdaX + 1.0);
      } else {
	 // Example: rankB 30000, rankC 20000, interval 100 gives 50000 / 100000 = 0.5, that is 50
	 // percent; with interval 0 a positive sum becomes infinity and is clamped to 100.
	 lambdaX = (double) (rankB + rankC) / (1000.0 * interval);
      }

      // The clamp keeps the returned percentage at most 100.
      if (lambdaX > 1.0)
	 lambdaX = 1.0;
      // round to nearest integer percentage
      return (short) (lambdaX * 100 + 0.5);
   }

   /**
    * Section markers matched with indexOf anywhere in a line, so they need not start the line.
    */
   private static final String DG_DATA = "Disk Group Performance Data";
   private static final String DG_END = "Volume Statistics:";
   private static final String VOL_DATA = "Volume Performance Data";

   /**
    * VOL_ID1 has the same text as DG_ID2; each is only searched for within its own kind of
    * section.
    */
   private static final String DG_ID1 = "Rank:";
   private static final String DG_ID2 = "LSS address:";
   private static final String VOL_ID1 = "LSS address:";
   private static final String VOL_ID2 = "Volume number:";
   private static final String VOL_ID3 = "Rank name:";

   /**
    * Label and setter pairs consumed in order by parseRankData; a null setter marks a label read
    * only to position the reader.
    */
   private static String[][] DG_LIST = {
      {"Rank ID:",         null},
      {"Number of DDMs:",  null},
      {"Sector Size:",     null},
      {"I/O requests:",    null},
      {"Read Count:",      "setReads"},
      {"Write Count:",     "setWrites"},
      {"FixedBlockSec ops:", null},
      {"Read Count:",      "setSectorsRead"},
      {"Write Count:",     "setSectorsWritten"},
      {"Response Time:",   null},
      {"Read Count:",      "setReadRespTime"},
      {"Write Count:",     "setWriteRespTime"}
   };
   /**
    * Label and setter pairs consumed in order by parseVolData; the repeated labels depend on the
    * header entries placed before them.
    */
   private static String[][] VOL_LIST = {
      {"Rank ID:",         null},
      {"Cache Available", null},
      {"Normal I/O:", null},
      {"I/O requests:", null},
      {"Read Count:", "setRanReads"},
      {"Write Count:", "setRanWrites"},
      {"Cache hits:", null},
      {"Read Count:", "setRanReadHits"},
      {"Write Count:", "setRanWriteHits"},
      {"Sequential I/O:", null},
      {"I/O requests:", null},
      {"Read Count:", "setSeqReads"},
      {"Write Count:", "setSeqWrites"},
      {"Cache hits:", null},
      {"Read Count:", "setSeqReadHits"},
      {"Write Count:", "setSeqWriteHits"},
      {"Disk->Cache ops:", "setRanDiskToCacheOps"},
      {"Disk->Cache seq:", "setSeqDiskToCacheOps"},
      {"Cache->Disk ops:", "setCacheToDiskOps"}
   };

   /**
    * Selects which branch of buildObject runs and which record type the iterator returns.
    */
   static final short VOL_QUERY = 0x01;
   static final short RANK_QUERY = 0x02;

   // rankCache: short ESS id -> (array name -> {cluster, da, group[0], group[1],
   // rank width, large DDM flag}); essCache: short ESS id -> ESS id
   private Hashtable rankCache, essCache;

   /**
    * Builds a new map keyed by the short form of every ESS id from the configuration service; any
    * exception leaves essCache null, so the next lookup tries again.
    */
   private void populateEssCache () {
      Hashtable map = null;
      String[] list = null;

      try {
	 map = new Hashtable ();
	 list = ConfigDataProxy.getInstance ().getEssIdList ();
	 for (int i = 0; i < list.length; i++)
	    map.put (ConfigHelper.mapEssIdToShortId (list[i]), list[i]);
      } catch (Exception e) {
	 map = null;
      }
      
      essCache = map;
   }

   /**
    * Reads the next file's rank and volume records, finds a volume for each rank name, and asks
    * the configuration service for each such volume's cluster, DA pair and rank to fill rankCache
    * for that ESS.
    */
   private void populateRankCache (PerfStatsTxtIterator it) {
      Object[] rankData, volData;
      EssRank[] rankCfg;
      EssVolume[] volCfg;
      ConfigDataService service;
      Hashtable cache = null;
      Object[] fn = null;
      String essId, shortId;
      short cluster = 0, da = 0;
      short[] group = {0, 0};
      short width = 0;
      boolean bddm = false;
      HashMap temp = null;

      // The flag is set before any work, so a failed build is not retried for the same iterator,
      // even on the forced retry in mapRankIdToArray.
      if (it.isCacheDone ())
	 // already enumerated this set
	 return;
      it.setCacheDone ();
      fn = PerfStatsTxtFilter.parseFilename (it.getCurrentFile ());
      // The first two parsed file name parts joined with a dot form the short ESS id used as the
      // cache key.
      shortId = (String) fn[0] + '.' + (String) fn[1];
      essId = mapShortIdToEssId (shortId);
      // An ESS unknown to the configuration service leaves rankCache unchanged.
      if (essId == null)
	 return;
      rankData = it.getNextRankData ();
      volData = it.getNextVolData ();
      temp = new HashMap ();
      // For each rank only the first volume whose name equals the rank name is kept, mapping
      // volume id to rank name.
      for (int i = 0; rankData != null && i < rankData.length; i++)
	 for (int j = 0; volData != null && j < volData.length; j++) {
	    String rank = ((EssRankStatsData) rankData[i]).getName ();
	    String volume = ((EssVolStatsData) volData[j]).getVolId ();
	    if (rank.equals (((EssVolStatsData) volData[j]).getName ())) {
	       temp.put (volume, rank);
	       break;
	    } // if names match
	 } // for j=0..#volumes
      // With no such pair the configuration service is not called at all.
      if (temp.size () > 0) {
	 try {
	    service = ConfigDataProxy.getInstance ();
	    rankCfg = service.getEssRanks (essId);
	    volCfg = service.getEssVolumes (essId, (String[])temp.keySet ().toArray (new String[temp.size ()]));
	    for (int m = 0; m < volCfg.length; m++) {
	       String rank = (String) temp.get (volCfg[m].getVolumeId ());
	       cluster = ConfigHelper.mapClusterIdToCluster (volCfg[m].getClusterId ());
	       da = ConfigHelper.mapDaIdToDa (volCfg[m].getDaPairId ());
	       group = ConfigHelper.mapRankIdToGroup (volCfg[m].getRankId ());
	       width = 0;
	       bddm = false;
	       for (int n = 0; n < rankCfg.length; n++) {
		  if (rankCfg[n].getClusterId ().equals (volCfg[m].getClusterId ())
		      && rankCfg[n].getDaPairId ().equals (volCfg[m].getDaPairId ())
		      && rankCfg[n].getRankId ().equals (volCfg[m].getRankId ())) {
		     width = rankCfg[n].getRankWidth ();
		     // A DDM size of 364 or more sets the large-DDM flag, which changes the overhead
		     // divisor in computeRankUtil.
		     bddm = rankCfg[n].getDdmSize () >= 364 ? true : false;
		     break;
		  } // if found rank in config
	       } // for n=0..#ranks
	       // Negative mapped values are not stored, so those arrays stay unmapped; entries from
	       // earlier builds are kept and overwritten only by name.
	       if (cluster >= 0 && da >= 0 && group[0] >= 0 && group[1] >= 0) {
		  if (rankCache == null)
		     rankCache = new Hashtable ();
		  if ((cache = (Hashtable) rankCache.get (shortId)) == null) {
		     cache = new Hashtable ();
		     rankCache.put (shortId, cache);
		  }
		  cache.put (rank,
			     new short[] {cluster, da, group[0], group[1], width, (short)(bddm ? 1 : 0)});
	       }
	    } // for consistent VOLUME and RANK config info
	 } catch (Exception e) {
	    // A configuration failure ends the build silently; entries added before it remain in the
	    // cache.
	    return;
	 }
      } // if rank and volume info could be retrieved
   }

   /**
    * Puts the time of day, stored on the reference day, onto the given date, then adds the zone
    * and DST offset difference between the two instants.
    */
   private static Date combineDateTime (Date date, Date timeOfDay) {
      Calendar t1 = Calendar.getInstance (), t2 = Calendar.getInstance ();
      int mSecOffset = 0;

      // UTZ offset
      t1.setTime (date);
      t2.setTime (timeOfDay);
      // Positive when the date's offset exceeds the reference day's: 10:00 put on a day whose DST
      // offset is one hour more comes out as 11:00 local time.
      mSecOffset = t1.get (Calendar.ZONE_OFFSET) - t2.get (Calendar.ZONE_OFFSET)
	            + t1.get (Calendar.DST_OFFSET) - t2.get (Calendar.DST_OFFSET);
      // Setting only year, month and day keeps the hour and minute fields already in t2.
      t2.set (Calendar.YEAR, t1.get (Calendar.YEAR));
      t2.set (Calendar.MONTH, t1.get (Calendar.MONTH));
      t2.set (Calendar.DATE, t1.get (Calendar.DATE));
      t2.add (Calendar.MILLISECOND, mSecOffset);
      return t2.getTime ();
   }
} // end public class PerfStatsTxt implements PerfStatsService
