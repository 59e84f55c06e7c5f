/*
 * Handles a change-server command. When the hmtstarttime parameter is present, it checks that the
 * value parses as HH:mm:ss. It then asks DS8KDeviceManager for the resulting next start time and
 * gives it to the daemon service. Finally it replies 0 and closes the socket.
 */
package com.ibm.storage.ess.et.sldt.handler;

import com.ibm.storage.ess.et.sldt.DS8KDeviceManager;
import com.ibm.storage.ess.et.sldt.SLDTDaemon;
import com.ibm.storage.ess.et.sldt.SLDTDaemonManagerFactory;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class SLDTDaemonChangeServerHandler extends SLDTDaemonHandler {
    private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDaemonChangeServerHandler.class);
    SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory.getInstance();
    @Override
    public void excute() {
        // Any other parameter is ignored; without hmtstarttime nothing is written and the socket
        // stays open.
        if (params.containsKey("hmtstarttime")){
            setHMTStartTime();
        }       
    }
    
    private void setHMTStartTime() {
        String startTimeStr = (String) this.params.get("hmtstarttime");
        // The SimpleDateFormat is lenient by default and parse reads only a leading match. So
        // "25:00:00" and "10:00:00abc" both pass the check.
        SimpleDateFormat sdf  = new SimpleDateFormat("HH:mm:ss");
        try {
            // Only a format check: the parsed value is discarded; after a logged failure nothing
            // changes, and the connection is closed without a reply.
            sdf.parse(startTimeStr);
        } catch (ParseException e) {
            logger.error("hmtstarttime has a bad format", e);
            if (connect != null) {
                try {
                    connect.close();
                } catch (IOException e1) {
                    logger.error(e1.getMessage(), e1);
                }
            }
            return;
        }
        DS8KDeviceManager devMgr = new DS8KDeviceManager();
        // The raw string, not the parsed value, goes to the manager, which produces the Date the
        // service will use.
        Date nextStartTime = devMgr.getNextStartTime(startTimeStr);
        SLDTDaemon.getInstance().getService().setStartTime(nextStartTime);
        if (connect != null) {
            try {
                PrintWriter out = new PrintWriter(new OutputStreamWriter(connect.getOutputStream()));
                // 0 is the success reply; the connection is closed right after it.
                out.println(0);
                out.flush();
                connect.close();
                logger.info("disconnected");
            } catch (IOException e) {
               logger.error(e.getMessage(), e);
            }
        }
    }

}
