// Stand-in for the virtualisation SDK's web services port (the SDK is not served).
package com.vmware.vim25;

public interface VimPortType {
}
