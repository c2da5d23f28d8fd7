// Stand-in for Tencent Effect's XmagicApi (not served): the app only declares a field of this type.
package com.tencent.xmagic;

public class XmagicApi {
}
