// Stand-in for the ImagePicker library's ImagePicker (com.lzy.imagepicker): the picker's shared
// settings (the app always asks for one picture, which is all a pick returns here) and the result
// codes and extras its screens answer with.
package com.lzy.imagepicker;

public class ImagePicker {

    /** Result code of ImageGridActivity when pictures were chosen (or taken). */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of ImagePreviewDelActivity when the preview is left. */
    public static final int RESULT_CODE_BACK = 1005;

    /** ArrayList<ImageItem> chosen in ImageGridActivity. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** ArrayList<ImageItem> shown in (and given back by) ImagePreviewDelActivity. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private static ImagePicker instance;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setSelectLimit(int selectLimit) {
    }
}
