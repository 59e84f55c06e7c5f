/*
 * Converts the HMC date, time and time zone to and from a JSONObject: the JSON constructor reads
 * the Date, Time and TimeZone keys, serialize writes them back, and all three stay strings whose
 * format this class does not check.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

/** The HMC's date, time and time zone, as the HMC date/time service reads and writes them (Date, Time, TimeZone). */
public class DateTimeBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String date;
	@JSONSerializable
	private String time;
	@JSONSerializable
	private String timeZone;

	public DateTimeBean() {
	}

	public DateTimeBean(JSONObject dateTimeObj) {
		// A missing key leaves its field null; a value that is not a string makes the cast throw
		// ClassCastException.
		this.date = (String) dateTimeObj.get("Date");
		this.time = (String) dateTimeObj.get("Time");
		this.timeZone = (String) dateTimeObj.get("TimeZone");
	}

	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("Date", date);
		jsonObj.put("Time", time);
		jsonObj.put("TimeZone", timeZone);
		return jsonObj.serialize();
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	@Override
	public String toString() {
		// Shows all three fields, with unset ones as "null".
		return "DateTimeBean [date=" + date + ", time=" + time + ", timeZone=" + timeZone + "]";
	}
}
