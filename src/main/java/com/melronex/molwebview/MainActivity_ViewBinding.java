/*
 * Binds MainActivity's view fields to the views found by id in a given tree, after the base class
 * binding has run, and clears them again on unbind.
 */
package com.melronex.molwebview;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.turkeystudio.boibaitinhyeu.R;

import im.delight.android.webview.AdvancedWebView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no tree given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.mWebViewEnd = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebViewEnd'", AdvancedWebView.class);
    target.mWebViewHead = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'mWebViewHead'", AdvancedWebView.class);
    target.scrollAll = Utils.findRequiredViewAsType(source, R.id.scrollAll, "field 'scrollAll'", ScrollView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loadingPanel, "field 'loading'", RelativeLayout.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", LinearLayout.class);
    target.adLayoutBottom = Utils.findRequiredViewAsType(source, R.id.adLayoutBottom, "field 'adLayoutBottom'", LinearLayout.class);
    target.adLayoutTop = Utils.findRequiredViewAsType(source, R.id.adLayoutTop, "field 'adLayoutTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws. This class clears its own fields before the base class clears its
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewEnd = null;
    target.mWebViewHead = null;
    target.scrollAll = null;
    target.loading = null;
    target.adLayout = null;
    target.adLayoutBottom = null;
    target.adLayoutTop = null;

    super.unbind();
  }
}
