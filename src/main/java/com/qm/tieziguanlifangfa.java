/*
 * Turns a moderator's choice from a five-item popup into a form request against qd.url for one
 * post. showPopWindows fills the list and anchors the shared mPopupWindowList to the tapped view.
 * A tap passes the post id and row index to tzcz, which has one branch per index and gives st.tc
 * button labels plus one listener per button. Each listener that sends a request does its work
 * inside a Thread handed to gj.xc, and most results reach gj.ts through a Runnable given to
 * gj.jmxc. The tid given to showPopWindows goes unchanged into every request body and into the
 * Referer header.
 */
package com.qm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.zengyu.popupwindowlist.PopupWindowList;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.zf;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class tieziguanlifangfa extends iClass {

    public tieziguanlifangfa(AppInfo appInfo) {
        super(appInfo);
    }

    public final tieziguanlifangfa lei = this;
    public final tieziguanlifangfa 类 = this;

    /**
     * Shared by all showPopWindows calls; each later call only re-anchors it and replaces its
     * items and click listener.
     */
    public PopupWindowList mPopupWindowList;
    /**
     * The order of mData fixes the positions tzcz branches on: 0 lock, 1 board pin, 2 site-wide
     * pin, 3 delete, 4 report. tid is never inspected here; string concatenation later turns it
     * into text with String.valueOf.
     */
    public void showPopWindows(View c, Object tid) {
        List<String> mData = new ArrayList<String>();
        mData.add("锁定帖子");
        mData.add("板块顶置");
        mData.add("全站顶置");
        mData.add("删除帖子");
        mData.add("举报帖子");
        // Null only before the first call, so the popup keeps the Context of that first anchor for
        // every later call.
        if(mPopupWindowList==null)
            mPopupWindowList = new PopupWindowList(c.getContext());
        mPopupWindowList.setAnchorView(c);
        mPopupWindowList.setItemData(mData);
        mPopupWindowList.setModal(true);
        // The listener is set after show() and replaces the previous call's listener, so a tap
        // always carries the tid of the most recent call.
        mPopupWindowList.show();
        //设置点击事件
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击item的内容是position
				gj.sc("click position="+position);
                // position is the row's index in mData, the same index tzcz switches on. tzcz
                // returns as soon as st.tc does, because every request waits for a button
                // listener, so the popup is hidden right after the choice.
                tzcz(tid, position);
                mPopupWindowList.hide();
            }
        });
    }
    /**
     * Values of pos outside 0 to 4 match no branch and do nothing. tid is final and headers is
     * effectively final, because the anonymous listeners and threads below read them.
     */
    public void tzcz(final Object tid, int pos){
        // Name=value pairs joined by "||", built once and shared by branches 0 to 3; branch 4
        // passes its own header string. With tid 42 the Referer part is qd.url followed by
        // "/?t/42.html".
        String headers = "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest||Origin="+qd.url+"||Sec-Fetch-Site=same-origin||Sec-Fetch-Mode=cors||Sec-Fetch-Dest=empty||Referer="+qd.url+"/?t/"+tid+".html";
        // The three listeners follow the three labels in order: under 锁定帖子 (lock) the body sends
        // state 0, under 取消锁定 (unlock) it sends state 1, and under 取消操作 the listener is empty.
        if(pos == 0){
            gj.sc("锁定帖子");
            st.tc(null, "提示", "你或许需要?", "锁定帖子", "取消锁定", "取消操作",new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface p1, int p2)
                {
                    // The body is built and sent inside the Thread given to gj.xc, not in onClick
                    // itself.
                    gj.xc(new java.lang.Thread(){
                        public void run()
                        {
                            // Any Throwable from sending, parsing or handing over the Runnable is
                            // caught with nothing done, so that path ends without any message.
                            try
                            {
                                // "state="+0 yields the entry "state=0"; for tid 42 the body is
                                // "id=42" and "state=0".
                                String[] post= new String[]{"id="+tid,"state="+0};
                                // The arguments after the endpoint are the form entries, the
                                // charset "utf-8", the shared headers and two 20000 values; data
                                // is whatever wl.hq returns and is checked against null only in
                                // the Runnable below.
                                String data = wl.hq(qd.url+"/?s=thread/set_state", post, "utf-8", null, true,headers,20000,20000,null);
                                zf.json json_z = zf.json( data);
                                JSONObject json = json_z.json;
                                gj.sc(json);
                                // error and info are final because the Runnable passed to gj.jmxc
                                // reads them after this method's frame is gone.
                                final Object error = json_z.hq(json,"error");
                                final Object info = json_z.hq(json,"info");
                                gj.jmxc(new Runnable(){
                                        @Override
                                        public void run()
                                        {
                                            // Three cases: if zf.dy(error, true) holds, info is
                                            // shown; otherwise, if zf.dy(data, null) holds, the
                                            // fixed connection-failure text is shown; any other
                                            // result shows info as well. Only the middle case
                                            // replaces info.
                                            if (zf.dy(error, true))
                                            {
                                                gj.ts(info);
                                            }
                                            else if(zf.dy(data, null)){
                                                gj.ts("服务器连接失败,请稍候再试");
                                            }else{
                                                gj.ts(info);
                                            }
                                        }
                                    }
                                );
                            }
                            catch (java.lang.Throwable t)
                            {
                            }
                        }
                    }
                    );
                }
            }, new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface p1, int p2)
                {
                    gj.xc(new java.lang.Thread(){
                            public void run()
                            {
                                try
                                {
                                    // This matches the lock listener except that state is 1 and
                                    // json is not passed to gj.sc.
                                    String[] post= new String[]{"id="+tid,"state="+1};
                                    String data = wl.hq(qd.url+"/?s=thread/set_state", post, "utf-8", null, true,headers,20000,20000,null);
                                    zf.json json_z = zf.json( data);
                                    JSONObject json = json_z.json;
                                    final Object error = json_z.hq(json,"error");
                                    final Object info = json_z.hq(json,"info");
                                    gj.jmxc(new Runnable(){
                                            @Override
                                            public void run()
                                            {
                                                if (zf.dy(error, true))
                                                {
                                                    gj.ts(info);
                                                }
                                                else if(zf.dy(data, null)){
                                                    gj.ts("服务器连接失败,请稍候再试");
                                                }else{
                                                    gj.ts(info);
                                                }
                                            }
                                        }
                                    );
                                }
                                catch (java.lang.Throwable t)
                                {
                                }
                            }
                        }
                    );
                }
            }, new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface p1, int p2)
                {
                }
            });
        }else if(pos == 1){
            // Board pin uses the thread/top endpoint with top=1. The first listener sends type=on,
            // the second type=off, and the third is empty.
            st.tc(null, "提示", "你或许需要?", "板块顶置", "取消顶置", "取消操作",new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface p1, int p2)
                    {
                        gj.xc(new java.lang.Thread(){
                                public void run()
                                {
                                    try
                                    {
                                        // For tid 42 the entries are "id=42", "type=on" and
                                        // "top=1".
                                        String[] post= new String[]{"id="+tid,"type=on","top="+1};
                                        String data = wl.hq(qd.url+"/?s=thread/top", post, "utf-8", null, true,headers,20000,20000,null);
                                        zf.json json_z = zf.json( data);
                                        JSONObject json = json_z.json;
                                        // Only the "on" listeners pass json to gj.sc; the "off"
                                        // listeners skip that step.
                                        gj.sc(json);
                                        final Object error = json_z.hq(json,"error");
                                        final Object info = json_z.hq(json,"info");
                                        gj.jmxc(new Runnable(){
                                                @Override
                                                public void run()
                                                {
                                                    if (zf.dy(error, true))
                                                    {
                                                        gj.ts(info);
                                                    }
                                                    else if(zf.dy(data, null)){
                                                        gj.ts("服务器连接失败,请稍候再试");
                                                    }else{
                                                        gj.ts(info);
                                                    }
                                                }
                                            }
                                        );
                                    }
                                    catch (java.lang.Throwable t)
                                    {
                                    }
                                }
                            }
                        );
                    }
                }, new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface p1, int p2)
                    {
						
                        gj.xc(new java.lang.Thread(){
                                public void run()
                                {
                                    try
                                    {
                                        // Only type differs from the first listener: "off" with
                                        // the same top=1.
                                        String[] post= new String[]{"id="+tid,"type=off","top="+1};
                                        String data = wl.hq(qd.url+"/?s=thread/top", post, "utf-8", null, true,headers,20000,20000,null);
                                        zf.json json_z = zf.json( data);
                                        JSONObject json = json_z.json;
                                        final Object error = json_z.hq(json,"error");
                                        final Object info = json_z.hq(json,"info");
                                        gj.jmxc(new Runnable(){
                                                @Override
                                                public void run()
                                                {
                                                    if (zf.dy(error, true))
                                                    {
                                                        gj.ts(info);
                                                    }
                                                    else if(zf.dy(data, null)){
                                                        gj.ts("服务器连接失败,请稍候再试");
                                                    }else{
                                                        gj.ts(info);
                                                    }
                                                }
                                            }
                                        );
                                    }
                                    catch (java.lang.Throwable t)
                                    {
                                    }
                                }
                            }
                        );
                    }
                }, new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface p1, int p2)
                    {
                    }
                });
        }else if(pos == 2){
            gj.sc("全站顶置");
            // Site-wide pin reuses the thread/top endpoint and the same on/off pair. The only
            // change is top=2, which sets it apart from branch 1's top=1.
            st.tc(null, "提示", "你或许需要?", "全站顶置", "取消顶置", "取消操作",new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface p1, int p2)
                    {
                        gj.xc(new java.lang.Thread(){
                                public void run()
                                {
                                    try
                                    {
                                        String[] post= new String[]{"id="+tid,"type=on","top="+2};
                                        String data = wl.hq(qd.url+"/?s=thread/top", post, "utf-8", null, true,headers,20000,20000,null);
                                        zf.json json_z = zf.json( data);
                                        JSONObject json = json_z.json;
                                        gj.sc(json);
                                        final Object error = json_z.hq(json,"error");
                                        final Object info = json_z.hq(json,"info");
                                        gj.jmxc(new Runnable(){
                                                @Override
                                                public void run()
                                                {
                                                    if (zf.dy(error, true))
                                                    {
                                                        gj.ts(info);
                                                    }
                                                    else if(zf.dy(data, null)){
                                                        gj.ts("服务器连接失败,请稍候再试");
                                                    }else{
                                                        gj.ts(info);
                                                    }
                                                }
                                            }
                                        );
                                    }
                                    catch (java.lang.Throwable t)
                                    {
                                    }
                                }
                            }
                        );
                    }
                }, new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface p1, int p2)
                    {
                        gj.xc(new java.lang.Thread(){
                                public void run()
                                {
                                    try
                                    {
                                        // For tid 42 this sends "id=42", "type=off" and "top=2".
                                        String[] post= new String[]{"id="+tid,"type=off","top="+2};
                                        String data = wl.hq(qd.url+"/?s=thread/top", post, "utf-8", null, true,headers,20000,20000,null);
                                        zf.json json_z = zf.json( data);
                                        JSONObject json = json_z.json;
                                        final Object error = json_z.hq(json,"error");
                                        final Object info = json_z.hq(json,"info");
                                        gj.jmxc(new Runnable(){
                                                @Override
                                                public void run()
                                                {
                                                    if (zf.dy(error, true))
                                                    {
                                                        gj.ts(info);
                                                    }
                                                    else if(zf.dy(data, null)){
                                                        gj.ts("服务器连接失败,请稍候再试");
                                                    }else{
                                                        gj.ts(info);
                                                    }
                                                }
                                            }
                                        );
                                    }
                                    catch (java.lang.Throwable t)
                                    {
                                    }
                                }
                            }
                        );
                    }
                }, new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface p1, int p2)
                    {
                    }
                });

        }else if(pos == 3){
            gj.sc("删除帖子");
            // This st.tc call takes two labels and two listeners, one fewer than branches 0 to 2.
            // 删除帖子 (delete) carries the request and 取消 (cancel) is empty.
            st.tc(null, "是否删除","删除帖子无法恢复,谨慎操作?", "删除帖子", "取消", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface p1, int p2)
                    {
                        gj.xc(new java.lang.Thread(){
                                public void run()
                                {
                                    try
                                    {
                                        // The delete body holds only the id, with no state, type
                                        // or top entry.
                                        String[] post= new String[]{"id="+tid};
                                        String data = wl.hq(qd.url+"/?s=thread/del", post, "utf-8", null, true,headers,20000,20000,null);
                                        zf.json json_z = zf.json( data);
                                        JSONObject json = json_z.json;
                                        gj.sc(json);
                                        final Object error = json_z.hq(json,"error");
                                        final Object info = json_z.hq(json,"info");
                                        gj.jmxc(new Runnable(){
                                                @Override
                                                public void run()
                                                {
                                                    if (zf.dy(error, true))
                                                    {
                                                        gj.ts(info);
                                                    }
                                                    else if(zf.dy(data, null)){
                                                        gj.ts("服务器连接失败,请稍候再试");
                                                    }else{
                                                        gj.ts(info);
                                                    }
                                                }
                                            }
                                        );
                                    }
                                    catch (java.lang.Throwable t)
                                    {
                                    }
                                }
                            }
                        );
                    }
                }, new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface p1, int p2)
                    {
                    }
                });
        } else if(pos == 4){
            gj.sc("举报帖子");
            Object loginState = qd.sfdl;
            // If zf.dy(loginState,"s") fails, the branch ends with the fixed message; no input box
            // or dialog is built.
            if (!zf.dy(loginState,"s"))
            {
                gj.ts("Failure NO 未登录 ！");
            }else{
                // inputBox is final because the confirm listener reads it at click time. The same
                // object is passed to st.tc as the dialog content and is configured again at the
                // end of this branch.
                final bjk inputBox = st.bjk();

                inputBox.id();
                // Unlike the other branches, the result of st.tc is kept as an AlertDialog so that
                // setCancelable can be applied after the call.
                AlertDialog dialog = st.tc(null, "举报", inputBox, "举报", "取消", new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface p1, int p2)
                        {

                            final String url = qd.url+"/?s=plugins/jubao";
                            // The text is read when the button is tapped, not when the dialog is
                            // built, so it holds what was typed at that moment.
                            final String text = st.bjk(inputBox).zf();
                            // The key is "tid" here, not "id" as in branches 0 to 3. state is
                            // fixed at "6" and mess carries the typed text as it is.
                            final String[] post = new String[]{"tid="+tid,"state="+"6","mess="+text};
                            // If zf.dy(text,"") holds, only the prompt is shown and no Thread is
                            // handed to gj.xc; post is then left unused.
                            if(zf.dy(text,"")){
                                gj.ts("请输入举报描述");
                            }else{
                                gj.xc(new Thread(){

                                        @Override
                                        public void run()
                                        {
                                            // This request passes its own header string instead of
                                            // headers, and its result is never parsed.
                                            String data = wl.hq(url, post, "utf-8", null,true, "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest", 20000,20000,null);
                                            // The success text depends only on the
                                            // zf.dy(data,null) check failing; nothing inside data
                                            // is examined.
                                            if(!zf.dy(data,null)){
                                                gj.jmxc(new Runnable(){

                                                        @Override
                                                        public void run(){
                                                            gj.ts("举报成功");
                                                        }
                                                    });
                                            }else{
                                                gj.ts("服务器连接异常");
                                            }
                                        }
                                    });
                            }
                        }
                    }, new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface p1, int p2)
                        {
                        }
                    });

                // These calls act on inputBox after st.tc has already received it, so they change
                // the box placed in the dialog.
                inputBox.wbj("20dp", "20dp", "20dp", "20dp");
                inputBox.tszf("请输入举报描述");
                // With setCancelable(false), back presses and outside taps do not close the
                // dialog, so it closes only through one of its two buttons.
                dialog.setCancelable(false);
            }
        }
    }
}
