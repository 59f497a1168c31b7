// Stand-in server for the app's WeChat config server (https://wx.appconfig.example:8998/getWxApp) and for WeChat's
// sign-in and pay endpoints (https://api.weixin.qq.com/sns/..., https://api.mch.weixin.qq.com/pay/unifiedorder).
// It answers each app from its own settings (wechat-apps.properties beside it), checks what it is sent, issues
// codes, tokens, user info and prepay ids, and answers WeChat's errors otherwise. The JVM setting
// jdk.net.hosts.file (stubs/hosts) points those names at this machine; the HTTPS certificate for all three is made
// at build time.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    public static final int TOKEN_SECONDS = 7200;
    private static final Properties sApps = new Properties();
    private static final Map<String, String> sCodes = new ConcurrentHashMap<String, String>();
    private static final Map<String, String[]> sAccessTokens = new ConcurrentHashMap<String, String[]>();
    private static final Map<String, String[]> sRefreshTokens = new ConcurrentHashMap<String, String[]>();
    private static boolean sStarted = false;

    /** Starts both servers once; a second call does nothing. */
    public static synchronized void start() throws Exception {
        if (sStarted) {
            return;
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("wechat-apps.properties")) {
            sApps.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpsServer config = HttpsServer.create(new InetSocketAddress(loopback, 8998), 0);
        config.setHttpsConfigurator(new HttpsConfigurator(ssl));
        config.createContext("/getWxApp", handler(StandInServer::getWxApp));
        config.start();
        HttpsServer wechat = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        wechat.setHttpsConfigurator(new HttpsConfigurator(ssl));
        wechat.createContext("/sns/oauth2/access_token", handler(StandInServer::accessToken));
        wechat.createContext("/sns/oauth2/refresh_token", handler(StandInServer::refreshToken));
        wechat.createContext("/sns/userinfo", handler(StandInServer::userInfo));
        wechat.createContext("/pay/unifiedorder", handler(StandInServer::unifiedOrder));
        wechat.start();
        sStarted = true;
    }

    /** What the WeChat app gets from WeChat when its user agrees to sign in to the app with this id. */
    public static String issueAuthCode(String appId) {
        String code = UUID.randomUUID().toString().replace("-", "");
        sCodes.put(code, appId);
        return code;
    }

    private interface Answer {
        String answer(Map<String, String> query, String body);
    }

    private static HttpHandler handler(final Answer answer) {
        return new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                byte[] out = answer.answer(query(exchange.getRequestURI().getRawQuery()), body).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            }
        };
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /** The package whose settings hold this WeChat app id, or null. */
    private static String packageOf(String appId) {
        for (String key : sApps.stringPropertyNames()) {
            if (key.endsWith(".appid") && sApps.getProperty(key).equals(appId)) {
                return key.substring(0, key.length() - ".appid".length());
            }
        }
        return null;
    }

    private static String getWxApp(Map<String, String> q, String body) {
        String pkg = null;
        try {
            pkg = query(new String(Base64.getDecoder().decode(q.getOrDefault("value", "")), StandardCharsets.UTF_8)).get("package");
        } catch (IllegalArgumentException e) {
            // not base64: answered as an unknown app below
        }
        if (pkg == null || sApps.getProperty(pkg + ".appid") == null) {
            return "<xml><resultCode>1</resultCode></xml>";
        }
        StringBuilder xml = new StringBuilder("<xml><resultCode>0</resultCode>");
        for (String name : new String[]{"appid", "appsecret", "mchid", "apikey", "notifyurl"}) {
            xml.append('<').append(name).append('>').append(sApps.getProperty(pkg + "." + name)).append("</").append(name).append('>');
        }
        return xml.append("</xml>").toString();
    }

    private static String error(int code, String msg) {
        return "{\"errcode\":" + code + ",\"errmsg\":\"" + msg + "\"}";
    }

    private static String tokens(String appId, String openId) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        long expiry = System.currentTimeMillis() + TOKEN_SECONDS * 1000L;
        sAccessTokens.put(access, new String[]{appId, openId, String.valueOf(expiry)});
        sRefreshTokens.put(refresh, new String[]{appId, openId});
        return "{\"access_token\":\"" + access + "\",\"expires_in\":" + TOKEN_SECONDS + ",\"refresh_token\":\"" + refresh
                + "\",\"openid\":\"" + openId + "\",\"scope\":\"snsapi_userinfo\"}";
    }

    private static String accessToken(Map<String, String> q, String body) {
        String appId = q.get("appid");
        String pkg = packageOf(appId);
        if (pkg == null) {
            return error(40013, "invalid appid");
        }
        if (!sApps.getProperty(pkg + ".appsecret").equals(q.get("secret"))) {
            return error(40125, "invalid appsecret");
        }
        String code = q.get("code");
        // A WeChat code lapses minutes after it is issued, but a code here stays good until its
        // one use.
        if (code == null || !appId.equals(sCodes.remove(code))) {
            return error(40029, "invalid code");
        }
        return tokens(appId, "o" + Integer.toHexString((appId + pkg).hashCode()));
    }

    private static String refreshToken(Map<String, String> q, String body) {
        String appId = q.get("appid");
        if (packageOf(appId) == null) {
            return error(40013, "invalid appid");
        }
        // Refresh tokens here never lapse, unlike WeChat's, which stay good only for a limited
        // period.
        String[] grant = q.get("refresh_token") == null ? null : sRefreshTokens.get(q.get("refresh_token"));
        if (grant == null || !grant[0].equals(appId)) {
            return error(40030, "invalid refresh_token");
        }
        return tokens(appId, grant[1]);
    }

    private static String userInfo(Map<String, String> q, String body) {
        String[] grant = q.get("access_token") == null ? null : sAccessTokens.get(q.get("access_token"));
        if (grant == null) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (Long.parseLong(grant[2]) < System.currentTimeMillis()) {
            return error(42001, "access_token expired");
        }
        if (!grant[1].equals(q.get("openid"))) {
            return error(40003, "invalid openid");
        }
        // Every user gets the same made-up profile built from the openid, while WeChat returns the
        // account's own nickname, sex, region and avatar.
        return "{\"openid\":\"" + grant[1] + "\",\"nickname\":\"WeChat user " + grant[1] + "\",\"sex\":1,\"province\":\"\","
                + "\"city\":\"\",\"country\":\"CN\",\"headimgurl\":\"\",\"privilege\":[]}";
    }

    /** WeChat's pay signature: MD5 of the sorted non-empty fields but sign, then the api key, in upper case. */
    public static String sign(Map<String, String> fields, String apiKey) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(fields).entrySet()) {
            if (!e.getKey().equals("sign") && e.getValue() != null && e.getValue().length() > 0) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        text.append("key=").append(apiKey);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /**
     * Only appid, mch_id, sign and total_fee are checked here, while WeChat's unifiedorder also
     * requires fields such as nonce_str, body, out_trade_no, spbill_create_ip, notify_url and
     * trade_type.
     */
    private static String unifiedOrder(Map<String, String> q, String body) {
        Map<String, String> order = new HashMap<String, String>();
        Matcher m = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[(.*?)]]>|([^<]*))</\\1>").matcher(body);
        while (m.find()) {
            order.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
        }
        String pkg = packageOf(order.get("appid"));
        if (pkg == null) {
            return "<xml><return_code>FAIL</return_code><return_msg>appid不存在</return_msg></xml>";
        }
        if (!sApps.getProperty(pkg + ".mchid").equals(order.get("mch_id"))) {
            return "<xml><return_code>FAIL</return_code><return_msg>mch_id参数格式错误</return_msg></xml>";
        }
        try {
            if (!sign(order, sApps.getProperty(pkg + ".apikey")).equals(order.get("sign"))) {
                return "<xml><return_code>FAIL</return_code><return_msg>签名错误</return_msg></xml>";
            }
            if (Integer.parseInt(order.getOrDefault("total_fee", "0")) <= 0) {
                throw new NumberFormatException();
            }
        } catch (Exception e) {
            return "<xml><return_code>SUCCESS</return_code><result_code>FAIL</result_code><err_code>PARAM_ERROR</err_code>"
                    + "<err_code_des>total_fee错误</err_code_des></xml>";
        }
        // WeChat's success answer also carries appid, mch_id, nonce_str and its own sign, and this
        // answer has none of them.
        return "<xml><return_code>SUCCESS</return_code><return_msg>OK</return_msg><result_code>SUCCESS</result_code>"
                + "<prepay_id>wx" + UUID.randomUUID().toString().replace("-", "") + "</prepay_id><trade_type>APP</trade_type></xml>";
    }
}
