package test.jimei.widget.stackcardviewgroup;

/**
 * 层叠卡片的参数
 */
public class DefineConfig {
    /**
     * 同时叠放的卡片数
     */
    public int initialStackCount = 3;
    /**
     * 相邻两张卡片露出的距离（px）
     */
    public int space = 45;
    /**
     * 每往后一层卡片缩小的比例
     */
    public float scaleRatio = 0.2f;
}
