// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;

import java.util.Map;

/**
 * The signed-in user's own data: profile changes and avatar, files uploaded from device panels, export by email, settings, change of
 * phone or email and deletion (each with a code), password check and feedback. Passwords arrive RSA-encrypted and cannot be read here, so the password check only
 * holds the account to the signed-in one.
 */
public class MeApi extends CloudApi {

    public static final int WRONG_ACCOUNT = 1004;

    public MeApi(CloudState state) {
        super(state);
        on(HttpPathConstant.updateUserProfileUrl, this::updateProfile);
        // the constant has no leading slash; it resolves against the server's root
        on("/" + HttpPathConstant.uploadUserAvatarUrl, this::uploadAvatar);
        // named by CommonBridgeModule.uploadFile, not a constant
        on("/api/tecovie-smart-app/util/uploadFile", this::uploadFile);
        on(HttpPathConstant.exportUserMsg, this::export);
        on(HttpPathConstant.getUserSetting, request -> data().settingsOf(state.signedIn(request).userId));
        on(HttpPathConstant.updateUserSetting, this::updateSetting);
        on(HttpPathConstant.changePhoneOrEmail, this::changePhoneOrEmail);
        on(HttpPathConstant.deleteAccountBySmsUrl, this::deleteAccount);
        on(HttpPathConstant.verifyUserPwd, this::verifyPassword);
        on(HttpPathConstant.submitSuggestionUrl, this::feedback);
    }

    private MeData data() {
        return state.part(MeData.class);
    }

    private Object updateProfile(CloudRequest request) {
        CloudState.Account account = state.signedIn(request);
        for (String key : new String[]{"nickname", "birthday"}) {
            if (request.params.containsKey(key)) {
                account.profile.put(key, request.params.getString(key));
            }
        }
        return account.profile;
    }

    private Object uploadAvatar(CloudRequest request) {
        CloudState.Account account = state.signedIn(request);
        String contentType = request.header("Content-Type");
        if (contentType == null || !contentType.startsWith("multipart/form-data")) {
            throw new CloudException(400, "file is required");
        }
        String avatar = "http://" + request.header("Host") + "/avatar/" + account.userId + "-" + state.nextId() + ".jpg";
        account.profile.put("avatar", avatar);
        JSONObject data = new JSONObject();
        data.put("avatar", avatar);
        return data;
    }

    /**
     * Keeps each file part under its address on this server and answers with the address (the app
     * sends one file).
     */
    private Object uploadFile(CloudRequest request) {
        state.signedIn(request);
        String address = null;
        for (Map.Entry<String, byte[]> file : request.files().entrySet()) {
            address = "http://" + request.header("Host") + "/uploads/" + state.nextId() + "-" + file.getKey();
            data().uploads.put(address, file.getValue());
        }
        if (address == null) {
            throw new CloudException(400, "file is required");
        }
        return address;
    }

    private Object export(CloudRequest request) {
        CloudState.Account account = state.signedIn(request);
        String email = request.require("email");
        if (!email.contains("@")) {
            throw new CloudException(400, "invalid email");
        }
        JSONObject export = new JSONObject();
        export.put("email", email);
        export.put("profile", new JSONObject(account.profile));
        data().exports.add(export);
        return null;
    }

    private Object updateSetting(CloudRequest request) {
        JSONObject setting = data().settingsOf(state.signedIn(request).userId);
        for (String key : setting.keySet()) {
            if (request.params.containsKey(key)) {
                setting.put(key, request.params.getIntValue(key) == 1 ? 1 : 0);
            }
        }
        return setting;
    }

    /**
     * type 1 sets the mobile, 2 the email; when that is also the login account the account is
     * renamed, so the user signs in with the new value.
     */
    private Object changePhoneOrEmail(CloudRequest request) {
        CloudState.Account account = state.signedIn(request);
        String newValue = request.require("account");
        state.checkCode(newValue, request.require("code"));
        if (state.accounts.containsKey(newValue)) {
            throw new CloudException(SessionApi.ACCOUNT_EXISTS, "account already registered");
        }
        String field = request.params.getIntValue("type") == 1 ? "mobile" : "email";
        String login = account.profile.getString("account");
        if (login.equals(account.profile.getString(field))) {
            state.accounts.remove(login);
            state.accounts.put(newValue, account);
            account.profile.put("account", newValue);
        }
        account.profile.put(field, newValue);
        return null;
    }

    private Object deleteAccount(CloudRequest request) {
        CloudState.Account account = state.signedIn(request);
        String login = request.require("account");
        if (!login.equals(account.profile.getString("account"))) {
            throw new CloudException(WRONG_ACCOUNT, "not the signed-in account");
        }
        state.checkCode(login, request.require("code"));
        state.accounts.remove(login);
        state.sessions.removeIf(session -> session.userId == account.userId);
        return null;
    }

    private Object verifyPassword(CloudRequest request) {
        CloudState.Account account = state.signedIn(request);
        request.require("password");
        if (!account.profile.getString("account").equals(request.params.getString("account"))) {
            throw new CloudException(WRONG_ACCOUNT, "not the signed-in account");
        }
        return null;
    }

    private Object feedback(CloudRequest request) {
        CloudState.Account account = state.signedIn(request);
        MessageData.Feedback feedback = new MessageData.Feedback(state.nextId(), account.userId, request.require("content"));
        state.part(MessageData.class).feedbacks.add(feedback);
        return null;
    }
}
