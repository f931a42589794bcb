package contactpicker;

import android.icu.text.Transliterator;

/**
 * Chinese characters to lower-case toneless pinyin with no spaces ("深圳" gives "shenzhen"), on
 * the platform's ICU Han-Latin transliterator. Other characters pass through.
 */
public class HanziToPinyin {
    private static Transliterator sTransliterator;

    public static synchronized String getPinYin(String input) {
        if (input == null || input.length() == 0) return "";
        if (sTransliterator == null) sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        return sTransliterator.transliterate(input).replace(" ", "");
    }
}
