package com.veltevik.api.config;

import unnamed.ApiConfig;

/**
 * <pre>
 * 항상 gateway 서버만을 사용하도록 설정한다.
 * </pre>
 */
public class GatewayConfig extends ApiConfig {
	private final String domain;
	private final String host;

	/**
	 * @param hostType       gateway host type
	 * @param domain         domain returned by {@link #getDomain()}
	 */
	public GatewayConfig(String hostType, String domain) {
		// The host is resolved from hostType once, here; it is final, so later host type changes
		// never reach this instance.
		Config.Gateway gateway = Config.Gateway.create(hostType);
		this.domain = domain;
		host = gateway.getHost();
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
