// Stand-in for the director framework's image set (com.syrerio.twg.engine.TWGImageSet): the console
// icons of a node (small and large image file names), kept as a persistent object so a managed
// object can refer to it by id. FindImageSet returns the set with the given images, making it on
// first use.
package com.syrerio.twg.engine;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TWGImageSet extends TWGPersistentObject {

    private static final Map byImages = new HashMap();

    private final String[] images;

    public TWGImageSet(String[] images) {
        this.images = images.clone();
    }

    public static TWGImageSet FindImageSet(String[] images) throws TWGPersistentObjectSaveException {
        if (images == null || images.length == 0)
            throw new TWGPersistentObjectSaveException("no images named");
        List key = Arrays.asList((Object[]) images.clone());
        synchronized (byImages) {
            TWGImageSet set = (TWGImageSet) byImages.get(key);
            if (set == null) {
                set = new TWGImageSet(images);
                byImages.put(key, set);
            }
            return set;
        }
    }

    protected void saveData(TWGPersistentObjectDictionary dictionary) throws TWGPersistentObjectSaveException {
        super.saveData(dictionary);
        dictionary.put("TWGImageSet.images", images.clone());
    }
}
