/*
 * Forwards the VR library's EGL-ready notification to managed code. onEglReady calls a native
 * method that the static block binds to its managed handler. The constructor creates the managed
 * peer only when the class is instantiated directly. The reference list holds objects added
 * through monodroidAddReference so they stay reachable until monodroidClearReferences empties it.
 */
package mono.com.google.vr.cardboard;

public class EglReadyListener_EventListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.google.vr.cardboard.EglReadyListener.EventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onEglReady:()V:GetOnEglReadyHandler:Com.Google.VR.Cardboard.EglReadyListener/IEventListenerInvoker, Lip.Player.Android.GvrBinding\n" +
			"";
		mono.android.Runtime.register ("Com.Google.VR.Cardboard.EglReadyListener+IEventListenerImplementor, Lip.Player.Android.GvrBinding", EglReadyListener_EventListenerImplementor.class, __md_methods);
	}


	public EglReadyListener_EventListenerImplementor ()
	{
		super ();
		// A subclass instance skips activation here, so this constructor never creates a peer for
		// it.
		if (getClass () == EglReadyListener_EventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.VR.Cardboard.EglReadyListener+IEventListenerImplementor, Lip.Player.Android.GvrBinding", "", this, new java.lang.Object[] {  });
	}


	public void onEglReady ()
	{
		n_onEglReady ();
	}

	private native void n_onEglReady ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
