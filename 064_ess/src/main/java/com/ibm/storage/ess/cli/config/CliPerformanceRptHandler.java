/*
 * Shared base for the performance report commands. getPerfRpt reads the start, stop and interval
 * parameters, converts each to minutes, and asks the subclass's getPerfRptQueryResult for one
 * report more than the maxNumReports environment limit. The results are checked; when the limit is
 * exceeded, a message is put out, the list is sorted with SledRunnerResultComparator and the last
 * entry is dropped. Subclasses supply the query and the column getters, and this class also
 * supplies the timestamp formatting they use.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.results.NISledRunnerClassReportResultImpl;
import com.ibm.storage.ess.ni.results.NISledRunnerResultImpl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Title: IBM ESS CLI Description: This class implements CliHandler. Represents
 * parent CliHandler for performance report handling.
 * 
 * 
 */
public abstract class CliPerformanceRptHandler extends CliHandler {

	public CliPerformanceRptHandler(String className) {
		super(className);
	}

	@Override
	protected ServiceClassMethodInfo createMethodInfo(Object classInstance,
			String methodName) {
		return new ServiceClassMethodInfo(null, classInstance, methodName);
	}

	/**
	 * Converts text such as "1d,2h,30m" into minutes: 30 + (1*24 + 2)*60 = 1590. Null or empty
	 * text gives -1. The text allows up to three comma-separated parts, each made of digits plus
	 * d, h or m in either case. More parts, a malformed part or a repeated unit throws
	 * CliException 352; hours above 23 or minutes above 59 throw 351. Days have no upper bound.
	 */
	protected int parseTimeToMin(String strTime) throws CliException {
		int min = -1;
		int day = 0;
		int hour = 0;

		if (strTime != null && strTime.length() != 0) {
			// The anchors make each part match whole, so " 2h" or "2hh" is rejected.
			Pattern pd = Pattern.compile("^([0-9]+)([mMdDhH])$");
			String[] times = strTime.split(",");
			int timeLen = times.length;
			HashMap<String, String> map = new HashMap<String, String>();
			if (timeLen > 3) {
				throw new CliException(352, strTime);
			}
			for (int i = 0; i < timeLen; i++) {
				Matcher md = pd.matcher(times[i]);
				if (!md.find()) {
					throw new CliException(352, strTime);
				}
				String inch = md.group(2);
				String len = md.group(1);
				if (map.containsKey(inch.toLowerCase())) {
					throw new CliException(352, strTime);
				}
				map.put(inch.toLowerCase(), len);
			}
			// min is reset to 0 so that a time with no m part does not stay at -1; for example,
			// "2h" gives 120.
			min = 0;
			if (map.containsKey("d")) {
				day = Integer.parseInt(map.get("d"));
			}
			if (map.containsKey("h")) {
				hour = Integer.parseInt(map.get("h"));
			}
			if (map.containsKey("m")) {
				min = Integer.parseInt(map.get("m"));
			}
			if (hour > 23 || min > 59) {
				throw new CliException(351, strTime);
			}
			min += (day * 24 + hour) * 60;
		}
		return min;

	}

	protected void checkQueryResultList(NIResult[] queryResults, NIResourceID resourceID)
			throws NIServerException, CliException {
		// A null array throws CliException 2; every element of the array is passed to
		// checkNIResult.
		if (queryResults == null) {
			throw new CliException(2, resourceID);
		}

		for (NIResult result : queryResults) {
			checkNIResult(result, resourceID);
		}
	}

	public List getPerfRpt() throws NIServerException, CliException {
		String startTime = getMMParameter("start_time");
		String stopTime = getMMParameter("stop_time");
		String intervalTime = getMMParameter("interval_time");
		int start_time = parseTimeToMin(startTime);
		int stop_time = parseTimeToMin(stopTime);
		int interval_time = parseTimeToMin(intervalTime);
		int maxNumReports = Integer.parseInt(m_env
				.getEnvVariable("maxNumReports"));

		// Asking for one extra report shows whether the server had more than the limit. For
		// example, with maxNumReports 10, an 11-element reply is trimmed to 10.
		NIResult[] queryResults = getPerfRptQueryResult(maxNumReports + 1,
				start_time, stop_time, interval_time);

		checkQueryResultList(queryResults, null);

		List res = Arrays.asList(queryResults);
		if (res.size() > maxNumReports) {
			putMessage("CliPerformanceRptHandler.lsperfgrprpt.0", new Object[0]);
			Collections.sort(res, new SledRunnerResultComparator());
			// The copy is needed because Arrays.asList returns a fixed-size list whose remove
			// throws UnsupportedOperationException. After the ascending sort, the element removed
			// is the one that sorts last.
			List newRes = new ArrayList(res);
			newRes.remove(newRes.size() - 1);
			res = newRes;
		}

		return res;
	}

	abstract NIResult[] getPerfRptQueryResult(int maxNumReports,
			int start_time, int stop_time, int interval_time)
			throws NIServerException, CliException;

	protected String getDateAndTimeText(Calendar time) {
		DateFormat sdf = getDateAndTimeFormat();
		return sdf.format(time.getTime());
	}

	private DateFormat getDateAndTimeFormat() {
		// A new formatter is built on each call, so no SimpleDateFormat state is shared between
		// calls.
		return new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
	}

	/**
	 * Orders results by timestamp ascending, with a null timestamp first. Ties are broken by the
	 * hash code of the resource ID's class, then by the IDs' compareTo, then by class index, where
	 * a result that is not a class report counts as -2.
	 */
	static class SledRunnerResultComparator implements Comparator {
		// type: should be NISledRunnerResult object

		public int compare(Object o1, Object o2) {
			/* firstly, determine type of the objects */
			if (!(o1 instanceof NISledRunnerResult)) {
				return -1;
			}
			if (!(o2 instanceof NISledRunnerResult)) {
				return 1;
			}

			// The casts need every NISledRunnerResult to be an NISledRunnerResultImpl; any other
			// implementation throws ClassCastException.
			NISledRunnerResultImpl res1 = (NISledRunnerResultImpl) o1;
			NISledRunnerResultImpl res2 = (NISledRunnerResultImpl) o2;

			/* get reference time instance */
			Calendar t1 = res1.getTimestamp();
			Calendar t2 = res2.getTimestamp();

			/* compare reference time instance */
			int result = t1 == null ? -1 : (t2 == null ? 1 : (t1
					.getTimeInMillis() == t2.getTimeInMillis() ? 0 : (t1
					.getTimeInMillis() > t2.getTimeInMillis() ? 1 : -1)));

			if (result == 0) {
				/* compare resource type first, rely upon hash code */
				NIResourceID id1 = res1.getResourceId();
				NIResourceID id2 = res2.getResourceId();

				int hc1 = id1.getClass().hashCode();
				int hc2 = id2.getClass().hashCode();

				result = hc1 == hc2 ? 0 : (hc1 > hc2 ? 1 : -1);

				if (result == 0) {
					result = id1.compareTo(id2);
					if (result == 0) {
						int classIndex1 = -2;
						if (o1 instanceof NISledRunnerClassReportResultImpl) {
							classIndex1 = ((NISledRunnerClassReportResultImpl) o1)
									.getClassIndex();
						}
						int classIndex2 = -2;
						if (o2 instanceof NISledRunnerClassReportResultImpl) {
							classIndex2 = ((NISledRunnerClassReportResultImpl) o2)
									.getClassIndex();
						}
						result = classIndex1 - classIndex2;
					}
				}
			}
			return result;
		}
	}
}
