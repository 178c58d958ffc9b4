/*
 * Immutable pair of a ConfigFlags value and a boolean flag, both set once in the constructor.
 */
package holders;

import modes.ConfigFlags;

public final class ConfigHolder  {



    public final ConfigFlags config;

    public final boolean flag;

    public ConfigHolder(ConfigFlags config, boolean flag) {
        this.config = config;
        this.flag = flag;
    }
}
