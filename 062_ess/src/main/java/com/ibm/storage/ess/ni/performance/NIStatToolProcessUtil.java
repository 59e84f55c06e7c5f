package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeoutException;

public class NIStatToolProcessUtil
{
	private static final Logger logger = NILoggerFactory
			.getLogger(NIStatToolProcessUtil.class);
	
	/**
	 * Execute the given command: StatToola or StatToolb or statdecoder, with the
	 * given timeout
	 * 
	 * @param command
	 *            program command
	 * @param timeout
	 *            timeout in milliseconds
	 * @param buffer
	 *            StringBuffer to contain output from program in command
	 * @return exit code of the program
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws TimeoutException
	 */
	public static int executeCommand(String command, long timeout,
			StringBuffer buffer) throws IOException, InterruptedException,
			TimeoutException
	{
		Process process = Runtime.getRuntime().exec(command);
		drainErrorStream(process);
		// The output is read and the exit code awaited on a separate thread, so the caller can
		// bound its wait by the timeout.
		Worker worker = new Worker(process, buffer);
		worker.start();
		try
		{
			worker.join(timeout);
			// exitCode stays null if the wait timed out, and also if the worker ended through an
			// exception before waitFor returned. Both cases surface as TimeoutException.
			if (worker.exitCode != null)
			{
				return worker.exitCode;
			}
			else
			{
				worker.interrupt();
				throw new TimeoutException();
			}
		}
		catch (InterruptedException ex)
		{
			worker.interrupt();
			// Restores the caller's interrupt status before rethrowing.
			Thread.currentThread().interrupt();
			throw ex;
		}
		finally
		{
			// The process is destroyed on every path, including after a normal exit.
			if (process != null)
			{
				process.destroy();
			}
		}
	}
	
	/**
	 * Reads and discards the error stream of the process on a daemon thread, so the
	 * child cannot stall on a full error pipe.
	 */
	private static void drainErrorStream(final Process process)
	{
		Thread drainer = new Thread()
		{
			@Override
			public void run()
			{
				byte[] chunk = new byte[4096];
				try
				{
					while (process.getErrorStream().read(chunk) != -1)
					{
						// discarded
					}
				}
				catch (IOException e)
				{
					logger.throwable(e);
				}
			}
		};
		drainer.setDaemon(true);
		drainer.start();
	}

	private static class Worker extends Thread
	{
		private final Process process;
		private Integer exitCode;
		private StringBuffer buffer;

		/**
		 * 
		 * @param process
		 *            process of statistic collection program
		 * @param buffer
		 *            StringBuffer to contain output from program in command
		 */
		private Worker(Process process, StringBuffer buffer)
		{
			this.process = process;
			this.buffer = buffer;
		}
		
		@Override
		public void run()
		{
			BufferedReader reader = null;
			try
			{
				reader = new BufferedReader(new InputStreamReader(process
						.getInputStream()));
				String line = null;
				// Output is drained fully before waitFor so the child cannot stall on a full
				// output pipe.
				while ((line = reader.readLine()) != null)
				{
					buffer.append(line + "\n");
				}
				exitCode = process.waitFor();
			}
			catch (InterruptedException e)
			{
				logger.throwable(e);
				return;
			}
			catch (Exception e)
			{
				logger.throwable(e);
			}
			finally
			{
				if (reader != null)
				{
					try
					{
						reader.close();
					}
					catch (IOException e)
					{
						logger.error("Failed to close reader");
						logger.throwable(e);
					}
				}
			}
		}
	}

}
