// Stand-in for the ad service, which is not rebuilt here: it shows no ad and calls each close
// listener at once, so that what waits behind an ad runs.
package com.pritelor.Add;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdControllerPanel_test {

    public AdControllerPanel_test(Activity activity) {
    }

    /** No banner: the container stays empty. */
    public void LoadBanner(Activity activity, LinearLayout container) {
    }

    /** No reward video: closed at once, unrewarded. */
    public void showRewardVideoAds(AdCloseListener listener) {
        listener.onAdClosed(false);
    }

    /** No interstitial: closed at once. */
    public void showOnAdLoad(AdClickListener.CustomAdListener listener) {
        listener.onAdClosed();
    }
}
