// Stand-in for the director framework's hashtable container (com.syrerio.twg.libs.container.Hashtable):
// a plain keyed table.
package com.syrerio.twg.libs.container;

public class Hashtable extends java.util.Hashtable {
}
