/*
 * Query for the flashcopy relationships of an array of source and target volume pairs given at
 * construction. Its text form lists the pairs and then appends what NIRelationshipQuery prints.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Query flashcopy relationships from array of volume pairs.
 */
public class NIFlashCopyRelationshipVolumePairQuery extends
      NIRelationshipQuery
{
   private static final Logger logger = NILoggerFactory
         .getLogger(NIFlashCopyRelationshipVolumePairQuery.class);
   private static final long serialVersionUID = 1L;
   private NIResourceIDPair[] volumePair;

   public NIFlashCopyRelationshipVolumePairQuery(NIResourceIDPair[] volumePair)
   {
      super();
      this.volumePair = volumePair;
   }

   public void execute(NIServer server, NIClientInterface client)
   {
   }

   public String toStringImpl()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("pairs: ");
      // A null array prints as pairs: null. Otherwise each pair sits on its own line, indented
      // three spaces, so an empty array leaves only pairs: before the superclass text.
      if (volumePair == null)
         sb.append(volumePair);
      else 
      {
         for(int i=0; i<volumePair.length; i++)
         {
            sb.append("\n   ").append(volumePair[i]);
         }
      }
      sb.append('\n').append(super.toStringImpl());
      return sb.toString();
   }
}
