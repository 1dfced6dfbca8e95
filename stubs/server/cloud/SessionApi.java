// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;

import java.util.Random;
import java.util.function.BiConsumer;

/**
 * Sign-in: verification codes, register, login by password or code, token refresh, logout, profile.
 * Passwords arrive RSA-encrypted and cannot be read here, so any password signs in an existing
 * account.
 */
public class SessionApi extends CloudApi {

    public static final int ACCOUNT_NOT_REGISTERED = 1001;
    public static final int WRONG_CODE = 1002;
    public static final int ACCOUNT_EXISTS = 1003;

    /**
     * SMSCodeType: 0 login, 1 register, 2 reset password, 3 delete account, 4 change phone/email.
     */
    private static final int CODE_LOGIN = 0;
    private static final int CODE_REGISTER = 1;
    private static final int CODE_CHANGE_ACCOUNT = 4;

    private final Random random = new Random();

    public SessionApi(CloudState state) {
        super(state);
        on(HttpPathConstant.getSmsCodeUrl, this::sendCode);
        on(HttpPathConstant.verifySMSCodeUrl, request -> checkCode(request));
        on(HttpPathConstant.verifyRegisterCodeUrl, request -> checkCode(request));
        on(HttpPathConstant.registerBySmsUrl, this::register);
        on(HttpPathConstant.loginBySmsOrPwdUrl, this::login);
        on(HttpPathConstant.autoLoginUrl, this::refresh);
        on(HttpPathConstant.logoutUrl, this::logout);
        on(HttpPathConstant.getUserProfileUrl, request -> state.signedIn(request).profile);
    }

    /**
     * Answers {type}: for a login code to an unknown account the type turns to register (1).
     */
    private Object sendCode(CloudRequest request) {
        String account = request.require("account");
        int type = request.params.getIntValue("type");
        boolean registered = state.accounts.containsKey(account);
        if (type == CODE_LOGIN && !registered) {
            type = CODE_REGISTER;
        } else if (type != CODE_LOGIN && type != CODE_CHANGE_ACCOUNT && !registered) {
            throw new CloudException(ACCOUNT_NOT_REGISTERED, "account not registered");
        }
        // No SMS or email goes out here; the code is only put in the outbox, where it can be read
        // back to sign in.
        String code = String.format("%06d", random.nextInt(1000000));
        state.outbox.add(new CloudState.OutboxMessage(account, type, code));
        JSONObject data = new JSONObject();
        data.put("type", type);
        return data;
    }

    private Object checkCode(CloudRequest request) {
        String account = request.require("account");
        state.checkCode(account, request.require("code"));
        return null;
    }

    private Object register(CloudRequest request) {
        String account = request.require("account");
        request.require("password");
        if (state.accounts.containsKey(account)) {
            throw new CloudException(ACCOUNT_EXISTS, "account already registered");
        }
        checkCode(request);
        CloudState.Account created = state.addAccount(account);
        if (request.params.containsKey("nickname")) {
            created.profile.put("nickname", request.params.getString("nickname"));
        }
        for (BiConsumer<CloudState.Account, JSONObject> listener : state.onRegister) {
            listener.accept(created, request.params);
        }
        return created.profile;
    }

    private Object login(CloudRequest request) {
        String account = request.require("account");
        CloudState.Account found = state.registeredAccount(account);
        if (!request.params.containsKey("password")) {
            checkCode(request);
        }
        return signIn(found);
    }

    private Object refresh(CloudRequest request) {
        String refreshToken = request.require("refreshToken");
        for (CloudState.Session session : state.sessions) {
            if (session.refreshToken.equals(refreshToken) && !session.refreshExpired
                    && state.accountById(session.userId) != null) {
                state.sessions.remove(session);
                return signIn(state.accountById(session.userId));
            }
        }
        throw new CloudException(402, "refresh token expired");
    }

    private Object logout(CloudRequest request) {
        state.sessions.remove(state.sessionOf(request));
        return null;
    }

    private JSONObject signIn(CloudState.Account account) {
        CloudState.Session session = new CloudState.Session(account.userId);
        session.accessExpired = state.expireNextAccessToken;
        state.expireNextAccessToken = false;
        state.sessions.add(session);
        JSONObject data = new JSONObject();
        data.putAll(account.profile);
        data.put("tokenType", "Bearer");
        data.put("accessToken", session.accessToken);
        data.put("refreshToken", session.refreshToken);
        return data;
    }
}
