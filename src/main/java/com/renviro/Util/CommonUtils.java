/*
 * Static helpers shared by screens. One formats a poster sequence label for display, one decides
 * from stored preferences whether a user counts as logged in, and one opens a Flutter chat screen
 * with the chat data passed in its initial route.
 */
package com.renviro.Util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renviro.DatabaseModel.AffiliatesModel;
import com.renviro.model.Chat;

import io.flutter.embedding.android.FlutterActivity;

public class CommonUtils {

    private static final String CHANNEL = "Renviro/chat";

    public static String formatPosterSeq(String posterSeq) {
        return formatPosterSeq(posterSeq, true);
    }

    /**
     * Returns an empty string for null, empty, "0" or any value containing "(null)". The null test
     * comes first, so the later string calls never see null. Otherwise "p12" becomes "<b>P12</b>
     * ·  " with appendBullet, or "P12 - " without it.
     */
    public static String formatPosterSeq(String posterSeq, boolean appendBullet) {
        if (appendBullet) {
            return posterSeq == null || posterSeq.contains("(null)") || posterSeq.equalsIgnoreCase("0") || TextUtils.isEmpty(posterSeq) ? "" : "<b>" + posterSeq.toUpperCase() + "</b>  \u00b7  ";
        } else {
            return posterSeq == null || posterSeq.contains("(null)") || posterSeq.equalsIgnoreCase("0") || TextUtils.isEmpty(posterSeq) ? "" : posterSeq.toUpperCase() + " - ";
        }
    }

    public static boolean isLoggedIn(Context context) {
        String prefsEmail = PreferenceStore.getEmail(context);
        String prefsPassword = PreferenceStore.getPassword(context);
        int prefsAffId = PreferenceStore.getAffId(context);
        // True only when email and password are both non-empty and an aff id was saved. The value
        // -1 is the default getAffId returns when none was saved.
        return !TextUtils.isEmpty(prefsEmail) && !TextUtils.isEmpty(prefsPassword) && prefsAffId != -1;
    }

    public static void lauchFlutter(Context context, String route, String userName, AffiliatesModel affiliatesModel) {
        // Without an affiliate, only the user name and the user's own aff id go into the Chat.
        // With one, the other party's id and full name and the user's first name are added.
        Chat chatData = affiliatesModel == null ? new Chat(userName, PreferenceStore.getAffId(context)) :
                new Chat(userName, affiliatesModel.getAff_id(),
                        PreferenceStore.getAffId(context), affiliatesModel.getFname() + " " + affiliatesModel.getLname(),
                        PreferenceStore.getFirstName(context));
        Gson gson = new Gson();
        String chatJson = gson.toJson(chatData);
        // The serialized Chat is appended to the route without URL encoding. For example, route
        // "/chat" gives /chat?"chatData"={...json...}.
        String chatRoute = route + "?\"chatData\"=" + chatJson;
        // withNewEngine starts a fresh Flutter engine for each launch rather than reusing a cached
        // one.
        context.startActivity(
                FlutterActivity.withNewEngine()
                        .initialRoute(chatRoute)
                        .build(context)
        );
    }

}
