/*
 * Loads the signed-in user's profile from the server and lets the user edit it: avatar upload,
 * username, password, sex, birthday, city and signature. onCreate binds the click handlers, then
 * starts two requests: one whose JSON fills the form fields and sets uid, sex and ipdz, and one
 * for the op.html page whose tip text fills wb11. The sex, birthday and city pickers only change
 * fields and labels (sex, nl, ipdz); onSaveClick later sends those fields with uid. Network work
 * runs inside a Thread handed to gj.xc, and every widget change is wrapped in a Runnable handed to
 * gj.jmxc.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airsaid.pickerviewlibrary.CityPickerView;
import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.airsaid.pickerviewlibrary.TimePickerView;
import com.airsaid.pickerviewlibrary.listener.OnSimpleCitySelectListener;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.glidetest.utils.GlideRoundTransform;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Besides the view handlers, holds the profile values that the pickers write and onSaveClick
 * reads, so a save sends whatever was loaded or last picked.
 */
public class xiugaiziliao extends iActivity {
        /**
         * Empty until the profile request in onCreate returns; the save and password requests put
         * it in their uid parameter as it stands at click time.
         */
        public String uid = "";
        /**
         * Encodes 1 for 男 and 2 for 女, matching the labels set in onCreate and the sex picker; any
         * other value shows 未知.
         */
        public int sex = 1;
        /**
         * Set to the current year when the birthday picker opens, then replaced by current year
         * minus picked year, the age shown in wb13.
         */
        public int nianl=0;
        /**
         * Sent as the city parameter on save; replaced first by the loaded city and then by any
         * pick from the city picker.
         */
        public String ipdz = "中国大陆";
        public String xb="男";
        /**
         * The picked birth year; 0 means no birthday was picked in this session, and onSaveClick
         * uses that to leave out the age field.
         */
        public int nl=0;
        /**
         * This listener and the ones below each forward to one private handler; they are attached
         * to their views in _$_viewAutomaticSettingEvent.
         */
        private View.OnClickListener passwordClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                xiugaiziliao.this.onPasswordClick(v);
            }
        };

        private View.OnClickListener cityClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                xiugaiziliao.this.onCityClick(v);
            }
        };
        private View.OnClickListener birthdayClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                xiugaiziliao.this.onBirthdayClick(v);
            }
        };
        private View.OnClickListener sexClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                xiugaiziliao.this.onSexClick(v);
            }
        };
        private View.OnClickListener usernameClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                xiugaiziliao.this.onUsernameClick(v);
            }
        };
        public tx image= null;
        private View.OnClickListener avatarImageClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                xiugaiziliao.this.onAvatarClick(v);
            }
        };

    /**
     * Holds the path from the last avatar pick; if getByIntent throws, it keeps its previous
     * value, null at first.
     */
    public String realPath = null;
    /**
     * Handles the image chosen through onAvatarClick, which starts the picker with request code 1,
     * and uploads it as a multipart file.
     */
    @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode,resultCode,data);
            // Only code 1 is handled, the one onAvatarClick uses; other codes and cancelled picks
            // do nothing here.
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    try {

                        // lei is this activity, passed so the intent's content can be turned into
                        // a file path for the upload.
                        realPath = uri.getByIntent(lei,data);

                    } catch (Throwable e) {
                    }
                    image = st.tx(R.id.textinput_helper_text);
                    if (!zf.dy(realPath, null)) {
                        // This dialog stays up during the upload; all three result paths below,
                        // success, failure and a thrown exception, dismiss it.
                        final AlertDialog uploadDialog = st.tc(null, "提示", "努力上传头像中...", null, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // Without this the user could close the dialog during the upload, and the
                        // later dismiss would act on a dialog that is already gone.
                        uploadDialog.setCancelable(false);
                        final String filePath = realPath;
                        // Each file entry is the form field name and the file path joined by a
                        // newline; photo[] is the field the upload posts.
                        String file ="photo[]\n"+ filePath;
                        final String[] files = {file};

                        // The upload runs in its own Thread; filePath, files and uploadDialog are
                        // final so this Thread and the result Runnables can read them.
                        gj.xc(new Thread() {

                            public void run() {
                                try {


                                    // Headers are name=value pairs joined by "||"; the Cookie
                                    // value comes from wl.hq for the base URL, the same form of
                                    // call used after a username or password change.
                                    String headers = "User-Agent=jmbbs/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||Cookie=" + wl.hq(qd.url) + "||accept-language=zh-CN";
                                    String urls = qd.url + "/?user/ava.html";
                                    String[] params = {"name=photo", "filename=h.png"};
                                    // The params array adds name and filename fields alongside the
                                    // file entries; the whole reply is passed to gj.sc before it
                                    // is parsed.
                                    String result = wl.scwj(urls, params, files, "utf-8", headers);
                                    gj.sc("上传头像="+result);
                                    // Success is judged by the text zf.qc returns for the <title>
                                    // and </title> markers, not by a JSON field as in the other
                                    // requests.
                                    final String data = zf.qc(result, "<title>", "</title>");
                                    gj.jmxc(new Runnable() {
                                        public void run() {
                                            // On success the returned title text is what gets
                                            // passed to st.tctx; any other reply gets the fixed
                                            // failure text.
                                            if (zf.cz(data, "上传成功")) {
                                                uploadDialog.dismiss();
                                                st.tctx(R.id.xxbj1, data, 0);
                                            } else {
                                                uploadDialog.dismiss();
                                                st.tctx(R.id.xxbj1, "NO 上传失败!", 0);
                                            }
                                        }
                                    });
                                } catch (Throwable t) {
                                    // A thrown exception, from the request or from parsing, still
                                    // dismisses the dialog so the screen is not left blocked.
                                    gj.jmxc(new Runnable() {
                                        public void run() {
                                            uploadDialog.dismiss();
                                            gj.ts("代码异常");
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
         * Save is bound to the xxbj6 layout and sends sex, city, signature and, when a birthday
         * was picked, the age field.
         */
        private View.OnClickListener saveClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                xiugaiziliao.this.onSaveClick(v);
            }
        };
        /**
         * Both fields alias this activity so inner classes can pass the activity itself, for
         * example to Glide.with and startActivityForResult.
         */
        public final xiugaiziliao lei = this;
        public final xiugaiziliao 类 = this;
        /**
         * Order matters: setContentView must run before _$_viewAutomaticSettingEvent, which looks
         * up views by id and attaches listeners to them.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.xiugaiziliao);
            _$_viewAutomaticSettingEvent();
                // The value wj.dqwb returns for "$user.txt" is the user parameter of the profile
                // request and part of the op.html path below; onUsernameClick writes the new name
                // under the same key.
                final String user = wj.dqwb("$user.txt");
                final String[] params = {"user=" + user,"type=index"};
             // The profile is posted to this path with user and type=index; the other requests in
             // this class use different paths.
             final String urls = qd.url + "/api/user.html/multipart/form-data";
                final bjk _bjk1 = st.bjk(R.id.bjk1);
                final bjk _bjk2 = st.bjk(R.id.bjk2);

                // The profile request and the op.html request run as two separate Threads; neither
                // waits for the other, so either may finish first.
                gj.xc(new Thread() {
                    public void run() {
                        try {

                            final String data = wl.hq(urls, params, "utf-8", null, true);
                            zf.json mjson_post = zf.json(data);
                            Object json_post = mjson_post.json;
                            // The user record sits two levels down, data then data again; the
                            // avatar URL is the a field of its avatar object.
                            Object list_post = mjson_post.hq(json_post, "data");
                            Object userInfo = mjson_post.hq(list_post, "data");
                            Object ava = mjson_post.hq(userInfo, "avatar");
                            String imgp = String.valueOf(mjson_post.hq(ava, "a"));
                            // 获取uid
                            uid = String.valueOf(mjson_post.hq(userInfo, "uid"));
                            // 获取用户名
                            final Object username = mjson_post.hq(userInfo, "user");
                            // 获取个性签名
                            final Object gxqm = mjson_post.hq(userInfo, "ps");
                            //获取金币
                            Object zb= mjson_post.hq(userInfo, "gold");
                            //获取关注
                            Object gz= mjson_post.hq(userInfo, "follow");
                            //获取粉丝
                            Object fs= mjson_post.hq(userInfo, "fans");
                            //获取邮箱
                            final Object yx= mjson_post.hq(userInfo, "email");
                            //获取城市
                            final Object city= mjson_post.hq(userInfo, "city");
                            ipdz = String.valueOf(city);
                            // The sex field goes through sj.zh(...).zint(0) before the 1/2/other
                            // mapping in the Runnable below; uid, ipdz and sex are all set before
                            // that Runnable is made.
                            sex = sj.zh(String.valueOf(mjson_post.hq(userInfo, "sex") )).zint(0);
                            // Widgets are only touched inside this Runnable; username, gxqm and yx
                            // are final so it can read them.
                            gj.jmxc(new Runnable() {
                                public void run() {

                                    _bjk1.zf(username);

                                    _bjk2.zf(gxqm);
                                    st.wb(R.id.wb14).zf(ipdz);

                                    st.wb(R.id.wb10).zf(yx);
                                    // Example: a loaded sex of 2 sets xb to 女 and shows 女 in wb12;
                                    // 0 or any value besides 1 and 2 shows 未知.
                                    if (sex == 1) {
                                        xb = "男";
                                        st.wb(R.id.wb12).zf("男");
                                    } else if (sex == 2) {
                                        xb = "女";
                                        st.wb(R.id.wb12).zf("女");
                                    } else {
                                        xb = "未知";
                                        st.wb(R.id.wb12).zf("未知");
                                    }
                                    // avatarView is looked up here, after the data arrives, rather
                                    // than in onCreate.
                                    avatarView = (ImageView) findViewById(R.id.tx2);

                                    RequestManager req = Glide.with(lei);

                                    DrawableRequestBuilder<String> loadUrl = req.load(imgp);

                                    DrawableRequestBuilder<String> builder = loadUrl.diskCacheStrategy(DiskCacheStrategy.ALL);

                                    int radius = 100;
                                    // The avatar is loaded from imgp with every disk cache level
                                    // enabled and drawn through GlideRoundTransform with radius
                                    // 100 before going into tx2.
                                    DrawableRequestBuilder<String> builder2 = builder.transform(new BitmapTransformation[]{new GlideRoundTransform(lei, radius)});

                                    builder2.into(avatarView);
                                }
                            });

                        } catch (Throwable t) {
                            gj.sc(t);
                            gj.ts("异常，请返回重新进入");
                        }
                    }
                });


                // Reads the user's op.html page with a desktop browser user agent and 20000 for
                // both numeric limits, then puts the tip text into wb11.
                gj.xc(new Thread() {
                    public void run() {
                            final String urls = qd.url + "/?u/"+user+"/op.html";

                            final String  useragent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 Safari/537.36";
                            // No try/catch surrounds this request, unlike the profile request
                            // above.
                            final String result = wl.hq(urls, null, "utf-8", null,true,useragent,20000,20000,null);
                           gj.jmxc(new Runnable() {
                                public void run() {

                                    // The page text is passed through zf.th with a double quote
                                    // and an empty string before parsing, so the tip marker below
                                    // is written without quotes around tip.
                                    final String result_ =  zf.th(result,"\"","");

                                    // The text between "<li class=tip>" and " 天了</li>" is shown as
                                    // "(text)天"; for a value of 12, wb11 reads "(12)天".
                                    final String data = zf.qc(result_,"<li class=tip>"," 天了</li>");
                                    st.wb(R.id.wb11).zf("("+data+")"+"天");

                                }
                            });
                    }
                });



        }
    private ImageView avatarView;
    /**
     * Runs at the end of _$_viewAutomaticSettingEvent, once the listeners are bound.
     */
    @Override
    public void __layoutIsLoaded(Activity activity, View layout) {
        // The ztl value is read before the two-argument ztl call below, so wbjsb on xdbj1 gets the
        // value from before that call.
        int zg = xt.pm().ztl;
        xt.pm().ztl("#ffffffff",1);
        st.xdbj(R.id.xdbj1).wbjsb(zg);
    }
        /**
         * Builds the form from the fields the pickers and profile load set; the username is not
         * part of it and changes only through onUsernameClick.
         */
        private void onSaveClick(View view) {

            final String url_ = qd.url + "/?plugins/modify.html";



            final bjk _qm = st.bjk(R.id.bjk2);
            // The age field is sent as the picked year with a fixed month and day; with nl = Y the
            // value is "Y-01-12", not the age number shown in wb13.
            String bd = nl + "-01-12";
            String qm = _qm.zf();
            // Without a picked birthday nl is 0 and no age is sent, so the stored one stays.
            final String[] post = nl == 0 ? new String[]{"uid=" + uid,"sex=" + sex,"city=" + ipdz,"sign=" + qm} : new String[]{"uid=" + uid,"age=" + bd,"sex=" + sex,"city=" + ipdz,"sign=" + qm};


            // A thrown exception here ends the Thread with no message and no Runnable.
            gj.xc(new Thread() {
                public void run() {
                    try {

                        final String useragent = "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest";
                        // The form is sent with the same mobile user agent and header string as
                        // the username and password requests, with 20000 for both numeric limits.
                        final String data = wl.hq(url_, post, "utf-8", null,true,useragent,20000,20000,null);
                        zf.json mjson_post = zf.json(data);
                        Object json_post = mjson_post.json;
                        final Object info = mjson_post.hq(json_post, "info");
                        gj.jmxc(new Runnable() {
                            public void run() {
                                // The JSON info field is checked for 成功 with zf.cz; on success it
                                // is passed to gj.ts and gj.gb runs.
                                if (zf.cz(info,"成功")) {
                                    gj.ts(info);
                                    gj.gb();
                                }else {
                                    // When data itself matches null under zf.dy, a fixed failure
                                    // text is used, since the reply has no info to pass on.
                                    if (zf.dy(data, null)) {
                                        gj.ts("修改资料失败");
                                    } else {
                                        gj.ts(info);
                                    }
                                }
                            }
                        });
                    } catch (Throwable t) {
                    }
                }
            });
        }
        /**
         * Opens a content picker for any image type with request code 1, which onActivityResult
         * matches.
         */
        private void onAvatarClick(View view) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
           // lei is this activity, so the result comes back to onActivityResult here.
           lei.startActivityForResult(i, 1);
        }
        /**
         * Asks for confirmation before sending the new username; the text in bjk1 is read at click
         * time, so edits made while the dialog is open are not sent.
         */
        private void onUsernameClick(View view) {
            bjk _bjk1 = st.bjk(R.id.bjk1);
            // This is the same bjk1 that onCreate filled with the loaded username.
            final String user = _bjk1.zf();
            final String[] post = {"gn=user", "user=" + user};
            final String url_ = qd.url + "/?user/edit.html";

            // Only the 确定修改 button's listener sends the request; the 取消 listener is empty.
            st.tc(null, "提示", "修改用户名，登录账号会变更\n修改成功会重新登录，你确定修改吗?", "确定修改", "取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            gj.xc(new Thread() {
                                public void run() {
                                    try {
                                        final String useragent = "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest";
                                        final String data = wl.hq(url_, post, "utf-8", null,true,useragent,20000,20000,null);
                                        zf.json mjson_post = zf.json(data);
                                        Object json_post = mjson_post.json;
                                        final Object info = mjson_post.hq(json_post, "info");
                                        gj.jmxc(new Runnable() {
                                            public void run() {
                                                // On success the new name is written under
                                                // "$user.txt", the same key onCreate reads, then the
                                                // "del cookie" call, sfdl = "f", gj.tz("user") and
                                                // gj.gb() run in that order.
                                                if (zf.cz(info, "成功")) {
                                                    gj.ts(info);
                                                    // user is the value read before the dialog opened,
                                                    // which is the one the server accepted.
                                                    wj.xrwb("$user.txt", user);
                                                    wl.hq("del cookie");
                                                    qd.sfdl="f";
                                                    gj.tz("user");
                                                    gj.gb();
                                                } else {
                                                    if (zf.dy(data, null)) {
                                                        gj.ts("修改用户名失败");
                                                    } else {
                                                        gj.ts(info);
                                                    }
                                                }
                                            }
                                        });
                                    } catch (Throwable t) {
                                    }
                                }
                            });
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });


        }
        /**
         * Shows a two-item picker and maps the chosen label to the numeric sex code that
         * onSaveClick sends.
         */
        private void onSexClick(View v) {
            // 获取TextView
            final wb changeValue = st.wb(R.id.wb12);
            mOptionsPickerView = new OptionsPickerView(this);
            mOptionsPickerView = new OptionsPickerView(this);
            final ArrayList list  = new ArrayList();
            list.add("男");
            list.add("女");

            // List index 0 is 男 and index 1 is 女, so options1 picks the label directly.
            mOptionsPickerView.setPicker(list);
            // 选中回调
            mOptionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // 将文本options放入TextView
                    String text = (String) list.get(options1);
                    changeValue.zf(text);
                    // Example: picking index 1 gives 女, sets sex to 2 and shows 女 in wb12; the
                    // final branch, sex 0, is reached only if the list holds another label.
                    if(  text == "男" ){
                        sex = 1;
                    }
                    else if( text == "女" ){
                        sex = 2;
                    }
                   else{
                        sex = 0;
                    }
                }
            });
            // 展示选择器
            mOptionsPickerView.show();
        }
        /**
         * Shows a year-month-day picker; only the year is kept, as nl, and the age derived from it
         * goes into wb13.
         */
        private void onBirthdayClick(View v) {
            // 获取TextView
            final wb changeValue = st.wb(R.id.wb13);

            // nianl is reset to the current year on every click, so each pick subtracts from the
            // current year and not from a previous age.
            String a = xt.sj("%1$tY");

            // 当前年份
            nianl = Integer.parseInt(a);

            mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            // 取消按钮颜色
            mTimePickerView.setCancelTextColor(0xFF888888);
            mTimePickerView.setSubmitTextColor(0xFF000000);
            // 设置Head颜色
            mTimePickerView.setHeadBackgroundColor(Color.parseColor("#ffffffff"));
            // 时间标题
            mTimePickerView.setTitle("选择时间");
            // 时间选择回调
            mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.CHINA);
                    String dates = sdf.format(date);
                    // 所选年份，当前年份减去它即为年龄
                    nl = sj.zh(dates).zint(0);
                    // Example: with current year Y and picked year Y - 25, nl becomes Y - 25,
                    // nianl becomes 25, and 25 is shown in wb13.
                    nianl = nianl-nl;
                    changeValue.zf(nianl);
                }
            });
            // 展示选择器
            mTimePickerView.show();
        }
        /**
         * Shows a city picker; whichever callback fires sets ipdz, the city value onSaveClick
         * sends.
         */
        private void onCityClick(View v) {
            // 获取TextView
            final wb changeValue = st.wb(R.id.wb14);

            mCityPickerView = new CityPickerView(this);
            // 允许取消
            mCityPickerView.setCancelable(true);
            // 设置文本大小
            mCityPickerView.setTextSize(18f);
            // 标题
            mCityPickerView.setTitle("选择城市");
            // 取消按钮
            mCityPickerView.setCancelText("取消");
            // 取消按钮颜色
            mCityPickerView.setCancelTextColor(0xFF888888);
            // 取消按钮大小
            mCityPickerView.setCancelTextSize(14f);

            mCityPickerView.setSubmitText("确定");
            // 确定按钮颜色
            mCityPickerView.setSubmitTextColor(0xFF000000);
            // 确定按钮大小
            mCityPickerView.setSubmitTextSize(14f);
            // 设置Head颜色
            mCityPickerView.setHeadBackgroundColor(Color.parseColor("#ffffffff"));
            // 选择回调
            mCityPickerView.setOnCitySelectListener(new OnSimpleCitySelectListener() {
                @Override
                public void onCitySelect(String province, String city, String area) {
                    changeValue.zf("省: "+province+" 市: "+city+" 区: "+area);

                    ipdz = province+city+area;
                }

                @Override
                public void onCitySelect(String city) {
                    // The single-city callback stores and shows the same text, so label and sent
                    // value match.
                    ipdz = city;

                    changeValue.zf(city);
                }
            });
            mCityPickerView.show();
        }
        /**
         * Shows a dialog built from the xiugaimima layout and, on confirm, sends the old password
         * and the new one twice.
         */
        private void onPasswordClick(View v) {

            final xxbj mBox = st.xxbj();
            // views[0] is the dialog's own layout; the old and new fields are looked up inside it,
            // not in this activity's bjk1 and bjk2.
            final View[] views = mBox.jm(new Class[]{xiugaimima.class}, new int[]{R.layout.xiugaimima});

            st.tc(null, "修改密码", mBox, "确定修改", "取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            bjk _old = st.bjk(views[0], R.id.bjk1);
                            bjk _new = st.bjk(views[0], R.id.bjk2);
                            final String old = _old.zf();
                            final String _new1 = _new.zf();
                            final String url_ = qd.url + "/?user/Edit.html";

                            // The new password fills both pass1 and pass2, so the request's
                            // confirmation always equals the new value.
                            final String[] post = {"uid=" + uid,"gn=pass","pass0=" + old,"pass1=" + _new1,"pass2=" + _new1};
                            // If either field matches "" under zf.dy, the listener returns before
                            // any Thread is created, after handing its message to gj.ts.
                            if (zf.dy(old, "")) {

                                gj.ts("请输入原始密码");
                                return;
                            }
                            if (zf.dy(_new1, "")) {

                                gj.ts("请输入新密码");
                                return;
                            } else {
                                gj.xc(new Thread() {
                                    public void run() {
                                        try {
                                            final String useragent = "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest";
                                            final String data = wl.hq(url_, post, "utf-8", null,true,useragent,20000,20000,null);
                                            zf.json mjson_post = zf.json(data);
                                            Object json_post = mjson_post.json;
                                            final Object info = mjson_post.hq(json_post, "info");
                                            gj.jmxc(new Runnable() {
                                                public void run() {
                                                    if (zf.cz(info,"成功")) {
                                                        gj.ts(info);
                                                        // On success the new password is written under
                                                        // "$pass.txt", then the same cookie, sfdl, gj.tz and
                                                        // gj.gb steps run as after a username change.
                                                        wj.xrwb("$pass.txt", _new1);
                                                        wl.hq("del cookie");
                                                        qd.sfdl="f";
                                                        gj.tz("user");
                                                        gj.gb();
                                                    }else {
                                                        if (zf.dy(data, null)) {
                                                            gj.ts("修改密码失败");
                                                        } else {
                                                            gj.ts(info);
                                                        }
                                                    }
                                                }
                                            });
                                        } catch (Throwable t) {
                                        }
                                    }
                                });

                            }

                        }
                    },
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }
    /**
     * Uses this activity as the view root with no separate layout view.
     */
    private void _$_viewAutomaticSettingEvent() {
            _$_viewAutomaticSettingEvent(this,null);
        }
    public OptionsPickerView mOptionsPickerView;
    public TimePickerView mTimePickerView;
    public CityPickerView mCityPickerView;
        /**
         * Binds each clickable row of the layout to its listener field, then calls
         * __layoutIsLoaded; the ids must exist in the layout or the cast calls would fail.
         */
        @Override public void _$_viewAutomaticSettingEvent(Activity _activity, View _layout) {
            TextView view = (TextView) findViewById(_activity,_layout,R.id.wb15);
            LinearLayout view1 = (LinearLayout) findViewById(_activity,_layout,R.id.xxbj6); view1.setOnClickListener(saveClickListener);
            ImageView view2 = (ImageView) findViewById(_activity,_layout,R.id.tx2); view2.setOnClickListener(avatarImageClickListener);
            LinearLayout view3 = (LinearLayout) findViewById(_activity,_layout,R.id.xxbj5); view3.setOnClickListener(usernameClickListener);
            RelativeLayout view4 = (RelativeLayout) findViewById(_activity,_layout,R.id.xdbj4); view4.setOnClickListener(sexClickListener);
            RelativeLayout view5 = (RelativeLayout) findViewById(_activity,_layout,R.id.xdbj5); view5.setOnClickListener(birthdayClickListener);
            RelativeLayout view7 = (RelativeLayout) findViewById(_activity,_layout,R.id.xdbj9); view7.setOnClickListener(cityClickListener);
            RelativeLayout view8 = (RelativeLayout) findViewById(_activity,_layout,R.id.xdbj6); view8.setOnClickListener(passwordClickListener);
            // Last step, so __layoutIsLoaded sees views whose listeners are already bound.
            __layoutIsLoaded(_activity,_layout);
        }
    }
