/*
 * Formats a Unix time in seconds as a relative "ago" string. It picks the largest unit among
 * years, weeks, days, hours and minutes that is above its threshold. A short flag selects the
 * compact suffixes.
 */
package intercom.intercomsdk.utilities;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public String getFormattedTime(long timeInSeconds, boolean isShortVersion) {
        String lastSeenTime;
        // Zero or negative timestamps are treated as never seen.
        if(timeInSeconds <= 0){
            lastSeenTime = "Never";
        }else{
            Date now = new Date();
            Date date = new Date(timeInSeconds * 1000);
            long diffInMin = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - date.getTime());
            long diffInHours = TimeUnit.MILLISECONDS.toHours(now.getTime() - date.getTime());
            long diffInDays = TimeUnit.MILLISECONDS.toDays(now.getTime() - date.getTime());
            // Years come from whole weeks divided by 52, so 364 days already reads "1y ago".
            long diffInWeeks = diffInDays / 7;
            long diffInYears = diffInWeeks / 52;
            if (diffInYears > 0) {
                lastSeenTime = diffInYears + (isShortVersion ? "y ago" : " years ago");
            } else if (diffInWeeks > 0) {
                lastSeenTime = diffInWeeks + (isShortVersion ? "w ago" : " weeks ago");
            } else if (diffInDays > 0) {
                lastSeenTime = diffInDays + (isShortVersion ? "d ago" : " days ago");
            } else if (diffInHours > 0) {
                lastSeenTime = diffInHours + (isShortVersion ? "h ago" : " hours ago");
            } else if (diffInMin > 2) {
                lastSeenTime = diffInMin + (isShortVersion ? "m ago" : " mins ago");
            } else {
                lastSeenTime = (isShortVersion ? "Just now" : " Just now");
            }
        }



        return lastSeenTime;
    }

}
