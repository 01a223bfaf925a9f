/*
 * Static helpers convert between Timestamp, Date, Calendar and text. Every dateFormat overload
 * ends in the Calendar version, which rewrites the pattern by plain token substitution: format
 * first handles the padded and epoch tokens, then the short tokens follow. string2Date delegates
 * to string2Cal. Each Calendar comes from Calendar.getInstance, so its fields follow the default
 * time zone and locale.
 */
package zt.verip.graphics.data;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>Title: VERIP</p>
 *
 * <p>Description: 日期和时间工具。</p>
 *
 */
public final class DTMGraph {
  //星期。
  public final static String[] dsb = new String[]{"星期日", "星期一", "星期二",
      "星期三", "星期四", "星期五", "星期六"};
  /**
   * Indexed 0 to 6 from Sunday, the same order as dsb, so index = DAY_OF_WEEK - 1.
   */
  public final static String[] dse = new String[]{"SUNDAY", "MONDAY", "TUESDAY",
      "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};

  /**
   * <p>时间戳转换到日期。</p>
   *
   * @param ti Timestamp 时间戳。
   * @return Date 日期。
   */
  public static Date timeStampToDate(Timestamp ti) {
    return new Date(ti.getTime());
  }

  /**
   * <p>时间戳转换到日历对象。</p>
   *
   * @param ti Timestamp
   * @return Calendar
   */
  public static Calendar timeStampToCal(Timestamp ti) {
    Calendar c = Calendar.getInstance();
    c.clear();
    // Fields such as hour and date are computed from the millisecond instant in the default time
    // zone.
    c.setTimeInMillis(ti.getTime());
    return c;
  }

  /**
   * <p>将日期对象格式化</p>
   *
   * @param pattern String
   * @param d Date
   * @return String
   */
  public static String dateFormat(String pattern, Date d) {
    Calendar c = Calendar.getInstance();
    c.clear();
    c.setTime(d);
    return dateFormat(pattern, c);
  }

  /**
   * <p>将当前时间格式化</p>
   *
   * @param pattern String
   * @return String
   */
  public static String dateFormat(String pattern) {
    // Formats the moment of the call.
    return dateFormat(pattern, new Date());
  }

  /**
   * <p>日历格式化</p>
   *
   * @param pattern String yyyy(4位年);yy(年的末位数字);mm(月,1-12之间的数字);
   *  dd(日,1-31之间的数字);MM(分;0-59之间的数字);HH(小时,0-23之间的数字);SS(秒);
   *  WW(星期二);(注意，这个可以根据修改getWeekDay方法，达到更改的目的。)
   *  ww(TUESDAY);(注意，这个可以根据修改getWeekDay方法，达到更改的目的。)
   *  hmm(月,01-12之间的数字,必须两位);
   *  hdd(日,01-31之间的数字,必须两位);
   *  HMM(分;00-59之间的数字,必须两位);
   *  HHH(小时,00-23之间的数字,必须两位);
   *  HSS(秒,00-59之间的数字,必须两位);
   *  HMINIS(以秒计的时间值);
   *  HMINI(以毫秒计的时间值);
   * @param c Calendar
   * @return String
   */
  public static String dateFormat(String pattern, Calendar c) {
    String ret = pattern;
    // A null pattern yields null rather than an exception.
    if (ret == null) {return null;}
    // Runs before the short tokens because hmm, HMM, HHH and HSS contain mm, MM, HH and SS;
    // reversed, "hmm" in March would become "h3" instead of "03".
    ret = format(c, ret);
    ret = ret.replaceAll("yyyy", "" + c.get(Calendar.YEAR));
    // Runs after yyyy, so only leftover pairs match; for year 2024 the fourth character gives "4".
    ret = ret.replaceAll("yy",
                         ("" + c.get(Calendar.YEAR)).substring(3, 4));
    // Calendar months are zero-based and unpadded, so March gives "3".
    ret = ret.replaceAll("mm", (c.get(Calendar.MONTH) + 1) + "");
    ret = ret.replaceAll("dd", c.get(Calendar.DATE) + "");
    ret = ret.replaceAll("MM", c.get(Calendar.MINUTE) + "");
    ret = ret.replaceAll("HH", c.get(Calendar.HOUR_OF_DAY) + "");
    ret = ret.replaceAll("SS", c.get(Calendar.SECOND) + "");
    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so Tuesday = 3 gives index 2, "星期二" here and
    // "TUESDAY" for ww.
    ret = ret.replaceAll("WW", getWeekDay(c.get(Calendar.DAY_OF_WEEK) - 1, "WW"));
    ret = ret.replaceAll("ww", getWeekDay(c.get(Calendar.DAY_OF_WEEK) - 1, "ww"));
    return ret;
  }

  /**
   * <p>替换必须两位的格式和毫秒、秒的时间值。</p>
   *
   * @param c Calendar
   * @param pattern String
   * @return String
   */
  private static String format(Calendar c, String pattern) {
    String ret = pattern;
    ret = ret.replaceAll("hmm", zero(c.get(Calendar.MONTH) + 1));
    ret = ret.replaceAll("hdd", zero(c.get(Calendar.DATE)));
    ret = ret.replaceAll("HMM", zero(c.get(Calendar.MINUTE)));
    ret = ret.replaceAll("HHH", zero(c.get(Calendar.HOUR_OF_DAY)));
    ret = ret.replaceAll("HSS", zero(c.get(Calendar.SECOND)));
    // HMINIS must be replaced before HMINI, its prefix; otherwise "HMINIS" would become the
    // millisecond value followed by "S".
    ret = ret.replaceAll("HMINIS",
                         (c.getTimeInMillis() / 1000) + "");
    ret = ret.replaceAll("HMINI",
                         (c.getTimeInMillis()) + "");
    return ret;
  }

  /**
   * Left-pads one digit: 7 becomes "07", 12 stays "12".
   */
  private static String zero(int value) {
    if (value < 10) {
      return "0" + value;
    }
    return value + "";
  }

  /**
   * <p>字符串转日历，支持：<strong>yyyy-mm-dd;yyyy-mm;yyyy-mm-dd HH:MM:SS</strong>三种格式。</p>
   *
   * <p>注意，不支持<strong>毫秒</strong>的转换。</p>
   *
   * @param s String 符合规定的字符串。
   * @return Calendar 日历类型。
   */
  public static Calendar string2Cal(String s) throws
      DateFormatException, NumberFormatException {
    Calendar c = Calendar.getInstance();
    c.clear();
    // Splitting on one space picks the form: one part is date only, two parts add a time, and more
    // parts (two spaces) are rejected.
    String[] sp = s.split(" ");
    if (sp == null) {return null; }
    if (sp.length == 1) {
      //只有日期。
      String[] ymd = sp[0].split("-");
      // Non-numeric parts are not caught here and surface as NumberFormatException from parseInt.
      if (ymd.length != 3 && ymd.length != 2) {
        throw new DateFormatException("不正确的输入格式。必须是：yyyy-mm-dd / yyyy-mm。" + s);
      }
      if (ymd.length == 3) {
        // Month minus one for Calendar's zero-based months; a default Calendar is lenient, so
        // "2024-13-01" rolls over to January 2025.
        c.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1,
              Integer.parseInt(ymd[2]));
      } else if (ymd.length == 2) {
        // The year-month form takes day 1, so "2024-03" gives 2024-03-01 00:00:00.
        c.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, 1);
      }
    } else if (sp.length == 2) {
      //还有时间。
      String[] ymd = sp[0].split("-");
      String[] hms = sp[1].split(":");
      if (ymd.length != 3 || hms.length != 3) {
        throw new DateFormatException("不正确的输入格式。必须是：yyyy-mm-dd HH:MM:SS.s。" + s);
      }
      // Seconds go through Float and are truncated, so "12:30:45.7" sets 45 seconds; the
      // milliseconds stay 0 from clear.
      c.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1,
            Integer.parseInt(ymd[2]), Integer.parseInt(hms[0]),
            Integer.parseInt(hms[1]), (int) Float.parseFloat(hms[2]));
    } else {
      throw new DateFormatException("不正确的输入格式。只能最多一个空格。" + s);
    }
    return c;
  }

  /**
   * <p>字符串转日期，支持：<strong>yyyy-mm-dd;yyyy-mm;yyyy-mm-dd HH:MM:SS</strong>三种格式。</p>
   *
   * <p>注意，不支持<strong>毫秒</strong>的转换。</p>
   *
   * @param s String 符合规定的字符串。
   * @return Date 日期类型。
   */
  public static Date string2Date(String s) throws
      DateFormatException, NumberFormatException {
    return string2Cal(s).getTime();
  }

  /**
   * Any format other than WW or ww gives an empty string.
   */
  private static String getWeekDay(int wd, String f) {
    if ("WW".equals(f)) {
      return dsb[wd];
    } else if ("ww".equals(f)) {
      return dse[wd];
    }
    return "";
  }

}
