/*
 * Query for the flashcopy relationships of one source volume. The relationship data and its
 * printing come from NIRelationshipQuery, and this class adds the volume.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Query flashcopy relationships from the source volume.
 */
public class NIFlashCopyRelationshipQuery extends NIRelationshipQuery {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIFlashCopyRelationshipQuery.class);
	private static final long serialVersionUID = 1L;
	private NIVolumeID volume;

	public NIFlashCopyRelationshipQuery(NIVolumeID volume)
	{
	   super();
	   this.volume = volume;
	}
	
	public void execute(NIServer server, NIClientInterface client) {

	}

	public String toStringImpl() 
	{
	   // Prints the source volume on its own line, ahead of the text the superclass produces.
	   return "source: " + volume + '\n' + super.toStringImpl();
	}
}
