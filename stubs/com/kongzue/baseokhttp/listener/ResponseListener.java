// Stand-in for BaseOkHttp's ResponseListener: gets the answer body, or the error that stopped the request.
package com.kongzue.baseokhttp.listener;

public interface ResponseListener {
	void onResponse(String response, Exception error);
}
