// Stand-in for the one-key login SDK's ExceptionProcessor (not served), which the project's copy of
// com.mobile.auth.b.e calls: it swallows what it is given.
package com.mobile.auth.gatewayauth;

public class ExceptionProcessor {
    public static void processException(Throwable throwable) {
    }
}
