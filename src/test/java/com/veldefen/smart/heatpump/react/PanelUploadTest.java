package com.veldefen.smart.heatpump.react;

import android.graphics.Bitmap;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cloud.MeData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * J8: a device panel uploads files through the bridge and gets back each one's address on the cloud.
 */
public class PanelUploadTest extends CloudTestCase {

    @Test
    public void eachUploadedFileComesBackAsItsAddress() throws Exception {
        server.addAccount(ACCOUNT);
        // blockingFirst finishes the login before the panel opens, so the upload is sent signed
        // in.
        HttpDataRepo.loginByPwd(ACCOUNT, "encrypted").blockingFirst();
        DotReactActivity panel = Robolectric.buildActivity(DotReactActivity.class).setup().get();
        List<Object> addresses = new ArrayList<>();
        Callback failed = args -> fail(Arrays.toString(args));
        // Two sizes give two different JPEG files, so each address must lead to its own upload and
        // not to the other's.
        for (int size : new int[]{8, 16}) {
            File picture = new File(panel.getCacheDir(), "picture" + size + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // An 8x8 or 16x16 bitmap written as JPEG at quality 90 into the panel's cache
                // directory.
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The count before this upload is kept, so waitFor waits for this upload's callback
            // and get(before) picks its address.
            int before = addresses.size();
            panel.getReactInstanceManager().callNativeMethod("CommonBridgeModule", "uploadFile",
                    "{\"file_path\":\"file://" + picture.getPath() + "\"}", (Callback) args -> addresses.add(args[0]), failed);
            waitFor(() -> addresses.size() > before);

            // Byte equality shows that the server kept exactly this file under the returned
            // address.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), server.state.part(MeData.class).uploads.get(addresses.get(before)));
        }
        // Two entries mean the second upload did not replace the first.
        assertEquals("both kept", 2, server.state.part(MeData.class).uploads.size());
    }

    @Test
    public void aPanelUploadsAfterItsHostWasDestroyedAndCreatedAgain() throws Exception {
        server.addAccount(ACCOUNT);
        HttpDataRepo.loginByPwd(ACCOUNT, "encrypted").blockingFirst();
        DotReactActivity panel = Robolectric.buildActivity(DotReactActivity.class).setup().get();
        ReactInstanceManager react = panel.getReactInstanceManager();
        // Destroying and then resuming the host on the same manager mirrors a recreated activity.
        // The later call must still reach the module.
        react.onHostDestroy(panel);
        react.onHostResume(panel, panel);
        File picture = new File(panel.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        List<Object> addresses = new ArrayList<>();

        react.callNativeMethod("CommonBridgeModule", "uploadFile", "{\"file_path\":\"file://" + picture.getPath() + "\"}",
                (Callback) args -> addresses.add(args[0]), (Callback) args -> fail(Arrays.toString(args)));
        // waitFor idles the main looper between checks, so a callback delivered through it gets to
        // run.
        waitFor(() -> !addresses.isEmpty());

        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.state.part(MeData.class).uploads.get(addresses.get(0)));
    }
}
