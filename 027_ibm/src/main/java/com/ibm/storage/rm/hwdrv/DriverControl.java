package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.base.policy.Event;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.ejb.PairLocal;

import java.io.Serializable;

/**
 * DriverControl class <br>
 * This abstract class is extended by concrete classes controlling the hardware. <br>
 */
public abstract class DriverControl implements Serializable {

    /**
     * Default Constructor
     */
    public DriverControl() {

    }

    /**
     * cleanup <br>
     * This method clean process that is to be performed prior to destruction of the control. <br>
     * The base class only traces and returns null; override if necessary. <br>
     * 
     * @param driver
     *            com.ibm.storage.rm.ejb.DriverLocal
     */
    public CmdResult[] cleanup(com.ibm.storage.rm.ejb.DriverLocal driver)
            throws ControlException {
        // Default does no hardware work and returns null rather than an empty array, so callers
        // must handle null.
        com.ibm.storage.rm.ejbras.Trace.getTraceLog().trace(
                2048L, this, "cleanup(DriverLocal)",
                "This method was not overwritten by a subclass.");
        return null;
    }

    /**
     * This method should perform any verification required based on the pair and driver information.
     * 
     * @param driver
     *            com.ibm.storage.rm.ejb.DriverLocal
     */
    public abstract void stateCheck(com.ibm.storage.rm.ejb.DriverLocal driver);

    public abstract Event changePairState(DriverLocal driveLocal,
            PairLocal pairLocal, Relationship expectedHWRel);

    public abstract Event changeConsistencyGroupState(DriverLocal driver,
            ConsistencyGroup expectedConsistencyGroup);

    /**
     * Implementations signal failure with ControlException, which can carry the CmdResult array
     * from the failed command.
     */
    public abstract CmdResult[] deletePair(DriverLocal dlocal,
            PairLocal pairLocal, CmdFlags cflags) throws ControlException;

    /**
     * Same failure rule as deletePair: results may come back in the ControlException.
     */
    public abstract CmdResult[] createPair(DriverLocal dlocal,
            PairLocal pairLocal, CmdFlags cflags) throws ControlException;
}
