/*
 * Supplies the text of the product's user-visible messages as a Java resource bundle keyed by
 * short dotted names such as "Report.NoDataForSystem". ListResourceBundle calls getContents to get
 * the key/text pairs, so the table in messageList is the single source of every string here.
 * Callers look a message up by key and fill its numbered {0}, {1}, {2} slots with run-time values
 * such as a file name, host, library sequence number or exception text. Keys are grouped by prefix
 * (Report, DataCollection, CustETL, Rollup), and each group matches a numbering range in the
 * header comment of the table.
 */
package COM.ibm.storage.storwatch.vts.resources;

import java.util.ListResourceBundle;

/**
 * Being a ListResourceBundle, this class is found through ResourceBundle.getBundle using its fully
 * qualified name as the base name. A locale-specific class named TMessages with a locale suffix,
 * placed in the same package, would supply translated text for the same keys and fall back to this
 * class for any key it lacks. Its keys must therefore stay stable, and a translated bundle must
 * reuse them exactly.
 */
public class TMessages extends ListResourceBundle {
   /**
    * Public constant that holds only notice text; it is not one of the bundle entries and cannot
    * be looked up through the bundle.
    */
   public static final String copyright = "Copyright 2000, IBM Corp, All rights reserved.";

   private static final Object[][] messageList = {

      /*  User message identification:  All user visible messages are numbered for easy identification.  
          Messages always start with the abbreviation HSWT followed by four digits.
          The digits are assigned as follows:

          ********************************************************************************
          Report:   6000 - 6099  
          ********************************************************************************
          data collection
          6500 - 6599   
          ********************************************************************************
          Customization ETL data:
          6600 - 6699   
          ********************************************************************************
          Etl Data Rollup:
          6700 - 6799   
          6700 by itself is used for ETL data rollup startup exceptions.
          ******************************************************************************** 
       */

      //------------------------------------------------------------------------------------------------------------------------------------------
      // Report
      //------------------------------------------------------------------------------------------------------------------------------------------
      {"Report.InvalidDateTime","HSWT6000E A date or time entered is invalid.  Please check you input."},

      {"Report.NoDataInDatabase","HSWT6001E The database does not contain data for any tape libraries."},

      {"Report.NoDataForSystem","HSWT6002E The database does not contain data for the library with sequence number {0}."},

      {"Report.ChartDataTruncated","HSWT6003E Warning: Excess chart data has been truncated to avoid distortion."},
       
      {"Report.NoDataToReportOn","HSWT6004E No data for selected period."},
      
	  {"Report.NoDataForAvailSystem","HSWT6005E No data for available subsystems"},
	  {"Report.MemMissingAssetInfo","HSWT6006E No asset information in memory for SYSID={0}"},
	  {"Report.MemMissingDataSrcInfo","HSWT6007E No data source information in memory for SYSID={0}"},

      //------------------------------------------------------------------------------------------------------------------------------------------
      // data collection messages
      //------------------------------------------------------------------------------------------------------------------------------------------
      {"DataCollection.ParseWarning","HSWT6500W An parsing warning was received while processing file {0} on {1}. \n{2}"},

      {"DataCollection.ParseError","HSWT6501E An parsing error occurred while processing file {0} on {1}. \n{2}"},

      {"DataCollection.ParseFatal","HSWT6502E A fatal parsing error occurred while processing file {0} on {1}. \n{2}"},

      {"DataCollection.TimeError","HSWT6503E The current time on server {0} was not successfully " + 
                                                        "retrieved.  Data collection attempt failed."},

      {"DataCollection.TimeParseError","HSWT6504E An error occurred while parsing the time received from " +
                                                          "server {0}.  The time may be in the wrong format."},

      {"DataCollection.CollectionAttemptFailed","HSWT6505E A communication error occurred while attempting to collect data " + 
                                                                    "from server {0}.  The server may not be available.  Data collection attempt failed."},

      {"DataCollection.HourlyAttemptFailed","HSWT6506W Data for hourly interval {0} from server {1} could not be retrieved.  " +
                                                             "Data Collection attempt failed."},

      {"DataCollection.RealtimeAttemptFailed","HSWT6507W Data for for realtime interval {0} from server {1} could not be retrieved.  " + 
                                                                "Data Collection attempt failed."},

      {"DataCollection.ServiceUnavailable","HSWT6508E The Magstar 3494 Tape Specialist at server {0} is unavailable.  Data " +
                                                         "collection attempt failed."},

      {"DataCollection.RealtimeIntervalFailed","HSWT6509E Unable to collect data for VTS number {0}, realtime interval {1} from " + 
                                                                 "server {2}.  Data has been lost."},

      {"DataCollection.HourlyIntervalFailed","HSWT6510E Unable to collect data for hourly interval {0} from server {1}.  Data " +
                                                              "has been lost."},

      {"DataCollection.TimeIncorrect","HSWT6511W The time stamp from data for time interval {0} on server {1} is not " +  
                                                       "within the expected range."},

      {"DataCollection.RealtimeIntervalFailedBadTime","HSWT6512E The time stamp from data for VTS number {0}, realtime interval " + 
                                                                         "{1} from server {2} is not within the expected range.  The data has been lost."},

      {"DataCollection.HourlyIntervalFailedBadTime","HSWT6513E The time stamp from data for hourly interval {0} from " + 
                                                                      "server {1} is not within the expected range.  The data has been lost."},

      {"DataCollection.ConnectionError","HSWT6514E An error occurred while trying to connect to the specialist at host {0}.\n{1}"},

      {"DataCollection.NoNodeAddress","HSWT6515E There are no nodes are associated with library {0}."},

      {"DataCollection.Exception","HSWT6516E An unexpected error occurred during data collection for " + 
                                                       "library {0}.  Data collection for this library will terminate.\n{1}"},

      {"DataCollection.InsertionError","HSWT6521E Insertion into the database table {0} failed:\n {1}\n with data {2}"},

      //------------------------------------------------------------------------------------------------------------------------------------------
      // Customization ETL data messages
      //------------------------------------------------------------------------------------------------------------------------------------------
      {"CustETL.Ready",                      "Ready"}, 
      {"CustETL.DataSourcesModified",        "HSWT6600I Subsystem information for {0} subsystem(s) has been modified."},
      {"CustETL.InvalNameChars",             "HSWT6601E Invalid characters in new name {0} for subsystem: {1}."},
      {"CustETL.DBExceptionMsg",             "HSWT6649E A database exception occurred during ETL customization.\n {0}"},
      
      {"CustETL.ThresholdsModified",         "HSWT6650I {0} Threshold(s) have been modified."},
      {"CustETL.NumericErrOnWarn",           "HSWT6651E Invalid numeric value, {0}, entered for warning threshold: {1}"},
      {"CustETL.NumericErrOnCrit",           "HSWT6652E Invalid numeric value, {0}, entered for critical threshold: {1}"},
      {"CustETL.RangeErrOnLower",            "HSWT6653E For threshold {0}, the value {1} entered is less than the lower limit allowed: {2}"},
      {"CustETL.RangeErrOnUpper",            "HSWT6654E For threshold {0}, the value {1} entered is greater than the upper limit allowed: {2}"},
      
      //------------------------------------------------------------------------------------------------------------------------------------------
      // ETL data rollup messages
      //------------------------------------------------------------------------------------------------------------------------------------------
      {"Rollup.Initialize.DBException",      "HSWT6700E A database exception occurred during ETL data rollup initialization.\n {0}"},
      {"Rollup.Initialize.NoLastRollupDate", "HSWT6701W The last ETL data rollup date could not be determined."}, 
      {"Rollup.Initialize.MissingDates",     "HSWT6702I Some ETL data may not have been rolled up since Expert was last shut " +
                                             "down.  ETL data rollup will attempt to roll up any new data since {0}."},
      {"Rollup.Initialized",                 "HSWT6703I ETL data rollup initialized."},
      {"Rollup.RolledDaily",                 "HSWT6704I ETL data rollup rolled up hourly data to the daily level for date {0}."},
      {"Rollup.RolledWeekly",                "HSWT6705I ETL data rollup rolled up daily data to the weekly level for the week begining on {0}"},
      {"Rollup.RolledMonthly",               "HSWT6706I ETL data rollup rolled up daily data to the monthly level for the month begining on {0}"},
      {"Rollup.DBException",                 "HSWT6707E ETL data rollup encountered a database exception.\n {0}"}, 
      {"Rollup.Interrupted",                 "HSWT6708W ETL data rollup has been interrupted.\n {0}"},      
      {"Rollup.InsertionError",              "HSWT6711E Insertion into the database table {0} failed:\n {1}\n when rollup for {2}"},
  };

  /**
   * ListResourceBundle builds its key lookup from this result the first time a key is requested,
   * rather than on every lookup. The method returns the static array itself, so every instance of
   * this bundle shares the same rows. Adding a message therefore needs only a new row in
   * messageList, with no other code change.
   */
  protected Object[][] getContents() {
    return messageList;
  }
}
