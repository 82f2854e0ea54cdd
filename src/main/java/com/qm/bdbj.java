/*
 * Edits an existing post. It loads the post from the JSON in tzxq.editdate into a title box, a
 * body with face images, up to nine image slots, a category and two switches, then posts the
 * edited fields to qd.url + "/?post/edit.html". onCreate calls _$_viewAutomaticSettingEvent, which
 * binds every handler and then runs __layoutIsLoaded. Images go from onPickImageClick to
 * onActivityResult, which maps the request code to a slot. From there sc() uploads the file and
 * upload() writes the returned path into scimg. imgsize and nun_img_size are the slot cursor
 * shared by that round trip, and crsp carries a video block that onSubmitClick appends to the
 * content.
 */
package com.qm;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tp.xz.SelectedPhotoActivity;
import tp.xz.bean.ImgOptions;

/**
 * Slot numbering used throughout: slots 1 to 9 have frames xdbj1 to xdbj6 and then xdbj10 to
 * xdbj12. Their image text views are tx14, tx16, tx18, tx20, tx22, tx24, tx28, tx30 and tx32, and
 * their remove icons are tx15, tx17, tx19, tx21, tx23, tx25, tx29, tx31 and tx33. Their progress
 * widgets are jdt1 to jdt9. tx26 is the add-image button. kjd is called only with 0 or 8, the
 * values of View.VISIBLE and View.GONE.
 */
public class bdbj extends iActivity {
	/**
	 * Static, so every instance shares it. onCreate stores the EditText wrapped by the bjk2 helper
	 * here.
	 */
	public static EditText edit = null;
	/**
	 * Category id. __layoutIsLoaded copies it from thread_data.fid. onSubmitClick sends it as fid
	 * and refuses to submit while zf.dy(forum, null) holds, and onRestart uses the same test to
	 * decide whether to redraw wb10.
	 */
	public static Object forum = null;
	/**
	 * Static label for wb10. __layoutIsLoaded replaces it with tzxq.editflname, and onRestart
	 * writes whatever it then holds back into wb10.
	 */
	public static String forumname = "选择分类";
	public Activity ay;
	public RelativeLayout boxPassword;
	public RelativeLayout boxUserName;
	public TextView btnTipDialog;
	public wb contents;
	public EditText editPassword;
	public EditText editUserName;
	public File file;
	public HttpRequest httpRequest;
	/**
	 * imgedita to imgediti hold the post's existing image URLs in slot order (a is slot 1, i is
	 * slot 9). Only __layoutIsLoaded writes them, to seed scimg and the slot text views.
	 */
	public String imgedita;
	public String imgeditb;
	public String imgeditc;
	public String imgeditd;
	public String imgedite;
	public String imgeditf;
	public String imgeditg;
	public String imgedith;
	public String imgediti;
	/**
	 * jdt1 to jdt9 are assigned at the very end of __layoutIsLoaded. onActivityResult and upload()
	 * dereference them without checks, so neither may run before layout loading has finished.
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
	public View tc_vw;
	public View vw;
	/**
	 * Slot cursor that onPickImageClick sends as the request code: value k means the result fills
	 * slot k. A pick of slot k sets it to k + 1, removing slot k sets it to k, and a failed upload
	 * sets it to imgsize - 1.
	 */
	public int nun_img_size = 1;
	/**
	 * Slot number plus one (2 to 10) of the most recent pick. upload() reads it when the reply
	 * arrives to choose the scimg entry, progress widget and remove icon. The remove handlers
	 * never change it.
	 */
	public int imgsize = 1;
	/**
	 * 0/1 toggle states. bq_ztai tracks the emoji panel opened from tx8, tp_ztai the image panel
	 * opened from tx9, and srf_ztai the tx13 toggle.
	 */
	public int bq_ztai = 0;
	public int tp_ztai = 0;
	public int lj_ztai = 0;
	public int file_ztai = 0;
	public int srf_ztai = 0;
	/**
	 * Video block for the content. null or empty means no video. The link dialog, okhttpscsp and
	 * hqjson set it, and onSubmitClick appends it and marks the title.
	 */
	public String crsp = null;
	/**
	 * Read only by the rotation listener in okhttpscsp, which restarts the spin while this is
	 * true. Every upload outcome sets it false.
	 */
	public boolean dhjt = false;
	/**
	 * 1 when the kg2 switch is on at submit time, else 0. Sent as thide.
	 */
	public int thide = 0;
	/**
	 * Gold amount sent as tgold, with "0" for unpaid. Seeded from thread_data.gold and changed by
	 * the paid-post dialog.
	 */
	public String tgold = "";
	/**
	 * Kept in a field so the confirm listener of the file dialog reads the box from the view
	 * inflated by the latest onFileUploadClick.
	 */
	public View tc_file_view = null;
	/**
	 * Nine comma-separated entries, entry k (0-based) for slot k + 1. Each starts as the
	 * placeholder 图(k+2) and is replaced by an uploaded or existing path. Code reads it through
	 * zf.fg(scimg, ",") with indexes up to 8, so nine entries must always remain. onSubmitClick
	 * strips whatever placeholders are left to build img.
	 */
	public String scimg = "图2,图3,图4,图5,图6,图7,图8,图9,图10";
	/**
	 * Post id as text from post_data.pid. Sent as id, which tells the edit endpoint which post to
	 * change.
	 */
	public String pid = "";

	/**
	 * Each listener field only forwards to the private handler of the same role, so handlers run
	 * on bdbj.this. Binding to views happens in _$_viewAutomaticSettingEvent.
	 */
	private View.OnClickListener paidToggleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onPaidToggleClick(view);
		}
	};
	private View.OnClickListener forumClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onForumClick(view);
		}
	};
	private View.OnClickListener clearLinksClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onClearLinksClick(view);
		}
	};
	private View.OnTouchListener editorTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return bdbj.this.onEditorTouch(view, event);
		}
	};
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
			return bdbj.this.onEditorAction(view, actionId, event);
		}
	};
	private View.OnClickListener submitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onSubmitClick(view);
		}
	};
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onBackClick(view);
		}
	};
	private View.OnClickListener pendingImageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onPendingImageClick(view);
		}
	};
	private View.OnClickListener pickImageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onPickImageClick(view);
		}
	};
	private View.OnClickListener removeImage9ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onRemoveImage9Click(view);
		}
	};
	private View.OnClickListener removeImage8ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onRemoveImage8Click(view);
		}
	};
	private View.OnClickListener removeImage7ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onRemoveImage7Click(view);
		}
	};
	private View.OnClickListener removeImage6ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onRemoveImage6Click(view);
		}
	};
	private View.OnClickListener removeImage5ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onRemoveImage5Click(view);
		}
	};
	private View.OnClickListener removeImage4ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onRemoveImage4Click(view);
		}
	};
	private View.OnClickListener removeImage3ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onRemoveImage3Click(view);
		}
	};
	private View.OnClickListener removeImage2ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onRemoveImage2Click(view);
		}
	};
	private View.OnClickListener removeImage1ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onRemoveImage1Click(view);
		}
	};
	private View.OnTouchListener inputMethodToggleTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return bdbj.this.onInputMethodToggleTouch(view, event);
		}
	};
	private View.OnClickListener inputMethodToggleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onInputMethodToggleClick(view);
		}
	};
	private View.OnClickListener fileUploadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onFileUploadClick(view);
		}
	};
	private View.OnClickListener webLinkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onWebLinkClick(view);
		}
	};
	private View.OnClickListener friendListClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onFriendListClick(view);
		}
	};
	private View.OnClickListener videoManageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onVideoManageClick(view);
		}
	};
	private View.OnClickListener imageToggleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onImageToggleClick(view);
		}
	};
	private View.OnTouchListener emojiToggleTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return bdbj.this.onEmojiToggleTouch(view, event);
		}
	};
	private View.OnClickListener emojiToggleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			bdbj.this.onEmojiToggleClick(view);
		}
	};
	/**
	 * Both names hold this activity. lei serves as the Context inside anonymous classes, where a
	 * plain this would be the inner object.
	 */
	public final bdbj lei = this;
	public final bdbj 类 = this;

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.bdbj);
		// Must come right after setContentView: it binds all handlers and runs __layoutIsLoaded,
		// which writes the post body into bjk2 and creates jdt1 to jdt9 before anything below
		// runs.
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#ffffffff", 1);
		nun_img_size = 1;
		edit = st.bjk(R.id.bjk2).st;
		st.tx(R.id.textinput_helper_text);
		// Inflates six copies of the emio page into hdct1. The returned array is indexed 0 to 5,
		// one face grid per page.
		View[] bdbj_emioView = st.hdct(R.id.hdct1).jm(
			new Class[]{emio.class, emio.class, emio.class, emio.class, emio.class, emio.class},
			new int[]{R.layout.emio, R.layout.emio, R.layout.emio, R.layout.emio, R.layout.emio, R.layout.emio});
		// Each page's RecyclerView (id tag_unhandled_key_event_manager inside that page) gets its
		// own adapter of bdbj_emio rows. Rows are added by j() and shown after sx().
		v7lb.UserAdapter repAdapter = st.v7lb(bdbj_emioView[0], R.id.tag_unhandled_key_event_manager).v7lbspq(bdbj_emio.class, R.layout.bdbj_emio);
		v7lb.UserAdapter repAdapter1 = st.v7lb(bdbj_emioView[1], R.id.tag_unhandled_key_event_manager).v7lbspq(bdbj_emio.class, R.layout.bdbj_emio);
		v7lb.UserAdapter repAdapter2 = st.v7lb(bdbj_emioView[2], R.id.tag_unhandled_key_event_manager).v7lbspq(bdbj_emio.class, R.layout.bdbj_emio);
		v7lb.UserAdapter repAdapter3 = st.v7lb(bdbj_emioView[3], R.id.tag_unhandled_key_event_manager).v7lbspq(bdbj_emio.class, R.layout.bdbj_emio);
		v7lb.UserAdapter repAdapter4 = st.v7lb(bdbj_emioView[4], R.id.tag_unhandled_key_event_manager).v7lbspq(bdbj_emio.class, R.layout.bdbj_emio);
		v7lb.UserAdapter repAdapter5 = st.v7lb(bdbj_emioView[5], R.id.tag_unhandled_key_event_manager).v7lbspq(bdbj_emio.class, R.layout.bdbj_emio);
		contents = st.bjk(R.id.bjk2);
		// Resolves write_face_1 to write_face_158 in mipmap by name. Array index i holds face i +
		// 1, and getIdentifier yields 0 for a name with no resource.
		int[] bdpd = new int[158];
		for (int i = 0; i < bdpd.length; i++) {
			String imgs = "write_face_" + (i + 1);
			bdpd[i] = lei.getResources().getIdentifier(imgs, "mipmap", lei.getPackageName());
		}
		// Pages take 28 faces each by index: 0–27, 28–55, 56–83, 84–111 and 112–139. The last test
		// allows 140–158, but j stops at 157, so page six gets 18 faces. Each row receives the
		// resource id run through sj.zh(...).zstring() and the face name.
		for (int j = 0; j < bdpd.length; j++) {
			String face = "write_face_" + (j + 1);
			if (j >= 0 && j <= 27) {
				repAdapter.j(new int[]{R.id.wb1, R.id.wb2},
				new String[]{sj.zh(bdpd[j]).zstring(), face});}
			if (28 <= j && j <= 55) {
				repAdapter1.j(new int[]{R.id.wb1, R.id.wb2},
				new String[]{sj.zh(bdpd[j]).zstring(), face});}
			if (56 <= j && j <= 83) {
				repAdapter2.j(new int[]{R.id.wb1, R.id.wb2},
				new String[]{sj.zh(bdpd[j]).zstring(), face});}
			if (84 <= j && j <= 111) {
				repAdapter3.j(new int[]{R.id.wb1, R.id.wb2},
				new String[]{sj.zh(bdpd[j]).zstring(), face});}
			if (112 <= j && j <= 139) {
				repAdapter4.j(new int[]{R.id.wb1, R.id.wb2},
				new String[]{sj.zh(bdpd[j]).zstring(), face});}
			if (140 <= j && j <= 158) {
				repAdapter5.j(new int[]{R.id.wb1, R.id.wb2},
				new String[]{sj.zh(bdpd[j]).zstring(), face});}
		}
		// sx runs once per adapter, after every row has been added by the loop above. The six
		// grids then get seven columns each.
		repAdapter.sx();
		repAdapter2.sx();
		repAdapter1.sx();
		repAdapter3.sx();
		repAdapter4.sx();
		repAdapter5.sx();
		((RecyclerView) bdbj_emioView[0].findViewById(R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager(this, 7));
		((RecyclerView) bdbj_emioView[1].findViewById(R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager(this, 7));
		((RecyclerView) bdbj_emioView[2].findViewById(R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager(this, 7));
		((RecyclerView) bdbj_emioView[3].findViewById(R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager(this, 7));
		((RecyclerView) bdbj_emioView[4].findViewById(R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager(this, 7));
		((RecyclerView) bdbj_emioView[5].findViewById(R.id.tag_unhandled_key_event_manager)).setLayoutManager(new GridLayoutManager(this, 7));
		st.tx(R.id.tx8);
		// Captured by the focus listener below, so it closes the panels that these lookups return.
		xxbj bq_views = st.xxbj(R.id.bq_viwe);
		xxbj tp_views = st.xxbj(R.id.tp_viwe);
		((EditText) findViewById(R.id.bjk2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focus) {
				// Both branches are identical: gaining or losing focus on bjk2 passes 8 to both
				// panels and greys tx8. Only bq_ztai is reset; tp_ztai keeps its value.
				if (focus) {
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
			}
		});
		// Lookups whose results are dropped. The same ids are looked up again inside each handler
		// that changes them.
		st.xdbj(R.id.xdbj1);
		st.xdbj(R.id.xdbj2);
		st.xdbj(R.id.xdbj3);
		st.xdbj(R.id.xdbj4);
		st.xdbj(R.id.xdbj5);
		st.xdbj(R.id.xdbj6);
		st.xdbj(R.id.xdbj10);
		st.xdbj(R.id.xdbj11);
		st.xdbj(R.id.xdbj12);

		st.tx(R.id.tx26);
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

		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		st.tx(R.id.tx28);
		st.tx(R.id.tx30);
		st.tx(R.id.tx32);
	}

	/**
	 * Starts one image upload. xxbj14 is passed 0 on the calling thread, before the worker starts.
	 * The worker POSTs to qd.url + "/?post/upload.html" with the cookie text from wl.hq(qd.url)
	 * and the file as the photo parameter. Slot choice happens later, in upload(), from imgsize.
	 */
	public void sc(final String path) {
		st.xxbj(R.id.xxbj14).kjd(0);
		// The request is built inside a thread handed to gj.xc. The upload progress callback is
		// left empty, so no byte progress reaches jdt.
		gj.xc(new Thread() {
			@Override
			public void run() {
				String cookie = wl.hq(qd.url);
				HttpRequest.build(bdbj.this, qd.url + "/?post/upload.html").addHeaders("Charset", "UTF-8").addHeaders("Cookie", cookie).addHeaders("User-Agent=", "jmbbs").addParameter("photo", wj.wj(path)).setUploadProgressListener(new UploadProgressListener() {
					@Override
					public void onUpload(float percentDone, long uploadBytes, long totalBytes, boolean done) {
					}
				}).setResponseListener(new ResponseListener() {
					@Override
					public void onResponse(String response, Exception error) {
						// The error argument is not passed on. upload() decides success only from
						// the response text, and any parse failure lands in its catch branch.
						upload(response);
						gj.sc(response);
					}
				}).doPost();
			}
		});
	}

	/**
	 * Runs on the main thread just before the screen closes after a successful edit.
	 */
	public void ts() {
		// DialogSettings.style is static, so this Material style also applies to every dialog
		// shown later in the process.
		DialogSettings.style = DialogSettings.STYLE.STYLE_MATERIAL;
		final Notification notification = Notification.show(getApplication(), "提示", "修改成功,等待审核通过 !", R.mipmap.de9);
		notification.setOnNotificationClickListener(new OnNotificationClickListener() {
			@Override
			public void onClick() {
				MessageDialog.show(bdbj.this, "提示", "快叫管理大大给你审核");
			}
		}).setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				gj.sc("消息溜走了");
			}
		});
	}

	/**
	 * Uploads a chosen video behind a modal dialog: the loading view cannot be dismissed by back
	 * or outside taps, and its textinput_helper_text view spins 0 to 720 degrees over 3000 ms. The
	 * worker posts one file to qd.url + "/mus/iapp.php" and reads msg from the JSON reply. Every
	 * outcome dismisses the dialog and clears dhjt on the main thread.
	 */
	public void okhttpscsp(final String FilePath, final String FileName) {
		xxbj loadingView = st.xxbj();
		loadingView.jm(new Class[]{jiazai.class}, new int[]{R.layout.jiazai});
		AlertDialog tc = st.tc(null, "提示", loadingView);
		tx Title = st.tx(loadingView, R.id.textinput_helper_text);
		st.wb(loadingView, R.id.wb1).zf("正在努力上传视频中...");
		// Animator helper. The listener below only logs start, cancel and repeat, and decides on
		// end whether to spin again.
		gj.dh anim = gj.dh();
		final gj.Animatorx rotation = anim.dl(Title, "rotation", 0, 720);
		rotation.cxsc(3000);
		rotation.ks();
		rotation.dhjtsj(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				gj.sc("Start");
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// With dhjt false, which every upload outcome leaves it, the end of a 3000 ms turn
				// calls qx instead of restarting.
				if (dhjt) {
					rotation.ks();
					gj.sc("End");
				} else {
					rotation.qx();
				}
			}

			@Override
			public void onAnimationCancel(Animator animator) {
				gj.sc("Cancel");
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
				gj.sc("Repeat");
			}
		});
		// Back presses and outside taps are ignored, so the dialog closes only through
		// tc.dismiss() in the callbacks below.
		tc.setCancelable(false);
		tc.setCanceledOnTouchOutside(false);
		String fileMB = wj.dx(FilePath) + "";
		// The network call runs off the main thread; every UI change after it goes through
		// gj.jmxc.
		gj.xc(new Thread() {
			@Override
			public void run() {
				try {
					// The file name and the path are passed in parallel one-element arrays. The
					// final argument holds header pairs written key=value and joined by ||.
					String[] filenames = {"filename=" + FileName};
					String[] filepaths = {FilePath};
					String url = qd.url + "/mus/iapp.php";
					String re = wl.scwj(url, filenames, filepaths, "utf-8", "User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN");
					zf.json h = zf.json(re);
					Object o = h.hq(h.json, "msg");
					// A msg that is empty or no link is a failure: this branch reports it and
					// clears crsp. In the other branch crsp is built from the @mp4 text with msg.
					if (zf.dy(o, null) || !zf.cz(o, "http")) {
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								gj.ts("上传视频失败");
								crsp = null;
								tc.dismiss();
								dhjt = false;
							}
						});
					} else {
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								String endStr = wj.dqwb("@mp4", "utf-8");
								crsp = zf.th(endStr, "@", o);
								gj.ts("视频插入成功");
								tc.dismiss();
								dhjt = false;
							}
						});
					}
				} catch (Throwable e) {
					// Any throwable from the upload or JSON reading gives the same cleanup as a
					// rejected reply, with a different toast.
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							crsp = null;
							tc.dismiss();
							dhjt = false;
							gj.ts("视频插入失败");
						}
					});
				}
			}
		});
	}

	public void hqjson(String json) {
		gj.sc(json);
		try {
			zf.json zfjson = zf.json(json);
			Object o = zfjson.hq(zfjson.json, "msg");
			String endStr = wj.dqwb("@mp4", "utf-8");
			crsp = zf.th(endStr, "@", o);
			gj.ts("视频插入成功");
		} catch (Throwable e) {
			gj.jmxc(new Runnable() {
				@Override
				public void run() {
					crsp = null;
					gj.ts("视频插入失败");
				}
			});
		}
	}

	/**
	 * Video picker. Request code 0 routes the result to the video branch of onActivityResult,
	 * while image picks use 1 to 9. ActivityNotFoundException, thrown when no app can handle the
	 * chooser, becomes a toast.
	 */
	public void xzsp() {
		Intent chooseFile;
		Intent intent;
		chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
		chooseFile.setType("video/*");
		chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
		intent = Intent.createChooser(chooseFile, "Choose File");
		try {
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "亲，木有文件管理器啊-_-!!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Handles the JSON reply from sc(). The slot comes from imgsize at the moment the reply is
	 * handled, not when the upload started, so it must still hold the value set by the pick that
	 * began it. A failure, or a reply that is no JSON, hides the bar and the slot's progress and
	 * gives the next pick that slot again.
	 */
	public void upload(String datas) {
		// i2 to i10 are the remove icons of slots 1 to 9. Each success branch passes 0 only to the
		// icon of the slot just filled, so only the latest slot offers removal.
		final tx i2 = st.tx(R.id.tx15);
		final tx i3 = st.tx(R.id.tx17);
		final tx i4 = st.tx(R.id.tx19);
		final tx i5 = st.tx(R.id.tx21);
		final tx i6 = st.tx(R.id.tx23);
		final tx i7 = st.tx(R.id.tx25);
		final tx i8 = st.tx(R.id.tx29);
		final tx i9 = st.tx(R.id.tx31);
		final tx i10 = st.tx(R.id.tx33);
		try {
			zf.json zfjson = zf.json(datas);
			// All three keys are read before branching. file_path becomes the slot's scimg entry
			// and is logged, and msg is the toast on rejection.
			Object success = zfjson.hq(zfjson.json, "success");
			Object file_path = zfjson.hq(zfjson.json, "file_path");
			Object msg = zfjson.hq(zfjson.json, "msg");
			if (zf.dy(success, true)) {
				gj.sc(file_path);

				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						// scimg is split on the main thread, so the entry replaced is the one
						// scimg holds when the reply is handled. si1 to si9 are entries 0 to 8.
						String[] s = zf.fg(scimg, ",");
						String si1 = s[0];
						String si2 = s[1];
						String si3 = s[2];
						String si4 = s[3];
						String si5 = s[4];
						String si6 = s[5];
						String si7 = s[6];
						String si8 = s[7];
						String si9 = s[8];
						// imgsize k takes entry k - 2, jdt(k-1) and icon i(k). For example imgsize
						// 4 uses si3 (entry 2), passes 8 to jdt3, and passes 0 to i4 (tx19) with 8
						// for the other icons.
						if (imgsize == 2) {
							scimg = zf.th(scimg, si1, file_path);
							jdt1.kjd(8);
							i2.kjd(0);
							i3.kjd(8);
							i4.kjd(8);
							i5.kjd(8);
							i6.kjd(8);
							i7.kjd(8);
							i8.kjd(8);
							i9.kjd(8);
							i10.kjd(8);
						} else if (imgsize == 3) {
							scimg = zf.th(scimg, si2, file_path);
							jdt2.kjd(8);
							i2.kjd(8);
							i3.kjd(0);
							i4.kjd(8);
							i5.kjd(8);
							i6.kjd(8);
							i7.kjd(8);
							i8.kjd(8);
							i9.kjd(8);
							i10.kjd(8);
						} else if (imgsize == 4) {
							scimg = zf.th(scimg, si3, file_path);
							jdt3.kjd(8);
							i2.kjd(8);
							i3.kjd(8);
							i4.kjd(0);
							i5.kjd(8);
							i6.kjd(8);
							i7.kjd(8);
							i8.kjd(8);
							i9.kjd(8);
							i10.kjd(8);
						} else if (imgsize == 5) {
							scimg = zf.th(scimg, si4, file_path);
							jdt4.kjd(8);
							i2.kjd(8);
							i3.kjd(8);
							i4.kjd(8);
							i5.kjd(0);
							i6.kjd(8);
							i7.kjd(8);
							i8.kjd(8);
							i9.kjd(8);
							i10.kjd(8);
						} else if (imgsize == 6) {
							scimg = zf.th(scimg, si5, file_path);
							jdt5.kjd(8);
							i2.kjd(8);
							i3.kjd(8);
							i4.kjd(8);
							i5.kjd(8);
							i6.kjd(0);
							i7.kjd(8);
							i8.kjd(8);
							i9.kjd(8);
							i10.kjd(8);
						} else if (imgsize == 7) {
							scimg = zf.th(scimg, si6, file_path);
							jdt6.kjd(8);
							i2.kjd(8);
							i3.kjd(8);
							i4.kjd(8);
							i5.kjd(8);
							i6.kjd(8);
							i7.kjd(0);
							i8.kjd(8);
							i9.kjd(8);
							i10.kjd(8);
						} else if (imgsize == 8) {
							scimg = zf.th(scimg, si7, file_path);
							jdt7.kjd(8);
							i2.kjd(8);
							i3.kjd(8);
							i4.kjd(8);
							i5.kjd(8);
							i6.kjd(8);
							i7.kjd(8);
							i8.kjd(0);
							i9.kjd(8);
							i10.kjd(8);
						} else if (imgsize == 9) {
							scimg = zf.th(scimg, si8, file_path);
							jdt8.kjd(8);
							i2.kjd(8);
							i3.kjd(8);
							i4.kjd(8);
							i5.kjd(8);
							i6.kjd(8);
							i7.kjd(8);
							i8.kjd(8);
							i9.kjd(0);
							i10.kjd(8);
						} else if (imgsize == 10) {
							scimg = zf.th(scimg, si9, file_path);
							jdt9.kjd(8);
							i2.kjd(8);
							i3.kjd(8);
							i4.kjd(8);
							i5.kjd(8);
							i6.kjd(8);
							i7.kjd(8);
							i8.kjd(8);
							i9.kjd(8);
							i10.kjd(0);
						}
						// sc() set xxbj14 to 0, and while it shows, a tap on it only posts the wait
						// message.
						st.xxbj(R.id.xxbj14).kjd(8);
						gj.sc("类模块scimg=" + scimg);
					}
				});
			} else {
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						gj.ts(msg);
						st.xxbj(R.id.xxbj14).kjd(8);
						// Index imgsize - 2 maps 2..10 onto jdt1..jdt9. Every pick branch sets
						// imgsize inside that range before calling sc().
						new jdt[]{jdt1, jdt2, jdt3, jdt4, jdt5, jdt6, jdt7, jdt8, jdt9}[imgsize - 2].kjd(8);
						nun_img_size = imgsize - 1;
					}
				});
			}
		} catch (Throwable e) {
			gj.jmxc(new Runnable() {
				@Override
				public void run() {
					gj.ts("上传失败");
					st.xxbj(R.id.xxbj14).kjd(8);
					new jdt[]{jdt1, jdt2, jdt3, jdt4, jdt5, jdt6, jdt7, jdt8, jdt9}[imgsize - 2].kjd(8);
					nun_img_size = imgsize - 1;
				}
			});
		}
	}

	/**
	 * Routes results by request code: 0 is the video chooser, and 1 to 9 are image picks for slots
	 * 1 to 9. A pick of slot k sets imgsize and nun_img_size to k + 1 and passes 0 to jdt k and to
	 * frames 1..k, with 8 for the later frames. It then writes the path into the slot's image text
	 * view and calls sc(path).
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// xdbj7 to xdbj9 here are the frames xdbj10 to xdbj12, for slots 7 to 9.
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xdbj xdbj2 = st.xdbj(R.id.xdbj2);
		xdbj xdbj3 = st.xdbj(R.id.xdbj3);
		xdbj xdbj4 = st.xdbj(R.id.xdbj4);
		xdbj xdbj5 = st.xdbj(R.id.xdbj5);
		xdbj xdbj6 = st.xdbj(R.id.xdbj6);
		xdbj xdbj7 = st.xdbj(R.id.xdbj10);
		xdbj xdbj8 = st.xdbj(R.id.xdbj11);
		xdbj xdbj9 = st.xdbj(R.id.xdbj12);

		// tx26, the add button, is passed 0 by every pick branch except slot 9, which passes 8
		// because no slot is left.
		final tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		// Remove icons of slots 1 to 9. They are looked up but not changed here, since upload()
		// sets them once the reply arrives.
		final tx tx2 = st.tx(R.id.tx15);
		final tx tx3 = st.tx(R.id.tx17);
		final tx tx4 = st.tx(R.id.tx19);
		final tx tx5 = st.tx(R.id.tx21);
		final tx tx6 = st.tx(R.id.tx23);
		final tx tx7 = st.tx(R.id.tx25);
		final tx tx8 = st.tx(R.id.tx29);
		final tx tx9 = st.tx(R.id.tx31);
		final tx tx10 = st.tx(R.id.tx33);

		// Image text views of slots 1 to 9. Each pick branch writes the chosen path into one of
		// them.
		final tx xwb2 = st.tx(R.id.tx14);
		final tx xwb3 = st.tx(R.id.tx16);
		final tx xwb4 = st.tx(R.id.tx18);
		final tx xwb5 = st.tx(R.id.tx20);
		final tx xwb6 = st.tx(R.id.tx22);
		final tx xwb7 = st.tx(R.id.tx24);
		final tx xwb8 = st.tx(R.id.tx28);
		final tx xwb9 = st.tx(R.id.tx30);
		final tx xwb10 = st.tx(R.id.tx32);
		// Only the video chooser, request code 0, checks RESULT_OK; the image
		// branches below only require data to be non-null.
		if (RESULT_OK == resultCode) {
			if (requestCode == 0) {
				Uri uri = data.getData();
				getFile gf = new getFile();
				String path = gf.getPath(this, uri);
				// A Uri that getFile cannot resolve gives null, which as "null" has no / and is
				// refused as a bad path below.
				file = new File(String.valueOf(path));
				final String FilePath = file.getPath();
				gj.sc(FilePath);
				// bt is compared with -1 to reject a path without a slash. start, one past it, is
				// where the file name begins.
				int bt = zf.dc(FilePath, "/");
				if (bt == -1) {
					gj.ts("非正确视频路径");
				} else {
					// A path that zf.cjw does not accept with ".mp4" clears crsp, so a rejected
					// pick also drops a video inserted earlier.
					if (zf.cjw(FilePath, ".mp4")) {
						int start = bt + 1;
						// Divides by 1024 twice and keeps two decimals. For example 1,500,000
						// gives 1.4305…, ×100 = 143.05, Math.round → 143, /100.00 → 1.43.
						float size = (float) (Math.round(wj.dx(FilePath) / 1024.00f / 1024.00f * 100) / 100.00);
						final String FileName = zf.qc(FilePath, start);
						st.tc(null, "视频信息", "文件名:" + FileName + "\n\n文件大小:" +
							size +
							"MB\n\n文件路径:" + FilePath,
							"确定插入",
							"取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									gj.sc("执行ok上传");
									// The confirm button starts the upload. The cancel button does
									// nothing, so crsp keeps any earlier value.
									okhttpscsp(FilePath, FileName);
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					} else {
						crsp = null;
						gj.ts("未能识别到视频链接，已自动取消插入");
					}
				}
			}
		}
		if (!zf.dy(data, null)) {
			if (requestCode == 1 && resultCode == resultCode) {
				// The picker returns paths under extra_data. Each path starts its own upload, but
				// every iteration sets the same slot fields, so several paths all target this one
				// slot.
				ArrayList<String> selectedPics = data.getStringArrayListExtra("extra_data");
				for (String path : selectedPics) {
					imgsize = 2;
					nun_img_size = 2;
					jdt1.kjd(0);
					xdbj1.kjd(0);
					xdbj2.kjd(8);
					xdbj3.kjd(8);
					xdbj4.kjd(8);
					xdbj5.kjd(8);
					xdbj6.kjd(8);
					xdbj7.kjd(8);
					xdbj8.kjd(8);
					xdbj9.kjd(8);
					tx26.kjd(0);
					xwb2.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
			if (requestCode == 2 && resultCode == resultCode) {
				ArrayList<String> selectedPics = data.getStringArrayListExtra("extra_data");
				for (String path : selectedPics) {
					imgsize = 3;
					nun_img_size = 3;
					jdt2.kjd(0);
					xdbj1.kjd(0);
					xdbj2.kjd(0);
					xdbj3.kjd(8);
					xdbj4.kjd(8);
					xdbj5.kjd(8);
					xdbj6.kjd(8);
					xdbj7.kjd(8);
					xdbj8.kjd(8);
					xdbj9.kjd(8);
					tx26.kjd(0);
					xwb3.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
			if (requestCode == 3 && resultCode == resultCode) {
				ArrayList<String> selectedPics = data.getStringArrayListExtra("extra_data");
				for (String path : selectedPics) {
					imgsize = 4;
					nun_img_size = 4;
					jdt3.kjd(0);
					xdbj1.kjd(0);
					xdbj2.kjd(0);
					xdbj3.kjd(0);
					xdbj4.kjd(8);
					xdbj5.kjd(8);
					xdbj6.kjd(8);
					xdbj7.kjd(8);
					xdbj8.kjd(8);
					xdbj9.kjd(8);
					tx26.kjd(0);
					xwb4.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
			if (requestCode == 4 && resultCode == resultCode) {
				ArrayList<String> selectedPics = data.getStringArrayListExtra("extra_data");
				for (String path : selectedPics) {
					imgsize = 5;
					nun_img_size = 5;
					jdt4.kjd(0);
					xdbj1.kjd(0);
					xdbj2.kjd(0);
					xdbj3.kjd(0);
					xdbj4.kjd(0);
					xdbj5.kjd(8);
					xdbj6.kjd(8);
					xdbj7.kjd(8);
					xdbj8.kjd(8);
					xdbj9.kjd(8);
					tx26.kjd(0);
					xwb5.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
			if (requestCode == 5 && resultCode == resultCode) {
				ArrayList<String> selectedPics = data.getStringArrayListExtra("extra_data");
				for (String path : selectedPics) {
					jdt5.kjd(0);
					imgsize = 6;
					nun_img_size = 6;
					xdbj1.kjd(0);
					xdbj2.kjd(0);
					xdbj3.kjd(0);
					xdbj4.kjd(0);
					xdbj5.kjd(0);
					xdbj6.kjd(8);
					xdbj7.kjd(8);
					xdbj8.kjd(8);
					xdbj9.kjd(8);
					tx26.kjd(0);
					xwb6.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
			if (requestCode == 6 && resultCode == resultCode) {
				ArrayList<String> selectedPics = data.getStringArrayListExtra("extra_data");
				for (String path : selectedPics) {
					imgsize = 7;
					nun_img_size = 7;
					jdt6.kjd(0);
					xdbj1.kjd(0);
					xdbj2.kjd(0);
					xdbj3.kjd(0);
					xdbj4.kjd(0);
					xdbj5.kjd(0);
					xdbj6.kjd(0);
					xdbj7.kjd(8);
					xdbj8.kjd(8);
					xdbj9.kjd(8);
					tx26.kjd(0);
					xwb7.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
			if (requestCode == 7 && resultCode == resultCode) {
				ArrayList<String> selectedPics = data.getStringArrayListExtra("extra_data");
				for (String path : selectedPics) {
					imgsize = 8;
					nun_img_size = 8;
					jdt7.kjd(0);
					xdbj1.kjd(0);
					xdbj2.kjd(0);
					xdbj3.kjd(0);
					xdbj4.kjd(0);
					xdbj5.kjd(0);
					xdbj6.kjd(0);
					xdbj7.kjd(0);
					xdbj8.kjd(8);
					xdbj9.kjd(8);
					tx26.kjd(0);
					xwb8.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
			if (requestCode == 8 && resultCode == resultCode) {
				ArrayList<String> selectedPics = data.getStringArrayListExtra("extra_data");
				for (String path : selectedPics) {
					imgsize = 9;
					nun_img_size = 9;
					jdt8.kjd(0);
					xdbj1.kjd(0);
					xdbj2.kjd(0);
					xdbj3.kjd(0);
					xdbj4.kjd(0);
					xdbj5.kjd(0);
					xdbj6.kjd(0);
					xdbj7.kjd(0);
					xdbj8.kjd(0);
					xdbj9.kjd(8);
					tx26.kjd(0);
					xwb9.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
			// Slot 9 is the last: all nine frames are passed 0, tx26 is passed 8, and nun_img_size
			// becomes 10, a code that no branch above handles.
			if (requestCode == 9 && resultCode == resultCode) {
				ArrayList<String> selectedPics = data.getStringArrayListExtra("extra_data");
				for (String path : selectedPics) {
					imgsize = 10;
					nun_img_size = 10;
					jdt9.kjd(0);
					xdbj1.kjd(0);
					xdbj2.kjd(0);
					xdbj3.kjd(0);
					xdbj4.kjd(0);
					xdbj5.kjd(0);
					xdbj6.kjd(0);
					xdbj7.kjd(0);
					xdbj8.kjd(0);
					xdbj9.kjd(0);
					tx26.kjd(8);
					xwb10.tx(path);
					gj.sc(path);
					sc(path);
				}
			}
		}
	}

	/**
	 * Reads data.post_data (pid, content) and data.thread_data (title, fid, hide, gold, img) from
	 * tzxq.editdate. It seeds scimg and the slot views from the img list, sets both switches and
	 * fills title and body. #[name]# tokens become 55-pixel face images, and jdt1 to jdt9 are
	 * bound last.
	 */
	@Override
	public void __layoutIsLoaded(Activity activity, View view) {
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xdbj xdbj2 = st.xdbj(R.id.xdbj2);
		xdbj xdbj3 = st.xdbj(R.id.xdbj3);
		xdbj xdbj4 = st.xdbj(R.id.xdbj4);
		xdbj xdbj5 = st.xdbj(R.id.xdbj5);
		xdbj xdbj6 = st.xdbj(R.id.xdbj6);
		xdbj xdbj10 = st.xdbj(R.id.xdbj10);
		xdbj xdbj11 = st.xdbj(R.id.xdbj11);
		xdbj xdbj12 = st.xdbj(R.id.xdbj12);
		final tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);
		final tx tx2 = st.tx(R.id.tx15);
		final tx tx3 = st.tx(R.id.tx17);
		final tx tx4 = st.tx(R.id.tx19);
		final tx tx5 = st.tx(R.id.tx21);
		final tx tx6 = st.tx(R.id.tx23);
		final tx tx7 = st.tx(R.id.tx25);
		final tx tx8 = st.tx(R.id.tx29);
		final tx tx9 = st.tx(R.id.tx31);
		final tx tx10 = st.tx(R.id.tx33);

		final tx xwb2 = st.tx(R.id.tx14);
		final tx xwb3 = st.tx(R.id.tx16);
		final tx xwb4 = st.tx(R.id.tx18);
		final tx xwb5 = st.tx(R.id.tx20);
		final tx xwb6 = st.tx(R.id.tx22);
		final tx xwb7 = st.tx(R.id.tx24);
		final tx xwb8 = st.tx(R.id.tx28);
		final tx xwb9 = st.tx(R.id.tx30);
		final tx xwb10 = st.tx(R.id.tx32);
		xxbj tp_view = st.xxbj(R.id.tp_viwe);
		tx imageIcon = st.tx(R.id.tx9);
		// tzxq.editdate must hold the edit-page JSON before this screen is created. Title, body,
		// switches and slots all come from it.
		Object jsonobject = tzxq.editdate;
		zf.json jsons = zf.json(jsonobject);
		Object data = jsons.hq(jsons.json, "data");
		Object va = jsons.hq(data, "post_data");
		Object threadData = jsons.hq(data, "thread_data");
		pid = String.valueOf(jsons.hq(va, "pid"));
		Object contentedit = jsons.hq(va, "content");
		Object titles = jsons.hq(threadData, "title");
		Object fids = jsons.hq(threadData, "fid");
		Object userList = jsons.hq(threadData, "user");
		// "#MP4-#" is the prefix onSubmitClick puts on a title that carries a video block, so it
		// is taken out before the title is shown for editing.
		titles = zf.th(titles, "#MP4-#", "");
		Object views = jsons.hq(threadData, "views");
		Object posts = jsons.hq(threadData, "posts");
		Object goods = jsons.hq(threadData, "goods");
		Object state = jsons.hq(threadData, "state");
		Object hide = jsons.hq(threadData, "hide");
		Object gold = jsons.hq(threadData, "gold");
		Object Simg = jsons.hq(threadData, "img");
		// Limg holds the post's image URLs in order. Its length, Sicon, chooses one of the nine
		// branches below through zf.cz against "1" to "9".
		String[] Limg = zf.fg(Simg, ",");
		int Sicon = Limg.length;
		// scimg still has its nine placeholders at this point, so si1 to si9 are those
		// placeholders, which the branches below overwrite with URLs.
		String[] s = zf.fg(scimg, ",");
		gj.sc(s);
		String si1 = s[0];
		String si2 = s[1];
		String si3 = s[2];
		String si4 = s[3];
		String si5 = s[4];
		String si6 = s[5];
		String si7 = s[6];
		String si8 = s[7];
		String si9 = s[8];
		// When the post has an img value the image panel opens with tp_ztai 1, so the next tap on
		// tx9 closes it. Both branches hide the soft keyboard.
		if (!zf.dy(Simg, null) && !zf.dy(Simg, "")) {
			imageIcon.tx(R.mipmap.ic_image_grey600_24dp);
			tp_view.kjd(0);
			tp_ztai = 1;
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			ImageView imageView = (ImageView) bdbj.this.findViewById(R.id.tx9);
			imageView.setColorFilter(Color.parseColor("#2196F3"));
		} else {
			imageIcon.tx(R.mipmap.ic_kutu_white_24dp);
			tp_view.kjd(8);
			tp_ztai = 0;
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			ImageView imageView = (ImageView) bdbj.this.findViewById(R.id.tx9);
			imageView.setColorFilter(Color.parseColor("#757575"));
		}
		// Branch n copies the first n URLs into imgedita onward, into scimg entries 0..n-1 and
		// into the image text views of slots 1..n. It sets imgsize and nun_img_size to n + 1, the
		// same values a pick of slot n leaves. Frames 1..n get 0, and only slot n's remove icon is
		// passed 0. For example 3 URLs give imgsize 4 and icon tx19.
		if (zf.cz(Sicon, "1")) {
			imgedita = Limg[0];
			xwb2.tx(imgedita);
			scimg = zf.th(scimg, si1, imgedita);
			imgsize = 2;
			nun_img_size = 2;
			xdbj1.kjd(0);
			xdbj2.kjd(8);
			xdbj3.kjd(8);
			xdbj4.kjd(8);
			xdbj5.kjd(8);
			xdbj6.kjd(8);
			xdbj10.kjd(8);
			xdbj11.kjd(8);
			xdbj12.kjd(8);
			tx26.kjd(0);
			tx2.kjd(0);
			tx3.kjd(8);
			tx4.kjd(8);
			tx5.kjd(8);
			tx6.kjd(8);
			tx7.kjd(8);
			xdbj10.kjd(8);
			xdbj11.kjd(8);
			xdbj12.kjd(8);
		} else if (zf.cz(Sicon, "2")) {
			imgedita = Limg[0];
			imgeditb = Limg[1];
			xwb3.tx(imgeditb);
			scimg = zf.th(scimg, si1, imgedita);
			String s1 = scimg;
			scimg = zf.th(s1, si2, imgeditb);
			imgsize = 3;
			nun_img_size = 3;
			xwb2.tx(imgedita);
			xdbj1.kjd(0);
			xdbj2.kjd(0);
			xdbj3.kjd(8);
			xdbj4.kjd(8);
			xdbj5.kjd(8);
			xdbj6.kjd(8);
			xdbj10.kjd(8);
			xdbj11.kjd(8);
			xdbj12.kjd(8);
			tx26.kjd(0);
			tx2.kjd(8);
			tx3.kjd(0);
			tx4.kjd(8);
			tx5.kjd(8);
			tx6.kjd(8);
			tx7.kjd(8);
			tx8.kjd(8);
			tx9.kjd(8);
			tx10.kjd(8);
		} else if (zf.cz(Sicon, "3")) {
			imgedita = Limg[0];
			imgeditb = Limg[1];
			imgeditc = Limg[2];
			xwb4.tx(imgeditc);
			String s1 = scimg;
			scimg = zf.th(s1, si1, imgedita);
			s1 = scimg;
			scimg = zf.th(s1, si2, imgeditb);
			s1 = scimg;
			scimg = zf.th(s1, si3, imgeditc);
			imgsize = 4;
			nun_img_size = 4;
			xwb2.tx(imgedita);
			xwb3.tx(imgeditb);
			xdbj1.kjd(0);
			xdbj2.kjd(0);
			xdbj3.kjd(0);
			xdbj4.kjd(8);
			xdbj5.kjd(8);
			xdbj6.kjd(8);
			xdbj10.kjd(8);
			xdbj11.kjd(8);
			xdbj12.kjd(8);
			tx26.kjd(0);
			tx2.kjd(8);
			tx3.kjd(8);
			tx4.kjd(0);
			tx5.kjd(8);
			tx6.kjd(8);
			tx7.kjd(8);
			tx8.kjd(8);
			tx9.kjd(8);
			tx10.kjd(8);
		} else if (zf.cz(Sicon, "4")) {
			imgedita = Limg[0];
			imgeditb = Limg[1];
			imgeditc = Limg[2];
			imgeditd = Limg[3];
			xwb5.tx(imgeditd);
			String s1 = scimg;
			scimg = zf.th(s1, si1, imgedita);
			s1 = scimg;
			scimg = zf.th(s1, si2, imgeditb);
			s1 = scimg;
			scimg = zf.th(s1, si3, imgeditc);
			s1 = scimg;
			scimg = zf.th(s1, si4, imgeditd);
			imgsize = 5;
			nun_img_size = 5;
			xwb2.tx(imgedita);
			xwb3.tx(imgeditb);
			xwb4.tx(imgeditc);
			xdbj1.kjd(0);
			xdbj2.kjd(0);
			xdbj3.kjd(0);
			xdbj4.kjd(0);
			xdbj5.kjd(8);
			xdbj6.kjd(8);
			xdbj10.kjd(8);
			xdbj11.kjd(8);
			xdbj12.kjd(8);
			tx26.kjd(0);
			tx2.kjd(8);
			tx3.kjd(8);
			tx4.kjd(8);
			tx5.kjd(0);
			tx6.kjd(8);
			tx7.kjd(8);
			tx8.kjd(8);
			tx9.kjd(8);
			tx10.kjd(8);
		} else if (zf.cz(Sicon, "5")) {
			imgedita = Limg[0];
			imgeditb = Limg[1];
			imgeditc = Limg[2];
			imgeditd = Limg[3];
			imgedite = Limg[4];
			xwb6.tx(imgedite);
			String s1 = scimg;
			scimg = zf.th(s1, si1, imgedita);
			s1 = scimg;
			scimg = zf.th(s1, si2, imgeditb);
			s1 = scimg;
			scimg = zf.th(s1, si3, imgeditc);
			s1 = scimg;
			scimg = zf.th(s1, si4, imgeditd);
			s1 = scimg;
			scimg = zf.th(s1, si5, imgedite);
			imgsize = 6;
			nun_img_size = 6;
			xwb2.tx(imgedita);
			xwb3.tx(imgeditb);
			xwb4.tx(imgeditc);
			xwb5.tx(imgeditd);
			xdbj1.kjd(0);
			xdbj2.kjd(0);
			xdbj3.kjd(0);
			xdbj4.kjd(0);
			xdbj5.kjd(0);
			xdbj6.kjd(8);
			xdbj10.kjd(8);
			xdbj11.kjd(8);
			xdbj12.kjd(8);
			tx26.kjd(0);
			tx2.kjd(8);
			tx3.kjd(8);
			tx4.kjd(8);
			tx5.kjd(8);
			tx6.kjd(0);
			tx7.kjd(8);
			tx8.kjd(8);
			tx9.kjd(8);
			tx10.kjd(8);
		} else if (zf.cz(Sicon, "6")) {
			imgedita = Limg[0];
			imgeditb = Limg[1];
			imgeditc = Limg[2];
			imgeditd = Limg[3];
			imgedite = Limg[4];
			imgeditf = Limg[5];
			xwb7.tx(imgeditf);
			String s1 = scimg;
			scimg = zf.th(s1, si1, imgedita);
			s1 = scimg;
			scimg = zf.th(s1, si2, imgeditb);
			s1 = scimg;
			scimg = zf.th(s1, si3, imgeditc);
			s1 = scimg;
			scimg = zf.th(s1, si4, imgeditd);
			s1 = scimg;
			scimg = zf.th(s1, si5, imgedite);
			s1 = scimg;
			scimg = zf.th(s1, si6, imgeditf);
			imgsize = 7;
			nun_img_size = 7;
			xwb2.tx(imgedita);
			xwb3.tx(imgeditb);
			xwb4.tx(imgeditc);
			xwb5.tx(imgeditd);
			xwb6.tx(imgedite);
			xdbj1.kjd(0);
			xdbj2.kjd(0);
			xdbj3.kjd(0);
			xdbj4.kjd(0);
			xdbj5.kjd(0);
			xdbj6.kjd(0);
			xdbj10.kjd(8);
			xdbj11.kjd(8);
			xdbj12.kjd(8);
			tx26.kjd(0);
			tx2.kjd(8);
			tx3.kjd(8);
			tx4.kjd(8);
			tx5.kjd(8);
			tx6.kjd(8);
			tx7.kjd(0);
			tx8.kjd(8);
			tx9.kjd(8);
			tx10.kjd(8);
		} else if (zf.cz(Sicon, "7")) {
			imgedita = Limg[0];
			imgeditb = Limg[1];
			imgeditc = Limg[2];
			imgeditd = Limg[3];
			imgedite = Limg[4];
			imgeditf = Limg[5];
			imgeditg = Limg[6];
			xwb8.tx(imgeditg);
			String s1 = scimg;
			scimg = zf.th(s1, si1, imgedita);
			s1 = scimg;
			scimg = zf.th(s1, si2, imgeditb);
			s1 = scimg;
			scimg = zf.th(s1, si3, imgeditc);
			s1 = scimg;
			scimg = zf.th(s1, si4, imgeditd);
			s1 = scimg;
			scimg = zf.th(s1, si5, imgedite);
			s1 = scimg;
			scimg = zf.th(s1, si6, imgeditf);
			s1 = scimg;
			scimg = zf.th(s1, si7, imgeditg);
			imgsize = 8;
			nun_img_size = 8;
			xwb2.tx(imgedita);
			xwb3.tx(imgeditb);
			xwb4.tx(imgeditc);
			xwb5.tx(imgeditd);
			xwb6.tx(imgedite);
			xwb7.tx(imgeditf);
			xdbj1.kjd(0);
			xdbj2.kjd(0);
			xdbj3.kjd(0);
			xdbj4.kjd(0);
			xdbj5.kjd(0);
			xdbj6.kjd(0);
			xdbj10.kjd(0);
			xdbj11.kjd(8);
			xdbj12.kjd(8);
			tx26.kjd(0);
			tx2.kjd(8);
			tx3.kjd(8);
			tx4.kjd(8);
			tx5.kjd(8);
			tx6.kjd(8);
			tx7.kjd(8);
			tx8.kjd(0);
			tx9.kjd(8);
			tx10.kjd(8);
		} else if (zf.cz(Sicon, "8")) {
			imgedita = Limg[0];
			imgeditb = Limg[1];
			imgeditc = Limg[2];
			imgeditd = Limg[3];
			imgedite = Limg[4];
			imgeditf = Limg[5];
			imgeditg = Limg[6];
			imgedith = Limg[7];
			xwb9.tx(imgedith);
			String s1 = scimg;
			scimg = zf.th(s1, si1, imgedita);
			s1 = scimg;
			scimg = zf.th(s1, si2, imgeditb);
			s1 = scimg;
			scimg = zf.th(s1, si3, imgeditc);
			s1 = scimg;
			scimg = zf.th(s1, si4, imgeditd);
			s1 = scimg;
			scimg = zf.th(s1, si5, imgedite);
			s1 = scimg;
			scimg = zf.th(s1, si6, imgeditf);
			s1 = scimg;
			scimg = zf.th(s1, si7, imgeditg);
			s1 = scimg;
			scimg = zf.th(s1, si8, imgedith);
			imgsize = 9;
			nun_img_size = 9;
			xwb2.tx(imgedita);
			xwb3.tx(imgeditb);
			xwb4.tx(imgeditc);
			xwb5.tx(imgeditd);
			xwb6.tx(imgedite);
			xwb7.tx(imgeditf);
			xwb8.tx(imgeditg);
			xdbj1.kjd(0);
			xdbj2.kjd(0);
			xdbj3.kjd(0);
			xdbj4.kjd(0);
			xdbj5.kjd(0);
			xdbj6.kjd(0);
			xdbj10.kjd(0);
			xdbj11.kjd(0);
			xdbj12.kjd(8);
			tx26.kjd(0);
			tx2.kjd(8);
			tx3.kjd(8);
			tx4.kjd(8);
			tx5.kjd(8);
			tx6.kjd(8);
			tx7.kjd(8);
			tx8.kjd(8);
			tx9.kjd(0);
			tx10.kjd(8);
		} else if (zf.cz(Sicon, "9")) {
			imgedita = Limg[0];
			imgeditb = Limg[1];
			imgeditc = Limg[2];
			imgeditd = Limg[3];
			imgedite = Limg[4];
			imgeditf = Limg[5];
			imgeditg = Limg[6];
			imgedith = Limg[7];
			imgediti = Limg[8];
			xwb10.tx(imgediti);
			String s1 = scimg;
			scimg = zf.th(s1, si1, imgedita);
			s1 = scimg;
			scimg = zf.th(s1, si2, imgeditb);
			s1 = scimg;
			scimg = zf.th(s1, si3, imgeditc);
			s1 = scimg;
			scimg = zf.th(s1, si4, imgeditd);
			s1 = scimg;
			scimg = zf.th(s1, si5, imgedite);
			s1 = scimg;
			scimg = zf.th(s1, si6, imgeditf);
			s1 = scimg;
			scimg = zf.th(s1, si7, imgeditg);
			s1 = scimg;
			scimg = zf.th(s1, si8, imgedith);
			s1 = scimg;
			scimg = zf.th(s1, si9, imgediti);
			imgsize = 10;
			nun_img_size = 10;
			xwb2.tx(imgedita);
			xwb3.tx(imgeditb);
			xwb4.tx(imgeditc);
			xwb5.tx(imgeditd);
			xwb6.tx(imgedite);
			xwb7.tx(imgeditf);
			xwb8.tx(imgeditg);
			xwb9.tx(imgedith);
			xdbj1.kjd(0);
			xdbj2.kjd(0);
			xdbj3.kjd(0);
			xdbj4.kjd(0);
			xdbj5.kjd(0);
			xdbj6.kjd(0);
			xdbj10.kjd(0);
			xdbj11.kjd(0);
			xdbj12.kjd(0);
			tx26.kjd(8);
			tx2.kjd(8);
			tx3.kjd(8);
			tx4.kjd(8);
			tx5.kjd(8);
			tx6.kjd(8);
			tx7.kjd(8);
			tx8.kjd(8);
			tx9.kjd(8);
			tx10.kjd(0);
		} else {
			xdbj1.kjd(8);
			xdbj2.kjd(8);
			xdbj3.kjd(8);
			xdbj4.kjd(8);
			xdbj5.kjd(8);
			xdbj6.kjd(8);
			xdbj10.kjd(8);
			xdbj11.kjd(8);
			xdbj12.kjd(8);
			tx26.kjd(0);
			tx2.kjd(8);
			tx3.kjd(8);
			tx4.kjd(8);
			tx5.kjd(8);
			tx6.kjd(8);
			tx7.kjd(8);
			xdbj10.kjd(8);
			xdbj11.kjd(8);
			xdbj12.kjd(8);
		}
		kg toggle2 = st.kg(R.id.kg2);
		kg toggle1 = st.kg(R.id.kg1);
		// gold must be numeric text: a missing value becomes the string "null" and
		// Double.parseDouble throws. Any amount above 0 turns kg1 on and keeps the text in tgold.
		if (Double.parseDouble(String.valueOf(gold)) > Double.parseDouble("0")) {
			tgold = String.valueOf(gold);
			toggle1.xzzt(true);
		} else {
			tgold = "0";
			toggle1.xzzt(false);
		}
		// Only the exact value "1" turns kg2 on. onSubmitClick later turns kg2 into thide.
		if (zf.dy(hide, "1")) {
			toggle2.xzzt(true);
		} else {
			toggle2.xzzt(false);
		}
		// Title goes to bjk1. The body goes to bjk2 through zfhtml, and then the text is read back
		// and cleaned below.
		st.bjk(R.id.bjk1).zf(titles);
		st.bjk(R.id.bjk2).zfhtml(contentedit);
		wb wb10 = st.wb(R.id.wb10);
		// With forum set from fid, onSubmitClick's category check passes even if the category is
		// never changed.
		wb10.zf(tzxq.editflname);
		forumname = String.valueOf(tzxq.editflname);
		forum = fids;
		bjk editbox = st.bjk(R.id.bjk2);
		String value = editbox.zf();
		// U+FFFC, the object replacement character, is removed, and zf.qctwkg runs before the face
		// tokens are scanned.
		String newValue = zf.th(value, "\ufffc", "");
		newValue = zf.qctwkg(newValue);
		editbox.zf(newValue);
		// The span string and the matcher are built from the same cleaned text, so match offsets
		// can be used directly as span positions.
		SpannableString spString = new SpannableString(editbox.zf());
		// 匹配 #[表情名]# 形式的表情标记
		Pattern pattern = Pattern.compile("(\\#\\[[\\w\\W]*?\\]\\#)");
		Matcher matcher = pattern.matcher(editbox.zf());

		while (matcher.find()) {
			String imageSign = matcher.group(0);
			String imageName = zf.qc(imageSign, "#[", "]#");

			Resources r = activity.getResources();
			// getIdentifier returns 0 for a name that is no mipmap, and decodeResource then gives
			// null: such a token stays as its text.
			int rId = r.getIdentifier(imageName, "mipmap", activity.getPackageName());
			Bitmap bmpFace = BitmapFactory.decodeResource(r, rId);
			if (bmpFace == null) continue;
			// 缩放图片到表情大小
			int w = bmpFace.getWidth();
			int h = bmpFace.getHeight();
			// Every face is scaled to 55 × 55 pixels whatever its source size. For example a 110 ×
			// 80 bitmap gets factors 0.5 and 0.6875.
			int size = 55;
			Matrix matrix = new Matrix();
			float scaleWidht = (float) size / w;
			float scaleHeight = (float) size / h;
			matrix.postScale(scaleWidht, scaleHeight);
			Bitmap bitmap = Bitmap.createBitmap(bmpFace, 0, 0, w, h, matrix, true);

			ImageSpan span = new ImageSpan(activity, bitmap);

			// SPAN_EXCLUSIVE_INCLUSIVE: text typed right after a face joins its span, text typed
			// before it does not.
			spString.setSpan(span, matcher.start(1), matcher.end(1), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		// Written through the wrapped EditText so the ImageSpans in the SpannableString reach the
		// view.
		editbox.st.setText(spString);
		// Bound last. Pick results and upload replies rely on these nine fields, and nothing
		// earlier in this method reads them.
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
	 * When the screen comes back to the front, wb10 is redrawn from the static forumname, but only
	 * while forum passes the zf.dy(forum, null) test.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		if (!zf.dy(forum, null)) {
			st.wb(R.id.wb10).zf(forumname);
		}
	}

	/**
	 * Opening passes 0 to bq_viwe, swaps tx8's icon and tints it #2196F3. Closing reverses icon,
	 * tint and state. Both paths hide the soft keyboard so it does not cover the panel.
	 */
	private void onEmojiToggleClick(View _view) {
		tx text8 = st.tx(R.id.tx8);
		xxbj bq_view = st.xxbj(R.id.bq_viwe);
		if (bq_ztai == 0) {
			text8.tx(R.mipmap.ic_emoticon_s);
			bq_view.kjd(0);
			bq_ztai = 1;
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			ImageView view = (ImageView) bdbj.this.findViewById(R.id.tx8);
			view.setColorFilter(Color.parseColor("#2196F3"));
		} else {
			text8.tx(R.mipmap.ic_emoticon_grey600_48dp);
			bq_view.kjd(8);
			bq_ztai = 0;
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			ImageView view = (ImageView) bdbj.this.findViewById(R.id.tx8);
			view.setColorFilter(Color.parseColor("#757575"));
		}
	}

	/**
	 * Returning false leaves the touch unconsumed, so the click listener on tx8 still fires.
	 */
	private boolean onEmojiToggleTouch(View _view, MotionEvent _motionEvent) {
		return false;
	}

	/**
	 * Same toggle pattern as the emoji panel, driven by tp_ztai, for tp_viwe and tx9.
	 * __layoutIsLoaded sets the starting state from the post's images.
	 */
	private void onImageToggleClick(View _view) {
		tx tx9 = st.tx(R.id.tx9);
		xxbj tp_view = st.xxbj(R.id.tp_viwe);
		if (tp_ztai == 0) {
			tx9.tx(R.mipmap.ic_image_grey600_24dp);
			tp_view.kjd(0);
			tp_ztai = 1;
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			ImageView imageView = (ImageView) bdbj.this.findViewById(R.id.tx9);
			imageView.setColorFilter(Color.parseColor("#2196F3"));
		} else {
			tx9.tx(R.mipmap.ic_kutu_white_24dp);
			tp_view.kjd(8);
			tp_ztai = 0;
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			ImageView imageView = (ImageView) bdbj.this.findViewById(R.id.tx9);
			imageView.setColorFilter(Color.parseColor("#757575"));
		}
	}

	private void onVideoManageClick(View _view) {
		final bjk tc_edt = st.bjk();
		tc_edt.id();
		final AlertDialog tc = st.tc(null, "视频管理", tc_edt, "插入链接", "选择上传视频",
			"取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The box is read only when the button is pressed, so text set after the
					// dialog is built is what gets tested.
					String endStr = st.bjk(tc_edt).zf();
					if (zf.cjw(endStr, ".mp4")) {
						String end2 = wj.dqwb("@mp4", "utf-8");
						crsp = zf.th(end2, "@", endStr);
						gj.sc(crsp);
						gj.ts("视频已插入");
					} else {
						crsp = null;
						gj.ts("未能识别到视频链接，已自动取消插入");
					}
				}
			},
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					xzsp();
				}
			},
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		// With a video already in crsp the box shows a notice rather than the link. Pressing the
		// link button then tests that notice text.
		if (zf.dy(crsp, null) || zf.dy(crsp, "")) {
			tc_edt.tszf("取消或留空则不会插入视频");
		} else tc_edt.zf("已插入视频，待发布 1");
		tc_edt.wbj("20dp", "20dp", "20dp", "20dp");
	}

	/**
	 * Hands at.class to gj.tz. The shared atlist.at string is appended to the content on submit
	 * and cleared by onClearLinksClick and onBackClick.
	 */
	private void onFriendListClick(View _view) {
		gj.tz(at.class);
	}

	/**
	 * The confirm button only shows the typed link as a toast; the link is not stored in any
	 * field.
	 */
	private void onWebLinkClick(View _view) {
		final View tcView = View.inflate(lei, R.layout.tc_str, null);

		AlertDialog tc_like = st.tc(null, "添加网页链接", tcView, "确定", "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String link = st.bjk(tcView, R.id.bjk1).zf();
				gj.ts(link);
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		st.bjk(tcView, R.id.bjk1).tszf("请输入网页链接(带http://或https://)");
		// AlertDialog.getButton returns null until the dialog is created, so these calls rely on
		// st.tc having shown it.
		tc_like.setCancelable(false);
		tc_like.getWindow().setBackgroundDrawableResource(R.drawable.tc_like);
		tc_like.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ff008bff"));
		tc_like.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#A2A2A2"));
	}

	/**
	 * The confirm button toasts the typed path. The neutral button opens FileSelectorActivity for
	 * one file, with request code 100.
	 */
	private void onFileUploadClick(View _view) {
		tc_file_view = View.inflate(lei, R.layout.tc_str, null);
		AlertDialog tc_file = st.tc(null, "上传文件", tc_file_view, "确定", "取消", "选择文件", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String file_path = st.bjk(tc_file_view, R.id.bjk1).zf();
				gj.ts(file_path);
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(lei, FileSelectorActivity.class);
				intent.putExtra("multi_select", false);
				intent.putExtra("max_select_count", 1);
				intent.putExtra("file_root", "");
				lei.startActivityForResult(intent, 100);
			}
		});
		st.bjk(tc_file_view, R.id.bjk1).tszf("请输入文件路径或选择文件");
		tc_file.setCancelable(false);
		tc_file.getWindow().setBackgroundDrawableResource(R.drawable.tc_like);
		tc_file.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#2196F3"));
		tc_file.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#A2A2A2"));
		tc_file.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#2196F3"));
	}

	/**
	 * Has its own flag, srf_ztai, yet opens the same bq_viwe panel as the emoji toggle and tints
	 * tx8. The two flags are independent, so they can disagree about whether the panel is open.
	 */
	private void onInputMethodToggleClick(View _view) {
		tx text13 = st.tx(R.id.tx13);
		xxbj bq_view = st.xxbj(R.id.bq_viwe);
		if (srf_ztai == 0) {
			text13.tx(R.mipmap.ic_emoticon_s);
			bq_view.kjd(0);
			srf_ztai = 1;
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			((ImageView) findViewById(R.id.tx8)).setColorFilter(Color.parseColor("#2196F3"));
		} else {
			text13.tx(R.mipmap.ic_emoticon_grey600_48dp);
			bq_view.kjd(8);
			srf_ztai = 0;
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			((ImageView) findViewById(R.id.tx8)).setColorFilter(Color.parseColor("#757575"));
		}
	}

	/**
	 * false lets tx13's click listener run.
	 */
	private boolean onInputMethodToggleTouch(View _view, MotionEvent _motionEvent) {
		return false;
	}

	/**
	 * Removing slot k follows one pattern: nun_img_size becomes k, frames before k get 0 and the
	 * rest 8, slot k-1's icon is the only one passed 0, slot k's text is cleared, and entry k-1 is
	 * handed to zf.th with placeholder 图(k+1). Slot 1 has no earlier slot, so all listed frames
	 * and icons get 8.
	 */
	private void onRemoveImage1Click(View _view) {
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xdbj xdbj2 = st.xdbj(R.id.xdbj2);
		xdbj xdbj3 = st.xdbj(R.id.xdbj3);
		xdbj xdbj4 = st.xdbj(R.id.xdbj4);
		xdbj xdbj5 = st.xdbj(R.id.xdbj5);
		xdbj xdbj6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx tx2 = st.tx(R.id.tx15);
		tx tx3 = st.tx(R.id.tx17);
		tx tx4 = st.tx(R.id.tx19);
		tx tx5 = st.tx(R.id.tx21);
		tx tx6 = st.tx(R.id.tx23);
		tx tx7 = st.tx(R.id.tx25);

		tx xwb2 = st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		nun_img_size = 1;
		xdbj1.kjd(8);
		xdbj2.kjd(8);
		xdbj3.kjd(8);
		xdbj4.kjd(8);
		xdbj5.kjd(8);
		xdbj6.kjd(8);
		tx2.kjd(8);
		tx3.kjd(8);
		tx4.kjd(8);
		tx5.kjd(8);
		tx6.kjd(8);
		tx7.kjd(8);
		tx26.kjd(0);
		xwb2.tx(null);
		// Only entry 0 is given back its placeholder. Later entries, and frames xdbj10 to xdbj12,
		// are not touched.
		String s = zf.fg(scimg, ",")[0];
		scimg = zf.th(scimg, s, "图2");
	}

	/**
	 * Slot 2: frame 1 stays, tx15 becomes the only icon passed 0, and entry 1 goes back with 图3.
	 * imgsize is not changed.
	 */
	private void onRemoveImage2Click(View _view) {
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xdbj xdbj2 = st.xdbj(R.id.xdbj2);
		xdbj xdbj3 = st.xdbj(R.id.xdbj3);
		xdbj xdbj4 = st.xdbj(R.id.xdbj4);
		xdbj xdbj5 = st.xdbj(R.id.xdbj5);
		xdbj xdbj6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx tx2 = st.tx(R.id.tx15);
		tx tx3 = st.tx(R.id.tx17);
		tx tx4 = st.tx(R.id.tx19);
		tx tx5 = st.tx(R.id.tx21);
		tx tx6 = st.tx(R.id.tx23);
		tx tx7 = st.tx(R.id.tx25);

		st.tx(R.id.tx14);
		tx xwb3 = st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		nun_img_size = 2;
		xdbj1.kjd(0);
		xdbj2.kjd(8);
		xdbj3.kjd(8);
		xdbj4.kjd(8);
		xdbj5.kjd(8);
		xdbj6.kjd(8);
		tx2.kjd(0);
		tx3.kjd(8);
		tx4.kjd(8);
		tx5.kjd(8);
		tx6.kjd(8);
		tx7.kjd(8);
		tx26.kjd(0);
		xwb3.tx(null);
		String s = zf.fg(scimg, ",")[1];
		gj.sc("获取的数组" + s);
		scimg = zf.th(scimg, s, "图3");
	}

	private void onRemoveImage3Click(View _view) {
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xdbj xdbj2 = st.xdbj(R.id.xdbj2);
		xdbj xdbj3 = st.xdbj(R.id.xdbj3);
		xdbj xdbj4 = st.xdbj(R.id.xdbj4);
		xdbj xdbj5 = st.xdbj(R.id.xdbj5);
		xdbj xdbj6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx tx2 = st.tx(R.id.tx15);
		tx tx3 = st.tx(R.id.tx17);
		tx tx4 = st.tx(R.id.tx19);
		tx tx5 = st.tx(R.id.tx21);
		tx tx6 = st.tx(R.id.tx23);
		tx tx7 = st.tx(R.id.tx25);

		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		tx xwb4 = st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		nun_img_size = 3;
		xdbj1.kjd(0);
		xdbj2.kjd(0);
		xdbj3.kjd(8);
		xdbj4.kjd(8);
		xdbj5.kjd(8);
		xdbj6.kjd(8);
		tx2.kjd(8);
		tx3.kjd(0);
		tx4.kjd(8);
		tx5.kjd(8);
		tx6.kjd(8);
		tx7.kjd(8);
		tx26.kjd(0);
		xwb4.tx(null);
		String s = zf.fg(scimg, ",")[2];
		scimg = zf.th(scimg, s, "图4");
	}

	private void onRemoveImage4Click(View _view) {
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xdbj xdbj2 = st.xdbj(R.id.xdbj2);
		xdbj xdbj3 = st.xdbj(R.id.xdbj3);
		xdbj xdbj4 = st.xdbj(R.id.xdbj4);
		xdbj xdbj5 = st.xdbj(R.id.xdbj5);
		xdbj xdbj6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx tx2 = st.tx(R.id.tx15);
		tx tx3 = st.tx(R.id.tx17);
		tx tx4 = st.tx(R.id.tx19);
		tx tx5 = st.tx(R.id.tx21);
		tx tx6 = st.tx(R.id.tx23);
		tx tx7 = st.tx(R.id.tx25);

		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		tx xwb5 = st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		nun_img_size = 4;
		xdbj1.kjd(0);
		xdbj2.kjd(0);
		xdbj3.kjd(0);
		xdbj4.kjd(8);
		xdbj5.kjd(8);
		xdbj6.kjd(8);
		tx2.kjd(8);
		tx3.kjd(8);
		tx4.kjd(0);
		tx5.kjd(8);
		tx6.kjd(8);
		tx7.kjd(8);
		tx26.kjd(0);
		xwb5.tx(null);
		String s = zf.fg(scimg, ",")[3];
		scimg = zf.th(scimg, s, "图5");
	}

	private void onRemoveImage5Click(View _view) {
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xdbj xdbj2 = st.xdbj(R.id.xdbj2);
		xdbj xdbj3 = st.xdbj(R.id.xdbj3);
		xdbj xdbj4 = st.xdbj(R.id.xdbj4);
		xdbj xdbj5 = st.xdbj(R.id.xdbj5);
		xdbj xdbj6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx tx2 = st.tx(R.id.tx15);
		tx tx3 = st.tx(R.id.tx17);
		tx tx4 = st.tx(R.id.tx19);
		tx tx5 = st.tx(R.id.tx21);
		tx tx6 = st.tx(R.id.tx23);
		tx tx7 = st.tx(R.id.tx25);

		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		tx xwb6 = st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		nun_img_size = 5;
		xdbj1.kjd(0);
		xdbj2.kjd(0);
		xdbj3.kjd(0);
		xdbj4.kjd(0);
		xdbj5.kjd(8);
		xdbj6.kjd(8);
		tx2.kjd(8);
		tx3.kjd(8);
		tx4.kjd(8);
		tx5.kjd(0);
		tx6.kjd(8);
		tx7.kjd(8);
		tx26.kjd(0);
		xwb6.tx(null);
		String s = zf.fg(scimg, ",")[4];
		scimg = zf.th(scimg, s, "图6");
	}

	private void onRemoveImage6Click(View _view) {
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xdbj xdbj2 = st.xdbj(R.id.xdbj2);
		xdbj xdbj3 = st.xdbj(R.id.xdbj3);
		xdbj xdbj4 = st.xdbj(R.id.xdbj4);
		xdbj xdbj5 = st.xdbj(R.id.xdbj5);
		xdbj xdbj6 = st.xdbj(R.id.xdbj6);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx tx2 = st.tx(R.id.tx15);
		tx tx3 = st.tx(R.id.tx17);
		tx tx4 = st.tx(R.id.tx19);
		tx tx5 = st.tx(R.id.tx21);
		tx tx6 = st.tx(R.id.tx23);
		tx tx7 = st.tx(R.id.tx25);

		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		tx xwb7 = st.tx(R.id.tx24);
		nun_img_size = 6;
		xdbj1.kjd(0);
		xdbj2.kjd(0);
		xdbj3.kjd(0);
		xdbj4.kjd(0);
		xdbj5.kjd(0);
		xdbj6.kjd(8);
		tx2.kjd(8);
		tx3.kjd(8);
		tx4.kjd(8);
		tx5.kjd(8);
		tx6.kjd(0);
		tx7.kjd(8);
		tx26.kjd(0);
		xwb7.tx(null);
		String s = zf.fg(scimg, ",")[5];
		scimg = zf.th(scimg, s, "图7");
	}

	/**
	 * From slot 7 on, the frames are xdbj10 to xdbj12 and the icons tx29 to tx33. This handler
	 * adds xdbj10 and tx29 to the set it changes.
	 */
	private void onRemoveImage7Click(View _view) {
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xdbj xdbj2 = st.xdbj(R.id.xdbj2);
		xdbj xdbj3 = st.xdbj(R.id.xdbj3);
		xdbj xdbj4 = st.xdbj(R.id.xdbj4);
		xdbj xdbj5 = st.xdbj(R.id.xdbj5);
		xdbj xdbj6 = st.xdbj(R.id.xdbj6);
		xdbj xdbj7 = st.xdbj(R.id.xdbj10);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx tx2 = st.tx(R.id.tx15);
		tx tx3 = st.tx(R.id.tx17);
		tx tx4 = st.tx(R.id.tx19);
		tx tx5 = st.tx(R.id.tx21);
		tx tx6 = st.tx(R.id.tx23);
		tx tx7 = st.tx(R.id.tx25);
		tx tx8 = st.tx(R.id.tx29);

		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		tx xwb8 = st.tx(R.id.tx28);
		nun_img_size = 7;
		xdbj1.kjd(0);
		xdbj2.kjd(0);
		xdbj3.kjd(0);
		xdbj4.kjd(0);
		xdbj5.kjd(0);
		xdbj6.kjd(0);
		xdbj7.kjd(8);
		tx2.kjd(8);
		tx3.kjd(8);
		tx4.kjd(8);
		tx5.kjd(8);
		tx6.kjd(8);
		tx7.kjd(0);
		tx8.kjd(8);
		tx26.kjd(0);
		xwb8.tx(null);
		String s = zf.fg(scimg, ",")[6];
		scimg = zf.th(scimg, s, "图8");
	}

	private void onRemoveImage8Click(View _view) {
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xdbj xdbj2 = st.xdbj(R.id.xdbj2);
		xdbj xdbj3 = st.xdbj(R.id.xdbj3);
		xdbj xdbj4 = st.xdbj(R.id.xdbj4);
		xdbj xdbj5 = st.xdbj(R.id.xdbj5);
		xdbj xdbj6 = st.xdbj(R.id.xdbj6);
		xdbj xdbj7 = st.xdbj(R.id.xdbj10);
		xdbj xdbj8 = st.xdbj(R.id.xdbj11);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx tx2 = st.tx(R.id.tx15);
		tx tx3 = st.tx(R.id.tx17);
		tx tx4 = st.tx(R.id.tx19);
		tx tx5 = st.tx(R.id.tx21);
		tx tx6 = st.tx(R.id.tx23);
		tx tx7 = st.tx(R.id.tx25);
		tx tx8 = st.tx(R.id.tx29);
		tx tx9 = st.tx(R.id.tx31);

		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		tx xwb9 = st.tx(R.id.tx30);
		nun_img_size = 8;
		xdbj1.kjd(0);
		xdbj2.kjd(0);
		xdbj3.kjd(0);
		xdbj4.kjd(0);
		xdbj5.kjd(0);
		xdbj6.kjd(0);
		xdbj7.kjd(0);
		xdbj8.kjd(8);
		tx2.kjd(8);
		tx3.kjd(8);
		tx4.kjd(8);
		tx5.kjd(8);
		tx6.kjd(8);
		tx7.kjd(8);
		tx8.kjd(0);
		tx9.kjd(8);
		tx26.kjd(0);
		xwb9.tx(null);
		String s = zf.fg(scimg, ",")[7];
		scimg = zf.th(scimg, s, "图9");
	}

	/**
	 * Slot 9: frames 1 to 8 are passed 0 and xdbj12 is passed 8, tx31 (slot 8) becomes the active
	 * icon, and entry 8 gets 图10. tx26 is passed 0 again.
	 */
	private void onRemoveImage9Click(View _view) {
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xdbj xdbj2 = st.xdbj(R.id.xdbj2);
		xdbj xdbj3 = st.xdbj(R.id.xdbj3);
		xdbj xdbj4 = st.xdbj(R.id.xdbj4);
		xdbj xdbj5 = st.xdbj(R.id.xdbj5);
		xdbj xdbj6 = st.xdbj(R.id.xdbj6);
		xdbj xdbj7 = st.xdbj(R.id.xdbj10);
		xdbj xdbj8 = st.xdbj(R.id.xdbj11);
		xdbj xdbj9 = st.xdbj(R.id.xdbj12);
		tx tx26 = st.tx(R.id.tx26);
		st.bjk(R.id.bjk2);

		tx tx2 = st.tx(R.id.tx15);
		tx tx3 = st.tx(R.id.tx17);
		tx tx4 = st.tx(R.id.tx19);
		tx tx5 = st.tx(R.id.tx21);
		tx tx6 = st.tx(R.id.tx23);
		tx tx7 = st.tx(R.id.tx25);
		tx tx8 = st.tx(R.id.tx29);
		tx tx9 = st.tx(R.id.tx31);
		tx tx10 = st.tx(R.id.tx33);

		st.tx(R.id.tx14);
		st.tx(R.id.tx16);
		st.tx(R.id.tx18);
		st.tx(R.id.tx20);
		st.tx(R.id.tx22);
		st.tx(R.id.tx24);
		tx xwb10 = st.tx(R.id.tx32);
		nun_img_size = 9;
		xdbj1.kjd(0);
		xdbj2.kjd(0);
		xdbj3.kjd(0);
		xdbj4.kjd(0);
		xdbj5.kjd(0);
		xdbj6.kjd(0);
		xdbj7.kjd(0);
		xdbj8.kjd(0);
		xdbj9.kjd(8);
		tx2.kjd(8);
		tx3.kjd(8);
		tx4.kjd(8);
		tx5.kjd(8);
		tx6.kjd(8);
		tx7.kjd(8);
		tx8.kjd(8);
		tx9.kjd(0);
		tx10.kjd(8);
		tx26.kjd(0);
		xwb10.tx(null);
		String s = zf.fg(scimg, ",")[8];
		scimg = zf.th(scimg, s, "图10");
	}

	/**
	 * The cursor is the request code. For example, after slot 3 is picked it is 4, so
	 * onActivityResult fills slot 4. Code 0 stays reserved for the video picker.
	 */
	private void onPickImageClick(View _view) {
		int requestCode = nun_img_size;
		startActivityForResult(SelectedPhotoActivity.makeIntent(this, new ImgOptions(0, false)), requestCode);
	}

	/**
	 * Bound to xxbj14, so it answers taps while an upload keeps that panel at 0.
	 */
	private void onPendingImageClick(View _view) {
		gj.ts("请等待上一个图片加载完成");
	}

	/**
	 * Clears the shared atlist.at before gj.gb(), since submit appends that text to the content.
	 */
	private void onBackClick(View _view) {
		atlist.at = "";
		gj.gb();
	}

	/**
	 * Builds the img list from scimg and checks the form. It then posts id, fid, title, content,
	 * img, thide and tgold to qd.url + "/?post/edit.html" on a worker thread. Button wb2's text is
	 * the busy flag: "修改中" blocks another submit until a reply restores "修改".
	 */
	private void onSubmitClick(View _view) {
		xt.ycxnjp();
		// Works on a copy, so scimg keeps its placeholders and a second submit starts from the
		// same entries.
		String cs = scimg;
		// Leftover placeholders are passed to zf.th in slot order. 图2 goes with its following
		// comma, 图3 alone, and 图4 to 图10 with their leading comma; then doubled commas and a lone
		// comma are passed too.
		if (zf.cz(cs, "图2")) {
			cs = zf.th(cs, "图2" + ",", "");
		}
		if (zf.cz(cs, "图3")) {
			if (zf.dy(cs, "图2")) {
				cs = zf.th(cs, "图2", "");
			}
			cs = zf.th(cs, "图3", "");
		}
		if (zf.cz(cs, "图4")) {
			cs = zf.th(cs, "," + "图4", "");
		}
		if (zf.cz(cs, "图5")) {
			cs = zf.th(cs, "," + "图5", "");
		}
		if (zf.cz(cs, "图6")) {
			cs = zf.th(cs, "," + "图6", "");
		}
		if (zf.cz(cs, "图7")) {
			cs = zf.th(cs, "," + "图7", "");
		}
		if (zf.cz(cs, "图8")) {
			cs = zf.th(cs, "," + "图8", "");
		}
		if (zf.cz(cs, "图9")) {
			cs = zf.th(cs, "," + "图9", "");
		}
		if (zf.cz(cs, "图10")) {
			cs = zf.th(cs, "," + "图10", "");
		}
		cs = zf.th(cs, ",,", "");
		if (zf.dy(cs, ",")) {
			cs = zf.th(cs, ",", "");
		}
		gj.sc("修改图数组" + cs);
		String topicTitle = st.bjk(R.id.bjk1).zf();
		String content = st.bjk(R.id.bjk2).zf();
		final wb button = st.wb(R.id.wb2);
		// Text comparison with "修改中" is the only guard against a second request while one is
		// running.
		if (zf.dy(button.zf(), "修改中")) {
			gj.jmxc(new Runnable() {
				@Override
				public void run() {
					gj.ts("正在努力修改中，稍安勿躁");
				}
			});
		} else {
			// Empty title or body stops here with a toast. The button text is not changed, so the
			// user can retry.
			if (zf.dy(topicTitle, "") || zf.dy(content, "")) {
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						gj.ts("标题与内容不能为空噢");
					}
				});
			} else {
				// forum comes from the loaded post, so this check applies only when fid was
				// missing there.
				if (zf.dy(forum, null)) {
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							gj.ts("请选择修改板块");
						}
					});
				} else {
					button.zf("修改中");

					// thide is read from kg2 at submit time, not from the loaded hide value.
					if (st.kg(R.id.kg2).xzzt()) {
						thide = 1;
					} else {
						thide = 0;
					}
					// Newlines are removed from the title and become <br> in the content. &
					// becomes \& in both.
					String abfdh = zf.th(topicTitle, "\n", "");
					String ced = zf.th(content, "\n", "<br>");
					String ed = zf.th(abfdh, "&", "\\&");
					String zgt = zf.th(ced, "&", "\\&");

					// A video block appends to the content and marks the title with "#MP4-#",
					// which __layoutIsLoaded strips when the post is loaded for editing.
					if ((!zf.dy(crsp, "")) && (!zf.dy(crsp, null))) {
						ed = "#MP4-#" + ed;
						zgt += crsp;
					}
					gj.sc(zgt);
					String yv = qd.url + "/?post/edit.html";

					// Fields are key=value strings. The file fields are sent empty, content ends
					// with atlist.at and <br>, and img carries cs.
					final String[] paths = {"id=" + pid, "fid=" + forum, "title=" + ed, "content=" + zgt + atlist.at + "<br>",
						"tmp_md5=", "fileid=",
						"filegold=", "filemess=", "filehide=", "img=" + cs, "thide=" + thide, "tgold=" + tgold};
					// Runs off the main thread with 20000 and 20000 passed to wl.hq. Every outcome
					// posts back through gj.jmxc.
					gj.xc(new Thread() {
						@Override
						public void run() {
							final String result = wl.hq(yv, paths, "utf-8", null, true, "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest", 20000, 20000, null);
							try {
								zf.json j = zf.json(result);
								Object msg = j.hq(j.json, "msg");
								Object rcode = j.hq(j.json, "error");
								// The success path runs when the reply's error field equals true:
								// notification, atlist.at cleared, screen closed. The button text
								// is left as "修改中".
								if (zf.dy(rcode, true)) {
									gj.jmxc(new Runnable() {
										@Override
										public void run() {
											ts();
											atlist.at = "";
											gj.gb();
										}
									});
								} else if (zf.dy(result, null)) {
									gj.jmxc(new Runnable() {
										@Override
										public void run() {
											gj.ts("服务器连接失败，请稍候再试");
											button.zf("修改");
										}
									});
								} else {
									gj.jmxc(new Runnable() {
										@Override
										public void run() {
											gj.ts(msg);
											button.zf("修改");
										}
									});
								}
							} catch (final Throwable e) {
								// Any throwable while reading the reply restores the button text
								// and shows the throwable's text.
								gj.jmxc(new Runnable() {
									@Override
									public void run() {
										gj.ts("异常" + e);
										button.zf("修改");
									}
								});
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Hands the string to gj.tz. When this screen restarts, onRestart redraws wb10 from forumname.
	 */
	private void onForumClick(View _view) {
		gj.tz("fatiebankuaixuanze");
	}

	/**
	 * The SwitchCompat flips before its click listener runs, so xzzt() here reports the new state.
	 * Turning it on asks for an amount, and turning it off sets tgold to "0".
	 */
	private void onPaidToggleClick(View _view) {
		final xxbj tiezf = st.xxbj();
		final kg kg = st.kg(R.id.kg1);
		if (kg.xzzt()) {
			tiezf.jm(new Class[]{tiezff.class}, new int[]{R.layout.tiezff});
			AlertDialog tc = st.tc(null, "帖子付费", tiezf, "设置", "取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int i) {
					String gold = st.bjk(tiezf, R.id.bjk1).zf();//此方法为了获取输入框内输入的信息

					// An empty amount turns the switch back off. Any other text is kept as typed
					// in tgold.
					if (zf.dy(gold, "")) {
						tgold = "0";
						kg.xzzt(false);
					} else {
						tgold = gold;
						kg.xzzt(true);
					}
				}
			}, new DialogInterface.OnClickListener() {
				// Cancel turns the switch back off and sets tgold to "0".
				@Override
				public void onClick(DialogInterface dialog, int i) {
					gj.sc("按钮2");
					tgold = "0";
					kg.xzzt(false);
				}
			});
		} else {
			tgold = "0";
			kg.xzzt(false);
		}
	}

	/**
	 * Clears atlist.at together with wb19 and wb20, so nothing is appended to the content on
	 * submit.
	 */
	private void onClearLinksClick(View _view) {
		atlist.at = "";
		st.wb(R.id.wb19).zf("");
		st.wb(R.id.wb20).zf("");
	}

	/**
	 * false leaves IME actions to the EditText's default handling.
	 */
	private boolean onEditorAction(TextView _v, int _actionId, KeyEvent _event) {
		return false;
	}

	/**
	 * false leaves the touch to the EditText, so cursor placement and focus work as usual.
	 */
	private boolean onEditorTouch(View _v, MotionEvent _event) {
		return false;
	}

	/**
	 * No-argument form called by onCreate, with this as the activity and no root view.
	 */
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	/**
	 * The casts must match the layout: tx ids are ImageViews, xxbj9, xxbj13, xxbj14 and xxbj16 are
	 * LinearLayouts, bjk2 is an EditText and kg1 is a SwitchCompat.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		// tx8 takes both a click and a touch listener. The touch handler returns false so the
		// click still fires.
		ImageView emojiToggle = (ImageView) findViewById(activity, view, R.id.tx8);
		emojiToggle.setOnClickListener(emojiToggleClickListener);
		emojiToggle.setOnTouchListener(emojiToggleTouchListener);
		((ImageView) findViewById(activity, view, R.id.tx9)).setOnClickListener(imageToggleClickListener);
		((ImageView) findViewById(activity, view, R.id.tx10)).setOnClickListener(videoManageClickListener);
		((ImageView) findViewById(activity, view, R.id.tx11)).setOnClickListener(friendListClickListener);
		((ImageView) findViewById(activity, view, R.id.tx12)).setOnClickListener(webLinkClickListener);
		((ImageView) findViewById(activity, view, R.id.tx27)).setOnClickListener(fileUploadClickListener);
		ImageView inputMethodToggle = (ImageView) findViewById(activity, view, R.id.tx13);
		inputMethodToggle.setOnClickListener(inputMethodToggleClickListener);
		inputMethodToggle.setOnTouchListener(inputMethodToggleTouchListener);
		RelativeLayout layout = (RelativeLayout) findViewById(activity, view, R.id.xdbj7);
		ImageView firstImage = (ImageView) findViewById(activity, view, R.id.tx14);
		((ImageView) findViewById(activity, view, R.id.tx15)).setOnClickListener(removeImage1ClickListener);
		((ImageView) findViewById(activity, view, R.id.tx17)).setOnClickListener(removeImage2ClickListener);
		((ImageView) findViewById(activity, view, R.id.tx19)).setOnClickListener(removeImage3ClickListener);
		((ImageView) findViewById(activity, view, R.id.tx21)).setOnClickListener(removeImage4ClickListener);
		((ImageView) findViewById(activity, view, R.id.tx23)).setOnClickListener(removeImage5ClickListener);
		((ImageView) findViewById(activity, view, R.id.tx25)).setOnClickListener(removeImage6ClickListener);
		((ImageView) findViewById(activity, view, R.id.tx29)).setOnClickListener(removeImage7ClickListener);
		((ImageView) findViewById(activity, view, R.id.tx31)).setOnClickListener(removeImage8ClickListener);
		((ImageView) findViewById(activity, view, R.id.tx33)).setOnClickListener(removeImage9ClickListener);
		((ImageView) findViewById(activity, view, R.id.tx26)).setOnClickListener(pickImageClickListener);
		((LinearLayout) findViewById(activity, view, R.id.xxbj14)).setOnClickListener(pendingImageClickListener);
		((ImageView) findViewById(activity, view, R.id.textinput_helper_text)).setOnClickListener(backClickListener);
		LinearLayout layout1 = (LinearLayout) findViewById(activity, view, R.id.xxbj3);
		((LinearLayout) findViewById(activity, view, R.id.xxbj13)).setOnClickListener(submitClickListener);
		EditText text = (EditText) findViewById(activity, view, R.id.bjk2);
		text.setOnEditorActionListener(editorActionListener);
		text.setOnTouchListener(editorTouchListener);
		((LinearLayout) findViewById(activity, view, R.id.xxbj16)).setOnClickListener(clearLinksClickListener);
		((LinearLayout) findViewById(activity, view, R.id.xxbj9)).setOnClickListener(forumClickListener);
		((SwitchCompat) findViewById(activity, view, R.id.kg1)).setOnClickListener(paidToggleClickListener);
		// Must stay last: __layoutIsLoaded fills the views bound above and assigns jdt1 to jdt9,
		// which the pick and upload paths need.
		__layoutIsLoaded(activity, view);
	}
}
