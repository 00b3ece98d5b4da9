package frame.jianting.com.carrefour.ui.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the area tree (province, city or district): its id, its label and the nodes below
 * it. Districts have no children.
 */
public class CityModel implements Serializable {

    private String id;
    private String label;
    private List<CityModel> children;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Null when the node has no children.
     */
    public List<CityModel> getChildren() {
        return children;
    }

}
