/*
 * Polls the server for new private messages and raises a notification for each one newer than the
 * last stored one. Handler starts polling only when qd.sfdl equals "s". Its runnable first runs
 * after 300 ms and then reposts itself every 5000 ms, each time calling hqxx on a separate
 * instance, and jshq removes it. hqxx reads the friend list from the JSON reply and keeps the
 * latest notified c value in $lkxxx.txt.
 */
package com.qm;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

public class hqxx extends iClass
{
  /**
   * Static, so jshq on any instance can remove the runnable that Handler posted.
   */
  public static android.os.Handler handler;
  public static Runnable runnable;
   private Object currentIndex = null;


	public final hqxx lei = this;
	public final hqxx 类 = this;

	public hqxx(AppInfo topContext)
	{
		super(topContext);
	}
	
	public void Handler() 
	{
		Object sfdl = qd.sfdl;
		if (zf.dy(sfdl, "s"))
		{
			
			final hqxx client = new hqxx(_APPINFO);
			
      // The no-argument Handler binds to the calling thread's Looper, so Handler must be called on
      // a thread that has one.
      handler = new android.os.Handler();
      runnable = new Runnable() {
          @Override
          public void run() {
              gj.sc("获取消息");
              
              client.hqxx();
              // 重新postDelayed，实现循环
              handler.postDelayed(this, 5000);
          }
      };

      // 启动轮询
      handler.postDelayed(runnable,300);
        
    }
	
    }

    public void jshq() {

        // 停止轮询
        handler.removeCallbacks(runnable);
    }

    public void hqxx() {
        
        
			gj.xc(new Thread()
					{
						public void run()
						{


							String user = wj.dqwb("$user.txt");
							String url = qd.url + "/api/user.html/multipart/form-data";
							String[] post = new String[] {"user=" + user,"type=message"};

							try
							{
								
								
								String pp = wl.hq(url,post,"utf-8",null,true);
								
								zf.json zt = zf.json(pp);

								Object liebiao = zt.hq(zt.json,"data");
								JSONArray lb = zt.dxlb(liebiao,"friend_list");
								
								
								int szz = zt.cd(lb); 
								// currentIndex starts at -1 and is raised before each use, so
								// indexes run from 0 to szz-1.
								currentIndex = -1;

								while (szz > 0)
								{
									currentIndex = (Integer) currentIndex + 1;

									JSONObject ko = zt.dx(lb,currentIndex);
									szz -= 1;

									Object xxuser = zt.hq(ko,"user");
									Object content = zt.hq(ko,"ps");
									Object uid = zt.hq(ko,"uid2");

									Object avatarObject = zt.hq(ko,"avatar");
									Object xxtx = zt.hq(avatarObject,"a");
									Object c = zt.hq(ko,"c");
									Object ol = zt.hq(ko,"ol");
									
									// 只提醒比上次记录更新的消息
									String lkxxx = wj.dqwb("$lkxxx.txt");
									// lkxxx is re-read for every entry after a previous notice may
									// have rewritten it, so within one batch an entry must beat
									// the last notified one. Example: with 100 stored and c values
									// 120 then 110, only one notice fires and 120 is stored. A
									// missing or non-numeric value throws and ends the whole poll
									// in the catch.
									if (Double.parseDouble(String.valueOf(c)) <= Double.parseDouble(lkxxx)) continue;
									if (!(Double.parseDouble(String.valueOf(c)) > 0)) continue;
									
									
									String[] quu = new String[] {"uid", "xxtx", "xxuser"};
									Object[] os = new Object[] {uid, xxtx, xxuser};
									
									gj.sc("有新消息");
									
									// The new value is stored before the notice, so the next poll
									// 5 seconds later does not repeat it.
									wj.xrwb("$lkxxx.txt" , c);
									gj.ftz(xxuser, xxuser, "给您发了一条私聊消息",R.mipmap.i,null,liaotian.class,quu,os);
									gj.mtbf(R.raw.gx).ks();
									gj.mtbf(R.raw.gx).ks();


								}

							}
							catch (Throwable e)
							{
								gj.sc(e);
							}
						}
					});

       
    }

}
