// Stand-in for the web component library: the frames registered for reloading.
package com.ibm.psw.wcl.core.trigger;

import com.ibm.psw.wcl.core.frame.WFrame;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrameReloadManager implements IFrameReloadManager {
  private final List<WFrame> frames = new CopyOnWriteArrayList<WFrame>();

  public void registerFrameReloadable(WFrame frame) {
    if (!frames.contains(frame)) {
      frames.add(frame);
    }
  }

  public void deregisterFrameReloadable(WFrame frame) { frames.remove(frame); }

  public List<WFrame> getFrames() { return frames; }
}
