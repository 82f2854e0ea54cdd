/*
 * Runs a search screen for a site whose base address is qd.url. onCreate fills two lists from the
 * home page HTML held in index.syhomedate. Three entry points fetch the site's search page for the
 * keyword in bjk1: a click on xxbj6, a click on wb1, and each text change in bjk1. Each fetch runs
 * on a worker started through gj.xc and cuts users and threads out of the page by marker strings.
 * Rows go into two adapters through j, and on success one Runnable posted through gj.jmxc calls sx
 * on both adapters, sets a horizontal layout manager on the user list and passes "8" to kjd on
 * xxbj3 and xxbj7.
 */
package com.qm;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.lbs;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.xxbj;

public class ssuo extends iActivity {
    /**
     * Public and static, so code outside this activity can reach the xxbj found at R.id.xxbj2; it
     * stays null until the first onCreate and is reassigned on every later one.
     */
    public static xxbj xxbj2ss=null;

	/**
	 * Gives the anonymous Runnables a handle on this activity, since inside them this means the
	 * Runnable; LinearLayoutManager receives it as its Context.
	 */
	public final ssuo lei=this;
	public Object name=null;
	public Object jrtx=null;
	
	/**
	 * Attached to wb1 in _$_viewAutomaticSettingEvent and forwards to onSearchClick.
	 */
	private View.OnClickListener searchClickListener=new View.OnClickListener(){
        @Override
		public void onClick(View param1){
			onSearchClick(param1);
		}
	};
	/**
	 * Attached to bjk1; only afterTextChanged leads anywhere, so every edit of the field can start
	 * a network search through handleAfterTextChanged.
	 */
	private TextWatcher searchTextWatcher=new TextWatcher(){
        @Override
		public void afterTextChanged(Editable param1){
			handleAfterTextChanged(param1);
		}

        @Override
		public void onTextChanged(CharSequence param1,int param2,int param3,int param4){
			handleTextChanged(param1,param2,param3,param4);
		}

        @Override
		public void beforeTextChanged(CharSequence param1,int param2,int param3,int param4){
			handleBeforeTextChanged(param1,param2,param3,param4);
		}
	};
	/**
	 * Attached to the xxbj6 layout and forwards to onSearchButtonClick, which runs the same search
	 * flow as onSearchClick.
	 */
	private View.OnClickListener buttonClickListener=new View.OnClickListener(){
        @Override
		public void onClick(View param1){
			onSearchButtonClick(param1);
		}
	};
	
	public final ssuo 类=this;
	
    @Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssuo);
		bindViews();
        xt.pm().ztl("#ffffff",1);
		// Filled only after the layout is set, since the id it is looked up by comes from that
		// layout.
		xxbj2ss=st.xxbj(R.id.xxbj2);
        gj.xc(new Thread(){
                @Override
                public void run(){
                    // This adapter is obtained on the worker thread. Rows are added with j inside
                    // the loop, but sx and the layout manager change are left to the Runnable
                    // posted through gj.jmxc after the loop.
                    final v7lb.UserAdapter followAdapter=st.v7lb(R.id.tag_unhandled_key_event_manager).v7lbspq(tjgz.class,R.layout.tjgz);
                    String homeHtml=(String) index.syhomedate;
                    // Only the text between the recommended-follow comment and the next closing
                    // script tag is scanned, and it is split on the swiper-slide div so that each
                    // piece holds one user.
                    String section=zf.qc(homeHtml,"<!-- 推荐关注 -->","</script>");
                    for(String item:zf.fg(section,"<div class=swiper-slide")){
                        String userName=zf.qc(item,"<span class=user_name style=>","</span>");
                        // The first marker expects a user_name span with an empty style; when that
                        // gives null, a second marker without the closing '>' is used and only the
                        // text after '>' is kept.
                        if(zf.dy(userName,null)){
                            String styledName=zf.qc(item,"<span class=user_name style=","</span>");
                            userName=zf.qc(styledName,">",null);
                        }
                        String avatar=zf.qc(item,"data-src=","style=border-radius:");
                        // A slide whose name is still null after both attempts adds no row, while
                        // one with a name but no avatar is still added.
                        if(zf.dy(userName,null)){
                        }
                        else{
                            String trimmedName=zf.qctwkg(userName);
                            String trimmedAvatar=zf.qctwkg(avatar);
                            // Matched by position: the avatar goes with R.id.textinput_helper_text
                            // and the name with R.id.wb1.
                            followAdapter.j(new int[]{R.id.textinput_helper_text,R.id.wb1},new String[]{trimmedAvatar,trimmedName});
                        }
                    }
                    // Posted once after the whole loop, so sx runs a single time over every
                    // collected row, and the horizontal layout manager is set at that same point.
                    gj.jmxc(new Runnable(){
                            @Override
                            public void run(){
                                followAdapter.sx();
                                v7lb v7=st.v7lb(R.id.tag_unhandled_key_event_manager);
                                LinearLayoutManager layoutManager=new LinearLayoutManager(lei);
                                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                v7.st.setLayoutManager(layoutManager);
                            }
                        });
                }});
        // Unlike the follow adapter, this one is obtained on the calling thread before its worker
        // starts, and the worker only captures the final reference.
        final lbs.UserAdapter newThreadAdapter=st.lb(R.id.lb1).lbspq(bbszxtz.class,R.layout.bbszxtz);
		//加到线程
        gj.xc(new Thread(){
                @Override
                public void run(){
                    String homeHtml=(String) index.syhomedate;
                    // Scans from the new-posts heading to the recommended-reading comment, split
                    // on <li> so that each piece is one thread entry.
                    String section=zf.qc(homeHtml,"<h4>社区新帖</h4>","<!-- 推荐阅读 -->");
                    for(String item:zf.fg(section,"<li>")){
                        String threadID=zf.qc(item,"<a data-pjax href=" + qd.url + "/?t/",".html>");
                        String avatar=zf.qc(item,"<div class=user_img><img src=","alt=></div>");
                        String title=zf.qc(item,".html>","<em>");
                        // A title carrying the #MP4-# tag has the tag swapped for a coloured label
                        // in font markup before the (html) prefix is added.
                        String displayTitle=zf.th(title,"#MP4-#","<font color=#E77471>【视频】</font>");
                        String countText=zf.qc(item,"<em>","</em></a>");
                        // Entries whose display title is null or empty add no row; the ID, avatar
                        // and count are not checked.
                        if(zf.dy(displayTitle,null)||zf.dy(displayTitle,"")){
                            continue;
                        }
                        String avatarUrl=null;
                        String avatarPath=avatar;
                        String trimmedAvatar=zf.qctwkg(avatarPath);

                        // The avatar is joined to the site root, so a value of upload/a.png
                        // becomes qd.url + "/upload/a.png".
                        avatarUrl=qd.url + "/" + trimmedAvatar;
                        int[] ids={-1,R.id.textinput_helper_text,R.id.wb1,R.id.wb2};
                        String htmlTitle="(html)" + displayTitle;
                        // Values line up with ids by position, and the thread ID goes
                        // with -1 rather than a view id. Both arrays have to stay the same length
                        // and order.
                        String[] values={threadID,avatarUrl,htmlTitle,countText};
                        newThreadAdapter.j(ids,values);
                    }
                    gj.jmxc(new Runnable(){
                            @Override
                            public void run(){
                                newThreadAdapter.sx();
                            }
                        });
                }});
	}
	
	/**
	 * The keyword is read and checked on the calling thread, and an empty one stops here with
	 * gj.ts before any request is made. xxbj3 and both adapters are also looked up here, so the
	 * worker only touches final references.
	 */
	private void onSearchButtonClick(View param1){
        final String keyword=st.bjk(R.id.bjk1).zf();
        if(zf.dy(keyword,"")){
            gj.ts("请输入搜索内容");
            return;
        }else{
		}
        xt.ycxnjp();
        final xxbj countView=st.xxbj(R.id.xxbj3);
        // Users go into v7lb2 and threads into v7lb3, each with its own row class and row layout.
        final v7lb.UserAdapter userAdapter=st.v7lb(R.id.v7lb2).v7lbspq(sousuoyonghuliebiao.class, R.layout.sousuoyonghuliebiao);
        final v7lb.UserAdapter threadAdapter=st.v7lb(R.id.v7lb3).v7lbspq(sousuoliebiao.class, R.layout.sousuoliebiao);
		gj.xc(new Thread(){
                @Override
                public void run(){
                    // Only page 1 of the type=1 results is requested. The keyword goes through
                    // Uri.encode, so "a b" is sent as a%20b and non-ASCII text is percent-encoded
                    // as UTF-8.
                    String url=qd.url + "/?s=search&key=" + Uri.encode(keyword) + "&type=1&pageid=1";
                    // The fetch runs on this worker with UTF-8 and two 20000 limits, so the thread
                    // that called onSearchButtonClick does not wait on it.
                    String rawHtml=wl.hq(url,null,"utf-8",null,true,"User-Agent=jmbbs",20000,20000,null);
                    // Every marker matched below is written without double quotes, for example
                    // class=search-page. They are matched against html, never rawHtml.
                    String html=zf.th(rawHtml,"\"","");
                    // The server's minimum-length message ends the search: the same text is shown
                    // through gj.jmxc and neither adapter gets any rows.
                    if(zf.cz(html,"搜索的关键字长度不能少于2位")){
                        gj.jmxc(new Runnable(){
                                @Override
                                public void run(){
                                    gj.ts("搜索的关键字长度不能少于2位");}
                            });
                        return;
                    }else{
                    }
                    String resultSection=zf.qc(html,"<section class=search-page>","<div style=clear: both;margin-bottom:0></div>");
                    // The no-result branch needs both this message in the page and
                    // zf.dy(resultSection,null). If the message appears while resultSection is still set, parsing
                    // carries on.
                    if(zf.cz(html,"没有搜索到相关内容")){
                        if(zf.dy(resultSection,null)){
                            gj.jmxc(new Runnable(){
                                    @Override
                                    public void run(){
                                        gj.ts("没有搜索到相关内容");
                                        st.xxbj(R.id.xxbj7).kjd("0");
                                    }
                                });
                            return;
                        }else{
                        }
                    }else{
                    }
                    String section=null;

                    // Users are taken from the slice that ends at the clear-both div, split on
                    // </a>. Any Throwable here is caught and dropped, so the thread parse below
                    // still runs even when this part fails.
                    try{
                        section=zf.qc(html,"<section class=search-page>","<div style=clear: both;margin-bottom:0></div>");
                        for(String seg:zf.fg(section,"</a>")){
                            String userHtml=zf.th(seg,"\"","");
                            String userName=zf.qc(userHtml,"<a class=user-box href=" + qd.url + "/?u/",".html");
                            String avatarUrl=zf.qc(userHtml,"<img src=",">");
                            int[] ids=new int[]{R.id.wb1,R.id.textinput_helper_text};
                            gj.sc(avatarUrl);
                            String[] values=new String[]{userName,avatarUrl};
                            // Segments without a user-box link give a null name and are skipped,
                            // but only after gj.sc has already been called with their avatar.
                            if(zf.dy(userName,null)){
                                continue;
                            }else{
                            }
                            userAdapter.j(ids,values);
                        }}
                    catch(Throwable e){
                    }

                    try{
                        // Threads come from a separate slice of the same section that ends at
                        // </section> and is split on </div>, so the user part of the page is read
                        // twice with different end markers.
                        section=zf.qc(html,"<section class=search-page>","</section>");
                        for(String seg:zf.fg(section,"</div>")){
                            String threadId=zf.qc(seg,"<a href=" + qd.url + "/?t/",".html");
                            String title=zf.qc(seg,"target=_blank>","</a>");
                            String writer=zf.qc(seg,"</span>","</p>");
                            // The date takes two steps: first the text after '<span title=' up to
                            // '&nbsp', then only what follows its '>'.
                            String date=zf.qc(seg,"<span title=","&nbsp");
                            date=zf.qc(date,">",null);
                            String comment=zf.qc(seg,"target=_blank>- 赞","</a>");
                            String read=zf.qc(seg,"target=_blank>- 浏览","</a>");
                            String person=zf.qc(seg,"target=_blank>- 帖子","</a>");
                            String picture=zf.qc(seg,"target=_blank>- 图片","</a>");
                            // A missing picture count is passed on as "0", while missing like,
                            // view and post counts go to their views as they are.
                            if(zf.dy(picture,null)){
                                picture="0";
                            }else{
                            }
                            // A row needs both a title and a date; threadId, writer and the counts
                            // may still be null when it is added.
                            if(zf.dy(title,null)||zf.dy(date,null)){
                                continue;
                            }
                            else{
                            }
                            // Title and writer get the (html) prefix, as the new-post titles in
                            // onCreate do, while the date gets the fixed 发布于 prefix in the values
                            // array.
                            title="(html)" + title;
                            writer="(html)" + writer;
                            // There are eight values, matched by position to the eight ids on the
                            // next line, with threadId going to -1. Reordering either array sends data
                            // to a different view.
                            String[] values={threadId,title,writer,"发布于" + date,read,person,comment,picture};
                            threadAdapter.j(new int[]{-1,R.id.wb3,R.id.wb1,R.id.wb2,R.id.wb5,R.id.wb6,R.id.wb7,R.id.wb8},values);
                        }
                        // Posted only when the thread loop ends without throwing. After a
                        // Throwable neither adapter gets sx, and xxbj3 and xxbj7 keep their
                        // previous state.
                        gj.jmxc(new Runnable(){
                                @Override
                                public void run(){
                                    // xxbj3 and xxbj7 both receive "8" here, whereas the no-result
                                    // path gives xxbj7 "0".
                                    countView.kjd("8");
                                    userAdapter.sx();
                                    threadAdapter.sx();
                                    v7lb v7=st.v7lb(R.id.v7lb2);
                                    LinearLayoutManager layoutManager=new LinearLayoutManager(lei);
                                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    v7.st.setLayoutManager(layoutManager);
                                    st.xxbj(R.id.xxbj7).kjd("8");
                                }
                            });
                        return;
                    }
                    catch(Throwable e){
                    }
                }
                });
	}

	/**
	 * Runs after every edit of bjk1 once the text is not empty, so typing starts one fetch per
	 * change. It repeats onSearchClick's parsing but shows no messages and calls neither xt.ycxnjp
	 * nor gj.sc.
	 */
	private void handleAfterTextChanged(Editable param1){
        final String keyword=st.bjk(R.id.bjk1).zf();
        if(zf.dy(keyword,"")){
            return;
        }else{
		}
        final xxbj countView=st.xxbj(R.id.xxbj3);
        final v7lb.UserAdapter userAdapter=st.v7lb(R.id.v7lb2).v7lbspq(sousuoyonghuliebiao.class, R.layout.sousuoyonghuliebiao);
        final v7lb.UserAdapter threadAdapter=st.v7lb(R.id.v7lb3).v7lbspq(sousuoliebiao.class, R.layout.sousuoliebiao);
		gj.xc(new Thread(){
                @Override
                public void run(){
                    String url=qd.url + "/?s=search&key=" + Uri.encode(keyword) + "&type=1&pageid=1";
                    String rawHtml=wl.hq(url,null,"utf-8",null,true,"User-Agent=jmbbs",20000,20000,null);
                    String html=zf.th(rawHtml,"\"","");
                    // Here the length message only posts an empty Runnable, so a keyword that is
                    // too short ends without any visible change.
                    if(zf.cz(html,"搜索的关键字长度不能少于2位")){
                        gj.jmxc(new Runnable(){
                                @Override
                                public void run(){
                                }});
                        return;
                    }else{
                    }
                    String resultSection=zf.qc(html,"<section class=search-page>","<div style=clear: both;margin-bottom:0></div>");
                    // With no results only xxbj7 changes, to "0"; rows from an earlier search are
                    // not touched on this path.
                    if(zf.cz(html,"没有搜索到相关内容")){
                        if(zf.dy(resultSection,null)){
                            gj.jmxc(new Runnable(){
                                    @Override
                                    public void run(){
                                        st.xxbj(R.id.xxbj7).kjd("0");
                                    }
                                });
                            return;
                        }else{
                        }
                    }else{
                    }
                    String section=null;

                    try{
                        section=zf.qc(html,"<section class=search-page>","<div style=clear: both;margin-bottom:0></div>");
                        for(String seg:zf.fg(section,"</a>")){
                            String userHtml=zf.th(seg,"\"","");
                            String userName=zf.qc(userHtml,"<a class=user-box href=" + qd.url + "/?u/",".html");
                            String avatarUrl=zf.qc(userHtml,"<img src=",">");
                            if(zf.dy(userName,null)){
                                continue;
                            }else{
                            }
                            // The arrays are built inline here but keep the click paths' order:
                            // the name goes with wb1 and the avatar with textinput_helper_text.
                            userAdapter.j(new int[]{R.id.wb1,R.id.textinput_helper_text},new String[]{userName,avatarUrl});
                        }}
                    catch(Throwable e){
                    }

                    try{
                        section=zf.qc(html,"<section class=search-page>","</section>");
                        for(String seg:zf.fg(section,"</div>")){
                            String threadId=zf.qc(seg,"<a href=" + qd.url + "/?t/",".html");
                            String title=zf.qc(seg,"target=_blank>","</a>");
                            String writer=zf.qc(seg,"</span>","</p>");
                            String date=zf.qc(seg,"<span title=","&nbsp");
                            date=zf.qc(date,">",null);
                            String comment=zf.qc(seg,"target=_blank>- 赞","</a>");
                            String read=zf.qc(seg,"target=_blank>- 浏览","</a>");
                            String person=zf.qc(seg,"target=_blank>- 帖子","</a>");
                            String picture=zf.qc(seg,"target=_blank>- 图片","</a>");
                            if(zf.dy(picture,null)){
                                picture="0";
                            }else{
                            }
                            if(zf.dy(title,null)||zf.dy(date,null)){
                                continue;
                            }
                            else{
                            }
                            title="(html)" + title;
                            writer="(html)" + writer;
                            String[] values={threadId,title,writer,"发布于" + date,read,person,comment,picture};
                            threadAdapter.j(new int[]{-1,R.id.wb3,R.id.wb1,R.id.wb2,R.id.wb5,R.id.wb6,R.id.wb7,R.id.wb8},values);
                        }
                        gj.jmxc(new Runnable(){
                                @Override
                                public void run(){
                                    countView.kjd("8");
                                    userAdapter.sx();
                                    threadAdapter.sx();
                                    v7lb v7=st.v7lb(R.id.v7lb2);
                                    LinearLayoutManager layoutManager=new LinearLayoutManager(lei);
                                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    v7.st.setLayoutManager(layoutManager);
                                    st.xxbj(R.id.xxbj7).kjd("8");
                                }
                            });
                        return;
                    }
                    catch(Throwable e){
                    }
                }});
	}

	/**
	 * Has an empty body, like handleBeforeTextChanged, so of the three watcher callbacks only
	 * afterTextChanged leads to a search.
	 */
	private void handleTextChanged(CharSequence param1,int param2,int param3,int param4){
	}

	private void handleBeforeTextChanged(CharSequence param1,int param2,int param3,int param4){
	}

	/**
	 * Runs for clicks on wb1 and follows onSearchButtonClick step for step: the empty check with
	 * gj.ts, xt.ycxnjp, the adapter lookups, the same fetch and parse, and the same final
	 * Runnable. A change to one of the two methods likely needs the same change in the other.
	 */
	private void onSearchClick(View param1){
        final String keyword=st.bjk(R.id.bjk1).zf();
        if(zf.dy(keyword,"")){
            gj.ts("请输入搜索内容");
            return;
        }else{
		}
        xt.ycxnjp();
        final xxbj countView=st.xxbj(R.id.xxbj3);
        final v7lb.UserAdapter userAdapter=st.v7lb(R.id.v7lb2).v7lbspq(sousuoyonghuliebiao.class, R.layout.sousuoyonghuliebiao);
        final v7lb.UserAdapter threadAdapter=st.v7lb(R.id.v7lb3).v7lbspq(sousuoliebiao.class, R.layout.sousuoliebiao);
		gj.xc(new Thread(){
                @Override
                public void run(){
                    String url=qd.url + "/?s=search&key=" + Uri.encode(keyword) + "&type=1&pageid=1";
                    String rawHtml=wl.hq(url,null,"utf-8",null,true,"User-Agent=jmbbs",20000,20000,null);
                    String html=zf.th(rawHtml,"\"","");
                    if(zf.cz(html,"搜索的关键字长度不能少于2位")){
                        gj.jmxc(new Runnable(){
                                @Override
                                public void run(){
                                    gj.ts("搜索的关键字长度不能少于2位");}
                            });
                        return;
                    }else{
                    }
                    // The same two-part check as the other paths: the no-result message must be
                    // present and resultSection must be null before the search stops.
                    String resultSection=zf.qc(html,"<section class=search-page>","<div style=clear: both;margin-bottom:0></div>");
                    if(zf.cz(html,"没有搜索到相关内容")){
                        if(zf.dy(resultSection,null)){
                            gj.jmxc(new Runnable(){
                                    @Override
                                    public void run(){
                                        gj.ts("没有搜索到相关内容");
                                        st.xxbj(R.id.xxbj7).kjd("0");}
                                });
                            return;
                        }else{
                        }
                    }else{
                    }
                    String section=null;

                    try{
                        section=zf.qc(html,"<section class=search-page>","<div style=clear: both;margin-bottom:0></div>");
                        for(String seg:zf.fg(section,"</a>")){
                            String userHtml=zf.th(seg,"\"","");
                            String userName=zf.qc(userHtml,"<a class=user-box href=" + qd.url + "/?u/",".html");
                            String avatarUrl=zf.qc(userHtml,"<img src=",">");
                            int[] ids=new int[]{R.id.wb1,R.id.textinput_helper_text};
                            gj.sc(avatarUrl);
                            String[] values=new String[]{userName,avatarUrl};
                            if(zf.dy(userName,null)){
                                continue;
                            }else{
                            }
                            userAdapter.j(ids,values);
                        }}
                    catch(Throwable e){
                    }

                    try{
                        section=zf.qc(html,"<section class=search-page>","</section>");
                        for(String seg:zf.fg(section,"</div>")){
                            String threadId=zf.qc(seg,"<a href=" + qd.url + "/?t/",".html");
                            String title=zf.qc(seg,"target=_blank>","</a>");
                            String writer=zf.qc(seg,"</span>","</p>");
                            String date=zf.qc(seg,"<span title=","&nbsp");
                            date=zf.qc(date,">",null);
                            String comment=zf.qc(seg,"target=_blank>- 赞","</a>");
                            String read=zf.qc(seg,"target=_blank>- 浏览","</a>");
                            String person=zf.qc(seg,"target=_blank>- 帖子","</a>");
                            String picture=zf.qc(seg,"target=_blank>- 图片","</a>");
                            if(zf.dy(picture,null)){
                                picture="0";
                            }else{
                            }
                            if(zf.dy(title,null)||zf.dy(date,null)){
                                continue;
                            }
                            else{
                            }
                            title="(html)" + title;
                            writer="(html)" + writer;
                            String[] values={threadId,title,writer,"发布于" + date,read,person,comment,picture};
                            threadAdapter.j(new int[]{-1,R.id.wb3,R.id.wb1,R.id.wb2,R.id.wb5,R.id.wb6,R.id.wb7,R.id.wb8},values);
                        }
                        gj.jmxc(new Runnable(){
                                @Override
                                public void run(){
                                    countView.kjd("8");
                                    userAdapter.sx();
                                    threadAdapter.sx();
                                    v7lb v7=st.v7lb(R.id.v7lb2);
                                    LinearLayoutManager layoutManager=new LinearLayoutManager(lei);
                                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    v7.st.setLayoutManager(layoutManager);
                                    st.xxbj(R.id.xxbj7).kjd("8");}
                            });
                        return;
                    }
                    catch(Throwable e){
                    }
                }
                });
	}

	/**
	 * Passes this activity and a null view, so every lookup in _$_viewAutomaticSettingEvent is
	 * made with the activity.
	 */
	private void bindViews(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	
	@Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View view){
        LinearLayout xxbj6;
        LinearLayout xxbj5;
        EditText bjk1;
        TextView wb1;
        LinearLayout xxbj3;
        Button an1;
        // Each cast has to match the widget type declared in R.layout.ssuo, otherwise a
        // ClassCastException is thrown while onCreate is still running.
        xxbj6=(LinearLayout)findViewById(activity,view,R.id.xxbj6);
        xxbj6.setOnClickListener(buttonClickListener);
        xxbj5=(LinearLayout)findViewById(activity,view,R.id.xxbj5);
        bjk1=(EditText)findViewById(activity,view,R.id.bjk1);
        bjk1.addTextChangedListener(searchTextWatcher);
        wb1=(TextView)findViewById(activity,view,R.id.wb1);
        wb1.setOnClickListener(searchClickListener);
        xxbj3=(LinearLayout)findViewById(activity,view,R.id.xxbj3);
        an1=(Button)findViewById(activity,view,R.id.an1);
        __layoutIsLoaded(activity,view);
	}
	
	
}
