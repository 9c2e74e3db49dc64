/*
 * Setting for twitter4j (the real package): a configuration factory, named by the system property
 * twitter4j.configurationFactory, that builds each new configuration from the current twitter4j.*
 * URL system properties set by BoothServer.configureTwitter4j, so twitter4j reaches the Twitter
 * stand-in of whichever server is running (twitter4j's own factory reads them only once).
 */
package server;

import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.conf.ConfigurationFactory;

public final class TwitterConfig implements ConfigurationFactory {

	public Configuration getInstance() {
		return new ConfigurationBuilder().setUseSSL(false)
				.setRestBaseURL(System.getProperty("twitter4j.restBaseURL"))
				.setOAuthRequestTokenURL(System.getProperty("twitter4j.oauth.requestTokenURL"))
				.setOAuthAuthorizationURL(System.getProperty("twitter4j.oauth.authorizationURL"))
				.setOAuthAccessTokenURL(System.getProperty("twitter4j.oauth.accessTokenURL"))
				.setOAuthAuthenticationURL(System.getProperty("twitter4j.oauth.authenticationURL"))
				.build();
	}

	/**
	 * Ignores treePath, unlike twitter4j's own factory, which reads that property subtree.
	 */
	public Configuration getInstance(String treePath) {
		return getInstance();
	}

	public void dispose() {
	}
}
