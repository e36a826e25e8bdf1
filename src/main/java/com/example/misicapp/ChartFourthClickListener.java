/*
 * Handles a tap on the fourth chart by starting ChartFourthLoadThread; unlike the first chart's
 * listener it shows no loading message.
 */
package com.example.misicapp;

import android.view.View;

class ChartFourthClickListener implements View.OnClickListener
{
  final RankingFragment fragment;

  ChartFourthClickListener(RankingFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    new ChartFourthLoadThread(this).start();
  }
}
