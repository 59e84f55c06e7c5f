package com.ibm.storage.fcm.gendev.api;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Abstraction for an operation for which progress information is available.
 *
 */
public class MonitoringInfo implements Serializable, Cloneable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -8526800833678044590L;

	/**
	 * Enumeration of operation types for which the monitoring info is provided.
	 */
	public enum OperationType
	{
		/** Full background copy creation or extension. */
		FULL_COPY(1),
		/** Snapshot creation (no full background copy yet). */
		NOCOPY(2),
		/** Incremental correlation start. */
		INCREMENTAL(3),
		/** Incremental correlation refresh. */
		INCREMENTAL_REFRESH(4),
		/** Full background copy reversal. */
		FULL_COPY_REVERSE(11),
		/** Incremental correlation reverse start. */
		INCREMENTAL_REVERSE(10);

		/**
		 * Getter to retrieve the OperationType by its id.
		 *
		 * @param id identifier of the requested OperationType
		 * @return the OperationType with the given ID
		 * @throws IllegalArgumentException if the ID could not be found
		 */
		public static OperationType getByID(int id)
		{
			for (OperationType operationType : OperationType.values()) {
				if (operationType.id == id) {
					return operationType;
				}
			}
			throw new IllegalArgumentException("Unmatched id: "
					+ String.valueOf(id));
		}

		/**
		 * ID associated with the OperationType type.
		 */
		public final int id;

		/**
		 * Private constructor.
		 * @param id
		 */
		private OperationType(int id) {
			this.id = id;
		}

	}

	/**
	 * Creates a copy with its own copies of the start and end dates.
	 */
	@Override
	protected MonitoringInfo clone() throws CloneNotSupportedException {
		MonitoringInfo clone = (MonitoringInfo) super.clone();
		if (this.mStartTime != null) {
			clone.mStartTime = (Date) this.mStartTime.clone();
		}
		if (this.mEndTime != null) {
			clone.mEndTime = (Date) this.mEndTime.clone();
		}

		return clone;
	}

	/**
	 * Creates an instance for a given operation type.
	 *
	 * @param operationType associated with the created snapshot operation
	 */
	public MonitoringInfo(OperationType operationType) {
		this.mOperationType = operationType;
	}

	/**
	 * Sets starting data and resets the rest.
	 * <p/>
	 * <i>startTime</i> and <i>bytesToBeProcessed</i> parameters are
	 * mandatory for every operation.
	 *
	 * @param startTime  time of the start of the operation
	 * @param bytesToBeProcessed  amount of data to be processed
	 */
	public void start(Date startTime, long bytesToBeProcessed) {
		mStartTime = startTime;
		mBytesToBeProcessed = bytesToBeProcessed;
		mBytesProcessed = 0;
		mResultCode = null;
		mEndTime = null;
	}

	/**
	 * Ends the operation. Requires a preceding call of
	 * #{@link #start(Date, long)}.
	 *
	 * @param endTime    time of end of the operation
	 * @param resultCode RC code returned with end of the operation
	 */
	public void end(Date endTime, int resultCode) {

		if (mStartTime == null)
			throw new IllegalStateException(
					"Operation was not started before.");

		mEndTime = endTime;
		mResultCode = resultCode;
	}

	/**
	 * Getter for the type of operation.
	 *
	 * @return the type of operation in progress.
	 */
	public OperationType getOperationType() {
		return mOperationType;
	}

	/**
	 * Setter for the type of operation.
	 *
	 * @param operationType the type of operation in progress.
	 */
	public void setOperationType(OperationType operationType) {
		this.mOperationType = operationType;
	}

	/**
	 * Gets time of the start of operation. It has to exist in order to process
	 * other monitoring data.
	 *
	 * @return time of the start of operation as date object
	 */
	public Date getStartTime() {
		return mStartTime;
	}

	/**
	 * Gets time of the end of operation.
	 *
	 * @return time of the end of operation as date object if the operation has ended or null otherwise
	 */
	public Date getEndTime() {
		return mEndTime;
	}

	/**
	 * Sets time of the end of operation.
	 *
	 * @param endTime time of the end of operation
	 */
	public void setEndTime(Date endTime) {
		this.mEndTime = endTime;
	}


	/**
	 * Gets total amount of data to be processed.
	 *
	 * @return total amount of data
	 */
	public long getBytesToBeProcessed() {
		return mBytesToBeProcessed;
	}

	/**
	 * Sets total amount of data to be processed.
	 *
	 * @param bytesToBeProcessed total amount of data
	 */
	public void setBytesToBeProcessed(long bytesToBeProcessed) {
		this.mBytesToBeProcessed = bytesToBeProcessed;
	}

	/**
	 * Gets amount of already processed data time from the beginning of the monitored operation.
	 *
	 * @return amount of already processed data
	 */
	public long getBytesProcessed() {
		return mBytesProcessed;
	}

	/**
	 * Sets amount of already processed data time from the beginning of the monitored operation.
	 *
	 * @param bytesProcessed amount of already processed data
	 */
	public void setBytesProcessed(long bytesProcessed) {
		this.mBytesProcessed = bytesProcessed;
	}

	/**
	 * Gets the result (return) code of the operation.
	 *
	 * @return result code of the operation if it has finished already or null in other case
	 */
	public Integer getResultCode() {
		return mResultCode;
	}

	/**
	 * Sets a property determining the operation for which the information is collected.
	 *
	 * @param key name of the attribute; can be any of the default keys
	 * @param value value of the attribute
	 *
	 * @return <code>true</code> when the property has been set
	 *         <code>false</code> when a property with the <i>key</i>
	 *         was not recognized
	 * @throws ParseException if there was a problem parsing the value
	 */
	public boolean setProperty(String key, String value) throws ParseException{
		if (key.equals(KEY_OPERATION_TYPE)) {
			mOperationType = OperationType.getByID(Integer
					.parseInt(value));
		}

		else if (key.equals(KEY_START_TIME)) {
			if (!value.equals(VALUE_NOTSET)) {
				mStartTime = smDF.parse(value);
			} else {
				mStartTime = null;
			}
		}

		else if (key.equals(KEY_END_TIME)) {
			if (!value.equals(VALUE_NOTSET)) {
				mEndTime = smDF.parse(value);
			} else {
				mEndTime = null;
			}
		}

		else if (key.equals(KEY_BYTES_TOBE_PROCESSED)) {
			if (!value.equals(VALUE_NOTSET)) {
				mBytesToBeProcessed = Long.parseLong(value);
			} else {
				mBytesToBeProcessed = 0L;
			}
		}

		else if (key.equals(KEY_BYTES_PROCESSED)) {
			if (!value.equals(VALUE_NOTSET)) {
				mBytesProcessed = Long.parseLong(value);
			} else {
				mBytesProcessed = 0L;
			}
		}

		else if (key.equals(KEY_OPERATION_STATE)) {
			if (value.equals(VALUE_NOTSET) || value.equals(VALUE_ACTIVE)) {
				mResultCode = null;
			} else if (value.equals(VALUE_DONE)) {
				mResultCode = new Integer(0);
			} else if (value.startsWith(VALUE_FAILED)) {
				// the code is written space-padded by toProperties()
				mResultCode = Integer.parseInt(value
						.substring(VALUE_FAILED.length()).trim());
			}
		}

		else {
			// The property was not recognized
			return false;
		}

		return true;
	}

	/**
	 * Converts this monitoring data to an array of properties.
	 * <p/>
	 * <i>Note:</i> Attributes that are <code>null</code> or <i>-1</i>
	 * are stored with the <i>not set</i> value.
	 *
	 * @return array of properties to be set
	 */
	public Properties toProperties() {
		Properties props = new Properties();

		smDF.setTimeZone(TimeZone.getTimeZone("UTC"));
		props.setProperty(KEY_OPERATION_TYPE,
				String.valueOf(mOperationType.id));
		props.setProperty(KEY_START_TIME, mStartTime != null ? smDF
				.format(mStartTime) : VALUE_NOTSET);
		props.setProperty(KEY_END_TIME,
				mEndTime != null ? smDF.format(mEndTime)
						: VALUE_NOTSET);
		props.setProperty(KEY_BYTES_TOBE_PROCESSED,
				mBytesToBeProcessed != -1 ? String
						.valueOf(mBytesToBeProcessed)
						: VALUE_NOTSET);
		props.setProperty(KEY_BYTES_PROCESSED, mBytesProcessed != -1 ? String
				.valueOf(mBytesProcessed) : VALUE_NOTSET);

		if (mStartTime == null) {
			props.setProperty(KEY_OPERATION_STATE, VALUE_NOTSET);
		} else if (mResultCode == null) {
			props.setProperty(KEY_OPERATION_STATE, VALUE_ACTIVE);
		} else {
			props
					.setProperty(KEY_OPERATION_STATE, mResultCode == 0 ? VALUE_DONE
							: VALUE_FAILED + String.format("%2d", mResultCode));
		}

		return props;
	}

	// Fields ///////////////////////////////////////////////////////////////

	/**
	 * Operation type for which the data is provided.
	 */
	private OperationType mOperationType;
	/**
	 * Time stamp indicating start of the operation
	 */
	private Date mStartTime;
	/**
	 * Time stamp indicating end of the operation.
	 */
	private Date mEndTime;
	/**
	 * Total amount of data to be processed in bytes.
	 */
	private long mBytesToBeProcessed = -1;
	/**
	 * Amount of data processed by now in bytes.
	 */
	private long mBytesProcessed = -1;
	/**
	 * Result code of the operation. <code>null</code> if it has not ended.
	 */
	private Integer mResultCode;

	// Formatting ///////////////////////////////////////////////////////////

	/**
	 * Key representing operation type in profiles.
	 */
	private static final String KEY_OPERATION_TYPE = "FCtype";

	/**
	 * Key representing start time in profiles.
	 */
	private static final String KEY_START_TIME = "FCstart";

	/**
	 * Key representing end time in profiles.
	 */
	private static final String KEY_END_TIME = "FCend";

	/**
	 * Key representing total amount of data to be processed in profiles.
	 */
	private static final String KEY_BYTES_TOBE_PROCESSED = "bytesToBeProcessed";

	/**
	 * Key representing amount of data already processed in profiles.
	 */
	private static final String KEY_BYTES_PROCESSED = "bytesProcessed";

	/**
	 * Key representing operation state in profiles.
	 */
	private static final String KEY_OPERATION_STATE = "FCstate";

	/**
	 * Value indicating <i>not set</i> state.
	 */
	private static final String VALUE_NOTSET = "-";

	/**
	 * Value indicating that the operation is in progress.
	 */
	private static final String VALUE_ACTIVE = "active";

	/**
	 * Value indicating that the operation has finished.
	 */
	private static final String VALUE_DONE = "none";

	/**
	 * Value indicating that the operation has failed.
	 */
	private static final String VALUE_FAILED = "fail";

	/**
	 * Simple date format for storing monitoring timestamps.
	 */
	private static final SimpleDateFormat smDF = new SimpleDateFormat(
			"yyyy-MM-dd-HH.mm.ss.zzz");

}
