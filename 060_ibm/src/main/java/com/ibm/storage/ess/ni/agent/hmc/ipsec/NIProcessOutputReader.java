/*
 * Copies a process stream into the caller's StringBuffer on its own thread, polling available()
 * and sleeping a second when nothing is ready. Bytes gather in a growing byte array and reach the
 * buffer only once another thread calls setStop(true) and the stream is drained, or when a read
 * fails.
 */
package com.ibm.storage.ess.ni.agent.hmc.ipsec;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.InputStream;

public class NIProcessOutputReader extends Thread
{
	private static final Logger	logger		= NILoggerFactory.getLogger(NIProcessOutputReader.class);

	private InputStream			is;


	private StringBuffer		output;

	private boolean				stop;


	public NIProcessOutputReader (final InputStream is, final StringBuffer output)
	{
		this.is = is;
		this.output = output;
	}

	@Override
	public void run()
	{
		byte []outbuf = new byte[1024];
		int outoffset = 0;
		try
		{
			// Clears the buffer, so text from an earlier use is lost.
			output.setLength(0);
			int availBytes;
			byte []newoutbuf;

			while (true)
			{
				availBytes = is.available();
				if (availBytes > 0)
				{
					// Reads the smaller of free space and available bytes; with 1000 of 1024
					// filled and 50 available, it reads 24.
					int read = is.read(outbuf, outoffset, (availBytes > outbuf.length - outoffset) ? outbuf.length - outoffset
							: availBytes);
					outoffset += read;
					if (outbuf.length == outoffset)
					{
						// Doubles when full, e.g. 1024 to 2048, then loops without sleeping.
						newoutbuf = new byte[outbuf.length * 2];
						System.arraycopy(outbuf, 0, newoutbuf, 0, outbuf.length);
						outbuf = newoutbuf;
						continue;
					}
				} else
				{
					// The flag is checked only when nothing is available, so pending bytes are
					// read first.
					if (isStop())
					{
						if (outoffset > 0)
						{
							// Decodes with the platform default charset.
							output.append(new String(outbuf, 0, outoffset));
						}
						break;
					}
					Thread.sleep(1000);
				}
			}
		} catch (IOException ex)
		{
			logger.error("Exception caught while reading command output.");
			logger.throwable(ex);
			if (outoffset > 0)
			{
				// Keeps the bytes read before the error.
				output.append(new String(outbuf, 0, outoffset));
			}

		} catch (InterruptedException ex)
		{
			logger.error("InterruptedException caught while reading command output.");
			logger.throwable(ex);
			// Restores the interrupt flag; buffered bytes are not appended on this path.
			Thread.currentThread().interrupt();
		}
	}

	public synchronized boolean isStop()
	{
		return stop;
	}

	public synchronized void setStop(boolean stop)
	{
		this.stop = stop;
	}
}
