package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;

import java.util.Vector;

/**
 * an Entity Bean, DMESSVOL - a CMP entity bean with a CMR reference
 *                            to the DMESSLSS entity it belongs to.
 *
 * This executes inside a container, so it doesn't have
 *  - servlet context
 *  - console i/o
 *
 * Trace levels used: 4L entry/exit trace, 8L error trace.
 */

public abstract class DMESSVOLBean extends DMVolumeBean  {
    /* 
     * the key separator string. 
     */
    private static String KEY_DELIM = "-";

    // Id of this volume.
    public abstract String getId();
    public abstract void setId(String id);

    /**
     * Standard EJB method to require create method.
     *
     * A null is returned - since no DD is needed.
     *
     * @param p_Vect   Vector, contains the fields needed for this entity.
     * @return null
     * @exception javax.ejb.CreateException
     */
    public String ejbCreate(Vector p_Vect) throws javax.ejb.CreateException
    {
        // The vector is positional: index 0 is the volume id, 1 the system name and 10 the volume
        // name. The key becomes "systemname-id", so "S1" and "0100" give "S1-0100". Any exception
        // inside the try, such as a short vector or a wrong element type, is rethrown as
        // CreateException. Null is returned, as CMP requires.
        RASTraceLogger myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
        if (myrastraceLogger.isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L,
                    1,
                    new Object[] { this, "ejbCreate",
                        "Parameters: " + p_Vect});
        }
        try {	   
            // set all the primary key elements.

            setId((String)p_Vect.elementAt(0));
            //dmPrimaryKey is systemname-id
            setDmPrimaryKey(((String)p_Vect.elementAt(1))+KEY_DELIM+((String)p_Vect.elementAt(0)));
            // A null or empty name leaves volnumber unset. Otherwise the last two characters are
            // read as hex, so a name ending in "1A" gives 26. A name shorter than two characters,
            // or with non-hex endings, throws and fails the create.
            String tempVolnumber = (String)p_Vect.elementAt(10);
            if ((tempVolnumber != null) && !tempVolnumber.equals("")) {
                // the volume number is the last two hex digits of the name
                setVolnumber(Integer.valueOf(tempVolnumber.substring(tempVolnumber.length()-2),16));
            }
        } catch (Exception e) {
            // log the exception
            myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
            if (myrastraceLogger.isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e
                });
            }
            throw new javax.ejb.CreateException(e.getMessage());
        }
        myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
        if (myrastraceLogger.isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L,
                    2,
                    new Object[] { this, "ejbCreate"});
        }
        return null;
    }
    
    /**
     * public update method.
     * updates the EJB instance fields, if it is successful
     * it returns true.
     *
     **/
    public boolean update(Vector p_dataVect, String p_dmPrimaryKey)
    {
        RASTraceLogger myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
        if (myrastraceLogger.isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L,
                    1,
                    new Object[] { this, "ejbCreate",
                        "Parameters: " + p_dataVect});
        }
        boolean returnvalue = true;
        try {	   
            // set all the volume parameters
            setLss((String) p_dataVect.elementAt(2));
            // Fields are set one by one, so a failure part way leaves the earlier setters applied,
            // and the method returns false.
            float capvalue = Float.parseFloat((String)p_dataVect.elementAt(3));
            String p_systemName = (String)p_dataVect.elementAt(1);
            String setUnitsValue =(String)p_dataVect.elementAt(4);
            // A null device type at index 14 throws here, and the update returns false. Only types
            // containing "3380" or "3390" get cylinder units; others keep units and capacity as
            // given.
            String devType = (String)p_dataVect.elementAt(14);
            if ((devType.indexOf("3380") != -1) || (devType.indexOf("3390") != -1)) {
                // keep some other type if there ...
                if ((setUnitsValue != null) && setUnitsValue.equalsIgnoreCase("Cyls")) {
                    // Capacity already in cylinders is kept, and only the device type is appended,
                    // e.g. "Cyls (3390)".
                    setUnitsValue += " ("+(String)p_dataVect.elementAt(14)+")";
                } else {
                    // convert the capacity from bytes to cylinders
                    if (devType.indexOf("3390") != -1) {
                        setUnitsValue = "Cyls (3390)";
                        if (p_systemName.startsWith("2105") ) {
                            // 256*15*224 is 860160 bytes per cylinder, so 8601600 bytes gives
                            // 10.0. Systems not starting with "2105" divide by 849960 instead.
                            capvalue = capvalue/(256*15*224);
                        } else {
                            capvalue = capvalue/849960;
                        }
                    } else {
                        setUnitsValue = "Cyls (3380)";
                        if (p_systemName.startsWith("2105") ) {
                            // 256*15*208 is 798720 bytes per cylinder; other systems use 711960.
                            capvalue = capvalue/(256*15*208);
                        } else {
                            capvalue = capvalue/711960;
                        }
                    }
                }
            }
            setUnits(setUnitsValue);
            setCapacity(capvalue);
            setEnabledStatus(Integer.parseInt((String)p_dataVect.elementAt(5)));
            setPackageRedundancy(Integer.parseInt((String)p_dataVect.elementAt(6)));
            setDataRedundancy(Integer.parseInt((String)p_dataVect.elementAt(7)));
            // This is true only for the string "true" in any case; null or any other text gives
            // false.
            setIsAssigned(new Boolean((String) p_dataVect.elementAt(8)));
            setNameFormat(Integer.parseInt((String)p_dataVect.elementAt(9)));
            setName((String)p_dataVect.elementAt(10));
            setRequestedStatus(Integer.parseInt((String)p_dataVect.elementAt(11)));
            setVs((String)p_dataVect.elementAt(12));
            setElementName((String)p_dataVect.elementAt(13));
            // This must run after setVs, because the expected key is built from getVs(). The LSS
            // is reassigned when there is no pool, or the key is non-blank and differs. A blank
            // key leaves the relation as it is.
            String lsskey = null;
            DMStoragePoolLocal pooloflss = getDmstoragepool();
            if (pooloflss != null) {
                lsskey = pooloflss.getDmPrimaryKey();
            }
            // find the correct LSS for this system
            if (lsskey == null ||
                    (lsskey.trim().length() > 0
                    && !lsskey.equals(makeRightLSSKeyForThisSystem(p_dataVect)))) {
                // pool is null or it is not correct
                setDmesslssCMR(p_dataVect);
            }
        } catch (Exception e) {
            // log the exception
            myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
            if (myrastraceLogger.isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e
                });
            }
            returnvalue = false;
        }
        myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
        if (myrastraceLogger.isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L,
                    2,
                    new Object[] { this, "ejbCreate",
                        "Return: "+returnvalue});
        }
        return returnvalue;
    }
    
    /**
     * builds the LSS key (vs-systemname) for a given Vector record.
     * the record must contain the system name at index 1.
     **/
    private String makeRightLSSKeyForThisSystem(Vector p_dataVect) {
        String p_systemName = (String)p_dataVect.elementAt(1);
        String key = getVs()+KEY_DELIM+p_systemName;
        return key;
    }

    /**
     * Standard ejbPostCreate.
     * create the CMP relationship.
     *
     * it calls the update method that does the CMP work.
     *
     * @exception javax.ejb.CreateException
     */
    public void ejbPostCreate(Vector p_Vect)
        throws javax.ejb.CreateException
    {
        // Relationship fields can only be set in ejbPostCreate, not ejbCreate, so the whole
        // update, including the LSS link, runs here. A false result fails creation with an empty
        // CreateException.
        RASTraceLogger myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
        if (myrastraceLogger.isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L,
                    1,
                    new Object[] { this, "ejbPostCreate",
                        "Parameters: " + p_Vect});
        }
	   /****
	     * do the update ...
	    ****/
        if (!this.update(p_Vect, null)) {
            throw new javax.ejb.CreateException();
        }
        myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
        if (myrastraceLogger.isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L,
                    2,
                    new Object[] { this, "ejbPostCreate"});
        }
    }

    /**
     * private method
     *
     * setDmesslssCMR.
     * creates the CMR relationship between the Volume and the Storage Disk Pool
     *
     * @exception javax.ejb.CreateException
     */
    private void setDmesslssCMR(Vector p_Vect)
        throws javax.ejb.CreateException
    {
        RASTraceLogger myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
        if (myrastraceLogger.isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L,
                    1,
                    new Object[] { this, "setDmesslssCMR",
                        "Parameters: " + p_Vect});
        }
        // A missing LSS makes the finder throw, which becomes a CreateException. When called from
        // update, that only turns into a false return.
        try {
            DMESSLSSLocalHome lsshome = (DMESSLSSLocalHome) BeanBase.getHome("DMESSLSS");
            DMESSLSSLocal lss = null;
            String p_systemname =null;
            p_systemname=(String)p_Vect.elementAt(1);
            lss = lsshome.findByPrimaryKey(makeRightLSSKeyForThisSystem(p_Vect));
            if (lss != null) {
                setDmstoragepool(lss);
            }
            myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
            if (myrastraceLogger.isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(4L,
                        2,
                        new Object[] { this, "setDmesslssCMR"});
            }
        } catch (Exception e) {
            // log the exception
            myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
            if (myrastraceLogger.isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e
                });
            }
		
            // there is nowhere to redirect these errors!!
            myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
            if (myrastraceLogger.isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(4L,
                        2,
                        new Object[] { this, "setDmesslssCMR", "Exception thrown during object creation."});
            }
            e.printStackTrace();
            throw new javax.ejb.CreateException(e.getMessage());
        }
    }
	
    /**
     * the object type
     *
     * @return String
     */
    public String getObjectType() {
        return "DMESSVOL";
    }

    public abstract String getVs();
    public abstract void setVs(String vs);

    public abstract String getLss();
    public abstract void setLss(String lss);

    public abstract int  getVolnumber();
    public abstract void setVolnumber(int volnumber);

}
