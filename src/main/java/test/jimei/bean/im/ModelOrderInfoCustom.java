/*
 * Holds an order message: cellName, a list of ModelInfoVo entries, each with a portrait URL and a
 * nickname, and the total kept as text.
 */
package test.jimei.bean.im;

import java.util.List;

/**
 * IM custom message of a model order.
 */
public class ModelOrderInfoCustom {

    private String cellName;
    private List<ModelInfoVo> model;
    /**
     * This is a string, so sums or formatting need parsing first. The model list is null when
     * absent.
     */
    private String totalMoney;

    public String getCellName() {
        return cellName;
    }

    public List<ModelInfoVo> getModel() {
        return model;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public static class ModelInfoVo {

        private String headPortrait;
        private String nickname;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
