package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
 *
 * This object is used to pass values between the panel and the processor for the
 * ESS parameter selection panel.
 */
public class PMPanelPerfSelExt implements Serializable {
     /**
      * Both arrays are null until set. The indexed get and set methods throw NullPointerException
      * before then, and ArrayIndexOutOfBoundsException for an index outside the array.
      */
     PMServerItem[] server = null;
     PMColItem[] col = null;

     public PMServerItem[] getServer() {
          return server;
     }
     public PMServerItem getServer(int i) {
          return server[i];
     }
     public void setServer(PMServerItem[] _server) {
          server = _server;
     }
     /**
      * Replaces one slot only. The array must already be set and long enough.
      */
     public void setServer(PMServerItem _server, int i) {
          server[i] = _server;
     }
     public PMColItem[] getCol() {
          return col;
     }
     public PMColItem getCol(int i) {
          return col[i];
     }
     public void setCol(PMColItem[] _col) {
          col = _col;
     }
     public void setCol(PMColItem _col, int i) {
          col[i] = _col;
     }
}
