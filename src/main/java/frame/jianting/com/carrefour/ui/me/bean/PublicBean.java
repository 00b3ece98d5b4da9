package frame.jianting.com.carrefour.ui.me.bean;

import java.io.Serializable;

/**
 * 图片上传的返回: the id under which the server stored the file.
 */
public class PublicBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
