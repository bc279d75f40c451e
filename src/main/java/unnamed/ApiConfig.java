package unnamed;

import com.veltevik.api.config.Config;

/**
 * Base of the configurations that name a server by host and domain.
 */
public abstract class ApiConfig extends Config {
}
