/*
 * Builds the app's main screen: a four-page pager whose pages are created from home, bbs, find and
 * my, and a home page that holds four more sub-pages. The screen also wires a bottom tab bar, a
 * banner, a music toggle and a pop-up menu. Site pages and API replies under qd.url are fetched in
 * Thread bodies handed to gj.xc, parsed into rows added with j, and shown by sx inside Runnables
 * passed to gj.jmxc. Much of the state is static and shared across methods: sydate keeps the last
 * home page in syhomedate for onMainPageSelected, and advances pae page by page. The first
 * successful sydate fades the gsjz cover and then calls gxgg. onRestart compares the account
 * recorded in zhanghao and, when it has changed, starts a new index in place of this one.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airsaid.pickerviewlibrary.CityPickerView;
import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.airsaid.pickerviewlibrary.TimePickerView;
import com.androidev.download.sample.activity.DownloadActivity;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.v3.FullScreenDialog;
import com.lumyuan.lt.seven.Widget.BlurView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.v5.tool.fn_v7lb;

import i.app.iActivity;
import i.runlibrary.app.gj;
import i.runlibrary.app.zf;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.lbs;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

import ts.ToastLogger;

import xg.db;

/**
 * Most views and adapters are static fields, so they belong to the class rather than to one screen
 * and stay set while a new index built in onRestart replaces them.
 */
public class index extends iActivity {

	public AlertDialog alertDialog;
	/**
	 * lei and 类 both hold this, which lets the anonymous listeners and threads below reach the
	 * activity without writing index.this.
	 */
	public final index lei = this;
	public final index 类 = this;
	public XBanner banner;
	public OptionsPickerView mOptionsPickerView;
	public TimePickerView mTimePickerView;
	public CityPickerView mCityPickerView;
	public gj.mtbf mt;
	/**
	 * realPath holds the image picked in onActivityResult and is read again inside that upload's
	 * callback; banneresUrl holds the target of the banner entry last clicked.
	 */
	public String realPath = null,banneresUrl = null;
	public static String bsx = "false",csx = "false",dsx="false";
	public boolean useThemestatusBarColor = false;
	public boolean useStatusBarColor = true;
	/**
	 * Set to "下拉" by the home pull-down listener or "上拉" by its load-more listener just before
	 * sydate runs; sydate clears the list only for "下拉".
	 */
	private Object pullDirection = null;
	/**
	 * Boxed loop index shared by hqxxlb and onRestart; it is reset to -1 so that the first
	 * increment reads element 0 of friend_list.
	 */
	private Object friendIndex = null;
	private v7lb.UserAdapter bbstjgzv7list = null;
	private v7lb.UserAdapter rmListAdapter = null;
	/**
	 * Set when the change-background sheet opens, so onActivityResult can dismiss that same sheet
	 * once a picture has been picked.
	 */
	public static BottomSheetDialog ghbjSheet;
	public TextView btnTipDialog;

	/**
	 * null when back has not been pressed recently; set to 0 on the first back press and returned
	 * to null after gj.zt(1500) in a worker thread.
	 */
	public Object out = null;
	// The account (sfdl and $user.txt) this index was built for; see onRestart.
	public Object zhanghao = null;
	
	public static Object bkdate=null;
	
	/**
	 * Adapter for the board grid on the bbs page, filled by the board-list thread in onCreate.
	 */
	public static v7lb.UserAdapter bbsv7lbspq=null;
	
	/**
	 * Written by the banner click and by the open button in gxgg just before gj.tz("llq") is
	 * called.
	 */
	public static String url=null;
	
	public static Object bankid=null;
	
	/**
	 * Becomes 1 the first time the bbs page is selected; it is never reset here, so the
	 * recommendation list loads at most once per process.
	 */
	public static int bbsjz=0;
	
	/**
	 * Adapter for the home post list, the only list that sydate fills from onCreate.
	 */
	public static v7lb.UserAdapter v7lbspq=null;

	public static BottomSheetDialog lstc;

	public static View lsv;

	public static LinearLayout lin1, lin2, lin3, lin4;
	public static LottieAnimationView lottie1, lottie2, lottie3, lottie4;
	public static TextView t1, t2, t3, t4;
	public static List<LinearLayout> tolinearlayout;
	public static List<TextView> totextview;
	public static List<LottieAnimationView> tolottie;

	public static hdct hdct;
	public static hdct homehd;
	public static hdct shouyeye;
	public static ViewPager vp;
	private xxbj friendEmptyBox;
	private xxbj bbsEmptyBox;
	private ImageView iv_main02;

	public static SmartRefreshLayout xlasxb,xlasxc,xlasxd;
	
	/**
	 * Counts every piece split from the board page, including pieces whose name is empty, and
	 * decides which piece becomes the "更多" entry.
	 */
	public static int bkslxh=0;
	
	/**
	 * Number of the last home page requested. A pull-down sets it to 0 and sydate pre-increments
	 * it, so page 1 is fetched; a failed load decrements it again.
	 */
	public static int pae=0;

	/**
	 * Adapter for the message list on the find page; hqxxlb fills it, and onRestart replaces it
	 * with a fresh adapter on the same list view.
	 */
	public static v7lb.UserAdapter findlist=null;
	
	public static int tid=0;

	/**
	 * syhomedate holds the last home page fetched by sydate with all double quotes removed;
	 * onMainPageSelected cuts the recommendation block out of it.
	 */
	public static Object user = null,syhomedate=null;
	
	/**
	 * Stays "0" until the cover fade after the first successful sydate ends; that end sets "1" and
	 * calls gxgg, so the fade and announcement happen once per index.
	 */
	private String loadedFlag = "0";
	
	public SmartRefreshLayout tjhLayout;

	/**
	 * Per-row code that sydate and rmdata write before each row is built: 1 for "男", 0 for "女", 2
	 * otherwise.
	 */
	public Object xl = null;

	public fn_v7lb fnv7lb = null;
	
	public String tjsx=null;

	/**
	 * Root views of the four main pages, in the order of pageClasses: 0 home, 1 bbs, 2 find, 3 my.
	 */
	public static View [] ymgl;

	/**
	 * imgesUrl and esUrl are filled together from the banner reply, so the same index gives an
	 * entry's image and its click target.
	 */
	public ArrayList < String > imgesUrl = new ArrayList < > ();

	public ArrayList < String > esUrl = new ArrayList < > ();
	
	/**
	 * Built once with _APPINFO; onStop calls its Handler while this index is not finishing.
	 */
	public final hqxx cjhq = new hqxx(_APPINFO);
	
	/**
	 * Rebuilt for each row in rmdata as a comma-joined list of the users who voted on that row.
	 */
	public String dzanname="";

	/**
	 * These listener fields only forward to private methods; _$_viewAutomaticSettingEvent attaches
	 * them to the tab bar, the pager, the menu button and the loading cover.
	 */
	private View.OnClickListener loadingCoverClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			index.this.onLoadingCoverClick(view);
		}
	};
	private View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			index.this.onMenuClick(view);
		}
	};
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			index.this.onMainPageSelected(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			index.this.onMainPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			index.this.onMainPageScrollStateChanged(state);
		}
	};
	private View.OnClickListener myTabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			index.this.onMyTabClick(view);
		}
	};
	private View.OnClickListener findTabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			index.this.onFindTabClick(view);
		}
	};
	private View.OnClickListener bbsTabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			index.this.onBbsTabClick(view);
		}
	};
	private View.OnClickListener homeTabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			index.this.onHomeTabClick(view);
		}
	};

	/**
	 * Runs the setup in order: account snapshot, layout and listeners, pages, per-page widgets,
	 * then the banner, home list and board list loads that each run in a thread of their own.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Taken before anything else, so onRestart can tell whether the login state or the saved
		// user name changed while this screen was in the background.
		zhanghao=qd.sfdl+wj.dqwb("$user.txt");
		setContentView(R.layout.index);
		_$_viewAutomaticSettingEvent();
		// ztl is read before ztl("#00000000",1) is called, so the top bars below get the earlier
		// value through wbjsb, not the new one.
		int ztl = xt.pm().ztl;
		xt.pm().ztl("#00000000",1);
		
		// The same copy and jy calls run again in the change-background sheet's thread before it
		// lists $Plugin/nd_user_img/img/.
		wj.fz("@Plugin.zip","/storage/emulated/0/齐门社区/Plugin.zip");
		wj.jy("/storage/emulated/0/齐门社区/Plugin.zip","$");

		hdct=st.hdct(R.id.hdct1);
		// Classes and layouts pair by position, and ymgl follows the same order; reordering one
		// array without the other mismatches every ymgl index used below.
		Class [] pageClasses = {home.class, bbs.class, find.class, my.class};
		ymgl = hdct.jm(pageClasses, new int[] {
				R.layout.home, R.layout.bbs, R.layout.find, R.layout.my
		});
		
		st.xdbj(ymgl[0],R.id.xdbj2).wbjsb(ztl);
		friendEmptyBox = st.xxbj(ymgl[2],R.id.xxbj8);
		
		xxbj findTopBar = st.xxbj(ymgl[2],R.id.xxbj2);
		xxbj bbsTopBar = st.xxbj(ymgl[1],R.id.xxbj5);
		
		findTopBar.wbjsb(ztl);
		bbsTopBar.wbjsb(ztl);
		
		homehd = st.hdct(ymgl[0], R.id.homehdct);

		// Page a (Push) is bound below by index itself; emio is a page class that binds nothing.
		Class [] pageClasses_home = {emio.class, jinghua.class, c.class, d.class};
		// pageViews_home[0] is the R.layout.a page; the home post list and its refresh layout are
		// looked up in it further down.
		final View [] pageViews_home = homehd.jm(pageClasses_home, new int[] {
				R.layout.a, R.layout.jinghua, R.layout.c, R.layout.d
		});

		bbsEmptyBox=st.xxbj(ymgl[1],R.id.xxbj6);
		// Playback starts at launch only when qd.yy passes zf.dy with "开"; the bzb image is then
		// set so the toggle starts in its playing look.
		mt=gj.mtbf(qd.url+"/yy.mp3");
		
		if (zf.dy(qd.yy,"开")){
			mt.ks();
			st.tx(ymgl[0], R.id.tx2).tx("@bzb.png");
		}
		
		// 背景音乐播放/暂停
		st.xxbj(ymgl[0],R.id.xxbj3).sj.dj(new View.OnClickListener(){

			public void onClick(View v) {
				// bfzt() returning 0 selects the start branch, which calls ks on a worker thread
				// and shows bzb; any other value calls zt and shows bza.
				if (mt.bfzt()==0){
					gj.xc((new Thread(){public void run(){
							mt.ks();
					}}));
					st.tx(ymgl[0], R.id.tx2).tx("@bzb.png");
				} else {
					mt.zt();
					st.tx(ymgl[0], R.id.tx2).tx("@bza.png");
				}
			}
		});

		// The exchange dialog opens only when qd.sfdl passes zf.dy with "s"; dhwp then loads the
		// exchange list into the dialog's rootView.
		st.xxbj(ymgl[3],R.id.xxbj8).sj.dj(new View.OnClickListener(){
			public void onClick(View v){
				Object sfdl = qd.sfdl;
				if(!zf.dy(sfdl,"s")){
					gj.ts("Failure NO 未登录 ！");
				} else {
					FullScreenDialog.show(index.this,R.layout.layout_full_login, new FullScreenDialog.OnBindView(){
						@Override
						public void onBind(FullScreenDialog dialog,View rootView){
							index.this.dhwp(rootView);
						}
					}).setTitle("兑换与提现").setOkButton("取消");
				}
			}
		});

		// 更换背景
		st.xdbj(ymgl[3],R.id.xdbj2).sj.dj(new View.OnClickListener(){
			public void onClick(View v){
				final Object sfdl = qd.sfdl;
				if(!zf.dy(sfdl,"s")){
					gj.ts("Failure NO 未登录 ！点击头像登录");
				}else{
					// setCancelable(false) means only the xdbj1 button or picking a picture closes
					// this sheet.
					final BottomSheetDialog sheet = new BottomSheetDialog(lei);
					final View view = sheet.getLayoutInflater().inflate(R.layout.ghbj,null);
					sheet.setContentView(view);
					sheet.show();
					sheet.setCancelable(false);
					index.ghbjSheet = sheet;
					sheet.getWindow().findViewById(R.id.design_bottom_sheet)
						.setBackgroundResource(android.R.color.transparent);
						
					st.xdbj(view,R.id.xdbj1).sj.dj(new View.OnClickListener(){
						public void onClick(View v){
							sheet.dismiss();
						}
					});
					
					st.an(view,R.id.an1).sj.dj(new View.OnClickListener(){
						public void onClick(View v){
							Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
							intent.setType("image/*");
							// Request code 1 is the one onActivityResult checks before uploading
							// the picked picture.
							lei.startActivityForResult(intent,1);
						}
					});
						
					final lbs.UserAdapter wgst1 = st.wgst(view,R.id.wgst1).lbspq(beijinglist.class,R.layout.beijinglist);
						
					gj.xc(new Thread(){
						public void run(){
							wj.fz("@Plugin.zip","/storage/emulated/0/齐门社区/Plugin.zip");
							wj.jy("/storage/emulated/0/齐门社区/Plugin.zip","$");
							// Each name from the listing becomes one row, with the name given both
							// as key -1 and for textinput_helper_text; sx runs only after all rows
							// are added.
							final String[] mingzi = wj.lb("$Plugin/nd_user_img/img/",false);
							for(String ming : mingzi){
								int [] dtz={-1,R.id.textinput_helper_text};
								String [] value={ming,ming};
								wgst1.j(dtz,value);
							}
							gj.jmxc(new Runnable(){
								public void run(){
									wgst1.sx();
								}
							});
						}
					});
				}
			}
		});
		
		// This adapter stays empty until onMainPageSelected fills it when the bbs page is first
		// selected.
		bbstjgzv7list=st.v7lb(ymgl[1],R.id.v7lb4)
			.v7lbspq(tjlist.class,R.layout.tjlist);
		
		st.v7lb(ymgl[1],R.id.v7lb4);
		rmListAdapter=st.v7lb(ymgl[1],R.id.v7lb5)
			.v7lbspq(rmlist.class,R.layout.rmlist);
		
		v7lb.UserAdapter rmList=rmListAdapter;
		Object sfdl = qd.sfdl;
		// The followed-posts list loads only for a logged-in user; otherwise bbsEmptyBox keeps its
		// layout state.
		if(zf.dy(sfdl,"s")){
			rmdata(rmList);
		}

		findlist=st.v7lb(ymgl[2],R.id.tag_unhandled_key_event_manager)
			.v7lbspq(xiaoxilist.class,R.layout.xiaoxilist);
			
		// Pull-down on the find page reloads messages through hqxxlb; load-more ends at once with
		// finishLoadmore(0), because the message list is fetched as one whole reply.
		tjhLayout=(SmartRefreshLayout) ymgl[2].findViewById(R.id.hqxxv1);
		tjhLayout.autoRefresh();
		tjhLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				hqxxlb(refreshlayout);
			}
		});
		tjhLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				refreshlayout.finishLoadmore(0);
			}
		});
			
		bbsv7lbspq=st.v7lb(ymgl[1],R.id.v7lb3)
			.v7lbspq(bklist.class,R.layout.bklist);
			
		v7lb boardList=st.v7lb(ymgl[1],R.id.v7lb3);
		// Five columns in vertical order, so the nine boards plus the "更多" entry fill two rows.
		StaggeredGridLayoutManager sglm=new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL);
		boardList.st.setLayoutManager(sglm);

		st.xdbj(ymgl[3],R.id.xdbj7).sj.dj(new View.OnClickListener(){

			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(lei,DownloadActivity.class);
				startActivity(intent);
			}
		});		
		
		final Object sfdlxx = qd.sfdl;
		if(!zf.dy(sfdlxx,"s")){
			st.xxbj(ymgl[3],R.id.xxbj21).kjd("8");
		}else{
			// $wdgid.txt is written from gid by the login screen and once the profile answers; before
			// that (the first logged-in start) the group counts as 0. Group ids 1, 4, 7 and 8 set xxbj21 with "0"; every
			// other id, and a logged-out user, get "8".
			int bhn=wj.cz("$wdgid.txt")?Integer.parseInt(wj.dqwb("$wdgid.txt")):0;
			switch(bhn){
				case 1:
					st.xxbj(ymgl[3],R.id.xxbj21).kjd("0");
					break;
				case 8:
					st.xxbj(ymgl[3],R.id.xxbj21).kjd("0");
					break;
				case 4:
					st.xxbj(ymgl[3],R.id.xxbj21).kjd("0");
					break;
				case 7:
					st.xxbj(ymgl[3],R.id.xxbj21).kjd("0");
					break;
				default:
					st.xxbj(ymgl[3],R.id.xxbj21).kjd("8");
					break;
			}
		}
		
		// The gsjz cover stays visible until the first successful sydate fades it and hides it.
		st.xxbj(R.id.gsjz).kjd(View.VISIBLE);
		
		BlurView mBlurView = (BlurView) lei.findViewById(R.id.v_gsmh3);
		mBlurView.setOverlayColor(Color.parseColor("#30000000"));
		mBlurView.setBlurRadius(20); // 设置模糊半径

		// vp is the same view as hdct (both id hdct1) and is what Auxiliary links to the bottom
		// tab bar.
		vp = (ViewPager) lei.findViewById(R.id.hdct1);

		lin1 = (LinearLayout) lei.findViewById(R.id.xxbj2);
		lin2 = (LinearLayout) lei.findViewById(R.id.xxbj3);
		lin3 = (LinearLayout) lei.findViewById(R.id.xxbj4);
		lin4 = (LinearLayout) lei.findViewById(R.id.xxbj5);

		lottie1 = (LottieAnimationView) lei.findViewById(R.id.v2);
		lottie2 = (LottieAnimationView) lei.findViewById(R.id.v3);
		lottie3 = (LottieAnimationView) lei.findViewById(R.id.v4);
		lottie4 = (LottieAnimationView) lei.findViewById(R.id.v5);

		tolinearlayout = new ArrayList <>();
		tolinearlayout.add(lin1);
		tolinearlayout.add(lin2);
		tolinearlayout.add(lin3);
		tolinearlayout.add(lin4);

		tolottie = new ArrayList <>();
		tolottie.add(lottie1);
		tolottie.add(lottie2);
		tolottie.add(lottie3);
		tolottie.add(lottie4);

		// totextview is handed over empty; t1 to t4 are never assigned in this class.
		totextview = new ArrayList <>();
		
		// 底部导航与页面联动
		new Auxiliary(lei,tolinearlayout,totextview,tolottie,vp);
			
		final MagicIndicator magicIndicator = (MagicIndicator) ymgl[0].findViewById(R.id.xg9);
		
		// Four titles, one for each home sub-page in the order of pageClasses_home.
		String[] mTitle ={"Push","精华","图贴","找人"};
		
		db.xg9(magicIndicator,homehd.st,mTitle,this);

		banner = (XBanner) ymgl[0].findViewById(R.id.banner);
		banner.setPageTransformer(Transformer.Scale);

		gj.xc(new Thread(){
			public void run(){
				try{
					String simval = wl.hq(qd.url+"/gg.php","utf-8");

					if(!zf.dy(simval,null)){
						// The reply is cut with zf.qc on "{" and "}", split with zf.fg on ";", and
						// each piece is cut on "(" and ")" and split on ","; part 0 goes to
						// imgesUrl and part 1 to esUrl. A piece with fewer than two parts makes
						// simvals[1] throw, which jumps to the catch before setData runs.
						final String resultStr = zf.qc(simval,"{","}");
						String[] imgesArr = zf.fg(resultStr,";");

						for(String string : imgesArr){
							String simv = zf.qc(string,"(",")");
							String[] simvals = zf.fg(simv,",");
							String url = simvals[0];
							String ess = simvals[1];
							imgesUrl.add(url);
							esUrl.add(ess);
						}
						gj.jmxc(new Runnable(){
							public void run(){
								banner.setData(
									R.layout.xbanner_item,imgesUrl,esUrl);

								banner.setOnItemClickListener(
									new XBanner.OnItemClickListener(){
										public void onItemClick(XBanner banner,final Object model,View view,final int position){
											// The clicked position selects the target from esUrl;
											// it is stored in both banneresUrl and the static url
											// before gj.tz("llq").
											banneresUrl = esUrl.get(position);
											url = banneresUrl;
											gj.tz("llq");
										}
									});
								banner.loadImage(new XBanner.XBannerAdapter(){
									public void loadBanner(XBanner banner,Object model,View view,int position){
										ImageView tx1=(ImageView) view.findViewById(R.id.xbanner_item_tx1);
										// Each page loads its image with Glide from imgesUrl at
										// the same position that the click handler reads in esUrl.
										Glide.with(lei)
											.load(imgesUrl.get(position))
											.into(tx1);
									}
								});
							}
						});
					}
				}catch(Throwable c){
					gj.sc(c);
				}
			}
		});	

		fnv7lb=new fn_v7lb(_APPINFO);
		// Home post list adapter on page a; sydate receives it through the refresh listeners
		// below.
		v7lbspq=st.v7lb(pageViews_home[0],R.id.tag_unhandled_key_event_manager)
			.v7lbspq(list.class,R.layout.list);
		final SmartRefreshLayout home=(SmartRefreshLayout) pageViews_home[0].findViewById(R.id.v1);
		home.autoRefresh();

		home.setRefreshHeader(new WaterDropHeader(this));

		home.setOnRefreshListener(new OnRefreshListener(){
			public void onRefresh(RefreshLayout refreshlayout){
				// Pull-down resets pae to 0, so sydate clears the list and requests page 1 again.
				pullDirection="下拉";
				pae=0;
				sydate(v7lbspq,refreshlayout);
			}
		});
		home.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// Load-more keeps pae, so sydate requests the page after the last one that loaded.
				pullDirection="上拉";
				sydate(v7lbspq,refreshlayout);
			}
		});
			
		// 加载版块列表
		gj.xc(new Thread(){
			public void run(){
				// Reset on each run so the "更多" entry is chosen by the position of the piece in
				// this page alone.
				bkslxh=0;
				try{
					final String url = qd.url+"/?f.html";
					bkdate= wl.hq(url,null,"utf-8",null,true,"User-Agent="+"jmbbs",20000,20000,null);
					// All double quotes are removed first, which is why the markers below are
					// written without quotes, such as "<div class=forum_nav>".
					String simval = zf.th(bkdate,"\"","");
					String content_nr = zf.qc(simval,"<div class=forum_nav>","<footer class=m-tabbar tabbar-fixed>");

					for(String string : zf.fg(content_nr,"</a>")){
						bkslxh++;
						String name = zf.qc(string,"<h1 style=color:>","</h1>");
						String link = zf.qc(string,"<a href=",
							" data-");
						String img = zf.qc(string,"<img src=",
							" onerror=this.src");
						String content=zf.qc(string,"<span>帖子:","</span>");

						if(!zf.dy(name,null)){
							// Example: with 14 pieces that all have names, pieces 1 to 9 become
							// boards, piece 10 becomes the "更多" entry with the ic_more_option_day
							// icon, and pieces 11 to 14 are dropped. If piece 10 has an empty
							// name, no "更多" entry is added.
							if(bkslxh==10){
								int [] dd={R.id.textinput_helper_text,R.id.wb1};
								Object [] ff={R.mipmap.ic_more_option_day,"更多"};
								bbsv7lbspq.j(dd,ff);
							}else if(bkslxh<=10){
								int [] dtz={-1,R.id.textinput_helper_text,R.id.wb1,R.id.wb2};
								String [] value={link,img,name,"帖子:"+content};
								bbsv7lbspq.j(dtz,value);
							}
						}
					}

					gj.jmxc(new Runnable(){
						public void run(){
							bbsv7lbspq.sx();
						}
					});
				}catch(Throwable c){
					gj.sc(c);
				}
			}
		});
	}
			
	@Override
	protected void onResume() {
		super.onResume();
		// Autoplay starts here and stops in onStop, so the banner advances only while the screen
		// is showing.
		banner.startAutoPlay();
	}

	@Override
	protected void onStop() {
		super.onStop();
		banner.stopAutoPlay();
		// An index that has handed over in onRestart is finishing: the new one polls when it stops.
		if(!isFinishing()) cjhq.Handler();
	}

	/**
	 * Fills the exchange dialog. The reply's userlist array becomes rows of id, name2, url, goId,
	 * key, img and name1, added on a worker thread and shown with one sx call at the end.
	 */
	public void dhwp(final View view) {
		gj.sc("兑换执行");
		final String url = qd.url+"/dh.php";
		final v7lb.UserAdapter dhList=st.v7lb(view,R.id.dhv7list).v7lbspq(duihuanliebiao.class,R.layout.duihuanliebiao);
		gj.xc(new Thread(){
			public void run(){
				try{
					String simval = wl.hq(url,"utf-8");
					
					zf.json jry=zf.json(simval);
					JSONArray list=jry.dxlb(jry.json,"userlist");
					int cd = jry.cd(list);
					
					// cd is decremented before use, so rows go in from the last element to the
					// first; with three elements the indexes read are 2, 1, 0.
					while(cd > 0){
						cd--;
						JSONObject obj=jry.dx(list,cd);

						final Object id=jry.hq(obj,"id");
						final Object name1=jry.hq(obj,"name1");
						final Object name2=jry.hq(obj,"name2");
						final Object url1=jry.hq(obj,"url");
						final Object goId=jry.hq(obj,"goId");
						final Object key=jry.hq(obj,"key");
						final Object img=jry.hq(obj,"img");
						
						// Seven keys pair by position with seven values; name1 gets the "(html)"
						// prefix and is paired with R.id.wb1.
						int [] dtz={0,-1,-2,-3,-4,R.id.textinput_helper_text,R.id.wb1};
						Object[] values={id,name2,url1,goId,key,img,"(html)"+name1};

						dhList.j(dtz,values);
					}

					gj.jmxc(new Runnable(){
						public void run(){
							dhList.sx();
						}
					});

				}catch(Throwable c){	
				}
			}
		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning false leaves key-up events unhandled here.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){ 
		// Back twice exits: the first press sets out and shows "再按一次退出"; a second press while out
		// is still set ends the app.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(zf.dy(out,null)){
				out=0;
				ToastLogger.info("再按一次退出");
				gj.xc(new Thread(){
					public void run(){
						gj.zt(1500);
						out = null;
					}
				});
			}else{
				// finishAffinity and finish close the activities, then System.exit(0) ends the
				// process.
				finishAffinity();
				finish();
				System.exit(0); 
				gj.gb();
			}
		}
		return false;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		return true;
	}
	
	/**
	 * Loads one page of the home list into v7lbsp and ends the refresh or load-more on xlsx. Page
	 * number and mode come from pae and pullDirection, which the caller sets first.
	 */
	public void sydate(final v7lb.UserAdapter v7lbsp,final RefreshLayout xlsx){
		// no404 and gsjz are looked up on the calling thread, before the worker starts, so the
		// Runnables below only use the references.
		final tx no404=st.tx(R.id.no404);
		final xxbj gsmhst=st.xxbj(R.id.gsjz);
		gj.xc(new Thread(){
			public void run(){
				try {
					// On a pull-down the adapter is emptied before new rows are added. On a
					// load-more (pullDirection "上拉") existing rows are kept and the next page is
					// appended.
					if(zf.dy(pullDirection,"下拉")){
						v7lbsp.sc();
						gj.jmxc(new Runnable(){
							public void run(){
								v7lbsp.sx();
							}
						});
					}
					// pae is incremented before the address is built: after a pull-down pae is 0,
					// so "/?new/1.html" is requested and pae becomes 1; the next load-more
					// requests page 2.
					String tpyd=qd.url+"/?new/"+(++pae)+".html";
					
					String simval=wl.hq(tpyd,null,"utf-8",null, true, "User-Agent="+"jmbbs", 20000, 20000, null);	
					// syhomedate is assigned before the null check on simval, so it always holds
					// the result of the latest fetch, even a failed one.
					String pageHtml=(String) (syhomedate=zf.th(simval,"\"",""));
					
					if(!zf.dy(simval,null)){
						// Only the text after ">热门推荐</a>" is split into posts, on the "<div
						// class=nd_list_1>" marker.
						String content_nr = zf.qc(pageHtml,">热门推荐</a>",null);
						
						final String[] lb=zf.fg(content_nr,"<div class=nd_list_1>");
						
						for(String contast : lb) {
							// 跳过待审核的帖子
							if (!zf.cz(contast,"iconfont icon-daishenhe")){
								String sex1 = zf.qc(contast,"<!-- 性别 -->"," -->") ;
								
								String sx1 = zf.qc(contast,"<i class=iconfont icon-nan1>","</i>");
								String sx2 = zf.qc(contast,"<i class=iconfont icon-xingbie>","</i>");
								
								String getlevel_user1 = zf.qc(contast,"<span class=lv group style=",">") ;
								String getlevelbj1 = zf.qc(getlevel_user1,"background:",";box-shadow");
								String getlevelys1 = zf.qctwkg(getlevelbj1);
								String getlevel_user2 = zf.qc(contast,getlevel_user1+">","</span>");
								
								String getlevelgroup11 = zf.qc(contast,"<span class=lv style=",">") ;
								String getlevelgroupbj1 = zf.qc(getlevelgroup11,"background:",";border-radius");
								String getlevelgroupys1 = zf.qctwkg(getlevelgroupbj1);
								String getlevelgroup13 = zf.qc(contast,";>Lv.","</span>") ;
								
								String uid = zf.qc(contast,">ID:","</span>");
								
								String gjt=zf.qc(contast,"<div class=thread_content style=box-shadow: none;>",null);
								
								String generalIcon1=zf.qc(gjt,"data-original=","alt=");
								String generalIcon2=zf.qc(gjt,generalIcon1,"-2 >");
								String generalIcon3=zf.qc(generalIcon2,"data-original=","alt=");
								String generalIcon4=zf.qc(gjt,generalIcon3,"-3 >");
								String generalIcon5=zf.qc(generalIcon4,"data-original=","alt=");
								
								String tuzhang=zf.qc(contast,"<img class=tuzhang src=", " alt=>");
								String tuzhangys=zf.qctwkg(tuzhang);

								// sx1 defaults to "0"; for a row matching neither "男" nor "女", sx2
								// replaces it.
								if(zf.dy(sx1,null)){
									sx1="0";
								}
								if(zf.cz(sex1,"男")){
									xl=1;
								}else if(zf.cz(sex1,"女")){
									xl=0;
								}else{
									xl=2;
									sx1=sx2;
								}

								String generalIcon11 = zf.qctwkg(generalIcon1);
								String generalIcon22 = zf.qctwkg(generalIcon3);
								String generalIcon33 = zf.qctwkg(generalIcon5);

								String avatar1=zf.qc(contast,"src=","alt=");
								String avatar2=zf.qctwkg(avatar1);
								
								String imgList=zf.qc(contast,"<div class=content_img_list>","<div class=list_footer>");
								
								String neirongTittle=zf.qc(imgList,"data-pjax>","</span>");
								
								String neirongTittle2=zf.th(neirongTittle,"<span>","");
								
								String neirongTittle3=zf.qctwkg(neirongTittle2);
							
								String titleHtml=zf.th(neirongTittle3,"#MP4-#","<font color=#E77471>【视频】</font>");
								
								String huifu=zf.qc(contast,"<i class=icon-huifu1></i> ","回复</span>");
								
								String renchuogui=zf.qc(contast,"<i class=iconfont icon-yduizuji></i> ","人踩过</span>");
								
								String bkname=zf.qc(contast,"data-pjax style=color:;><span>","</span></a>");
								
								String niuniu=zf.qc(contast,"<i class=icon-zansel></i> <p>","</p><span>");
								// A missing vote count shows as "0" rather than as empty text.
								niuniu=zf.dy(niuniu,"")?"0":niuniu;
								
								String tid=zf.qc(contast,"<a href="+qd.url+"/?t/",".html data-pjax>");
								
								String neirong=zf.qc(contast,"<div class=summary>","</div>");
								
								String neirong2=zf.qctwkg(neirong);
								
								String zpd=zf.qc(contast,"alt=",">");
								
								String meiq=zf.qc(contast,"<span id=vote>","</span>");

								String bkid=zf.qc(contast,"<!-- 版块ID -->","<!-- 版块ID -->");

								String image=zf.qc(contast,"<!-- 版块头像 -->","<!-- 版块头像 -->");
								
								String bankuiTx=zf.qc(image,"src=", " alt=");

								String date=zf.qc(contast,"<!-- 发布时间 -->","<!-- 发布时间 -->");
								
								String username=zf.qc(contast,"<!-- 最后回复用户名 -->","<!-- 最后回复用户名 -->");
								
								String lastdate=zf.qc(contast,"<!-- 最后回复时间 -->","<!-- 最后回复时间 -->");
								String username1;
								String username2;
								// With a last-reply user u1 and last-reply time t, the two parts
								// join into "[u1: t]"; without a user, both parts stay empty.
								if(zf.dy(username,null)) {
									username1 = "";
									username2 = "";
								}else {
									username1 = "["+username+": ";
									username2 = lastdate+"]";
								}
								
								String hourAgo = zf.qc(date,null,"小时前");
								String minuteAgo = zf.qc(date,null,"分钟前");
								String secondAgo = zf.qc(date,null,"秒前");
								// 发布时间不是“几小时/分钟/秒前”时隐藏标记
								String style = zf.dy(hourAgo,null) && zf.dy(minuteAgo,null) && zf.dy(secondAgo,null) ? "8" : "0";

								// dtz and value have 29 entries each and pair by position: -37
								// with style, -99 with tid, R.id.wb2 with the "(html)" title,
								// R.id.wb15 with the "UID:" text. Adding a field means adding to
								// both arrays at the same place.
								int[] dtz={-777,0,-37,-666,-1888,R.id.tx8,R.id.wb10,R.id.wb11,R.id.wb12,-99,R.id.wb8,R.id.wb5,R.id.wb6,R.id.wb7,R.id.wb2,R.id.wb4,-1,-2,-3,R.id.wb1,-33,-34,-35,-36,R.id.wb3,-100,R.id.tx10,R.id.wb13,R.id.wb15};
								Object[] value={meiq,xl,style,getlevelgroupys1,getlevelys1,tuzhangys,"LV"+getlevelgroup13,
									sx1,getlevel_user2,tid,username1+username2,renchuogui,huifu,niuniu,
									"(html)" + titleHtml,
									neirong2,
									generalIcon11,generalIcon22,generalIcon33,zpd,avatar2,generalIcon11,generalIcon22,generalIcon33,
									date,bkid,bankuiTx,bkname,"UID:"+uid};
								// Rows whose zpd is null or empty are parsed but never added.
								if(!zf.dy(zpd,null) && !zf.dy(zpd,"") ){
									v7lbsp.j(dtz,value);
								}
							}
						}
						
						gj.jmxc(new Runnable(){
							public void run() {
								// Only the first successful load fades the cover from 1 to 0 over
								// 1000 ms. When the fade ends, gsjz is hidden, loadedFlag becomes
								// "1" and gxgg runs, so the announcement appears after the cover
								// is gone.
								if (zf.dy(loadedFlag,"0")){
									// 获得构造器
									gj.Animationx ani= gj.dh().jbtm(1,0);

									gsmhst.dh(ani);
									ani.cxsc(1000);

									ani.dhsj(new Animation.AnimationListener(){
										
										public void onAnimationStart(Animation animation){
										}
										@Override
										public void onAnimationRepeat(Animation animation){
										}
										
										@Override
										public void onAnimationEnd(Animation animation){
											gsmhst.kjd(View.GONE);
											loadedFlag = "1";
											gxgg();
										}
									});
								}

								// Both finishRefresh and finishLoadmore are called because one
								// callback serves both the pull-down and the load-more listener.
								v7lbsp.sx();
								xlsx.finishRefresh();
								xlsx.finishLoadmore();
							}
						});
						return;
					}
					// The page did not load, so the next load-more asks for it again.
					pae--;
					gj.jmxc(new Runnable(){
						public void run(){
							no404.kjd("visible");
							ToastLogger.error("Failure NO 404 ！");
							xlsx.finishRefresh();
							xlsx.finishLoadmore();
						}
					});
				}catch (Throwable e){
					gj.sc(e);
					pae--;
					// The failed page is taken back off pae, so the next load-more asks for the
					// same page; cff.finish builds the Runnable that ends xlsx.
					gj.jmxc(cff.finish(xlsx));
				}
			}
		});
	}
	
	/**
	 * Fills the followed-posts list on the bbs page from "/?coterie/follow.html", parsing each
	 * post much as sydate does but adding the names of users who voted.
	 */
	public void rmdata(final v7lb.UserAdapter bbss) {
		gj.xc(new Thread(){
			public void run(){
				try{
					final String url=qd.url+"/?coterie/follow.html";
					
					String simval = wl.hq(url,null,"utf-8",null,true,"User-Agent="+"jmbbs",20000,20000,null);
					
					String pageHtml=zf.th(simval,"\"","");
					
					// The text from the first "<div class=nd_list_1>" on is split on that same
					// marker, one piece per post.
					String userlist=zf.qc(pageHtml,"<div class=nd_list_1>",null);
					
					final String[] lb=zf.fg(userlist,"<div class=nd_list_1>");
					
					for (String juser:lb){
						String sex = zf.qc(juser,"<!-- 性别 -->"," -->") ;
						
						String sx1 = zf.qc(juser,"<i class=iconfont icon-nan1>","</i>");
						String sx2 = zf.qc(juser,"<i class=iconfont icon-xingbie>","</i>");
						
						String getlevel_user1 = zf.qc(juser,"<span class=lv group style=",">") ;
						String getlevelbj1 = zf.qc(getlevel_user1,"background:",";box-shadow");
						String getlevelys1 = zf.qctwkg(getlevelbj1);
						String getlevel_user2 = zf.qc(juser,getlevel_user1+">","</span>");
						
						String getlevelgroup11 = zf.qc(juser,"<span class=lv style=",">") ;
						String getlevelgroupbj1 = zf.qc(getlevelgroup11,"background:",";box-shadow");
						String getlevelgroupys1 = zf.qctwkg(getlevelgroupbj1);
						String getlevelgroup13 = zf.qc(juser,";>Lv.","</span>") ;
						
						String juserImg = zf.qc(juser,"<div href=# class=grids-item>",null);
						
						String generalIcon1=zf.qc(juserImg,"data-pjax><img src=","alt=");
						String generalIcon2=zf.qc(juserImg,generalIcon1,"-2>");
						String generalIcon3=zf.qc(generalIcon2,"data-pjax><img src=","alt=");
						String generalIcon4=zf.qc(juserImg,generalIcon3,"-3>");
						String generalIcon5=zf.qc(generalIcon4,"data-pjax><img src=","alt=");
						
						String tuzhang=zf.qc(juser,"<img class=tuzhang src=", " alt=>");
						String tuzhangys=zf.qctwkg(tuzhang);
					
						if(zf.dy(sx1,null)){
							sx1="0";
						}
						if(zf.cz(sex,"男")){
							xl=1;
						}else if(zf.cz(sex,"女")){
							xl=0;	
						}else{
							xl=2;
							sx1=sx2;
						}

						String generalIcon11 = zf.qctwkg(generalIcon1);
						String generalIcon22 = zf.qctwkg(generalIcon3);
						String generalIcon33 = zf.qctwkg(generalIcon5);

						String avatar1=zf.qc(juser,"src=","alt=");
						String avatar2=zf.qctwkg(avatar1);

						String imgList = zf.qc(juser,"<div class=content_img_list>","<div class=list_footer>");
						
						String neirongTittle = zf.qc(imgList,"data-pjax>","</span>");
						
						String neirongTittle2=zf.th(neirongTittle,"<span>","");
						String neirongTittle3=zf.qctwkg(neirongTittle2);
						
						String titleHtml=zf.th(neirongTittle3,"#MP4-#","<font color=#E77471>【视频】</font>");
						
						String bkname=zf.qc(juser,"data-pjax style=color:;><span>","</span></a>");
						
						String fdbju=zf.qc(juser,"<div class=goods style=>",
							"<div class=post>");
						
						String zns11=zf.qc(fdbju,"<i class=icon-yduihao></i> <span id=vote","</span>");
						
						String zns22=zf.qc(zns11,">",null);
				
						// The vote block fdbju is split on ".html", and a name is taken from each
						// piece.
						String [] dzanlb=zf.fg(fdbju,".html");
						
						dzanname="";
						
						// 收集点赞用户名
						if (!zf.cz(zns22,"null") && !zf.dy(zns22,null)){
							if (!zf.dy(fdbju,null)){
								for (String qe:dzanlb){
									String dzanuser=zf.qc(qe,"data-pjax>","</a>");
									if (!zf.dy(dzanuser,null)){
										dzanname=dzanuser+","+dzanname;
									}
								}
							}
						}else{
							// With no usable count in zns22, the count shows as "0" and dzanname
							// stays empty.
							zns22="0";
						}
						
						// Any "null," inside dzanname is removed before dzanUsers is used.
						String dzanUsers=zf.th(dzanname,"null,","");
						
						String tid=zf.qc(juser,"<a href="+qd.url+"/?t/",".html data-pjax>");
						
						String neirong=zf.qc(juser,"<div class=summary>","</div>");
						
						String neirong2=zf.qctwkg(neirong);
						
						String zpd=zf.qc(juser,"alt=",">");
						String uid=zf.qc(juser,">ID:","</span>");
						String bkid=zf.qc(juser,"<!-- 版块ID -->","<!-- 版块ID -->");
			
						String image=zf.qc(juser,"<!-- 版块头像 -->","<!-- 版块头像 -->");
						
						String bankuiTx=zf.qc(image,"src=", " alt=");
						
						String date=zf.qc(juser,"<!-- 发布时间 -->","<!-- 发布时间 -->");
						
						String username=zf.qc(juser,"<!-- 最后回复用户名 -->","<!-- 最后回复用户名 -->");
						String lastdate=zf.qc(juser,"<!-- 最后回复时间 -->","<!-- 最后回复时间 -->");
						String username1;
						String username2;
						if(zf.dy(username,null)) {
							username1="";
							username2="";
						}else{
							username1="["+username+": ";
							username2=lastdate+"]";
						}

						// 26 keys pair with 26 values by position. dzanUsers is used twice: raw
						// under -777, and in the text for R.id.wb5, for example "u2,u1,等(2)人点赞".
						int[] dtz={-777,0,-666,-999,R.id.tx5,R.id.wb5,R.id.wb10,R.id.wb11,R.id.wb12,-99,R.id.wb8,R.id.wb2,R.id.wb4,-1,-2,-3,R.id.wb1,-33,-34,-35,-36,R.id.wb3,-100,R.id.tx6,R.id.wb6,R.id.wb7};
						Object[] value={dzanUsers,xl,getlevelgroupys1,getlevelys1,tuzhangys,dzanUsers+"等("+zns22+")人点赞","LV"+getlevelgroup13,
							sx1,getlevel_user2,tid,username1+username2,"(html)" + titleHtml,
							neirong2,
							generalIcon11,generalIcon22,generalIcon33,zpd,avatar2,generalIcon11,generalIcon22,generalIcon33,
							date,bkid,bankuiTx,bkname,uid};

						if(!zf.dy(zpd,null) && !zf.dy(zpd,"")){
							bbss.j(dtz,value);
						}
					}

					gj.jmxc(new Runnable(){
						public void run(){
							bbss.sx();
							// bbsEmptyBox is hidden only after a successful parse; when a
							// Throwable is caught it keeps its state.
							bbsEmptyBox.kjd("gone");
						}
					});
				}catch(Throwable v){
					gj.sc(v);
				}
			}
		});
	}
	
	/**
	 * Reloads the message list on the find page for the user in $user.txt and always ends the
	 * given refresh, whether the load succeeds or fails.
	 */
	public void hqxxlb(final RefreshLayout refreshlayout) {
		gj.xc(new Thread(){
			public void run() {
				String yhm = wj.dqwb("$user.txt");
				// The form sends two fields, user and type=message; onRestart sends the same
				// request.
				String url = qd.url + "/api/user.html/multipart/form-data";
				String[] dh = {
					"user=" + yhm,
					"type=message"
				};
				String simvala = wl.hq(url, dh, "utf-8", null, true);
				
				// A reply containing "未登录", or one that fails the null test, ends the refresh and
				// sets friendEmptyBox with "0" without touching the list.
				if (zf.cz(simvala, "未登录") || zf.dy(simvala,null)) {
					gj.jmxc(new Runnable() {
						public void run(){
							refreshlayout.finishRefresh(0);
							friendEmptyBox.kjd("0");
						}
					});
					return;
				}
				// Old rows are removed and the empty list is shown before new rows are parsed, so
				// stale messages never mix with new ones.
				if (findlist.zs() > 0) {
					gj.sc("消息大于");
					findlist.sc();
					gj.jmxc(new Runnable() {
						public void run() {
							findlist.sx();
						}
					});
				}

				try {
					zf.json zffx3 = zf.json(simvala);

					Object data = zffx3.hq(zffx3.json, "data");
					final JSONArray array1 = zffx3.dxlb(data, "friend_list");
					int idx = zffx3.cd(array1);
					friendIndex = -1;

					while (idx > 0) {
						friendIndex = (int) friendIndex + 1;
						idx--;

						final JSONObject obj = zffx3.dx(array1, (int) friendIndex);
						Object name = zffx3.hq(obj, "user");
						Object content = zffx3.hq(obj, "ps");
						Object uid = zffx3.hq(obj, "uid2");
						Object avatarObject = zffx3.hq(obj, "avatar");
						Object avatar = zffx3.hq(avatarObject, "a");
						Object c = zffx3.hq(obj, "c");
						zffx3.hq(obj, "ol");
						
						String unread="";
						
						// c is parsed as a double: "2" marks the row "有未读", "0" leaves it blank,
						// and a missing value turns into "null", which throws and reaches the
						// catch.
						if (Double.parseDouble(String.valueOf(c))>0){
							unread="有未读";
						}
						
						// 系统通知使用本地图标
						if(zf.dy(avatar,"View/hy_friend/bell.png")){
							avatar="@ic_system_notice.png";
						}
						
						// Six keys pair with uid, avatar, unread, c, name and content, in that
						// order.
						int[] dtz={-1,-2,R.id.wb5,-3 , R.id.wb2 ,R.id.wb3} ;
						
						Object[] value={uid,avatar,unread,c,name,content} ;
						
						findlist.j(dtz,value);
					}
					gj.jmxc(new Runnable(){
						public void run(){
							findlist.sx();
							refreshlayout.finishRefresh(0);
							friendEmptyBox.kjd("gone");
						}
					});
				} catch (Throwable e) {
					gj.sc(e);
					gj.jmxc(new Runnable() {
						public void run(){
							refreshlayout.finishRefresh(0);
							friendEmptyBox.kjd("0");
						}
					});
				}
			}
		});
	}

	/**
	 * Shows the announcement sheet from qd fields, according to qd.ggkg and the answers stored in
	 * $lsgg and $lszq. Every button stores the current qd.ggzq in $lszq.
	 */
	public void gxgg() {
		String lsgg = wj.dqwb("$lsgg");
		String lszq = wj.dqwb("$lszq");
		if (zf.cz(qd.ggkg, "开")) {
			// The sheet shows unless $lsgg says "不再提示" and $lszq equals qd.ggzq. Example: $lszq
			// "3", $lsgg "不再提示" and qd.ggzq "3" skip it; once qd.ggzq becomes "4", it shows again.
			if (!zf.dy(lsgg, "不再提示") || !zf.dy(qd.ggzq, lszq)) {
				lstc = new BottomSheetDialog(this);
				lsv = getLayoutInflater().inflate(R.layout.gg, null);
				lstc.setContentView(lsv);
				lstc.setCancelable(false);
				lstc.setCanceledOnTouchOutside(false);
				lstc.show();
				lstc.getWindow().findViewById(R.id.design_bottom_sheet)
					.setBackgroundResource(android.R.color.transparent);
				st.wb(lsv, R.id.wb1).zfhtml(qd.ggbt);
				st.wb(lsv, R.id.wb2).zfhtml(qd.ggnr);
				st.wb(lsv, R.id.wb6).zf(qd.ggan1);
				st.wb(lsv, R.id.wb7).zf(qd.ggan2);
				xxbj noMoreBox = st.xxbj(lsv, R.id.xxbj3);
				xxbj openBox = st.xxbj(lsv, R.id.xxbj5);
				xxbj closeBox = st.xxbj(lsv, R.id.xxbj7);
				noMoreBox.sj.dj(new View.OnClickListener(){
					public void onClick(View v){
						// Here only the xxbj3 button stores "不再提示"; the open and close buttons
						// store "继续提示", so the sheet returns on the next call.
						wj.xrwb("$lszq", qd.ggzq);
						wj.xrwb("$lsgg", "不再提示");
						lstc.dismiss();
					}
				});
				openBox.sj.dj(new View.OnClickListener(){
					public void onClick(View v){
						wj.xrwb("$lszq", qd.ggzq);
						wj.xrwb("$lsgg", "继续提示");
						url = String.valueOf(qd.ggurl);
						gj.tz("llq");
						lstc.dismiss();
					}
				});
				closeBox.sj.dj(new View.OnClickListener(){
					public void onClick(View v){
						wj.xrwb("$lszq", qd.ggzq);
						wj.xrwb("$lsgg", "继续提示");
						lstc.dismiss();
					}
				});
			}
		} else if (zf.cz(qd.ggkg, "强制")) {
			lstc = new BottomSheetDialog(this);
			lsv = getLayoutInflater().inflate(R.layout.gg, null);
			lstc.setContentView(lsv);
			lstc.setCancelable(false);
			lstc.setCanceledOnTouchOutside(false);
			lstc.show();
			lstc.getWindow().findViewById(R.id.design_bottom_sheet)
				.setBackgroundResource(android.R.color.transparent);
			st.wb(lsv, R.id.wb1).zfhtml(qd.ggbt);
			st.wb(lsv, R.id.wb2).zfhtml(qd.ggnr);
			st.wb(lsv, R.id.wb6).zf(qd.ggan1);
			st.wb(lsv, R.id.wb7).zf(qd.ggan2);
			st.xxbj(lsv, R.id.xxbj3).kjd("8");
			xxbj openBox = st.xxbj(lsv, R.id.xxbj5);
			xxbj closeBox = st.xxbj(lsv, R.id.xxbj7);
			openBox.sj.dj(new View.OnClickListener(){
				public void onClick(View v){
					wj.xrwb("$lszq", qd.ggzq);
					wj.xrwb("$lsgg", "继续提示");
					url = String.valueOf(qd.ggurl);
					gj.tz("llq");
					lstc.dismiss();
				}
			});
			closeBox.sj.dj(new View.OnClickListener(){
				public void onClick(View v){
					wj.xrwb("$lszq", qd.ggzq);
					wj.xrwb("$lsgg", "继续提示");
					lstc.dismiss();
				}
			});
		} else if (!zf.dy(lsgg, "不再提示") || !zf.dy(qd.ggzq, lszq)) {
			lstc = new BottomSheetDialog(this);
			lsv = getLayoutInflater().inflate(R.layout.gg, null);
			lstc.setContentView(lsv);
			lstc.setCancelable(false);
			lstc.setCanceledOnTouchOutside(false);
			lstc.show();
			lstc.getWindow().findViewById(R.id.design_bottom_sheet)
				.setBackgroundResource(android.R.color.transparent);
			st.wb(lsv, R.id.wb1).zfhtml(qd.ggbt);
			st.wb(lsv, R.id.wb2).zfhtml(qd.ggnr);
			st.wb(lsv, R.id.wb6).zf(qd.ggan1);
			st.wb(lsv, R.id.wb7).zf(qd.ggan2);
			xxbj noMoreBox = st.xxbj(lsv, R.id.xxbj3);
			xxbj openBox = st.xxbj(lsv, R.id.xxbj5);
			xxbj closeBox = st.xxbj(lsv, R.id.xxbj7);
			noMoreBox.kjd("8");
			openBox.sj.dj(new View.OnClickListener(){
				public void onClick(View v){
					wj.xrwb("$lszq", qd.ggzq);
					wj.xrwb("$lsgg", "不再提示");
					url = String.valueOf(qd.ggurl);
					gj.tz("llq");
					lstc.dismiss();
				}
			});
			closeBox.sj.dj(new View.OnClickListener(){
				public void onClick(View v){
					wj.xrwb("$lszq", qd.ggzq);
					wj.xrwb("$lsgg", "不再提示");
					lstc.dismiss();
				}
			});
		}
	}

	/**
	 * On return to this screen, either hands over to a new index when the account changed, or
	 * reloads messages and the my-page profile for the current login state.
	 */
	@Override
	public void onRestart(){
		super.onRestart();
		try {
			// Any Throwable from jshq is ignored, so the rest of onRestart still runs.
			new hqxx(_APPINFO).jshq();
		}catch(Throwable c){}
		// After a login or a log-out a new index takes over, as from qd.
		if(!zf.dy(zhanghao,qd.sfdl+wj.dqwb("$user.txt"))){
			// Music is paused only in the branch where bfzt() is not 0, before the new index is
			// started and gj.gb is called.
			if(mt.bfzt()!=0) mt.zt();
			gj.tz(index.class);
			gj.gb();
			return;
		}
	  
		Object sfdl = qd.sfdl;
		if(zf.dy(sfdl,"s")){
			// A fresh adapter is built on the same list view and kept as findlist, which the pull
			// handler hqxxlb fills.
			final v7lb.UserAdapter findxxlb=findlist=st.v7lb(ymgl[2],R.id.tag_unhandled_key_event_manager).v7lbspq(xiaoxilist.class,R.layout.xiaoxilist);
			// The new, empty adapter is shown at once; the worker below fills it.
			findxxlb.sx();

			gj.xc(new Thread(){
				public void run(){
					try {
						String yhm = wj.dqwb("$user.txt");
						String url = qd.url + "/api/user.html/multipart/form-data";
						String[] dh = {
							"user=" + yhm,
							"type=message"
						};
						String simvala = wl.hq(url, dh, "utf-8", null, true);
						if (zf.cz(simvala, "未登录") || zf.dy(simvala,null)) {
							gj.jmxc(new Runnable() {
								public void run(){
									friendEmptyBox.kjd("0");
								}
							});
							return;
						}
						// Same parsing as hqxxlb, but there is no refresh layout to end, so the
						// failure paths only set friendEmptyBox.
						if (findxxlb.zs() > 0) {
							gj.sc("执行删除");
							findxxlb.sc();
							gj.jmxc(new Runnable() {
								public void run() {
									findxxlb.sx();
								}
							});
						}

						zf.json zffx3 = zf.json(simvala);
						Object data = zffx3.hq(zffx3.json, "data");
						final JSONArray array1 = zffx3.dxlb(data, "friend_list");
						int idx = zffx3.cd(array1);
						friendIndex = -1;

						while (idx > 0) {
							friendIndex = (int) friendIndex + 1;
							idx--;

							final JSONObject obj = zffx3.dx(array1, (int) friendIndex);
							Object name = zffx3.hq(obj, "user");
							Object content = zffx3.hq(obj, "ps");
							Object uid = zffx3.hq(obj, "uid2");
							Object avatarObject = zffx3.hq(obj, "avatar");
							Object avatar = zffx3.hq(avatarObject, "a");
							Object c = zffx3.hq(obj, "c");
							zffx3.hq(obj, "ol");
						
							String unread="";
						
							if (Double.parseDouble(String.valueOf(c))>0){
								unread="有未读";
							}
							if(zf.dy(avatar,"View/hy_friend/bell.png")){
								avatar="@ic_system_notice.png";
							}
							int[] dtz={-1,-2,R.id.wb5,-3 , R.id.wb2 ,R.id.wb3} ;
							
							Object[] value={uid,avatar,unread,c,name,content} ;
							
							findxxlb.j(dtz,value);
						}
						gj.jmxc(new Runnable() {
							public void run(){
								findxxlb.sx();
								friendEmptyBox.kjd("gone");
							}
						});
					} catch (Throwable e) {
						gj.sc(e);
						gj.jmxc(new Runnable() {
							public void run(){
								friendEmptyBox.kjd("0");
							}
						});
					}
				}
			});
    
			// The profile request is the same form with type=index; the field views are looked up
			// on this thread before the worker starts.
			final String[] post={"user="+wj.dqwb("$user.txt"),"type=index"};
			final String url=qd.url+"/api/user.html/multipart/form-data";
			final wb userName=st.wb(ymgl[3],R.id.wb1);  
			final wb userPs=st.wb(ymgl[3],R.id.wb4);
			final wb followCount=st.wb(ymgl[3],R.id.wb5);
			final wb fansCount=st.wb(ymgl[3],R.id.wb7);
			final wb goldCount=st.wb(ymgl[3],R.id.wb9);
			final tx xxtop=st.tx(ymgl[3],R.id.tx2);
			gj.xc(new Thread(){
				public void run(){
					try{
						// The header text joins several name=value headers with "||".
						String simval=wl.hq(url,post,"utf-8",null, true, "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest", 20000, 20000, null);
						zf.json zffx3 = zf.json(simval);
						Object data=zffx3.hq(zffx3.json,"data");
						Object userData =zffx3.hq(data,"data");
						final Object avatar=zffx3.hq(zffx3.hq(userData,"avatar"),"a");
						final Object name=zffx3.hq(userData,"user");
						final Object myPs=zffx3.hq(userData,"ps");
						
						final Object gold=zffx3.hq(userData,"gold");
						final Object follow=zffx3.hq(userData,"follow");
						final Object fans=zffx3.hq(userData,"fans");
						final Object gid=zffx3.hq(userData,"gid");
						
						gj.jmxc(new Runnable(){
							public void run(){
								userName.zf(name);
								xxtop.tx(avatar);
								userPs.zf(myPs);
								followCount.zf(follow);
								fansCount.zf(fans);
								goldCount.zfhtml("<u>"+gold);
								// gid is saved to $wdgid.txt, which the group switch in onCreate
								// reads the next time an index is created.
								wj.xrwb("$wdgid.txt",gid);
							}
						});

					}catch(Throwable c){	
					}
				}
			});
		}else{
			// A logged-out user gets placeholder values: "未登录", the default avatar and zero
			// counts.
			final wb userName=st.wb(ymgl[3],R.id.wb1);  
			final wb userPs=st.wb(ymgl[3],R.id.wb4);
			final wb followCount=st.wb(ymgl[3],R.id.wb5);
			final wb fansCount=st.wb(ymgl[3],R.id.wb7);
			final wb goldCount=st.wb(ymgl[3],R.id.wb9);
			final tx xxtop=st.tx(ymgl[3],R.id.tx2);
			userName.zf("未登录");
			xxtop.tx(R.mipmap.user);
			userPs.zf("");
			followCount.zf("0");
			fansCount.zf("0");
			goldCount.zf("0");
		}
	}

	/**
	 * Uploads the picture picked from the change-background sheet and, on success, shows it on the
	 * my page.
	 */
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode,resultCode,data);
		
		// Code 1 is sent only from the change-background sheet, which has already stored itself in
		// index.ghbjSheet.
		if(requestCode==1&&resultCode==RESULT_OK){

			try {
				realPath=uri.getByIntent(lei,data);
			} catch (Throwable e) {}

			if(!zf.dy(realPath,null)){
				index.ghbjSheet.dismiss();

				// Progress dialog that cannot be cancelled; its button does nothing, and it is
				// dismissed on success, on failure and in the catch.
				final AlertDialog tc2 = st.tc(null,"提示","正在努力上传背景图...",null,new DialogInterface.OnClickListener(){

					public void onClick(DialogInterface dialog,int which){
					}

				});
				tc2.setCancelable(false);
				
				// The upload takes one entry: the field name "photo[]", a newline, then the file
				// path.
				final String [] path={"photo[]\n"+realPath};
				
				gj.xc(new Thread(){

					public void run(){

						try {
							// The Cookie value is whatever wl.hq(qd.url) returns at upload time;
							// the headers are joined with "||".
							String bssd="User-Agent="+"jmbbs/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)"+"||"+
								"Cookie="+wl.hq(qd.url)+"||"+
								"accept-language=zh-CN||"+
								"X-Requested-With=XMLHttpRequest";
							String fz=qd.url+"/?user/style.html";
							String[] cs={"name=photo"};
							String dh=wl.scwj(fz,cs,path,"utf-8",bssd);
							zf.json jry=zf.json(dh);
							final Object info=jry.hq(jry.json,"info");
							gj.jmxc(new Runnable(){

								public void run(){
									// Success depends only on whether info contains "上传成功"; the
									// same text is then shown through st.tctx.
									if (zf.cz(info,"上传成功")){
										st.tx(ymgl[3],R.id.textinput_helper_text).tx(realPath);
										tc2.dismiss();
										st.tctx(R.id.xxbj1,info,0);
									}else{
										tc2.dismiss();
										st.tctx(R.id.xxbj1,"NO 上传失败!",0);
									}
								}

							});

						} catch (Throwable e) {

							gj.jmxc(new Runnable(){

								public void run(){
									gj.ts("代码异常");
									tc2.dismiss();
								}

							});
						}
					}
				});
			}
		}
	}

	/**
	 * The four tab handlers map xxbj2, xxbj3, xxbj4 and xxbj5 to pages 0 to 3 in the same order as
	 * ymgl.
	 */
	private void onHomeTabClick(View view) {
		hdct.zsjm(0);
	}

	private void onBbsTabClick(View view) {
		hdct.zsjm(1);
	}

	private void onFindTabClick(View view) {
		hdct.zsjm(2);
	}

	private void onMyTabClick(View view) {
		hdct.zsjm(3);
	}

	// 首次切到论坛页时加载推荐阅读
	private void onMainPageSelected(int position) {
		// The list is cut from syhomedate, so its content depends on the last home load done by
		// sydate; failures are ignored and leave the list empty.
		if (bbsjz != 1 && position == 1) {
			bbsjz = 1;
			gj.xc(new Thread(){
				public void run(){
					try {
						String tjyd = zf.qc(syhomedate,"<!-- 推荐阅读 -->","<!-- 专题推荐 -->");
						for (String item : zf.fg(tjyd,"</a>")) {
							String link = zf.qc(item,"<a href="+qd.url+"/?t/",".html");
							String title = zf.qc(item,"<h3 class=list-title style=font-size:14px>","</h3>");
							String title2 = zf.th(title,"#MP4-#","<font color=#E77471>【视频】</font>");
							if (!zf.dy(title2,null)) {
								int[] dtz={-1,R.id.wb1};
								String[] value={link,"(html)"+title2};
								bbstjgzv7list.j(dtz,value);
							}
						}
						gj.jmxc(new Runnable(){
							public void run(){
								bbstjgzv7list.sx();
							}
						});
					} catch (Throwable e) {
					}
				}
			});
		}
	}

	private void onMainPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	private void onMainPageScrollStateChanged(int state) {
	}

	/**
	 * Opens the pop-up menu. The release, sign-in, web-post, shop and task cards check the login
	 * first; kp6 has no check and leaves the sheet open.
	 */
	private void onMenuClick(View view) {
		final BottomSheetDialog sheet = new BottomSheetDialog(lei);
		View menuView = sheet.getLayoutInflater().inflate(R.layout.menu, null);
		sheet.setContentView(menuView);
		sheet.show();
		sheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		wb closeText = st.wb(menuView, R.id.wb5);
		closeText.bwxgys("#ffffffff");
		closeText.sj.dj(new View.OnClickListener(){
			public void onClick(View v){
				gj.zt(100);
				sheet.dismiss();
			}
		});
		kp releaseCard = st.kp(menuView, R.id.kp2);
		releaseCard.sj.dj(new View.OnClickListener(){
			public void onClick(View v){
				Object sfdl = qd.sfdl;
				if (!zf.dy(sfdl, "s")) {
					gj.ts("Failure NO 未登录 ！");
				} else {
					sheet.dismiss();
					gj.tz("release");
				}
			}
		});
		// A long press on the release card goes to "webfatie", the same target as kp7.
		releaseCard.sj.cpca(new View.OnLongClickListener(){
			public boolean onLongClick(View v){
				Object sfdl = qd.sfdl;
				if (!zf.dy(sfdl, "s")) {
					gj.ts("Failure NO 未登录 ！");
				} else {
					sheet.dismiss();
					gj.tz("webfatie");
				}
				return true;
			}
		});
		kp qiandaoCard = st.kp(menuView, R.id.kp3);
		qiandaoCard.sj.dj(new View.OnClickListener(){
			public void onClick(View v){
				Object sfdl = qd.sfdl;
				if (!zf.dy(sfdl, "s")) {
					gj.ts("Failure NO 未登录 ！");
				} else {
					sheet.dismiss();
					gj.tz("qiandao");
				}
			}
		});
		kp webfatieCard = st.kp(menuView, R.id.kp7);
		webfatieCard.sj.dj(new View.OnClickListener(){
			public void onClick(View v){
				Object sfdl = qd.sfdl;
				if (!zf.dy(sfdl, "s")) {
					gj.ts("Failure NO 未登录 ！");
				} else {
					sheet.dismiss();
					gj.tz("webfatie");
				}
			}
		});
		kp maidinglishouCard = st.kp(menuView, R.id.kp4);
		maidinglishouCard.sj.dj(new View.OnClickListener(){
			public void onClick(View v){
				Object sfdl = qd.sfdl;
				if (!zf.dy(sfdl, "s")) {
					gj.ts("Failure NO 未登录 ！");
				} else {
					sheet.dismiss();
					gj.tz("maidinglishou");
				}
			}
		});
		kp rwuCard = st.kp(menuView, R.id.kp5);
		rwuCard.sj.dj(new View.OnClickListener(){
			public void onClick(View v){
				Object sfdl = qd.sfdl;
				if (!zf.dy(sfdl, "s")) {
					gj.ts("Failure NO 未登录 ！");
				} else {
					sheet.dismiss();
					gj.tz("rwu");
				}
			}
		});
		st.kp(menuView, R.id.kp6).sj.dj(new View.OnClickListener(){
			public void onClick(View v){
				gj.tz("webllq");
			}
		});
		// 菜单按钮依次缩放弹出
		gj.dh dh1 = gj.dh();
		gj.Animationx animationx = dh1.jbss(0, 1, 0, 1, 1, 0.5, 1, 0.5);
		// yczx values step 300, 400, 500, 600, 700 from releaseCard to rwuCard, one per button in that order.
		animationx.yczx(300);
		// The first card runs 300 ms and the other four run 500 ms.
		animationx.cxsc(300);
		releaseCard.dh(animationx);
		gj.Animationx animationx1 = dh1.jbss(0, 1, 0, 1, 1, 0.5, 1, 0.5);
		animationx1.yczx(400);
		animationx1.cxsc(500);
		qiandaoCard.dh(animationx1);
		gj.Animationx animationx2 = dh1.jbss(0, 1, 0, 1, 1, 0.5, 1, 0.5);
		animationx2.yczx(500);
		animationx2.cxsc(500);
		webfatieCard.dh(animationx2);
		gj.Animationx animationx3 = dh1.jbss(0, 1, 0, 1, 1, 0.5, 1, 0.5);
		animationx3.yczx(600);
		animationx3.cxsc(500);
		maidinglishouCard.dh(animationx3);
		gj.Animationx animationx4 = dh1.jbss(0, 1, 0, 1, 1, 0.5, 1, 0.5);
		animationx4.yczx(700);
		animationx4.cxsc(500);
		rwuCard.dh(animationx4);
	}

	private void onLoadingCoverClick(View view) {
	}

	/**
	 * Binds the listeners against the activity itself, with no root view.
	 */
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		((LinearLayout) findViewById(activity, view, R.id.xxbj2)).setOnClickListener(homeTabClickListener);
		LottieAnimationView homeLottie = (LottieAnimationView) findViewById(activity, view, R.id.v2);
		((LinearLayout) findViewById(activity, view, R.id.xxbj3)).setOnClickListener(bbsTabClickListener);
		((LinearLayout) findViewById(activity, view, R.id.xxbj4)).setOnClickListener(findTabClickListener);
		((LinearLayout) findViewById(activity, view, R.id.xxbj5)).setOnClickListener(myTabClickListener);
		((ViewPager) findViewById(activity, view, R.id.hdct1)).setOnPageChangeListener(pageChangeListener);
		((LinearLayout) findViewById(activity, view, R.id.xxbj9)).setOnClickListener(menuClickListener);
		CardView menuCard = (CardView) findViewById(activity, view, R.id.kp2);
		((LinearLayout) findViewById(activity, view, R.id.gsjz)).setOnClickListener(loadingCoverClickListener);
		__layoutIsLoaded(activity, view);
	}
}
