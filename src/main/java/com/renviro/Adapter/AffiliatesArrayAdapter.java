/*
 * Builds the rows of a list that mixes section header rows with affiliate rows. The layout is
 * chosen by whether each Affiliate item reports itself as a section. Header rows show the section
 * text. Affiliate rows show the name, job title and company with an optional committee line, plus
 * status text, a speaker icon, a profile image loaded by the shared ImageLoader, and social icons
 * that open the profile in a viewer. Chat taps go to the AffiliatesPresenter given at
 * construction, so the owning screen decides what a chat opens.
 */
package com.renviro.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renviro.DatabaseModel.AffiliatesModel;
import com.renviro.R;
import com.renviro.Util.Affiliate;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;
import com.renviro.Util.Section;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AffiliatesArrayAdapter extends ArrayAdapter<Affiliate> {
    private final Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    protected Config config;
    protected CommonPlist commonPlist;
    private AffiliatesPresenter affiliatesPresenter;
    /**
     * Most recent header holder. A recycled view is reused for a header only when its tag is this
     * very object, since ViewHolderSection does not override equals and so compares by identity.
     */
    private ViewHolderSection viewHolderSection;
    /**
     * Most recent affiliate-row holder, used for the same identity check as the header holder.
     */
    private ViewHolderItem viewHolderItem;

    public AffiliatesArrayAdapter(Context context, int textViewResourceId, ArrayList<Affiliate> objects,AffiliatesPresenter
            affiliatesPresenter) {
        super(context, textViewResourceId, objects);
        this.context = context;
        // The inflater, image loader and shared config objects are fetched once per adapter and
        // reused for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageLoader.getInstance();
        this.config = Config.getInstance(context);
        this.commonPlist = CommonPlist.getInstance(context);
        this.affiliatesPresenter = affiliatesPresenter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Affiliate affiliate = getItem(position);

        if (affiliate.isSection()) {
            // Items that report isSection must be Section instances, and all others must be
            // AffiliatesModel, or the casts throw ClassCastException.
            Section section = (Section) affiliate;

            // A null convertView gets a fresh header layout. So does a view tagged with any other
            // holder, such as an affiliate row's holder or a header holder no longer stored in the
            // field.
            if (convertView == null || !convertView.getTag().equals(viewHolderSection))
            {
                convertView = inflater.inflate(R.layout.listview_section, parent, false);

                // Do some initialization
                viewHolderSection = new ViewHolderSection();
                convertView.setTag(viewHolderSection);

            }
            else
            {
                viewHolderSection = (ViewHolderSection) convertView.getTag();
            }

            // Views are looked up again on every bind, so the holder mainly acts as the reuse
            // marker rather than a lookup cache.
            viewHolderSection.section = convertView.findViewById(R.id.section);

            viewHolderSection.section.setText(String.valueOf(section.getSection()));

        } else {
            final AffiliatesModel affiliatesItem = (AffiliatesModel) affiliate;

            String firstName = affiliatesItem.getFname();
            String lastName = affiliatesItem.getLname();
            String jobTitle = affiliatesItem.getJtitle();
            String company = affiliatesItem.getCompany();

            // Same reuse rule as headers, checked against the affiliate-row holder.
            if (convertView == null || !convertView.getTag().equals(viewHolderItem))
            {
                convertView = inflater.inflate(R.layout.listitem_affiliates, parent, false);

                // Do some initialization
                viewHolderItem = new ViewHolderItem();
                convertView.setTag(viewHolderItem);
            }
            else
            {
                viewHolderItem = (ViewHolderItem) convertView.getTag();
            }

            viewHolderItem.title = convertView.findViewById(R.id.affiliates_title);
            viewHolderItem.subTitle = convertView.findViewById(R.id.affiliates_subTitle);
            viewHolderItem.description = convertView.findViewById(R.id.affiliates_description);
            viewHolderItem.navArrow = convertView.findViewById(R.id.nav_arrow);
            viewHolderItem.speakerIcon = convertView.findViewById(R.id.speakerIcon);
            viewHolderItem.twitterIcon = convertView.findViewById(R.id.twitterIcon);
            viewHolderItem.facebookIcon = convertView.findViewById(R.id.facebookIcon);
            viewHolderItem.linkedInIcon = convertView.findViewById(R.id.linkedinIcon);
            viewHolderItem.instagramIcon = convertView.findViewById(R.id.instagramIcon);
            viewHolderItem.imageView = convertView.findViewById(R.id.list_image);
            viewHolderItem.newMember = convertView.findViewById(R.id.is_new_id);
            viewHolderItem.chatIcon = convertView.findViewById(R.id.chatIcon);

            // The chat icon is shown on every affiliate row, whatever the other fields hold.
            viewHolderItem.chatIcon.setVisibility(View.VISIBLE);
            if (viewHolderItem.title != null)
                viewHolderItem.title.setText(lastName + ", " + firstName);
            if (viewHolderItem.subTitle != null)
                viewHolderItem.subTitle.setText(jobTitle);
            if (viewHolderItem.description != null)
            {
                // A non-empty committee membership adds a second paragraph under the company. An
                // empty string shows only the company. The value must not be null here.
                if (!affiliatesItem.getComm_member().equals(""))
                {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    SpannableString spannableString = new SpannableString(company + "\n\n");
                    ssb.append(spannableString);
                    spannableString = new SpannableString("\t" + affiliatesItem.getComm_member());
                    // The span covers only index 0 to 1, the leading tab, so the committee icon is
                    // drawn in the tab's place. For example, company Acme and member Board render
                    // as Acme, a blank line, then the icon followed by Board.
                    ImageSpan imageSpan = new ImageSpan(context, R.mipmap.committee);
                    spannableString.setSpan(imageSpan,
                            0,
                            1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(spannableString);
                    viewHolderItem.description.setText(ssb);
                }
                else
                    viewHolderItem.description.setText(company);
            }

            if (!TextUtils.isEmpty(affiliatesItem.getInstagram()))
            {
                viewHolderItem.instagramIcon.setVisibility(View.VISIBLE);
                viewHolderItem.instagramIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = affiliatesItem.getInstagram();

                        if (!URLUtil.isValidUrl(url))
                            url = "https://instagram.com/" + url;

                        openSocila(url);
                    }
                });
            }
            else
                viewHolderItem.instagramIcon.setVisibility(View.GONE);

            // Same rule as Instagram, using the Twitter base address.
            if (!TextUtils.isEmpty(affiliatesItem.getTwitter()))
            {
                viewHolderItem.twitterIcon.setVisibility(View.VISIBLE);
                viewHolderItem.twitterIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = affiliatesItem.getTwitter();

                        if (!URLUtil.isValidUrl(url))
                            url = "https://twitter.com/" + url;

                        openSocila(url);
                    }
                });
            }
            else
                viewHolderItem.twitterIcon.setVisibility(View.GONE);

            // Same rule, using the Facebook base address.
            if (!TextUtils.isEmpty(affiliatesItem.getFacebook()))
            {
                viewHolderItem.facebookIcon.setVisibility(View.VISIBLE);
                viewHolderItem.facebookIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = affiliatesItem.getFacebook();

                        if (!URLUtil.isValidUrl(url))
                            url = "https://facebook.com/" + url;

                        openSocila(url);
                    }
                });
            }
            else
                viewHolderItem.facebookIcon.setVisibility(View.GONE);

            // Same rule, using the LinkedIn base address.
            if (!TextUtils.isEmpty(affiliatesItem.getLinkedin()))
            {
                viewHolderItem.linkedInIcon.setVisibility(View.VISIBLE);
                viewHolderItem.linkedInIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = affiliatesItem.getLinkedin();

                        if (!URLUtil.isValidUrl(url))
                            url = "https://linkedin.com/" + url;

                        openSocila(url);
                    }
                });
            }
            else
                viewHolderItem.linkedInIcon.setVisibility(View.GONE);

            // The listener captures this row's model, so the presenter receives the affiliate that
            // was tapped.
            viewHolderItem.chatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    affiliatesPresenter.updateChatView(affiliatesItem);
                }
            });

            viewHolderItem.navArrow.setVisibility(View.VISIBLE);
            String is_virtual = "";
            String new_member = "";

            // The literal text "(null)" is treated like a missing value, leaving the new-member
            // part empty.
            if (affiliatesItem.getIs_new_member() != null && !affiliatesItem.getIs_new_member().equals("(null)"))
                new_member = affiliatesItem.getIs_new_member();

            if (affiliatesItem.getIs_virtual())
            {
                is_virtual = "Virtual";
            }
            // The two parts are always joined by a space, even when empty. For example, a virtual
            // member with no new-member text shows " Virtual".
            viewHolderItem.newMember.setText(new_member + " " + is_virtual);
            viewHolderItem.speakerIcon.setVisibility((affiliatesItem.getIs_speaker()) ? View.VISIBLE : View.GONE);

            // The URL is the API base plus the picture path, with the association id, API key and
            // this affiliate's id as query parameters. ImageLoader fetches the image and places it
            // in the row image view.
            String imagePath = commonPlist.apiUrl + commonPlist.profilePicture + String.format("?assoc_id=%s&api_key=%s&aff_id=%s", config.assocId, config.apiKey, affiliatesItem.getAff_id());
            imageLoader.displayImage(imagePath, viewHolderItem.imageView);
        }

        return convertView;
    }

    /**
     * Opens the address with ACTION_VIEW through the adapter's context, letting the system choose
     * the app or browser.
     */
    private void openSocila(String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public static class ViewHolderSection {
        public TextView section;
    }

    public static class ViewHolderItem {
        TextView title;
        TextView subTitle;
        TextView description;
        ImageView imageView;
        TextView newMember;
        View navArrow;
        View speakerIcon;
        View twitterIcon;
        View facebookIcon;
        View linkedInIcon;
        View instagramIcon;
        View chatIcon;
    }

    /**
     * Implemented by the owning screen to react to a row's chat icon.
     */
    public interface AffiliatesPresenter{
        void updateChatView(AffiliatesModel affiliate);
    }
}
