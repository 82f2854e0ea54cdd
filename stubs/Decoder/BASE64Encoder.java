// Stand-in for Decoder.BASE64Encoder: Base64 text of bytes, through android.util.Base64.
package Decoder;

import android.util.Base64;

public class BASE64Encoder {
	public String encode(byte[] data) {
		// Always gives one unbroken line, unlike the library's encode, which starts a new line
		// every 76 characters.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
