package com.veldefen.smart.heatpump;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.heatpump.utils.LoginEncryptUtils;
import com.veldefen.smart.retrofit.retrofit.RetrofitManager;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cloud.CloudServer;
import cloud.CloudState;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cloud stand-in with one account signed in, as the app is after start-up and login.
 */
public class SignedInCloud {

    public final CloudServer server;
    public final CloudState.Account account;

    public SignedInCloud(String login) throws Exception {
        server = new CloudServer().start();
        server.saveRegion();
        SPStaticUtils.put("if_agree_privacy", true);
        HeatPumpApplication.getInstance().initLibs();
        RetrofitManager.getInstance().setBaseUrl(LanguageUtil.getRegion().getBaseUrl());
        RetrofitSDK.getInstance().setTenantId(LanguageUtil.getRegion().getTenantId());
        account = server.addAccount(login);
        HttpDataRepo.loginByPwd(login, LoginEncryptUtils.encryptPassword(login, "secret1"))
                .subscribeOn(Schedulers.io()).blockingFirst();
    }

    public void shutdown() throws Exception {
        UserCacheBean.getInstance().clearAllCache();
        server.shutdown();
    }

    /**
     * Runs the main looper until the condition holds (at most 5 s).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    public static String lastToast() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view == null ? null : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }
}
