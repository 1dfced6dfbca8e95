// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * The server's memory, shared by every CloudApi: accounts, sessions and the outbox of verification
 * codes. An area keeps its own data in a class of its own, reached through part().
 */
public class CloudState {

    public static class Account {
        public final long userId;
        /**
         * userId, account, mobile or email, nickname, avatar; what get profile answers.
         */
        public final JSONObject profile = new JSONObject();

        Account(long userId, String account) {
            this.userId = userId;
            profile.put("userId", userId);
            profile.put("account", account);
            profile.put(account.contains("@") ? "email" : "mobile", account);
            profile.put("nickname", account);
            profile.put("avatar", "");
        }
    }

    public static class Session {
        public final long userId;
        public final String accessToken = "a" + UUID.randomUUID().toString().replace("-", "");
        public final String refreshToken = "r" + UUID.randomUUID().toString().replace("-", "");
        public boolean accessExpired;
        public boolean refreshExpired;

        Session(long userId) {
            this.userId = userId;
        }
    }

    /**
     * A verification code "sent" to an account (phone number or email address).
     */
    public static class OutboxMessage {
        public final String account;
        public final int type;
        public final String code;

        OutboxMessage(String account, int type, String code) {
            this.account = account;
            this.type = type;
            this.code = code;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final List<Session> sessions = new ArrayList<>();
    public final List<OutboxMessage> outbox = new ArrayList<>();
    public boolean expireNextAccessToken;
    /**
     * Told of every account made by register, with the request's parameters (home name, rooms ...).
     */
    public final List<BiConsumer<Account, JSONObject>> onRegister = new ArrayList<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private long lastId = 10000;

    public long nextId() {
        return ++lastId;
    }

    public Account addAccount(String account) {
        Account created = new Account(nextId(), account);
        accounts.put(account, created);
        return created;
    }

    public Account accountById(long userId) {
        for (Account account : accounts.values()) {
            if (account.userId == userId) {
                return account;
            }
        }
        return null;
    }

    /**
     * The account whose valid access token the request carries ("<tokenType> <token>"), else a 401
     * answer.
     */
    public Account signedIn(CloudRequest request) {
        Session session = sessionOf(request);
        Account account = session == null || session.accessExpired ? null : accountById(session.userId);
        if (account == null) {
            throw new CloudException(401, "access token invalid");
        }
        return account;
    }

    /**
     * The account of that name, else a 1001 answer.
     */
    public Account registeredAccount(String account) {
        Account found = accounts.get(account);
        if (found == null) {
            throw new CloudException(SessionApi.ACCOUNT_NOT_REGISTERED, "account not registered");
        }
        return found;
    }

    public Session sessionOf(CloudRequest request) {
        String authorization = request.header("Authorization");
        if (authorization == null) {
            return null;
        }
        String token = authorization.substring(authorization.indexOf(' ') + 1);
        for (Session session : sessions) {
            if (session.accessToken.equals(token)) {
                return session;
            }
        }
        return null;
    }

    /**
     * A 1002 answer unless the code is the last one sent to the account.
     */
    public void checkCode(String account, String code) {
        if (!code.equals(lastCode(account))) {
            throw new CloudException(SessionApi.WRONG_CODE, "wrong verification code");
        }
    }

    public String lastCode(String account) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).account.equals(account)) {
                return outbox.get(i).code;
            }
        }
        return null;
    }

    /**
     * The data of one area, made with its no-argument constructor on first use.
     */
    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type) {
        Object part = parts.get(type);
        if (part == null) {
            try {
                part = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            parts.put(type, part);
        }
        return (T) part;
    }
}
