/*
 * A process-wide holder of two in-memory lists, image folders and image files, for every caller of
 * getInstance. The getters return the live lists, so callers fill and read them directly. reset
 * drops the singleton, so the next getInstance starts with two new empty lists, while references
 * already handed out still point at the old ones.
 */
package com.sollemex.sixsix.user;

import com.sollemex.sixsix.model.Entity.ImageFile;
import com.sollemex.sixsix.model.Entity.ImageFolder;

import java.util.ArrayList;
import java.util.List;

public class ImageRepository {
    private List<ImageFolder> folders = new ArrayList<ImageFolder>();
    private List<ImageFile> files = new ArrayList<ImageFile>();

    private static ImageRepository instance;

    private ImageRepository() {
    }

    public static synchronized ImageRepository getInstance() {
        if (null == instance) {
            instance = new ImageRepository();
        }
        return instance;
    }

    /**
     * Returns null for an empty list or an index outside 0 to size minus 1, rather than throwing;
     * with 3 folders, index 3 or -1 gives null.
     */
    public ImageFolder getFolder(int index) {
        if (null == folders || folders.size() <= 0) {
            return null;
        }
        if (index >= 0 && index < folders.size()) {
            return folders.get(index);
        } else {
            return null;
        }
    }

    public List<ImageFolder> getFolders() {
        return folders;
    }

    public List<ImageFile> getFiles() {
        return files;
    }

    public void reset() {
        instance = null;
    }
}
