/*
 * Turns the time since a millisecond timestamp into a localized "ago" string, choosing the largest
 * unit that fits: minutes under an hour, hours under a day, days under 30, months under 365 days,
 * then years. Each unit has its own formatter that picks a singular or plural string resource.
 */
package com.selvovex.app.utility.general;

import android.content.Context;

import com.selvovex.app.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Common date functionality used throughout the app.
 */

public class DateHelper {

    public static final int HOURS_IN_DAY = 24;
    public static final int MINUTES_IN_HOUR = 60;
    public static final int DAYS_IN_MONTH = 30;
    public static final int DAYS_IN_YEAR = 365; // Not exactly 366 days every fourth year, but accurate enough.

    public static String getElapsedTimesinceTimestampString(Context context, long timestamp){
        // VERY IMPORTANT CHECK TO CHECK THIS METHOD ON HOUR CHANGE ETC.
        // SO that time stamps show up accurately.

        long difference = Calendar.getInstance().getTimeInMillis() - timestamp;
        // TimeUnit conversions truncate, so 119 seconds counts as 1 minute; a timestamp in the
        // future gives a negative difference, which lands in the less-than-a-minute text.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(difference);
        if(minutes < 60){
            return getElapsedMinutesText(context, minutes);
        }

        // Example: 90 minutes elapsed gives minutes 90, so it falls through here, and hours 1
        // yields the single-hour text.
        long hours = TimeUnit.MILLISECONDS.toHours(difference);
        if(hours < HOURS_IN_DAY){
            return getElapsedHours(context, hours);
        }

        long days = TimeUnit.MILLISECONDS.toDays(difference);
        if(days < DAYS_IN_MONTH){
            return getElapsedDays(context, days);
        }

        // Months are fixed 30-day blocks while the test is on days, so 30 to 364 days give 1 to 12
        // months; 364 days shows as 12 months.
        long months = days / DAYS_IN_MONTH;
        if(days < DAYS_IN_YEAR){
            return getElapsedMonths(context, months);
        }

        // Inaccurate since every leap year would be off by a day, but works well enough.
        long years = days / DAYS_IN_YEAR;
        return getElapsedYears(context, years);
    }

    public static String getElapsedMinutesText(Context context, long minutes){
        int resId;
        // Zero or negative minutes both take the less-than-a-minute string; counts of 2 and up
        // pass the number as a format argument.
        if(minutes < 1){
            resId = R.string.date_helper_less_than_minute;
        }else if (minutes == 1){
            resId = R.string.date_helper_single_minute_ago;
        }else{
            return context.getString(R.string.date_helper_multiple_minutes_ago, minutes);
        }

        return context.getString(resId);
    }

    public static String getElapsedHours(Context context, long hours){
        // Zero returns an empty string, a case the caller never reaches since it only calls here
        // with at least one hour.
        if(hours == 0){
            return "";
        }else if(hours == 1){
            return context.getString(R.string.date_helper_single_hour_ago);
        }

        return context.getString(R.string.date_helper_multiple_hours_ago, hours);
    }

    public static String getElapsedDays(Context context, long days){
        if(days == 0){
            return "";
        }else if(days == 1){
            return context.getString(R.string.date_helper_single_day_ago);
        }

        return context.getString(R.string.date_helper_multiple_days_ago, days);
    }

    public static String getElapsedMonths(Context context, long months){
        if(months == 0){
            return "";
        }else if(months == 1){
            return context.getString(R.string.date_helper_single_month_ago);
        }

        return context.getString(R.string.date_helper_multiple_months_ago, months);
    }

    public static String getElapsedYears(Context context, long years){
        if(years == 0){
            return "";
        }else if(years == 1){
            return context.getString(R.string.date_helper_single_year_ago);
        }

        return context.getString(R.string.date_helper_multiple_years_ago, years);
    }

}
