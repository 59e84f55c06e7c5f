package com.ibm.storage.management.ec.common;

import java.io.Serializable;

/**
 * Common type of the objects the element catalog hands out (elements, services, groups, pools),
 * so one ElementCatalogResult can carry any of them.
 */
public class Entity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Entity() {
	}
}
