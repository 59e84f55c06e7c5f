/*
 * Supplies fixed English text for status words and for statistics lines of the console handler,
 * formatters and loggers, as a ListResourceBundle backed by one static table.
 */
package com.syrerio.sanmgmt.logging;

import java.util.ListResourceBundle;

public class Messages  extends ListResourceBundle  {
 
 public  Messages(){
	super();
	}
 
 /**
  * get Contents
  * @return Object[][]
  */  
 public Object[][] getContents(){
  return contents;
 }
 
 
 /**
  * Each row pairs a key with its text, whose {n} placeholders are filled by position in
  * MessageFormat style.
  */
 final static Object[][] contents = { 
  {"OPEN", "open"},
  {"CLOSED", "closed"},
  {"ENABLED", "enabled"},
  {"DISABLED", "disabled"},
  {"SYNC", "sync"},
  {"ASYNC", "async"},
  {"CONNECTED", "con"},
  {"DISCONNECTED", "discon"},
  {"CONSOLEHANDLER_STATS", "ConsoleHandler : {0} {1}, {2} queued msgs, {3} sync msgs"},
  {"MESSAGEFORMATTER_STATS", "MessageFormatter : {0}" },
  {"TRACEFORMATTER_STATS", "TraceFormatter : {0}" },
  {"MESSAGELOGGER_STATS","MessageLogger : {0} {1}, {2}, {3}, {4} msgs, {5} exceptions"},
  {"TRACELOGGER_STATS","TraceLogger : {0} {1}, {2}, {3}, {4} traces, {5} exceptions, {6} data"}
 };	
 
 
}
