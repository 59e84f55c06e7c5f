package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.logic.pool.beans.PoolBean;

import java.util.List;
import java.util.Map;

/**
 * Store the Migration Volume Bean with all parameter that needs to fully populate
 * the volume dialog box.
 */
public class MigrationVolumesBean extends JSONAble {

    /**
     * Fields start empty or null, so the getters return null for the pool collections until they
     * are set.
     */
    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private String volumeName = "";
    /**
     * Pools the selected volume can move to.
     */
    @JSONSerializable
    private List<PoolBean> availablePools = null;
    /**
     * Keyed by an Integer per pool; each value is the reason that pool is disabled.
     */
    @JSONSerializable
    private Map<Integer, String> disabledPools = null;

    /**
     *  Get the volume name.
     *
     *  @return the volume name.
     */
    public String getVolumeName() {
        return (volumeName);
    }

    /**
     * Set the volume name.
     *
     * @param volumeName the new volume name.
     */
    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    /**
     * Get the list of available pools for the volume selected.
     *
     * @return the pool available list.
     *
     */
    public List<PoolBean> getAvailablePools() {
        return (availablePools);
    }

    /**
     * Set the list of available pools for the volume selected.
     *
     * @param availablePools the pools available.
     *
     */
    public void setAvailablePools(List<PoolBean> availablePools) {
        this.availablePools = availablePools;
    }

    /**
     * Get the list of reason why some pools are disabled with reasons for being disabled.
     *
     * @return the map of disable pool with reason of disablement.
     */
    public Map<Integer,String> getDisabledPools() {
        return disabledPools;
    }

    /**
     * Set the list of reason why some pools are disabled with reasons for being disabled.
     *
     * @param disabledPools the map of disable pool with reason of disablement.
     */
    public void setDisabledPools(Map<Integer, String> disabledPools) {
        this.disabledPools = disabledPools;
    }
}
