/*
 * Holds the emoji table as two static collections filled by initData. map turns a bracketed name
 * such as "[呲牙]" into the base name of an image asset. emojiKeys lists the names in a fixed order,
 * since a HashMap keeps no order of its own. EmojiEditText reads map when it turns names in its
 * text into images, so initData has to run before such text is set; with an empty map each lookup
 * yields null instead of a file name. Both collections are static and shared by every caller.
 */
package test.jimei.widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EmojiConfigFile {

    /**
     * Maps a name to an asset base name, which EmojiEditText wraps as "face/png/" + value +
     * ".png"; holds 107 numbered names, f_static_000 to f_static_106, plus one delete entry.
     */
    public static HashMap<String, String> map = new HashMap<>();
    /**
     * Unlike map, this list keeps insertion order, and that order does not follow the file
     * numbering.
     */
    public static List<String> emojiKeys = new ArrayList<>();

    /**
     * Fills both collections. A second call leaves map as it was, since each put replaces a value
     * with the same one, but it appends the 107 names to emojiKeys again, so each name would then
     * appear twice.
     */
    public static void initData() {

        // Keys keep their square brackets because they are matched whole against text by the
        // pattern in EmojiEditText, which allows only ASCII letters, digits and Chinese characters
        // between them.
        map.put("[呲牙]", "f_static_000");

        map.put("[调皮]", "f_static_001");

        map.put("[流汗]", "f_static_002");

        map.put("[偷笑]", "f_static_003");

        map.put("[再见]", "f_static_004");

        map.put("[敲打]", "f_static_005");

        map.put("[擦汗]", "f_static_006");

        map.put("[猪头]", "f_static_007");

        map.put("[玫瑰]", "f_static_008");

        map.put("[流泪]", "f_static_009");

        map.put("[大哭]", "f_static_010");

        map.put("[嘘]", "f_static_011");

        map.put("[酷]", "f_static_012");

        map.put("[抓狂]", "f_static_013");

        map.put("[委屈]", "f_static_014");

        map.put("[便便]", "f_static_015");

        map.put("[炸弹]", "f_static_016");

        map.put("[菜刀]", "f_static_017");

        map.put("[可爱]", "f_static_018");

        map.put("[色]", "f_static_019");

        map.put("[害羞]", "f_static_020");

        map.put("[得意]", "f_static_021");

        map.put("[吐]", "f_static_022");

        map.put("[微笑]", "f_static_023");

        map.put("[发怒]", "f_static_024");

        map.put("[尴尬]", "f_static_025");

        map.put("[惊恐]", "f_static_026");

        map.put("[冷汗]", "f_static_027");

        map.put("[爱心]", "f_static_028");

        map.put("[示爱]", "f_static_029");

        map.put("[白眼]", "f_static_030");

        map.put("[傲慢]", "f_static_031");

        map.put("[难过]", "f_static_032");

        map.put("[惊讶]", "f_static_033");

        map.put("[疑问]", "f_static_034");

        map.put("[睡]", "f_static_035");

        map.put("[亲亲]", "f_static_036");

        map.put("[憨笑]", "f_static_037");

        map.put("[爱情]", "f_static_038");

        map.put("[衰]", "f_static_039");

        map.put("[撇嘴]", "f_static_040");

        map.put("[阴险]", "f_static_041");

        map.put("[奋斗]", "f_static_042");

        map.put("[发呆]", "f_static_043");

        map.put("[右哼哼]", "f_static_044");

        map.put("[拥抱]", "f_static_045");

        map.put("[坏笑]", "f_static_046");

        map.put("[飞吻]", "f_static_047");

        map.put("[鄙视]", "f_static_048");

        map.put("[晕]", "f_static_049");

        map.put("[大兵]", "f_static_050");

        map.put("[可怜]", "f_static_051");

        map.put("[强]", "f_static_052");

        map.put("[弱]", "f_static_053");

        map.put("[握手]", "f_static_054");

        map.put("[胜利]", "f_static_055");

        map.put("[抱拳]", "f_static_056");

        map.put("[凋谢]", "f_static_057");

        map.put("[饭]", "f_static_058");

        map.put("[蛋糕]", "f_static_059");

        map.put("[西瓜]", "f_static_060");

        map.put("[啤酒]", "f_static_061");

        map.put("[飘虫]", "f_static_062");

        map.put("[勾引]", "f_static_063");

        // [OK] and, further down, [NO] are the only names in Latin letters; the a-zA-Z part of the
        // EmojiEditText pattern is what lets them match.
        map.put("[OK]", "f_static_064");

        map.put("[爱你]", "f_static_065");

        map.put("[咖啡]", "f_static_066");

        map.put("[钱]", "f_static_067");

        map.put("[月亮]", "f_static_068");

        map.put("[美女]", "f_static_069");

        map.put("[刀]", "f_static_070");

        map.put("[发抖]", "f_static_071");

        map.put("[差劲]", "f_static_072");

        map.put("[拳头]", "f_static_073");

        map.put("[心碎]", "f_static_074");

        map.put("[太阳]", "f_static_075");

        map.put("[礼物]", "f_static_076");

        map.put("[足球]", "f_static_077");

        map.put("[骷髅]", "f_static_078");

        map.put("[挥手]", "f_static_079");

        map.put("[闪电]", "f_static_080");

        map.put("[饥饿]", "f_static_081");

        map.put("[困]", "f_static_082");

        map.put("[咒骂]", "f_static_083");

        map.put("[折磨]", "f_static_084");

        map.put("[抠鼻]", "f_static_085");

        map.put("[鼓掌]", "f_static_086");

        map.put("[糗大了]", "f_static_087");

        map.put("[左哼哼]", "f_static_088");

        map.put("[哈欠]", "f_static_089");

        map.put("[快哭了]", "f_static_090");

        map.put("[吓]", "f_static_091");

        map.put("[篮球]", "f_static_092");

        map.put("[乒乓球]", "f_static_093");

        map.put("[NO]", "f_static_094");

        map.put("[跳跳]", "f_static_095");

        map.put("[怄火]", "f_static_096");

        map.put("[转圈]", "f_static_097");

        map.put("[磕头]", "f_static_098");

        map.put("[回头]", "f_static_099");

        map.put("[跳绳]", "f_static_100");

        map.put("[激动]", "f_static_101");

        map.put("[街舞]", "f_static_102");

        map.put("[献吻]", "f_static_103");

        map.put("[左太极]", "f_static_104");

        map.put("[右太极]", "f_static_105");

        map.put("[闭嘴]", "f_static_106");

        // [删除] maps to delete_static rather than to a numbered file, and it is never added to
        // emojiKeys, so it has no place in the listed order.
        map.put("[删除]", "delete_static");

        // The list order starts here and is independent of the map numbering: [微笑] comes first but
        // maps to f_static_023, and [撇嘴], second, maps to f_static_040.
        emojiKeys.add("[微笑]");

        emojiKeys.add("[撇嘴]");

        emojiKeys.add("[色]");

        emojiKeys.add("[发呆]");

        emojiKeys.add("[得意]");

        emojiKeys.add("[流泪]");

        emojiKeys.add("[害羞]");

        emojiKeys.add("[闭嘴]");

        emojiKeys.add("[睡]");

        emojiKeys.add("[大哭]");

        emojiKeys.add("[尴尬]");

        emojiKeys.add("[发怒]");

        emojiKeys.add("[调皮]");

        emojiKeys.add("[呲牙]");

        emojiKeys.add("[惊讶]");

        emojiKeys.add("[难过]");

        emojiKeys.add("[酷]");

        emojiKeys.add("[冷汗]");

        emojiKeys.add("[抓狂]");

        emojiKeys.add("[吐]");

        emojiKeys.add("[偷笑]");

        emojiKeys.add("[可爱]");

        emojiKeys.add("[白眼]");

        emojiKeys.add("[傲慢]");

        emojiKeys.add("[饥饿]");

        emojiKeys.add("[困]");

        emojiKeys.add("[惊恐]");

        emojiKeys.add("[流汗]");

        emojiKeys.add("[憨笑]");

        emojiKeys.add("[大兵]");

        emojiKeys.add("[奋斗]");

        emojiKeys.add("[咒骂]");

        emojiKeys.add("[疑问]");

        emojiKeys.add("[嘘]");

        emojiKeys.add("[晕]");

        emojiKeys.add("[折磨]");

        emojiKeys.add("[衰]");

        emojiKeys.add("[骷髅]");

        emojiKeys.add("[敲打]");

        emojiKeys.add("[再见]");

        emojiKeys.add("[擦汗]");

        emojiKeys.add("[抠鼻]");

        emojiKeys.add("[鼓掌]");

        emojiKeys.add("[糗大了]");

        emojiKeys.add("[坏笑]");

        emojiKeys.add("[左哼哼]");

        emojiKeys.add("[右哼哼]");

        emojiKeys.add("[哈欠]");

        emojiKeys.add("[鄙视]");

        emojiKeys.add("[委屈]");

        emojiKeys.add("[快哭了]");

        emojiKeys.add("[阴险]");

        emojiKeys.add("[亲亲]");

        emojiKeys.add("[吓]");

        emojiKeys.add("[可怜]");

        emojiKeys.add("[菜刀]");

        emojiKeys.add("[西瓜]");

        emojiKeys.add("[啤酒]");

        emojiKeys.add("[篮球]");

        emojiKeys.add("[乒乓球]");

        emojiKeys.add("[咖啡]");

        emojiKeys.add("[饭]");

        emojiKeys.add("[猪头]");

        emojiKeys.add("[玫瑰]");

        emojiKeys.add("[凋谢]");

        emojiKeys.add("[示爱]");

        emojiKeys.add("[爱心]");

        emojiKeys.add("[心碎]");

        emojiKeys.add("[蛋糕]");

        emojiKeys.add("[闪电]");

        emojiKeys.add("[炸弹]");

        emojiKeys.add("[刀]");

        emojiKeys.add("[足球]");

        emojiKeys.add("[飘虫]");

        emojiKeys.add("[便便]");

        emojiKeys.add("[月亮]");

        emojiKeys.add("[太阳]");

        emojiKeys.add("[礼物]");

        emojiKeys.add("[拥抱]");

        // [强] through [抱拳] follow map numbers 052 to 056 in sequence, one of the few stretches
        // where list order and numbering agree.
        emojiKeys.add("[强]");

        emojiKeys.add("[弱]");

        emojiKeys.add("[握手]");

        emojiKeys.add("[胜利]");

        emojiKeys.add("[抱拳]");

        emojiKeys.add("[勾引]");

        emojiKeys.add("[拳头]");

        emojiKeys.add("[差劲]");

        emojiKeys.add("[爱你]");

        // [NO] comes before [OK] here, although the map gives [OK] the lower number (064 against
        // 094).
        emojiKeys.add("[NO]");

        emojiKeys.add("[OK]");

        emojiKeys.add("[爱情]");

        emojiKeys.add("[献吻]");

        emojiKeys.add("[跳跳]");

        emojiKeys.add("[发抖]");

        emojiKeys.add("[怄火]");

        emojiKeys.add("[磕头]");

        emojiKeys.add("[跳绳]");

        emojiKeys.add("[挥手]");

        emojiKeys.add("[飞吻]");

        emojiKeys.add("[街舞]");

        emojiKeys.add("[右太极]");

        emojiKeys.add("[左太极]");

        emojiKeys.add("[激动]");

        emojiKeys.add("[转圈]");

        emojiKeys.add("[回头]");

        // The list ends with [钱] and [美女], numbered 067 and 069, so a position in emojiKeys cannot
        // be turned into a file name arithmetically; look the name up in map.
        emojiKeys.add("[钱]");

        emojiKeys.add("[美女]");

    }
}
