/*
 * Plays a tutorial video in a WebView from the "url" argument. If the URL matches one of several
 * YouTube link forms, the 11-character video id is taken out and an inline HTML page holding a
 * full-size embed iframe is loaded. Any other non-empty URL is loaded directly. An empty URL
 * leaves the WebView untouched. The chrome client receives this fragment itself.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import util.StringUtils;

import events.DetachEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class SettingsVideosPlayFragment extends BaseFragment {

    @BindView(R.id.webviewVideo)
    WebView webviewVideo;
    @BindView(R.id.fullScreenContainer)
    FrameLayout fullScreenContainer;

    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Read from the "isNotification" argument. When true, onDetach posts a DetachEvent.
     */
    public boolean isNotification;

    public SettingsVideosPlayFragment() {

    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_setting_video_play;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (isNotification) getEventBus().post(new DetachEvent());

    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {

        isNotification = getArguments().getBoolean("isNotification");
        getArguments().getBoolean("isCarousel");
        String videoUrl = getArguments().getString("url");

        // Nothing, not even the WebView settings below, is applied when the URL is empty.
        if (!StringUtils.isEmpty(videoUrl)) {
            // Extracts the 11-character YouTube video id, if the url is a YouTube link
            Matcher matcher = Pattern.compile("(?:https?:\\/\\/)?(?:www\\.|m\\.|)youtu(?:\\.be\\/|be\\.com\\/watch\\?v=|be\\.com\\/embed\\/|be\\.com\\/v\\/|be\\.com\\/user\\/\\S*#\\S*\\/\\S*\\/\\S*\\/|be\\.com\\/attribution_link\\?a=|be\\.com\\/attribution_link\\?u=\\S*&v=|be\\.com\\/watch\\?time_continue=\\S*&v=|be\\.com\\/v\\/|be\\.com\\/watch\\?list=\\S*&v=)([a-zA-Z0-9_-]{11})")
                    .matcher(videoUrl);
            String videoId;
            if (matcher.find()) {
                videoId = matcher.group(1);
            } else {
                videoId = null;
            }

            WebSettings webSettings = webviewVideo.getSettings();
            // The embedded player page needs JavaScript and DOM storage. Turning off the
            // user-gesture requirement lets autoplay=1 start playback without a tap.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webviewVideo.setWebViewClient(new TutorialWebViewClient());
            webviewVideo.setWebChromeClient(new VideoFullScreenChromeClient(this));

            if (videoId != null) {
                String javaScriptString = String.join("", "<html><body style=\"margin:0;\">" +
                        "<style>" +
                        "iframe { position: absolute; top: 0; left: 0; width: 100%; height: 100%; } " +
                        ".hide-logo::after { content: ''; position: absolute; top: 0; left: 0; width: 100%; height: 100%; background: transparent; pointer-events: none; } " +
                        ".hide-logo iframe { pointer-events: none; }" + // Disable pointer events on the embedded player
                        "</style>" +
                        "<div class='hide-logo'>" +
                        "<iframe src=\"",
                        String.join("", "https://www.youtube.com/embed/", videoId, "?autoplay=1&fs=1&enablejsapi=1&modestbranding=1&controls=1"),
                        "\" frameborder=\"0\" allowfullscreen></iframe>" +
                        "</div>" +
                        "</body></html>");
                webviewVideo.loadData(javaScriptString, "text/html", "utf-8");

            } else {
                // A URL that is not a YouTube link is opened as is, under TutorialWebViewClient.
                webviewVideo.loadUrl(videoUrl);
            }
        }

    }


    @Override
    public final void onResume() {
        super.onResume();
        // The title is reapplied on each resume.
        getActivity().setTitle(R.string.setting_label_videos);
        showHomeAsUp();
    }

}
