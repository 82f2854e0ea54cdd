// Stand-in for the photo picker's ImgOptions (tp.xz.bean): how many photos may be picked (0 = no limit) and whether several may be picked.
package tp.xz.bean;

import java.io.Serializable;

public class ImgOptions implements Serializable {
	public final int limit;
	public final boolean multi;

	public ImgOptions(int limit, boolean multi) {
		this.limit = limit;
		this.multi = multi;
	}
}
