/*
 * Changes how typed ASCII letters look on screen by mapping each letter of one case to the other.
 * The stored text stays as it was typed.
 */
package cn.miritra.user.utils;

import android.text.method.ReplacementTransformationMethod;

/** Shows typed letters in upper (true) or lower (false) case. */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {
    private final char[] lower = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private final char[] upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final boolean allUpper;

    public AllCapTransformationMethod(boolean allUpper) { this.allUpper = allUpper; }

    /**
     * Each character found in getOriginal is replaced by the character at the same index of
     * getReplacement. For example, with allUpper set, 'b' at index 1 shows as 'B'.
     */
    @Override
    protected char[] getOriginal() { return allUpper ? lower : upper; }

    @Override
    protected char[] getReplacement() { return allUpper ? upper : lower; }
}
