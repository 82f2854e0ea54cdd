/*
 * Drives a compose screen that collects a title, body text, a category, up to nine uploaded
 * images, an optional video snippet and a paid amount, then sends them as one form to qd.url plus
 * "/api/thread_add.html/multipart/form-data". onCreate loads the layout, binds every handler
 * through _$_viewAutomaticSettingEvent (which also fills jdt1 to jdt9) and fills six emoticon
 * grids. Images follow a fixed path: onAddImageClick opens a picker with request code
 * nun_img_size, onActivityResult turns codes 1 to 9 into slot state and calls sc for each path,
 * and sc hands the server reply to upload, which records it in scimg. Video text reaches crsp
 * either from a typed link in onVideoClick or from a picked file through xzsp, onActivityResult
 * code 0 and okhttpscsp. onPublishClick reads scimg, crsp, tgold, the static forum field and
 * atlist.at and sends them from a Thread handed to gj.xc, using the wb2 label as a guard against a
 * second submit.
 */
package com.qm;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.king.fileselector.FileSelectorActivity;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.listener.UploadProgressListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnNotificationClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.Notification;

import i.app.iActivity;
import i.runlibrary.app.gj;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.jdt;
import i.runlibrary.app.v.kg;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xdbj;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import tp.xz.SelectedPhotoActivity;
import tp.xz.bean.ImgOptions;

public class release extends iActivity {
	//定义变量
	public static EditText edit = null;
	/**
	 * Read by onRestart and onPublishClick; while it is null onPublishClick shows 请选择发布板块 and
	 * sends nothing, and it goes into the "forum=" field through string concatenation of the
	 * Object.
	 */
	public static Object forum = null;
	/**
	 * Text given to wb10 by onRestart, which does so only once forum is non-null.
	 */
	public static String forumname = "选择分类";
	public View tc_vw;
	/**
	 * Request code that onAddImageClick passes to the picker, and so the slot the next picked
	 * image fills: code k is slot k for k from 1 to 9. A pick with code k sets it to k + 1,
	 * onRemoveImageNClick sets it to N, a failed upload sets it back to imgsize - 1, and onCreate
	 * resets it to 1.
	 */
	public int nun_img_size = 1;
	/**
	 * Set to requestCode + 1 (2 to 10) by onActivityResult before each sc call; upload reads the
	 * value current when the reply arrives, not the one at pick time, to choose scimg index
	 * imgsize - 2 and bar jdt(imgsize - 1).
	 */
	public int imgsize = 1;
	/**
	 * 0 or 1: onEmoticonClick flips it and picks its branch from it, and any focus change on bjk2
	 * sets it back to 0.
	 */
	public int bq_ztai = 0;
	/**
	 * 0 or 1, read and flipped only by onImagePanelClick to choose its branch.
	 */
	public int tp_ztai = 0;
	public int lj_ztai = 0;
	public int file_ztai = 0;
	/**
	 * 0 or 1, read and flipped only by onInputSwitchClick; that handler drives the same bq_viwe
	 * panel as onEmoticonClick but keeps its own value here instead of using bq_ztai.
	 */
	public int srf_ztai = 0;
	/**
	 * jdt1 to jdt9 belong to image slots 1 to 9 in order; __layoutIsLoaded assigns them during
	 * onCreate, and onActivityResult and upload dereference them, so both rely on onCreate having
	 * finished.
	 */
	public jdt jdt1;
	public jdt jdt2;
	public jdt jdt3;
	public jdt jdt4;
	public jdt jdt5;
	public jdt jdt6;
	public jdt jdt7;
	public jdt jdt8;
	public jdt jdt9;
	public RelativeLayout boxUserName;
	public EditText editUserName;
	public RelativeLayout boxPassword;
	public EditText editPassword;
	public TextView btnTipDialog;
	public wb contents;
	/**
	 * Set in onActivityResult from the picked video's resolved path; okhttpscsp receives the path
	 * and name as arguments rather than reading this field.
	 */
	public File file;
	public HttpRequest httpRequest;
	/**
	 * Video text appended to the submitted content, where null or "" means no video.
	 * onVideoClick's link path and okhttpscsp's success path fill it; their failure paths and
	 * onActivityResult's non-.mp4 path set it to null, dropping any video inserted earlier.
	 */
	public String crsp=null;//VIDEO_SENTENT
	/**
	 * 1 or 0, copied from kg2 in onPublishClick just before the form is built and sent as "thide".
	 */
	public int thide=0;
	/**
	 * Set to true by xzsp and to false by each of the three result Runnables in okhttpscsp; the
	 * rotation listener there restarts the spinner while it is true, so the spinner runs until the
	 * upload outcome is known.
	 */
	public boolean dhjt = false;
	/**
	 * Sent as "tgold"; starts as "" and onPaidSwitchClick replaces it with "0" or with whatever
	 * text the user typed in its dialog.
	 */
	public String tgold = "";
	/**
	 * Held in a field rather than a local so the positive-button listener of onFileClick can read
	 * bjk1 from the same inflated view; each onFileClick call replaces it.
	 */
	public View tc_file_view=null;
	/**
	 * Nine comma-separated entries for slots 1 to 9, starting as the placeholders 图2 to 图10, so
	 * index i belongs to slot i + 1. upload hands the slot's entry and file_path to zf.th, each
	 * onRemoveImageNClick hands the entry and its placeholder to zf.th, and onPublishClick
	 * compares each entry with its placeholder to decide what goes into the img field.
	 */
	public String scimg="图2,图3,图4,图5,图6,图7,图8,图9,图10";
	/**
	 * Each listener field forwards its event to the private handler of the same purpose; as
	 * instance field initialisers they exist before onCreate, and _$_viewAutomaticSettingEvent
	 * attaches them to views.
	 */
	private View.OnClickListener paidSwitchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onPaidSwitchClick(view);
		}
	};
	private View.OnClickListener forumClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onForumClick(view);
		}
	};
	private View.OnClickListener clearAtClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onClearAtClick(view);
		}
	};
	private View.OnTouchListener contentTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return onContentTouch(view, event);
		}
	};
	private TextView.OnEditorActionListener contentEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
			return onContentEditorAction(view, actionId, event);
		}
	};
	private View.OnClickListener publishClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onPublishClick(view);
		}
	};
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onBackClick(view);
		}
	};
	private View.OnClickListener uploadingClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onUploadingClick(view);
		}
	};
	private View.OnClickListener addImageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onAddImageClick(view);
		}
	};
	private View.OnClickListener removeImage9ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRemoveImage9Click(view);
		}
	};
	private View.OnClickListener removeImage8ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRemoveImage8Click(view);
		}
	};
	private View.OnClickListener removeImage7ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRemoveImage7Click(view);
		}
	};
	private View.OnClickListener removeImage6ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRemoveImage6Click(view);
		}
	};
	private View.OnClickListener removeImage5ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRemoveImage5Click(view);
		}
	};
	private View.OnClickListener removeImage4ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRemoveImage4Click(view);
		}
	};
	private View.OnClickListener removeImage3ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRemoveImage3Click(view);
		}
	};
	private View.OnClickListener removeImage2ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRemoveImage2Click(view);
		}
	};
	private View.OnClickListener removeImage1ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRemoveImage1Click(view);
		}
	};
	private View.OnTouchListener inputSwitchTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return onInputSwitchTouch(view, event);
		}
	};
	private View.OnClickListener inputSwitchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onInputSwitchClick(view);
		}
	};
	private View.OnClickListener fileClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onFileClick(view);
		}
	};
	private View.OnClickListener linkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onLinkClick(view);
		}
	};
	private View.OnClickListener atClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onAtClick(view);
		}
	};
	private View.OnClickListener videoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onVideoClick(view);
		}
	};
	private View.OnClickListener imagePanelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onImagePanelClick(view);
		}
	};
	private View.OnTouchListener emoticonTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return onEmoticonTouch(view, event);
		}
	};
	private View.OnClickListener emoticonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onEmoticonClick(view);
		}
	};
	/**
	 * Two aliases for this, used where the outer instance or a Context is needed, such as
	 * getResources in onCreate and View.inflate and the Intent in onLinkClick and onFileClick.
	 */
	public final release lei=this;
	public final release 类=this;

	
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.release);
			// Must follow setContentView: it looks views up by id and attaches listeners to them,
			// and before the layout is set those lookups would find nothing to attach to.
			_$_viewAutomaticSettingEvent();
			xt.pm().ztl("#ffffffff", 1)
				;nun_img_size = 1;
			edit = st.bjk(R.id.bjk2)
				.st;
			st.tx(R.id.textinput_helper_text);
			// Six pages, each built from the emio layout; list_face[0] to list_face[5] receive the
			// emoticon rows in the ranges set by the loop below.
			View[] list_face = st.hdct(R.id.hdct1) .jm(new Class<?>[]{emio.class,emio.class,emio.class,emio.class,emio.class,emio.class}, new int[]{R.layout.emio,R.layout.emio,R.layout.emio,R.layout.emio,R.layout.emio,R.layout.emio});
			// Each page's RecyclerView, found under id tag_unhandled_key_event_manager, gets its
			// own adapter; hang, hang1 to hang5 line up with list_face[0] to list_face[5].
			v7lb.UserAdapter hang = st.v7lb(list_face[0], ( R.id.tag_unhandled_key_event_manager)) .v7lbspq(list_emio.class, R.layout.list_emio);
			v7lb.UserAdapter hang1 = st.v7lb(list_face[1], ( R.id.tag_unhandled_key_event_manager)) .v7lbspq(list_emio.class, R.layout.list_emio);
			v7lb.UserAdapter hang2 = st.v7lb(list_face[2], ( R.id.tag_unhandled_key_event_manager)) .v7lbspq(list_emio.class, R.layout.list_emio);
			v7lb.UserAdapter hang3 = st.v7lb(list_face[3], ( R.id.tag_unhandled_key_event_manager)) .v7lbspq(list_emio.class, R.layout.list_emio);
			v7lb.UserAdapter hang4 = st.v7lb(list_face[4], ( R.id.tag_unhandled_key_event_manager)) .v7lbspq(list_emio.class, R.layout.list_emio);
			v7lb.UserAdapter hang5 = st.v7lb(list_face[5], ( R.id.tag_unhandled_key_event_manager)) .v7lbspq(list_emio.class, R.layout.list_emio);
			contents = st.bjk(R.id.bjk2);
			// Looks up mipmap ids for write_face_1 to write_face_158 by name;
			// Resources.getIdentifier returns 0 for a name with no resource, so a gap in the
			// numbering yields a 0 entry rather than an exception.
			int[] list_img = new int[158];
			for (int num = 0; num < 158; num++) {
				String list_id = "write_face_" + (num + 1);
				list_img[num] = lei.getResources().getIdentifier(list_id, "mipmap", lei.getPackageName());
			}
			// Splits the 158 faces into pages of 28: num 0–27 to hang, 28–55 to hang1, 56–83 to
			// hang2, 84–111 to hang3, 112–139 to hang4, and 140–157 to hang5, which therefore
			// holds 18. Each row carries sj.zh(...).zstring() of the resource id under wb1 and the
			// resource name under wb2.
			for (int num = 0; num < 158; num ++)
			{
				String text = "write_face_" + (num + 1);
				if (0 <= num && num <= 27)
				{
					hang.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{sj.zh(list_img[num]).zstring(), text});
				}
				if (28 <= num && num <= 55)
				{
					hang1.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{sj.zh(list_img[num]).zstring(), text});
				}
				if (56 <= num && num <= 83)
				{
					hang2.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{sj.zh(list_img[num]).zstring(), text});
				}
				if (84 <= num && num <= 111)
				{
					hang3.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{sj.zh(list_img[num]).zstring(), text});
				}
				if (112 <= num && num <= 139)
				{
					hang4.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{sj.zh(list_img[num]).zstring(), text});
				}
				if (140 <= num && num <= 158)
				{
					hang5.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{sj.zh(list_img[num]).zstring(), text});
				}
			}
			// sx runs on each adapter only after all 158 rows have been added.
			hang.sx();
			hang2.sx();
			hang1.sx();
			hang3.sx();
			hang4.sx();
			hang5.sx();
			((RecyclerView) list_face[0].findViewById( R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager( this,7));
			((RecyclerView) list_face[1 ].findViewById( R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager( this,7));
			((RecyclerView) list_face[2 ].findViewById( R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager( this,7));
			((RecyclerView) list_face[3 ].findViewById( R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager( this,7));
			((RecyclerView) list_face[4 ].findViewById( R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager( this,7));
			((RecyclerView) list_face[5 ].findViewById( R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager( this,7));
			st.tx(R.id.tx8);
			// Captured as locals for the focus listener below, which runs later on focus events.
			xxbj bq_views = st.xxbj(R.id.bq_viwe);
			xxbj tp_views = st.xxbj(R.id.tp_viwe);
			((EditText) findViewById(R.id.bjk2)).setOnFocusChangeListener(new View.OnFocusChangeListener()
					{
						@Override
						public void onFocusChange(View view, boolean hasFocus)
						{
							// Both branches do the same thing, so gaining or losing focus on bjk2
							// alike sets bq_ztai to 0, passes 8 to kjd of both panels and puts the
							// grey #757575 tint back on tx8.
							if (hasFocus) {
								bq_ztai = 0;
								bq_views.kjd(8);
								tp_views.kjd(8);
								((ImageView) findViewById(R.id.tx8)).setColorFilter(Color.parseColor("#757575"));
							} else {
								bq_ztai = 0;
								bq_views.kjd(8);
								tp_views.kjd(8);
								((ImageView) findViewById(R.id.tx8)).setColorFilter(Color.parseColor("#757575"));
							}
						}});
			// Slot containers for slots 1 to 9; slots 7 to 9 use ids xdbj10 to xdbj12. Remove
			// buttons follow the same slot order as tx15, tx17, tx19, tx21, tx23, tx25, tx29,
			// tx31, tx33, and thumbnails as tx14 to tx24 and tx28 to tx32 in even steps.
			xdbj xdbj1 = st.xdbj(R.id.xdbj1);
			xdbj xdbj2=st.xdbj(R.id.xdbj2);
			xdbj xdbj3=st.xdbj(R.id.xdbj3);
			xdbj xdbj4=st.xdbj(R.id.xdbj4);
			xdbj xdbj5=st.xdbj(R.id.xdbj5);
			xdbj xdbj6=st.xdbj(R.id.xdbj6);
			xdbj xdbj7=st.xdbj(R.id.xdbj10);
			xdbj xdbj8=st.xdbj(R.id.xdbj11);
			xdbj xdbj9=st.xdbj(R.id.xdbj12);
			tx tx26=st.tx(R.id.tx26);
			st.bjk(R.id.bjk2);
			tx tx15=st.tx(R.id.tx15);
			tx tx17=st.tx(R.id.tx17);
			tx tx19=st.tx(R.id.tx19);
			tx tx21=st.tx(R.id.tx21);
			tx tx23=st.tx(R.id.tx23);
			tx tx25=st.tx(R.id.tx25);
			tx tx29=st.tx(R.id.tx29);
			tx tx31=st.tx(R.id.tx31);
			tx tx33=st.tx(R.id.tx33);
			st.tx(R.id.tx14);
			st.tx(R.id.tx16);
			st.tx(R.id.tx18);
			st.tx(R.id.tx20);
			st.tx(R.id.tx22);
			st.tx(R.id.tx24);
			st.tx(R.id.tx28);
			st.tx(R.id.tx30);
			st.tx(R.id.tx32);
			// Starting state: every slot container and remove button receives kjd(8) and the add
			// button tx26 receives kjd(0); 8 and 0 are the values of View.GONE and View.VISIBLE.
			xdbj1.kjd(8);
			xdbj2.kjd(8);
			xdbj3.kjd(8);
			xdbj4.kjd(8);
			xdbj5.kjd(8);
			xdbj6.kjd(8);
			xdbj7.kjd(8);
			xdbj8.kjd(8);
			xdbj9.kjd(8);
			tx15.kjd(8);
			tx17.kjd(8);
			tx19.kjd(8);
			tx21.kjd(8);
			tx23.kjd(8);
			tx25.kjd(8);
			tx29.kjd(8);
			tx31.kjd(8);
			tx33.kjd(8);
			tx26.kjd(0);
		}
	/**
	 * Uploads one image for the slot already recorded in imgsize: xxbj14 receives kjd(0) at once,
	 * then a Thread handed to gj.xc reads a cookie with wl.hq(qd.url) and posts wj.wj(path) as the
	 * "photo" parameter to qd.url + "/?post/upload.html". Progress is only logged; the reply
	 * string goes to upload, which does the slot bookkeeping.
	 */
	public void sc(String path)
	{
		// xxbj14 is bound to onUploadingClick, which only shows 请等待上一个图片加载完成; upload passes 8 to
		// its kjd again on each outcome.
		st.xxbj(R.id.xxbj14).kjd(0);
		gj.xc(new Thread(){
				@Override
				public void run()
				{
					// Read inside the Thread body, so the cookie is fetched at send time rather
					// than when sc is called.
					String cookie = wl.hq(qd.url);
					HttpRequest.build(release.this, qd.url + "/?post/upload.html")
						.addHeaders("Charset", "UTF-8")
						.addHeaders("Cookie", cookie)
						.addHeaders("User-Agent=", "jmbbs")
						.addParameter("photo", wj.wj(path))
						.setUploadProgressListener(new UploadProgressListener(){
							@Override
							public void onUpload(float progress, long fileSize, long uploadedSize, boolean isDone)
							{
								gj.sc("图片上传进度=" + progress * 100 + "%");
							}
						})
						.setResponseListener(new ResponseListener(){
							@Override
							public void onResponse(String response, Exception error)
							{
								// The error argument is not examined here; upload works from the
								// response string alone.
								upload(response);
								gj.sc(response);
							}
						})
						.doPost();
				}
			});
	}
	/**
	 * Its only caller in this class is onPublishClick, when the reply's error equals true.
	 * DialogSettings.style is a static setting, so assigning it here also sets the style for the
	 * library's later dialogs in the process. Tapping the notification opens a MessageDialog on
	 * this activity; dismissal is only logged.
	 */
	public void ts(){
		 DialogSettings.style = DialogSettings.STYLE.STYLE_MATERIAL;
        Notification.show(getApplication(), "提示", "发布成功,等待审核通过 !", R.mipmap.de9)
            .setOnNotificationClickListener(new OnNotificationClickListener(){
                @Override
                public void onClick(){
                    MessageDialog.show(release.this, "提示", "快叫管理大大给你审核");
                }
            })
            .setOnDismissListener(new OnDismissListener(){
                @Override
                public void onDismiss(){
                    gj.sc("消息溜走了");
                }
            });
	}
	/**
	 * Uploads a picked .mp4 to qd.url + "/mus/iapp.php" through wl.scwj, with FileName as the
	 * "filename" field and FilePath as the file. A dialog from the jiazai layout shows
	 * 正在努力上传视频中... and a spinning tx3 while the work runs in a Thread handed to gj.xc; success,
	 * failure and any Throwable each hand a Runnable to gj.jmxc that sets crsp, dismisses tc2 and
	 * sets dhjt to false.
	 */
	public void okhttpscsp(final String FilePath,final String FileName){
		xxbj xxbj1 = st.xxbj();
		xxbj1.jm(new Class<?>[]{jiazai.class}, new int[]{R.layout.jiazai});
		final AlertDialog tc2 = st.tc(null, "提示", xxbj1);
		tx tx3 = st.tx(xxbj1, R.id.textinput_helper_text);
		st.wb(xxbj1, R.id.wb1).zf("正在努力上传视频中...");
		// Rotates tx3 from 0 to 720 degrees over 3000 ms, so one run turns it twice; the listener
		// below starts a new run each time one ends while dhjt is true.
		final gj.Animatorx xz = gj.dh().dl(tx3, "rotation", new int[]{0, 720});
		xz.cxsc(3000);
		xz.ks();
		xz.dhjtsj(new Animator.AnimatorListener(){
				@Override
				public void onAnimationEnd(Animator animator)
				{
					// While dhjt is true the end of a run starts the next; otherwise qx is called,
					// so clearing dhjt in the result Runnables stops the loop at the end of the
					// current 3000 ms run.
					if (dhjt)
					{
						xz.ks();
						gj.sc("End");
					}
					else
					{
						xz.qx();
					}
				}
				@Override
				public void onAnimationRepeat(Animator animator)
				{
					gj.sc("Repeat");
				}
				@Override
				public void onAnimationStart(Animator animator)
				{
					gj.sc("Start");
				}
				@Override
				public void onAnimationCancel(Animator animator)
				{
					gj.sc("Cancel");
				}
			});
		// Both calls keep the dialog up against back presses and outside taps, so it closes
		// through tc2.dismiss() in one of the result Runnables.
		tc2.setCancelable(false);
		tc2.setCanceledOnTouchOutside(false);
		String.valueOf(wj.dx(FilePath));
		gj.xc(new Thread(){
				@Override
				public void run()
				{
					try
					{
						String[] Data={"filename="+FileName};
						String[] FILES ={FilePath};
						String url = qd.url + "/mus/iapp.php";
						String response = wl
							.scwj(url, Data, FILES, "utf-8", "User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN");
						zf.json json = zf.json(response);
						final Object msg=json.hq(json.json, "msg");
						// A msg that is empty or no link is a failed upload: this branch reports it
						// and clears crsp. The other branch builds crsp from the "@mp4" template and msg.
						if (zf.dy(msg, null)||!zf.cz(msg,"http")){
							gj.jmxc(new Runnable(){
									@Override
									public void run()
									{
										gj.ts("上传视频失败");
										crsp=null;
										tc2.dismiss();
										dhjt=false;
									}
								});
						}else{
							gj.jmxc(new Runnable(){
									@Override
									public void run()
									{
										String s = wj.dqwb("@mp4","utf-8");
										crsp = zf.th(s, "@", msg);
										gj.ts("视频插入成功");
										tc2.dismiss();
										dhjt=false;
									}
								});
						}
					}
					catch (Throwable e)
					{
						// Any Throwable from the request or the parsing gets the same clean-up as
						// the failure branch, so an exception still dismisses the dialog and ends
						// the spinner loop.
						gj.jmxc(new Runnable(){
								@Override
								public void run()
								{
									crsp=null;
									tc2.dismiss();
									dhjt = false;
									gj.ts("视频插入失败");
								}
							});
					}
				}
			});
	}
	public void xzsp(){
		dhjt = true;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
		intent.setType("video/*").addCategory(Intent.CATEGORY_OPENABLE); 
		try{ 
			startActivityForResult( Intent.createChooser(intent, "Choose File"), 0); 
		}
		catch (ActivityNotFoundException ex){
			// Reached when startActivityForResult throws ActivityNotFoundException; only a toast
			// is shown.
			Toast.makeText(this, "亲，木有文件管理器啊-_-!!", Toast.LENGTH_SHORT).show(); 
		} 
	}
	/**
	 * Handles the JSON reply from sc(), with keys success, file_path and msg. On success, the
	 * current slot's entry in scimg is given file_path, its progress bar is set to 8, and only
	 * that slot's remove button is set to 0. Otherwise msg is shown (a reply that is no JSON shows
	 * 上传失败), the bar and the slot's progress are hidden and the next pick takes that slot again.
	 */
	public void upload(String s){
		// The nine remove buttons in slot order, txsa for slot 1 through txsi for slot 9; each
		// successful reply gives kjd(0) to at most one of them.
		final tx txsa = st.tx(R.id.tx15);
		final tx txsb = st.tx(R.id.tx17);
		final tx txsc = st.tx(R.id.tx19);
		final tx txsd = st.tx(R.id.tx21);
		final tx txse = st.tx(R.id.tx23);
		final tx txsf = st.tx(R.id.tx25);
		final tx txsg = st.tx(R.id.tx29);
		final tx txsh = st.tx(R.id.tx31);
		final tx txsi = st.tx(R.id.tx33);
		try
		{
			zf.json json = zf.json(s);
			JSONObject jsn = json.json;
			final Object success = json.hq(jsn, "success");
			final Object file_path = json.hq(jsn, "file_path");
			final Object msg = json.hq(jsn, "msg");
			if (zf.dy(success, true))
			{
				gj.sc("file_path=" + file_path);
				gj.jmxc(new Runnable(){
						@Override
						public void run(){
							// s1 to s9 are indexes 0 to 8 of zf.fg(scimg, ","), the entries for
							// slots 1 to 9.
							String[] imgArry = zf.fg(scimg, ",");
							String s1 = imgArry[0];
							String s2 = imgArry[1];
							String s3 = imgArry[2];
							String s4 = imgArry[3];
							String s5 = imgArry[4];
							String s6 = imgArry[5];
							String s7 = imgArry[6];
							String s8 = imgArry[7];
							String s9 = imgArry[8];
							// imgsize k selects entry s(k-1), bar jdt(k-1) and remove button k-1.
							// For example, a reply for request code 3 arrives with imgsize 4, so
							// s3 (initially 图4) and file_path go to zf.th, jdt3 receives kjd(8)
							// and txsc, slot 3's remove button, is the one given kjd(0). An
							// imgsize outside 2 to 10 matches no branch and leaves scimg
							// unchanged.
							if (imgsize==2){
								scimg = zf.th(scimg, s1, file_path);
								jdt1.kjd(8);
								txsa.kjd(0);
								txsb.kjd(8);
								txsc.kjd(8);
								txsd.kjd(8);
								txse.kjd(8);
								txsf.kjd(8);
								txsg.kjd(8);
								txsh.kjd(8);
								txsi.kjd(8);
							}else if(imgsize==3){
								scimg = zf.th(scimg, s2, file_path);
								jdt2.kjd(8);
								txsa.kjd(8);
								txsb.kjd(0);
								txsc.kjd(8);
								txsd.kjd(8);
								txse.kjd(8);
								txsf.kjd(8);
								txsg.kjd(8);
								txsh.kjd(8);
								txsi.kjd(8);
							}else if(imgsize==4){
								scimg = zf.th(scimg, s3, file_path);
								jdt3.kjd(8);
								txsa.kjd(8);
								txsb.kjd(8);
								txsc.kjd(0);
								txsd.kjd(8);
								txse.kjd(8);
								txsf.kjd(8);
								txsg.kjd(8);
								txsh.kjd(8);
								txsi.kjd(8);
							}else if(imgsize==5){
								scimg = zf.th(scimg, s4, file_path);
								jdt4.kjd(8);
								txsa.kjd(8);
								txsb.kjd(8);
								txsc.kjd(8);
								txsd.kjd(0);
								txse.kjd(8);
								txsf.kjd(8);
								txsg.kjd(8);
								txsh.kjd(8);
								txsi.kjd(8);
							}else if(imgsize==6){
								scimg = zf.th(scimg, s5, file_path);
								jdt5.kjd(8);
								txsa.kjd(8);
								txsb.kjd(8);
								txsc.kjd(8);
								txsd.kjd(8);
								txse.kjd(0);
								txsf.kjd(8);
								txsg.kjd(8);
								txsh.kjd(8);
								txsi.kjd(8);
							}else if(imgsize==7){
								scimg = zf.th(scimg, s6, file_path);
								jdt6.kjd(8);
								txsa.kjd(8);
								txsb.kjd(8);
								txsc.kjd(8);
								txsd.kjd(8);
								txse.kjd(8);
								txsf.kjd(0);
								txsg.kjd(8);
								txsh.kjd(8);
								txsi.kjd(8);
							}else if(imgsize==8){
								scimg = zf.th(scimg, s7, file_path);
								jdt7.kjd(8);
								txsa.kjd(8);
								txsb.kjd(8);
								txsc.kjd(8);
								txsd.kjd(8);
								txse.kjd(8);
								txsf.kjd(8);
								txsg.kjd(0);
								txsh.kjd(8);
								txsi.kjd(8);
							}else if(imgsize==9){
								scimg = zf.th(scimg, s8, file_path);
								jdt8.kjd(8);
								txsa.kjd(8);
								txsb.kjd(8);
								txsc.kjd(8);
								txsd.kjd(8);
								txse.kjd(8);
								txsf.kjd(8);
								txsg.kjd(8);
								txsh.kjd(0);
								txsi.kjd(8);
							}else if(imgsize==10){
								scimg = zf.th(scimg, s9, file_path);
								jdt9.kjd(8);
								txsa.kjd(8);
								txsb.kjd(8);
								txsc.kjd(8);
								txsd.kjd(8);
								txse.kjd(8);
								txsf.kjd(8);
								txsg.kjd(8);
								txsh.kjd(8);
								txsi.kjd(0);
							}
							// Reverses the kjd(0) that sc gave xxbj14, after the slot's views have
							// been updated.
							st.xxbj(R.id.xxbj14).kjd(8);
							gj.sc("scimg=" + scimg);
						}
					});
			}else{
				gj.jmxc(new Runnable(){
						@Override
						public void run()
						{
							gj.ts(msg);
							st.xxbj(R.id.xxbj14).kjd(8);
							// Index imgsize - 2 maps imgsize 2 to 10 onto jdt1 to jdt9; imgsize 5
							// picks jdt4.
							new jdt[]{jdt1, jdt2, jdt3, jdt4, jdt5, jdt6, jdt7, jdt8, jdt9}[imgsize - 2].kjd(8);
							// With imgsize 5 (request code 4), nun_img_size becomes 4, so the next
							// onAddImageClick uses request code 4 and slot 4.
							nun_img_size = imgsize - 1;
						}
					});
			}
		}
		catch (Throwable e)
		{
			// Runs the same recovery as the branch above for any Throwable thrown while reading
			// the reply.
			gj.jmxc(new Runnable(){
					@Override
					public void run()
					{
						gj.ts("上传失败");
						st.xxbj(R.id.xxbj14).kjd(8);
						new jdt[]{jdt1, jdt2, jdt3, jdt4, jdt5, jdt6, jdt7, jdt8, jdt9}[imgsize - 2].kjd(8);
						nun_img_size = imgsize - 1;
					}
				});
		}
	}
	/**
	 * Handles request code 0 from xzsp (video, read only when resCode is RESULT_OK) and request
	 * codes 1 to 9 from onAddImageClick (image slots), which are read whenever data is non-null.
	 * The slot views are looked up once at the top so every branch can set them.
	 */
	@Override
	public void onActivityResult(int requestCode, int resCode, Intent data)
	{
		super.onActivityResult(requestCode, resCode, data);
		final xdbj xz1 = st.xdbj(R.id.xdbj1);
		final xdbj xz2 = st.xdbj(R.id.xdbj2);
		final xdbj xz3 = st.xdbj(R.id.xdbj3);
		final xdbj xz4 = st.xdbj(R.id.xdbj4);
		final xdbj xz5 = st.xdbj(R.id.xdbj5);
		final xdbj xz6 = st.xdbj(R.id.xdbj6);
		final xdbj xz7 = st.xdbj(R.id.xdbj10);
		final xdbj xz8 = st.xdbj(R.id.xdbj11);
		final xdbj xz9 = st.xdbj(R.id.xdbj12);
		final tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);
		st.tx(R.id.tx15);
		st.tx(R.id.tx17);
		st.tx(R.id.tx19);
		st.tx(R.id.tx21);
		st.tx(R.id.tx23);
		st.tx(R.id.tx25);
		st.tx(R.id.tx29);
		st.tx(R.id.tx31);
		st.tx(R.id.tx33);
		final tx tx14 = st.tx(R.id.tx14);
		final tx tx16 = st.tx(R.id.tx16);
		final tx tx18 = st.tx(R.id.tx18);
		final tx tx20 = st.tx(R.id.tx20);
		final tx tx22 =st.tx(R.id.tx22);
		final tx tx24= st.tx(R.id.tx24);
		final tx tx28 = st.tx(R.id.tx28);
		final tx tx30= st.tx(R.id.tx30);
		final tx tx32 = st.tx(R.id.tx32);
		if (RESULT_OK == resCode) {
			if (requestCode ==0)
			{
				// data.getData() is the content Uri the chooser returned; getFile.getPath resolves
				// it into the path string used below.
				Uri uri= data.getData();
				getFile gf= new getFile();
				String path = gf.getPath(this, uri);
				// A Uri that getFile cannot resolve gives null, which as "null" has no / and is
				// refused as a bad path below.
				file= new File(String.valueOf(path));
				final String FilePath=file.getPath();
				gj.sc("FilePath="+FilePath);
				// edx comes from zf.dc(FilePath, "/"); a value of -1 ends the video branch with
				// 非正确视频路径 and changes no state.
				int edx=zf.dc(FilePath,"/");
				if (edx==-1){
					gj.ts("非正确视频路径");
				}else{
					if (zf.cjw(FilePath,".mp4")){
						// Size for the confirmation text: wj.dx(FilePath) divided by 1024 twice,
						// then rounded to two decimals. For a value of 3,000,000 the division
						// gives about 2.861, Math.round(286.1) gives 286, and 286 / 100.0 is shown
						// as 2.86MB.
						float ftl = (float)wj.dx(FilePath) / 1024f / 1024f;
						float fsize = (float)(Math.round(ftl * 100) / 100.0);
						edx+=1;
						final String FileName=zf.qc(FilePath,edx);
						// The positive button starts okhttpscsp with the path and name; the
						// negative button does nothing, leaving crsp as it was.
						st.tc(null, "视频信息", "文件名:"+FileName+"\n\n文件大小:"+fsize+"MB\n\n文件路径:"+FilePath, "确定插入", "取消", new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									gj.sc("执行ok上传");
									okhttpscsp(FilePath,FileName);
								}
							}, new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which)
								{}
							});
					}else{
						// Clearing crsp here drops a video inserted earlier as well, not only this
						// pick.
						crsp=null;
						gj.ts("未能识别到视频链接，已自动取消插入");
					}
				}
			}}
		// The image branches need a non-null data Intent; each reads the path list under
		// "extra_data".
		if (!zf.dy(data, null)){
			if (requestCode==1&&resCode==resCode){   
				ArrayList<String> list = data.getStringArrayListExtra("extra_data");
				for (String path:list){
					// Request code k (1 to 9) follows one pattern: imgsize and nun_img_size become
					// k + 1, jdtk receives kjd(0), containers xz1 to xzk receive kjd(0) and the
					// rest kjd(8), the slot's thumbnail receives the path, and sc uploads it. With
					// code 1 that is imgsize 2, jdt1, xz1 and tx14. Every path in the list goes
					// through the same slot, each with its own sc call.
					imgsize=2;
					nun_img_size=2;
					jdt1.kjd(0);
					xz1.kjd(0);
					xz2.kjd(8);
					xz3.kjd(8);
					xz4.kjd(8);
					xz5.kjd(8);
					xz6.kjd(8);
					xz7.kjd(8);
					xz8.kjd(8);
					xz9.kjd(8);
					tx26.kjd(0);
					tx14.tx(path);
					gj.sc("path1=" + path);
					sc(path);
				}
			}
			if (requestCode==2&&resCode==resCode){   
				ArrayList<String> list = data.getStringArrayListExtra("extra_data");
				for (String path:list){
					imgsize=3;
					nun_img_size=3;
					jdt2.kjd(0);
					xz1.kjd(0);
					xz2.kjd(0);
					xz3.kjd(8);
					xz4.kjd(8);
					xz5.kjd(8);
					xz6.kjd(8);
					xz7.kjd(8);
					xz8.kjd(8);
					xz9.kjd(8);
					tx26.kjd(0);
					tx16.tx(path);
					gj.sc("path2=" + path);
					sc(path);
				}
			}
			if (requestCode==3&&resCode==resCode){  
				ArrayList<String> list = data.getStringArrayListExtra("extra_data");
				for (String path:list){
					imgsize=4;
					nun_img_size=4;
					jdt3.kjd(0);
					xz1.kjd(0);
					xz2.kjd(0);
					xz3.kjd(0);
					xz4.kjd(8);
					xz5.kjd(8);
					xz6.kjd(8);
					xz7.kjd(8);
					xz8.kjd(8);
					xz9.kjd(8);
					tx26.kjd(0);
					tx18.tx(path);
					gj.sc("path3=" + path);
					sc(path);
				}
			}
			if (requestCode==4&&resCode==resCode){ 
				ArrayList<String> list = data.getStringArrayListExtra("extra_data");
				for (String path:list){
					imgsize=5;
					nun_img_size=5;
					jdt4.kjd(0);
					xz1.kjd(0);
					xz2.kjd(0);
					xz3.kjd(0);
					xz4.kjd(0);
					xz5.kjd(8);
					xz6.kjd(8);
					xz7.kjd(8);
					xz8.kjd(8);
					xz9.kjd(8);
					tx26.kjd(0);
					tx20.tx(path);
					gj.sc("path4=" + path);
					sc(path);
				}
			}
			if (requestCode==5&&resCode==resCode){   
				ArrayList<String> list = data.getStringArrayListExtra("extra_data");
				for (String path:list){
					jdt5.kjd(0);
					imgsize=6;
					nun_img_size=6;
					xz1.kjd(0);
					xz2.kjd(0);
					xz3.kjd(0);
					xz4.kjd(0);
					xz5.kjd(0);
					xz6.kjd(8);
					xz7.kjd(8);
					xz8.kjd(8);
					xz9.kjd(8);
					tx26.kjd(0);
					tx22.tx(path);
					gj.sc("path6=" + path);
					sc(path);
				}
			}	
			if (requestCode==6&&resCode==resCode){
				ArrayList<String> list = data.getStringArrayListExtra("extra_data");
				for (String path:list){
					imgsize=7;
					nun_img_size=7;
					jdt6.kjd(0);
					xz1.kjd(0);
					xz2.kjd(0);
					xz3.kjd(0);
					xz4.kjd(0);
					xz5.kjd(0);
					xz6.kjd(0);
					xz7.kjd(8);
					xz8.kjd(8);
					xz9.kjd(8);
					tx26.kjd(0);
					tx24.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
			if (requestCode==7&&resCode==resCode){   
				ArrayList<String> list = data.getStringArrayListExtra("extra_data");
				for (String path:list){
					imgsize=8;
					nun_img_size=8;
					jdt7.kjd(0);
					xz1.kjd(0);
					xz2.kjd(0);
					xz3.kjd(0);
					xz4.kjd(0);
					xz5.kjd(0);
					xz6.kjd(0);
					xz7.kjd(0);
					xz8.kjd(8);
					xz9.kjd(8);
					tx26.kjd(0);
					tx28.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
			if (requestCode==8&&resCode==resCode){  
				ArrayList<String> list = data.getStringArrayListExtra("extra_data");
				for (String path:list){
					imgsize=9;
					nun_img_size=9;
					jdt8.kjd(0);
					xz1.kjd(0);
					xz2.kjd(0);
					xz3.kjd(0);
					xz4.kjd(0);
					xz5.kjd(0);
					xz6.kjd(0);
					xz7.kjd(0);
					xz8.kjd(0);
					xz9.kjd(8);
					tx26.kjd(0);
					tx30.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
			if (requestCode==9&&resCode==resCode){ 
				ArrayList<String> list = data.getStringArrayListExtra("extra_data");
				for (String path:list){
					imgsize=10;
					nun_img_size=10;
					jdt9.kjd(0);
					xz1.kjd(0);
					xz2.kjd(0);
					xz3.kjd(0);
					xz4.kjd(0);
					xz5.kjd(0);
					xz6.kjd(0);
					xz7.kjd(0);
					xz8.kjd(0);
					xz9.kjd(0);
					// Slot 9 is the last, so this branch alone passes 8 to kjd of the add button
					// tx26.
					tx26.kjd(8);
					tx32.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
		}
	}
	/**
	 * Assigns jdt1 to jdt9 from R.id.jdt1 to R.id.jdt9; called at the end of
	 * _$_viewAutomaticSettingEvent.
	 */
	@Override
	public void __layoutIsLoaded(Activity activity, View parent) {
		jdt1 = st.jdt(R.id.jdt1);
		jdt2 = st.jdt(R.id.jdt2);
		jdt3 = st.jdt(R.id.jdt3);
		jdt4 = st.jdt(R.id.jdt4);
		jdt5 = st.jdt(R.id.jdt5);
		jdt6 = st.jdt(R.id.jdt6);
		jdt7 = st.jdt(R.id.jdt7);
		jdt8 = st.jdt(R.id.jdt8);
		jdt9 = st.jdt(R.id.jdt9);
	}
	/**
	 * Refreshes the category label and the mention row whenever the activity restarts: wb10 gets
	 * forumname once forum is non-null, and a non-empty atlist.at is shown as HTML in wb19, with
	 * (点击取消) in wb20 and "0" passed to kjd of xxbj16, whose click runs onClearAtClick.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		if (!zf.dy(forum, null)) {
			st.wb(R.id.wb10).zf(forumname);
		}
		if (!zf.dy(atlist.at,"")){
			gj.jmxc(new Runnable(){
					@Override
					public void run(){
						st.wb(R.id.wb19).zfhtml(atlist.at);
						st.wb(R.id.wb20).zf("(点击取消)");
						st.xxbj(R.id.xxbj16).kjd("0");
					}
				});
		}
		}
	/**
	 * Returns false for every key; for KEYCODE_BACK it first clears atlist.at and calls gj.gb(),
	 * the same steps as onBackClick.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
		if (keyCode== KeyEvent.KEYCODE_BACK){
			atlist.at="";
			gj.gb();
		   return false;
	   } 
	return false;}
	  
	/**
	 * Toggles bq_viwe on bq_ztai: opening sets the ic_emoticon_s icon, passes 0 to kjd and tints
	 * tx8 #2196F3; closing restores the grey icon, passes 8 and tints #757575. The soft keyboard
	 * is hidden through InputMethodManager in both branches, using the decor view's window token.
	 */
	private void onEmoticonClick(View view) {
		tx tx8 = st.tx(R.id.tx8);
		xxbj bq_views = st.xxbj(R.id.bq_viwe);
		if (bq_ztai == 0) {
			tx8.tx(R.mipmap.ic_emoticon_s);
			bq_views.kjd(0);
			bq_ztai = 1;
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			((ImageView) findViewById(R.id.tx8)).setColorFilter(Color.parseColor("#2196F3"));
		} else {
			tx8.tx(
				R.mipmap.ic_emoticon_grey600_48dp);
			bq_views.kjd(8);
			bq_ztai = 0;
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			((ImageView) findViewById(R.id.tx8)).setColorFilter(Color.parseColor("#757575"));
		}
	}
	
	/**
	 * Returning false leaves the touch unconsumed, so the view still delivers the click to
	 * onEmoticonClick.
	 */
	private boolean onEmoticonTouch(View view, MotionEvent event) {
		return false;
	}
	/**
	 * Same toggle pattern as onEmoticonClick for tp_viwe and tx9, driven by tp_ztai; the open
	 * branch sets ic_image_grey600_24dp and the closed branch ic_kutu_white_24dp.
	 */
	private void onImagePanelClick(View view) {
		tx tx9 = st.tx(R.id.tx9);
		xxbj tp_views = st.xxbj(R.id.tp_viwe);
		if (tp_ztai == 0) {
			tx9.tx(R.mipmap.ic_image_grey600_24dp);
			tp_views.kjd(0);
			tp_ztai = 1;
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			((ImageView) findViewById(R.id.tx9)).setColorFilter(Color.parseColor("#2196F3"));
		} else {
			tx9.tx(
				R.mipmap.ic_kutu_white_24dp);
			tp_views.kjd(8);
			tp_ztai = 0;
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			((ImageView) findViewById(R.id.tx9)).setColorFilter(Color.parseColor("#757575"));
		}
	}
	private void onVideoClick(View view) {
		final bjk tc = st.bjk();
		tc.id();
		st.tc(null, "视频管理", tc,"插入链接","选择上传视频","取消", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					String vurl = st.bjk(tc).zf();
					if (zf.cjw(vurl,".mp4")){
						String vhouzui = wj.dqwb("@mp4", "utf-8");
						crsp = zf.th(vhouzui, "@", vurl);
						gj.sc(crsp);
						gj.ts("视频已插入");
					}else{
						crsp = null;
						gj.ts("未能识别到视频链接，已自动取消插入");
					}}
			}, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					xzsp();
				}
			}, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
				}
			});
		// Decided from crsp at the moment the dialog opens: null or "" shows a hint, anything else
		// puts 已插入视频，待发布 1 into the field itself.
		if (zf.dy(crsp,null)||zf.dy(crsp,"")){
			tc.tszf("取消或留空则不会插入视频");
		}else{
			tc.zf("已插入视频，待发布 1");
		}
		tc.wbj("20dp","20dp","20dp","20dp");
	}
	/**
	 * Only calls gj.tz("at"); the mention text in atlist.at is displayed by onRestart and appended
	 * to the content by onPublishClick.
	 */
	private void onAtClick(View view) {
		gj.tz("at");
	}
	/**
	 * Asks for a link in a non-cancelable dialog; the confirm button only passes the typed text to
	 * gj.ts, so nothing from this dialog is stored or sent with the form.
	 */
	private void onLinkClick(View view) {
		final View tc_view = View.inflate(lei, R.layout.tc_str, null);
		AlertDialog url_tc = st.tc(null, "添加网页链接", tc_view, "确定", "取消", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					String u = st.bjk(tc_view, R.id.bjk1).zf();
					gj.ts(u);
				}
			}, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which)
				{}
			});
		st.bjk(tc_view, R.id.bjk1).tszf("请输入网页链接(带http://或https://)");
		url_tc.setCancelable(false);
		// AlertDialog.getButton returns null before the dialog has been created, so these lines
		// rely on the dialog returned by st.tc having been shown.
		url_tc.getWindow().setBackgroundDrawableResource(R.drawable.tc_like);
		url_tc.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ff008bff"));
		url_tc.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#A2A2A2"));
	}
	/**
	 * Same dialog shape as onLinkClick plus a third button: the neutral button opens
	 * FileSelectorActivity for one file (multi_select false, max_select_count 1, file_root "")
	 * under request code 100, and the confirm button only passes the bjk1 text to gj.ts.
	 */
	private void onFileClick(View view) {
		tc_file_view = View.inflate(lei, R.layout.tc_str, null);
		AlertDialog url_tc = st.tc(null, "上传文件", tc_file_view, "确定", "取消", "选择文件", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					String text = st.bjk(tc_file_view, R.id.bjk1).zf();
					gj.ts(text);
				}
			}, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which)
				{}
			}, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent intent = new Intent(lei, FileSelectorActivity.class);
					intent.putExtra("multi_select", false);
					intent.putExtra("max_select_count", 1);
					intent.putExtra("file_root", "");
					lei.startActivityForResult(intent, 100);
				}
			});
		st.bjk(tc_file_view, R.id.bjk1).tszf("请输入文件路径或选择文件");
		url_tc.setCancelable(false);
		url_tc.getWindow().setBackgroundDrawableResource(R.drawable.tc_like);
		url_tc.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#2196F3"));
		url_tc.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#A2A2A2"));
		url_tc.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#2196F3"));
	}
	/**
	 * Drives the same bq_viwe panel as onEmoticonClick but reads and flips srf_ztai, swaps the
	 * icon on tx13 and tints tx8; the keyboard is hidden in both branches.
	 */
	private void onInputSwitchClick(View view) {
		//键盘切换
		tx tx13 = st.tx(R.id.tx13);
		xxbj bq_views = st.xxbj(R.id.bq_viwe);
		if (srf_ztai == 0) {
			tx13.tx(R.mipmap.ic_emoticon_s);
			bq_views.kjd(0);
			srf_ztai = 1;
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			((ImageView) findViewById(R.id.tx8)).setColorFilter(Color.parseColor("#2196F3"));
		} else {
			tx13.tx(
				R.mipmap.ic_emoticon_grey600_48dp);
			bq_views.kjd(8);
			srf_ztai = 0;
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			((ImageView) findViewById(R.id.tx8)).setColorFilter(Color.parseColor("#757575"));
		}
	}
	/**
	 * Returns false so the click on tx13 still reaches onInputSwitchClick.
	 */
	private boolean onInputSwitchTouch(View view, MotionEvent event) {
		return false;
	}
	/**
	 * Clears slot 1: nun_img_size becomes 1, the first six containers and remove buttons get
	 * kjd(8), tx26 gets kjd(0), tx14 is cleared and scimg index 0 is handed to zf.th with its
	 * placeholder 图2.
	 */
	private void onRemoveImage1Click(View view) {
		//删除图片1
		xdbj xz1 = st.xdbj(R.id.xdbj1);
		xdbj xz2 = st.xdbj(R.id.xdbj2);
		xdbj xz3 = st.xdbj(R.id.xdbj3);
		xdbj xz4 = st.xdbj(R.id.xdbj4);
		xdbj xz5 = st.xdbj(R.id.xdbj5);
		xdbj xz6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);
		tx txsa =st.tx(R.id.tx15);
		tx txsb =st.tx(R.id.tx17);
		tx txsc = st.tx(R.id.tx19);
		tx txsd = st.tx(R.id.tx21);
		tx txse = st.tx(R.id.tx23);
		tx txsf = st.tx(R.id.tx25);
		tx tx14 = st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		nun_img_size=1;
		xz1.kjd(8);
		xz2.kjd(8);
		xz3.kjd(8);
		xz4.kjd(8);
		xz5.kjd(8);
		xz6.kjd(8);
		txsa.kjd(8);
		txsb.kjd(8);
		txsc.kjd(8);
		txsd.kjd(8);
		txse.kjd(8);
		txsf.kjd(8);
		tx26.kjd(0);
		tx14.tx(null);
		
		String s=zf.fg(scimg, ",")[0];//图2值
		scimg=zf.th(scimg,s,"图2");
	}
	/**
	 * Removing slot N (2 to 9) follows one pattern: nun_img_size becomes N so the next pick
	 * refills slot N, containers before N receive kjd(0) and slot N and the later ones it looks up
	 * kjd(8), among its remove buttons only slot N - 1's gets kjd(0), tx26 gets kjd(0), slot N's
	 * thumbnail is cleared and scimg index N - 1 goes to zf.th with its placeholder. Here txsa
	 * gets kjd(0), tx16 is cleared and index 1 pairs with 图3.
	 */
	private void onRemoveImage2Click(View view) {
		xdbj xz1 = st.xdbj(R.id.xdbj1);
		xdbj xz2 = st.xdbj(R.id.xdbj2);
		xdbj xz3 = st.xdbj(R.id.xdbj3);
		xdbj xz4 = st.xdbj(R.id.xdbj4);
		xdbj xz5 = st.xdbj(R.id.xdbj5);
		xdbj xz6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx txsa =st.tx(R.id.tx15);
		tx txsb =st.tx(R.id.tx17);
		tx txsc = st.tx(R.id.tx19);
		tx txsd = st.tx(R.id.tx21);
		tx txse = st.tx(R.id.tx23);
		tx txsf = st.tx(R.id.tx25);
		st.tx(R.id.tx14);
		tx tx16 = st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		nun_img_size=2;
		xz1.kjd(0);
		xz2.kjd(8);
		xz3.kjd(8);
		xz4.kjd(8);
		xz5.kjd(8);
		xz6.kjd(8);
		txsa.kjd(0);
		txsb.kjd(8);
		txsc.kjd(8);
		txsd.kjd(8);
		txse.kjd(8);
		txsf.kjd(8);
		tx26.kjd(0);
		tx16.tx(null);
		String s=zf.fg(scimg, ",")[1];//图3值
		gj.sc("获取的数组"+s);
		scimg=zf.th(scimg,s,"图3");
	}
	/**
	 * Slot 3: nun_img_size 3, xz1 and xz2 get kjd(0), txsb is the remove button given kjd(0), tx18
	 * is cleared and index 2 pairs with 图4.
	 */
	private void onRemoveImage3Click(View view) {
		xdbj xz1 = st.xdbj(R.id.xdbj1);
		xdbj xz2 = st.xdbj(R.id.xdbj2);
		xdbj xz3 = st.xdbj(R.id.xdbj3);
		xdbj xz4 = st.xdbj(R.id.xdbj4);
		xdbj xz5 = st.xdbj(R.id.xdbj5);
		xdbj xz6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx txsa =st.tx(R.id.tx15);
		tx txsb =st.tx(R.id.tx17);
		tx txsc = st.tx(R.id.tx19);
		tx txsd = st.tx(R.id.tx21);
		tx txse = st.tx(R.id.tx23);
		tx txsf = st.tx(R.id.tx25);
		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		tx tx18 = st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		nun_img_size=3;
		xz1.kjd(0);
		xz2.kjd(0);
		xz3.kjd(8);
		xz4.kjd(8);
		xz5.kjd(8);
		xz6.kjd(8);
		txsa.kjd(8);
		txsb.kjd(0);
		txsc.kjd(8);
		txsd.kjd(8);
		txse.kjd(8);
		txsf.kjd(8);
		tx26.kjd(0);
		tx18.tx(null);
		String s=zf.fg(scimg, ",")[2];//图4值
		scimg=zf.th(scimg,s,"图4");
	}
	/**
	 * Slot 4: nun_img_size 4, xz1 to xz3 get kjd(0), txsc gets kjd(0), tx20 is cleared and index 3
	 * pairs with 图5.
	 */
	private void onRemoveImage4Click(View view) {
		xdbj xz1 = st.xdbj(R.id.xdbj1);
		xdbj xz2 = st.xdbj(R.id.xdbj2);
		xdbj xz3 = st.xdbj(R.id.xdbj3);
		xdbj xz4 = st.xdbj(R.id.xdbj4);
		xdbj xz5 = st.xdbj(R.id.xdbj5);
		xdbj xz6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx txsa =st.tx(R.id.tx15);
		tx txsb =st.tx(R.id.tx17);
		tx txsc = st.tx(R.id.tx19);
		tx txsd = st.tx(R.id.tx21);
		tx txse = st.tx(R.id.tx23);
		tx txsf = st.tx(R.id.tx25);
		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		tx tx20 = st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		nun_img_size=4;
		xz1.kjd(0);
		xz2.kjd(0);
		xz3.kjd(0);
		xz4.kjd(8);
		xz5.kjd(8);
		xz6.kjd(8);
		txsa.kjd(8);
		txsb.kjd(8);
		txsc.kjd(0);
		txsd.kjd(8);
		txse.kjd(8);
		txsf.kjd(8);
		tx26.kjd(0);
		tx20.tx(null);
		String s=zf.fg(scimg, ",")[3];//图5值
		scimg=zf.th(scimg,s,"图5");
	}
	/**
	 * Slot 5: nun_img_size 5, xz1 to xz4 get kjd(0), txsd gets kjd(0), tx22 is cleared and index 4
	 * pairs with 图6.
	 */
	private void onRemoveImage5Click(View view) {
		xdbj xz1 = st.xdbj(R.id.xdbj1);
		xdbj xz2 = st.xdbj(R.id.xdbj2);
		xdbj xz3 = st.xdbj(R.id.xdbj3);
		xdbj xz4 = st.xdbj(R.id.xdbj4);
		xdbj xz5 = st.xdbj(R.id.xdbj5);
		xdbj xz6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);
		tx txsa =st.tx(R.id.tx15);
		tx txsb =st.tx(R.id.tx17);
		tx txsc = st.tx(R.id.tx19);
		tx txsd = st.tx(R.id.tx21);
		tx txse = st.tx(R.id.tx23);
		tx txsf = st.tx(R.id.tx25);
		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		tx tx22 = st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		nun_img_size=5;
		xz1.kjd(0);
		xz2.kjd(0);
		xz3.kjd(0);
		xz4.kjd(0);
		xz5.kjd(8);
		xz6.kjd(8);
		txsa.kjd(8);
		txsb.kjd(8);
		txsc.kjd(8);
		txsd.kjd(0);
		txse.kjd(8);
		txsf.kjd(8);
		tx26.kjd(0);
		tx22.tx(null);
		String s=zf.fg(scimg, ",")[4];//图6值
		scimg=zf.th(scimg,s,"图6");
	}
	/**
	 * Slot 6: nun_img_size 6, xz1 to xz5 get kjd(0), txse gets kjd(0), tx24 is cleared and index 5
	 * pairs with 图7.
	 */
	private void onRemoveImage6Click(View view) {
		xdbj xz1 = st.xdbj(R.id.xdbj1);
		xdbj xz2 = st.xdbj(R.id.xdbj2);
		xdbj xz3 = st.xdbj(R.id.xdbj3);
		xdbj xz4 = st.xdbj(R.id.xdbj4);
		xdbj xz5 = st.xdbj(R.id.xdbj5);
		xdbj xz6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);
		tx txsa =st.tx(R.id.tx15);
		tx txsb =st.tx(R.id.tx17);
		tx txsc = st.tx(R.id.tx19);
		tx txsd = st.tx(R.id.tx21);
		tx txse = st.tx(R.id.tx23);
		tx txsf = st.tx(R.id.tx25);
		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		tx tx24 = st.tx(R.id.tx24);
		nun_img_size=6;
		xz1.kjd(0);
		xz2.kjd(0);
		xz3.kjd(0);
		xz4.kjd(0);
		xz5.kjd(0);
		xz6.kjd(8);
		txsa.kjd(8);
		txsb.kjd(8);
		txsc.kjd(8);
		txsd.kjd(8);
		txse.kjd(0);
		txsf.kjd(8);
		tx26.kjd(0);
		tx24.tx(null);
		String s=zf.fg(scimg, ",")[5];//图7值
		scimg=zf.th(scimg,s,"图7");
	}
	/**
	 * From slot 7 on, the handlers also look up xdbj10 and later ids, the containers for slots 7
	 * to 9; the handlers for slots 1 to 6 touch only the first six containers and remove buttons.
	 */
	private void onRemoveImage7Click(View view)
	{
		xdbj xz1 = st.xdbj(R.id.xdbj1);
		xdbj xz2 = st.xdbj(R.id.xdbj2);
		xdbj xz3 = st.xdbj(R.id.xdbj3);
		xdbj xz4 = st.xdbj(R.id.xdbj4);
		xdbj xz5 = st.xdbj(R.id.xdbj5);
		xdbj xz6 = st.xdbj(R.id.xdbj6);
		xdbj xz7 = st.xdbj(R.id.xdbj10);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);
		tx txsa =st.tx(R.id.tx15);
		tx txsb =st.tx(R.id.tx17);
		tx txsc = st.tx(R.id.tx19);
		tx txsd = st.tx(R.id.tx21);
		tx txse = st.tx(R.id.tx23);
		tx txsf = st.tx(R.id.tx25);
		tx txsg = st.tx(R.id.tx29);
		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		tx tx28 = st.tx(R.id.tx28);
		nun_img_size=7;
		xz1.kjd(0);
		xz2.kjd(0);
		xz3.kjd(0);
		xz4.kjd(0);
		xz5.kjd(0);
		xz6.kjd(0);
		xz7.kjd(8);
		txsa.kjd(8);
		txsb.kjd(8);
		txsc.kjd(8);
		txsd.kjd(8);
		txse.kjd(8);
		txsf.kjd(0);
		txsg.kjd(8);
		tx26.kjd(0);
		tx28.tx(null);
		String s=zf.fg(scimg, ",")[6];//图8值
		scimg=zf.th(scimg,s,"图8");
	}
	private void onRemoveImage8Click(View view) {
		xdbj xz1 = st.xdbj(R.id.xdbj1);
		xdbj xz2 = st.xdbj(R.id.xdbj2);
		xdbj xz3 = st.xdbj(R.id.xdbj3);
		xdbj xz4 = st.xdbj(R.id.xdbj4);
		xdbj xz5 = st.xdbj(R.id.xdbj5);
		xdbj xz6 = st.xdbj(R.id.xdbj6);
		xdbj xz7 = st.xdbj(R.id.xdbj10);
		xdbj xz8 = st.xdbj(R.id.xdbj11);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);
		tx txsa =st.tx(R.id.tx15);
		tx txsb =st.tx(R.id.tx17);
		tx txsc = st.tx(R.id.tx19);
		tx txsd = st.tx(R.id.tx21);
		tx txse = st.tx(R.id.tx23);
		tx txsf = st.tx(R.id.tx25);
		tx txsg = st.tx(R.id.tx29);
		tx txsh = st.tx(R.id.tx31);
		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		tx tx30 = st.tx(R.id.tx30);
		nun_img_size=8;
		xz1.kjd(0);
		xz2.kjd(0);
		xz3.kjd(0);
		xz4.kjd(0);
		xz5.kjd(0);
		xz6.kjd(0);
		xz7.kjd(0);
		xz8.kjd(8);
		txsa.kjd(8);
		txsb.kjd(8);
		txsc.kjd(8);
		txsd.kjd(8);
		txse.kjd(8);
		txsf.kjd(8);
		txsg.kjd(0);
		txsh.kjd(8);
		tx26.kjd(0);
		tx30.tx(null);
		String s=zf.fg(scimg, ",")[7];//图9值
		scimg=zf.th(scimg,s,"图9");
	}
	/**
	 * Slot 9: the eight earlier containers get kjd(0), xz9 gets kjd(8), txsh (slot 8) is the
	 * remove button given kjd(0), and tx26 gets kjd(0) again after the code 9 pick gave it 8.
	 */
	private void onRemoveImage9Click(View view) {
		xdbj xz1 = st.xdbj(R.id.xdbj1);
		xdbj xz2 = st.xdbj(R.id.xdbj2);
		xdbj xz3 = st.xdbj(R.id.xdbj3);
		xdbj xz4 = st.xdbj(R.id.xdbj4);
		xdbj xz5 = st.xdbj(R.id.xdbj5);
		xdbj xz6 = st.xdbj(R.id.xdbj6);
		xdbj xz7 = st.xdbj(R.id.xdbj10);
		xdbj xz8 = st.xdbj(R.id.xdbj11);
		xdbj xz9 = st.xdbj(R.id.xdbj12);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);
		tx txsa =st.tx(R.id.tx15);
		tx txsb =st.tx(R.id.tx17);
		tx txsc = st.tx(R.id.tx19);
		tx txsd = st.tx(R.id.tx21);
		tx txse = st.tx(R.id.tx23);
		tx txsf = st.tx(R.id.tx25);
		tx txsg = st.tx(R.id.tx29);
		tx txsh = st.tx(R.id.tx31);
		tx txsi = st.tx(R.id.tx33);
		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		tx tx32 = st.tx(R.id.tx32);
		nun_img_size=9;
		xz1.kjd(0);
		xz2.kjd(0);
		xz3.kjd(0);
		xz4.kjd(0);
		xz5.kjd(0);
		xz6.kjd(0);
		xz7.kjd(0);
		xz8.kjd(0);
		xz9.kjd(8);
		txsa.kjd(8);
		txsb.kjd(8);
		txsc.kjd(8);
		txsd.kjd(8);
		txse.kjd(8);
		txsf.kjd(8);
		txsg.kjd(8);
		txsh.kjd(0);
		txsi.kjd(8);
		tx26.kjd(0);
		tx32.tx(null);
		String s=zf.fg(scimg, ",")[8];//图10值
		scimg=zf.th(scimg,s,"图10");
	}
	/**
	 * The request code is nun_img_size, so the slot this pick fills is fixed when the picker
	 * opens; onActivityResult maps codes 1 to 9 onto slots 1 to 9.
	 */
	private void onAddImageClick(View view) {
		//增加图片
		ImgOptions options = new ImgOptions(0, false);
        startActivityForResult(SelectedPhotoActivity.makeIntent(this, options), nun_img_size);
	}
	/**
	 * Bound to xxbj14, which sc gives kjd(0) while an upload runs; it only shows a wait message.
	 */
	private void onUploadingClick(View view) {
		gj.ts("请等待上一个图片加载完成");
	}
	/**
	 * Same steps as the back key in onKeyDown: atlist.at is cleared, then gj.gb() runs.
	 */
	private void onBackClick(View view) {
		atlist.at = "";
		gj.gb();
		
	}
	/**
	 * Builds the form on the calling thread and sends it from a Thread handed to gj.xc. The wb2
	 * text doubles as an in-flight guard: while it reads 发布中 a tap only shows a toast; it is set
	 * to 发布中 just before sending and back to 发布 on the null-response, message and exception paths,
	 * while the error-equals-true path calls ts() and gj.gb() instead.
	 */
	private void onPublishClick(View view) {
		xt.ycxnjp();
		String img = scimg;
		String[] imgArry = zf.fg(scimg, ",");
		String s1 = imgArry[0];
		String s2 = imgArry[1];
		String s3 = imgArry[2];
		String s4 = imgArry[3];
		String s5 = imgArry[4];
		String s6 = imgArry[5];
		String s7 = imgArry[6];
		String s8 = imgArry[7];
		String s9 = imgArry[8];
		// img starts as scimg; each entry still equal to its placeholder is passed to zf.th with
		// "" and one adjacent comma: index 0 with its trailing comma, index 1 alone when index 0
		// was also a placeholder and with a leading comma otherwise, and indexes 2 to 8 with a
		// leading comma. The ",," and lone "," calls after them are further zf.th calls on the
		// separators.
		if(zf.dy(s1,"图2")){
			img=zf.th(img,s1+",","");
		}
		if(zf.dy(s2,"图3")){
			if(zf.dy(s1,"图2")){
				img=zf.th(img,s2,"");
			}else{

				img=zf.th(img,","+s2,"");
			}
		}
		if(zf.dy(s3,"图4")){
			img=zf.th(img,","+s3,"");
		}
		if(zf.dy(s4,"图5")){
			img=zf.th(img,","+s4,"");
		}
		if(zf.dy(s5,"图6")){
			img=zf.th(img,","+s5,"");
		}
		if(zf.dy(s6,"图7")){
			img=zf.th(img,","+s6,"");
		}
		if(zf.dy(s7,"图8")){
			img=zf.th(img,","+s7,"");
		}
		if(zf.dy(s8,"图9")){
			img=zf.th(img,","+s8,"");
		}
		if(zf.dy(s9,"图10")){
			img=zf.th(img,","+s9,"");
		}
		img=zf.th(img,",,","");
		if(zf.dy(img,","))
		{
			img=zf.th(img,",","");
		}
		gj.sc("发布图数组"+img);
		// Title from bjk1 and content from bjk2 are read before the checks; both must differ from
		// "" and forum must be non-null before anything is sent.
		final String fatie_title = st.bjk(R.id.bjk1).zf();
		String fatie_content = st.bjk(R.id.bjk2).zf();
		final wb annl = st.wb(R.id.wb2);
		if (zf.dy(annl.zf(), "发布中"))
		{
			gj.jmxc(new Runnable(){
					@Override
					public void run()
					{
						gj.ts("正在努力发布中，稍安勿躁");
					}
				});
		}
		else if (!zf.dy(fatie_title, "") && !zf.dy(fatie_content, ""))
		{
			if (zf.dy(forum, null)){
				gj.jmxc(new Runnable(){
						@Override
						public void run()
						{
							gj.ts("请选择发布板块");
						}
					});
			}
			else
			{
				// Set before the Thread starts so a second tap during the request lands in the 发布中
				// branch above.
				annl.zf("发布中");
				kg kg2 = st.kg(R.id.kg2);
				// thide copies kg2's state at submit time; this is the only place kg2 is read.
				if (kg2.xzzt() == true){
					thide=1;
				}else{
					thide=0;
				}
				// Title and content each go through zf.th with "\n" (paired with "" for the title
				// and "<br>" for the content) and then with "&" paired with "\\&", which in Java
				// source is a backslash followed by &. crsp is added afterwards, so its text skips
				// these calls.
				String title = zf.th(fatie_title, "\n", "");
				String content = zf.th(fatie_content, "\n", "<br>");
				String stitle = zf.th(title, "&", "\\&");
				String scontent = zf.th(content, "&", "\\&");
				// With a video present, the title gains the "#MP4-#" prefix and crsp is appended
				// to the content.
				if (!(zf.dy(crsp,"") || zf.dy(crsp,null)))
				{
					stitle = "#MP4-#" + stitle;
					scontent=scontent+crsp;
				}
				final String urls = qd.url + "/api/thread_add.html/multipart/form-data";
				// Eleven name=value strings: content ends with atlist.at after crsp, forum is the
				// Object's string form, img is the list built above, tgold is "" unless
				// onPaidSwitchClick set it, and tmp_md5, fileid, filegold, filemess and filehide
				// are sent empty.
				final String[] postData = new String[]{
					"title=" + stitle, 
					"content=" + scontent + atlist.at, 
					"forum=" + forum, 
					"tmp_md5=" + "", 
					"fileid=" + "", 
					"filegold=" + "", 
					"filemess=" + "", 
					"filehide=" + "", 
					"img=" + img, 
					"thide=" + thide, 
					"tgold=" + tgold
				};		
				gj.xc(new Thread(){
						@Override
						public void run()
						{
							// The request runs here inside the Thread body; the parsing follows on
							// the same thread and each UI update afterwards goes through a
							// Runnable handed to gj.jmxc.
							String response = wl.hq(urls, postData, "utf-8", null, true);
							try
							{
								zf.json json2 = zf.json(response);//实例化
								JSONObject json1 = json2.json;
								gj.sc(json1);
								final Object msg = json2.hq(json1, "msg");
								Object error = json2.hq(json1, "error");
								// A reply whose error equals true calls ts() and gj.gb(); any
								// other parsed reply shows its msg and sets the button back to 发布.
								if (zf.dy(error, true))
								{
									gj.jmxc(new Runnable(){
											@Override
											public void run()
											{
												ts();
												gj.gb();
											}
										});
								}
								else if (zf.dy(response, null))
								{
									gj.jmxc(new Runnable(){
											@Override
											public void run()
											{
												gj.ts("服务器连接失败，请稍候再试");
												annl.zf("发布");
											}
										});
								}
								else
								{
									gj.jmxc(new Runnable(){
											@Override
											public void run()
											{
												gj.ts(msg);
												annl.zf("发布");
											}
										});
								}
							}catch(final Throwable e){
								gj.jmxc(new Runnable(){
										@Override
										public void run()
										{
											gj.ts("异常"+e);
											annl.zf("发布");
										}
									});
							}
						}
					});
			}
		}
		else
		{
			gj.jmxc(new Runnable(){
					@Override
					public void run()
					{
						gj.ts("标题与内容不能为空噢");
					}
				});
		}
	}
	
	private boolean onContentEditorAction(TextView view, int actionId, KeyEvent event) {
		return false;
	}
	private boolean onContentTouch(View view, MotionEvent event) {
		return false;
	}
	/**
	 * Clears atlist.at and the wb19 and wb20 texts; xxbj16 keeps the kjd value onRestart gave it.
	 */
	private void onClearAtClick(View view) {
		atlist.at = "";
		st.wb(R.id.wb19).zf("");
		st.wb(R.id.wb20).zf("");
	}
	/**
	 * Only calls gj.tz("fatiebankuaixuanze"); the category this class reads is the static forum
	 * field, which onRestart shows through forumname.
	 */
	private void onForumClick(View view) {
		gj.tz("fatiebankuaixuanze");
	}
	/**
	 * A CompoundButton such as SwitchCompat toggles its checked state before running its
	 * OnClickListener. When kg1.xzzt() is true, 帖子付费 opens with the tiezff layout: an empty amount
	 * or the negative button sets tgold to "0" and passes false to kg1.xzzt, any other text
	 * becomes tgold with true. Otherwise tgold becomes "0" at once.
	 */
	private void onPaidSwitchClick(final View view) {
		xxbj xxbj = st.xxbj();
		final kg kg1 = st.kg(R.id.kg1);
		if (kg1.xzzt() == true)
		{		
			xxbj.jm(new Class<?>[]{tiezff.class}, new int[]{R.layout.tiezff});
			st.tc(null, "帖子付费", xxbj, "设置", "取消", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						String golds = st.bjk(xxbj, R.id.bjk1).zf();
						if (zf.dy(golds, ""))
						{
							tgold = "0";
							kg1.xzzt( false);
						}
						else
						{
							tgold = golds;
							kg1.xzzt( true);
						}
					}
				}, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						gj.sc("按钮2");
						tgold = "0";
						kg1.xzzt( false);
					}
				});
		}
		else
		{
			tgold = "0";
			kg1.xzzt( false);
		}

	}
	/**
	 * 此处为activity关联的UI控件的监听事件的挂载
	 */
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}
	/**
	 * fatherView为Activity中某一个view的情况，此时fatherView拥有需要对activity某些UI控件挂载的权限
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View fatherView) {
		// Toolbar handlers: tx8 emoticons, tx9 image panel, tx10 video, tx11 mention, tx12 link,
		// tx27 file, tx13 input switch. Each cast requires the id to be an ImageView in the
		// layout, or a ClassCastException is thrown during onCreate.
		ImageView emoticonView = (ImageView) findViewById(activity, fatherView, R.id.tx8);
		emoticonView.setOnClickListener(emoticonClickListener);
		emoticonView.setOnTouchListener(emoticonTouchListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx9)).setOnClickListener(imagePanelClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx10)).setOnClickListener(videoClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx11)).setOnClickListener(atClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx12)).setOnClickListener(linkClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx27)).setOnClickListener(fileClickListener);
		ImageView inputSwitchView = (ImageView) findViewById(activity, fatherView, R.id.tx13);
		inputSwitchView.setOnClickListener(inputSwitchClickListener);
		inputSwitchView.setOnTouchListener(inputSwitchTouchListener);
		findViewById(activity, fatherView, R.id.xdbj7);
		findViewById(activity, fatherView, R.id.tx14);
		((ImageView) findViewById(activity, fatherView, R.id.tx15)).setOnClickListener(removeImage1ClickListener);
		findViewById(activity, fatherView, R.id.xdbj1);
		((ImageView) findViewById(activity, fatherView, R.id.tx17)).setOnClickListener(removeImage2ClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx19)).setOnClickListener(removeImage3ClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx21)).setOnClickListener(removeImage4ClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx23)).setOnClickListener(removeImage5ClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx25)).setOnClickListener(removeImage6ClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx29)).setOnClickListener(removeImage7ClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx31)).setOnClickListener(removeImage8ClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx33)).setOnClickListener(removeImage9ClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.tx26)).setOnClickListener(addImageClickListener);
		((LinearLayout) findViewById(activity, fatherView, R.id.xxbj14)).setOnClickListener(uploadingClickListener);
		((ImageView) findViewById(activity, fatherView, R.id.textinput_helper_text)).setOnClickListener(backClickListener);
		findViewById(activity, fatherView, R.id.xxbj3);
		((LinearLayout) findViewById(activity, fatherView, R.id.xxbj13)).setOnClickListener(publishClickListener);
		// bjk2 gets editor-action and touch listeners that both return false, so neither consumes
		// the event and the field keeps its default handling.
		EditText contentView = (EditText) findViewById(activity, fatherView, R.id.bjk2);
		contentView.setOnEditorActionListener(contentEditorActionListener);
		contentView.setOnTouchListener(contentTouchListener);
		((LinearLayout) findViewById(activity, fatherView, R.id.xxbj16)).setOnClickListener(clearAtClickListener);
		((LinearLayout) findViewById(activity, fatherView, R.id.xxbj9)).setOnClickListener(forumClickListener);
		((SwitchCompat) findViewById(activity, fatherView, R.id.kg1)).setOnClickListener(paidSwitchClickListener);
		// Runs last, so jdt1 to jdt9 are set during onCreate, before onActivityResult or upload
		// can reach them.
		__layoutIsLoaded(activity, fatherView);
	}
}
