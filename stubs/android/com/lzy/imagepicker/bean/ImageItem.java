// Stand-in for the ImagePicker library's ImageItem: one picture file the picker returns.
package com.lzy.imagepicker.bean;

import java.io.File;
import java.io.Serializable;

public class ImageItem implements Serializable {

    /** File name */
    public String name;
    /** Absolute path of the file */
    public String path;
    /** Size in bytes */
    public long size;
    /** Last change of the file, ms since 1970 */
    public long addTime;

    public ImageItem(File file) {
        this.name = file.getName();
        this.path = file.getAbsolutePath();
        this.size = file.length();
        this.addTime = file.lastModified();
    }
}
