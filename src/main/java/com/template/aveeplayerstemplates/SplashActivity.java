/*
 * Launch screen that fetches ad unit ids, registers the device for push notifications and opens
 * MainActivity once storage write permission is held. onCreate starts the ad-id request, then
 * either waits 3 seconds and opens MainActivity, or asks for the permission and lets
 * onRequestPermissionsResult open it on a grant. Each onResume asks OneSignal for its ids, saves
 * the user id and sends it with the Android id through registerDevice. Both server calls are
 * asynchronous Retrofit requests, and failures or offline states show as indefinite snackbars,
 * anchored on the bound root layout, whose retry actions repeat the calls.
 */
package com.template.aveeplayerstemplates;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.material.snackbar.Snackbar;
import com.onesignal.OneSignal;
import com.template.aveeplayerstemplates.api.DeviceRegistration;
import com.template.aveeplayerstemplates.category.MainActivity;
import com.template.aveeplayerstemplates.utils.NetworkUtils;
import com.template.aveeplayerstemplates.utils.PrefsUtils;
import com.template.aveeplayerstemplates.widget.ApiResponse;

public class SplashActivity extends BaseActivity {

    /**
     * Last OneSignal user id received in onResume; the snackbar retries read the saved preference
     * copy instead of this field.
     */
    private String registrationId;
    /**
     * Filled by ButterKnife.bind in onCreate; every snackbar is anchored on this view, and all of
     * them are shown only from callbacks that run after binding.
     */
    @BindView(R.id.aSplash_rlMainView)
    RelativeLayout mASplashRlMainView;
    // Ad unit ids; banner and interstitial ids are cached in preferences
    public static String bannerId=PrefsUtils.getString(TheVideoStatusApp.getInstance(),"video_details","banner","");
    /**
     * This and the banner id are read once, when the class is first loaded, through
     * TheVideoStatusApp.getInstance(), so the application's onCreate must already have run;
     * loadAds later overwrites both fields and their stored copies.
     */
    public static String interstitialId=PrefsUtils.getString(TheVideoStatusApp.getInstance(),"video_details","interstitial","");
    /**
     * Unlike the other two ids, the video id is kept in memory only and starts empty each time the
     * process starts.
     */
    public static String videoId="";
    @Override
    @SuppressLint("HardwareIds")
    public void onCreate(Bundle savedInstanceState) {
        // Has to come before super.onCreate and setContentView, because window features can't be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Started before the permission check, so the ad ids are requested whether or not the
        // permission is granted; nothing waits for the reply before MainActivity opens.
        loadAds();
        if (hasStoragePermission()) {
            // With the permission already held, MainActivity opens after 3000 ms; NEW_TASK with
            // CLEAR_TOP plus finish() keep the splash out of the back stack.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainActivityIntent = new Intent(SplashActivity.this, MainActivity.class);
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainActivityIntent);
                    finish();}
            }, 3000);
        } else {
            requestStoragePermission();
        }
        }

        private boolean hasStoragePermission () {
            // True only for an explicit grant of WRITE_EXTERNAL_STORAGE.
            return ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED;
        }

        private void requestStoragePermission () {
            // 105 is the request code that onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 105);
        }

        @Override
        public void onRequestPermissionsResult ( int requestCode, String[] permissions,
        int[] grantResults){
        // Other request codes are ignored; an empty grantResults, as on a cancelled request,
        // counts as a denial, and the splash then stays up showing only a message.
        if (requestCode == 105) {
                if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent mainActivityIntent = new Intent(SplashActivity.this, MainActivity.class);
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainActivityIntent);
                    finish();
                } else {
                    showMessage(getString(R.string.enable_permission));

                }
            }
        }


        @Override
        protected void onResume () {

            super.onResume();
            // Runs on every resume, so the id is saved and the registration is sent again each
            // time the splash returns to the foreground.
            OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                @Override
                @SuppressLint("HardwareIds")
                public void idsAvailable(String userId, String registrationId) {
                    // A null user id skips both saving and registration; the stored copy is what
                    // the snackbar retries resend.
                    if (userId != null) {
                        SplashActivity.this.registrationId = userId;
                        PrefsUtils.putString(getApplicationContext(), "register_id", "register_fid", userId);
                        // An empty id is saved but not registered.
                        if ((!SplashActivity.this.registrationId.equals("") )&&( SplashActivity.this.registrationId!=null)){
                            registerDevice(new DeviceRegistration(
                                    SplashActivity.this.registrationId,
                                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));}
                    }

                }
            });
        }
        public void loadAds () {
            // When offline, no request is made and the no-internet snackbar is shown instead.
            if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                apiService.getIdsList().enqueue(new Callback<AdsResponse>() {
                    @Override
                    public void onResponse(Call<AdsResponse> call, Response<AdsResponse> response) {
                        // A reply without a body, as Retrofit gives for an HTTP error status, is
                        // dropped with no message; a false status shows the server's message with
                        // code 112.
                        if (response.body() != null) {
                            if (response.body().getStatus()) {
                                // Only banner_id, interstitial_id and video_id are read; other
                                // names, a missing name and a missing list are ignored, and a
                                // repeated name keeps its last value.
                                for(int i = 0; response.body().getAds() != null && i<response.body().getAds().size();i++){
                                    if("banner_id".equals(response.body().getAds().get(i).getIdName())){
                                        bannerId = response.body().getAds().get(i).getValue();
                                        PrefsUtils.putString(getApplicationContext(), "video_details", "banner", bannerId);
                                    }else if("interstitial_id".equals(response.body().getAds().get(i).getIdName())){
                                        interstitialId = response.body().getAds().get(i).getValue();
                                        PrefsUtils.putString(getApplicationContext(), "video_details", "interstitial", interstitialId);
                                    }else if("video_id".equals(response.body().getAds().get(i).getIdName())){
                                        videoId = response.body().getAds().get(i).getValue();
                                    }
                                }
                            } else {
                                showErrorSnackbar(112, response.body().getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<AdsResponse> call, Throwable t) {
                        // Transport failures show a generic error with code 112, so the retry
                        // calls loadAds again.
                        showErrorSnackbar(112, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));

                    }
                });
            } else {
                showNoInternetSnackbar();
            }
        }

        public void registerDevice (DeviceRegistration registration){
            if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                apiService.registerNotification(registration).enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() != null) {
                            // Only a false status is reported, with code 111; success and a
                            // missing body pass silently.
                            if (!response.body().getStatus()) {
                                showErrorSnackbar(111, response.body().getMessage());

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        showErrorSnackbar(111, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));

                    }
                });
            } else {
                showNoInternetSnackbar();
            }
        }

        // The retry action reloads the ad ids after their failure (112), else re-sends the device
        // registration
        public void showErrorSnackbar ( int errorCode, String message){
            // LENGTH_INDEFINITE keeps the bar on screen until its action is pressed or another
            // snackbar takes its place.
            Snackbar snackbar = Snackbar.make(mASplashRlMainView, message, Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        @SuppressLint("HardwareIds")
                        public void onClick(View view) {

                            if (errorCode == 112) {
                                loadAds();
                                return;
                            }
                            // For 111 the id comes from preferences, where onResume saved it
                            // before the failed call, so the retry resends the same id and Android
                            // id pair.
                            registerDevice(new DeviceRegistration(
                                    PrefsUtils.getString(getApplicationContext(), "register_id", "register_fid", ""),
                                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));

                        }
                    });
            snackbar.setActionTextColor(Color.WHITE);
            snackbar.show();
        }

        /**
         * Shown by both loadAds and registerDevice when offline; the retry reloads the ad ids and
         * sends the registration, with "" as id if none was saved yet.
         */
        public void showNoInternetSnackbar () {
            Snackbar snackbar = Snackbar.make(mASplashRlMainView, R.string.error_network_no_internet, Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        @SuppressLint("HardwareIds")
                        public void onClick(View view) {

                            // The ad reload and the registration are started one after the other
                            // but run independently; each can show its own snackbar again if it
                            // fails.
                            loadAds();
                            registerDevice(new DeviceRegistration(
                                    PrefsUtils.getString(getApplicationContext(), "register_id", "register_fid", ""),
                                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));

                        }
                    });
            snackbar.setActionTextColor(Color.WHITE);
            snackbar.show();
        }
    }
