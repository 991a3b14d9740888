/*
 * Loads the raw plist resource R.raw.common once and exposes its entries as public string fields,
 * mostly endpoint paths and URLs read from keys named conf_ and api_url. getInstance builds the
 * single shared instance on its first call from whatever Context is passed, and every later call
 * returns that same object whatever its argument. The fields are filled only in the constructor,
 * so readers always see the values as they were when the resource was first parsed.
 */
package com.renviro.Util;

import android.content.Context;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.renviro.R;

import java.io.InputStream;

public class CommonPlist {

    /**
     * Null until the first getInstance call and never reset afterwards.
     */
    private static CommonPlist INSTANCE;

    public static CommonPlist getInstance(final Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CommonPlist(context);
        }
        return INSTANCE;
    }
    public String apiUrl;
    public String login;
    public String version;
    public String info;
    public String sessions;
    public String abstracts;
    public String speakers;
    public String abstractSpeakers;
    public String abstractEPoster;
    public String submissionPdf;
    public String presentationMaterial;
    public String attendeesList;
    public String travelAwardees;
    public String agenda;
    public String documents;
    public String notification;
    public String profilePicture;

    public String posterVotingUrl;
    public String feedbackUrl;
    public String resetApi;
    public String passwordChangeApi;
    public String mapUrl;

    public String pdfUrl;

    public String resetPasswordUrl;

    public String conf_splash_pages;

    public String sponsorUrl;

    public String meetingLink;

    public CommonPlist(Context context) {
        // try-with-resources closes the raw resource stream whether parsing succeeds or not. A
        // missing key makes d.get return null, so the toString call throws; the catch below
        // swallows that, leaving that field and every field assigned after it null.
        try (InputStream in = context.getResources().openRawResource(R.raw.common)) {
            NSDictionary d = (NSDictionary) PropertyListParser.parse(in);
            this.apiUrl = d.get("api_url").toString();
            this.login = d.get("conf_affiliate_login").toString();
            this.version = d.get("conf_data_version").toString();
            this.info = d.get("conf_info").toString();
            this.sessions = d.get("conf_sessions").toString();
            this.abstracts = d.get("conf_abstracts").toString();
            this.speakers = d.get("conf_speakers").toString();
            this.abstractSpeakers = d.get("conf_abstract_speakers").toString();
            this.abstractEPoster = d.get("conf_abstract_eposter").toString();
            this.submissionPdf = d.get("conf_submission_pdf").toString();
            this.presentationMaterial = d.get("conf_presentation_materials").toString();
            this.attendeesList = d.get("conf_attendees_list").toString();
            this.travelAwardees = d.get("conf_travel_awardees").toString();
            this.agenda = d.get("conf_my_agenda").toString();
            this.documents = d.get("conf_documents").toString();
            this.notification = d.get("conf_notifications").toString();
            this.profilePicture = d.get("conf_profile_picture").toString();
            this.posterVotingUrl = d.get("conf_poster_voting").toString();
            this.feedbackUrl = d.get("conf_feedback").toString();
            this.resetApi = d.get("conf_affiliate_reset").toString();
            // Reads the same key as resetApi, so both fields always hold the same value.
            this.passwordChangeApi = d.get("conf_affiliate_reset").toString();
            this.mapUrl = d.get("conf_map_url").toString();

            this.pdfUrl = d.get("conf_pdf_url").toString();
            // For this key and conf_splash_pages, the containsKey guard lets a missing entry be
            // skipped without ending the constructor, and the field just stays null.
            if (d.containsKey("reset_password_url"))
            this.resetPasswordUrl = d.get("reset_password_url").toString();

            if (d.containsKey("conf_splash_pages"))
            this.conf_splash_pages = d.get("conf_splash_pages").toString();
            this.sponsorUrl = d.get("conf_sponsor_url").toString();

              this.meetingLink = d.get("conf_virtual_meeting").toString();

        } catch (Exception e) {
            // Any failure is only logged. The object is still created, and getInstance caches it
            // with whatever fields were set before the error.
            e.printStackTrace();
        }
    }

}
