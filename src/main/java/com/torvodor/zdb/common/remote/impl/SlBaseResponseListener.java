/*
 * Gives every ASlResponseListener callback an empty body, so a subclass overrides only the
 * callbacks it needs. A raw reply passed to onResponse is dropped unless that method is
 * overridden.
 */
package com.torvodor.zdb.common.remote.impl;

import com.torvodor.zdb.common.remote.ASlRemoteRequest;
import com.torvodor.zdb.common.remote.ASlRemoteResponse;
import com.torvodor.zdb.common.remote.ASlResponseListener;

public class SlBaseResponseListener extends ASlResponseListener {
	@Override
	public void onSuccess(ASlRemoteRequest request, ASlRemoteResponse response) {
	}

	@Override
	public void onError(ASlRemoteRequest request, ASlRemoteResponse response) {
	}

	@Override
	public void onResponse(ASlRemoteRequest request, String response) {

	}

	@Override
	public void onErrorResponse(ASlRemoteRequest request, String errerMessag) {
	}
}
