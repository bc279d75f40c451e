package com.veltevik.api.config;

import unnamed.ApiConfig;

/**
 * <pre>
 * 항상 gateway 서버만을 사용하도록 설정한다.
 * </pre>
 */
public class GatewayConfiguration extends ApiConfig {
	private final Config.Gateway gateway;
	private final String domain;
	private final String host;

	/**
	 * @param hostType       gateway host type, or a host
	 * @param domain         domain returned by {@link #getDomain()}
	 */
	public GatewayConfiguration(String hostType, String domain) {
		// The host is resolved from hostType once, here; it is final, so later host type changes
		// never reach this instance.
		// A host type that names no environment is a host of its own (a developer's server), with
		// the real environment's web hosts.
		Config.Gateway named = Config.Gateway.create(hostType);
		gateway = named != null ? named : Config.Gateway.REAL;
		this.domain = domain;
		host = named != null ? gateway.getHost() : hostType;
	}

	/** The environment this configuration was made for. */
	public Config.Gateway getGateway() {
		return gateway;
	}

	@Override
	public String getDomain() {
		return domain;
	}

	@Override
	public String getHost() {
		return host;
	}

	@Override
	public ApiType getType() {
		return ApiType.JAVA;
	}

}
