/*
 * Builds a fixed list of fifty song entries each time its view is created and shows them in a
 * ListView through MusicListAdapter. The adapter also gets this fragment's DownloadHandler, which
 * reads downloadPath from the fragment when a code-111 message arrives. The path and the handler
 * are therefore the state this fragment shares with the download flow. Nothing is loaded from
 * elsewhere: every entry comes from literals written in onCreateView.
 */
package com.example.misicapp;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.arcapps.i.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the public no-argument constructor that the framework uses to recreate fragments, so setup
 * must stay in it or in lifecycle methods rather than in an added constructor with parameters.
 */
public class HotSongsFragment extends Fragment {
	
	/**
	 * Final and set only in the constructor. DownloadHandler reads it directly through package
	 * access to build its toast text, so changing it changes what the user is told.
	 */
	final String downloadPath;
	/**
	 * Runs before the constructor body, so downloadPath is still unset when DownloadHandler
	 * receives this reference. That works only because the handler reads the path later, when a
	 * message is handled, not when it is built. Handler's no-argument constructor binds it to the
	 * looper of the thread that creates the fragment.
	 */
	private Handler handler = new DownloadHandler(this);
	public HotSongsFragment() {
		// Concatenation calls File.toString() on the external-storage root, giving that root's
		// path followed by the literal suffix. The value is fixed at construction and is not
		// refreshed if storage changes later.
		downloadPath = Environment.getExternalStorageDirectory() + "/DownFile/中...";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself. Attaching it here as well would fail when the framework tries to add a view that
		// already has a parent.
		View v = inflater.inflate(R.layout.hot, container, false);
		// The cast assumes hot_listView in this layout is a ListView. Any other view type there
		// throws ClassCastException on this line.
		ListView listView = (ListView) v.findViewById(R.id.hot_listView);
		
		// Each entry is built from seven string literals passed straight to SongItem, and nothing
		// here checks them. A typo in one only shows up when that entry is used.
		SongItem song1 = new SongItem("Summer Breeze", "DJGO", "600907000009877671", "600907000009877672", "600907000009877673", "600907000009877674", "fffa49214960f22631bf9b3e3a8dd3ff");
		SongItem song2 = new SongItem("G_z One Way", "DJGO", "600907000009878103", "600907000009878104", "600907000009878105", "600907000009878106", "fffa49214960f226ec2b28c6a38e648a");
		SongItem song3 = new SongItem("Digital Motion", "DJGO", "600907000009878231", "600907000009878232", "600907000009878233", "600907000009878234", "fffa49214960f226660c8310c967d4a4");
		SongItem song4 = new SongItem("Caribbean Voyage", "DJGO", "600907000009878283", "600907000009878284", "600907000009878285", "600907000009878286", "fffa49214960f226b5bcc58338d93bca");
		SongItem song5 = new SongItem("Blue Rain", "DJGO", "600907000009878315", "600907000009878316", "600907000009878317", "600907000009878318", "fffa49214960f226d87e4a45cd6ffbf1");
		SongItem song6 = new SongItem("Bad Ass Vette", "DJGO+CRAY-G", "600907000009878355", "600907000009878356", "600907000009878357", "600907000009878358", "fffa49214960f226baecd7dd5e75c376");
		SongItem song7 = new SongItem("以后以后", "林芯仪", "600907000008609088", "600907000008609089", "600907000008609090", "600907000008609091", "fffa49214960f2267d96d43a53d242d1");
		SongItem song8 = new SongItem("已读我的已读不回", "林芯仪", "600907000008609092", "600907000008609093", "600907000008609094", "600907000008609095", "fffa49214960f226a679433c6bd5fcab");
		SongItem song9 = new SongItem("道听涂说", "林芯仪", "600907000008609096", "600907000008609097", "600907000008609098", "600907000008609099", "fffa49214960f226b670708ee0008ee9");
		SongItem song10 = new SongItem("爱一个人", "叶秉桦", "600907000008494633", "600907000008494634", "600907000008494635", "600907000008494636", "fffa49214960f226be116b56f79153eb");
		SongItem song11 = new SongItem("Say Yes", "DEARS", "600907000008482951", "600907000008482952", "600907000008482953", "600907000008482954", "fffa49214960f226dab2e13fa4036768");
		SongItem song12 = new SongItem("MAYBE", "DEARS", "600907000008482955", "600907000008482956", "600907000008482957", "600907000008482958", "fffa49214960f22683bcc161a190fb44");
		SongItem song13 = new SongItem("C Language", "DEARS", "600907000008482959", "600907000008482960", "600907000008482961", "600907000008482962", "fffa49214960f2261e0fd4cef9f8d504");
		SongItem song14 = new SongItem("Light", "许楚涵", "600907000005936414", "600907000005936415", "600907000005936416", "600907000005936417", "fffa49214960f22636171e9c724a5d29");
		SongItem song15 = new SongItem("Light光", "许楚涵", "600907000005936418", "600907000005936419", "600907000005936420", "600907000005936421", "fffa49214960f226b4e8d133873b1a06");
		// This last argument equals song1's, and song17 through song25 repeat it as well. That
		// field is not unique across entries and cannot tell them apart.
		SongItem song16 = new SongItem("神一般的存在", "崔乙幕", "600907000005928610", "600907000005928611", "600907000005928612", "600907000005928613", "fffa49214960f22631bf9b3e3a8dd3ff");
		SongItem song17 = new SongItem("单程票", "崔乙幕", "600907000005928614", "600907000005928615", "600907000005928616", "600907000005928617", "fffa49214960f22631bf9b3e3a8dd3ff");
		SongItem song18 = new SongItem("讨厌", "崔乙幕", "600907000005928618", "600907000005928619", "600907000005928620", "600907000005928621", "fffa49214960f22631bf9b3e3a8dd3ff");
		SongItem song19 = new SongItem("香囊", "崔乙幕", "600907000005928622", "600907000005928623", "600907000005928624", "600907000005928625", "fffa49214960f22631bf9b3e3a8dd3ff");
		SongItem song20 = new SongItem("爱你1557", "崔乙幕", "600907000005928626", "600907000005928627", "600907000005928628", "600907000005928629", "fffa49214960f22631bf9b3e3a8dd3ff");
		SongItem song21 = new SongItem("失主", "崔乙幕", "600907000005928630", "600907000005928631", "600907000005928632", "600907000005928633", "fffa49214960f22631bf9b3e3a8dd3ff");
		SongItem song22 = new SongItem("雨落花台", "崔乙幕", "600907000005928634", "600907000005928635", "600907000005928636", "600907000005928637", "fffa49214960f22631bf9b3e3a8dd3ff");
		SongItem song23 = new SongItem("不如不爱", "崔乙幕", "600907000005928638", "600907000005928639", "600907000005928640", "600907000005928641", "fffa49214960f22631bf9b3e3a8dd3ff");
		SongItem song24 = new SongItem("春来又一年", "崔乙幕", "600907000005928642", "600907000005928643", "600907000005928644", "600907000005928645", "fffa49214960f22631bf9b3e3a8dd3ff");
		SongItem song25 = new SongItem("亦言从前", "崔乙幕", "600907000005928646", "600907000005928647", "600907000005928648", "600907000005928649", "fffa49214960f22631bf9b3e3a8dd3ff");
		SongItem song26 = new SongItem("你是我的人死是我的鬼","辜樱樱","600902000007990292","600902000007990293","600902000007990294","600902000007990295","3cab46075e8205657b7c607bfe7e27db");
		SongItem song27 = new SongItem("习惯不曾习惯的习惯","辜樱樱","600902000007904509","600902000007904510","600902000007904511","600902000007904512","3cab46075e820565be7ec4508dd26f31");
		SongItem song28 = new SongItem("拥抱的印记","金海心","600902000008388851","600902000008388852","600902000008388853","600902000008388854","8b3cfe57189193e63b0a2f61b0e8bbd6");
		SongItem song29 = new SongItem("飞走了","金海心","600902000006733900","600902000006733901","600902000006733902","600902000006733903","e67148265ee4289e8e5f3ff06be20e24");
		SongItem song30 = new SongItem("男人的泪(混音版)","姜鹏","600902000003253338","600902000003253339","600902000003253340","600902000003253342","477c81a9ef37f30248101e210d6b1c6c");
		SongItem song31 = new SongItem("朝拜(混音版)","姜鹏","600902000003253288","600902000003253289","600902000003253290","600902000003253292","477c81a9ef37f302f1c4cfac6dea608d");
		SongItem song32 = new SongItem("朝拜(DJ舞曲版)","姜鹏","600902000001822806","600902000001822807","600902000001822808","600902000001822810","477c81a9ef37f30264d4c04e15645bcb");
		SongItem song33 = new SongItem("男人的泪(DJ舞曲版)","姜鹏","600902000001822811","600902000001822812","600902000001822813","600902000001822815","477c81a9ef37f302e4ab822ee72ea5ab");
		SongItem song34 = new SongItem("男人的泪","姜鹏","600902000006894866","600902000006894867","600902000006894868","600902000006894869","811d8a57f62916e8af1bc797ccbe04ba");
		// Unlike most entries, the four numeric strings here are not consecutive (…149125,
		// …149697, …185041, …8665387), and the same holds for song36 through song43. So they
		// cannot be derived from the first by adding one.
		SongItem song35 = new SongItem("回头望你","姜鹏","600902000000149125","600902000000149697","600902000000185041","600902000008665387","811d8a57f62916e832556ebfb325a35e");
		SongItem song36 = new SongItem("付出","姜鹏","600902000000149128","600902000000149700","600902000000184979","600902000008665384","811d8a57f62916e8e7232f6d0f907fe0");
		SongItem song37 = new SongItem("别无它求","姜鹏","600902000000149132","600902000000149704","600902000000185027","600902000008665381","811d8a57f62916e825b5fe3d9f2bdc01");
		SongItem song38 = new SongItem("有点累","姜鹏","600902000000149133","600902000000149705","600902000000184992","600902000008665380","811d8a57f62916e87fd6866b66528ffd");
		SongItem song39 = new SongItem("朝拜","姜鹏","600902000006894862","600902000006894863","600902000006894864","600902000006894865","811d8a57f62916e840e7ea8329a0327d");
		SongItem song40 = new SongItem("九号公馆","姜鹏","600902000000149126","600902000000149698","600902000000184935","600902000008665386","811d8a57f62916e8c014752c8f60a229");
		SongItem song41 = new SongItem("我会一直想你","姜鹏","600902000000149131","600902000000149703","600902000000184996","600902000008665382","811d8a57f62916e822b67ae8ea1d005c");
		SongItem song42 = new SongItem("舍得","姜鹏","600902000000149129","600902000000149701","600902000000185015","600902000008665383","811d8a57f62916e8db7fd63ee6ff7f98");
		SongItem song43 = new SongItem("舍不得你走","姜鹏","600902000000149127","600902000000149699","600902000000185065","600902000008665385","811d8a57f62916e89b2a6428fb127bdd");
		SongItem song44 = new SongItem("What Is Love","群星","600907000009877531","600907000009877532","600907000009877533","600907000009877534","fffa49214960f226e345f13f79fd5b30");
		SongItem song45 = new SongItem("Waz Up_","群星","600907000009877551","600907000009877552","600907000009877553","600907000009877554","fffa49214960f226dde75d780cbdba00");
		SongItem song46 = new SongItem("Walkin On","群星","600907000009877555","600907000009877556","600907000009877557","600907000009877558","fffa49214960f226605723a853247239");
		SongItem song47 = new SongItem("Vision","群星","600907000009877567","600907000009877568","600907000009877569","600907000009877570","fffa49214960f2267704617bad9b0690");
		SongItem song48 = new SongItem("Very Special Weekend","群星","600907000009877571","600907000009877572","600907000009877573","600907000009877574","fffa49214960f226e3df43077126029d");
		SongItem song49 = new SongItem("Throw Ya Handz Up","群星","600907000009877611","600907000009877612","600907000009877613","600907000009877614","fffa49214960f226673734cb3159069a");
		SongItem song50 = new SongItem("This Game","群星","600907000009877619","600907000009877620","600907000009877621","600907000009877622","fffa49214960f22640e7ea8329a0327d");
		
		
		// Rebuilt on every onCreateView call, so returning to this fragment recreates all fifty
		// SongItem objects and a new adapter. Display order follows the order of the add calls,
		// not the variable numbers.
		List<SongItem> lis = new ArrayList<SongItem>();

		lis.add(song1);
		
		lis.add(song2);
		
		lis.add(song3);
		
		lis.add(song4);
		
		lis.add(song5);
		
		lis.add(song6);
		
		lis.add(song7);
		
		lis.add(song8);
		
		lis.add(song9);
		
		lis.add(song10);
		
		// song20 is added between song10 and song11, so it shows eleventh, and song11 through
		// song19 each shift one place later. Every song from song1 to song50 is added exactly
		// once.
		lis.add(song20);
		
		lis.add(song11);
		
		lis.add(song12);
		
		lis.add(song13);
		
		lis.add(song14);
		
		lis.add(song15);
		
		lis.add(song16);
		
		lis.add(song17);
		
		lis.add(song18);
		
		lis.add(song19);
				
		lis.add(song21);
		
		lis.add(song22);
		
		lis.add(song23);
		
		lis.add(song24);
		
		lis.add(song25);
		
		lis.add(song26);
		
		lis.add(song27);
		
		lis.add(song28);
		
		lis.add(song29);
		
		lis.add(song30);
		
		lis.add(song31);
		
		lis.add(song32);
		
		lis.add(song33);
		
		lis.add(song34);
		
		lis.add(song35);
		
		lis.add(song36);
		
		lis.add(song37);
		
		lis.add(song38);
		
		lis.add(song39);
		
		lis.add(song40);
		
		lis.add(song41);
				
		lis.add(song42);
		
		lis.add(song43);
		
		lis.add(song44);
		
		lis.add(song45);
		
		lis.add(song46);
		
		lis.add(song47);
		
		lis.add(song48);
		
		lis.add(song49);
		
		lis.add(song50);
		
		// getActivity() is non-null here because onCreateView runs only while the fragment is
		// attached. The adapter gets the application context, which outlives the activity, and the
		// same handler whose code-111 messages produce the download toast.
		listView.setAdapter(new MusicListAdapter(lis,getActivity().getApplicationContext(),handler));
		return v;
	}
	
	
	
}
