/*
 * Search tab: it inflates the search layout, wires the button to SearchClickListener, and holds
 * the state that the listener, SearchThread and SearchHandler share: the input, the result list,
 * the fetched music list, the wait dialog and the handler.
 */
package com.example.misicapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.arcapps.i.R;
import com.cmsc.cmmusic.common.data.MusicInfo;

import java.util.List;

public class SearchFragment extends Fragment {
	EditText searchInput;

	private Button searchButton;

	ListView resultList;

	/**
	 * Written by SearchThread on a worker thread, then read on the UI thread once SearchHandler
	 * gets message 0.
	 */
	List<MusicInfo> musicList;

	ProgressDialog progressDialog;

	Handler handler;

	/**
	 * 创建等待圈
	 */
	public static ProgressDialog createWaitDialog(Context c) {
		ProgressDialog pdialog = new ProgressDialog(c);
		pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pdialog.setIndeterminate(false);
		// Cancelable, so the user can dismiss the spinner while a search is still running.
		pdialog.setCancelable(true);
		pdialog.setMessage("请稍后...");
		return pdialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search, container, false);

		// Created before the click listener is wired, so it exists before any search can post to
		// it.
		handler = new SearchHandler(this);
		searchInput = (EditText) view.findViewById(R.id.search_editText);
		searchButton = (Button) view.findViewById(R.id.search_btn);
		resultList = (ListView) view.findViewById(R.id.search_listView);

		searchButton.setOnClickListener(new SearchClickListener(this));

		return view;
	}

}
