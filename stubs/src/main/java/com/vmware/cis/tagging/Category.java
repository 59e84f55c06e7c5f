// Stand-in for the virtualisation SDK's tag category service (the SDK is not served).
package com.vmware.cis.tagging;

import com.vmware.vapi.bindings.Service;

public interface Category extends Service {
}
