/*
 * Models one province of a city list together with its cities, each level carrying names, codes
 * and flags as plain Strings. The getters and setters let a JSON parser fill the objects, and the
 * province's city list comes from children.
 */
package test.jimei.bean;

import java.util.List;

/**
 * A province of the embedded city list, parsed with fastjson, so it keeps getters and setters.
 */
public class CityBean {

    /**
     * Field name is kept exactly as the JSON key spells it; renaming it would stop that key from
     * being read.
     */
    private String provicial;
    /**
     * Text, not a number or boolean, so compare it as a String.
     */
    private String status;
    /**
     * Display name of the province.
     */
    private String provincial_name;
    private String uuid;
    /**
     * The hot flag is also text, so checks must use String equality rather than a boolean test.
     */
    private String is_hot;
    /**
     * Cities of this province, in the order received; null if the key is missing.
     */
    private List<ChildrenBean> children;

    public String getProvicial() {
        return provicial;
    }

    public void setProvicial(String provicial) {
        this.provicial = provicial;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProvincial_name() {
        return provincial_name;
    }

    public void setProvincial_name(String provincial_name) {
        this.provincial_name = provincial_name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean {

        /**
         * The city repeats the same odd key name as the province, and it must stay spelled exactly
         * that way.
         */
        private String provicial;
        private String status;
        private String uuid;
        /**
         * Display name of the city.
         */
        private String city_name;
        /**
         * Hot flag for the city, text like the province's.
         */
        private String is_hot;
        /**
         * City code kept as a String, so any leading zeros are preserved.
         */
        private String city_code;

        public String getProvicial() {
            return provicial;
        }

        public void setProvicial(String provicial) {
            this.provicial = provicial;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }
    }
}
