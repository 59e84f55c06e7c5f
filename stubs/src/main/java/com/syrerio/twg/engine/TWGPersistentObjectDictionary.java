// Stand-in for the director framework's persistence dictionary
// (com.syrerio.twg.engine.TWGPersistentObjectDictionary): the named parts a persistent object
// writes in saveData and reads back in restoreData.
package com.syrerio.twg.engine;

public class TWGPersistentObjectDictionary extends java.util.Hashtable {
}
