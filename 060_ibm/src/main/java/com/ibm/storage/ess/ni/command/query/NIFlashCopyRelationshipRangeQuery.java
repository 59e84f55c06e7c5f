/*
 * Query for flashcopy relationships across a range of volumes, given by a start and an end volume
 * that are fixed at construction; everything else comes from NIRelationshipQuery.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Query flashcopy relationships from the starting volume to the ending volume.
 */
public class NIFlashCopyRelationshipRangeQuery extends NIRelationshipQuery {
	private static final long serialVersionUID = 1L;
	private NIVolumeID startVolume = null;
	private NIVolumeID endVolume = null;

	public NIFlashCopyRelationshipRangeQuery(NIVolumeID startVolume,
			NIVolumeID endVolume)
	{
	   super();
	   this.startVolume = startVolume;
	   this.endVolume = endVolume;
	}
	
	public String toStringImpl() 
	{
      // Produces start:end: followed by the superclass text; a missing bound prints as null.
      return startVolume + ":" + endVolume + ":" + super.toStringImpl();
	}
	
	public void execute(NIServer server, NIClientInterface client) 
	{
	}

}
