/*
 * Parses the raw plist resource R.raw.config once into public fields. These hold ids, an API key,
 * social links, a colour value and many feature flags. getInstance lazily creates one shared
 * instance from the first Context it receives and returns it on every call after that. The flags
 * start as false and are overwritten in a fixed order inside a single try block. If a read fails
 * part-way, every flag after that point keeps its default.
 */
package com.renviro.Util;

import android.content.Context;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.renviro.R;

@SuppressWarnings({"CanBeFinal", "SpellCheckingInspection"})
public class Config {

    private static Config INSTANCE;

    public static Config getInstance(final Context context) {
        if (INSTANCE == null) {
            INSTANCE = new Config(context);
        }
        return INSTANCE;
    }

    public String confId;
    public String assocId;
    // These false defaults survive only when the constructor stops before reaching the matching
    // assignment; a successful read replaces them.
    public Boolean show_travel_awardees = false;
    public Boolean show_posters = false;
    public Boolean show_feedback = false;
    public Boolean show_voting = false;
    public Boolean show_eposters = false;
    public Boolean show_secondary_filter = false;
    public Boolean show_primary_filter = false;
    public Boolean show_attendees = false;
    public Boolean show_speakers = false;
    public Boolean show_splash_pages = false;
    public Boolean eposters_requires_login = false;
    public Boolean affliate_requires_login = false;
    public Boolean show_networking = false;
    public Boolean show_map = false;
    public Boolean show_sponsor = false;
    public Boolean attendees_referesh = false;
    public String abstractBookUrl;
    public String apiKey;
    public String colorCode;
    public String facebook_url, linkedin_url, twitter_url;

    public Boolean show_discussion_forum = false;

    public Boolean show_poster_forum = false;

    public Config(Context context) {
        try {
            // Casting the root to NSDictionary requires the plist's top level to be a dictionary.
            // Otherwise a ClassCastException is thrown, and it is caught below.
            NSDictionary d = (NSDictionary) PropertyListParser.parse(context.getResources().openRawResource(R.raw.config));
            abstractBookUrl = d.get("abstract_book_url").toString();
            assocId = d.get("assoc_id").toString();
            confId = d.get("conf_id").toString();
            apiKey = d.get("api_key").toString();
            facebook_url = d.get("facebook_url").toString();
            linkedin_url = d.get("linkedin_url").toString();
            twitter_url = d.get("twitter_url").toString();
            // toJavaObject on a plist boolean yields a Boolean. A missing key makes d.get return
            // null and throws NullPointerException, and a non-boolean entry throws
            // ClassCastException. Either one ends the constructor early.
            show_travel_awardees = (Boolean) d.get("show_travel_awardees").toJavaObject();
            show_posters = (Boolean) d.get("show_posters").toJavaObject();
            show_feedback = (Boolean) d.get("show_feedback").toJavaObject();
            show_voting = (Boolean) d.get("show_voting").toJavaObject();
            show_eposters = (Boolean) d.get("show_eposters").toJavaObject();
            show_secondary_filter = (Boolean) d.get("show_secondary_filter").toJavaObject();
            show_primary_filter = (Boolean) d.get("show_primary_filter").toJavaObject();
            show_attendees = (Boolean) d.get("show_attendees").toJavaObject();
            show_speakers = (Boolean) d.get("show_speakers").toJavaObject();
            show_splash_pages = (Boolean) d.get("show_splash_pages").toJavaObject();
            colorCode = d.get("color_view").toString();
            // Only the two login flags are optional. An absent key keeps the false default and
            // parsing carries on.
            if (d.containsKey("eposters_requires_login")) {
                eposters_requires_login = (Boolean) d.get("eposters_requires_login").toJavaObject();
            }
            if (d.containsKey("affliate_requires_login")) {
                affliate_requires_login = (Boolean) d.get("affliate_requires_login").toJavaObject();
            }
            show_networking = (Boolean) d.get("show_networking").toJavaObject();
            // The map and sponsor flags are read from entries named map_url and sponsor_url, so in
            // this plist those entries must hold booleans for the cast to succeed.
            show_map = (Boolean) d.get("map_url").toJavaObject();
            show_sponsor = (Boolean) d.get("sponsor_url").toJavaObject();
            attendees_referesh = (Boolean) d.get("attendees_referesh").toJavaObject();

            show_discussion_forum = (Boolean) d.get("discussion_forum").toJavaObject();

            show_poster_forum = (Boolean) d.get("poster_discussion_forum").toJavaObject();

        } catch (Exception e) {
            // Errors are only logged, and the half-filled instance is still cached by getInstance.
            e.printStackTrace();
        }
    }

}
