/*
 * Shows the about screen. It inflates the layout, sets the app name, loads a circle-cropped logo,
 * wires two icons to either a feedback email or a social page, and slides the main views in with
 * one shared animation. Both click handlers start external activities from this fragment.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvevio.ralrevio.R;

public class AboutFragment extends Fragment{

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        ImageView imgApp = rootView.findViewById(R.id.image);
        TextView txtAppName = rootView.findViewById(R.id.txtAppName);
        TextView txtBody = rootView.findViewById(R.id.txtBody);
        TextView txtFeedback = rootView.findViewById(R.id.txtFeedback);
        ImageView imgGmail = rootView.findViewById(R.id.imgGmail);
        ImageView imgFb = rootView.findViewById(R.id.imgFb);
        LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);

        String appName = "Thaton Guide (version 1.0)";
        txtAppName.setText(appName);

        // Glide ties the load to this fragment's lifecycle; centerCrop followed by circleCrop
        // fills the square view and then masks it to a circle.
        Glide.with(this)
                .load(R.drawable.logo)
                .apply(new RequestOptions().centerCrop().circleCrop())
                .into(imgApp);

        imgGmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedbackEmail();
            }
        });

        imgFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFacebookPage();

            }
        });

        // One Animation instance drives all five views, so they slide in together on the same
        // timeline.
        Animation animation =  AnimationUtils.loadAnimation(requireContext(), R.anim.enter_from_right);
        imgApp.startAnimation(animation);
        txtAppName.startAnimation(animation);
        txtBody.startAnimation(animation);
        linearLayout.startAnimation(animation);
        txtFeedback.startAnimation(animation);

        return rootView;
    }


    public void sendFeedbackEmail() {

        // ACTION_SENDTO with a mailto URI limits the choices to apps that handle email addresses;
        // the chooser lets the user pick one, with only the subject prefilled.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.fromParts("mailto", "feedback@guide.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Application Feedback");

        startActivity(Intent.createChooser(intent, "Send email with"), null);

    }

    public void openFacebookPage(){
        String FACEBOOK_PAGE_URL ="https://www.facebook.com/example-page";
        String FACEBOOK_PAGE_ID = "000000000000000";

        // Prefer the Facebook app; fall back to the web page when it cannot be opened.
        try {
            // When no installed app handles the page's custom scheme, startActivity throws and the
            // catch opens the same page through its web URL instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + FACEBOOK_PAGE_ID)), null);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_URL)), null);
        }


    }

}
