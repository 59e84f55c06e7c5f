/*
 * Implements two command-line operations on storage devices. Both read their parameters from the
 * MetaMethod and report only by printing or by throwing. tracklun turns LUN specifications into
 * volume ids, has the advisor service fetch those volumes and the workload profile service analyze
 * their I/O over a time window, then prints the resulting profile and can store it under a name.
 * mkrecom loads a stored profile and checks a total capacity and a volume size range. It then asks
 * the advisor to map the chosen devices and hosts and to advise placements, prints those as a
 * padded table and, once confirmed, applyRecommandation finds or creates each volume and assigns
 * hosts to it. Most remote and service failures are logged and rethrown as a MetaProcessException
 * with a message key, the advisor service in pmGlobal is replaced before each command's advisor
 * calls, and the prompts share one static console reader.
 */
package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.cli.Table;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.DeviceManager;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.proxy.ESSLSS;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.AdvisorHostPort;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.HostAssignmentException;
import com.ibm.storage.mdm.pm.data.InsufficientSpaceException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException;
import com.ibm.storage.mdm.pm.data.MinSizeTooLargeException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadAnalysis;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;
import com.ibm.totalstorage.vlm.coserver.proxy.DMStorageConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.text.Collator;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import org.apache.soap.SOAPException;

/**
 * Holds no per-call state apart from the static console reader; each call works on locals and on
 * pmGlobal, whose advisor service tracklun and mkrecom each set before their advisor calls.
 */
public class LUNAdvisorListHandler extends PMHandler {

	/* logger */
	private static final Logger logger = Logger.getLogger("com.ibm.storage.mdm.cli");

	/* shared reader for console answers */
	private static BufferedReader consoleReader = null;

	/**
	 * Passed to PMHandler as the handler name; the message keys PM_LUNAdvisorList.tracklun.1 and
	 * .3 used below begin with the same text.
	 */
	public static final String LUN_ADVISOR_LIST_NAME = "PM_LUNAdvisorList";

	public LUNAdvisorListHandler() {
		super(LUN_ADVISOR_LIST_NAME);
	}

	/**
	 * Analyzes the I/O statistics of the given LUNs over a period of time,
	 * prints the resulting workload profile and optionally saves it under
	 * the given profile name.
	 */
	public void tracklun(final MetaMethod mm, MetaClass mc)
			throws MetaProcessException {

		String startTime = null;
		String endTime = null;
		String startDate = null;
		String endDate = null;
		String timeMode = null;
		String desc = null;
		String save_profile = null; // optional
		String[] lun_list = null;
		PerfActivityTime time = null; // time of analysis activity
		WorkloadAnalysis analysis = null;
		WorkloadProfileData workloadData = null;
		short startTimeOption = 3; // device time by default
		Vector volumes = null;
		// Used in this method only to list the device keys of type ESS.
		DeviceManager dm = new DeviceManager(mm);

		// Gather params
		startTime = pmGlobal.getStringParam(mm, "starttime");
		endTime = pmGlobal.getStringParam(mm, "endtime");
		startDate = pmGlobal.getStringParam(mm, "startdate");
		endDate = pmGlobal.getStringParam(mm, "enddate");
		timeMode = pmGlobal.getStringParam(mm, "timemode");
		desc = pmGlobal.getStringParam(mm, "desc");
		save_profile = pmGlobal.getStringParam(mm, "save_profile_name");
		lun_list = pmGlobal.getStringarrayParam(mm, "luns");
		// verify the profile name to save is valid and at most 64 characters long
		if (save_profile != null && (pmGlobal.validateName(save_profile) == false || save_profile.length() > 64)) {
			// Checked before any date parsing or remote call, so a bad profile name fails without
			// contacting a service.
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, "7"), null);
		}
		GregorianCalendar sc = null;
		GregorianCalendar ec = null;
		try {
			// Perform conversions and data checks
			// Get startTimeOption in terms of int literal
			if (timeMode != null) {
				// A timemode other than the four names leaves the default 3, the same as omitting
				// it.
				if (timeMode.equals("device")) {
					startTimeOption = 3; // device;
				} else if (timeMode.equals("client")) {
					startTimeOption = 0; // client
				} else if (timeMode.equals("server")) {
					startTimeOption = 1; // server
				} else if (timeMode.equals("gmt")) {
					startTimeOption = 2; // gmt
				}
			} else {
				startTimeOption = 3;
			}
			// 1. Parse date and time strings, verify date and time values
			sc = pmGlobal.validateDateAndTime(mm, startTime, startDate);
			// The end of the window goes through the same parser as the start; any
			// IllegalArgumentException raised in this block is logged and rethrown with an id
			// derived from the exception.
			ec = pmGlobal.validateDateAndTime(mm, endTime, endDate);
			// 2. Pass the parsed data to create a PerfActivityTime object
			time = pmGlobal.getActivityTime(mm, sc, ec, startTimeOption);
			// The option is set again on the returned object so the analysis carries the chosen
			// mode.
			time.setTimeOption(startTimeOption);
		} catch (IllegalArgumentException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm,
					pmGlobal.formatErrorID(mm, e), null);
		}

		java.util.List<?> vid_list_la;
		try {
			// The known ESS keys are handed to convertTargetVolumeID with each LUN specification;
			// a MetaProcessException from the device manager passes through unchanged, and any
			// other failure is wrapped.
			vid_list_la = Arrays.asList(dm.getDevicePKs("ESS"));
		} catch (MetaProcessException e) {
			throw e;
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
		}

		// Collects the converted ids of every specification, in input order, for
		// retrieveVolumeList.
		Vector<String> arv_dm = new Vector<String>();
		for (int j = 0; j < lun_list.length; j++) {
			// One specification can yield several ids, all appended in order; the first
			// specification that converts to null aborts the command with common.lunFormat naming
			// it.
			String[] lss_ids = pmGlobal.convertTargetVolumeID(lun_list[j],
					vid_list_la);
			if (lss_ids == null) {
				throw new MetaProcessException(mm,
						"common.lunFormat",
						new Object[] { lun_list[j] });
			}

			for (int i = 0; i < lss_ids.length; i++) {
				arv_dm.addElement(lss_ids[i]);
			}
		}
		try {
			// The advisor service is looked up with the session credentials and stored in
			// pmGlobal, from where retrieveVolumeList reads it back.
			pmGlobal
					.setAdvisorService(com.ibm.storage.mdm.pm.client.AdvisorProxy
							.getInstance(pmGlobal.getUsername(), pmGlobal.getPassword()));
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
		}

		/* retrieve volumes */
		volumes = null;
		try {
			// The advisor takes the id strings and returns volume objects; an
			// InvalidParameterException is reported as common.noLunsFound.
			volumes = (Vector) pmGlobal.getAdvisorService()
					.retrieveVolumeList(arv_dm);
		} catch (com.ibm.storage.mdm.pm.data.AccessDeniedException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm,
					"common.invalidCredentials", null);
		} catch (java.rmi.RemoteException e) {
			// A RemoteException whose cause is a SOAPException gets an error id formatted from
			// that SOAP fault; any other remote failure becomes common.communicationFailure. Each
			// RemoteException catch below repeats this split.
			Throwable ss = e.getCause();
			if (ss instanceof SOAPException) {
				SOAPException ssoa = (SOAPException) ss;
				pmGlobal.logException(e);
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, ssoa), null);
			} else {
				pmGlobal.logException(e);
				throw new MetaProcessException(mm,
						"common.communicationFailure", null);
			}
		} catch (DeviceCfgDataException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm,
					"common.configDataFailure", null);
		} catch (InvalidParameterException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm,
					"common.noLunsFound", null);
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
		}

		// An empty list means none of the ids matched a volume, and the analysis is not run.
		if (volumes.size() == 0) {
			throw new MetaProcessException(mm,
					"PM_LUNAdvisorList.tracklun.3",
					null);
		}
		try {
			// The analysis takes the volume objects, not the id strings, together with the window
			// built above.
			analysis = pmGlobal.getWorkloadProfileService()
					.analyzeWorkload(volumes, time);
		} catch (SQLException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm,
					"common.noDBAccess", null);
		} catch (InvalidParameterException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm,
					"common.noLunsFound", null);
		} catch (java.rmi.RemoteException e) {
			Throwable ss = e.getCause();
			if (ss instanceof SOAPException) {
				SOAPException ssoa = (SOAPException) ss;
				pmGlobal.logException(e);
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, ssoa), null);
			} else {
				pmGlobal.logException(e);
				throw new MetaProcessException(mm,
						"common.communicationFailure", null);
			}
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
		}

		/*
		 * If we reached this point, there were no internal errors. Handle the
		 * analysis results, if any
		 */

		// Get the number of samples and report to the client
		int num_luns = analysis.getNumberOfLuns();
		int num_samples = analysis.getNumberOfSamples();
		boolean is_significant = analysis.isResultSignificant();
		// Both counts are printed before the significance test, so they appear even when the
		// command then fails.
		System.out.println(MessageFormat.format(pmGlobal.getCustomResourceBundle()
				.getString("Number_of_LUNs_analyzed"), new Integer(num_luns)));
		System.out.println(MessageFormat.format(pmGlobal.getCustomResourceBundle()
				.getString("Number_of_samples"), new Integer(num_samples)));
		// Only a result with at least one sample that the analysis marks significant yields a
		// profile; otherwise the command fails with PM_LUNAdvisorList.tracklun.1.
		if ((num_samples != 0) && is_significant) {
			// Extract a WorkloadProfileData object
			try {
				workloadData = analysis.getWorkloadData();
			} catch (Exception e) {
				pmGlobal.logException(e);
				throw new MetaProcessException(mm,
						pmGlobal.formatErrorID(mm, e), null);
			}
			// CREATE PROFILE AND SAVE IT TO THE DB IF SPECIFIED
			if (save_profile != null) {
				try {
					// The analysed data is renamed before it is stored; when desc is absent the
					// description is left as returned. A name already in use surfaces as
					// DuplicateKeyException and is reported together with that name.
					workloadData.setName(save_profile);
					if (desc != null) {
						workloadData.setDescription(desc);
					}
					// The table below is printed whether or not a profile name was given.
					pmGlobal.getWorkloadProfileService().createProfile(
							workloadData);
				} catch (javax.ejb.DuplicateKeyException e) {
					pmGlobal.logException(e);
					throw new MetaProcessException(mm,
							"common.duplicateProfile",
							new Object[] { save_profile });
				} catch (javax.ejb.CreateException e) {
					pmGlobal.logException(e);
					throw new MetaProcessException(mm,
							"common.createFailure", null);
				} catch (java.rmi.RemoteException e) {
					Throwable ss = e.getCause();
					if (ss instanceof SOAPException) {
						SOAPException ssoa = (SOAPException) ss;
						pmGlobal.logException(e);
						throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, ssoa), null);
					} else {
						pmGlobal.logException(e);
						throw new MetaProcessException(mm,
								"common.communicationFailure", null);
					}
				} catch (Exception e) {
					pmGlobal.logException(e);
					throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
				}
			}

			// Extract data from a WorkloadProfile
			PerfActivityTime t = workloadData.getPeakActivity();
			GregorianCalendar startOfRepetition = (GregorianCalendar) t
					.getRepetitionStart();
			GregorianCalendar startTimeOfDay = (GregorianCalendar) t
					.getActivityTime();
			short activityMaxRepetitions = t.getMaxRepetitions();
			short repetitionInterval = t.getActivityDuration();

			pmGlobal.formatTimeString(startTimeOfDay);
			pmGlobal.formatDateString(startOfRepetition);
			// Moves the time of day forward by the duration in minutes and the date forward by the
			// repetition count in days, e.g. 09:00 with a duration of 30 becomes 09:30.
			startTimeOfDay.add(Calendar.MINUTE, repetitionInterval);
			startOfRepetition.add(Calendar.DATE, activityMaxRepetitions);
			pmGlobal.formatTimeString(startTimeOfDay);
			pmGlobal.formatDateString(startOfRepetition);

			// Maps the stored option back to the timemode names accepted above; any other value
			// leaves the empty string.
			String timeString = "";
			short timeOption = t.getTimeOption();
			switch (timeOption) {
			case 0: {
				timeString = "client";
				break;
			}
			case 1: {
				timeString = "server";
				break;
			}
			case 2: {
				timeString = "gmt";
				break;
			}
			case 3: {
				timeString = "device";
				break;
			}
			}

			// The name/value pairs become a meta instance whose properties at index 0 fill a
			// horizontal table of the name, description, I/O demand, transfer size and the cache
			// and read/write percentages.
			Table table = Formatter.buildHorizontalTable(createMetaInstance(mm,
					mc, new String[] { "profile_name", workloadData.getName(),
							"desc", workloadData.getDescription(), "io",
							String.valueOf(workloadData.getIoDemand()),
							"trans",
							String.valueOf(workloadData
									.getAverageTransferSize()), "readcache",
							String
									.valueOf(workloadData
											.getReadCacheHitPerc()),
							"writedestage",
							String.valueOf(workloadData
											.getWriteDestagePerc()), 
							"read",
							String.valueOf(workloadData.getRandomReadPerc()),
							"seqread",
							String.valueOf(workloadData
									.getSequentialReadPerc()),
							"write",
							String.valueOf(workloadData.getRandomWritePerc()),
							"seqwrite",
							String.valueOf(workloadData
									.getSequentialWritePerc()) })
					.getProperties(0));
			System.out.println(table.toString());
		} else {
			// INSUFFICIENT SAMPLING DATA
			throw new MetaProcessException(mm,
					"PM_LUNAdvisorList.tracklun.1", null);
		}

		return;
	}

	/**
	 * Recommends volume placements for a workload profile and a total
	 * capacity, prints them as a table and, once accepted, creates the
	 * volumes and assigns the requested hosts.
	 */
	public void mkrecom(final MetaMethod mm, MetaClass mc)
			throws MetaProcessException {

		// Defaults for the volume size range, in the same thousandths scale as total_cap; they
		// apply only when neither size nor num is given.
		long min_size = 100;
		long max_size = 450000;
		Vector<String> ess_ids = new Vector<String>();
		// -1 marks that no seed was given and is passed to advise as it stands; a supplied seed
		// must be positive.
		long seed = -1;
		
		String profile_name = pmGlobal.getStringParam(mm, "profile_name");
		float totalSpace = pmGlobal.getFloatParam(mm, "total_space");
		String inputSize = pmGlobal.getStringParam(mm, "size");
		String inputNum = pmGlobal.getStringParam(mm, "num");
		String[] sources = pmGlobal.getStringarrayParam(mm, "dev");
		String[] hosts = pmGlobal.getStringarrayParam(mm, "hosts");
		String[] includeLuns = pmGlobal.getStringarrayParam(mm, "include_luns");
		String[] excludeLuns = pmGlobal.getStringarrayParam(mm, "exclude_luns");
		
		Long in_seed = pmGlobal.getLongParam(mm, "seed");
		String quiet = pmGlobal.getStringParam(mm, "quiet");
		WorkloadProfileData wpd = null;
		DeviceManager manager = new DeviceManager(mm);

		if (in_seed != null) {
			seed = in_seed.longValue();
			if ((seed == 0) || (seed < 0)) {
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,
						"15"), null);
			}
		}

		// Checks on total space
		long total_cap = (long) (totalSpace * (float) 1000);
		// total_space is scaled by 1000 and must land on a multiple of 100, which allows at most
		// one decimal place: 12.5 gives 12500 and passes, while 12.55 gives 12550 and fails. The
		// product is computed in float, so it can round before the cast.
		if ((total_cap % 100) != 0) {
			throw new MetaProcessException(mm, pmGlobal
					.formatErrorID(mm, "14"), null);
		}

		// Validate and handle conditional inputs
		if ((inputSize != null) && (inputNum != null)) { // Size and num both
															// specified
			throw new MetaProcessException(mm, pmGlobal
					.formatErrorID(mm, "10"), null);
		}

		// Check that splits are valid
		if ((includeLuns != null) && (excludeLuns != null)) {
			throw new MetaProcessException(mm, pmGlobal
					.formatErrorID(mm, "20"), null);
		}

		// Handle the volume size range, given either as sizes or as a number
		// of volumes
		boolean defaultSizeRange = true;
		Float min_size_r = null;
		Float max_size_r = null;
		Long min_num = null;
		Long max_num = null;
		if ((inputSize != null) && !inputSize.equals("")) { // Size was entered
			// With size, the parsed lower and upper bounds are scaled by 1000 like total_space; if
			// either bound cannot be parsed (null), the command is rejected with id 8.
			min_size_r = pmGlobal.parseMinReal(inputSize);
			if (min_size_r == null) {
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,
						"8"), null);
			} else {
				min_size = (long) (min_size_r.floatValue() * (float) 1000);
			}
			max_size_r = pmGlobal.parseMaxReal(inputSize);
			if (max_size_r == null) {
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,
						"8"), null);
			} else {
				max_size = (long) (max_size_r.floatValue() * (float) 1000);
			}
			defaultSizeRange = false;
		} else if ((inputNum != null) && !inputNum.equals("")) { // Num was entered
			// With num, a range of volume counts becomes sizes by dividing the capacity, so the
			// bounds swap: for total_cap 12000, counts 4 and 10 give max_size 3000 and min_size
			// 1200. Integer division truncates, so 10000 over 3 gives 3333, which the
			// multiple-of-100 check below rejects.
			min_num = pmGlobal.parseMinInteger(inputNum);
			if ((min_num == null) || (min_num.longValue() <= 0)) {
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,
						"9"), null);
			} else {
				// fewest volumes give the largest size
				max_size = (total_cap / min_num.longValue());
			}
			max_num = pmGlobal.parseMaxInteger(inputNum);
			if ((max_num == null) || (max_num.longValue() <= 0)) {
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,
						"9"), null);
			} else {
				// most volumes give the smallest size
				min_size = (total_cap / max_num.longValue());
			}
			defaultSizeRange = false;
		}

		// Before continuing, check validity of inputs
		if (min_size > max_size) {
			// Runs after either branch, so a lower bound above the upper bound fails here with id
			// 11.
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,
					"11"), null);
		}
		if (max_size > total_cap) {
			// Only the built-in 450000 ceiling is cut down to the capacity, e.g. to 12000; a
			// maximum the user supplied above the capacity is an error.
			if (defaultSizeRange) {
				// limit the default range to the total capacity
				max_size = total_cap;
			} else {
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,
						"12"), null);
			}
		}
		// sizes must be positive multiples of 100
		if ((max_size <= 0) || (min_size <= 0)
				|| (min_size % 100) != 0 || (max_size % 100) != 0) {
			// A zero or negative capacity also ends here: total_space 0 gives total_cap 0, the
			// default maximum is clamped to 0, and the positivity test fails.
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,
					"14"), null);
		}

		// Get workload profile object
		PerfActivityTime target_time = null;

		// Use predefined values if needed
		if (com.ibm.storage.mdm.cli.pm.utilities.LUNProfiles
				.updatePredefinedProfileName(profile_name) != null) {
			// When updatePredefinedProfileName returns a name, that name replaces the one typed; a
			// null return keeps the input. The lookup is made once to test and once to take the
			// value.
			profile_name = com.ibm.storage.mdm.cli.pm.utilities.LUNProfiles
					.updatePredefinedProfileName(profile_name);
		}

		// get workload profile
		try {
			// The profile's peak activity becomes the target time for mapConfig, and the whole
			// profile is passed to advise; a missing profile surfaces as FinderException.
			wpd = pmGlobal.getWorkloadProfileService().getProfile(
					profile_name);
			target_time = wpd.getPeakActivity();
		} catch (javax.ejb.FinderException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm,
					"common.profileNotExist", new Object[] { profile_name });
		} catch (java.rmi.RemoteException e) {
			Throwable ss = e.getCause();
			if (ss instanceof SOAPException) {
				SOAPException ssoa = (SOAPException) ss;
				pmGlobal.logException(e);
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, ssoa), null);
			} else {
				pmGlobal.logException(e);
				throw new MetaProcessException(mm,
						"common.communicationFailure", null);
			}
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
		}

		// Optional input array of strings specifies which ESS to get config
		// from
		if (sources != null) {
			for (int i = 0; i < sources.length; i++) {
				// Each device given with dev is validated and converted in place, so afterwards
				// the array holds keys comparable with those from getDevicePKs.
				sources[i] = pmGlobal.validateAndConvertDevID(mm, sources[i]);
			}
		}

		// Get the list of all available ESSes
		List<?> devList = null;
		List matchingEssList = null;
		try {
			// get the list of available ESSes
			devList = Arrays.asList(manager.getDevicePKs("ESS"));

			// check if that list is one we want
			if (sources != null) {
				// Matches keep the order of dev, not of the device list; a dev entry with no match
				// is skipped without error, and a repeated entry is added once for each
				// repetition.
				matchingEssList = new Vector<String>();

				// for each device to match...
				for (int i = 0; i < sources.length; i++) {

					// ... loop through the list of ESSes ...
					for (int j = 0; j < devList.size(); j++) {
						if (sources[i].equals((String)(devList.get(j)))) {
							matchingEssList.add(devList.get(j));
							break;
						}
					}

				}
			} else {
				// Without dev, every known ESS key is used.
				matchingEssList = devList;
			}
		} catch (MetaProcessException e) {
			throw e;
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
		}

		// no ESS to use
		if (matchingEssList.size() == 0) {
			// Also reached when dev was given but none of its entries matched a known device.
			throw new MetaProcessException(mm, "common.noMatchingESS",
					null);
		}

		// Convert ess id in ess_ids to pattern used by AdvisorService
		for (int i = 0; i < matchingEssList.size(); i++) {
			// ess_ids holds the advisor form of the same keys for retrieveHostData and mapConfig,
			// while matchingEssList stays in device-manager form for the LUN conversions below.
			ess_ids.addElement(pmGlobal.convertDevIDDMToLA(mm, (String) matchingEssList
					.get(i)));
		}

		// Now extract the included LUNs
		Vector<String> lun_include = new Vector<String>();
		String lastIncludeID = null; // the last id looked at, used to build
										// long ranges
		if (includeLuns != null) {
			for (int i = 0; i < includeLuns.length; i++) {
				// Each specification may expand to several ids; the last id produced is handed to
				// the next conversion.
				String[] lunIds = pmGlobal.convertParameterVolumeID(
						includeLuns[i], matchingEssList, lastIncludeID);

				if (lunIds == null) {
					throw new MetaProcessException(mm,
							"common.lunFormat", new Object[] { includeLuns[i] });
				} else {
					lastIncludeID = lunIds[lunIds.length - 1];
					for (int j = 0; j < lunIds.length; j++) {
						lun_include.addElement(lunIds[j]);
					}
				}
			}
		}

		Vector<String> lun_exclude = new Vector<String>();
		if (excludeLuns != null) {
			// Reset so the first exclude specification does not continue from the last included
			// id.
			lastIncludeID = null;
			for (int i = 0; i < excludeLuns.length; i++) {
				String[] lunIds = pmGlobal.convertParameterVolumeID(
						excludeLuns[i], matchingEssList, lastIncludeID);

				if (lunIds == null) {
					throw new MetaProcessException(mm,
							"common.lunFormat", new Object[] { excludeLuns[i] });
				} else {
					lastIncludeID = lunIds[lunIds.length - 1];
					for (int j = 0; j < lunIds.length; j++) {
						lun_exclude.addElement(lunIds[j]);
					}
				}
			}
		}

		// Retrieve AdvisorService for future calls
		try {
			// The same lookup as in tracklun, repeated before this command's first advisor call.
			pmGlobal
					.setAdvisorService(com.ibm.storage.mdm.pm.client.AdvisorProxy
							.getInstance(pmGlobal.getUsername(), pmGlobal.getPassword()));
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
		}

		// Stays empty when no hosts were requested, and mapConfig then receives it empty.
		Vector host_payload = new Vector();
		if (hosts != null) {
			try {
				Collection retrieved = pmGlobal.getAdvisorService()
						.retrieveHostData(ess_ids);
				if (retrieved == null) {
					// there's a failure, no hosts available on these ESSs.
					throw new MetaProcessException(mm, pmGlobal.formatErrorID(
							mm, "3"), null);
				}
				Vector ahps = new Vector(retrieved);
				// For each requested port id, the first advisor host port with that id is taken; a
				// repeated id adds the same port twice.
				for (int i = 0; i < hosts.length; i++) {
					for (int k = 0; k < ahps.size(); k++) {
						if (hosts[i].equals(((AdvisorHostPort) ahps.elementAt(k))
								.getPortId())) {
							host_payload.addElement(ahps.elementAt(k));
							break;
						}
					}
				}
			} catch (com.ibm.storage.mdm.pm.data.AccessDeniedException e) {
				pmGlobal.logException(e);
				throw new MetaProcessException(mm,
						"common.invalidCredentials", null);
			} catch (java.rmi.RemoteException e) {
				Throwable ss = e.getCause();
				if (ss instanceof SOAPException) {
					SOAPException ssoa = (SOAPException) ss;
					pmGlobal.logException(e);
					throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, ssoa), null);
				} else {
					pmGlobal.logException(e);
					throw new MetaProcessException(mm,
							"common.communicationFailure", null);
				}
			} catch (DeviceCfgDataException e) {
				pmGlobal.logException(e);
				throw new MetaProcessException(mm,
						"common.configDataFailure", null);
			} catch (InvalidParameterException e) {
				pmGlobal.logException(e);
				throw new MetaProcessException(mm,
						"common.invalidESS", null);
			} catch (Exception e) {
				pmGlobal.logException(e);
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
			}

			// every requested host must have been found
			if ((host_payload.size() == 0)
					|| (hosts.length != host_payload.size())) {
				// Every id must resolve: with hosts a and b where only a is known, the payload has
				// one element and the command fails with id 19.
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(
						mm, "19"), null);
			}
		}

		Collection obackend = null;
		try {
			// The advisor receives the converted device keys, the host ports, the capacity and
			// size bounds and the target time, and returns the back-end configuration that advise
			// uses; its size exceptions map to ids 4, 5 and 6.
			obackend = pmGlobal.getAdvisorService().mapConfig(ess_ids,
					host_payload, false, total_cap, min_size, max_size,
					false, target_time);
		} catch (AccessDeniedException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, "common.invalidCredentials",
					null);
		} catch (InsufficientSpaceException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, "4"), null);
		} catch (MinSizeTooLargeException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, "5"), null);
		} catch (MaxSizeTooSmallException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, "6"), null);
		} catch (HostAssignmentException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, "7"), null);
		} catch (SQLException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, "common.noDBAccess",	null);
		} catch (java.rmi.RemoteException e) {
			Throwable ss = e.getCause();
			if (ss instanceof SOAPException) {
				SOAPException ssoa = (SOAPException) ss;
				pmGlobal.logException(e);
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, ssoa), null);
			} else {
				pmGlobal.logException(e);
				throw new MetaProcessException(mm,
						"common.communicationFailure", null);
			}
		} catch (DeviceCfgDataException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm,
					"common.configDataFailure", null);
		} catch (InvalidParameterException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, "13"), null);
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
		}

		Vector<?> resources = null;
		try {
			// advise works from the same capacity and size bounds, the profile, the mapped
			// configuration and the seed; the returned nodes are copied into a Vector that is
			// scanned twice below.
			resources = new Vector(pmGlobal.getAdvisorService().advise(total_cap,
							min_size, max_size, wpd, obackend, seed));
		} catch (InsufficientSpaceException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,"4"), null);
		} catch (MinSizeTooLargeException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,"5"), null);
		} catch (MaxSizeTooSmallException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,"6"), null);
		} catch (HostAssignmentException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,"7"), null);
		} catch (java.rmi.RemoteException e) {
			Throwable ss = e.getCause();
			if (ss instanceof SOAPException) {
				SOAPException ssoa = (SOAPException) ss;
				pmGlobal.logException(e);
				throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, ssoa),null);
			} else {
				pmGlobal.logException(e);
				throw new MetaProcessException(mm,
						"common.communicationFailure", null);
			}
		} catch (InvalidParameterException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm,pmGlobal.formatErrorID(mm, e),null);
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e),null);
		}

		int num_of_volumes = 0;
		// Counted first so the table array holds only volume nodes; nodes of other types are
		// skipped in both passes.
		for (int i = 0; i < resources.size(); i++) {
			AdvisorNodeEss ne = (AdvisorNodeEss) resources.get(i);
			if (ne.getType() == 4) {
				// it's a volume
				num_of_volumes++;
			}
		}

		// Format the recommendation as a table
		String[][] data = new String[num_of_volumes][6];

		System.out.println(MessageFormat.format(pmGlobal
				.getCustomResourceBundle().getString("Volumes_recommendation"),
				new Integer(num_of_volumes)));

		int fixUtilLen = 0;
		int fixDevLen = 0;
		int fixVSLen = 0;
		int fixVolIDLen = 0;
		int fixSizeLen = 0;
		int fixRAIDLen = 0;
		int index = 0;
		// keeps the last known RAID level for unlisted types
		String strRaid = null;
		for (int i = 0; i < resources.size(); i++) {
			AdvisorNodeEss ne = (AdvisorNodeEss) resources.get(i);
			if (ne.getType() == 4) {
				// it's a volume
				short util = ne.getUtilization();
				String dev_id = ne.getId((short) 1);
				String vs_id = ne.getRankResourceName();
				String vol_id = ne.getId((short) 4);
				ne.getLunState();
				// A volume whose lun state is not 1 shows '-' in place of its id.
				if (ne.getLunState() != 1) {
					vol_id = "-";
				}
				float nexl_usable_space = ne.getFreeSpace();
				// Free space is divided by 1000 and printed with exactly one decimal in the
				// default locale, e.g. 12500 becomes 12.5, or 12,5 where the locale uses a decimal
				// comma.
				nexl_usable_space = nexl_usable_space / (float) 1000;

				// Transform nexl_usable_space to string
				NumberFormat format = NumberFormat.getInstance(Locale
						.getDefault());
				format.setMaximumFractionDigits(1);
				format.setMinimumFractionDigits(1);
				String spaceString = format.format(nexl_usable_space);
				int gr = ne.getRaidType();
				switch (gr) {
				case -1:
					strRaid = "unknown";
					break;
				case 0:
					strRaid = "JBOD";
					break;
				case 1:
					strRaid = "RAID_0";
					break;
				case 2:
					strRaid = "RAID_1";
					break;
				case 3:
					strRaid = "RAID_3";
					break;
				case 4:
					strRaid = "RAID_5";
					break;
				case 5:
					strRaid = "RAID_10";
					break;
				}

				// Determine column widths
				fixUtilLen = Math.max((String.valueOf(util)).length(),
						fixUtilLen);
				// Each width is the longest cell seen so far in its column; the header lengths are
				// folded in after this loop.
				fixDevLen = Math.max(dev_id.length(), fixDevLen);
				fixVSLen = Math.max(vs_id.length(), fixVSLen);
				fixVolIDLen = Math.max(vol_id.length(), fixVolIDLen);
				fixSizeLen = Math.max((spaceString).length(), fixSizeLen);
				fixRAIDLen = Math.max((strRaid).length(), fixRAIDLen);
				// index counts only volume nodes, so it stays below num_of_volumes.
				data[index][0] = String.valueOf(util);
				data[index][1] = dev_id;
				data[index][2] = vs_id;
				data[index][3] = vol_id;
				data[index][4] = spaceString;
				data[index][5] = strRaid;
				index++;
			}
		}

		// Column headers
		final String header_str = pmGlobal.getCustomResourceBundle()
				.getString("Utilization");
		final String header_str_dev = pmGlobal.getCustomResourceBundle()
				.getString("Device_ID");
		final String header_str_vs = pmGlobal.getCustomResourceBundle()
				.getString("Location");
		final String header_str_volid = pmGlobal.getCustomResourceBundle()
				.getString("Volume_ID");
		final String header_str_size = pmGlobal.getCustomResourceBundle()
				.getString("Size_(GB)");
		final String header_str_raid = pmGlobal.getCustomResourceBundle()
				.getString("RAID_Level");

		// get titles lengths
		int fix_col1 = Math.max(fixUtilLen, header_str.length());
		int fix_col2 = Math.max(fixDevLen, header_str_dev.length());
		int fix_col3 = Math.max(fixVSLen, header_str_vs.length());
		int fix_col4 = Math.max(fixVolIDLen, header_str_volid.length());
		int fix_col5 = Math.max(fixSizeLen, header_str_size.length());
		int fix_col6 = Math.max(fixRAIDLen, header_str_raid.length());

		for (int i = 0; i < index; i++) {
			for (int j = 0; j < 6; j++) {
				// formatColumnData receives each cell with the width of its column; the widths
				// array is built again for every cell.
				data[i][j] = pmGlobal.formatColumnData(data[i][j], (new int[] {
						fix_col1, fix_col2, fix_col3, fix_col4, fix_col5,
						fix_col6 })[j]);
			}
		}

		// Now format the columns
		for (int i = 0; i < index; i++) {
			for (int j = 0; j < 6; j++) {
				data[i][j] = pmGlobal.formatColumnData(data[i][j], (new int[] {
						fix_col1, fix_col2, fix_col3, fix_col4, fix_col5,
						fix_col6 })[j]);
			}
		}

		StringBuffer sb = new StringBuffer();
		sb.append(pmGlobal.formatColumnData(header_str, fix_col1));
		sb.append(pmGlobal.formatColumnData(header_str_dev, fix_col2));
		sb.append(pmGlobal.formatColumnData(header_str_vs, fix_col3));
		sb.append(pmGlobal.formatColumnData(header_str_volid, fix_col4));
		sb.append(pmGlobal.formatColumnData(header_str_size, fix_col5));
		sb.append(pmGlobal.formatColumnData(header_str_raid, fix_col6));
		System.out.println(sb.toString());

		for (int j = 0; j < 6; j++) {
			// The rule under the headers prints each column width plus 2 '=' characters.
			for (int k = 0; k < (new int[] { fix_col1, fix_col2, fix_col3,
					fix_col4, fix_col5, fix_col6 })[j] + 2; k++) {
				System.out.print('=');
			}
		}
		// Each row begins with a line break, which also ends the rule line; the final println ends
		// the last row.
		for (int j = 0; j < index; j++) {
			System.out.println("");
			for (int k = 0; k < 6; k++) {
				System.out.print(data[j][k]);
			}

		}
		System.out.println("");

		// Accept option
		boolean proceed;
		// Only a quiet value of false asks for confirmation, and any other value proceeds at once,
		// while applyRecommandation is told to be quiet only for true. With quiet set to yes, no
		// prompt appears here, but a failed host assignment still prompts.
		if (quiet.equalsIgnoreCase("false")) { // -q not specified
			// A yes answer also makes askUser call acceptAdvice on the advisor; the quiet path
			// does not make that call.
			proceed = askUser(pmGlobal.getCustomResourceBundle()
					.getString("Would_you_like_to_apply_this_recommendation_now__[y/n]"),	mm);
		} else {
			proceed = true;
		}
		if (!proceed) {
			// Declining ends the command with id 21 before any volume is touched.
			throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm,"21"), null);
		}
		// resources still holds every node type; applyRecommandation acts only on the volume
		// nodes.
		applyRecommandation(resources, host_payload, mm, "true".equalsIgnoreCase(quiet));
		return;
	}
	
	
	/**
	 * Walks the advised nodes in order and, for each volume node, finds the pool whose RankID
	 * matches the node's rank resource name. It then either looks up the existing volume by id in
	 * that pool or creates one from the node's free space, and assigns to it every requested host
	 * port whose type the device supports. Volumes are handled one at a time, so a failure on a
	 * later node leaves earlier volumes already created and assigned.
	 */
	private void applyRecommandation(Vector<?> backend, Vector<?> hosts, MetaMethod mm, boolean quiet)
			throws MetaProcessException {
		int test=0;
		int errorCheck=0;
		String tsessname=null;
		for (int i = 0; i < backend.size(); i++) {
			AdvisorNodeEss ne = (AdvisorNodeEss) backend.get(i);
			if (ne.getType() == 4) {
				// it's a volume
				test=0;
				errorCheck=0;
				String dev_id = ne.getId((short) 1);
				// The device id is converted back to the device-manager form used by the storage
				// controller and configuration calls below.
				String dmdev_id = pmGlobal.convertDevIDLAToDM(dev_id);
				
				Hashtable<String, Object> mdmESSAttr;
				try {
					// The device attributes supply the CIM service name and the computer system
					// name; a failure here stops the whole loop.
					mdmESSAttr = pmGlobal.getDmStorageController().getMOAttributes(dmdev_id).getValue();
				} catch (Exception e) {
					pmGlobal.logException(e);
					throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
				}
				
				String vs_id = ne.getRankResourceName();
				String vol_id = ne.getId((short) 4);
				ne.getLunState();
				long lun_free_space = ne.getFreeSpace();
				ne.getRaidType();
		
				if (ne.getLunState() == 1) {
					// it's an existing volume
					test=1;
				}
				
				String dm_cim_namespace = String.valueOf(mdmESSAttr
						.get("MDM.CIM_Namespace"));
	
				// The service name must contain a host and a port separated by a colon; a
				// non-numeric port makes Integer.parseInt throw NumberFormatException, which this
				// method does not catch.
				String[] cimsvcname = parseCimIpAndPort(String.valueOf(mdmESSAttr
						.get("MDM.CIM_ServiceName")));
				tsessname = mdmESSAttr
						.get("CIM_ComputerSystem.Name").toString();
	
				String cimhost = cimsvcname[0];
				int ess_port = Integer.parseInt(cimsvcname[1]);
	
				String ess_dm_type = String.valueOf(mdmESSAttr
						.get("MDM.DMTypeString"));
				int cim_ns_id = 1;
				int dm_ns_id = 1;
				int cim_id = 1;
				new DmVolumesCache();
				new ESSLSS(pmGlobal.getUsername(), pmGlobal.getPassword());
	
				// The pool key serves both branches, either to list its volumes or to create a
				// volume in it; a rank with no matching pool throws VolumeSpaceNotFound.
				String base_vs_key = findVsKeyByRank(vs_id, dmdev_id, mm);
				String chosenVolKey = null;
				
				if (test==1) {
					String vs_pk_test = base_vs_key;
	
					Hashtable ht = null;
					String[] vol_list = null;
					try {
						// Lists the pool's volumes and reads only their Id attribute, then takes
						// the first volume key, in the table's iteration order, whose Id equals
						// the advised volume id exactly.
						vol_list = pmGlobal.getDmStorageController()
								.getAllVolumesByStoragePool(vs_pk_test)
								.getValue();
					} catch (Exception e) {
						pmGlobal.logException(e);
						throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
					}
	
					// search for a volume with that ID
					try {
						ht = pmGlobal.getDmStorageCatalogProxy()
								.getAttributesFor(vol_list,
										new String[] { "Id" })
								.getValue();
					} catch (Exception e) {
						pmGlobal.logException(e);
						throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, e), null);
					}
					for (String vol_pk_iter : (Set<String>) ht.keySet()) {
						Hashtable att_ht = (Hashtable) ht.get(vol_pk_iter);
						if (att_ht != null) {
							String s_volume_id = (String) att_ht.get("Id");
							if (s_volume_id != null
									&& s_volume_id.equals(vol_id)) {
								chosenVolKey = vol_pk_iter;
								break;
							}
						}
					}
				}
				else {
					// the volume does not exist yet, create it
					String vv = vol_id;
					// The free space is multiplied by 1,000,000 in long arithmetic before boxing,
					// e.g. 12500 becomes 12,500,000,000, which is the size passed to
					// createVolumes.
					Double f = new Double(lun_free_space * 1000000L);
					
					chosenVolKey = createVolume(mm, base_vs_key, vv, dmdev_id, f.longValue());
				}
				if (chosenVolKey == null) {
					// Reached when no volume with the advised id exists in the pool, or when
					// createVolume returned null because its result key was not HWN020001I.
					throw new MetaProcessException(mm, pmGlobal.formatErrorID(mm, "VolumeNotFound"), new Object[]{ vol_id});
				}

				//Find a Host mapping
				if (errorCheck == 0) {
					// ok_hosts is rebuilt for each volume, so the host type check runs again for
					// every volume against that volume's device.
					List<String> ok_hosts = new Vector<String>();
					logger.log(java.util.logging.Level.FINER,
							"Assigning hosts...");
					int num_hs = hosts.size();
					String[] sossh = new String[0];
	
					AdvisorHostPort hp=null;
	
					for (int j = 0; j < num_hs; j++) {
						logger.log(java.util.logging.Level.FINER,"Verifying host for acceptable type...");
						hp = (AdvisorHostPort)hosts.elementAt(j);
	
						Object[] ui =  hp.getCimHostType();
	
						// The first element of the CIM host type array is taken as the numeric
						// type that isValidHostType compares.
						int host_type = ((Integer)ui[0]).intValue();
	
						
						if (isValidHostType(dmdev_id, host_type) == true) {
							ok_hosts.add(hp.getPortId());
							// good, we matched the host to accept on that ESS
							logger
									.log(java.util.logging.Level.FINER,
											new StringBuffer()
													.append("Host port type ")
													.append(host_type)
													.append(" ACCEPTED!").toString());
						} else {
							logger
									.log(java.util.logging.Level.FINER,
											new StringBuffer()
													.append("Host port type ")
													.append(host_type)
													.append(" REJECTED!").toString());
						}
						// The array is refreshed after each host, so after the loop it holds every
						// accepted port; with no hosts it stays empty.
						sossh = ok_hosts
								.toArray(new String[0]);
					}
					// Called for every volume, even when no port was accepted, in which case
					// assignHosts does nothing.
					assignHosts(chosenVolKey, sossh, mm, quiet);
				}
			} // we are currently looking at a volume from the backend configuration

		} // end of backend configuration loop
		
		
		if (errorCheck != 0) {
			throw new MetaProcessException(mm, "common.commandFailed", null);
		}
	}

	// Used to decide if a host type is acceptable for LUN recommendation
	private boolean isValidHostType(String dmEssId, int hosttype) {
		DMStorageConfiguration sc = pmGlobal.getDmStorageConfigurationProxy();
		HostTypeArrayResultExt par_ext = null;
		try {
			// Host types are fetched from the device on every call; any failure, or a result key
			// other than HWN020001I, counts as unsupported instead of stopping the command.
			par_ext = sc.getHostTypes(dmEssId);
		} catch (Exception e) {
			logger.log(java.util.logging.Level.SEVERE, "Can't load host types for dmEssId=" + dmEssId, e); 
			return false;
		}
		if(par_ext.getMsgKey().equals("HWN020001I")) {
			for(int cc=0;cc<par_ext.getValue().length;cc++) {
				// A type matches when it equals the first client type of any returned entry, e.g.
				// host type 5 is accepted if some entry lists 5 first.
				if( par_ext.getValue()[cc].getClientTypes()[0] == hosttype )
					return true;
			}
			logger.log(java.util.logging.Level.SEVERE,"Host type:" + hosttype + " not supported on dmEssId:" + dmEssId);
			return false;
		}
		else {
			logger.log(java.util.logging.Level.SEVERE,"Message: " + par_ext.getMsgKey() + " -> Can't load host types for dmEssId=" + dmEssId);
			return false;
		}
	}
	
	/**
	 * Returns the key of the first non-primordial pool on the device whose RankID attribute equals
	 * the given rank id, scanning in the order filterVolumespaces returns. When a result key
	 * differs from HWN020001I or no pool matches, it prints blank lines and throws
	 * VolumeSpaceNotFound with the rank id.
	 */
	private String findVsKeyByRank(String internalRankId, String dmEssId, MetaMethod cmd) throws MetaProcessException {
		
		Hashtable ht=null;
		try {
			StringArrayResult sar = pmGlobal.getDmStorageController()
					.getAllStoragePools(dmEssId);
			if (sar.getMsgKey().equals("HWN020001I")) {
				// A RuntimeException from filterVolumespaces lands in the catch below and is
				// rethrown as a formatted MetaProcessException.
				String[] sar_pk = filterVolumespaces(sar.getValue());
				HashtableResult htr = pmGlobal.getDmStorageCatalogProxy()
						.getAttributesFor(sar_pk, new String[] {"RankID"});
				if (htr.getMsgKey().equals("HWN020001I")) {
					Hashtable ht_outer = htr.getValue();
					for (int j = 0; j < sar_pk.length; j++) {
						// A pool missing from the result, or lacking RankID, is passed over.
						ht = (Hashtable) ht_outer.get(sar_pk[j]);
						if (ht != null) {
							String vs_rank_id = (String) ht.get("RankID");
							if (vs_rank_id != null
									&& internalRankId
											.equals(vs_rank_id)) {
								return sar_pk[j];
							}
						}
					}
				}
				System.out.println();
			}
			System.out.println();
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(cmd, pmGlobal.formatErrorID(cmd, e), null);
		}
		
		throw new MetaProcessException(cmd, pmGlobal.formatErrorID(cmd, "VolumeSpaceNotFound"), new Object[] { internalRankId });
	}
	
	/**
	 * Keeps the pool keys whose Primordial attribute is not true, in the Hashtable's key order,
	 * which need not match the input order. A result key other than HWN020001I yields an empty
	 * array.
	 */
	protected String[] filterVolumespaces(String[] sar_pks) {

		Hashtable ht;
		HashtableResult htr = null;
		ArrayList<String> keepers = new ArrayList<String>();
		try {
			htr = pmGlobal.getDmStorageCatalogProxy().getAttributesFor(sar_pks,
					new String[] { "Primordial" });
			if (htr.getMsgKey().equals("HWN020001I")) {
				Hashtable ht_outer = htr.getValue();
				// The result is empty, never null, when the catalog call returns a
				// non-success key or returns no attributes.
				if (ht_outer == null || ht_outer.isEmpty()) {
					return keepers.toArray(new String[0]);
				}
				Enumeration e = ht_outer.keys();
				ht = null;
				Object key = null;
				keepers = new ArrayList<String>();
				while (e.hasMoreElements()) {
					key = e.nextElement();
					ht = (Hashtable) ht_outer.get(key);
					// A pool whose attribute table is missing makes isPrimordialPool fail. The
					// catch below then ends the scan and passes the failure to the caller.
					if (!isPrimordialPool(ht)) {
						keepers.add((String) key);
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return keepers.toArray(new String[0]);
	}
	
	/**
	 * A pool without a Primordial value counts as non-primordial and is therefore kept by
	 * filterVolumespaces; a value that is not a Boolean makes the cast throw.
	 */
	protected boolean isPrimordialPool(Hashtable attributesFor) {
		Boolean primordial = (Boolean) attributesFor.get("Primordial");
		if (primordial == null) {
			return false;
		} else {
			return primordial.booleanValue();
		}
	}
	
	/**
	 * Creates one volume of vol_space in the pool whose key is vs_id through createVolumes, and
	 * returns the first key of the result, or null when the result key is not HWN020001I.
	 */
	private String createVolume(MetaMethod cmd, String vs_id, String vol_id, String dmEssId, long vol_space) throws MetaProcessException {
		
		String result=null;
		logger
				.log(
						java.util.logging.Level.FINER,
						new StringBuffer()
								.append("Creating new volume on pool ")
								.append(vs_id).append(" on ESS ").append(dmEssId).toString());
		
		System.out.println(pmGlobal.getCustomResourceBundle().getString("Creating_volume"));

		final String poolPk = vs_id;

		logger.log(java.util.logging.Level.FINER,new StringBuffer().append("Found Pool PK ").append(poolPk).toString());
		
		StringArrayResultExt ext = null;
		try {
			ext = pmGlobal.getDmStorageConfigurationProxy().createVolumes(
					new long[] { vol_space }, new String[] { poolPk }, null,
					null);

		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(cmd, pmGlobal.formatErrorID(cmd, e), null);
		}
		// The caller turns a null return into VolumeNotFound.
		if (ext.getMsgKey().equals("HWN020001I")) {
			String[] s_ext = ext.getValue();
			result = s_ext[0];
			logger.log(java.util.logging.Level.FINER,new StringBuffer().append("Successfully created volume ").append(result).toString());
			System.out.println(MessageFormat.format(pmGlobal.getCustomResourceBundle().getString("Creating_volume_success"),result));
		}
		return result;
	}
	
	/**
	 * Resolves a pool name to its key by reading the PoolID attribute of every pool on the device
	 * and taking one whose attribute table holds exactly that single entry with an equal value.
	 * Result keys are not checked here. When none matches, it prints Failed and throws
	 * PoolFindFailed.
	 */
	private String findPoolPK(MetaMethod cmd, String poolName, String dmEssId) throws MetaProcessException {
		logger.log(java.util.logging.Level.FINER,new StringBuffer().append("Finding Pool PK by volume space name ").append(poolName).toString());
		
		String[] volume_names = null;
		Hashtable ht;
		try {
			StringArrayResult sar = pmGlobal.getDmStorageController()
					.getAllStoragePools(dmEssId);
			volume_names = (sar.getValue());
			HashtableResult htr = pmGlobal.getDmStorageCatalogProxy()
					.getAttributesFor(volume_names,
							new String[] { "PoolID"});
			ht = htr.getValue();
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(cmd, pmGlobal.formatErrorID(cmd, e), null);
		}
		String poolpk_result = null;

		Hashtable ht_outer = ht;
		for (String pk : (Set<String>) ht_outer.keySet()) {
			ht = (Hashtable) ht_outer.get(pk);

			// if the hashtable only contain one value, its what we're
			// looking for
			if (ht.size() == 1) {
				// but we need to verify that it doesn't have some other value
				String poolID = (String) ht.get("PoolID");
				if (poolName.equals(poolID)) {
					poolpk_result = pk;
					break;
				}
			}
		}
		if (poolpk_result == null) {
			logger.log(java.util.logging.Level.FINER,	"No Pool PK found");
			System.out.print(pmGlobal.getCustomResourceBundle().getString("Failed"));
			throw new MetaProcessException(cmd, pmGlobal.formatErrorID(cmd, "PoolFindFailed"), null);
		}
		return poolpk_result;
	}

	/**
	 * Grants access for each port id separately, calling assignAccess with a one-element host
	 * array. A result key other than HWN020001I prints Failed and, unless quiet, asks whether to
	 * go on: answering no returns at once, which skips the remaining hosts of this volume but not
	 * later volumes. Any exception stops the whole command.
	 */
	private void assignHosts(String volume_pk, String[] hosts, MetaMethod cmd, boolean quiet) throws MetaProcessException {
		for(int i = 0; i < hosts.length; i++) {
			String host_options = hosts[i];
			String hostName;
			try {
				hostName = host_options;
				logger.log(java.util.logging.Level.FINER,new StringBuffer().append("Assigning host ").append(hostName).append(" ...").toString());
				System.out.println(MessageFormat.format(pmGlobal.getCustomResourceBundle().getString("Assigning_host"),volume_pk,hostName));
				String msgKey = pmGlobal.getDmStorageConfigurationProxy().assignAccess(volume_pk,null, null, new String[] { hostName }, 2, 0, null).getMsgKey();

				if ("HWN020001I".equals(msgKey)) {
					System.out.println(pmGlobal.getCustomResourceBundle().getString("Done"));
				} else {
					System.out.println(pmGlobal.getCustomResourceBundle().getString("Failed"));
					if(!quiet)
					{
						// Answering yes goes through askUser, which also calls acceptAdvice on the
						// advisor service.
						if (!askUser(pmGlobal.getCustomResourceBundle().getString("Would_you_like_to_continue__[y/n]"), cmd)) return;
					}
				}
			} catch (Exception e) {
				pmGlobal.logException(e);
				throw new MetaProcessException(cmd, pmGlobal.formatErrorID(cmd, e), null);
			}
		}
	}
	
	// Print the question and wait for the user choice y,yes,n,no
	// true if y selected, else false; an accepted answer accepts the advice
	private boolean askUser(String question, MetaMethod cmd) throws MetaProcessException {
		boolean accepted = false;
		try {
			Collator col = Collator.getInstance();
			if (consoleReader == null) {
				consoleReader = new BufferedReader(new InputStreamReader(System.in));
			}
			BufferedReader br = consoleReader;
			String response;
			final String cancelQuestion=question;
			System.out.print(cancelQuestion);
			while((response = br.readLine()) != null) {
				// Answers are trimmed and upper-cased, then compared by the default-locale
				// Collator with the localized Y, YES, N and NO strings; anything else repeats the
				// question. End of input leaves accepted false, the same as a no.
				response = response.trim().toUpperCase();
				if(col.compare(response, pmGlobal.getCustomResourceBundle().getString("Y")) == 0 || 
						col.compare(response, pmGlobal.getCustomResourceBundle().getString("YES")) == 0) {
					accepted = true;
					break;
				}
				else if (col.compare(response, pmGlobal.getCustomResourceBundle().getString("N")) == 0 ||
						col.compare(response, pmGlobal.getCustomResourceBundle().getString("NO")) == 0) {
					accepted = false;
					break;
				}
				else
					System.out.print(cancelQuestion);
			}
			// A yes at any prompt calls acceptAdvice; a failure there is reported like any other
			// error, even though the user answered yes.
			if(accepted)
				pmGlobal.getAdvisorService().acceptAdvice();
		} catch (Exception e) {
			// An IOException while reading the console maps to common.noLocalFileAccess; any other
			// exception gets an id derived from it.
			if(e instanceof IOException)
			{
				pmGlobal.logException(e);
				throw new MetaProcessException(cmd, "common.noLocalFileAccess", null);
			}
			else {
				pmGlobal.logException(e);
				throw new MetaProcessException(cmd, pmGlobal.formatErrorID(cmd, e), null);		
			}
		}
		return accepted;
	}
	
	/*
	* return the cim host and port parsed from a service name such as
	* scheme://host:port
	*/
	private static String[] parseCimIpAndPort(String serviceName) {

		String encodeName = null;
		String domainName;
		String portNumber;
		int pos = serviceName.indexOf("//");
		if (pos >= 0) {
			encodeName = serviceName.substring(pos + 2);
		} else {
			encodeName = serviceName;
		}
		StringTokenizer strtok = new StringTokenizer(encodeName, ":");
		domainName = strtok.nextToken();
		portNumber = strtok.nextToken();

		String[] ret = new String[] { domainName, portNumber };
		return ret;
	}
}
