package cn.miritra.user.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.miritra.user.application.Keys;

import com.google.analytics.tracking.android.EasyTracker;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Text checks and formatting shared by the screens.
 */
public class StringUtils {
    public static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }

    public static boolean isEmpty(Collection<?> list) { return list == null || list.isEmpty(); }

    public static boolean isListNotEmpty(Collection<?> list) { return !isEmpty(list); }

    public static boolean equals(int a, int b) { return a == b; }

    /** A number against a numeric string, e.g. (0, "0") is true; a null string is never equal. */
    public static boolean equals(int a, String b) { return b != null && String.valueOf(a).equals(b.trim()); }

    public static boolean isLogin() { return SPUtils.getBoolean(Keys.IS_LOGIN, false); }

    /** Two decimals, e.g. 3 gives "3.00". */
    public static String format(double d) { return String.format(Locale.US, "%.2f", d); }

    /** Two decimals of a numeric text; an empty or non-numeric text gives "0.00". */
    public static String format(String s) {
        try {
            return format(isEmpty(s) ? 0 : Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return format(0);
        }
    }

    public static void setText(TextView tv, CharSequence text) {
        if (tv != null) tv.setText(isEmpty(text) ? "" : text);
    }

    public static void setBoldText(TextView tv, String text) {
        if (tv == null) return;
        tv.getPaint().setFakeBoldText(true);
        setText(tv, text);
    }

    /** type 2: bold first, then second; type 1: bold second, then first. A "null" part is left out. */
    public static void setHtmlBText(TextView tv, int type, String first, String second) {
        String bold = type == 2 ? first : second, rest = type == 2 ? second : first;
        StringBuilder sb = new StringBuilder();
        if (!isEmpty(bold) && !"null".equals(bold)) sb.append("<b>").append(TextUtils.htmlEncode(bold)).append("</b> ");
        if (!isEmpty(rest) && !"null".equals(rest)) sb.append(TextUtils.htmlEncode(rest));
        tv.setText(Html.fromHtml(sb.toString()));
    }

    /** Sets a drawable on one side of tv: 0 left, 1 top, 2 right, 3 bottom; resId 0 removes it. */
    public static void setTextDrawable(Context ctx, int resId, TextView tv, int side) {
        Drawable d = resId == 0 ? null : ContextCompat.getDrawable(ctx, resId);
        if (d != null) d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tv.setCompoundDrawables(side == 0 ? d : null, side == 1 ? d : null, side == 2 ? d : null, side == 3 ? d : null);
    }

    /** Text before and including the first colon in size1/color1, the rest in size2/color2 (sizes in dp). */
    public static SpannableString textFormat(String text, int size1, String color1, int size2, String color2) {
        if (text == null) text = "";
        int a = text.indexOf(':'), b = text.indexOf('：');
        int cut = (a < 0 || (b >= 0 && b < a) ? b : a) + 1;
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(size1, true), 0, cut, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color1)), 0, cut, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(size2, true), cut, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color2)), cut, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /** A price in the usual list sizes (12 dp symbol and decimals, 16 dp whole number). */
    public static SpannableString priceFormat(String price) { return priceFormat(price, 12, 16); }

    /** A price such as "¥12.50": the symbol and decimals in smallSize, the whole number in bigSize (dp). */
    public static SpannableString priceFormat(String price, int smallSize, int bigSize) {
        return priceFormat(price, smallSize, null, smallSize, bigSize);
    }

    /** As priceFormat(price, small, big) with the symbol in symbolSize and, when given, the whole text in color. */
    public static SpannableString priceFormat(String price, int symbolSize, String color, int smallSize, int bigSize) {
        if (price == null) price = "";
        SpannableString ss = new SpannableString(price);
        int start = 0;
        while (start < price.length() && !Character.isDigit(price.charAt(start))) start++;
        int dot = price.indexOf('.', start);
        if (dot < 0) dot = price.length();
        ss.setSpan(new AbsoluteSizeSpan(symbolSize, true), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(bigSize, true), start, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(smallSize, true), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!isEmpty(color)) ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /** Selects the first round(score) stars (children) of ll. */
    public static void setStars(LinearLayout ll, double score) {
        if (ll == null) return;
        long n = Math.round(score);
        for (int i = 0; i < ll.getChildCount(); i++) ll.getChildAt(i).setSelected(i < n);
    }

    public static void setStars(LinearLayout ll, String score) { setStars(ll, setDouble(score)); }

    public static double setDouble(String s) {
        try {
            return isEmpty(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- checks
    public static boolean checkPhone(String phone) { return phone != null && phone.matches("^1\\d{10}$"); }

    public static boolean checkMobile(String phone) { return checkPhone(phone); }

    public static boolean checkEmail(String email) { return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$"); }

    /** 6 to 16 letters, digits or underscores. */
    public static boolean checkPwd(String pwd) { return pwd != null && pwd.matches("^\\w{6,16}$"); }

    /** Starts with a letter or Chinese character; then Chinese, letters, digits, "-" or "_"; 4 to 20 characters. */
    public static boolean checkUserName(String name) { return name != null && name.matches("^[a-zA-Z\\u4e00-\\u9fa5][a-zA-Z0-9_\\-\\u4e00-\\u9fa5]{3,19}$"); }

    /** Length of a nick name where a Chinese (non-ASCII) character counts 2. */
    public static int checkNickName(String name) {
        int n = 0;
        for (int i = 0; i < name.length(); i++) n += name.charAt(i) < 128 ? 1 : 2;
        return n;
    }

    /** True when the text holds an emoji (a surrogate pair or a symbol from the emoji blocks). */
    public static boolean checkEnjoy(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) return true;
        }
        return false;
    }

    /** 13812345678 gives 138****5678. */
    public static String getMoblie(String phone) {
        if (phone == null || phone.length() < 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String getPhone(String phone) { return getMoblie(phone); }

    /** A space after every 4 characters, e.g. "12345678" gives "1234 5678". */
    public static String addSpace(String s) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    // ---- time
    public static long setLong(long l) {
        return l;
    }

    public static long setLong(String s) {
        try {
            return isEmpty(s) ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Date getDateTime() { return new Date(); }

    public static String getTime(long millis, String pattern) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis)); }

    public static String getTime(String millis, String pattern) { return isEmpty(millis) ? "" : getTime(setLong(millis), pattern); }

    public static String getTime(Date date, String pattern) { return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date); }

    public static String getTime(long millis) { return getTime(millis, TIME); }

    public static String getTime(String millis) { return getTime(millis, TIME); }

    public static String getMiniTime(long millis) { return getTime(millis, "yyyy-MM-dd HH:mm"); }

    public static String getMiniTime(String millis) { return getTime(millis, "yyyy-MM-dd HH:mm"); }

    public static String setTime(long millis) { return getMiniTime(millis); }

    public static String setTime(String millis) { return getMiniTime(millis); }

    /** Today: "HH:mm"; this year: "MM-dd"; before: "yyyy-MM-dd". */
    public static String showTime(long millis) {
        Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) return getTime(millis, "yyyy-MM-dd");
        if (c.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) return getTime(millis, "MM-dd");
        return getTime(millis, "HH:mm");
    }

    public static String showTime(String millis) { return isEmpty(millis) ? "" : showTime(setLong(millis)); }

    /** Millis of "yyyy-MM-dd HH:mm:ss" text, or of a text that is already a number. */
    public static long getTimeLong(String time) {
        if (time != null && time.trim().matches("\\d+")) return Long.parseLong(time.trim());
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            throw new NumberFormatException("not a time: " + time);
        }
    }

    /** "yyyy-MM-dd HH:mm" text as a Date, or null. */
    public static Date StrToDate(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    /** The last day of the month (1-12) in that year. */
    public static int getData(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** True when a countdown of that many millis lasts a day or more (so days are shown). */
    public static boolean isTimesTampData(long millis) { return millis >= 24L * 60 * 60 * 1000; }

    // ---- files
    /** A new unique image file name. */
    public static String getFileName() { return System.currentTimeMillis() + ".jpg"; }

    /** Writes a smaller JPEG copy (longest side at most 1280 px) into the cache and returns its path; the given path if that fails. */
    public static String setCompressBiamp(String path) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            int side = Math.max(o.outWidth, o.outHeight), sample = 1;
            while (side / sample > 1280) sample *= 2;
            o.inJustDecodeBounds = false;
            o.inSampleSize = sample;
            Bitmap bm = BitmapFactory.decodeFile(path, o);
            if (bm == null) return path;
            File out = new File(UIUtils.getContext().getCacheDir(), getFileName());
            FileOutputStream fos = new FileOutputStream(out);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }

    public static void copyTextToBoard(String text) {
        ClipboardManager cm = (ClipboardManager) UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        TSUtil.show("已复制");
    }

    public static String showPayMsg(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: return "支付成功";
            case BaseResp.ErrCode.ERR_USER_CANCEL: return "支付已取消";
            case BaseResp.ErrCode.ERR_AUTH_DENIED: return "认证拒绝";
            default: return "支付失败";
        }
    }

    // ---- analytics
    /** Records the screen name with the analytics tracker. */
    public static void easyTracker(Activity act, String screen) {
        if (act == null) return;
        EasyTracker.getInstance(act).set("&cd", screen);
    }

    /** Records a user event with the analytics tracker. */
    public static void trackerSend(String event) {
        EasyTracker.getInstance(UIUtils.getContext()).set("&ea", event);
    }
}
