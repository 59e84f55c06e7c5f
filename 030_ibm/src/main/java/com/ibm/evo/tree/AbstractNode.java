package com.ibm.evo.tree;

import com.ibm.evo.json.helpers.BeanUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A tree grid node: C is the type of its children, R the node type itself. The children are made
 * by populateChildren on first request and kept.
 */
public abstract class AbstractNode<C extends INode, R extends INode> implements INode {

	private final INode parent;
	private final String id;
	private List<C> children;

	protected AbstractNode(INode parent, String id) {
		this.parent = parent;
		this.id = id;
	}

	public INode getParent() {
		return parent;
	}

	/** The id given at construction. */
	public String getId() {
		return id;
	}

	protected abstract List<C> populateChildren();

	public synchronized List<C> getChildren() {
		if (children == null) {
			children = populateChildren();
		}
		return children;
	}

	/** The path of level ids from the root down to this node, joined by '/'. */
	public String getPath() {
		StringBuilder sb = new StringBuilder();
		for (INode n = this; n != null && n.getParent() != null; n = n.getParent()) {
			sb.insert(0, n.getLevelUniqueId()).insert(0, '/');
		}
		return sb.toString();
	}

	public Object getPropertyValue(String propertyName) throws BeanUtils.BeanException {
		Method getter = BeanUtils.getPropertyGetter(getClass(), propertyName);
		if (getter == null) {
			return null;
		}
		try {
			return getter.invoke(this);
		} catch (Throwable e) {
			throw new BeanUtils.BeanException(e);
		}
	}
}
