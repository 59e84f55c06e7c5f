package com.ibm.gem.logic.pool.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;

import java.util.LinkedList;
import java.util.List;

/**
 * One resource group, serialized to JSON through the annotated fields and exported as a CSV row.
 */
public class ResourceGroupBean extends JSONAble implements IExport{

	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int resourceGroupNumber;
	
	@JSONSerializable
	private String label;

	/**
	 * Default constructor
	 */
    public ResourceGroupBean() {
    	
    }
    
    /**
	 * Constructor from ID and label
	 * 
	 * @param resourceGroupNumber 
     * 			resource group ID
	 * @param label 
     * 			resource group label
	 */
    public ResourceGroupBean(int resourceGroupNumber, String label) {
    	this.resourceGroupNumber = resourceGroupNumber;
    	this.label = label;
    }

    /**
     * @return the resourceGroupNumber
     */
    public int getResourceGroupNumber() {
        return resourceGroupNumber;
    }

    /**
     * @param resourceGroupNumber the resourceGroupNumber to set
     */
    public void setResourceGroupNumber(int resourceGroupNumber) {
        this.resourceGroupNumber = resourceGroupNumber;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /* (non-Javadoc)
     * @see com.ibm.gem.export.IExport#toCSV()
     */
    @Override
    public String toCSV() {
        // Two CSV columns: the group number first, then the label.
        List<String> resource = new LinkedList<String>();
        resource.add(resourceGroupNumber + "");
        resource.add(label);
        return CSVConverter.toCSV(resource);
    }
    
    public String toString() {
    	return "[resourceGroupNumber=" + resourceGroupNumber + ",label=" + label + "]";
    }
}
