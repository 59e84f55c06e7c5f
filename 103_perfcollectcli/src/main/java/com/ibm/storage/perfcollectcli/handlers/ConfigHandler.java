/*
 * Handles the configuration commands that add, remove and list the storage servers a collection
 * can target, storing each entry through CLIConfig. adddsserver fills a blank username or password
 * from a credentials file named by the STG_CLI_PASSWD system property. A password that is still
 * blank is then read through an interactive prompt implemented in native code, while a blank
 * username is rejected. rmdsserver and lsdsserver pass straight through to CLIConfig, and
 * lsdsserver turns each returned table into a MetaInstance through the base class. Every failure
 * is logged and rethrown as a MetaProcessException carrying a message code.
 */
package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.schryption.SchryptionException;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProviderClient;
import com.ibm.storage.perfcollectcli.Log;
import com.ibm.storage.perfcollectcli.config.CLIConfig;
import com.ibm.storage.perfcollectcli.config.CLIConfigException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Methods for configuring the CLI.  These methods allow the user to specify
 * a DS Device Server target for performance data collection.
 * @see com.ibm.storage.perfcollectcli.config.CLIConfig
 */

public class ConfigHandler extends MetaClassHandler {
   static {
      // Loads the native library behind readPassword and passwordError once, at class
      // initialization, before either native method can be called.
      System.loadLibrary("perfcollectcli");
   }

   private static final String LOG_ID = "ConfigHandler: ";
   private static final int BUFFER_SIZE = 16;
   /**
    * Name of a Java system property, read with System.getProperty, that holds the path of the
    * credentials file.
    */
   private static final String STG_CLI_PASSWD = "STG_CLI_PASSWD";

   /**
    * Create a new handler.
    * @param provider The meta provider client.
    */

   public ConfigHandler(MetaProviderClient provider) {
      // Registers this handler under the meta class name "Squadrons_Config".
      super("Squadrons_Config", provider);
   }

   /**
    * Adds a new DS Device Server.
    * @param mm The AddESS MetaMethod.
    * @param mc The Config MetaClass.
    */

   public void adddsserver(MetaMethod mm, MetaClass mc)
         throws MetaProcessException {
      Log.debug(LOG_ID + "adddsserver()");
      Log.info("Squadrons_Config.grabbingParams");
      MetaParameter mp_ess = mm.getParamByName("ds"); 
      MetaParameter mp_ip  = mm.getParamByName("ip");
      MetaParameter mp_username = mm.getParamByName("username");
      MetaParameter mp_password = mm.getParamByName("password");
      // All four parameters must be present, though their values may be empty strings; empty
      // values are filled in below.
      if (mp_ess      != null &&
          mp_ip       != null &&
          mp_username != null &&
          mp_password != null) {
         String ess = mp_ess.getValue();
         String ip  = mp_ip.getValue();
         String username = mp_username.getValue();
         String password = mp_password.getValue();
         try {
            // File values replace only empty command-line values, so an explicit username or
            // password always wins. Example: username "" and a file line "name:cipher" give
            // username "name".
            String stg_auth[] = STGAuthenticate();
            if (stg_auth[0] != null && username.equals("")) {
               username = stg_auth[0];
            }
            if (stg_auth[1] != null && password.equals("")) { 
               password = stg_auth[1];
            }
         }
         catch (FileNotFoundException e) {
            Log.error("Squadrons_Config.STGFileNotFoundException", e, false);
            throw new MetaProcessException(mm,
                  "Squadrons_Config.STGFileNotFoundException", null);
         }
         catch (IOException e) {
            Log.error("Squadrons_Config.STGIOException", e, false);
            throw new MetaProcessException(mm,
                  "Squadrons_Config.STGIOException", null);
         }
         catch (SchryptionException e) {
            Log.error("Squadrons_Config.STGSchryptionException", e, false);
            throw new MetaProcessException(mm,
                  "Squadrons_Config.STGSchryptionException", null);
         }
         // The username is checked only after the file lookup because the file can supply it; a
         // blank password instead falls back to the prompt.
         if (username.equals("")) {
            Log.error("Squadrons_Config.emptyUsername", null, false);
            throw new MetaProcessException(mm,
                  "Squadrons_Config.emptyUsername", null);
         } 
         if (password.equals("")) {
            try {
               Log.info("Squadrons_Config.passwordPrompt");
               password = promptPassword();
            }
            catch (CLIConfigException cce) {
               Log.error(cce.getCode(), cce, false);
               throw new MetaProcessException(mm, 
                             cce.getCode(), cce.getParams());
            }
         }
         try {
            // Encryption failures raised anywhere in this block, including in the debug line, are
            // reported as Squadrons_Config.SchryptionException.
            Log.info("Squadrons_Config.addingConfig", new Object[] {
               ess });
            Log.debug(LOG_ID + "[ds = " + ess +
               "][ip = " + ip + "][username = " + username +
               "][password = " + CLIConfig.encrypt(password) + "]");
            CLIConfig.addDSServer(ess, ip, username, password);
         }
         catch (CLIConfigException cce) {
            Log.error(cce.getCode(), cce, false);
            throw new MetaProcessException(mm, cce.getCode(), cce.getParams());
         }
         catch (SchryptionException e) {
            Log.error("Squadrons_Config.SchryptionException", e, false);
            throw new MetaProcessException(mm,
                  "Squadrons_Config.SchryptionException", null);
         }
      } 
      else {
         Log.error("Squadrons_Config.adddsserverMissing", null, false); 
         throw new MetaProcessException(mm,
                  "Squadrons_Config.adddsserverMissing", null);
      }
   }
   
   private String[] STGAuthenticate()throws IOException, SchryptionException {
      // Returns {username, password}; {null, null} means no usable file, and each null leaves the
      // caller's value unchanged.
      String filename = System.getProperty(STG_CLI_PASSWD);
      if (filename == null || filename.equals("")) {
         return new String[] { null, null }; 
      }
      Log.info("Squadrons_Config.readingLogin", new Object[] { filename });
      // Only the first line is read; a missing or unreadable file raises the exception that
      // adddsserver maps to its STG error codes.
      BufferedReader reader = new BufferedReader(new FileReader(filename));
      String auth_pair = reader.readLine();
      reader.close();
      if (auth_pair == null) {
         return new String[] { null, null };
      }
      // The limit of 2 splits at the first colon only, so the password part may contain colons; a
      // line with no colon yields one element and counts as no credentials.
      String[] parsed_auth = auth_pair.split(":",2);
      if (parsed_auth.length != 2) {
         return new String[] { null, null };
      }
      // Only the password half is decrypted; the username is used as written.
      parsed_auth[1] = CLIConfig.decrypt(parsed_auth[1]);
      return parsed_auth;
   }

   /**
    * Removes an existing target DS Device Server.
    * @param mm The RemoveDS MetaMethod.
    * @param mc The Config MetaClass.
    */

   public void rmdsserver(MetaMethod mm, MetaClass mc)
         throws MetaProcessException {
      Log.debug(LOG_ID + "rmdsserver()");
      Log.info("Squadrons_Config.grabbingParams"); 
      MetaParameter mp_ess = mm.getParamByName("ds"); 
      if (mp_ess == null) { 
         Log.error("Squadrons_Config.rmdsserverMissing", null, false);
         throw new MetaProcessException(mm,
                  "Squadrons_Config.rmdsserverMissing", null);
      } 
      String ess = mp_ess.getValue();
      try {
         Log.info("Squadrons_Config.removingConfig", new Object[] { ess });
         // Any CLIConfigException keeps its own code and parameters when it is rethrown as a
         // MetaProcessException.
         CLIConfig.rmDSServer(ess);
      }
      catch (CLIConfigException cce) {
         Log.error(cce.getCode(), cce, false);
         throw new MetaProcessException(mm, cce.getCode(), cce.getParams());
      }
   }

   /**
    * Lists the configured DS Device Servers.
    * @param mm The GetInfo MetaMethod.
    * @param mc The Config MetaClass.
    */

   public MetaInstance[] lsdsserver(MetaMethod mm, MetaClass mc,
                            Hashtable params, String[] targets)
                         throws MetaProcessException {
      Log.debug(LOG_ID + "lsdsserver()");
      Log.info("Squadrons_Config.retrievingConfig");
      Hashtable[] esses = null;
      try {
         esses = CLIConfig.lsDSServer();
      }
      catch (CLIConfigException cce) {
         Log.error(cce.getCode(), cce, false);
         throw new MetaProcessException(mm, cce.getCode(), cce.getParams());
      }
      Log.info("Squadrons_Config.compilingConfig");
      // Builds one MetaInstance per configured server, in the order CLIConfig returns them; an
      // empty configuration gives an empty array.
      MetaInstance[] instances = new MetaInstance[esses.length];
      for (int i=0; i < instances.length; i++) {
         instances[i] = createMetaInstance(mm, mc, esses[i]);
      }
      return instances;
   }

   /**
    * Prompts the user for a password using the native function
    * readPassword(), which reads it without echoing it to the console.
    * @return The password.
    */

   private String promptPassword() throws CLIConfigException {
      String prompt;
      try {
         // The verify_password key is looked up only to confirm that it exists, so a bundle
         // missing either key fails with missingPasswordPrompts before anything is printed.
         ResourceBundle meta_props =
            ResourceBundle.getBundle("com.ibm.storage.perfcollectcli.meta.meta");
         prompt = meta_props.getString("Squadrons_Config.password");
         meta_props.getString("Squadrons_Config.verify_password");
      }
      catch (MissingResourceException mre) {
         throw new CLIConfigException("Squadrons_Config.missingPasswordPrompts", mre, null);
      }
      System.out.print(prompt + ": ");
      String password = readPassword();
      // Because the typed input is not echoed, this newline is printed to move output past the
      // prompt line.
      System.out.println();
      if (password.equals("")) {
         // An empty entry fails with an error code supplied by the native passwordError.
         throw new CLIConfigException(passwordError(), null, null);
      }
      return password;
   }

   private native String readPassword();
   
   private native String passwordError();

}
