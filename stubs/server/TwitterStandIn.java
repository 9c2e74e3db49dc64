/*
 * Plain stand-in for the Twitter sign-in service (Twitter cannot be reached here). It answers the
 * few OAuth 1.0a and REST calls that twitter4j makes in TwitterLoginActivity's flow, under
 * BoothServer's /twitter/ path: request token, the authenticate page (a redirect to the app's
 * callback with a verifier, signed in as the current account), access token, and the user's
 * profile (account/verify_credentials.json, users/show.json). Tokens are issued per request and
 * checked; signatures are not verified. TwitterConfig points twitter4j here.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

final class TwitterStandIn {

	private static final class Account {
		long id;
		String screenName, token, secret;
	}

	private static final class Pending {
		String token, secret, callback, verifier;
		Account account;
	}

	private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Pending> requestTokens = new HashMap<String, Pending>();
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	/** The account that the authenticate page signs in. */
	String signedIn = "boothtweeter";

	void handle(HttpExchange ex, String path) throws Exception {
		Map<String, String> oauth = oauthParams(ex);
		String query = ex.getRequestURI().getRawQuery();
		if (path.equals("oauth/request_token")) {
			Pending p = new Pending();
			p.token = token();
			p.secret = token();
			p.callback = oauth.containsKey("oauth_callback") ? oauth.get("oauth_callback") : "oob";
			requestTokens.put(p.token, p);
			form(ex, "oauth_token=" + p.token + "&oauth_token_secret=" + p.secret + "&oauth_callback_confirmed=true");
		} else if (path.equals("oauth/authenticate") || path.equals("oauth/authorize")) {
			Pending p = requestTokens.get(BoothServer.param(query, "oauth_token"));
			if (p == null) { BoothServer.send(ex, 401, "text/plain", "Invalid request token"); return; }
			p.account = account(signedIn);
			p.verifier = token();
			String sep = p.callback.contains("?") ? "&" : "?";
			BoothServer.send(ex, 302, null, null, "Location",
					p.callback + sep + "oauth_token=" + p.token + "&oauth_verifier=" + p.verifier);
		} else if (path.equals("oauth/access_token")) {
			Pending p = requestTokens.get(oauth.get("oauth_token"));
			if (p == null || p.verifier == null || !p.verifier.equals(oauth.get("oauth_verifier"))) {
				BoothServer.send(ex, 401, "text/plain", "Invalid request token or verifier");
				return;
			}
			requestTokens.remove(p.token);
			Account a = p.account;
			form(ex, "oauth_token=" + a.token + "&oauth_token_secret=" + a.secret + "&user_id=" + a.id
					+ "&screen_name=" + a.screenName);
		} else if (path.equals("1.1/account/verify_credentials.json") || path.equals("1.1/users/show.json")) {
			Account caller = null;
			for (Account a : accounts.values()) if (a.token.equals(oauth.get("oauth_token"))) caller = a;
			if (caller == null) { BoothServer.send(ex, 401, "application/json", "{\"errors\":[{\"code\":89}]}"); return; }
			Account shown = caller;
			if (path.endsWith("show.json")) {
				String id = BoothServer.param(query, "user_id"), name = BoothServer.param(query, "screen_name");
				shown = null;
				for (Account a : accounts.values())
					if (String.valueOf(a.id).equals(id) || a.screenName.equalsIgnoreCase(name)) shown = a;
				if (shown == null) { BoothServer.send(ex, 404, "application/json", "{\"errors\":[{\"code\":34}]}"); return; }
			}
			BoothServer.send(ex, 200, "application/json", userJson(shown).toString());
		} else {
			BoothServer.send(ex, 404, null, null);
		}
	}

	/** The account with this screen name; its access token stays the same, as Twitter's does. */
	private Account account(String screenName) {
		Account a = accounts.get(screenName);
		if (a == null) {
			a = new Account();
			// Ids run from 1000 in the order accounts are first signed in, unlike Twitter's own
			// ids.
			a.id = 1000 + accounts.size();
			a.screenName = screenName;
			a.token = a.id + "-" + token();
			a.secret = token();
			accounts.put(screenName, a);
		}
		return a;
	}

	private JSONObject userJson(Account a) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
		// Unlike Twitter, created_at is the time of the request rather than when the account was
		// made, and profile_image_url is empty.
		return new JSONObject().put("id", a.id).put("id_str", "" + a.id).put("name", a.screenName)
				.put("screen_name", a.screenName).put("profile_image_url", "")
				.put("created_at", format.format(new Date()));
	}

	private String token() {
		return new java.math.BigInteger(130, random).toString(32);
	}

	/** The oauth_* values of the Authorization: OAuth header and of a form body. */
	private static Map<String, String> oauthParams(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (auth != null && auth.startsWith("OAuth ")) {
			Matcher m = OAUTH_PARAM.matcher(auth);
			while (m.find()) params.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
		}
		String body = new String(BoothServer.body(ex), "UTF-8");
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return params;
	}

	private static void form(HttpExchange ex, String body) throws IOException {
		BoothServer.send(ex, 200, "text/html; charset=utf-8", body);
	}
}
