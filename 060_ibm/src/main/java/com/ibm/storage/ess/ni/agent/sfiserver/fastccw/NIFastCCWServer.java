package com.ibm.storage.ess.ni.agent.sfiserver.fastccw;

import com.ibm.storage.ess.ni.fastccw.NIFastCCWIOStreamServer;

/**
 * The fast CCW server the internal fast CCW agent hands each new client stream to.
 */
public interface NIFastCCWServer
{
	/**
	 * Takes over a newly connected client stream.
	 *
	 * @param ioStream the stream of the client
	 * @param userResourceScope the resource scope of the client's user, or null
	 * @return 0 when the server accepts the client, an error code otherwise
	 */
	public int acceptConnection(NIFastCCWIOStreamServer ioStream, String userResourceScope);
}
