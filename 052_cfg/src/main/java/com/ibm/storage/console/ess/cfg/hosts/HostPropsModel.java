/*
 * Builds the data behind a host properties page: for one enterprise host it gathers, per host port
 * group, the storage images reached through that port group, each image's volume group and the
 * location codes of its attached I/O ports. populate is the entry point; it empties the lists,
 * resolves the domain selection and the host from the parameter table, then creates one
 * HostAttachmentData per port group. Each attachment goes into hostAttachments with its id at the
 * same index of hostAttachIds, and setPropertiesTabelModelValues then fills that attachment's
 * HostPropsTableModel. Callers address attachments by that index, which is also the tab index, or
 * by attachment id. getPropertiesTableModel lazily builds a separate properties table per index
 * and caches it until the next populate, and getInitParams produces a table with the keys populate
 * reads.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHost;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostID;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIImage;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIImageIOPort;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Model for host properties related information.
 * 
 */

public class HostPropsModel extends EssPageModel
{

    private HostPropsTableModel hostPropsTableModel;
    
    /**
     * Taken from HostUtilities in the constructor and passed to the host loading, host lookup and
     * port queries in populate; setEnterpriseAdvisor can replace it before populate runs.
     */
    private NIEnterpriseAdvisor enterpriseAdvisor;
    /**
     * Set only by populate, once HostUtilities.getHost returns a host;
     * setPropertiesTabelModelValues dereferences it for each storage image, so it must be non-null
     * before that runs.
     */
    private NIEnterpriseHost currentHost;
    /**
     * Must be set before getPropertiesTableModel, which calls compareTo on it to choose between
     * two sets of row labels.
     */
    private String applicationName;

    /**
     * One attachment id per host port group, in the same order as hostAttachments; its size is the
     * attachment count and so the number of tabs.
     */
    private Vector hostAttachIds;
    /**
     * HostAttachmentData objects in port-group order; the position of an entry is the index
     * accepted by the int overloads and by setPropertiesTabelModelValues.
     */
    private Vector hostAttachments;
    /**
     * Properties table models cached by attachment index. populate clears this cache.
     */
    private Vector tableModels;
    /**
     * Null means no domain was selected and all storage plexes are used; populate sets it from the
     * ESS_DOMAIN_ID parameter.
     */
    private EssDomainID[] domainIDs ;  
    

    /** 
     * HostPropsModel constructor.
     * 
     * @param domainManager - the domaim manager
     */    
    public HostPropsModel(EssDomainManager domainManager)
    {
       super(domainManager);
       
        LogUtilities.logEntry(this, "HostPropsModel()",":constructor");
        
        // The advisor is fetched once here, so a model reused for several populate calls keeps the
        // same advisor unless setEnterpriseAdvisor is called.
        setEnterpriseAdvisor(HostUtilities.getEnterpriseAdvisor());
        
        // The three lists exist from construction on and are only ever emptied, never reassigned,
        // so populate can clear them without null checks.
        tableModels = new Vector();
        
        hostAttachIds = new Vector();
        hostAttachments = new Vector();
        
        LogUtilities.logExit(this, "HostPropsModel()",":constructor");
    }

    /** 
     * Sets the application name.
     * 
     * @param appName the application name
     */    
    public void setApplicationName(String appName)
    {
        applicationName = appName;
    }

    /** 
     * Gets the application name.
     * 
     * @return the application name
     */        
    public String getApplicationName()
    {
        return applicationName;
    }

    /** 
     * Gets the HostAttachmentData for the specified index.
     * 
     * @param hostAttachmentIdx  - tab index
     * @return the HostAttachmentData, or null if the index is out of range
     */    
    public HostAttachmentData getAttachmentData(int hostAttachmentIdx)
    {
       // An index at or past the end yields null rather than an exception, while a negative index
       // is not checked and goes straight to Vector.get. With two attachments, index 1 returns the
       // second one and index 2 returns null.
       LogUtilities.log(this, "getAttachmentData()", new String(""+hostAttachmentIdx ));
       
        if (hostAttachmentIdx  < hostAttachments.size()  )
        {
           return (HostAttachmentData) hostAttachments.get(hostAttachmentIdx );
        }
        return null;
        
    }    

    /** 
     * Gets the HostAttachmentData for the specified host attachment id.
     * 
     * @param hostAttachmentId  - host Attachment Id
     * @return the HostAttachmentData
     */
    public HostAttachmentData getAttachmentData(String hostAttachmentId)
    {
       LogUtilities.logEntry(this, "getAttachmentData()", hostAttachmentId );
       
        // A null id and an id with no match both give null. The scan is linear and returns the
        // first attachment whose id compares equal, so with duplicate ids the earlier port group
        // wins.
        if (hostAttachmentId != null) 
        {
            Enumeration attachments = hostAttachments.elements();
            while (attachments.hasMoreElements() )
            {
                HostAttachmentData bean = (HostAttachmentData) attachments.nextElement() ;
                if (bean.getHostAttachment().compareTo(hostAttachmentId) == 0)
                {
                    LogUtilities.logExit(this, "getAttachmentData()", hostAttachmentId );
                    return bean;
                }
                    
            }
            
        }
        
        LogUtilities.logExit(this, "getAttachmentData(): null host Attachment ID or attachment could not be found!", null);
        return null;
        
    }    
    

    /** 
     * Gets the host attachment Id for the specified tab index.
     * 
     * @param tabIndex       - tab Index 
     * @return the host attachment Id 
     */
    public String getAttachmentId(int tabIndex)
    {
       // The result of the int overload is dereferenced directly, so tabIndex must be below the
       // attachment count.
       return getAttachmentData(tabIndex).getHostAttachment();
    }

    /** 
     * Sets the current host.
     * 
     * @param host1     - current Host 
     */
    public void setCurrentHost(NIEnterpriseHost  host1)
    {
        currentHost = host1;
    }
    
    /** 
     * Gets the current host.
     * 
     * @return the currentHost 
     */
    public NIEnterpriseHost getCurrentHost()
    {
        return currentHost;
    }   

    /** 
     * Sets the enterprise advisor.
     * 
     * @param enterAdv  - enterprise Advisor
     */    
    public void setEnterpriseAdvisor(NIEnterpriseAdvisor enterAdv)
    {
        this.enterpriseAdvisor = enterAdv;
    }

    /** 
     * Gets the enterprise advisor.
     * 
     * @return the enterpriseAdvisor 
     */    
    public NIEnterpriseAdvisor getEnterpriseAdvisor()
    {
        return this.enterpriseAdvisor;
    }

    /** 
     * Sets the domain id's.
     * 
     * @param selectedDomainIds - domain ids
     */    
    public void setDomainIDs(EssDomainID[] selectedDomainIds)
    {
        // Stores the array reference as given; a null array means all storage plexes.
        domainIDs = selectedDomainIds;
    }        
    
    /**
     * Gets the selected domain id's.
     * 
     * @return the domain ids
     */
    public EssDomainID[] getSelectedDomainIDs()
  {
    return domainIDs;
  }
    
    /** 
     * Gets the host attach count.
     * 
     * @return the number of host attachments 
     */
    public int getHostAttachCount()
    {
     LogUtilities.log(this, "getHostAttachCount()", null);
     
        
        // The count comes from hostAttachIds, which populate fills with one id per port group in
        // step with hostAttachments.
        return hostAttachIds.size();
    }
    
    /** 
     * Gets the host attach ids.
     * 
     * @return the host attachment ids  
     */
    public Vector getHostAttachIds()
    {
      LogUtilities.logEntry(this, "getHostAttachIds()", null);
      if (hostAttachIds == null)
      {
        Enumeration attachments = hostAttachments.elements();
        while (attachments.hasMoreElements() )
        {
          HostAttachmentData bean = (HostAttachmentData) attachments.nextElement() ;
          hostAttachIds.add(bean.getHostAttachment());
        }
      }       
      LogUtilities.logExit(this, "getAttachmentData()", null );
      return hostAttachIds;
      
    }    
    
    /**
     * Gets the HostPropsTableModel for the specified tabIndex.
     * 
     * @param tabIndex - tab index
     * @return the HostPropsTableModel
     * @throws ConsoleException 
     */
    public HostPropsTableModel getHostPropsTableModel(int tabIndex) throws ConsoleException
    {
       // setHostPropsTableModel is invoked on the attachment on every call, before its table model
       // is returned; the index must be in range because the lookup result is not checked for
       // null.
       getAttachmentData(tabIndex).setHostPropsTableModel(getEssDomainManager(), getConsoleResource() );
       return getAttachmentData(tabIndex).getHostPropsTableModel();
    }    

    /**
     * Gets the properties table model.
     * 
     * @param attachIndex                   - the index for which table model is required
     * @return the EssPropretiesTableModel 
     * @throws ConsoleException             - exception that prevented the
     *                                      table model creation   
     */    
    public EssPropertiesTableModel getPropertiesTableModel(int attachIndex) throws ConsoleException
    {
       LogUtilities.logEntry(this, "getPropertiesTableModel","("+attachIndex+")");
      // A model is built when the index lies beyond the cache or its slot is null, as for slots
      // padded by setSize below or after populate has emptied the cache; otherwise the cached
      // instance is returned unchanged.
      if (tableModels.size() <= attachIndex || 
          tableModels.get(attachIndex) == null)
        {
        EssTableStringCellInfo stringCell;

        HostAttachmentData hostAttachData = getAttachmentData(attachIndex);
        // Each storage image adds three attribute labels and three matching values: image label,
        // volume group and port locations. With two images the table has six rows, with attributes
        // and values at the same positions.
        int stImgsNb = hostAttachData.getStorageImagesCount();
        
        Vector attributes = new Vector();
        Vector values = new Vector();
        
        for (int storageIdx = 0; storageIdx < stImgsNb; storageIdx++)
        {
          LogUtilities.log(this, "getPropertiesTableModel:", "adding the table data for the storage index "+storageIdx );
            // The label choice depends only on the application name; any other value, including
            // one differing only in case, takes the else branch.
            if (getApplicationName().compareTo("DS6000") == 0)
            {
              stringCell = new EssTableStringCellInfo(
                   getConsoleResource().getString("LAB_HS_PROPERTIES_ST_UNIT"));
            }
            else
            {
              stringCell = new EssTableStringCellInfo(
                   getConsoleResource().getString("LAB_HS_PROPERTIES_ST_IMAGE"));
            }
            attributes.addElement(stringCell);
          
          String nickname = hostAttachData.getStorageImageNickname(storageIdx);
          
          // A missing nickname is shown as the LAB_NO_NICKNAME text, so the value row still lines
          // up with its label.
          if (nickname == null)
          {
            nickname = getConsoleResource().getString("LAB_NO_NICKNAME");
            LogUtilities.log(this,  "getPropertiesTableModel()", "Null image nickname for idx="+storageIdx);
          }
          stringCell = new EssTableStringCellInfo( nickname );    
          values.addElement(stringCell);
          
            stringCell = new EssTableStringCellInfo(
                  getConsoleResource().getString("LAB_HS_PROPERTIES_VOL_GROUP"));
            attributes.addElement(stringCell);     
          
          String volumeGroup = hostAttachData.getVolumeGroup(storageIdx ) ;
          
          // A missing volume group falls back to the LAB_HOST_ATTACH_TYPE_NONE text.
          if (volumeGroup == null)
          {
            volumeGroup = getConsoleResource().getString("LAB_HOST_ATTACH_TYPE_NONE");
            LogUtilities.log(this,  "getPropertiesTableModel()", "Null volume group for idx="+storageIdx);
          }
          stringCell = new EssTableStringCellInfo( volumeGroup );    
          values.addElement(stringCell);
          
            if (getApplicationName().compareTo("DS6000") == 0)
            {
            stringCell = new EssTableStringCellInfo(
              getConsoleResource().getString("LAB_HS_PROPERTIES_PORT_LOCATION_U"));
            }
            else
            {
            stringCell = new EssTableStringCellInfo(
              getConsoleResource().getString("LAB_HS_PROPERTIES_PORT_LOCATION"));
            }
          attributes.addElement(stringCell);
          
          // going through all ports for the current image
          String locations = "";
          
          Vector ports = hostAttachData.getPortLocations(storageIdx);
          
          if (ports != null)
          {
            LogUtilities.log(this, "getPropertiesTableModel()",": storageIdx="+storageIdx+"ports for:"+ports.size());
                  
          
          // Each non-null location is appended followed by a space and a newline, and null entries
          // are skipped; for locations A and B the cell text is "A \nB \n".
          for (int idx = 0; idx < ports.size(); idx ++)
          {
          
            LogUtilities.log(this, "getPropertiesTableModel()",": port="+ports.get(idx) );
            
            if (ports.get(idx) != null)
            {
                
          locations += ports.get(idx) + " \n";

            }
          }
          } 
          else
          {
            LogUtilities.log(this, "getPropertiesTableModel()",":ports vector is null!" );
            
            locations = getConsoleResource().getString("LAB_HOST_ATTACH_TYPE_NONE");
          }
          // Covers a list that was empty or held only nulls: the string is still empty after the
          // loop and gets the LAB_HOST_ATTACH_TYPE_NONE text, as a null list does.
          if (locations == null || locations.compareTo("") == 0)
          {
            locations = getConsoleResource().getString("LAB_HOST_ATTACH_TYPE_NONE");
          }
          LogUtilities.log(this,  "getPropertiesTableModel()", "locations="+locations );
          stringCell = new EssTableStringCellInfo( locations );    
          values.addElement(stringCell);
      }
        
          // The attribute labels go to the constructor and the values are set separately; both
          // vectors were filled in the same order, so each value sits beside its label.
          EssPropertiesTableModel verificationTableModel = new EssPropertiesTableModel(getEssDomainManager(), attributes, getConsoleResource());

      verificationTableModel.setColumnValues(values);
      
      // setSize pads with nulls: with an empty cache and index 2 the size becomes 3, and slots 0
      // and 1 stay null until each is requested and built.
      if (tableModels.size() <= attachIndex)
      {
        tableModels.setSize(attachIndex + 1);
      }
      tableModels.set(attachIndex, verificationTableModel);

      }
      LogUtilities.logExit(this, "getPropertiesTableModel","("+attachIndex+")");
    return (EssPropertiesTableModel) tableModels.get(attachIndex);
    }

    /** 
     * Populates the model. 
     * 
     * @param params - hashtable parameters
     * @throws ConsoleException - catch all exception
     */
    public void populate(Hashtable params)throws ConsoleException 
    {
        LogUtilities.logEntry(this, "populate(hashtable):", "received "+(params == null ? 0 : params.size())+" params");
        
        // recreating the list of host attachments       
        hostAttachments.removeAllElements();
        // The lists are emptied before the parameters are checked. A call that fails later leaves
        // the model with no attachments.
        hostAttachIds.removeAllElements();
        tableModels.removeAllElements();
               
        // A null or empty parameter table is reported as a FATAL_ERROR ConsoleException through
        // LogUtilities.throwError.
        if (params == null || params.isEmpty())
        {
            LogUtilities.throwError(this, "populate(hashtable)", ":Error! No host Id specified",
                    new ConsoleException(ConsoleConstants.FATAL_ERROR));
        }
        // An absent or empty ESS_DOMAIN_ID vector maps to a null domain array, meaning all storage
        // plexes; otherwise its elements are copied into an EssDomainID array of the same length,
        // and any element of another type fails the array store.
        Vector ess = (Vector) params.get("ESS_DOMAIN_ID");
        if (ess == null || ess.isEmpty())
        {
            LogUtilities.logEntry(this, "populate()","All storage plexes");
            
            setDomainIDs(null);
        }
        else
        {
            LogUtilities.logEntry(this, "populate()","Selected storage plex");
            
            
            setDomainIDs((EssDomainID[]) ess.toArray(new EssDomainID[ess.size()]));
        }    

        try
        {
          // Called with the selected domains (null meaning all) and the same advisor that
          // HostUtilities.getHost uses below; a ConsoleException is logged and rethrown, leaving
          // the emptied lists as they are.
          HostUtilities.getAllHosts(getEssDomainManager(),  getSelectedDomainIDs(), getEnterpriseAdvisor(), true, false);	
        }
        catch(ConsoleException e)
        {
            LogUtilities.logError(this, "CreateHostModel(): Exception in initalizing the Enteprise Advisor! ", e);
            throw e;
        }        
        
        // The host is looked up by the NIEnterpriseHostID under PARAMETER_HOST_ID; a null id or a
        // failed lookup is reported as FATAL_ERROR and does not change currentHost.
        NIEnterpriseHostID hostID = (NIEnterpriseHostID) params.get("PARAMETER_HOST_ID");
        
        if (hostID == null)
        {
            LogUtilities.throwError(this, "populate(hashtable)", ":Error! Null host Id received",
                    new ConsoleException(ConsoleConstants.FATAL_ERROR));
        }
        else    
        {
          NIEnterpriseHost host = HostUtilities.getHost(hostID, getEnterpriseAdvisor());
          
          if (host == null)
          {
            LogUtilities.throwError(this, "populate(hashtable)", ":Error! Null host obtained from HostUtilities for " + hostID,
                  new ConsoleException(ConsoleConstants.FATAL_ERROR, " Null host obtained from HostUtilities for " + hostID));
          }
          else
          {
            LogUtilities.log(this,  "populate( Hashtable hashtable )", host.getUserName() ); 
            setCurrentHost(host); 
          }
        }
        LogUtilities.logExit(this, "populate(hashtable) set the current host to", null);
        
        NIEnterpriseHostPortGroup hostPort;
        
        if (getCurrentHost() != null)
        {
          // The port groups are iterated through a shallow clone of the host's vector, so changes
          // to the host's own vector during the loop do not disturb the enumeration.
          Vector entHostPorts = (Vector)getCurrentHost().getPortGroups().clone();
          
          if (entHostPorts != null)
          {

            Enumeration hostPortEnum = entHostPorts.elements();
            
            // for each server hba
            while (hostPortEnum.hasMoreElements())
            {
              hostPort = (NIEnterpriseHostPortGroup)hostPortEnum.nextElement();
              
              // Each port group becomes one attachment, and its id is added to hostAttachIds right
              // away so both lists keep the same order.
              HostAttachmentData attachData = new HostAttachmentData(hostPort.getIdentifier());
              hostAttachIds.add(attachData.getHostAttachment());
              
              Vector storageImgs = new Vector();
              Vector ports = new Vector();
              ArrayList vGroups = new ArrayList();

              // get all the storage images attached and the ports on those images
              
              Vector imageHostPorts =   (Vector)hostPort.getImageHostPortGrp().clone();
              
              if (imageHostPorts != null)
              {
                Enumeration imgPortsEnum = imageHostPorts.elements();
                                
                // imgIndex numbers the images of this port group from zero, in the order their
                // image-host-port groups are listed, and keys each image's port list.
                int imgIndex = 0;
              
                // for each storage image hba pair
                while(imgPortsEnum.hasMoreElements())
                {
                  NIImageHostPortGroup imgHostPortGrp = (NIImageHostPortGroup)imgPortsEnum.nextElement();
                  NIImage image = imgHostPortGrp.getOwner();
                  // One nickname per image, appended in imgIndex order, so position i in
                  // storageImgs, in the port lists and in vGroups all describe the same image.
                  storageImgs.add(HostUtilities.getNicknameForEss(getEssDomainManager(), image));

                  Vector imageIOPorts =
                    HostUtilities.getAvailStorageImagePorts(image, imgHostPortGrp,
                                                             getEnterpriseAdvisor());
                  
                  // Only ports for which isAttached is true contribute a location code, formatted
                  // for the domain manager's application type; an image with none gets an empty
                  // list.
                  if (!imageIOPorts.isEmpty())
                  {
                    Enumeration ioPortsEnum = imageIOPorts.elements();
                  
                    // for each port attached to the image hba pair
                    while (ioPortsEnum.hasMoreElements())
                    {
                      NIImageIOPort ioPort = (NIImageIOPort)ioPortsEnum.nextElement();
                      if (ioPort.isAttached())
                      {
                        ports.add(HostUtilities.getIOPortLocationCode(ioPort.getIOPort(), getEssDomainManager().getAppType()));
                      }
                    }
                  } // if there are ports on the image
                  
                  // A fresh vector is created after each image so the list just handed to
                  // setPortLocations is not shared with, or extended by, the next image.
                  attachData.setPortLocations(imgIndex++, ports);
                  ports = new Vector();
                  
                  NIVolumeGroupID volGrpID = imgHostPortGrp.getVolumeGroup();

                  // Each vGroups entry is a two-element vector holding the volume group's user
                  // name and then its ID; an image without a volume group gets an empty vector
                  // instead, so the entry count stays equal to the image count.
                  if (volGrpID != null)
                  {
                    NIVolumeGroup volGrp = HostUtilities.getVolumeGroup(getEssDomainManager(), volGrpID);
                    
                    Vector volGrpVector  = new Vector();
                    volGrpVector.add(volGrp.getUserName());
                    volGrpVector.add(volGrpID);
                    vGroups.add(volGrpVector);
                  }
                  else
                  {
                    vGroups.add(new Vector());
                    LogUtilities.log(this,  "populate(hashtable)", "Null volume group ID for the imageHostPortGroup "+imgHostPortGrp.getIdentifier()  );
                  }
                } // foreach storage image
              } // if there are storage images attached to the host through the host port          

              attachData.setStorageImageNicknames(storageImgs);
              attachData.setVolumeGroups(vGroups);
              // creating and setting the host properties dedicated table model
              attachData.setHostPropsTableModel(getEssDomainManager(), getConsoleResource() );
              hostAttachments.add(attachData);
              
              // setting the table model values
              setPropertiesTabelModelValues(hostAttachments.size()-1 );
              
              //populates the table model
              attachData.getHostPropsTableModel().populate();
              
            } // for each server hba
          } // if there is atleast a host port associated with the current host
        } // if the current host is not null

    LogUtilities.logExit(this, "populate()", null);
  }  

    /** 
     * Releases all resources held by this model. 
     */
    public void releaseResources()
    {
       // Only writes a log entry; the attachment lists and cached table models are not cleared
       // here.
       LogUtilities.log(this, "releaseResources()", null);
    }
    
    protected Hashtable getInitParams() throws ConsoleException
    {     
        LogUtilities.log(this, "getInitParams()", null);
        
        // With no current host the table is returned empty; otherwise it carries the current host
        // under PARAMETER_HOST_ID and the domains under ESS_DOMAIN_ID, the keys populate reads.
        Hashtable hTable = new Hashtable();
        
        if (null != getCurrentHost() )
        {
            hTable.put("PARAMETER_HOST_ID", getCurrentHost());

            EssDomainID[] domainIds = getSelectedDomainIDs();
            Vector vect = new Vector();
           // A null domain array, meaning all storage plexes, is stored as an empty vector, which
           // populate turns back into null; a selection of three domains becomes a three-element
           // vector in array order.
           if (domainIds != null)
            {
                vect=new Vector(domainIds.length);
                for(int i=0; i < domainIds.length; i++) vect.add(domainIds[i]);
            }  
            hTable.put("ESS_DOMAIN_ID", vect);
        }
        
   LogUtilities.logExit(this,"getInitParams(  )","");
 
       return hTable;
    }
    
    /** 
     * Sets the properties table model values.
     *   
     * @param indexAttach  - attachment index
     * @throws ConsoleException 
     */
    protected void setPropertiesTabelModelValues(int indexAttach) throws ConsoleException
    {
     LogUtilities.logEntry(this, "setPropertiesTabelModelValue", "1");
      // The attachment must already be in hostAttachments at indexAttach; an index past the end
      // gives null, and the method then only logs.
      HostAttachmentData hostAttachData = getAttachmentData(indexAttach); 
      if (null != hostAttachData)
      {  
         int stImgsNb = hostAttachData.getStorageImagesCount(); 
           // Each storage image appends exactly one entry to each of the table model's lists
           // (nickname, volume group name, port text, volume group count, total GB, volume group
           // ID), so entry i of every list belongs to image i.
           for (int storageIdx = 0; storageIdx < stImgsNb; storageIdx++)
           {
             LogUtilities.log(this, "setPropertiesTabelModelValue:", "adding the table data for the storage index "+storageIdx );
             
             String nickname = hostAttachData.getStorageImageNickname(storageIdx);
             
             if (nickname == null)
             {
               nickname = getConsoleResource().getString("LAB_NO_NICKNAME");
               LogUtilities.log(this,  "getPropertiesTableModel()", "Null image nickname for idx="+storageIdx);
             }
               hostAttachData.getHostPropsTableModel().getStorageImageNickname().add( nickname );
             
             String volumeGroup = hostAttachData.getVolumeGroup(storageIdx ) ;
   
             if (volumeGroup == null)
             {
               volumeGroup = getConsoleResource().getString("LAB_HOST_ATTACH_TYPE_NONE");
               LogUtilities.log(this,  "getPropertiesTableModel()", "Null volume group for idx="+storageIdx);
             }
             hostAttachData.getHostPropsTableModel().getVolumeVgpNickname().add( volumeGroup ); 
             
             // going through all ports for the current image
             String locations = "";
             
             // Port text is built as in getPropertiesTableModel: each non-null location followed
             // by a space and a newline, or the LAB_HOST_ATTACH_TYPE_NONE text when the list is
             // null or yields nothing.
             Vector ports = hostAttachData.getPortLocations(storageIdx);
             
             if (ports != null)
             {
               LogUtilities.log(this, "getPropertiesTableModel()",": storageIdx="+storageIdx+"ports for:"+ports.size());
                     
             
             for (int idx = 0; idx < ports.size(); idx ++)
             {
             
               LogUtilities.log(this, "getPropertiesTableModel()",": port="+ports.get(idx) );
               
               if (ports.get(idx) != null)
               {
                   
             locations += ports.get(idx) + " \n";
   
               }
             }
             }
             else
             {
               LogUtilities.log(this, "getPropertiesTableModel()",":ports vector is null!" );
               
               locations = getConsoleResource().getString("LAB_HOST_ATTACH_TYPE_NONE");
             }
             
             if (locations == null || locations.compareTo("") == 0)
             {
               locations = getConsoleResource().getString("LAB_HOST_ATTACH_TYPE_NONE");  
             }
             
             hostAttachData.getHostPropsTableModel().getStorageImagePorts().add( locations );    
             
             // The attached volume group count and total GB describe the current host as a whole,
             // so the same two values are repeated on every image's row.
             hostAttachData.getHostPropsTableModel().getVolumeVgpCount().add( new Integer (getCurrentHost().getAttachedVolumeGroupCount()) );
             hostAttachData.getHostPropsTableModel().getTotalGB().add( new Long( getCurrentHost().getTotalStorageGB() ) );
             // A null is appended when there is no volume group ID, so the ID list keeps one entry
             // per image like the other lists.
             if (null != hostAttachData.getVolumeGroupID(storageIdx ) )
             {
               hostAttachData.getHostPropsTableModel().getVectorVolumeVrpgIDs().add(hostAttachData.getVolumeGroupID(storageIdx ));
           }
             else
             {
           hostAttachData.getHostPropsTableModel().getVectorVolumeVrpgIDs().add( null );
         }
           }
             // The current host is handed to the table model after the rows are added, even when
             // the attachment has no storage images.
             hostAttachData.getHostPropsTableModel().setCurentHost(getCurrentHost());
     }
        LogUtilities.logExit(this, "setPropertiesTabelModelValue", "1");
    }
}
