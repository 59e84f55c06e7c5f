package com.ibm.evo.tree;

import com.ibm.evo.json.helpers.BeanUtils;

import java.util.List;

/** A node of a tree grid whose children are made when first asked for. */
public interface INode {
	/** The id of this node among its siblings. */
	String getLevelUniqueId();

	INode getParent();

	List<? extends INode> getChildren();

	/** The value the grid shows for the property, read through the node's getter. */
	Object getPropertyValue(String propertyName) throws BeanUtils.BeanException;
}
