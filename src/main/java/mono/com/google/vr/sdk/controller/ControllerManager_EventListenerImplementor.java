/*
 * Forwards the VR controller manager's two events, an API status change and a recenter, to managed
 * code. Each public callback calls its own native method, and the static registration binds each
 * of those to its handler. Registration happens when the class is initialized, before any instance
 * exists. The constructor activates the managed peer only for this exact class. The reference list
 * keeps added objects reachable for the managed side.
 */
package mono.com.google.vr.sdk.controller;

public class ControllerManager_EventListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.google.vr.sdk.controller.ControllerManager.EventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onApiStatusChanged:(I)V:GetOnApiStatusChanged_IHandler:Com.Google.VR.Sdk.Controller.ControllerManager/IEventListenerInvoker, Lip.Player.Android.GvrBinding\n" +
			"n_onRecentered:()V:GetOnRecenteredHandler:Com.Google.VR.Sdk.Controller.ControllerManager/IEventListenerInvoker, Lip.Player.Android.GvrBinding\n" +
			"";
		mono.android.Runtime.register ("Com.Google.VR.Sdk.Controller.ControllerManager+IEventListenerImplementor, Lip.Player.Android.GvrBinding", ControllerManager_EventListenerImplementor.class, __md_methods);
	}


	public ControllerManager_EventListenerImplementor ()
	{
		super ();
		if (getClass () == ControllerManager_EventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.VR.Sdk.Controller.ControllerManager+IEventListenerImplementor, Lip.Player.Android.GvrBinding", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The integer status is passed through as-is, with no checking or mapping on the Java side.
	 */
	public void onApiStatusChanged (int p0)
	{
		n_onApiStatusChanged (p0);
	}

	private native void n_onApiStatusChanged (int p0);


	public void onRecentered ()
	{
		n_onRecentered ();
	}

	private native void n_onRecentered ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is built on the first add, and clearing it later keeps the same list object for
		// reuse.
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
