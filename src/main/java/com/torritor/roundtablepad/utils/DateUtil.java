/*
 * Static helpers, mostly for turning date strings, epoch millis and durations into display text,
 * much of it Chinese, plus a few unrelated formatters for distances, large counts, phone numbers
 * and serialized bytes. Most methods build a new SimpleDateFormat on each call, using the default
 * locale and time zone; isToday and toDate share per-thread formatters instead. String input is
 * mainly parsed through parseDate with the FORMAT pattern, and parseLong turns the result into
 * epoch millis, which the relative-time methods compare against System.currentTimeMillis. Parse
 * failures usually come back as null, 0, an empty string or the input itself, but getMinusFormat
 * and getDay rethrow them as RuntimeException. Several Calendar helpers change and return the
 * Calendar passed to them.
 */
package com.torritor.roundtablepad.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Pattern strings for SimpleDateFormat. FORMAT is the default pattern for parseDate,
     * formatDate, formatUnixTime, dateToStamp and the dateFormater thread-local.
     */
    public static final String FORMAT="yyyy-MM-dd HH:mm:ss";
    public static final String YYYY="yyyy";
    public static final String YYYY_MM="yyyy-MM";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String SHORT_DATE_PATTERN_LINE = "yyyy-MM-dd";
    public static final String HH_MM_SS="HH:mm:ss";
    public static final String HH_MM="HH:mm";
    public static final String MM_dd_HH_MM="MM-dd HH:mm";
    public static final String MM_DD2="MM-dd";
    public static final String YYYY_MM_DD_HH_mm="yyyy-MM-dd HH:mm";
    public static final String YYYY_MM_DD_HH_MM="yyyy.MM.dd HH:mm";
    public static  final String MM_DD = "MM月dd日";
    public static  final String DD_$_MM = "dd/MM";
    public static  final String dd = "dd";
    public static  final String dd2 = "yyyy年MM月dd日";
    public static  final String dd3 = "MM月dd日";
    public static  final String MM = "MM";
    /**
     * Divisors used by the relative-time methods. TIME_NUMBERS serves both as seconds per minute
     * and as minutes per hour.
     */
    private static final int TIME_MILLISECONDS=1000;
    private static final int TIME_NUMBERS=60;
    private static final int TIME_HOURSES=24;

    /**
     * Reads date with FORMAT and writes it back out in format. Any exception yields "", including
     * the NullPointerException from formatDate when parseDate returns null.
     */
    public static String getFormatTimeString(String date, String format){
        try {
            return formatDate(parseDate(date),format);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * 获取格式为HH:mm的时间
     */
    public static String toHHmm(String time) {
        // Output depends only on length. At 16 or more characters, positions 11–15 are taken, so
        // "…-01 09:30:15" gives "09:30". At 8–15 characters, the first five are taken. Shorter
        // input is returned as it is.
        if (TextUtils.isEmpty(time)) return "";
        if (time.length() >= 16) {
            return time.substring(11, 16);   //yyyy-MM-dd HH:mm:ss 取 HH:mm
        }else if(time.length() >= 8){
            return time.substring(0, 5);   //HH:mm:ss 取 HH:mm
        }
        return time;
    }

    /**
     * 将后台yyyy-MM-dd格式的时间转换为xx月xx日格式
     */
    public static String toCNMonthDay(String dateTmp)
    {
        if (TextUtils.isEmpty(dateTmp))return "";
        try {
            // Locale.CHINA is fixed here, so the month and day numbers do not depend on the device
            // locale.
            SimpleDateFormat fromFormat=new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
            Date date=fromFormat.parse(dateTmp);
            if (date!=null){
                // The single-letter M and d drop leading zeros, so month 03, day 05 becomes
                // "3月5日".
                SimpleDateFormat toFormat=new SimpleDateFormat("M月d日",Locale.CHINA);
                dateTmp=toFormat.format(date);
            }
        } catch (ParseException e) {
            // Unparsable input is returned unchanged rather than as an empty string.
            return dateTmp;
        }
        return dateTmp;


    }

    /**
     * 获取默认时区
     */
    public static TimeZone getTimeZone(){
        return TimeZone.getDefault();
    }
    /**
     * 转换String类型日期为Date类型日期
     * @param date: 时间格式为：FORMAT=yyyy-MM-dd HH:mm:ss
     * @return Date
     */
    public static Date parseDate(String date){
        return parseDate(date,FORMAT);
    }

    /**
     * Returns epoch millis in the default zone. Null, empty or unparsable input all map to 0,
     * because parseDate returns null on a parse error.
     */
    public static long parseLong(String date){
        if (date!=null&&date.length()>0){
            Date fdate = parseDate(date);
            return fdate != null ? fdate.getTime() : 0;
        }
        return 0;
    }

    public static long parseLong(String date,String format){
        if (date!=null&&date.length()>0){
            Date fdate = parseDate(date,format);
            return fdate != null ? fdate.getTime() : 0;
        }
        return 0;
    }

    /**
     * Adds the zone's raw offset to the parsed millis. Under UTC+8, for example, 8 × 3,600,000 =
     * 28,800,000 ms are added.
     */
    public static long parseLongGMT(String date){
        return getCurrentTimeZoneUnixTime(parseLong(date));
    }
    /**
     * 转换String类型日期为Date类型日期
     * @param date:要转转的时间
     * @param format：时间格式
     */
    public static Date parseDate(String date,String format){
        // Uses the default locale and time zone. The formatter is lenient by default, so
        // out-of-range fields such as hour 25 roll over instead of failing.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date fdate = null;
        try {
            fdate = formatter.parse(date);
        } catch (ParseException e) {
            // On failure the trace is printed and null is returned. Callers such as parseLong and
            // getFormatTimeString depend on that null.
            e.printStackTrace();
        }
        return fdate;
    }
    /**
     * 将Date类型的日期转换成String类型
     * @param date:要转换的时间
     * @param format：时间格式
     */
    public static String formatDate(Date date,String format){
        // A null date is passed straight to format. getFormatTimeString depends on the resulting
        // exception to return "".
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return  formatter.format(date);
    }

    public static String formatDate(Date date){
        return formatDate(date,FORMAT);
    }

    /**
     * 将long类型的unix时间戳转换成时间String
     * @return String:时间格式为FORMAT
     */
    public static String formatUnixTime(long time) {
        return formatUnixTime(time,FORMAT);
    }

    public static String formatUnixTime(long time, String format){
        // DateFormat.format(Object) accepts a Number and treats it as epoch millis, so time needs
        // no Date wrapper.
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(time);

    }

    /**
     * 抓换无时区时间戳
     */
    public static String formatGMTUnixTime(long time, String format){
        SimpleDateFormat df = new SimpleDateFormat(format);
        // Adding the raw offset before formatting in the default zone shifts the printed
        // wall-clock time by that offset. The raw offset excludes daylight saving, so the shift is
        // the same all year.
        return df.format(time+TimeZone.getDefault().getRawOffset());
    }


    /**
     * 抓换无时区时间戳
     */
    public static String formatGMTUnixTime(long time){
        return formatGMTUnixTime(time,FORMAT);
    }

    /**
     * 获取date对象
     */
    public static Date getDate(long time){
        return new Date(time);
    }

    public static Date getGMTDate(long time){
        // Same raw-offset shift as formatGMTUnixTime, but the shifted instant is returned as a
        // Date.
        return new Date((time+TimeZone.getDefault().getRawOffset()));
    }

    /**
     * 将字符串日期转换成时间戳
     * @param strTime：要转换的时间串
     */
    public static long dateToStamp(String strTime) {
        // Returns 0 when strTime does not match FORMAT.
        long times=0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT);
        try {
            Date date = simpleDateFormat.parse(strTime);
            times = date.getTime();
            return  times;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    public static long getGMTUnixTime(long date){
        // Inverse of getCurrentTimeZoneUnixTime: subtracting and then adding the same raw offset
        // gives back the original value.
        return date-TimeZone.getDefault().getRawOffset();
    }

    public static long getCurrentTimeZoneUnixTime(long date){
        return date+TimeZone.getDefault().getRawOffset();
    }
    public static long getGMTUnixTimeByCalendar(){
        // The current instant minus the default zone's raw offset.
        return Calendar.getInstance().getTimeInMillis()-TimeZone.getDefault().getRawOffset();
    }

    public static long getUnixTimeByCalendar(){
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * 时区转换
     * @param time 时长
     * @param currentTimeZone 当前时区
     * @param newTimeZone 新时区
     */
    public static Date changeTimeZone(Date time, TimeZone currentTimeZone, TimeZone newTimeZone) {
        if (time!=null){
            // The difference of the two raw offsets is subtracted from the instant. With UTC+8 as
            // current and UTC as new, tzOffset is 28,800,000 ms, so the result is 8 hours earlier.
            // Formatting it in the current zone then shows the new zone's wall-clock time. A null
            // time returns null.
            int tzOffset = currentTimeZone.getRawOffset() - newTimeZone.getRawOffset();
            return new Date(time.getTime() - tzOffset);
        }
        return  null;
    }


    /**
     * 获取本周的第一天和最后一天
     */
    public static List<String> getWeekFirstLastDay() {
        Calendar cal = Calendar.getInstance();
        List<String> weeks = new ArrayList<>(2);
        // Sunday is moved back one day so that it counts as the last day of the Monday-to-Sunday
        // week instead of the start of the next one.
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DATE, -1);
        }
        // Calendar.MONDAY is 2. On a Wednesday (DAY_OF_WEEK 4) the next add moves the date by −2
        // to that Monday, and adding 6 afterwards reaches Sunday.
        int da = cal.get(cal.DAY_OF_WEEK);
        //设置date的值
        cal.add(cal.DATE, Calendar.MONDAY - da);
        cal.setFirstDayOfWeek(Calendar.MONDAY);//预设的一周的第一天是星期日，我们改成星期一
        String weekStart = new SimpleDateFormat(YYYY_MM_DD).format(cal.getTime());
        cal.add(Calendar.DATE, 6);
        String weekEnd = new SimpleDateFormat(YYYY_MM_DD).format(cal.getTime());
        weeks.add(weekStart);
        weeks.add(weekEnd);
        return weeks;
    }

    /**
     * 获取本月第一天到最后一天
     */
    public static List<String> getMonthFirstLastDay() {
        Calendar start = Calendar.getInstance();//获得当前日期
        Calendar end = Calendar.getInstance();//获得当前日期
        // Two separate Calendars are used so that setting the 1st on start does not affect the
        // month length read for end.
        start.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        // getActualMaximum respects month length and leap years, giving 28, 29, 30 or 31.
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        List<String> weeks = new ArrayList<>(2);
        String monthStart = new SimpleDateFormat(YYYY_MM_DD).format(start.getTime());
        String monthEnd = new SimpleDateFormat(YYYY_MM_DD).format(end.getTime());
        weeks.add(monthStart);
        weeks.add(monthEnd);
        return weeks;
    }

    /**
     * Maps 1–12 to Chinese month names. Any other value gives "".
     */
    public static String getMonthByIndex(int mIndex){
        String month = "";
        switch (mIndex){
            case 1:
                month = "一月";
                break;
            case 2:
                month = "二月";
                break;
            case 3:
                month = "三月";
                break;
            case 4:
                month = "四月";
                break;
            case 5:
                month = "五月";
                break;
            case 6:
                month = "六月";
                break;
            case 7:
                month = "七月";
                break;
            case 8:
                month = "八月";
                break;
            case 9:
                month = "九月";
                break;
            case 10:
                month = "十月";
                break;
            case 11:
                month = "十一月";
                break;
            case 12:
                month = "十二月";
                break;
        }
        return month;
    }

    public static String getNearByTime(String date){
        // Unparsable input gives currTimes 0, so the elapsed time is huge and the last branch is
        // reached. It formats a null Date, which returns "".
        long currTimes=parseLong(date);
        long lin=System.currentTimeMillis()-currTimes;
        // Despite its name, seconds holds whole elapsed minutes, because the millis are divided by
        // 1000 and then by 60. For 90 minutes, seconds is 90, hourse is 1 and day is 0, so the
        // result is "1小时前".
        long seconds=(lin/TIME_MILLISECONDS)/TIME_NUMBERS;
        long hourse=seconds/TIME_NUMBERS;
        long day=hourse/TIME_HOURSES;
        // A negative elapsed time (a date in the future) also gives seconds < 1 and so returns
        // "刚刚".
        if (seconds<TIME_NUMBERS){
            if (seconds<1){
                return  "刚刚";
            }
            return (int) (seconds)+"分钟前";
        }else if (hourse<TIME_HOURSES&&hourse>=1){
            return (int)(hourse)+"小时前";
        }else {
            // Reached only once 24 or more hours have passed. day counts whole 24-hour blocks, so
            // 30 hours gives day 1 ("昨天") and 50 hours gives "2天前".
            if (day==1){
                return "昨天";
            }else if (day>1&&day<8){
                return day+"天前";
            }
            // From 8 whole days onward the full Chinese date is shown.
            return getFormatTimeString(date,dd2);
        }
    }

    public static String getCurrNearByTime(String date){
        long currTimes=parseLong(date);
        long time=System.currentTimeMillis();
        // Both years are formatted as strings and compared, so an unparsable date ("" here) never
        // matches and falls through to the dd2 pattern.
        String dateYear=getFormatTimeString(date,YYYY);
        String currYear=formatDate(new Date(time),YYYY);
        long lin=time-currTimes;
        long seconds=(lin/TIME_MILLISECONDS)/TIME_NUMBERS;
        long hourse=seconds/TIME_NUMBERS;
        long day=hourse/TIME_HOURSES;
        if (seconds<TIME_NUMBERS){
            if (seconds<1){
                return  "刚刚";
            }
            return (int) (seconds)+"分钟前";
        }else if (hourse<TIME_HOURSES&&hourse>=1){
            return (int)(hourse)+"小时前";
        }else {
            if (day==1){
                return "昨天";
            }else if (day>1&&day<8){
                return day+"天前";
            }else if (currYear.equals(dateYear)) {
                // Dates older than a week in the current year omit the year; older years keep it.
                return getFormatTimeString(date,dd3);
            }
            return getFormatTimeString(date,dd2);
        }
    }

    public static String getCurrByTime(String date){
        long currTimes=parseLong(date);
        long time=System.currentTimeMillis();
        String dateYear=getFormatTimeString(date,YYYY);
        String currYear=formatDate(new Date(time),YYYY);
        // The calendar-day strings are compared, so "今天" is shown only when the time is also on
        // today's date. One hour earlier but before midnight falls through to the next branch.
        String dateS= getFormatTimeString(date,dd2);
        String currTimeS=formatDate(new Date(time),dd2);
        long lin=time-currTimes;
        long seconds=(lin/TIME_MILLISECONDS)/TIME_NUMBERS;
        long hourse=seconds/TIME_NUMBERS;
        long day=hourse/TIME_HOURSES;
        if (seconds<TIME_NUMBERS){
            if (seconds<1){
                return  "刚刚";
            }
            return (int) (seconds)+"分钟前";
        }else if (hourse<TIME_HOURSES&&hourse>=1&&dateS.equals(currTimeS)){
            return "今天"+" "+getFormatTimeString(date,HH_MM);
        }else {
            // day is 0 or 1 here, which includes times less than 24 hours ago on the previous
            // calendar day. For example, 23:00 seen at 01:00 is 2 hours ago with day 0 and shows
            // "昨天 23:00".
            if (day<=1){
                return "昨天"+" "+getFormatTimeString(date,HH_MM);
            }else if (currYear.equals(dateYear)) {
                return getFormatTimeString(date,MM_dd_HH_MM);
            }else {
                return getFormatTimeString(date,YYYY_MM_DD_HH_mm);
            }



        }
    }

    /**
     * 智能显示时间,超过一周以上显示年月日
     * @param date：要转换的时间
     * @return: 返回转换好的String类型的日期
     */
    public static String smartShowTime(String date){
        long currTimes=parseLong(date);
        long lin=System.currentTimeMillis()-currTimes;
        long seconds=(lin/TIME_MILLISECONDS)/TIME_NUMBERS;
        long hourse=seconds/TIME_NUMBERS;
        long day=hourse/TIME_HOURSES;
        // Same minute/hour/day thresholds as getNearByTime, but after 7 days the full FORMAT
        // string is returned.
        if (seconds<TIME_NUMBERS){
            if (seconds<1){
                return  "刚刚";
            }
            return (int) (seconds)+"分钟前";
        }else if (hourse<TIME_HOURSES&&hourse>=1){
            return (int)(hourse)+"小时前";
        }else {
            if (day==1){
                return "昨天";
            }else if (day>1&&day<8){
                return day+"天前";
            }
            return getFormatTimeString(date,FORMAT);
        }






    }

    /**
     * 比较当前事件
     * @param d1:日期1
     * @param d2：日期2
     * @return: 返回d1和d2之间转换结果
     */
    public static int compareDate(Date d1, Date d2) {
        // Orders by epoch millis: 1 if d1 is later, −1 if earlier, 0 if equal. A null argument
        // throws NullPointerException.
        if (d1.getTime() > d2.getTime()) {
            return 1;
        } else if (d1.getTime() < d2.getTime()) {
            return -1;
        } else {
            return 0;
        }
    }
    public static Date getOneYear(){
        Calendar calendar = Calendar.getInstance();// 获取当前日期
        // Calendar.add clamps the day, so the 29th of February becomes the 28th of February next
        // year.
        calendar.add(Calendar.YEAR, +1);// 加一个年份
        Date d = calendar.getTime();// 获取一年后的时间
        return d;
    }




    public static String getDateToString(long time) {
        Date d = new Date(time);
        int yearDes = Integer.valueOf(new SimpleDateFormat("yyyy").format(d));
        // Pattern "D" is the day of the year (1–366), not the month. Both monthDes and month hold
        // day-of-year numbers.
        int monthDes = Integer.valueOf(new SimpleDateFormat("D").format(d));

        Date now = new Date(System.currentTimeMillis());
        int year = Integer.valueOf(new SimpleDateFormat("yyyy").format(now));
        int month = Integer.valueOf(new SimpleDateFormat("D").format(now));

        String date = "";

        // Across a year boundary, "昨天" is given only when today is day 1 and the time is on the
        // previous year's last day, which is 365 or, by the Gregorian leap rule, 366.
        if((year - yearDes) == 1){
            if(month == 1){
                int n = 365;
                if(yearDes%400 == 0 || (yearDes%4 == 0 && yearDes%100 != 0)){
                    n = 366;
                }
                if(monthDes == n){
                    date = "昨天";
                }
            }
        }else{
            // For every year difference other than 1, only the day-of-year numbers are compared. A
            // difference of 0, 1 or −1 gives today, yesterday or tomorrow, −2 or less gives "更多",
            // and 2 or more leaves date empty.
            if((month - monthDes) == 0){
                date = "今天";
            }
            if((month - monthDes) == 1){
                date = "昨天";
            }
            if((month - monthDes) == -1){
                date = "明天";
            }
            if((month - monthDes) <= -2){
                date="更多";
            }
        }

        String bdt = "";
        // With no label, the full "yyyy-MM-dd HH:mm" form is returned; otherwise only the label is
        // returned, without a time.
        if(TextUtils.isEmpty(date)){
            bdt = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            bdt =date;
        }
        return bdt;
    }


    /**
     * 例子：System.out.println(DateUtil.getTimeCompareSize("2013-05-13 20:22:22","2013-05-13 20:22:22"));
     * 先设置格式：SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
     */
    public static int getTimeCompareSize(String startTime,String endTime){
        // Parses both strings with FORMAT. Returns 1 if end is before start, 2 if equal, 3 if
        // after, and 0 if either string fails to parse.
        int i=0;
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
        //将字符串形式的时间转化为Date类型的时间
        Date a;
        try {
            a = sdf.parse(startTime);
            Date b = sdf.parse(endTime);//结束时间
            if(b.getTime() - a.getTime() < 0){//结束时间在开始时间之前返回1
                return  1;
            }else if(b.getTime() - a.getTime() == 0){//两个时间相同,返回2.
                return  2;
            }else if (b.getTime() - a.getTime() > 0){//结束时间在开始时间之后返回3
                return 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return i;
    }

    /**
     * 格式化时间00:00
     */
    public static String formatTime(long time){
        String timeFormat="";
        //转换总秒数
        long totalSecond = time / 1000;
        //转换总分钟
        int totalMinute = (int)(totalSecond / 60);
        //分钟
        int minute = totalMinute;
        //秒
        int second = (int)(totalSecond % 60);
        // Minutes are not wrapped into hours, so 3,725,000 ms gives "62:05". Each part under 10
        // gets a leading "0".
        if (minute<10){
            if (second<10){
                timeFormat="0"+minute+":"+"0"+second;
            }else {
                timeFormat="0"+minute+":"+second;
            }

        }else {
            if (second<10){
                timeFormat=minute+":"+"0"+second;
            }else {
                timeFormat=minute+":"+second;
            }

        }
        return timeFormat;
    }


    public static String generateTime(long time) {
        // The millis are truncated to whole seconds and cast to int before being split into hours,
        // minutes and seconds.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;


        // The hour field appears only when there is at least one hour: 3,725,000 ms gives
        // "01:02:05", and 125,000 ms gives "02:05".
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    public static String generateTimeChinese(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;


        if (hours > 0) {
            // Same split as generateTime, with Chinese unit suffixes in place of colons, e.g.
            // "01时02分05秒".
            return String.format("%02d时%02d分%02d秒", hours, minutes, seconds);
        } else {
            return String.format("%02d分%02d秒", minutes, seconds);
        }
    }


    public static String generateHoursTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours1 = totalSeconds / 3600;
        // Always prints three fields, and negative hour counts are clamped to 0.
        int hours = hours1<=0 ? 0 : hours1;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);

    }

    public static String generateHoursGroup(long class_length){

        StringBuilder minuteString= new StringBuilder();
        // Splits into days, hours, minutes and seconds, each padded to two digits and joined by
        // commas. 90,061,000 ms is 86,400 + 3,600 + 60 + 1 seconds, giving "01,01,01,01".
        int totalSeconds = (int) (class_length/1000);
        int secend = totalSeconds % 60;

        int minute = totalSeconds % 3600 / 60;
        int hour = totalSeconds % 86400 / 3600;
        long day = totalSeconds / 86400;
        String dayS = day>9?day+",":"0"+day+",";
        String hourS = hour>9?hour+",":"0"+hour+",";
        String minuteS = minute>9?minute+",":"0"+minute+",";
        String secendS = secend>9?secend+"":"0"+secend;
        minuteString = minuteString.append(dayS).append(hourS).append(minuteS).append(secendS);
        return minuteString.toString();
    }

    /**
     * 毫秒转换天时分秒
     */
    public static String millisecondsConvertToDHMS(long milliseconds) {
        // Same day/hour/minute/second split as generateHoursGroup, but computed in long, so no int
        // cast limits the range.
        long seconds = milliseconds / 1000;
        long days = seconds / (60 * 60 * 24);
        long hours = (seconds % (60 * 60 * 24))/(60 * 60);
        long minutes = (seconds % (60 * 60))/60;
        long second = (seconds % 60);
        String hh = hours > 9 ? String.valueOf(hours) : "0"+hours;
        String mm = minutes > 9 ? String.valueOf(minutes) : "0"+minutes;
        String ss = second > 9 ? String.valueOf(second) : "0"+second;
        // The day count is never padded unless it is zero: 90,061,000 ms gives "1天:01:01:01", and
        // under a day gives "00天:…".
        return days > 0 ? days+"天:"+hh+":"+mm+":"+ss :"00天:"+hh+":"+mm+":"+ss;
    }


    /**
     * 毫秒转换天时分秒 中文
     */
    public static String secondsConvertToDHMSReplace(long milliseconds) {
        long seconds = milliseconds / 1000;
        long days = seconds / (60 * 60 * 24);
        long hours = (seconds % (60 * 60 * 24))/(60 * 60);
        long minutes = (seconds % (60 * 60))/60;
        long second = (seconds % 60);

        // The day field is present only when days > 0. Each field uses %02d, so one day and one
        // second gives "01天00时00分01秒".
        return  days > 0 ? String.format("%02d天%02d时%02d分%02d秒", days, hours,minutes,second) : String.format("%02d时%02d分%02d秒", hours,minutes,second);
}

    public static String generateTimeBySeconds(long time) {
        // Returns only the seconds within the current minute as two digits; both branches format
        // the same way. 125,000 ms gives "05".
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;


        if (seconds > 0) {
            return String.format("%02d", seconds);
        } else {
            return String.format("%02d", seconds);
        }
    }

    public static String durationToString(int duration) {
        // Zero gives "00:00". Otherwise minutes are not wrapped into hours, so 65,000 ms gives
        // "01:05".
        if(duration == 0){
            return "00:00";
        }else{
            int seconds = duration / 1000;
            int min = seconds / 60;
            int second = seconds % 60;
            StringBuilder sb = new StringBuilder();
            if(min < 10){
                sb.append(0);
            }
            sb.append(min);
            sb.append(':');

            if(second <10){
                sb.append(0);
            }
            sb.append(second);
            return sb.toString();
        }

    }

    public static String convertVehicle(long s) {
        // s is in seconds. Under an hour the result is "mm:ss", e.g. 125 gives "02:05"; zero or
        // negative gives "00:00".
        if (s <= 0) {
            return "00:00";
        }
        long minute = s / 60;
        if (minute < 60) {
            long second = s % 60;
            return unitFormat(minute) + ":" + unitFormat(second);
        }
        long hour = minute / 60;
        // From 100 hours (360,000 seconds) upward, a fixed maximum string is returned.
        if (hour > 99) {
            return "99:59:59";
        }
        minute = minute % 60;
        // The seconds left over after whole hours and minutes. For 3,725 seconds, hour 1 and
        // minute 2 leave 5, giving "01:02:05".
        long second = s - hour * 3600 - minute * 60;
        return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
    }

    public static String unitFormat(long i) {
        String retStr = null;
        // Only values from 0 to 9 are padded; negatives and values of 10 or more are printed as
        // they are.
        if (i >= 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    public static String convertTimeToFormat(long time) {
        // time is compared with current epoch seconds, so it must be in seconds, not millis. A
        // time in the future gives a negative sec and falls to the final "刚刚".
        long sec = System.currentTimeMillis() / 1000 - time;
        if (sec < 60 && sec >= 0) {
            return "刚刚";
        } else if (sec >= 60 && sec < 3600) {
            return sec / 60 + "分钟";
        } else if (sec >= 3600 && sec < 60 * 60 * 24) {
            return sec / 3600 + "小时";
        } else if (sec >= 60 * 60 * 24 && sec < 60 * 60 * 24 * 30) {
            // Dividing by +1 leaves the whole-day count, so 2.5 days gives "2天".
            return sec / 3600 / 24 / +1 + "天";
        } else if (sec >= 60 * 60 * 24 * 30
                && sec < 60 * 60 * 24 * 30 * 12) {
            // Months are counted as 30-day blocks and years as 360-day blocks. The largest
            // constant, 31,104,000, still fits in an int.
            return sec / 3600 / 24 / 30 + "月";
        } else if (sec >= 60 * 60 * 24 * 30 * 12) {
            return sec / 3600 / 24 / 30 / 12 + "年";
        } else {
            return "刚刚";
        }
    }

    /**
     * 获取几天前的时间
     */
    public static Date getDateBefore(Date date,int day){
        Calendar now =Calendar.getInstance();
        now.setTime(date);
        // Setting DATE below 1 relies on the lenient Calendar to move into the previous month. On
        // the 2nd, minus 5 gives DATE −3, which resolves to the 25th after a 28-day month.
        now.set(Calendar.DATE,now.get(Calendar.DATE)-day);
        return now.getTime();
    }

    /**
     * 获取几天后的时间
     */
    public static Date getDateAfter(Date date,int day){
        Calendar now =Calendar.getInstance();
        now.setTime(date);
        // A DATE past the month's end rolls forward into the next month in the same lenient way.
        now.set(Calendar.DATE,now.get(Calendar.DATE)+day);
        return now.getTime();
    }

    /**
     * 获取几分钟后的时间
     */
    public static Date getMinuteAfter(Date date,int minute){
        Calendar now =Calendar.getInstance();
        now.setTime(date);
        // MINUTE values beyond 59 or below 0 carry into hours and days.
        now.set(Calendar.MINUTE,now.get(Calendar.MINUTE)+minute);
        return now.getTime();
    }

    /**
     * string类型转换为date类型
     * date为yyyy-MM-dd格式的时间
     */
    public static Date StringToDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat(YYYY_MM_DD);
        Date strtodate = null;
        try {
            // Expects "yyyy-MM-dd" and returns null if the text does not match.
            strtodate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strtodate;
    }


    public  static String getMinusFormat(String dateStr,int min)  {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtil.FORMAT);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            // Unlike parseDate, a bad string here throws RuntimeException instead of returning
            // null.
            throw new RuntimeException(e);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, -min);
        return  simpleDateFormat.format(calendar.getTime());
    }

    //判断当前时间是否在一段固定的时间内


    /**
     * @param beginTime 开始时间YYYY-MM-DD hh:mm:ss
     * @param endTime 结束时间YYYY-MM-DD hh:mm:ss
     * @return yes 是在该时间内 false 不在该时间内
     */
    public static boolean isEffectiveDate(String beginTime, String endTime) {
        // The current time is formatted and parsed again to drop its milliseconds. Without this,
        // the equality checks against second-precision bounds could almost never match.
        String nowTime = new SimpleDateFormat(DateUtil.FORMAT).format(new Date(System.currentTimeMillis()));
        try {
            Date now = new SimpleDateFormat(DateUtil.FORMAT).parse(nowTime);
            Date begin = new SimpleDateFormat(DateUtil.FORMAT).parse(beginTime);
            Date end = new SimpleDateFormat(DateUtil.FORMAT).parse(endTime);
            // Both bounds count as inside the range; a parse failure of either bound returns
            // false.
            if (now.getTime() == begin.getTime() || now.getTime() == end.getTime()) {
                return true;
            }

            Calendar date = Calendar.getInstance();
            date.setTime(now);

            Calendar begin2 = Calendar.getInstance();
            begin2.setTime(begin);

            Calendar end2 = Calendar.getInstance();
            end2.setTime(end);

            if (date.after(begin2) && date.before(end2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * double m转换返回 也可以给类使用
     */
    public static String distanceFormat(double distance){
        String extra = "米";
        // The threshold is tested before rounding, so 999.999 stays in metres and prints
        // "1000.00米". 1234.5 becomes "1.23千米".
        if (distance>=1000){
            distance = distance/1000;
            extra = "千米";
        }
        // Always two decimal places, with at least one digit before the point.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(distance)+extra;
    }

    public static String numSplitW(long num){
        if (num>=10000){
            // Rounds down to tenths of ten thousand: 12,345 gives "1.2W" and 19,999 gives "1.9W".
            // Values below 10,000 are printed as they are.
            long nums =num/1000;
            long pre = nums/10;
            long suffix = nums%10;
            return pre+"."+suffix+"W";
        }
        return num+"";
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; FORMAT for
     * parsing in toDate.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(FORMAT);
        }
    };
    /**
     * Per-thread date-only formatter used by isToday to compare calendar days.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(SHORT_DATE_PATTERN_LINE);
        }
    };

    public static boolean isToday(String sdate) {
        boolean Bl=false;
        Date today=new Date();
        Date lastdate=toDate(sdate);
        if(null!=lastdate){
            //今天
            String nowDate=dateFormater2.get().format(today);
            String lDate=dateFormater2.get().format(lastdate);
            // Compares only the yyyy-MM-dd text, so any time on today's date matches. An
            // unparsable sdate returns false.
            if(nowDate.equals(lDate)){
                Bl=true;
            }
        }
        return Bl;
    }

    public static Date toDate(String sdate) {
        try {
            // Expects FORMAT and returns null on a parse error.
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }
    public static int getCurrentDayOfWeek(long timeInMilles) {
        Calendar calendar = Calendar.getInstance();
        // Zero is a sentinel for "now", so the epoch instant itself cannot be asked for.
        if (timeInMilles == 0){
            calendar.setTime(new Date());
        } else {
            calendar.setTime(new Date(timeInMilles));
        }

        // Calendar numbers Sunday as 1, so subtracting 1 gives 0 for Sunday through 6 for
        // Saturday, the index getSdkWeek expects.
        int week = calendar.get(Calendar.DAY_OF_WEEK)-1;
        return week;
    }




    public static Calendar getDateForLastDay(int months, Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTime(new Date());
        }
        // Moves the given Calendar itself back by the given number of months and returns it; a
        // null argument gets a new Calendar set to now. Day overflow is clamped, e.g. the 31st
        // minus one month becomes the 30th.
        calendar.add(Calendar.MONTH,-months);
        return calendar;
    }


    public static Calendar getDateForNextDay(int months, Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTime(new Date());
        }
        // Same as getDateForLastDay but forward; the caller's Calendar is changed.
        calendar.add(Calendar.MONTH,months);
        return calendar;
    }


    /**
     * 得到当前月份
     *
     * @return month 月份
     */
    public static int getMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added to give 1–12.
        int month = c.get(Calendar.MONTH) + 1;
        return month;
    }

    /**
     * 得到当前年份
     *
     * @return year 当前年份
     */
    public static int getYear() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        return year;
    }

    public static String getDay() {
        Calendar c = Calendar.getInstance();
        return String.valueOf(c.get(Calendar.DAY_OF_MONTH));
    }

    public static String getMonthFirstDay(Calendar calendar){
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
        if (calendar == null)calendar = Calendar.getInstance();
        //获取当前月第一天：
        calendar.add(Calendar.MONTH,0);
        // Changes the passed Calendar to the 1st of its month before formatting.
        calendar.set(Calendar.DAY_OF_MONTH, 1);  //设置为1号,当前日期既为本月第一天
        return form.format(calendar.getTime());
    }

    public static String getMonthLastDay(Calendar calendar){
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
        if (calendar == null)calendar = Calendar.getInstance();
        // The month is added first and the day then set to 0, which the Calendar resolves to the
        // last day of the original month. From the 31st, one month on clamps to the next month's
        // end, and day 0 then returns to the 31st.
        calendar.add(Calendar.MONTH, 1);    //加一个月
        calendar.set(Calendar.DATE, 0);        //设置为该月第0天,相当于前一个月的mostDay天
        return form.format(calendar.getTime());
    }



    public static String getDay(String date, int dist,Calendar aCalendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (aCalendar == null)aCalendar = Calendar.getInstance();
        try {
            // date must be "yyyy-MM-dd"; otherwise the ParseException is rethrown as
            // RuntimeException.
            aCalendar.setTime(format.parse(date));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        aCalendar.add(Calendar.DATE, dist);
       // Pattern "d" gives the day of the month without padding: three days after the 30th of a
       // 31-day month gives "2".
       return formatDate(aCalendar.getTime(),"d");
    }

    public static int getCurrentMonthLastDay(Calendar calendar)
    {
        if (calendar == null)calendar = Calendar.getInstance();
        // Moving to the 1st and rolling DATE back by one wraps within the same month to its last
        // day without changing the month; for a 30-day month it gives 30.
        calendar.set(Calendar.DAY_OF_MONTH,1);
        calendar.roll(Calendar.DATE,-1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    public static int getMonthFirstWeek(Calendar calendar)
    {
        if (calendar == null)calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH,0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Weekday of the month's first day, 0 for Sunday through 6 for Saturday; the passed
        // Calendar is left on the 1st.
        return calendar.get(Calendar.DAY_OF_WEEK)-1;
    }


    public static int getMonthEndWeek(Calendar calendar)
    {
        if (calendar == null)calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        // Same month-forward-then-day-0 step as getMonthLastDay(Calendar), giving the weekday of
        // the month's last day.
        calendar.set(Calendar.DATE, 0);

         return calendar.get(Calendar.DAY_OF_WEEK)-1;
    }

    /**
     * 　　* 根据年 月 获取对应的月份 天数
     */

    public static int getMonthLastDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // month is 1-based, so it is reduced by 1 for Calendar's 0-based MONTH. For year 2023 and
        // month 2 the roll gives 28.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // roll keeps the month fixed, so day 1 rolled back by one gives the month's last day.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }





    public static String getSdkDayOld( int day, boolean isOld){
        DateFormat dayFormat = new SimpleDateFormat("d");
        if (isOld){
            // Shifts the current instant by whole 24-hour blocks and formats the day of the month
            // without padding.
            return dayFormat.format( System.currentTimeMillis() -(day*86400*1000L));
        } else {
            return dayFormat.format( System.currentTimeMillis() +(day*86400*1000L));
        }
    }

    public static String getSdkDayOldYear( int day, boolean isOld){
        DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (isOld){
            return dayFormat.format( System.currentTimeMillis() -(day*86400*1000L));
        } else {
            return dayFormat.format( System.currentTimeMillis() +(day*86400*1000L));
        }
    }

    public static String getSdkWeekOld( int day, boolean isOld){
        DateFormat dayFormat = new SimpleDateFormat("dd");
        if (isOld){
            return getSdkWeek(DateUtil.getCurrentDayOfWeek(System.currentTimeMillis() -(day*86400*1000L)));
        } else {
            return getSdkWeek(DateUtil.getCurrentDayOfWeek(System.currentTimeMillis() +(day*86400*1000L)));
        }
    }

    /**
     * 获判断时间
     */
    public static String getDayOfOld(int dayNum) {
        String daySn = "";
        // LocalDate needs API 26 (O); older devices take the millisecond path in getSdkDayOld.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate localDate = LocalDate.now();
            LocalDate oldDate = localDate.minusDays(dayNum);
            daySn = String.valueOf(oldDate.getDayOfMonth());
            return daySn;
        } else {
            return getSdkDayOld(dayNum, true);
        }

    }

    public static String getDayOfOldYear(int dayNum) {
        String daySn = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate localDate = LocalDate.now();
            LocalDate oldDate = localDate.minusDays(dayNum);
            int year = oldDate.getYear();
            int month = oldDate.getMonthValue();
            int day = oldDate.getDayOfMonth();
            // Manual zero-padding makes this match the "yyyy-MM-dd" text of the older path, e.g.
            // month 3, day 5 gives "…-03-05".
            daySn = year + "-" + ((month < 10) ? ("0" + month) : month) + "-" + ((day < 10) ? ("0" + day) : day);
            return daySn;
        } else {
            return getSdkDayOldYear(dayNum, true);
        }

    }

    public static String getDayOfNew(int dayNum) {
        String daySn = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate localDate = LocalDate.now();
            LocalDate oldDate = localDate.plusDays(dayNum);
            daySn = String.valueOf(oldDate.getDayOfMonth());
            return daySn;
        } else {
            return getSdkDayOld(dayNum, false);
        }

    }


    public static String getDayOfNewYear(int dayNum) {
        String daySn = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate localDate = LocalDate.now();
            LocalDate oldDate = localDate.plusDays(dayNum);
            int year = oldDate.getYear();
            int month = oldDate.getMonthValue();
            int day = oldDate.getDayOfMonth();
            daySn = year + "-" + ((month < 10) ? ("0" + month) : month) + "-" + ((day < 10) ? ("0" + day) : day);
            return daySn;
        } else {
            return getSdkDayOldYear(dayNum, false);
        }
    }


    /**
     * 判断过去周几
     */
    public static String getWeekOfOld(int dayNum) {
        String daySn = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate localDate = LocalDate.now();
            LocalDate oldDate = localDate.minusDays(dayNum);
            // Both paths return the same Chinese weekday names, via the DayOfWeek enum here and
            // via getSdkWeek's 0–6 index on older devices.
            daySn = getDayOfWeek(oldDate);
            return daySn;
        } else {
            return getSdkWeekOld(dayNum, true);
        }

    }

    /**
     * 未来周几
     */
    public static String getWeekOfNew(int dayNum) {
        String daySn = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate localDate = LocalDate.now();
            LocalDate oldDate = localDate.plusDays(dayNum);
            daySn = getDayOfWeek(oldDate);
            return daySn;
        } else {
            return getSdkWeekOld(dayNum, false);
        }

    }

    public static String getDayOfWeek(LocalDate day) {
        String dayOfWeek = "";
        // Below API 26 this returns "" without calling into LocalDate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            DayOfWeek week = day.getDayOfWeek();
            switch (week) {
                case SUNDAY:
                    dayOfWeek = "周日";
                    break;
                case MONDAY:
                    dayOfWeek = "周一";
                    break;
                case TUESDAY:
                    dayOfWeek = "周二";
                    break;
                case WEDNESDAY:
                    dayOfWeek = "周三";
                    break;
                case THURSDAY:
                    dayOfWeek = "周四";
                    break;
                case FRIDAY:
                    dayOfWeek = "周五";
                    break;
                case SATURDAY:
                    dayOfWeek = "周六";
                    break;
            }
        }
        return dayOfWeek;
    }

    public static String getSdkWeek(int day) {
        String dayOfWeek = "";
        // Expects 0 for Sunday through 6 for Saturday, as from getCurrentDayOfWeek; any other
        // value gives "".
        switch (day){
            case 0:
                dayOfWeek = "周日";
                break;
            case 1:
                dayOfWeek = "周一";
                break;
            case 2:
                dayOfWeek = "周二";
                break;
            case 3:
                dayOfWeek = "周三";
                break;
            case 4:
                dayOfWeek = "周四";
                break;
            case 5:
                dayOfWeek = "周五";
                break;
            case 6:
                dayOfWeek = "周六";
                break;

        }
        return dayOfWeek;
    }

    public static String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber != null) {

            // Masks the middle four digits of every 11-digit run, so "13812345678" becomes
            // "138****5678". Shorter digit runs are left as they are.
            phoneNumber = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return phoneNumber;
    }

    public static Object byteToObject(byte[] bytes){
        Object obj = null;
        ByteArrayInputStream byteArrayInputStream= new ByteArrayInputStream(bytes);
        try {
            // Reads one object with Java serialization from the given bytes. Any exception, such
            // as bad stream data or an unknown class, returns null.
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            obj = objectInputStream.readObject();
        } catch (Exception e) {
            return null;
        }
        return obj;

    }


}
