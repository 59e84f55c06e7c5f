package com.syrerio.sanmgmt.middleware;

import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Command line of the service manager: "-url host:port service command [arguments]" runs the
 * command on the service through its dispatch method and prints what it answers.
 */
public class TSNMServiceManagerCli {

   static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";

   private static String text(String key, Object... inserts) {
      return MessageFormat.format(ResourceBundle.getBundle(BUNDLENAME, Locale.getDefault()).getString(key), inserts);
   }

   /** @return the exit code: 0 when the command ran, 1 for bad arguments, 2 when the call failed. */
   static int run(String[] args) {
      if (args.length >= 1 && args[0].equals("-url") && args.length < 2) {
         System.err.println(text("TSNMServiceManagerCli_no_host_arg"));
         return 1;
      }
      if (args.length < 4 || !args[0].equals("-url")) {
         System.err.println(text("TSNMServiceManagerCli_IncorrectParms"));
         return 1;
      }
      String[] cmdArgs = new String[args.length - 4];
      System.arraycopy(args, 4, cmdArgs, 0, cmdArgs.length);
      System.out.println(text("TSNMServiceManagerCli_ready"));
      System.out.println(text("TSNMServiceManagerCli_Binding"));
      ICliDispatcher service = (ICliDispatcher)ServiceRegistry.bind(args[1], args[2], ICliDispatcher.class);
      System.out.println(text("TSNMServiceManagerCli_BindSucc"));
      try {
         System.out.println(service.dispatch(args[3], cmdArgs));
         return 0;
      } catch (Exception e) {
         System.err.println(text("TSNMServiceManagerCli_InvokeErr", e.getMessage()));
         return 2;
      }
   }

   public static void main(String[] args) {
      System.exit(run(args));
   }
}
