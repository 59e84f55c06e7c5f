// Stand-in for the virtualisation SDK's tag association service (the SDK is not served).
package com.vmware.cis.tagging;

import com.vmware.vapi.bindings.Service;
import com.vmware.vapi.std.DynamicID;

import java.util.List;

public interface TagAssociation extends Service {

    void attach(String tagId, DynamicID objectId);

    void detach(String tagId, DynamicID objectId);

    /** The ids of the tags attached to the object, in a new modifiable list. */
    List<String> listAttachedTags(DynamicID objectId);
}
