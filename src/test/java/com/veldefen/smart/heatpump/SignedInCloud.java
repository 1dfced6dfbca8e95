package com.veldefen.smart.heatpump;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.utils.LoginEncryptUtils;

import cloud.CloudServer;
import cloud.CloudState;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The cloud stand-in with one account signed in, as the app is after start-up and login.
 */
public class SignedInCloud {

    public final CloudServer server;
    public final CloudState.Account account;

    public SignedInCloud(String login) throws Exception {
        server = CloudTestCase.startServer();
        // The consent flag is written before initLibs, so that call already finds it stored.
        SPStaticUtils.put("if_agree_privacy", true);
        HeatPumpApplication.getInstance().initLibs();
        account = server.addAccount(login);
        // blockingFirst waits for the login on the io thread. An error is thrown from the
        // constructor, so a failed login fails the test at setup.
        HttpDataRepo.loginByPwd(login, LoginEncryptUtils.encryptPassword(login, "secret1"))
                .subscribeOn(Schedulers.io()).blockingFirst();
    }

    public void shutdown() throws Exception {
        UserCacheBean.getInstance().clearAllCache();
        server.shutdown();
    }
}
