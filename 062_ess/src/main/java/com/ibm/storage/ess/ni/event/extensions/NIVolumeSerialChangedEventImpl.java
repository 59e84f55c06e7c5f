package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeSerialChangedEvent;
import com.ibm.storage.ess.ni.results.NIVolumeSerialDescriptorImpl;
import com.ibm.storage.ess.ni.util.NIAsciiEbcdicConverter;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Vector;

/**
 *  Implementation class for the 'volume serial changed' event.
 * 
 */
public class NIVolumeSerialChangedEventImpl extends NICDEventImpl 
	implements NIVolumeSerialChangedEvent
{
	
	private static final long serialVersionUID = 1L;
	
	private Vector volSers;
	
	public NIVolumeSerialChangedEventImpl()
	{
		volSers = new Vector();
	}
	
	/**
	 * extracts information about the event.
	 * 
	 * @param offset start offset in event data.
	 * @param data byte array that contains the event data.
	 * @see com.ibm.storage.ess.ni.event.extensions.NICDEventImpl.setData
	 */
	@Override
	public void setData( int offset, byte[] data )
	{
		//extract the event content
		NIByteArray byteElement = new NIByteArray();
		byteElement.setByteArray(data);
		// The fields are big-endian. Without this, the two-byte volume number would read
		// byte-swapped.
		byteElement.setBigEndian(true);
		 
		int volumeNumber = byteElement.extractShort(offset+16);
		// Eight EBCDIC bytes from offset+20. The padding blanks are trimmed below.
		String volSer = NIAsciiEbcdicConverter.convertFromEBCDIC( data, offset + 20, 8);
		
		NIVolumeSerialDescriptorImpl volSerial = 
			new NIVolumeSerialDescriptorImpl( volumeNumber, volSer.trim() );
		
		// Each call appends one serial, so one instance can collect several records.
		volSers.add( volSerial );
	}
	
	/**
	 *	@return a list of serials.
	 */
	public Vector getVolumeSerialList()
	{
		// Returns the live vector, so changes made by callers show in this event.
		return volSers;
	}

	
	/**
	 *	@return string representation of the instance
	 *	@see Object.toString()
	 */
	@Override
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("NIVolumeSerialCreatedEventImpl: " + volSers.size() + " volumes' serial are changed.");
		
		for( int i=0;i<volSers.size();i++)
		{
			buffer.append( volSers.get(i) );
			// The separator goes only between entries, with none after the last.
			if( i < volSers.size() - 1 )
			{
				buffer.append(", ");
			}
		}
		buffer.append(";");
		return buffer.toString();
	}
}
