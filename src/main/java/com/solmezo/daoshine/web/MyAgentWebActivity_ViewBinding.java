/*
 * Binds the web_view view from the activity's layout into its webView field and clears that field
 * again on unbind; one binding object serves one target.
 */
package com.solmezo.daoshine.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class MyAgentWebActivity_ViewBinding implements Unbinder {
  private MyAgentWebActivity target;

  @UiThread
  public MyAgentWebActivity_ViewBinding(MyAgentWebActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAgentWebActivity_ViewBinding(MyAgentWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAgentWebActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
