package com.ibm.storage.ess.ni.application.resource;

import java.util.Calendar;

/**
 * This data type provides task details for customer satisfaction survey.
 */

public interface NITakeSurveyTask extends NITask {

	/**
	 * Example: the first prompt comes 30 days in, and each later prompt comes 90 days after the
	 * last answer or skipped prompt. SURVEY_ANSWERED is -1, which is outside any day count.
	 * DAYS_FILE is a fixed absolute path, so every task using it shares one file.
	 */
	public static final int INITIAL_DAYS_INTERVAL = 30; // initial prompt will be
														// done after 30 days
	public static final int DAYS_INTERVAL = 90; // all user prompts after
												// initial prompt will be done
												// after every 90 days of the
												// last answered/no-prompt.

	public static final int SURVEY_ANSWERED = -1; // determine if user answered
													// the survey

	public static final String DAYS_FILE = "/tmp/surveyDays.txt"; // file in
																	// which
																	// the
																	// survey
																	// days
																	// are
																	// recorded

	/**
	 * This method gets the remote userName to save the settings for.
	 * 
	 * @return User name.
	 */
	public String getUserName();

	/**
	 * Gets the last ask date for user prompt.
	 * 
	 * @return Calendar object with latest date
	 * 
	 */
	public Calendar getLastAskDate();

	/**
	 * Used with getLastAskDate here we assess whether to take survey or not.
	 * 
	 * @return Boolean to indicate whether to take survey or not.
	 */
	public boolean takeSurvey();

	/**
	 * Sets whether the survey was answered.
	 * 
	 * @param answered
	 *            to indicate whether survey is answered or not.
	 */
	public void setSurveyAnswered(boolean answered);

}
