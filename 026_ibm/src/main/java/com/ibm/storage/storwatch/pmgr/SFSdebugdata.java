/*
 * Builds simulated performance data for a storage cluster, its master server and a set of tank
 * servers, each as a Hashtable of string values. generateDData rebuilds all three tables, and the
 * getters hand back whatever the latest call produced; they return null until it has run once. The
 * four activity counters are static, so they are shared by all instances and only grow between
 * calls, each call adding a random increment. Per-tank buffer counts are drawn so that clean,
 * dirty and free always add up to the total.
 */
package com.ibm.storage.storwatch.pmgr;

import java.util.Hashtable;
import java.util.Vector;

/***********************************************************************************************/
/*                                                                                             
 * SFSdebugdata - This class generates simulated SFS cluster, master server and tank server
 * performance data for debugging.
 *
 */
/***********************************************************************************************/

public class SFSdebugdata implements SFSCimConstants {

    private static String SystemName        = "AFVT_STORAGETANK";
    private static String ServiceName       = "MasterService";

    private static String ClusterId                = "23456";
    private static String CurrentVersion    ="1.1.0.8";
    private static String ModelSFS          ="Modelxxx";
    private        int ConfiguredNumberOfNodes =2;
    private        int CurrentNumberOfNodes    =2;

    /**
     * Static and shared with every instance; the constructor overwrites it, so creating a new
     * instance restarts the sequence for all of them.
     */
    private static int totSystemMetaActivity = 0;
    private static int totSystemMetaUpdateActivity = 0;
    private int tsysbuffers =0;
    private int csysbuffers =0;
    private int dsysbuffers =0;
    private int fsysbuffers =0;

    public static final int MAX_MINC_RAN =1024;
    public static final int MAX_SINC_RAN =4096;

        /**
         * Must not exceed the length of t_SystemName (8), or the name lookup in
         * collectSFSTankMetrics throws ArrayIndexOutOfBoundsException.
         */
        private int tankmetrics_size=3;   // number of tank Servers to generate


    private static  String        t_ServiceName = "TankService";
    private static    int TotalUserMetaActivity = 0;
    private static   int TotalUserMetaUpdateActivity = 0;
    private int SessionLocks = 0;
    /**
     * Drawn once per instance, so every tank row in every call carries the same value.
     */
    private int DataLocks = getRandomNum(512);
    private int ByteRangeLocks =getRandomNum(512);
    private static int MAX_BUFF = 10000;
    private   int TotalBuffers =MAX_BUFF;
    private int CleanBuffers = 0;
    private int DirtyBuffers =0;
    private int FreeBuffers = 0;

    /**
     * Tank servers take the first tankmetrics_size entries in this order: SERVER0, SERVER2,
     * SERVER5 for the default of 3.
     */
    private static String []  t_SystemName ={"SERVER0", "SERVER2","SERVER5","SERVER1","SERVER3","SERVER4","SERVER6","SERVER7"};

    private   Hashtable hashMaster = null;
    private   Hashtable hashMasterMetrics = null;
    private   Hashtable hashTanksMetrics = null;
    private   Vector  tanksMetricsKeys=null;





     /**********************************************************************************
     * Constructor
     * Seeds the activity counters with random start values.
     **********************************************************************************/
    public SFSdebugdata() {

        // These are static fields, so seeding them here resets the counters seen by any existing
        // instance too.
        totSystemMetaActivity = getRandomNum(16000);
        totSystemMetaUpdateActivity = getRandomNum(16000);
        TotalUserMetaActivity = getRandomNum(64000);
        TotalUserMetaUpdateActivity = getRandomNum(64000);

    }

    /**
     * Must run before any getter. The cluster and master tables are replaced here, and the tank
     * table and key vector are replaced inside collectSFSTankMetrics, so references taken earlier
     * keep the old data.
     */
    public void generateDData() {
        hashMaster = new Hashtable();
        hashMasterMetrics  = new Hashtable();
        collectSFSCluster();
        collectSFSMasterMetrics();
        collectSFSTankMetrics();

    }

    /**********************************************************************************
     * collectSFSTankMetrics - generates data for each tank server.
     * @return always 0.
     **********************************************************************************/
    private int collectSFSTankMetrics() {

        int numberofrow = 0;
        tanksMetricsKeys=new Vector(tankmetrics_size);
        hashTanksMetrics = new Hashtable();
        for(int i=0; i<tankmetrics_size;i++) {
            System.out.println(">>>>In for loop Server number "+i+" SystemName="+t_SystemName[i]);
            Hashtable hashTankRow = new Hashtable();
            hashTankRow.put("SystemName", t_SystemName[i]);
            hashTankRow.put("ServiceName", t_ServiceName);
            // The counter runs on across servers within one call, so each server's value includes
            // the earlier servers' increments. With a start of 1000 and increments of 10, 20 and
            // 30, the rows show 1010, 1030 and 1060.
            int minc1 = getRandomNum(MAX_SINC_RAN);
            TotalUserMetaActivity = TotalUserMetaActivity+minc1;
            hashTankRow.put("TotalUserMetaActivity", String.valueOf(TotalUserMetaActivity));
            minc1 = getRandomNum(MAX_SINC_RAN);
            TotalUserMetaUpdateActivity = TotalUserMetaUpdateActivity+minc1;

            hashTankRow.put("TotalUserMetaUpdateActivity", String.valueOf(TotalUserMetaUpdateActivity));
            hashTankRow.put("SessionLocks", String.valueOf(SessionLocks));
            hashTankRow.put("DataLocks", String.valueOf(DataLocks));
            hashTankRow.put("ByteRangeLocks", String.valueOf(ByteRangeLocks));
            hashTankRow.put("TotalBuffers", String.valueOf(TotalBuffers));
            // CleanBuffers falls in 0..9999, so the bound for DirtyBuffers is at least 1. If
            // CleanBuffers is 6000, DirtyBuffers falls in 0..3999; a draw of 1500 leaves 2500
            // free.
            CleanBuffers =getRandomNum(MAX_BUFF);
            hashTankRow.put("CleanBuffers", String.valueOf(CleanBuffers));
            DirtyBuffers =getRandomNum(TotalBuffers-CleanBuffers);
            hashTankRow.put("DirtyBuffers", String.valueOf(DirtyBuffers));
            FreeBuffers=TotalBuffers-(CleanBuffers+DirtyBuffers);

            hashTankRow.put("FreeBuffers", String.valueOf(FreeBuffers));


            // The Vector keeps the generation order, which the Hashtable does not. The names are
            // distinct, so no row overwrites another.
            tanksMetricsKeys.addElement(hashTankRow.get("SystemName"));
            hashTanksMetrics.put(hashTankRow.get("SystemName"), hashTankRow);



        }// outside for loop




        return numberofrow;
    }

     /**
      * For a positive intervalMax the result lies in 0..intervalMax-1; an intervalMax of 0 gives
      * 0.
      */
     private int getRandomNum(int intervalMax){
        double randomNumber =0;
        //Keep the interval between 0 and intervalMax
        randomNumber=Math.floor(Math.random()*intervalMax);
        return (int)randomNumber;
    }



    /**********************************************************************************
     * collectSFSCluster - generates SFS cluster data.
     * @return always 0.
     **********************************************************************************/
    private int collectSFSCluster() {

        // generateDData ignores this return value.
        int numberofrow = 0;

//Put all relevant cluster data into hash


            hashMaster.put("MachineModel", ModelSFS);
            hashMaster.put("C_Revision", CurrentVersion);
            hashMaster.put("ClusterId", ClusterId);
            hashMaster.put("ConfiguredNumberOfNodes", String.valueOf(ConfiguredNumberOfNodes));
            hashMaster.put("CurrentNumberOfNodes", String.valueOf(CurrentNumberOfNodes));




        return numberofrow;
    }
         /**********************************************************************************
     * collectSFSMasterMetrics - generates Master server activity data.
     * @return always 0.
     **********************************************************************************/
   private int collectSFSMasterMetrics() {


        int numberofrow = 0;


            hashMasterMetrics.put("SystemName", SystemName);
            hashMasterMetrics.put("ServiceName", ServiceName);

            // Master counters grow by 0..1023 per call, while the tank counters grow by 0..4095
            // per server.
            totSystemMetaActivity =      totSystemMetaActivity   +      getRandomNum(MAX_MINC_RAN);

             hashMasterMetrics.put("TotalSystemMetaActivity", String.valueOf(totSystemMetaActivity));
            totSystemMetaUpdateActivity = totSystemMetaUpdateActivity+getRandomNum(MAX_MINC_RAN);

            hashMasterMetrics.put("TotalSystemMetaUpdateActivity", String.valueOf(totSystemMetaUpdateActivity));

            tsysbuffers =512;
            hashMasterMetrics.put("TotalSystemBuffers", String.valueOf(tsysbuffers));
            csysbuffers =9;
            hashMasterMetrics.put( "CleanSystemBuffers", String.valueOf(csysbuffers));
            dsysbuffers =0;
             hashMasterMetrics.put("DirtySystemBuffers", String.valueOf(dsysbuffers));
             // Dirty is fixed at 0, so subtracting only the clean buffers still balances: 512 - 9
             // = 503 free.
             int freeSysBuffers =tsysbuffers-csysbuffers;
            hashMasterMetrics.put("FreeSystemBuffers", String.valueOf(freeSysBuffers));



        return numberofrow;
    }

     /**********************************************************************************
     * getHashMaster - get generated SFS cluster data.
     * @return Hashtable generated SFS cluster data.
     **********************************************************************************/
    public Hashtable getHashMaster() {

             // Returns the live table rather than a copy, and the next generateDData replaces it.
             return hashMaster;
    }

     /**********************************************************************************
     * getHashMasterMetrics - get collected data Master Metrics Server .
     * @return Hashtable collected data Master Metrics Server.
     **********************************************************************************/
    public Hashtable getHashMasterMetrics() {

             return hashMasterMetrics;
    }

    /**********************************************************************************
     * gethashTanksMetrics - get collected data from Tank Metrics Server.
     * @return collected data from Tank Metrics Server.
     **********************************************************************************/
    public Hashtable gethashTanksMetrics() {

             return hashTanksMetrics;
    }

    /**
     * Lists the tank server names in generation order; use it to walk gethashTanksMetrics in a
     * stable order.
     */
    public Vector gettanksMetricsKeys() {

             return this.tanksMetricsKeys;
    }







}
