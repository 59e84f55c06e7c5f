package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Used as a cover for zipped communication.
 */
public class NIZippedCommunication implements Serializable
{
	private static final long serialVersionUID = 1;

	/** regular logger */
	private static final Logger logger = NILoggerFactory.getLogger(NIZippedCommunication.class);

	/** The classes a zipped communication may hold */
	private static final ObjectInputFilter communicationFilter =
		ObjectInputFilter.Config.createFilter("com.ibm.storage.ess.ni.**;java.**;sun.util.calendar.ZoneInfo;!*");
		
	/** The serialized and gzipped communication */
	private byte [] zippedCommunication;
	
	/**
	 * Creates a new NIZippedCommunication object.
	 * 
	 * Constructor serializes the passed communication into a zipped
	 * byte array.
	 * 
	 * @param comm The communication to be zipped. 
	 */
	public NIZippedCommunication( NICommunication comm )
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GZIPOutputStream gos = new GZIPOutputStream(baos);
			ObjectOutputStream oos = new ObjectOutputStream(gos);
			oos.writeObject(comm);
			oos.flush();
			gos.finish();
			baos.flush();
			zippedCommunication = baos.toByteArray();
			oos.close();
		}
		catch(IOException ioe)
		{
			logger.error("IOException when trying to zip communication");
			logger.throwable(ioe);
		}
	}
	
	/**
	 * Unzips the communication stored in the byte array and returns it as a NICommunication.
	 * 
	 */
	public NICommunication unzip() throws IOException, ClassNotFoundException
	{
		if (zippedCommunication == null)
		{
			throw new IllegalStateException("Communication could not be zipped, nothing to unzip");
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(zippedCommunication);
		GZIPInputStream gis = new GZIPInputStream(bais);
		ObjectInputStream ois = new ObjectInputStream(gis);
		ois.setObjectInputFilter(communicationFilter);
		NICommunication comm = (NICommunication) ois.readObject();
		ois.close();
		return comm;
	}
}
