// Stand-in for the ad service, which is not rebuilt here: no ad is shown.
package com.pritelor.Add;

public interface AdCloseListener {
    void onAdClosed(boolean rewarded);
}
