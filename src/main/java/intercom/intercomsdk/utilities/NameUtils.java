/*
 * Builds short display strings from names. One method shortens an admin list to the first admin's
 * first word plus a count of the others. The other takes initials from a full name. Each method is
 * stateless and works independently.
 */
package intercom.intercomsdk.utilities;

import android.content.Context;
import android.text.TextUtils;

import org.apache.commons.lang3.StringUtils;

import intercom.intercomsdk.R;

import java.util.List;

public class NameUtils {

    public static String getFormattedAdmins(List<String> mAdmins, Context context) {
        String latestAdminName;
        int numAdmins = mAdmins.size();
        if (numAdmins == 0) {
            // An empty list falls back to the new-conversation title resource.
            latestAdminName = context.getResources().getString(R.string.intercomsdk_new_conversation_title);
        } else {
            latestAdminName = mAdmins.get(0);
            // Only the text before the first space is kept, so "Ann Lee" becomes "Ann".
            if (latestAdminName.indexOf(' ') != -1) {
                latestAdminName = latestAdminName.substring(0, latestAdminName.indexOf(" "));
            }
            // For ["Ann Lee", "Bob", "Cy"] this gives "Ann & 2" followed by the others resource.
            // With exactly two admins only the other resource is appended, and no count is added.
            if (numAdmins > 2) {
                latestAdminName = latestAdminName + " & " + (numAdmins - 1) + context.getResources().getString(R.string.intercomsdk_others);
            } else if (numAdmins == 2) {
                latestAdminName = latestAdminName + context.getResources().getString(R.string.intercomsdk_other);
            } else if (numAdmins == 1) {
                //DO NOT ADD ANYTHING, its already there
            } else {
                latestAdminName = context.getResources().getString(R.string.intercomsdk_new_conversation_title);
            }
        }
        return latestAdminName;
    }

    public static String getInitials(String firstName) {
        String abbreviation = "";

        if (!TextUtils.isEmpty(firstName)) {
            // Runs of spaces produce no empty parts, so "  Ann  Lee " splits into ["Ann", "Lee"].
            String[] result = StringUtils.split(firstName, ' ');
            int size = result.length;
            if (size > 1) {
                for (int i = 0; i < result.length; i++) {
                    if (i == 0) {
                        // With several parts, the result is the first letter of the first part
                        // plus the first letter of the last part. For example, "Ann Marie Lee"
                        // gives "AL".
                        abbreviation = String.valueOf(result[i].charAt(0)) + String.valueOf(result[size - 1].charAt(0));
                        break;
                    } else {
                        break;
                    }
                }
            } else {
                // a name of only spaces splits into no parts and keeps the empty abbreviation
                for (int i = 0; i < result.length; i++) {
                    if (i == 0) {
                        // A single part gives just its first letter, so "Bob" gives "B".
                        abbreviation = String.valueOf(result[i].charAt(0));
                        break;
                    } else {
                        break;
                    }
                }
            }
        }
        return abbreviation;
    }


}
