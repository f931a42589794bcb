package contactpicker;

import java.io.Serializable;

/**
 * A city row of the city picker, sorted by pinyin; getFirstChar is its index letter ('#' when the
 * pinyin does not start with a letter).
 */
public class Contact implements Serializable, Comparable<Contact> {
    public String name;
    public String areaName;
    public String areaId;
    public String cityCode;
    public String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin == null ? "" : pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public char getFirstChar() {
        String p = getPinyin();
        char c = p.length() == 0 ? '#' : Character.toUpperCase(p.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    @Override
    public int compareTo(Contact another) {
        char a = getFirstChar(), b = another.getFirstChar();
        if (a != b) return a == '#' ? 1 : b == '#' ? -1 : a - b;
        return getPinyin().compareTo(another.getPinyin());
    }
}
