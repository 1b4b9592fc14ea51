// Stand-in for Jade: the player's settings of the plugins (none are read here).
package snownee.jade.api.config;

public interface IPluginConfig {
}
