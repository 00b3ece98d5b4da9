package frame.jianting.com.carrefour.usage.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框小写字母显示为大写（如身份证号末位的 x 显示为 X）。
 * Only the display is changed: the EditText's text keeps what was typed.
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * true shows letters upper-cased; false leaves them as typed.
     */
    private final boolean allUpper;

    public AllCapTransformationMethod(boolean allUpper) {
        this.allUpper = allUpper;
    }

    @Override
    protected char[] getOriginal() {
        return allUpper ? LOWER : UPPER;
    }

    /**
     * With allUpper false the originals are the upper-case letters themselves, so nothing changes.
     */
    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
