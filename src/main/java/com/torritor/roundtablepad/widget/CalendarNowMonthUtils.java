/*
 * Draws a month calendar made of a fixed weekday header row starting on Sunday and a grid of day
 * cells built by setCalendarData. The view starts on the current month. The up and down arrows
 * step a 1-based month and year held in fields, notify ClickUpOrDownListener, relabel the header
 * and rebuild the grid. Each build pads the month with days from the neighbouring months, flagged
 * as outside the current month, and marks today's cell.
 */
package com.torritor.roundtablepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.CourseCalenderModel;
import com.torritor.roundtablepad.utils.DateUtil;
import com.torritor.roundtablepad.wxplanet.view.adapter.CalendarTitleAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.CourseCalenderInfoAdapter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class CalendarNowMonthUtils extends FrameLayout {
    private ImageView timeUp,timeDown;
    private String[] title={"周日","周一","周二","周三","周四","周五","周六",};
    private List<CourseCalenderModel> monthBeanList=new LinkedList<>();
    private CourseCalenderInfoAdapter listAdapter;
    private RecyclerView titleRecycler,calendarRecycler;
    private CalendarTitleAdapter titleAdapter;
    /**
     * month is 1-based (January is 1), as the month - 1 passed to Calendar.MONTH shows. mothNum
     * moves by one with each arrow tap.
     */
    private int year,month,mothNum;
    private TextView time;
    private ClickUpOrDownListener listener;
    private Calendar calenderDay;

    public CalendarNowMonthUtils(@NonNull Context context) {
        super(context);
        initView(context,null);
    }

    public CalendarNowMonthUtils(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public CalendarNowMonthUtils(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }
    /**
     * Receives the new year and 1-based month after each arrow tap. It must be set before the
     * arrows are used, since the click handlers call it without a null check.
     */
    public interface ClickUpOrDownListener{
        public void upOnClick(int year,int moth);
    }

    public void setClickUpOrDownListener(ClickUpOrDownListener listener1){
        this.listener=listener1;
    }
    private void initView(Context context, AttributeSet attrs){
        View view= LayoutInflater.from(context).inflate(R.layout.view_calendar_month,null);
        addView(view);
        titleRecycler=view.findViewById(R.id.titleRecycler);
        calendarRecycler=view.findViewById(R.id.calendarRecycler);
        time=view.findViewById(R.id.time);
        timeUp=view.findViewById(R.id.timeUp);
        timeDown=view.findViewById(R.id.timeDown);
        initData();
    }
    private void initData(){
        year=DateUtil.getYear();
        month=DateUtil.getMonth();
        String day=DateUtil.formatDate(new Date(),"yyyy年M月");
        time.setText(day);
        titleAdapter=new CalendarTitleAdapter();
        listAdapter=new CourseCalenderInfoAdapter();
        titleRecycler.setAdapter(titleAdapter);
        titleAdapter.setList(Arrays.asList(title));
        calendarRecycler.setAdapter(listAdapter);
        timeUp.setOnClickListener(view -> {
            // Wraps January back to December of the previous year. From year Y, month 1 this sets
            // 13 and Y - 1, and the pre-decrement below yields 12.
            if (month<=1){
                month=13;
                year--;
            }
            listener.upOnClick(year,--month);
            time.setText(String.format("%d年%d月",year,month));
            mothNum--;
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            setCalendarData(c);
        });
        timeDown.setOnClickListener(view -> {
            // Wraps December forward: month 12 becomes 0 with year + 1, so ++month gives January
            // of the new year.
            if (month>=12){
                month=0;
                year++;
            }
            listener.upOnClick(year,++month);
            time.setText(String.format("%d年%d月",year,month));
            mothNum++;
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            setCalendarData(c);
        });
        // The first build passes null instead of a Calendar, leaving the DateUtil helpers to
        // decide which month that means.
        setCalendarData(null);
    }
    public void setCalendarData(Calendar c){
        // The same list instance is cleared and refilled on every call, so the three loops append
        // their cells in display order.
        monthBeanList.clear();
        int lastDay = DateUtil.getCurrentMonthLastDay(c);
        int firstWeek = DateUtil.getMonthFirstWeek(c);
        String firstDay = DateUtil.getMonthFirstDay(c);
        // Read before the loops below move c to other days.
        int endWeek = DateUtil.getMonthEndWeek(c);
        String lastDayIdx = DateUtil.getMonthLastDay(c);
        // Adds firstWeek leading cells counted back from the month's first day. With firstWeek 3
        // the offsets are -3, -2 and -1, oldest first.
        for (int i = firstWeek; i > 0; i--) {//上月日历
            CourseCalenderModel day = new CourseCalenderModel();
            day.setDay(DateUtil.getDay(firstDay, Integer.parseInt("-" + i),c));
            day.yearDay="";
            day.setCurrMoth(false);
            monthBeanList.add(day);
        }
        // Index i starts at firstWeek so that i + 1 - firstWeek gives day numbers 1 to lastDay.
        // With lastDay 30 and firstWeek 3, i goes from 3 to 32.
        for (int i = firstWeek; i < lastDay + firstWeek; i++) {//本月日历
            CourseCalenderModel day = new CourseCalenderModel();
            day.setDay( String.valueOf((i + 1-firstWeek)));
            // A cell is flagged as today only when the shown year and month equal the current ones
            // and its day number matches today's.
            day.setToday(year == DateUtil.getYear() && month == DateUtil.getMonth()
                    && Integer.parseInt(DateUtil.getDayOfOld(0)) == Integer.parseInt(day.getDay()));
            day.setCurrMoth(true);
            int zDay=Integer.parseInt(day.getDay());
            // Builds a zero-padded date key; for example, month 3 and day 5 give '...-03-05'. This
            // local String shadows the TextView field time.
            String time=year+"-"+(month<10?"0"+month:month)+"-"+(zDay<10?"0"+zDay:zDay);
            day.yearDay=time;
            monthBeanList.add(day);
        }

        // Adds 6 - endWeek trailing cells after the last day. With endWeek 4 that is two cells,
        // and with endWeek 6 there are none.
        for (int i = 1; i < 7 - endWeek; i++) {//下月日历
            CourseCalenderModel day = new CourseCalenderModel();
            day.setDay(DateUtil.getDay(lastDayIdx, i,c));
            day.yearDay="";
            day.setCurrMoth(false);
            monthBeanList.add(day);
        }
        listAdapter.setList(monthBeanList);
    }

    /**
     * Exposes the day-grid adapter that setCalendarData fills, for callers that need the built
     * cells.
     */
    public CourseCalenderInfoAdapter getCalenderAdapter(){
        return listAdapter;
    }
}
