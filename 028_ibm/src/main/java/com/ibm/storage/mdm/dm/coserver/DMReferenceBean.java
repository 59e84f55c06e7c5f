/*
 * Abstract container-managed entity bean for one device reference record: the container implements
 * the abstract accessors, and this class adds creation, removal, partial update and packed
 * collection-status logic. The eleven-argument create pair stores every field, then in post-create
 * looks up the DMCIMOM entity named by the URL, links the two records both ways, and may register
 * an indication listener. The one-argument create pair stores only the VPD and then publishes a
 * JMS message. Removal unlinks the record from its CIMOM and publishes a matching message. Host
 * and RAID collection progress share one short bitmask, and for each kind the complete bit and the
 * running bit are never left set together by these setters.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.mdm.dm.coserver.common.JMSHelper;

import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * The DMRef EJB class.
 */

public abstract class DMReferenceBean extends EntityBase implements EntityBean {

  /**
   * Returns the EJB_NAME constant, "DMReference", which is also the first element of the JMS
   * payloads built below.
   */
  public String getObjectType() {
    return DMReferenceBean.EJB_NAME;
  }

  /**
   * Abstract getter and setter for the URL attribute.
   */

  public abstract String getUrl();

  public abstract void setUrl(String value);

  /**
   * Abstract getter and setter for the type attribute.
   */

  public abstract String getType();

  public abstract void setType(String value);

  /**
   * Abstract getter and setter for the IP address attribute.
   */

  public abstract String getIpaddress();

  public abstract void setIpaddress(String value);

  /**
   * Abstract getter and setter for the VPD attribute.
   */

  public abstract String getVpd();

  public abstract void setVpd(String value);

  /**
   * A persistent flag of its own, separate from the bits kept in the extended collection status.
   */
  public abstract boolean getCollectionComplete();

  public abstract void setCollectionComplete(boolean value);

  // Constants for Bit positions of collection status

  private static final int EXTCOLL_HOSTINFO = 1;
  /**
   * Bit 0 marks host collection complete and bit 1 marks RAID collection complete; bits 4 and 5
   * mark the same collections as running. All four fit in the short status field.
   */
  private static final int EXTCOLL_RAIDINFO = 1 << 1;
  private static final int EXTCOLL_HOSTINFO_RUNNING = 1 << 4;
  private static final int EXTCOLL_RAIDINFO_RUNNING = 1 << 5;

  public static final String EJB_NAME = "DMReference";

  /**
   * The entity context for this entity bean.
   */

  private EntityContext myEntityCtx = null;

  /**
   * EJB Create
   */

  public String ejbCreate(String vpd, String url, String type, String ipAddress, String profile, String subProfile,
      String smisVersion, String codeLevel, String manufacturer, String model, String namespace)
      throws CreateException {
    // Each argument is stored as given, nulls included, unlike update(), which skips nulls. It
    // returns null as a CMP create method does, so the container builds the key from the fields
    // set here.
    RASTraceLogger trace = getLogMachine().getDMTraceLogger();
    if (trace.isLoggable(4L)) {
      getLogHelper().logTrace(4L, 1,
          new Object[] { this, "ejbCreate", "VPD: " + vpd , "URL: " + url , "Type: " + type,
              "IpAddress: " + ipAddress, "Profile: " + profile, "SubProfile: " + subProfile, 
              "SMIS Version: " + smisVersion, "Code Level: " + codeLevel, "Manufacturer: " + manufacturer,
              "Model: " + model, "Namespace:" + namespace } );
    }

    setVpd(vpd);
    setUrl(url);
    setType(type);
    setIpaddress(ipAddress);
    setProfile(profile);
    setSubprofile(subProfile);
    setSmisVersion(smisVersion);
    setCodeLevel(codeLevel);
    setManufacturer(manufacturer);
    setModel(model);
    setNamespace(namespace);

    RASTraceLogger dmTrace = getLogMachine().getDMTraceLogger();
    if (dmTrace.isLoggable(4L)) {
      getLogHelper().logTrace(4L, 2,
          new Object[] { this, "ejbCreate" } );
    }

    return null;
  }

  /**
   * EJB Post-Create
   */

  public void ejbPostCreate(String vpd, String url, String type, String ipAddress, String profile, String subProfile,
      String smisVersion, String codeLevel, String manufacturer, String model, String namespace)
      throws CreateException {
    RASTraceLogger trace = getLogMachine().getDMTraceLogger();
    if (trace.isLoggable(4L)) {
      getLogHelper().logTrace(4L, 1,
          new Object[] { this, "ejbPostCreate", "VPD: " + vpd , "URL: " + url , "Type: " + type, 
              "IpAddress: " + ipAddress, "Profile: " + profile, "SubProfile: " + subProfile, 
              "SMIS Version: " + smisVersion, "Code Level: " + codeLevel, "Manufacturer: " + manufacturer,
              "Model: " + model, "Namespace:" + namespace } );
    }

    String methodName = "ejbPostCreate";

    try {
      DMCIMOMLocalHome cimomHome = (DMCIMOMLocalHome) getHome("DMCIMOM");
      String uniqueCimomURL = url.substring(url.indexOf('/') + 2);      
      try
      {
        // A missing CIMOM raises ObjectNotFoundException. The inner catch converts it to a
        // CreateException, which the outer catch then logs and wraps again with the same message.
        DMCIMOMLocal cimomLocal = cimomHome.findByPrimaryKey(uniqueCimomURL);
        if (cimomLocal != null) {
          // Links both sides: the CIMOM adds this bean's local object, and this bean's
          // relationship field points back to the CIMOM.
          cimomLocal.addDMReference((DMReferenceLocal) getEntityContext()
              .getEJBLocalObject());
          setDmcimom(cimomLocal);
          // A listener is registered only when the type is not "OTHER" (ignoring case) and the
          // CIMOM has no indication port yet. A null type throws here and ends as a
          // CreateException.
          if (!type.equalsIgnoreCase("OTHER"))
            if (cimomLocal.getIndicationPort() == null)
            {
              Credentials credentials = new Credentials();
              getCredentials(credentials);
              registerIndicationListener(cimomLocal, credentials, namespace);
            }          
        }
      }
      catch (ObjectNotFoundException onfex)
      {
        RASTraceLogger emTrace = getLogMachine().getDMTraceLogger();
        if (emTrace.isLoggable(8L))
        {
          getLogHelper().logTrace(8L, 3, new Object[] { onfex });
        }
        throw new CreateException(onfex.getMessage());
      }

      RASTraceLogger dmTrace = getLogMachine().getDMTraceLogger();
      if (dmTrace.isLoggable(4L)) {
        getLogHelper().logTrace(4L, 2,
            new Object[] { this, methodName } );
      }
    }
    catch (Exception cex)
    {
      // Any failure in post-create, including the CreateException rethrown above, is traced at
      // level 8 and surfaces as a new CreateException that carries only the message text.
      RASTraceLogger emTrace = getLogMachine().getDMTraceLogger();
      if (emTrace.isLoggable(8L))
      {
        getLogHelper().logTrace(8L, 3, new Object[] { cex });
      }
      RASTraceLogger dmTrace = getLogMachine().getDMTraceLogger();
      if (dmTrace.isLoggable(4L)) {
        getLogHelper().logTrace(4L, 2,
            new Object[] { this, methodName, "Exception thrown during object creation." } );
      }
      throw new CreateException(cex.getMessage());
    }
    
  }
  
  /**
   * EJB Create
   */

  public String ejbCreate(String vpd) throws CreateException {
    String methodName = "ejbCreate";

    RASTraceLogger trace = getLogMachine().getDMTraceLogger();
    if (trace.isLoggable(4L)) {
      getLogHelper().logTrace(4L, 1,
          new Object[] { this, methodName, "VPD: " + vpd } );
    }

    // Only the VPD is set, so every other persistent field keeps the container's default until
    // update() fills it.
    setVpd(vpd);

    RASTraceLogger dmTrace = getLogMachine().getDMTraceLogger();
    if (dmTrace.isLoggable(4L)) {
      getLogHelper().logTrace(4L, 2,
          new Object[] { this, methodName } );
    }

    // A CMP create method returns null.
    return null;
  }

  /**
   * EJB Post-Create
   */

  public void ejbPostCreate(String vpd) throws CreateException {
    try {
      final Credentials credentials = new Credentials();
      // The message on "jms/dmElementTopic" carries [EJB_NAME, vpd] with the flag true; removal
      // sends the same payload with false. It is sent only when credentials are obtained and the
      // VPD is non-null.
      if (getCredentials(credentials) && vpd != null) {
        String tempString[] = { DMReferenceBean.EJB_NAME, vpd };
        JMSHelper.createMessageInternalWithProp("jms/dmElementTopic",
                                                tempString, true,
                                                credentials.getUserId(),
                                                credentials.getPassword());
      }
    } catch (Exception e) {
      // A failed publish is only traced, so creation still succeeds when the message is not sent.
      RASTraceLogger emTrace = getLogMachine().getDMTraceLogger();
      if (emTrace.isLoggable(8L)) {
        getLogHelper().logTrace(8L,
                                3,
                                new Object[] { vpd });
      }
    }
  }

  public boolean isHostInfoCollectionComplete() {
    short status = this.getExtCollectionStatus();
    return ((status & EXTCOLL_HOSTINFO) != 0);
  }

  /**
   * Setting complete also clears the running bit. For example, 0x10 becomes 0x11, then 0x01.
   * Clearing complete leaves the running bit as it is. Each write rereads the status, so the two
   * updates compose, and the cast is needed because the bit operations yield an int.
   */
  public void setHostInfoCollectionComplete(boolean value) {
    if (value) {
      setExtCollectionStatus((short) (this.getExtCollectionStatus() | EXTCOLL_HOSTINFO));
      setHostInfoCollectionRunning(false);
    } else {
      setExtCollectionStatus((short) (this.getExtCollectionStatus() & ~EXTCOLL_HOSTINFO));
    }
  }

  public boolean isRAIDInfoCollectionComplete() {
    short status = this.getExtCollectionStatus();
    return ((status & EXTCOLL_RAIDINFO) != 0);
  }

  /**
   * The RAID form of the same rule on bits 1 and 5: 0x20 becomes 0x22, then 0x02.
   */
  public void setRAIDInfoCollectionComplete(boolean value) {
    if (value) {
      setExtCollectionStatus((short) (this.getExtCollectionStatus() | EXTCOLL_RAIDINFO));
      setRAIDInfoCollectionRunning(false);
    } else {
      setExtCollectionStatus((short) (this.getExtCollectionStatus() & ~EXTCOLL_RAIDINFO));
    }
  }

  public boolean isRAIDInfoCollectionRunning() {
    short status = this.getExtCollectionStatus();
    return ((status & EXTCOLL_RAIDINFO_RUNNING) != 0);
  }

  /**
   * Clears complete before setting running, so 0x02 becomes 0x00, then 0x20. The nested call takes
   * the clearing branch, which does not call back, so the two setters cannot recurse endlessly.
   */
  public void setRAIDInfoCollectionRunning(boolean value) {
    if (value) {
      setRAIDInfoCollectionComplete(false);
      setExtCollectionStatus((short) (this.getExtCollectionStatus() | EXTCOLL_RAIDINFO_RUNNING));
    } else {
      setExtCollectionStatus((short) (this.getExtCollectionStatus() & ~EXTCOLL_RAIDINFO_RUNNING));
    }
  }

  public boolean isHostInfoCollectionRunning() {
    short status = this.getExtCollectionStatus();
    return ((status & EXTCOLL_HOSTINFO_RUNNING) != 0);
  }

  /**
   * The host form of the same rule on bits 0 and 4: 0x01 becomes 0x00, then 0x10.
   */
  public void setHostInfoCollectionRunning(boolean value) {
    if (value) {
      setHostInfoCollectionComplete(false);
      setExtCollectionStatus((short) (this.getExtCollectionStatus() | EXTCOLL_HOSTINFO_RUNNING));
    } else {
      setExtCollectionStatus((short) (this.getExtCollectionStatus() & ~EXTCOLL_HOSTINFO_RUNNING));

    }
  }

  /**
   * Overriding of the inherited method of the EntityBean interface.
   */

  public void setEntityContext(EntityContext ctx) {
    // The stored context is what getEntityContext() returns, and both post-create and ejbRemove
    // use it to obtain this bean's local object.
    myEntityCtx = ctx;
  }

  /**
   * Overriding of the inherited method of the EntityBean interface.
   */

  public void unsetEntityContext() {
    myEntityCtx = null;
  }

  /**
   * Overriding of the inherited method of the EntityBean interface.
   */

  public void ejbRemove() throws RemoveException {
    RASTraceLogger trace = getLogMachine().getDMTraceLogger();
    if (trace.isLoggable(4L)) {
      getLogHelper().logTrace(4L, 1,
          new Object[] { this, "ejbRemove" } );
    }
    // Both references are captured before the try block so that the EJBException handler can print
    // both primary keys.
    DMCIMOMLocal cimomLocal = getDmcimom();
    DMReferenceLocal referenceLocal = (DMReferenceLocal) getEntityContext()
        .getEJBLocalObject();

    try {
      if (cimomLocal != null) {
        // If unlinking throws, the relationship is not cleared and no JMS message is sent, because
        // the remaining steps are skipped.
        cimomLocal.deleteDMReference(referenceLocal);
      }
      setDmcimom(null);

      RASTraceLogger dmTrace = getLogMachine().getDMTraceLogger();
      if (dmTrace.isLoggable(4L)) {
        getLogHelper().logTrace(4L, 2,
            new Object[] { this, "ejbRemove" } );
      }

      // The VPD is still readable after the CIMOM link is cleared, so the removal message carries
      // the same payload as the create message, with the flag false.
      final Credentials credentials = new Credentials();
      if (getCredentials(credentials)) {
        String tempString[] = { DMReferenceBean.EJB_NAME, this.getVpd() };
        JMSHelper.createMessageInternalWithProp("jms/dmElementTopic",
                                                tempString, false,
                                                credentials.getUserId(),
                                                credentials.getPassword());
      }
      
    } catch (SQLException e1) {
      // SQL, JMS, naming and EJB exceptions are traced and not rethrown, so none of these four
      // kinds stops the container from removing the entity.
      RASTraceLogger emTrace = getLogMachine().getDMTraceLogger();
      if (emTrace.isLoggable(8L)) {
        getLogHelper().logTrace(8L,
                                3,
                                new Object[] { this.getVpd() });
      }
    } catch (JMSException e1) {
      RASTraceLogger emTrace = getLogMachine().getDMTraceLogger();
      if (emTrace.isLoggable(8L)) {
        getLogHelper().logTrace(8L,
                                3,
                                new Object[] { this.getVpd() });
      }
    } catch (NamingException e1) {
      RASTraceLogger emTrace = getLogMachine().getDMTraceLogger();
      if (emTrace.isLoggable(8L)) {
        getLogHelper().logTrace(8L,
                                3,
                                new Object[] { this.getVpd() });
      }
    } catch (EJBException e2) {
      RASTraceLogger emTrace = getLogMachine().getDMTraceLogger();
      if (emTrace.isLoggable(8L)) {
        getLogHelper().logTrace(
            8L,
            4,
            new Object[] { this, "ejbRemove",
                "Reference from EJB " + referenceLocal.getPrimaryKey() + " to CIMOM " + (cimomLocal != null ? cimomLocal.getPrimaryKey() : null) + " could not be removed."
            });
      }
      emTrace = getLogMachine().getDMTraceLogger();
      if (emTrace.isLoggable(8L)) {
        getLogHelper().logTrace(8L,
                                3, new Object[] { e2 });
      }

      RASTraceLogger dmTrace = getLogMachine().getDMTraceLogger();
      if (dmTrace.isLoggable(4L)) {
        getLogHelper().logTrace(4L, 2,
                                new Object[] { this, "ejbRemove",
                                              "Exception thrown."});
      }
    }

  }

  /**
   * Overriding of the inherited method of the EntityBean interface.
   */

  public void ejbLoad() {
  }

  /**
   * Overriding of the inherited method of the EntityBean interface.
   */

  public void ejbStore() {
  }

  /**
   * Overriding of the inherited method of the EntityBean interface.
   */

  public void ejbPassivate() {
  }

  /**
   * Overriding of the inherited method of the EntityBean interface.
   */

  public void ejbActivate() {
  }

  /**
   * Method to get the entity context
   */

  public EntityContext getEntityContext() {
    // Returns null before setEntityContext and after unsetEntityContext.
    return myEntityCtx;
  }

  /**
   * Relationship to the owning CIMOM; it is null when post-create found none to link and after
   * ejbRemove clears it.
   */
  public abstract DMCIMOMLocal getDmcimom();

  public abstract void setDmcimom(DMCIMOMLocal value);

  /**
   * The packed bitmask that backs the four is/set collection methods above.
   */
  public abstract short getExtCollectionStatus();

  public abstract void setExtCollectionStatus(short value);
  
  public abstract String getProfile();

  public abstract void setProfile(String value);
  
  public abstract String getSubprofile();
  
  public abstract void setSubprofile(String value);
  
  public abstract String getSmisVersion();
  
  public abstract void setSmisVersion(String value);
  
  public abstract String getCodeLevel();
  
  public abstract void setCodeLevel(String value);
  
  public abstract String getManufacturer();

  public abstract void setManufacturer(String value);

  public abstract String getModel();

  public abstract void setModel(String value);

  /**
   * Partial update: only non-null arguments overwrite fields, though empty strings do overwrite.
   * The vpd argument is ignored, and a changed URL neither relinks the CIMOM nor sends a message.
   */
  public void update(String vpd, String url, String type, String ipAddress, String profile, String subProfile,
      String smisVersion, String codeLevel, String manufacturer, String model, String namespace) {
 
    if (url != null) {
      setUrl(url);
    }
    if (type != null) {
      setType(type);
    }
    if (ipAddress != null) {
      setIpaddress(ipAddress);
    }
    if (profile != null) {
      setProfile(profile);
    }
    if (subProfile != null) {
      setSubprofile(subProfile);
    }
    if (smisVersion != null) {
      setSmisVersion(smisVersion);
    }
    if (codeLevel != null) {
      setCodeLevel(codeLevel);
    }
    if (manufacturer != null) {
      setManufacturer(manufacturer);
    }
    if (model != null) {
      setModel(model);
    }
    if (namespace != null) {
      setNamespace(namespace);
    }
  }
  
  public abstract String getNamespace();

  public abstract void setNamespace(String value);
}
