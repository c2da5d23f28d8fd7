/*
 * Checks two login-side rules through LoginViewModel and StubServer: only the code the server last
 * sent to a phone logs that phone in, and a view-model call still hands its observer a failed
 * Result when no one is logged in or the server can't be reached.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The rules the jobs rest on, through the app's view model against the backend stand-in. */
public class ApiRulesTest extends AppTest {
    private static final String PHONE = "13800000001";

    /**
     * Collects every Result the LiveData posts, in order; the list keeps filling on later idle()
     * calls because the observer is never removed.
     */
    private static <T> List<Result<T>> watch(LiveData<Result<T>> data) {
        List<Result<T>> seen = new ArrayList<>();
        data.observeForever(seen::add);
        return seen;
    }

    @Test
    public void onlyTheSentCodeLogsIn() {
        LoginViewModel vm = new LoginViewModel();
        List<Result<String>> codes = watch(vm.codeLive);
        List<Result<com.torritor.roundtablepad.model.UserStatModel>> logins = watch(vm.phoneLogin);
        vm.getCode("login", PHONE);
        idle();
        assertTrue(codes.get(0).isSuccessful());
        String code = StubServer.lastCode(PHONE);
        // The wrong code is picked so it always differs from the sent one: 111111 if the server
        // sent 000000, else 000000.
        vm.setLogin(code.equals("000000") ? "111111" : "000000", PHONE);
        idle();
        assertFalse(logins.get(0).isSuccessful());
        vm.setLogin(code, PHONE);
        idle();
        // Index 1, because the refused attempt stays at index 0 of the same list.
        assertTrue(logins.get(1).isSuccessful());
        assertNotNull(logins.get(1).data.token);
    }

    @Test
    public void callsWithoutTokenOrServerStillAnswerTheObserver() {
        LoginViewModel vm = new LoginViewModel();
        List<Result<?>> seen = new ArrayList<>();
        vm.getRealName().observeForever(seen::add);
        idle();
        // No login happened in this test, so the first answer carries the server's not-logged-in
        // code and still a readable message.
        assertEquals(StubServer.NOT_LOGGED_IN, seen.get(0).code);
        assertFalse(seen.get(0).errorMsg().isEmpty());

        String server = System.getProperty("roundtablepad.server");
        // Nothing is expected to answer on port 1, so the call fails at the connection; the
        // finally block puts the server setting back for later tests in this JVM.
        System.setProperty("roundtablepad.server", "http://localhost:1/");
        try {
            // The returned LiveData isn't watched again: the size check below expects the failure
            // to arrive in the list already observing it.
            vm.getRealName();
            idle();
        } finally {
            System.setProperty("roundtablepad.server", server);
        }
        assertEquals(2, seen.size());
        assertFalse(seen.get(1).isSuccessful());
        assertFalse(seen.get(1).errorMsg().isEmpty());
    }
}
