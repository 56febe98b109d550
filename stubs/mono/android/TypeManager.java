package mono.android;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the Mono for Android runtime's type manager: records the managed type of each
 * activated Java peer.
 */
public final class TypeManager {
    private static final Map<Object, String> managedTypes =
            Collections.synchronizedMap(new WeakHashMap<Object, String>());

    private TypeManager() {
    }

    public static void Activate(String typeName, String signature, Object instance, Object[] args) {
        managedTypes.put(instance, typeName);
    }

    /** The managed type that instance was activated as, or null. */
    static String managedType(Object instance) {
        return managedTypes.get(instance);
    }
}
