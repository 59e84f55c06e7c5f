package COM.ibm.storage.storwatch.vsx;

import com.ibm.storage.storwatch.core.MessageWriter;

/**
* Common part of the VSX data rollups: holds the message writer of the rollup that made it.
*/

public class VSXRollupCmn
{
   private MessageWriter messageWriter;

   public VSXRollupCmn(MessageWriter messageWriter)
   {
      this.messageWriter = messageWriter;
   }
}
