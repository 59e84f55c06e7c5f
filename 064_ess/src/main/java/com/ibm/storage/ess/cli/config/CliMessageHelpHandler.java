/*
 * Answers the CLI help-message command: it reads the message_id parameter, looks up that message's
 * text and prints it as the command's only output.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.EssCliMessageHelper;

public class CliMessageHelpHandler extends CliHandler {

   public CliMessageHelpHandler() {
      super("CliMessageHelpHandler");
      setAsNative();
   }

   public void helpmsg(MetaMethod mm, MetaClass mc)
      throws CliException, MetaProcessException {

      String msgid = mm.getParamByName("message_id").getValue();
      EssCliMessageHelper msghelp = new EssCliMessageHelper();
      // The ID is upper-cased before lookup, so lower-case and mixed-case IDs find the same text.
      String text = msghelp.getMessageText(msgid.toUpperCase());
      // Suppresses the success message so that only the looked-up text is shown.
      setShowSuccess(false);
      putMessageWithoutExitCodeCheck(text);

   }

   @Override
   protected Object[] getResourceInfo() {
      // The command works on no resource, so it supplies no resource information.
      return null;
   }
}
