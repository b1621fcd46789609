// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not the real library: the system picker and a plain preview.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

/** Options of a pick; the system picker takes none of them. */
public class PictureSelectionModel {
    private final Activity activity;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /** Opens the system picker for images; the answer comes to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        // This stub opens the system picker, while PictureSelector starts its own gallery screen.
        // No crop or compression ever runs here.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Each option setter here ignores its argument and returns this, while PictureSelector applies
     * the option to its gallery.
     */
    public PictureSelectionModel imageSpanCount(int count) { return this; }

    public PictureSelectionModel selectionMode(int mode) { return this; }

    public PictureSelectionModel previewImage(boolean enable) { return this; }

    public PictureSelectionModel isCamera(boolean enable) { return this; }

    public PictureSelectionModel imageFormat(String format) { return this; }

    public PictureSelectionModel isZoomAnim(boolean enable) { return this; }

    public PictureSelectionModel sizeMultiplier(float multiplier) { return this; }

    public PictureSelectionModel enableCrop(boolean enable) { return this; }

    public PictureSelectionModel compress(boolean enable) { return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }

    public PictureSelectionModel showCropFrame(boolean show) { return this; }

    public PictureSelectionModel showCropGrid(boolean show) { return this; }

    public PictureSelectionModel openClickSound(boolean enable) { return this; }

    public PictureSelectionModel previewEggs(boolean enable) { return this; }

    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    public PictureSelectionModel synOrAsy(boolean sync) { return this; }

    public PictureSelectionModel rotateEnabled(boolean enable) { return this; }

    public PictureSelectionModel scaleEnabled(boolean enable) { return this; }

    public PictureSelectionModel isDragFrame(boolean enable) { return this; }
}
