package com.ibm.evo.tree;

import com.ibm.evo.json.helpers.BeanUtils;

import java.lang.reflect.Method;

/**
 * A tree grid node that shows a bean: B is the bean type, C the type of its children and P the
 * type of its parent. Properties are read from the bean, through the getters of the type it
 * impersonates when one is set.
 */
public abstract class AbstractBeanNode<B, C extends INode, P extends INode> extends AbstractNode<C, AbstractBeanNode<B, C, P>> {

	private final B bean;
	private Class<?> impersonateBeanType;

	protected AbstractBeanNode(B bean, P parent, String id) {
		super(parent, id);
		this.bean = bean;
	}

	public B getBean() {
		return bean;
	}

	@SuppressWarnings("unchecked")
	@Override
	public P getParent() {
		return (P) super.getParent();
	}

	/** The type whose getters name the properties of this node's bean. */
	public Class<?> getImpersonateBeanType() {
		return impersonateBeanType;
	}

	public void setImpersonateBeanType(Class<?> impersonateBeanType) {
		this.impersonateBeanType = impersonateBeanType;
	}

	@Override
	public Object getPropertyValue(String propertyName) throws BeanUtils.BeanException {
		if (bean == null) {
			return null;
		}
		Class<?> type = impersonateBeanType != null && impersonateBeanType.isInstance(bean) ? impersonateBeanType : bean.getClass();
		Method getter = BeanUtils.getPropertyGetter(type, propertyName);
		if (getter == null) {
			return super.getPropertyValue(propertyName);
		}
		try {
			return getter.invoke(bean);
		} catch (Throwable e) {
			throw new BeanUtils.BeanException(e);
		}
	}
}
