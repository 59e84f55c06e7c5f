package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.storage.mdm.pm.client.ConfigDataService;
import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.client.PerfStatsProxy;
import com.ibm.storage.mdm.pm.client.PerfStatsService;
import com.ibm.storage.mdm.pm.config.EssHostConn;
import com.ibm.storage.mdm.pm.config.EssVolume;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.AdvisorHostPort;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.EssVolStatsData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.ThresholdReportStats;
import com.ibm.storage.mdm.pm.data.ThresholdReportVolume;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean of the threshold report: for a threshold that a storage unit's component crossed
 * at a time, the volumes of that component with their performance statistics around that time,
 * and the hosts each volume is assigned to.
 * <p>
 * The component is a rank (device group) for the disk utilization threshold, and a storage
 * cluster for the cache thresholds. The storage unit's configuration is read on a
 * ThreshReportThread with the credentials of the device; the statistics come from the performance
 * statistics service. The volumes are returned busiest first (by the I/O operations of the
 * interval that holds the time), at most the number asked for.
 */
public class ThresholdReportSessionBean implements SessionBean {

    private static final long serialVersionUID = 1L;

    /** The threshold types, as the report requests name them; the first is the rank's. */
    private static final String[] THRESHOLD_TYPES = { "Q_SAMP_DEV_UTIL_DG", "Q_CL_AVG_HOLD_TIME", "Q_CL_NVS_FULL_PRCT",
        "Q_CL_IO_RATE" };

    private static final long MILLIS_PER_HOUR = 60L * 60L * 1000L;

    private SessionContext sessionContext;

    public SessionContext getSessionContext() {
        return sessionContext;
    }

    public void setSessionContext(SessionContext ctx) {
        this.sessionContext = ctx;
    }

    public void ejbCreate() throws CreateException {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    /**
     * @param threshType the threshold that was crossed (one of THRESHOLD_TYPES)
     * @param devId the storage unit
     * @param compId the rank or the storage cluster that crossed it
     * @param timeStamp when it was crossed
     * @param maxVols the most volumes to return, -1 for all of them
     * @param priorHours the hours of statistics before the time, -1 (with afterHours) for none
     * @param afterHours the hours of statistics after the time, -1 for none
     * @return the ThresholdReportVolume objects of the component's volumes
     * @throws InvalidParameterException for an unknown type, a missing id or time, or a count
     *         below -1
     */
    public Collection getThresholdReport(String threshType, String devId, String compId, Date timeStamp, int maxVols,
        int priorHours, int afterHours) throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException,
        RemoteException, SQLException {
        int type = -1;
        for (int i = 0; i < THRESHOLD_TYPES.length; i++) {
            if (THRESHOLD_TYPES[i].equals(threshType)) {
                type = i;
            }
        }
        if (type < 0) {
            throw new InvalidParameterException(1, "Unknown threshold type " + threshType);
        }
        if (devId == null || devId.length() == 0) {
            throw new InvalidParameterException(2, "No storage unit given");
        }
        if (compId == null || compId.length() == 0) {
            throw new InvalidParameterException(3, "No component given");
        }
        if (timeStamp == null) {
            throw new InvalidParameterException(4, "No time given");
        }
        if (maxVols < -1 || priorHours < -1 || afterHours < -1) {
            throw new InvalidParameterException(maxVols < -1 ? 5 : priorHours < -1 ? 6 : 7, "Negative count");
        }

        ConfigDataService config = readConfiguration(devId);
        EssVolume[] volumes = config.getAllEssVolumes(devId, true);
        EssHostConn[] hosts = config.getEssHostConns(devId);

        Calendar start = Calendar.getInstance();
        start.setTime(new Date(timeStamp.getTime() - priorHours * MILLIS_PER_HOUR));
        Calendar end = Calendar.getInstance();
        end.setTime(new Date(timeStamp.getTime() + afterHours * MILLIS_PER_HOUR));
        PerfStatsService stats;
        try {
            stats = PerfStatsProxy.getInstance();
        } catch (Exception e) {
            throw new RemoteException("The performance statistics service is not available", e);
        }

        List report = new ArrayList();
        for (int i = 0; volumes != null && i < volumes.length; i++) {
            EssVolume vol = volumes[i];
            String owner = type == 0 ? vol.getRankId() : vol.getClusterId();
            if (!compId.equals(owner)) {
                continue;
            }
            ThresholdReportVolume trv = new ThresholdReportVolume(lunNode(vol));
            if (priorHours >= 0 && afterHours >= 0) {
                trv.setStats(readStats(stats, trv, start, end));
                trv.setStatsIndex(indexOf(trv.getStats(), timeStamp));
            }
            trv.setHosts(hostsOf(devId, vol.getVolumeId(), hosts));
            report.add(trv);
        }
        Collections.sort(report, new Comparator() {
            public int compare(Object o1, Object o2) {
                return Long.compare(ios((ThresholdReportVolume) o2), ios((ThresholdReportVolume) o1));
            }
        });
        return new Vector(maxVols < 0 ? report : report.subList(0, Math.min(maxVols, report.size())));
    }

    /**
     * Reads the storage unit's configuration on a ThreshReportThread, with the device's credentials.
     */
    private ConfigDataService readConfiguration(String devId) throws DeviceCfgDataException, RemoteException {
        ThreshReportThread reader;
        try {
            DevCredProxy.setProperty("com.ibm.storage.mdm.pm.DevCredImplementation", "com.ibm.storage.mdm.pm.servimpl.DevCredSea");
            reader = new ThreshReportThread(devId, DevCredProxy.getInstance());
        } catch (Exception e) {
            throw new DeviceCfgDataException(DeviceCfgDataException.ERROR_CONNECT, devId, null, e);
        }
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RemoteException("Interrupted while reading the configuration of " + devId, e);
        }
        return reader.getService();
    }

    private static AdvisorNodeEss lunNode(EssVolume vol) {
        AdvisorNodeEss node = new AdvisorNodeEss();
        node.setId(AdvisorNodeEss.NODE_ESS, vol.getEssId());
        node.setId(AdvisorNodeEss.NODE_CLUST, vol.getClusterId());
        node.setId(AdvisorNodeEss.NODE_DA, vol.getDaPairId());
        node.setId(AdvisorNodeEss.NODE_RANK, vol.getRankId());
        node.setId(AdvisorNodeEss.NODE_LUN, vol.getVolumeId());
        node.setLunLabel(vol.getLabel());
        node.setType(AdvisorNodeEss.NODE_LUN);
        return node;
    }

    private static Vector readStats(PerfStatsService stats, AdvisorNodeEss node, Calendar start, Calendar end)
        throws SQLException, DeviceCfgDataException {
        Vector result = new Vector();
        try {
            Iterator it = stats.getVolStatsIterator(node, start, end, start, end, false);
            while (it != null && it.hasNext()) {
                result.add(new ThresholdReportStats((EssVolStatsData) it.next()));
            }
        } catch (IOException e) {
            throw new DeviceCfgDataException(DeviceCfgDataException.ERROR_COMMUNIC, node.getId(AdvisorNodeEss.NODE_ESS), null, e);
        }
        return result;
    }

    /**
     * @return the entry whose interval holds the time; else the last one that starts before it
     */
    private static int indexOf(Vector stats, Date time) {
        int before = -1;
        for (int i = 0; i < stats.size(); i++) {
            ThresholdReportStats s = (ThresholdReportStats) stats.get(i);
            if (s.getStart() != null && !s.getStart().after(time)) {
                if (s.getEnd() != null && !s.getEnd().before(time)) {
                    return i;
                }
                before = i;
            }
        }
        return before;
    }

    private static Vector hostsOf(String devId, String volumeId, EssHostConn[] hosts) {
        Vector result = new Vector();
        for (int i = 0; hosts != null && i < hosts.length; i++) {
            if (hosts[i].isVolumeAssigned(volumeId)) {
                result.add(new AdvisorHostPort(devId, hosts[i].getNickname(), hosts[i].getWwpn(), hosts[i].getHostType(),
                    hosts[i].getMaxVolumes(), hosts[i].getNumVolumes()));
            }
        }
        return result;
    }

    private static long ios(ThresholdReportVolume v) {
        ThresholdReportStats s = v.getTargetStats();
        return s == null ? -1 : s.getTotalIos();
    }
}
