/*
 * Stand-in for the application server's entity bean holder; it is the EntityContext its bean
 * gets.
 */
package com.ibm.ejs.container;

public class EntityBeanO extends BeanO implements javax.ejb.EntityContext {
    public EntityBeanO(EJSHome home, Object bean) {
        super(home, bean);
    }

    public void setPrimaryKey(Object key) {
        primaryKey = key;
    }
}
