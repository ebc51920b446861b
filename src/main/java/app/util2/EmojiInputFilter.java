/*
 * Drops a text insertion when it is exactly one code point from the static emojis set, and passes
 * everything else through. A static initializer fills the set once from single code points and
 * inclusive ranges, each stored as a one-code-point String, so lookup is a plain string match. A
 * longer insertion never equals an entry, so a pasted sentence that contains an emoji is kept
 * whole.
 */
package app.util2;

import android.text.InputFilter;
import android.text.Spanned;

import com.dalvetro.common.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class EmojiInputFilter implements InputFilter {

    /**
     * When true, filter logs every UTF-16 unit of the input in hex, then the text with its char
     * length and its default-charset byte length.
     */
    public static boolean debug = false;//开启调试

    public static Set<String> emojis = new HashSet();//输入表情过滤

    static {
        // 表情黏贴复制时会判断过滤
        addRange(emojis, 0x1F601, 0x1F64F);
        addRange(emojis, 0x2702, 0x27B0);
        addRange(emojis, 0x1F680, 0x1F6C0);
        addCodePoint(emojis, 0x24C2);
        addRange(emojis, 0x1F170, 0x1F251);
        addRange(emojis, 0x1F600, 0x1F636);
        addRange(emojis, 0x1F681, 0x1F6C5);
        addRange(emojis, 0x1F30D, 0x1F567);
        addCodePoint(emojis, 0x1F004);
        addCodePoint(emojis, 0x1F0CF);
        addRange(emojis, 0x1F300, 0x1F30D);
        addRange(emojis, 0x1F5FB, 0x1F5FF);

        addCodePoint(emojis, 0x00A9);
        addCodePoint(emojis, 0x00AE);
        addCodePoint(emojis, 0x0023);
        addCodePoint(emojis, 0x203C);

        addCodePoint(emojis, 0x2049);
        addCodePoint(emojis, 0x20E3);
        addCodePoint(emojis, 0x2122);

        addCodePoint(emojis, 0x2139);

        addRange(emojis, 0x2194, 0x2199);
        addRange(emojis, 0x21A9, 0x21AA);
        addRange(emojis, 0x231A, 0x231B);
        addRange(emojis, 0x23E9, 0x23EC);

        addCodePoint(emojis, 0x23F0);
        addCodePoint(emojis, 0x23F3);
        addRange(emojis, 0x25AA, 0x25AB);
        addRange(emojis, 0x25FB, 0x25FE);
        addRange(emojis, 0x2600, 0x26FE);
        addRange(emojis, 0x2934, 0x2935);
        addRange(emojis, 0x2B05, 0x2B07);
        addRange(emojis, 0x2B1B, 0x2B1C);
        addCodePoint(emojis, 0x2B50);
        addCodePoint(emojis, 0x2B55);
        addCodePoint(emojis, 0x3030);
        addCodePoint(emojis, 0x303D);
        addCodePoint(emojis, 0x3297);
        addCodePoint(emojis, 0x3299);
    }

    /**
     * Builds the emoji table now (the static block above runs on first use of the class), so
     * the first filtered input does not pay for it.
     */
    public static void init() {
    }

    /**
     * Returns at once for a null set or a reversed range. Both ends are inclusive, so 0x2B05 to
     * 0x2B07 adds three entries. The entries go into the shared emojis set.
     */
    public static void addRange(Set<String> out, int from, int toInclusive) {
        if (out == null)
            return;
        if (from > toInclusive)
            return;
        for (int i = from; i <= toInclusive; i++) {
            emojis.add(new String(new int[]{i}, 0, 1));
        }
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (debug) {
            for (int i = 0; i < source.length(); i++) {
                LogUtil.d(Integer.toHexString(source.charAt(i)));
            }
            LogUtil.d(source.toString() + " length： " + source.toString().length() + " ；bytes length： " + source.toString().getBytes().length);
        }

        // Compares the whole source and ignores start and end. Returning "" cancels the insertion,
        // while returning source keeps it.
        if (emojis.contains(source.toString()))
            return "";
        return source;
    }


    public static void addCodePoint(Set<String> out, int codePoint) {
        if (out == null)
            return;
        emojis.add(new String(new int[]{codePoint}, 0, 1));
    }

}
