package com.ibm.csm.server.hw;

/**
 * Told when the element catalog changes.
 */
public interface IElementCatalogListener {

	void elementCatalogEvent();
}
