/*
 * Comparator that sorts configs by ascending weight; the kind constructor argument is ignored, so
 * every kind sorts the same way.
 */
package app.config;

import com.star.rstar.models.api.ConfigBase;

import java.util.Comparator;

/**
 * Orders configs by ascending weight; kind names the list it sorts and does not change the order.
 */
public final class ConfigComparator implements Comparator<ConfigBase> {
    public ConfigComparator(int kind) {
    }

    @Override
    public int compare(ConfigBase a, ConfigBase b) {
        // Integer.compare gives the sign without subtracting, so extreme weights cannot overflow
        // and flip the order.
        return Integer.compare(a.getWeight(), b.getWeight());
    }
}
