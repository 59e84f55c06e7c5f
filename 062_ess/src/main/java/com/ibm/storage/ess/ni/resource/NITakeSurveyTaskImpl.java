/*
 * Decides whether to prompt a user for a survey again, from the days elapsed since the last ask
 * and an answer state. state starts at 0, each unanswered prompt increments it, and answering sets
 * it to -1. takeSurvey needs 30 days at state 0 and 90 once the user has been asked, and never
 * prompts after an answer. Extra days read from /tmp/surveyDays.txt are added to the elapsed time.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NITakeSurveyTask;
import com.ibm.storage.ess.ni.application.resource.NITask;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class NITakeSurveyTaskImpl extends NITaskImpl implements NITakeSurveyTask
{
	private static final long serialVersionUID = 1L;
	private static final Logger logger = NILoggerFactory.getLogger(NITask.class);
	private String userName;
	private Calendar lastAskDate;
	private int state;

	public NITakeSurveyTaskImpl(String username)
	{
		this.userName = username;
		// Starting the clock now means the first prompt comes 30 days after creation.
		this.lastAskDate = Calendar.getInstance();
		this.state = 0;
	}

	public boolean takeSurvey()
	{
		Calendar today = Calendar.getInstance();
		long totalMillies =
			today.getTimeInMillis() - this.lastAskDate.getTimeInMillis();
		// toDays truncates, so 29.9 elapsed days count as 29.
		long days = TimeUnit.MILLISECONDS.toDays(totalMillies);

		// the touch file may add extra days to the elapsed time
		days += this.getDaysFromTouchFile();

		// State 0 after 31 days gives true, state 2 after 60 days gives false, and state -1 is
		// always false.
		if ( this.state <= -1 ||
			(days < 30 && this.state == 0) ||
			(days < 90 && this.state > 0) )
		{
			return false;
		}

		return true;
	}

	public String getUserName()
	{
		return this.userName;
	}

	public Calendar getLastAskDate()
	{
		return this.lastAskDate;
	}

	/**
	 * Either way the clock restarts; declining also moves the wait from 30 to 90 days.
	 */
	public void setSurveyAnswered(boolean answered)
	{
		if (answered)
		{
			this.state = -1;
		}
		else
		{
			this.state ++;
		}

		Calendar today = Calendar.getInstance();
		this.lastAskDate = today;
	}

	public int compareTo(Object other)
	{
		int result;
		// Null or non-instance arguments yield -1; otherwise users are ordered by name.
		if (other == null || !getClass().isInstance(other))
			result = -1; 
		else
			result = this.userName.compareTo(((NITakeSurveyTask)other).getUserName());
		return result;
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer(NITakeSurveyTaskImpl.class.getSimpleName() + ": [");
	    buffer.append("userName = " + this.userName + ", ");
	    buffer.append("lastAskDate = " + this.lastAskDate + ", ");
	    buffer.append("state = " + this.state + "]");

	    return buffer.toString();
	}

	public Object clone()
	{
		NITakeSurveyTaskImpl clone = new NITakeSurveyTaskImpl(this.userName);
		// The clone shares the same Calendar object with this task.
		clone.lastAskDate = this.lastAskDate;
		clone.state = this.state;
		return clone;
	}

	/**
	 * Takes the file's first line as an integer number of days. A missing file, empty file or
	 * non-numeric line gives 0, and a negative number shortens the elapsed time.
	 */
	public int getDaysFromTouchFile()
	{
		File file = new File("/tmp/surveyDays.txt");
		int result = 0;
		BufferedReader reader = null;
		if(file.exists())
		{
			try
			{
				String line = "";
				reader     = new BufferedReader(new FileReader(file));
				line = reader.readLine( );
				result = Integer.parseInt(line);
			}
			catch (Exception e)
			{
				logger.error("Failed to read file: " + e.getMessage());
			}
			finally
			{
				try
				{
					if (reader != null)
					{
						reader.close();
					}
				}
				catch (IOException e)
				{
					logger.error("Failed to close reader.");
					logger.throwable(e);
				}
			}
		}
		return result;
	}
}
