/*
 * Shows a layout with four chart entries, each wired to its own click listener that receives this
 * fragment, and keeps chart state in package-visible fields those listeners can reach. loadCharts
 * and showMessage do no work themselves: each posts a runnable built with this fragment to
 * handler, so the work runs later from handler's queue rather than inside the caller.
 */
package com.example.misicapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arcapps.i.R;
import com.cmsc.cmmusic.common.data.ChartInfo;

import java.util.List;

public class RankingFragment extends Fragment {
	String chartName;
	List<ChartInfo> chartInfos ;
	ProgressDialog progressDialog = null;
	ChartResultHandler handler = new ChartResultHandler(this);
	void loadCharts()
	{
		handler.post(new DismissProgressRunnable(this));
	}
	
	void showMessage(String message) {
		handler.post(new ShowProgressRunnable(this, message));

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ranking_list,container, false);
		v.findViewById(R.id.migujinqubang).setOnClickListener(new ChartFirstClickListener(this));
		v.findViewById(R.id.miguxingebang).setOnClickListener(new ChartSecondClickListener(this));
	    v.findViewById(R.id.migucailingbang).setOnClickListener(new ChartThirdClickListener(this));
	    v.findViewById(R.id.miguyinyuebang).setOnClickListener(new ChartFourthClickListener(this));
	    return v;
	}	

}
