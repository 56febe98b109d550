package mono.android;

/**
 * Stand-in for the Mono for Android runtime's GC bridge interface, which each Java peer
 * implements.
 */
public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
