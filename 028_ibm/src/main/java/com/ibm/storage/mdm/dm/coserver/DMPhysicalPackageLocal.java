/*
 * Local client view of a physical package entity: paired getters and setters for its removal, swap
 * and power flags, its size and weight, its identifying strings, and its links to a storage
 * controller and to storage pools. Callers in the same container use these to read and change the
 * container-managed fields that the bean class declares as abstract.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;

/**
 * Local interface for DMPhysicalPackage EJB.
 */
public interface DMPhysicalPackageLocal extends BaseEntityLocal {
    
    /**
     * The bean's update fills this from index 0 of its attribute vector as an integer.
     */
    public int getRemovalConditions();

    public void setRemovalConditions(int removalConditions);
  
    public boolean getRemovable();

    public void setRemovable(boolean removable);
  
    public boolean getReplaceable();

    public void setReplaceable(boolean replaceable);
  
    public boolean getHotSwappable();

    public void setHotSwappable(boolean hotSwappable);
  
    public float getHeight();

    public void setHeight(float height);
  
    public float getDepth();

    public void setDepth(float depth);
  
    public float getWidth();

    public void setWidth(float width);
  
    public float getWeight();

    public void setWeight(float weight);
  
    /**
     * Set from index 8 when the entity is created; the bean's update never changes it.
     */
    public String getTag();

    public void setTag(String tag);
  
    public String getElementName();

    public void setElementName(String elementName);
  
    public String getManufacturer();

    public void setManufacturer(String manufacturer);

    public String getModel(); 

    public void setModel(String model);
 
    public String getOtherIdentifyingInfo();

    public void setOtherIdentifyingInfo(String other);

    public boolean getPoweredOn();

    public void setPoweredOn(boolean poweredOn);

    public boolean getCanBeFRUed();
    
    public void setCanBeFRUed(boolean canBeFRUed);
    
    public String getName();
    
    public void setName(String name);

    /**
     * Single storage controller that holds this package, kept by the container as a relationship.
     */
    public DMStorageControllerLocal getDmstoragecontroller();

    public void setDmstoragecontroller(DMStorageControllerLocal controller);

    /**
     * Container-managed collection of related storage pools.
     */
    public Collection getDmstoragepool();

    public void setDmstoragepool(Collection setVal);

}
