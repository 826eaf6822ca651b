/*
 * Parses a raw upload reply into a FileUploadResponse and routes it to onSuccess or onError. Parse
 * failures and transport errors both become an error response with code E9999. The two result
 * hooks are empty here, so subclasses override them to act on the outcome.
 */
package com.torvodor.zdb.common.remote.impl;

import com.torvodor.zdb.common.remote.ASlRemoteRequest;
import com.torvodor.zdb.common.remote.ASlRemoteResponse;
import com.torvodor.zdb.common.remote.ASlResponseListener;
import com.torvodor.zdb.common.remote.entity.FileUploadResponse;

public class FileUploadResponseListener extends ASlResponseListener {
	@Override
	public void onSuccess(ASlRemoteRequest request, ASlRemoteResponse response) {
	}

	@Override
	public void onError(ASlRemoteRequest request, ASlRemoteResponse response) {
	}

	@Override
	public void onResponse(ASlRemoteRequest request, String response) {
		try {
			FileUploadResponse fileUploadResponse = FileUploadResponse
					.splitProto(response);
			// The code is compared ignoring case, so "s0000" also counts as success, and every
			// other code goes to onError.
			if (fileUploadResponse.getRetCode()
					.equalsIgnoreCase("S0000")) {
				onSuccess(request, fileUploadResponse);
			} else {
				onError(request, fileUploadResponse);
			}
		} catch (Exception e) {
			// Reached on a parse failure and also on an exception thrown inside onSuccess, which
			// then gets onError as well.
			e.printStackTrace();
			FileUploadResponse fileUploadResponse = new FileUploadResponse();
			fileUploadResponse.setRetCode("E9999");
			fileUploadResponse.setRetMsg("处理返回信息错误");
			onError(request, fileUploadResponse);
		}
	}

	@Override
	public void onErrorResponse(ASlRemoteRequest request, String errerMessage) {
		FileUploadResponse fileUploadResponse = new FileUploadResponse();
		fileUploadResponse.setRetCode("E9999");
		fileUploadResponse.setRetMsg(errerMessage);
		onError(request, fileUploadResponse);
	}
}
