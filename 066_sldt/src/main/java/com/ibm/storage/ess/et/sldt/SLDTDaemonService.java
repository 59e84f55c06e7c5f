/*
 * Runs the transfer daemon by keeping its settings as text in the shared factory properties, which
 * the getters reparse on each call, and by driving a Scheduler that runs a DataXferSchedulerTask
 * once per transfer window. Constructors call init to write defaults and then apply overrides.
 * start resets relationships, computes the first delay from runNow, the profile's next start time
 * or a time set through the API, and then schedules the task. setStartTime reschedules a running
 * scheduler or keeps the time for the next start. stop marks the daemon inactive, clears the
 * timing keys and halts both the transfer thread and the scheduler.
 */
package com.ibm.storage.ess.et.sldt;

import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;
import com.ibm.storage.ess.et.sldt.utils.Scheduler;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class SLDTDaemonService {
	private SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory.getInstance();
	private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDaemonService.class);

	/**
	 * The window is in minutes, so 720 means 12 hours between transfers.
	 */
	public static final int DEFAULT_TRANSFER_WIN = 720;
	public static final int DEFAULT_MAX_NUM = 30;
	public static final boolean IGNORE_PST_SUPPORT = false;

	public static final int DAEMON_STATUS_INPROGRESS = 0;
	public static final int DAEMON_STATUS_SLEEP = 1;
	public static final int DAEMON_STATUS_INACTIVE = 2;

	/**
	 * Set by setStartTime only while no scheduler is running, and read by getFirstDelay.
	 */
	private Date firstStartTime;
	private int dataXferWin = DEFAULT_TRANSFER_WIN;
	/**
	 * maxNumber and ignorePstSupport are static, so the last parsed value is shared by every
	 * instance and survives a later unparsable property.
	 */
	private static int maxNumber = DEFAULT_MAX_NUM;
	private static boolean ignorePstSupport = IGNORE_PST_SUPPORT;
	DS8KDeviceManager deviceMgr = new DS8KDeviceManager();

	private Scheduler scheduler;

	DataXferSchedulerTask xferTask;

	public SLDTDaemonService() {
		init();
	}

	public SLDTDaemonService(boolean loadProfile, boolean autoDetect) {
		init();
		setAutoDetect(autoDetect);
		setLoadProfile(loadProfile);
	}

	public SLDTDaemonService(boolean loadProfile, boolean autoDetect, boolean startnow) {

		init();
		setAutoDetect(autoDetect);
		setLoadProfile(loadProfile);
		setStartNow(startnow);

	}

	/**
	 * Values already present for window, auto detect, ignore-PST, max number and load profile are
	 * kept, because each getter reads the properties before falling back to a default. Server
	 * status is always reset to sleep, and the start time to now.
	 */
	private void init() {
		factory.setProperty(SLDTDaemonConst.SET_DATA_TRANSFER_WIN, Integer.toString(this.getDataXferWin()));
		factory.setProperty(SLDTDaemonConst.SET_SERVER_STATUS, Integer.toString(DAEMON_STATUS_SLEEP));
		factory.setProperty(SLDTDaemonConst.SET_AUTO_DETECT, Boolean.toString(this.getAutoDetect()));
		factory.setProperty(SLDTDaemonConst.SET_IGNORE_PST_SUPPORT, Boolean.toString(this.isIgnorePstSupport()));
		factory.setProperty(SLDTDaemonConst.SET_MAX_NUM, Integer.toString(this.getMaxNumber()));
		factory.setProperty(SLDTDaemonConst.SET_LOAD_PROFILE, Boolean.toString(this.getLoadProfile()));
		factory.setProperty(SLDTDaemonConst.SET_SERVER_START_TIME, Long.toString(new Date().getTime()));

	}

	public void start() {

		factory.setProperty(SLDTDaemonConst.SET_SERVER_STATUS, Integer.toString(DAEMON_STATUS_SLEEP));

		// Relationships are reset before the first transfer is scheduled.
		DS8KRelationshipManager ds8kRelationshipManager = new DS8KRelationshipManager();
		ds8kRelationshipManager.resetRelationships();

		long firstDelay = getFirstDelay();
		this.scheduleXfer(firstDelay);

		this.printConfigInfo();

	}

	/**
	 * If a started scheduler already exists, the call does nothing and firstDelay is ignored. The
	 * period is the window in minutes times 60000 ms, computed in int arithmetic: 720 gives
	 * 43,200,000, while windows above 35791 minutes exceed int range and wrap.
	 */
	public void scheduleXfer(long firstDelay) {
		if (this.xferTask == null) {
			this.xferTask = new DataXferSchedulerTask();
		}

		if (scheduler == null || !scheduler.isStarted()) {
			scheduler = new Scheduler(xferTask);

			scheduler.schedule(this.getDataXferWin() * 1000 * 60, firstDelay);
		}
	}

	private void printConfigInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("=====================").append("load profile=>").append(this.getLoadProfile()).append("\t");
		sb.append("auto detect=>").append(this.getAutoDetect()).append("\t");
		sb.append("run now=>").append(this.getStartNow()).append("\t");
		sb.append("start time=>").append(this.getNextStartTime()).append("\t");
		sb.append("xfer win=>").append(this.getDataXferWin()).append("\t");
		sb.append("max number=>").append(this.getMaxNumber());

		logger.debug(sb.toString());
	}

	/**
	 * scheduler is dereferenced without a null check, so start must have created it before stop is
	 * called. The timing keys are removed so that readers of the properties do not see a stale
	 * next time.
	 */
	public void stop() {
		logger.debug("the service is stopping now!!");
		factory.setProperty(SLDTDaemonConst.SET_SERVER_STATUS, Integer.toString(DAEMON_STATUS_INACTIVE));
		factory.removeProperty(SLDTDaemonConst.SET_LAST_XFER_START_TIME);
		factory.removeProperty(SLDTDaemonConst.SET_NEXT_XFER_TIME);

		if (DataXferSchedulerTask.getCurrentThread() != null) {

			logger.debug("current thread doing data xfer:" + DataXferSchedulerTask.getCurrentThread().getName());
			// The transfer thread is interrupted and then forcibly stopped through Thread.stop.
			DataXferSchedulerTask.getCurrentThread().interrupt();

			DataXferSchedulerTask.getCurrentThread().stop();
		}

		scheduler.cancel();

	}

	/**
	 * Returns the milliseconds to wait before the first transfer; runNow overrides every other
	 * source.
	 */
	private long getFirstDelay() {
		if (this.getStartNow()) {
			return 0;
		}

		Date starttime = null;
		if (this.getLoadProfile()) {
			logger.debug("get start time from profile!");
			starttime = deviceMgr.getNextStartTime();
		}

		else if (firstStartTime != null) {
			logger.debug("get start time directly, if setting from the api!");

			Calendar calendar = Calendar.getInstance();

			calendar.setTime(firstStartTime);
			Date now = new Date();

			// Rolls forward whole days until the time is not in the past: a start of yesterday
			// 02:00 with now at today 10:00 becomes tomorrow 02:00.
			while (calendar.getTime().before(now)) {
				calendar.add(Calendar.DATE, 1);
			}
			starttime = calendar.getTime();

		}

		// If the profile gave no time, the wait is one full window (720 gives 43,200,000 ms); with
		// no profile and no API time, the transfer starts at once.
		if (starttime == null) {
			if (this.getLoadProfile()) {
				return this.getDataXferWin() * 1000 * 60;
			}

			return 0;
		} else {
			Date now = new Date();
			// A past start gives 0; otherwise the delay is the difference, so a start 30 seconds
			// ahead gives 30000.
			if (starttime.before(now)) {
				return 0;
			}

			return starttime.getTime() - now.getTime();
		}

	}

	public void setLoadProfile(boolean loadProfile) {
		factory.setProperty(SLDTDaemonConst.SET_LOAD_PROFILE, Boolean.toString(loadProfile));
	}

	public boolean getLoadProfile() {
		return Boolean.parseBoolean(factory.getProperty(SLDTDaemonConst.SET_LOAD_PROFILE, "true"));
	}

	public void setAutoDetect(boolean isAutoDetect) {
		factory.setProperty(SLDTDaemonConst.SET_AUTO_DETECT, Boolean.toString(isAutoDetect));
	}

	public boolean getAutoDetect() {
		return Boolean.parseBoolean(factory.getProperty(SLDTDaemonConst.SET_AUTO_DETECT, "true"));
	}

	public void setStartNow(boolean startNow) {
		factory.setProperty(SLDTDaemonConst.SET_START_NOW, Boolean.toString(startNow));
	}

	public boolean getStartNow() {
		return Boolean.parseBoolean(factory.getProperty(SLDTDaemonConst.SET_START_NOW, "false"));
	}

	/**
	 * Returns null when the key is absent; the stored value is epoch milliseconds, and non-numeric
	 * text throws NumberFormatException.
	 */
	public Date getNextStartTime() {
		Date starttime = null;
		String nextXferTime = factory.getProperty(SLDTDaemonConst.SET_NEXT_XFER_TIME);
		if (nextXferTime != null) {
			starttime = new Date(Long.parseLong(nextXferTime));
		}

		return starttime;

	}

	/**
	 * startTime must be non-null. Past times move forward in fixed 24-hour steps, so 08:00 two
	 * days ago with now at 09:00 takes three steps and becomes tomorrow 08:00.
	 */
	public void setStartTime(Date startTime) {
		Date currentTime = new Date();
		if (startTime.before(currentTime)) {
			long currentTimeL = new Date().getTime();
			long startTimeL = startTime.getTime();
			long oneDay = 1000 * 60 * 60 * 24;

			while (startTimeL < currentTimeL) {
				startTimeL += oneDay;
			}

			startTime = new Date(startTimeL);

		}
		factory.setProperty(SLDTDaemonConst.SET_NEXT_XFER_TIME, Long.toString(startTime.getTime()));

		// The adjusted time is passed on to a new result manager as well as stored in the
		// properties.
		DS8KXferResultManager mgr = new DS8KXferResultManager();
		mgr.setNextStartTime(startTime);

		// A running scheduler is rescheduled directly; otherwise the time is kept for
		// getFirstDelay, which uses it only when loadProfile is false.
		if (scheduler != null && scheduler.isStarted()) {
			scheduler.notifyReschedule(startTime);
		}

		else {
			firstStartTime = startTime;
		}

	}

	/**
	 * Reads the property on each call; unparsable text is logged and the last good value,
	 * initially 720, is returned.
	 */
	public int getDataXferWin() {
		String strXferWin = factory.getProperty(SLDTDaemonConst.SET_DATA_TRANSFER_WIN);
		if (strXferWin != null) {
			try {
				dataXferWin = Integer.parseInt(strXferWin);
			} catch (Exception e) {
				logger.error(e);
			}

		}
		return dataXferWin;
	}

	public void setDataXferWin(int dataxferwin) {
		factory.setProperty(SLDTDaemonConst.SET_DATA_TRANSFER_WIN, Integer.toString(dataxferwin));
	}

	public void setMaxNumber(int num) {
		factory.setProperty(SLDTDaemonConst.SET_MAX_NUM, Integer.toString(num));
	}

	/**
	 * Follows the same pattern as getDataXferWin, but falls back to the static maxNumber,
	 * initially 30.
	 */
	public int getMaxNumber() {
		SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory.getInstance();
		String maxnum = factory.getProperty(SLDTDaemonConst.SET_MAX_NUM);
		if (maxnum != null) {

			try {
				maxNumber = Integer.parseInt(maxnum);
			} catch (Exception e) {
				logger.error(e);
			}

		}
		return maxNumber;

	}

	/**
	 * Boolean.parseBoolean maps any text other than "true", ignoring case, to false.
	 */
	public boolean isIgnorePstSupport() {
		SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory.getInstance();
		String ignorePst = factory.getProperty(SLDTDaemonConst.SET_IGNORE_PST_SUPPORT);
		if (ignorePst != null) {
			try {
				ignorePstSupport = Boolean.parseBoolean(ignorePst);
			} catch (Exception e) {
				logger.error(e);
			}
		}
		return ignorePstSupport;
	}

	public void setIgnorePstSupport(boolean ignorePstSupport) {
		factory.setProperty(SLDTDaemonConst.SET_IGNORE_PST_SUPPORT,  Boolean.toString(ignorePstSupport));
	}

}
