/*
 * Recommendation tab with six buttons: the first opens a membership through
 * MemberOpenClickListener, and the other five each get one of the BaoyueFlag1 to BaoyueFlag5
 * listeners, all built with this fragment.
 */
package com.example.misicapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.arcapps.i.R;

public class RecommendFragment extends Fragment {
	private Button recommendButton1;
	private Button recommendButton2;
	private Button recommendButton3;
	private Button recommendButton4;
	private Button recommendButton5;
	private Button recommendButton6;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.recommend, container, false);
		// Field numbers are offset from the ids: recommendButton1 is button3, and so on up to
		// recommendButton6 as button8.
		recommendButton1 = (Button) view.findViewById(R.id.button3);
		recommendButton2 = (Button) view.findViewById(R.id.button4);
		recommendButton3 = (Button) view.findViewById(R.id.button5);
		recommendButton4 = (Button) view.findViewById(R.id.button6);
		recommendButton5 = (Button) view.findViewById(R.id.button7);
		recommendButton6 = (Button) view.findViewById(R.id.button8);

		recommendButton1.setOnClickListener(new MemberOpenClickListener(this));
		recommendButton2.setOnClickListener(new BaoyueFlag1Listener(this));
		recommendButton3.setOnClickListener(new BaoyueFlag2Listener(this));	
		recommendButton4.setOnClickListener(new BaoyueFlag3Listener(this));
		recommendButton5.setOnClickListener(new BaoyueFlag4Listener(this));
		recommendButton6.setOnClickListener(new BaoyueFlag5Listener(this));
		return view;
	}
	
}
