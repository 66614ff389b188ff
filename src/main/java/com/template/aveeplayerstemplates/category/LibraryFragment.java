/*
 * Shows the library screen. It has two entries, watch history and downloads, and each one opens
 * its activity through the host BaseActivity. When SplashActivity.bannerId is non-empty, it also
 * adds a rectangle banner ad, 250 high, to the adMobView container. ButterKnife binding is made in
 * onCreateView and released in onDestroyView. The search menu item is made visible while this
 * fragment is shown.
 */
package com.template.aveeplayerstemplates.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.ads.AdSize;
import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.SplashActivity;
import com.template.aveeplayerstemplates.local.DownloadActivity;
import com.template.aveeplayerstemplates.local.WatchHistoryActivity;

public class LibraryFragment extends Fragment {

    Unbinder unbinder;

    public LibraryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);
        // No fields are bound here; binding only sets the two click handlers in
        // LibraryFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, view);

        if (!SplashActivity.bannerId.equals("")) {
            RelativeLayout adContainer = view.findViewById(R.id.adMobView);
            // The ad view is built with the host activity and the banner id, put into the
            // container first, then asked to load.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getActivity(), SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);
            adContainer.addView(adView);
            adView.loadAd();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }
    /**
     *  set visible search item when this fragment active
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Assumes the host's menu contains main_search; findItem would give null otherwise.
        menu.findItem(R.id.main_search).setVisible(true);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes both click listeners; calling it twice would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.fLibrary_lblWatchHistory, R.id.fLibrary_lblDownload})
    public void onViewClicked(View view) {
        // Both labels share this handler, which picks the target activity from the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.fLibrary_lblWatchHistory:
                // getActivity() is null once the fragment is detached, so a late click opens
                // nothing; the cast assumes a BaseActivity host.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).openActivity(WatchHistoryActivity.class);
                }
                break;
            case R.id.fLibrary_lblDownload:
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).openActivity(DownloadActivity.class);
                }

                break;
        }
    }

}
