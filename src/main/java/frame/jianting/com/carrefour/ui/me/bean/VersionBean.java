package frame.jianting.com.carrefour.ui.me.bean;

import java.io.Serializable;

/**
 * 版本更新信息. compulsory "1" marks an update that cannot be skipped; download is the apk URL.
 */
public class VersionBean implements Serializable {

    private String current_version;
    private String latest_version;
    private String description;
    private String download;
    private String compulsory;

    public String getCurrent_version() {
        return current_version;
    }

    public String getLatest_version() {
        return latest_version;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload() {
        return download;
    }

    public String getCompulsory() {
        return compulsory;
    }

}
