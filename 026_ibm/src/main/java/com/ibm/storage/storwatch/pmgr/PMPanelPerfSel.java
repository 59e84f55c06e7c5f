/*
 * A serializable holder for one set of choices on the performance report selection panel: the
 * server index, level and hardware level strings, server serial number, hardware component, report
 * name, the date and time range as plain strings, and the chosen column keys. Every field is
 * package-private and is read and written only through plain getters and setters, with no checks
 * or conversions. PMPerfPanelProc fills in the server, component and column keys, then wraps the
 * object as the panel's DataView instance.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;
import java.util.Vector;

/**
 *
 * This object is used to pass values between the panel and the processor for the
 * ESS parameter selection panel.
 */
public class PMPanelPerfSel implements PMServiceConstants, Serializable {
     /**
      * Index of the selected server; stays 0 when PMPerfPanelProc finds no server rows.
      */
     int server = 0;
     String level = "";
     String hwLevel = "";
     String serverSerialNum = "";
     PMHWComponent hwc = null;
     String report = "";
     /**
      * Dates and times are kept as unparsed text, so any format checks happen wherever they are
      * read.
      */
     String startDate = "11/22/2001";
     String endDate = "11/22/2001";
     String startTime = "00:00";
     String endTime = "23:00";
     /**
      * Null until setColKeys is called; PMPerfPanelProc always passes an empty Vector.
      */
     Vector colKeys = null;
     public int getServer() {
          return server;
     }
     public String getLevel() {
          return level;
     }
     public PMHWComponent getHwc() {
          return hwc;
     }
     public String getReport() {
          return report;
     }
     public String getStartDate() {
          return startDate;
     }
     public String getEndDate() {
          return endDate;
     }
     public String getStartTime() {
          return startTime;
     }
     public String getEndTime() {
          return endTime;
     }
     public Vector getColKeys() {
          return colKeys;
     }
     public String getHWLevel(){
          return hwLevel;
     }
     public String getServerSerialNum(){
       return serverSerialNum;
     }
     public void setServer(int _server) {
          server = _server;
     }
     public void setLevel(String _level) {
          level = _level;
     }
     public void setHwc(PMHWComponent _hwc) {
          hwc = _hwc;
     }
     public void setHWLevel(String _levels){
          hwLevel = _levels;
     }
     public void setReport(String _report) {
          report = _report;
     }
     public void setStartDate(String _startDate) {
          startDate = _startDate;
     }
     public void setEndDate(String _endDate) {
          endDate = _endDate;
     }
     public void setStartTime(String _startTime) {
          startTime = _startTime;
     }
     public void setEndTime(String _endTime) {
          endTime = _endTime;
     }
     public void setColKeys(Vector _colKeys) {
          colKeys = _colKeys;
     }
     public void setServerSerialNum(String _serialNum){
       serverSerialNum = _serialNum;
     }
}
