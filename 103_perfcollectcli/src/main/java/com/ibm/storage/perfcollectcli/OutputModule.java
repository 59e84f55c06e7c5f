package com.ibm.storage.perfcollectcli;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

 /**
  * Static console output helpers; everything goes to standard output.
  */
 public class OutputModule{
 	
 	//the ESS date format
 	private static Format dateF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
 	
 	//Nobody instantiates me
 	private OutputModule(){
 		
 	}
 	/**
 	 * Prints the performance data collection header.
	 * @param dsID of the DS device
	 * @param startTime, a Date object of time in which user desires data to start retrieval
	 * @param frequency the the frequency in minutes from which retrieving data
	 * @param duration, an int representing the period in minutes in which frames are retrieved
	 */
 	public static void outputPerfHeader(String dsID, Date startTime, int frequency,
 																 int duration){
 		String output = dateF.format(startTime);
 		String hour = null;
 		String min = null;
 		// hour holds the unit text for duration and min the unit text for frequency; both are
 		// minutes, singular only for exactly 1.
 		if (duration == 1){
 			hour = " minute";
 		}
 		else{
 			hour = " minutes";
 		}
 		if (frequency == 1){
 			min = " minute";
 		}
 		else{
 			min = " minutes";
 		}
 		String header = "Performance Data Collection";
 		outputTitle(header);
 		System.out.println("\tDS Device ID:              IBM." + dsID + Globals.NEWLINE + 
 			"\tData Collection Start:     " +
 			output + Globals.NEWLINE + "\tData Collection Frequency: " + frequency + min + Globals.NEWLINE + 
 			"\tData Collection Duration:  " + duration + hour + Globals.NEWLINE+ 
 			 	Globals.NEWLINE + "\tIBM Performance Data Collection Utility version " +
 			Globals.VERSION);
 	}
 	
 	public static void outputConfig(String dsType, String model, int cache, int nvs){
 		String configHeader = "Configuration Data";
 		outputTitle(configHeader);
 		System.out.println("\tMachine Type: " + dsType + Globals.NEWLINE +
				"\tModel Number: " + model);
		// -1 from the caller means the value is unavailable; cache is shown in MB and NVS in GB.
		if(cache == -1)
			System.out.println("\tCache Memory: not available at this time.");
		else
			System.out.println("\tCache Memory: " + cache + " MB");
		if(nvs == -1){
			System.out.println("\tNVS Memory: not available at this time.");
		}
		else{
			System.out.println("\tNVS Memory:   " + nvs + " GB");
			
		}
		
 	}
 	
 	/**
	 * Print the performance statistics header
	 * @param start time in which one is desiring statistics
	 * @param end time in which one is desiring statistics
	 * @param header, the desired header type
 	 * @param tableName the desired name of table: Port Statistics, Rank Statistics, Volume Statistics 
	 */
	public static void outputPerfStatsHeader(Date start, Date end, 
																			Vector header, String tableName){
		String outputStart = dateF.format(start);
 		String outputEnd = dateF.format(end);
 		
 		// Integer division truncates: an interval of 900,999 ms is reported as 900 seconds; an end
 		// before start gives a negative length.
 		long startTime = start.getTime();
 		long endTime = end.getTime();
 		// get interval length in seconds
		long length = (endTime - startTime) / Globals.MILLISECONDS_PER_SECOND;
		System.out.println();
		System.out.println(tableName);
 		System.out.println("\tInterval Start:   " + outputStart +
 			Globals.NEWLINE + "\tInterval End:     " + outputEnd + Globals.NEWLINE + 
				"\tInterval Length:  " + length + " seconds");
		// Underline matches the table name's length.
		String outputLine = outputLine(tableName);
		System.out.println(outputLine);
        outputVector(header);
        
   }
	/**
	 * This method prints the header lines of the report.
	 * Table of table types:
	 * 		Port Statistics
	 * 		Rank Statistics
	 * 		Volume Statistics
	 * @param header, the desired table headers
	 * @param tableLabel, the desired name of table: Port Statistics, Rank Statistics, Volume Statistics
	 */
	public static void outputHeader(Vector header, String tableLabel){
		outputTitle(tableLabel);
        outputVector(header);
	}
	/**
	 * Output title to screen
	 * @param title title to be printed to screen
	 */
	public static void outputTitle(String title){
		System.out.println();
		System.out.println(title);
		String titleFinal = outputLine(title);
 		System.out.println(titleFinal);
	}
	/**
	 * Dynamically generates a line underneath the data title
	 * @param string, the title string
	 */
	public static String outputLine(String string){
		// One dash per character, e.g. "Rank" gives "----".
		String temp = "";
		for (int i = 0; i < string.length(); i++){
				temp = temp + "-";
		}
		return temp;
	}
	/**
	 * For each element as input, print these data s1, s2, s3, s4, s5, s6, s7, s8.., sN
	 * @param stats a vector of strings to output
	 */
	public static void outputStats(Vector stats){
		
		//for each element of statistics, print the
		 // statistics to STDOUT
       outputVector(stats);
			
	}
	/**
	 * Print a separator line
	 */
	public static void outputSeparator(){
		// Blank line, then a fixed row of '=' characters.
		System.out.println(Globals.NEWLINE + 
			"======================================================================");
	}
	
	/**private method for outputting string representation of vector
	 * Elements are separated by commas
	 * @param v the vector to print
	 */
	    private static void outputVector(Vector v){
	    	StringBuffer s = new StringBuffer();
	    	// A null or empty vector prints nothing, not even a blank line.
	    	if(v == null || v.size() ==0){
	    		return;
	    	}
	    	Iterator i = v.iterator();
	    	if(i.hasNext()){
	    		s.append(i.next());
	    	}
	    	while(i.hasNext()){
	    		// Joined with a bare comma, no spaces; null elements print as "null".
	    		s.append(Globals.EMPTY
	    				+ "," + i.next());
	    	}
	    	System.out.println(s);    
	    }
 		
 }
