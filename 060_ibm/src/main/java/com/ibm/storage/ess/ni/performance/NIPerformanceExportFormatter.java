package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIPerformanceServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIExportSamplesResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.constants.NIPerformanceConstants;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIInternalMessageRouterSender;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.results.NIExportSamplesResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts a raw performance sample file into a CSV file with one titled section per sample type.
 * Each format call overwrites essID and the retry counter, so an instance serves only one call at
 * a time.
 */
public class NIPerformanceExportFormatter
{
    private final static Logger logger = NILoggerFactory.getLogger(NIPerformanceExportFormatter.class);
    /**
     * After this many failed sends within one format call, getPoolName stops querying and pool
     * rows show raw IDs.
     */
    private final static int POOL_MAP_MAX_RETRIES = 3;
    private int poolMapRetriesCounter = 0;
    /**
     * Maps extent pool number to user name. It is null until the first pool lookup, rebuilt when a
     * number is missing, and kept across format calls.
     */
    private Map<Integer, String> poolMap = null;
    private NIESSID essID;

    public NIPerformanceExportFormatter()
    {
    }

    /**
     * Format the raw data to comma separated values file.
     * On error the returned NIExportSamplesResultImpl has a null path and result code 2,
     * on success it has the path of the CSV file and result code 0.
     * 
     * @param essID
     * @param absoluteRawDataPath
     * @return NIExportSamplesResult - the path of csv file (with success indication)
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    public NIExportSamplesResult format(NIESSID essID, String absoluteRawDataPath) throws NIUnavailableServerException,
                                                                                  NIServerException,
                                                                                  NIUnsupportedException,
                                                                                  NIUnauthorizedServerException
    {
        // initial class members
        this.essID = essID;
        File rawDataFile = new File(absoluteRawDataPath);
        // The output name depends only on the serial number, so a new export for the same storage
        // replaces the previous file.
        File formattedDataFile = new File("/extra/var/essni/FORMATTED_PERF_SAMPLES_" +
                                          NIPerformanceServiceAgent.getSerialNumber(essID) +
                                          ".csv");
        // create/re-create an empty CSV file for the formatted data
        if (formattedDataFile.exists())
        {
            // The old file is removed first because createNewFile returns false when the file
            // already exists.
            boolean isDeleted = formattedDataFile.delete();
            if (!isDeleted)
            {
                logger.error("Fail to delete " + formattedDataFile.getName() + "");
                return new NIExportSamplesResultImpl(null, false, 2);
            }
        }
        try
        {
            // This returns false if the file reappeared after the delete or cannot be created;
            // both cases end the export with code 2.
            boolean isCreated = formattedDataFile.createNewFile();
            if (!isCreated)
            {
                logger.error("Fail to create " + formattedDataFile.getName() + "");
                return new NIExportSamplesResultImpl(null, false, 2);
            }
        }
        catch (IOException ioe)
        {
            logger.throwable(ioe);
            return new NIExportSamplesResultImpl(null, false, 2);
        }
        // Open the input stream raw perf file and output csv file stream
        BufferedReader reader = null;
        BufferedWriter writer = null;
        // Each export gets a fresh retry budget, while poolMap keeps the names already loaded.
        poolMapRetriesCounter = 0;
        try
        {
            reader = new BufferedReader(new FileReader(rawDataFile));
            writer = new BufferedWriter(new FileWriter(formattedDataFile));
            String line;
            String title = null;
            // A line is either a title line or a data row, and data rows are converted under the
            // most recent title.
            while((line = reader.readLine()) != null)
            {
                int nextRowIndex = 0;
                // Trimming keeps surrounding whitespace from preventing a title match and from
                // reaching the split cells.
                line = line.trim();
                StringBuffer csvLine = new StringBuffer();
                boolean isContent = true;
                for (nextRowIndex=0; nextRowIndex<NIPerformanceConstants.TITLE_COLUMN_NAME_PERF.length; nextRowIndex++)
                {
                    // Each table entry holds the raw title, the display title and a String[] of
                    // column names, at positions 0, 1 and 2.
                    if (line.equals(NIPerformanceConstants.TITLE_COLUMN_NAME_PERF[nextRowIndex][0]))
                    {
                        isContent = false;
                        // A blank line separates sections only when the title changes. A repeated
                        // identical title writes its title and header again with no blank line in
                        // between.
                        if (title != null && !title.equals(line))
                            csvLine.append("\r\n");
                        title = line;
                        // append Title line to csv file
                        csvLine.append("\"").append(NIPerformanceConstants.TITLE_COLUMN_NAME_PERF[nextRowIndex][1]).append("\"").append("\r\n");
                        // append the COLUMN NAMES
                        String[] columnNames = (String[])NIPerformanceConstants.TITLE_COLUMN_NAME_PERF[nextRowIndex][2];
                        for (int i=0; i<columnNames.length; i++)
                        {
                            csvLine.append("\"").append(columnNames[i]).append("\"");
                            if (i!=columnNames.length-1)
                                csvLine.append(",");
                        }
                        // Only the first table entry that matches is used.
                        break;
                    }
                }
                // Convert row content by Row Type
                if (isContent)
                {
                    try
                    {
                        String[] row = convertRawPerfDataByRT(line, title);
                        for (int j=0; j<row.length; j++)
                        {
                            // Every cell is quoted and embedded quotes are doubled, so a"b is
                            // written as "a""b". A null cell, such as an unfilled slot of the
                            // converted array, is written as "".
                            csvLine.append("\"").append(row[j] == null ? "" : row[j].replaceAll("\"", "\"\"")).append("\"");
                            if (j != row.length-1)
                                csvLine.append(",");
                        }
                    }
                    catch (NIServerException e)
                    {
                        // If the server failed getting pool name, will stop the work and return null path of CSV file
                        logger.throwable(e);
                        return new NIExportSamplesResultImpl(null, false, 2);
                    }
                }
                writer.write(csvLine.toString());
                writer.newLine();
                // Each row is flushed as soon as it is written, so earlier rows are already in the
                // file if a later row aborts the export.
                writer.flush();
            }
            // return absolute path of the formatted csv file
            return new NIExportSamplesResultImpl(formattedDataFile.getAbsolutePath(), true, 0);
        }
        catch (FileNotFoundException fnfe)
        {
            logger.error("Failed to get file with error: " +fnfe.getMessage());
        }
        catch (IOException ioe)
        {
            logger.error("Failed to init writer with error: " +ioe.getMessage());
        }
        finally
        {
            if (writer != null)
            {
                try
                {
                    writer.close();
                }
                catch (IOException e)
                {
                    // A close failure is ignored; the result has already been decided.
                    writer = null;
                }
            }
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    reader = null;
                }
            }
        }
        // This is reached only after a FileNotFoundException or IOException, which give a null
        // path and code 2.
        return new NIExportSamplesResultImpl(null, false, 2);
    }

    /**
     * convert raw performance data row to concat string separated in ','
     * 
     * @param line
     * @param rawTitle
     * @return the line set in array separated in each column
     * @throws NIServerException
     */
    private String[] convertRawPerfDataByRT(String line, String rawTitle) throws NIServerException
    {
        // Cells are addressed by fixed position for each row type. String.split drops trailing
        // empty fields, so every position read below must be present in the raw line.
        String[] rawCells = line.split(",");
        String[] convertedCells = null;
        // The -1 values are placeholders; each branch assigns a variable before using it.
        long combinedNumberOfReadRequests = -1L;
        long combinedNumberOfWriteRequests = -1L;
        long accumulatedWriteResponseTime = -1L;
        long numberOfBytesRead = -1L;
        long numberOfBytesWritten = -1L;
        long numberOfReadOperations = -1L;
        long numberOfWriteOperations = -1L;
        long accumulatedReadResponseTime = -1L;
        long accumulatedReadResponseTime2 = -1L;
        // find converted cells array according to the rawTitle
        for (int m=0; m<NIPerformanceConstants.TITLE_COLUMN_NAME_PERF.length; m++)
        {
            if (rawTitle.equals(NIPerformanceConstants.TITLE_COLUMN_NAME_PERF[m][0]))
            {
                // The array is sized from the column names of the matching title, so each data row
                // has as many cells as the header written for it. A title found in the table but
                // not handled below yields a row of empty cells.
                convertedCells = new String[((String[])NIPerformanceConstants.TITLE_COLUMN_NAME_PERF[m][2]).length];
            }
        }
        // Perform the conversion
        if (rawCells != null && rawCells.length > 0)
        {
            String interval = rawCells[1];
            // The raw interval is in milliseconds; it is shown in seconds with one decimal, so
            // 300000 becomes "300.0" and 1500 becomes "1.5". The millisecond value itself is what
            // the rate and bandwidth helpers below receive.
            String interval2Sec = new DecimalFormat("0.0").format(Integer.valueOf(interval)/1000.0); // Perform the conversion milisec.-to-Sec. and '0.0' Format
            int interval2Int = Integer.valueOf(interval);
            // System samples
            if ("system_performance_samples".equals(rawTitle))
            {
                convertedCells[0] = rawCells[0]; // Sample Time
                convertedCells[1] = interval2Sec; // Interval(in sec.)
                convertedCells[2] = essID.toString(); // Storage Name
                // read IOPS is sum of Volume Read IOPS +cache FW read requests + Sequential FW reads
                combinedNumberOfReadRequests = (Long.valueOf(rawCells[5]))// volume read
                                                + (Long.valueOf(rawCells[2]))// cach read
                                                + (Long.valueOf(rawCells[8]));// sequential FW reads 
                convertedCells[3] = String.valueOf(NIPerformanceUtil.calculateKIOPS(combinedNumberOfReadRequests, interval2Int));
                combinedNumberOfWriteRequests = (Long.valueOf(rawCells[6]))// volume write
                                                 + (Long.valueOf(rawCells[3]))// cache write 
                                                 + (Long.valueOf(rawCells[9]));// sequential FW write
                convertedCells[4] = String.valueOf(NIPerformanceUtil.calculateKIOPS(combinedNumberOfWriteRequests, interval2Int));
                // total IOPS amount is the sum of Read/Write
                convertedCells[5] = String.valueOf(NIPerformanceUtil.calculateKIOPS((combinedNumberOfReadRequests + combinedNumberOfWriteRequests), interval2Int));
                // Read % is a ratio from 0 to 1, not a percentage. It is computed by parsing back
                // the already formatted KIOPS strings, so calculateKIOPS output must parse as a
                // float. For example, read 1.5 and total 6.0 give "0.25". If either value is zero
                // the cell is left empty, which also avoids dividing by zero.
                float readIOPS = Float.valueOf(convertedCells[3]);
                float totalIOPS = Float.valueOf(convertedCells[5]);
                convertedCells[6] = (readIOPS > 0 && totalIOPS > 0 ? new DecimalFormat("0.00").format((readIOPS)/totalIOPS) : ""); // Read %
                // Response Time calculation is rAverage Response Time(ms/op) =rRead Response Time(ms)/(rRead I/O Count + rWrite I/O Count)
                accumulatedReadResponseTime = (Long.valueOf(rawCells[12]));
                convertedCells[7] = String.valueOf(NIPerformanceUtil.calculateResponseTime(combinedNumberOfReadRequests, accumulatedReadResponseTime));
                accumulatedWriteResponseTime = (Long.valueOf(rawCells[13]));
                convertedCells[8] = String.valueOf(NIPerformanceUtil.calculateResponseTime(combinedNumberOfWriteRequests, accumulatedWriteResponseTime));
                convertedCells[9] = String.valueOf(NIPerformanceUtil.calculateResponseTime((combinedNumberOfReadRequests + combinedNumberOfWriteRequests),
                                                   (accumulatedReadResponseTime + accumulatedWriteResponseTime)));
                // Transfer Size calculation is rRead Transfer Size(Bytes/op) =rTotal Read B(Bytes/s)/rRead I/O Count(Op/s)
                numberOfBytesRead = (Long.valueOf(rawCells[14]));
                convertedCells[10] = String.valueOf(NIPerformanceUtil.calculateTransferSize(numberOfBytesRead, combinedNumberOfReadRequests));
                numberOfBytesWritten = (Long.valueOf(rawCells[15]));
                convertedCells[11] = String.valueOf(NIPerformanceUtil.calculateTransferSize(numberOfBytesWritten, combinedNumberOfWriteRequests));
                convertedCells[12] = String.valueOf(NIPerformanceUtil.calculateTransferSize((numberOfBytesRead + numberOfBytesWritten), 
                                                    (combinedNumberOfReadRequests + combinedNumberOfWriteRequests)));
                // bandwidth calculation is rRead Bandwidth(MiB/s) =rTotal Read B(Bytes/s)/rR = MiB rate
                convertedCells[13] = String.valueOf(NIPerformanceUtil.calculateBandwidth(numberOfBytesRead, interval2Int));
                convertedCells[14] = String.valueOf(NIPerformanceUtil.calculateBandwidth(numberOfBytesWritten, interval2Int));
                convertedCells[15] = String.valueOf(NIPerformanceUtil.calculateBandwidth((numberOfBytesRead + numberOfBytesWritten), interval2Int));
                // read cache %
                long CHRCHS_value = Long.valueOf(rawCells[4]);
                long CHRPRS_value = Long.valueOf(rawCells[7]);
                long CHRLRS_value = Long.valueOf(rawCells[10]);
                long readHits = CHRCHS_value + CHRPRS_value + CHRLRS_value;
                long readRequests = combinedNumberOfReadRequests;
                long readCacheHit = 0;
                // The read cache hit percentage is rounded to a whole number: 90 hits over 120
                // read requests give 75. The result stays 0 when either count is zero, which
                // avoids dividing by zero.
                if (readHits > 0 && readRequests > 0)
                    readCacheHit = Math.round((readHits*100.0)/readRequests);   // in %
                convertedCells[16] = String.valueOf(readCacheHit);
                // write cache %
                long CHWPWS_value = Long.valueOf(rawCells[11]);
                long delays = CHWPWS_value;
                long requests = combinedNumberOfReadRequests + combinedNumberOfWriteRequests;
                long delayedWrites = 0;
                // Delayed writes are taken as a percentage of all read and write requests, not of
                // writes alone. For example, 3 delays over 200 requests give Math.round(1.5) = 2.
                if (delays > 0 && requests > 0)
                    delayedWrites = Math.round((delays*100.0)/requests);
                convertedCells[17] = String.valueOf(delayedWrites);
                // Raw cells 16 to 19 are copied without conversion.
                convertedCells[18] = rawCells[16];
                convertedCells[19] = rawCells[17];
                convertedCells[20] = rawCells[18];
                convertedCells[21] = rawCells[19];
            }
            // RANK samples
            else if ("rank_performance_samples".equals(rawTitle))
            {
                convertedCells[0] = rawCells[0]; // Sample Time
                convertedCells[1] = interval2Sec; // Interval(in sec.)
                convertedCells[2] = "MA" + rawCells[3]; // StorageName
                numberOfReadOperations = Long.valueOf(rawCells[6]); // Num of Reads
                convertedCells[3] = String.valueOf(NIPerformanceUtil.calculateKIOPS(numberOfReadOperations, interval2Int)); // Read IOPS
                numberOfWriteOperations = Long.valueOf(rawCells[7]); // Num of Writes
                convertedCells[4] = String.valueOf(NIPerformanceUtil.calculateKIOPS(numberOfWriteOperations, interval2Int)); // Write IOPS
                // total IOPS amount is the sum of Read/Write
                convertedCells[5] = String.valueOf(NIPerformanceUtil.calculateKIOPS((numberOfReadOperations + numberOfWriteOperations), interval2Int));
                // Response Time calculation is rAverage Response Time(ms/op) =rRead Response Time(ms)/(rRead I/O Count + rWrite I/O Count)
                accumulatedReadResponseTime2 = Long.valueOf(rawCells[8]); //read response time
                convertedCells[6] = String.valueOf(NIPerformanceUtil.calculateResponseTime(numberOfReadOperations, accumulatedReadResponseTime2));
                accumulatedWriteResponseTime = Long.valueOf(rawCells[9]); //write response time
                convertedCells[7] = String.valueOf(NIPerformanceUtil.calculateResponseTime(numberOfWriteOperations, accumulatedWriteResponseTime));
                convertedCells[8] = String.valueOf(NIPerformanceUtil.calculateResponseTime((numberOfReadOperations + numberOfWriteOperations),
                                                    (accumulatedReadResponseTime2 + accumulatedWriteResponseTime)));
                // Transfer Size calculation is r/wX Transfer Size(Bytes/op) = r/wX Total MB(Bytes/s)/r/wX I/O Count(Op/s)
                numberOfBytesRead = (Long.valueOf(rawCells[4])); //  read total MB
                convertedCells[9] = String.valueOf(NIPerformanceUtil.calculateTransferSize(numberOfBytesRead, numberOfReadOperations));
                numberOfBytesWritten = (Long.valueOf(rawCells[5])); // Write total MB
                convertedCells[10] = String.valueOf(NIPerformanceUtil.calculateTransferSize(numberOfBytesWritten, numberOfWriteOperations));
                convertedCells[11] = String.valueOf(NIPerformanceUtil.calculateTransferSize((numberOfBytesRead + numberOfBytesWritten), 
                                                    (numberOfReadOperations + numberOfWriteOperations)));
                // bandwidth calculation is r/wX Bandwidth(MiB/s) =rTotal Read B(Bytes/s)/r/wX = MiB rate
                convertedCells[12] = String.valueOf(NIPerformanceUtil.calculateBandwidth(numberOfBytesRead, interval2Int));
                convertedCells[13] = String.valueOf(NIPerformanceUtil.calculateBandwidth(numberOfBytesWritten, interval2Int));
                convertedCells[14] = String.valueOf(NIPerformanceUtil.calculateBandwidth((numberOfBytesRead + numberOfBytesWritten), interval2Int));
            }
            // POOL counters
            else if ("pool_performance_samples".equals(rawTitle))
            {
                convertedCells[0] = rawCells[0];//"Sample Time",
                convertedCells[1] = interval2Sec; // "Interval(in sec.)"
                String poolIDFromRawPerf = rawCells[2];
                String poolNameWithoutSerialNum = poolIDFromRawPerf;
                try
                {
                    // GET POOL NAME instead of its ID
                    poolNameWithoutSerialNum = getPoolName(Integer.valueOf(poolNameWithoutSerialNum));
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
                poolNameWithoutSerialNum = (poolNameWithoutSerialNum == null ? poolIDFromRawPerf : poolNameWithoutSerialNum);
                convertedCells[2] = poolNameWithoutSerialNum; // "Name",
                // Pool rows carry bytes in raw cells 3/4, operations in 5/6 and response times in
                // 7/8. In rank rows each of these sits one column later, so the two branches
                // cannot share indexes.
                numberOfReadOperations = Long.valueOf(rawCells[5]); // Num of Reads
                convertedCells[3] = String.valueOf(NIPerformanceUtil.calculateKIOPS(numberOfReadOperations, interval2Int)); // "Read IOPS"
                numberOfWriteOperations = Long.valueOf(rawCells[6]); // Num of Writes
                convertedCells[4] = String.valueOf(NIPerformanceUtil.calculateKIOPS(numberOfWriteOperations, interval2Int)); // "Write IOPS",
                // total IOPS amount is the sum of Read/Write
                convertedCells[5] = String.valueOf(NIPerformanceUtil.calculateKIOPS((numberOfReadOperations + numberOfWriteOperations), interval2Int));
                // Response Time calculation is rAverage Response Time(ms/op) =rRead Response Time(ms)/(rRead I/O Count + rWrite I/O Count)
                accumulatedReadResponseTime2 = Long.valueOf(rawCells[7]); //read response time
                convertedCells[6] = String.valueOf(NIPerformanceUtil.calculateResponseTime(numberOfReadOperations, accumulatedReadResponseTime2));
                accumulatedWriteResponseTime = Long.valueOf(rawCells[8]); //write response time
                convertedCells[7] = String.valueOf(NIPerformanceUtil.calculateResponseTime(numberOfWriteOperations, accumulatedWriteResponseTime));
                convertedCells[8] = String.valueOf(NIPerformanceUtil.calculateResponseTime((numberOfReadOperations + numberOfWriteOperations),
                                                                                         (accumulatedReadResponseTime2 + accumulatedWriteResponseTime)));
                // Transfer Size calculation is r/wX Transfer Size(Bytes/op) = r/wX Total MB(Bytes/s)/r/wX I/O Count(Op/s)
                numberOfBytesRead = (Long.valueOf(rawCells[3])); //  read total MB
                convertedCells[9] = String.valueOf(NIPerformanceUtil.calculateTransferSize(numberOfBytesRead, numberOfReadOperations));
                numberOfBytesWritten = (Long.valueOf(rawCells[4])); // "Write total MB"
                convertedCells[10] = String.valueOf(NIPerformanceUtil.calculateTransferSize(numberOfBytesWritten, numberOfWriteOperations));
                convertedCells[11] = String.valueOf(NIPerformanceUtil.calculateTransferSize((numberOfBytesRead + numberOfBytesWritten), 
                                                                                            (numberOfReadOperations + numberOfWriteOperations)));
                // bandwidth calculation is r/wX Bandwidth(MiB/s) =rTotal Read B(Bytes/s)/r/wX = MiB rate
                convertedCells[12] = String.valueOf(NIPerformanceUtil.calculateBandwidth(numberOfBytesRead, interval2Int));
                convertedCells[13] = String.valueOf(NIPerformanceUtil.calculateBandwidth(numberOfBytesWritten, interval2Int));
                convertedCells[14] = String.valueOf(NIPerformanceUtil.calculateBandwidth((numberOfBytesRead + numberOfBytesWritten), interval2Int));
                // Others simple counters
                convertedCells[15] = (rawCells[9]);
                convertedCells[16] = (rawCells[11]);
                convertedCells[17] = (rawCells[10]);
                convertedCells[18] = (rawCells[12]);
            }
            // Port samples
            else if ("port_performance_samples".equals(rawTitle))
            {
                convertedCells[0] = rawCells[0];// "Sample Time"
                convertedCells[1] = interval2Sec; // "Interval(in sec.)"
                convertedCells[2] = NIPerformanceUtil.getIOPortIDText(Integer.valueOf(rawCells[2]));// "Storage Name", Port ID 
                // read IOPS is sum of Host Read I/O Count + PPRC send count
                long HRRATE_value = Long.valueOf(rawCells[7]);// Host Read I/O Count
                long SNDPRATE_value = Long.valueOf(rawCells[13]);// PPRC send count
                // PPRC send traffic is counted as reads and PPRC receive traffic as writes. The
                // response time, transfer size and bandwidth cells below add the PPRC parts in the
                // same way, so every derived port value includes replication traffic.
                numberOfReadOperations = (HRRATE_value) + (SNDPRATE_value);
                convertedCells[3] = String.valueOf(NIPerformanceUtil.calculateKIOPS(numberOfReadOperations, interval2Int));// "Read IOPS"
                // write requests will sum the HWRATE+RCVPRATE values
                long HWRATE_value = Long.valueOf(rawCells[8]);// Host Write I/O Count
                long RCVPRATE_value = Long.valueOf(rawCells[14]);// PPRC receive count
                numberOfWriteOperations = (HWRATE_value) + (RCVPRATE_value);
                convertedCells[4] = String.valueOf(NIPerformanceUtil.calculateKIOPS(numberOfWriteOperations, interval2Int));// "Write IOPS"
                // total IOPS amount is the sum of Read/Write
                convertedCells[5] = String.valueOf(NIPerformanceUtil.calculateKIOPS((numberOfReadOperations + numberOfWriteOperations), interval2Int));// "Total IOPS"
                // Response Time calculation is rAverage Response Time(ms/op) =rRead Response Time(ms)/(rRead I/O Count + rWrite I/O Count)
                accumulatedReadResponseTime2 = Long.valueOf(rawCells[5]); //read response time
                long RESPSNDTM_value = Long.valueOf(rawCells[11]); //PPRC response time  (or PPRC send)
                convertedCells[6] = String.valueOf(NIPerformanceUtil.calculateResponseTime(numberOfReadOperations, (accumulatedReadResponseTime2 + RESPSNDTM_value))); // "Read Response Time(ms)",
                accumulatedWriteResponseTime = Long.valueOf(rawCells[6]); //write response time
                long RESRCVTM_value = Long.valueOf(rawCells[12]); //PPRC response time  (or PPRC receive)
                convertedCells[7] = String.valueOf(NIPerformanceUtil.calculateResponseTime(numberOfWriteOperations, (accumulatedWriteResponseTime + RESRCVTM_value)));// "Write Response Time(ms)"
                convertedCells[8] = String.valueOf(NIPerformanceUtil.calculateResponseTime((numberOfReadOperations + numberOfWriteOperations),
                                                                                          ((accumulatedReadResponseTime2 + RESPSNDTM_value + accumulatedWriteResponseTime + RESRCVTM_value))));// "Response Time(ms)"
                // Transfer Size and Bandwidth calculation
                numberOfBytesRead = (Long.valueOf(rawCells[3])); // Host Read Data MB
                long total_SENDE =(Long.valueOf(rawCells[9])); // PPRC send Data MB
                convertedCells[9] = String.valueOf(NIPerformanceUtil.calculateTransferSize((numberOfBytesRead+total_SENDE), 
                                                                                           (numberOfReadOperations))); //  "Average Read Data Transfer Size(KB)"
                numberOfBytesWritten = (Long.valueOf(rawCells[4])); // Host Write Data MB
                long total_RCVE = (Long.valueOf(rawCells[10])); // PPRC receive Data MB
                convertedCells[10] = String.valueOf(NIPerformanceUtil.calculateTransferSize((numberOfBytesWritten +total_RCVE), numberOfWriteOperations));// "Average Write Data Transfer Size(KB)",
                convertedCells[11] = String.valueOf(NIPerformanceUtil.calculateTransferSize((numberOfBytesRead + numberOfBytesWritten + total_SENDE + total_RCVE),
                                                                                            (numberOfReadOperations + numberOfWriteOperations)));// "Average Data Transfer Size(KB)",
                convertedCells[12] = String.valueOf(NIPerformanceUtil.calculateBandwidth((numberOfBytesRead+total_SENDE), interval2Int)); // "Read Bandwidth(MiB/s)",
                convertedCells[13] = String.valueOf(NIPerformanceUtil.calculateBandwidth((numberOfBytesWritten + total_RCVE), interval2Int));// "Write Bandwidth(MiB/s)",
                convertedCells[14] = String.valueOf(NIPerformanceUtil.calculateBandwidth((numberOfBytesRead + numberOfBytesWritten + total_SENDE + total_RCVE), interval2Int));// "Total Bandwidth(MiB/s)",
                // sum of the counters in raw columns 15 to 31
                convertedCells[15] = String.valueOf((Integer.valueOf(rawCells[15])) +
                                                    (Integer.valueOf(rawCells[16])) +
                                                    (Integer.valueOf(rawCells[17])) + 
                                                    (Integer.valueOf(rawCells[18])) +
                                                    (Integer.valueOf(rawCells[19])) + 
                                                    (Integer.valueOf(rawCells[20])) +
                                                    (Integer.valueOf(rawCells[21])) +
                                                    (Integer.valueOf(rawCells[22])) +
                                                    (Integer.valueOf(rawCells[23])) +
                                                    (Integer.valueOf(rawCells[24])) +
                                                    (Integer.valueOf(rawCells[25])) +
                                                    (Integer.valueOf(rawCells[26])) +
                                                    (Integer.valueOf(rawCells[27])) + 
                                                    (Integer.valueOf(rawCells[28])) +
                                                    (Integer.valueOf(rawCells[29])) +
                                                    (Integer.valueOf(rawCells[30])) +
                                                    (Integer.valueOf(rawCells[31])));
                // Others simple counters
                convertedCells[16] = (rawCells[23]);
                convertedCells[17] = (rawCells[15]);
                convertedCells[18] = (rawCells[16]);
                convertedCells[19] = (rawCells[17]); 
                convertedCells[20] = (rawCells[20]);
                convertedCells[21] = (rawCells[18]);
                convertedCells[22] = (rawCells[19]);
                convertedCells[23] = (rawCells[21]);
                convertedCells[24] = (rawCells[22]);
                convertedCells[25] = (rawCells[24]);
                convertedCells[26] = (rawCells[25]);
                convertedCells[27] = (rawCells[26]);
                convertedCells[28] = (rawCells[27]);
                convertedCells[29] = (rawCells[28]);
                convertedCells[30] = (rawCells[29]);
                convertedCells[31] = (rawCells[30]);
                convertedCells[32] = (rawCells[31]);
            }
        }
        return convertedCells;
    }

    /**
     * return the pool name according to the input pool number.
     * If the pool map was not built yet or does not contain the input pool number,
     * the map is rebuilt from the extent pools reported by the LPARs.
     * 
     * @param poolNumber
     * @return the pool name, or null otherwise
     * @throws NIServerException
     */
    private String getPoolName(int poolNumber) throws NIServerException
    {
        String poolName = null;
        
        // if the pool map was never initialize or does not contain the requested pool, building the pool map
        if (poolMap == null || !poolMap.containsKey(poolNumber))
        {
            // Only send failures increase the counter. A reload that succeeds but still lacks the
            // number does not count, so every lookup of an unknown number sends a new query to
            // both LPARs.
            if (poolMapRetriesCounter >= POOL_MAP_MAX_RETRIES)
            {
                logger.debug_general("Could not get pool name from LPARs, return pool number: " + poolNumber);
                return null;
            }
            // There are two commands, one per LPAR, addressed as the storage ID followed by 0 or
            // 1.
            NICommand[] commands = new NICommand[2];
            Method method = null;
            
            try
            {
                // The method is looked up by reflection because the command carries a Method. If
                // the lookup fails, the error is wrapped as code 2.
                method = NILogicalConfigurationService.class.getMethod("getExtentPools", NIESSID.class);
            }
            catch (Exception e)
            {
                logger.throwable(e);
                throw new NIServerException(2, e.getMessage());
            }

            // Initialize the commands - LPAR0 and LPAR1
            NICommand command = null;
            
            for (int i = 0; i < commands.length; i++)
            {
                command = new NICommand(method,new Object[]{essID});
                command.getAddress().setDestinationAddress(new NIMessageRouterAddress(1, essID.toString() + i));
                NICommandID icid = new NICommandID();
                command.setID(icid);
                commands[i] = command;
            }

            NICommand[] responses = null;

            try
            {
                // The send waits up to 60000 ms (60 s) for both responses.
                responses = NIInternalMessageRouterSender.getInstance().send(commands, 60000L);
            }
            catch (Exception ex)
            {
                logger.throwable(ex);
                // if the response is null, there is no worth continue because we know that the lpar is not answering
                if (responses == null)
                {
                    poolMapRetriesCounter++;
                    logger.error("There are no responses for " + method.getName() + ", returning null");
                    return null;
                }
            }

            NIConfigQueryResult result = null;
            List<NIExtentPool> extentPools = null;
            // The map is replaced before the responses are read and is filled from both LPARs. If
            // both report the same pool number, the later response's name wins.
            poolMap = new HashMap<Integer, String>();
            for (int i = 0; responses != null && i < responses.length; i++)
            {
                // A missing response from one LPAR is skipped, so pools from the other LPAR still
                // load.
                if (responses[i] != null)
                {
                    try
                    {
                        // A remote failure aborts the lookup. An NIServerException passes through
                        // unchanged and any other exception is wrapped as code 2.
                        responses[i].checkException();
                    }
                    catch (Exception ie)
                    {
                        logger.throwable(ie);
                        if (ie instanceof NIServerException)
                        {
                            throw (NIServerException)ie;
                        }
                        throw new NIServerException(2, ie.getMessage());
                    }

                    Object responseData = responses[i].retrieveResponseData();
                    if (responseData != null)
                    {
                        result = (NIConfigQueryResult)responseData;
                        // An unsuccessful result from either LPAR aborts the lookup instead of
                        // being skipped.
                        if (result.isSuccessful())
                        {
                            extentPools = (List<NIExtentPool>)result.getResourceList();
                            for (NIExtentPool p : extentPools)
                            {
                                // The stored value is the user name and may be null, in which case
                                // the caller shows the raw pool ID.
                                poolMap.put(((NIExtentPoolID)p.getID()).getExtentPoolNumber(), p.getUserName());
                            }
                        }
                        else
                        {
                            logger.error("Failed to get extent pools with error: " + result.getCode());
                            throw new NIServerException(2);
                        }
                    }
                }
            }
        }

        // Returns null when the pool number is not in the rebuilt map.
        poolName = poolMap.get(poolNumber);
        
        return poolName;
    }
}
