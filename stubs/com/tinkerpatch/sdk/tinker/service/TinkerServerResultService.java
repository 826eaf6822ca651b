/* Stand-in for the TinkerPatch hot-patch SDK's patch-result service (no such SDK is served here): Tinker's default handling. */
package com.tinkerpatch.sdk.tinker.service;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;

public class TinkerServerResultService extends DefaultTinkerResultService {
}
