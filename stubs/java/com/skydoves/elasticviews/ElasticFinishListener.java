// Stand-in for com.skydoves.elasticviews, which no registry here serves: only what the app calls.
package com.skydoves.elasticviews;

public interface ElasticFinishListener {
    void onFinished();
}
