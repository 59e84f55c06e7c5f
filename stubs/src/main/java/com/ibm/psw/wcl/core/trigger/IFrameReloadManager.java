// Stand-in for the web component library: knows the frames whose pages are shown again when they change.
package com.ibm.psw.wcl.core.trigger;

import com.ibm.psw.wcl.core.frame.WFrame;

public interface IFrameReloadManager {
  void registerFrameReloadable(WFrame frame);

  void deregisterFrameReloadable(WFrame frame);
}
