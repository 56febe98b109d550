package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Mono for Android runtime (a host program). register binds each native method
 * of a method table through the JNI library built from Runtime.c, whose path the system property
 * mono.runtime.library gives; each call of such a method goes to the managed side that the host
 * sets.
 */
public final class Runtime {
    /** The managed side: gets the peer, its managed type, the entry's handler name and the arguments. */
    public interface Handler {
        void invoke(Object peer, String managedType, String handler, Object[] args);
    }

    /** Set by the host before any registered native method is called. */
    public static volatile Handler managed;

    /** Handler names by class name, method name and JNI signature. */
    private static final Map<String, String> handlers = new ConcurrentHashMap<String, String>();

    static {
        System.load(System.getProperty("mono.runtime.library"));
    }

    private Runtime() {
    }

    /** Each line of methods is name:JNI signature:handler:invoker type. */
    public static void register(String managedType, Class<?> javaType, String methods) {
        for (String line : methods.split("\n")) {
            if (line.isEmpty()) {
                continue;
            }
            String[] entry = line.split(":", 4);
            bind(javaType, entry[0], entry[1]);
            handlers.put(javaType.getName() + "." + entry[0] + entry[1], entry[2]);
        }
    }

    /** Registers the trampoline for signature as javaType's native method name. */
    private static native void bind(Class<?> javaType, String name, String signature);

    /** Called by each trampoline with its boxed arguments; the frame below is the native method. */
    private static void dispatch(Object peer, Object[] args) {
        StackWalker.StackFrame frame = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(frames -> frames.skip(1).findFirst()).get();
        String handler = handlers.get(
                frame.getDeclaringClass().getName() + "." + frame.getMethodName() + frame.getDescriptor());
        managed.invoke(peer, TypeManager.managedType(peer), handler, args);
    }
}
