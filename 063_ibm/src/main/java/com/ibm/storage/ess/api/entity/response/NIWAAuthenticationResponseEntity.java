/*
 * Carries an authentication token, its expiry as formatted text and the maximum idle interval, all
 * fixed at construction and exposed through getters.
 */
package com.ibm.storage.ess.api.entity.response;

import com.ibm.storage.ess.api.entity.NIWAJsonEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NIWAAuthenticationResponseEntity implements NIWAJsonEntity {

	private String token;

	private String expired_time;

	private long max_idle_interval;

	public NIWAAuthenticationResponseEntity(String token, Calendar calendar, long max_idle_interval) {
		this.token = token;
		this.max_idle_interval = max_idle_interval;
		// Only the calendar's instant is used; it is formatted in the JVM's default time zone, not
		// the calendar's own, and a null calendar fails here.
		expired_time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(calendar.getTime());
	}

	public String getToken() {
		return token;
	}

	public String getExpired_time() {
		return expired_time;
	}

	public long getMax_idle_interval() {
		return max_idle_interval;
	}
}
