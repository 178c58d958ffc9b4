package app.dispatch;

import app.camera.PictureFiles;

import com.valbelio.kantar.feature.scanner.model.PictureGroup;

import java.util.List;

/**
 * Deletes the picture files of the given groups (PictureFiles.deletePictureGroup) on the thread
 * it runs on. Every mode value takes the same call, so mode does not change behaviour.
 */
public final class GlideRunnable
implements Runnable {
    public final int mode;
    public final List items;

    public GlideRunnable(int mode, List list) {
        this.mode = mode;
        this.items = list;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                deleteGroups(this.items);
                return;
            }
            case 0: {
                deleteGroups(this.items);
                return;
            }
            case 1: {
                deleteGroups(this.items);
                return;
            }
            case 2: 
        }
        deleteGroups(this.items);
    }

    /**
     * Deletes each group's pictures, guide and output image; a null list deletes nothing.
     */
    private static void deleteGroups(List groups) {
        if (groups == null) {
            return;
        }
        for (Object group : groups) {
            PictureFiles.deletePictureGroup((PictureGroup) group);
        }
    }
}
