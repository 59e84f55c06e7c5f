package com.ibm.csm.common.results.query;

public class GMESSSequenceSpecifics extends SequenceSpecifics {

    private static final long serialVersionUID = 1L;

    private GMSpecifics gMSpecifics;

    public GMSpecifics getGMSpecifics() {
        return gMSpecifics;
    }

    public static class GMSpecifics implements java.io.Serializable {

        private static final long serialVersionUID = 1L;

        private long currentRPO;
        private long consistencyGroupIntervalTime;
        private int numberOfSuccessfulCGs;
        private int numberOfUnsuccessfulCGs;
        private int queryTimeIntervalSecs;

        public long getCurrentRPO() {
            return currentRPO;
        }

        public long getConsistencyGroupIntervalTime() {
            return consistencyGroupIntervalTime;
        }

        public int getNumberOfSuccessfulCGs() {
            return numberOfSuccessfulCGs;
        }

        public int getNumberOfUnsuccessfulCGs() {
            return numberOfUnsuccessfulCGs;
        }

        public int getQueryTimeIntervalSecs() {
            return queryTimeIntervalSecs;
        }
    }
}
