// Stand-in for the virtualisation SDK's vAPI binding base type (the SDK is not served): a marker
// that every vAPI service interface extends.
package com.vmware.vapi.bindings;

public interface Service {
}
