/*
 * Binds BaseActivity's five annotated view fields by looking up each id in a source view and
 * casting the result to the field's type, then clears them again on unbind. The one-argument
 * constructor searches the window's decor view, so it must run after the content view is set. The
 * binding holds the target until unbind, and a second unbind throws because the target is already
 * null.
 */
package com.melronex.molwebview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.turkeystudio.boibaitinhyeu.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout, naming the field in its
    // message.
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", FloatingActionMenu.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.menu_item_share, "field 'btnShare'", FloatingActionButton.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.menu_item_rate, "field 'btnRate'", FloatingActionButton.class);
    target.btnAbout = Utils.findRequiredViewAsType(source, R.id.menu_item_about, "field 'btnAbout'", FloatingActionButton.class);
    target.rltLayoutMenu = Utils.findRequiredViewAsType(source, R.id.rltLayoutMenu, "field 'rltLayoutMenu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu = null;
    target.btnShare = null;
    target.btnRate = null;
    target.btnAbout = null;
    target.rltLayoutMenu = null;
  }
}
