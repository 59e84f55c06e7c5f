/*
 * Holds the backup images of one NAS node and file space and tracks which of them a file-level
 * restore will use. The caller fills imageTableVector, then setupImageTable copies it into
 * imageTable, sorts it oldest first by backup date, stores each image's position in it, and sets
 * flags about table-of-contents availability. The select methods then mark images bSelected in one
 * of three modes (latest, point in time, or per-image choices kept in selectedImages). A
 * differential image (type 14) also pulls in the full image (type 13) whose ids match its base
 * ids, or a synthetic expiringBase when no such full is found earlier in the table.
 * cgSetAllowDirSelection reads the resulting selection to decide whether directories may be
 * picked.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DLoadToc;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.VerbConst;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * The class is its own Comparator, so sortImageTable can pass this to Arrays.sort.
 */
public class NasFileLevelParams
    implements RCConst, GlobalConst, VerbConst, Comparator
{

        // Constructors
        public NasFileLevelParams(String nodeName, String fsName)
        {
            // The vector starts empty and must be filled with ImageInfo objects before
            // setupImageTable builds imageTable. Directory selection is allowed until
            // cgSetAllowDirSelection decides otherwise.
            imageTableVector = new Vector();
            this.nodeName = nodeName;
            this.fsName = fsName;
            bAllowDirSelection = true;
        }

        /**
         * Marks the newest image, which is the last one after sorting, and its full if the newest
         * is a differential. It returns 3034 when the newest image lacks complete TOC info or the
         * table is empty. Only on success does the mode become USING_LATEST. Earlier selections
         * are left as they are.
         */
        public short selectLatestImageSet()
        {
            short rc = 0;

            if (bLatestHasToc)
            {
                int lastIndex = imageTable.length - 1;

                if (lastIndex >= 0)
                {
                    ImageInfo ii = (ImageInfo)imageTable[lastIndex];
                    // Recorded so that createTocTableForPitDisplay can place its list on this
                    // image.
                    lastPitImageIndex = lastIndex;

                    ii.bSelected = true;
                    // Differential image: its full image is needed too
                    if (ii.type == 14)
                        selectFull(ii);
                }
                else
                    rc = 3034;
            }
            else
                rc = 3034;

            if (rc == 0)
                selectionMode = USING_LATEST;

            return rc;
        }

        /**
         * An index outside the table returns 115 at once, leaving both selectionMode and
         * lastPitImageIndex unchanged. For a table of 3, pitIndex 3 gives 115. The return code
         * from selectFull is not passed on.
         */
        public short selectPitImageSet(int pitIndex)
        {
            short rc = 0;
            Object oTable[] = null;

            if ((pitIndex >= 0) && (pitIndex < imageTable.length))
            {
                ImageInfo ii = (ImageInfo)imageTable[pitIndex];

                ii.bSelected = true;
                // Differential image: its full image is needed too
                if (ii.type == 14)
                    selectFull(ii);

                lastPitImageIndex = pitIndex;
            }
            else
                return 115;

            selectionMode = USING_PIT;

            return rc;
        }

        public short selectLatestPitImageSet()
        {
            // An empty table gives index -1 and so 115.
            return selectPitImageSet(imageTable.length - 1);
        }

        /**
         * Copies the user's per-image choices onto bSelected, position for position with
         * imageTable. It returns 115 unless getSelectedImages has allocated the choices array
         * since the last removeSelectedImages.
         */
        public short selectSelectedImagesSet()
        {
            short rc = 0;
            Object oTable[] = null;
            int index;

            if (!selectedImagesInitialized)
                return 115;

            for (index = 0; index < selectedImages.length; index++)
            {
                ImageInfo ii = (ImageInfo)imageTable[index];
                ii.bSelected = selectedImages[index];
            }

            // The expiring base is not in imageTable, so its choice is carried as a count, and any
            // count above zero selects it.
            if (expiringBase != null)
            {
                if (expiringBaseSelectedCount > 0)
                    expiringBase.bSelected = true;
                else
                    expiringBase.bSelected = false;
            }

            selectionMode = USING_SELECTED_IMAGES;

            return rc;
        }

        /**
         * Returns 115 when getCorrespondingFull finds no matching full, for example when images
         * are not loaded or an expiring base with other ids already exists.
         */
        public short selectFull(ImageInfo ii)
        {
            short rc = 0;
            ImageInfo base = getCorrespondingFull(ii);

            if (base == null)
                rc = 115;
            else
            {
                base.bSelected = true;
            }

            return rc;
        }

        /**
         * Only the synthetic expiring base is deselected along with a differential. A full that
         * sits in imageTable stays selected.
         */
        public void deselectImage(ImageInfo ii)
        {
            short rc = 0;

            // Deselecting a differential also deselects its expiring base image
            if ((ii.type == 14) &&
                (expiringBase != null) &&
                (expiringBase.imageIdHi == ii.baseIdHi) &&
                (expiringBase.imageIdLo == ii.baseIdLo))
            {
                expiringBase.bSelected = false;
            }

            ii.bSelected = false;
        }

        /**
         * Keeps im for later use and hands this object to the DLoadToc dialog. It returns 0
         * whatever the dialog does.
         */
        public short loadToc(JFrame parentFrame, IMBase im)
        {
            this.im = im;

            DLoadToc dloadtoc = new DLoadToc(parentFrame, this);
            dloadtoc.display();

			return 0;
        }

        /**
         * If the sort throws, the result is 115, but the indexes are still renumbered.
         * imageTableIndex must equal the array position because getCorrespondingFull walks
         * backward from it.
         */
        private short sortImageTable()
        {
            int rc = 0;

            try
            {
                Arrays.sort(imageTable, this);
            }
            catch (Exception e)
            {
                rc = 115;
            }

            for (int i = 0; i < imageTable.length; i++)
            {
                ImageInfo ii = (ImageInfo)imageTable[i];
                ii.imageTableIndex = i;
            }

            return (short)rc;
        }

        /**
         * Orders images by backupDate, oldest first. Images on day 5 and day 3 give 1, so the
         * day-3 image sorts first. Equal dates give 0, and the stable object sort of Arrays.sort
         * keeps them in vector order. A null backupDate throws, which sortImageTable turns into
         * 115.
         */
        public int compare(Object o1, Object o2)
        {
            int rc = 0;
            ImageInfo ii1 = (ImageInfo)o1;
            ImageInfo ii2 = (ImageInfo)o2;

            if (ii1.backupDate.before(ii2.backupDate))
                rc = -1;
            else
            {
                if (ii2.backupDate.before(ii1.backupDate))
                    rc = 1;
            }

            return rc;
        }

        /**
         * Returns 0 only when at least one image has a TOC. It returns 3034 for an empty table or
         * one with no TOC, and 102 when the vector is null. bImagesLoaded is set first in every
         * case, which enables getCorrespondingFull. The three TOC flags are only ever set to true
         * here, never cleared.
         */
        public short setupImageTable()
        {
            int rc = 3034;

            bImagesLoaded = true;

            if (imageTableVector != null)
            {
                imageTable = imageTableVector.toArray();

                if ((imageTable.length > 0) &&
                    (imageTable != null))
                {
                    // Sort the image table
                    sortImageTable();

                    // The loop stops at the first image with complete TOC info. By then
                    // bAnyTocImages is already true, so skipping the later images loses nothing.
                    for (int i = 0; (i < imageTable.length) && !bAnyTocPit; i++)
                    {
                        if (((ImageInfo)imageTable[i]).hasCompleteTocInfo())
                        {
                            bAnyTocPit = true;
                            bAnyTocImages = true;
                        }
                        else if (((ImageInfo)imageTable[i]).bHasToc)
                            bAnyTocImages = true;
                    }

                    // After the ascending sort, the last entry is the newest backup.
                    if (((ImageInfo)imageTable[imageTable.length - 1]).hasCompleteTocInfo())
                        bLatestHasToc = true;

                    if (bAnyTocImages)
                        rc = 0;
                }
            }
            else
            {
                rc = 102;
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            {
                if (imageTable != null)
                    DFcgTrace.trPrintf("NasFileLevelParams (setupImageTable): imageTable.length = " + imageTable.length);
                else
                   DFcgTrace.trPrintf("NasFileLevelParams (setupImageTable): imageTable = null");

                DFcgTrace.trPrintf("NasFileLevelParams (setupImageTable): bAnyTocPit = " + bAnyTocPit);
                DFcgTrace.trPrintf("NasFileLevelParams (setupImageTable): bAnyTocImages = " + bAnyTocImages);
                DFcgTrace.trPrintf("NasFileLevelParams (setupImageTable): bLatestHasToc = " + bLatestHasToc);
                DFcgTrace.trPrintf("NasFileLevelParams (setupImageTable): Exiting");
            }

            return (short)rc;
        }

        /**
         * Pairs an image with its position in imageTable, so a row chosen in a display list maps
         * back to the table. toString yields the backup date text, which is what Swing list
         * renderers show by default.
         */
        public class TocTableElement
        {
            public TocTableElement(ImageInfo imgObj, int imageTableIndex)
            {
                this.imgObj = imgObj;
                this.imageTableIndex = imageTableIndex;
            }

            public String toString() {
                return imgObj.backupDate.toString();
            }

            public ImageInfo imgObj;
            public int imageTableIndex;
        }

        /**
         * Keeps only images with complete TOC info and points displayPitIndex at the row of
         * lastPitImageIndex. For example, if images 1 and 3 of 0..3 qualify and lastPitImageIndex
         * is 3, the rows are [1, 3] and displayPitIndex is 1. It returns null, not an empty array,
         * when no image qualifies. If lastPitImageIndex is not listed, displayPitIndex keeps its
         * old value.
         */
        public Object[] createTocTableForPitDisplay()
        {
            Vector temp = new Vector();
            Object tocTable[] = null;
            int tocIndex = 0;

            for (int i = 0; i < imageTable.length; i++)
            {
                if (((ImageInfo)imageTable[i]).hasCompleteTocInfo())
                {
                    temp.add(new TocTableElement((ImageInfo)imageTable[i], i));
                    if (i == lastPitImageIndex)
                    {
                        displayPitIndex = tocIndex;
                    }

                    tocIndex++;
                }
            }

            if (temp.size() > 0)
            {
                tocTable = temp.toArray();
            }

            return tocTable;
        }

        /**
         * Lists every image that has any TOC and writes each one's row number into its
         * tocTableIndex. Unlike the PIT version, it returns an empty array when there are none.
         */
        public Object[] createTocTableForImageDisplay()
        {
            Vector temp = new Vector();
            int tocIndex = 0;

            for (int i = 0; i < imageTable.length; i++)
            {
                if (((ImageInfo)imageTable[i]).bHasToc)
                {
                    temp.add(new TocTableElement((ImageInfo)imageTable[i], i));
                    ((ImageInfo)imageTable[i]).tocTableIndex = tocIndex;
                    tocIndex++;
                }
            }

            return temp.toArray();
        }

        public int getDisplayPitIndex()
        {
            return displayPitIndex;
        }

        public void clearImageTableSelections()
        {
            for (int i = 0; i < imageTable.length; i++)
                ((ImageInfo)imageTable[i]).bSelected = false;

            if ( expiringBase != null)
            {
                expiringBase.bSelected = false;
            }
        }

        /**
         * Compares the current selection with a snapshot taken by getSelected and
         * getExpiringBaseSelected. oSelected must be at least as long as imageTable, or indexing
         * throws. With no expiring base, the second argument is ignored.
         */
        public boolean selectionsEqual(boolean oSelected[], boolean oExpiringBaseSelected)
        {
            boolean match = true;

            for (int i = 0; i < imageTable.length; i++)
            {
                if (((ImageInfo)imageTable[i]).bSelected != oSelected[i])
                {
                    match = false;
                    break;
                }
            }

            if (match && (expiringBase != null) &&
                (oExpiringBaseSelected != expiringBase.bSelected))
            {
                match = false;
            }

            return match;
        }

        /**
         * Returns a new array each call, so the result is a snapshot that later selection changes
         * do not alter.
         */
        public boolean[] getSelected()
        {
            boolean selected[] = new boolean[imageTable.length];

            for (int i = 0; i < imageTable.length; i++)
                selected[i] = ((ImageInfo)imageTable[i]).bSelected;

            return selected;
        }

        public boolean getExpiringBaseSelected()
        {
            boolean rc = false;

            if ((expiringBase != null) && (expiringBase.bSelected == true))
                rc = true;

            return rc;
        }

        /**
         * Allocates an all-false array on first call, sized to the current table. Later calls
         * return that same array, so the caller's writes into it are what selectSelectedImagesSet
         * later applies.
         */
        public boolean[] getSelectedImages()
        {
            if (!selectedImagesInitialized)
            {
                selectedImages = new boolean[imageTable.length];
                selectedImagesInitialized = true;
            }

            return selectedImages;
        }

        /**
         * After this, selectSelectedImagesSet returns 115 until getSelectedImages allocates again.
         */
        public void removeSelectedImages()
        {
            selectedImagesInitialized = false;
            selectedImages = null;
        }

        public boolean areSelectedImagesInitialized()
        {
            return selectedImagesInitialized;
        }

        /**
         * Walks backward from the differential's position, because in date order its full comes
         * earlier, looking for a type-13 image whose ids equal the differential's base ids. For
         * example, a differential at 4 with base (7,2) and a full at 1 with id (7,2) checks 3, 2,
         * then 1, and returns index 1. If nothing is found, it creates the expiring base on first
         * need or reuses it when its ids match. It returns null if images are not loaded or an
         * expiring base with other ids already exists.
         */
        public ImageInfo getCorrespondingFull(ImageInfo diff)
        {
            ImageInfo full = null;
            int index = diff.imageTableIndex - 1;

            int rc = 0;
            if (bImagesLoaded)
            {
                while (true)
                {
                    if (index < 0)
                    {
                        // No full image in the table: use the expiring base image
                        if (expiringBase == null)
                        {
                            // The synthetic full is flagged bExpiringBase and is not added to
                            // imageTable, so its selection is tracked apart from the table.
                            expiringBase = new ImageInfo();
                            expiringBase.type = 13;
                            expiringBase.imageIdHi = diff.baseIdHi;
                            expiringBase.imageIdLo = diff.baseIdLo;
                            expiringBase.bExpiringBase = true;
                            full = expiringBase;
                        }
                        else if ((expiringBase.imageIdHi == diff.baseIdHi) &&
                                 (expiringBase.imageIdLo == diff.baseIdLo))
                        {
                            full = expiringBase;
                        }
                        break;
                    }

                    ImageInfo ii = (ImageInfo)imageTable[index];

                    if ((ii.type == 13) &&
                        (ii.imageIdHi == diff.baseIdHi) &&
                        (ii.imageIdLo == diff.baseIdLo))
                    {
                        full = ii;
                        break;
                    }

                    index--;
                }
            }

            if (rc == 0)
                System.out.println("Corresponding Full found");
            else
                System.out.println("Corresponding Full NOT found");

            return full;
        }

        /**
         * Outside USING_SELECTED_IMAGES, directories are always allowed. With user-picked images,
         * they are allowed only for exactly one selected image that is a full (or when the
         * expiring base is selected), or for exactly two that pass the full and differential id
         * test below.
         */
        public void cgSetAllowDirSelection()
        {
            int count = 0;

            bAllowDirSelection = false;

            if (selectionMode == USING_SELECTED_IMAGES)
            {
                ImageInfo ii[] = new ImageInfo[2];

                for (int i = 0; i < imageTable.length; i++)
                {
                    if (((ImageInfo)imageTable[i]).bSelected)
                    {
                        count++;
                        // Counting stops at a third selection before it is stored, so ii never
                        // needs more than its two slots, and a count of 3 means more than two.
                        if (count > 2)
                            break;

                        ii[count - 1] = (ImageInfo)imageTable[i];
                    }
                }

                // Look for just the full all alone.
                if ((count == 1) &&
                    ((ii[0].type == 13) ||
                     ((expiringBase != null) && (expiringBase.bSelected == true))))
                {
                    bAllowDirSelection = true;
                }

                // If the full and one (only one) of its differentials are selected then
                // allow selection of directories.
                if (count == 2)
                {
                    if ((ii[0].type == 13) &&
                        (ii[1].type == 14) &&
                        (ii[1].imageIdHi == ii[0].baseIdHi) &&
                        (ii[1].imageIdLo == ii[0].baseIdLo))
                    {
                        bAllowDirSelection = true;
                    }
                    else if ((ii[1].type == 13) &&
                        (ii[0].type == 14) &&
                        (ii[0].imageIdHi == ii[1].baseIdHi) &&
                        (ii[0].imageIdLo == ii[1].baseIdLo))
                    {
                        bAllowDirSelection = true;
                    }
                }
            }
            else
                bAllowDirSelection = true;
        }

        // Instance data
        public String nodeName;
        public String fsName;

        /**
         * Set by setupImageTable. getCorrespondingFull returns null while this is false.
         */
        public boolean bImagesLoaded;
        public boolean bAnyTocImages;
        public boolean bAnyTocPit;
        public boolean bLatestHasToc;

        public int tocSetToken;

        /**
         * Holds one of the four constants below. It starts at 0, UNINITIALIZED, by Java default.
         */
        public short selectionMode;
        public static final short UNINITIALIZED = 0;        // No images are selected
        public static final short USING_LATEST = 1;         // Latest image set is selected
        public static final short USING_PIT = 2;            // Point In Time set image is selected
        public static final short USING_SELECTED_IMAGES = 3;// The images were selected by the User
                                                            // on a individual basis

        public int lastPitImageIndex;
        /**
         * Row of lastPitImageIndex within the list built by createTocTableForPitDisplay.
         */
        private int displayPitIndex;

        public Vector imageTableVector = null;

        // Array form of imageTableVector, built and sorted by setupImageTable.
        public Object imageTable[] = null;
        /**
         * At most one synthetic full stands in for a base missing from imageTable. It is created
         * lazily by getCorrespondingFull.
         */
        public ImageInfo expiringBase = null;
        public int expiringBaseSelectedCount = 0;

        public boolean bAllowDirSelection;

        public int loadTocStatus;
        public short loadTocRc;

        public IMBase im;

        /**
         * One flag per imageTable position, filled by the caller through getSelectedImages.
         */
        private boolean selectedImages[] = null;
        private boolean selectedImagesInitialized = false;
}
