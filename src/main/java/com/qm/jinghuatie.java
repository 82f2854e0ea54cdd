/*
 * Fetches one page of the site's digest listing for the current board and adds each post as a row
 * in a RecyclerView adapter. d builds the URL from index.bankid and the static page counter paed.
 * Inside a Thread handed to gj.xc, it downloads the HTML, strips double quotes, splits the text
 * into post blocks and scrapes fields by text markers. The static logofd decides whether the
 * adapter is cleared first. On success, paed advances and the refresh or load-more is finished;
 * both statics are shared by every instance.
 */
package com.qm;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.v7lb;

import ts.ToastLogger;

public class jinghuatie extends iClass {
	public static Object logofd=null;
	public static int paed=1;
	public Object xbtb=null;
	public Object xl=null;

	public final jinghuatie lei=this;
	public final jinghuatie 类=this;

	public jinghuatie(AppInfo _BASEAPP){
		super(_BASEAPP);
	}

	// Fetches one page of the digest list and appends its posts to the adapter
public void d(final v7lb.UserAdapter sp,final RefreshLayout d) {
		try {
			// With bankid 5 and paed 2, the path is /?plugins/digest/5/2.html.
			final String cs="/?plugins/digest/"+index.bankid+"/"+paed+".html";
			final String puk=qd.url+cs;
gj.xc(new Thread(){
	@Override
	public void run() {
		// Only a pull-down clears the adapter, and it does so before the download, so the old rows
		// are gone even if the fetch fails.
		if(zf.dy(logofd,"下拉")){
			sp.sc();
		}
		String bh= wl.hq(puk,null,"utf-8",null,true,"User-Agent=jmbbs",20000,20000,null);
		// Removing every double quote lets the markers below match attributes written without
		// quotes, such as class=nd_list_1.
		String hs=zf.th(bh,"\"","");
		// A failed fetch ends the pull after the toast, and paed stays on the page that failed.
		if(zf.dy(bh,null)){
			gj.jmxc(new Runnable(){
					public void run(){
						ToastLogger.error("404～加载失败喽");
						d.finishLoadmore();
						d.finishRefresh();
					}});
			return;
		}
		String hs2=zf.qc(hs,"<!-- 列表 -->",null);
		for (String jt : zf.fg(hs2,"<div class=nd_list_1>")) {
			// Blocks containing the icon-daishenhe marker are skipped and add no row.
			if(!zf.cz(jt,"iconfont icon-daishenhe")){
                String ty=zf.qc(jt,"<!-- 性别 -->"," -->");
				String gw=zf.qc(jt,"<i class=iconfont icon-nan1>","</i>");
				String tbw=zf.qc(jt,"<i class=iconfont icon-xingbie>","</i>");
				String ds6=zf.qc(jt,"<span class=lv group style=",">");
				String en=zf.qc(ds6,"background:",";box-shadow");
				String ms=zf.qctwkg(en);
				String ms2=zf.qc(jt,ds6+">","</span>");
				String ds7=zf.qc(jt,"<span class=lv style=",">");
				String en7=zf.qc(ds7,"background:",";border-radius");
				String ms7=zf.qctwkg(en7);

				String lv=zf.qc(jt,";>Lv.","</span>");
				String uid=zf.qc(jt,">ID:","</span>");

				String ds2=zf.qc(jt,"<div class=thread_content style=box-shadow: none;>",null);
				String clk2=zf.qc(ds2,"data-original=","alt=");
				String clk3=zf.qc(ds2,clk2,"-2 >");
				String clk4=zf.qc(clk3,"data-original=","alt=");
				String clk5=zf.qc(ds2,clk4,"-3 >");
				String clk6=zf.qc(clk5,"data-original=","alt=");
				String jz=zf.qc(jt,"<img class=tuzhang src="," alt=>");
				String xs=zf.qctwkg(jz);
				if(zf.dy(gw,null)){
					gw="0";
				}
				// xl becomes 1 or 0 when ty contains one of the two literals. Otherwise xl is 2
				// and gw is taken from tbw. As an instance field, xl keeps the last post's value.
				if(zf.cz(ty,"男")){
					xl=1;
				}
				else if(zf.cz(ty,"女")){
					xl=0;
				}
				else{
					xl=2;
					gw=tbw;
				}
				String ds3=zf.qctwkg(clk2);
				String ds4=zf.qctwkg(clk4);
				String ds5=zf.qctwkg(clk6);
				String tx=zf.qc(jt,"src=","alt=");
				String txyk=zf.qctwkg(tx);
				String rt=zf.qc(jt,"<div class=content_img_list>","<div class=list_footer>");
				String vd=zf.qc(rt,"data-pjax>","</span>");
				String vd1=zf.th(vd,"<span>","");
				String vd3=zf.qctwkg(vd1);
				String vd4=zf.th(vd3,"#MP4-#","<font color=#E77471>【视频】</font>");
				String hf=zf.qc(jt,"<i class=icon-huifu1></i> ","回复</span>");
				String llw=zf.qc(jt,"<i class=iconfont icon-yduizuji></i> ","人踩过</span>");
				String bt=zf.qc(jt,"data-pjax style=color:;><span>","</span></a>");
				String dzs=zf.qc(jt,"<i class=icon-zansel></i> <p>","</p><span>");
				// dzs falls back to 0 only when it equals the empty string.
				if(zf.dy(dzs,"")){
					dzs="0";
				}

				// For a link whose href is the base URL followed by /?t/123.html data-pjax, zt is
				// 123.
				String zt=zf.qc(jt,"<a href="+qd.url+"/?t/",".html data-pjax>");
				gj.sc(zt);
				String ht2=zf.qc(jt,"<div class=summary>","</div>");
				final String ht=zf.qctwkg(ht2);
				String ds=zf.qc(jt,"alt=",">");
				zf.qc(jt,">ID:","</span>");
				String cid2=zf.qctwkg(ms);
				
				String dzs9=zf.qc(jt,"<span id=vote>","</span>");
				String news=zf.qc(jt,"<!-- 版块ID -->","<!-- 版块ID -->");
				String tx3=zf.qc(jt,"<!-- 版块头像 -->","<!-- 版块头像 -->");
				String txt3=zf.qc(tx3,"src=", " alt=");
				String f=zf.qc(jt,"<!-- 发布时间 -->","<!-- 发布时间 -->");
				String mz=zf.qc(jt,"<!-- 最后回复用户名 -->","<!-- 最后回复用户名 -->");
				String hfsj=zf.qc(jt,"<!-- 最后回复时间 -->","<!-- 最后回复时间 -->");
				String fhw;
				String fhw3;
				// With mz "A" and hfsj "3分钟前", the reply text reads "[A: 3分钟前]". With mz null, both
				// parts are empty.
				if(zf.dy(mz,null)){
					fhw="";
					fhw3="";
				}else{
					fhw="["+mz+": ";
					fhw3=hfsj+"]";
				}
				
				String xs9=zf.qc(f,null,"小时前");
				String fz3=zf.qc(f,null,"分钟前");
				String ms3=zf.qc(f,null,"秒前");
				
				String xs10;
				
				// xs10 is 8 when f holds none of the three time suffixes and 0 otherwise; for
				// example, f equal to 5分钟前 gives 0.
				if(zf.dy(xs9,null)&&zf.dy(fz3,null)&&zf.dy(ms3,null)){
					xs10=String.valueOf(8);
				}else{
					xs10=String.valueOf(0);
				}
				// A row is added only when ds is neither null nor empty; a block with no alt value
				// is dropped.
				if(zf.dy(ds,null)){

				}else if (zf.dy(ds,"")){

				}else{
					// View ids paired index by index with the values bound into the row
					sp.j(new int[]{-777,0,-37,-666,-1888,R.id.tx8,R.id.wb10,R.id.wb11,R.id.wb12,-99,R.id.wb8,R.id.wb5,R.id.wb6,R.id.wb7,R.id.wb2,R.id.wb4,-1,-2,-3,
								R.id.wb1,-33,-34,-35,-36,R.id.wb3,-100,R.id.tx10,R.id.wb13,R.id.wb15},new Object[]{
								dzs9,xl,xs10,ms7,cid2,xs,"LV"+lv,gw,ms2,zt,fhw+fhw3,llw,hf,dzs,"(html)"+vd4,ht,ds3,ds4,ds5,ds,txyk,ds3,ds4,ds5,f,news,txt3,bt,"UID:"+uid
							});
				}
			}
			}
gj.jmxc(new Runnable(){
					@Override
					public void run(){
						st.xxbj(R.id.xxbjjz).kjd("8");
                        st.jdt(R.id.jdt1).kjd("8");
						sp.sx();
						// paed advances only here, after a successful parse, so the next load-more
						// asks for the following page.
						paed=paed+1;
						d.finishLoadmore();
						d.finishRefresh();
					}});

		}});


}catch(Throwable e){
// Errors from building the URL or starting the thread are logged and only hide the progress bar;
// the refresh and load-more are not finished on this path.
gj.sc(e);
gj.jmxc(new Runnable(){
					@Override
					public void run(){
						st.jdt(R.id.jdt1).kjd("8");

					}
});
}}
}
