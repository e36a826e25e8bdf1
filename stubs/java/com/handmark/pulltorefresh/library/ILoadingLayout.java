// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library): the app calls
// members the served release lacks (setRefreshEndLabel, setPullDrawable), so the few it uses are
// written here.
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/** Texts and images of the pull header. */
public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    /** Shown briefly when a refresh completes. */
    void setRefreshEndLabel(CharSequence label);

    /** Image while pulling/refreshing and image at the end; null leaves that one unchanged. */
    void setPullDrawable(Drawable loading, Drawable end);
}
