// Stand-in for the virtualisation SDK's tag service (the SDK is not served).
package com.vmware.cis.tagging;

import com.vmware.vapi.bindings.Service;

public interface Tag extends Service {
}
