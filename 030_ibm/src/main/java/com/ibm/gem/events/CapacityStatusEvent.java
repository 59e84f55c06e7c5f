/*
 * Carries one capacity snapshot for a storage image to clients on the STORAGE_SUMMARY topic:
 * totals, allocated percent, over-provisioning ratio, the worst pool status and per-pool alert
 * rows, each field marked for JSON output. CapacityStatusEventProducer builds it in a single
 * constructor call. There are no setters, and the getters return the stored references as they
 * are.
 */
package com.ibm.gem.events;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.logic.systemhealth.beans.CapacityResourceBean;

import java.util.HashMap;
import java.util.List;

public class CapacityStatusEvent extends ClientConsumableEvent {


    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private double allocatedCapacity;
    @JSONSerializable
    private double totalCapacity;
    @JSONSerializable
    private double overProvisionRatio;
    @JSONSerializable
    private int allocatedPercent; // used capacity as a percent of total available capacity
    @JSONSerializable
    private Boolean poolDataPopulated; // determines if the status for the pools is available, or still unknown

    @JSONSerializable
    private ExtentPool.CapacityStatus allPoolsCapacityStatus;
    /**
     * Each row, as CapacityStatusEventProducer builds it, holds the event number, pool number,
     * pool name, capacity status, event timestamp and description. The two repository lists below
     * use the same layout.
     */
    @JSONSerializable
    private List<Object[]> poolCapacityStatus;
    @JSONSerializable
    private List<Object[]> tseRepositoryStatus;
    @JSONSerializable
    private List<Object[]> eseRepositoryStatus;
    @JSONSerializable
    private HashMap<String, CapacityResourceBean> capacityResources;


    public CapacityStatusEvent(String storageImageKey, boolean poolDataPopulated, double allocatedCapacity, double totalCapacity, double overProvisionRatio, int allocatedPercent, ExtentPool.CapacityStatus allPoolsCapacityStatus,

            List<Object[]> poolCapacityStatus,
            List<Object[]> tseRepositoryStatus,
            List<Object[]> eseRepositoryStatus,
            HashMap<String, CapacityResourceBean> capacityResources) {
        super(com.ibm.evo.events.ClientConsumableEvent.Topic.STORAGE_SUMMARY, storageImageKey, null);
        // Marks the event as a singleton, so GemPollingProvider.addEvent removes earlier queued
        // events of the same topic before adding this one and old snapshots do not pile up.
        this.singleton = true;
        this.poolDataPopulated = poolDataPopulated;
        this.allocatedCapacity = allocatedCapacity;
        this.totalCapacity = totalCapacity;
        this.overProvisionRatio = overProvisionRatio;
        this.allocatedPercent = allocatedPercent;
        this.allPoolsCapacityStatus = allPoolsCapacityStatus;
        this.poolCapacityStatus = poolCapacityStatus;
        this.tseRepositoryStatus = tseRepositoryStatus;
        this.eseRepositoryStatus = eseRepositoryStatus;
        this.capacityResources = capacityResources;

    }

    public Boolean getPoolDataPopulated() {
        return poolDataPopulated;
    }

    public double getAllocatedCapacity() {
        return allocatedCapacity;
    }

    public double getTotalCapacity() {
        return totalCapacity;
    }

    public int getAllocatedPercent() {
        return allocatedPercent;
    }

    public double getOverProvisionRatio() {
        return overProvisionRatio;
    }

    public ExtentPool.CapacityStatus getAllPoolsCapacityStatus() {
        return allPoolsCapacityStatus;
    }

    public List<Object[]> getPoolCapacityStatus() {
        return poolCapacityStatus;
    }

    public List<Object[]> getTseRepositoryStatus() {
        return tseRepositoryStatus;
    }

    public List<Object[]> getEseRepositoryStatus() {
        return eseRepositoryStatus;
    }

    public HashMap<String, CapacityResourceBean> getCapacityResources() {
        return capacityResources;
    }
}
