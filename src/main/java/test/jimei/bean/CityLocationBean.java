/*
 * Models a province of a district picker holding its cities, and both levels keep a selected flag
 * for the picker's state. Only the city type is Serializable, so a chosen city can be put in an
 * Intent while the province cannot.
 */
package test.jimei.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the district list, with its cities in sons.
 */
public class CityLocationBean {

    private String name;
    /**
     * UI state, false by default, flipped through the setter when the user picks the province.
     */
    private boolean selected;
    /**
     * Has a getter only; the list is filled when the JSON is parsed, and callers who change its
     * contents change this province.
     */
    private List<SonsBeanXX> sons;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<SonsBeanXX> getSons() {
        return sons;
    }

    /**
     * A city; passed to other screens in an Intent.
     */
    public static class SonsBeanXX implements Serializable {

        private String name;
        /**
         * "lng,lat".
         */
        private String center;
        /**
         * Selection state for the picker; it travels with the city when the city is serialized
         * into an Intent.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCenter() {
            return center;
        }

        public void setCenter(String center) {
            this.center = center;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
