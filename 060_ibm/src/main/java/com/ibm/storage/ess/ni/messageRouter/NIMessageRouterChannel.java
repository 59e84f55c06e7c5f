package com.ibm.storage.ess.ni.messageRouter;

import java.io.IOException;

/**
 * NIMessageRouter allows users to create a stream to communicate with 
 * other NIMessageRouter instances. This will allow users to both create
 * a stream to write to remote nodes and a stream  
 * to read messages sent by remote nodes.
 *
 */

public class NIMessageRouterChannel {
	
	private NIMessageRouterInputStream in;
	private NIMessageRouterOutputStream out;
	/*****************************************************************************
	* Constructor 
	* Uses default buffer size of 1024
	* @param chanID - Process ID channel #
	****************************************************************************/
	protected NIMessageRouterChannel(int chanID) {
		in = new NIMessageRouterInputStream(1024);
		// The output buffer is always 1024 bytes. Only the input buffer size can be chosen.
		out = new NIMessageRouterOutputStream(1024,chanID);
	}
	
	/*****************************************************************************
	 * Constructor 
	* @param bufferSize - the Input buffer size in bytes
	* @param chanID - Process ID channel #
	****************************************************************************/
	protected NIMessageRouterChannel(int bufferSize,int chanID) {
		in = new NIMessageRouterInputStream(bufferSize);
		// bufferSize sizes the input stream only.
		out = new NIMessageRouterOutputStream(1024,chanID);
	}
	
 /**
  * Get this NIMessageRouterChannel's InputStream.
  * 
  * @return reference to this NIMessageRouterChannel's InputStream.
  */
	public NIMessageRouterInputStream getNIMessageRouterInputStream() {
		return(in);
	}
	
 /**
  * Get this NIMessageRouterChannel's OutputStream.
  * 
  * @return reference to this NIMessageRouterChannel's OutputStream.
  */
	public NIMessageRouterOutputStream getNIMessageRouterOutputStream() {
		return(out);
	}

 /**
  * Close this channel's input and output streams. 
  * 
  * @throws IOException
  */
	public void close() throws IOException {
		in.close();
		out.close();
	}

 /**
  * Return the owning process channel id of this stream
  * @return int id of the owning process channel
  */

	public int getProcessChannelID() {
		// The channel id is held by the output stream.
		return out.getProcessChannelID();
	}
	
}
