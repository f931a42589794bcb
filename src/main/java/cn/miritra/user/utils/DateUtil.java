package cn.miritra.user.utils;

public class DateUtil {
    /** How long ago a time (millis, as number or text) was: 刚刚, N分钟前, N小时前, N天前, then the date. */
    public static String getTimeDiff(Object time) {
        long t = time instanceof Number ? ((Number) time).longValue() : StringUtils.setLong(String.valueOf(time));
        long diff = (System.currentTimeMillis() - t) / 1000;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 86400) return diff / 3600 + "小时前";
        if (diff < 86400 * 30) return diff / 86400 + "天前";
        return StringUtils.getTime(t, "yyyy-MM-dd");
    }
}
