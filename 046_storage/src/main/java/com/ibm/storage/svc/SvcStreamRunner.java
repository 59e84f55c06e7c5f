package com.ibm.storage.svc;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads an input stream to its end into memory, then offers the bytes as a BufferedReader.
 */
public class SvcStreamRunner implements Runnable{

	// private members
	private InputStream is = null;
	private BufferedReader br = null;
	
	/**
	 * Constructor with implementation.
	 * 
	 * @param is
	 * 		  The inputstream to be used.
	 * 
	 */
	public SvcStreamRunner(InputStream is){
		this.is = is;
	}
	
	/**
	 * Overridden run method. The run method is setting the
	 * bufferedreader br using a bytearrayinputstream.
	 * 
	 */
	@Override
	public void run() {
		// The whole stream is buffered in memory, one byte per read() call.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		int nextByte = -1;
		try {
			nextByte = is.read();
			while (nextByte > -1){
				baos.write(nextByte);
				nextByte = is.read();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		// The bytes are decoded with the platform default charset.
		InputStreamReader isr = new InputStreamReader(bais);
		
		br = new BufferedReader(isr);
	}

	/**
	 * Return the bufferedreader that was set by the run method.
	 * 
	 * @return
	 * 		The bufferedReader br.
	 */
	public BufferedReader getBufferedReader(){
		return br;
	}
}
