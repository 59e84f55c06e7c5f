/*
 * Selects and orders performance statistics text files by decoding names such as
 * pStats_A.B_yyyy-MM-dd_HH-mm-zone_F.txt into a five-element key: element 0 is A, element 1 is B,
 * element 2 is the start date, element 3 is the start time and element 4 is the cluster number
 * derived from F. accept decodes a name and tests it against optional criteria, where a null
 * criterion matches anything. compare orders such keys, and sortFilenameList uses one shared
 * instance of this class as a TreeMap comparator. The two date parsers are static and shared, so
 * each parse synchronizes on its parser.
 */
package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.data.ConfigHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.Vector;

class PerfStatsTxtFilter implements FilenameFilter, Comparator {

	/* selection criteria */
	private String strEssId;
	/**
	 * Matched against element 4 of the decoded name, which is "1" or "2".
	 */
	private String strClusterId;
	/**
	 * Start and end bounds are inclusive: a file passes when its date element is between them.
	 */
	private Date datStartDate;
	private Date datEndDate;
	/**
	 * The time bounds are inclusive and are tested against element 3 on its own, independently of
	 * the date.
	 */
	private Date datStartTime;
	private Date datEndTime;
	
	/* filename decode elements */
	private static final SimpleDateFormat sdfDateFormat;
	private static final SimpleDateFormat sdfTimeFormat;
	
	private static final PerfStatsTxtFilter pstfComparator;
	
	
	static {
		
		/* build the globally applicable date format object for parsing */
		sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// The zone field is needed because the time part of a file name carries a zone after the
		// minutes.
		sdfTimeFormat = new SimpleDateFormat("HH-mm-z", Locale.getDefault());
		
		// Every criterion is null, so this instance is used only for its compare method.
		pstfComparator =
				new PerfStatsTxtFilter(null, null, null, null, null, null);
	}
	
	
	public PerfStatsTxtFilter(String strEssIdParam, String strClusterIdParam, 
			Date datStartDateParam, Date datEndDateParam, 
			Date datStartTimeParam, Date datEndTimeParam) {
		
		/* set values */
		strEssId = strEssIdParam;
		strClusterId = strClusterIdParam;
		datStartDate = datStartDateParam;
		datEndDate = datEndDateParam;
		datStartTime = datStartTimeParam;
		datEndTime = datEndTimeParam;
		// Mapped to its short form so that it can equal the "A.B" text rebuilt from a file name in
		// accept.
		if (strEssId != null)
			strEssId = ConfigHelper.mapEssIdToShortId(strEssIdParam);
	}

	public boolean accept(File filParent, String strFileName) {

		boolean bAccept;
		String strFileEssId;
		Object[] objFileDecode;
		
		/* parse the filename into its elements */
		bAccept = false;
		strFileEssId = null;
		objFileDecode = null;
		objFileDecode = parseFilename(strFileName);
		// Rejoins elements 0 and 1 with the '.' that parseFilename split on, giving the file's ESS
		// ID for comparison.
		if (objFileDecode != null)
			strFileEssId = (String)objFileDecode[0]
			                + '.' +(String)objFileDecode[1];
		
		/* check the found elements versus the configured selection criteria */
		if ((objFileDecode != null)
				&& ((strEssId == null)
						|| strEssId.equals(strFileEssId))
				&& ((strClusterId == null)
						|| strClusterId.equals(objFileDecode[4]))
				&& ((datStartDate == null)
						|| (datStartDate.compareTo((Date)objFileDecode[2]) <= 0))
				&& ((datEndDate == null)
						|| (datEndDate.compareTo((Date)objFileDecode[2]) >= 0))
				&& ((datStartTime == null)
						|| (datStartTime.compareTo((Date)objFileDecode[3]) <= 0))
				&& ((datEndTime == null)
						|| (datEndTime.compareTo((Date)objFileDecode[3]) >= 0)))
			/* all elements are matched */
			bAccept = true;
		
		return bAccept;
	}

	public int compare(Object objKey1Param, Object objKey2Param) {

		/* compare the filename keys sorting by ESS ID, cluster ID, start date/time */
		int iOrder;
		Object[] objKey1, objKey2;
		
		objKey1 = (Object[])objKey1Param;
		objKey2 = (Object[])objKey2Param;
		
		// The order is element 0, then 1, then the cluster number, then date, then time, so each
		// ESS/cluster group stays contiguous and is sorted chronologically within the group.
		iOrder = ((String)objKey1[0]).compareTo((String)objKey2[0]);

		if (iOrder == 0)
			iOrder = ((String)objKey1[1]).compareTo((String)objKey2[1]);
		
		if (iOrder == 0)
			iOrder = ((String)objKey1[4]).compareTo((String)objKey2[4]);
		
		if (iOrder == 0)
			iOrder = ((Date)objKey1[2]).compareTo((Date)objKey2[2]);
		if (iOrder == 0)
			iOrder = ((Date)objKey1[3]).compareTo((Date)objKey2[3]);
		
		return iOrder;
	}

	public static Object[] parseFilename(String strFileName) {
		
		/* verify that a performance statistics file was found */
		String strEssId, strClusterId;
		Date datStartDate, datStartTime;
		Object[] objResult;
		String strRpcType;
		
		/* initialize variables */
		objResult = null;
		strEssId = strClusterId = strRpcType = null;
		datStartDate = datStartTime = null;
		
		/* parse the file name */
		if (strFileName.startsWith("pStats_")
				&& strFileName.endsWith(".txt")) {
			
			int iPos;
			String strParseLeft;
			
			// Strips the 7-character "pStats_" prefix and the 4-character ".txt" suffix, leaving
			// for example "A.B_2004-05-17_13-30-GMT_0".
			strParseLeft = strFileName.substring(7,
					(strFileName.length() - 4));
			
			/* retrieve the first part of the ESS ID */
			iPos = strParseLeft.indexOf('.');
			if (iPos != -1) {
				strEssId = strParseLeft.substring(0, iPos);
				strParseLeft = strParseLeft.substring(iPos + 1);
			}

			/* retrieve the second part of the ESS ID */
			iPos = strParseLeft.indexOf('_');
			if (iPos != -1) {
				strClusterId = strParseLeft.substring(0, iPos);
				strParseLeft = strParseLeft.substring(iPos + 1);
			}

			/* get start date/time */
			iPos = strParseLeft.indexOf('_');
			if (iPos != -1) {
				synchronized (sdfDateFormat) {
					// Parsing from position 0 reads only the leading date and ignores the text
					// after it; on failure parse returns null, which later makes the whole result
					// null.
					datStartDate = sdfDateFormat.parse(strParseLeft, new ParsePosition(0));
				}
				strParseLeft = strParseLeft.substring(iPos + 1);
			}
			iPos = strParseLeft.indexOf('_');
			if (iPos != -1) {
				synchronized (sdfTimeFormat) {
					datStartTime = sdfTimeFormat.parse(strParseLeft, new ParsePosition(0));
				}
				strParseLeft = strParseLeft.substring(iPos + 1);
			}
			
			/* get cluster flag */
			if ((strParseLeft.length() == 1)
					&& ((strParseLeft.charAt(0) == '0')
							|| (strParseLeft.charAt(0) == '1')))
				/* map the cluster flag to the cluster number */
				strRpcType = (strParseLeft.charAt(0) == '0' ? "1" : "2"); 
		
		}
		
		/* check whether all elements were parsed successfully */
		if ((strEssId != null) && (strClusterId != null)
				&& (datStartDate != null) && (datStartTime != null)
				&& (strRpcType != null))
			objResult = new Object[] {
					strEssId, strClusterId, datStartDate, datStartTime, strRpcType };
		
		return objResult;
	}
	
	public static String[] sortFilenameList(String[] arrFilenameList) {
		
		Vector vecFilenames;
		TreeMap mapFilenames;
		Object[] objKeyList, objKeyPrev;
		String strFileName;
		
		/* sort the directory contents */
		objKeyPrev = null;
		mapFilenames = new TreeMap(pstfComparator);
		// Sized at twice the input length to allow room for the null separators added between
		// groups.
		vecFilenames = new Vector(arrFilenameList.length * 2);
		
		// Names that decode to equal keys share one map entry, and the name put last wins.
		for (int iIdx = 0; iIdx < arrFilenameList.length; iIdx++)
			mapFilenames.put(PerfStatsTxtFilter.parseFilename(arrFilenameList[iIdx]),
					arrFilenameList[iIdx]);
		
		/* retrieve the result sequence, separating ESS/cluster groups by a null entry */
		for (Iterator iterFiles = mapFilenames.keySet().iterator();
				iterFiles.hasNext();) {
			
			objKeyList = (Object[])iterFiles.next();
			// A null entry is added whenever element 0, 1 or 4 differs from the previous key, so
			// callers see each ESS/cluster group as a run of names ending before a null.
			if ((objKeyPrev != null)
					&& (!((String)objKeyPrev[0]).equals(objKeyList[0])
					|| !((String)objKeyPrev[1]).equals(objKeyList[1])
					|| !((String)objKeyPrev[4]).equals(objKeyList[4])))
				vecFilenames.addElement(null);
			objKeyPrev = objKeyList;
			
			strFileName = (String)mapFilenames.get(objKeyList);
			vecFilenames.addElement(strFileName);
		}
		
		return (String[])vecFilenames.toArray(new String[vecFilenames.size()]);
	}
}
