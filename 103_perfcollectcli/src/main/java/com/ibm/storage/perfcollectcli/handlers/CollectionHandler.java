/*
 * Runs one performance-data collection session against a configured storage server named by the
 * "ds" parameter. startdscollection first turns the duration and frequency parameters into minutes
 * and stores them in CLIConfig. It then looks up the server's address and credentials, decrypts
 * the password and builds an NIServices object. It writes a header, verifies the server ID and
 * emits one round of configuration statistics, then loops over the collectors at fixed wall-clock
 * intervals, calling connect before every round so a dropped link is reopened. Handler failures
 * are only flagged so the session keeps going, and are reported as one MetaProcessException after
 * the final disconnect.
 */
package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.schryption.SchryptionException;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProviderClient;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.perfcollectcli.Log;
import com.ibm.storage.perfcollectcli.OutputModule;
import com.ibm.storage.perfcollectcli.Utils;
import com.ibm.storage.perfcollectcli.config.CLIConfig;
import com.ibm.storage.perfcollectcli.config.CLIConfigException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Methods for starting the collection of performance data.
 */

public class CollectionHandler extends MetaClassHandler {

   private static final String LOG_ID = "CollectionHandler: ";

   /**
    * Create a new handler.
    * @param provider The meta provider client.
    */

   public CollectionHandler(MetaProviderClient provider) {
      // Registers this handler under the meta class name "Collection", which the base class
      // returns from getMetaClassName.
      super("Collection", provider);
   }

   /**
    * Starts the collection of performance data.
    * @param mm The StartDSCollection MetaMethod.
    * @param mc The Collections MetaClass.
    */

   public void startdscollection(MetaMethod mm, MetaClass mc)
         throws MetaProcessException {
      Log.debug(LOG_ID + "startdscollection()");
      Log.info("Collection.grabbingParams");
      MetaParameter mp_target   = mm.getParamByName("ds"); 
      MetaParameter mp_duration = mm.getParamByName("duration"); 
      MetaParameter mp_frequency= mm.getParamByName("frequency"); 
      // A missing target stops the command before any time values are stored or any connection
      // object is built.
      if (mp_target == null) {
         Log.error("Collection.startdscollectionMissing", null, false);
         throw new MetaProcessException(mm,
               "Collection.startdscollectionMissing", null);
      }
      String ess = mp_target.getValue();
      try {
         // All time values are in minutes; these defaults apply to whichever of duration or
         // frequency the user leaves blank.
         int default_duration      = 525600000;
         int default_frequency     = 15;
         int duration              = default_duration;
         int frequency             = default_frequency;
         String user_duration      = mp_duration.getValue();
         String user_frequency     = mp_frequency.getValue();
         // With both values blank, duration is set equal to the 15-minute frequency, and a notice
         // formatted from the Collection.singleShot message goes to standard error rather than to
         // the log.
         if ((user_duration  == null || user_duration.equals(""))  &&
             (user_frequency == null || user_frequency.equals(""))) {
            duration = frequency;
            String msg = MessageFormat.format(Utils.getErrorMessage(
                  "Collection.singleShot"), new Integer(duration));
            System.err.println(msg);
         }
         else {
            if (user_duration != null && !user_duration.equals("")) {
               // A trailing "m" or "M" means minutes, so "90m" gives 90; any other value is read
               // as hours.
               if (user_duration.toLowerCase().endsWith("m")) {
                  user_duration = user_duration.substring(0,
                     user_duration.length()-1);
                  duration = Integer.parseInt(user_duration);
               }
               else {
                  int hours = Integer.parseInt(user_duration);
                  // Guards the multiplication by 60 against int overflow: with MAX_VALUE
                  // 2147483647 the limit is 35791394 hours, and anything beyond it becomes an
                  // IndexOutOfBoundsException that the catch below reports as too large. Example:
                  // "2" gives 120 minutes.
                  if (hours > Integer.MAX_VALUE / 60 ||
                      hours < Integer.MIN_VALUE / 60) {
                     throw new IndexOutOfBoundsException(user_duration);
                  }
                  duration = hours * 60;
               }
            }
            if (user_frequency != null && !user_frequency.equals("")) {
               frequency = Integer.parseInt(user_frequency);
               // Zero is rejected by reusing NumberFormatException, so it gets the same
               // invalid-value message as non-numeric text; it would otherwise be a divisor in the
               // iteration count below.
               if (frequency == 0) {
                  throw new NumberFormatException(user_frequency);
               }
            }
         }
         Log.info("Collection.settingTimeValues",
               new Object[] { new Integer(duration),
                              new Integer(frequency) });
         // The values are stored before the ordering check, and the header and collection loop
         // read them back from CLIConfig rather than from these locals.
         CLIConfig.setDuration(duration);
         CLIConfig.setFrequency(frequency);
         // Example: duration "1" (60 minutes) with frequency "90" fails here, because not even one
         // interval fits in the session.
         if (frequency > duration) {
            throw new MetaProcessException(mm, 
                  "Collection.frequencyLargerThanDuration",
                  new Object[] { new Integer(frequency),
                                 new Integer(duration) });
         }
      }
      catch (NumberFormatException nfe) {
         Log.error("Collection.invalidTimeValues", null, false);
         throw new MetaProcessException(mm,
               "Collection.invalidTimeValues",  null);
      }
      catch (IndexOutOfBoundsException ioobe) {
         Log.error("Collection.tooLargeTimeValues", null, false);
         throw new MetaProcessException(mm,
               "Collection.tooLargeTimeValues", new Object[] {
               new Integer(525600000),
               new Integer(525600000) });
      }

      // 
      // Connection Information
      //
      Hashtable config = null;
      try {
         Log.info("Collection.getDSServer", new Object[] { ess });
         config = CLIConfig.getDSServer(ess);
         // A null table means no entry with this name was found; it is raised as targetNotFound
         // and takes the same path as configuration read errors.
         if (config == null) {
            throw new CollectionException("Collection.targetNotFound", null,
               new Object[] { ess });
         }
      }
      catch (CollectionException ce) {
         Log.error(ce.getCode(), ce, false);
         throw new MetaProcessException(mm, ce.getCode(), ce.getParams());
      }
      catch (CLIConfigException cce) {
         Log.error(cce.getCode(), cce, false);
         throw new MetaProcessException(mm, cce.getCode(), cce.getParams());
      }
      // Display configuration in log file
      if (Log.debug(LOG_ID + "DS Configuration:")) {
         String props = "";
         Enumeration keys = config.keys();
         while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            props = props + "[" + key + " => " + (String)config.get(key) + "]";
         }
         Log.debug(LOG_ID + props);
      }
      // The table holds the "ip", "username" and "password" entries written when the server was
      // added; the stored password is decrypted just below.
      String ip       = (String)config.get("ip");
      String username = (String)config.get("username");
      String password = (String)config.get("password");
      NIServices service = null;
      try {
         Log.info("Collection.decryptingPassword"); 
         password = CLIConfig.decrypt(password);
      }
      catch (SchryptionException e) {
         Log.error("Collection.SchryptionException", e, false);
         throw new MetaProcessException(mm, "Collection.SchryptionException",
               null);
      }
      try {
         Log.info("Collection.compilingConnection");
         // Only host-name resolution is caught in this block; an unresolvable ip becomes an
         // UnknownHostException error that names that ip.
         InetAddress address = InetAddress.getByName(ip);
         NIServicesInfo service_info =
            new NIServicesInfo(address);
         NIAuthenticationInfo auth_info = new NIAuthenticationInfo(
            username, password);
         // Instantiate NIServices in order to connect to the remote host
         Log.info("Collection.instantiatingService", new Object[] { ip });
         service = new NIServices(service_info, auth_info);
      }
      catch (UnknownHostException uhe) {
         CollectionException ce = new CollectionException(
               "Collection.UnknownHostException", uhe, new Object[] { ip });
         Log.error(ce.getCode(), ce, false);
         throw new MetaProcessException(mm, ce.getCode(), ce.getParams());
      }

      //
      // Create Statistics Handlers
      //
      PerfStatsHandler configs[] = {
         new ClusterConfigPerfStatsHandler(),
         new PortConfigPerfStatsHandler(),
         new ArrayConfigPerfStatsHandler(),
         new VolumeConfigPerfStatsHandler(),
      };
      // Configuration handlers run once before sampling, while these collectors run on every pass;
      // array order is the order in which their output appears.
      PerfStatsHandler collectors[] = {
         new PortPerfStatsHandler(),
         new RankPerfStatsHandler(),
         new VolumePerfStatsHandler(),
      };

      //
      // Output PreAmble
      //
      Log.info("Collection.outputtingParams");
      // The frequency and duration shown are the ones read back from CLIConfig, which are the
      // minute values chosen above.
      OutputModule.outputPerfHeader(ess,
         new Date(System.currentTimeMillis()),
               CLIConfig.getFrequency(), CLIConfig.getDuration());

      //
      // Output Configuration Information
      //
      OutputModule.outputSeparator();
      Log.info("Collection.retrievingConfig");
      boolean config_error = false;
      // Connect errors and per-handler HandlerExceptions only set config_error and let sampling
      // proceed; authentication failures, MetaProcessExceptions and any other exception disconnect
      // and end the command.
      try {
         connect(service, ip);
         try {
            // The DS name must parse into an NIESSID, and the server's first returned resource
            // must carry exactly that ID (compareTo equal to 0); every other outcome becomes
            // DSNotFound.
            NIESSID niessid = Utils.getNIESSID(ess);
            if (niessid == null) {
               throw new CollectionException(
                  "Collection.invalidDSID", new Object[] { ess });
            }
            NIDomainService domain = service.getDomainService();
            NIConfigQueryResult result =
               domain.getESSs(new NIESSID[] { niessid });
            if (result == null || !result.isSuccessful()) {
               throw new CollectionException("Collection.DSNotFound",
                  new Object[] { ess, ip });
            }

            List niessids = result.getResourceList();
            if (niessids == null || niessids.size() == 0) {
               throw new CollectionException("Collection.DSNotFound",
                  new Object[] { ess, ip });
            }
            NIESS niess = (NIESS)niessids.get(0);
            if (niess == null) {
               throw new CollectionException("Collection.DSNotFound",
                  new Object[] { ess, ip });
            }
            if (niess.getID().compareTo(niessid) != 0) {
               throw new CollectionException("Collection.DSNotFound",
                  new Object[] { ess, ip });
            }
         }
         catch (CollectionException ce) {
            Log.error(ce.getCode(), ce, false);
            throw new MetaProcessException(mm, ce.getCode(), ce.getParams());
         }
         catch (NIUnavailableServerException niuse) {
            Log.error("Collection.NIUnavailableServerExceptionForID", niuse,
                  false);
            throw new MetaProcessException(mm,
                  "Collection.NIUnavailableServerExceptionForID", new Object[] {
                  ip, ess });
         }
         catch (NIUnsupportedException nise) {
            Log.error("Collection.NIUnsupportedException", nise, false);
            throw new MetaProcessException(mm,
                  "Collection.NIUnsupportedException", new Object[] {
                  "NIDomainServer.getESSs()" });
         }
         catch (NIUnauthorizedServerException nause) {
            Log.error("Collection.NIUnauthorizedServerException", nause, false);
            throw new MetaProcessException(mm,
                  "Collection.NIUnauthorizedServerException", null);
         }
         catch (NIServerException nse) {
            Log.error("Collection.NIServerException", nse, false);
            throw new MetaProcessException(mm,
                  "Collection.NIServerException", new Object[] {
                  "NIDomainServer.getESSs" });
         }
         // One timestamp is shared by all configuration handlers, so their records form a single
         // snapshot.
         Date config_date = new Date();
         for (int i=0; i < configs.length; i++) {
            PerfStatsHandler config_handler = configs[i];
            // A handler whose get or output step fails is logged and flagged, and the remaining
            // handlers still run.
            try {
               config_handler.getStatistics(service, ess, config_date);
               config_handler.outputStatistics(service, ess, config_date);
            }
            catch (HandlerException he) {
               Log.error(he.getCode(), he, true);
               config_error = true;
            }
         }
      }
      catch (CollectionException ce) {
         Log.error(ce.getCode(), ce, true);
         config_error = true;
      }
      catch (NIAuthenticationFailureException naue) {
         Log.error("Collection.NIAuthenticationFailureException", naue, false);
         service.disconnect();
         throw new MetaProcessException(mm,
                  "Collection.NIAuthenticationFailureException", new Object[] {
                  ip, ess });
      }
      catch (MetaProcessException mpe) {
         // MetaProcessExceptions raised by the ID checks above arrive here and are rethrown as
         // they are, after the connection is closed.
         service.disconnect();
         throw mpe;
      }
      catch (Exception e) {
         Log.error("common.99", e, false);
         service.disconnect();
         throw new MetaProcessException(mm,
               "common.99", null);
      }

      //
      // Collect and Save Performance Information
      //
      int iterations = CLIConfig.getDuration() / CLIConfig.getFrequency() + 1;
      // Widening to long before multiplying keeps large frequencies from overflowing int; 15
      // minutes becomes 900000 ms.
      long nap_time = CLIConfig.getFrequency() * 60L * 1000L;
      Log.debug(LOG_ID + "[iterations = " + iterations + "][nap_time = " +
         nap_time + "]");
      Log.info("Collection.beginPerfCollection");

      // Sync sleep interval to even minutes
      try {
         final int milliseconds_per_minute = 60000;
         // Sleeps until the next whole minute so that samples begin on minute boundaries. Example:
         // 12345 ms past a minute gives a 47655 ms sleep. An interrupt only logs a warning and
         // collection starts at once.
         Thread.sleep(milliseconds_per_minute -
            System.currentTimeMillis()% milliseconds_per_minute);
      }
      catch (InterruptedException e) {
         Log.warn("Collection.InterruptedException");
      }
      boolean performance_error = false;
      long last_attempt = 0;
      // The update step subtracts the interval slots that sleep() found already over. The finally
      // end of each pass counts it and breaks on the last one, so no sleep follows the final sample.
      for (; iterations > 0;
            iterations -= sleep(last_attempt, nap_time, nap_time)) {
         try {
            // The pass start is recorded before connecting, so the following sleep is measured
            // from here and slow passes do not shift the schedule.
            last_attempt = System.currentTimeMillis();
            Log.debug(LOG_ID + "Set last_attempt = " + last_attempt);
            Date collect_date = new Date(last_attempt);
            // Reconnects only when checkConnection reports the link down; a CollectionException
            // from it skips this pass's collectors, flags a performance error and waits for the
            // next slot.
            connect(service, ip);
            // Every collector gathers its data before any of them writes output, and all of them
            // use the same collect_date.
            for (int i=0; i < collectors.length; i++) {
               PerfStatsHandler collector = collectors[i];
               try {
                  Log.debug(LOG_ID + "Retrieving statistics for collector[" +
                     i + "]");
                  collector.getStatistics(service, ess, collect_date);
               }
               catch (HandlerException he) {
                  Log.error(he.getCode(), he, true);
                  performance_error = true;
               }
            }
            for (int i=0; i < collectors.length; i++) {
               PerfStatsHandler collector = collectors[i];
               try {
                  Log.debug(LOG_ID + "Outputting statistics for collector[" +
                     i + "]");
                  collector.outputStatistics(service, ess, collect_date);
               }
               catch (HandlerException he) {
                  Log.error(he.getCode(), he, true);
                  performance_error = true;
               }
            }
            OutputModule.outputSeparator();
         }
         catch (NIAuthenticationFailureException naue) {
            Log.error("Collection.NIAuthenticationFailureException", naue,
               false);
            service.disconnect();
            throw new MetaProcessException(mm,
                  "Collection.NIAuthenticationFailureException", new Object[] {
                  ip, ess });
         }
         catch (CollectionException ce) {
            Log.error(ce.getCode(), ce, true);
            performance_error = true;
         }
         catch (Exception e) {
            // Any other exception ends the whole session with code common.99 after disconnecting.
            Log.error("common.99", e, false);
            service.disconnect();
            throw new MetaProcessException(mm,
                  "common.99", null);
         }
         // Together with the update step, a pass that overruns by one interval lowers the count by
         // two: one here and one returned from sleep.
         if (--iterations == 0) {
            break;
         }
      }
      //
      // Disconnect and Exit 
      //
      Log.info("Collection.closingConnection");
      service.disconnect();
      // Errors are raised only after disconnecting, and the combined code is checked first, so a
      // session with both kinds of failure reports ConfigAndPerformanceError alone.
      if (config_error && performance_error) {
         throw new MetaProcessException(mm,
                  "Collection.ConfigAndPerformanceError", null);
      }
      if (config_error) {
         throw new MetaProcessException(mm,
                  "Collection.ConfigError", null);
      }
      if (performance_error) {
         throw new MetaProcessException(mm,
                  "Collection.PerformanceError", null);
      }
   }

   /**
    * If the NIServices object is null, then an error occurred.  If the
    * connection to the DS has not been established or has died, then
    * attempt to connect again.
    * @param service The NI services object.
    * @param ip The DS CLI IP address.
    * @throws CollectionException if an error occurred.
    * @throws NIAuthenticationFailureException if the username/password
    *         combination is not valid.
    */

   private static void connect(NIServices service, String ip)
                        throws CollectionException,
                               NIAuthenticationFailureException {
      Log.debug(LOG_ID + "connect()");
      // A null service is reported as a CollectionException naming the ip, which both callers
      // treat as a flagged failure rather than an abort.
      if (service == null) {
         throw new CollectionException("Collection.nullService", null,
            new Object[] { ip });
      }
      // An open connection is reused, so calling this before every pass costs only the check.
      if (service.checkConnection()) {
         // service connected
         return;
      }
      try {
         // Invoke connect() on NIServices in order to connect
         Log.info("Collection.connecting");
         int rc = service.connect();
         // Any non-zero return code counts as failure; the code itself is not reported, only the
         // ip.
         if (rc != 0) {
            throw new CollectionException("Collection.connectFailed", null,
               new Object[] { ip });
         }
      }
      catch (NIUnavailableServerException unse) {
         // Unavailable-server errors are wrapped as CollectionException so callers handle only the
         // two declared types; authentication failures pass through unchanged, which lets callers
         // abort instead of continuing.
         throw new CollectionException(
            "Collection.NIUnavailableServerException", unse,
            new Object[] { ip });
      }
   }

   /**
    * Use the system clock to find an accurate wait period to approximate the
    * frequency.
    * @param start_time The start of the data collection (milliseconds).
    * @param duration The length of data collection time (milliseconds).
    * @param frequency The length of a polling interval (milliseconds).
    * @return The number of completed collection polling intervals.
    */

   private static int sleep(long start_time, long duration, long frequency) {
      Log.debug(LOG_ID + "sleep()");
      // Counts the interval slots that had already passed when the wait was computed.
      int iterations= 0;
      while (true) {
         long now = System.currentTimeMillis();
         long elapsed = now - start_time;
         // The target wake time is start_time plus the second argument; if that moment is already
         // past, it is pushed forward in whole frequency steps. Example with 900000 for both: a
         // pass that took 1200000 ms gives -300000, then 600000 with one slot counted, so the
         // sleep lasts ten minutes and ends on the next slot boundary.
         long nap_time = duration - elapsed;
         Log.debug(LOG_ID + "[now = " + now + "][elapsed = " + elapsed +
            "][nap_time = " + nap_time + "]");
         while (nap_time <= 0) {
            nap_time += frequency;
            iterations++;
         }
         try {
            Log.info("Collection.sleeping", new Object[] { new Long(nap_time) });
            // On interrupt the loop reads the clock again and recomputes the remaining wait
            // instead of returning early.
            Thread.sleep(nap_time);
            break;
         }
         catch (InterruptedException e) {
            Log.warn("Collection.InterruptedException");
         }
      }
      return iterations;
   }
}
