/*
 * Holds editable copies of a workload profile's name, description and I/O figures for two dialogs:
 * editing an existing profile's properties, or creating a profile like it. The constructor copies
 * every value from the profile, so setters change only the bean until saveToStore writes the
 * figures back. The type given at construction is read by the panel to decide whether the profile
 * is updated or copied. The instruction text is never read from or written to the profile.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.pm.advisor.WorkloadProfile;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;

public class WorkloadProfilePropertiesBean extends PMPanelBean {

	/** Edit the properties of an existing profile. */
	public static final int TYPE_PROPERTIES = 0;
	/** Create profile like */
	public static final int TYPE_CREATELIKE = 1;
	private String m_sDescription;
	private String m_sInstruction;
	private String m_sName;
	private WorkloadProfile m_profile;
	private double m_dAverageTransfer;
	private double m_dRandomRead;
	private double m_dRandomReadCache;
	private double m_dRandomWrite;
	private double m_dRandomWriteDestage;
	private double m_dSequentialRead;
	private double m_dSequentialWrite;
	private double m_dTotalIO;
	/**
	 * Holds whichever type the caller passed; the bean does not check it against TYPE_PROPERTIES
	 * or TYPE_CREATELIKE.
	 */
	private int m_type;

	/** Constructor receiving a profile to be used as template.  */
	public WorkloadProfilePropertiesBean( WorkloadProfile profile, int type )
	{
		m_profile = profile;
		m_type = type;
		
		// Snapshot taken at construction; later changes to the profile are not picked up by the
		// bean.
		m_sName = profile.getName();
		m_sDescription = profile.getDescription();
		
		m_dTotalIO = profile.getTotalIO();
		m_dAverageTransfer = profile.getAvgTransferSize();
		m_dRandomReadCache = profile.getRandomCacheHits();
		m_dRandomWriteDestage = profile.getRandomWriteDestage();
		m_dSequentialRead = profile.getSequentialReads();
		m_dSequentialWrite = profile.getSequentialWrites();
		m_dRandomRead = profile.getRandomReads();
		m_dRandomWrite = profile.getRandomWrites();
	}
	
	public void setAverageTransfer( double averageTransfer ) throws IllegalUserDataException
	{
		m_dAverageTransfer = averageTransfer;
	}
	public double getAverageTransfer()
	{
		return m_dAverageTransfer;
	}
	public Capabilities getCapabilities()
	{
		return null;
	}
	public void setDescription( String description ) throws IllegalUserDataException
	{
		m_sDescription = description;
	}
	public String getDescription()
	{
		return m_sDescription;
	}
	public void setInstruction( String instruction )
	{
		// Display-only text that saveToStore never copies into the profile.
		m_sInstruction = instruction;
	}
	public String getInstruction()
	{
		return m_sInstruction;
	}
	public void setName( String name ) throws IllegalUserDataException
	{
		m_sName = name;
	}

	public String getName()
	{
		return m_sName;
	}

	public WorkloadProfile getProfile()
	{
		return m_profile;
	}
	public void setRandomRead( double randomRead ) throws IllegalUserDataException
	{
		m_dRandomRead = randomRead;
	}
	public double getRandomRead()
	{
		return m_dRandomRead;
	}
	public void setRandomReadCache( double randomReadCache ) throws IllegalUserDataException
	{
		m_dRandomReadCache = randomReadCache;
	}
	public double getRandomReadCache()
	{
		return m_dRandomReadCache;
	}
	public void setRandomWrite( double randomWrite ) throws IllegalUserDataException
	{
		m_dRandomWrite = randomWrite;
	}
	public double getRandomWrite()
	{
		return m_dRandomWrite;
	}
	public void setRandomWriteDestage( double randomWriteDestage ) throws IllegalUserDataException
	{
		m_dRandomWriteDestage = randomWriteDestage;
	}
	public double getRandomWriteDestage()
	{
		return m_dRandomWriteDestage;
	}
	public void setSequentialRead( double sequentialRead ) throws IllegalUserDataException
	{
		m_dSequentialRead = sequentialRead;
	}
	public double getSequentialRead()
	{
		return m_dSequentialRead;
	}
	public void setSequentialWrite( double sequentialWrite ) throws IllegalUserDataException
	{
		m_dSequentialWrite = sequentialWrite;
	}
	public double getSequentialWrite() 
	{
		return m_dSequentialWrite;
	}
	public void setTotalIO( double totalIO ) throws IllegalUserDataException
	{
		m_dTotalIO = totalIO;
	}
	public double getTotalIO()
	{
		return m_dTotalIO;
	}
	public int getType()
	{
		return m_type;
	}

	public void load()
	{
	}

	public void loadFromStore() throws ConsoleException
	{
	}

	public void save()
	{
	}

	public void saveToStore() throws PMConsoleException
	{
		// The name is not written here; for create-like the panel passes getName() to createLike.
		String methodName="saveToStore( )";
		E(true , methodName );
		// Description and total I/O are set before the try block, so if a later setter throws,
		// these two are already changed on the profile.
		m_profile.setDescription( getDescription() );
		m_profile.setTotalIO( getTotalIO() );

		try
		{
			m_profile.setAvgTransferSize( getAverageTransfer() );
			// Cache hits and destage are passed as strings built by concatenation, for example
			// 12.5 becomes "12.5".
			m_profile.setRandomCacheHits( getRandomReadCache() + "" );
			m_profile.setRandomWriteDestage( getRandomWriteDestage() + "" );

			// The four read and write figures go to the profile in one call.
			m_profile.setSequentialAndRandomWritesReads( getSequentialRead(), getSequentialWrite(),
				getRandomRead(), getRandomWrite() );
		}catch(PMConsoleException pme)
		{
			D(methodName, pme);
			// Logs and rethrows, so the exit trace below is skipped when any setter fails.
			throw pme;
		}
		E(false , methodName );
	}


	public void verifyChanges() throws IllegalUserDataException
	{
	}
}
