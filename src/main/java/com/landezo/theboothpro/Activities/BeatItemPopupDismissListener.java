/*
 * Popup dismiss callback with an empty onDismiss, holding only the menu listener that created it.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class BeatItemPopupDismissListener implements PopupWindow.OnDismissListener {
  final BeatItemMenuListener owner;

  BeatItemPopupDismissListener(BeatItemMenuListener listener) {
    this.owner = listener;
  }

  @Override
  public final void onDismiss() {
  }
}
