/*
 * Stand-in for MultiType 2.x's global pool: providers shared by every MultiTypeAdapter. The first
 * provider registered here also draws items whose class has no provider anywhere.
 */
package me.drakeet.multitype;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GlobalMultiTypePool {

    static final Map<Class<?>, ItemViewProvider> sProviders = new LinkedHashMap<>();

    private GlobalMultiTypePool() {
    }

    public static void register(Class<?> clazz, ItemViewProvider provider) {
        sProviders.put(clazz, provider);
    }

    /**
     * The pool's provider for the class, else its fallback (the first one registered).
     */
    static ItemViewProvider getProvider(Class<?> clazz) {
        ItemViewProvider provider = sProviders.get(clazz);
        if (provider == null && !sProviders.isEmpty()) {
            provider = sProviders.values().iterator().next();
        }
        return provider;
    }
}
