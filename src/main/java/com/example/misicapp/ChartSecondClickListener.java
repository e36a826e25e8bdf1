/*
 * Handles a tap on the second chart by starting ChartSecondLoadThread; it shows no loading message
 * first.
 */
package com.example.misicapp;

import android.view.View;

class ChartSecondClickListener implements View.OnClickListener
{
  final RankingFragment fragment;

  ChartSecondClickListener(RankingFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    new ChartSecondLoadThread(this).start();
  }
}
