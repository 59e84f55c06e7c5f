package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.client.PerfStatsProxy;
import com.ibm.storage.mdm.pm.client.PerfStatsService;
import com.ibm.storage.mdm.pm.client.WorkloadProfileService;
import com.ibm.storage.mdm.pm.data.AdvisorNode;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.EssVolStatsData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadAnalysis;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Provides an implementation for the
 * <tt>com.ibm.storage.mdm.pm.client.WorkloadProfileService</tt>
 * that uses text files for persistence.
 */
public class WorkloadProfileTxt implements WorkloadProfileService, FilenameFilter {
	/**
	 * Each profile is stored as a properties file named after the profile plus FILE_SUFFIX, inside
	 * the data directory.
	 */
	private Properties		propEnv;
	private String			strDirName;
	private SimpleDateFormat sdfTime;
	private SimpleDateFormat sdfDay;

	private static final String FILE_SUFFIX = "_profile.txt";

	/**
	 * Creates a new instance of <tt>WorkloadProfileTxt</tt>.
	 * @param	propEnv			Object containing properties to
	 *							add to the environment used to create
	 *							the initial context.
	 * @param	strUserName		user name to use in authenticating the
	 *							client.  This value has no effect in this
	 *							implementation and should be set to null.
	 * @param	strPassWord		password to use in authenticating the
	 *							client.  This value has no effect in this
	 *							implementation and should be set to null.
	 * @throws IOException		if something went wrong while attempting to
	 *							access the data store.
	 */
	public WorkloadProfileTxt(Properties propEnv, String strUserName, String strPassWord) throws IOException {
		this.propEnv = propEnv;

		this.sdfTime = new SimpleDateFormat("HH:mm:ss");
		this.sdfDay = new SimpleDateFormat("dd. MMM, yyyy zzz");

		// propEnv must not be null. A missing or empty setting falls back to the working
		// directory.
		strDirName = this.propEnv.getProperty("com.ibm.storage.mdm.pm.WorkloadDataDir");
		if ((strDirName == null) || (strDirName.length() == 0)) {
			strDirName = ".";
		}

		File file = new File(strDirName);
		if (!file.exists()) {
			// mkdir creates only the last path element, and its result is ignored. The check below
			// throws if the directory is still missing or if the path names a plain file.
			file.mkdir();
		}
		if (!file.exists() || !file.isDirectory() || !file.canRead() || !file.canWrite()) {
			throw new IOException("The specified directory (" + file.getAbsolutePath() + ") is invalid or inaccessible.");
		}
	}

	/**
	 * Persists the specified profile as a properties file in the
	 * data directory.
	 * @param	profDat			Workload profile data.
	 * @throws	CreateException	if a profile with the specified name
	 *							already exists or if the profile could not
	 *							be created for any other implementation-defined
	 *							reason.
	 * @throws	IOException		if something went wrong while attempting to
	 *							access the data store.
	 */
	public void createProfile(WorkloadProfileData profDat) throws CreateException, IOException {
		File file = new File(genProfileFileName(profDat.getName()));
		if (file.exists()) {
			// DuplicateKeyException is a CreateException. Write failures are rewrapped as
			// CreateException, while a rejected name escapes as IOException from
			// genProfileFileName.
			throw new DuplicateKeyException("The specified profile file (" + file.getAbsolutePath() + ") already exists.");
		}

		try {
			writeProfile(file, profDat);
		}
		catch (IOException x) {
			throw new CreateException(x.toString());
		}
	}

	/**
	 * Replaces the contents of the persisted profile having the name of
	 * the specified profile with the specified profile.
	 * @param	profDat			Workload profile data.
	 * @throws	FinderException	if there is no profile with the specified
	 *							name.
	 * @throws	IOException		if something went wrong while attempting to
	 *							access the data store.
	 */
	public void modifyProfile(WorkloadProfileData profDat) throws FinderException, IOException {
		File file = new File(genProfileFileName(profDat.getName()));
		if (!file.exists()) {
			throw new FinderException("The specified profile file (" + file.getAbsolutePath() + ") does not exist.");
		}

		// FileOutputStream truncates the existing file, so the old contents are replaced in full.
		writeProfile(file, profDat);
	}

	/**
	 * Removes the persistent profile with the specified name.
	 * @param	strName			Profile name.
	 * @throws	FinderException	if there is no profile with the specified
	 *							name.
	 * @throws	RemoveException	if the profile file could not be deleted.
	 * @throws	IOException		if something went wrong while attempting to
	 *							access the data store.
	 */
	public void deleteProfile(String strName) throws FinderException, RemoveException, IOException {
		File file = new File(genProfileFileName(strName));
		if (!file.exists()) {
			throw new FinderException("The specified profile file (" + file.getAbsolutePath() + ") does not exist.");
		}

		// File.delete reports failure only through its return value.
		if (!file.delete()) {
			throw new RemoveException("The specified profile file (" + file.getAbsolutePath() + ") cannot be deleted.");
		}
	}

	/**
	 * Gets the persistent profile associated with the specified name.
	 * @param	strName			Profile name.
	 * @return					Profile data stored in the data directory.
	 * @throws	FinderException	if there is no profile with the specified
	 *							name.
	 * @throws	IOException		if something went wrong while attempting to
	 *							access the data store.
	 */
	public WorkloadProfileData getProfile(String strName) throws FinderException, IOException {
		File file = new File(genProfileFileName(strName));
		if (!file.exists()) {
			throw new FinderException("The specified profile file (" + file.getAbsolutePath() + ") does not exist.");
		}

		return readProfile(file);
	}

	/**
	 * Gets a list of persistent profiles from the data directory.
	 * @return					List of all readable profiles.
	 */
	public Collection getAllProfiles() {
		Collection profList = null;

		File subDir = new File(strDirName);
		// listFiles returns null when the directory cannot be listed. The result is then an empty
		// Vector, never null.
		File[] profFiles = subDir.listFiles(this);

		profList = new Vector(profFiles == null ? 0 : profFiles.length);
		if (profFiles != null) {
			for (int i = 0; i < profFiles.length; ++i) {
				try {
					profList.add(readProfile(profFiles[i]));
				}
				catch (Exception e) {
					// unreadable profile files are skipped
				}
			}
		}

		return profList;
	}

	/**
	 * Analyzes the workload of the specified volumes during the
	 * specified peak activity times.
	 * @param	alNodes			List of volume nodes to analyze.
	 * @param	peakAct			Peak activity information and parameters.
	 * @return					the workload analysis report.
	 * @throws	InvalidParameterException
	 *							if one or more of the specified parameters
	 *							is <tt>null</tt> or invalid.
	 * @throws	SQLException	if something went wrong while attempting
	 *							to query performance manager database.
	 * @throws	IOException		if something went wrong while attempting,
	 *							to access the data store.
	 */
	public WorkloadAnalysis analyzeWorkload(Collection alNodes, PerfActivityTime peakAct)
		throws InvalidParameterException, SQLException, IOException {
		PerfStatsService psProxy = null;
		EssVolStatsData essVolStats = null;
		Calendar fromCal, toCal, fromTimeCal, toTimeCal;
		WorkloadAnalysis analysis = null;
		Vector alMetrics = null;
		int iMetricCount = 0;
		double dSumIopsPerGb = 0.0;
		long lSumInterval = 0;
		double dAvgIopsPerGb = 0.0;

		// validate parameters
		if (peakAct == null) {
			throw new InvalidParameterException(2, "The specified peak activity information is invalid: null.");
		}
		if ((alNodes == null) || (alNodes.size() == 0)) {
			throw new InvalidParameterException(1, "The specified list of volumes is " + (alNodes == null ? "null." : "empty."));
		}
		int inode = 0;
		for (Iterator iter = alNodes.iterator(); iter.hasNext(); ) {
			Object obj = iter.next();
			// Every node must be an AdvisorNodeEss of type 4. The exception gets the 1-based
			// position inode + 1, while the message shows the 0-based index.
			if ((obj == null) || !(obj instanceof AdvisorNodeEss) || (((AdvisorNodeEss)obj).getType() != 4)) {
				throw new InvalidParameterException(1,
							inode + 1,
							"One or more volume nodes in the given list is invalid. " +
							"(index " + inode + ": " + String.valueOf(obj) + ")");
			}
			++inode;
		}

		// prepare output data
		analysis = new WorkloadAnalysis();
		alMetrics = new Vector(WorkloadProfileData.METRICS.length);
		essVolStats = new EssVolStatsData();
		for (iMetricCount = 0; iMetricCount < WorkloadProfileData.METRICS.length; ++iMetricCount) {
			alMetrics.add(WorkloadProfileData.METRICS[iMetricCount]);
		}
		// The validation above guarantees that the first node is an AdvisorNodeEss, so these two
		// metrics are always dropped. Vector.remove does nothing when a name is absent.
		if ((alNodes.size() > 0) && (alNodes.iterator().next() instanceof AdvisorNodeEss)) {
			alMetrics.remove("AverageTransferSize");
			alMetrics.remove("AverageCacheHoldTime");
		}
		analysis.setActivityTime(peakAct);
		analysis.setMetrics(alMetrics);

		// calculate progressive analysis times
		if (peakAct.getTimeOption() != 2) {
			fromCal = peakAct.getRepetitionStart();
		}
		else {
			fromCal = Calendar.getInstance();
			fromCal.setTime(peakAct.getRepetitionStart().getTime());
		}
		// This sets the end of the repetition range. Negative repetitions pass no end, zero ends
		// on the start itself, and N above zero ends N days after the repetition start, so 3
		// repetitions end 3 days later.
		if (peakAct.getMaxRepetitions() < 0) {
			toCal = null;
		}
		else if (peakAct.getMaxRepetitions() == 0) {
			toCal = fromCal;
		}
		else if (peakAct.getTimeOption() == 2) {
			toCal = Calendar.getInstance();
		}
		else {
			toCal = Calendar.getInstance(peakAct.getActivityTime().getTimeZone());
		}
		if ((toCal != null) && (peakAct.getMaxRepetitions() != 0)) {
			toCal.setTime(peakAct.getRepetitionStart().getTime());
			toCal.add(Calendar.DAY_OF_MONTH, peakAct.getMaxRepetitions());
		}
		if (peakAct.getTimeOption() != 2) {
			fromTimeCal = peakAct.getActivityTime();
		}
		else {
			fromTimeCal = Calendar.getInstance();
			fromTimeCal.setTime(peakAct.getActivityTime().getTime());
		}
		if (peakAct.getTimeOption() == 2) {
			toTimeCal = Calendar.getInstance();
		}
		else {
			toTimeCal = Calendar.getInstance(peakAct.getActivityTime().getTimeZone());
		}
		if (toTimeCal != null) {
			// The daily window ends at the activity time plus the duration in minutes. For
			// example, 22:30 plus 120 gives 00:30 on the next day.
			toTimeCal.setTime(peakAct.getActivityTime().getTime());
			toTimeCal.add(Calendar.MINUTE, peakAct.getActivityDuration());
		}

		// perform progressive analysis
		try {
			psProxy = PerfStatsProxy.getInstance();
		}
		catch (Exception e) {
			// Proxy failures surface as SQLException, together with the database errors.
			throw new SQLException("Unable to access the performance manager database. (" + e.toString() + ")");
		}
		for (Iterator iter = alNodes.iterator(); iter.hasNext(); ) {
			int			iSignificantCount = 0;
			int			iTotalCount = 0;
			EssVolStatsData curVolStats = null;
			AdvisorNode itemNode = (AdvisorNode)(iter.next());

			// accumulate the volume statistics
			if (itemNode instanceof AdvisorNodeEss) {
				curVolStats = new EssVolStatsData();

				try {
					// The daily start is passed only together with a daily end. The last argument
					// is true only for time option 3.
					Iterator perfIter = psProxy.getVolStatsIterator((AdvisorNodeEss)itemNode,
															fromCal,
															toCal,
															toTimeCal == null ? null : fromTimeCal,
															toTimeCal,
															peakAct.getTimeOption() == 3);

					iSignificantCount = 0;
					iTotalCount = 0;
					while (perfIter.hasNext()) {
						// A sample counts toward iSignificantCount only when accumEssVolStats
						// returns false.
						if (!curVolStats.accumEssVolStats((EssVolStatsData)(perfIter.next()))) {
							++iSignificantCount;
						}
						++iTotalCount;
					}
				}
				catch (Exception e) {
					// Errors while reading samples surface as SQLException, so no partial
					// statistics are used.
					if (e instanceof SQLException) {
						throw (SQLException)e;
					}
					throw new SQLException("Unable to read volume statistics. (" + e.toString() + ")");
				}

				lSumInterval += curVolStats.getIntervalLength();
				// The rate is weighted by interval length, so longer intervals count for more in
				// the average computed below.
				dSumIopsPerGb += curVolStats.getIntervalLength() * curVolStats.getIosPerSecPerGb(((AdvisorNodeEss)itemNode).getFreeSpace());

				essVolStats.accumEssVolStats(curVolStats);
			}

			// The result is significant only with samples and with fewer than half of them counted
			// in iSignificantCount, using integer division. With 7 samples, 7 / 2 = 3, so at most
			// 2 may count. No samples is never significant.
			analysis.addLun(itemNode, iTotalCount, iTotalCount != 0 && iSignificantCount < (iTotalCount / 2));
			System.out.println("   " + itemNode.getId((short) 1) + ", " + itemNode.getId((short) 4) + ": " +
						"processed " + iTotalCount + " samples; result is " + (iTotalCount != 0 && iSignificantCount < (iTotalCount / 2) ? "" : "not ") + "significant.");
		}

		// calculate block server profile
		if ((alNodes.size() > 0) && (alNodes.iterator().next() instanceof AdvisorNodeEss)) {
			if (lSumInterval > 0) {
				// This is a weighted mean. Intervals of 600 and 300 with rates 2.0 and 5.0 give
				// (1200 + 1500) / 900 = 3.0. With no interval time the average stays 0.0.
				dAvgIopsPerGb = dSumIopsPerGb / lSumInterval;
			}

			analysis.setWorkloadData(new WorkloadProfileData(essVolStats, dAvgIopsPerGb));
			analysis.getWorkloadData().setPeakActivity(peakAct);
		}

		return analysis;
	}

	// implements FilenameFilter

	public boolean accept(File dir, String name) {
		// Only the suffix is checked, so a directory with this ending also matches. Reading it
		// fails, and getAllProfiles skips it.
		return name.endsWith(FILE_SUFFIX);
	}

	// helper methods

	private String genProfileFileName(String strName) throws IOException {
		// The name "db1" gives dir/db1_profile.txt. A name whose path resolves outside the data
		// directory, such as one containing "..", is rejected below.
		String strFileName = strDirName + File.separator + strName + FILE_SUFFIX;

		String strBasePath = new File(strDirName).getCanonicalPath();
		// The trailing separator keeps a sibling directory that shares the prefix, such as "data2"
		// next to "data", from passing the check.
		if (!strBasePath.endsWith(File.separator)) {
			strBasePath += File.separator;
		}
		String strFilePath = new File(strFileName).getCanonicalPath();
		if (!strFilePath.startsWith(strBasePath)) {
			throw new IOException("The specified profile name (" + strName + ") does not denote a file in the data directory.");
		}

		// The unresolved path is returned. Only the check uses the canonical form.
		return strFileName;
	}

	private WorkloadProfileData readProfile(File file) throws IOException {
		WorkloadProfileData profDat = null;
		InputStream fis = null;
		BufferedInputStream bis = null;
		Properties prop = null;

		fis = new FileInputStream(file);
		bis = new BufferedInputStream(fis);
		try {
			prop = new Properties();
			prop.load(bis);

			try {
				profDat = new WorkloadProfileData(prop);
			}
			catch (Exception e) {
				// Parse errors become IOException, so getAllProfiles skips such files and
				// getProfile reports them as IOException.
				throw new IOException(e.toString());
			}
		}
		finally {
			if (bis != null) {
				// Closing the buffered stream also closes the file stream under it.
				bis.close();
			}
		}

		return profDat;
	}

	private void writeProfile(File file, WorkloadProfileData profDat) throws IOException {
		Properties prop = null;
		OutputStream fos = null;
		BufferedOutputStream bos = null;

		prop = profDat.toProperties();

		fos = new FileOutputStream(file);
		bos = new BufferedOutputStream(fos);
		try {
			// Besides the entries, store writes comment lines, including a timestamp.
			prop.store(bos, "");
			// Closing flushes the buffer into the file. Without it, the data could stay unwritten.
			bos.close();
		}
		finally {
			fos.close();
		}
	}
}
