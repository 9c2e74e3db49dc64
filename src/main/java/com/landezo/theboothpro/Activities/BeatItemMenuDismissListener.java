/*
 * Popup dismiss callback whose onDismiss does nothing; it only keeps a reference to its menu
 * listener.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class BeatItemMenuDismissListener implements PopupWindow.OnDismissListener {
  final BeatItemMenuListener owner;

  BeatItemMenuDismissListener(BeatItemMenuListener listener) {
    this.owner = listener;
  }

  @Override
  public final void onDismiss() {
  }
}
