/*
 * Passes each scroll change on to one optional callback, after the parent view has handled it. A
 * new callback replaces the old one, and with none set the scroll is simply not reported.
 */
package com.melronex.molwebview;

import android.content.Context;
import android.util.AttributeSet;

import im.delight.android.webview.AdvancedWebView;

/**
 * A web view that reports its scroll changes to the callback that ResultActivity sets.
 */
public class ObservableWebView extends AdvancedWebView {
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // No callback is set at construction, so this check lets scrolls happen before
        // ResultActivity attaches one.
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
