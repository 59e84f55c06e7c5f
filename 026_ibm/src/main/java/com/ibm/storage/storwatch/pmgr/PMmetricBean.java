/*
 * Holds one metric definition as a plain bean: each property is a private field with a getter and
 * a setter that store and return values exactly as given, with no checks or conversion. String
 * constants name column data types, and two int constants give display and summary codes, with
 * SUMMARY_NONE serving as the starting summary type.
 */
package com.ibm.storage.storwatch.pmgr;

public class PMmetricBean{   

      /**
       * Type-name constants; nothing in this class compares metricType or columnType against them,
       * so any matching against these names is left to callers.
       */
      public static final String TYPE_SMALLINT = "SMALLINT";
      public static final String  TYPE_INTEGER="INTEGER";
      public static final String TYPE_STRING = "STRING";
      public static final String TYPE_FLOAT = "FLOAT";
      public static final String TYPE_LONG = "LONG";
      public static final String TYPE_DATE = "DATE";
      public static final String TYPE_TIME = "TIME";
      public static final int DISPLAY_STRING = 0;
      public static final  int SUMMARY_NONE = 1;

	private String id=null;
	private String heading=null;
	private String metricName=null;
	private String metricType=null;
	private String dbTable=null;
	/**
	 * Starts at SUMMARY_NONE (1) rather than 0, so a bean whose setSummaryType is never called
	 * reports that code.
	 */
	private int summaryType=SUMMARY_NONE;
	private String threshType=null;
	/**
	 * Threshold limits are held as strings; the bean does no numeric parsing or range check on
	 * them.
	 */
	private String threshCvalue=null;
	private String threshWvalue=null;
	private String enabled=null;
	/**
	 * Starts at 0 when setDisplayPrecision is never called.
	 */
	private int displayPrecision=0;
	private String columnType=null;
	private int isGange=0;


       public String getId() { return id;}
       public String getHeading() { return heading;}
       public String getMetricName() { return metricName;}
       public String getMetricType() { return metricType;}
       public String getDbTable() { return dbTable;}
       public int getSummaryType() { return summaryType;}
     public String getThreshType() { return threshType;}
       public String getThreshCvalue() { return  threshCvalue;}
       public String getThreshWvalue() { return threshWvalue;}
       public String getEnabled() { return enabled;}
       public int getDisplayPrecision() { return displayPrecision;}
	public String getColumnType() { return columnType;}
	public int getIsGange() {return isGange;}
		   

       public void setId(String id) { this.id = id;}
       public void setHeading(String h) { this.heading=h;}
       public void setMetricName(String mn) { this.metricName=mn;}      
       public void setMetricType(String mt) { this.metricType=mt;}
       public void setDbTable(String dbt) { this.dbTable=dbt;}
       public void setSummaryType(int s) { this.summaryType=s;}
       public void setThreshType(String t) { this.threshType=t;}
       public void setThreshCvalue(String c) { this.threshCvalue=c;}
       public void setThreshWvalue(String w) { this.threshWvalue=w;}
       public void setEnabled(String e) { this.enabled=e;}
       public void setDisplayPrecision(int dp) { this.displayPrecision=dp;}
       public void setColumType(String ct) { this.columnType=ct;}
       public void setIsGange(int i){ this.isGange=i;}

}
