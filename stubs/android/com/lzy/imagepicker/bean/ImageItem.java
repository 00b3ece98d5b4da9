// Stand-in for the ImagePicker library's ImageItem: one picture file the picker returns.
package com.lzy.imagepicker.bean;

import java.io.File;
import java.io.Serializable;

public class ImageItem implements Serializable {

    /** File name */
    public String name;
    /** Absolute path of the file */
    public String path;

    public ImageItem(File file) {
        this.name = file.getName();
        this.path = file.getAbsolutePath();
    }
}
