/*
 * Presents one of five package song screens, chosen by the "flag" intent extra. onCreate sets the
 * header banner and title for that flag, builds two fixed 40-entry SongItem catalogs, picks one
 * and possibly reorders it, then binds it through SongListAdapter with this activity's Handler and
 * a per-flag code string. The header view is attached to the ListView before the adapter is set. A
 * second extra, "baoyueid", is read separately and decides in onResume which MonthQuery thread
 * class starts, so a new thread starts on every resume. A static field holds the latest instance,
 * and onDestroy clears it only if it still points at the instance being destroyed.
 */
package com.example.misicapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.arcapps.i.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity whose state is all set up in onCreate; onResume depends on baoyueId having been read
 * there.
 */
public class BaoyueActivity extends Activity{
	
	/**
	 * Raw "baoyueid" extra, kept as a string and compared against "1" through "5" in onResume; any
	 * other value starts no thread. It is never parsed or compared with flag, so the two extras
	 * are independent of each other.
	 */
	String baoyueId;
	/**
	 * Button looked up from the header layout; onCreate attaches no listener to it, and unlike the
	 * other views it has package visibility.
	 */
	Button actionButton;
	/**
	 * Being public and static, any code in the process can read it without being handed the
	 * activity; it refers only to the most recent instance.
	 */
	public static Context activityContext;
	/**
	 * Receives the header view first and then the adapter chosen from flag.
	 */
	private ListView listView;
	/**
	 * Inflated from header_view_baoyue with no parent and added to listView as a header row, so it
	 * scrolls with the songs instead of staying fixed above them.
	 */
	private View headerView;
	private View headerImageView;
	private TextView titleView;
	private TextView infoView;
	/**
	 * Parsed form of the "flag" extra. Values 1 to 5 choose the header through the switch and the
	 * song list plus code string through the if chain. It is unboxed at each == comparison;
	 * Integer.valueOf never returns null, so that unboxing always has a value.
	 */
	private Integer flag;
	/**
	 * Only the flag branches assign it, so it stays null when flag is outside 1 to 5.
	 */
	private SongListAdapter adapter;
	/**
	 * Computed once per instance by joining the external storage root (the File's string form)
	 * with a fixed subfolder.
	 */
	final String downloadPath=Environment.getExternalStorageDirectory()+"/DownFile/中...";
	/**
	 * Created while the instance is constructed, so it already exists when onCreate passes it to
	 * whichever SongListAdapter is built.
	 */
	Handler handler=new BaoyueHandler(this);
	
	
	/**
	 * Builds the whole screen in one pass. The window feature is requested before the content
	 * view, the flag is parsed before either the header switch or the list selection runs, and the
	 * header is attached before the adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; the platform throws an
		// AndroidRuntimeException if it is called after content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_baoyue);
		// This static field holds the most recently created instance and is overwritten each time
		// onCreate runs. onDestroy clears it if it still refers to the instance being destroyed.
		activityContext = this;
		
       Intent intent = getIntent();
       // Read as a String and parsed below; if the "flag" extra is missing or not numeric,
       // Integer.valueOf throws NumberFormatException and onCreate ends there.
       final String getFlag = intent.getStringExtra("flag");
       // Only stored here; its value is first used in onResume.
       baoyueId = intent.getStringExtra("baoyueid");
       
       // This lookup runs on the activity layout before the header belongs to any view tree, so it
       // finds activity_baoyue's imageView1 and not the header's view with the same id.
       findViewById(R.id.imageView1).setOnClickListener(new BackClickListenerA(this));
       // A second clickable view in the activity layout, bound to a separate listener class that
       // is also built with this activity.
       findViewById(R.id.textView1).setOnClickListener(new BackClickListenerB(this));
       
       
       
       listView=(ListView)findViewById(R.id.baoyue_listview);
       LayoutInflater inflater=LayoutInflater.from(this) ;
       // Passing null as the parent means no parent supplies layout params for the header root;
       // the view is attached later through addHeaderView.
       headerView=inflater.inflate(R.layout.header_view_baoyue, null);
       // These lookups search only headerView, so the header's imageView1 is a different view from
       // the one bound to a back listener above.
       headerImageView=headerView.findViewById(R.id.imageView1);
       titleView=(TextView)headerView.findViewById(R.id.textView2);
       infoView=(TextView)headerView.findViewById(R.id.textView4);
       // Found before the header is attached, which works because the search runs on headerView
       // itself.
       actionButton=(Button)headerView.findViewById(R.id.button1);
       
       
       //设置头标
    	flag=Integer.valueOf(getFlag);
    	// Parses the same string as flag, so the two always agree. For example, "3", "4" and "5"
    	// all show baoyue_bg3 and differ only in title text. Any other number hits no case and
    	// keeps the layout's own background and title.
    	switch(Integer.valueOf(getFlag)){
    	// Flags 1 and 2 each use their own banner drawable; there is no default branch.
    	case 1: headerImageView.setBackgroundResource(R.drawable.baoyue_bg1);
    			titleView.setText("国粹戏曲7元包");
    			break;
    	case 2: headerImageView.setBackgroundResource(R.drawable.baoyue_bg2);
    			titleView.setText("国粹戏曲19元包");
    			break;
    	case 3: headerImageView.setBackgroundResource(R.drawable.baoyue_bg3);
    			titleView.setText("海外风潮13元包");
    			break;
    	case 4: headerImageView.setBackgroundResource(R.drawable.baoyue_bg3);
    			titleView.setText("娱乐先锋15元包");
    			break;
    	case 5: headerImageView.setBackgroundResource(R.drawable.baoyue_bg3);
    			titleView.setText("无限畅听20元包");
    			break;
    	}
    	
    	// Called before setAdapter at the end of onCreate, because older Android releases reject
    	// header views added after an adapter has been set.
    	listView.addHeaderView(headerView);
        
        // Each SongItem takes two display strings, then four 18-digit numeric strings that run
        // consecutively in every entry (here ending 002 through 005), then one 32-character
        // string. Their use is defined in SongItem.
        SongItem  song1= new SongItem("你等不到的爱", "一赛",
        		"600902000009452002",
        		"600902000009452003",
        		"600902000009452004",
        		"600902000009452005",
        		"ff47fe1fd0a60d1a8e5b4934fb7189d8");
        SongItem  song2= new SongItem("那些年里", "一赛",
        		"600902000009452006",
        		"600902000009452007",
        		"600902000009452008",
        		"600902000009452009",
        		"ff47fe1fd0a60d1a5982c44ea65585ef");
        SongItem  song3= new SongItem("再也回不来", "花诗忆",
        		"600902000009239587",
        		"600902000009239588",
        		"600902000009239589",
        		"600902000009239590",
        		"ff47fe1fd0a60d1a913ea933a0bf53be");
        SongItem  song4= new SongItem("这是我们的时代", "花诗忆",
        		"600902000009239595",
        		"600902000009239596",
        		"600902000009239597",
        		"600902000009239598",
        		"ff47fe1fd0a60d1a78902c6e4e079c65");
        SongItem  song5= new SongItem("至少很多事情", "花诗忆",
        		"600902000009239599",
        		"600902000009239600",
        		"600902000009239601",
        		"600902000009239602",
        		"ff47fe1fd0a60d1a8ef0d9f25007030c");
        SongItem  song6= new SongItem("只剩思念在拼凑", "花诗忆",
        		"600902000009239607",
        		"600902000009239608",
        		"600902000009239609",
        		"600902000009239610",
        		"ff47fe1fd0a60d1a243f184dda611bd0");
        SongItem  song7= new SongItem("为什么", "花诗忆",
        		"600902000009239615",
        		"600902000009239616",
        		"600902000009239617",
        		"600902000009239618",
        		"ff47fe1fd0a60d1acf77ce75df8f8380");
        SongItem  song8= new SongItem("阳光在孩子脸上", "花诗忆",
        		"600902000009239619",
        		"600902000009239620",
        		"600902000009239621",
        		"600902000009239622",
        		"ff47fe1fd0a60d1aee22cae90ed8df98");
        SongItem  song9= new SongItem("勇气只对月光里", "花诗忆",
        		"600902000009239623",
        		"600902000009239624",
        		"600902000009239625",
        		"600902000009239626",
        		"ff47fe1fd0a60d1abc3f6a609e007903");
        SongItem  song10= new SongItem("已经变了形状", "花诗忆",
        		"600902000009239627",
        		"600902000009239628",
        		"600902000009239629",
        		"600902000009239630",
        		"ff47fe1fd0a60d1abc3f6a609e007903");
        SongItem  song11= new SongItem("说好的", "花诗忆",
        		"600902000009239631",
        		"600902000009239632",
        		"600902000009239633",
        		"600902000009239634",
        		"ff47fe1fd0a60d1a246b8e667223b882");
        SongItem  song12= new SongItem("心灵的窗", "花诗忆",
        		"600902000009239635",
        		"600902000009239636",
        		"600902000009239637",
        		"600902000009239638",
        		"ff47fe1fd0a60d1a6a757c86e7379c2f");
        SongItem  song13= new SongItem("遗留的洒脱", "花诗忆",
        		"600902000009239639",
        		"600902000009239640",
        		"600902000009239641",
        		"600902000009239642",
        		"ff47fe1fd0a60d1a871623f2c14ff992");
        SongItem  song14= new SongItem("一句一句的对白", "花诗忆",
        		"600902000009239647",
        		"600902000009239648",
        		"600902000009239649",
        		"600902000009239650",
        		"ff47fe1fd0a60d1ab73d1537dc2538c6");
        SongItem  song15= new SongItem("我们的幸福", "花诗忆",
        		"600902000009239651",
        		"600902000009239652",
        		"600902000009239653",
        		"600902000009239654",
        		"ff47fe1fd0a60d1afd018df66faae264");
        SongItem  song16= new SongItem("雾散去后的晴朗", "花诗忆",
        		"600902000009239655",
        		"600902000009239656",
        		"600902000009239657",
        		"600902000009239658",
        		"ff47fe1fd0a60d1a3e177fc9f9b21cb8");
        SongItem  song17= new SongItem("忘了来的那条路", "花诗忆",
        		"600902000009239659",
        		"600902000009239660",
        		"600902000009239661",
        		"600902000009239662",
        		"ff47fe1fd0a60d1a3e177fc9f9b21cb8");
        SongItem  song18= new SongItem("诉说秘密", "花诗忆",
        		"600902000009239663",
        		"600902000009239664",
        		"600902000009239665",
        		"600902000009239666",
        		"ff47fe1fd0a60d1a50499bf1d9128f4c");
        SongItem  song19= new SongItem("为何忧愁", "花诗忆",
        		"600902000009239667",
        		"600902000009239668",
        		"600902000009239669",
        		"600902000009239670",
        		"ff47fe1fd0a60d1a975d7c549ab028bb");
        SongItem  song20= new SongItem("忘了", "花诗忆",
        		"600902000009239671",
        		"600902000009239672",
        		"600902000009239673",
        		"600902000009239674",
        		"ff47fe1fd0a60d1a9cfd3e8bf8deea99");
        SongItem  song21= new SongItem("如诗一般的安详", "花诗忆",
        		"600902000009239675",
        		"600902000009239676",
        		"600902000009239677",
        		"600902000009239678",
        		"ff47fe1fd0a60d1a17d8b9e7f96dcea0");
        SongItem  song22= new SongItem("请别太意外", "花诗忆",
        		"600902000009239679",
        		"600902000009239680",
        		"600902000009239681",
        		"600902000009239682",
        		"ff47fe1fd0a60d1ab7924c57336780ae");
        SongItem  song23= new SongItem("如果你还不懂", "花诗忆",
        		"600902000009239683",
        		"600902000009239684",
        		"600902000009239685",
        		"600902000009239686",
        		"ff47fe1fd0a60d1af8fc111fdb2c0187");
        SongItem  song24= new SongItem("让我相信未来", "花诗忆",
        		"600902000009239687",
        		"600902000009239688",
        		"600902000009239689",
        		"600902000009239690",
        		"ff47fe1fd0a60d1a1bc6a151ab1a4cce");
        SongItem  song25= new SongItem("让梦想飞在窗外", "花诗忆",
        		"600902000009239691",
        		"600902000009239692",
        		"600902000009239693",
        		"600902000009239694",
        		"ff47fe1fd0a60d1a533ebbede5da23b6");
        SongItem  song26= new SongItem("牵着你的手", "花诗忆",
        		"600902000009239695",
        		"600902000009239696",
        		"600902000009239697",
        		"600902000009239698",
        		"ff47fe1fd0a60d1a3865f64c05fa1b8f");
        SongItem  song27= new SongItem("蒲公英飞去的方向", "花诗忆",
        		"600902000009239699",
        		"600902000009239700",
        		"600902000009239701",
        		"600902000009239702",
        		"ff47fe1fd0a60d1a411e2349f414697f");
        SongItem  song28= new SongItem("每一天", "花诗忆",
        		"600902000009239703",
        		"600902000009239704",
        		"600902000009239705",
        		"600902000009239706",
        		"ff47fe1fd0a60d1a4caa0033258743d1");
        SongItem  song29= new SongItem("你是不是厌倦了等待", "花诗忆",
        		"600902000009239707",
        		"600902000009239708",
        		"600902000009239709",
        		"600902000009239710",
        		"ff47fe1fd0a60d1af4d10fd101f0931f");
        SongItem  song30= new SongItem("来自孤独天际", "花诗忆",
        		"600902000009239711",
        		"600902000009239712",
        		"600902000009239713",
        		"600902000009239714",
        		"ff47fe1fd0a60d1ad195d17fb889a4b2");
        SongItem  song31= new SongItem("留我一个人徘徊", "花诗忆",
        		"600902000009239715",
        		"600902000009239716",
        		"600902000009239717",
        		"600902000009239718",
        		"ff47fe1fd0a60d1ad790310a928beddd");
        SongItem  song32= new SongItem("看见你", "花诗忆",
        		"600902000009239719",
        		"600902000009239720",
        		"600902000009239721",
        		"600902000009239722",
        		"ff47fe1fd0a60d1a510487f6c0941cb8");
        SongItem  song33= new SongItem("就当做是你给的自由", "花诗忆",
        		"600902000009239723",
        		"600902000009239724",
        		"600902000009239725",
        		"600902000009239726",
        		"ff47fe1fd0a60d1a0809be114f5ebfc7");
        SongItem  song34= new SongItem("还有话想说", "花诗忆",
        		"600902000009239727",
        		"600902000009239728",
        		"600902000009239729",
        		"600902000009239730",
        		"ff47fe1fd0a60d1a56964dfb01984513");
        SongItem  song35= new SongItem("会说浪漫", "花诗忆",
        		"600902000009239731",
        		"600902000009239732",
        		"600902000009239733",
        		"600902000009239734",
        		"ff47fe1fd0a60d1af03186ba581feb84");
        SongItem  song36= new SongItem("回忆吹落", "花诗忆",
        		"600902000009239735",
        		"600902000009239736",
        		"600902000009239737",
        		"600902000009239738",
        		"ff47fe1fd0a60d1ababe7b2154e76fb5");
        SongItem  song37= new SongItem("灰尘遮蔽了阳光", "花诗忆",
        		"600902000009239739",
        		"600902000009239740",
        		"600902000009239741",
        		"600902000009239742",
        		"ff47fe1fd0a60d1ababe7b2154e76fb5");
        SongItem  song38= new SongItem("感觉离我有些距离", "花诗忆",
        		"600902000009239743",
        		"600902000009239744",
        		"600902000009239745",
        		"600902000009239746",
        		"ff47fe1fd0a60d1ab201abb8cae145b3");
        SongItem  song39= new SongItem("画面已不是这样", "花诗忆",
        		"600902000009239747",
        		"600902000009239748",
        		"600902000009239749",
        		"600902000009239750",
        		"ff47fe1fd0a60d1aa921bef54543b4a6");
        // Last entry of the first catalog. Songs 1 to 40 go into songList and songs 41 to 80 go
        // into songList1.
        SongItem  song40= new SongItem("小小的甜蜜", "李小璐",
        		"600902000005369558",
        		"600902000005369559",
        		"600902000005369560",
        		"600902000005369561",
        		"ff47fe1fd0a60d1a125c6bc13eef3e6c");
        
        
        // First catalog, used by flags 1 to 3. Its build order is not numeric: song20 is appended
        // right after song10. Row 11 is therefore song20, song11 to song19 move down to rows 12 to
        // 20, and from song21 on each song is back in its numeric row (row 21 is song21).
        List<SongItem> songList =new ArrayList<SongItem>();
        songList.add(song1);
        songList.add(song2);
        songList.add(song3);
        songList.add(song4);
        songList.add(song5);
        songList.add(song6);
        songList.add(song7);
        songList.add(song8);
        songList.add(song9);
        songList.add(song10);
        // song20 goes in here, between song10 and song11, and not after song19.
        songList.add(song20);
        songList.add(song11);
        songList.add(song12);
        songList.add(song13);
        songList.add(song14);
        songList.add(song15);
        songList.add(song16);
        songList.add(song17);
        songList.add(song18);
        songList.add(song19);
        songList.add(song21);
        songList.add(song22);
        songList.add(song23);
        songList.add(song24);
        songList.add(song25);
        songList.add(song26);
        songList.add(song27);
        songList.add(song28);
        songList.add(song29);
        songList.add(song30);
        songList.add(song31);
        songList.add(song32);
        songList.add(song33);
        songList.add(song34);
        songList.add(song35);
        songList.add(song36);
        songList.add(song37);
        songList.add(song38);
        songList.add(song39);
        songList.add(song40);
        
        
        // Second catalog, used only by flags 4 and 5; its 40 entries are declared next and
        // appended afterwards.
        List<SongItem> songList1 =new ArrayList<SongItem>();
        
        // Same argument layout as the first catalog: two display strings, four consecutive numeric
        // strings and one 32-character string.
        SongItem  song41= new SongItem("不留纪念日", "一赛",
        		"600902000009452938",
        		"600902000009452939",
        		"600902000009452940",
        		"600902000009452941",
        		"d9716aab50e86ced6b5a0b7a4a1b74b2");
        SongItem  song42= new SongItem("爱情爱轻", "一赛",
        		"600902000009452942",
        		"600902000009452943",
        		"600902000009452944",
        		"600902000009452945",
        		"d9716aab50e86ced11f934b8d7c181ab");
        SongItem  song43= new SongItem("散落昼夜叹息", "苏景云",
        		"600902000009239439",
        		"600902000009239440",
        		"600902000009239441",
        		"600902000009239442",
        		"d9716aab50e86cedeaf4352a9b52a565");
        SongItem  song44= new SongItem("想象里", "苏景云",
        		"600902000009239443",
        		"600902000009239444",
        		"600902000009239445",
        		"600902000009239446",
        		"d9716aab50e86cedfe49c18975a4b9d0");
        SongItem  song45= new SongItem("你是爱情的色彩", "苏景云",
        		"600902000009239447",
        		"600902000009239448",
        		"600902000009239449",
        		"600902000009239450",
        		"d9716aab50e86ced776ff08afbb66a83");
        SongItem  song46= new SongItem("皎洁沉寂美丽", "苏景云",
        		"600902000009239451",
        		"600902000009239452",
        		"600902000009239453",
        		"600902000009239454",
        		"d9716aab50e86ced4c76b73b7918d143");
        SongItem  song47= new SongItem("月光里", "苏景云",
        		"600902000009239455",
        		"600902000009239456",
        		"600902000009239457",
        		"600902000009239458",
        		"d9716aab50e86ced80326b20bc6d814b");
        SongItem  song48= new SongItem("思念却没有更改", "苏景云",
        		"600902000009239463",
        		"600902000009239464",
        		"600902000009239465",
        		"600902000009239466",
        		"d9716aab50e86ced8c532c3a4768240f");
        SongItem  song49= new SongItem("挽留总说不出来", "苏景云",
        		"600902000009239467",
        		"600902000009239468",
        		"600902000009239469",
        		"600902000009239470",
        		"d9716aab50e86cedfde711d50e2fd367");
        SongItem  song50= new SongItem("让回忆覆盖", "苏景云",
        		"600902000009239471",
        		"600902000009239472",
        		"600902000009239473",
        		"600902000009239474",
        		"d9716aab50e86ced5a222f2d967de7cb");
        SongItem  song51= new SongItem("最后的慷慨", "苏景云",
        		"600902000009239475",
        		"600902000009239476",
        		"600902000009239477",
        		"600902000009239478",
        		"d9716aab50e86cedac1bf7d1f889d38f");
        SongItem  song52= new SongItem("如今却放开", "苏景云",
        		"600902000009239479",
        		"600902000009239480",
        		"600902000009239481",
        		"600902000009239482",
        		"d9716aab50e86ced63ff4f349ebad6a0");
        SongItem  song53= new SongItem("散落的无奈", "苏景云",
        		"600902000009239483",
        		"600902000009239484",
        		"600902000009239485",
        		"600902000009239486",
        		"d9716aab50e86ced10179dd2c3b34813");
        SongItem  song54= new SongItem("消失在茫茫人海", "苏景云",
        		"600902000009239487",
        		"600902000009239488",
        		"600902000009239489",
        		"600902000009239490",
        		"d9716aab50e86ced132a3df15db866b4");
        SongItem  song55= new SongItem("你不想停下来", "苏景云",
        		"600902000009239491",
        		"600902000009239492",
        		"600902000009239493",
        		"600902000009239494",
        		"d9716aab50e86cede00c13b5295d8ff7");
        SongItem  song56= new SongItem("属于我的符号", "苏景云",
        		"600902000009239495",
        		"600902000009239496",
        		"600902000009239497",
        		"600902000009239498",
        		"d9716aab50e86ced9613941fdd6a217c");
        SongItem  song57= new SongItem("开始飘散在悬崖", "苏景云",
        		"600902000009239499",
        		"600902000009239500",
        		"600902000009239501",
        		"600902000009239502",
        		"d9716aab50e86ced0f79949ac1adec5c");
        SongItem  song58= new SongItem("心就像一颗尘埃", "苏景云",
        		"600902000009239503",
        		"600902000009239504",
        		"600902000009239505",
        		"600902000009239506",
        		"d9716aab50e86ced4030e853089644cf");
        SongItem  song59= new SongItem("我喜欢的外套", "苏景云",
        		"600902000009239507",
        		"600902000009239508",
        		"600902000009239509",
        		"600902000009239510",
        		"d9716aab50e86ced6b20acbc303bce0a");
        SongItem  song60= new SongItem("迷恋你的唇彩", "苏景云",
        		"600902000009239511",
        		"600902000009239512",
        		"600902000009239513",
        		"600902000009239514",
        		"d9716aab50e86ced91f4598c43c22ff4");
        SongItem  song61= new SongItem("决不动摇", "苏景云",
        		"600902000009239515",
        		"600902000009239516",
        		"600902000009239517",
        		"600902000009239518",
        		"d9716aab50e86ced2df7c3513141b537");
        SongItem  song62= new SongItem("太快太快", "苏景云",
        		"600902000009239519",
        		"600902000009239520",
        		"600902000009239521",
        		"600902000009239522",
        		"d9716aab50e86cedf6cb830c9ec52e21");
        SongItem  song63= new SongItem("时间总过得", "苏景云",
        		"600902000009239523",
        		"600902000009239524",
        		"600902000009239525",
        		"600902000009239526",
        		"d9716aab50e86cede90b96dacd7f6489");
        SongItem  song64= new SongItem("曾有你陪伴", "苏景云",
        		"600902000009239527",
        		"600902000009239528",
        		"600902000009239529",
        		"600902000009239530",
        		"82c1c4f353077e49b901e5eed7b22bb2");
        SongItem  song65= new SongItem("也许是太多期待", "苏景云",
        		"600902000009239535",
        		"600902000009239536",
        		"600902000009239537",
        		"600902000009239538",
        		"82c1c4f353077e49e6bb214c465a7226");
        SongItem  song66= new SongItem("静止的钟", "苏景云",
        		"600902000009239539",
        		"600902000009239540",
        		"600902000009239541",
        		"600902000009239542",
        		"82c1c4f353077e498e6d71f4ed204ea3");
        SongItem  song67= new SongItem("全世界都为我尖叫", "苏景云",
        		"600902000009239543",
        		"600902000009239544",
        		"600902000009239545",
        		"600902000009239546",
        		"82c1c4f353077e499926115e0bcdb2f4");
        SongItem  song68= new SongItem("无人的窗台", "苏景云",
        		"600902000009239547",
        		"600902000009239548",
        		"600902000009239549",
        		"600902000009239550",
        		"82c1c4f353077e4981e60f5b28fb6c03");
        SongItem  song69= new SongItem("嘴角习惯的微笑", "苏景云",
        		"600902000009239555",
        		"600902000009239556",
        		"600902000009239557",
        		"600902000009239558",
        		"82c1c4f353077e49a6c5e5943b94b530");
        SongItem  song70= new SongItem("在天空一角", "苏景云",
        		"600902000009239559",
        		"600902000009239560",
        		"600902000009239561",
        		"600902000009239562",
        		"82c1c4f353077e49d6e21dc3f37b4078");
        SongItem  song71= new SongItem("你猜不到退缩", "苏景云",
        		"600902000009239563",
        		"600902000009239564",
        		"600902000009239565",
        		"600902000009239566",
        		"82c1c4f353077e490a4a8a9bd5272f82");
        SongItem  song72= new SongItem("只会让你意想不到", "苏景云",
        		"600902000009239567",
        		"600902000009239568",
        		"600902000009239569",
        		"600902000009239570",
        		"82c1c4f353077e49c8dfb33de1ac8389");
        SongItem  song73= new SongItem("只会让你意想不到", "苏景云",
        		"600902000009239571",
        		"600902000009239572",
        		"600902000009239573",
        		"600902000009239574",
        		"82c1c4f353077e4960c0cfd3760fb379");
        SongItem  song74= new SongItem("全都无所谓", "苏景云",
        		"600902000009239575",
        		"600902000009239576",
        		"600902000009239577",
        		"600902000009239578",
        		"82c1c4f353077e4970bdaaf5e59a065c");
        SongItem  song75= new SongItem("快把所有规则都丢掉", "苏景云",
        		"600902000009239579",
        		"600902000009239580",
        		"600902000009239581",
        		"600902000009239582",
        		"82c1c4f353077e4959e19481f1028556");
        SongItem  song76= new SongItem("谁的眼光", "苏景云",
        		"600902000009239583",
        		"600902000009239584",
        		"600902000009239585",
        		"600902000009239586",
        		"82c1c4f353077e49a1b6f9a3dab8ff2f");
        SongItem  song77= new SongItem("就让我迎接破晓", "苏景云",
        		"600902000009239591",
        		"600902000009239592",
        		"600902000009239593",
        		"600902000009239594",
        		"82c1c4f353077e49e58237acc0946650");
        SongItem  song78= new SongItem("让我安静的思考", "苏景云",
        		"600902000009239643",
        		"600902000009239644",
        		"600902000009239645",
        		"600902000009239646",
        		"82c1c4f353077e49481a0224bc55ac48");
        SongItem  song79= new SongItem("曾经", "周琦",
        		"600902000008838994",
        		"600902000008838995",
        		"600902000008838996",
        		"600902000008838997",
        		"82c1c4f353077e493ac6ce5ca2371f45");
        SongItem  song80= new SongItem("星", "周琦",
        		"600902000008838998",
        		"600902000008838999",
        		"600902000008839000",
        		"600902000008839001",
        		"82c1c4f353077e497a4fc0378511ad86");
        // Appended in numeric order, song41 to song80; both flags that use this list shuffle it
        // before display, so this order is never shown.
        songList1.add(song41);
        songList1.add(song42);
        songList1.add(song43);
        songList1.add(song44);
        songList1.add(song45);
        songList1.add(song46);
        songList1.add(song47);
        songList1.add(song48);
        songList1.add(song49);
        songList1.add(song50);
        songList1.add(song51);
        songList1.add(song52);
        songList1.add(song53);
        songList1.add(song54);
        songList1.add(song55);
        songList1.add(song56);
        songList1.add(song57);
        songList1.add(song58);
        songList1.add(song59);
        songList1.add(song60);
        songList1.add(song61);
        songList1.add(song62);
        songList1.add(song63);
        songList1.add(song64);
        songList1.add(song65);
        songList1.add(song66);
        songList1.add(song67);
        songList1.add(song68);
        songList1.add(song69);
        songList1.add(song70);
        songList1.add(song71);
        songList1.add(song72);
        songList1.add(song73);
        songList1.add(song74);
        songList1.add(song75);
        songList1.add(song76);
        songList1.add(song77);
        songList1.add(song78);
        songList1.add(song79);
        songList1.add(song80);
        
        
        // When flag is 1 to 5, exactly one of these separate ifs matches because the values
        // differ. Each branch pairs a list with its own fourth-argument string. Flags 1 to 3 share
        // songList, and changing its order here affects no other branch because only one runs per
        // onCreate.
        if(flag==1){
      
        // Flag 1 keeps the build order, so row 1 is song1 and row 11 is song20.
        adapter=new SongListAdapter(songList, this, handler, "600927020000005049");
        }
        if(flag==2){
        
        
        	// Collections.reverse reorders the list in place before the adapter sees it. Row 1
        	// becomes song40 and the last row song1, and song20 now sits between song11 and
        	// song10.
        	Collections.reverse(songList);
        adapter=new SongListAdapter(songList, this, handler, "600927020000005061");
        }
        if(flag==3){
             // Shuffle picks a new random order on every onCreate, so recreating the activity, for
             // example on rotation, changes the order; only the set of songs stays fixed.
             Collections.shuffle(songList);
        adapter=new SongListAdapter(songList, this, handler, "600927020000005118");
        }
        // Flags 4 and 5 show the same 40 songs from songList1, each shuffled on its own, and
        // differ only in header title and the fourth adapter argument.
        if(flag==4){
        	Collections.shuffle(songList1);
        adapter=new SongListAdapter(songList1, this, handler, "600927020000006691");
        }
        if(flag==5){
        	Collections.shuffle(songList1);
        adapter=new SongListAdapter(songList1, this, handler, "600967020000006090");
        }
        
         // Binds whichever adapter the flag chain built; for a flag outside 1 to 5 the argument
         // here is null.
         listView.setAdapter(adapter);
         
	}
	/**
	 * Runs on first display and on every return to the foreground, starting a fresh thread each
	 * time; nothing here stops a thread started by an earlier resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// baoyueId values "1" to "5" map to MonthQueryThread0 to MonthQueryThread4, each built
		// with this activity. equals is called on baoyueId itself, so the "baoyueid" extra has to
		// be present. Because the strings differ, at most one thread starts per resume.
		if(baoyueId.equals("1")){
			new MonthQueryThread0(this).start();
		}	
		if(baoyueId.equals("2")){
			new MonthQueryThread1(this).start();
		}
		if(baoyueId.equals("3")){
			new MonthQueryThread2(this).start();
		}
		if(baoyueId.equals("4")){
			new MonthQueryThread3(this).start();
		}
		if(baoyueId.equals("5")){
			new MonthQueryThread4(this).start();
		}
	}
	/**
	 * Clears the static reference before handing teardown to the platform.
	 */
	@Override
	protected void onDestroy() {
		// The identity check matters when a new instance's onCreate runs before the old instance's
		// onDestroy: without it the old instance would clear the reference to the newer, live
		// activity.
		if(activityContext==this){
			activityContext=null;
		}
		// super.onDestroy runs last, after the static field has been handled.
		super.onDestroy();
	}

	

}
