/*
 * An iClass built from the AppInfo and declaring no members of its own; lei and 类 both point back
 * at the instance.
 */
package com.qm;

import i.app.iClass;
import i.runlibrary.app.AppInfo;

/**
 * JavaScript bridge "mos" of the post web views (tzxq, tadehuifulist). The page template calls
 * only "mod" (img), so this bridge exposes no method.
 */
public class Demo extends iClass
{
	public final Demo lei = this;
	public final Demo 类 = this;
	public Demo(final AppInfo appInfo){
		super(appInfo);
	}
}
