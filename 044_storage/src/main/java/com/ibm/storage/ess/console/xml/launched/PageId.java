/*
 * Schema-bound wrapper for a simple page ID value, with all behavior inherited from SimpleType.
 */
package com.ibm.storage.ess.console.xml.launched;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class PageId extends SimpleType
{
}
