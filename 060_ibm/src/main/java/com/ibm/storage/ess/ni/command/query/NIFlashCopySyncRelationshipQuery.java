/*
 * Query for the flashcopy relationships of an array of volumes given at construction. Its text
 * form lists the volumes and then appends what NIRelationshipQuery prints.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Query flashcopy relationships from the volume array.
 */
public class NIFlashCopySyncRelationshipQuery extends
      NIRelationshipQuery
{
   private static final Logger logger = NILoggerFactory
         .getLogger(NIFlashCopyRelationshipQuery.class);
   private static final long serialVersionUID = 1L;
   private NIVolumeID[] volumes;

   public NIFlashCopySyncRelationshipQuery(NIVolumeID[] volumes)
   {
      super();
      this.volumes = volumes;
   }

   public void execute(NIServer server, NIClientInterface client)
   {
   }

   public String toStringImpl()
   {
      StringBuffer sb = new StringBuffer();
      // Each volume goes on its own line, indented three spaces, after the label pairs:. A null
      // array prints as pairs: null, and the superclass text follows on a new line.
      sb.append("pairs: ");
      if (volumes == null)
         sb.append(volumes);
      else
      {
         for (int i = 0; i < volumes.length; i++)
         {
            sb.append("\n   ").append(volumes[i]);
         }
      }
      sb.append('\n').append(super.toStringImpl());
      return sb.toString();
   }
}
