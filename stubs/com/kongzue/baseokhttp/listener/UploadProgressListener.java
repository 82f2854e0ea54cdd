// Stand-in for BaseOkHttp's UploadProgressListener: upload progress as a 0..1 fraction, the bytes sent, the total, and whether it is done.
package com.kongzue.baseokhttp.listener;

public interface UploadProgressListener {
	void onUpload(float progress, long uploadedBytes, long totalBytes, boolean done);
}
