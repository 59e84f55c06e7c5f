/*
 * Keeps login sessions in a token-keyed table inside a single lazily created instance. addUser
 * issues a token, isValidToken checks it against idle time, total lifetime and password changes,
 * and updateLastVisitTime renews its idle clock. As a TimerTask, run() removes expired or
 * invalidated sessions and disconnects their services. cancel() stops the task and disconnects
 * every remaining session.
 */
package com.ibm.storage.ess.api.helper;

import com.ibm.storage.ess.api.entity.request.NIWAAuthenticationEntity;
import com.ibm.storage.ess.api.entity.response.NIWAAuthenticationResponseEntity;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.logging.log4j.Logger;

public class NIWASessionManagement extends TimerTask {

	public final Logger logger = NIWALoggerFactory
			.getLogger(NIWASessionManagement.class);

	private static NIWASessionManagement sessionMgt;

	/**
	 * 3,600,000 ms, which is one hour.
	 */
	public static final int MAX_EXPIRED_TIME = 1000 * 60 * 60;

	/**
	 * 1,800,000 ms, which is thirty minutes.
	 */
	public static final int MAX_IDLE_TIME = 1000 * 60 * 30;

	/**
	 * Maps each token string to its NIWAAuthenticationEntity. Hashtable locks each call, and run()
	 * and cancel() also lock it while iterating.
	 */
	private Map sessionMap;

	private Random rng;

	private NIWASessionManagement() {
		sessionMap = new Hashtable();
		rng = new Random();
	}

	public static synchronized NIWASessionManagement getSessionManagement() {
		if (sessionMgt == null) {
			sessionMgt = new NIWASessionManagement();
		}
		return sessionMgt;
	}

	/**
	 * The token is a random UUID with its dashes removed, giving 32 hex characters. The returned
	 * expiry is the current time plus the entity's max live interval.
	 */
	public NIWAAuthenticationResponseEntity addUser(
			NIWAAuthenticationEntity userEnt) {
		UUID random = UUID.randomUUID();
		String token = random.toString().replaceAll("-", "");
		sessionMap.put(token, userEnt);

		Calendar now = Calendar.getInstance(Locale.getDefault());

		long expiredTime = now.getTimeInMillis() + userEnt.getMaxliveInterval();
		now.setTimeInMillis(expiredTime);
		return new NIWAAuthenticationResponseEntity(token, now, userEnt
				.getMaxInactiveInterval());
	}

	/**
	 * Both limits are inclusive. With an inactive limit of 1,800,000 ms, a last visit exactly
	 * 1,800,000 ms ago is still valid, and one millisecond more is not.
	 */
	public boolean isValidToken(String token) {
		Calendar now = Calendar.getInstance(Locale.getDefault());

		boolean returnValue = false;

		if (sessionMap.containsKey(token)) {
			NIWAAuthenticationEntity userEnt = (NIWAAuthenticationEntity) sessionMap
					.get(token);
			if (userEnt != null) {
				if ((now.getTimeInMillis()
						- userEnt.getLastVisitTime().getTimeInMillis() <= userEnt
						.getMaxInactiveInterval())
						&& (now.getTimeInMillis()
								- userEnt.getFirstLoginTime().getTimeInMillis() <= userEnt
								.getMaxliveInterval())) {
					returnValue = true;
				}

				// Any token that has been connected via the user with password
				// must be invalided if this user's password has been changed.
				if (returnValue) {
					if (userEnt.passwordHasBeenChanged()) {
						logger.warn("User's password has been changed. The token is now considered invalid.");
						returnValue = false;
					}
				}

			}
		}

		return returnValue;
	}

	/**
	 * Returns false for an unknown token; it does not check whether the session is still valid.
	 */
	public boolean updateLastVisitTime(String token) {
		Calendar now = Calendar.getInstance(Locale.getDefault());

		boolean returnValue = false;
		if (sessionMap.containsKey(token)) {
			NIWAAuthenticationEntity userEnt = (NIWAAuthenticationEntity) sessionMap
					.get(token);
			if (userEnt != null) {
				userEnt.setLastVisitTime(now);
				returnValue = true;
			}
		}

		return returnValue;
	}

	public NIWAAuthenticationEntity getAuthEntity(String token) {
		if (sessionMap.containsKey(token)) {
			return (NIWAAuthenticationEntity) sessionMap.get(token);
		}
		return null;

	}

	/**
	 * Limits are checked in order: lifetime, then idle time, then password change.
	 * isPasswordChanged can only be true in the last branch, so the log line can tell the causes
	 * apart.
	 */
	public void run() {
		synchronized (sessionMap) {
			Calendar now = Calendar.getInstance(Locale.getDefault());

			for (Iterator iterator = sessionMap.keySet().iterator(); iterator
					.hasNext();) {
				String key = (String) iterator.next();

				boolean willBeRemoved = false;

				boolean isPasswordChanged = false;

				NIWAAuthenticationEntity userEnt = (NIWAAuthenticationEntity) sessionMap
						.get(key);

				// If it's out of max live time
				if (now.getTimeInMillis()
						- userEnt.getFirstLoginTime().getTimeInMillis() > userEnt
						.getMaxliveInterval()) {
					willBeRemoved = true;
				} else // if it's out of max idle time
				if (now.getTimeInMillis()
						- userEnt.getLastVisitTime().getTimeInMillis() > userEnt
						.getMaxInactiveInterval()) {
					willBeRemoved = true;
				} else {
					// If the password of the user of this token has been
					// changed, the token should be removed.
					isPasswordChanged = userEnt.passwordHasBeenChanged();

					if (isPasswordChanged) {
						willBeRemoved = true;
					}
				}

				if (willBeRemoved) {
					// Removing through the iterator avoids a ConcurrentModificationException on
					// the key set.
					iterator.remove();
					sessionMap.remove(key);
					logger.info("User: "
							+ userEnt.getUsername()
							+ ", a token is "
							+ (!isPasswordChanged ? "expired"
									: "invalid (due to password has changed)")
							+ " and cleared.");
					userEnt.getServices().disconnect();
				}
			}

		}
	}

	public static void destroy() {
		if (sessionMgt != null) {
			sessionMgt.cancel();
			sessionMgt = null;
		}
	}

	/**
	 * super.cancel() prevents any further runs. Every session's services are disconnected, but the
	 * entries stay in the map.
	 */
	public boolean cancel() {
		boolean returnValue = super.cancel();
		NIWAAuthenticationEntity userEnt;
		synchronized (sessionMap) {
			for (Iterator iterator = sessionMap.keySet().iterator(); iterator
					.hasNext();) {
				String key = (String) iterator.next();
				logger.info("A token will be removed because niwa will be destroyed.");
				userEnt = (NIWAAuthenticationEntity) sessionMap.get(key);
				userEnt.getServices().disconnect();
				userEnt = null;
			}
		}

		return returnValue;
	}

}
