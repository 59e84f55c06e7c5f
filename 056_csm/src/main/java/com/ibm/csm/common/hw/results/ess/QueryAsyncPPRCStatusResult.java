/*
 * Reports an LSS's Global Mirror masters as a tree. The result holds an array of
 * AsyncMasterInformation records, and each record holds its subordinates as AsyncSlaveInformation
 * and up to two ConsistencyGroupFailure records. The three nested types are serializable and set
 * only through their constructors. The top-level array is set after construction through
 * setMasterInformation. QueryAsyncMasterStatusResult nests one of these results as its current
 * result.
 */
package com.ibm.csm.common.hw.results.ess;

import com.ibm.csm.common.hw.results.CommandResult;

/**
 * The asynchronous PPRC (Global Mirror) status of an LSS: the masters it runs, each with its
 * session, its subordinates, its consistency group counts and its last two consistency group
 * failures.
 */
public class QueryAsyncPPRCStatusResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setMasterInformation is called, and it is stored and returned by reference.
     */
    private AsyncMasterInformation[] masterInformation;

    public QueryAsyncPPRCStatusResult() {
    }

    public QueryAsyncPPRCStatusResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public AsyncMasterInformation[] getMasterInformation() {
        return masterInformation;
    }

    public void setMasterInformation(AsyncMasterInformation[] masterInformation) {
        this.masterInformation = masterInformation;
    }

    /** One master of a Global Mirror session (times in milliseconds). */
    public static class AsyncMasterInformation implements java.io.Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * All fields are final, so a master record cannot change once it is built.
         */
        private final int sessionID;
        private final int maximumCoordinationInterval;
        private final int maximumConsistencyGroupDrainTime;
        private final int successfulConsistencyGroups;
        private final int unsuccessfulConsistencyGroups;
        /**
         * The array passed in is kept and returned as the same reference, so writing into it
         * changes this record.
         */
        private final AsyncSlaveInformation[] slaveInformation;
        /**
         * Only the latest failure and the one before it are kept. Either may be null, because the
         * constructor stores what it is given.
         */
        private final ConsistencyGroupFailure mostRecentFailure;
        private final ConsistencyGroupFailure previousFailure;

        /**
         * Five int arguments sit side by side, so swapping two of them, for example the
         * coordination interval and the drain time, still compiles. The argument order has to be
         * checked by hand.
         */
        public AsyncMasterInformation(int sessionID, int maximumCoordinationInterval,
                int maximumConsistencyGroupDrainTime, int successfulConsistencyGroups,
                int unsuccessfulConsistencyGroups, AsyncSlaveInformation[] slaveInformation,
                ConsistencyGroupFailure mostRecentFailure, ConsistencyGroupFailure previousFailure) {
            this.sessionID = sessionID;
            this.maximumCoordinationInterval = maximumCoordinationInterval;
            this.maximumConsistencyGroupDrainTime = maximumConsistencyGroupDrainTime;
            this.successfulConsistencyGroups = successfulConsistencyGroups;
            this.unsuccessfulConsistencyGroups = unsuccessfulConsistencyGroups;
            this.slaveInformation = slaveInformation;
            this.mostRecentFailure = mostRecentFailure;
            this.previousFailure = previousFailure;
        }

        public int getSessionID() {
            return sessionID;
        }

        /**
         * Returns the maximum coordination interval under a getter name that differs from the
         * field's name.
         */
        public int getTheXDConsistencyMaximumCoordinationInterval() {
            return maximumCoordinationInterval;
        }

        /**
         * Returns the maximum drain time exactly as it was passed to the constructor.
         */
        public int getTheMaximumConsistencyGroupDrainTime() {
            return maximumConsistencyGroupDrainTime;
        }

        /**
         * The two consistency group totals are stored as given. This class does not count
         * anything.
         */
        public int getTotalNumberOfSuccessfulConsistencyGroups() {
            return successfulConsistencyGroups;
        }

        public int getTotalNumberOfUnsuccessfulConsistencyGroups() {
            return unsuccessfulConsistencyGroups;
        }

        public AsyncSlaveInformation[] getSlaveInformation() {
            return slaveInformation;
        }

        public ConsistencyGroupFailure getMostRecentConsistencyGroupFailure() {
            return mostRecentFailure;
        }

        public ConsistencyGroupFailure getPreviousConsistencyGroupFailure() {
            return previousFailure;
        }
    }

    /** A subordinate LSS of a master, by its element ID. */
    public static class AsyncSlaveInformation implements java.io.Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The subordinate LSS's element ID, stored as given.
         */
        private final String slaveLSSElementID;

        public AsyncSlaveInformation(String slaveLSSElementID) {
            this.slaveLSSElementID = slaveLSSElementID;
        }

        /**
         * The getter name differs from the field name, but it returns the same element ID.
         */
        public String getSlaveLSSAsElementID() {
            return slaveLSSElementID;
        }
    }

    /** A consistency group that failed to form: where, why, and the master's state then. */
    public static class ConsistencyGroupFailure implements java.io.Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The control unit type and the sequence number are held as strings, and the LSS and error
         * reason as ints.
         */
        private final String controlUnitType;
        private final String sequenceNumber;
        private final int logicalSubsystem;
        private final int errorReason;
        private final int masterState;

        /**
         * Takes its arguments in this order: type, sequence number, LSS, error reason, master
         * state. The last three are all ints, so swapping them still compiles.
         */
        public ConsistencyGroupFailure(String controlUnitType, String sequenceNumber, int logicalSubsystem,
                int errorReason, int masterState) {
            this.controlUnitType = controlUnitType;
            this.sequenceNumber = sequenceNumber;
            this.logicalSubsystem = logicalSubsystem;
            this.errorReason = errorReason;
            this.masterState = masterState;
        }

        public String getControlUnitTypeOfFailingESS() {
            return controlUnitType;
        }

        /**
         * Returns the sequence number as a string, in the form it was given.
         */
        public String getCUSequenceNumberOfFailingESSAsString() {
            return sequenceNumber;
        }

        public int getFailingLogicalSubsystem() {
            return logicalSubsystem;
        }

        public int getFailingErrorReason() {
            return errorReason;
        }

        /**
         * The state of the master when this consistency group failed to form.
         */
        public int getMasterState() {
            return masterState;
        }
    }
}
