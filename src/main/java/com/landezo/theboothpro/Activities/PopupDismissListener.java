/*
 * Popup dismiss handler that keeps a reference to its click listener but does nothing when the
 * popup closes.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final BeatsDropDownClickListener owner;

  PopupDismissListener(BeatsDropDownClickListener clickListener)
  {
    owner = clickListener;
  }

  public final void onDismiss()
  {
  }
}
