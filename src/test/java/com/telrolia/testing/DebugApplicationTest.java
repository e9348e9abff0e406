/*
 * Before each test the server is started and reset and zhangsan logs in, which stores the login.
 * Each test then runs under a different module's DebugApplication, chosen by @Config, and fetches
 * the user data through MeModel. Under the me module's application the call succeeds; under the
 * news module's the server refuses it with HTTP 401, which Retrofit raises as an HttpException
 * from blockingFirst.
 */
package com.telrolia.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.telrolia.module_me.MeModel;
import com.telrolia.module_me.loginpwd.LoginPwdModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import stubs.server.ReplacementServer;

/**
 * The modules' stand-alone applications configure networking as they say: the me module's sends
 * the stored login with each request, the news module's installs no interceptor.
 */
public class DebugApplicationTest extends AppTestCase {

    @Before
    public void logIn() {
        ReplacementServer.start();
        // Reset after start, because the server is shared by all tests in the JVM and earlier
        // tests may have changed its data.
        ReplacementServer.reset();
        LoginPwdModel model = new LoginPwdModel();
        model.saveUserData(model.loginWithPassword("zhangsan", "zs123456").blockingFirst());
    }

    @Test
    @Config(application = com.telrolia.module_me.debug.DebugApplication.class)
    public void meDebugApplicationSendsTheStoredLogin() {
        assertTrue(new MeModel().getUserData().blockingFirst().isSuccess());
    }

    @Test
    @Config(application = com.telrolia.module_news.debug.DebugApplication.class)
    public void newsDebugApplicationSendsNoLogin() {
        // assertThrows both requires the failure and returns the exception, so its status code can
        // be checked.
        HttpException e = assertThrows(HttpException.class, () -> new MeModel().getUserData().blockingFirst());
        assertEquals(401, e.code());
    }
}
