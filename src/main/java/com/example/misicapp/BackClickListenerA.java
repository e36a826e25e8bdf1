/*
 * Closes the owning BaoyueActivity by calling finish() whenever the attached view is clicked.
 */
package com.example.misicapp;

import android.view.View;

class BackClickListenerA
  implements View.OnClickListener
{
  final BaoyueActivity activity;

  BackClickListenerA(BaoyueActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
