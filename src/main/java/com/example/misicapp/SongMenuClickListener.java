/*
 * Opens the popup menu for one song row. It passes the adapter's context, song list, handler and
 * category, along with the row's position, to SongMenuPopup.showBaoyueMenu, then shows the
 * returned popup anchored to that row's more button.
 */
package com.example.misicapp;

import android.view.View;

class SongMenuClickListener
  implements View.OnClickListener
{
  final SongListAdapter adapter;
  /**
   * The position is captured when getView binds the row, so it matches the row as it was last
   * bound.
   */
  final int position;
  final SongViewHolder holder;

  SongMenuClickListener(SongListAdapter adapter, int position, SongViewHolder holder)
  {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  public void onClick(View view)
  {
    new SongMenuPopup().showBaoyueMenu(this.adapter.context, this.adapter.songs, this.position, this.adapter.handler, this.adapter.category).showAtLocation(this.holder.moreButton, 81, 0, 0);
  }
}
