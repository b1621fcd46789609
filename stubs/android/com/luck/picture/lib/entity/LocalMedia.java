// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not the real library: the system picker and a plain preview.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String cutPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** No cropping is done here: the picked file itself. */
    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
