// Part of the stand-in backend: accounts, login tokens, SMS codes and the RSA key that the app's
// RSASecurityUtils encrypts passwords for.
package server;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

public final class Users {
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAKAr/Y+MSusBmTFJZi1gKJw23GXXeq7nMaF86LhHkH1WnNqr5zdFdOmfXexvJZ4+63inALHAoihICdDXvEmzRXGAuwhWKpi7iy7Ry1VPHvhwqS/pqLPuO6UyzHwXGeKxxGouJC4A2o38zBky6yt6kkMtEnVG3LDG/4sWn394k3SXAgMBAAECgYAigCc/VtxCT5dUVveT2Y0VzPlfVHFAIFt/6dxk6UFVxiTGM1X8AVGECwhbp7tGIU5uMCbFovUq0Q2QNw//HgbcazSdBldzhPmqgG1IyKG3h7+7Jy/eaI63h1Y2ec4ecfb3l2wRRkWgp1DSLTWVVxtmXARvpG4XnfPTZwipJGa2lQJBAMSPpvZ8etka3qLzRYkUUL3VM9Jmeh05CvOlITBn0urH6w8hTEg6AhHvKoLwXTkuFkT+GQUqj3/GMrwHTHELDuUCQQDQm1cqJ9uz8A4iY6aFTOO3YAqnkzkllF5YsTXQrZ0zN2gOQHbGKqKo1atlzbsQuzR4ZBZQJ3F14HgVUYQHBMHLAkAMNPejexuN/BMzf3QkDTTudR0gxehzhCVf+DNVdD0vA3dfmyvHmIKkZnv3YcIIWQpdAoK/RWNgBgkEkFd49bzZAkAVO+q4eMwtWb8mkvwtT3FShi0vd5X2lE6yOn+e2T1KLFakNL2iWE6sXuuOdk2XW2bw5kc7K3iqJgozKVQGHt7XAkEAh8Q0TTNNiU3IVOCUNa+OHVSMlLaz8530FuCo7P3AKzJWRm+FTg8YEozHckeNJ6Iy6AiVIRrg/Ut2BRd2po7+dA==";

    public static final class User {
        public final String mobile;
        String password;
        String token;
        boolean firstLogin = true;
        public String realName = "";
        public String cardId = "";
        /** The quick credit check and the raised limits, as risk/quickcredit/index answers them. */
        public final QuickCreditData credit = newCredit();
        /** Trade password as the md5 hex the app sends (encrypted); null until set. */
        public String tradePassword;
        /** What the user owes on the open bill, in cents (0 when there is none), and its principal. */
        public long repayAmount;
        public long owedPrincipal;

        User(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }

        public String token() {
            return token;
        }
    }

    static QuickCreditData newCredit() {
        QuickCreditData credit = new QuickCreditData();
        credit.basicAuth = new QuickCreditData.BasicAuth();
        QuickCreditData.BasicAuth basic = credit.basicAuth;
        basic.quickAuthStatus = basic.cardIdStatus = basic.faceAuthStatus = basic.contactStatus = basic.mobileCreditStatus = QuickCreditData.STATE_NOT_COMMIT;
        basic.refuseReason = basic.mobileAuthMsg = "";
        basic.mobileCreditUrl = "https://www.lender.example/v2/apis/h5/mobile";
        credit.promoteAuth = new QuickCreditData.PromoteAuth();
        QuickCreditData.PromoteAuth promote = credit.promoteAuth;
        promote.zhimaCreditStatus = promote.tmallCreditStatus = promote.jdCreditStatus = promote.bankcardCreditStatus = QuickCreditData.STATE_NOT_COMMIT;
        promote.zhimaCreditMaxAmount = 300000;
        promote.jdCreditMaxAmount = 200000;
        promote.tmallCreditMaxAmount = 200000;
        promote.bankcardCreditMaxAmount = 100000;
        return credit;
    }

    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    /** Tokens that stopped being valid: true = replaced by a newer login (1030), false = expired (1002). */
    private final Map<String, Boolean> oldTokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    void register(Backend backend) {
        backend.addArea(this);
    }

    public synchronized User find(String mobile) {
        return byMobile.get(mobile);
    }

    public synchronized User add(String mobile, String password) {
        User user = new User(mobile, password);
        byMobile.put(mobile, user);
        return user;
    }

    public synchronized void setPassword(User user, String password) {
        user.password = password;
    }

    public synchronized boolean passwordMatches(User user, String password) {
        return user.password.equals(password);
    }

    /** Logs the user in with a new token; an earlier token of the user now answers 1030. */
    public synchronized String login(User user) {
        if (user.token != null) {
            byToken.remove(user.token);
            oldTokens.put(user.token, true);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(user.token, user);
        return user.token;
    }

    /** Lets the user's token run out: its next request answers 1002. */
    public synchronized void expire(String mobile) {
        User user = byMobile.get(mobile);
        if (user != null && user.token != null) {
            byToken.remove(user.token);
            oldTokens.put(user.token, false);
            user.token = null;
        }
    }

    synchronized User byToken(String token) throws Backend.Fail {
        User user = byToken.get(token);
        if (user == null) {
            if (Boolean.TRUE.equals(oldTokens.get(token))) {
                throw new Backend.Fail(1030, "您的账号已在其他地方登录");
            }
            throw new Backend.Fail(1002, "登录已过期，请重新登录");
        }
        return user;
    }

    /** Sends a new random six-digit code for (mobile, purpose); the SMS is the log line. */
    public synchronized String sendCode(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + purpose, code);
        System.out.println("[backend] SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    public synchronized boolean checkCode(String mobile, String purpose, String code) {
        String sent = codes.get(mobile + "/" + purpose);
        return sent != null && sent.equals(code);
    }

    /** The last code sent to the mobile for the purpose, as the user reads it off the SMS. */
    public synchronized String smsCode(String mobile, String purpose) {
        return codes.get(mobile + "/" + purpose);
    }

    /** Decrypts a password sent as RSASecurityUtils.encrypt(mobile, plain); null if it was not for that mobile. */
    public String decrypt(String mobile, String encrypted) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
            return plain.startsWith(mobile + ":") ? plain.substring(mobile.length() + 1) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
