package com.ibm.storage.xiv;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Drains an input stream to its end on its own thread and offers the collected bytes as a reader.
 */
public class XivStreamRunner implements Runnable
{
	private InputStream is = null;
	private BufferedReader br = null;
	
	public XivStreamRunner(InputStream is)
	{
		this.is = is;
	}
	
	public void run()
	{
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	
    	try
    	{
	    	
    		// Blocks until end of stream and keeps every byte in memory. On IOException no reader
    		// is offered.
    		int nextByte = is.read();
    		while(nextByte > -1)
    		{
    			baos.write(nextByte);
    			nextByte = is.read();
    		}
    		
    	} catch (IOException e)
    	{
    		e.printStackTrace();
    		return;
    	}
    	
    	ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
    	// Decodes with the platform default charset.
    	InputStreamReader isr = new InputStreamReader(bais);
    	br = new BufferedReader(isr);
	}
	
	/**
	 * Get a BufferedReader which returns the input
	 * 
	 * @return the reader over the collected input, null before run() finished
	 */
	public BufferedReader getBufferedReader()
	{
		// Another thread sees this field reliably only after joining the thread that ran run().
		return br;
	}
}
